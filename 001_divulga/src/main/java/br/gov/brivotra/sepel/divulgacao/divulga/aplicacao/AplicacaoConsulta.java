/*
 * Declares the application-layer contract for running a query from a ParametroConsulta and for
 * reading and writing the settings those queries use. The settings cover providers, the proxy,
 * open-query parameters, election data, domain locations, coalitions and ConsultaTelao lists. Most
 * operations report failure through the checked AplicacaoException. The election-file setup and
 * reset methods can also throw ArquivoException and EleicaoArquivoPendenteException. Several
 * values come in getter/setter or recuperar/gravar pairs, so implementations expose them to be
 * read back after writing.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.aplicacao;

import br.gov.brivotra.sepel.divulgacao.divulga.aplicacao.exception.AplicacaoException;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.EleicaoArquivoPendenteException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.CategoriaProvedor;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ParametroConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDEleicoes;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.ConsultaTelao;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.IdTipoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.ParametroConsultaPersistent;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.Proxy;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.TipoConsulta;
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
import java.util.SortedSet;

public interface AplicacaoConsulta {

	/**
	 * The single query entry point: the parameter object selects what to fetch, and the outcome
	 * comes back wrapped in an OTDResultadoConsulta.
	 */
	OTDResultadoConsulta executarConsulta(ParametroConsulta parametroConsulta) throws AplicacaoException;

	List<Provedor> buscarProvedoresConfigurados() throws AplicacaoException;

	/**
	 * Overload that narrows the configured providers by a CategoriaProvedor and a UF acronym
	 * string, unlike the no-argument form above.
	 */
	List<Provedor> buscarProvedoresConfigurados(CategoriaProvedor categoriaProvedor, String siglaUF) throws AplicacaoException;

	String recuperarNomeProvedorSelecionado() throws AplicacaoException;

	Proxy recuperarProxyConfigurado() throws AplicacaoException;

	boolean recuperarUsoProxy() throws AplicacaoException;

	List<ParametroConsultaPersistent> recuperarParametrosConsultasAbertas() throws AplicacaoException;

	/**
	 * Plain long accessor with no checked exception, paired with setHorarioInicializacao further
	 * down.
	 */
	long getHorarioInicializacao();

	/**
	 * One of a pair of converters between the runtime ParametroConsulta and its persistent form,
	 * used with the open-query save and restore methods above.
	 */
	ParametroConsulta converterParametroConsultaPersistent(ParametroConsultaPersistent parametroConsultaPersistent) throws AplicacaoException;

	ParametroConsultaPersistent converterParametroConsulta(ParametroConsulta parametroConsulta) throws AplicacaoException;

	SortedSet<TipoConsulta> carregarTodosTipoConsultas() throws AplicacaoException;

	Provedor getProvedor();

	void setProvedor(Provedor provedor) throws AplicacaoException;

	void gravarNomeProvedorSelecionado(String nomeProvedor) throws AplicacaoException;

	void gravarParametrosConsultasAbertas(List<ParametroConsultaPersistent> listaParametros) throws AplicacaoException;

	void persistirConfiguracaoDivulgaState() throws AplicacaoException;

	void limparCacheArquivosDados() throws AplicacaoException;

	Date recuperarDataUltimaSinalizacaoUso() throws AplicacaoException;

	void gravarDataUltimaSinalizacaoUso(Date date) throws AplicacaoException;

	boolean recuperarPermissaoTSE() throws AplicacaoException;

	boolean recuperarHasProvedoresTRE() throws AplicacaoException;

	String recuperarUFProvedoresTRE() throws AplicacaoException;

	void gravarPermissaoTSE(boolean permissaoTSE) throws AplicacaoException;

	void gravarUsoProxy(boolean usoProxy) throws AplicacaoException;

	void gravarHasProvedoresTRE(boolean hasProvedoresTRE) throws AplicacaoException;

	void gravarUFProvedoresTRE(String ufProvedoresTRE) throws AplicacaoException;

	void gravarProxyConfigurado(Proxy proxyConfigurado) throws AplicacaoException;

	void gravarProvedoresLocais(List<Provedor> provedores) throws AplicacaoException;

	Eleicoes recuperarEleicoes() throws AplicacaoException;

	List<AbrangenciaDominio> buscarLocalizacoesAbrangencia(Eleicao eleicao, CargoPergunta cargoPrimeiraPergunta) throws AplicacaoException;

	/**
	 * Same inputs as the previous method, restricted by name to locations that have VT.
	 */
	List<AbrangenciaDominio> buscarLocalizacoesAbrangenciaQuePossuemVT(Eleicao eleicao, CargoPergunta cargoPrimeiraPergunta) throws AplicacaoException;

	/**
	 * Coalitions are filtered by five inputs at once: election, position, scope, municipality and
	 * query type id.
	 */
	List<Coligacao> recuperarColigacoes(Eleicao eleicao, CargoPergunta cargo, AbrangenciaDominio abrangencia, MunicipioDominio municipio, IdTipoConsulta idConsulta) throws AplicacaoException;

	List<ConsultaTelao> buscarConfiguracaoConsultasTelao() throws AplicacaoException;

	/**
	 * Pasta-taking variant of the ConsultaTelao read. The two gravar methods below follow the same
	 * split between a given folder and the default repository.
	 */
	List<ConsultaTelao> buscarConfiguracaoConsultasTelaoPastaRemota(Pasta pastaRemota) throws AplicacaoException;

	void gravarConfiguracaoTelaoRepositorioPastaRemota(List<ConsultaTelao> listaConsultas, Pasta pastaRemota) throws AplicacaoException;

	void gravarConfiguracaoTelaoRepositorio(List<ConsultaTelao> listaConsultas) throws AplicacaoException;

	void limparConfiguracaoTelaoRepositorio() throws AplicacaoException;

	/**
	 * Overload of the earlier converter that also takes a TipoEleicao alongside the persistent
	 * parameters.
	 */
	ParametroConsulta converterParametroConsultaPersistent(TipoEleicao tipoEleicao, ParametroConsultaPersistent parametroConsultaPersistent) throws AplicacaoException;

	void setHorarioInicializacao(long horarioInicializacao);

	SortedSet<TipoConsulta> getTodosTiposConsulta();

	/**
	 * Besides AplicacaoException, declares ArquivoException and EleicaoArquivoPendenteException,
	 * so callers must handle file errors and pending election files separately.
	 */
	void iniciarConfiguracaoTodosArquivosEleicoes() throws AplicacaoException, ArquivoException, EleicaoArquivoPendenteException;

	OTDEleicoes getOTDEleicoes();

	/**
	 * Unlike most methods here, this and the VT variant below declare no checked exception.
	 */
	List<MunicipioDominio> recuperarMunicipiosDominio(AbrangenciaDominio abrangenciaDominio);
	
	List<MunicipioDominio> recuperarMunicipiosDominioVT(AbrangenciaDominio abrangenciaComVT);

	List<Provedor> getListaProvedores() throws AplicacaoException;

	void removerProvedor(Provedor provedor) throws AplicacaoException;

	void adicionarProvedor(Provedor provedor) throws AplicacaoException;

	/**
	 * No-argument overload of gravarProvedoresLocais, alongside getListaProvedores,
	 * adicionarProvedor and removerProvedor, which take no explicit list.
	 */
	void gravarProvedoresLocais() throws AplicacaoException;

	Provedor recuperarProvedorSelecionadoPorNome() throws AplicacaoException;

	void copiarArquivosConfiguracaoEstadoInicial() throws AplicacaoException;

	/**
	 * Declares the same three exception types as iniciarConfiguracaoTodosArquivosEleicoes, so
	 * callers handle both the same way.
	 */
	void reiniciarOTDEleicoes() throws ArquivoException, AplicacaoException, EleicaoArquivoPendenteException;

}
