/*
 * Keeps the configuration resources folder for this repository and hands the data source and
 * temporary folder accessors to AbstractRepositorio, which stores them, so this class holds no
 * copies of those two values.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.PropertiesDivulga;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoEleicaoRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.DataSource;
import br.gov.brivotra.sepel.trataarq.PastaLocal;

public class ConfiguracaoEleicaoRepositorioXML extends AbstractRepositorio  implements ConfiguracaoEleicaoRepositorio {


	private static String ASSINATURA_HASH_ZIPINHOS = "CHAVE_ASSINATURA_HASH_PLACEHOLDER";

	private PastaLocal pastaResourcesConfiguracao;
	
	/**
	 * Read from the PropertiesDivulga singleton each time an instance is built, so every instance
	 * refers to whatever object getInstance returns.
	 */
	private PropertiesDivulga propertiesDivulga = 	PropertiesDivulga.getInstance();

	
	/**
	 * Construtor padrão que deve ser setado os datasources, <code>DataSource<br/>
	 * 
	 *
	 */
	public ConfiguracaoEleicaoRepositorioXML() {
		super();
		 
	}

 
	
	@Override
	public PastaLocal getPastaResourcesConfiguracao() {
		return this.pastaResourcesConfiguracao;
	}
	
	@Override
	public void setPastaResourcesConfiguracao(PastaLocal pastaResourcesConfiguracao) {
		this.pastaResourcesConfiguracao = pastaResourcesConfiguracao;
	}
	
	/**
	 * Only delegates to AbstractRepositorio; callers of getDataSource receive exactly what was set
	 * here.
	 */
	@Override
	public void setDataSource(DataSource dataSource) {
		super.setDataSource(dataSource);
	}
	
	@Override
	public DataSource getDataSource() {
		return super.getDataSource();
	}
	
	/**
	 * The temporary folder is likewise stored by the superclass, not in a field of this class.
	 */
	@Override
	public void setPastaLocalTemp(PastaLocal pastaLocalTemp) {
		super.setPastaLocalTemp(pastaLocalTemp);
	}

	
	@Override
	public PastaLocal getPastaLocalTemp() {
		return super.getPastaLocalTemp();
	}

}
