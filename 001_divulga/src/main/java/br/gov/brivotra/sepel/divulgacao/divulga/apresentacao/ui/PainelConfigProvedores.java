/*
 * Chooses the data provider in use and maintains the list of local providers, in a single panel
 * instance created lazily. Startup takes one of two paths: iniciarProvedoresUsandoArgs applies the
 * provider given as a program argument, while iniciarConfiguracaoProvedores tries the saved
 * provider and otherwise shows this panel in a modal dialog on the Swing thread.
 * carregarProvedores rebuilds the category combo and the local table from
 * ControladorConfiguracao's list. provedoresLocais must keep the same order as the table rows,
 * because removal indexes it by the selected row. Each add or remove goes through the controller,
 * then writes the local providers and reloads the panel.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorConfiguracao;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorConfiguracaoProvedor;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorNotificacao;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.ControleException;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.EleicaoArquivoPendenteException;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.PropertiesExpressoesRegularesDivulga;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.PropertiesExpressoesRegularesDivulga.ChavePropertyExpressoesRegularesDivulga;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.CategoriaProvedor;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.TipoProvedor;
import br.gov.brivotra.sepel.trataarq.exception.ArquivoException;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor.Provedor;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor.ProvedorOrigem;
import br.jus.tse.sepel1.divulgacao.comum.modelo.Fase;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

/**
 * Painel (único) de escolha do provedor de dados e de cadastro dos provedores locais (pasta local ou
 * HTTP). Na inicialização do Divulga escolhe o provedor: pelo argumento do programa, pelo provedor
 * salvo ou, na falta deles, numa janela com os provedores por categoria.
 */
public class PainelConfigProvedores extends JPanel {

	private static final long serialVersionUID = -2168473120349720556L;

	/**
	 * Created on the first getInstance call and then reused, including by JDialogConfiguracao,
	 * which embeds this same panel.
	 */
	private static PainelConfigProvedores instance;

	private ControladorConfiguracao controladorConfiguracao = ControladorConfiguracao.getInstance();

	/** Provedores locais, na ordem das linhas da tabela */
	private List<Provedor> provedoresLocais = new ArrayList<Provedor>();

	private ProvedoresTableModel tableModelProvedores;
	private JComboBox cmbProvedor;
	private JButton btnUtilizar;
	private JTable tblProvedores;
	private JButton btnRemover;
	private JTextField txtNome;
	private JComboBox cmbTipo;
	private JComboBox cmbFase;
	private JTextField txtOutros;
	private JTextField txtCaminho;
	private JButton btnProcurar;
	private JButton btnAdicionar;
	/**
	 * Non-null only while the startup dialog is open; fecharDialogProvedores uses it to close that
	 * dialog once a provider has been applied.
	 */
	private JDialog dialogProvedores;

	/**
	 * Lazy creation: the private constructor builds every component through initComponents on the
	 * first call.
	 */
	public static PainelConfigProvedores getInstance() {
		if (instance == null) {
			instance = new PainelConfigProvedores();
		}
		return instance;
	}

	private PainelConfigProvedores() {
		initComponents();
	}

	/**
	 * Define o provedor informado nos argumentos do programa, sem interação com o usuário.
	 */
	public void iniciarProvedoresUsandoArgs() throws ControleException, EleicaoArquivoPendenteException {
		// The argument provider is added to the controller's list before being applied, so it also
		// appears in the combo and can be found later.
		Provedor provedor = ControladorConfiguracaoProvedor.getInstance().getProvedorArgs();
		controladorConfiguracao.adicionarProvedor(provedor);
		try {
			controladorConfiguracao.alterarProvedor(provedor);
		} catch (ArquivoException e) {
			throw new ControleException("Não foi possível obter os arquivos de configuração do provedor " + provedor.getNome() + ".",
					e.getMessage(), e);
		} finally {
			// Runs on every path, so the provider label is refreshed even when loading fails;
			// unlike aplicarProvedor, an EleicaoArquivoPendenteException is passed to the caller
			// here.
			ControladorConsulta.getInstance().setTextProvedorUtilizado();
		}
	}

