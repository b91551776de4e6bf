/*
 * Application-layer facade over the shared ServicoConsulta: most methods forward to it and rewrap
 * any exception as AplicacaoException, keeping the cause and appending its message. Some state
 * lives only here: a cached provider list, the query-type set, the selected TRE provider and an
 * OTDEleicoes holder. The holder is filled by iniciarConfiguracaoTodosArquivosEleicoes and
 * published to ContextoDivulga. The abrangência and município lookups, recuperarEleicoes and
 * getTodosTiposConsulta read this local state rather than the service. So they only return loaded
 * data after the matching load method has run. gravarProvedoresLocais() with no arguments persists
 * whatever the cached provider list holds after adicionarProvedor and removerProvedor.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.aplicacao;

import br.gov.brivotra.sepel.divulgacao.divulga.aplicacao.exception.AplicacaoException;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.EleicaoArquivoPendenteException;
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
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.servico.ServicoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.servico.ServicoConsultaImpl;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import org.apache.commons.collections.CollectionUtils;

/**
 * Has a private constructor, so getInstance is the only way to obtain it, and every caller going
 * through it shares the fields below.
 */
public class AplicacaoConsultaImpl implements AplicacaoConsulta {

	/**
	 * Created lazily on the first call to getInstance and then returned to every later caller.
	 */
	private static AplicacaoConsulta instance = null;
	/**
	 * Set once in the constructor; nearly every public method here forwards to this object.
	 */
	private ServicoConsulta servicoConsulta;
	/**
	 * Stays null until carregarTodosTipoConsultas stores the service result; getTodosTiposConsulta
	 * returns this field as is.
	 */
	private SortedSet<TipoConsulta> tiposConsulta;
	/**
	 * Replaced by a fresh instance in reiniciarOTDEleicoes, so references taken earlier through
	 * getOTDEleicoes keep pointing at the old holder.
	 */
	private OTDEleicoes otdEleicoes = new OTDEleicoes();
	/**
	 * Starts empty, and getListaProvedores treats empty as "not loaded yet". The list returned to
	 * callers is this same object, so their changes to it also change this cache.
	 */
	private List<Provedor> listaProvedores = new ArrayList<Provedor>();
	/**
	 * Only stored and returned here; nothing in this class passes it to the service or persists
	 * it.
	 */
	private Provedor provedorTRESelecionado;

	public static AplicacaoConsulta getInstance() {
		if (instance == null) {
			instance = new AplicacaoConsultaImpl();
		}
		return instance;
	}

	private AplicacaoConsultaImpl() {
	    servicoConsulta = ServicoConsultaImpl.getInstance();
	}

	/**
	 * Every delegating method in this class follows the same pattern: catching Exception also
	 * turns runtime exceptions from the service into AplicacaoException. The message is a fixed
	 * prefix plus the cause's message, and the cause is kept.
	 */
	@Override
	public OTDResultadoConsulta executarConsulta(ParametroConsulta parametrosConsulta) throws AplicacaoException {
		try {
			return servicoConsulta.executarConsulta(parametrosConsulta);
		} catch (Exception e) {
			throw new AplicacaoException("Erro ao executarConsulta " + e.getMessage(), e);
		}
	}

	@Override
	public List<Provedor> buscarProvedoresConfigurados() throws AplicacaoException {
		try {
			// Replaces the cache with the service's list rather than merging, so earlier
			// adicionarProvedor or removerProvedor changes not yet saved through
			// gravarProvedoresLocais are dropped.
			this.listaProvedores = servicoConsulta.buscarProvedoresConfigurados();
			return this.listaProvedores;
		} catch(Exception e) {
			throw new AplicacaoException("Erro ao buscarProvedoresConfigurados " + e.getMessage(), e);
		}
	}

	@Override
	public List<Provedor> buscarProvedoresConfigurados(final CategoriaProvedor categoria, final String siglaUF) throws AplicacaoException {
		try {
			return servicoConsulta.buscarProvedoresConfigurados(categoria, siglaUF);
		} catch(Exception e) {
			// The category and UF are put into the message so a failure can be traced to the
			// filter that caused it.
			throw new AplicacaoException("Erro ao buscarProvedoresConfigurados "
					+ " - Categoria: " + categoria + " SIGLA UF: " + siglaUF + " " + e.getMessage(), e);
		}
	}

