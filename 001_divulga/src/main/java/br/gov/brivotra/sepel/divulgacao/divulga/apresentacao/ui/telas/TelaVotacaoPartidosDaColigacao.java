package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.telas;

import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsulta;

/**
 *
 * Tela de resultado em relação à votação dos partidos envolvidos em uma
 * coligação.
 *
 */
@SuppressWarnings("serial")
public class TelaVotacaoPartidosDaColigacao extends AbstractTelaTabelaPartido {

	public TelaVotacaoPartidosDaColigacao(OTDResultadoConsulta resultadoConsulta) {
		super();
		this.resultadoConsulta=resultadoConsulta;
	}

	@Override
	protected boolean contemPainelArvore() {
		return true;
	}
}
