package br.jus.tse.comum.infra.negocio.funcionalidade;

/**
 * Funcionalidade que recebe uma entrada e produz uma saída.
 * 
 * @param <E> tipo da entrada
 * @param <S> tipo da saída
 */
public interface Funcao<E, S> {

	/**
	 * Executa a funcionalidade sobre a entrada informada
	 */
	S executar(E entrada);

}
