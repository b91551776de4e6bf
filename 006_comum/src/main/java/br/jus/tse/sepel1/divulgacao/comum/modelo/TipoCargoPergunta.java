/*
 * Kinds of office or question, each carrying a fixed integer code from 1 to 3.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo;

public enum TipoCargoPergunta {
	MAJORITARIOS(1), PROPORCIONAIS(2), PERGUNTA(3);

	private int valor;

	private TipoCargoPergunta(int valor) {
		this.valor = valor;
	}

	public int getValor() {
		return valor;
	}
}
