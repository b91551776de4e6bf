/*
 * Swing panel that picks which ConsultaTelao queries the telão mode shows and in what order,
 * editing either the local configuration or a configTelao.xml file picked by the user. Two
 * ConfigConsultaTelaoTableModel instances back an upper "available" table and a lower "selected"
 * table; the buttons move queries between them and reorder the lower one. The combo box picks the
 * configuration source, and its handler reloads the lower table through ControladorTelao and shows
 * either the run button or the save button. After construction, iniciaPainelConfigTelao fills the
 * upper table, leaving out the queries already loaded into the lower one.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorNotificacao;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorTelao;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.ControleException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.ConsultaTelao;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;

import org.jdesktop.swingx.table.ColumnHeaderRenderer;

/**
 * Permite a configuração persistente do uso do modo telão.
 */
public class PainelConfigTelao extends JPanel {

	private static final long serialVersionUID = -5346915307581919361L;
	/**
	 * Fixed first combo entry; selecting it loads the local configuration and shows the run button
	 * instead of the save button.
	 */
	private static String OPCAO_COMBO_ARQ_CONFIGURACAO_LOCAL = "Divulga local";
	/**
	 * Fixed combo entry that opens the file chooser; chosen paths are inserted just before it, so
	 * it stays the last item.
	 */
	private static String OPCAO_COMBO_ARQ_CONFIGURACAO_OUTRO = "Outro...";
	/**
	 * Source of every query list and result this panel shows, and target of the run, save and
	 * new-query actions.
	 */
	private ControladorTelao controladorTelao;
	/**
	 * Upper table of queries that can still be chosen; the constructor sets it to show only the
	 * title column.
	 */
	private ConfigConsultaTelaoTableModel tableModelDisponiveis = new ConfigConsultaTelaoTableModel();
	/**
	 * Lower table of queries that will be run or saved, in display order; its list is what the run
	 * and save buttons send to the controller.
	 */
	private ConfigConsultaTelaoTableModel tableModelSelecionada = new ConfigConsultaTelaoTableModel();
	private javax.swing.JButton btnAdConsDisponivel;
	private javax.swing.JButton btnAdiciona;
	private javax.swing.JButton btnAdicionaTodos;
	private javax.swing.JButton btnExecutar;
	private javax.swing.JButton btnMoveAbaixo;
	private javax.swing.JButton btnMoveAcima;
	private javax.swing.JButton btnRemove;
	private javax.swing.JButton btnRemoveTodos;
	private javax.swing.JButton btnSalvar;
	private javax.swing.JComboBox cmbNomeArqConfig;
	private javax.swing.JFileChooser dlgEscolheArq;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel10;
	private javax.swing.JPanel jPanel12;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JPanel jPanel4;
	private javax.swing.JPanel jPanel5;
	private javax.swing.JPanel jPanel6;
	private javax.swing.JPanel jPanel7;
	private javax.swing.JPanel jPanel8;
	private javax.swing.JPanel jPanel9;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JScrollPane jScrollPane2;
	private javax.swing.JPanel pnlCentro;
	private javax.swing.JPanel pnlSuperior;
	private javax.swing.JTable tblDisponivel;
	private javax.swing.JTable tblSelecionada;

	/** Coluna de índice 0 */
	private static final int COLUNA_INDEX_TITULO = 0;
	/** Coluna de índice 1 */
	private static final int COLUNA_INDEX_QT_PAG = 1;
	/** Coluna de índice 2 */
	private static final int COLUNA_INDEX_TEMPO = 2;

