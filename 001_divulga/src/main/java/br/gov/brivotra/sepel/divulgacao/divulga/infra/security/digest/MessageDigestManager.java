package br.gov.brivotra.sepel.divulgacao.divulga.infra.security.digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Utilitário de resumo criptográfico (hash) usado na validação do par usuário/chave.
 */
public class MessageDigestManager {

	/**
	 * Algoritmo MD5.
	 */
	public static final String ALGORITMO_MD5 = "MD5";

	/**
	 * Verifica se a chave informada, em hexadecimal, é o resumo do usuário concatenado ao segredo.
	 * 
	 * @param usuario usuário informado
	 * @param segredo segredo conhecido pela aplicação
	 * @param chaveHexa chave informada, em hexadecimal
	 * @param algoritmo algoritmo de resumo
	 * @return true se a chave confere com o resumo
	 * @throws NoSuchAlgorithmException se o algoritmo não estiver disponível
	 */
	public static boolean isValidaChaveCompostaHexa(String usuario, String segredo, String chaveHexa, String algoritmo)
			throws NoSuchAlgorithmException {
		byte[] resumo = MessageDigest.getInstance(algoritmo).digest((usuario + segredo).getBytes());
		StringBuilder hexa = new StringBuilder();
		for (byte b : resumo) {
			hexa.append(String.format("%02x", b));
		}
		return hexa.toString().equalsIgnoreCase(chaveHexa);
	}
}
