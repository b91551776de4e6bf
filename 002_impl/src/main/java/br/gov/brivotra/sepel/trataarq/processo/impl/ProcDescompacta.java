package br.gov.brivotra.sepel.trataarq.processo.impl;

import br.gov.brivotra.sepel.trataarq.Arquivo;
import br.gov.brivotra.sepel.trataarq.Pasta;
import br.gov.brivotra.sepel.trataarq.exception.ProcessoException;
import br.gov.brivotra.sepel.trataarq.processo.Processo;
import br.gov.brivotra.sepel.trataarq.processo.log.TipoLog;

import java.io.OutputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * @category Processos de arquivos
 */
// =====================================================================================================================
public class ProcDescompacta extends Processo {
	// =====================================================================================================================
	private Pasta pastaDestino;
	/**
	 * Defaults to true: before each entry is written, any file already holding its name in the
	 * target folder is deleted.
	 */
	private boolean substituiSeExistir = true;

	public boolean getSubstituiSeExistir() {
		return substituiSeExistir;
	}

	public void setSubstituiSeExistir(boolean substituiSeExistir) {
		this.substituiSeExistir = substituiSeExistir;
	}

	// =====================================================================================================================
	public Pasta getPastaDestino() {
		return pastaDestino;
	}

	// =====================================================================================================================
	public void setPastaDestino(Pasta pastaDestino) {
		this.pastaDestino = pastaDestino;
	}

