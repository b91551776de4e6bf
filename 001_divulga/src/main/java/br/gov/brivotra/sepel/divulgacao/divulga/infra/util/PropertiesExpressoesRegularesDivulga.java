package br.gov.brivotra.sepel.divulgacao.divulga.infra.util;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorNotificacao;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * Utilitario para carregar o properties 'divulga.expressoes.regulares.properties', que possui as expressões regulares
 * gerais, de configuração e de cada UF.
 */
public class PropertiesExpressoesRegularesDivulga extends Properties {

	/**
	 * Identificador de versão para serialização.
	 */
	private static final long serialVersionUID = 9143076892585796508L;
	
	/**
	 * Instancia desta classe singleton.
	 */
	private static PropertiesExpressoesRegularesDivulga instance;
	
	/**
	 * Constrói uma nova instancia desta classe.
	 * @throws FileNotFoundException no caso de o arquivo não ser encontrado
	 * @throws IOException em caso de erro de leitura no arquivo
	 */
	private PropertiesExpressoesRegularesDivulga() throws FileNotFoundException, IOException {
		this.load(getClass().getResourceAsStream("/divulga.expressoes.regulares.properties"));
	}
	
	/**
	 * Retorna a instancia unica desta classe singleton.
	 * @return instancia unica desta classe singleton 
	 */
	public static PropertiesExpressoesRegularesDivulga getInstance() {
		try {
			// The file is read only on the first successful call. Later calls return the same
			// object, so edits to the file after that are not seen until the JVM restarts.
			if(instance == null) {
				instance = new PropertiesExpressoesRegularesDivulga();
			}
		} catch (FileNotFoundException e) {
			// On failure the error is reported, null is returned and instance stays null, so the
			// next call tries to load again. Callers must handle a null result.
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
	public String getProperty(ChavePropertyExpressoesRegularesDivulga chaveProperty) {
		// Returns null when the file has no entry for this key, as Properties.getProperty does.
		return this.getProperty(chaveProperty.getValor());
	}

	/**
	 * Contem as chaves dos properties
	 */
	public enum ChavePropertyExpressoesRegularesDivulga {
		
		/**
		 * Each constant holds the exact key looked up in the file. Renaming a key in the
		 * properties file means changing the string here too.
		 */
		EXPRESSAO_REGULAR_GERAL				("divulga.expressao.GERAL"),
		
		EXPRESSAO_REGULAR_CONFIGURACAO		("divulga.expressao.CONFIGURACAO"),		
		
		EXPRESSAO_REGULAR_AC				("divulga.expressao.AC"),
		EXPRESSAO_REGULAR_AL				("divulga.expressao.AL"),
		EXPRESSAO_REGULAR_AM				("divulga.expressao.AM"),
		EXPRESSAO_REGULAR_AP				("divulga.expressao.AP"),
		EXPRESSAO_REGULAR_BA				("divulga.expressao.BA"),
		EXPRESSAO_REGULAR_CE				("divulga.expressao.CE"),
		/**
		 * This key ends in DFZZ, not DF. The file must use that exact key, and
		 * getChavePropertyExpressoesRegularesDivulga maps the DF code to it.
		 */
		EXPRESSAO_REGULAR_DFZZ				("divulga.expressao.DFZZ"),
		EXPRESSAO_REGULAR_ES				("divulga.expressao.ES"),
		EXPRESSAO_REGULAR_GO				("divulga.expressao.GO"),
		EXPRESSAO_REGULAR_MA				("divulga.expressao.MA"),
		EXPRESSAO_REGULAR_MG				("divulga.expressao.MG"),
		EXPRESSAO_REGULAR_MT				("divulga.expressao.MT"),
		EXPRESSAO_REGULAR_MS				("divulga.expressao.MS"),
		EXPRESSAO_REGULAR_PA				("divulga.expressao.PA"),
		EXPRESSAO_REGULAR_PB				("divulga.expressao.PB"),
		EXPRESSAO_REGULAR_PE				("divulga.expressao.PE"),
		EXPRESSAO_REGULAR_PI				("divulga.expressao.PI"),
		EXPRESSAO_REGULAR_PR				("divulga.expressao.PR"),
		EXPRESSAO_REGULAR_RJ				("divulga.expressao.RJ"),
		EXPRESSAO_REGULAR_RN				("divulga.expressao.RN"),
		EXPRESSAO_REGULAR_RO				("divulga.expressao.RO"),
		EXPRESSAO_REGULAR_RR				("divulga.expressao.RR"),
		EXPRESSAO_REGULAR_RS				("divulga.expressao.RS"),
		EXPRESSAO_REGULAR_SC				("divulga.expressao.SC"),
		EXPRESSAO_REGULAR_SE				("divulga.expressao.SE"),
		EXPRESSAO_REGULAR_SP				("divulga.expressao.SP"),
		EXPRESSAO_REGULAR_TO				("divulga.expressao.TO");
		
		/**
		 * Chave do property.
		 */
		private String valor;
		
		/**
		 * Construtor.
		 * @param valor chave do property
		 */
		private ChavePropertyExpressoesRegularesDivulga(String valor) {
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
			// Enum constants are shared across the whole JVM. Changing the key here affects every
			// later lookup through this constant, in every caller.
			this.valor = valor;
		}
		
		/**
		 * Método que retorna a chave do property das expressões regulares dos Provedores.
		 * @param siglaUF UF da zona.
		 */
		public static ChavePropertyExpressoesRegularesDivulga getChavePropertyExpressoesRegularesDivulga(String siglaUF) {
			// Codes are compared to the DivulgaConstants values ignoring case. A null siglaUF
			// throws NullPointerException before any match. GERAL and CONFIGURACAO are never
			// returned here, so callers must name them directly.
			if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_AC)) {
				return EXPRESSAO_REGULAR_AC;	
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_AL)) {
				return EXPRESSAO_REGULAR_AL;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_AM)) {
				return EXPRESSAO_REGULAR_AM;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_AP)) {
				return EXPRESSAO_REGULAR_AP;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_BA)) {
				return EXPRESSAO_REGULAR_BA;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_CE)) {
				return EXPRESSAO_REGULAR_CE;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_DF)) {
				// The DF code resolves to the DFZZ constant, not to a plain DF key.
				return EXPRESSAO_REGULAR_DFZZ;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_ES)) {
				return EXPRESSAO_REGULAR_ES;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_GO)) {
				return EXPRESSAO_REGULAR_GO;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_MA)) {
				return EXPRESSAO_REGULAR_MA;	
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_MG)) {
				return EXPRESSAO_REGULAR_MG;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_MT)) {
				return EXPRESSAO_REGULAR_MT;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_MS)) {
				return EXPRESSAO_REGULAR_MS;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_PA)) {
				return EXPRESSAO_REGULAR_PA;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_PB)) {
				return EXPRESSAO_REGULAR_PB;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_PE)) {
				return EXPRESSAO_REGULAR_PE;	
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_PI)) {
				return EXPRESSAO_REGULAR_PI;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_PR)) {
				return EXPRESSAO_REGULAR_PR;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_RJ)) {
				return EXPRESSAO_REGULAR_RJ;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_RN)) {
				return EXPRESSAO_REGULAR_RN;	
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_RO)) {
				return EXPRESSAO_REGULAR_RO;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_RR)) {
				return EXPRESSAO_REGULAR_RR;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_RS)) {
				return EXPRESSAO_REGULAR_RS;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_SC)) {
				return EXPRESSAO_REGULAR_SC;	
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_SE)) {
				return EXPRESSAO_REGULAR_SE;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_SP)) {
				return EXPRESSAO_REGULAR_SP;
			} else if(siglaUF.equalsIgnoreCase(DivulgaConstants.ID_TO)) {
				return EXPRESSAO_REGULAR_TO;
			} else {
				// Any code not in the list above ends here, so callers get an exception, never
				// null.
				throw new IllegalArgumentException("Sigla inválida. "+siglaUF+" Expressão regular não encontrada.");
			}
		}
	}
}
