/*
 * Lets the user enter a user and key pair and have it checked, then shows a confirmation card in
 * place of the entry form. The panel uses a CardLayout with two cards: "insere" holds the user
 * field, the key field and a Validar button, and "valida" holds an icon, a message and an Alterar
 * chave button. The chaveValida flag decides which card shows. iniciarPainel seeds the flag from
 * the caller, validaChave sets it to true only when the controller accepts the pair, and
 * alteraChave resets it to false. Each of these calls mostraPainelChave right after changing the
 * flag, so the card and the flag stay in step.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorConfiguracao;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorNotificacao;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.ControleException;

import java.awt.CardLayout;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class PainelConfigChave extends JPanel {

    private static final long serialVersionUID = -4684895116737883463L;
    /**
     * Injected through setControladorConfiguracao. It is used only by validaChave, so it must be
     * set before the user presses Validar.
     */
    private ControladorConfiguracao controladorConfiguracao;
    /**
     * Starts false, which matches the "insere" card that CardLayout shows first because that card
     * is added first.
     */
    private boolean chaveValida = false;
    private JButton btnAlterarChave;
    private JButton btnValida;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JTextField jTextFieldChave;
    private JTextField jTextFieldUsuario;
    private JPanel pnlChaveValida;
    private JPanel pnlInsereChave;

    /** Creates new form PainelConfigChave */
    public PainelConfigChave() {
        initComponents();
    }

    /**
     * Lets the caller force either state from outside. Passing false also clears both text fields
     * through mostraPainelChave.
     */
    public void iniciarPainel(final boolean permissaoTSE) {
        chaveValida = permissaoTSE;
        mostraPainelChave();
    }

    /**
     * The cast relies on initComponents having installed a CardLayout on this panel; any other
     * layout would make it throw ClassCastException. The card names must match the constraints
     * used when the cards are added.
     */
    private void mostraPainelChave() {
        if (chaveValida == true) {
            final CardLayout cl = (CardLayout) getLayout();
            cl.show(this, "valida");
        } else {
            final CardLayout cl = (CardLayout) getLayout();
            cl.show(this, "insere");
            // The fields are cleared on every switch to the entry card, so returning through
            // alteraChave never shows the previous pair. Focus then goes to the user field, the
            // first one to fill in.
            jTextFieldChave.setText("");
            jTextFieldUsuario.setText("");
            jTextFieldUsuario.requestFocus();
        }
    }

    /**
     * Both inputs are trimmed before the check, so " abc " and "abc" are treated as the same user.
     * Empty fields are still passed to the controller; this method does no length check of its
     * own.
     */
    private void validaChave() {
        final String usuario = jTextFieldUsuario.getText().trim();
        final String chave = jTextFieldChave.getText().trim();

        boolean chaveValidaTemp;
        try {
            chaveValidaTemp = controladorConfiguracao.validarChave(usuario,
                    chave);
        } catch (final ControleException ex) {
            ControladorNotificacao.reportarErro(ex);
            return;
        }
        // On acceptance the flag is set before mostraPainelChave runs, because that method reads
        // the flag to pick the card. On rejection the flag is left untouched and the fields keep
        // their text, and focus moves to the key field so only the key needs retyping.
        if (chaveValidaTemp) {
            chaveValida = true;
            mostraPainelChave();
        } else {
            ControladorNotificacao
                    .reportarAviso("O par usuário/chave é inválido");
            jTextFieldChave.requestFocus();
        }
    }

    /**
     * Only the flag is reset here; clearing the fields and refocusing happen in mostraPainelChave.
     */
    private void alteraChave() {
        chaveValida = false;
        mostraPainelChave();
    }

    /**
     * Reports the last state set by iniciarPainel, validaChave or alteraChave.
     */
    public boolean isChaveValida() {
        return chaveValida;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // Builds both cards and adds them in a fixed order. Because "insere" is added first, it is
        // the card visible before any call to iniciarPainel.
        pnlInsereChave = new JPanel();
        jLabel1 = new JLabel();
        btnValida = new JButton();
        jTextFieldUsuario = new JTextField();
        jLabel4 = new JLabel();
        jTextFieldChave = new JTextField();
        pnlChaveValida = new JPanel();
        btnAlterarChave = new JButton();
        jLabel3 = new JLabel();
        jLabel2 = new JLabel();

        // The panel's own layout must be a CardLayout, since mostraPainelChave casts getLayout to
        // that type.
        setLayout(new java.awt.CardLayout());

        jLabel1.setText("Usuário:");

        btnValida.setText("Validar");
        // Each button listener only delegates to a private handler, which in turn calls the logic
        // method.
        btnValida.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                btnValidaActionPerformed(evt);
            }
        });

        jLabel4.setText("Chave:");

        final GroupLayout pnlInsereChaveLayout = new GroupLayout(
                pnlInsereChave);
        pnlInsereChave.setLayout(pnlInsereChaveLayout);
        // Lays out the labels, both fields and the button as one left-aligned column. Each field
        // has a preferred width of 380 and can stretch up to Short.MAX_VALUE.
        pnlInsereChaveLayout
                .setHorizontalGroup(pnlInsereChaveLayout
                        .createParallelGroup(Alignment.LEADING)
                        .addGroup(
                                pnlInsereChaveLayout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(
                                                pnlInsereChaveLayout
                                                        .createParallelGroup(
                                                                Alignment.LEADING)
                                                        .addComponent(jLabel1)
                                                        .addComponent(jLabel4)
                                                        .addComponent(
                                                                jTextFieldUsuario,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                380,
                                                                Short.MAX_VALUE)
                                                        .addComponent(
                                                                jTextFieldChave,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                380,
                                                                Short.MAX_VALUE)
                                                        .addComponent(btnValida))
                                        .addContainerGap()));
        // Stacks the controls top to bottom with an 18-pixel gap before the button. The trailing
        // gap has a minimum of 179 and can grow, which keeps the form at the top of the panel.
        pnlInsereChaveLayout
                .setVerticalGroup(pnlInsereChaveLayout
                        .createParallelGroup(Alignment.LEADING)
                        .addGroup(
                                pnlInsereChaveLayout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .addComponent(jLabel1)
                                        .addPreferredGap(
                                                LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jTextFieldUsuario,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(
                                                LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(jLabel4)
                                        .addPreferredGap(
                                                LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jTextFieldChave,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addGap(18, 18, 18)
                                        .addComponent(btnValida)
                                        .addContainerGap(179, Short.MAX_VALUE)));

        add(pnlInsereChave, "insere");

        btnAlterarChave.setText("Alterar chave");
        btnAlterarChave.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                btnAlterarChaveActionPerformed(evt);
            }
        });

        // Style 1 is Font.BOLD, so the message shows in bold at size 14.
        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 14));
        jLabel3.setText("Chave válida.");

        // The icon is loaded from the classpath root through this class's loader.
        jLabel2.setIcon(new javax.swing.ImageIcon(this.getClass()
                .getResource("/img/chave_valida.png")));
        // Setting the minimum, maximum and preferred sizes all to 128×128 keeps the icon area
        // fixed when the layout resizes.
        jLabel2.setMaximumSize(new java.awt.Dimension(128, 128));
        jLabel2.setMinimumSize(new java.awt.Dimension(128, 128));
        jLabel2.setPreferredSize(new java.awt.Dimension(128, 128));

        final GroupLayout pnlChaveValidaLayout = new GroupLayout(
                pnlChaveValida);
        pnlChaveValida.setLayout(pnlChaveValidaLayout);
        // Puts the icon on the left and a column on the right holding the message, which has a
        // preferred width of 252 followed by a 14-pixel gap, above the Alterar chave button.
        pnlChaveValidaLayout
                .setHorizontalGroup(pnlChaveValidaLayout
                        .createParallelGroup(Alignment.LEADING)
                        .addGroup(
                                pnlChaveValidaLayout
                                        .createSequentialGroup()
                                        .addComponent(jLabel2,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(
                                                LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(
                                                pnlChaveValidaLayout
                                                        .createParallelGroup(
                                                                Alignment.LEADING)
                                                        .addGroup(
                                                                pnlChaveValidaLayout
                                                                        .createSequentialGroup()
                                                                        .addComponent(
                                                                                jLabel3,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                252,
                                                                                Short.MAX_VALUE)
                                                                        .addGap(14,
                                                                                14,
                                                                                14))
                                                        .addGroup(
                                                                pnlChaveValidaLayout
                                                                        .createSequentialGroup()
                                                                        .addComponent(
                                                                                btnAlterarChave)
                                                                        .addContainerGap()))));
        // Aligns the icon and the message column at the top. The trailing gap has a minimum of 194
        // and can grow, so both stay at the top of the panel.
        pnlChaveValidaLayout
                .setVerticalGroup(pnlChaveValidaLayout
                        .createParallelGroup(Alignment.LEADING)
                        .addGroup(
                                pnlChaveValidaLayout
                                        .createSequentialGroup()
                                        .addGroup(
                                                pnlChaveValidaLayout
                                                        .createParallelGroup(
                                                                Alignment.LEADING)
                                                        .addGroup(
                                                                pnlChaveValidaLayout
                                                                        .createSequentialGroup()
                                                                        .addContainerGap()
                                                                        .addComponent(
                                                                                jLabel3)
                                                                        .addPreferredGap(
                                                                                LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(
                                                                                btnAlterarChave))
                                                        .addComponent(jLabel2,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE))
                                        .addContainerGap(194, Short.MAX_VALUE)));

        add(pnlChaveValida, "valida");
    }

    private void btnValidaActionPerformed(
            final java.awt.event.ActionEvent evt) {
        validaChave();
    }

    private void btnAlterarChaveActionPerformed(
            final java.awt.event.ActionEvent evt) {
        alteraChave();
    }

    public ControladorConfiguracao getControladorConfiguracao() {
        return controladorConfiguracao;
    }

    public void setControladorConfiguracao(
            final ControladorConfiguracao controladorConfiguracao) {
        this.controladorConfiguracao = controladorConfiguracao;
    }
}
