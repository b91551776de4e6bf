/*
 * Left-pads with zeros: ("7", 3) gives "007"; longer strings return unchanged.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.infra.util;

public class StringUtils {

	public static String preencherStringComZerosEsquerda(String string, int tamanho) {
		String retorno = string;
		while(retorno.length() < tamanho) {
			retorno = "0"+retorno;
		}
		return retorno;
	}
	
}
