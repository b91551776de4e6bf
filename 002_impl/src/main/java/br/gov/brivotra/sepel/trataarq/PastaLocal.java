/*
 * Implements the folder operations on the local file system. setCaminhoPasta fixes the absolute
 * folder path, and every other method resolves names against it through caminho. I/O failures
 * become an ArquivoException through erro, which reports a missing file as code 4 no matter which
 * operation failed. Moves and copies from any source folder go through transfere.
 */
package br.gov.brivotra.sepel.trataarq;

import br.gov.brivotra.sepel.trataarq.exception.ArquivoException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.CopyOption;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.LinkOption;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Pasta do sistema de arquivos local.
 */
public class PastaLocal extends Pasta {

	/**
	 * Aponta para uma pasta existente (caminho absoluto ou relativo à pasta de trabalho).
	 */
	@Override
	public void setCaminhoPasta(String caminhoPasta) throws ArquivoException {
		Path pasta;
		try {
			// toAbsolutePath resolves relative paths against the working directory, and normalize
			// removes "." and "..", so "dados/../in" becomes the working directory plus "in".
			pasta = Paths.get(caminhoPasta).toAbsolutePath().normalize();
		} catch (InvalidPathException e) {
			throw new ArquivoException(ArquivoException.PASTA_INVALIDA, "Caminho de pasta inválido: \"" + caminhoPasta + "\".", e);
		}
		if (!Files.isDirectory(pasta)) {
			throw new ArquivoException(ArquivoException.PASTA_INVALIDA, "Pasta inexistente: \"" + pasta + "\".");
		}
		String caminho = pasta.toString();
		// The folder root already ends with the separator, so it is not doubled; every other path
		// gains one, as Pasta requires.
		this.caminhoPasta = caminho.endsWith(File.separator) ? caminho : caminho + File.separator;
	}

	private Path caminho(String nomeArquivo) {
		// An empty name resolves to the folder itself, which listaArquivos relies on.
		return Paths.get(caminhoPasta, nomeArquivo);
	}

	private ArquivoException erro(int idMensagem, String operacao, String nomeArquivo, IOException e) {
		// Turning NoSuchFileException into code 4 lets callers tell a missing file from other read
		// or write failures.
		if (e instanceof NoSuchFileException) {
			idMensagem = ArquivoException.ARQUIVO_INEXISTENTE;
		}
		return new ArquivoException(idMensagem, "Erro na " + operacao + " do arquivo \"" + nomeArquivo + "\" em " + getDescricao()
				+ ": " + e, e);
	}

	@Override
	public Arquivo getArquivo(String nomeArquivo) throws ArquivoException {
		// isRegularFile is false for directories, so a subfolder returned by listaArquivos is
		// reported here as nonexistent.
		if (!Files.isRegularFile(caminho(nomeArquivo))) {
			throw arquivoInexistente(nomeArquivo);
		}
		return new Arquivo(this, nomeArquivo);
	}

	@Override
	public PastaLocal criaSubpasta(String nomeSubpasta) throws ArquivoException {
		try {
			// createDirectories also creates missing parents and does not fail if the folder
			// already exists.
			Files.createDirectories(caminho(nomeSubpasta));
		} catch (IOException e) {
			throw erro(ArquivoException.PASTA_INVALIDA, "criação", nomeSubpasta, e);
		}
		PastaLocal subpasta = new PastaLocal();
		// setCaminhoPasta checks the new folder again and gives the subfolder its own absolute
		// path ending in the separator.
		subpasta.setCaminhoPasta(caminho(nomeSubpasta).toString());
		return subpasta;
	}

	/**
	 * Lista os arquivos e subpastas desta pasta (cópia da lista, pode-se excluí-los durante a iteração).
	 */
	public List<Arquivo> listaArquivos() throws ArquivoException {
		List<Arquivo> arquivos = new ArrayList<Arquivo>();
		// The whole listing is collected before returning, so deleting entries while iterating the
		// result does not affect the directory stream.
		try (DirectoryStream<Path> conteudo = Files.newDirectoryStream(caminho(""))) {
			for (Path caminho : conteudo) {
				arquivos.add(new Arquivo(this, caminho.getFileName().toString()));
			}
		} catch (IOException e) {
			throw erro(ArquivoException.ERRO_LEITURA, "listagem", "", e);
		}
		return arquivos;
	}

	@Override
	protected InputStream abreInputStream(String nomeArquivo) throws ArquivoException {
		try {
			return Files.newInputStream(caminho(nomeArquivo));
		} catch (IOException e) {
			throw erro(ArquivoException.ERRO_LEITURA, "leitura", nomeArquivo, e);
		}
	}

