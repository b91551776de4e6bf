/*
 * Adds nothing to OTDResultadoConsultaMunicipiosRecebidos, so it holds the same inherited list and
 * summary.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd;

public class OTDResultadoConsultaMunicipiosTotalizacaoAndamento extends OTDResultadoConsultaMunicipiosRecebidos {
	
	public OTDResultadoConsultaMunicipiosTotalizacaoAndamento() {
		// vazio
	}
}
