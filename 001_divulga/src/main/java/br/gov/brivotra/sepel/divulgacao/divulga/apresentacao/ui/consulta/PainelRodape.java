/*
 * Footer strip 20 pixels high with a tiled image background and a centered white label whose text
 * setTexto always stores in upper case.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.DivulgaUIConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class PainelRodape extends JPanel {
	private static final long serialVersionUID = 9208613722975421275L;

	private static final int ALTURA_RODAPE=20;
	
	public PainelRodape() {
		initComponents();
	}
	
	public void setTexto(String texto){
		// Uppercases before display; a null texto throws a NullPointerException.
		lblTexto.setText(texto.toUpperCase());
	}
	
	public String getTexto(){
		return lblTexto.getText();
	}
	

	/** This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		pnlCentro = new PainelImagem("/img/linha_verde_3d_1x28.png");
		lblTexto = new JLabel();
	
		// The footer may stretch horizontally without limit but keeps a fixed height.
		setMaximumSize(new Dimension(2147483647, ALTURA_RODAPE));
		setPreferredSize(new Dimension(100, ALTURA_RODAPE));
		setLayout(new BorderLayout());
	
		pnlCentro.setMaximumSize(new Dimension(32767, ALTURA_RODAPE));
		pnlCentro.setMinimumSize(new Dimension(100, ALTURA_RODAPE));
		pnlCentro.setPreferredSize(new Dimension(100, ALTURA_RODAPE));
		pnlCentro.setLayout(new BorderLayout());
	
		lblTexto.setFont(DivulgaUIConstants.FONT_RODAPE_TABELA);
		lblTexto.setForeground(new Color(255, 255, 255));
		lblTexto.setHorizontalAlignment( SwingConstants.CENTER);
		// Placeholder shown until setTexto is called.
		lblTexto.setText("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX");
		pnlCentro.add(lblTexto, BorderLayout.CENTER);
	
		add(pnlCentro, BorderLayout.CENTER);
	
	}
	
	
	private JLabel lblTexto;
	private JPanel pnlCentro;
	
}
