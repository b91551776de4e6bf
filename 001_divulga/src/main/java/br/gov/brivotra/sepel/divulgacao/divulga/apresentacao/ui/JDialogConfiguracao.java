/*
 * Lets the user view and change the Divulga configuration in four tabs, and applies the changes
 * when OK is pressed. The constructor only builds the components, so iniciarInterfaceConfiguracao
 * must be called next: it fills the key panel, the proxy fields, the regional-provider options and
 * the shared provider panel, then shows the dialog. On OK, btnOkActionPerformed reads the proxy
 * fields into a Proxy and stores the regional-provider choice through AplicacaoConsultaImpl. It
 * then passes the key validity, the proxy flag and the Proxy to ControladorConfiguracao. Any
 * failure is reported and leaves the dialog open with its values.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import br.gov.brivotra.sepel.divulgacao.divulga.aplicacao.AplicacaoConsultaImpl;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorConfiguracao;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorNotificacao;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.ControleException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.UFDominio;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.Proxy;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor.Provedor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Janela de configuração do Divulga: abas "Geral", "Chave", "Proxy" e "Provedores". O botão "OK"
 * aplica as configurações através do {@link ControladorConfiguracao}.
 */
public class JDialogConfiguracao extends JDialog {

	private static final long serialVersionUID = 3868390472718916020L;

	private ControladorConfiguracao controladorConfiguracao;
	private PainelConfigGeral painelConfigGeral;
	private PainelConfigChave painelConfigChave;
	private JCheckBox chkUsarProxy;
	private JTextField txtEndereco;
	private JTextField txtPorta;
	private JTextField txtUsuario;
	private JPasswordField txtSenha;
	private JCheckBox chkProvedoresTRE;
	private JComboBox cmbUFProvedoresTRE;

	/**
	 * The controller is stored before initComponents because initComponents hands it to the
	 * general and key panels; reversing these two lines would give them null.
	 */
	public JDialogConfiguracao(JFrame owner, boolean modal, ControladorConfiguracao controladorConfiguracao) {
		super(owner, modal);
		this.controladorConfiguracao = controladorConfiguracao;
		initComponents();
	}

