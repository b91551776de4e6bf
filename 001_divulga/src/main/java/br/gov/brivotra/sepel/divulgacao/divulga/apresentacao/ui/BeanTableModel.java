package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Each row is a bean and each column a bean property read by name through BeanUtils. nomeColunas
 * and nomePropriedades are matched by index, so they must be given in the same order.
 */
public class BeanTableModel<T> extends AbstractTableModel {
	private static final long serialVersionUID = -2803271236038915685L;

	private String[] nomeColunas = {""};
	
	/**
	 * The default single empty name yields one blank column until setNomePropriedades is called.
	 */
	private String[] nomePropriedades = {""};
	
	private List<T> beans = new ArrayList<T>();


	public String[] getNomeColunas() {
		return nomeColunas;
	}

	public void setNomeColunas(String... nomeColunas) {
		this.nomeColunas = nomeColunas;
	}

	public String[] getNomePropriedades() {
		return nomePropriedades;
	}

	public void setNomePropriedades(String... nomePropriedades) {
		this.nomePropriedades = nomePropriedades;
	}

	public List<T> getBeans() {
		return beans;
	}

	/**
	 * Keeps the list itself, not a copy, so later changes through the caller's reference are not
	 * announced to the table. A null list shows zero rows.
	 */
	public void setBeans(List<T> beans) {
		this.beans = beans;
		fireTableDataChanged();
	}

	/**
	 * Sobrecarga para retornar o total de colunas da propriedade "nomePropriedades".
	 * Assume-se que for passado um valor vazio seja para montar colunas vazias.
	 * 
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	@Override
	public int getColumnCount() {
		// The column count comes from nomePropriedades only. nomeColunas must therefore have at
		// least as many entries, or getColumnName indexes past its end.
		return nomePropriedades == null ? 0 : nomePropriedades.length;
	}

	/**
	 * Sobrecarga para retornar o total de valores na lista de beans.
	 * Assume-se que for passado um valor vazio seja para montar linhas vazias.
	 * 
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	@Override
	public int getRowCount() {
		return beans == null ? 0 : beans.size();
	}

	/**
	 * Sobrecarga para retornar o valor da propriedade do bean correspondente à célula.
	 * 
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		if( rowIndex < 0 || rowIndex >= getRowCount() || columnIndex < 0 || columnIndex >= getColumnCount() )
			return null;
						
		T dado =  beans.get(rowIndex);
		String nomeProp = nomePropriedades[columnIndex];
		try {
			// BeanUtils.getProperty returns the value converted to a String, so formataValor
			// receives text, not the property's original type.
			Object valor = BeanUtils.getProperty(dado, nomeProp);
			return formataValor(rowIndex, columnIndex, nomeProp, dado,valor);
		} catch (Exception e) {
			// Dá problemas, retorna nulo
			return null;
		}
	}
	
	/**
	 * Sobrecarga para retornar o nome da coluna da propriedade "nomeColunas".
	 * 
	 * Assume-se que for passado um valor null seja para montar nomes vazios.
	 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
	 */
	@Override
	public String getColumnName(int column) {
		if (column < 0 || column >= getColumnCount()) {
			return "";
		}
		
		return nomeColunas[column];
	}
	

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		
		if (rowIndex < 0 || rowIndex >= getRowCount() || columnIndex < 0 || columnIndex >= getColumnCount()) 
			return;
		
		T bean = beans.get(rowIndex);
		String nomeProp = nomePropriedades[columnIndex];
		try {
			// Conversion or missing-property failures are swallowed. A rejected edit is ignored
			// with no feedback and no table event is fired.
			BeanUtils.setProperty(bean, nomeProp, aValue);
		} catch (Exception e) {}
	}

	/**
	 * Retorna o bean correspondente a linha.
	 * 
	 * @param rowIndex
	 * @return o objeto na lista de beans correspondente a linha.
	 */
	public T getBean(int rowIndex) {
		
		if( rowIndex < 0 || rowIndex >= getRowCount()) {
			return null;
		}
		
		return beans.get(rowIndex);
	}

	/**
	 * Remove uma linha da tabela.
	 * @param row
	 */
	public void remove(int row) {
		// Unlike getBean there is no bounds check, so an invalid row throws
		// IndexOutOfBoundsException from the list.
		beans.remove(row);
		fireTableDataChanged();
	}

	/**
	 * Adiciona um objeto à lista de beans da tabela.
	 * 
	 * @param obj
	 */
	public void add(T obj) {		
		beans.add(obj);
		fireTableDataChanged();
	}

	/**
	 * Substitui o objeto da linha informada da tabela.
	 * 
	 * @param row
	 * @param obj
	 */
	public void update(int row, T obj) {
		beans.set(row, obj);
		fireTableDataChanged();
	}
	
	/**
	 * Formata o valor anterior a ser apresentado pela interface de acordo com linha,
	 * coluna do evento e bean que originou o valor.
	 * 
	 * @param rowIndex
	 * @param columnIndex
	 * @param nomePropriedade
	 * @param bean
	 * @param valor
	 * @return por padrão retorna o próprio "valor" desconsiderando os parâmetros, caso seja necessário customiza a saida deve-se sobrecarrega-los.
	 */
	protected Object formataValor(int rowIndex, int columnIndex, String nomePropriedade, T bean, Object valor) {
		// Hook for subclasses to change what a cell shows without touching the bean.
		return valor;
	}
	
}
