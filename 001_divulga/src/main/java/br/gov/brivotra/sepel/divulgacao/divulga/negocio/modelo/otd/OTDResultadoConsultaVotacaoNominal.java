/*
 * A distinct subtype of OTDResultadoConsultaTabelaCandidato, with no members of its own.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd;

public class OTDResultadoConsultaVotacaoNominal extends OTDResultadoConsultaTabelaCandidato {

	public OTDResultadoConsultaVotacaoNominal() {
		// vazio
	}
}