	@Override
	public String recuperarNomeProvedorSelecionado() throws AplicacaoException {
		try {
			return servicoConsulta.recuperarNomeProvedorSelecionado();
		} catch(Exception e) {
			throw new AplicacaoException("Erro ao recuperarNomeProvedorSelecionado " + e.getMessage(), e);
		}
	}

	@Override
	public Proxy recuperarProxyConfigurado() throws AplicacaoException {
		try {
			return servicoConsulta.recuperarProxyConfigurado();
		} catch(Exception e) {
			throw new AplicacaoException("Erro ao recuperarProxyConfigurado " + e.getMessage(), e);
		}
	}

	@Override
	public boolean recuperarUsoProxy() throws AplicacaoException {
		try {
			return servicoConsulta.recuperarUsoProxy();
		} catch(Exception e) {
			throw new AplicacaoException("Erro ao recuperarUsoProxy " + e.getMessage(), e);
		}
	}

	@Override
	public List<ParametroConsultaPersistent> recuperarParametrosConsultasAbertas() throws AplicacaoException {
		try {
			return servicoConsulta.recuperarParametrosConsultasAbertas();
		} catch(Exception e) {
			throw new AplicacaoException("Erro ao recuperarParametrosConsultasAbertas " + e.getMessage(), e);
		}
	}

	/**
	 * Has no try block, so any runtime exception from the service reaches the caller unwrapped;
	 * setHorarioInicializacao behaves the same.
	 */
	@Override
	public long getHorarioInicializacao() {
		return servicoConsulta.getHorarioInicializacao();
	}

	@Override
	public ParametroConsulta converterParametroConsultaPersistent(ParametroConsultaPersistent paramConsPersistent)
		throws AplicacaoException {
		try {
			return servicoConsulta.converterParametroConsultaPersistent(paramConsPersistent);
		} catch(Exception e) {
			throw new AplicacaoException("Erro ao converterParametroConsultaPersistent " + e.getMessage(), e);
		}
	}

	@Override
	public ParametroConsultaPersistent converterParametroConsulta(ParametroConsulta parametroConsulta)
		throws AplicacaoException {
		try {
			return servicoConsulta.converterParametroConsulta(parametroConsulta);
		} catch(Exception e) {
			throw new AplicacaoException("Erro ao converterParametroConsulta " + e.getMessage(), e);
		}
	}

	@Override
	public SortedSet<TipoConsulta> carregarTodosTipoConsultas() throws AplicacaoException {
		try {
			// Storing the set here is what makes getTodosTiposConsulta return data afterwards.
			this.tiposConsulta = servicoConsulta.buscarTodosTipoConsultas();
			return tiposConsulta;
		} catch(Exception e) {
			throw new AplicacaoException("Erro ao buscaTipoConsultas " + e.getMessage(), e);
		}
	}

	@Override
	public Provedor getProvedor() {
		return servicoConsulta.getProvedor();
	}

	@Override
	public void setProvedor(Provedor provedor) throws AplicacaoException {
		try {
			servicoConsulta.setProvedor(provedor);
		} catch (Exception e) {
			throw new AplicacaoException("Erro ao setProvedor " + e.getMessage(), e);
		}
	}

	@Override
	public void gravarNomeProvedorSelecionado(String nome) throws AplicacaoException {
		try {
			servicoConsulta.gravarNomeProvedorSelecionado(nome);
		} catch (Exception e) {
			throw new AplicacaoException("Erro ao gravarNomeProvedorSelecionado " + e.getMessage(), e);
		}
	}

	@Override
	public void gravarParametrosConsultasAbertas(List<ParametroConsultaPersistent> parametrosConsultaPersistent) throws AplicacaoException {
		try {
			servicoConsulta.gravarParametrosConsultasAbertas(parametrosConsultaPersistent);
		} catch (Exception e) {
			throw new AplicacaoException("Erro ao gravarParametrosConsultasAbertas " + e.getMessage(), e);
		}
	}

	@Override
	public void persistirConfiguracaoDivulgaState() throws AplicacaoException {
		try {
			servicoConsulta.persistirConfiguracaoDivulgaState();
		} catch (Exception e) {
			throw new AplicacaoException("Erro ao persistirConfiguracaoDivulgaState " + e.getMessage(), e);
		}
	}

