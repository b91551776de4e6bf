/*
 * One table row: a map from column name to a cell holding a value and a bold flag, plus flags for
 * group-header rows and empty rows. Cell values may be wrapped in ValorCompostoCelula to carry a
 * tooltip. Reads unwrap them, so display and sorting see the inner value.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.CompareToBuilder;

public class ConsultaTableModelLinha {

	private Map<String, Celula> celulas;

	private boolean cabecalhoGrupo = false;

	private String textoCabecalhoGrupo = "";

	/**
	 * Rows with this flag are placed after the other row when the comparator gets them as its
	 * first argument.
	 */
	private boolean vazia = false;

	public ConsultaTableModelLinha() {
		celulas = new HashMap<String, Celula>();
	}

	public void setCelula(String nomeColuna, Object valorCelula, boolean negrito) {
		// Setting the same column again replaces the earlier cell.
		celulas.put(nomeColuna, new Celula(valorCelula, negrito));
	}

	public Object getValorCelula(String nomeColuna) {
		Celula c = celulas.get(nomeColuna);
		if (c == null) {
			// A column with no cell reads as an empty string, not null, so a missing cell shows
			// blank.
			return "";
		} else {
			Object valorCelula = c.valorCelula;
			if (valorCelula instanceof ValorCompostoCelula) {
				return ValorCompostoCelula.class.cast(valorCelula).getValor();
			} else {
				return valorCelula;
			}
		}
	}

	public boolean getNegrito(String nomeCelula) {
		Celula c = celulas.get(nomeCelula);
		// Missing cells are not bold.
		return c == null ? false : c.negrito;
	}

	public boolean getCabecalhoGrupo() {
		return cabecalhoGrupo;
	}

	public void setCabecalhoGrupo(boolean cabecalhoGrupo) {
		this.cabecalhoGrupo = cabecalhoGrupo;
	}

	public String getTextoCabecalhoGrupo() {
		return textoCabecalhoGrupo;
	}

	public void setTextoCabecalhoGrupo(String textoCabecalhoGrupo) {
		this.textoCabecalhoGrupo = textoCabecalhoGrupo;
	}

	public boolean getVazia() {
		return vazia;
	}

	public void setVazia(boolean vazia) {
		this.vazia = vazia;
	}

	private class Celula {
		protected Object valorCelula;
		protected boolean negrito;

		public Celula(Object valorCelula, boolean negrito) {
			this.valorCelula = valorCelula;
			this.negrito = negrito;
		}
	}

	/**
	 * Pairs a cell value with tooltip text; comparison uses the wrapped value, and
	 * CompareToBuilder puts null before non-null.
	 */
	public static class ValorCompostoCelula implements Comparable<ValorCompostoCelula> {

		private Object valor;

		private String toolTipText;

		public ValorCompostoCelula() {
		}

		public ValorCompostoCelula(Object valor, String toolTipText) {
			this.valor = valor;
			this.toolTipText = toolTipText;
		}

		public void setToolTipText(String toolTipText) {
			this.toolTipText = toolTipText;
		}

		public String getToolTipText() {
			return toolTipText;
		}

		public void setValor(Object valor) {
			this.valor = valor;
		}

		public Object getValor() {
			return valor;
		}

		@Override
		public String toString() {
			// A null value prints as an empty string.
			return valor == null ? "" : valor.toString();
		}

		@Override
		public int compareTo(ValorCompostoCelula o) {
			return new CompareToBuilder().append(this.valor, o.getValor()).toComparison();
		}

	}
}
