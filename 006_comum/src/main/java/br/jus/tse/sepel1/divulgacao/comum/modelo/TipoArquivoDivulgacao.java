/*
 * File kinds identified by a single-letter code, with a lookup from that code.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo;

import br.jus.tse.sepel1.divulgacao.comum.excecao.ExcecaoDivulgacao;

public enum TipoArquivoDivulgacao {
	FIXO("f"), VARIAVEL("v"), INDICE("i"), CONFIGURACAO("c"), WEB("w"), CERTIFICADO("a"), ELEITOS("e");

	private String valor;
	
	private TipoArquivoDivulgacao(String valor) {
		this.valor = valor;
	}
	
	public String getValor() {
		return valor;
	}

	/**
	 * The match ignores case: criar("I") returns INDICE; null or an unknown letter throws
	 * ExcecaoDivulgacao.
	 */
	public static TipoArquivoDivulgacao criar(String valor) {
		for (TipoArquivoDivulgacao en : values()) {
			if (en.getValor().equalsIgnoreCase(valor))
				return en;
		}
		
		throw new ExcecaoDivulgacao("Valor para TipoArquivoDivulgacao inválido: " + valor);
		
	}
	
}
