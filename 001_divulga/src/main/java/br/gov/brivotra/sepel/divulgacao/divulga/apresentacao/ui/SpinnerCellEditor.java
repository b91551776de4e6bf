package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import java.awt.Component;
import java.text.ParseException;

import javax.swing.AbstractCellEditor;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.TableCellEditor;

/**
 * Editor de célula de tabela com um {@link JSpinner} numérico (inteiro). Usado na coluna
 * "Tempo / Pág" da configuração do modo telão.
 */
public class SpinnerCellEditor extends AbstractCellEditor implements TableCellEditor {

	private static final long serialVersionUID = 6215480315093615834L;

	private final JSpinner spinner;

	/**
	 * @param value valor inicial
	 * @param min valor mínimo
	 * @param max valor máximo
	 * @param step incremento
	 */
	public SpinnerCellEditor(int value, int min, int max, int step) {
		spinner = new JSpinner(new SpinnerNumberModel(value, min, max, step));
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		if (value instanceof Integer) {
			spinner.setValue(value);
		}
		return spinner;
	}

	/**
	 * @return o valor do spinner ({@link Integer})
	 */
	@Override
	public Object getCellEditorValue() {
		return spinner.getValue();
	}

	@Override
	public boolean stopCellEditing() {
		try {
			// confirma o valor digitado no campo de texto do spinner
			spinner.commitEdit();
		} catch (ParseException e) {
			// valor digitado inválido: mantém o último valor válido
		}
		return super.stopCellEditing();
	}
}
