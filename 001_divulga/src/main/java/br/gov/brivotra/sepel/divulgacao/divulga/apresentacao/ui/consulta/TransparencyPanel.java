/*
 * Paints a panel whose background fill uses an adjustable alpha, so whatever lies beneath shows
 * through when opacity is below 1. paintComponent fills the whole bounds in the background colour
 * under a source-over composite, then restores full opacity so later painting is opaque.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class TransparencyPanel extends JPanel {

    private static final long serialVersionUID = 4757874861746557812L;

    /**
     * Must stay between 0 and 1, because AlphaComposite.getInstance throws
     * IllegalArgumentException for other values when painting.
     */
    private float              opacity          = 1.0f;

    public TransparencyPanel() {
        super();
    }

    public TransparencyPanel( boolean isDoubleBuffered ) {
        super( isDoubleBuffered );
    }

    public TransparencyPanel( LayoutManager layout, boolean isDoubleBuffered ) {
        super( layout, isDoubleBuffered );
    }

    public TransparencyPanel( LayoutManager layout ) {
        super( layout );
    }

    @Override
    public void paintComponent( Graphics g ) {
        ((Graphics2D) g).setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, opacity ) );
        g.setColor( getBackground() );
        g.fillRect( 0, 0, getWidth(), getHeight() );
        ((Graphics2D) g).setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, 1f ) );
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity( float opacity ) {
        this.opacity = opacity;
    }

}
