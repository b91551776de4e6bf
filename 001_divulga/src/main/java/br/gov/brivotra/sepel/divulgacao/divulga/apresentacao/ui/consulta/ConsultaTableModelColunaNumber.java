/*
 * Column that formats cell values with a NumberFormat when one is given.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta;

import java.text.NumberFormat;

import javax.swing.SwingConstants;

public class ConsultaTableModelColunaNumber extends ConsultaTableModelColuna {

	private NumberFormat format;

	public ConsultaTableModelColunaNumber() {
		this(SwingConstants.LEFT, 30, "(sem_nome)", false, null);
	}

	public ConsultaTableModelColunaNumber(int alinhamento, int largura, String nome, boolean larguraFixa,
			NumberFormat format) {
		super(alinhamento, largura, nome, larguraFixa);
		this.format = format;
	}

	@Override
	public Object preparaValorLinha(Object valorLinha, int numLinha, ConsultaTableModelLinha linha) {
		// With no format or a null value, the raw value passes through. A format failure, such as
		// a non-numeric value, shows as an empty cell instead of raising an exception.
		if (this.format != null && valorLinha != null) {
			try {
				return this.format.format(valorLinha);
			} catch (Exception e) {
				return null;
			}
		} else {
			return valorLinha;
		}
	}

	public NumberFormat getFormat() {
		return format;
	}

}
