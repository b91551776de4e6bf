package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.TelaPrincipal;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.telas.AbstractTelaConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.telas.TelaFactory;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.exception.ConsultaException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsulta;

/**
 * ControladorUI - Gerencia o comportamento da interface.
 * 
 */
public class ControladorUI {

	private static ControladorUI instance = null;

	/**
	 * Retorna a única referência existente para a instância de ControladorUI. Singleton.
	 * 
	 * @return instance
	 */
	public static ControladorUI getInstance() {
		// Created on the first call to getInstance; every later call returns the same instance.
		if (instance == null) {
			instance = new ControladorUI();
		}
		return instance;
	}

	private ControladorUI() {
		// NOSONAR
	}

	/**
	 * Comando para exibição da interface para uma consulta que será exibida na tela.
	 * 
	 * @param resultadoConsulta
	 * @param telaPrincipal
	 * @throws ConsultaException Exceção ocasionada decorrente aos métodos utilizados da camada de
	 *             tela.
	 */
	public void exibirTela(OTDResultadoConsulta resultadoConsulta, TelaPrincipal telaPrincipal)
			throws ConsultaException {

		// A new screen is built on every call, so separate windows never share paging state.
		AbstractTelaConsulta tela = TelaFactory.getInstance().criarTela(
				resultadoConsulta.getParametroConsulta(), resultadoConsulta);
		// false builds the panel for a normal window; getTelaConsultaTelao passes true for telão
		// mode.
		tela.montarPainel(false);

		telaPrincipal.gerarInternalFrameConsulta(resultadoConsulta, tela);
	}

	/**
	 * Método utilizado na exibição de uma consulta em telão. Na continuação da execução a página
	 * desenhada passa a ser o painel em tela cheia.
	 * @param resultadoConsulta Informações cadastradas da consulta para serem exibidas.
	 * @return Tela montada com os dados esperados para serem completados.
	 */
	public AbstractTelaConsulta getTelaConsultaTelao(OTDResultadoConsulta resultadoConsulta) {
		AbstractTelaConsulta tela = TelaFactory.getInstance().criarTela(
				resultadoConsulta.getParametroConsulta(), resultadoConsulta);
		// Built in telão mode. The caller places its panel in the full-screen frame and drives its
		// paging.
		tela.montarPainel(true);
		return tela;
	}
}
