package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception;

/**
 * Exceção lançada quando não é possível gerar o PDF de uma consulta.
 */
public class PdfBuilderException extends Exception {
	private static final long serialVersionUID = 6283120943350718234L;

	/**
	 * Construtor para criar exceção com causa.
	 */
	public PdfBuilderException(Throwable cause) {
		super(cause);
	}
}
