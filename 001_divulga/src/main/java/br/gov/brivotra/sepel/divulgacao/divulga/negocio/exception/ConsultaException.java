/*
 * Query failure exception that carries both a friendly message and a technical message, as its
 * parent does. The last constructor wraps another friendly exception, copying both of its messages
 * and keeping it as the cause.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.exception;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.AmigavelException;

public class ConsultaException extends AmigavelException {

	private static final long serialVersionUID = 1L;

	public ConsultaException(String mensagemAmigavel, String mensagem, Throwable causa) {
		super(mensagemAmigavel, mensagem, causa);
	}

	public ConsultaException(String message) {
		super(message);
	}

	public ConsultaException() {
		super();
	}

	public ConsultaException(String message, Throwable cause) {
		super(message, cause);
	}

	public ConsultaException(Throwable cause) {
		super(cause);
	}

	/**
	 * Copying the wrapped exception's friendly message keeps it reachable through this exception
	 * rather than only through the cause.
	 */
	public ConsultaException(AmigavelException causa) {
		super(causa.getMensagemAmigavel(), causa.getMessage(), causa);
	}
}
