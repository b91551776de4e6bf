/*
 * Creates the persistence objects the application uses: XML-backed repositories, plain facade
 * implementations, and a DataSource chosen by provider type. Every creation method returns a new
 * object except criaEleicaoRepositorio, which returns the shared EleicaoRepositorioXML instance.
 * That lets ParametroConsultaPersistentFacadeImpl and other users of the singleton see the
 * elections it has loaded. The factory keeps no state of its own.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.TipoProvedor;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoDivulgaRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoDivulgaStateRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoEleicaoRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoProvedorRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoTelaoFacade;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoTelaoRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.DataSource;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.DominioConfiguracaoFacade;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.DominioRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.EleicaoRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.EleitosRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ParametroConsultaPersistentFacade;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.RepositorioFactory;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ResultadoFacade;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ResultadoRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.TipoConsultaRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor.Provedor;

public class RepositorioFactoryImpl implements RepositorioFactory {
	
	/**
	 * Construtor padrão
	 */
	public RepositorioFactoryImpl(){
	}
	
	/**
	 * {@inheritDoc}.
	 */
	public ResultadoRepositorio criaResultadoRepositorio() {
		// Retorna base de dados XML
		return new ResultadoRepositorioXML();
	}
	
	/**
	 * {@inheritDoc}.
	 */
	public EleitosRepositorio criaEleitosRepositorio() {
		// Retorna base de dados XML
		return new EleitosRepositorioXML();
	}
	
	/**
	 * {@inheritDoc}.
	 */
	public EleicaoRepositorio criaEleicaoRepositorio() {
		// Retorna base de dados XML
		return EleicaoRepositorioXML.getInstance();
	}
	
	/**
	 * {@inheritDoc}.
	 */
	@SuppressWarnings("unchecked")
	public DataSource criaDataSource(Provedor provedor) throws PersistenciaException {
		// The provider's tipo is mapped to a TipoProvedor, and the class named there is loaded by
		// reflection. That class needs an accessible no-argument constructor and must implement
		// DataSource.
		try {
			TipoProvedor tipoProvedor = TipoProvedor.getTipoProvedor(provedor.getTipo());
			Class c = Class.forName(tipoProvedor.getNomeClasseDataSource());
			DataSource ds = (DataSource)c.newInstance();
			// Initialises the new data source with the provider before returning it, so callers
			// receive a started DataSource.
			ds.inicia(provedor);
			return ds;
		} catch (Throwable t) {
			throw new PersistenciaException("Erro na criação do DataSource", t);
		}
	}
	
	/**
	 * {@inheritDoc}.
	 */
	public TipoConsultaRepositorio criaTipoConsultaRepositorio(){
		// Returns a fresh instance on each call, unlike criaEleicaoRepositorio.
		return new TipoConsultaRepositorioXML();
	}
	
	/**
	 * {@inheritDoc}.
	 */
	public DominioRepositorio criaDominioRepositorio(){
		return new DominioRepositorioXML();
	}

	/**
	 * {@inheritDoc}.
	 */
	public ConfiguracaoEleicaoRepositorio criaConfiguracaoRepositorio() {
		return new ConfiguracaoEleicaoRepositorioXML();
	}

	/**{@inheritDoc}.*/
	public DominioConfiguracaoFacade criaDominioConfiguracaoFacade(){
		return new DominioConfiguracaoFacadeImpl();
	}

	/**{@inheritDoc}.*/
	public ConfiguracaoProvedorRepositorio criaConfiguracaoProvedorRepositorio(){
		return new ConfiguracaoProvedorRepositorioXML();
	}

	/**{@inheritDoc}.*/
	public ConfiguracaoDivulgaStateRepositorio criaConfiguracaoDivulgaStateRepositorio(){
		return new ConfiguracaoDivulgaStateRepositorioXML();
	}

	/**{@inheritDoc}.*/
	public ConfiguracaoDivulgaRepositorio criaConfiguracaoDivulgaRepositorio(){
		return new ConfiguracaoDivulgaRepositorioXML();
	}

	/**{@inheritDoc}.*/
	public ConfiguracaoTelaoRepositorio criaConfiguracaoTelaoRepositorio(){
		return new ConfiguracaoTelaoRepositorioXML();
	}

	/**{@inheritDoc}.*/
	public ResultadoFacade criaResultadoFacade() {
		// The facade is returned without its resultadoRepositorio set. Its coalition lookup takes
		// the repository from ContextoDivulga instead.
		return new ResultadoFacadeImpl();
	}

	/**{@inheritDoc}.*/
	public ConfiguracaoTelaoFacade criaConfiguracaoTelaoFacade(){
		return new ConfiguracaoTelaoFacadeImpl();
	}

	/**{@inheritDoc}.*/
	public ParametroConsultaPersistentFacade criaParametroConsultaPersistentFacade() {
		// The facade is returned with no collaborators set, so tipoConsultaRepositorio must be
		// injected before converterParametroConsultaPersistent is called.
		return new ParametroConsultaPersistentFacadeImpl();
	}
}
