package br.gov.brivotra.sepel.divulgacao.divulga.infra.util;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorNotificacao;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * Utilitario para carregar o properties 'divulga.servidores.properties', de onde são obtidos os caminhos dos servidores
 * do data center e de cada UF.
 */
public class PropertiesServidoresDivulga extends Properties {

	/**
	 * Identificador de versão para serialização.
	 */
	private static final long serialVersionUID = 7463847864341641833L;
	
	/**
	 * Instancia desta classe singleton.
	 */
	private static PropertiesServidoresDivulga instance;
	
	/**
	 * Constrói uma nova instancia desta classe.
	 * @throws FileNotFoundException no caso de o arquivo não ser encontrado
	 * @throws IOException em caso de erro de leitura no arquivo
	 */
	private PropertiesServidoresDivulga() throws FileNotFoundException, IOException {
		this.load(getClass().getResourceAsStream("/divulga.servidores.properties"));
	}
	
	/**
	 * Retorna a instancia unica desta classe singleton.
	 * @return instancia unica desta classe singleton 
	 */
	public static PropertiesServidoresDivulga getInstance() {
		try {
			// The file is read only on the first successful call, and every later call returns
			// that same cached object.
			if(instance == null) {
				instance = new PropertiesServidoresDivulga();
			}
		} catch (FileNotFoundException e) {
			// On failure the error is reported, null is returned and instance stays null, so the
			// next call retries the load. Callers must check for null.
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
	public String getProperty(ChavePropertyServidoresDivulga chaveProperty) {
		// Returns null when the file has no entry for this key.
		return this.getProperty(chaveProperty.getValor());
	}

	/**
	 * Contem as chaves dos properties
	 */
	public enum ChavePropertyServidoresDivulga {
		
		/**
		 * The two data center constants are not reachable through
		 * getChavePropertyServidoresDivulga and must be named directly.
		 */
		CAMINHO_TRE_DATA_CENTER_OFICIAL	("divulga.caminhoTRE.DataCenterOficial"),
		
		CAMINHO_TRE_DATA_CENTER 		("divulga.caminhoTRE.DataCenter"),
		CAMINHO_TRE_AC 					("divulga.caminhoTRE.AC"),
		CAMINHO_TRE_AL 					("divulga.caminhoTRE.AL"),
		CAMINHO_TRE_AM 					("divulga.caminhoTRE.AM"),
		CAMINHO_TRE_AP 					("divulga.caminhoTRE.AP"),
		CAMINHO_TRE_BA 					("divulga.caminhoTRE.BA"),
		CAMINHO_TRE_CE 					("divulga.caminhoTRE.CE"),
		/**
		 * Here the DF code maps to a key ending in plain DF, unlike the DFZZ key used for regular
		 * expressions.
		 */
		CAMINHO_TRE_DF 					("divulga.caminhoTRE.DF"),
		CAMINHO_TRE_ES 					("divulga.caminhoTRE.ES"),
		CAMINHO_TRE_GO 					("divulga.caminhoTRE.GO"),
		CAMINHO_TRE_MA 					("divulga.caminhoTRE.MA"),
		CAMINHO_TRE_MG 					("divulga.caminhoTRE.MG"),
		CAMINHO_TRE_MT 					("divulga.caminhoTRE.MT"),
		CAMINHO_TRE_MS 					("divulga.caminhoTRE.MS"),
		CAMINHO_TRE_PA 					("divulga.caminhoTRE.PA"),
		CAMINHO_TRE_PB 					("divulga.caminhoTRE.PB"),
		CAMINHO_TRE_PE 					("divulga.caminhoTRE.PE"),
		CAMINHO_TRE_PI 					("divulga.caminhoTRE.PI"),
		CAMINHO_TRE_PR 					("divulga.caminhoTRE.PR"),
		CAMINHO_TRE_RJ 					("divulga.caminhoTRE.RJ"),
		CAMINHO_TRE_RN 					("divulga.caminhoTRE.RN"),
		CAMINHO_TRE_RO 					("divulga.caminhoTRE.RO"),
		CAMINHO_TRE_RR 					("divulga.caminhoTRE.RR"),
		CAMINHO_TRE_RS 					("divulga.caminhoTRE.RS"),
		CAMINHO_TRE_SC 					("divulga.caminhoTRE.SC"),
		CAMINHO_TRE_SE 					("divulga.caminhoTRE.SE"),
		CAMINHO_TRE_SP 					("divulga.caminhoTRE.SP"),
		CAMINHO_TRE_TO 					("divulga.caminhoTRE.TO");
		
		/**
		 * Chave do property.
		 */
		private String valor;
		
		/**
		 * Construtor.
		 * @param valor chave do property
		 */
		private ChavePropertyServidoresDivulga(String valor) {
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
			// Enum constants are shared across the whole JVM. Changing the key here redirects
			// every later lookup through this constant.
			this.valor = valor;
		}
		
		/**
		 * Método que retorna a chave do property do caminho dos Provedores.
		 * @param siglaUF UF da zona.
		 */
		public static ChavePropertyServidoresDivulga getChavePropertyServidoresDivulga(String siglaUF) {
			// Comparison ignores case. A null siglaUF throws NullPointerException, and an unlisted
			// code throws IllegalArgumentException.
			if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_AC)) {
				return CAMINHO_TRE_AC;	
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_AL)) {
				return CAMINHO_TRE_AL;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_AM)) {
				return CAMINHO_TRE_AM;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_AP)) {
				return CAMINHO_TRE_AP;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_BA)) {
				return CAMINHO_TRE_BA;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_CE)) {
				return CAMINHO_TRE_CE;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_DF)) {
				return CAMINHO_TRE_DF;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_ES)) {
				return CAMINHO_TRE_ES;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_GO)) {
				return CAMINHO_TRE_GO;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_MA)) {
				return CAMINHO_TRE_MA;	
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_MG)) {
				return CAMINHO_TRE_MG;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_MT)) {
				return CAMINHO_TRE_MT;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_MS)) {
				return CAMINHO_TRE_MS;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_PA)) {
				return CAMINHO_TRE_PA;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_PB)) {
				return CAMINHO_TRE_PB;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_PE)) {
				return CAMINHO_TRE_PE;	
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_PI)) {
				return CAMINHO_TRE_PI;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_PR)) {
				return CAMINHO_TRE_PR;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_RJ)) {
				return CAMINHO_TRE_RJ;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_RN)) {
				return CAMINHO_TRE_RN;	
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_RO)) {
				return CAMINHO_TRE_RO;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_RR)) {
				return CAMINHO_TRE_RR;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_RS)) {
				return CAMINHO_TRE_RS;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_SC)) {
				return CAMINHO_TRE_SC;	
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_SE)) {
				return CAMINHO_TRE_SE;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_SP)) {
				return CAMINHO_TRE_SP;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_TO)) {
				return CAMINHO_TRE_TO;
			} else {
				throw new IllegalArgumentException("Sigla inválida. "+siglaUF+" Caminho TRE não encontrado.");
			}
		}
	}
}
