package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception;

/**
 * Extensão da classe Exception, possuindo como atributo adicional uma
 * mensagem que pode ser amigavelmente apresentada na interface para o usuário. 
 */
public class AmigavelException  extends Exception {
	/**
	 * Only the three-argument constructor sets mensagemAmigavel. Every other constructor leaves it
	 * null, so callers of getMensagemAmigavel must handle a null result.
	 */
	private static final long serialVersionUID = 6561568250620504330L;
	
	private String mensagemAmigavel;
	
	/**
	 * Construtor para criar exceção com mensagem amigável, mensagem e causa.
	 */
	public AmigavelException(String mensagemAmigavel, String mensagem, Throwable causa){
		// The technical message goes to Exception and the user-facing text is kept apart, so each
		// can differ.
		super(mensagem, causa);
		this.mensagemAmigavel = mensagemAmigavel;
	}

	/**
	 * Construtor para criar exceção apenas com mensagem.
	 */
	public AmigavelException(String message){
		super(message);
	}
	
	/**
	 * Construtor para criar exceção vazia
	 */
	public AmigavelException(){
		super();
	}
	
	/**
	 * Construtor para criar exceção apenas com causa.
	 */
	public AmigavelException(Throwable causa){
		super(causa);
	}
	
	/**
	 * Construtor para criar exceção com mensagem e causa.
	 * 
	 */
	public AmigavelException(String message,
			Throwable causa) {
		super(message, causa);
	}
	
	/**
	 * Retorna a mensagem amigável que deve ser apresentada ao usuário
	 * @return Uma string contendo a mensagem a ser apresentada
	 */
	public String getMensagemAmigavel(){
		return mensagemAmigavel;
	}
}
