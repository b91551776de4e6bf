/*
 * Election rounds 1 and 2, each with a description, and a lookup by number.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo;

import br.jus.tse.sepel1.divulgacao.comum.excecao.ExcecaoDivulgacao;

public enum Turno {
	PRIMEIRO(1,"1.o Turno"), SEGUNDO(2,"2.o Turno");
	
	private int valor;
	private String descricao;
	
	private Turno(int valor, String descricao) {
		this.valor = valor;
		this.descricao = descricao;
	}
	
	public int getValor() {
		return valor;
	}
	
	public String getDescricao() {
		return descricao;
	}
	
	/**
	 * For example, criar(2) returns SEGUNDO, and any value other than 1 or 2 throws
	 * ExcecaoDivulgacao.
	 */
	public static Turno criar(int valor) {
		for (Turno turno : values()) {
			if (turno.getValor() == valor)
				return turno;
		}
		
		throw new ExcecaoDivulgacao("Valor para Turno inválido: " + valor);
	}
}
