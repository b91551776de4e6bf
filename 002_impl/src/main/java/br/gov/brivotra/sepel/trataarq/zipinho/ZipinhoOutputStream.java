package br.gov.brivotra.sepel.trataarq.zipinho;

import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Grava um zip ("zipinho") com a entrada de dados e uma entrada de hash, no mesmo esquema do processo ProcGeraHash:
 * Base64 (MIME, linhas de 76 caracteres) do hash dos dados seguidos da chave. A entrada de hash tem o nome da entrada
 * de dados com a extensão trocada por {@link #EXTENSAO_HASH}. O zip é concluído em {@link #close()}.
 */
public class ZipinhoOutputStream extends OutputStream {

	/** Extensão da entrada de hash. */
	public static final String EXTENSAO_HASH = "hash";

	private final ZipOutputStream zip;
	private final MessageDigest md;
	private final String nomeEntrada;
	private final String chave;
	private boolean fechado;

	/**
	 * @param out destino do zip
	 * @param nomeEntrada nome da entrada de dados
	 * @param algoritmoHash algoritmo do MessageDigest (ex. "SHA-1")
	 * @param chave "assinatura" acrescentada aos dados no cálculo do hash
	 */
	public ZipinhoOutputStream(OutputStream out, String nomeEntrada, String algoritmoHash, String chave)
			throws NoSuchAlgorithmException, IOException {
		this.md = MessageDigest.getInstance(algoritmoHash);
		this.zip = new ZipOutputStream(out);
		this.nomeEntrada = nomeEntrada;
		this.chave = chave;
		zip.putNextEntry(new ZipEntry(nomeEntrada));
	}

	@Override
	public void write(int b) throws IOException {
		zip.write(b);
		md.update((byte) b);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		zip.write(b, off, len);
		md.update(b, off, len);
	}

	/**
	 * Fecha a entrada de dados, grava a entrada de hash e fecha o zip.
	 */
	@Override
	public void close() throws IOException {
		if (fechado) {
			return;
		}
		fechado = true;
		zip.closeEntry();
		md.update(chave.getBytes());
		int iPosPonto = nomeEntrada.indexOf(".");
		zip.putNextEntry(new ZipEntry((iPosPonto < 0 ? nomeEntrada + "." : nomeEntrada.substring(0, iPosPonto + 1)) + EXTENSAO_HASH));
		zip.write(Base64.getMimeEncoder(76, System.lineSeparator().getBytes()).encode(md.digest()));
		zip.closeEntry();
		zip.close();
	}
}
