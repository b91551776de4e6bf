package br.jus.tse.comum.infra.transferencia.remota.api;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

/**
 * Serviço de transferência de arquivos em lote para um servidor remoto (FTP).
 * A implementação é fornecida por quem usa a biblioteca.
 */
public interface BatchServicoRemotoFTP {

	/**
	 * Cria no servidor remoto os diretórios informados
	 */
	void criarDiretorio(Set<File> diretorios) throws IOException;

	/**
	 * Copia cada stream do mapa para o caminho (canônico) de destino que a indexa
	 */
	void copiarStream(Map<String, InputStream> arquivos) throws IOException;

}
