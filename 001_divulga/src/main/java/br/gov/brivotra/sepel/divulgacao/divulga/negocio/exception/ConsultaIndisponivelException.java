/*
 * Reports that a query cannot be shown because its result file could not be retrieved. Alongside
 * the inherited friendly and technical messages, it keeps a separate HTML message that
 * getMensagemAmigavelHTML returns.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.exception;

import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ContextoDivulga;

public class ConsultaIndisponivelException extends ConsultaException {

	private static final long serialVersionUID = -4272164088401285283L;

	private String mensagemAmigavelHTML;

	/**
	 * Both inherited messages join the folder path and file name directly, so "/dados/" plus
	 * "c.xml" gives "/dados/c.xml", and caminhoPasta must end with its own separator.
	 */
	public ConsultaIndisponivelException(String mensagem, Throwable causa, String nomeArquivo, String caminhoPasta, String tituloConsulta) {
		super("A consulta não pode ser exibida no momento pois o arquivo " + caminhoPasta + nomeArquivo + " não pode ser recuperado", "A consulta não pode ser exibida no momento pois o arquivo " + caminhoPasta + nomeArquivo + " não pode ser recuperado", causa); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// The provider name is read from the ContextoDivulga singleton when the exception is
		// built, so a provider must already be set there.
		this.mensagemAmigavelHTML = "<html><center>A consulta \"" + tituloConsulta + "\" não pode ser exibida no momento," +  //$NON-NLS-1$ //$NON-NLS-2$
										" pois o resultado não está disponível no provedor \"" +  //$NON-NLS-1$
											ContextoDivulga.getInstance().getProvedor().getNome() +
											"\"</center></html>"; //$NON-NLS-1$
	}

	/**
	 * Lets callers supply the HTML message themselves instead of building it from a title and the
	 * current provider.
	 */
	public ConsultaIndisponivelException(String mensagemAmigavel, String mensagem, Throwable causa, String mensagemAmigavelHTML) {
		super(mensagemAmigavel, mensagem, causa);
		this.mensagemAmigavelHTML = mensagemAmigavelHTML;
	}

	public String getMensagemAmigavelHTML() {
		return mensagemAmigavelHTML;
	}
}
