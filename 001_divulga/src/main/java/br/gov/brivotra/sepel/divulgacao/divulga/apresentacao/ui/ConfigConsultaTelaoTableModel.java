/*
 * Swing table model that lists ConsultaTelao entries, one per row, with columns for title, pages
 * to show and time per page. The list consultasTelao holds the order, and arrayConfigs is a copy
 * of it that every row read and edit uses. Each add, remove, move or clear changes the list and
 * then calls populaArray, which rebuilds the copy and fires a data-changed event. Because the copy
 * holds the same objects, edits made through setValueAt change the ConsultaTelao instances in the
 * list. The mostraSoTitulo flag reduces the visible columns to the title alone.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.ConsultaTelao;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class ConfigConsultaTelaoTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	
	// ------------------- Atributos e Propriedades da Classe ----------------------
	
	private List<ConsultaTelao> consultasTelao = new ArrayList<ConsultaTelao>();
	
	/**
	 * Starts empty and is replaced only by populaArray, so changes made straight to the list
	 * returned by getConsultasTelao do not show as rows until the next add, remove or move.
	 */
	private ConsultaTelao[] arrayConfigs = {};
	
	/**
	 * Full column count, used by setValueAt and getValueAt to bound column indices whatever
	 * getColumnCount reports.
	 */
	private final int COLUMN_COUNT = 3;
	
	/**
	 * Each index matches the position of its entry in collumnNames and columnClasses.
	 */
	private final int COLUMN_INDEX_TITULO = 0;
	
	private final int COLUMN_INDEX_QTD_PAG_MOSTRAR = 1;
	
	private final int COLUMN_INDEX_TEMPO_POR_PAG = 2;
	
	/**
	 * Header labels; getColumnName returns an empty string for any index outside this array.
	 */
	private String[] collumnNames = { "Título", "Qtd Pág", "Tempo / Pág"};

	private Class<?>[] columnClasses = {String.class, Integer.class, Integer.class};

	/**
	 * When true, getColumnCount reports one column so only the title shows; the setter fires no
	 * event of its own.
	 */
	private boolean mostraSoTitulo = false;
	

	/**
	 * @return Returns the mostraSoTitulo.
	 */
	public boolean getMostraSoTitulo() {
		return mostraSoTitulo;
	}

	/**
	 * @param mostraSoTitulo
	 *            The mostraSoTitulo to set.
	 */
	public void setMostraSoTitulo(boolean mostraSoTitulo) {
		this.mostraSoTitulo = mostraSoTitulo;
	}

	
	// ---------------------------------------- Métodos da classe ----------------------------------------------
	
	public ConfigConsultaTelaoTableModel() {
		super();
	}
	
	// --------------------- AbstractTableModel Methods -------------------------

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount() {
		// Counts the array copy, not the list.
		return this.arrayConfigs.length;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		// One column in title-only mode, otherwise COLUMN_COUNT, that is three.
		return mostraSoTitulo ? 1 : COLUMN_COUNT;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
	 */
	public Class<?> getColumnClass(int column) {
		// Out-of-range columns report Object.class instead of throwing.
		if ((column < 0) || (column >= this.columnClasses.length)) 
			return Object.class;
		else 
			return columnClasses[column];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
	 */
	public String getColumnName(int column) {
		if ((column < 0) || (column >= this.collumnNames.length)) 
			return "";
		else 
			return this.collumnNames[column];
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.AbstractTableModel#isCellEditable(int, int)
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Only the page-count and time-per-page columns can be edited; the title column is
		// read-only.
		if(columnIndex == COLUMN_INDEX_QTD_PAG_MOSTRAR 
				|| columnIndex == COLUMN_INDEX_TEMPO_POR_PAG)
			return true;
		
		return false;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.AbstractTableModel#setValueAt(java.lang.Object,
	 *      int, int)
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		ConsultaTelao temp;
		// The event is fired before the checks below, so it goes out even when the edit is
		// rejected.
		fireTableDataChanged();  //Força repintar a Grid

		// Ignores the edit when there is no array or when the row or column index is outside its
		// range.
		if (this.arrayConfigs == null || 
				!(rowIndex < this.arrayConfigs.length && rowIndex >= 0) ||
				!(columnIndex < COLUMN_COUNT && columnIndex >= 0))
			return;

		temp = this.arrayConfigs[rowIndex];
		if (temp == null)
			return;

		switch (columnIndex) {
		case COLUMN_INDEX_QTD_PAG_MOSTRAR: 
			// The page column only takes String values; null or any other type is ignored.
			if(aValue == null || !(aValue instanceof String))
				return;
			
			// "Todas" is stored as 0 pages, the same value getValueAt turns back into "Todas"; any
			// other text is parsed, so "3" sets 3, and text that is not a number throws
			// NumberFormatException.
			if(((String) aValue).equals("Todas"))
				temp.setPaginas(0);
			else 	
				temp.setPaginas(Integer.parseInt((String) aValue));
			break;
		case COLUMN_INDEX_TEMPO_POR_PAG:
			// The value is cast to Integer, so a value of another type throws ClassCastException.
			temp.setTempoPagina((Integer) aValue);
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		if (arrayConfigs == null) 
			return null;

		// Out-of-range indices return null rather than throwing.
		if (!(rowIndex < this.arrayConfigs.length && rowIndex >= 0) || 
				!(columnIndex < COLUMN_COUNT && columnIndex >= 0)) 
			return null;

		ConsultaTelao temp = this.arrayConfigs[rowIndex];
		
		if (temp == null) 
			return null;

		switch (columnIndex) {
		case COLUMN_INDEX_TITULO: return temp.getTitulo(); 
		case COLUMN_INDEX_QTD_PAG_MOSTRAR: 
			// Zero pages shows as "Todas", any other count as its decimal text, so 5 becomes "5".
			if(temp.getPaginas() == 0)
				return "Todas";
			else
				return Integer.toString(temp.getPaginas());
		case COLUMN_INDEX_TEMPO_POR_PAG: return temp.getTempoPagina();
		default: return null;
		}
	}

	/**
	 * Returns null for any index outside the array, which is how the move methods detect an
	 * invalid row.
	 */
	public ConsultaTelao getConsultaTelao(int rowIndex) {
		if(this.arrayConfigs != null && rowIndex < this.arrayConfigs.length 
				&& rowIndex >= 0)
			return this.arrayConfigs[rowIndex];
		
		return null;
	}
	
	private void populaArray() {
		// Rebuilds the row copy from the list and then tells the table that all of its data
		// changed.
		arrayConfigs = consultasTelao.toArray(new ConsultaTelao[0]);
    	
    	fireTableDataChanged();
	}
	
	public void addConsultaTelao(ConsultaTelao configConsTelao) {
		// Entries already in the list, judged by equals, are ignored and no event is fired.
		if(!consultasTelao.contains(configConsTelao)) {
			consultasTelao.add(configConsTelao);
			populaArray();
		}
	}
	
	public void removeConsultaTelao(ConsultaTelao configConsTelao) {
		// Removes the first equal entry; the array is rebuilt even if nothing was removed.
		consultasTelao.remove(configConsTelao);
		populaArray();
	}
	
	/**
	 * Example with [A,B,C] and row 1: B is removed, giving [A,C], then inserted at 0, giving
	 * [B,A,C]. Row 0 stays in place, and an invalid row only rebuilds the array.
	 */
	public void moveLinhaAcima(int rowIndex) {
		int posInsertNovo;
		
		ConsultaTelao configConsTelao = getConsultaTelao(rowIndex);
		
		if(configConsTelao != null) {
			consultasTelao.remove(configConsTelao);
			
			posInsertNovo = --rowIndex;
			
			if(posInsertNovo < 0)
				posInsertNovo = 0;
						
			consultasTelao.add(posInsertNovo, configConsTelao);
		}
		populaArray();		
	}
	
	/**
	 * Example with [A,B,C] and row 1: B is removed, giving [A,C]; the position 2 equals the size,
	 * so B goes to the end, giving [A,C,B]. The last row stays where it is.
	 */
	public void moveLinhaAbaixo(int rowIndex) {
		int posInsertNovo;
		
		ConsultaTelao configConsTelao = getConsultaTelao(rowIndex);
		
		if(configConsTelao != null) {
			consultasTelao.remove(configConsTelao);
			
			posInsertNovo = ++rowIndex;
			
			// Limits the insert position to the current size, since adding past the end of a list
			// throws.
			if(posInsertNovo >= consultasTelao.size())
				posInsertNovo = consultasTelao.size();
			
			consultasTelao.add(posInsertNovo, configConsTelao);
		}
		
		populaArray();		
	}

	public void removeTodas() {
		// Removing every element the list contains empties it.
		consultasTelao.removeAll(consultasTelao);
		populaArray();
	}

	/**
	 * Returns the live list itself, not a copy.
	 */
	public List<ConsultaTelao> getConsultasTelao() {
		return consultasTelao;
	}




}
