package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle;

import br.gov.brivotra.sepel.divulgacao.divulga.aplicacao.AplicacaoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.aplicacao.AplicacaoConsultaImpl;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.ControleException;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.EleicaoArquivoPendenteException;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.PainelPesquisa;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.TelaPrincipal;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.exception.ConsultaException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ParametroConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.ParametroConsultaPersistent;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.Proxy;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.TipoConsulta;
import br.gov.brivotra.sepel.trataarq.exception.ArquivoException;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicao;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor.Provedor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import javax.swing.WindowConstants;

/**
 * Single instance that owns the main window and caches each executed query's result by its
 * ParametroConsulta, so ParametroConsulta's equals/hashCode decide when two queries count as the
 * same.
 */
public class ControladorConsulta {
	
	private static ControladorConsulta instance;

	/** indica se o telão está ativo */
	private ControladorTelao controladorTelao;
	
	/** definido em apresentação, instanciado no construtor */
	private TelaPrincipal telaPrincipal;

	/** definido em apresentação, via método */
	private PainelPesquisa painelPesquisa;
	
	/** definido em apresentação, armazena as consulta para poder ser atualizada */
	private Map<ParametroConsulta, OTDResultadoConsulta>  consultas = new HashMap<ParametroConsulta, OTDResultadoConsulta>();
	
	/** definido em aplicação */
	private AplicacaoConsulta aplicacaoConsulta;
	
	/** se painel de pesquisa deve ser atualizado, por padrão inicia atualizado */
	private boolean atualizarPainelTiposConsulta = true;

	/**
	 * Created on the first call. The constructor builds the TelaPrincipal window, so that first
	 * call also creates the UI.
	 */
	public static ControladorConsulta getInstance() {
		if (instance == null) {
			instance = new ControladorConsulta();
		}
		return instance;
	}

	private ControladorConsulta() {
		telaPrincipal = new TelaPrincipal();
		telaPrincipal.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		aplicacaoConsulta = AplicacaoConsultaImpl.getInstance();
	}
	
	/**
	 * Configuration files are copied before the state that reads them is configured. Errors from
	 * either step are reported, and the window is still shown.
	 */
	public void iniciarAplicacao() {
		copiarArquivosConfiguracaoEstadoInicial();
		configurarEstadoInicial();
		mostrarTela();
	}

	private void copiarArquivosConfiguracaoEstadoInicial() {
		try {
			ControladorConfiguracao.getInstance().copiarArquivosConfiguracaoEstadoInicial();
		} catch (ControleException ex) {
			ControladorNotificacao.reportarErro(ex);
		}
	}
	
	/**
	 * The steps share one try, so a proxy failure skips provider setup and the reopening of saved
	 * queries.
	 */
	public void configurarEstadoInicial() {
		try {
			configurarProxy();
			iniciarConfiguracaoProvedores();
			carregarConsultasAbertas();
		} catch (ControleException ex) {
			ControladorNotificacao.reportarErro(ex);
		} catch (EleicaoArquivoPendenteException ex) {
			ControladorNotificacao.reportarErro(ex);
		}
	}

	public void iniciarConfiguracaoProvedores() throws ControleException, EleicaoArquivoPendenteException {
		ControladorConfiguracao.getInstance().setTelaPrincipal(telaPrincipal);
		ControladorConfiguracao.getInstance().iniciarConfiguracaoProvedores();
	}
	
	/** Lê o estado do proxy do repositório e o aplica caso o proxy esteja habilitado */
	public void configurarProxy() throws ControleException {
		try {
			// recupera o proxy configurado
			Proxy proxy = aplicacaoConsulta.recuperarProxyConfigurado();

			// só define as os atributos de proxy na aplicação se eles estiverem definidos na configuração
			if (aplicacaoConsulta.recuperarUsoProxy() && proxy != null) {
				// These system properties configure the JDK's HTTP proxy, so they affect every
				// later HTTP connection in the process.
				System.setProperty("http.proxySet", "true");
				System.setProperty("http.proxyHost", proxy.getEndereco());
				System.setProperty("http.proxyPort", String.valueOf(proxy.getPorta()));

				// se o usuário e senha do proxy estiverem preenchidos, define-os
				if (proxy.getUsuario() != null && !proxy.getUsuario().isEmpty()
						&& proxy.getSenha() != null && !proxy.getSenha().isEmpty()) {
					// Credentials are set only when both user and password are non-empty.
					System.getProperties().put("http.proxyUser", proxy.getUsuario());
					System.getProperties().put("http.proxyPassword", proxy.getSenha());
				}
			} else {
				// With the proxy disabled or not configured, the host is cleared and the port set
				// to 0.
				System.setProperty("http.proxySet", "false");
				System.setProperty("http.proxyHost", "");
				System.setProperty("http.proxyPort", String.valueOf(0));
			}
		} catch (Exception ex) {
			throw new ControleException("Erro na recuperação do proxy configurado",
					"Erro na chamada do repositório: " + ex.getMessage(), ex);
		}
	}

