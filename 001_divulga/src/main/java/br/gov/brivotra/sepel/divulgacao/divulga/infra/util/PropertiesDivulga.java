package br.gov.brivotra.sepel.divulgacao.divulga.infra.util;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorNotificacao;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Utilitario para carregar o properties 'divulga.properties', de onde são obtidos a versão do Divulga,
 * a pasta do usuário, o caminho dos recursos de dados e a validade do cache de resultados.
 */
public class PropertiesDivulga extends Properties {

	/**
	 * Identificador de versão para serialização.
	 */
	private static final long serialVersionUID = -3304981718655290412L;

	/**
	 * Instancia desta classe singleton.
	 */
	private static PropertiesDivulga instance;

	/**
	 * Constrói uma nova instancia desta classe.
	 * @throws FileNotFoundException no caso de o arquivo não ser encontrado
	 * @throws IOException em caso de erro de leitura no arquivo
	 */
	private PropertiesDivulga() throws FileNotFoundException, IOException {
		InputStream inputStream = getClass().getResourceAsStream("/divulga.properties");
		if (inputStream == null) {
			throw new FileNotFoundException("/divulga.properties");
		}
		try {
			this.load(inputStream);
		} finally {
			inputStream.close();
		}
	}

	/**
	 * Retorna a instancia unica desta classe singleton.
	 * @return instancia unica desta classe singleton 
	 */
	public static PropertiesDivulga getInstance() {
		try {
			if(instance == null) {
				instance = new PropertiesDivulga();
			}
		} catch (FileNotFoundException e) {
			ControladorNotificacao.reportarErro(e);
			return null;
		} catch (IOException e) {
			ControladorNotificacao.reportarErro(e);
			return null;
		}
		return instance;
	}

	/**
	 * Método que retorna o valor da chave da chave do property desejada.
	 * @param chaveProperty chave do property que se deseja seu valor
	 * @return valor da chave do property
	 */
	public String getProperty(ChavePropertyDivulga chaveProperty) {
		return this.getProperty(chaveProperty.getValor());
	}

	/**
	 * Contem as chaves dos properties
	 */
	public enum ChavePropertyDivulga {

		DIVULGA_VERSAO								("divulga.versao"),
		CAMINHO_PASTA_USUARIO						("divulga.caminhoPastaUsuario"),
		CAMINHO_RESOURCES_DADOS						("divulga.caminhoResourcesDados"),
		NEGOCIO_RES_REP_VALIDADE_RESULTADO_MILI		("divulga.negocio.resultadoRepositorio.validadeResultadoMili");

		/**
		 * Chave do property.
		 */
		private String valor;

		/**
		 * Construtor.
		 * @param valor chave do property
		 */
		private ChavePropertyDivulga(String valor) {
			this.valor = valor;
		}

		/**
		 * @return chave do property
		 */
		public String getValor() {
			return valor;
		}
	}
}
