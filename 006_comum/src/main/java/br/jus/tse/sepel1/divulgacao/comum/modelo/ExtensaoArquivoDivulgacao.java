/*
 * File-name extensions, each stored with its leading dot, with a lookup from text.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo;

import br.jus.tse.sepel1.divulgacao.comum.excecao.ExcecaoDivulgacao;

public enum ExtensaoArquivoDivulgacao  {
	DADOS(".xml"), 
	ZIPINHO(".zip"), 
	SEGUROS(".div"), 
	ASSINATURA(".sig"),
	CERTIFICADO(".cer"),
	JSON(".js"),
	TEMPORARIO(".tmp");
	
	private String valor;
	
	private ExtensaoArquivoDivulgacao(String valor) {
		this.valor = valor;
	}

	/**
	 * The match ignores case and includes the dot: criar(".XML") returns DADOS, while criar("xml")
	 * or null throws ExcecaoDivulgacao.
	 */
	public static ExtensaoArquivoDivulgacao criar(String valor) {
		for (ExtensaoArquivoDivulgacao tipo : values()) {
			if (tipo.getValor().equalsIgnoreCase(valor))
				return tipo;
		}
		throw new ExcecaoDivulgacao("Valor para TipoArquivo inválido: " + valor);
	}
	
	public String getValor() {
		return valor;
	}

}
