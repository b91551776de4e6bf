/*
 * Writes the table shown in a PainelTabela as semicolon-separated text: a header line of column
 * names, then one line per row. Values are read from the JTable, so they are the results of each
 * column's formatting hook.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.CsvBuilderException;

import java.io.OutputStream;

public class CsvBuilderTabela extends CsvBuilder {

	private final String QUEBRA_LINHA = "\n";

	private final String SEPARADOR = ";";

	private PainelTabela pnlTabela;

	public PainelTabela getPnlTabela() {
		return pnlTabela;
	}

	public void setPnlTabela(PainelTabela pnlTabela) {
		this.pnlTabela = pnlTabela;
	}

	private void escreveCorpo(OutputStream out) throws Exception {
		StringBuffer sb = new StringBuffer();
		for (int row = 0; row < pnlTabela.getTblPrincipal().getRowCount(); row++) {
			// Group header rows write only their text, with no separators.
			if (pnlTabela.getConsultaTableModel().getLinha(row).getCabecalhoGrupo()) {
				sb.append(pnlTabela.getConsultaTableModel().getLinha(row).getTextoCabecalhoGrupo());
			} else {
				for (int col = 0; col < pnlTabela.getTblPrincipal().getColumnCount(); col++) {
					if (col > 0) {
						sb.append(SEPARADOR);
					}
					// StringBuffer writes a null value as the text null.
					sb.append(pnlTabela.getTblPrincipal().getValueAt(row, col));
				}
			}
			sb.append(QUEBRA_LINHA);
			// Each line is converted with the platform default charset and written at once, then
			// the buffer is cleared for the next row.
			out.write(sb.toString().getBytes());
			sb.setLength(0);
		}
	}

	private void escreveCabecalho(OutputStream out) throws Exception {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < pnlTabela.getTblPrincipal().getColumnCount(); i++) {
			if (i > 0) {
				sb.append(SEPARADOR);
			}
			sb.append(pnlTabela.getTblPrincipal().getColumnName(i));
		}
		sb.append(QUEBRA_LINHA);
		out.write(sb.toString().getBytes());
	}

	@Override
	public void geraCsv(OutputStream out) throws CsvBuilderException {
		try {
			escreveCabecalho(out);
			escreveCorpo(out);
		} catch (Exception e) {
			// Any failure, including I/O errors from the stream, is rethrown as
			// CsvBuilderException.
			throw new CsvBuilderException(e);
		}
	}

	public static void main(String[] args) {
		StringBuffer sb = new StringBuffer();
		System.out.println(sb.toString().getBytes());
	}

}
