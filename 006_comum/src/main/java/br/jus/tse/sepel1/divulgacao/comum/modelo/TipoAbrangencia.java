/*
 * Scope types, each with a short text code and a description, and a lookup from that code.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo;

import br.jus.tse.sepel1.divulgacao.comum.excecao.ExcecaoDivulgacao;

public enum TipoAbrangencia {
	NACIONAL("BR", "Nacional"), ESTADUAL("UF", "Estadual"), MUNICIPAL("MU", "Municipal"), ZONA("ZONA", "Zona"), VOTO_TRANSITO("VT", "Voto em trânsito"), EXTERIOR("ZZ", "Exterior");
	
	private String valor;
	private String descricao;
	
	private TipoAbrangencia(String valor, String descricao) {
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
	 * The match ignores case: criar("zona") returns ZONA and criar("vt") returns VOTO_TRANSITO.
	 * Null or an unknown code throws ExcecaoDivulgacao.
	 */
	public static TipoAbrangencia criar (String valor) {
		for (TipoAbrangencia en : values()) {
			if (en.getValor().equalsIgnoreCase(valor))
				return en;
		}
		
		throw new ExcecaoDivulgacao("Valor para TipoAbrangencia inválido: " + valor);
		
	}
}
