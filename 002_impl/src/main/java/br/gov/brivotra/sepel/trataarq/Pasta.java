package br.gov.brivotra.sepel.trataarq;

import br.gov.brivotra.sepel.trataarq.exception.ArquivoException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Pasta de arquivos (sistema de arquivos local ou HTTP). As operações de gravação não suportadas pela implementação
 * lançam {@link ArquivoException} com código {@link ArquivoException#OPERACAO_NAO_SUPORTADA}; arquivo inexistente dá
 * o código {@link ArquivoException#ARQUIVO_INEXISTENTE}.
 */
public abstract class Pasta {

	/** Caminho (ou URL) da pasta, terminado pelo separador. */
	protected String caminhoPasta;
	/** OutputStream aberto por {@link #criaOutputStreamArquivo(String)}. */
	protected OutputStream outputStreamArquivo;

	/**
	 * Retorna o caminho (ou URL) da pasta, terminado pelo separador.
	 */
	public String getCaminhoPasta() {
		return caminhoPasta;
	}

	public abstract void setCaminhoPasta(String caminhoPasta) throws ArquivoException;

	/**
	 * Descrição da pasta para mensagens de log.
	 */
	public String getDescricao() {
		return getClass().getSimpleName() + " \"" + caminhoPasta + "\"";
	}

	/**
	 * Retorna o arquivo de nome informado.
	 * 
	 * @throws ArquivoException código {@link ArquivoException#ARQUIVO_INEXISTENTE} se o arquivo não existe
	 */
	public abstract Arquivo getArquivo(String nomeArquivo) throws ArquivoException;

	/**
	 * Lança ArquivoException (código 4) se o arquivo não existe nesta pasta.
	 */
	public void verificaArquivoExiste(Arquivo arquivo) throws ArquivoException {
		getArquivo(arquivo.getNomeArquivo());
	}

	/**
	 * Cria (se preciso) e retorna a subpasta de nome informado.
	 */
	public abstract Pasta criaSubpasta(String nomeSubpasta) throws ArquivoException;

	protected abstract InputStream abreInputStream(String nomeArquivo) throws ArquivoException;

	/**
	 * Exclui o arquivo (ou subpasta) de nome informado.
	 * 
	 * @return false se não existia
	 */
	protected boolean exclui(String nomeArquivo) throws ArquivoException {
		throw operacaoNaoSuportada("exclusão");
	}

	/**
	 * Exclui o arquivo; código 4 se ele não existe.
	 */
	public void excluiArquivo(Arquivo arquivo) throws ArquivoException {
		if (!exclui(arquivo.getNomeArquivo())) {
			throw arquivoInexistente(arquivo.getNomeArquivo());
		}
	}

	/**
	 * Grava o conteúdo no arquivo de nome informado, substituindo-o se existir.
	 */
	public Arquivo salvaArquivo(InputStream in, String nomeArquivo) throws ArquivoException {
		throw operacaoNaoSuportada("gravação");
	}

	/**
	 * Cria o arquivo e retorna o OutputStream para gravá-lo; a pasta guarda o stream, fechado por
	 * {@link #fechaOutputStreamArquivo()}.
	 */
	public OutputStream criaOutputStreamArquivo(String nomeArquivo) throws ArquivoException {
		throw operacaoNaoSuportada("gravação");
	}

	/**
	 * Fecha o OutputStream aberto por {@link #criaOutputStreamArquivo(String)}, se houver.
	 */
	public void fechaOutputStreamArquivo() {
		if (outputStreamArquivo != null) {
			try {
				outputStreamArquivo.close();
			} catch (IOException e) {
			}
			outputStreamArquivo = null;
		}
	}

	/**
	 * Renomeia o arquivo nesta pasta; o objeto arquivo passa a referenciar o novo nome.
	 */
	public void renomeiaArquivo(Arquivo arquivo, String novoNome) throws ArquivoException {
		throw operacaoNaoSuportada("renomeação");
	}

	/**
	 * Move o arquivo (de qualquer pasta) para esta pasta, com o nome informado.
	 */
	public Arquivo moveArquivo(Arquivo origem, String novoNome) throws ArquivoException {
		throw operacaoNaoSuportada("gravação");
	}

	/**
	 * Copia o arquivo (de qualquer pasta) para esta pasta, com o nome informado.
	 */
	public Arquivo copiaArquivo(Arquivo origem, String novoNome) throws ArquivoException {
		throw operacaoNaoSuportada("gravação");
	}

	protected ArquivoException arquivoInexistente(String nomeArquivo) {
		return new ArquivoException(ArquivoException.ARQUIVO_INEXISTENTE, "Arquivo \"" + nomeArquivo + "\" inexistente em "
				+ getDescricao() + ".");
	}

	protected ArquivoException operacaoNaoSuportada(String operacao) {
		return new ArquivoException(ArquivoException.OPERACAO_NAO_SUPORTADA, "Operação de " + operacao + " não suportada em "
				+ getDescricao() + ".");
	}
}
