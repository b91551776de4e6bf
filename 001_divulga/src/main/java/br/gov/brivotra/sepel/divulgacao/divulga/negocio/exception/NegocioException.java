package br.gov.brivotra.sepel.divulgacao.divulga.negocio.exception;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.AmigavelException;

/**
 * Exceção da camada de negócio, lançada pelos serviços de consulta.
 */
public class NegocioException extends AmigavelException {

	private static final long serialVersionUID = 3986307251741623790L;

	/**
	 * Construtor para criar exceção com mensagem.
	 */
	public NegocioException(String message) {
		super(message);
	}

	/**
	 * Construtor para criar exceção com mensagem e causa.
	 */
	public NegocioException(String message, Throwable cause) {
		super(message, cause);
	}
}
