package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.ComponentesSwingTeste.buscar;
import static br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.ComponentesSwingTeste.buscarBotao;
import static br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.ComponentesSwingTeste.esperar;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorNotificacao;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorSobre;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.ConsultaTelao;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.ParametroConsultaPersistent;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Janelas de mensagens, "Sobre" e o editor de tempo do telão, abertos como o programa os abre.
 * Os diálogos modais são abertos em outra thread e fechados pelo teste.
 */
public class JanelasDivulgaTest {

	@Test(timeout = 20000)
	public void erroReportadoForaDaThreadSwingMostraMensagemEDetalhes() throws Exception {
		Thread reporte = new Thread(new Runnable() {
			public void run() {
				ControladorNotificacao.reportarErro(new IllegalStateException("falha de teste"));
			}
		});
		reporte.start();

		final TelaNotificacao tela = esperar(TelaNotificacao.class);
		final List<String> textos = new ArrayList<String>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				textos.add(tela.getTitle());
				textos.add(buscar(tela, JLabel.class).get(1).getText());
				buscarBotao(tela, "Detalhes").doClick();
				textos.add(buscar(tela, JTextArea.class).get(0).getText());
				textos.add(String.valueOf(buscar(tela, JTextArea.class).get(0).isShowing()));
				buscarBotao(tela, "OK").doClick();
			}
		});
		reporte.join(5000);

		assertEquals("Erro", textos.get(0));
		assertTrue(textos.get(1).contains("Erro fatal ocorrido no aplicativo."));
		assertTrue(textos.get(2).startsWith("falha de teste"));
		assertTrue(textos.get(2).contains("java.lang.IllegalStateException"));
		assertEquals("true", textos.get(3));
		assertFalse("reportarErro deve retornar quando a mensagem é fechada", reporte.isAlive());
	}

	@Test(timeout = 20000)
	public void sobreAbreComAbaGeral() throws Exception {
		Thread abertura = new Thread(new Runnable() {
			public void run() {
				ControladorSobre.getInstance().iniciarDialogSobre(null);
			}
		});
		abertura.start();

		final JDialogSobre sobre = esperar(JDialogSobre.class);
		final List<Object> abas = new ArrayList<Object>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JTabbedPane jTabbedPane = buscar(sobre, JTabbedPane.class).get(0);
				abas.add(jTabbedPane.getTitleAt(0));
				abas.add(jTabbedPane.getComponentAt(0));
				buscarBotao(sobre, "Fechar").doClick();
			}
		});
		abertura.join(5000);

		assertEquals("Geral", abas.get(0));
		assertTrue(abas.get(1) instanceof PainelSobreGeralDivulga);
		assertFalse(abertura.isAlive());
	}

	@Test
	public void tempoPorPaginaEditadoNaTabelaDoTelaoChegaComoInteiro() throws Exception {
		final ConsultaTelao consultaTelao = new ConsultaTelao();
		consultaTelao.setParametroConsultaPersistent(new ParametroConsultaPersistent());
		consultaTelao.setTempoPagina(5);

		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// a tabela de consultas do telão com o editor da coluna "Tempo / Pág" de PainelConfigTelao
				ConfigConsultaTelaoTableModel tableModelSelecionada = new ConfigConsultaTelaoTableModel();
				tableModelSelecionada.addConsultaTelao(consultaTelao);
				JTable tblSelecionada = new JTable(tableModelSelecionada);
				tblSelecionada.getColumnModel().getColumn(2).setCellEditor(new SpinnerCellEditor(10, 0, 600, 5));
				tblSelecionada.editCellAt(0, 2);
				JSpinner spinner = (JSpinner) tblSelecionada.getEditorComponent();
				assertEquals(Integer.valueOf(5), spinner.getValue());
				// valor digitado e ainda não confirmado no campo do spinner
				((JSpinner.DefaultEditor) spinner.getEditor()).getTextField().setText("30");
				tblSelecionada.getCellEditor().stopCellEditing();
			}
		});

		assertEquals(30, consultaTelao.getTempoPagina());
	}
}
