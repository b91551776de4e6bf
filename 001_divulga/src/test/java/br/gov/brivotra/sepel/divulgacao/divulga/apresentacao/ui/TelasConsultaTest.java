/*
 * Tests the query screens built by TelaFactory. Each test runs a query through the application
 * that the test environment starts, has the screen built on the Swing event thread, and then
 * inspects the resulting panel, table, labels, exports or search dialog. abrirConsulta fills the
 * shared tela and resultado fields that every test reads afterwards, so it must run first in each
 * test. Values such as the row order BR, AC, SP, ZZ or "Municípios: 2" come from the data loaded
 * by the test environment.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.ComponentesSwingTeste.buscar;
import static br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.ComponentesSwingTeste.buscarBotao;
import static br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.ComponentesSwingTeste.esperar;

import br.gov.brivotra.sepel.divulgacao.divulga.AmbienteTesteDivulga;
import br.gov.brivotra.sepel.divulgacao.divulga.aplicacao.AplicacaoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.PainelAcompanhamento;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.PainelAcompanhamentoDetalhe;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.PainelTituloTabelaArvore;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.telas.AbstractTelaConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.telas.TelaFactory;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.telas.TelaPainelBrasil;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.telas.TelaQuadroGeral;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.telas.TelaResumoUF;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ParametroConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.IdTipoConsulta;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.Abrangencia;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Janelas de consulta Quadro geral, Painel Brasil e Resumo UF montadas pela TelaFactory a partir de
 * consultas executadas sobre o provedor simulado; exportação CSV/PDF e pesquisa na tabela.
 */
public class TelasConsultaTest {

	/**
	 * Screen built by the last abrirConsulta call. It is assigned on the event thread inside
	 * invokeAndWait and read afterwards by the test thread.
	 */
	private AbstractTelaConsulta tela;

	/**
	 * Query result. Tests compare the screen's title and each coverage's section counts against
	 * it.
	 */
	private OTDResultadoConsulta resultado;

	/**
	 * Executa a consulta pela aplicação e monta a tela como ControladorConsulta/ControladorUI.
	 */
	private void abrirConsulta(IdTipoConsulta tipo, String codigoAbrangencia) throws Exception {
		// The environment is started on every abrirConsulta call, and the returned application is
		// the one that executes the query below.
		AplicacaoConsulta aplicacao = AmbienteTesteDivulga.iniciar();
		final ParametroConsulta parametro = new ParametroConsulta();
		parametro.setIdTipoConsulta(tipo);
		parametro.setDescricaoTipoConsulta(tipo.name());
		parametro.setEleicao(AmbienteTesteDivulga.eleicao(AmbienteTesteDivulga.ELEICAO_GERAL));
		// A null code leaves the coverage unset, as in the nationwide QUADRO_GERAL and
		// PAINEL_BRASIL tests. RESUMO_UF passes a state code such as "AC", which is resolved in
		// the general election.
		if (codigoAbrangencia != null) {
			parametro.setAbrangencia(aplicacao.getOTDEleicoes().obterAbrangenciaDomnio(codigoAbrangencia,
					AmbienteTesteDivulga.ELEICAO_GERAL));
		}
		resultado = aplicacao.executarConsulta(parametro);
		resultado.setParametroConsulta(parametro);
		// Swing components are created and laid out on the event dispatch thread. invokeAndWait
		// blocks until tela is assigned and montarPainel(false) has run, so the test thread sees a
		// finished panel.
		SwingUtilities.invokeAndWait(() -> {
			tela = TelaFactory.getInstance().criarTela(parametro, resultado);
			tela.montarPainel(false);
		});
	}

	/**
	 * Casts the current panel to PainelTituloTabelaArvore, so it only works for screens built with
	 * that panel, as in the QUADRO_GERAL tests.
	 */
	private JTable tabela() {
		return ((PainelTituloTabelaArvore) tela.getPanel()).getPnlTabela().getTblPrincipal();
	}

