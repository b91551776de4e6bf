package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta;

import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Panel that paints an image resource behind its children, either tiled from the top-left inset or
 * stretched over the whole area inside the insets, depending on repeat.
 */
public class PainelImagem extends JPanel {
	
	private static final long serialVersionUID = -5584303369431957417L;
	private ImageIcon image;
	private boolean repeat=true;
	private String pathResource;
	
	public PainelImagem() {
		super();
	}

	public PainelImagem(String pathResource) {
		super();
		this.image = new ImageIcon(getClass().getResource(pathResource));
		this.pathResource = pathResource;
	}
	
	public PainelImagem(String pathResource, boolean repeat) {
		super();
		this.image = new ImageIcon(getClass().getResource(pathResource));
		this.pathResource = pathResource;
		this.repeat=repeat;
	}
	
	public ImageIcon getImage() {
		return image;
	}
	public void setImage(ImageIcon image) {
		this.image = image;
		// Cleared because the image no longer comes from a resource path.
		this.pathResource=null;
	}
	public boolean isRepeat() {
		return repeat;
	}
	public void setRepeat(boolean repeat) {
		this.repeat = repeat;
	}
	
	public String getPathResource() {
		return pathResource;
	}

	public void setPathResource(String pathResource) {
		// The path is stored even if loading fails; any exception is discarded and the previous
		// image stays in use.
		this.pathResource = pathResource;
		try{
			this.image = new ImageIcon(getClass().getResource(pathResource));
		}catch(Exception e){}
	}

	@Override
	public void paintComponent(Graphics g) {
		int margemLeft = getInsets().left;
		int margemTop = getInsets().top;
		int margemBottom = getInsets().bottom;
		int margemRight = getInsets().right;
		
		if(image!=null){
			if(repeat){
				// Tiles step by the icon size, so partial tiles at the right and bottom are cut
				// off at the component edge, e.g. a 28-pixel image in 30 pixels of height draws
				// two rows.
				for(int i=margemTop;i<getHeight()-margemBottom;i+=image.getIconHeight()){
					for(int j=margemLeft;j<getWidth()-margemRight; j+=image.getIconWidth()){
						g.drawImage(image.getImage(), j, i, null);
					}
				}
			}else{
				// Stretches the image to exactly the area inside the insets.
				g.drawImage(image.getImage(), margemLeft, margemTop,getWidth()-(margemLeft+margemRight),getHeight()-(margemTop+margemBottom), null);
			}
		}
	}
	
}