	@Override
	public void limparCacheArquivosDados() throws AplicacaoException {
		try {
			servicoConsulta.limparCacheArquivosDados();
		} catch (Exception e) {
			throw new AplicacaoException("Erro ao limparCacheArquivosDados " + e.getMessage(), e);
		}
	}

	@Override
	public Date recuperarDataUltimaSinalizacaoUso() throws AplicacaoException {
		try {
			return servicoConsulta.recuperarDataUltimaSinalizacaoUso();
		} catch(Exception e) {
			throw new AplicacaoException("Erro ao recuperarDataUltimaSinalizacaoUso " + e.getMessage(), e);
		}
	}

	@Override
	public void gravarDataUltimaSinalizacaoUso(Date dataAtual) throws AplicacaoException {
		try {
			servicoConsulta.gravarDataUltimaSinalizacaoUso(dataAtual);
		} catch(Exception e) {
			throw new AplicacaoException("Erro ao gravarDataUltimaSinalizacaoUso " + e.getMessage(), e);
		}
	}

	@Override
	public boolean recuperarPermissaoTSE() throws AplicacaoException {
		try {
			return servicoConsulta.recuperarPermissaoTSE();
		} catch(Exception e) {
			throw new AplicacaoException("Erro ao recuperarPermissaoTSE " + e.getMessage(), e);
		}
	}

	@Override
	public boolean recuperarHasProvedoresTRE() throws AplicacaoException {
		try {
			return servicoConsulta.recuperarHasProvedoresTRE();
		} catch(Exception e) {
			throw new AplicacaoException("Erro ao recuperarHasProvedoresTRE " + e.getMessage(), e);
		}
	}

	@Override
	public String recuperarUFProvedoresTRE() throws AplicacaoException {
		try {
			return servicoConsulta.recuperarUFProvedoresTRE();
		} catch(Exception e) {
			throw new AplicacaoException("Erro ao recuperarUFProvedoresTRE " + e.getMessage(), e);
		}
	}

	@Override
	public void gravarPermissaoTSE(boolean permissaoTSE) throws AplicacaoException {
		try {
			servicoConsulta.gravarPermissaoTSE(permissaoTSE);
		} catch(Exception e) {
			throw new AplicacaoException("Erro ao gravarPermissaoTSE " + e.getMessage(), e);
		}
	}

	@Override
	public void gravarUsoProxy(boolean usaProxy) throws AplicacaoException {
		try {
			servicoConsulta.gravarUsoProxy(usaProxy);
		} catch(Exception e) {
			throw new AplicacaoException("Erro ao gravarUsoProxy " + e.getMessage(), e);
		}
	}

	@Override
	public void gravarHasProvedoresTRE(boolean provedoresTRE) throws AplicacaoException {
		try {
			servicoConsulta.gravarHasProvedoresTRE(provedoresTRE);
		} catch(Exception e) {
			throw new AplicacaoException("Erro ao gravarHasProvedoresTRE " + e.getMessage(), e);
		}
	}

	@Override
	public void gravarUFProvedoresTRE(String ufProvedoresTRE) throws AplicacaoException {
		try {
			servicoConsulta.gravarUFProvedoresTRE(ufProvedoresTRE);
		} catch(Exception e) {
			throw new AplicacaoException("Erro ao gravarUFProvedoresTRE " + e.getMessage(), e);
		}
	}

	@Override
	public void gravarProxyConfigurado(Proxy proxy) throws AplicacaoException {
		try {
			servicoConsulta.gravarProxyConfigurado(proxy);
		} catch(Exception e) {
			throw new AplicacaoException("Erro ao gravarProxyConfigurado " + e.getMessage(), e);
		}
	}

	@Override
	public void gravarProvedoresLocais(List<Provedor> provedores) throws AplicacaoException {
		try {
			servicoConsulta.gravarProvedoresLocais(provedores);
		} catch (Exception e) {
			throw new AplicacaoException("Erro ao gravarProvedoresLocais " + e.getMessage(), e);
		}
	}

	@Override
	public void gravarProvedoresLocais() throws AplicacaoException {
		try {
			servicoConsulta.gravarProvedoresLocais(this.listaProvedores);
		} catch (Exception e) {
			throw new AplicacaoException("Erro ao gravarProvedoresLocais " + e.getMessage(), e);
		}
	}

