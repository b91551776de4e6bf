/*
 * Swing table model whose rows come from a sorted set and whose columns come from a list. A cell
 * is found by taking the column at the index, then the row at that position in the set's iteration
 * order, then the row's value stored under the column name. That value is passed through the
 * column's preparaValorLinha hook. Renderers read bold, alignment and width through the same
 * column objects. Indexes out of range yield null or fixed defaults instead of throwing.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta;

import java.util.List;
import java.util.SortedSet;

import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

public class ConsultaTableModel extends AbstractTableModel {

	private static final long serialVersionUID = -3516505277833582825L;

	/**
	 * Table row order is the set's sort order, so the comparator given to the set decides which
	 * row is row 0.
	 */
	private SortedSet<ConsultaTableModelLinha> linhas;

	private List<ConsultaTableModelColuna> colunas;

	private boolean larguraFixa = false;

	public SortedSet<ConsultaTableModelLinha> getLinhas() {
		return linhas;
	}

	public void setLinhas(SortedSet<ConsultaTableModelLinha> linhas) {
		this.linhas = linhas;
	}

	public List<ConsultaTableModelColuna> getColunas() {
		return colunas;
	}

	public void setColunas(List<ConsultaTableModelColuna> colunas) {
		this.colunas = colunas;
	}

	public ConsultaTableModelColuna getColuna(int index) {
		if (index < colunas.size() && index >= 0) {
			return colunas.get(index);
		} else {
			return null;
		}
	}

	public ConsultaTableModelLinha getLinha(int index) {
		if (index < linhas.size() && index >= 0) {
			// Copies the set into an array on every call to reach the index-th row in sorted
			// order.
			return (ConsultaTableModelLinha) linhas.toArray()[index];
		} else {
			return null;
		}
	}

	public boolean getBold(int row, int col) {
		ConsultaTableModelColuna coluna = getColuna(col);
		if (coluna != null) {
			ConsultaTableModelLinha linha = getLinha(row);
			if (linha != null) {
				return linha.getNegrito(coluna.getNome());
			} else {
				return false;
			}
		} else {
			return false;
		}

	}

	public int getAligment(int col) {
		ConsultaTableModelColuna coluna = getColuna(col);
		if (coluna != null) {
			return coluna.getAlinhamento();
		} else {
			return SwingConstants.LEFT;
		}
	}

	public int getColumnWidth(int col) {
		ConsultaTableModelColuna coluna = getColuna(col);
		if (coluna != null) {
			return coluna.getLargura();
		} else {
			// Same width that the base column's default constructor uses.
			return 10;
		}
	}

	public boolean isLarguraFixa(int col) {
		ConsultaTableModelColuna coluna = getColuna(col);
		if (coluna != null) {
			return coluna.isLarguraFixa();
		} else {
			return false;
		}
	}

	@Override
	public int getRowCount() {
		if (linhas != null) {
			return linhas.size();
		} else {
			return 0;
		}
	}

	@Override
	public int getColumnCount() {
		if (colunas != null) {
			return colunas.size();
		} else {
			return 0;
		}
	}

	@Override
	public String getColumnName(int col) {
		ConsultaTableModelColuna coluna = getColuna(col);
		if (coluna != null) {
			return coluna.getNome();
		} else {
			return super.getColumnName(col);
		}
	}

	@Override
	public Object getValueAt(int row, int col) {
		ConsultaTableModelColuna coluna = getColuna(col);
		if (coluna != null) {
			ConsultaTableModelLinha linha = getLinha(row);
			if (linha != null) {
				Object valor = linha.getValorCelula(coluna.getNome());
				// Row index and row are passed so columns such as the sequence column can build
				// values from the row's position.
				return coluna.preparaValorLinha(valor, row, linha);
			} else {
				return null;
			}
		} else {
			return null;
		}

	}

}
