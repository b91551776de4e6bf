package br.gov.brivotra.sepel.divulgacao.divulga.infra.swing;

import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;

/**
 * Área de trabalho (MDI) da tela principal, que desenha o brasão centralizado sobre a cor de fundo.
 */
public class BackGroundPane extends JDesktopPane {

	private static final long serialVersionUID = -2395815360411406519L;

	private static final String IMG_FUNDO = "/img/BrasaoDeArmasFundo.png";

	private ImageIcon imagemFundo;

	public BackGroundPane() {
		super();
		imagemFundo = new ImageIcon(getClass().getResource(IMG_FUNDO));
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		int x = (getWidth() - imagemFundo.getIconWidth()) / 2;
		int y = (getHeight() - imagemFundo.getIconHeight()) / 2;
		g.drawImage(imagemFundo.getImage(), x, y, this);
	}
}
