/*
 * Orders rows by a list of column names, each optionally ending in " asc" or " desc" in any letter
 * case. Columns are tried in order, and the first non-zero cell comparison decides. A full tie
 * still returns -1, so a sorted set built with this comparator does not collapse rows that have
 * equal keys.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

@SuppressWarnings("rawtypes")
public class ConsultaTableModelComparator implements Comparator<ConsultaTableModelLinha> {

	private String[] colunasComparar;

	public void setColunasComparar(String... colunasComparar) {
		this.colunasComparar = colunasComparar;
	}

	public ConsultaTableModelComparator() {
	}

	public ConsultaTableModelComparator(String... colunasComparar) {
		this.colunasComparar = colunasComparar;
	}

	/**
	 * Strips the suffix but keeps the original case: "Valor DESC" gives "Valor".
	 */
	private String extraiNomeColuna(String nomeColuna) {
		String temp = nomeColuna.toLowerCase();
		if (temp.endsWith(" desc")) {
			return nomeColuna.substring(0, nomeColuna.length() - 5);
		} else if (temp.endsWith(" asc")) {
			return nomeColuna.substring(0, nomeColuna.length() - 4);
		} else {
			return nomeColuna;
		}
	}

	private boolean ordemInvertida(String nomeColuna) {
		String temp = nomeColuna.toLowerCase();
		if (temp.endsWith(" desc")) {
			return true;
		} else {
			return false;
		}
	}

	@SuppressWarnings("unchecked")
	private int comparaCelula(Object valorCelula1, Object valorCelula2, boolean ordemInvertida) {
		int retorno;
		// Null sorts before any value before the direction is applied, so under desc nulls go
		// last.
		if (valorCelula1 == null && valorCelula2 == null) {
			retorno = 0;
		} else if (valorCelula1 == null) {
			retorno = -1;
		} else if (valorCelula2 == null) {
			retorno = 1;
		} else {
			if (!Comparable.class.isInstance(valorCelula1)) {
				retorno = 1;
			} else {
				if (String.class.isInstance(valorCelula1)) {
					// Strings use pt-BR collation, so accented letters sort next to their base
					// letters instead of by code point.
					Collator collator = Collator.getInstance(new Locale("pt", "BR"));
					retorno = collator.compare((String) valorCelula1, (String) valorCelula2);
				} else {
					retorno = Comparable.class.cast(valorCelula1).compareTo(valorCelula2);
				}
			}
		}
		return retorno * (ordemInvertida ? -1 : 1);
	}

	@Override
	public int compare(ConsultaTableModelLinha o1, ConsultaTableModelLinha o2) {
		if (colunasComparar != null) {
			if (o1 == o2) {
				return 0;
			} else if (o1 == null) {
				return -1;
			} else if (o2 == null) {
				return 1;
			} else if (o1.getVazia()) {
				return 1;
			} else {
				int resultadoComp = 0;
				for (String s : colunasComparar) {
					String nomeColuna = extraiNomeColuna(s);
					boolean ordemInvertida = ordemInvertida(s);
					resultadoComp = comparaCelula(o1.getValorCelula(nomeColuna), o2.getValorCelula(nomeColuna),
							ordemInvertida);
					if (resultadoComp != 0) {
						return resultadoComp;
					}
				}
				return resultadoComp == 0 ? -1 : resultadoComp;
			}
		} else {
			// Without configured columns, every comparison returns -1.
			return -1;
		}
	}

}