	@Override
	public Eleicoes recuperarEleicoes() throws AplicacaoException {
		try {
			// Reads from the local holder instead of asking the service, so it reflects the last
			// iniciarConfiguracaoTodosArquivosEleicoes or reiniciarOTDEleicoes call.
			return getOTDEleicoes().getEleicoes();
		} catch(Exception e) {
			throw new AplicacaoException("Erro ao buscarEleicoes " + e.getMessage(), e);
		}
	}

	@Override
	public List<AbrangenciaDominio> buscarLocalizacoesAbrangencia(Eleicao eleicao, CargoPergunta cargoPergunta) throws AplicacaoException {
		try {
			// Answered from the local holder's data, which is only in place after the
			// initialisation method has stored the eleições and the abrangência map.
			return otdEleicoes.getListaAbrangenciasDominio(eleicao, cargoPergunta);
		} catch(Exception e) {
			throw new AplicacaoException("Erro ao buscarLocalizacoesAbrangencia " + e.getMessage(), e);
		}
	}

	@Override
	public List<AbrangenciaDominio> buscarLocalizacoesAbrangenciaQuePossuemVT(Eleicao eleicao, CargoPergunta cargoPergunta) throws AplicacaoException {
		try {
			return otdEleicoes.getListaAbrangenciasDominioQuePossuemVT(eleicao, cargoPergunta);
		} catch(Exception e) {
			throw new AplicacaoException("Erro ao buscarLocalizacoesAbrangencia " + e.getMessage(), e);
		}
	}

	@Override
	public List<Coligacao> recuperarColigacoes(Eleicao eleicao, CargoPergunta cargoPergunta,
			AbrangenciaDominio abrangenciaDominio, MunicipioDominio municipioDominio, IdTipoConsulta idTipoConsulta) throws AplicacaoException {
		try {
			return servicoConsulta.recuperarColigacoes(eleicao, cargoPergunta, abrangenciaDominio, municipioDominio, idTipoConsulta);
		} catch(Exception e) {
			throw new AplicacaoException("Erro ao recuperarColigacoes " + e.getMessage(), e);
		}
	}

	@Override
	public List<ConsultaTelao> buscarConfiguracaoConsultasTelao() throws AplicacaoException {
		try {
			return servicoConsulta.buscarConfiguracaoConsultasTelao();
		} catch(Exception e) {
			throw new AplicacaoException("Erro ao buscarConfiguracaoConsultasTelao " + e.getMessage(), e);
		}
	}

	@Override
	public List<ConsultaTelao> buscarConfiguracaoConsultasTelaoPastaRemota(Pasta pastaConfigRemota) throws AplicacaoException {
		try {
			return servicoConsulta.buscarConfiguracaoConsultasTelaoPastaRemota(pastaConfigRemota);
		} catch(Exception e) {
			throw new AplicacaoException("Erro ao buscarConfiguracaoConsultasTelaoPastaRemota " + e.getMessage(), e);
		}
	}

	@Override
	public void gravarConfiguracaoTelaoRepositorioPastaRemota(List<ConsultaTelao> consultasConfigRemota, Pasta pastaConfigRemota) throws AplicacaoException {
		try {
			servicoConsulta.gravarConfiguracaoTelaoRepositorioPastaRemota(consultasConfigRemota, pastaConfigRemota);
		} catch(Exception e) {
			throw new AplicacaoException("Erro ao gravarConfiguracaoTelaoRepositorioPastaRemota " + e.getMessage(), e);
		}
	}

	@Override
	public void gravarConfiguracaoTelaoRepositorio(List<ConsultaTelao> consultasSelecionadas) throws AplicacaoException {
		try {
			servicoConsulta.gravarConfiguracaoTelaoRepositorio(consultasSelecionadas);
		} catch(Exception e) {
			throw new AplicacaoException("Erro ao gravarConfiguracaoTelaoRepositorio " + e.getMessage(), e);
		}
	}

	@Override
	public void limparConfiguracaoTelaoRepositorio() throws AplicacaoException {
		try {
			servicoConsulta.limparConfiguracaoTelaoRepositorio();
		} catch(Exception e) {
			throw new AplicacaoException("Erro ao limparConfiguracaoTelaoRepositorio " + e.getMessage(), e);
		}
	}

	@Override
	public ParametroConsulta converterParametroConsultaPersistent(TipoEleicao tipoEleicao,
			ParametroConsultaPersistent parametroConsultaPersistent) throws AplicacaoException {
		try {
			return servicoConsulta.converterParametroConsultaPersistent(tipoEleicao, parametroConsultaPersistent);
		} catch (Exception e) {
			throw new AplicacaoException("Erro ao converterParametroConsultaPersistent " + e.getMessage(), e);
		}
	}

