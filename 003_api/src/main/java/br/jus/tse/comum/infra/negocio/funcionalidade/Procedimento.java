package br.jus.tse.comum.infra.negocio.funcionalidade;

/**
 * Funcionalidade que recebe uma entrada e não produz saída.
 * 
 * @param <E> tipo da entrada
 */
public interface Procedimento<E> {

	/**
	 * Executa o procedimento sobre a entrada informada
	 */
	void executar(E entrada);

}
