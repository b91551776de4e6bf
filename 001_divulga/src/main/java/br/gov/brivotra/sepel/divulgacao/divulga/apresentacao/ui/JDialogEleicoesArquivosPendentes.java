/*
 * Shows a read-only table of the elections that will not be displayed and, for each one, the files
 * the provider is missing. The rows are read once, in the constructor, from the election map that
 * AplicacaoConsultaImpl returns. The caller is responsible for positioning and showing the dialog.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import br.gov.brivotra.sepel.divulgacao.divulga.aplicacao.AplicacaoConsultaImpl;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicao;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Lista as eleições que não serão apresentadas por terem arquivos pendentes no provedor, com os
 * nomes dos arquivos que faltam.
 */
public class JDialogEleicoesArquivosPendentes extends JDialog {

	private static final long serialVersionUID = 8806474519914531553L;

	public JDialogEleicoesArquivosPendentes(JFrame owner, boolean modal) {
		super(owner, modal);
		initComponents();
	}

	private void initComponents() {
		setTitle("Eleições com arquivos pendentes");
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());

		JLabel lblInformacao = new JLabel("As eleições abaixo não serão apresentadas, pois os seguintes arquivos "
				+ "não foram encontrados no provedor:");
		lblInformacao.setBorder(BorderFactory.createEmptyBorder(10, 10, 6, 10));
		getContentPane().add(lblInformacao, BorderLayout.NORTH);

		// The anonymous model overrides isCellEditable so that no cell can be edited; the table is
		// for display only.
		DefaultTableModel tableModel = new DefaultTableModel(new String[] { "Eleição", "Arquivo pendente" }, 0) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		Map<Eleicao, Set<String>> mapaEleicoesArquivosInexistentes = AplicacaoConsultaImpl.getInstance().getOTDEleicoes()
				.getMapaEleicoesArquivosInexistentes();
		// A null map leaves the table with headers only and no rows.
		if (mapaEleicoesArquivosInexistentes != null) {
			for (Entry<Eleicao, Set<String>> entrada : mapaEleicoesArquivosInexistentes.entrySet()) {
				// Each election's files go through a TreeSet, so they appear sorted and without
				// repeats. For example, {E1: {"b", "a"}} yields the rows (E1, a) and (E1, b).
				// Elections follow the map's iteration order.
				for (String arquivo : new TreeSet<String>(entrada.getValue())) {
					tableModel.addRow(new String[] { entrada.getKey().getDescricao(), arquivo });
				}
			}
		}
		JTable tblArquivos = new JTable(tableModel);
		tblArquivos.getTableHeader().setReorderingAllowed(false);
		JScrollPane scrArquivos = new JScrollPane(tblArquivos);
		scrArquivos.setPreferredSize(new Dimension(560, 240));
		// The empty outer border adds side margins while keeping the scroll pane's own border
		// inside it.
		scrArquivos.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10),
				scrArquivos.getBorder()));
		getContentPane().add(scrArquivos, BorderLayout.CENTER);

		JButton btnFechar = new JButton("Fechar");
		btnFechar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlBotoes.add(btnFechar);
		getContentPane().add(pnlBotoes, BorderLayout.SOUTH);

		// Only packs the dialog; location and visibility are left to the code that creates it.
		pack();
	}
}
