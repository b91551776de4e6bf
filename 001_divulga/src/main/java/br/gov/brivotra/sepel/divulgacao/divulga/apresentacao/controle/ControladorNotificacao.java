/*
 * Shows errors, warnings and information to the user through two notification dialogs held in
 * static fields and shared by every call. Each error or detailed warning prints the stack trace to
 * the console and also into an in-memory buffer that is handed to the dialog, then closes the
 * buffer. Exceptions that carry a friendly message go to reportarErroComAmigavel, where an
 * unavailable-query exception gets the HTML dialog instead of the plain one.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.AmigavelException;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.ControleException;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.TelaNotificacao;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.TelaNotificacaoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.exception.ConsultaException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.exception.ConsultaIndisponivelException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class ControladorNotificacao {

	/**
	 * Built once when the class loads, with no parent window, and reused for every message.
	 */
	private static TelaNotificacao telaNotificacao = new TelaNotificacao(null, true);
	private static TelaNotificacaoConsulta telaNotificacaoConsulta = new TelaNotificacaoConsulta(null, true);
		
	public static void reportarInformacao(String info) {
		telaNotificacao.exibirTelaNotificacao(2, info);
	}

	public static void reportarAviso(String aviso) {
		telaNotificacao.exibirTelaNotificacao(1, aviso);
	}

	public static void reportarAvisoDetalhado(String aviso, String detalhe, Exception e) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		e.printStackTrace(new PrintStream(bos));		
		e.printStackTrace();
		try {
			telaNotificacao.exibirTelaNotificacao(1, aviso, detalhe, bos);
		} finally {
			try {
				bos.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}			
		}
	}
	
	/**
	 * The overload is picked by the static type at the call site, so a ConsultaException passed as
	 * a Throwable takes the generic path below instead of the friendly one.
	 */
	public static void reportarErro(ConsultaException e) {
		reportarErroComAmigavel(e);
	}
	
	public static void reportarErro(ControleException e) {
		reportarErroComAmigavel(e);
	}

	public static void reportarErro(Throwable e) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		e.printStackTrace(new PrintStream(bos));				
		e.printStackTrace();
		try {
			// An UnsupportedOperationException is shown at level 1 with its own message and no
			// detail text; any other throwable gets level 0 with a fixed message and its own
			// message as the detail.
			if (e instanceof UnsupportedOperationException) {				
				telaNotificacao.exibirTelaNotificacao(1, e.getMessage(), null, bos);
			} else {
				telaNotificacao.exibirTelaNotificacao(0, "Erro fatal ocorrido no " +
						"aplicativo.", e.getMessage(), bos);
			}
		} finally {
			try {
				bos.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}			
		}
	}	
	
	private static void reportarErroComAmigavel(AmigavelException e) {
		e.printStackTrace();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		e.printStackTrace(new PrintStream(bos));
		try {
			// verifica se a exceção é uma instância de ConsultaIndisponivelException, pois ela
			// contém uma mensagem amigável em HTML que deve ser exibida numa JLabel
			if (e instanceof ConsultaIndisponivelException) {
				ConsultaIndisponivelException ciException = (ConsultaIndisponivelException)e;
				telaNotificacaoConsulta.exibirTelaNotificacaoConsulta(0, ciException.getMensagemAmigavelHTML(),
						bos);
			} else {
				telaNotificacao.exibirTelaNotificacao(0, e.getMensagemAmigavel(),
						e.getMessage(), bos);
			}
		} finally {
			try {
				bos.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}			
		}		
	}
}
