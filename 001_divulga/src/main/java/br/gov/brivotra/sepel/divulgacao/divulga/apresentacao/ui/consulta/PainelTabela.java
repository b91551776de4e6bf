/*
 * Shows a ConsultaTableModel in a JXTable with stacked text lines above and below it, and pages
 * through the table by scrolling. The constructor builds the layout and installs one shared cell
 * renderer. setConsultaTableModel must run before the table paints, because the cell and header
 * renderers read column width, alignment and bold flags from consultaTableModel. For paging,
 * completaLinhasVazias records the real row count and pads the model, iniciarPaginas returns to
 * the top, and each rolaProximaPagina call scrolls one visible page until the page counter passes
 * getTotalPaginas.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta;

import static br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.DivulgaUIConstants.*;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.DivulgaUIConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.TableColumn;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.renderer.DefaultTableRenderer;
import org.jdesktop.swingx.table.ColumnHeaderRenderer;

public class PainelTabela extends JPanel {

	private static final long serialVersionUID = 3498076069209901211L;

	/**
	 * Null until setConsultaTableModel is called; both renderers dereference it on every paint, so
	 * it must be set before the table is shown.
	 */
	private ConsultaTableModel consultaTableModel;

	/**
	 * One instance serves every column class; it reuses a single panel and label, reconfigured on
	 * each render call.
	 */
	private DefaultTableRenderer defaultTableRender;

	/**
	 * Mirrors the header text panes in insertion order, so callers can read the lines without
	 * walking the Swing component tree.
	 */
	private List<String> textoSuperior = new ArrayList<String>();

	private List<String> textoInferior = new ArrayList<String>();

	/**
	 * Página atual da impressão
	 */
	int numPagina = 1;

	/**
	 * Real row count taken before empty padding rows are appended; getTotalPaginas divides this
	 * value, not the padded model size.
	 */
	int numLinhasPreenchidas = 0;

	private JScrollPane jScrollPane2;

	private JPanel pnlCentro;

	private JPanel pnlInferior;

	private JPanel pnlSuperior;

	private JTable tblPrincipal;

	public PainelTabela() {
		initComponents();
		defaultTableRender = criaDefaultTableRenderer();
		// Registered for Object so any column class without a more specific renderer falls back to
		// this one.
		tblPrincipal.setDefaultRenderer(Object.class, defaultTableRender);
	}

	/**
	 * @return ConsultaTableModel fornecido na chamada de
	 *         setConsultaTableModel.
	 */
	public ConsultaTableModel getConsultaTableModel() {
		return consultaTableModel;
	}

	/**
	 * @param consultaTableModel
	 *            ConsultaTableModel utilizado para montar a tabela.
	 */
	public void setConsultaTableModel(final ConsultaTableModel consultaTableModel) {
		this.consultaTableModel = consultaTableModel;
		tblPrincipal.setModel(consultaTableModel);
		// Set each time a model arrives because the header renderer sizes and aligns itself from
		// that model's columns.
		tblPrincipal.getTableHeader().setDefaultRenderer(criaDefaultRenderTableHeader());

		for (int i = 0; i < consultaTableModel.getColumnCount(); i++) {
			// JTable looks up renderers by exact column class first, so each class is mapped
			// explicitly to keep a class-specific default from overriding the Object one.
			tblPrincipal.setDefaultRenderer(consultaTableModel.getColumnClass(i), defaultTableRender);
			TableColumn col = tblPrincipal.getColumnModel().getColumn(i);
			col.setPreferredWidth(consultaTableModel.getColumnWidth(i));

			// Fixed-width columns are capped at their preferred width so the last-column
			// auto-resize cannot widen them; their minimum width is left alone.
			if (consultaTableModel.isLarguraFixa(i)) {
				col.setMaxWidth(consultaTableModel.getColumnWidth(i));
			}
		}
	}

	/**
	 * Rebuilds parent as a single-column GridBagLayout: existing children are re-added one per row
	 * in their old order, and a read-only bold text pane holding texto is placed in the next row.
	 * Background alternates by position: with no children, (0+1)%2 is 1, giving the odd colour;
	 * with one child, 2%2 is 0, giving the even colour.
	 */
	private void addItemComponent(final String texto, final int alinhamento, final JComponent parent) {
		// estrutura parent
		// padrão: esticar na horizontal, aplicar margem

		Component[] comps = parent.getComponents();
		// Children must be detached before the layout is replaced and re-added with a gridy
		// constraint, otherwise they would keep no row position.
		parent.removeAll();

		parent.setLayout(new GridBagLayout());

		GridBagConstraints bagConstr = new GridBagConstraints();
		bagConstr.gridx = 0;
		bagConstr.gridwidth = 1;
		bagConstr.weightx = 0.5;
		bagConstr.fill = GridBagConstraints.HORIZONTAL;

		SimpleAttributeSet sas = new SimpleAttributeSet();
		StyleConstants.setAlignment(sas, alinhamento);
		StyleConstants.setFontFamily(sas, FONT_HEADER_TABELA.getFamily());
		StyleConstants.setFontSize(sas, FONT_HEADER_TABELA.getSize());

		StyleConstants.setBold(sas, true);
		JTextPane ta = new JTextPane();
		// Passing true replaces the pane's paragraph attributes, so the alignment and font from
		// sas apply to the whole text.
		ta.setParagraphAttributes(sas, true);

		ta.setText(texto);
		ta.setMargin(new Insets(6, 6, 6, 6));

		if ((comps.length + 1) % 2 == 0) {
			ta.setBackground(COR_LINHA_TABELA_PAR);
		} else {
			ta.setBackground(COR_LINHA_TABELA_IMPAR);
		}

		ta.setEditable(false);

		ta.setFont(FONT_HEADER_TABELA);

		int lin = 0;
		for (Component c : comps) {
			bagConstr.gridy = lin;
			parent.add(c, bagConstr);
			lin++;
		}
		// The new pane takes the row right after the last existing child, so lines stack top to
		// bottom in call order.
		bagConstr.gridy = lin;
		parent.add(ta, bagConstr);
	}

	/**
	 * Adiciona uma linha ao título da página ou da tabela
	 * 
	 * @param texto
	 *            Texto do título da página ou da tabela
	 */
	public void addItemCompomenteSuperior(final String texto, final int alinhamento) {
		addItemComponent(texto, alinhamento, pnlSuperior);
		textoSuperior.add(texto);
	}

	/**
	 * Clears components and the mirrored text together so getTextoSuperior stays consistent with
	 * what is shown; the GridBagLayout set earlier remains.
	 */
	public void limpaComponenteSuperior() {
		pnlSuperior.removeAll();
		textoSuperior.clear();
	}

	public String[] getTextoSuperior() {
		return textoSuperior.toArray(new String[0]);
	}

	public String[] getTextoInferior() {
		return textoInferior.toArray(new String[0]);
	}

	public void addItemComponenteInferior(final String texto, final int alinhamento) {
		addItemComponent(texto, alinhamento, pnlInferior);
		textoInferior.add(texto);
	}

	public void limpaComponenteInferior() {
		pnlInferior.removeAll();
		textoInferior.clear();
	}

	/**
	 * Replaces the footer content with a single centred component; textoInferior is not touched,
	 * so getTextoInferior still returns previously added lines.
	 */
	public void setComponenteInferior(Component comp) {
		pnlInferior.removeAll();
		pnlInferior.setLayout(new BorderLayout());
		pnlInferior.add(comp, BorderLayout.CENTER);
	}

	/**
	 * One image panel and label are shared by all header cells. Each call sets the text (empty for
	 * null), the column alignment, and a preferred size of the model's column width by a fixed 30
	 * pixels high.
	 */
	private ColumnHeaderRenderer criaDefaultRenderTableHeader() {
		return new ColumnHeaderRenderer() {

			PainelImagem comp = new PainelImagem("/img/linha_verde_3d_1x28.png");

			JLabel lbl = new JLabel();

			{
				lbl.setHorizontalAlignment(SwingConstants.LEFT);
				lbl.setFont(FONT_HEADER_TABELA);
				lbl.setForeground(COR_FONT_HEADER_TABELA);

				lbl.setOpaque(false);
				lbl.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));

				comp.setBorder(new LineBorder(COR_BORDA_HEADER_TABELA));
				comp.setLayout(new BorderLayout());

				comp.add(lbl, BorderLayout.CENTER);
			}

			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
					boolean hasFocus, int rowIndex, int columnIndex) {

				lbl.setText(value == null ? "" : value.toString());
				comp.setPreferredSize(new Dimension(PainelTabela.this.consultaTableModel.getColumnWidth(columnIndex),
						30));
				lbl.setHorizontalAlignment(PainelTabela.this.consultaTableModel.getAligment(columnIndex));
				return comp;
			}

		};

	}

	public DefaultTableRenderer criaDefaultTableRenderer() {
		DefaultTableRenderer dtr = new DefaultTableRenderer() {

			private JPanel comp = new JPanel();

			private JLabel lbl = new JLabel();

			{
				comp.setLayout(new BorderLayout());

				lbl.setOpaque(false);
				lbl.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

				comp.add(lbl, BorderLayout.CENTER);
			}

			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column) {

				// Row 0 takes the even colour, row 1 the odd one, and so on; selection overrides
				// both.
				if (isSelected) {
					comp.setBackground(COR_LINHA_SELECIONADA);
				} else {
					if ((row % 2) == 0) {
						comp.setBackground(COR_LINHA_TABELA_PAR);
					} else {
						comp.setBackground(COR_LINHA_TABELA_IMPAR);
					}
				}

				// Composite cell values show their inner value and contribute a tooltip on the
				// shared panel.
				if (value instanceof ConsultaTableModelLinha.ValorCompostoCelula) {
					ConsultaTableModelLinha.ValorCompostoCelula valorCelula = (ConsultaTableModelLinha.ValorCompostoCelula) value;
					lbl.setText(value == null ? "" : valorCelula.getValor().toString());
					comp.setToolTipText(valorCelula.getToolTipText());
				} else {
					lbl.setText(value == null ? "" : value.toString());
				}

				// Boldness is decided per cell by the model, not per column.
				if (PainelTabela.this.consultaTableModel.getBold(row, column)) {
					lbl.setFont(FONT_CORPO_TABELA_BOLD);
				} else {
					lbl.setFont(FONT_CORPO_TABELA_PLAIN);
				}

				lbl.setHorizontalAlignment(PainelTabela.this.consultaTableModel.getAligment(column));

				return comp;
			}
		};
		return dtr;
	}

	private JTable criaTabela() {
		// Rollover, sorting and editing are off, so view rows keep model order;
		// paintCabecalhoGrupo depends on that when it walks getLinhas() by index.
		return new JXTable() {

			{
				setRolloverEnabled(false);
				setSortable(false);
				setEditable(false);

			}

			// Walks the model rows, accumulating a y offset from the row heights; with 27-pixel
			// rows the third row starts at y=54. Group-header rows get a full-width band with
			// white bold text whose baseline sits 6 pixels above the row's bottom, and empty rows
			// are filled with the panel background so their cells show nothing.
			private void paintCabecalhoGrupo(Graphics g) {
				if (ConsultaTableModel.class.isInstance(getModel())) {
					ConsultaTableModel model = (ConsultaTableModel) getModel();

					int i = 0;
					int y = 0;
					for (ConsultaTableModelLinha linha : model.getLinhas()) {
						if (linha.getCabecalhoGrupo()) {
							g.setColor(DivulgaUIConstants.COR_VERDE_BANDEIRA);
							g.fillRect(0, y, getWidth(), getRowHeight(i));

							g.setColor(Color.white);
							g.setFont(DivulgaUIConstants.FONT_CORPO_TABELA_BOLD);
							g.drawString("        " + linha.getTextoCabecalhoGrupo(), 0, ((y + getRowHeight(i) - 6)));
						} else if (linha.getVazia()) {
							g.setColor(COR_FUNDO_PADRAO);
							g.fillRect(0, y, getWidth(), getRowHeight(i));
						}
						i++;
						y = y + getRowHeight(i);
					}
				}
			}

			@Override
			protected void paintComponent(final Graphics g) {
				// Cor de fundo do painel
				g.setColor(COR_FUNDO_PADRAO);
				g.fillRect(0, 0, getWidth(), getHeight());

				// Desenha conteúdo da tela
				ui.paint(g, this);
				paintCabecalhoGrupo(g);

				g.dispose();
			}

		};
	}

	/**
	 * @return Número de linhas que podem ser impressas em uma página.
	 */
	private int getNumLinhasVisiveis() {
		int alturaLinha = tblPrincipal.getRowHeight();
		int linhasPorPag = tblPrincipal.getVisibleRect().height / (alturaLinha == 0 ? 1 : alturaLinha);

		linhasPorPag = linhasPorPag < 1 ? 1 : linhasPorPag;
		return linhasPorPag;
	}

	/**
	 * Integer division of real rows by rows per page: 45 rows at 20 per page gives 2, while 20 or
	 * 10 rows give 0.
	 */
	private int getTotalPaginas() {
		if (numLinhasPreenchidas == getNumLinhasVisiveis()) {
			return 0;
		} else {
			return (int) (((double) numLinhasPreenchidas) / getNumLinhasVisiveis());
		}

	}

	/**
	 * Returns false once numPagina exceeds getTotalPaginas. With 45 rows and 20 per page the total
	 * is 2, so calls at pages 1 and 2 succeed and the next call returns false. This yields three
	 * pages. The scroll moves from value v to v + 1 + rows*height - 10, for example 0 to 531, and
	 * only when the view is not already at the bottom. The counter advances even when no scroll
	 * happens.
	 */
	public boolean rolaProximaPagina() {
		if (numPagina > getTotalPaginas()) {
			return false;
		}

		numPagina++;

		int quantPontosRolar = getNumLinhasVisiveis() * tblPrincipal.getRowHeight();

		int valorScrollIni = jScrollPane2.getVerticalScrollBar().getModel().getValue() + 1;

		if ((jScrollPane2.getVerticalScrollBar().getModel().getValue()
				+ jScrollPane2.getVerticalScrollBar().getModel().getExtent()) < jScrollPane2.getVerticalScrollBar()
						.getModel().getMaximum()) {
			jScrollPane2.getVerticalScrollBar().getModel()
					.setValue((valorScrollIni + quantPontosRolar - (10 /* ajuste pixels */)));
		}

		return true;
	}

	public void completaLinhasVazias() {
		// Counted before padding so that page math ignores the 100 empty rows appended below; the
		// model must be a ConsultaTableModel for the cast.
		numLinhasPreenchidas = tblPrincipal.getModel().getRowCount();

		int linhasVazias = 100;
		for (int i = 0; i < linhasVazias;) {
			ConsultaTableModelLinha li = new ConsultaTableModelLinha();
			li.setVazia(true);
			((ConsultaTableModel) tblPrincipal.getModel()).getLinhas().add(li);
			i++;
		}
		repaint();
	}

	/**
	 * Resets to the top of the scroll range and page 1; call before the first rolaProximaPagina of
	 * a new pass.
	 */
	public void iniciarPaginas() {
		jScrollPane2.getVerticalScrollBar().getModel()
				.setValue(jScrollPane2.getVerticalScrollBar().getModel().getMinimum());
		numPagina = 1;
	}

	/**
	 * Places the header panel at the top, the scrolled table in the centre and the footer panel at
	 * the bottom of this panel.
	 */
	private void initComponents() {
		pnlSuperior = new JPanel();
		pnlInferior = new JPanel();
		pnlCentro = new JPanel();
		jScrollPane2 = new JScrollPane();
		tblPrincipal = criaTabela();

		setOpaque(false);
		setLayout(new BorderLayout());

		pnlSuperior.setBackground(COR_FUNDO_PADRAO);
		pnlSuperior.setLayout(new BorderLayout());
		add(pnlSuperior, BorderLayout.PAGE_START);

		pnlInferior.setBackground(COR_FUNDO_PADRAO);
		pnlInferior.setLayout(new BorderLayout());
		add(pnlInferior, BorderLayout.PAGE_END);

		pnlCentro.setLayout(new BorderLayout());

		jScrollPane2.setBorder(null);
		jScrollPane2.setOpaque(false);

		tblPrincipal.setAutoCreateRowSorter(true);
		tblPrincipal.setFont(new Font("Verdana", 1, 12)); // NOI18N
		tblPrincipal.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		tblPrincipal.setFocusable(false);
		tblPrincipal.setGridColor(new Color(255, 255, 255));
		// This row height is what getNumLinhasVisiveis and rolaProximaPagina use to turn rows into
		// pixels.
		tblPrincipal.setRowHeight(27);
		tblPrincipal.setRowSelectionAllowed(false);

		jScrollPane2.setViewportView(tblPrincipal);

		pnlCentro.add(jScrollPane2, BorderLayout.CENTER);

		add(pnlCentro, BorderLayout.CENTER);
	}

	public JTable getTblPrincipal() {
		return tblPrincipal;
	}

}
