/*
 * Builds a borderless splash window with a title band on the default background image, the version
 * read from PropertiesDivulga, and an indeterminate progress bar. Because the close operation does
 * nothing, only code that hides or disposes the dialog can remove it.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.PainelImagem;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.PropertiesDivulga;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.PropertiesDivulga.ChavePropertyDivulga;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

/**
 * Tela de abertura exibida enquanto o Divulga é iniciado.
 */
public class JDialogSplashDivulga extends JDialog {

	private static final long serialVersionUID = 2736209640245786316L;

	public JDialogSplashDivulga(Frame owner, boolean modal) {
		super(owner, modal);
		initComponents();
	}

	private void initComponents() {
		// setUndecorated must be called while the dialog is not yet displayable, that is, before
		// pack; called afterwards, Swing throws IllegalComponentStateException.
		setUndecorated(true);
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		((JPanel) getContentPane()).setBorder(BorderFactory.createLineBorder(DivulgaUIConstants.COR_AZUL_BANDEIRA, 2));

		PainelImagem pnlTitulo = new PainelImagem(DivulgaUIConstants.IMG_FUNDO_PADRAO, false);
		// Two rows, one column: the name label above the description label, both white on the
		// background image.
		pnlTitulo.setLayout(new GridLayout(2, 1));
		pnlTitulo.setPreferredSize(new Dimension(540, 110));
		pnlTitulo.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JLabel lblNome = new JLabel("Divulga", SwingConstants.CENTER);
		lblNome.setFont(new Font("Tahoma", Font.BOLD, 36));
		lblNome.setForeground(Color.WHITE);
		pnlTitulo.add(lblNome);
		JLabel lblDescricao = new JLabel("Aplicação de acompanhamento de resultado de eleições", SwingConstants.CENTER);
		lblDescricao.setFont(DivulgaUIConstants.FONT_SUBTITULO_14);
		lblDescricao.setForeground(Color.WHITE);
		pnlTitulo.add(lblDescricao);
		getContentPane().add(pnlTitulo, BorderLayout.NORTH);

		String versao = PropertiesDivulga.getInstance().getProperty(ChavePropertyDivulga.DIVULGA_VERSAO);
		JLabel lblVersao = new JLabel("Versão " + versao, SwingConstants.CENTER);
		lblVersao.setFont(DivulgaUIConstants.FONT_SUBTITULO_12);
		lblVersao.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		getContentPane().add(lblVersao, BorderLayout.CENTER);

		JPanel pnlCarregando = new JPanel(new BorderLayout(0, 4));
		// Transparent, so the content pane's background shows behind the "Carregando..." text and
		// the progress bar.
		pnlCarregando.setOpaque(false);
		pnlCarregando.setBorder(BorderFactory.createEmptyBorder(0, 20, 14, 20));
		JLabel lblCarregando = new JLabel("Carregando...", SwingConstants.CENTER);
		lblCarregando.setFont(DivulgaUIConstants.FONT_CONTEUDO_PLAIN);
		pnlCarregando.add(lblCarregando, BorderLayout.NORTH);
		JProgressBar barraProgresso = new JProgressBar();
		// Indeterminate because nothing reports actual progress; the bar only shows that loading
		// is in progress.
		barraProgresso.setIndeterminate(true);
		pnlCarregando.add(barraProgresso, BorderLayout.CENTER);
		getContentPane().add(pnlCarregando, BorderLayout.SOUTH);

		pack();
	}
}
