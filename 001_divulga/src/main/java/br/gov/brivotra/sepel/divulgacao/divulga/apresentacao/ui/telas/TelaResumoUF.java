/*
 * Shows, for one state, bar charts of municipality status and section totalization, with no table
 * and no search. The constructor builds the chart panel for the query's VT flag. montarPainel
 * reads the query parameters and the result, finds the state's abrangência by its code and passes
 * the chosen counters to the panel. getPanel hands that same panel to the caller, and the paging
 * and search hooks are no-ops or a warning.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.telas;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorNotificacao;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.TelaPrincipal;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.AbstractPainelConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.PainelAcompanhamentoUFGrafico;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ParametroConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaResumoUF;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.Abrangencia;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.Resultado;

/**
 * Resumo da UF: gráficos de barras da situação dos municípios e das seções
 * da abrangência escolhida.
 */
public class TelaResumoUF extends AbstractTelaConsulta {

	private PainelAcompanhamentoUFGrafico panel;

	public TelaResumoUF(OTDResultadoConsulta resultadoConsulta) {
		this.resultadoConsulta = resultadoConsulta;
		this.panel = new PainelAcompanhamentoUFGrafico(resultadoConsulta.getParametroConsulta().getConsultaVT());
	}

	@Override
	public void montarPainel(boolean telao) {
		ParametroConsulta parametroConsulta = getResultadoConsulta().getParametroConsulta();
		// The cast requires the query result to be an OTDResultadoConsultaResumoUF; any other type
		// throws ClassCastException here.
		Resultado resultado = ((OTDResultadoConsultaResumoUF) getResultadoConsulta()).getResultado();
		String siglaUF = parametroConsulta.getAbrangencia().getCodigo();
		// The result must hold an abrangência under the state code, because every chart call below
		// dereferences it.
		Abrangencia abrangencia = resultado.getAbrangencias().get(siglaUF);

		panel.setSgUf(siglaUF);
		panel.setTurno(parametroConsulta.getEleicao().getTurno());
		panel.setDataHoraAtualizacao(resultado.getDataGeracao(), resultado.getHoraGeracao());

		// The flag picks the VT counters or the regular ones; both branches pass arguments in the
		// same order.
		if (parametroConsulta.getConsultaVT()) {
			panel.atualizaGraficoMunic(abrangencia.getMunicipiosNaoRecebidosVT(),
					abrangencia.getMunicipiosParcialmenteTotalizadosVT(), abrangencia.getMunicipiosFinalizadosVT());
			// The first argument is the total number of sections: for example, 300 totalized and
			// 100 not totalized give 400, 100 and 300.
			panel.atualizaGraficoSecao(abrangencia.getSecoesTotalizadasVT() + abrangencia.getSecoesNaoTotalizadasVT(),
					abrangencia.getSecoesNaoTotalizadasVT(), abrangencia.getSecoesTotalizadasVT());
		} else {
			panel.atualizaGraficoMunic(abrangencia.getMunicipiosNaoRecebidos(),
					abrangencia.getMunicipiosParcialmenteTotalizados(), abrangencia.getMunicipiosFinalizados());
			panel.atualizaGraficoSecao(abrangencia.getSecoesTotalizadas() + abrangencia.getSecoesNaoTotalizadas(),
					abrangencia.getSecoesNaoTotalizadas(), abrangencia.getSecoesTotalizadas());
		}
	}

	@Override
	public AbstractPainelConsulta getPanel() {
		return panel;
	}

	@Override
	public boolean proximaPagina() {
		// The summary fits on one screen, so there is never a next page.
		return false;
	}

	@Override
	public void abrirPesquisa(TelaPrincipal parent) {
		// There is no table to search, so the user only gets a warning.
		ControladorNotificacao.reportarAviso("Não é possível pesquisar nessa consulta.");
	}

	@Override
	public void executarPesquisa(String str) {
		// consulta sem tabela: não há pesquisa
	}

	@Override
	public void finalizarPesquisa() {
		// consulta sem tabela: não há pesquisa
	}

}
