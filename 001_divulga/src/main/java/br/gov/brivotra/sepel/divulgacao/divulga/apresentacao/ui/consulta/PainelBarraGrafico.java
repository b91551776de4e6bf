/*
 * Paints one vertical bar for a chart: it fills the background, stacks rows of a middle image in
 * proportion to percentual, caps them with a top image and writes texto centered above the cap.
 * The color key chosen with setCor selects both image resources, by substitution into the path
 * patterns, and the text color.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class PainelBarraGrafico extends JPanel {

    /**
     * These keys are substituted into the image paths and matched in paintComponent to pick the
     * text color.
     */
    public static final String COR_GRAFICO_VERDE = "verde";
    public static final String COR_GRAFICO_AMARELO = "amarelo";
    public static final String COR_GRAFICO_AZUL = "azul";

    private static final String PATH_IMG_MEIO = "/img/grafico_barras_%s_meio.png";
    private static final String PATH_IMG_TOPO = "/img/grafico_barras_%s_topo.png";

    private final Font FONT_TEXTO = new Font("Verdana", Font.BOLD, 12);

    /**
     * Measuring and drawing share this font, so the computed text width matches what is painted.
     */
    private final FontMetrics FONT_METRICS_TEXTO = getFontMetrics(FONT_TEXTO);

    private ImageIcon imageMeio;
    private ImageIcon imageTopo;

    private int percentual = 0;

    private String cor;

    private String texto = "";

    public PainelBarraGrafico() {
        setCor(COR_GRAFICO_AZUL);
    }

    public int getPercentual() {
        return percentual;
    }

    public void setPercentual(int percentual) {
        // Values outside 0..100 are ignored and the previous value is kept, e.g. 150 leaves the
        // bar unchanged.
        if (percentual >= 0 && percentual <= 100) {
            this.percentual = percentual;
        }
    }

    public String getCor() {
        return cor;
    }

    public void setCor(String cor) {
        this.cor = cor;
        imageTopo = new ImageIcon(getClass().getResource(String.format(PATH_IMG_TOPO, cor)));
        imageMeio = new ImageIcon(getClass().getResource(String.format(PATH_IMG_MEIO, cor)));
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    @Override
    public void paintComponent(Graphics g) {
        int margemLeft = getInsets().left;
        int margemTop = getInsets().top;
        int margemBottom = getInsets().bottom;
        int margemRight = getInsets().right;

        int y = getHeight() - margemBottom;
        // Horizontal position that centers the bar image within the width left after the insets.
        int x = (int) ((getWidth() - margemLeft - margemRight - imageMeio.getIconWidth()) / 2.0);

        //desenha o retangulo de fundo.
        g.setColor(getBackground());
        g.fillRect(margemLeft, margemTop,
                getWidth() - margemLeft - margemRight, getHeight() - margemTop - margemBottom);

        if (percentual > 0) {
            // a cada porcentagem mais 3 linhas da imagem_meio 
            for (int i = 4; i <= percentual * 3; i++) {
                y--;
                g.drawImage(imageMeio.getImage(), x, y, null);
            }
            // The cap is placed 3 pixels above the last middle row.
            y -= 3;
            g.drawImage(imageTopo.getImage(), x, y, null);
        }

        if (texto != null) {
            int widthStr = FONT_METRICS_TEXTO.stringWidth(texto);
            //centraliza o texto
            x = (int) ((imageMeio.getIconWidth()-widthStr) / 2.0) + x ;

            //coloca a cor correta para o texto
            if (cor.equals(COR_GRAFICO_AMARELO)) {
                g.setColor(new Color(255, 170, 0));
            } else if (cor.equals(COR_GRAFICO_AZUL)) {
                g.setColor(Color.BLUE);
            } else if (cor.equals(COR_GRAFICO_VERDE)) {
                g.setColor(new Color(0, 170, 0));
            } else {
                // Any key other than the three constants gets black text.
                g.setColor(Color.BLACK);
            }

            g.setFont(FONT_TEXTO);
            // The baseline sits 4 pixels above the cap, so the label rides on top of the bar.
            g.drawString(texto, x, y - 4);
        }
    }
}
