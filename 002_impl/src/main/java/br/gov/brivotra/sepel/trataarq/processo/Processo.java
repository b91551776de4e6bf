package br.gov.brivotra.sepel.trataarq.processo;

import br.gov.brivotra.sepel.trataarq.Arquivo;
import br.gov.brivotra.sepel.trataarq.exception.ProcessoException;
import br.gov.brivotra.sepel.trataarq.processo.log.TipoLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Logger;

/**
 * Processo aplicado a uma lista de arquivos. As subclasses implementam {@link #fazExecucao(Collection)}; o chamador usa
 * {@link #executa(Collection)}, que registra o início e o fim no log.
 */
public abstract class Processo {

	private String nome;
	private boolean abortaAoErro = true;

	/**
	 * Executa o processo sobre a lista de arquivos e retorna a lista de arquivos resultante.
	 */
	public Collection<Arquivo> executa(Collection<Arquivo> listaArquivos) throws ProcessoException {
		gravaLog(TipoLog.MSG, "Início do processo.");
		Collection<Arquivo> retorno = fazExecucao(listaArquivos);
		gravaLog(TipoLog.MSG, "Fim do processo.");
		return retorno;
	}

	protected abstract Collection<Arquivo> fazExecucao(Collection<Arquivo> listaArquivos) throws ProcessoException;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * Indica se o processo é interrompido (com ProcessoException) no primeiro erro. Por padrão, true.
	 */
	public boolean getAbortaAoErro() {
		return abortaAoErro;
	}

	public void setAbortaAoErro(boolean abortaAoErro) {
		this.abortaAoErro = abortaAoErro;
	}

	/**
	 * Grava uma mensagem no log (java.util.logging, com a classe e o nome do processo como origem).
	 */
	protected void gravaLog(TipoLog tipoLog, String mensagem) {
		Logger.getLogger(getClass().getName()).logp(tipoLog.getNivel(), getClass().getName(), nome, mensagem);
	}

	/**
	 * Cria uma lista de arquivos vazia (e alterável).
	 */
	protected Collection<Arquivo> criaListaArquivosVazia() {
		return new ArrayList<Arquivo>();
	}
}
