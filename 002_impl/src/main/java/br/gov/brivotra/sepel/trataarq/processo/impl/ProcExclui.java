/*
 * Deletes each file in the given collection via Arquivo.exclui and logs each outcome. A false
 * return or an exception is logged as an error, and it is rethrown as ProcessoException only when
 * abort-on-error is set.
 */
package br.gov.brivotra.sepel.trataarq.processo.impl;

import br.gov.brivotra.sepel.trataarq.Arquivo;
import br.gov.brivotra.sepel.trataarq.exception.ProcessoException;
import br.gov.brivotra.sepel.trataarq.processo.Processo;
import br.gov.brivotra.sepel.trataarq.processo.log.TipoLog;

import java.util.Collection;

/**
 * Processo de exclusão de arquivos
 * 
 * @category Core
 */
public class ProcExclui extends Processo {

	@Override
	public Collection<Arquivo> fazExecucao(Collection<Arquivo> listaArquivos) throws ProcessoException {
		// Null and empty input both return null, not an empty collection.
		if (listaArquivos == null || listaArquivos.size() <= 0) {
			gravaLog(TipoLog.DEBUG, "Não há arquivo a excluir."); return null;
		} else {
			gravaLog(TipoLog.DEBUG, "Início da exclusão dos arquivos.");
			for (Arquivo arquivo : listaArquivos) {
				if (arquivo != null) {
					try {							
						// A false return is turned into an exception so it takes the same logging
						// and abort path as a thrown failure.
						if (arquivo.exclui())
							gravaLog(TipoLog.DEBUG, String.format("Arquivo \"%1$s\" excluído da pasta \"%2$s\".", arquivo.getNomeArquivo(), arquivo.getPasta().getCaminhoPasta()));							
						else
							throw new Exception(String.format("Falha na exclusão do arquivo \"%1$s\" da pasta \"%2$s\".", arquivo.getNomeArquivo(), arquivo.getPasta().getCaminhoPasta()));
					} catch (Exception e) {
						// arquivo is non-null here, but its folder may be null, so the description
						// falls back to an empty string.
						String descPasta = arquivo == null ? "" : arquivo.getPasta() == null ? "" : arquivo.getPasta().getDescricao();
						gravaLog(TipoLog.ERRO, "Falha ao excluir o arquivo " + (arquivo == null ? "null" : arquivo.getNomeArquivo()) + 
								" de " + descPasta + ": " + e.getMessage());
						if (this.getAbortaAoErro()) throw new ProcessoException(e.getMessage(), e);
					}
				} else {
					gravaLog(TipoLog.AVISO, "Objeto arquivo nulo.");
				}
			}			
			gravaLog(TipoLog.DEBUG, "Fim da exclusão dos arquivos.");
			// Returns the input collection unchanged, including files whose deletion failed and
			// null entries.
			return listaArquivos;
		}
	}
	
}
