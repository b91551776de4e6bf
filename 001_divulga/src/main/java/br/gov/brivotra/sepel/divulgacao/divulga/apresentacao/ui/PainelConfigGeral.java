/*
 * Shows general settings in two titled boxes: one for clearing the data-file cache, and one that
 * offers to list elections with pending files. The second box is shown only if, at construction
 * time, the map read from the AplicacaoConsultaImpl singleton is non-null and non-empty. Its
 * visibility is not recomputed afterwards. Cache clearing asks for confirmation, delegates to the
 * controller and then reports either an error or a success message. The second box's button opens
 * a modal dialog parented on the controller's main window. Both handlers use the controller field,
 * so setControladorConfiguracao must be called before either button is pressed.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import br.gov.brivotra.sepel.divulgacao.divulga.aplicacao.AplicacaoConsultaImpl;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorConfiguracao;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorNotificacao;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.ControleException;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicao;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class PainelConfigGeral extends JPanel {

    private static final long serialVersionUID = -8476630230062716069L;
    /**
     * Injected through the setter and used only by the two button handlers.
     */
    private ControladorConfiguracao controladorConfiguracao;
    private JButton btnLimpaCache;
    private JPanel jPanelLimparCache;
    private JPanel jPanelEleicoesArquivosPendentes;
    private JButton btnVisualizarProblemas;

    /** Creates new form PainelConfigGeral */
    public PainelConfigGeral() {
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        jPanelLimparCache = new JPanel();
        btnLimpaCache = new JButton();
        jPanelLimparCache.setBorder(BorderFactory.createTitledBorder("Cache de arquivos de dados"));

        btnLimpaCache.setText("Limpar cache");
        btnLimpaCache.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                btnLimpaCacheActionPerformed(evt);
            }
        });

        final GroupLayout jPanelLimparCacheLayout = new GroupLayout(
                jPanelLimparCache);
        jPanelLimparCache.setLayout(jPanelLimparCacheLayout);
        // The 259-pixel minimum gap after the button keeps it at the left of the cache box.
        jPanelLimparCacheLayout.setHorizontalGroup(jPanelLimparCacheLayout
                .createParallelGroup(Alignment.LEADING).addGroup(
                        jPanelLimparCacheLayout.createSequentialGroup()
                                .addContainerGap().addComponent(btnLimpaCache)
                                .addContainerGap(259, Short.MAX_VALUE)));
        jPanelLimparCacheLayout.setVerticalGroup(jPanelLimparCacheLayout
                .createParallelGroup(Alignment.LEADING).addComponent(
                        btnLimpaCache));

        // The visibility is fixed once here from the application's election data. Elections that
        // gain or lose missing files later do not show or hide this box.
        jPanelEleicoesArquivosPendentes = new JPanel();
        jPanelEleicoesArquivosPendentes.setVisible(visibilidadePanelEleicoesArquivosPendentes());
        jPanelEleicoesArquivosPendentes.setBorder(BorderFactory.createTitledBorder("Existem eleições com arquivos pendentes"));

        // The pending-elections box has a fixed width of 437 plus a 10-pixel gap, while the cache
        // box starts at 447 and can stretch.
        final GroupLayout layout = new GroupLayout(this);
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
                .addGroup(
                        layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(
                                        layout.createParallelGroup(
                                                Alignment.LEADING)
                                                .addGroup(
                                                        layout.createSequentialGroup()
                                                                .addComponent(
                                                                        jPanelEleicoesArquivosPendentes,
                                                                        GroupLayout.PREFERRED_SIZE,
                                                                        437,
                                                                        GroupLayout.PREFERRED_SIZE)
                                                                .addGap(10))
                                                .addComponent(
                                                        jPanelLimparCache,
                                                        GroupLayout.DEFAULT_SIZE,
                                                        447, Short.MAX_VALUE))));
        // The pending-elections box has a fixed height of 47. The trailing gap has a minimum of
        // 190 and can grow, which keeps both boxes at the top.
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
                .addGroup(
                        layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jPanelLimparCache,
                                        GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(
                                        LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jPanelEleicoesArquivosPendentes,
                                        GroupLayout.PREFERRED_SIZE, 47,
                                        GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(190, Short.MAX_VALUE)));
        
        btnVisualizarProblemas = new JButton("Visualizar eleições");
        btnVisualizarProblemas.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
        		btnVisualizarProblemasActionPerformed(e);
        	}
        });
        // A GroupLayout only works on the container it was built for, so this one must be
        // installed on jPanelEleicoesArquivosPendentes and not on any other panel.
        GroupLayout gl_panel = new GroupLayout(jPanelEleicoesArquivosPendentes);
        gl_panel.setHorizontalGroup(
        	gl_panel.createParallelGroup(Alignment.LEADING)
        		.addGroup(gl_panel.createSequentialGroup()
        			.addContainerGap()
        			.addComponent(btnVisualizarProblemas)
        			.addContainerGap(326, Short.MAX_VALUE))
        );
        gl_panel.setVerticalGroup(
        	gl_panel.createParallelGroup(Alignment.LEADING)
        		.addGroup(gl_panel.createSequentialGroup()
        			.addComponent(btnVisualizarProblemas)
        			.addContainerGap(14, Short.MAX_VALUE))
        );
        jPanelEleicoesArquivosPendentes.setLayout(gl_panel);
        setLayout(layout);
    }
    
    /**
     * Returns true only when the map is both non-null and non-empty, so both a null map and an
     * empty map hide the box. The map relates each election to a set of strings.
     */
    private boolean visibilidadePanelEleicoesArquivosPendentes(){
    	Map<Eleicao, Set<String>> mapaEleicoesArquivosInexistentes = 
    			AplicacaoConsultaImpl
				.getInstance()
				.getOTDEleicoes()
				.getMapaEleicoesArquivosInexistentes();
    	
    	return mapaEleicoesArquivosInexistentes == null || mapaEleicoesArquivosInexistentes.isEmpty() ? false : true;
    }

    private void btnLimpaCacheActionPerformed(
            final java.awt.event.ActionEvent evt) {
        limpaCache();
    }

    private void btnVisualizarProblemasActionPerformed(
            final java.awt.event.ActionEvent evt) {
    	// The dialog is modal, so setVisible below blocks until the user closes it. Its owner
    	// comes from the controller, which therefore must already be set.
    	JDialogEleicoesArquivosPendentes jDialogEleicoesArquivosPendentes = new JDialogEleicoesArquivosPendentes(controladorConfiguracao.getTelaPrincipal(), true);
        
    	// A null argument to setLocationRelativeTo centres the dialog on the screen instead of on
    	// its owner.
    	jDialogEleicoesArquivosPendentes.setLocationRelativeTo(null);
    	jDialogEleicoesArquivosPendentes.setVisible(true);
    }

    /**
     * Only a YES answer proceeds; answering NO or closing the dialog does nothing. When the
     * controller fails, the error is reported and the return skips the success message.
     */
    private void limpaCache() {
        if (JOptionPane.showConfirmDialog(null, "Confirma a limpeza do cache?",
                "Atenção", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            try {
                controladorConfiguracao.limparCacheArquivosDados();
            } catch (final ControleException ex) {
                ControladorNotificacao.reportarErro(ex);
                return;
            }
            ControladorNotificacao
                    .reportarInformacao("Limpeza do cache executada.");
        }
    }

    public ControladorConfiguracao getControladorConfiguracao() {
        return controladorConfiguracao;
    }

    public void setControladorConfiguracao(
            final ControladorConfiguracao controladorConfiguracao) {
        this.controladorConfiguracao = controladorConfiguracao;
    }
}
