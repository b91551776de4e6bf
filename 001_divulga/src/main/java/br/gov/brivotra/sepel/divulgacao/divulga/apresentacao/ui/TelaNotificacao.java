package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Janela modal de notificação ao usuário (erro, aviso ou informação), com os detalhes técnicos
 * (mensagem e pilha de execução) exibidos sob demanda. Uma mesma instância é reutilizada a cada
 * notificação e pode ser chamada de qualquer thread.
 */
public class TelaNotificacao extends JDialog {

	private static final long serialVersionUID = -1867302537741839418L;

	/** Tipo de notificação: erro */
	private static final int TIPO_ERRO = 0;
	/** Tipo de notificação: aviso */
	private static final int TIPO_AVISO = 1;

	private JLabel lblIcone;
	private JLabel lblMensagem;
	private JToggleButton btnDetalhes;
	private JButton btnOk;
	private JScrollPane scrDetalhes;
	private JTextArea txtDetalhes;

	public TelaNotificacao(Frame owner, boolean modal) {
		super(owner, modal);
		initComponents();
	}

	/**
	 * Exibe uma notificação sem detalhes.
	 * @param tipo 0 erro, 1 aviso, 2 informação
	 * @param mensagem mensagem ao usuário
	 */
	public void exibirTelaNotificacao(int tipo, String mensagem) {
		exibirTelaNotificacao(tipo, mensagem, null, null);
	}

	/**
	 * Exibe uma notificação com detalhes.
	 * @param tipo 0 erro, 1 aviso, 2 informação
	 * @param mensagemAmigavel mensagem ao usuário
	 * @param detalhe mensagem técnica (pode ser nula)
	 * @param stackTrace pilha de execução do erro (pode ser nula)
	 */
	public void exibirTelaNotificacao(int tipo, String mensagemAmigavel, String detalhe, ByteArrayOutputStream stackTrace) {
		String mensagem = mensagemAmigavel != null ? mensagemAmigavel : detalhe;
		String textoLabel = "<html><body style='width: 360px'>"
				+ StringEscapeUtils.escapeHtml(mensagem != null ? mensagem : "").replace("\n", "<br>") + "</body></html>";
		exibir(tipo, textoLabel, montarDetalhes(detalhe, stackTrace));
	}

	/**
	 * Junta a mensagem técnica e a pilha de execução num texto só.
	 */
	protected String montarDetalhes(String detalhe, ByteArrayOutputStream stackTrace) {
		StringBuilder detalhes = new StringBuilder();
		if (detalhe != null) {
			detalhes.append(detalhe).append("\n\n");
		}
		if (stackTrace != null) {
			detalhes.append(stackTrace.toString());
		}
		return detalhes.toString().trim();
	}

	/**
	 * Preenche a janela e a exibe na thread do Swing; a chamada só retorna quando a janela é fechada.
	 * @param tipo tipo de notificação
	 * @param textoLabel texto (HTML) do rótulo da mensagem
	 * @param detalhes detalhes técnicos (vazio: botão "Detalhes" desabilitado)
	 */
	protected void exibir(final int tipo, final String textoLabel, final String detalhes) {
		Runnable exibicao = new Runnable() {
			public void run() {
				preencher(tipo, textoLabel, detalhes);
				setVisible(true);
			}
		};
		if (SwingUtilities.isEventDispatchThread()) {
			exibicao.run();
		} else {
			try {
				SwingUtilities.invokeAndWait(exibicao);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void preencher(int tipo, String textoLabel, String detalhes) {
		String icone;
		if (tipo == TIPO_ERRO) {
			setTitle("Erro");
			icone = DivulgaUIConstants.IMG_ICONE_MENSAGEM_ERRO;
		} else if (tipo == TIPO_AVISO) {
			setTitle("Aviso");
			icone = DivulgaUIConstants.IMG_ICONE_MENSAGEM_AVISO;
		} else {
			setTitle("Informação");
			icone = DivulgaUIConstants.IMG_ICONE_MENSAGEM_INFORMACAO;
		}
		lblIcone.setIcon(new ImageIcon(getClass().getResource(icone)));
		lblMensagem.setText(textoLabel);
		txtDetalhes.setText(detalhes);
		txtDetalhes.setCaretPosition(0);
		btnDetalhes.setEnabled(detalhes.length() > 0);
		btnDetalhes.setSelected(false);
		scrDetalhes.setVisible(false);
		pack();
		setLocationRelativeTo(getOwner());
		btnOk.requestFocusInWindow();
	}

	private void initComponents() {
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		setResizable(false);
		getContentPane().setLayout(new BorderLayout());

		lblIcone = new JLabel();
		lblIcone.setVerticalAlignment(JLabel.TOP);
		lblMensagem = new JLabel();
		lblMensagem.setFont(DivulgaUIConstants.FONT_CONTEUDO_PLAIN);

		JPanel pnlMensagem = new JPanel(new BorderLayout(12, 0));
		pnlMensagem.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		pnlMensagem.add(lblIcone, BorderLayout.WEST);
		pnlMensagem.add(lblMensagem, BorderLayout.CENTER);
		getContentPane().add(pnlMensagem, BorderLayout.NORTH);

		txtDetalhes = new JTextArea(12, 60);
		txtDetalhes.setEditable(false);
		scrDetalhes = new JScrollPane(txtDetalhes);
		scrDetalhes.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 12, 0, 12),
				BorderFactory.createTitledBorder("Detalhes")));
		getContentPane().add(scrDetalhes, BorderLayout.CENTER);

		btnDetalhes = new JToggleButton("Detalhes");
		btnDetalhes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				scrDetalhes.setVisible(btnDetalhes.isSelected());
				pack();
			}
		});
		btnOk = new JButton("OK");
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setVisible(false);
			}
		});
		JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlBotoes.add(btnDetalhes);
		pnlBotoes.add(btnOk);
		getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(btnOk);
	}
}
