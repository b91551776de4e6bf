/*
 * Searches the table of one open AbstractTelaConsulta. Each click on "Localizar próxima", or
 * Enter, passes the typed text to tela.executarPesquisa. Every way of closing ends in dispose,
 * which fires windowClosed; that handler ends the search on the screen and clears the open-search
 * flag on TelaPrincipal.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.telas.AbstractTelaConsulta;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.lang.StringUtils;

/**
 * Janela de pesquisa de texto na tabela de uma consulta aberta. Cada
 * "Localizar próxima" seleciona a próxima linha que contém o texto; ao fechar
 * a janela a pesquisa é finalizada.
 */
public class JDialogPesquisa extends JDialog {

	private static final long serialVersionUID = -7404196180343409611L;

	private TelaPrincipal telaPrincipal;

	private AbstractTelaConsulta tela;

	public JDialogPesquisa(TelaPrincipal parent, boolean modal, AbstractTelaConsulta tela) {
		super(parent, modal);
		this.telaPrincipal = parent;
		this.tela = tela;
		initComponents();
		// This runs after initComponents because btnLocalizar only exists from that point; as the
		// default button, it makes Enter in the text field run the search.
		getRootPane().setDefaultButton(btnLocalizar);
	}

	private void btnLocalizarActionPerformed(ActionEvent evt) {
		// Blank or whitespace-only text is not sent to the screen, but focus still returns to the
		// field so the user can type again.
		if (StringUtils.isNotBlank(txtPesquisa.getText())) {
			tela.executarPesquisa(txtPesquisa.getText());
		}
		txtPesquisa.requestFocusInWindow();
	}

	private void btnFecharActionPerformed(ActionEvent evt) {
		dispose();
	}

	/**
	 * windowClosed fires only after dispose, and both Fechar and the close box lead there because
	 * of DISPOSE_ON_CLOSE, so the cleanup runs once per close on either path.
	 */
	private void formWindowClosed(WindowEvent evt) {
		tela.finalizarPesquisa();
		telaPrincipal.setTelaPesquisaAberta(false);
	}

	/** This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		pnlPesquisa = new JPanel();
		lblPesquisa = new JLabel();
		txtPesquisa = new JTextField();
		pnlBotoes = new JPanel();
		btnLocalizar = new JButton();
		btnFechar = new JButton();

		setTitle("Pesquisar na tabela");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(false);
		addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosed(WindowEvent evt) {
				formWindowClosed(evt);
			}
		});

		pnlPesquisa.setBorder(BorderFactory.createEmptyBorder(12, 12, 6, 12));
		pnlPesquisa.setLayout(new BorderLayout(6, 0));

		lblPesquisa.setFont(DivulgaUIConstants.FONT_CONTEUDO_BOLD);
		lblPesquisa.setText("Localizar:");
		pnlPesquisa.add(lblPesquisa, BorderLayout.WEST);

		txtPesquisa.setFont(DivulgaUIConstants.FONT_CONTEUDO_PLAIN);
		txtPesquisa.setColumns(25);
		pnlPesquisa.add(txtPesquisa, BorderLayout.CENTER);

		getContentPane().add(pnlPesquisa, BorderLayout.CENTER);

		pnlBotoes.setLayout(new FlowLayout(FlowLayout.RIGHT));

		btnLocalizar.setText("Localizar próxima");
		btnLocalizar.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				btnLocalizarActionPerformed(evt);
			}
		});
		pnlBotoes.add(btnLocalizar);

		btnFechar.setText("Fechar");
		// Not default-capable, so Enter can never trigger Fechar by accident; Enter always
		// searches.
		btnFechar.setDefaultCapable(false);
		btnFechar.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				btnFecharActionPerformed(evt);
			}
		});
		pnlBotoes.add(btnFechar);

		getContentPane().add(pnlBotoes, BorderLayout.SOUTH);

		pack();
	}

	/**
	 * These fields are declared after the methods but are all assigned in initComponents, which
	 * the constructor calls before anything reads them.
	 */
	private JButton btnFechar;
	private JButton btnLocalizar;
	private JLabel lblPesquisa;
	private JPanel pnlBotoes;
	private JPanel pnlPesquisa;
	private JTextField txtPesquisa;

}
