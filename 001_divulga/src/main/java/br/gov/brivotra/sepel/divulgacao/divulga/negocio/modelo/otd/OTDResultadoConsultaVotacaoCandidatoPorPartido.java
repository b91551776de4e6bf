/*
 * Adds nothing to OTDResultadoConsultaTabelaCandidato; it exists only as a distinct type.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd;

public class OTDResultadoConsultaVotacaoCandidatoPorPartido extends OTDResultadoConsultaTabelaCandidato {

	public OTDResultadoConsultaVotacaoCandidatoPorPartido() {
		// vazio
	}
}
