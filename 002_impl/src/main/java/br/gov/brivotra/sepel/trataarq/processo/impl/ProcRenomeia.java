/*
 * Renames each non-null file in the input to a name chosen by geradorNomeArquivo and returns
 * renamed clones. When substituiSeExistir is set, any file that already has the new name in the
 * same folder is deleted first. Null entries are logged and skipped. A failure on one file is
 * logged and then either aborts with ProcessoException, when getAbortaAoErro is set, or leaves
 * that file out and continues. A null input returns null.
 */
package br.gov.brivotra.sepel.trataarq.processo.impl;

import br.gov.brivotra.sepel.trataarq.Arquivo;
import br.gov.brivotra.sepel.trataarq.exception.ProcessoException;
import br.gov.brivotra.sepel.trataarq.processo.IGeradorNomeArquivo;
import br.gov.brivotra.sepel.trataarq.processo.Processo;
import br.gov.brivotra.sepel.trataarq.processo.log.TipoLog;

import java.util.Collection;

/**
 * Classe que renomeia os arquivos a partir de um gerador de nomes
 *
 */
public class ProcRenomeia extends Processo {

	private IGeradorNomeArquivo geradorNomeArquivo;
	private boolean substituiSeExistir = false;

	public IGeradorNomeArquivo getGeradorNomeArquivo() {
		return geradorNomeArquivo;
	}

	public void setGeradorNomeArquivo(IGeradorNomeArquivo geradorNomeArquivo) {
		this.geradorNomeArquivo = geradorNomeArquivo;
	}

	public boolean getSubstituiSeExistir() {
		return substituiSeExistir;
	}

	public void setSubstituiSeExistir(boolean substituiSeExistir) {
		this.substituiSeExistir = substituiSeExistir;
	}

	@Override
	public Collection<Arquivo> fazExecucao(Collection<Arquivo> listaArquivos) throws ProcessoException {

		if (listaArquivos == null) {
			return null;
		}

		Collection<Arquivo> retorno = criaListaArquivosVazia();
		// cria um collection de um elemento apenas para a chamada do gerador de nomes
		Collection<Arquivo> tempListaArq = criaListaArquivosVazia();

		for (Arquivo arquivo : listaArquivos) {
			if (arquivo == null) {
				gravaLog(TipoLog.AVISO, "Objeto arquivo nulo.");
				continue;
			}

			tempListaArq.clear();
			tempListaArq.add(arquivo);
			
			// The generator gets a one-element list plus the file's folder. This call sits outside
			// the try, so an exception here skips the per-file logging and abort handling.
			String novoNome = geradorNomeArquivo.getNomeArquivo(tempListaArq, arquivo.getPasta()); 

			try {
				if (substituiSeExistir) {
					// Failures are ignored, for example when no file with the new name exists yet.
					try {
						Arquivo arqExcluir = new Arquivo();
						arqExcluir.setPasta(arquivo.getPasta());
						arqExcluir.setNomeArquivo(novoNome);
						arqExcluir.exclui();
					} catch (Exception e) {
					}
				}

				// Only the clone gets renomeia and goes into the result; the input object itself
				// is never renamed.
				Arquivo arqRenomeado = (Arquivo) arquivo.clone();
				arqRenomeado.renomeia(novoNome);
				retorno.add(arqRenomeado);

				gravaLog(TipoLog.DEBUG, String.format("O arquivo \"%1$s\" foi renomeado para \"%2$s\".", arquivo.getNomeArquivo(), novoNome));
			} catch (Exception e) {
				// If the folder is null, an empty description is used.
				String descPasta = (arquivo == null ? "" : (arquivo.getPasta() == null ? "" : arquivo.getPasta().getDescricao()));
				gravaLog(TipoLog.ERRO, String.format("Erro ao renomear o arquivo em %1$s: \"%2$s\".", descPasta, e.getMessage()));
				// When abort is off, the failed file is left out of retorno and the loop moves on.
				if (getAbortaAoErro()) {
					throw new ProcessoException(e.getMessage(), e);
				}
			}
		}

		return retorno;
	}
}
