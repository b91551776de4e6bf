/*
 * Drives the configuration dialog and the provider panel through their real Swing components. Each
 * test reads the outcome from system properties, the table and the configProvedores.xml file in a
 * temporary user folder. Modal dialogs are opened on a separate thread or with invokeLater so that
 * the test thread stays free to find them with esperar and close them. After each test the proxy
 * is switched off so that the proxy system properties do not carry over to other tests.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.ComponentesSwingTeste.buscar;
import static br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.ComponentesSwingTeste.buscarBotao;
import static br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.ComponentesSwingTeste.esperar;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorConfiguracao;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.ControleException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ContextoDivulga;

import java.awt.Container;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Janela de configurações (proxy aplicado ao confirmar) e cadastro de provedores locais (o provedor
 * adicionado entra na tabela e no arquivo de provedores da pasta do usuário, e sai ao ser removido).
 */
public class ConfiguracaoDivulgaTest {

	private static File arquivoProvedores;

	@BeforeClass
	public static void prepararPastaUsuario() throws Exception {
		// user.home is redirected before the initial configuration files are copied, so the copies
		// and the provider file are written to the temporary folder.
		File pastaUsuario = Files.createTempDirectory("divulga-usuario").toFile();
		System.setProperty("user.home", pastaUsuario.getPath());
		ControladorConfiguracao.getInstance().copiarArquivosConfiguracaoEstadoInicial();
		arquivoProvedores = new File(ContextoDivulga.getInstance().getPastaExtResourcesConfig().getCaminhoPasta(),
				"configProvedor.xml");
	}

	@After
	public void desligarProxy() throws Exception {
		// Runs after every test and switches the proxy off, so the http.proxy properties set by
		// the proxy test do not reach later tests.
		ControladorConfiguracao.getInstance().aplicarConfiguracoes(false, false, null);
	}

	@Test(timeout = 20000)
	public void proxyInformadoEAplicadoAoConfirmar() throws Exception {
		// ativarConfiguracaoDivulga opens a modal dialog and does not return until it closes, so
		// it runs on its own thread while the test looks for the dialog.
		Thread abertura = new Thread(new Runnable() {
			public void run() {
				try {
					ControladorConsulta.getInstance().ativarConfiguracaoDivulga();
				} catch (ControleException e) {
					throw new RuntimeException(e);
				}
			}
		});
		abertura.start();

		final JDialogConfiguracao configuracao = esperar(JDialogConfiguracao.class);
		// Swing components are touched only on the event thread; invokeAndWait makes the test wait
		// until the clicks have been handled.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JTabbedPane abas = buscar(configuracao, JTabbedPane.class).get(0);
				Container abaProxy = (Container) abas.getComponentAt(abas.indexOfTab("Proxy"));
				buscarBotao(abaProxy, "Usar proxy").doClick();
				// campos na ordem: endereço, porta, usuário, senha
				List<JTextField> campos = buscar(abaProxy, JTextField.class);
				campos.get(0).setText("127.0.0.1");
				campos.get(1).setText("3128");
				buscarBotao(configuracao, "OK").doClick();
			}
		});
		// Gives the opening thread up to 5 seconds to return after OK; the asserts below still run
		// if it has not returned by then.
		abertura.join(5000);

		// A dialog that is no longer displayable has been disposed, which shows OK closed it.
		assertFalse(configuracao.isDisplayable());
		assertEquals("127.0.0.1", System.getProperty("http.proxyHost"));
		assertEquals("3128", System.getProperty("http.proxyPort"));
	}

	@Test(timeout = 20000)
	public void provedorLocalAdicionadoERemovido() throws Exception {
		final PainelConfigProvedores painel = PainelConfigProvedores.getInstance();
		// One-element arrays serve as holders because the anonymous Runnable can only capture
		// effectively final locals; linhas[0] is the row count before adding and linhas[1] the
		// count after.
		final JTable[] tabela = new JTable[1];
		final int[] linhas = new int[2];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					painel.carregarProvedores();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				tabela[0] = buscar(painel, JTable.class).get(0);
				linhas[0] = tabela[0].getRowCount();
				// campos de texto do formulário, na ordem: nome, fase "Outros", caminho
				List<JTextField> campos = buscar(painel, JTextField.class);
				campos.get(0).setText("Pasta de teste");
				// Index 1, the "Outros" phase field, is left untouched.
				campos.get(2).setText("pasta-de-teste");
				buscarBotao(painel, "Adicionar").doClick();
				linhas[1] = tabela[0].getRowCount();
			}
		});
		assertEquals(linhas[0] + 1, linhas[1]);
		assertEquals("Pasta de teste", tabela[0].getValueAt(linhas[1] - 1, 0));
		assertEquals("SIMULADO", tabela[0].getValueAt(linhas[1] - 1, 1));
		assertTrue(lerArquivoProvedores().contains("nome=\"Pasta de teste\""));

		// remoção, confirmada na pergunta ao usuário
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				tabela[0].setRowSelectionInterval(linhas[1] - 1, linhas[1] - 1);
				buscarBotao(painel, "Remover").doClick();
			}
		});
		final JOptionPane pergunta = esperar(JOptionPane.class);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Setting the JOptionPane value to YES_OPTION closes its dialog as if the user had
				// clicked yes.
				pergunta.setValue(Integer.valueOf(JOptionPane.YES_OPTION));
			}
		});
		// Queued on the event thread after the removal has been handled, so the row count is read
		// once the table has been updated.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				linhas[1] = tabela[0].getRowCount();
			}
		});
		assertEquals(linhas[0], linhas[1]);
		assertFalse(lerArquivoProvedores().contains("Pasta de teste"));
	}

	private static String lerArquivoProvedores() throws Exception {
		// Read as ISO-8859-1 bytes; the asserts look only for substrings of the XML.
		return new String(Files.readAllBytes(arquivoProvedores.toPath()), StandardCharsets.ISO_8859_1);
	}
}