	@Override
	public void setHorarioInicializacao(long timeInMillis) {
		servicoConsulta.setHorarioInicializacao(timeInMillis);
	}

	@Override
	public SortedSet<TipoConsulta> getTodosTiposConsulta() {
		return tiposConsulta;
	}

	@Override
	public void iniciarConfiguracaoTodosArquivosEleicoes() throws AplicacaoException,
		ArquivoException, EleicaoArquivoPendenteException {
		try {
			// The eleições are stored in the holder before the abrangência map is requested,
			// because that request receives otdEleicoes itself.
			Eleicoes eleicoes = servicoConsulta.recuperarEleicoes();
			otdEleicoes.setEleicoes(eleicoes);

			// Catches a configuration that lists no eleições at all. The check at 434 instead
			// catches the case where eleições exist but all were dropped for pending files.
			if(eleicoes!= null && eleicoes.getListaEleicao().size() == 0){
				throw new AplicacaoException ("Não foram encontradas eleições no arquivo de configuração.");
			}

			Map<String, AbrangenciaDominio> abrangenciasDominio = servicoConsulta.recuperarMapaAbrangenciaDominio(otdEleicoes);
			otdEleicoes.setMapaAbrangenciaDominio(abrangenciasDominio);

			// Runs after the abrangência map is set, so the map is built from the full list,
			// including eleições that are about to be dropped.
			otdEleicoes.removerEleicoesComArquivosPendentes();

			// Reads the list again from the same Eleicoes object given to the holder. An empty
			// list at this point means no eleição is left to show.
			if(CollectionUtils.isEmpty(eleicoes.getListaEleicao())) {
				throw new EleicaoArquivoPendenteException ("Todas as eleições contém arquivos pendentes "
						+ "e, dessa forma, nenhuma eleição será apresentada.");
			}

			// Publishing happens only when every step above succeeded. On a failure, the local
			// holder may keep partial data while ContextoDivulga keeps whatever it had before.
			ContextoDivulga.getInstance().setOTDEleicoes(otdEleicoes);

		} catch(ArquivoException e) {
			throw e;
		} catch (EleicaoArquivoPendenteException e) {
			throw e;
		} catch(Exception e) {
			throw new AplicacaoException("Erro ao iniciarConfiguracaoTodosArquivosEleicoes " + e.getMessage(), e);
		}
	}

	@Override
	public OTDEleicoes getOTDEleicoes(){
		return otdEleicoes;
	}

	@Override
	public void reiniciarOTDEleicoes() throws ArquivoException, AplicacaoException, EleicaoArquivoPendenteException{
		// The holder is replaced before reloading, so lookups never mix old and new data. If the
		// reload throws, this field keeps the new, partly filled holder.
		otdEleicoes = new OTDEleicoes();
		iniciarConfiguracaoTodosArquivosEleicoes();
	}

	@Override
	public List<MunicipioDominio> recuperarMunicipiosDominio(AbrangenciaDominio abrangenciaDominio) {
		// The município list is looked up by the abrangência's código together with its eleição
		// code. There is no try block, so a failure reaches the caller without AplicacaoException
		// wrapping.
		return otdEleicoes.getListaMunicipiosDominio(abrangenciaDominio.getCodigo(), abrangenciaDominio.getCodigoEleicao());
	}

	@Override
	public List<MunicipioDominio> recuperarMunicipiosDominioVT(AbrangenciaDominio abrangenciaDominio) {
		return otdEleicoes.getListaMunicipiosDominioVT(abrangenciaDominio.getCodigo(), abrangenciaDominio.getCodigoEleicao());
	}

	@Override
	public List<Provedor> getListaProvedores() throws AplicacaoException {
		try {
			// Loads from the service only while the cache is empty. If the service returns an
			// empty list, every call fetches again.
			if(this.listaProvedores.size() == 0){
				buscarProvedoresConfigurados();
			}
			return this.listaProvedores;
		} catch (Exception e) {
			throw new AplicacaoException("Erro ao iniciarConfiguracaoTodosArquivosEleicoes " + e.getMessage(), e);
		}
	}

	public Provedor getProvedorTRESelecionado() {
		return provedorTRESelecionado;
	}

