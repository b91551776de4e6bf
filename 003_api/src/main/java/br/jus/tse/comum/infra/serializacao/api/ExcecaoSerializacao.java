package br.jus.tse.comum.infra.serializacao.api;

import java.text.MessageFormat;

/**
 * Classe de Exceção customizada da biblioteca de Adapte para camada de serialização
 */
public class ExcecaoSerializacao extends RuntimeException {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Always 6005 for every instance, since no constructor or setter changes it.
	 */
	private int codigoErro = 6005;
	
	/**
	 * Construtor
	 * @param mensagem 
	 */
	public ExcecaoSerializacao(String mensagem) {
		super(mensagem);
	}
	
	/**
	 * Construtor
	 * @param mensagem
	 * @param excecao 
	 */
	public ExcecaoSerializacao(String mensagem, Throwable excecao) {
		super(mensagem, excecao);
	}

	/**
	 * Recupera o código da mensagem de erro
	 */
	public int getCodigoErro() {
		return codigoErro;
	}
	
	/**
	 * Sobrescrevendo o metodo getMessage para customizar a mensagem ao erro
	 */
	@Override
	public String getMessage() {		
		String mensagemErro = super.getMessage();
		// MessageFormat groups digits by locale, so 6005 may print as "6.005" or "6,005"; a null
		// message prints as "null".
		String mensagemFormatada = MessageFormat.format("ERRO({0}): {1}", codigoErro, mensagemErro);
		return mensagemFormatada;
	}
}
