package br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception;

import br.gov.brivotra.sepel.trataarq.Pasta;

/**
 * Exceção lançada quando o arquivo de dados fixos referenciado por um resultado não é encontrado.
 */
public class DadosFixosIndiponivelException extends PersistenciaException {

	private static final long serialVersionUID = -1938260270561471153L;

	/**
	 * Construtor para criar exceção com mensagem, nome do arquivo de dados fixos e subpasta do provedor.
	 */
	public DadosFixosIndiponivelException(String message, String nomeArquivo, Pasta pasta) {
		super(message);
	}
}
