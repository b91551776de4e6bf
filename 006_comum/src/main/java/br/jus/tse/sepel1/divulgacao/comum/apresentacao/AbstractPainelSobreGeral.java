/*
 * Builds the "General" tab of a Swing About window. It stacks the software's name, description and
 * purpose in three label rows, with an "Open manual" button below them. Subclasses supply all the
 * text and the button's action through the abstract methods. The layout is one GridBagLayout
 * column filled in row order from 0 to 3.
 */
package br.jus.tse.sepel1.divulgacao.comum.apresentacao;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Aba "Geral" da janela "Sobre" dos softwares de divulgação: nome, descrição e finalidade do software,
 * e o botão que abre o seu manual.
 */
public abstract class AbstractPainelSobreGeral extends JPanel {

	private static final long serialVersionUID = 1L;

	public AbstractPainelSobreGeral(JTabbedPane jTabbedPaneSobre) {
		// The abstract getters run here, inside the superclass constructor and before any subclass
		// field initializers, so overrides must not depend on subclass instance state.
		initComponents();
	}

	private void initComponents() {
		setLayout(new GridBagLayout());
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		JLabel lblNome = new JLabel(getNomeSoftware());
		lblNome.setFont(lblNome.getFont().deriveFont(Font.BOLD, 16f));
		adicionar(lblNome, 0);
		// The HTML wrapping lets the label show a bold prefix and wrap long text instead of
		// cutting it off.
		adicionar(new JLabel("<html><b>Descrição:</b> " + getDescricaoSoftware() + "</html>"), 1);
		adicionar(new JLabel("<html><b>Finalidade:</b> " + getFinalidadeSoftware() + "</html>"), 2);

		JButton btnAbrirManual = new JButton("Abrir manual");
		btnAbrirManual.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				actionPerformedAbrirManual();
			}
		});
		GridBagConstraints restricoes = new GridBagConstraints();
		restricoes.gridy = 3;
		// Row 3 takes all the spare vertical space, and the SOUTHEAST anchor keeps the button in
		// the bottom-right corner however tall the panel grows.
		restricoes.weighty = 1;
		restricoes.anchor = GridBagConstraints.SOUTHEAST;
		add(btnAbrirManual, restricoes);
	}

	private void adicionar(JLabel label, int linha) {
		GridBagConstraints restricoes = new GridBagConstraints();
		restricoes.gridy = linha;
		// A horizontal weight with horizontal fill stretches every label across the full width,
		// and the insets leave a 10-pixel gap under each row.
		restricoes.weightx = 1;
		restricoes.fill = GridBagConstraints.HORIZONTAL;
		restricoes.insets = new Insets(0, 0, 10, 0);
		add(label, restricoes);
	}

	/**
	 * Nome do software
	 */
	protected abstract String getNomeSoftware();

	/**
	 * Descrição do software
	 */
	protected abstract String getDescricaoSoftware();

	/**
	 * Finalidade do software
	 */
	protected abstract String getFinalidadeSoftware();

	/**
	 * Abre o manual do software
	 */
	protected abstract void actionPerformedAbrirManual();
}
