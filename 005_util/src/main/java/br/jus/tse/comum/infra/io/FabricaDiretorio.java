package br.jus.tse.comum.infra.io;

import java.io.File;

/**
 * Fábrica do diretório em que um arquivo deve ser gravado, a partir do seu nome.
 */
public interface FabricaDiretorio {

	/**
	 * Recupera o diretório do arquivo de nome informado (sem extensão)
	 */
	File criar(String nomeArquivoSemExtensao);

}
