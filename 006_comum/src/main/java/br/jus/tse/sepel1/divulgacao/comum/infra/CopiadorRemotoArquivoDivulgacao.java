/*
 * Uploads one local Arquivo to a remote FTP service as a procedure step. The remote target path is
 * built the same way as a local one: the directory that the injected FabricaDiretorio returns for
 * the file's name without extension, plus the full file name. The method creates that directory
 * remotely and then streams the file's content into it.
 */
package br.jus.tse.sepel1.divulgacao.comum.infra;

import br.jus.tse.comum.infra.io.Arquivo;
import br.jus.tse.comum.infra.io.FabricaDiretorio;
import br.jus.tse.comum.infra.negocio.funcionalidade.Procedimento;
import br.jus.tse.comum.infra.transferencia.remota.api.ServicoRemotoFTP;

import java.io.File;
import java.io.InputStream;

public class CopiadorRemotoArquivoDivulgacao implements Procedimento<Arquivo>
{
	private ServicoRemotoFTP servicoRemotoFTP;
	private FabricaDiretorio fabricaDiretorio;

	public CopiadorRemotoArquivoDivulgacao(ServicoRemotoFTP servicoRemotoFTP, FabricaDiretorio fabricaDiretorio) 
	{
		// FIXME usar validacao
		assert fabricaDiretorio != null : "FabricaDiretorio nao pode ser NULL";
		// These null checks run only when the JVM has assertions enabled (-ea); otherwise a null
		// argument fails later, at the first call in processar.
		assert servicoRemotoFTP != null : "Cliente Remoto nao pode ser NULL";
		this.fabricaDiretorio = fabricaDiretorio;
		this.servicoRemotoFTP = servicoRemotoFTP;
	}

	@Override
	public void executar( Arquivo arquivo ) 
	{
		processar( arquivo );
	}

	/**
	 * The remote directory is created before the copy, because the copy writes to a path inside
	 * it.
	 */
	private void processar( Arquivo arquivo ) 
	{
		File arquivoZipDestino = obterArquivoDestino( arquivo );
		File diretorioDestino = arquivoZipDestino.getParentFile();
		InputStream streamEntrada = arquivo.abrirInputStream();
		servicoRemotoFTP.criarDiretorio( diretorioDestino );
		servicoRemotoFTP.copiar( streamEntrada, arquivoZipDestino.getPath() );
	}

	/**
	 * The directory comes from the extensionless name, for example "abc" for "abc.zip", and the
	 * file keeps its full name inside it.
	 */
	private File obterArquivoDestino( Arquivo arquivo ) 
	{
		String nomeArquivo = arquivo.getNome();
		String nomeArquivoSemExtensao = arquivo.getNomeSemExtensao();
		return new File( fabricaDiretorio.criar( nomeArquivoSemExtensao ), nomeArquivo);
	}

}
