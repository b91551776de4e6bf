package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;

/**
 * Janela modal de notificação de consulta indisponível: exibe a mensagem amigável já formatada em
 * HTML (consulta e provedor) num rótulo, com a pilha de execução nos detalhes.
 */
public class TelaNotificacaoConsulta extends TelaNotificacao {

	private static final long serialVersionUID = 4179405838316453036L;

	public TelaNotificacaoConsulta(Frame owner, boolean modal) {
		super(owner, modal);
	}

	/**
	 * Exibe a notificação.
	 * @param tipo 0 erro, 1 aviso, 2 informação
	 * @param mensagemHtml mensagem em HTML ("&lt;html&gt;...&lt;/html&gt;")
	 * @param stackTrace pilha de execução do erro (pode ser nula)
	 */
	public void exibirTelaNotificacaoConsulta(int tipo, String mensagemHtml, ByteArrayOutputStream stackTrace) {
		exibir(tipo, mensagemHtml, montarDetalhes(null, stackTrace));
	}
}
