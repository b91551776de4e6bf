/*
 * Column that shows a running number for each row, prefixed by the row's own value when it has
 * one.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta;

import java.text.DecimalFormat;

import javax.swing.SwingConstants;

public class ConsultaTableModelColunaSeq extends ConsultaTableModelColuna {

	private DecimalFormat df;

	public ConsultaTableModelColunaSeq() {
		this(SwingConstants.LEFT, 30, "(sem_nome)", false, "0000");
	}

	public ConsultaTableModelColunaSeq(int alinhamento, int largura, String nome, boolean larguraFixa, String formato) {
		super(alinhamento, largura, nome, larguraFixa);
		this.df = new DecimalFormat(formato);
	}

	@Override
	public Object preparaValorLinha(Object valorLinha, int numLinha, ConsultaTableModelLinha linha) {
		// The number is the zero-based row index plus one, padded by the pattern: value "A" on row
		// 4 with "0000" gives "A0005".
		return (valorLinha == null ? "" : valorLinha.toString()) + df.format((numLinha + 1));
	}
}
