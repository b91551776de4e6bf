package br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception;

import br.gov.brivotra.sepel.trataarq.Pasta;

/**
 * Exceção lançada quando um arquivo de resultado não é encontrado no provedor, na pasta local nem no cache.
 */
public class ArquivoIndisponivelException extends PersistenciaException {

	private static final long serialVersionUID = 2790315846730286151L;

	/**
	 * Nome do arquivo indisponível.
	 */
	private String nomeArquivo;

	/**
	 * Construtor para criar exceção com mensagem, causa, nome do arquivo e pasta do provedor.
	 */
	public ArquivoIndisponivelException(String message, Throwable cause, String nomeArquivo, Pasta pasta) {
		super(message, cause);
		this.nomeArquivo = nomeArquivo;
	}

	/**
	 * @return nome do arquivo indisponível
	 */
	public String getNomeArquivo() {
		return nomeArquivo;
	}
}
