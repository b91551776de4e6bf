/*
 * Adds no members to OTDResultadoConsultaTabelaCandidato; only its type differs.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd;

public class OTDResultadoConsultaVotacaoPopular extends OTDResultadoConsultaTabelaCandidato {

	public OTDResultadoConsultaVotacaoPopular() {
		// vazio
	}
}