	/**
	 * @param controladorTelao controlador do telão a ser utilizado
	 */
	public PainelConfigTelao(ControladorTelao controladorTelao) {
		// The controller is stored before initComponents, because the combo's action handler calls
		// it.
		this.controladorTelao = controladorTelao;
		// Set before initComponents binds this model to tblDisponivel, so the table starts with
		// the title-only column layout.
		tableModelDisponiveis.setMostraSoTitulo(true);
		initComponents();

		// Swing client property that ends a cell edit when focus leaves the table, so a value
		// typed but not confirmed with Enter is not left pending when another control is clicked.
		tblSelecionada.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		// Column indices refer to the selected-queries model; only this table has the page-count
		// and time columns that get custom editors.
		tblSelecionada.getColumnModel().getColumn(COLUNA_INDEX_TITULO).setPreferredWidth(370);
		tblSelecionada.getColumnModel().getColumn(COLUNA_INDEX_QT_PAG).setCellEditor(getCellEditorQtdPaginaMostrar());
		tblSelecionada.getColumnModel().getColumn(COLUNA_INDEX_TEMPO).setCellEditor(getCellEditorTempoPorPag());

		// Each table gets its own renderer instance so their headers share the dark styling
		// without sharing one component.
		tblDisponivel.getTableHeader().setDefaultRenderer(criaDefaultRenderTableHeader());
		tblSelecionada.getTableHeader().setDefaultRenderer(criaDefaultRenderTableHeader());

		// The local option is added first and selected by index 0, so the panel starts on the
		// local configuration.
		cmbNomeArqConfig.addItem(OPCAO_COMBO_ARQ_CONFIGURACAO_LOCAL);
		cmbNomeArqConfig.addItem(OPCAO_COMBO_ARQ_CONFIGURACAO_OUTRO);
		cmbNomeArqConfig.setSelectedIndex(0);

		// Single selection matches the move and reorder methods, which act on getSelectedRow only.
		tblSelecionada.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tblDisponivel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	/**
	 * Inicia o ou recupera dados do painel de configuração do modo telão.
	 * @param consultasDisponiveis consultas
	 */
	public void iniciaPainelConfigTelao(List<ConsultaTelao> consultasDisponiveis) {
		// Reloads the lower table for the current combo choice before filtering, because the loop
		// below skips any query already in the lower table; if "Outro..." is selected, this opens
		// the file chooser.
		cmbNomeArqConfigActionPerformed(null);

		// ajusta a tabela disponíveis, o qual não mostra o otd carregado.
		tableModelDisponiveis.removeTodas();
		// A null list just leaves the upper table empty. The contains check uses ConsultaTelao
		// equality, so a query already chosen never appears in both tables.
		if (consultasDisponiveis != null) {
			for (ConsultaTelao consultaTelao : consultasDisponiveis) {
				if (!tableModelSelecionada.getConsultasTelao().contains(consultaTelao)) {
					tableModelDisponiveis.addConsultaTelao(consultaTelao);
				}
			}
		}
	}

	/**
	 * Recarrega o painel com novas consultas desejadas
	 * @param consultasSelecionadas consultas a serem atualizadas
	 * @throws ControleException um erro fatal que não permitiu obter algum recurso.
	 * @throws PersistenciaException
	 */
	public void recarregaConsultasSelecionadas(List<ConsultaTelao> consultasSelecionadas) throws ControleException,
			PersistenciaException {
		// Results are fetched before the table is cleared, so if a lookup throws, the lower table
		// keeps its previous content. A null list gives an empty list and the table is simply
		// cleared.
		List<ConsultaTelao> consultas = consultasSelecionadas != null
				? getConsultaTelaoOTDPreenchido(consultasSelecionadas) : new ArrayList<ConsultaTelao>();
		tableModelSelecionada.removeTodas();
		if (consultasSelecionadas != null) {
			for (ConsultaTelao consultaTelao : consultas) {
				tableModelSelecionada.addConsultaTelao(consultaTelao);
			}
		}
	}

	/**
	 * Asks the controller for each query's result using its persisted parameters and stores it in
	 * that same ConsultaTelao object. The objects in the argument are changed in place, and the
	 * returned list holds them in the same order. The first exception stops the loop and
	 * propagates, so later queries get no result.
	 */
	private List<ConsultaTelao> getConsultaTelaoOTDPreenchido(List<ConsultaTelao> consultasSelecionadas)
			throws ControleException, PersistenciaException {
		List<ConsultaTelao> listaConsultaTelao = new ArrayList<ConsultaTelao>();

		for (ConsultaTelao consultaTelao : consultasSelecionadas) {
			OTDResultadoConsulta resultadoConsulta = controladorTelao.getOTDResultadoConsulta(consultaTelao
					.getParametroConsultaPersistent());
			consultaTelao.setRespostaConsulta(resultadoConsulta);
			listaConsultaTelao.add(consultaTelao);
		}
		return listaConsultaTelao;
	}

	/**
	 * @return combobox editor para a quantidade de páginas.
	 */
	private TableCellEditor getCellEditorQtdPaginaMostrar() {
		// Combo editor whose items are the strings "Todas" followed by "1" to "50", 51 entries in
		// all; the edited cell receives the chosen string.
		JComboBox cmbCellEditorQtdPag = new JComboBox();
		cmbCellEditorQtdPag.addItem("Todas");
		for (int i = 1; i < 51; i++) {
			cmbCellEditorQtdPag.addItem(Integer.toString(i));
		}
		return new DefaultCellEditor(cmbCellEditorQtdPag);
	}

	/**
	 * @return spinner editor para o tempo.
	 */
	private TableCellEditor getCellEditorTempoPorPag() {
		// Spinner editor for the time column; the meaning of the four numbers is defined by
		// SpinnerCellEditor's constructor.
		return new SpinnerCellEditor(10, 0, 600, 5);
	}

	/**
	 * @return o renderizador do cabeçalho das tabelas do painel.
	 */
	private ColumnHeaderRenderer criaDefaultRenderTableHeader() {
		// The super call keeps the standard header text and sort decoration, and only the colours
		// and font are overridden each time a header cell is painted.
		return new ColumnHeaderRenderer() {
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
					boolean hasFocus, int rowIndex, int columnIndex) {
				Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, rowIndex,
						columnIndex);
				comp.setBackground(Color.DARK_GRAY);
				comp.setForeground(Color.white);
				comp.setFont(DivulgaUIConstants.FONT_HEADER_TABELA);
				return comp;
			}
		};
	}

	/**
	 * Adiciona uma consulta a lista de consultas a serem exibir
	 * @param consultaTelao nova consulta para o telão
	 */
	public void addConsultaDisponivel(ConsultaTelao consultaTelao) {
		// Adds straight to the upper table without checking whether the query is already in either
		// table.
		tableModelDisponiveis.addConsultaTelao(consultaTelao);
	}

	/**
	 * @return the tableModelSelecionada
	 */
	public ConfigConsultaTelaoTableModel getTableModelSelecionada() {
		return tableModelSelecionada;
	}

	/**
	 * @return the tableModelDisponiveis
	 */
	public ConfigConsultaTelaoTableModel getTableModelDisponiveis() {
		return tableModelDisponiveis;
	}

	/**
	 * Adiciona o linha selecionada da tabela de consultas disponíveis na tabela de consultas selecionadas.
	 */
	private void adicionaSelecionado() {
		// Moves the selected query to the lower table, then selects the row above the old position
		// so repeated clicks walk upward. Example: removing row 3 selects row 2, and removing row
		// 0 selects the new row 0. When the table becomes empty, row 0 is not below the count of
		// 0, so nothing is selected.
		int row = tblDisponivel.getSelectedRow();
		if (row >= 0) {
			ConsultaTelao configConsTelao = tableModelDisponiveis.getConsultaTelao(row);
			if (configConsTelao != null) {
				tableModelDisponiveis.removeConsultaTelao(configConsTelao);
				tableModelSelecionada.addConsultaTelao(configConsTelao);
			}
			row = Math.max(0, row - 1);
			if (row < tblDisponivel.getRowCount()) {
				tblDisponivel.setRowSelectionInterval(row, row);
			}
		}
	}

	/**
	 * Adiciona todas as linhas da tabela de consultas disponíveis na tabela de consultas selecionadas.
	 */
	private void adicionaTodosSelecionado() {
		// Always takes row 0 until the model is empty, so queries are moved in their table order;
		// afterward the first row of the lower table is selected when there is one.
		while (tableModelDisponiveis.getRowCount() > 0) {
			ConsultaTelao configConsTelao = tableModelDisponiveis.getConsultaTelao(0);
			if (configConsTelao != null) {
				tableModelDisponiveis.removeConsultaTelao(configConsTelao);
				tableModelSelecionada.addConsultaTelao(configConsTelao);
			}
		}
		if (tblSelecionada.getRowCount() > 0) {
			tblSelecionada.setRowSelectionInterval(0, 0);
		}
	}

	/**
	 * Remove o linha selecionada da tabela de consultas selecionadas para ser exibida e move ela para tabela de
	 * consultas disponíveis.
	 */
	private void removeSelecionado() {
		// Mirror of adicionaSelecionado: the selected lower row goes back to the upper table and
		// the row above it is reselected. Example: with 3 rows and row 1 selected, after removal
		// row 0 is selected; with one row, the table empties and nothing is selected.
		int row = tblSelecionada.getSelectedRow();
		if (row >= 0) {
			ConsultaTelao configConsTelao = tableModelSelecionada.getConsultaTelao(row);
			if (configConsTelao != null) {
				tableModelSelecionada.removeConsultaTelao(configConsTelao);
				tableModelDisponiveis.addConsultaTelao(configConsTelao);
			}
			row = Math.max(0, row - 1);
			if (row < tblSelecionada.getRowCount()) {
				tblSelecionada.setRowSelectionInterval(row, row);
			}
		}
	}

	/**
	 * Remove todas as linhas da tabela de consultas selecionadas para ser exibida e move elas para tabela
	 * de consultas disponíveis.
	 */
	private void removeTodosSelecionado() {
		// Empties the lower table from row 0 onward into the upper table, then selects the upper
		// table's first row when it has rows.
		while (tableModelSelecionada.getRowCount() > 0) {
			ConsultaTelao configConsTelao = tableModelSelecionada.getConsultaTelao(0);
			if (configConsTelao != null) {
				tableModelSelecionada.removeConsultaTelao(configConsTelao);
				tableModelDisponiveis.addConsultaTelao(configConsTelao);
			}
		}
		if (tblDisponivel.getRowCount() > 0) {
			tblDisponivel.setRowSelectionInterval(0, 0);
		}
	}

	/**
	 * Move a consulta desejada uma posiçao acima na tabela, se possível.
	 */
	private void moveAcima() {
		// The selection moves to row - 1 so it stays on the moved query. At row 0 it stays at 0,
		// and the model decides whether row 0 can move.
		int row = tblSelecionada.getSelectedRow();
		if (row >= 0) {
			tableModelSelecionada.moveLinhaAcima(row);
			row = Math.max(0, row - 1);
			if (row < tblSelecionada.getRowCount()) {
				tblSelecionada.setRowSelectionInterval(row, row);
			}
		}
	}

	/**
	 * Move a consulta desejada uma posiçao abaixo na tabela, se possível.
	 */
	private void moveAbaixo() {
		// The target is row + 1 capped at the row count. Example: with 3 rows and row 2 selected,
		// the target is 3, which fails the check below, so the selection is not changed.
		int row = tblSelecionada.getSelectedRow();
		if (row >= 0) {
			tableModelSelecionada.moveLinhaAbaixo(row);
			row = Math.min(tblSelecionada.getRowCount(), row + 1);
			if (row < tblSelecionada.getRowCount()) {
				tblSelecionada.setRowSelectionInterval(row, row);
			}
		}
	}

	/**
	 * Adiciona a configuração de uma pasta remota para esse telão.
	 * @throws PersistenciaException
	 */
	private void adicionaArqConfig() throws PersistenciaException {
		// The dialog has no parent component. Cancelling, or getting no file, falls back to the
		// local configuration, so the combo never stays on "Outro...".
		if (dlgEscolheArq.showDialog(null, "Abrir") == JFileChooser.APPROVE_OPTION) {
			File f = dlgEscolheArq.getSelectedFile();
			if (f != null) {
				String nomeArq = f.getPath();
				List<ConsultaTelao> consultasConfigRemota;
				try {
					// The controller registers the chosen path and returns its queries, which are
					// then loaded with their results. A ControleException is reported and restores
					// the local view. A PersistenciaException is not caught here and reaches the
					// caller.
					consultasConfigRemota = controladorTelao.adicionarPastaRemotaConfigTelao(nomeArq);
					this.recarregaConsultasSelecionadas(consultasConfigRemota);
				} catch (ControleException ex) {
					ControladorNotificacao.reportarErro(ex);
					retornaConfigLocal();
					return;
				}

				// Selecting the path leaves the index unchanged when it is not an item yet,
				// because the combo is not editable. The path is then inserted before "Outro..."
				// and selected. Example: [local, Outro...] becomes [local, path, Outro...], and
				// index 3 - 2 = 1 is selected.
				int pos = cmbNomeArqConfig.getSelectedIndex();
				cmbNomeArqConfig.setSelectedItem(nomeArq);
				if (pos == cmbNomeArqConfig.getSelectedIndex()) {
					// nomeArq não é um item já existente
					cmbNomeArqConfig.insertItemAt(nomeArq, cmbNomeArqConfig.getItemCount() - 1);
					cmbNomeArqConfig.setSelectedIndex(cmbNomeArqConfig.getItemCount() - 2);
				}
				// A file chosen from disk can be saved from this panel, but only the local
				// configuration is run here.
				btnSalvar.setVisible(true);
				btnExecutar.setVisible(false);
			} else {
				retornaConfigLocal();
			}
		} else {
			retornaConfigLocal();
		}
	}

	/**
	 * Retorna para opção Config Local como padrão do painel.
	 * @throws PersistenciaException
	 */
	private void retornaConfigLocal() throws PersistenciaException {
		// The selection is set through the model, and the local queries are then reloaded
		// directly. A ControleException while loading is reported, and the buttons are still
		// switched back to run mode. A PersistenciaException propagates.
		cmbNomeArqConfig.getModel().setSelectedItem(OPCAO_COMBO_ARQ_CONFIGURACAO_LOCAL);

		try {
			recarregaConsultasSelecionadas(controladorTelao.buscarConsultasConfigLocal());
		} catch (ControleException ex) {
			ControladorNotificacao.reportarErro(ex);
		}
		btnSalvar.setVisible(false);
		btnExecutar.setVisible(true);
	}

	/**
	 * Builds the component tree: the config combo at the top, the available table with its "Nova
	 * consulta" button and transfer arrows in the centre's upper part, the selected table with its
	 * reorder arrows below, 12-pixel spacers on the west and east, and the run/save bar at the
	 * bottom.
	 */
	private void initComponents() {

		dlgEscolheArq = new javax.swing.JFileChooser();
		pnlSuperior = new javax.swing.JPanel();
		jPanel10 = new javax.swing.JPanel();
		cmbNomeArqConfig = new javax.swing.JComboBox();
		pnlCentro = new javax.swing.JPanel();
		jPanel3 = new javax.swing.JPanel();
		jPanel5 = new javax.swing.JPanel();
		jScrollPane1 = new javax.swing.JScrollPane();
		tblDisponivel = new javax.swing.JTable();
		jPanel6 = new javax.swing.JPanel();
		btnAdConsDisponivel = new javax.swing.JButton();
		jPanel1 = new javax.swing.JPanel();
		btnAdiciona = new javax.swing.JButton();
		btnAdicionaTodos = new javax.swing.JButton();
		btnRemove = new javax.swing.JButton();
		btnRemoveTodos = new javax.swing.JButton();
		jPanel4 = new javax.swing.JPanel();
		jScrollPane2 = new javax.swing.JScrollPane();
		tblSelecionada = new javax.swing.JTable();
		jPanel2 = new javax.swing.JPanel();
		btnMoveAcima = new javax.swing.JButton();
		btnMoveAbaixo = new javax.swing.JButton();
		jPanel7 = new javax.swing.JPanel();
		jPanel8 = new javax.swing.JPanel();
		jPanel9 = new javax.swing.JPanel();
		jPanel12 = new javax.swing.JPanel();
		btnExecutar = new javax.swing.JButton();
		btnSalvar = new javax.swing.JButton();

		// Only files named exactly configTelao.xml are listed; directories are accepted so the
		// user can browse into folders.
		dlgEscolheArq.setFileFilter(new javax.swing.filechooser.FileFilter() {
			@Override
			public boolean accept(File f) {
				return f != null && ("configTelao.xml".equals(f.getName()) || f.isDirectory());
			}

			@Override
			public String getDescription() {
				return "Configuração do Telão";
			}
		});

		this.setLayout(new java.awt.BorderLayout());

		pnlSuperior.setBackground(br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.DivulgaUIConstants.COR_FUNDO_PADRAO);
		pnlSuperior.setBorder(BorderFactory.createLineBorder(DivulgaUIConstants.COR_AZUL_BANDEIRA));
		pnlSuperior.setLayout(new java.awt.BorderLayout());

		jPanel10.setBorder(javax.swing.BorderFactory.createTitledBorder("Arquivo de configuração"));
		jPanel10.setToolTipText("Caso deseje configurar o telão de outro computador, selecione \"Outro...\" e posteriormente o arquivo de configuração daquele computador.");
		jPanel10.setOpaque(false);

		cmbNomeArqConfig.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
		cmbNomeArqConfig.setToolTipText("Caso deseje configurar o telão de outro computador, selecione \"Outro...\" e posteriormente o arquivo de configuração daquele computador.");
		cmbNomeArqConfig.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cmbNomeArqConfigActionPerformed(evt);
			}
		});

		javax.swing.GroupLayout jPanel10Layout = new javax.swing.GroupLayout(jPanel10);
		jPanel10.setLayout(jPanel10Layout);
		jPanel10Layout.setHorizontalGroup(jPanel10Layout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addComponent(cmbNomeArqConfig, 0, 468, Short.MAX_VALUE));
		jPanel10Layout.setVerticalGroup(jPanel10Layout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				jPanel10Layout.createSequentialGroup().addComponent(cmbNomeArqConfig,
						javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
						javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap()));

		pnlSuperior.add(jPanel10, java.awt.BorderLayout.NORTH);

		this.add(pnlSuperior, java.awt.BorderLayout.NORTH);

		pnlCentro.setLayout(new java.awt.BorderLayout());

		jPanel3.setLayout(new java.awt.BorderLayout());

		jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Consultas disponíveis"));
		jPanel5.setLayout(new java.awt.BorderLayout());

		jScrollPane1.setBackground(new java.awt.Color(255, 255, 255));
		jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 100));

		// Binding the model here is why setMostraSoTitulo must already have been called in the
		// constructor.
		tblDisponivel.setModel(tableModelDisponiveis);
		tblDisponivel.setToolTipText("Essa tabela mostra as consultas que estão disponíveis para serem utilizadas. Porém elas não serão exibidas no telão, ao menos que sejam movidas para a lista \"Consultas selecionadas\".");
		tblDisponivel.setRowHeight(19);
		tblDisponivel.getTableHeader().setReorderingAllowed(false);
		jScrollPane1.setViewportView(tblDisponivel);

		jPanel5.add(jScrollPane1, java.awt.BorderLayout.CENTER);

		jPanel6.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		btnAdConsDisponivel.setText("Nova consulta");
		btnAdConsDisponivel.setToolTipText("Acresecenta uma nova consulta à lista de \"Consultas disponíveis\".");
		btnAdConsDisponivel.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnAdConsDisponivelActionPerformed(evt);
			}
		});
		jPanel6.add(btnAdConsDisponivel);

		jPanel5.add(jPanel6, java.awt.BorderLayout.NORTH);

		jPanel3.add(jPanel5, java.awt.BorderLayout.NORTH);

		jPanel1.setMaximumSize(new java.awt.Dimension(32767, 45));
		jPanel1.setMinimumSize(new java.awt.Dimension(205, 45));

		// The down arrow moves a query from the upper table into the lower one; btnRemove uses the
		// up arrow for the reverse move.
		btnAdiciona.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/btn_abaixo.png"))); // NOI18N
		btnAdiciona.setToolTipText("Adiciona à tabela \"Consultas selecionadas\" o item marcado da tabela \"Consultas disponíveis\".");

		btnAdiciona.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnAdicionaActionPerformed(evt);
			}
		});
		jPanel1.add(btnAdiciona);

		btnAdicionaTodos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/btn_abaixo_todos.png"))); // NOI18N
		btnAdicionaTodos.setToolTipText("Adiciona à tabela \"Consultas selecionadas\" todos os itens da tabela \"Consultas disponíveis\".");
		btnAdicionaTodos.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnAdicionaTodosActionPerformed(evt);
			}
		});
		jPanel1.add(btnAdicionaTodos);

		btnRemove.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/btn_acima.png"))); // NOI18N
		btnRemove.setToolTipText("Adiciona à tabela \"Consultas disponíveis\" o item marcado da tabela \"Consultas selecionadas\".");
		btnRemove.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnRemoveActionPerformed(evt);
			}
		});
		jPanel1.add(btnRemove);

		btnRemoveTodos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/btn_acima_todos.png"))); // NOI18N
		btnRemoveTodos.setToolTipText("Adiciona à tabela \"Consultas disponíveis\" todos os itens da tabela \"Consultas selecionadas\".");
		btnRemoveTodos.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnRemoveTodosActionPerformed(evt);
			}
		});
		jPanel1.add(btnRemoveTodos);

		jPanel3.add(jPanel1, java.awt.BorderLayout.SOUTH);

		pnlCentro.add(jPanel3, java.awt.BorderLayout.PAGE_START);

		jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Consultas selecionadas"));
		jPanel4.setLayout(new java.awt.BorderLayout());

		jScrollPane2.setPreferredSize(new java.awt.Dimension(452, 100));

		// The lower table edits its model cells directly. The run and save handlers stop a pending
		// edit before reading the model's list.
		tblSelecionada.setModel(tableModelSelecionada);
		tblSelecionada.setToolTipText("Essa tabela mostra as consultas que serão exibidas na apresentação do telão. Caso deseje retirar uma consulta, marque-a e clique na seta para cima.");
		tblSelecionada.setRowHeight(19);
		tblSelecionada.getTableHeader().setReorderingAllowed(false);
		jScrollPane2.setViewportView(tblSelecionada);

		jPanel4.add(jScrollPane2, java.awt.BorderLayout.CENTER);

		jPanel2.setMaximumSize(new java.awt.Dimension(60, 33));
		jPanel2.setMinimumSize(new java.awt.Dimension(60, 33));
		jPanel2.setPreferredSize(new java.awt.Dimension(60, 402));
		jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		btnMoveAcima.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/btn_acima.png"))); // NOI18N
		btnMoveAcima.setToolTipText("Move a consulta selecionada uma posição acima.");
		btnMoveAcima.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnMoveAcimaActionPerformed(evt);
			}
		});
		jPanel2.add(btnMoveAcima);

		btnMoveAbaixo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/btn_abaixo.png"))); // NOI18N
		btnMoveAbaixo.setToolTipText("Move a consulta selecionada uma posição abaixo.");
		btnMoveAbaixo.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnMoveAbaixoActionPerformed(evt);
			}
		});
		jPanel2.add(btnMoveAbaixo);

		jPanel4.add(jPanel2, java.awt.BorderLayout.EAST);

		jPanel7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
		jPanel4.add(jPanel7, java.awt.BorderLayout.NORTH);

		pnlCentro.add(jPanel4, java.awt.BorderLayout.CENTER);

		this.add(pnlCentro, java.awt.BorderLayout.CENTER);

		// Fixed-width empty panel used as a side margin; its GroupLayout has only an elastic gap.
		jPanel8.setMaximumSize(new java.awt.Dimension(12, 32767));
		jPanel8.setMinimumSize(new java.awt.Dimension(12, 0));
		jPanel8.setPreferredSize(new java.awt.Dimension(12, 318));

		javax.swing.GroupLayout jPanel8Layout = new javax.swing.GroupLayout(jPanel8);
		jPanel8.setLayout(jPanel8Layout);
		jPanel8Layout.setHorizontalGroup(jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGap(0, 12, Short.MAX_VALUE));
		jPanel8Layout.setVerticalGroup(jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGap(0, 441, Short.MAX_VALUE));

		this.add(jPanel8, java.awt.BorderLayout.WEST);

		jPanel9.setMaximumSize(new java.awt.Dimension(12, 32767));
		jPanel9.setMinimumSize(new java.awt.Dimension(12, 0));
		jPanel9.setPreferredSize(new java.awt.Dimension(12, 318));

		javax.swing.GroupLayout jPanel9Layout = new javax.swing.GroupLayout(jPanel9);
		jPanel9.setLayout(jPanel9Layout);
		jPanel9Layout.setHorizontalGroup(jPanel9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGap(0, 12, Short.MAX_VALUE));
		jPanel9Layout.setVerticalGroup(jPanel9Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGap(0, 441, Short.MAX_VALUE));

		this.add(jPanel9, java.awt.BorderLayout.EAST);

		jPanel12.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 14, 5));

		// Both buttons share one bar. The combo handler, adicionaArqConfig and retornaConfigLocal
		// show one and hide the other, so normally only one of them is visible.
		btnExecutar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/btn_play_verde.png"))); // NOI18N
		btnExecutar.setText("Executar telão");
		btnExecutar.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		btnExecutar.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnExecutarActionPerformed(evt);
			}
		});
		jPanel12.add(btnExecutar);

		btnSalvar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/btn_salvar.png"))); // NOI18N
		btnSalvar.setText("Salvar");
		btnSalvar.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		btnSalvar.setOpaque(false);
		btnSalvar.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnSalvarActionPerformed(evt);
			}
		});
		jPanel12.add(btnSalvar);

		this.add(jPanel12, java.awt.BorderLayout.PAGE_END);

	}

	private void btnAdicionaActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_btnAdicionaActionPerformed
		adicionaSelecionado();
	}// GEN-LAST:event_btnAdicionaActionPerformed

	private void btnRemoveActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_btnRemoveActionPerformed
		removeSelecionado();
	}// GEN-LAST:event_btnRemoveActionPerformed

	private void btnMoveAcimaActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_btnMoveAcimaActionPerformed
		moveAcima();
	}// GEN-LAST:event_btnMoveAcimaActionPerformed

	private void btnMoveAbaixoActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_btnMoveAbaixoActionPerformed
		moveAbaixo();
	}// GEN-LAST:event_btnMoveAbaixoActionPerformed

	private void btnAdicionaTodosActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_btnAdicionaTodosActionPerformed
		adicionaTodosSelecionado();
	}// GEN-LAST:event_btnAdicionaTodosActionPerformed

	private void btnRemoveTodosActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_btnRemoveTodosActionPerformed
		removeTodosSelecionado();
	}// GEN-LAST:event_btnRemoveTodosActionPerformed

	/**
	 * Dispatches on the combo text: the local entry loads the local configuration in run mode,
	 * "Outro..." opens the file chooser, and any other item is a path added earlier, reloaded from
	 * that file in save mode. Both exception types are reported and not rethrown, so a failed load
	 * leaves the previous table content and button state.
	 */
	private void cmbNomeArqConfigActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_cmbNomeArqConfigActionPerformed
		try {
			String s = (String) cmbNomeArqConfig.getSelectedItem();
			if (OPCAO_COMBO_ARQ_CONFIGURACAO_LOCAL.equals(s)) {
				recarregaConsultasSelecionadas(controladorTelao.buscarConsultasConfigLocal());
				btnSalvar.setVisible(false);
				btnExecutar.setVisible(true);
			} else if (OPCAO_COMBO_ARQ_CONFIGURACAO_OUTRO.equals(s)) {
				adicionaArqConfig();
			} else {
				recarregaConsultasSelecionadas(controladorTelao
						.buscarConsultasConfiguracaoRemota((String) cmbNomeArqConfig.getSelectedItem()));
				btnSalvar.setVisible(true);
				btnExecutar.setVisible(false);
			}
		}
		catch (ControleException e) {
			ControladorNotificacao.reportarErro(e);
		}
		catch (PersistenciaException e) {
			ControladorNotificacao.reportarErro(e);
		}
	}

	private void btnExecutarActionPerformed(java.awt.event.ActionEvent evt) {

		// confirma o valor em edição na tabela (digitado sem Enter)
		if (tblSelecionada.isEditing()) {
			// Commits a typed page or time value before the list is read, since a value still in
			// the editor is not yet in the model.
			tblSelecionada.getCellEditor().stopCellEditing();
		}
		// A null or empty list produces a warning and nothing is run.
		if (tableModelSelecionada.getConsultasTelao() == null || tableModelSelecionada.getConsultasTelao().isEmpty()) {
			ControladorNotificacao.reportarAviso("Selecione no mínimo uma consulta para executar o Modo Telão");
			return;
		}
		try {
			// The model's list is passed as is, including any results stored by
			// getConsultaTelaoOTDPreenchido.
			controladorTelao.executarModoTelaoAction(tableModelSelecionada.getConsultasTelao());
		} catch (ControleException ex) {
			ControladorNotificacao.reportarErro(ex);
		}
	}

	private void btnAdConsDisponivelActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnAdConsDisponivelActionPerformed

		// Only asks the controller to show its search panel; a new query reaches the upper table
		// through addConsultaDisponivel.
		controladorTelao.exibirPainelPesquisa();
	}

	private void btnSalvarActionPerformed(ActionEvent evt) {

		// confirma o valor em edição na tabela (digitado sem Enter)
		if (tblSelecionada.isEditing()) {
			// Same commit of a pending cell edit as in the run handler, so the saved file has the
			// last typed value.
			tblSelecionada.getCellEditor().stopCellEditing();
		}
		if (tableModelSelecionada.getConsultasTelao() == null || tableModelSelecionada.getConsultasTelao().isEmpty()) {
			ControladorNotificacao.reportarAviso("Selecione no mínimo uma consulta para salvar o arquivo");
			return;
		}

		try {
			// The combo item is used as the destination path. The save button is shown only after
			// a chosen or previously added path is selected, so in normal use this is not the
			// local entry. A failure is reported and skips the success message.
			controladorTelao.gravarConfiguracaoTelaoRemoto(tableModelSelecionada.getConsultasTelao(),
					(String) cmbNomeArqConfig.getSelectedItem());
		} catch (ControleException ex) {
			ControladorNotificacao.reportarErro(ex);
			return;
		}
		ControladorNotificacao.reportarInformacao("Arquivo de configuração "
				+ (String) cmbNomeArqConfig.getSelectedItem() + " salvo com sucesso");
	}
}
