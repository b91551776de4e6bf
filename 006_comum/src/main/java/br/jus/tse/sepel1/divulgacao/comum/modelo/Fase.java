/*
 * Phases identified by a one-letter code, each with a description, and a lookup from that code.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo;

import br.jus.tse.sepel1.divulgacao.comum.excecao.ExcecaoDivulgacao;

public enum Fase {
	SIMULADO("S", "Simulado"), OFICIAL("O", "Oficial"), OUTROS("T", "Outros");

	private String valor;
	private String descricao;

	private Fase(String valor, String descricao) {
		this.valor = valor;
		this.descricao = descricao;
	}

	public String getValor() {
		return valor;
	}

	public String getDescricao() {
		return descricao;
	}
	
	/**
	 * The match ignores case: criar("o") returns OFICIAL; null or an unknown letter throws
	 * ExcecaoDivulgacao.
	 */
	public static Fase criar(String valor) {
		for (Fase fase : values()) {
			if (fase.getValor().equalsIgnoreCase(valor))
				return fase;
		}
		
		throw new ExcecaoDivulgacao("Valor para Fase inválido: " + valor);
	}
}
