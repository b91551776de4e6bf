package br.jus.tse.comum.infra.io;

/**
 * Exceção da camada de entrada e saída de arquivos
 */
public class ExcecaoIo extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Construtor
	 * @param mensagem
	 */
	public ExcecaoIo(String mensagem) {
		super(mensagem);
	}

	/**
	 * Construtor
	 * @param mensagem
	 * @param excecao
	 */
	public ExcecaoIo(String mensagem, Throwable excecao) {
		super(mensagem, excecao);
	}
}
