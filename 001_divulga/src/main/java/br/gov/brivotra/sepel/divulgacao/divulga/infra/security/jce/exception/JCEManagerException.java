package br.gov.brivotra.sepel.divulgacao.divulga.infra.security.jce.exception;

/**
 * Exceção lançada pelo {@code JCEManager} em erros de criptografia ou de acesso ao keystore.
 */
public class JCEManagerException extends Exception {

	private static final long serialVersionUID = -5146437389640717530L;

	/**
	 * Construtor para criar exceção com mensagem e causa.
	 */
	public JCEManagerException(String message, Throwable cause) {
		super(message, cause);
	}
}