	/**
	 * The 60000 ms timeout makes a blocked Swing wait fail the test instead of hanging the build.
	 */
	@Test(timeout = 60000)
	public void quadroGeralListaBrasilUFsEExteriorSemArvore() throws Exception {
		abrirConsulta(IdTipoConsulta.QUADRO_GERAL, null);

		PainelTituloTabelaArvore painel = (PainelTituloTabelaArvore) tela.getPanel();
		assertTrue(tela instanceof TelaQuadroGeral);
		assertEquals(resultado.getTituloTela(), painel.getTitulo());
		assertEquals("QUADRO GERAL BRASIL", painel.getPnlTitulo().getTextoSuperior());
		assertEquals("/img/bandeira_br.jpg", painel.getPnlTitulo().getUrlFigura());
		// Only the shape of the update date is checked (two digits, two digits, four digits), not
		// its value.
		assertTrue(painel.getPnlTitulo().getDataAtualizacao().matches("\\d{2}/\\d{2}/\\d{4}"));
		// The general summary has no tree, so its tree panel must stay hidden.
		assertFalse(painel.getPnlArvore().isVisible());
		List<Object> abrangencias = new ArrayList<Object>();
		for (int i = 0; i < tabela().getRowCount(); i++) {
			abrangencias.add(tabela().getValueAt(i, 0));
		}
		// Column 0 holds the coverage code, and the rows must be exactly BR, AC, SP, ZZ in that
		// order.
		assertEquals("[BR, AC, SP, ZZ]", abrangencias.toString());
	}

	@Test(timeout = 60000)
	public void painelBrasilMostraPercentualDeSecoesTotalizadasPorAbrangencia() throws Exception {
		abrirConsulta(IdTipoConsulta.PAINEL_BRASIL, null);

		PainelAcompanhamento painel = (PainelAcompanhamento) tela.getPanel();
		assertTrue(tela instanceof TelaPainelBrasil);
		assertEquals("ACOMPANHAMENTO BRASIL", painel.getPnlTitulo().getTextoSuperior());
		for (String codigo : new String[] { "BR", "AC", "SP", "ZZ" }) {
			Abrangencia abrangencia = resultado.getAbrangencias().get(codigo);
			PainelAcompanhamentoDetalhe detalhe = (PainelAcompanhamentoDetalhe) painel.obterPainelDetalhe(codigo);
			// Expected percentage is 100 times totalized over all sections. For example, 3
			// totalized and 1 not totalized gives 75.0, which is compared with a tolerance of
			// 0.01.
			double esperado = 100d * abrangencia.getSecoesTotalizadas()
					/ (abrangencia.getSecoesTotalizadas() + abrangencia.getSecoesNaoTotalizadas());
			assertEquals(codigo, esperado, detalhe.getPercentual(), 0.01);
			// The detail shows final totalization only when the coverage's value is "S".
			assertEquals(codigo, "S".equals(abrangencia.getTotalizacaoFinal()), detalhe.isTotFinal());
		}
		// The Brazil panel has only one page, so asking for the next page returns false.
		assertFalse(tela.proximaPagina());
	}

	@Test(timeout = 60000)
	public void resumoUFMostraGraficosDeMunicipiosESecoesDaUF() throws Exception {
		abrirConsulta(IdTipoConsulta.RESUMO_UF, "AC");

		assertTrue(tela instanceof TelaResumoUF);
		Abrangencia ac = resultado.getAbrangencias().get("AC");
		List<String> textos = new ArrayList<String>();
		// buscar collects every JLabel inside the panel, so the checks work on label texts rather
		// than on panel getters.
		for (JLabel rotulo : buscar(tela.getPanel(), JLabel.class)) {
			textos.add(rotulo.getText());
		}
		assertTrue(textos.toString(), textos.contains("ACOMPANHAMENTO ACRE"));
		assertTrue(textos.toString(), textos.contains("Municípios: 2"));
		// The section label must show totalized plus non-totalized sections for AC.
		assertTrue(textos.toString(),
				textos.contains("Seções: " + (ac.getSecoesTotalizadas() + ac.getSecoesNaoTotalizadas())));
	}

