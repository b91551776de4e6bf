/*
 * Reads the entries of a zip stream into memory and pairs a data file with an optional signature
 * file. criar reads exactly two entries in either order and tells them apart only by whether the
 * name ends with the signature extension, ignoring case. It then checks the signature over the
 * data bytes against the given certificate content before it returns. criarSemAssinatura reads
 * only the first entry and leaves the signature null. Both methods wrap any exception, including
 * their own ExcecaoDivulgacao, in a new ExcecaoDivulgacao, so callers never receive the declared
 * IOException or NoSuchAlgorithmException.
 */
package br.jus.tse.sepel1.divulgacao.comum.infra;

import br.jus.tse.comum.infra.io.AssistenteIo;
import br.jus.tse.sepel1.divulgacao.comum.excecao.ExcecaoDivulgacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.ExtensaoArquivoDivulgacao;
import br.jus.tse.sepel1.divulgacao.comum.seguranca.ValidadorAssinaturaDigital;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FabricaReferenciaArquivoZipinho
{
	/**
	 * Any entries after the first stay unread in the stream. A stream with no entries fails
	 * through obterDadosZip.
	 */
	public static ReferenciaArquivoZipinho criarSemAssinatura( ZipInputStream streamEntrada ) throws IOException, NoSuchAlgorithmException 
	{
		
		try {
			EntradaZip entradaZip1		= obterDadosZip( streamEntrada );
			ReferenciaArquivoDadosDivulgacao arquivoDados = new ReferenciaArquivoDadosDivulgacao( entradaZip1.getNome(), entradaZip1.getDados() );	
			return new ReferenciaArquivoZipinho( null, arquivoDados );

		} catch (Exception e) 
		{
			throw new ExcecaoDivulgacao("Erro ao criar ManipuladorArquivoZipinho", e);
		}
	
	}

	public static ReferenciaArquivoZipinho criar(ZipInputStream streamEntrada, byte[] conteudoArquivoCertificado) throws IOException, NoSuchAlgorithmException 
	{

		try 
		{

			// The two calls must run in this order: each call moves the stream to its next entry,
			// so the second call reads the entry after the first.
			EntradaZip entradaZip1		 = obterDadosZip( streamEntrada );
			EntradaZip entradaZip2 		 = obterDadosZip( streamEntrada );
			
			// Two signature entries pass this step but make selecionarArquivoDados throw. Two data
			// entries make this step throw.
			ReferenciaArquivoAssinaturaDivulgacao arquivoAssinatura = selecionarArquivoAssinatura( entradaZip1, entradaZip2 );
			
			ReferenciaArquivoDadosDivulgacao arquivoDados = selecionarArquivoDados( entradaZip1, entradaZip2 );
					
			verificarIntegridadeArquivos( arquivoAssinatura, arquivoDados, conteudoArquivoCertificado );
			
			return new ReferenciaArquivoZipinho( arquivoAssinatura, arquivoDados );

		} catch (Exception e) 
		{
			throw new ExcecaoDivulgacao("Erro ao criar ManipuladorArquivoZipinho", e);
		}

	}


	/**
	 * The signature is passed as the text that getArquivoAssinatura returns, and the data as raw
	 * bytes. Any exception from the validator is wrapped by the caller.
	 */
	private static void verificarIntegridadeArquivos( ReferenciaArquivoAssinaturaDivulgacao referenciaArquivoAssinaturaDivulgacao, 
			ReferenciaArquivoDadosDivulgacao referenciaArquivoDadosDivulgacao, byte[] conteudoArquivoCertificado) 
	{
		String assinaturaArquivo =  referenciaArquivoAssinaturaDivulgacao.getArquivoAssinatura();

		byte[] dadosArquivoXML = referenciaArquivoDadosDivulgacao.getDados();

		ValidadorAssinaturaDigital.validar( dadosArquivoXML, assinaturaArquivo, conteudoArquivoCertificado);
	}

	/**
	 * getNextEntry moves the stream to the next entry, and reads on a ZipInputStream stop at that
	 * entry's end. So the copy collects only this entry's bytes. A null entry means the zip holds
	 * fewer entries than the caller asked for.
	 */
	private static EntradaZip obterDadosZip( ZipInputStream streamEntrada ) throws IOException 
	{
		ByteArrayOutputStream streamSaida = new ByteArrayOutputStream(); 
		try 
		{
				
			ZipEntry entradaZip = streamEntrada.getNextEntry();
			if( entradaZip  == null)
				throw new ExcecaoDivulgacao("Erro ao obter entrada de arquivo zip (null)");		
			AssistenteIo.copiarStream(streamSaida,streamEntrada);
			
			byte[] dados = streamSaida.toByteArray(); 
			
			return new EntradaZip(entradaZip.getName(), dados);
		} finally 
		{			
			streamSaida.close();				
		}
	}

	private static ReferenciaArquivoAssinaturaDivulgacao selecionarArquivoAssinatura( EntradaZip entradaZip1, EntradaZip entradaZip2 ) 
	{
		if (verificarArquivoAssinatura( entradaZip1.getNome() ))
		{
			return new ReferenciaArquivoAssinaturaDivulgacao( entradaZip1.getNome(), entradaZip1.getDados() );
		}else if( verificarArquivoAssinatura( entradaZip2.getNome() ) ) 
		{
			return new ReferenciaArquivoAssinaturaDivulgacao( entradaZip2.getNome(), entradaZip2.getDados() );
		} else 
		{
			throw new ExcecaoDivulgacao( "Não foi possível identificar Arquivo de Assinatura" );
		}
	}
	
	private static ReferenciaArquivoDadosDivulgacao selecionarArquivoDados( EntradaZip entradaZip1, EntradaZip entradaZip2 ) 
	{
		if (!verificarArquivoAssinatura( entradaZip1.getNome() ))
		{
			return new ReferenciaArquivoDadosDivulgacao( entradaZip1.getNome(), entradaZip1.getDados() );
		}else if( !verificarArquivoAssinatura( entradaZip2.getNome()  ) ) 
		{
			return new ReferenciaArquivoDadosDivulgacao( entradaZip2.getNome(), entradaZip2.getDados() );
		} else 
		{
			throw new ExcecaoDivulgacao( "Não foi possível identificar Arquivo XML" );
		}
	}


	/**
	 * Lowercasing lets names such as "X.SIG" match, assuming the enum value is lowercase.
	 */
	private static boolean verificarArquivoAssinatura( String nomeArquivo ) 
	{
		return nomeArquivo.toLowerCase().endsWith( ExtensaoArquivoDivulgacao.ASSINATURA.getValor() );
	}

}
