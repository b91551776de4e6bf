package br.jus.tse.comum.infra.transferencia.remota.api;

/**
 * Exceção da camada de transferência remota de arquivos
 */
public class ExcecaoTransferenciaRemota extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Construtor
	 * @param mensagem
	 * @param excecao
	 */
	public ExcecaoTransferenciaRemota(String mensagem, Throwable excecao) {
		super(mensagem, excecao);
	}
}
