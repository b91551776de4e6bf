/*
 * Number column that formats like its parent but shows a null value, or any value when no format
 * is set, as three asterisks.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta;

import java.text.NumberFormat;

public class ConsultaTableModelColunaNumberAnulavel extends ConsultaTableModelColunaNumber {

	public ConsultaTableModelColunaNumberAnulavel(int alinhamento, int largura, String nome, boolean larguraFixa,
			NumberFormat format) {
		super(alinhamento, largura, nome, larguraFixa, format);
	}

	@Override
	public Object preparaValorLinha(Object valorLinha, int numLinha, ConsultaTableModelLinha linha) {
		if (getFormat() != null && valorLinha != null) {
			try {
				return getFormat().format(valorLinha);
			} catch (Exception e) {
				// A value the format rejects still becomes null, not asterisks.
				return null;
			}
		} else {
			return "***";
		}
	}

}
