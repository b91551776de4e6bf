/*
 * Extracts the data entry from a zipped divulgação package. The caller's stream is wrapped in a
 * buffered ZipInputStream and handed to FabricaReferenciaArquivoZipinho, either with a certificate
 * or without one, and only the data bytes are returned.
 */
package br.jus.tse.sepel1.divulgacao.comum.infra;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

public class ZipinhoInputStream {
	/**
	 * The caller's stream is closed on every path, including failures, so it cannot be read again
	 * after this call.
	 */
	public static byte[] obterArquivoDados(InputStream streamEntrada, byte[] conteudoArquivoCertificado) throws Exception {
		try {
			ReferenciaArquivoZipinho referenciaArquivoZipinho = 
				FabricaReferenciaArquivoZipinho.criar(new ZipInputStream(new BufferedInputStream(streamEntrada)), conteudoArquivoCertificado);
			
			return referenciaArquivoZipinho.getArquivoDados().getDados();
		} finally {
			if (streamEntrada != null) {
				streamEntrada.close();
			}
		}
	}
	
	public static byte[] obterArquivoDadosSemAssinatura(InputStream streamEntrada) throws Exception {
		try {
			ReferenciaArquivoZipinho referenciaArquivoZipinho = 
				FabricaReferenciaArquivoZipinho.criarSemAssinatura(new ZipInputStream(new BufferedInputStream(streamEntrada)));
			
			return referenciaArquivoZipinho.getArquivoDados().getDados();
		} finally {
			if (streamEntrada != null) {
				streamEntrada.close();
			}
		}
	}

	public static InputStream obterArquivoDadosAsStream(InputStream streamEntrada, byte[] conteudoArquivoCertificado) throws Exception {
		// The whole content is already in memory, so closing the returned stream has no effect.
		return new ByteArrayInputStream(obterArquivoDados(streamEntrada, conteudoArquivoCertificado));
	}
	
	public static InputStream obterArquivoDadosSemAssinaturaAsStream(InputStream streamEntrada) throws Exception {
		return new ByteArrayInputStream(obterArquivoDadosSemAssinatura(streamEntrada));
	}
}
