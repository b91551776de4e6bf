/*
 * Sends a list of Arquivo objects to the remote FTP service in one batch. For each file, processar
 * builds a destination path under the directory that fabricaDiretorio returns for the name without
 * extension. It records that path's canonical parent in a set of directories and the canonical
 * path with the opened input stream in a map. The service is then asked to create every collected
 * directory and, only after that, to copy the map of streams. executar wraps any failure in
 * ExcecaoTransferenciaRemota.
 */
package br.jus.tse.sepel1.divulgacao.comum.infra.batch;

import br.jus.tse.comum.infra.io.Arquivo;
import br.jus.tse.comum.infra.io.FabricaDiretorio;
import br.jus.tse.comum.infra.negocio.funcionalidade.Procedimento;
import br.jus.tse.comum.infra.transferencia.remota.api.BatchServicoRemotoFTP;
import br.jus.tse.comum.infra.transferencia.remota.api.ExcecaoTransferenciaRemota;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implementa um batch de copia de arquivos em lote para um servico remoto.
 */
public class BatchCopiadorRemotoArquivoDivulgacao implements Procedimento<List<Arquivo>> {

	private BatchServicoRemotoFTP servicoRemotoFTP;
	private FabricaDiretorio fabricaDiretorio;

	public BatchCopiadorRemotoArquivoDivulgacao(BatchServicoRemotoFTP servicoRemotoFTP, FabricaDiretorio fabricaDiretorio) {
		assert fabricaDiretorio != null: "FabricaDiretorio nao pode ser NULL";
		assert servicoRemotoFTP != null : "Cliente Remoto nao pode ser NULL";
		
		this.fabricaDiretorio = fabricaDiretorio;
		this.servicoRemotoFTP = servicoRemotoFTP;
	}

	@Override
	public void executar(List<Arquivo> arquivos) {
		try {
			// An empty list returns without opening any stream or calling the service.
			if (!arquivos.isEmpty())
				processar(arquivos);
		} catch (Exception e) {
			// Catches every exception, including IOException from path resolution and runtime
			// errors from the service, and rethrows it as one transfer exception with the cause
			// kept.
			throw new ExcecaoTransferenciaRemota("Erro ao copiar lote de arquivos remotamente", e);
		}
	}

	private void processar(List<Arquivo> arquivos) throws IOException {
		Set<File> diretorios = new HashSet<File>(arquivos.size());
		// Keys are canonical paths, so two files that resolve to the same destination leave only
		// the later stream in the map.
		Map<String, InputStream> mapa = new HashMap<String, InputStream>(arquivos.size()); // cria mapa de arquivos
		for (Arquivo arquivo : arquivos) {
			File arquivoZipDestino = obterArquivoDestino(arquivo);
			File diretorioDestino = arquivoZipDestino.getCanonicalFile().getParentFile();
			InputStream streamEntrada = arquivo.abrirInputStream();
			diretorios.add(diretorioDestino);
			String caminhoArquivo = arquivoZipDestino.getCanonicalPath();
			mapa.put(caminhoArquivo, streamEntrada);
		}

		// Directories are requested before any stream is copied, as one call with the whole
		// deduplicated set.
		servicoRemotoFTP.criarDiretorio(diretorios);
		servicoRemotoFTP.copiarStream(mapa); // copia mapa de arquivos
	}

	private File obterArquivoDestino(Arquivo arquivo) {
		String nomeArquivo = arquivo.getNome();
		String nomeArquivoSemExtensao = arquivo.getNomeSemExtensao();
		// For an Arquivo named "dados.xml" with name without extension "dados", the result is the
		// file "dados.xml" inside fabricaDiretorio.criar("dados").
		return new File(fabricaDiretorio.criar(nomeArquivoSemExtensao), nomeArquivo);
	}

}