	/**
	 * Preenche a interface com as configurações atuais e exibe a janela.
	 */
	public void iniciarInterfaceConfiguracao(List<Provedor> provedoresLocais, boolean permissaoTSE, boolean usaProxy,
			Proxy proxy, boolean hasProvedoresTRE, String ufProvedoresTRE) throws ControleException {
		// The key tab gets only the permission flag; the other tabs are filled from the remaining
		// arguments below.
		painelConfigChave.iniciarPainel(permissaoTSE);

		chkUsarProxy.setSelected(usaProxy);
		if (proxy != null) {
			txtEndereco.setText(proxy.getEndereco());
			// A port of 0 is shown as an empty field, and btnOkActionPerformed turns an empty
			// field back into 0, so the value survives a round trip.
			txtPorta.setText(proxy.getPorta() == 0 ? "" : String.valueOf(proxy.getPorta()));
			txtUsuario.setText(proxy.getUsuario());
			txtSenha.setText(proxy.getSenha());
		}
		// setSelected does not fire the checkbox's ActionListener, so the enabled state of the
		// proxy fields must be synced here by hand.
		habilitarCamposProxy();

		chkProvedoresTRE.setSelected(hasProvedoresTRE);
		if (ufProvedoresTRE != null) {
			// Selection relies on a freshly built UFDominio being equal to one of the items
			// created from getUFsDominioReais; an unmatched value leaves the combo's current
			// selection in place.
			cmbUFProvedoresTRE.setSelectedItem(new UFDominio(ufProvedoresTRE));
		}
		// Kept in step by hand for the same reason as the proxy fields: a programmatic setSelected
		// does not notify the checkbox listener.
		cmbUFProvedoresTRE.setEnabled(hasProvedoresTRE);

		// The shared provider panel is reloaded on every opening, so its combo and table reflect
		// the provider in use at that moment.
		PainelConfigProvedores.getInstance().carregarProvedores();

		// pack runs before centring so the final size is known; if the dialog is modal, setVisible
		// blocks until it is disposed.
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	/**
	 * Only the enabled state changes; disabled fields keep their text, and btnOkActionPerformed
	 * still reads them into the Proxy.
	 */
	private void habilitarCamposProxy() {
		boolean usaProxy = chkUsarProxy.isSelected();
		txtEndereco.setEnabled(usaProxy);
		txtPorta.setEnabled(usaProxy);
		txtUsuario.setEnabled(usaProxy);
		txtSenha.setEnabled(usaProxy);
	}

	private void btnOkActionPerformed() {
		Proxy proxy = new Proxy();
		proxy.setEndereco(txtEndereco.getText().trim());
		proxy.setUsuario(txtUsuario.getText().trim());
		// getPassword returns a char array, which is copied into a String because Proxy stores the
		// password as a String.
		proxy.setSenha(new String(txtSenha.getPassword()));
		try {
			String porta = txtPorta.getText().trim();
			// Surrounding blanks are trimmed first, so " 8080 " becomes 8080 and an empty field
			// becomes 0. Text such as "80a" shows a warning and returns before anything is stored.
			proxy.setPorta(porta.length() == 0 ? 0 : Integer.parseInt(porta));
		} catch (NumberFormatException e) {
			ControladorNotificacao.reportarAviso("A porta do proxy deve ser um número.");
			return;
		}

		try {
			try {
				// The regional-provider settings are written before aplicarConfiguracoes runs. If
				// that later step fails, these two values stay stored. The UF is saved even when
				// the checkbox is cleared.
				AplicacaoConsultaImpl.getInstance().gravarHasProvedoresTRE(chkProvedoresTRE.isSelected());
				AplicacaoConsultaImpl.getInstance().gravarUFProvedoresTRE(
						((UFDominio) cmbUFProvedoresTRE.getSelectedItem()).getSigla());
			} catch (Exception e) {
				// Any failure while storing is wrapped in a ControleException, so the single outer
				// catch reports it and keeps the dialog open.
				throw new ControleException("Não foi possível alterar as configurações da aplicação", e.getMessage(), e);
			}
			controladorConfiguracao.aplicarConfiguracoes(painelConfigChave.isChaveValida(), chkUsarProxy.isSelected(), proxy);
		} catch (ControleException e) {
			ControladorNotificacao.reportarErro(e);
			return;
		}
		// Reached only when every step succeeded; each failure path returns earlier with the
		// dialog still visible.
		dispose();
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		setTitle("Configurações");
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());

		JTabbedPane jTabbedPaneConfiguracao = new JTabbedPane();

		painelConfigGeral = new PainelConfigGeral();
		painelConfigGeral.setControladorConfiguracao(controladorConfiguracao);
		jTabbedPaneConfiguracao.addTab("Geral", painelConfigGeral);

		painelConfigChave = new PainelConfigChave();
		painelConfigChave.setControladorConfiguracao(controladorConfiguracao);
		jTabbedPaneConfiguracao.addTab("Chave", painelConfigChave);

		// proxy
		JPanel pnlProxy = new JPanel(new GridBagLayout());
		pnlProxy.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		chkUsarProxy = new JCheckBox("Usar proxy");
		chkUsarProxy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				habilitarCamposProxy();
			}
		});
		txtEndereco = new JTextField(25);
		txtPorta = new JTextField(6);
		txtUsuario = new JTextField(15);
		txtSenha = new JPasswordField(15);
		GridBagConstraints restricoes = new GridBagConstraints();
		// Spans two columns so the checkbox sits above both the label column and the field column
		// of the rows below it.
		restricoes.gridwidth = 2;
		restricoes.anchor = GridBagConstraints.WEST;
		pnlProxy.add(chkUsarProxy, restricoes);
		adicionarCampo(pnlProxy, 1, "Endereço:", txtEndereco);
		adicionarCampo(pnlProxy, 2, "Porta:", txtPorta);
		adicionarCampo(pnlProxy, 3, "Usuário:", txtUsuario);
		adicionarCampo(pnlProxy, 4, "Senha:", txtSenha);
		restricoes = new GridBagConstraints();
		// An empty label in the last row with weighty 1 absorbs the extra height, keeping the
		// proxy rows at the top of the tab.
		restricoes.gridy = 5;
		restricoes.weighty = 1;
		pnlProxy.add(new JLabel(), restricoes);
		jTabbedPaneConfiguracao.addTab("Proxy", pnlProxy);

		// provedores
		JPanel pnlProvedores = new JPanel(new BorderLayout());
		JPanel pnlProvedoresTRE = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnlProvedoresTRE.setBorder(BorderFactory.createTitledBorder("Provedores do TRE"));
		chkProvedoresTRE = new JCheckBox("Listar os provedores do TRE");
		// The UF items are fixed here, once; iniciarInterfaceConfiguracao only changes which item
		// is selected.
		cmbUFProvedoresTRE = new JComboBox(UFDominio.getUFsDominioReais().toArray());
		chkProvedoresTRE.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cmbUFProvedoresTRE.setEnabled(chkProvedoresTRE.isSelected());
			}
		});
		pnlProvedoresTRE.add(chkProvedoresTRE);
		pnlProvedoresTRE.add(new JLabel("UF:"));
		pnlProvedoresTRE.add(cmbUFProvedoresTRE);
		pnlProvedores.add(pnlProvedoresTRE, BorderLayout.NORTH);
		// Adding the singleton panel removes it from any container it was in before, because a
		// Swing component has only one parent.
		pnlProvedores.add(PainelConfigProvedores.getInstance(), BorderLayout.CENTER);
		jTabbedPaneConfiguracao.addTab("Provedores", pnlProvedores);

		getContentPane().add(jTabbedPaneConfiguracao, BorderLayout.CENTER);

		JButton btnOk = new JButton("OK");
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnOkActionPerformed();
			}
		});
		JButton btnCancelar = new JButton("Cancelar");
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlBotoes.add(btnOk);
		pnlBotoes.add(btnCancelar);
		getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
	}

	/**
	 * One constraints object is reused for both cells because GridBagLayout copies the constraints
	 * on each add. The label keeps the default column and the field goes to column 1, which takes
	 * the extra width.
	 */
	private void adicionarCampo(JPanel painel, int linha, String rotulo, Component campo) {
		GridBagConstraints restricoes = new GridBagConstraints();
		restricoes.gridy = linha;
		restricoes.insets = new Insets(2, 4, 2, 4);
		restricoes.anchor = GridBagConstraints.WEST;
		painel.add(new JLabel(rotulo), restricoes);
		restricoes.gridx = 1;
		restricoes.weightx = 1;
		painel.add(campo, restricoes);
	}
}
