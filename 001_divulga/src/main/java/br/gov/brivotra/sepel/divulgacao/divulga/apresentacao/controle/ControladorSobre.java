package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.AmigavelException;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.JDialogSobre;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.TelaNotificacao;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.TelaPrincipal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import javax.swing.JFrame;

/**
 * Controlador responsável por exibir a tela "Sobre o Divulga" e a tela de
 * notificação de erros.
 */
public class ControladorSobre {

	/**
	 * Instância singleton da classe
	 */
	private static ControladorSobre instance;

	/**
	 * Janela "Sobre o Divulga"
	 */
	private JDialogSobre jDialogSobre;

	private TelaPrincipal telaPrincipal;

	/**
	 * Janela de notificação de exceção
	 */
	private static TelaNotificacao telaNotificacao = new TelaNotificacao(null, true);

	/**
	 * Retorna a instância singleton da classe (instanciando-a caso não tenha
	 * sido)
	 * 
	 * @return Instância singleton da classe
	 */
	public static ControladorSobre getInstance() {
		if (instance == null) {
			instance = new ControladorSobre();
		}
		return instance;
	}

	/**
	 * @return the telaPrincipal
	 */
	public TelaPrincipal getTelaPrincipal() {
		return telaPrincipal;
	}

	/**
	 * @param telaPrincipal
	 *            the telaPrincipal to set
	 */
	public void setTelaPrincipal(TelaPrincipal telaPrincipal) {
		this.telaPrincipal = telaPrincipal;
	}

	/**
	 * Ativa a tela de "Sobre o Divulga".
	 */
	public void ativarSobreDivulga() {
		// Uses the frame last passed to setTelaPrincipal, which is null if it was never set.
		this.iniciarDialogSobre(telaPrincipal);
	}

	/**
	 * Builds a new dialog on every call; nothing reuses the previous one.
	 */
	public void iniciarDialogSobre(JFrame telaPrincipal) {
		jDialogSobre = new JDialogSobre(telaPrincipal, true);
		// A null argument centres the dialog on the screen instead of over the owner frame.
		jDialogSobre.setLocationRelativeTo(null);
		jDialogSobre.setVisible(true);
	}
	
	/**
	 * Reporta um erro do sistema.
	 * 
	 * @param e
	 *            Exceção que deve ser reportada
	 */
	public static void reportarErro(AmigavelException e) {
		reportarErroComAmigavel(e);
	}

	/**
	 * Reporta um erro do sistema, apresentando um mensagem amigável ao usuário.
	 * 
	 * @param e
	 *            Exceção que deve ser reportada
	 */
	private static void reportarErroComAmigavel(AmigavelException e) {
		// The trace goes to standard error and is also captured into bos, so the notification
		// screen can show it.
		e.printStackTrace();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		e.printStackTrace(new PrintStream(bos));
		try {
			telaNotificacao.exibirTelaNotificacao(0, e
					.getMensagemAmigavel(), e.getMessage(), bos);
		} finally {
			// Runs even when the notification screen throws. That exception still propagates after
			// the stream is closed.
			try {
				bos.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
}
