/*
 * Monitoring panel that shows one detail card per area code. Each card is created on the first
 * update for its code and cached in painelDetalhes, so later updates refresh the same card. In
 * normal mode, cards go straight into the 6 by 5 center grid. In big-screen mode (modoTelao), the
 * BR card goes to a side panel and the other codes are grouped into pages of up to nine in
 * paginasTelao. aposRenderizar shows page 0 in a 3 by 3 grid, and each proximaPagina call swaps in
 * the next page with a staggered animation until it wraps back to 0. setModoTelao must be called
 * before the first setDetalhe, because the mode is read only when a card is created.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.JPanel;

import org.apache.commons.collections.CollectionUtils;

public class PainelAcompanhamento extends AbstractPainelConsulta {
    

    /**
     * Cards keyed by area code, with one card per code that is reused on every update.
     */
    private Map<String, PainelAcompanhamentoDetalhe> painelDetalhes = new HashMap<String, PainelAcompanhamentoDetalhe>();
    
    private boolean modoTelao = false;
    
    /**
     * Big-screen pages: the key is the page number counting from 0, and the value holds the codes
     * on that page in arrival order. The map stays empty in normal mode.
     */
    private SortedMap<Integer, List<String>> paginasTelao = new TreeMap<Integer, List<String>>();
 
    /**
     * Page currently shown in big-screen mode.
     */
    private Integer paginaAtual = 0 ;
    
    private final int NUM_LINHAS_PNL_CENTRO_TELAO = 3 ;
    private final int NUM_COLUNAS_PNL_CENTRO_TELAO = 3 ;
    
    private javax.swing.JScrollPane jScrollPane1;

    private javax.swing.JPanel pnlCentro;

    private PainelRodape pnlRodape;

    private javax.swing.JPanel pnlTelaoBrasil;

    private PainelTituloFigura pnlTitulo;
    
    /**
     * Creates new form PainelAcompanhamento
     */
    public PainelAcompanhamento() {
        initComponents();
        
    }

    public void setDetalhe(String siglaAbrangencia, String descAbrangencia,
                    String dataHoraTot, Double percentual,
                    boolean totalizacaoFinal) {
        // Same as the six-argument form, with vt false.
        setDetalhe(siglaAbrangencia, descAbrangencia, dataHoraTot, percentual,
                        totalizacaoFinal, false);

    }

    public void setDetalhe(String siglaAbrangencia, String descAbrangencia,
                    String dataHoraTot, Double percentual, boolean totalizacaoFinal, boolean vt) {

        definirPainel(siglaAbrangencia, descAbrangencia, dataHoraTot, percentual, totalizacaoFinal, vt);
     
    }

    
    private void definirPainel( String siglaAbrangencia, String descAbrangencia, String dataHoraTot,
                    Double percentual, boolean totalizacaoFinal, boolean vt) {
        
        PainelAcompanhamentoDetalhe painel = painelDetalhes.get(siglaAbrangencia);

        // A card is placed only the first time its code is seen; later calls with the same code
        // just refresh the existing card's values.
        if (painel == null) {
            painel = new PainelAcompanhamentoDetalhe();
            
            if (modoTelao) {
                definirConfiguracoesModoTelao(siglaAbrangencia, painel);
            } else {
                pnlCentro.add(painel);
            }
            
            painelDetalhes.put(siglaAbrangencia, painel);
        }

        // The values are pushed into the card, and atualiza then redraws its texts and colors from
        // them.
        painel.setBandeira(siglaAbrangencia);
        painel.setTitulo(descAbrangencia);
        painel.setDataHora(dataHoraTot);
        painel.setPercentual(percentual);
        painel.setTotFinal(totalizacaoFinal);
        painel.setVt(vt);
        painel.atualiza();
    }

    private void definirConfiguracoesModoTelao(String siglaAbrangencia,
                    JPanel painel) {
        // The BR card always goes to the west panel and never into a page.
        if (siglaAbrangencia.equals( "BR" )){
            pnlTelaoBrasil.add(painel,BorderLayout.CENTER);
        } else {
            Integer lastkey ;
            List<String> listasigla;
            if (paginasTelao.isEmpty()){
                lastkey = 0;
                listasigla =  new ArrayList<String>();
            } else {
               lastkey = paginasTelao.lastKey();
               listasigla = paginasTelao.get(lastkey);
            }
            // When the last page already holds 9 codes (3 rows times 3 columns), a new page with
            // the next key is started. With 20 codes other than BR, pages 0 and 1 hold nine codes
            // each and page 2 holds two.
            if (listasigla.size() == (NUM_LINHAS_PNL_CENTRO_TELAO * NUM_COLUNAS_PNL_CENTRO_TELAO )){
                lastkey++;
                listasigla = new ArrayList<String>();
            } 
                listasigla.add(siglaAbrangencia);
                // Putting the same list back under the same key changes nothing, and when a page
                // has just been started this stores its new list.
                paginasTelao.put(lastkey, listasigla);

        }
        
    }
    
    public void iniciaPaginas(){
        if (modoTelao) {
            // The 3 by 3 grid replaces the 6 by 5 one, so a page of nine fills the grid exactly.
            pnlCentro.setLayout(new java.awt.GridLayout(NUM_LINHAS_PNL_CENTRO_TELAO, NUM_COLUNAS_PNL_CENTRO_TELAO, 8, 8));
        }
        paginaAtual = 0;
        List<String> elementos = paginasTelao.get( paginaAtual );
        
        // In normal mode no pages exist, so the method stops here.
        if (CollectionUtils.isEmpty( elementos )){
            return;
        }
        
        for (String s : elementos) {
          pnlCentro.add( obterPainelDetalhe( s ) );
        }
        
        pnlCentro.updateUI();
        
    }
    
    public boolean proximaPagina() {

        // On the last page, or when there are no pages at all, the index resets to 0 and false is
        // returned without changing the screen. With three pages, 0 goes to 1, 1 goes to 2, and
        // from 2 the index resets.
        if (paginaAtual >= paginasTelao.size() -1 ){
            paginaAtual = 0;
            return false;
        }
        try {
            paginaAtual++;

            try {
                List<String> elementos = paginasTelao.get( paginaAtual );

                // limpa a tela --------------------//
                while (pnlCentro.getComponentCount() > 0) {
                    pnlCentro.remove( 0 );
                    pnlCentro.repaint();
                    // Each step waits 200 ms. Clearing and refilling a full page of nine cards
                    // blocks the calling thread for about 3.6 seconds.
                    if (paginaAtual > 0 ) Thread.sleep( 200 );
                }
                // adiciona placeholders -----------//
                for (int i = 0; i < elementos.size(); i++) {
                     JPanel pnlBranco = new JPanel();
                     pnlBranco.setBackground( Color.white );
                     pnlCentro.add( pnlBranco );
                }
                
                int i = 0 ;
                for (String s  : elementos) {
                    if (pnlCentro.getComponentCount() > 0  ){
                        // Replaces the white placeholder at position i with the real card, which
                        // keeps the grid order equal to the page order.
                        pnlCentro.remove( i ) ;
                    } 
                    pnlCentro.add( obterPainelDetalhe( s ) , i ) ;
                    pnlCentro.updateUI();
                    Thread.sleep( 200 );
                    i = i + 1;
                }
                
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return true ;

    }
    
    public JPanel obterPainelDetalhe(String chave) {
        // Returns null for a code that has never received setDetalhe.
        return painelDetalhes.get( chave );
    }

    public boolean isModoTelao() {
        return modoTelao;
    }

    public void setModoTelao( boolean modoTelao ) {
        this.modoTelao = modoTelao;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        pnlTelaoBrasil = new javax.swing.JPanel();
        pnlTitulo = new PainelTituloFigura();
        pnlRodape = new PainelRodape();
        jScrollPane1 = new javax.swing.JScrollPane();
        pnlCentro = new javax.swing.JPanel();

        setLayout(new java.awt.BorderLayout());

        pnlTelaoBrasil.setLayout(new java.awt.BorderLayout());

        add(pnlTelaoBrasil, java.awt.BorderLayout.WEST);

        add(pnlTitulo, java.awt.BorderLayout.NORTH);

        add(pnlRodape, java.awt.BorderLayout.SOUTH);

        pnlCentro.setBackground(new java.awt.Color(255, 255, 255));
        pnlCentro.setBorder(javax.swing.BorderFactory.createEmptyBorder(8, 8, 8, 8));
        // Normal-mode grid: 6 rows by 5 columns with 8-pixel gaps.
        pnlCentro.setLayout(new java.awt.GridLayout(6, 5, 8, 8));
        jScrollPane1.setViewportView(pnlCentro);

        add(jScrollPane1, java.awt.BorderLayout.CENTER);

    }//GEN-END:initComponents

    /**
     * @return the pnlRodape
     */
    public PainelRodape getPnlRodape() {
        return pnlRodape;
    }
    /**
     * @return the pnlTitulo
     */
    public PainelTituloFigura getPnlTitulo() {
        return pnlTitulo;
    }
    public void aposRenderizar() {
        // Shows the first big-screen page once the panel has been rendered.
        iniciaPaginas();
        
    }    
    
    @Override
    public PdfBuilder criaPdfBuilder() {
        throw new UnsupportedOperationException("Não é possível gerar PDF para essa consulta");
    }

    @Override
    public CsvBuilder criaCsvBuilder() {
        // não é possível gerar Csv para essa consulta
        return null;
    }

}
