package br.gov.brivotra.sepel.divulgacao.divulga.negocio.servico;

import br.gov.brivotra.sepel.divulgacao.divulga.negocio.exception.NegocioException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.CategoriaProvedor;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ContextoDivulga;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ParametroConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDEleicoes;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.ConsultaTelao;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.IdTipoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.ParametroConsultaPersistent;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.Proxy;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.TipoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.servico.consulta.AbstractConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoDivulgaStateRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoTelaoFacade;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoTelaoRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ParametroConsultaPersistentFacade;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.TipoConsultaRepositorio;
import br.gov.brivotra.sepel.trataarq.Pasta;
import br.gov.brivotra.sepel.trataarq.exception.ArquivoException;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.cargo.CargoPergunta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.AbrangenciaDominio;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.MunicipioDominio;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicao;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicoes;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor.Provedor;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoEleicao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Coligacao;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * 
 * Implementação dos Servicos do consultas
 *
 */
public class ServicoConsultaImpl implements ServicoConsulta {

	/*Criação de uma instancia sigulton */
	private static ServicoConsulta instance = null;

	/*Representa o contexto da consulta*/
	private ContextoDivulga contextoDivulga = ContextoDivulga.getInstance();

	/**
	 * 
	 * Representa o instance do servico consulta
	 * @return o instance singleton
	 */
	public static ServicoConsulta getInstance() {
		// The instance is created on the first call, and that same object is returned on every
		// later call. The private constructor makes this the only way to get one. The
		// contextoDivulga field is read from ContextoDivulga.getInstance() once, when this
		// instance is built, so every method that uses the field works on that one context.
		if (instance == null){
			instance = new ServicoConsultaImpl();
		}
		return instance;
	}
	
	/**
	 * Construtor vazio
	 */
	private ServicoConsultaImpl(){}

	/**
	 * Executa a consulta de acordo com os parametros informados
	 * @param parametroConsulta
	 * @return resultado da consulta
	 * @throws NegocioException 
	 */
	public OTDResultadoConsulta executarConsulta(ParametroConsulta parametroConsulta) throws NegocioException {
		// The query is built from the parameters and executed, and only then is its result read,
		// so getResultadoConsulta must stay after executar. Any exception, checked or runtime,
		// comes out as NegocioException with the original as its cause. When the cause has no
		// message, the text ends in "null".
		try {
			AbstractConsulta consulta = contextoDivulga.criarConsulta(parametroConsulta);
			consulta.executar(); 
			return consulta.getResultadoConsulta();
		} catch (Exception e) {
			throw new NegocioException("Erro ao executarConsulta " + e.getMessage(), e);
		}
	}

