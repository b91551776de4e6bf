package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.ComponentesSwingTeste.buscar;
import static br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.ComponentesSwingTeste.buscarBotao;

import br.gov.brivotra.sepel.divulgacao.divulga.AmbienteTesteDivulga;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorTelao;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.PainelAcompanhamento;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.PainelTituloTabelaArvore;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.ConsultaTelao;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.ParametroConsultaPersistent;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Modo telão como o programa o executa: as consultas escolhidas são gravadas em configTelao.xml, lidas de volta
 * pela thread do telão e exibidas em rodízio na tela cheia até que uma tecla seja pressionada.
 */
public class ModoTelaoTest {

	@Test(timeout = 60000)
	public void consultasEmRodizioNaTelaCheiaAteUmaTecla() throws Exception {
		AmbienteTesteDivulga.iniciar();
		final ControladorTelao controladorTelao = ControladorTelao.getInstance();
		// The controller is set up on the Swing thread before the panel that uses it is built.
		SwingUtilities.invokeAndWait(() -> controladorTelao.iniciarControladorTelao());

		// botão "Executar telão" do PainelConfigTelao, com o tempo da primeira consulta digitado e ainda não confirmado
		SwingUtilities.invokeAndWait(() -> {
			PainelConfigTelao painel = new PainelConfigTelao(controladorTelao);
			painel.getTableModelSelecionada().addConsultaTelao(consultaTelao("votaNomi", 1, "BR"));
			painel.getTableModelSelecionada().addConsultaTelao(consultaTelao("painBras", null, null));
			// Index 1 is the table of selected queries; column 2 holds the page time.
			JTable tblSelecionada = buscar(painel, JTable.class).get(1);
			tblSelecionada.editCellAt(0, 2);
			JSpinner spinner = (JSpinner) tblSelecionada.getEditorComponent();
			((JSpinner.DefaultEditor) spinner.getEditor()).getTextField().setText("2");
			buscarBotao(painel, "Executar telão").doClick();
		});

		PainelTituloTabelaArvore votacao = esperarNaTelaCheia(PainelTituloTabelaArvore.class);
		// Row 0, column 2 of the nominal vote table of the simulated BR data.
		assertEquals("ANA EXEMPLO", String.valueOf(votacao.getPnlTabela().getTblPrincipal().getValueAt(0, 2)));
		// lido enquanto a thread do telão exibe a primeira consulta, e não ao mesmo tempo que ela lê a configuração
		assertEquals(2, controladorTelao.buscarConsultasConfigLocal().get(0).getTempoPagina());
		// passado o tempo da página única, a próxima consulta
		esperarNaTelaCheia(PainelAcompanhamento.class);

		final Window telaCheia = telaCheia();
		// Escape is sent straight to the full-screen window as KEY_PRESSED; the telão stops on any
		// key.
		SwingUtilities.invokeAndWait(() -> telaCheia.dispatchEvent(new KeyEvent(telaCheia, KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
		// Polls with no own limit; the 60 s test timeout bounds it.
		while (controladorTelao.existeTelaoRodando()) {
			Thread.sleep(50);
		}
		assertFalse(telaCheia.isVisible());
	}

	private static ConsultaTelao consultaTelao(String tipo, Integer cargo, String siglaAbrangencia) {
		ParametroConsultaPersistent parametro = new ParametroConsultaPersistent();
		parametro.setEleicao(AmbienteTesteDivulga.ELEICAO_GERAL);
		parametro.setValorIdTipoConsulta(tipo);
		parametro.setCargo(cargo);
		parametro.setSiglaAbrangencia(siglaAbrangencia);
		ConsultaTelao consultaTelao = new ConsultaTelao();
		consultaTelao.setParametroConsultaPersistent(parametro);
		// Every query starts at 1 second per page; only the first is changed, to 2, through the
		// spinner.
		consultaTelao.setTempoPagina(1);
		return consultaTelao;
	}

	private static Window telaCheia() {
		return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getFullScreenWindow();
	}

	/**
	 * Looks only inside the current full-screen window, which may be null or hidden between
	 * queries, and polls until the class appears.
	 */
	private static <T> T esperarNaTelaCheia(Class<T> classe) throws InterruptedException {
		while (true) {
			Window telaCheia = telaCheia();
			if (telaCheia != null && telaCheia.isShowing()) {
				List<T> encontrados = buscar(telaCheia, classe);
				if (!encontrados.isEmpty()) {
					return encontrados.get(0);
				}
			}
			Thread.sleep(50);
		}
	}
}
