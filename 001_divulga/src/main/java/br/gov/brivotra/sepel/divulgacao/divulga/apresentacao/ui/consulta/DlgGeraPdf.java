/*
 * Modal dialog that asks how a query's PDF should be delivered: viewed, printed or saved to a
 * file. Each time the dialog is shown, its result is reset to cancel. Pressing Ok stores the
 * chosen option in opcao and a target File in arquivoSalvar, then hides the dialog. A caller
 * therefore shows it, waits for the modal call to return, and then reads getOpcao and
 * getArquivoSalvar. Saving asks for a path through a save file chooser, while viewing and printing
 * get a fresh temporary file, and the print option is offered only when Executable reports neither
 * Linux nor Mac.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta;

import com.lowagie.tools.Executable;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import javax.swing.UIManager;

public class DlgGeraPdf extends javax.swing.JDialog {

    private static final long   serialVersionUID = -1413155451527118300L;

    /**
     * Option codes returned by getOpcao: cancel 0, view 1, print 2, save 3.
     */
    public static int           OPCAO_CANCELA    = 0;

    public static int           OPCAO_VISUALIZA  = 1;

    public static int           OPCAO_IMPRIME    = 2;

    public static int           OPCAO_SALVA      = 3;

    /**
     * Result of the last showing. It stays OPCAO_CANCELA unless Ok completes, so closing the
     * window or pressing Cancelar reports cancel.
     */
    private int                 opcao            = OPCAO_CANCELA;

    /**
     * Target file: the file the user picked for save, or a new temporary file for view and print.
     * It is null after a cancel.
     */
    private File                arquivoSalvar;

    private javax.swing.JButton btnCancela;

    private javax.swing.JButton btnOk;

    private javax.swing.ButtonGroup        btngrpOpcaoArquivo;

    private javax.swing.JFileChooser       flchsSalva;

    private javax.swing.JPanel             jPanel1;

    private javax.swing.JPanel             jPanel2;

    private javax.swing.JRadioButton       rdbtnImprimir;

    private javax.swing.JRadioButton       rdbtnSalvar;

    private javax.swing.JRadioButton       rdbtnVisualizar;

    /**
     * Creates new form DlgGeraPdf
     */
    public DlgGeraPdf(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        try {
            // Any failure to switch to the platform look and feel is ignored, and the current one
            // is kept.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception ex) {
        }
        // Enter triggers Ok, because Ok is the root pane's default button and Cancelar is marked
        // not default-capable.
        getRootPane().setDefaultButton(btnOk);

        flchsSalva.removeChoosableFileFilter(flchsSalva.getChoosableFileFilters()[0]);
        flchsSalva.setLocale(new Locale("pt", "BR"));

        // In JFileChooser each addChoosableFileFilter call also makes the added filter current, so
        // the PDF filter added last is the one selected when the chooser opens.
        flchsSalva.addChoosableFileFilter(new javax.swing.filechooser.FileFilter() {

            public boolean accept(File f) {
                return true;
            }

            public String getDescription() {
                return "Todos arquivos";
            }

        });

        flchsSalva.addChoosableFileFilter(new javax.swing.filechooser.FileFilter() {

            public boolean accept(File f) {
                // Accepts names ending in .pdf in any letter case, plus anything that is not a
                // regular file, such as directories, so the user can still move between folders.
                return f != null && f.getName().toUpperCase().endsWith(".PDF") || !f.isFile();
            }

            public String getDescription() {
                return "Arquivos PDF";
            }
        });

    }

    @Override
    public void setVisible(boolean visible) {
        // The reset happens only on show, not on hide, so the values set by Ok survive the hide
        // that hands control back to the caller. The radio selection is not reset, so the last
        // choice stays selected the next time.
        if (visible) {
            opcao = OPCAO_CANCELA;
            arquivoSalvar = null;
        }
        super.setVisible(visible);
    }

    public int getOpcao() {
        return opcao;
    }

    public File getArquivoSalvar() {
        return arquivoSalvar;
    }

    private void initComponents() {
        flchsSalva = new javax.swing.JFileChooser();
        btngrpOpcaoArquivo = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        rdbtnVisualizar = new javax.swing.JRadioButton();
        rdbtnImprimir = new javax.swing.JRadioButton();
        rdbtnSalvar = new javax.swing.JRadioButton();
        jPanel2 = new javax.swing.JPanel();
        btnOk = new javax.swing.JButton();
        btnCancela = new javax.swing.JButton();

        flchsSalva.setDialogTitle("Salvar arquivo PDF");
        flchsSalva.setDialogType(javax.swing.JFileChooser.SAVE_DIALOG);

        setTitle("Gerar PDF da consulta");
        setModal(true);

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Selecione uma opção"));

        btngrpOpcaoArquivo.add(rdbtnVisualizar);
        // View is the initial choice.
        rdbtnVisualizar.setSelected(true);
        rdbtnVisualizar.setText("Visualizar");

        // On Linux and Mac the print button is neither grouped nor laid out. It never appears and
        // cannot be selected, so OPCAO_IMPRIME is never produced there.
        if (!Executable.isLinux() && !Executable.isMac()) {
            btngrpOpcaoArquivo.add(rdbtnImprimir);
        }
        rdbtnImprimir.setText("Imprimir");

        btngrpOpcaoArquivo.add(rdbtnSalvar);
        rdbtnSalvar.setText("Salvar");

        if (!Executable.isLinux() && !Executable.isMac()) {
            adicionaGrupoRadiosButtons(true);
        } else {
            adicionaGrupoRadiosButtons(false);
        }

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        btnOk.setText("     Ok     ");
        btnOk.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });
        jPanel2.add(btnOk);

        btnCancela.setText("Cancelar");
        btnCancela.setDefaultCapable(false);
        btnCancela.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelaActionPerformed(evt);
            }
        });
        jPanel2.add(btnCancela);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        pack();
    }

    /**
     * Builds a GroupLayout that stacks the radio buttons vertically with 18-pixel gaps. With
     * mostrarImprimir false, the print button is left out of both axes and is not shown.
     */
    private void adicionaGrupoRadiosButtons(boolean mostrarImprimir) {
        if (mostrarImprimir) {

            javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
            jPanel1.setLayout(jPanel1Layout);
            jPanel1Layout.setHorizontalGroup(
                    jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(
                                    jPanel1Layout
                                            .createSequentialGroup()
                                            .addGroup(
                                                    jPanel1Layout
                                                            .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                            .addGroup(
                                                                    jPanel1Layout.createSequentialGroup().addContainerGap()
                                                                            .addComponent(rdbtnVisualizar))
                                                            .addGroup(
                                                                    jPanel1Layout.createSequentialGroup().addContainerGap()
                                                                            .addComponent(rdbtnImprimir))
                                                            .addGroup(
                                                                    jPanel1Layout.createSequentialGroup().addContainerGap()
                                                                            .addComponent(rdbtnSalvar)))
                                            .addContainerGap(216, Short.MAX_VALUE)));
            jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                    jPanel1Layout.createSequentialGroup().addContainerGap().addComponent(rdbtnVisualizar).addGap(18, 18, 18)
                            .addComponent(rdbtnImprimir).addGap(18, 18, 18).addComponent(rdbtnSalvar).addContainerGap(24, Short.MAX_VALUE)));
        } else {
            javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
            jPanel1.setLayout(jPanel1Layout);
            jPanel1Layout.setHorizontalGroup(
                    jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(
                                    jPanel1Layout
                                            .createSequentialGroup()
                                            .addGroup(
                                                    jPanel1Layout
                                                            .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                            .addGroup(
                                                                    jPanel1Layout.createSequentialGroup().addContainerGap()
                                                                            .addComponent(rdbtnVisualizar))
                                                            .addGroup(
                                                                    jPanel1Layout.createSequentialGroup().addContainerGap()
                                                                            .addComponent(rdbtnSalvar)))
                                            .addContainerGap(216, Short.MAX_VALUE)));
            jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                    jPanel1Layout.createSequentialGroup().addContainerGap().addComponent(rdbtnVisualizar).addGap(18, 18, 18)
                            .addComponent(rdbtnSalvar).addContainerGap(24, Short.MAX_VALUE)));

        }
    }

    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {
        if (rdbtnSalvar.isSelected()) {
            // If the chooser is cancelled or returns no file, the method returns early. The dialog
            // stays open and opcao is unchanged, so the user can choose again.
            if (flchsSalva.showSaveDialog(null) != javax.swing.JFileChooser.APPROVE_OPTION
                    || flchsSalva.getSelectedFile() == null) {
                return;
            }
            arquivoSalvar = flchsSalva.getSelectedFile();
            // Appends .pdf only when the name has no dot at all: relatorio becomes relatorio.pdf,
            // while rel.v1 or rel.txt are kept as typed.
            if (!arquivoSalvar.getName().contains(".")) {
                arquivoSalvar = new File(arquivoSalvar.getPath() + ".pdf");
            }
            opcao = OPCAO_SALVA;
        } else {
            try {
                // View and print also get a file to write to: a fresh temporary file in the system
                // temp directory, with prefix divulga and suffix consulta_pdf. If creating it
                // fails, the dialog stays open with no option recorded.
                arquivoSalvar = File.createTempFile("divulga", "consulta_pdf");
            } catch (IOException e) {
                return;
            }
            // Print is reachable only where the print button was laid out; otherwise this falls
            // through to view.
            if (rdbtnImprimir.isSelected()) {
                opcao = OPCAO_IMPRIME;
            } else {
                opcao = OPCAO_VISUALIZA;
            }
        }
        // Hiding a modal dialog returns control to the code that showed it.
        setVisible(false);
    }

    private void btnCancelaActionPerformed(java.awt.event.ActionEvent evt) {
        // Leaves opcao at OPCAO_CANCELA, as set by the last setVisible(true).
        setVisible(false);
    }

}
