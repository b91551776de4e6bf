package br.gov.brivotra.sepel.trataarq.exception;

/**
 * Exceção das operações com arquivos e pastas. O código da mensagem ({@link #getIdMensagem()}) identifica a causa;
 * {@link #ARQUIVO_INEXISTENTE} (4) indica que o arquivo não existe.
 */
public class ArquivoException extends Exception {

	private static final long serialVersionUID = 1L;

	/** Pasta inexistente ou caminho inválido. */
	public static final int PASTA_INVALIDA = 1;
	/** Falha na leitura do arquivo. */
	public static final int ERRO_LEITURA = 2;
	/** Falha na gravação, exclusão ou renomeação do arquivo. */
	public static final int ERRO_GRAVACAO = 3;
	/** O arquivo não existe. */
	public static final int ARQUIVO_INEXISTENTE = 4;
	/** Operação não suportada pelo tipo de pasta. */
	public static final int OPERACAO_NAO_SUPORTADA = 5;

	private final int idMensagem;

	public ArquivoException(int idMensagem, String mensagem) {
		super(mensagem);
		this.idMensagem = idMensagem;
	}

	public ArquivoException(int idMensagem, String mensagem, Throwable causa) {
		super(mensagem, causa);
		this.idMensagem = idMensagem;
	}

	/**
	 * Retorna o código da mensagem (4 = arquivo inexistente).
	 */
	public int getIdMensagem() {
		return idMensagem;
	}
}
