/*
 * Percentage helpers and lazily created shared number formats for the query tables.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class ConsultaUtil {

	private static NumberFormat simpleDecimalDuasCasasFormat;

	private static NumberFormat integerFormat;

	public static double calculaPercentual(double valorRelativo, double valorAbsoluto) {
		double retorno;
		// A zero or negative total gives 0 instead of a division: 25 of 200 gives 12.5, and 5 of 0
		// gives 0.
		if (valorAbsoluto > 0) {
			retorno = (valorRelativo / valorAbsoluto) * 100d;
		} else {
			retorno = 0d;
		}
		return retorno;
	}

	public static Double arredondaPercentual(double d) {
		double temp = d * 100;
		temp = ((double) Math.round(temp)) / 100;
		// Rounds to two decimals but never shows a nonzero share as 0 or a partial share as 100:
		// 0.004 becomes 0.01, and 99.996 becomes 99.99.
		if (temp == 0d && d > 0) {
			temp = (1 / 100d);
		} else if (temp == 100d && d < 100d) {
			temp = ((9999d) / 100d);
		}
		return temp;
	}

	public static Double calculaPercentualArredondado(double valorRelativo, double valorAbsoluto) {
		return ConsultaUtil.arredondaPercentual(ConsultaUtil.calculaPercentual(valorRelativo, valorAbsoluto));
	}

	public static NumberFormat getSimpleDecimalDuasCasasFormat() {
		if (ConsultaUtil.simpleDecimalDuasCasasFormat == null) {
			// French symbols give a comma decimal separator; negatives appear in parentheses, so
			// -1.5 prints as (1,50).
			ConsultaUtil.simpleDecimalDuasCasasFormat = new DecimalFormat("#,##0.00;(#,##0.00)",
					new DecimalFormatSymbols(Locale.FRENCH));
		}
		return ConsultaUtil.simpleDecimalDuasCasasFormat;
	}

	public static NumberFormat getIntegerFormat() {
		if (ConsultaUtil.integerFormat == null) {
			ConsultaUtil.integerFormat = new DecimalFormat("#,##0;(#,##0)",
					new DecimalFormatSymbols(new Locale("pt", "BR")));
		}
		return ConsultaUtil.integerFormat;
	}

}
