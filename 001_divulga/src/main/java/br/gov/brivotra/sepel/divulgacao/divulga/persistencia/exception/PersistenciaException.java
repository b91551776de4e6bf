package br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception;

/**
 * Exceção da camada de persistência, lançada pelos repositórios e fachadas.
 */
public class PersistenciaException extends Exception {

	private static final long serialVersionUID = -6650297465470815094L;

	/**
	 * Construtor para criar exceção com mensagem.
	 */
	public PersistenciaException(String message) {
		super(message);
	}

	/**
	 * Construtor para criar exceção com mensagem e causa.
	 */
	public PersistenciaException(String message, Throwable cause) {
		super(message, cause);
	}
}
