/*
 * Runs a chain of Processo steps in ascending key order of a sorted map. Each step's output
 * collection becomes the next step's input, and the last output is returned. A null step or a
 * ProcessoException from a step is logged. With getAbortaAoErro set it is rethrown; otherwise the
 * next step receives null. The add methods append after the highest key in use.
 */
package br.gov.brivotra.sepel.trataarq.processo.impl;

import br.gov.brivotra.sepel.trataarq.Arquivo;
import br.gov.brivotra.sepel.trataarq.exception.ProcessoException;
import br.gov.brivotra.sepel.trataarq.processo.Processo;
import br.gov.brivotra.sepel.trataarq.processo.log.TipoLog;

import java.util.Collection;
import java.util.SortedMap;
import java.util.TreeMap;

public class ProcSequencial extends Processo {

	private SortedMap<Integer, Processo> processos = new TreeMap<Integer, Processo>();

	@Override
	public Collection<Arquivo> fazExecucao(Collection<Arquivo> listaArquivos) throws ProcessoException {

		// Only setProcessos can make the map null.
		if (processos == null) {
			gravaLog(TipoLog.ERRO, "Não há lista de processos a ser executada.");
			return null;
		}

		Collection<Arquivo> arqs = listaArquivos;
		for (Integer iOrdem : processos.keySet()) {

			Processo proc = processos.get(iOrdem);
			if (proc == null) {
				gravaLog(TipoLog.ERRO, "Objeto processo está nulo.");
				if (getAbortaAoErro()) {
					throw new ProcessoException("Objeto processo está nulo.");
				}
				else {
					// The next step, or the caller if this was the last step, gets null.
					arqs = null;
				}
			}
			else {
				try {
					arqs = proc.executa(arqs);
				} catch (ProcessoException e) {
					gravaLog(TipoLog.ERRO, "Erro na execução do processo \"" + proc.getClass().getSimpleName() + ":" + proc.getNome() + "\" : " + e.getMessage());
					if (getAbortaAoErro()) {
						throw new ProcessoException(e.getMessage(), e);
					}
					else {
						arqs = null;
					}
				}
			}
			
		}

		return arqs;
	}

	public SortedMap<Integer, Processo> getProcessos() {
		return processos;
	}

	public void setProcessos(SortedMap<Integer, Processo> processos) {
		this.processos = processos;
	}

	public void addProcesso(int ordem, Processo proc) {
		// put overwrites a step already stored under the same key.
		processos.put(ordem, proc);
	}

	public void addProcesso(Processo proc) {
		// The key is lastKey + 1, not size, so gaps are kept. For example, keys {0, 5} give 6, and
		// an empty map gives 0.
		processos.put(processos.size() == 0 ? 0 : processos.lastKey() + 1, proc);
	}

	public void addProcessos(Processo... procs) {
		// With keys {3}, addProcessos(a, b) stores a at 4 and b at 5.
		int ordem = processos.size() == 0 ? 0 : processos.lastKey() + 1; 
		for (Processo p : procs) {
			processos.put(ordem++, p);
		}
	}
}
