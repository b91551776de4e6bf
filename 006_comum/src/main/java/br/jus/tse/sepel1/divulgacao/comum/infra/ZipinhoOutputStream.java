/*
 * Writes a zip holding one XML file followed by its signature entry, signed with the key and
 * certificate given at construction. criar writes both entries and then closes the zip together
 * with the wrapped stream, so each instance serves a single call.
 */
package br.jus.tse.sepel1.divulgacao.comum.infra;

import br.jus.tse.sepel1.divulgacao.comum.modelo.ExtensaoArquivoDivulgacao;
import br.jus.tse.sepel1.divulgacao.comum.seguranca.AssinadorDigital;

import java.io.IOException;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipinhoOutputStream {

	private AssinadorDigital assinadorDigital;
	private ZipOutputStream zipOutputStream;
	
	/**
	 * Lanca uma assertiva se o parametro saidaStream for NULL
	 */
	public ZipinhoOutputStream(OutputStream saidaStream, byte[] chavePrivada, byte[] certificado) throws NoSuchAlgorithmException {
		assert saidaStream != null : "OutputStream nao pode ser NULL";
		zipOutputStream = new ZipOutputStream(saidaStream);
		assinadorDigital = new AssinadorDigital(chavePrivada, certificado);
	}
	
	public void criar(byte[] dadosArquivoXML, String nomeArquivoXML) throws IOException {
		
		try {
			ZipEntry entradaZipArquivo = new ZipEntry(nomeArquivoXML);
			
			escreverSaidaStream(entradaZipArquivo, dadosArquivoXML);
	
			ZipEntry entradaZipAssinatura = criarEntradaZipAssinatura(nomeArquivoXML);
			
			// The signature covers the raw XML bytes, and the returned string is encoded with the
			// platform default charset.
			byte[] dadosAssinatura = assinadorDigital.assinar(dadosArquivoXML).getBytes();
			
			escreverSaidaStream(entradaZipAssinatura, dadosAssinatura);
		} finally {
			// Closing also writes the zip directory; it runs even when writing fails, so the
			// wrapped stream always ends up closed.
			zipOutputStream.close();
		}
	}

	private void escreverSaidaStream(ZipEntry entradaZip, byte[] dados) throws IOException {
		zipOutputStream.putNextEntry(entradaZip);
		
		zipOutputStream.write(dados);
		zipOutputStream.flush();
	}

	private ZipEntry criarEntradaZipAssinatura(String nomeArquivoXML) {
		String nomeArquivoAssinatura = null;
		// Example: 'DADOS-COMPLETO1.xml' becomes 'DADOS-COMPLETO1' plus the signature extension; a
		// name with no dot just gets the extension appended.
		int posicaoPonto = nomeArquivoXML.lastIndexOf(".");
		if (posicaoPonto >= 0) {
			nomeArquivoAssinatura = nomeArquivoXML.substring(0, posicaoPonto) + ExtensaoArquivoDivulgacao.ASSINATURA.getValor();
		} else {
			nomeArquivoAssinatura =  nomeArquivoXML + ExtensaoArquivoDivulgacao.ASSINATURA.getValor();
		}
		return new ZipEntry(nomeArquivoAssinatura);
	}
}
