/*
 * Unchecked exception whose four constructors hand an optional message and cause straight to
 * RuntimeException, so callers need not declare it.
 */
package br.jus.tse.sepel1.divulgacao.comum.excecao;

public class ExcecaoDivulgacao extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ExcecaoDivulgacao() {
		
	}

	public ExcecaoDivulgacao(Throwable e) {
		super(e);
	}

	public ExcecaoDivulgacao(String e) {
		super(e);
	}
	
	public ExcecaoDivulgacao(String erro, Throwable e) {
	super(erro,e);		
	}
}
