package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception;

/**
 * Classe de controle de exceção com construtores permissivos 
 * para a replicação de acordo com as necessidades do contexto.
 */
public class ControleException  extends AmigavelException {
	
	private static final long serialVersionUID = 5318436792009680052L;

	/**
	 * Construtor para criar exceção com mensagem amigável, mensagem e causa.
	 */
	public ControleException(String mensagemAmigavel,
			String mensagem, Throwable causa) {
		super(mensagemAmigavel, mensagem, causa);
	}

	/**
	 * Construtor para criar exceção padrão.
	 */
	public ControleException() {
	}

	/**
	 * Construtor para criar exceção com mensagem.
	 */
	public ControleException(String message) {
		super(message);
	}

	/**
	 * Construtor para criar exceção com causa.
	 */
	public ControleException(Throwable cause) {
		super(cause);
	}

	public ControleException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Construtor para criar Exception em virtude de uma causa específica.
	 */
	public ControleException(AmigavelException cause) {
		// Carries over both the friendly and the technical message of the wrapped exception, so
		// the user text survives the wrapping. A null cause throws NullPointerException here.
		super(cause.getMensagemAmigavel(), cause.getMessage() , cause);
	}
	
	/**
	 * Construtor para criar Exception em virtude de uma causa específica
	 * apresentada com mensagem específica.
	 */
	public ControleException(String message, AmigavelException cause) {
		// Keeps the cause's friendly message but replaces the technical message with the one
		// given.
		super(cause.getMensagemAmigavel(), message, cause);
	}
}
