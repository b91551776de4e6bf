/*
 * Subtype of OTDResultadoConsultaTabelaPartido that adds nothing; the party list and totals are
 * inherited.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd;

public class OTDResultadoConsultaVotacaoPartidoDaColigacao extends OTDResultadoConsultaTabelaPartido {
	
	public OTDResultadoConsultaVotacaoPartidoDaColigacao() {
		// vazio
	}
}
