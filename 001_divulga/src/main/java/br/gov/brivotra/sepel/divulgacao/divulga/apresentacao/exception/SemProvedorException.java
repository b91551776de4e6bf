/*
 * Plain checked exception that extends Exception directly, not AmigavelException, so it has no
 * friendly message; each of its four constructors forwards to the matching Exception one.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception;

public class SemProvedorException extends Exception {
	private static final long serialVersionUID = 5767884370029018187L;

	public SemProvedorException() {
		super();
	}

	public SemProvedorException(String message, Throwable cause) {
		super(message, cause);
	}

	public SemProvedorException(String message) {
		super(message);
	}

	public SemProvedorException(Throwable cause) {
		super(cause);
	}
}