	private void carregarConsultasAbertas() throws ControleException {
		try {

			if (aplicacaoConsulta.recuperarParametrosConsultasAbertas().isEmpty()) {
				// não existem consultas abertas para carregar
				return;
			}

			// Reopening stops once the time since aplicacaoConsulta's startup time exceeds
			// TEMPO_ESPERA_MAXIMA_INICIALIZACAO_MILIS. The remaining saved queries are not opened,
			// but the cascade reorder below still runs.
			for (ParametroConsultaPersistent paramConsPersistent : aplicacaoConsulta.recuperarParametrosConsultasAbertas()) {

				// verifica se o tempo de inicialização não ultrapassou o tempo de espera
				// máximo para inicilizar todas as consultas
				if ( Calendar.getInstance().getTimeInMillis() - aplicacaoConsulta.getHorarioInicializacao()
						> DivulgaConstants.TEMPO_ESPERA_MAXIMA_INICIALIZACAO_MILIS) {
					break;
				}

				// cria o objeto ParametroConsulta a partir de ParametroConsultaPersistent
				ParametroConsulta parametroConsulta = aplicacaoConsulta.converterParametroConsultaPersistent(
						paramConsPersistent);
				try {
					abrirConsulta(parametroConsulta);
				} catch (ConsultaException ex) {
					// não foi possível abrir a consulta, porém a recuperação das
					// demais consultas deve continuar, portanto não exibe o erro
					// para o usuário ou restaura o estado das consultas, apenas loga
					// o erro
					ex.printStackTrace();
				}
			}

			// após a recuperação de todas as telas, reordenará todas em cascata
			telaPrincipal.reordenarDesktopPaneCascata();

		} catch (Exception ex) {
			// exibe o erro na recuperação das consultas abertas somente no console,
			// pois já restaurou o estado das consultas e não compete ao usuário
			// entender que houve um erro na recuperação
			ex.printStackTrace();
		}
	}

	public void mostrarTela() {
		telaPrincipal.iniciarTelaPrincipal();
	}

	/** Abre a consulta, executando-a caso ainda não tenha sido aberta */
	public void abrirConsulta(ParametroConsulta parametroConsulta) throws ConsultaException {
		// A cached result is neither re-executed nor shown again. On a miss, executarConsulta both
		// displays the result and stores it in consultas.
		OTDResultadoConsulta consulta = consultas.get(parametroConsulta);
		if (consulta == null) {
			try {
				executarConsulta(parametroConsulta);
			} catch (ControleException ex) {
				throw new ConsultaException("Não foi possível obter os resultados da pesquisa",
						"Erro na criação de consulta", ex);
			}
		}
		// Adiciona esta resposta na lista de consultas
		if (consulta != null) {
			consultas.put(parametroConsulta, consulta);			
		}
	}	

	/**
	 * Executa a consulta e mostra o resultado em nova tela.
	 * 
	 * @param parametrosConsulta
	 *            Informações sobre a eleição, cargo e filtros geográficos.
	 */
	public void executarConsulta(ParametroConsulta parametrosConsulta) throws ControleException {
		try {
			// The result is displayed before it is cached, so if exibirTela throws, the query is
			// not cached and the failure surfaces as ControleException.
			OTDResultadoConsulta resultadoConsulta = aplicacaoConsulta.executarConsulta(parametrosConsulta);
			resultadoConsulta.setParametroConsulta(parametrosConsulta);
			
			ControladorUI.getInstance().exibirTela(resultadoConsulta, telaPrincipal);
			
			if (resultadoConsulta != null) {
				consultas.put(parametrosConsulta, resultadoConsulta);
			}
		} catch (Exception e) {
			throw new ControleException("Não foi possível executar a consulta.", e);
		}
	}
	
	/**
	 * Executa a consulta e retorna o resultado.
	 * 
	 * @param parametrosConsulta
	 *            Informações sobre a eleição, cargo e filtros geográficos.
	 * @return os resultados dessa consulta.
	 */	
	public OTDResultadoConsulta getOTDRespostaConsultaTelao(ParametroConsulta parametrosConsulta)
	throws ControleException {
		// Unlike executarConsulta, this neither displays nor caches the result, so the big-screen
		// mode does not touch consultas.
		OTDResultadoConsulta resultadoConsulta = null;
		try {
			resultadoConsulta = aplicacaoConsulta.executarConsulta(parametrosConsulta);
			resultadoConsulta.setParametroConsulta(parametrosConsulta);
			return resultadoConsulta;
		} catch (Exception e) {
			throw new ControleException("Não foi possível executar a consulta " + e.getMessage(), e);
		}
	}