	/**
	 * 
	 * Retorna uma lista de provedores configurados
	 * @return uma lista de provedores configurados
	 * @throws NegocioException 
	 */
	public List<Provedor> buscarProvedoresConfigurados() throws NegocioException {
		try {
			// The state repository is read up to three times in one call. The UF of the TRE
			// providers is passed only when recuperarHasProvedoresTRE is true; otherwise null is
			// passed, so a stored UF has no effect while that flag is false.
			return contextoDivulga.getConfiguracaoProvedorRepositorio().buscarProvedoresConfigurados(contextoDivulga.getConfiguracaoDivulgaStateRepositorio().recuperarPermissaoTSE(),
																									  contextoDivulga.getConfiguracaoDivulgaStateRepositorio().recuperarHasProvedoresTRE() ? 
																									  contextoDivulga.getConfiguracaoDivulgaStateRepositorio().recuperarUFProvedoresTRE() : null);
		} catch (Exception e) {
			throw new NegocioException("Erro ao buscarProvedoresConfigurados " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Retorna uma lista de provedores configurados
 	 * @param categoria
 	 * @param siglaUF
	 * @return uma lista de provedores configurados
	 * @throws NegocioException 
	 */
	public List<Provedor> buscarProvedoresConfigurados(CategoriaProvedor categoria, String siglaUF) throws NegocioException {
		try {
			// categoria and siglaUF reach the repository unchanged. Both are repeated in the error
			// message, so a failure shows which filter was asked for.
			return contextoDivulga.getConfiguracaoProvedorRepositorio().buscarProvedoresConfigurados(categoria, siglaUF);
		} catch (Exception e) {
			throw new NegocioException("Erro ao buscarProvedoresConfigurados  - Categoria: " + 
					categoria + " SIGLA UF: " + siglaUF + " " + e.getMessage(), e);
		}
	}

	/**
	 * 
	 * Retorna o nome do provedor armazenado durante a seleção de provedores
	 * @return nome do provedor 
	 * @throws NegocioException 
	 */
	public String recuperarNomeProvedorSelecionado() throws NegocioException {
		try {
			return contextoDivulga.getConfiguracaoDivulgaStateRepositorio().recuperarNomeProvedorSelecionado();
		} catch (Exception e) {
			throw new NegocioException("Erro ao recuperarNomeProvedorSelecionado " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Retorna o proxy armazenado no repositório
	 * @return proxy 
	 * @throws NegocioException 
	 */
	public Proxy recuperarProxyConfigurado() throws NegocioException {
		try {
			ConfiguracaoDivulgaStateRepositorio configuracaoDivulgaStateRepositorio = contextoDivulga.getConfiguracaoDivulgaStateRepositorio();
			return configuracaoDivulgaStateRepositorio.recuperarProxyConfigurado();
		} catch (Exception e) {
			throw new NegocioException("Erro ao recuperarProxyConfigurado " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Indica se o uso de proxy está ativado 
	 * @return true -> sim ; false -> não
	 * @throws NegocioException 
	 */
	public boolean recuperarUsoProxy() throws NegocioException {
		try {
			ConfiguracaoDivulgaStateRepositorio configuracaoDivulgaStateRepositorio = contextoDivulga.getConfiguracaoDivulgaStateRepositorio();
			return configuracaoDivulgaStateRepositorio.recuperarUsoProxy();
		} catch (Exception e) {
			throw new NegocioException("Erro ao recuperarUsoProxy " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Recupera os parâmetros das consultas abertas
	 * @return lista de consultas abertas
	 * @throws NegocioException 
	 */
	public List<ParametroConsultaPersistent> recuperarParametrosConsultasAbertas () throws NegocioException {
		try {
			ConfiguracaoDivulgaStateRepositorio configDivulgaStateRepositorio = contextoDivulga.getConfiguracaoDivulgaStateRepositorio();
			return configDivulgaStateRepositorio.recuperarParametrosConsultasAbertas();
		} catch (Exception e) {
			throw new NegocioException("Erro ao recuperarParametrosConsultasAbertas " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Recupera o horario de inicialização da consulta
	 * @return horário de inicialização 
	 */
	public long getHorarioInicializacao() {
		// There is no try block here. Whatever the context throws reaches the caller as it is, not
		// as NegocioException.
		return contextoDivulga.getHorarioInicializacao();
	}
	
	/**
	 * 
	 * Converte um parâmetro de consulta persistente em um objeto do core
	 * @param paramConsPersistent
	 * @return parâmetro da consulta 
	 * @throws NegocioException 
	 */
	public ParametroConsulta converterParametroConsultaPersistent(ParametroConsultaPersistent paramConsPersistent) throws NegocioException {
		try {
			ParametroConsultaPersistentFacade paramConsPersistentFacade = contextoDivulga.getParametroConsultaPersistentFacade();
			// The conversion needs the election data held by the context. getOTDEleicoes is called
			// again on every conversion, and nothing is kept in this class.
			return paramConsPersistentFacade.converterParametroConsultaPersistent(contextoDivulga.getOTDEleicoes(), paramConsPersistent);
		} catch (Exception e) {
			throw new NegocioException("Erro ao converterParametroConsultaPersistent " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Converte um parâmetro de consulta (do core) em persistente
	 * @param parametroConsulta
	 * @return parâmetro da consulta
	 * @throws NegocioException 
	 */
	public ParametroConsultaPersistent converterParametroConsulta(ParametroConsulta parametroConsulta) throws NegocioException {
		try {
			ParametroConsultaPersistentFacade paramConsPersistentFacade = contextoDivulga.getParametroConsultaPersistentFacade();
			// Converting in this direction takes no election data; the parameter goes straight to
			// the facade.
			return paramConsPersistentFacade.converterParametroConsulta(parametroConsulta);
		} catch (Exception e) {
			throw new NegocioException("Erro ao converterParametroConsulta " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Retorna todos os tipos de consultas
	 * @return tipos de consultas 
	 * @throws NegocioException 
	 */
	public SortedSet<TipoConsulta> buscarTodosTipoConsultas() throws NegocioException {
		try {
			TipoConsultaRepositorio tcrepo = contextoDivulga.getTipoConsultaRepositorio();
			return tcrepo.buscaTipoConsultas();
		} catch (Exception e) {
			throw new NegocioException("Erro ao buscaTipoConsultas " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Retorna o provedor cadastrado
	 * @return provedor 
	 */
	public Provedor getProvedor(){
		// Unlike setProvedor, this getter does not wrap exceptions, so a runtime error from the
		// context reaches the caller unchanged.
		return contextoDivulga.getProvedor();
	}

	/**
	 * 
	 * Define o provedor 
	 * @param provedor 
	 * @throws NegocioException 
	 */
	public void setProvedor(Provedor provedor) throws NegocioException {
		try {
			contextoDivulga.setProvedor(provedor);
		} catch (Exception e) {
			throw new NegocioException("Erro ao setProvedor " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Grava o nome do provedor que esta sendo selecionado
	 * @param nome do provedor 
	 * @throws NegocioException 
	 */
	public void gravarNomeProvedorSelecionado(String nome) throws NegocioException {
		try {
			contextoDivulga.getConfiguracaoDivulgaStateRepositorio().gravarNomeProvedorSelecionado(nome);
		} catch (Exception e) {
			throw new NegocioException("Erro ao gravarNomeProvedorSelecionado " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Grava a lista de consultas abertas
	 * @param parametrosConsultaPersistent
	 * @throws NegocioException  
	 */
	public void gravarParametrosConsultasAbertas(List<ParametroConsultaPersistent> parametrosConsultaPersistent) throws NegocioException {
		try {
			ConfiguracaoDivulgaStateRepositorio configuracaoDivulgaStateRepositorio = ContextoDivulga.getInstance().getConfiguracaoDivulgaStateRepositorio();
			configuracaoDivulgaStateRepositorio.gravarParametrosConsultasAbertas(parametrosConsultaPersistent);
		} catch (Exception e) {
			throw new NegocioException("Erro ao gravarParametrosConsultasAbertas " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Persiste a configuração atual do divulga (ex.: Permissão TSE, UF TRE, Provedores TRE)
	 * @throws NegocioException  
	 * 
	 */
	public void persistirConfiguracaoDivulgaState() throws NegocioException {
		try {
			ConfiguracaoDivulgaStateRepositorio configDivulgaStateRepositorio = contextoDivulga.getConfiguracaoDivulgaStateRepositorio();
			configDivulgaStateRepositorio.persistirConfiguracaoDivulgaState();
		} catch (Exception e) {
			throw new NegocioException("Erro ao persistirConfiguracaoDivulgaState " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Limpa o cache dos repositórios de resultado e de eleitos
	 * @throws NegocioException  
	 * 
	 */
	public void limparCacheArquivosDados() throws NegocioException {
		try {
			// The result cache is cleared before the elected cache. If the first call throws, the
			// second is skipped and the elected cache keeps its data, while the caller gets a
			// NegocioException.
			contextoDivulga.getResultadoRepositorio().limparCache();
			contextoDivulga.getEleitosRepositorio().limparCache();
		} catch (Exception e) {
			throw new NegocioException("Erro ao limparCacheArquivosDados " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Recupera a ultima data que foi feita a ultima sinalização de uso
	 * @return data da última sinalização de uso 
	 * @throws NegocioException  
	 * 
	 */
	public Date recuperarDataUltimaSinalizacaoUso() throws NegocioException {
		try {
			return contextoDivulga.getConfiguracaoDivulgaStateRepositorio().recuperarDataUltimaSinalizacaoUso();
		} catch (Exception e) {
			throw new NegocioException("Erro ao recuperarDataUltimaSinalizacaoUso " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Grava a data da ultima utilização
	 * @param dataAtual 
	 * @throws NegocioException  
	 * 
	 */
	public void gravarDataUltimaSinalizacaoUso(final Date dataAtual) throws NegocioException {
		try {
			contextoDivulga.getConfiguracaoDivulgaStateRepositorio().gravarDataUltimaSinalizacaoUso(dataAtual);
		} catch (Exception e) {
			throw new NegocioException("Erro ao gravarDataUltimaSinalizacaoUso " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Recupera a permissão TSE
	 * @return true - sim; false - não
	 * @throws NegocioException  
	 * 
	 */
	public boolean recuperarPermissaoTSE() throws NegocioException {
		try {
			return contextoDivulga.getConfiguracaoDivulgaStateRepositorio().recuperarPermissaoTSE();
		} catch (Exception e) {
			throw new NegocioException("Erro ao recuperarPermissaoTSE " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Verifica se possui provedores TRE
	 * @return true - sim; false - não 
	 * @throws NegocioException  
	 * 
	 */
	public boolean recuperarHasProvedoresTRE() throws NegocioException {
		try {
			return contextoDivulga.getConfiguracaoDivulgaStateRepositorio().recuperarHasProvedoresTRE();
		} catch (Exception e) {
			throw new NegocioException("Erro ao recuperarHasProvedoresTRE " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Recuprea a UF de atuação dos TREs
	 * @return a UF da atuação 
	 * @throws NegocioException  
	 * 
	 */
	public String recuperarUFProvedoresTRE() throws NegocioException {
		try {
			return contextoDivulga.getConfiguracaoDivulgaStateRepositorio().recuperarUFProvedoresTRE();
		} catch (Exception e) {
			throw new NegocioException("Erro ao recuperarUFProvedoresTRE " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Grava se possui provedor de divulgação TSE 
	 * @param permissaoTSE
	 * @throws NegocioException  
	 * 
	 */
	public void gravarPermissaoTSE(boolean permissaoTSE) throws NegocioException {
		try {
			contextoDivulga.getConfiguracaoDivulgaStateRepositorio().gravarPermissaoTSE(permissaoTSE);
		} catch (Exception e) {
			throw new NegocioException("Erro ao gravarPermissaoTSE " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Setará a flag de proxy
	 * @param usaProxy true -> sim ; false -> não
	 * @throws NegocioException  
	 * 
	 */
	public void gravarUsoProxy(boolean usaProxy) throws NegocioException {
		try {
			contextoDivulga.getConfiguracaoDivulgaStateRepositorio().gravarUsoProxy(usaProxy);
		} catch (Exception e) {
			throw new NegocioException("Erro ao gravarUsoProxy " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Grava se possui provedores dos TREs
	 * @param provedoresTRE
	 * @throws NegocioException  
	 * 
	 */
	public void gravarHasProvedoresTRE(boolean provedoresTRE) throws NegocioException {
		try {
			contextoDivulga.getConfiguracaoDivulgaStateRepositorio().gravarHasProvedoresTRE(provedoresTRE);
		} catch (Exception e) {
			throw new NegocioException("Erro ao gravarHasProvedoresTRE " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Grava a UF de atuação dos TREs
	 * @param ufProvedoresTRE
	 * @throws NegocioException  
	 * 
	 */
	public void gravarUFProvedoresTRE(String ufProvedoresTRE) throws NegocioException {
		try {
			contextoDivulga.getConfiguracaoDivulgaStateRepositorio().gravarUFProvedoresTRE(ufProvedoresTRE);
		} catch (Exception e) {
			throw new NegocioException("Erro ao gravarUFProvedoresTRE " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Grava a configuração de proxy
	 * @param proxy
	 * @throws NegocioException  
	 * 
	 */
	public void gravarProxyConfigurado(Proxy proxy) throws NegocioException {
		try {
			contextoDivulga.getConfiguracaoDivulgaStateRepositorio().gravarProxyConfigurado(proxy);
		} catch (Exception e) {
			throw new NegocioException("Erro ao gravarProxyConfigurado " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Grava os provedores encontrados localmente 
	 * @param provedores encontrados localmente
	 * @throws NegocioException  
	 * 
	 * 
	 */
	public void gravarProvedoresLocais(List<Provedor> provedores) throws NegocioException {
		try {
			contextoDivulga.getConfiguracaoProvedorRepositorio().gravarProvedoresLocais(provedores);
		} catch (Exception e) {
			throw new NegocioException("Erro ao gravarProvedoresLocais " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Recupera um lista de eleicões
	 * @return lista de eleições 
	 * @throws NegocioException
	 * @throws ArquivoException 
	 * 
	 */
	public Eleicoes recuperarEleicoes() throws NegocioException, ArquivoException {
		try {
			// ArquivoException is rethrown as it is, so callers can tell a file error apart from
			// other failures, which are wrapped in NegocioException. Its catch clause has to stay
			// ahead of the general one.
			return contextoDivulga.getEleicaoRepositorio().recuperarEleicoes();
		} catch (ArquivoException e) {
			throw e;
		} catch (Exception e) {
			throw new NegocioException("Erro ao recuperarEleicoes " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Recupera a lista de coligacões através dos parâmetros passados
	 * @param eleicao
	 * @param cargoPergunta
	 * @param abrangenciaDominio
	 * @param municipioDominio
	 * @param idTipoConsulta
	 * @return lista de coligações
	 * @throws NegocioException
	 * 
	 */
	public List<Coligacao> recuperarColigacoes(Eleicao eleicao, CargoPergunta cargoPergunta, AbrangenciaDominio abrangenciaDominio, MunicipioDominio municipioDominio, IdTipoConsulta idTipoConsulta) throws NegocioException {
		try {
			return contextoDivulga.getResultadoFacade().recuperarColigacoes(eleicao, cargoPergunta, abrangenciaDominio, municipioDominio, idTipoConsulta);
		} catch (Exception e) {
			throw new NegocioException("Erro ao recuperarColigacoes " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Configuração telão 
	 * @return a lista de configurações
	 * @throws NegocioException  
	 * 
	 */
	public List<ConsultaTelao> buscarConfiguracaoConsultasTelao() throws NegocioException {
		try {
			ConfiguracaoTelaoFacade configuracaoTelaoFacade = ContextoDivulga.getInstance().getConfiguracaoTelaoFacade();
			return configuracaoTelaoFacade.buscarConfiguracaoConsultasTelao();
		} catch (Exception e) {
			throw new NegocioException("Erro ao buscarConfiguracaoConsultasTelao " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Busca os dados a partir de um pasta remota
	 * @param pastaConfigRemota
	 * @return a lista de configuração telão
	 * @throws NegocioException  
	 * 
	 */
	public List<ConsultaTelao> buscarConfiguracaoConsultasTelaoPastaRemota(Pasta pastaConfigRemota) throws NegocioException {
		try {
			ConfiguracaoTelaoFacade configuracaoTelaoFacade = ContextoDivulga.getInstance().getConfiguracaoTelaoFacade();
			return configuracaoTelaoFacade.buscarConfiguracaoConsultasTelaoPastaRemota(pastaConfigRemota);
		} catch (Exception e) {
			throw new NegocioException("Erro ao buscarConfiguracaoConsultasTelaoPastaRemota " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Grava os dados de uma pasta remota para o repositório do telão
	 * @param consultasConfigRemota
	 * @param pastaConfigRemota
	 * @throws NegocioException  
	 * 
	 */
	public void gravarConfiguracaoTelaoRepositorioPastaRemota(List<ConsultaTelao> consultasConfigRemota, Pasta pastaConfigRemota) throws NegocioException {
		try {
			ConfiguracaoTelaoRepositorio configuracaoTelaoRepositorio = ContextoDivulga.getInstance().getConfiguracaoTelaoRepositorio();
			configuracaoTelaoRepositorio.gravarConfiguracaoTelaoRepositorioPastaRemota(consultasConfigRemota, pastaConfigRemota);
		} catch (Exception e) {
			throw new NegocioException("Erro ao gravarConfiguracaoTelaoRepositorioPastaRemota " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Grava os dados no repositório telão
	 * @param consultasSelecionadas
	 * @throws NegocioException  
	 * 
	 */
	public void gravarConfiguracaoTelaoRepositorio(List<ConsultaTelao> consultasSelecionadas) throws NegocioException {
		try {
			ConfiguracaoTelaoRepositorio configuracaoTelaoRepositorio = ContextoDivulga.getInstance().getConfiguracaoTelaoRepositorio();
			configuracaoTelaoRepositorio.gravarConfiguracaoTelaoRepositorio(consultasSelecionadas);
		} catch (Exception e) {
			throw new NegocioException("Erro ao gravarConfiguracaoTelaoRepositorio " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Limpa as consultas anteriores do repositório do telão
	 * @throws NegocioException  
	 * 
	 */
	public void limparConfiguracaoTelaoRepositorio() throws NegocioException {
		try {
			ConfiguracaoTelaoRepositorio configuracaoTelaoRepositorio = ContextoDivulga.getInstance().getConfiguracaoTelaoRepositorio();
			configuracaoTelaoRepositorio.limparConfiguracaoTelaoRepositorio();
		} catch (Exception e) {
			throw new NegocioException("Erro ao limparConfiguracaoTelaoRepositorio " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Converte o parametro de um consulta persistente em objeto do consulta
	 * @param tipoEleicao
	 * @param parametroConsultaPersistent
	 * @return parametro de consulta convertido 
	 * @throws NegocioException  
	 * 
	 */
	public ParametroConsulta converterParametroConsultaPersistent(TipoEleicao tipoEleicao,ParametroConsultaPersistent parametroConsultaPersistent) throws NegocioException {
		try {
			ParametroConsultaPersistentFacade parametroConsultaPersistentFacade = ContextoDivulga.getInstance().getParametroConsultaPersistentFacade();
			// The conversion reads the election data from the context, making the same facade call
			// as the one-argument overload.
			return parametroConsultaPersistentFacade.converterParametroConsultaPersistent(contextoDivulga.getOTDEleicoes(), parametroConsultaPersistent);
		} catch (Exception e) {
			throw new NegocioException("Erro ao converterParametroConsultaPersistent " + e.getMessage(), e);
		}
	}

	
	/**
	 * Define o horário de inicialização da consulta  
	 * @param timeInMillis
	 * 
	 */
	public void setHorarioInicializacao(long timeInMillis){
		// The value is stored as given, with no check or conversion here. The context gives it
		// back through getHorarioInicializacao.
		ContextoDivulga.getInstance().setHorarioInicializacao(timeInMillis);
	}
	
	/**
	 * 
	 * Recupera o mapa abrangencia dominios 
	 * @param otdEleicoes
	 * @return mapa abrangencia dominio
	 * @throws NegocioException
	 * @throws ArquivoException
	 * 
	 */
	public Map<String,AbrangenciaDominio> recuperarMapaAbrangenciaDominio(OTDEleicoes otdEleicoes) throws NegocioException, ArquivoException{
		try {
			// The errors split the same way as in recuperarEleicoes: ArquivoException passes
			// through unwrapped, and everything else becomes NegocioException.
			return contextoDivulga.getDominioConfiguracaoFacade().getDominioRepositorio().recuperarMapaAbrangenciaDominio(otdEleicoes);
		} catch (ArquivoException e) {
			throw e;
		} catch (Exception e) {
			throw new NegocioException("Erro ao recuperarMapaAbrangenciaDominio " + e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * Copia o arquivo de configuração de estado de uso do divuga de forma seguro da fonte para repositório local
	 * @param forcarAtualizacao
	 * @return true -> arquivo copiado ; false -> não copiado 
	 * @throws NegocioException  
	 * 
	 */
	public boolean copiarArquivoConfiguracaoDivulgaStateSeguro(boolean forcarAtualizacao) throws NegocioException {
		try {
			// A failure is printed to standard error and turned into false, so false means either
			// that the file was not copied or that the copy failed. This method never throws
			// NegocioException even though it declares it.
			return contextoDivulga.getConfiguracaoDivulgaRepositorio().copiarArquivoConfiguracaoDivulgaStateSeguro(forcarAtualizacao);
	    } catch (Exception e) {
	    	e.printStackTrace();
			return false;
	    }
	}
	
	/**
	 * 
	 * Copia o arquivo de configuração de provedores para o repositório local
	 * @param forcarAtualizacao
	 * @return true -> arquivo copiado ; false arquivo não copiado
	 * @throws NegocioException  
	 * 
	 */
	public boolean copiarArquivoConfiguracaoProvedor(boolean forcarAtualizacao) throws NegocioException {
		try {
			// The same rule as the secure state copy applies: any exception is printed and yields
			// false, never NegocioException.
			return contextoDivulga.getConfiguracaoDivulgaRepositorio().copiarArquivoConfiguracaoProvedor(forcarAtualizacao);
	    } catch (Exception e) {
			e.printStackTrace();
			return false;
	    }
	}
	
	/**
	 * 
	 * Copia o arquivo de configuração de provedores de forma segura para o repositório local
	 * @param forcarAtualizacao
	 * @return true -> arquivo copiado ; false arquivo não copiado
	 * @throws NegocioException  
	 * 
	 */
	public boolean copiarArquivoConfiguracaoProvedorSeguro(boolean forcarAtualizacao) throws NegocioException {
		try {
			// Any exception is printed and yields false, so a caller cannot tell a failed copy
			// from one that did not happen.
			return contextoDivulga.getConfiguracaoDivulgaRepositorio().copiarArquivoConfiguracaoProvedorSeguro(forcarAtualizacao);
	    } catch (Exception e) {
			e.printStackTrace();
			return false;
	    }
	}
	
	/**
	 * 
	 * Copia o arquivo de configuração do telão para o repositório local
	 * @param forcarAtualizacao
	 * @return true -> arquivo copiado ; false arquivo não copiado
	 * @throws NegocioException  
	 * 
	 */
	public boolean copiarArquivoConfiguracaoTelao(boolean forcarAtualizacao) throws NegocioException {
		try {
			// Any exception is printed and yields false, never NegocioException.
			return contextoDivulga.getConfiguracaoDivulgaRepositorio().copiarArquivoConfiguracaoTelao(forcarAtualizacao);
	    } catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * 
	 * Copia o arquivo de configuração do divulga jce manager
	 * @param forcarAtualizacao
	 * @return true -> arquivo copiado ; false arquivo não copiado
	 * @throws NegocioException  
	 * 
	 */
	public boolean copiarArquivoConfiguracaoDivulgaJCEManager(boolean forcarAtualizacao) throws NegocioException {
		try {
			// Any exception is printed and yields false, never NegocioException.
			return contextoDivulga.getConfiguracaoDivulgaRepositorio().copiarArquivoConfiguracaoDivulgaJCEManager(forcarAtualizacao);
	    } catch (Exception e) {
			e.printStackTrace();
			return false;
	    }
	}
	
	/**
	 * 
	 * Copia o arquivo de versão da configuração divulga
	 * @throws NegocioException  
	 * 
	 */
	public void copiarArquivoVersaoConfigDivulga() throws NegocioException {
		try {
			// Unlike the copy methods that return a boolean, a failure here is not swallowed. It
			// reaches the caller as NegocioException.
			contextoDivulga.getConfiguracaoDivulgaRepositorio().copiarArquivoVersaoConfigDivulga();
	    } catch (Exception e) {
	    	throw new NegocioException("Erro ao copiarArquivoVersaoConfigDivulga " + e.getMessage(), e);
	    }
	}

	/**
	 * 
	 * Verifica se possui arquivo local para configuração divulga
	 */
	public boolean existeArquivoVersaoConfigDivulgaLocal() throws NegocioException {
		try {
			// A failure while checking becomes NegocioException rather than false, so callers must
			// handle an exception apart from a missing file.
			return contextoDivulga.getConfiguracaoDivulgaRepositorio().existeArquivoVersaoConfigDivulgaLocal();
		}catch (Exception e) {
			throw new NegocioException("Erro ao copiarArquivoVersaoConfigDivulga " + e.getMessage(), e);
		}
	}
}
