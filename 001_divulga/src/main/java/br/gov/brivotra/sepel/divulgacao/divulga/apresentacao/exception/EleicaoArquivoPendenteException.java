/*
 * Checked AmigavelException built from a message only, so getMensagemAmigavel returns null.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception;

public class EleicaoArquivoPendenteException extends AmigavelException {
	private static final long serialVersionUID = 8504606502212174228L;

	public EleicaoArquivoPendenteException(String message) {
		super(message);
	}
}
