/*
 * Card that shows one area's progress: a flag image, a title bar, the percentage in large type and
 * a time stamp line beneath. The setters only store values; atualiza then reads them all and
 * redraws the flag, the texts and the title bar color. Callers therefore set every field first and
 * call atualiza last. The title bar turns gray at exactly 0 percent, and green at 100 percent or
 * more when either vt or totFinal is set. In every other case it is yellow.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.DivulgaUIConstants;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class PainelAcompanhamentoDetalhe extends JPanel {
    
	private static final long serialVersionUID = -140879070248539904L;
	private String bandeira ;
    private String titulo ;
    private String dataHora;
    /**
     * Expressed on a scale of 100: completion is tested as >= 100.0, and the label appends a
     * percent sign.
     */
    private double percentual ;
    private boolean totFinal ;
    private boolean vt; 

    /**
     * Creates new form PainelAcompanhamentoDetalhe
     */
    public PainelAcompanhamentoDetalhe() {
        initComponents();
        
        pnlBandeira.setRepeat(false);
        
        try {
            // Starts with the BR flag and the green bar, so the card is fully drawn before the
            // first atualiza. The format builds /img/bandeira_br.jpg.
            pnlBandeira.setImage(new ImageIcon(getClass().getResource(String.format("/img/bandeira_%s.jpg", "br".toLowerCase()))));
            pnlTitulo.setImage(new ImageIcon(getClass().getResource("/img/linha_verde_3d_1x28.png")));
        } catch (Exception e) {
           e.printStackTrace();
        }
    }
       
    public void atualiza(){
        
        // Looks for /img/bandeira_ followed by the code in lower case and .jpg. If bandeira is
        // null or the resource is missing, the ImageIcon call throws, and the catch keeps the flag
        // already shown, which is at first the BR flag.
        try {
            // tenta usar a bandeira correspondente
            pnlBandeira.setImage(new ImageIcon(getClass().getResource(String.format("/img/bandeira_%s.jpg", bandeira.toLowerCase()))));
        } catch (Exception e) {
            // usa bandeira genérica do brasil
        }

        lblTitulo.setText(titulo);
        lblDataHora.setText(dataHora);
        
        // Two-decimal format from ConsultaUtil followed by a percent sign, so 87.5 is shown with
        // two decimal places.
        lblPercentual.setText(ConsultaUtil.getSimpleDecimalDuasCasasFormat().format(percentual) + " %");

        // The zero check is exact: 0.004 is not zero here and gets the yellow bar, even though two
        // decimals display it as zero.
        if(percentual == 0) {
            pnlTitulo.setImage(new ImageIcon(getClass().getResource("/img/linha_cinza_3d_1x28.png")));
            pnlTitulo.setBorder(BorderFactory.createLineBorder(Color.black, 2));
            lblTitulo.setForeground(Color.white);
            
        } else if (vt && percentual >= 100.0){
            pnlTitulo.setImage(new ImageIcon(getClass().getResource("/img/linha_verde_3d_1x28.png")));
            pnlTitulo.setBorder(BorderFactory.createLineBorder(DivulgaUIConstants.COR_VERDE_BANDEIRA, 2));
            lblTitulo.setForeground(Color.white);
        } else if (totFinal && percentual >= 100.0){
            pnlTitulo.setImage(new ImageIcon(getClass().getResource("/img/linha_verde_3d_1x28.png")));
            pnlTitulo.setBorder(BorderFactory.createLineBorder(DivulgaUIConstants.COR_VERDE_BANDEIRA, 2));
            lblTitulo.setForeground(Color.white);
        } else  {
            pnlTitulo.setImage(new ImageIcon(getClass().getResource("/img/linha_amarela_3d_1x28.png")));
            pnlTitulo.setBorder(BorderFactory.createLineBorder(DivulgaUIConstants.COR_AMARELO_BANDEIRA, 2));
            lblTitulo.setForeground(Color.black);
        }

    }
    
    
    
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        lblDataHora = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        pnlBandeira = new br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.PainelImagem();
        pnlTitulo = new br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.PainelImagem();
        lblTitulo = new javax.swing.JLabel();
        lblPercentual = new javax.swing.JLabel();

        setBackground(DivulgaUIConstants.COR_FUNDO_PADRAO);
        // Minimum and preferred size of 190 by 120 pixels.
        setMinimumSize(new java.awt.Dimension(190, 120));
        setPreferredSize(new java.awt.Dimension(190, 120));
        setLayout(new java.awt.BorderLayout());

        lblDataHora.setBackground(DivulgaUIConstants.COR_LINHA_TABELA_PAR);
        lblDataHora.setFont(DivulgaUIConstants.FONT_CONTEUDO_BOLD);
        lblDataHora.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblDataHora.setText("00/00/0000 00:00:00");
        lblDataHora.setMaximumSize(new java.awt.Dimension(34, 20));
        lblDataHora.setMinimumSize(new java.awt.Dimension(34, 20));
        lblDataHora.setOpaque(true);
        lblDataHora.setPreferredSize(new java.awt.Dimension(34, 20));
        // Time stamp line at the bottom, title row at the top, percentage in the center.
        add(lblDataHora, java.awt.BorderLayout.PAGE_END);

        jPanel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(6, 6, 6, 6));
        jPanel1.setMaximumSize(new java.awt.Dimension(32767, 43));
        jPanel1.setMinimumSize(new java.awt.Dimension(72, 43));
        jPanel1.setOpaque(false);
        jPanel1.setPreferredSize(new java.awt.Dimension(170, 43));
        jPanel1.setLayout(new java.awt.BorderLayout(6, 6));

        pnlBandeira.setBorder(BorderFactory.createLineBorder(DivulgaUIConstants.COR_AZUL_BANDEIRA, 2));
        pnlBandeira.setMaximumSize(new java.awt.Dimension(42, 31));
        pnlBandeira.setMinimumSize(new java.awt.Dimension(42, 31));
        pnlBandeira.setPreferredSize(new java.awt.Dimension(42, 31));

        javax.swing.GroupLayout pnlBandeiraLayout = new javax.swing.GroupLayout(pnlBandeira);
        pnlBandeira.setLayout(pnlBandeiraLayout);
        pnlBandeiraLayout.setHorizontalGroup(
            pnlBandeiraLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 40, Short.MAX_VALUE)
        );
        pnlBandeiraLayout.setVerticalGroup(
            pnlBandeiraLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 29, Short.MAX_VALUE)
        );

        // Flag on the left of the title row, with the title bar filling the rest.
        jPanel1.add(pnlBandeira, java.awt.BorderLayout.WEST);

        pnlTitulo.setBorder(BorderFactory.createLineBorder(DivulgaUIConstants.COR_VERDE_BANDEIRA, 2));
        pnlTitulo.setMaximumSize(new java.awt.Dimension(2147483647, 31));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(15, 31));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(2147483647, 31));
        pnlTitulo.setLayout(new java.awt.BorderLayout());

        lblTitulo.setFont(DivulgaUIConstants.FONT_TITULO);
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        lblTitulo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblTitulo.setText("BR");
        lblTitulo.setMaximumSize(new java.awt.Dimension(2147483647, 31));
        lblTitulo.setMinimumSize(new java.awt.Dimension(15, 31));
        lblTitulo.setPreferredSize(new java.awt.Dimension(2147483647, 31));
        pnlTitulo.add(lblTitulo, java.awt.BorderLayout.CENTER);

        jPanel1.add(pnlTitulo, java.awt.BorderLayout.CENTER);

        add(jPanel1, java.awt.BorderLayout.PAGE_START);

        // Style 1 is bold, at 30 points.
        lblPercentual.setFont(new java.awt.Font("Tahoma", 1, 30));
        lblPercentual.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblPercentual.setText("100,00 %");
        add(lblPercentual, java.awt.BorderLayout.CENTER);

    }//GEN-END:initComponents

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JPanel jPanel1;

    private javax.swing.JLabel lblDataHora;

    private javax.swing.JLabel lblPercentual;

    private javax.swing.JLabel lblTitulo;

    private br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.PainelImagem pnlBandeira;

    private br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.PainelImagem pnlTitulo;
    // End of variables declaration//GEN-END:variables

    /**
     * @return the bandeira
     */
    public String getBandeira() {
        return bandeira;
    }

    /**
     * @param bandeira the bandeira to set
     */
    public void setBandeira(String bandeira) {
        // Only stores the value; nothing is redrawn until atualiza runs.
        this.bandeira = bandeira;
    }

    /**
     * @return the dataHora
     */
    public String getDataHora() {
        return dataHora;
    }

    /**
     * @param dataHora the dataHora to set
     */
    public void setDataHora(String dataHora) {
        this.dataHora = dataHora;
    }

    /**
     * @return the percentual
     */
    public double getPercentual() {
        return percentual;
    }

    /**
     * @param percentual the percentual to set
     */
    public void setPercentual(double percentual) {
        // Takes a primitive double, so a Double passed in by PainelAcompanhamento is unboxed and
        // must not be null.
        this.percentual = percentual;
    }

    /**
     * @return the titulo
     */
    public String getTitulo() {
        return titulo;
    }

    /**
     * @param titulo the titulo to set
     */
    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    /**
     * @return the totFinal
     */
    public boolean isTotFinal() {
        return totFinal;
    }

    /**
     * @param totFinal the totFinal to set
     */
    public void setTotFinal(boolean totFinal) {
        this.totFinal = totFinal;
    }

    /**
     * @return the vt
     */
    public boolean isVt() {
        return vt;
    }

    /**
     * @param vt the vt to set
     */
    public void setVt(boolean vt) {
        this.vt = vt;
    }

}
