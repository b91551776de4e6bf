package br.gov.brivotra.sepel.divulgacao.divulga.infra.util;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorNotificacao;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Utilitario para carregar o properties 'divulga.versao.config.properties', que contém a informação da versão dos arquivos de configuração
 * do Divulga e dos Provedores.
 */
public class PropertiesVersaoArquivosConfigDivulga extends Properties {

	/**
	 * Identificador de versão para serialização.
	 */
	private static final long serialVersionUID = 7981047855208603582L;
	
	/**
	 * Instancia desta classe singleton.
	 */
	private static PropertiesVersaoArquivosConfigDivulga instance;
	
	/**
	 * Constrói uma nova instancia desta classe.
	 * @throws FileNotFoundException no caso de o arquivo não ser encontrado
	 * @throws IOException em caso de erro de leitura no arquivo
	 */
	private PropertiesVersaoArquivosConfigDivulga() throws FileNotFoundException, IOException {
		this.load(getClass().getResourceAsStream("/divulga.versao.config.properties"));
	}
	
	/**
	 * Constrói uma nova instancia desta classe, utilizando como fonte de dados um inputStream.
	 * @param inputStream origem dos dados para leitura.
	 * @throws FileNotFoundException no caso de o arquivo não ser encontrado
	 * @throws IOException em caso de erro de leitura no arquivo
	 */
	private PropertiesVersaoArquivosConfigDivulga(InputStream inputStream) throws FileNotFoundException, IOException {
		// Properties.load leaves the stream open, so the caller that passed it must close it.
		this.load(inputStream);
	}
	
	/**
	 * Retorna a instancia unica desta classe singleton.
	 * @return instancia unica desta classe singleton 
	 */
	public static PropertiesVersaoArquivosConfigDivulga getInstance() {
		try {
			// Only the bundled file feeds the cached instance. Streams passed to
			// getInstance(InputStream) never replace it.
			if(instance == null) {
				instance = new PropertiesVersaoArquivosConfigDivulga();
			}
		} catch (FileNotFoundException e) {
			// On failure null is returned and instance stays null, so the next call retries.
			ControladorNotificacao.reportarErro(e);
			return null;
		} catch (IOException e) {
			ControladorNotificacao.reportarErro(e);
			return null;
		}
		return instance;
	}
	
	/**
	 * Retorna instancia desta classe.
	 * @param inputStream origem dos dados para leitura.
	 * @return instancia desta classe.
	 */
	public static PropertiesVersaoArquivosConfigDivulga getInstance(InputStream inputStream) {
		try {
			// Each call builds a new, uncached object, so two calls with different streams give
			// independent results. On a read error the error is reported and null is returned.
			return new PropertiesVersaoArquivosConfigDivulga(inputStream);
		} catch (FileNotFoundException e) {
			ControladorNotificacao.reportarErro(e);
		} catch (IOException e) {
			ControladorNotificacao.reportarErro(e);
		}
		return null;
	}
	
	/**
	 * Método que retorna o valor da chave da chave do property desejada.
	 * @param chaveProperty chave do property que se deseja seu valor
	 * @return valor da chave do property
	 */
	public String getProperty(ChavePropertyVersaoArquivosConfigDivulga chaveProperty) {
		// Returns null when the key is absent from the loaded data.
		return this.getProperty(chaveProperty.getValor());
	}

	/**
	 * Contem as chaves dos properties das versões dos arquivos de configuração, tanto os do Divulga quanto dos Provedores.
	 */
	public enum ChavePropertyVersaoArquivosConfigDivulga {
		
		VERSAO_CONFIG_DIVULGA_STATE_SEGURO	("divulga.versao.configDivulgaStateSeguro"),
		VERSAO_CONFIG_PROVEDOR				("divulga.versao.configProvedor"),
		VERSAO_PROVEDOR_SEGURO				("divulga.versao.configProvedorSeguro"),
		VERSAO_CONFIG_TELAO					("divulga.versao.configTelao"),
		VERSAO_CONFIG_JCE_MANAGER			("divulga.versao.divulgaJCEManager");
		
		/**
		 * Chave do property.
		 */
		private String valor;
		
		/**
		 * Construtor.
		 * @param valor chave do property
		 */
		private ChavePropertyVersaoArquivosConfigDivulga(String valor) {
			this.valor = valor;
		}

		/**
		 * @return chave do property
		 */
		public String getValor() {
			return valor;
		}

		/**
		 * Definir chave do property.
		 * @param valor chave do property
		 */
		public void setValor(String valor) {
			// Changing the key affects every user of this constant in the JVM.
			this.valor = valor;
		}
	}
}
