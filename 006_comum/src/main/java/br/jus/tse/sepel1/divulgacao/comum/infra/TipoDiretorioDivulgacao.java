/*
 * Lists the divulgação directory kinds and maps each one to its folder name.
 */
package br.jus.tse.sepel1.divulgacao.comum.infra;

import br.jus.tse.sepel1.divulgacao.comum.excecao.ExcecaoDivulgacao;

public enum TipoDiretorioDivulgacao {
	CONFIG("config"), DISTRIBUICAO("distribuicao"),	DIVWEB("dadosdivweb");
	
	private String valor;
	
	private TipoDiretorioDivulgacao(String valor) {
		this.valor = valor;
	}
	
	public String getValor() {
		return valor;
	}
	
	/**
	 * Case-insensitive lookup by folder name, so 'CONFIG' gives CONFIG; an unknown or null value
	 * throws ExcecaoDivulgacao.
	 */
	public static TipoDiretorioDivulgacao criar(String valor) {
		for (TipoDiretorioDivulgacao obj : TipoDiretorioDivulgacao.values()) {
			if(obj.getValor().equalsIgnoreCase(valor)) {
				return obj;
			}
		}
		throw new ExcecaoDivulgacao("Valor para TipoDiretorioDivulgacao inválido: " + valor);
	}
}
