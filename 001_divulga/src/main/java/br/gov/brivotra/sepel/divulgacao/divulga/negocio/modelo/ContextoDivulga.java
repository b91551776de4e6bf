/*
 * Holds one shared context that lazily builds and caches the repositories, facades, local folders
 * and key manager the program uses, wiring each one with the objects it depends on. Each lazy
 * getter creates its object through a criar method on first use and reuses it afterwards;
 * getEleicaoRepositorio is the exception and rebuilds on every call. The result,
 * elected-candidate, election and election-configuration repositories refuse to build while no
 * Provedor is set. So setProvedor must come before their getters, and before any facade or query
 * built on them. All local folders hang from a base path read from a system property. The
 * configuration folder also locates the keystore handed to the JCE manager.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.ControleException;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.SemProvedorException;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.security.jce.JCEManager;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.PropertiesDivulga;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDEleicoes;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.servico.consulta.AbstractConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.servico.consulta.ConsultaFactory;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.servico.impl.ConsultaFactoryGeral;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoDivulgaRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoDivulgaStateRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoEleicaoRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoProvedorRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoTelaoFacade;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoTelaoRepositorio;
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
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl.RepositorioFactoryImpl;
import br.gov.brivotra.sepel.trataarq.PastaLocal;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor.Provedor;

public class ContextoDivulga {

	/**
	 * Created on the first getInstance call and then returned to every caller; nothing here resets
	 * it, so cached objects live as long as the class does.
	 */
	private static ContextoDivulga instance;

	/**
	 * Stored and returned as given; nothing else in this class reads it.
	 */
	private long horarioInicializacao;

	/**
	 * Null until setProvedor is called; repositorioFactory.criaDataSource turns it into the data
	 * source injected into the database-backed repositories.
	 */
	private Provedor provedor;

	/**
	 * Set once in the constructor; criarConsulta asks it for every new query object.
	 */
	private ConsultaFactory consultaFactory;

	/**
	 * Source of every repository, facade and data source this context builds.
	 */
	private RepositorioFactory repositorioFactory = new RepositorioFactoryImpl();

	/**
	 * The three cached folder objects are each assigned only after their whole subfolder chain is
	 * built without error. A failure leaves the field null, and the next getter call retries.
	 */
	private PastaLocal pastaLocalDados;

	private PastaLocal pastaLocalTemp;

	private PastaLocal pastaExtResourcesDomConfig;

	// Pode-se mudar para ResultadoRepositorioAbstracto?
	private ResultadoRepositorio resultadoRepositorio;

	// Pode-se mudar para EleitosRepositorioAbstracto?
	private EleitosRepositorio eleitosRepositorio;

	private TipoConsultaRepositorio tipoConsultaRepositorio;

	// Pode-se mudar para DominioRepositorioAbstracto?
	private DominioRepositorio dominioRepositorio;

	// Pode-se mudar para ConfiguracaoEleicaoRepositorioAbstracto?
	private ConfiguracaoEleicaoRepositorio configuracaoRepositorio;

	// Pode-se mudar para DominioConfiguracaoFacadeAbstracto?
	private DominioConfiguracaoFacade dominioConfiguracaoFacade;

	private ConfiguracaoProvedorRepositorio configuracaoProvedorRepositorio;

	private ConfiguracaoDivulgaStateRepositorio configuracaoDivulgaStateRepositorio;

	private ConfiguracaoDivulgaRepositorio configuracaoDivulgaRepositorio;

	private ConfiguracaoTelaoRepositorio configuracaoTelaoRepositorio;

	// Pode-se mudar para ResultadoFacadeAbstracto?
	private ResultadoFacade resultadoFacade;

	// Pode-se mudar para ConfiguracaoTelaoFacadeAbstracto?
	private ConfiguracaoTelaoFacade configuracaoTelaoFacade;

	// Pode-se mudar para ParametroConsultaPersistentFacadeAbstracto?
	private ParametroConsultaPersistentFacade parametroConsultaPersistentFacade;

	// Pode-se mudar para EleicaoRepositorioAbstracto?
	private EleicaoRepositorio eleicaoRepositorio;

	/**
	 * Taken from JCEManager.getInstance on first use and pointed at the keystore only then.
	 */
	private JCEManager jceManager;

	/**
	 * Plain holder set and read by callers; this class never fills it itself.
	 */
	private OTDEleicoes otdEleicoes;

	/**
	 * Only the query factory is built here; everything else waits for its getter.
	 */
	private ContextoDivulga() {
		consultaFactory = new ConsultaFactoryGeral();
	}

	/**
	 * Creates the context on the first call and returns that same object on every later call.
	 */
	public static ContextoDivulga getInstance() {

		if (instance == null) {
			instance = new ContextoDivulga();
		}

		return instance;
	}

	/**
	 * Builds the repository in a local variable and stores it in the field only after its folders
	 * and data source are set. If any step throws, the field stays null and the next
	 * getResultadoRepositorio call tries again. Without a Provedor it throws SemProvedorException
	 * before touching the factory.
	 */
	private void criarResultadoRepositorio() throws ControleException, SemProvedorException {

		if (provedor != null) {
			ResultadoRepositorio resultadoRepositorioTemp = repositorioFactory.criaResultadoRepositorio();
			resultadoRepositorioTemp.setPastaLocal(getPastaLocalDados());
			resultadoRepositorioTemp.setPastaLocalTemp(getPastaLocalTemp());
			injetarDataSouceResultadoRepositorio(resultadoRepositorioTemp);
			resultadoRepositorio = resultadoRepositorioTemp;
		} else {
			throw new SemProvedorException("Provedor nulo na criação do ResultadoRepositorio");
		}
	}

	/**
	 * Abstrair e subir para AbstractRepositorio
	 * 
	 * @param resultadoRepositorio
	 * @throws ControleException
	 */
	private void injetarDataSouceResultadoRepositorio(ResultadoRepositorio resultadoRepositorio) throws ControleException {

		// If criaDataSource throws, setDataSource is never called, so the repository keeps
		// whatever data source it had before; callers see only ControleException.
		try {
			resultadoRepositorio.setDataSource(repositorioFactory.criaDataSource(provedor));
		} catch (PersistenciaException e) {
			throw new ControleException("Erro ao injetar DataSource no ResultadoRepositorio", e);
		}
	}

	/**
	 * Same build-then-assign pattern as the result repository, but this one gets only the data
	 * folder, not the temp folder.
	 */
	private void criarEleitosRepositorio() throws ControleException, SemProvedorException {

		if (provedor != null) {
			EleitosRepositorio eleitosRepositorioTemp = repositorioFactory.criaEleitosRepositorio();
			eleitosRepositorioTemp.setPastaLocal(getPastaLocalDados());
			injetarDataSouceEleitosRepositorio(eleitosRepositorioTemp);
			eleitosRepositorio = eleitosRepositorioTemp;
		} else {
			throw new SemProvedorException("Provedor nulo na criação do EleitosRepositorio");
		}
	}

	/**
	 * Abstrair e subir para AbstractRepositorio
	 * 
	 * @param eleitosRepositorio
	 * @throws ControleException
	 */
	private void injetarDataSouceEleitosRepositorio(EleitosRepositorio eleitosRepositorio) throws ControleException {
		try {
			eleitosRepositorio.setDataSource(repositorioFactory.criaDataSource(provedor));
		} catch (PersistenciaException e) {
			throw new ControleException("Erro ao injetar DataSource no EleitosRepositorio", e);
		}
	}

	/**
	 * The local variable shadows the field. The field is replaced only once the new instance has
	 * its data source, and any earlier instance is dropped.
	 */
	private void criarEleicaoRepositorio() throws ControleException, SemProvedorException {

		if (provedor != null) {
			EleicaoRepositorio eleicaoRepositorio = repositorioFactory.criaEleicaoRepositorio();
			eleicaoRepositorio.setPastaLocal(getPastaLocalDados());
			injetarDataSouceEleicaoRepositorio(eleicaoRepositorio);
			this.eleicaoRepositorio = eleicaoRepositorio;
		} else {
			throw new SemProvedorException("Provedor nulo na criação do EleicaoRepositorio");
		}
	}

	private void injetarDataSouceEleicaoRepositorio(EleicaoRepositorio eleicaoRepositorio) throws ControleException {

		try {
			eleicaoRepositorio.setDataSource(repositorioFactory.criaDataSource(provedor));
		} catch (PersistenciaException e) {
			throw new ControleException("Erro ao injetar DataSource no EleicaoRepositorio", e);
		}
	}

	/**
	 * Needs neither a Provedor nor folders, so getTipoConsultaRepositorio never throws.
	 */
	private void criarTipoConsultaRepositorio() {
		tipoConsultaRepositorio = repositorioFactory.criaTipoConsultaRepositorio();
	}

	/**
	 * Unlike the result repository, this does not check for a Provedor, and it assigns the field
	 * before injecting the data source. If injection throws, the instance stays in the field and
	 * later getDominioRepositorio calls return it without retrying.
	 */
	private void criarDominioRepositorio() throws ControleException {
		dominioRepositorio = repositorioFactory.criaDominioRepositorio();
		dominioRepositorio.setPastaLocal(getPastaLocalDados());
		injetarDataSouceDominioRepositorio(dominioRepositorio);
	}

	/**
	 * Abstrair e subir para AbstractRepositorio
	 * 
	 * @param dominioRepositorio
	 * @throws ControleException
	 */
	private void injetarDataSouceDominioRepositorio(DominioRepositorio dominioRepositorio) throws ControleException {
		try {
			dominioRepositorio.setDataSource(repositorioFactory.criaDataSource(provedor));
		} catch (PersistenciaException e) {
			throw new ControleException("Erro ao injetar DataSource no DominioRepositorio", e);
		}
	}

	/**
	 * Without a Provedor this throws ControleException rather than SemProvedorException, so
	 * getters that depend on it declare only ControleException. The field is set before injection,
	 * so an injection failure leaves the instance cached.
	 */
	private void criarConfiguracaoRepositorio() throws ControleException {

		if (provedor != null) {
			configuracaoRepositorio = repositorioFactory.criaConfiguracaoRepositorio();
			configuracaoRepositorio.setPastaResourcesConfiguracao(getPastaExtResourcesConfig());
			configuracaoRepositorio.setPastaLocalTemp(getPastaLocalTemp());
			injetarDataSouceConfiguracaoEleicaoRepositorio(configuracaoRepositorio);
		} else {
			throw new ControleException("Provedor nulo na criação do ConfiguracaoEleicaoRepositorio");
		}
	}

	/**
	 * Abstrair e subir para AbstractRepositorio
	 * 
	 * @param configuracaoEleicaoRepositorio
	 * @throws ControleException
	 */
	private void injetarDataSouceConfiguracaoEleicaoRepositorio(ConfiguracaoEleicaoRepositorio configuracaoEleicaoRepositorio)
			throws ControleException {

		try {
			configuracaoEleicaoRepositorio.setDataSource(repositorioFactory.criaDataSource(provedor));
		} catch (PersistenciaException e) {
			throw new ControleException("Erro ao injetar DataSource no ConfiguracaoEleicaoRepositorio", e);
		}
	}

	/**
	 * Fetches both repositories through their getters, creating them if needed, so building this
	 * facade requires a Provedor through the configuration repository.
	 */
	private void criarDominioConfiguracaoFacade() throws ControleException {
		dominioConfiguracaoFacade = repositorioFactory.criaDominioConfiguracaoFacade();
		dominioConfiguracaoFacade.setConfiguracaoRepositorio(getConfiguracaoRepositorio());
		dominioConfiguracaoFacade.setDominioRepositorio(getDominioRepositorio());
	}

	/**
	 * Needs no Provedor, only the configuration folder and the JCE manager, which this call may
	 * create and point at the keystore.
	 */
	private void criarConfiguracaoProvedorRepositorio() throws ControleException {
		configuracaoProvedorRepositorio = repositorioFactory.criaConfiguracaoProvedorRepositorio();
		configuracaoProvedorRepositorio.setPastaResourcesConfiguracao(getPastaExtResourcesConfig());
		configuracaoProvedorRepositorio.setJceManager(getJCEManager());
	}

	/**
	 * Wired the same way as the provider configuration repository and shares the same cached JCE
	 * manager instance.
	 */
	private void criarConfiguracaoDivulgaStateRepositorio() throws ControleException {
		configuracaoDivulgaStateRepositorio = repositorioFactory.criaConfiguracaoDivulgaStateRepositorio();
		configuracaoDivulgaStateRepositorio.setPastaResourcesConfiguracao(getPastaExtResourcesConfig());
		configuracaoDivulgaStateRepositorio.setJceManager(getJCEManager());
	}

	/**
	 * Needs only the configuration folder: no key manager and no Provedor.
	 */
	private void criarConfiguracaoDivulgaRepositorio() throws ControleException {
		configuracaoDivulgaRepositorio = repositorioFactory.criaConfiguracaoDivulgaRepositorio();
		configuracaoDivulgaRepositorio.setPastaResourcesConfiguracao(getPastaExtResourcesConfig());
	}

	private void criarConfiguracaoTelaoRepositorio() throws ControleException {
		configuracaoTelaoRepositorio = repositorioFactory.criaConfiguracaoTelaoRepositorio();
		configuracaoTelaoRepositorio.setPastaResourcesConfiguracao(getPastaExtResourcesConfig());
	}

	/**
	 * The facade is stored before its repository is fetched. If getResultadoRepositorio throws,
	 * for example SemProvedorException with no Provedor set, later getResultadoFacade calls return
	 * the facade without a repository.
	 */
	private void criarResultadoFacade() throws ControleException, SemProvedorException {
		resultadoFacade = repositorioFactory.criaResultadoFacade();
		resultadoFacade.setResultadoRepositorio(getResultadoRepositorio());
	}

	/**
	 * Gets ParametroConsultaPersistentFacade after DominioConfiguracaoFacade. Both end up holding
	 * the same cached DominioConfiguracaoFacade instance.
	 */
	private void criarConfiguracaoTelaoFacade() throws ControleException {
		configuracaoTelaoFacade = repositorioFactory.criaConfiguracaoTelaoFacade();

		configuracaoTelaoFacade.setConfiguracaoTelaoRepositorio(getConfiguracaoTelaoRepositorio());
		configuracaoTelaoFacade.setDominioConfiguracaoFacade(getDominioConfiguracaoFacade());
		configuracaoTelaoFacade.setParametroConsultaPersistentFacade(getParametroConsultaPersistentFacade());
	}

	/**
	 * Combines the configuration, domain-configuration and query-type objects; only the
	 * configuration repository getter needs a Provedor.
	 */
	private void criarParametroConsultaPersistentFacade() throws ControleException {
		parametroConsultaPersistentFacade = repositorioFactory.criaParametroConsultaPersistentFacade();
		parametroConsultaPersistentFacade.setConfiguracaoRepositorio(getConfiguracaoRepositorio());
		parametroConsultaPersistentFacade.setDominioConfiguracaoFacade(getDominioConfiguracaoFacade());
		parametroConsultaPersistentFacade.setTipoConsultaRepositorio(getTipoConsultaRepositorio());
	}

	/**
	 * Each call returns a new query object from the factory. All queries share the cached result
	 * and elected-candidate repositories, so both must be buildable, which needs a Provedor.
	 */
	public AbstractConsulta criarConsulta(ParametroConsulta parametroConsulta) throws ControleException, SemProvedorException {
		AbstractConsulta consulta = consultaFactory.criarConsulta(parametroConsulta);
		consulta.setResultadoRepositorio(getResultadoRepositorio());
		consulta.setEleitosRepositorio(getEleitosRepositorio());
		return consulta;
	}

	public ResultadoRepositorio getResultadoRepositorio() throws ControleException, SemProvedorException {

		// Creation is attempted only while the field is null; while it keeps failing, each call
		// retries and rethrows.
		if (resultadoRepositorio == null) {
			criarResultadoRepositorio();
		}

		return resultadoRepositorio;
	}

	public EleitosRepositorio getEleitosRepositorio() throws ControleException, SemProvedorException {

		if (eleitosRepositorio == null) {
			criarEleitosRepositorio();
		}

		return eleitosRepositorio;
	}

	public EleicaoRepositorio getEleicaoRepositorio() throws ControleException, SemProvedorException {
		// No cache check: each call builds a new repository with a new data source and replaces
		// the field. That is also why setProvedor has no need to re-inject it.
		criarEleicaoRepositorio();
		return eleicaoRepositorio;
	}

	public Provedor getProvedor() {
		return provedor;
	}

	/**
	 * Stores the new Provedor and re-injects a data source into each database-backed repository
	 * already built. The repositories are changed in place, so facades and queries holding them
	 * switch too, and ones not yet built pick it up when created. If one injection throws, the
	 * Provedor field is already updated and the repositories after it keep their old data source.
	 */
	public void setProvedor(Provedor provedor) throws ControleException {
		this.provedor = provedor;

		if (resultadoRepositorio != null) {
			injetarDataSouceResultadoRepositorio(resultadoRepositorio);
		}

		if (eleitosRepositorio != null) {
			injetarDataSouceEleitosRepositorio(eleitosRepositorio);
		}

		if (configuracaoRepositorio != null) {
			injetarDataSouceConfiguracaoEleicaoRepositorio(configuracaoRepositorio);
		}

		if (dominioRepositorio != null) {
			injetarDataSouceDominioRepositorio(dominioRepositorio);
		}
	}

	public TipoConsultaRepositorio getTipoConsultaRepositorio() {

		if (tipoConsultaRepositorio == null) {
			criarTipoConsultaRepositorio();
		}

		return tipoConsultaRepositorio;
	}

	public DominioRepositorio getDominioRepositorio() throws ControleException {

		if (dominioRepositorio == null) {
			criarDominioRepositorio();
		}

		return dominioRepositorio;
	}

	public ConfiguracaoEleicaoRepositorio getConfiguracaoRepositorio() throws ControleException {

		if (configuracaoRepositorio == null) {
			criarConfiguracaoRepositorio();
		}

		return configuracaoRepositorio;
	}

	public DominioConfiguracaoFacade getDominioConfiguracaoFacade() throws ControleException {

		if (dominioConfiguracaoFacade == null) {
			criarDominioConfiguracaoFacade();
		}

		return dominioConfiguracaoFacade;
	}

	public ConfiguracaoProvedorRepositorio getConfiguracaoProvedorRepositorio() throws ControleException {

		if (configuracaoProvedorRepositorio == null) {
			criarConfiguracaoProvedorRepositorio();
		}

		return configuracaoProvedorRepositorio;
	}

	public ConfiguracaoDivulgaStateRepositorio getConfiguracaoDivulgaStateRepositorio() throws ControleException {

		if (configuracaoDivulgaStateRepositorio == null) {
			criarConfiguracaoDivulgaStateRepositorio();
		}

		return configuracaoDivulgaStateRepositorio;
	}

	public ConfiguracaoDivulgaRepositorio getConfiguracaoDivulgaRepositorio() throws ControleException {

		if (configuracaoDivulgaRepositorio == null) {
			criarConfiguracaoDivulgaRepositorio();
		}

		return configuracaoDivulgaRepositorio;
	}

	public ConfiguracaoTelaoRepositorio getConfiguracaoTelaoRepositorio() throws ControleException {

		if (configuracaoTelaoRepositorio == null) {
			criarConfiguracaoTelaoRepositorio();
		}

		return configuracaoTelaoRepositorio;
	}

	public ResultadoFacade getResultadoFacade() throws ControleException, SemProvedorException {

		if (resultadoFacade == null) {
			criarResultadoFacade();
		}

		return resultadoFacade;
	}

	public ConfiguracaoTelaoFacade getConfiguracaoTelaoFacade() throws ControleException {

		if (configuracaoTelaoFacade == null) {
			criarConfiguracaoTelaoFacade();
		}

		return configuracaoTelaoFacade;
	}

	public ParametroConsultaPersistentFacade getParametroConsultaPersistentFacade() throws ControleException {

		if (parametroConsultaPersistentFacade == null) {
			criarParametroConsultaPersistentFacade();
		}

		return parametroConsultaPersistentFacade;
	}

	/**
	 * @return PastaLocal
	 * @throws ControleException
	 */
	public PastaLocal getPastaExtResourcesConfig() throws ControleException {

		// Chains criaSubpasta from the user base path through NOME_PASTA_JUSTICA_ELEITORAL and
		// NOME_PASTA_DIVULGA to NOME_PASTA_CONFIG. The data and temp getters follow the same chain
		// and differ only in the last folder name.
		if (pastaExtResourcesDomConfig == null) {
			PastaLocal pastaLocal = new PastaLocal();

			try {
				pastaLocal.setCaminhoPasta(getPathPastaUsuario());
				pastaLocal = pastaLocal.criaSubpasta(DivulgaConstants.NOME_PASTA_JUSTICA_ELEITORAL)
						.criaSubpasta(DivulgaConstants.NOME_PASTA_DIVULGA).criaSubpasta(DivulgaConstants.NOME_PASTA_CONFIG);

				pastaExtResourcesDomConfig = pastaLocal;
			} catch (Exception e) {
				// Any failure, including an unresolved base path, is wrapped with a title and a
				// detail message; the field stays null, so the next call retries.
				throw new ControleException("Erro no contexto da aplicação",
						"Erro no mapeamento do diretório local de domínio/configuração", e);
			}
		}
		return pastaExtResourcesDomConfig;
	}

	/**
	 * @return PastaLocal
	 * @throws ControleException
	 */
	public PastaLocal getPastaLocalDados() throws ControleException {

		// The chain ends in NOME_PASTA_DADOS; the result, elected-candidate, election and domain
		// repositories share this one folder object.
		if (pastaLocalDados == null) {
			PastaLocal pastaLocal = new PastaLocal();
			try {
				pastaLocal.setCaminhoPasta(getPathPastaUsuario());
				pastaLocal = pastaLocal.criaSubpasta(DivulgaConstants.NOME_PASTA_JUSTICA_ELEITORAL)
						.criaSubpasta(DivulgaConstants.NOME_PASTA_DIVULGA).criaSubpasta(DivulgaConstants.NOME_PASTA_DADOS);
				pastaLocalDados = pastaLocal;
			} catch (Exception e) {
				throw new ControleException("Erro na criação da pasta de dados locais", e);
			}
		}

		return pastaLocalDados;
	}

	/**
	 * @return PastaLocal
	 * @throws ControleException
	 */
	public PastaLocal getPastaLocalTemp() throws ControleException {

		// The chain ends in NOME_PASTA_TEMP; the result and election-configuration repositories
		// use it.
		if (pastaLocalTemp == null) {
			PastaLocal pastaLocal = new PastaLocal();
			try {
				pastaLocal.setCaminhoPasta(getPathPastaUsuario());
				pastaLocal = pastaLocal.criaSubpasta(DivulgaConstants.NOME_PASTA_JUSTICA_ELEITORAL)
						.criaSubpasta(DivulgaConstants.NOME_PASTA_DIVULGA).criaSubpasta(DivulgaConstants.NOME_PASTA_TEMP);
				pastaLocalTemp = pastaLocal;
			} catch (Exception e) {
				throw new ControleException("Erro na criação da pasta de dados temporários", e);
			}
		}

		return pastaLocalTemp;
	}

	/**
	 * Obtém o caminho (path, pasta) do usuário no S.O.
	 * 
	 * @return {@link String}
	 */
	private String getPathPastaUsuario() {

		// Two-step lookup: the program's properties give the name of a system property, and that
		// system property gives the base path. If the name is null, System.getProperty throws
		// NullPointerException, which the folder getters catch and wrap.
		return System.getProperty(
				PropertiesDivulga.getInstance().getProperty(PropertiesDivulga.ChavePropertyDivulga.CAMINHO_PASTA_USUARIO));

	}

	public JCEManager getJCEManager() throws ControleException {
		// The keystore location is the configuration folder path plus NOME_ARQUIVO_JCE_KEYSTORE.
		// The field is set before that folder is resolved, so if resolving throws, later calls
		// return the manager without configuring the keystore again.
		if (jceManager == null) {
			jceManager = JCEManager.getInstance();
			jceManager.setArquivoKeystore(this.getPastaExtResourcesConfig().getCaminhoPasta(),
					DivulgaConstants.NOME_ARQUIVO_JCE_KEYSTORE);
		}

		return jceManager;
	}

	public void setHorarioInicializacao(long horarioInicializacao) {
		this.horarioInicializacao = horarioInicializacao;
	}

	public long getHorarioInicializacao() {
		return horarioInicializacao;
	}

	public OTDEleicoes getOTDEleicoes() {
		return otdEleicoes;
	}

	public void setOTDEleicoes(OTDEleicoes otdEleicoes) {
		this.otdEleicoes = otdEleicoes;
	}

}