	public void alterarProvedor(Provedor provedor) throws ControleException {
		try {
			aplicacaoConsulta.setProvedor(provedor);
			// The provider is changed in memory before its name is persisted. If persisting fails,
			// the in-memory provider stays changed.
			aplicacaoConsulta.gravarNomeProvedorSelecionado(provedor.getNome());
		} catch (Exception e) {
			throw new ControleException("Erro na alteração do provedor", "Erro ao salvar provedor selecionado no " +
					"ConfiguracaoDivulgaState da aplicação", e);
		}
	}	

	/** Inicia o controlador do telão, se necessário, e inicia a configuração
	do telão com as consultas visíveis */
	public void ativarConfigModoTelao() throws ControleException {

		// inicia o controlador do telão, se ele ainda não tiver sido iniciado
		if (controladorTelao == null) {
			// The search frame is created only when no PainelPesquisa has been set yet.
			if (painelPesquisa == null) {
				telaPrincipal.criarFramePesquisa();
			}
			// inicia o controlador do telão
			controladorTelao = ControladorTelao.getInstance();
			controladorTelao.setTelaPrincipal(telaPrincipal);
			controladorTelao.setPainelPesquisa(painelPesquisa);
			controladorTelao.setDialogPainelPesquisa(telaPrincipal.getDlgPainelPesquisa());
			controladorTelao.iniciarControladorTelao();
		}

		// Only visible windows that have a cached result are passed on. Keys missing from
		// consultas are skipped silently.
		List<OTDResultadoConsulta> consultasVisiveis = new LinkedList<OTDResultadoConsulta>();
		for (ParametroConsulta parametroConsulta : telaPrincipal.getKeysConsultasVisiveis()) {
			OTDResultadoConsulta consultaVisivel = consultas.get(parametroConsulta);
			if (consultaVisivel != null) {
				consultasVisiveis.add(consultaVisivel);
			}
		}

		controladorTelao.iniciarConfigTelao(consultasVisiveis);
	}
	
	public void ativarConfiguracaoDivulga() throws ControleException {
		ControladorConfiguracao.getInstance().iniciarDialogConfiguracao(telaPrincipal);
		ControladorConfiguracao.getInstance().iniciarConfiguracao();
	}	

	public void aplicarConfiguracoes() throws ControleException {
		configurarProxy();
	}
		
	/** Percorre a lista de consultas visíveis, convertendo-as em ParametroConsultaPersistent
	e chama o método gravarParametrosConsultasAbertas(List<ParametroConsultaPersistent>) para
	serem gravadas no DivulgaState */
	public void gravarConsultasAbertasDivulgaState() throws ControleException {
		try {
			// An empty list is still written rather than skipped, which replaces whatever was
			// stored before.
			if (telaPrincipal.getKeysConsultasVisiveis().isEmpty()) {
				aplicacaoConsulta.gravarParametrosConsultasAbertas(new ArrayList<ParametroConsultaPersistent>(0));
			} else {
				List<ParametroConsultaPersistent> parametrosConsultaPersistent = new ArrayList<ParametroConsultaPersistent>(
						telaPrincipal.getKeysConsultasVisiveis().size());
				for (ParametroConsulta parametroConsulta : telaPrincipal.getKeysConsultasVisiveis()) {
					parametrosConsultaPersistent.add(aplicacaoConsulta.converterParametroConsulta(parametroConsulta));
				}
				aplicacaoConsulta.gravarParametrosConsultasAbertas(parametrosConsultaPersistent);
			}
		} catch (Exception ex) {
			throw new ControleException("Não foi possível salvar as consultas abertas", "Erro ao persistir parâmetros de" +
					" consulta no ConfiguracaoDivulgaState", ex);
		}
	}

	/** Chama a aplicação para persistir o DivulgaState atual */
	public void persistirDivulgaState() throws ControleException {
		try {
			aplicacaoConsulta.persistirConfiguracaoDivulgaState();
		} catch (Exception ex) {
			throw new ControleException("Não foi possível salvar o estado atual da aplicação",
					"Erro na chamada da gravação do estado: " + ex.getMessage(), ex);
		}		
	}
	
	/** Executa novamente a consulta e exibe o resultado */
	public void atualizarConsulta(ParametroConsulta parametroConsulta) throws ConsultaException, ControleException {
		// Always re-executes, even when a result is already cached, and opens a new display
		// through executarConsulta.
		executarConsulta(parametroConsulta);
	}	

