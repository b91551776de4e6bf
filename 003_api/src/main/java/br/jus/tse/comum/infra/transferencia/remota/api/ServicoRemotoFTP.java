package br.jus.tse.comum.infra.transferencia.remota.api;

import java.io.File;
import java.io.InputStream;

/**
 * Serviço de transferência de arquivos para um servidor remoto (FTP), arquivo a arquivo.
 * A implementação é fornecida por quem usa a biblioteca.
 */
public interface ServicoRemotoFTP {

	/**
	 * Cria no servidor remoto o diretório informado (e os que faltarem no caminho)
	 */
	void criarDiretorio(File diretorio);

	/**
	 * Copia o conteúdo da stream de origem para o caminho de destino no servidor remoto
	 */
	void copiar(InputStream origem, String caminhoDestino);

}