	@Test(timeout = 60000)
	public void quadroGeralExportadoEmCsvEPdf() throws Exception {
		abrirConsulta(IdTipoConsulta.QUADRO_GERAL, null);
		final PainelTituloTabelaArvore painel = (PainelTituloTabelaArvore) tela.getPanel();
		// The panel is placed in a packed frame so it is laid out before the export calls. The
		// frame is disposed at the end of the test.
		final JFrame janela = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			janela.getContentPane().add(painel);
			janela.pack();
		});

		ByteArrayOutputStream csv = new ByteArrayOutputStream();
		painel.criaCsvBuilder().geraCsv(csv);
		// Rows are split on "\n". The expected five lines are one header plus one line for each of
		// the four coverage rows.
		String[] linhas = csv.toString().split("\n");
		assertEquals("Abrangência;Seções;Seções totalizadas;Eleitorado;Eleitorado apurado;Comparecimento;Abstenção",
				linhas[0]);
		assertTrue(linhas[1].startsWith("BR;"));
		assertEquals(5, linhas.length);

		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		// criaPdfBuilder is called twice, so possuiResultado and geraPdf run on separate builder
		// instances.
		assertTrue(painel.criaPdfBuilder().possuiResultado());
		painel.criaPdfBuilder().geraPdf(pdf);
		PdfReader leitor = new PdfReader(pdf.toByteArray());
		// The generated bytes are parsed back with PdfReader, and the text of page 1 must contain
		// the screen title.
		assertEquals(1, leitor.getNumberOfPages());
		assertTrue(new PdfTextExtractor(leitor).getTextFromPage(1).contains("QUADRO GERAL BRASIL"));
		SwingUtilities.invokeAndWait(() -> janela.dispose());
	}

	@Test(timeout = 60000)
	public void pesquisaNaTabelaSelecionaProximaOcorrenciaEAvisaOFim() throws Exception {
		abrirConsulta(IdTipoConsulta.QUADRO_GERAL, null);
		// A one-element array lets the lambda running on the event thread store the TelaPrincipal,
		// since locals captured by lambdas must be effectively final.
		final TelaPrincipal[] principal = new TelaPrincipal[1];
		SwingUtilities.invokeAndWait(() -> {
			principal[0] = new TelaPrincipal();
			tela.abrirPesquisa(principal[0]);
		});
		// esperar waits until the dialog opened by abrirPesquisa appears. The main screen must
		// then report the search as open.
		final JDialogPesquisa pesquisa = esperar(JDialogPesquisa.class);
		assertTrue(principal[0].isTelaPesquisaAberta());

		SwingUtilities.invokeAndWait(() -> {
			buscar(pesquisa, JTextField.class).get(0).setText("sp");
			buscarBotao(pesquisa, "Localizar próxima").doClick();
		});
		// Searching "sp" selects row 2, which is the SP row in the order BR, AC, SP, ZZ.
		assertEquals(2, tabela().getSelectedRow());

		// nenhuma outra ocorrência até o fim da tabela: mensagem de fim da pesquisa
		SwingUtilities.invokeLater(() -> buscarBotao(pesquisa, "Localizar próxima").doClick());
		final JOptionPane aviso = esperar(JOptionPane.class);
		assertEquals("O Divulga conclui a pesquisa. Não foi encontrada mais nenhuma ocorrência.", aviso.getMessage());
		// Disposing the message's window ends the modal dialog.
		SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(aviso).dispose());

		SwingUtilities.invokeAndWait(() -> buscarBotao(pesquisa, "Fechar").doClick());
		SwingUtilities.invokeAndWait(() -> principal[0].dispose());
		// After the dialog and the main screen are closed, the search must no longer count as open
		// and the table must no longer allow row selection.
		assertFalse(principal[0].isTelaPesquisaAberta());
		assertFalse(tabela().getRowSelectionAllowed());
	}
}
