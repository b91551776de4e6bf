package br.jus.tse.comum.infra.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Utilitário de leitura e cópia de streams.
 */
public final class AssistenteIo {

	private AssistenteIo() {
	}

	/**
	 * Copia todo o conteúdo da stream de origem (até o seu fim) para a de destino.
	 * Nenhuma das streams é fechada.
	 */
	public static void copiarStream(OutputStream destino, InputStream origem) throws IOException {
		origem.transferTo(destino);
	}

	/**
	 * Lê todo o conteúdo da stream (até o seu fim).
	 */
	public static byte[] lerStream(InputStream origem) throws IOException {
		return origem.readAllBytes();
	}
}