	// =====================================================================================================================
	@Override
	public Collection<Arquivo> fazExecucao(Collection<Arquivo> listaArquivos) throws ProcessoException {
		Collection<Arquivo> retorno = criaListaArquivosVazia();
		// Holds the zip being processed so the catch and finally below can name it and close its
		// stream.
		Arquivo arq = null;
		if (listaArquivos != null) {
			byte[] buffer = new byte[1024]; // buffer de bytes
			// para leitura e escrita de arquivo

			// Cria uma coleção de pastas para fazer mapa das pastas na criação das subpastas
			Map<String, Pasta> subpastas = new HashMap<String, Pasta>();
			// Reused buffer that collects one folder name at a time. It is cleared before each
			// path is walked.
			StringBuffer nomeSubpasta = new StringBuffer();
			char separador; // separador de pastas, pode variar dependendo do
			// sistema operacional de origem do zip
			// Para cada arquivo do enumerador...
			for (Arquivo zip : listaArquivos) {
				arq = zip;
				try {
					gravaLog(TipoLog.DEBUG,
							"Início da descompactação de \"" + zip.getPasta().getCaminhoPasta() + zip.getNomeArquivo()
									+ "\".");
					// Cria o ZipInputStream com o método Arquivo.getInputStream
					ZipInputStream zis = new ZipInputStream(zip.getInputStream());
					ZipEntry entry; // Declara o objeto entry reutilizável, que será
					// atribuido na condição do while

					while ((entry = zis.getNextEntry()) != null) // Enquanto não
					// houver
					// mais objetos ou
					// comprimidos
					{
						String nomeEntry = entry.getName(); // Obtém o nome
						// A ".." segment is rejected before any folder is created, so no entry
						// path climbs above pastaDestino. The exception reaches the outer catch,
						// which skips the rest of this zip.
						if (contemSegmentoPastaPai(nomeEntry)) {
							throw new ProcessoException("Entrada com caminho inválido no arquivo compactado: \""
									+ nomeEntry + "\".");
						}
						String nomeArquivo;
						// Checa existência de cadeia de pastas
						Pasta subpasta = pastaDestino;
						// Determina se o zip foi gerado em um S.O. do tipo MS-DOS
						separador = '/';
						int iPosBarra = nomeEntry.lastIndexOf(separador);
						if (iPosBarra < 0) {
							separador = '\\';
							iPosBarra = nomeEntry.lastIndexOf(separador);
						}
						if (iPosBarra >= 0) {
							// Example: "a/b/c.txt" gives caminhoSubpasta "a/b/" and nomeArquivo
							// "c.txt". A directory entry "a/b/" gives an empty nomeArquivo, so its
							// folders are created but nothing is written.
							String caminhoSubpasta = nomeEntry.substring(0, iPosBarra + 1);
							nomeArquivo = nomeEntry.substring(iPosBarra + 1);
							// The cache key is the full prefix including its trailing separator.
							// On a miss the whole chain is created from pastaDestino, and every
							// intermediate prefix is cached too, e.g. "a/" and then "a/b/".
							if (!subpastas.containsKey(caminhoSubpasta)) {
								nomeSubpasta.setLength(0);
								for (int i = 0; i < caminhoSubpasta.length(); i++) {
									if (caminhoSubpasta.charAt(i) == separador) {
										// Empty segments, from a leading separator or a doubled
										// one, create no folder.
										if (!nomeSubpasta.toString().equals("")) {
											subpasta = subpasta.criaSubpasta(nomeSubpasta.toString());
											subpastas.put(caminhoSubpasta.substring(0, i + 1), subpasta);
											nomeSubpasta.setLength(0);
										}
									} else {
										nomeSubpasta.append(nomeEntry.charAt(i));
									}
								}
							} else {
								subpasta = subpastas.get(caminhoSubpasta);
							}
						} else {
							nomeArquivo = nomeEntry;
						}

						// An empty name means the entry is a directory.
						if (!nomeArquivo.equals("")) {
							if (substituiSeExistir) {
								// A failed delete is ignored, e.g. when no previous file exists.
								try {
									Arquivo arqExcluir = new Arquivo();
									arqExcluir.setPasta(subpasta);
									arqExcluir.setNomeArquivo(nomeArquivo);
									arqExcluir.exclui();
								} catch (Exception ex) {
								}
							}
							OutputStream os = subpasta.criaOutputStreamArquivo(nomeArquivo);
							try {
								int iCont; // cria valor temporário de contagem de caracteres
								// read returns -1 at the end of the current entry, not of the
								// whole zip, so this loop copies exactly one entry.
								while ((iCont = zis.read(buffer)) > 0) {
									// Se o número de caracteres for maior que 0
									os.write(buffer, 0, iCont); // grava os iCont bytes a partir do offset 0
								}
							}
							catch (Exception e) {
								// No caso de exceção, deve-se fechar + excluir a
								// parte descompactada que comprometa o zip
								try {
									// Removes the partly written file so that a truncated copy is
									// not left behind. The rethrow then ends this zip.
									subpasta.getArquivo(nomeArquivo).exclui();
									gravaLog(TipoLog.DEBUG, "Excluído o arquivo: \"" + nomeArquivo
											+ "\", após falha na descompactação. " + e.getMessage());
								} catch (Exception ee) {
									gravaLog(TipoLog.ERRO, "Erro ao excluir o arquivo: \"" + nomeArquivo
											+ "\", após falha na descompactação. " + e.getMessage());
								}
								throw e;
							} finally {
								// Fecha o OuputStream do arquivo
								subpasta.fechaOutputStreamArquivo();
							}
							// Adiciona o arquivo descompactado na lista
							gravaLog(TipoLog.DEBUG, "Descompactou o arquivo \"" + nomeArquivo + "\" em \""
									+ subpasta.getCaminhoPasta() + "\".");
							// The result lists the extracted files from every zip, not the zips
							// themselves.
							retorno.add(subpasta.getArquivo(nomeArquivo));
						}
					}

				} catch (Exception e) {
					gravaLog(TipoLog.ERRO, "Falha ao descompactar o arquivo: \"" + (arq == null ? "nulo" : arq.getNomeArquivo())
							+ "\" : " + e.getMessage());
					// Without abort, processing goes on with the next zip. Files already extracted
					// from the failing zip stay in the result.
					if (getAbortaAoErro())
						throw new ProcessoException(e.getMessage(), e);
				} finally {
					if (arq != null)
						arq.fechaInputStream();
				}
			} // for (Arquivo zip : listaArquivos)
		}
		return retorno;
	}

	// =====================================================================================================================
	private static boolean contemSegmentoPastaPai(String nomeEntry) {
		// Splits on both '/' and '\\'. Only an exact ".." segment counts, so "a\\..\\b" is
		// rejected while "..a" or "a..b" is accepted.
		for (String parte : nomeEntry.split("[/\\\\]")) {
			if (parte.equals("..")) {
				return true;
			}
		}
		return false;
	}
	// =====================================================================================================================
}
