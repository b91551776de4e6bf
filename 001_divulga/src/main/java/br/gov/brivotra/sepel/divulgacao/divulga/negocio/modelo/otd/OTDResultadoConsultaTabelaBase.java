/*
 * Adds one VOResumo to the base query result, null until setVOResumo is called; the Tabela classes
 * and OTDResultadoConsultaQuadroGeral extend it.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd;

import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo.VOResumo;

public class OTDResultadoConsultaTabelaBase extends OTDResultadoConsulta {
	
	private VOResumo voResumo;

	public VOResumo getVOResumo() {
		return voResumo;
	}
	
	public void setVOResumo(VOResumo voResumo) {
		this.voResumo = voResumo;
	}

}
