/*
 * Holds a named file whose content is an in-memory byte array, and each open returns a fresh
 * stream over that same array, so it can be read repeatedly.
 */
package br.jus.tse.comum.infra.io;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Arquivo cujo conteúdo está em memória.
 */
public class ArquivoMemoria implements Arquivo {

	private String nome;
	private byte[] dados;

	public ArquivoMemoria(String nome, byte[] dados) {
		this.nome = nome;
		this.dados = dados;
	}

	@Override
	public String getNome() {
		return nome;
	}

	@Override
	public String getNomeSemExtensao() {
		// Cuts only at the last dot, so "a.tar.gz" gives "a.tar", and a name without a dot comes
		// back whole.
		int indicePonto = nome.lastIndexOf('.');
		return indicePonto < 0 ? nome : nome.substring(0, indicePonto);
	}

	@Override
	public InputStream abrirInputStream() {
		return new ByteArrayInputStream(dados);
	}
}
