/*
 * Holds the same inherited candidate list and summary as OTDResultadoConsultaTabelaCandidato, with
 * nothing added.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd;

public class OTDResultadoConsultaVotacaoNominalAgrupadoLegenda extends OTDResultadoConsultaTabelaCandidato {

	public OTDResultadoConsultaVotacaoNominalAgrupadoLegenda() {
		// vazio
	}
}