	/**
	 * Define o provedor na inicialização: o último utilizado ou, se não houver ou não for possível
	 * utilizá-lo, o escolhido pelo usuário na janela de provedores.
	 */
	public void iniciarConfiguracaoProvedores() throws ControleException {
		Provedor provedorSalvo = controladorConfiguracao.recuperarProvedorSelecionadoPorNome();
		// aplicarProvedor returns true on success, and also when every election has pending files.
		// Only a false result, or no saved provider, falls through to the provider dialog.
		if (provedorSalvo != null && aplicarProvedor(provedorSalvo, false)) {
			return;
		}
		carregarProvedores();
		Runnable exibicao = new Runnable() {
			public void run() {
				exibirDialogProvedores();
			}
		};
		// The dialog must be built on the event thread. From any other thread, invokeAndWait
		// blocks until the modal dialog closes, so this method returns only after the user
		// dismisses it; its interruption or invocation failures become a ControleException.
		if (SwingUtilities.isEventDispatchThread()) {
			exibicao.run();
		} else {
			try {
				SwingUtilities.invokeAndWait(exibicao);
			} catch (Exception e) {
				throw new ControleException("Erro ao exibir a tela de provedores", e.getMessage(), e);
			}
		}
	}

	private void exibirDialogProvedores() {
		dialogProvedores = new JDialog(controladorConfiguracao.getTelaPrincipal(), "Provedores", true);
		dialogProvedores.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// Adding the panel here takes it away from any previous parent, such as the configuration
		// dialog's Provedores tab.
		dialogProvedores.getContentPane().add(this, BorderLayout.CENTER);
		JButton btnFechar = new JButton("Fechar");
		btnFechar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dialogProvedores.dispose();
			}
		});
		JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlBotoes.add(btnFechar);
		dialogProvedores.getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
		dialogProvedores.pack();
		dialogProvedores.setLocationRelativeTo(null);
		dialogProvedores.setVisible(true);
		// setVisible blocks until the modal dialog is disposed. Resetting the field afterwards
		// makes fecharDialogProvedores do nothing when the panel is later used inside the
		// configuration dialog.
		dialogProvedores = null;
	}

	/**
	 * Preenche a lista de provedores por categoria (selecionando o provedor em uso ou o último
	 * utilizado) e a tabela de provedores locais.
	 */
	public void carregarProvedores() throws ControleException {
		List<Provedor> provedores = controladorConfiguracao.getListaProvedores();

		DefaultComboBoxModel modelo = new DefaultComboBoxModel();
		// The model lists SELECIONE first, then, for each non-empty category in
		// getTodasCategoriasOrdenadas order, a heading followed by its providers. For example,
		// categories A(p1, p2), B(empty) and C(p3) give [SELECIONE, A, p1, p2, C, p3].
		modelo.addElement(CategoriaProvedor.SELECIONE);
		for (CategoriaProvedor categoria : CategoriaProvedor.getTodasCategoriasOrdenadas()) {
			List<Provedor> provedoresCategoria = filtrarCategoria(provedores, categoria);
			if (!provedoresCategoria.isEmpty()) {
				modelo.addElement(categoria);
				for (Provedor provedor : provedoresCategoria) {
					modelo.addElement(provedor);
				}
			}
		}
		Provedor provedorSelecionado = controladorConfiguracao.getProvedorSelecionado();
		if (provedorSelecionado == null) {
			provedorSelecionado = controladorConfiguracao.recuperarProvedorSelecionadoPorNome();
		}
		// Preselects the provider in use, or else the one saved by name, only if the model
		// contains an equal item. Otherwise DefaultComboBoxModel keeps its first element,
		// SELECIONE, selected.
		if (provedorSelecionado != null && modelo.getIndexOf(provedorSelecionado) >= 0) {
			modelo.setSelectedItem(provedorSelecionado);
		}
		cmbProvedor.setModel(modelo);

		// The local list is replaced in the same order as the rows added below;
		// removerProvedorLocal depends on this row-to-index match.
		provedoresLocais = filtrarCategoria(provedores, CategoriaProvedor.LOCAL);
		// The old rows are cleared first, so reloading never duplicates entries.
		tableModelProvedores.setRowCount(0);
		for (Provedor provedor : provedoresLocais) {
			tableModelProvedores.addLinhaProvedor(provedor);
		}
	}

	/**
	 * Builds a new list with the providers whose category equals the category's value, keeping
	 * their original order; the list is empty when nothing matches.
	 */
	private List<Provedor> filtrarCategoria(List<Provedor> provedores, CategoriaProvedor categoria) {
		List<Provedor> retorno = new ArrayList<Provedor>();
		for (Provedor provedor : provedores) {
			if (categoria.getValor().equals(provedor.getCategoria())) {
				retorno.add(provedor);
			}
		}
		return retorno;
	}

	/**
	 * Passa a utilizar o provedor escolhido na lista. Se já havia um provedor em uso, as consultas
	 * abertas são fechadas (após confirmação) e a tela de pesquisa é reiniciada.
	 */
	private void utilizarProvedorSelecionado() {
		Object item = cmbProvedor.getSelectedItem();
		// Category headings and the SELECIONE entry are not Provedor instances, so choosing them
		// only shows a warning.
		if (!(item instanceof Provedor)) {
			ControladorNotificacao.reportarAviso("Selecione um provedor.");
			return;
		}
		Provedor provedor = (Provedor) item;
		Provedor provedorAnterior = controladorConfiguracao.getProvedorSelecionado();
		// Choosing the provider already in use just closes the startup dialog, without reloading
		// anything. On the first choice provedorAnterior is null, and equals returns false.
		if (provedor.equals(provedorAnterior)) {
			fecharDialogProvedores();
			return;
		}
		// Confirmation is asked only when another provider was already in use and consultations
		// are open. Declining leaves the provider and the consultations untouched.
		if (provedorAnterior != null && ControladorConsulta.getInstance().existeConsultaAberta()) {
			if (JOptionPane.showConfirmDialog(this, "As consultas abertas serão fechadas. Confirma a alteração do provedor?",
					"Atenção", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
				return;
			}
			ControladorConsulta.getInstance().fecharConsultasAbertas();
		}
		// The search screen is restarted only when one provider replaces another. On failure the
		// dialog stays open so a different provider can be chosen.
		if (aplicarProvedor(provedor, provedorAnterior != null)) {
			fecharDialogProvedores();
		}
	}

	/**
	 * Does nothing outside the startup dialog, for example when the panel is shown in the
	 * configuration tab.
	 */
	private void fecharDialogProvedores() {
		if (dialogProvedores != null) {
			dialogProvedores.dispose();
		}
	}

	/**
	 * Define o provedor e carrega os arquivos de configuração das eleições.
	 * @param provedor provedor a utilizar
	 * @param reiniciarPesquisa se a tela de pesquisa deve ser reiniciada (troca de provedor)
	 * @return se o provedor passou a ser utilizado
	 */
	private boolean aplicarProvedor(Provedor provedor, boolean reiniciarPesquisa) {
		// Outcomes: success returns true; an ArquivoException shows a detailed warning and returns
		// false; an EleicaoArquivoPendenteException warns but returns true, because the provider
		// was still switched; a ControleException reports an error and returns false. In the
		// pending-files case the search restart below is skipped.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			controladorConfiguracao.alterarProvedor(provedor);
			if (reiniciarPesquisa) {
				ControladorConsulta.getInstance().reiniciarConfigPainelPesquisa(true);
			}
			return true;
		} catch (ArquivoException e) {
			ControladorNotificacao.reportarAvisoDetalhado("Não foi possível obter os arquivos de configuração do provedor "
					+ provedor.getNome() + ".", e.getMessage(), e);
			return false;
		} catch (EleicaoArquivoPendenteException e) {
			ControladorNotificacao.reportarAviso("Todas as eleições contêm arquivos pendentes e, dessa forma, "
					+ "nenhuma eleição será apresentada.");
			return true;
		} catch (ControleException e) {
			ControladorNotificacao.reportarErro(e);
			return false;
		} finally {
			// Runs on every outcome, so the provider label is refreshed and the wait cursor is
			// always restored.
			ControladorConsulta.getInstance().setTextProvedorUtilizado();
			setCursor(Cursor.getDefaultCursor());
		}
	}

	/**
	 * Cadastra um provedor local com os dados do formulário e grava os provedores locais.
	 */
	private void adicionarProvedorLocal() {
		String nome = txtNome.getText().trim();
		String caminho = txtCaminho.getText().trim();
		// Mapping the combo index back to a Fase relies on initComponents adding the phase items
		// in Fase.values() order.
		Fase fase = Fase.values()[cmbFase.getSelectedIndex()];
		// The alias is the free-text field for OUTROS and the phase description otherwise; it is
		// stored lowercased below.
		String alias = fase.equals(Fase.OUTROS) ? txtOutros.getText().trim() : fase.getDescricao();
		// All three values are required after trimming, so a name made only of spaces is rejected.
		if (nome.length() == 0 || caminho.length() == 0 || alias.length() == 0) {
			ControladorNotificacao.reportarAviso("Informe o nome, a fase e o caminho do provedor.");
			return;
		}
		try {
			for (Provedor existente : controladorConfiguracao.getListaProvedores()) {
				// The check covers every provider, not only the local ones, and ignores case, so
				// "Teste" is rejected when "teste" exists.
				if (existente.getNome().equalsIgnoreCase(nome)) {
					ControladorNotificacao.reportarAviso("Já existe um provedor com o nome " + nome + ".");
					return;
				}
			}
			ProvedorOrigem origem = new ProvedorOrigem();
			// A local provider gets exactly one origin, with index 1, the typed path and the
			// general regular expression from the properties file.
			origem.setIndice(1);
			origem.setCaminho(caminho);
			origem.setExpressao(PropertiesExpressoesRegularesDivulga.getInstance().getProperty(
					ChavePropertyExpressoesRegularesDivulga.EXPRESSAO_REGULAR_GERAL));

			Provedor provedor = new Provedor();
			provedor.setNome(nome);
			provedor.setTipo(((TipoProvedor) cmbTipo.getSelectedItem()).getCodigo());
			provedor.setCategoria(CategoriaProvedor.LOCAL.getValor());
			provedor.setAlias(alias.toLowerCase());
			provedor.addProvedorOrigem(origem);

			// Added to the controller first; the local providers are then written and the panel
			// reloaded, so the new row and combo entry appear together.
			controladorConfiguracao.adicionarProvedor(provedor);
			gravarProvedoresLocais();
			carregarProvedores();
		} catch (ControleException e) {
			ControladorNotificacao.reportarErro(e);
			return;
		}
		// The form is cleared only after success; on warnings or errors the typed values stay for
		// correction.
		txtNome.setText("");
		txtOutros.setText("");
		txtCaminho.setText("");
	}

	/**
	 * Exclui o provedor local selecionado na tabela (após confirmação) e grava os provedores locais.
	 */
	private void removerProvedorLocal() {
		int linha = tblProvedores.getSelectedRow();
		if (linha < 0) {
			ControladorNotificacao.reportarAviso("Selecione o provedor a remover.");
			return;
		}
		// The selected row indexes provedoresLocais directly. This works because the table has no
		// sorter and its rows are rebuilt in the same order as that list.
		Provedor provedor = provedoresLocais.get(linha);
		if (JOptionPane.showConfirmDialog(this, "Confirma a remoção do provedor " + provedor.getNome() + "?",
				"Atenção", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		try {
			controladorConfiguracao.removerProvedor(provedor);
			gravarProvedoresLocais();
			carregarProvedores();
		} catch (ControleException e) {
			ControladorNotificacao.reportarErro(e);
		}
	}

	/**
	 * Writes every LOCAL provider from the controller's current list, so the stored set matches
	 * memory after each addition or removal.
	 */
	private void gravarProvedoresLocais() throws ControleException {
		controladorConfiguracao.gravarProvedoresLocais(filtrarCategoria(controladorConfiguracao.getListaProvedores(),
				CategoriaProvedor.LOCAL));
	}

	private void procurarPasta() {
		// The folder chooser opens at the path already typed; only a confirmed choice replaces the
		// text.
		JFileChooser dlgEscolhePasta = new JFileChooser(txtCaminho.getText());
		dlgEscolhePasta.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (dlgEscolhePasta.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			txtCaminho.setText(dlgEscolhePasta.getSelectedFile().getPath());
		}
	}

	private void atualizarCamposFormulario() {
		// Free text for the phase is enabled only while OUTROS is selected. Browsing is enabled
		// only for the file-system type, compared by identity with the TipoProvedor constant.
		txtOutros.setEnabled(cmbFase.getSelectedIndex() == Fase.OUTROS.ordinal());
		btnProcurar.setEnabled(cmbTipo.getSelectedItem() == TipoProvedor.TIPO_PROVEDOR_SISTEMA_ARQUIVO);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		setLayout(new BorderLayout(0, 6));
		setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));

		// provedor utilizado
		JPanel pnlProvedor = new JPanel(new BorderLayout(6, 0));
		pnlProvedor.setBorder(BorderFactory.createTitledBorder("Provedor utilizado"));
		cmbProvedor = new JComboBox();
		cmbProvedor.setRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				Component comp = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				// Identity comparison puts the prompt text on SELECIONE; other categories render
				// as bold separators.
				if (value == CategoriaProvedor.SELECIONE) {
					setText("Selecione um provedor...");
				} else if (value instanceof CategoriaProvedor) {
					setText(((CategoriaProvedor) value).getDescricaoSeparador());
					setFont(getFont().deriveFont(Font.BOLD));
				} else if (value instanceof Provedor) {
					Provedor provedor = (Provedor) value;
					// Provider entries are indented only inside the dropdown list, where index is
					// 0 or more. In the closed combo the index is -1, so the name appears without
					// the leading spaces, e.g. "Nome (alias)".
					setText((index >= 0 ? "    " : "") + provedor.getNome() + " (" + provedor.getAlias() + ")");
				}
				return comp;
			}
		});
		pnlProvedor.add(cmbProvedor, BorderLayout.CENTER);
		btnUtilizar = new JButton("Utilizar");
		btnUtilizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				utilizarProvedorSelecionado();
			}
		});
		pnlProvedor.add(btnUtilizar, BorderLayout.EAST);
		add(pnlProvedor, BorderLayout.NORTH);

		// provedores locais
		JPanel pnlLocais = new JPanel(new BorderLayout(0, 6));
		pnlLocais.setBorder(BorderFactory.createTitledBorder("Provedores locais"));
		tableModelProvedores = new ProvedoresTableModel();
		tblProvedores = new JTable(tableModelProvedores);
		// Single selection, so removerProvedorLocal always deals with exactly one row.
		tblProvedores.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tblProvedores.getTableHeader().setReorderingAllowed(false);
		JScrollPane scrProvedores = new JScrollPane(tblProvedores);
		scrProvedores.setPreferredSize(new Dimension(460, 110));
		pnlLocais.add(scrProvedores, BorderLayout.CENTER);
		btnRemover = new JButton("Remover");
		btnRemover.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				removerProvedorLocal();
			}
		});
		JPanel pnlRemover = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		pnlRemover.add(btnRemover);
		pnlLocais.add(pnlRemover, BorderLayout.SOUTH);
		add(pnlLocais, BorderLayout.CENTER);

		// novo provedor local
		JPanel pnlNovo = new JPanel(new GridBagLayout());
		pnlNovo.setBorder(BorderFactory.createTitledBorder("Novo provedor local"));
		txtNome = new JTextField(20);
		cmbTipo = new JComboBox(TipoProvedor.getArrayTipoProvedorUsuario());
		cmbFase = new JComboBox();
		for (Fase fase : Fase.values()) {
			cmbFase.addItem(fase.getDescricao());
		}
		txtOutros = new JTextField(8);
		txtCaminho = new JTextField(20);
		btnProcurar = new JButton("...");
		btnAdicionar = new JButton("Adicionar");
		ActionListener atualizacao = new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				atualizarCamposFormulario();
			}
		};
		// Both combos share one listener because the enabled state of each dependent field depends
		// on both selections.
		cmbTipo.addActionListener(atualizacao);
		cmbFase.addActionListener(atualizacao);
		btnProcurar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				procurarPasta();
			}
		});
		btnAdicionar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				adicionarProvedorLocal();
			}
		});
		adicionarCampo(pnlNovo, 0, "Nome:", txtNome, null);
		adicionarCampo(pnlNovo, 1, "Tipo:", cmbTipo, null);
		adicionarCampo(pnlNovo, 2, "Fase:", cmbFase, txtOutros);
		adicionarCampo(pnlNovo, 3, "Caminho:", txtCaminho, btnProcurar);
		GridBagConstraints restricoes = new GridBagConstraints();
		restricoes.gridx = 1;
		restricoes.gridy = 4;
		restricoes.anchor = GridBagConstraints.WEST;
		restricoes.insets = new Insets(4, 4, 2, 4);
		pnlNovo.add(btnAdicionar, restricoes);
		add(pnlNovo, BorderLayout.SOUTH);

		// Called once at the end so the initial selections already set the enabled states; the
		// listeners fire only on later changes.
		atualizarCamposFormulario();
	}

	/**
	 * Reuses one constraints object because GridBagLayout copies it on each add. The field
	 * stretches in column 1, and the optional extra component sits in column 2 at its natural
	 * size.
	 */
	private void adicionarCampo(JPanel painel, int linha, String rotulo, Component campo, Component complemento) {
		GridBagConstraints restricoes = new GridBagConstraints();
		restricoes.gridy = linha;
		restricoes.insets = new Insets(2, 4, 2, 4);
		restricoes.anchor = GridBagConstraints.WEST;
		painel.add(new JLabel(rotulo), restricoes);
		restricoes.gridx = 1;
		restricoes.weightx = 1;
		restricoes.fill = GridBagConstraints.HORIZONTAL;
		painel.add(campo, restricoes);
		if (complemento != null) {
			restricoes.gridx = 2;
			restricoes.weightx = 0;
			restricoes.fill = GridBagConstraints.NONE;
			painel.add(complemento, restricoes);
		}
	}
}
