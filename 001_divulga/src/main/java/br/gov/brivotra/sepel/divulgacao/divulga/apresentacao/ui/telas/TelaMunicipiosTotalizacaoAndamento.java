/*
 * Screen that TelaFactory builds for MUNICIPIOS_TOTALIZACAO_ANDAMENTO; it reuses
 * AbstractTelaMunicipiosRecebidos unchanged and only stores the query result.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.telas;

import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsulta;

public class TelaMunicipiosTotalizacaoAndamento extends AbstractTelaMunicipiosRecebidos {

	public TelaMunicipiosTotalizacaoAndamento(OTDResultadoConsulta resultadoConsulta) {
		this.resultadoConsulta = resultadoConsulta;
	}

}
