package br.jus.tse.comum.infra.serializacao.api;

/**
 * E is the entity type, V the transfer wrapper type.
 */
public interface Transformador<E, V> {

	/**
	 * Dado uma entidade, retorna o objeto do wrapper correspondente
	 */
	V transformarPara(E objetoEntidade, Class<V> classeTransfer);
	
	/**
	 * Dado um objeto wrapper, retorna a entidade correspondente
	 */
	E transformarDe(V objetoTransfer, Class<E> classeEntidade);

}