	/**
	 * Only replaces the field; selecting a TRE provider here does not change the provider used by
	 * the service.
	 */
	public void setProvedorTRESelecionado(Provedor provedorTRESelecionado) {
		this.provedorTRESelecionado = provedorTRESelecionado;
	}

	@Override
	public void removerProvedor(Provedor provedor) throws AplicacaoException {
		// Matching uses the provider's equals. Removing a provider that is not in the cached list
		// is reported as an error rather than ignored.
		if(!this.listaProvedores.remove(provedor)){
			throw new AplicacaoException("Erro ao removerProvedor");
		}
	}

	@Override
	public void adicionarProvedor(Provedor provedor) throws AplicacaoException {
		// Adding is idempotent: a provider already present by equals is silently skipped, so
		// duplicates never enter the cached list.
		if(!this.listaProvedores.contains(provedor)){
			this.listaProvedores.add(provedor);
		}
	}

	@Override
	public Provedor recuperarProvedorSelecionadoPorNome() throws AplicacaoException {
		try {
			// Matches on the exact stored name. For example, with stored name "A" and cached
			// providers named "B" and "A", the loop returns the second one. No stored name, or no
			// match, gives null. An empty cache is loaded first through getListaProvedores.
			String nomeProvedor = recuperarNomeProvedorSelecionado();
			if (nomeProvedor != null) {
				for (Provedor provedor : getListaProvedores()) {
					if (provedor.getNome().equals(nomeProvedor)) {
						return provedor;
					}
				}
				return null;
			}
			return null;
		} catch(Exception e) {
			// The stack trace is printed before wrapping, and the same exception is still sent on
			// to the caller inside the AplicacaoException.
			e.printStackTrace();
			throw new AplicacaoException("Erro ao recuperarProvedorSelecionadoPorNome " + e.getMessage(), e);
		}
	}

	@Override
	public void copiarArquivosConfiguracaoEstadoInicial() throws AplicacaoException {
		try {
			// The presence of the local version file decides the mode: without it, every file copy
			// is forced; with it, each copy runs unforced.
			boolean existeArquivoVersao = servicoConsulta.existeArquivoVersaoConfigDivulgaLocal();
			if (!existeArquivoVersao) {
				// sem arquivo de versão local: força a cópia de todos os arquivos de configuração
				copiaTodosArquivosConfiguracao(true);
				// copia o arquivo de versão independente do resultado das cópias
				servicoConsulta.copiarArquivoVersaoConfigDivulga();
            } else {
            	boolean sucesso = copiaTodosArquivosConfiguracao(false);
            	// o arquivo de versão só é copiado se todas as cópias tiveram sucesso;
            	// do contrário, a cópia é tentada novamente na próxima inicialização
            	if (sucesso) {
                    servicoConsulta.copiarArquivoVersaoConfigDivulga();
				}
			}
		} catch(Exception e) {
			throw new AplicacaoException("Erro ao copiarArquivosConfiguracaoEstadoInicial " + e.getMessage(), e);
		}
	}

	/**
	 * Each copy result is stored in its own variable before they are combined, so all five copies
	 * always run even when an earlier one fails. For example, JCE true and telão false still runs
	 * every copy but returns false, so the caller skips copying the version file. A
	 * NegocioException from any copy stops the remaining ones and reaches
	 * copiarArquivosConfiguracaoEstadoInicial, which wraps it.
	 */
	private boolean copiaTodosArquivosConfiguracao(boolean forcarAtualizacao) throws NegocioException {
		boolean sucessoJCE = servicoConsulta.copiarArquivoConfiguracaoDivulgaJCEManager(forcarAtualizacao);
		boolean sucessoDivulgaStateSeguro = servicoConsulta.copiarArquivoConfiguracaoDivulgaStateSeguro(forcarAtualizacao);
		boolean sucessoConfigProvedor = servicoConsulta.copiarArquivoConfiguracaoProvedor(forcarAtualizacao);
		boolean sucessoProvedorSeguro = servicoConsulta.copiarArquivoConfiguracaoProvedorSeguro(forcarAtualizacao);
		boolean sucessoConfigTelao = servicoConsulta.copiarArquivoConfiguracaoTelao(forcarAtualizacao);

		return sucessoJCE  && sucessoDivulgaStateSeguro && sucessoConfigProvedor &&
				sucessoProvedorSeguro && sucessoConfigTelao;
	}
}
