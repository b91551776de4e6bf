package br.jus.tse.comum.infra.io;

import java.io.InputStream;

/**
 * Arquivo identificado por nome, cujo conteúdo é lido por uma stream.
 */
public interface Arquivo {

	/**
	 * Recupera o nome do arquivo, com extensão
	 */
	String getNome();

	/**
	 * Recupera o nome do arquivo sem a extensão (o que vem antes do último '.')
	 */
	String getNomeSemExtensao();

	/**
	 * Abre uma nova stream de leitura do conteúdo do arquivo
	 */
	InputStream abrirInputStream();

}
