package br.gov.brivotra.sepel.beetwixt.exception;

/**
 * Erro na leitura ou gravação de um bean em XML (betwixt).
 */
public class BetwixtXMLParseException extends Exception {

	private static final long serialVersionUID = 1L;

	public BetwixtXMLParseException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
