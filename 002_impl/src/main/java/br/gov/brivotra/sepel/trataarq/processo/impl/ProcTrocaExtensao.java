/*
 * Replaces the extension of each file name with novaExtensao, renames a clone of each file and
 * returns the clones. Null or empty input logs a message and returns null. Null entries are logged
 * and skipped. When substituiSeExistir is set, a file already holding the target name is deleted
 * first. A rename failure is logged and then either aborts with ProcessoException, when
 * getAbortaAoErro is set, or leaves that file out and continues.
 */
package br.gov.brivotra.sepel.trataarq.processo.impl;

import br.gov.brivotra.sepel.trataarq.Arquivo;
import br.gov.brivotra.sepel.trataarq.exception.ProcessoException;
import br.gov.brivotra.sepel.trataarq.processo.Processo;
import br.gov.brivotra.sepel.trataarq.processo.log.TipoLog;

import java.util.Collection;

/**
 * 
 * Troca a extensão dos arquivos
 *
 */
public class ProcTrocaExtensao extends Processo {

	private String novaExtensao;
	private boolean substituiSeExistir = false;

	public String getNovaExtensao() {
		return novaExtensao;
	}

	public void setNovaExtensao(String novaExtensao) {
		this.novaExtensao = novaExtensao;
	}

	public boolean getSubstituiSeExistir() {
		return substituiSeExistir;
	}

	public void setSubstituiSeExistir(boolean substituiSeExistir) {
		this.substituiSeExistir = substituiSeExistir;
	}

	@Override
	public Collection<Arquivo> fazExecucao(Collection<Arquivo> listaArquivos) throws ProcessoException {

		if ((listaArquivos == null) || (listaArquivos.size() <= 0)) {
			gravaLog(TipoLog.DEBUG, "Não há arquivo para troca de extensão.");
			return null;
		}

		gravaLog(TipoLog.DEBUG, "Início da troca de extensão dos arquivos.");

		Collection<Arquivo> retorno = criaListaArquivosVazia();

		for (Arquivo arquivo : listaArquivos) {
			if (arquivo == null) {
				gravaLog(TipoLog.AVISO, "Objeto arquivo nulo.");
				continue;
			}

			String novoNome = arquivo.getNomeArquivo();
			int iPosPonto = novoNome.lastIndexOf(".");
			// With no dot, the extension is appended: "dados" with "txt" becomes "dados.txt".
			if (iPosPonto < 0) {
				// Sem extensão
				novoNome += "." + novaExtensao;
			}
			else {
				// Everything up to and including the last dot is kept: "a.b.xml" becomes
				// "a.b.txt", "x." becomes "x.txt" and ".cfg" becomes ".txt".
				novoNome = novoNome.substring(0, iPosPonto + 1) + novaExtensao;
			}

			try {
				// Deletion is skipped when the name is unchanged; otherwise the file itself would
				// be deleted before its own rename.
				if (substituiSeExistir && !novoNome.equals(arquivo.getNomeArquivo())) {
					try {
						Arquivo arqExcluir = new Arquivo();
						arqExcluir.setPasta(arquivo.getPasta());
						arqExcluir.setNomeArquivo(novoNome);
						arqExcluir.exclui();
					} catch (Exception e) {
					}
				}

				// The input object keeps its old name; only the clone is renamed and returned.
				Arquivo arqRenomeado = (Arquivo) arquivo.clone();
				arqRenomeado.renomeia(novoNome);
				retorno.add(arqRenomeado);

				gravaLog(TipoLog.DEBUG, String.format("Arquivo \"%1$s\" da pasta \"%2$s\" foi renomeado para \"%3$s\".", arquivo.getNomeArquivo(),
						arquivo.getPasta().getCaminhoPasta(), arqRenomeado.getNomeArquivo()));
			} catch (Exception e) {
				gravaLog(TipoLog.ERRO, String.format("Falha ao renomear o arquivo \"%1$s\" : %2$s", arquivo.getNomeArquivo(), e.getMessage()));
				if (getAbortaAoErro()) {
					throw new ProcessoException(e.getMessage(), e);
				}
			}
		}

		// This is logged even when some files failed and were left out of retorno.
		gravaLog(TipoLog.DEBUG, "Fim da troca de extensão dos arquivos.");

		return retorno;
	}
}
