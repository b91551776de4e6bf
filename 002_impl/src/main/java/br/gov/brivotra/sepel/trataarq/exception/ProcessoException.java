package br.gov.brivotra.sepel.trataarq.exception;

/**
 * Exceção na execução de um processo de arquivos.
 */
public class ProcessoException extends Exception {

	private static final long serialVersionUID = 1L;

	public ProcessoException(String mensagem) {
		super(mensagem);
	}

	public ProcessoException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
