/*
 * Displays a single classpath image centered on a white background, with no other content or
 * behavior.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class PainelEsperaConsulta extends JPanel {
	private static final long serialVersionUID = -8367807497759740076L;


	public PainelEsperaConsulta() {
		initComponents();
		// Set after initComponents because the label only exists once that method has run.
		jLabelImagem.setIcon(new ImageIcon(getClass().getResource("/img/BrasaoDeArmasGrande.jpg")));
	}

	/** This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		jLabelImagem = new JLabel();

		setBackground(new Color(255, 255, 255));
		setLayout(new BorderLayout());

		jLabelImagem.setHorizontalAlignment( SwingConstants.CENTER);
		add(jLabelImagem, BorderLayout.CENTER);

	}


	private JLabel jLabelImagem;
}