	/**
	 * Exclui o arquivo; uma subpasta é excluída com todo o seu conteúdo.
	 */
	@Override
	protected boolean exclui(String nomeArquivo) throws ArquivoException {
		Path caminho = caminho(nomeArquivo);
		try {
			// With NOFOLLOW_LINKS, a link to a folder is not treated as a folder, so
			// deleteIfExists removes only the link.
			if (Files.isDirectory(caminho, LinkOption.NOFOLLOW_LINKS)) {
				try (Stream<Path> conteudo = Files.walk(caminho)) {
					// Reverse ordering puts "a/b/c" before "a/b" and "a", so each folder is
					// emptied before it is deleted.
					for (Path item : conteudo.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
						Files.delete(item);
					}
				}
				return true;
			}
			// This returns false when nothing existed, which excluiArquivo turns into code 4.
			return Files.deleteIfExists(caminho);
		} catch (IOException e) {
			throw erro(ArquivoException.ERRO_GRAVACAO, "exclusão", nomeArquivo, e);
		}
	}

	@Override
	public Arquivo salvaArquivo(InputStream in, String nomeArquivo) throws ArquivoException {
		try {
			// The stream is read to its end but not closed here.
			Files.copy(in, caminho(nomeArquivo), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw erro(ArquivoException.ERRO_GRAVACAO, "gravação", nomeArquivo, e);
		}
		return new Arquivo(this, nomeArquivo);
	}

	@Override
	public OutputStream criaOutputStreamArquivo(String nomeArquivo) throws ArquivoException {
		// The folder holds one output stream, so any previous one is closed first.
		fechaOutputStreamArquivo();
		try {
			outputStreamArquivo = Files.newOutputStream(caminho(nomeArquivo));
		} catch (IOException e) {
			throw erro(ArquivoException.ERRO_GRAVACAO, "criação", nomeArquivo, e);
		}
		return outputStreamArquivo;
	}

	@Override
	public void renomeiaArquivo(Arquivo arquivo, String novoNome) throws ArquivoException {
		try {
			// Without options, an existing target makes the move fail, and the name on arquivo is
			// left unchanged.
			Files.move(caminho(arquivo.getNomeArquivo()), caminho(novoNome));
		} catch (IOException e) {
			throw erro(ArquivoException.ERRO_GRAVACAO, "renomeação", arquivo.getNomeArquivo(), e);
		}
		arquivo.setNomeArquivo(novoNome);
	}

	@Override
	public Arquivo moveArquivo(Arquivo origem, String novoNome) throws ArquivoException {
		return transfere(origem, novoNome, true, false);
	}

	@Override
	public Arquivo copiaArquivo(Arquivo origem, String novoNome) throws ArquivoException {
		return transfere(origem, novoNome, false, false);
	}

	/**
	 * Copia o arquivo (de qualquer pasta, inclusive HTTP) para esta pasta, com o mesmo nome, substituindo o existente.
	 */
	public Arquivo copiaSobrescreveArquivo(Arquivo origem) throws ArquivoException {
		return transfere(origem, origem.getNomeArquivo(), false, true);
	}

	/**
	 * Move o arquivo para esta pasta, com o mesmo nome, substituindo o existente.
	 */
	public Arquivo moveSobrescreveArquivo(Arquivo origem) throws ArquivoException {
		return transfere(origem, origem.getNomeArquivo(), true, true);
	}

	private Arquivo transfere(Arquivo origem, String novoNome, boolean mover, boolean sobrescreve) throws ArquivoException {
		Path destino = caminho(novoNome);
		// Without REPLACE_EXISTING, an existing destination makes the operation fail with code 3.
		CopyOption[] opcoes = sobrescreve ? new CopyOption[] { StandardCopyOption.REPLACE_EXISTING } : new CopyOption[0];
		try {
			if (origem.getPasta() instanceof PastaLocal) {
				// The path is resolved against the origin folder, not this one.
				Path caminhoOrigem = ((PastaLocal) origem.getPasta()).caminho(origem.getNomeArquivo());
				if (mover) {
					Files.move(caminhoOrigem, destino, opcoes);
				} else {
					Files.copy(caminhoOrigem, destino, opcoes);
				}
			} else {
				try {
					// Other folder types, such as HTTP, are read through a stream, and their
					// ArquivoException propagates unchanged.
					Files.copy(origem.getInputStream(), destino, opcoes);
				} finally {
					// The stream is closed even when the copy fails.
					origem.fechaInputStream();
				}
				if (mover) {
					// The source is deleted only after the copy succeeds; a folder type without
					// deletion throws code 5 with the copy already written.
					origem.exclui();
				}
			}
		} catch (IOException e) {
			throw erro(ArquivoException.ERRO_GRAVACAO, mover ? "movimentação" : "cópia", origem.getNomeArquivo(), e);
		}
		return new Arquivo(this, novoNome);
	}
}