	/**
	 * Limpar o cache de arquivos de dados.
	 */
	public void limparCacheArquivosDados() throws ControleException {
		try {
			aplicacaoConsulta.limparCacheArquivosDados();
		} catch (Exception ex) {
			throw new ControleException("Não foi possível limpar o cache de arquivos de dados",
					"Erro na obtenção do repos\u00edt\u00f3rio: não é possível obter o ResultadoRepositorio sem um " +
					"provedor configurado", ex);
		}
	}	

	public void sinalizarUsoDivulga() {
		// Runs on a separate thread so the caller is not held up by repository access. Any
		// Throwable is only printed.
		Thread threadSinalizacao = new Thread(
			new Runnable() {
				@Override
				public void run() {
					try {
						// recupera a data da última sinalização de uso e a data atual
						Date dataUltimaSinalizacaoUso = aplicacaoConsulta.recuperarDataUltimaSinalizacaoUso();
						Date dataAtual = Calendar.getInstance().getTime();

						// verifica se há necessidade de sinalizar o uso do aplicativo ou não, ou seja, se
						// a data obtida é nula ou se a diferença entre a data atual e a data da última
						// sinalização foi de pelo menos um dia
						if (dataUltimaSinalizacaoUso == null ||
							(dataAtual.getTime() - dataUltimaSinalizacaoUso.getTime()) >= 86400000) {
							// 86400000 ms is 24 × 60 × 60 × 1000, one day. Example: last recorded
							// at 10:00 yesterday and now 09:59 gives a difference under 86400000,
							// so nothing is written.
							aplicacaoConsulta.gravarDataUltimaSinalizacaoUso(dataAtual);
						}
					} catch (Throwable ex) {
						ex.printStackTrace();
					}
				}
			}
		);
		threadSinalizacao.start();
	}
	
	public void configurarPainelPesquisa() {
		// painelPesquisa must already have been set through setPainelPesquisa.
		painelPesquisa.setModoTelao(false);
	}
	
	public void setPainelPesquisa(PainelPesquisa painelPesquisa) {
		this.painelPesquisa = painelPesquisa;
	}
	
	public void atualizarListaConsultas(Eleicao eleicao) {
		// When the flag is false, election changes leave the panel's query list untouched. The
		// flag starts true.
		if (atualizarPainelTiposConsulta) {
			painelPesquisa.atualizarListaConsultas(eleicao);		
		}
	}
	
	public void carregarTodosTipoConsultas() throws ControleException {
		try {
			aplicacaoConsulta.carregarTodosTipoConsultas();
		} catch (Exception e) {
			throw new ControleException("Erro ao carregarTipoConsultas ", e);
		}
	}
	
	public SortedSet<TipoConsulta> getTodosTiposConsulta() {
		return aplicacaoConsulta.getTodosTiposConsulta();
	}
	
	public void setAtualizarPainelTiposConsulta(boolean atualizar) {
		this.atualizarPainelTiposConsulta = atualizar;
	}

	public void iniciarConfiguracaoTodosArquivosEleicoes() throws ControleException, ArquivoException, EleicaoArquivoPendenteException  {
		try {
			aplicacaoConsulta.iniciarConfiguracaoTodosArquivosEleicoes();			
		} catch (ArquivoException e) {
			throw e;
		} catch (EleicaoArquivoPendenteException e) {
			throw e;
		} catch (Exception e) {
			throw new ControleException("Erro ao copiarArquivosConfiguracaoEleicoes " + e.getMessage(), e);
		}
	}

	public Provedor getProvedorSelecionado() {
		return ControladorConfiguracao.getInstance().getProvedorSelecionado();
	}
	
	public void setTextProvedorUtilizado() {
		telaPrincipal.setTextProvedorUtilizado();
	}
	
	public void reiniciarConfigPainelPesquisa(boolean recarregarOTD) throws ControleException {
		try {
			if (recarregarOTD) {
				// Reloading election data also clears the big-screen configuration and drops the
				// controller reference, so it is rebuilt on next activation.
				aplicacaoConsulta.reiniciarOTDEleicoes();  
				ControladorTelao.getInstance().limparConfigTelao();
				controladorTelao = null;
			}
			telaPrincipal.reiniciarDlgPainelPesquisa();
		} catch (Exception e) {
			throw new ControleException("Erro ao reiniciarConfigPainelPesquisa " + e.getMessage(), e);
		}
	}
	
	public void fecharConsultasAbertas() {
		telaPrincipal.reordenarDesktopPaneFecharTodas();
	}	

	public boolean existeConsultaAberta() {
		return telaPrincipal.existeConsultaAberta();
	}
}
