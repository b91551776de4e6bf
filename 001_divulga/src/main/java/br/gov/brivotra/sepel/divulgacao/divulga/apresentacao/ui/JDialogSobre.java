/*
 * Builds the "Sobre o Divulga" dialog with a single "Geral" tab and a Fechar button, which is also
 * the default button, so Enter closes the dialog.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Janela "Sobre o Divulga".
 */
public class JDialogSobre extends JDialog {

	private static final long serialVersionUID = -6093985104745880916L;

	private JTabbedPane jTabbedPaneSobre;

	public JDialogSobre(JFrame owner, boolean modal) {
		super(owner, modal);
		initComponents();
	}

	private void initComponents() {
		setTitle("Sobre o Divulga");
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());

		jTabbedPaneSobre = new JTabbedPane();
		jTabbedPaneSobre.addTab("Geral", new PainelSobreGeralDivulga(jTabbedPaneSobre));
		// The fixed preferred size is what pack uses to size the dialog, whatever the tab's
		// content asks for.
		jTabbedPaneSobre.setPreferredSize(new Dimension(480, 260));
		getContentPane().add(jTabbedPaneSobre, BorderLayout.CENTER);

		JButton btnFechar = new JButton("Fechar");
		btnFechar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlBotoes.add(btnFechar);
		getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
		// Set after the button is created; Enter anywhere in the dialog then disposes it.
		getRootPane().setDefaultButton(btnFechar);

		pack();
	}
}
