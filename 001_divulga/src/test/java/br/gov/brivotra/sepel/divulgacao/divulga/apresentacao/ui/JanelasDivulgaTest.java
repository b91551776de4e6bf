/*
 * Opens the error notification and "Sobre" windows through their controllers, as the program does.
 * Each modal call runs on a separate thread, the test finds the window with esperar, reads and
 * clicks on the event thread, and then checks that the opening thread has returned.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.ComponentesSwingTeste.buscar;
import static br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.ComponentesSwingTeste.buscarBotao;
import static br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.ComponentesSwingTeste.esperar;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorNotificacao;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorSobre;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Janelas de mensagens e "Sobre", abertas como o programa as abre.
 * Os diálogos modais são abertos em outra thread e fechados pelo teste.
 */
public class JanelasDivulgaTest {

	@Test(timeout = 20000)
	public void erroReportadoForaDaThreadSwingMostraMensagemEDetalhes() throws Exception {
		// reportarErro is called from a thread other than the event thread and blocks until the
		// message is closed, which the final assert on isAlive checks.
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
				// Index 1 is the second JLabel in depth-first order, the one holding the message
				// text.
				textos.add(buscar(tela, JLabel.class).get(1).getText());
				buscarBotao(tela, "Detalhes").doClick();
				textos.add(buscar(tela, JTextArea.class).get(0).getText());
				// Recorded after clicking Detalhes, so "true" shows that the button made the stack
				// trace area visible.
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
		// iniciarDialogSobre blocks while the modal dialog is open, so it runs on its own thread
		// until Fechar is clicked.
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
}
