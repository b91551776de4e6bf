/*
 * Base class for writing a disclosure Arquivo to a local file whose directory comes from a
 * FabricaDiretorio, with the file keeping its full name. In TEMPORARIO mode the content is written
 * to a file with an extra temporary extension and then renamed into place, so the final name
 * appears only after a complete write. In every other mode it writes straight to the final file.
 * Subclasses expose processar as a function that returns the File or as a procedure that drops it.
 */
package br.jus.tse.sepel1.divulgacao.comum.infra;

import br.jus.tse.comum.infra.io.Arquivo;
import br.jus.tse.comum.infra.io.AssistenteIo;
import br.jus.tse.comum.infra.io.ExcecaoIo;
import br.jus.tse.comum.infra.io.FabricaDiretorio;
import br.jus.tse.sepel1.divulgacao.comum.infra.modelo.TipoArquivoDivulgacaoEmDisco;
import br.jus.tse.sepel1.divulgacao.comum.modelo.ExtensaoArquivoDivulgacao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class GravadorArquivoDivulgacaoEmDisco {

	private FabricaDiretorio fabricaDiretorio;
	private TipoArquivoDivulgacaoEmDisco tipoArquivoDivulgacaoEmDisco;

	public GravadorArquivoDivulgacaoEmDisco( FabricaDiretorio fabricaDiretorio ) {
		// FIXME usar validacao
		assert fabricaDiretorio != null : "FabricaDiretorio nao pode ser NULL";

		this.fabricaDiretorio = fabricaDiretorio;
		// DEFINITIVO is the default, which selects the direct-write path.
		this.tipoArquivoDivulgacaoEmDisco = TipoArquivoDivulgacaoEmDisco.DEFINITIVO;
	}

	public GravadorArquivoDivulgacaoEmDisco( FabricaDiretorio fabricaDiretorio,
		TipoArquivoDivulgacaoEmDisco tipoArquivoDivulgacaoEmDisco ) {
		this( fabricaDiretorio );
		this.tipoArquivoDivulgacaoEmDisco = tipoArquivoDivulgacaoEmDisco;
	}

	protected File processar( Arquivo arquivo ) {
		switch ( tipoArquivoDivulgacaoEmDisco ) {
			case TEMPORARIO:
				return processarArquivoTemporario( arquivo );

			default:
				return processarArquivo( arquivo );
		}
	}

	/**
	 * Both files are deleted first, so a stale temporary file or an existing target cannot make
	 * the write or the rename fail. File.renameTo may refuse to replace an existing file on some
	 * platforms. A failed rename leaves the temporary file in place and throws ExcecaoIo.
	 */
	private File processarArquivoTemporario( Arquivo arquivo ) {
		File arquivoDestino = obterArquivoDestino( arquivo );
		File arquivoTemporario = new File( arquivoDestino.getAbsolutePath()
			.concat( ExtensaoArquivoDivulgacao.TEMPORARIO.getValor() ) );
		arquivoTemporario.delete();
		arquivoDestino.delete();

		gravarArquivoEmDisco( arquivo, arquivoTemporario );

		if ( arquivoTemporario.renameTo( arquivoDestino ) ) {
			return arquivoDestino;
		} else {
			throw new ExcecaoIo( "Erro ao renomear arquivo temporario: "
				+ arquivoTemporario.getAbsolutePath() );
		}
	}

	private File processarArquivo( Arquivo arquivo ) {
		File arquivoDestino = obterArquivoDestino( arquivo );

		gravarArquivoEmDisco( arquivo, arquivoDestino );

		return arquivoDestino;
	}

	/**
	 * On any failure the partly written target is deleted, and the error is rethrown as ExcecaoIo
	 * with the file's name. In temporary mode that target is the temporary file.
	 */
	private void gravarArquivoEmDisco( Arquivo arquivo, File arquivoDestino ) {
		try {
			OutputStream streamEscritaArquivoEntradaZip = new FileOutputStream( arquivoDestino );
			InputStream streamEntrada = arquivo.abrirInputStream();

			AssistenteIo.copiarStream( streamEscritaArquivoEntradaZip, streamEntrada );
			streamEscritaArquivoEntradaZip.close();
		} catch ( Exception e ) {
			arquivoDestino.delete();
			throw new ExcecaoIo( "Erro ao gravar arquivo no disco: " + arquivo.getNome(), e );
		}
	}

	/**
	 * The directory comes from the name without extension and the file keeps its full name, the
	 * same rule CopiadorRemotoArquivoDivulgacao uses for remote paths.
	 */
	private File obterArquivoDestino( Arquivo arquivo ) {
		String nomeArquivo = arquivo.getNome();
		String nomeArquivoSemExtensao = arquivo.getNomeSemExtensao();

		return new File( fabricaDiretorio.criar( nomeArquivoSemExtensao ), nomeArquivo );
	}
}
