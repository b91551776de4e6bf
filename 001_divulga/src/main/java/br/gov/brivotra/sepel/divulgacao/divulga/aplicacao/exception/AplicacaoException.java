package br.gov.brivotra.sepel.divulgacao.divulga.aplicacao.exception;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.AmigavelException;

/**
 * Exceção da camada de aplicação, lançada pelos serviços de {@code AplicacaoConsulta}.
 */
public class AplicacaoException extends AmigavelException {

	private static final long serialVersionUID = -2417730563245916613L;

	/**
	 * Construtor para criar exceção com mensagem.
	 */
	public AplicacaoException(String message) {
		super(message);
	}

	/**
	 * Construtor para criar exceção com mensagem e causa.
	 */
	public AplicacaoException(String message, Throwable cause) {
		super(message, cause);
	}
}
