package br.jus.tse.comum.infra.serializacao.api;

/**
 * Interface para manipular um conteúdo binário ASN.1 em objetos, ou vice-versa
 */
public interface Manipulador<E, V> {
	
	/**
	 * Recupera uma estrutura em ASN.1 e retorna um objeto definido pelo wrapper
	 * @param asn1 conteúdo binário da estrutura ASN.1
	 * @return Objeto de acordo com a estrutura do wrapper passado
	 */
	V recuperarDeAsn1(byte[] asn1);
	
	/** 
	 * Recebe um objeto e converte em uma estrutura em ASN.1
	 * @param object java bean com os atributos da devida estrutura
	 * @return binário da estrutura ASN.1
	 */
	byte[] converterParaAsn1(V object);

}
