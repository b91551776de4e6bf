/*
 * Plain checked exception that extends Exception directly, so it carries no friendly message; each
 * of its four constructors only forwards to the matching Exception constructor.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception;

public class ValidacaoCamposException extends Exception {
	private static final long serialVersionUID = -9121457706183640695L;

	public ValidacaoCamposException() {
		super();
	}

	public ValidacaoCamposException(String message) {
		super(message);
	}

	public ValidacaoCamposException(Throwable cause) {
		super(cause);
	}

	public ValidacaoCamposException(String message, Throwable cause) {
		super(message, cause);
	}
}
