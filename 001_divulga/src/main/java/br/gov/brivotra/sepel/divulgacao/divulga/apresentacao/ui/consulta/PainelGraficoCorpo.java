/*
 * Lays out a bar chart body with fixed-width side margins, the bars in the center and a legend
 * below. Series are registered once with addSerie; montaGrafico then creates one
 * PainelBarraGrafico per series and montaLegenda one legend row per series. Both walk the series
 * in registration order with the same cyclic color index, so each bar and its legend entry always
 * share a color. Both should be called again after series values change, and each replaces the
 * previous contents of its panel.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class PainelGraficoCorpo extends JPanel {

    private JPanel pnlEsquerda = new JPanel();
    private JPanel pnlInferior = new JPanel();
    private JPanel pnlCentro = new JPanel();
    private JPanel pnlDireita = new JPanel();
    private JPanel pnlSuperior = new JPanel();

    /**
     * Shared by the left and right panels, giving 50-pixel margins beside the bars.
     */
    private Dimension dimPnlLateral = new Dimension(50, 0);
    private Dimension dimPnlInferior = new Dimension(0, 0);

    private static final String PATH_IMG_LEGENDA = "/img/grafico_legenda_%s.png";

    /**
     * Color cycle by series position; a fourth series reuses verde.
     */
    private String[] cores = {"verde", "amarelo", "azul"};

    /**
     * Kept in registration order, which sets the left-to-right bar order and the legend order.
     */
    private List<SerieGraficoBarras> series = new ArrayList<SerieGraficoBarras>();
    private List<PainelBarraGrafico> barras = new ArrayList<PainelBarraGrafico>();

    private final Font FONT_LEGENDA = new Font("Verdana", Font.BOLD, 12);

    public PainelGraficoCorpo() {
        setLayout(new BorderLayout());
        setBackground(Color.white);

        //panel esquerda
        pnlEsquerda.setBackground(Color.white);
        pnlEsquerda.setPreferredSize(dimPnlLateral);
        pnlEsquerda.setMinimumSize(dimPnlLateral);
        pnlEsquerda.setMaximumSize(dimPnlLateral);

        //panel direita
        pnlDireita.setPreferredSize(dimPnlLateral);
        pnlDireita.setMinimumSize(dimPnlLateral);
        pnlDireita.setMaximumSize(dimPnlLateral);
        pnlDireita.setBackground(Color.white);

        //panel inferior
        pnlInferior.setBackground(Color.white);
        pnlInferior.setLayout(new GridBagLayout());
        pnlInferior.setBorder(new EmptyBorder(20, 12, 20, 0));

        //panel superior
        pnlSuperior.setPreferredSize(dimPnlInferior);
        pnlSuperior.setMinimumSize(dimPnlInferior);
        pnlSuperior.setMaximumSize(dimPnlInferior);
        pnlSuperior.setBackground(Color.white);

        //panel central
        pnlCentro.setBackground(Color.white);
        pnlCentro.setBorder(BorderFactory.createMatteBorder(0, 2, 2, 0, Color.GRAY));


        add(pnlEsquerda, BorderLayout.WEST);
        add(pnlInferior, BorderLayout.SOUTH);
        add(pnlCentro, BorderLayout.CENTER);
        add(pnlDireita, BorderLayout.EAST);
        add(pnlSuperior, BorderLayout.NORTH);
    }

    public void montaGrafico() {
        // One column per series; with no series the grid has one row and zero columns and no bars
        // are added.
        pnlCentro.setLayout(new GridLayout(1, series.size()));
        barras.clear();

        int i = 0;
        PainelBarraGrafico pbarra;
        for (SerieGraficoBarras s : series) {
            pbarra = new PainelBarraGrafico();
            pbarra.setBackground(Color.white);
            // The bar height uses the percentage truncated to an int, e.g. 37.9 draws 37, while
            // the text shows two decimals.
            pbarra.setPercentual(((int)s.getPercentual()));
            String textoBarra = ConsultaUtil.getIntegerFormat().format(s.getValor()) + "\n ("
                    + ConsultaUtil.getSimpleDecimalDuasCasasFormat().format(s.getPercentual()) + " %)";
            pbarra.setTexto(textoBarra);
            pbarra.setCor(cores[i]);
            i++;
            // Wraps the index so colors repeat every three series.
            if (i >= cores.length) {
                i = 0;
            }
            barras.add(pbarra);
        }
        // Clears the old bars first so repeated calls do not accumulate.
        pnlCentro.removeAll();
        for (PainelBarraGrafico b : barras) {
            pnlCentro.add(b);
        }
    }

    public void montaLegenda() {
        pnlInferior.removeAll();

        GridBagConstraints bagConstr = new GridBagConstraints();
        bagConstr.gridx = 0;
        bagConstr.gridwidth = 1;
        bagConstr.weightx = 0.5;
        bagConstr.fill = GridBagConstraints.HORIZONTAL;
        bagConstr.anchor = GridBagConstraints.PAGE_END;

        bagConstr.weighty = 1.0;

        int ilin = 0;
        int i = 0;
        for (SerieGraficoBarras s : series) {
            JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
            p.setBackground(Color.white);
            // Same cycle as montaGrafico, keeping legend colors aligned with the bars.
            String cor = cores[i];
            i++;
            if (i >= cores.length) {
                i = 0;
            }
            JLabel lblImg = new JLabel(new ImageIcon(getClass().getResource(String.format(PATH_IMG_LEGENDA, cor))));
            JLabel lblDesc = new JLabel(s.getDescricao());
            lblDesc.setFont(FONT_LEGENDA);
            p.add(lblImg);
            p.add(lblDesc);

            // Only the first row gets vertical weight, so it absorbs the spare height; with the
            // PAGE_END anchor this pushes all legend rows to the bottom.
            if (ilin == 0) {
                bagConstr.weighty = 1.0;
            } else {
                bagConstr.weighty = 0;
            }

            bagConstr.gridy = ilin;

            ilin++;

            pnlInferior.add(p, bagConstr);
        }
    }

    public void addSerie(SerieGraficoBarras serie) {
        series.add(serie);
    }
}
