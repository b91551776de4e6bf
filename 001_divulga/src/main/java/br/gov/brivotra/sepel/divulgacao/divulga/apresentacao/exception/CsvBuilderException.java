package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception;

/**
 * Exceção lançada quando não é possível gerar o arquivo texto (CSV) de uma consulta.
 */
public class CsvBuilderException extends Exception {
	private static final long serialVersionUID = -3170542287461128803L;

	/**
	 * Construtor para criar exceção com causa.
	 */
	public CsvBuilderException(Throwable cause) {
		super(cause);
	}
}
