package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle;

import br.gov.brivotra.sepel.divulgacao.divulga.aplicacao.AplicacaoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.aplicacao.AplicacaoConsultaImpl;
import br.gov.brivotra.sepel.divulgacao.divulga.aplicacao.exception.AplicacaoException;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.ControleException;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.PainelConfigTelao;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.PainelPesquisa;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.AbstractPainelConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.PainelEsperaConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.telas.AbstractTelaConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ParametroConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.ConsultaTelao;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.ParametroConsultaPersistent;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;
import br.gov.brivotra.sepel.trataarq.Pasta;
import br.gov.brivotra.sepel.trataarq.PastaLocal;
import br.gov.brivotra.sepel.trataarq.exception.ArquivoException;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoEleicao;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Classe que conterá os algoritmos utilizados para execução do modo telão do Divulga.
 * 
 */
public class ControladorTelao {

	/**
	 * Created on the first call to getInstance, which every caller uses, so all of them share this
	 * one instance and its state.
	 */
	private static ControladorTelao instance;
	/**
	 * The default screen device is the one put into exclusive full-screen mode by
	 * carregaTelaEspera.
	 */
	private GraphicsDevice localGD = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
	private PainelConfigTelao painelConfigTelao;
	private PainelPesquisa painelPesquisa;
	private JFrame jFrameFullscreenTelao;
	private JPanel painelEsperaConsulta;
	private JDialog jDialogPainelConfigTelao;
	private JDialog jDialogPainelPesquisa;
	private boolean fullscreenAtivado = false;
	private ControladorConsulta controladorConsulta;
	private JProgressBar progressBar;
	private RunnableModoTelao runnableModoTelao;
	private Map<String, Pasta> pastasRemotas = new HashMap<String, Pasta>();
	private JFrame telaPrincipal;
	private AplicacaoConsulta aplicacaoConsulta = AplicacaoConsultaImpl.getInstance();
	private Thread threadModoTelao;

	/**
	 * Retorna uma instância única {@link ControladorTelao}.
	 * @return Instância única.
	 */
	public static ControladorTelao getInstance() {
		if (instance == null) {
			instance = new ControladorTelao();
		}
		return instance;
	}

	/**
	 * Construtor privado. Esta classe não pode ser instanciada a partir de outra.
	 */
	private ControladorTelao() {
	}

	/**
	 * Método que inicializa o controlador do telão.
	 */
	public void iniciarControladorTelao() {
		// The order matters. The config panel must exist before the dialog that holds it is built,
		// and runnableModoTelao must exist before executaModoTelaoMultiThread is called.
		// setTelaPrincipal must be called before this method, or the config dialog is created with
		// no owner.
		controladorConsulta = ControladorConsulta.getInstance();
		iniciarFrameFullsreenTelao();
		iniciarProgressBar();
		painelEsperaConsulta = new PainelEsperaConsulta();
		runnableModoTelao = new RunnableModoTelao(this);
		painelConfigTelao = new PainelConfigTelao(this);
		iniciarDialogPainelConfigTelao();
	}

	/**
	 * Inicializa o diálogo para configuracao do telão.
	 */
	private void iniciarDialogPainelConfigTelao() {
		// The dialog is modal, so setVisible(true) blocks its caller until the dialog is hidden.
		jDialogPainelConfigTelao = new JDialog(telaPrincipal, true);
		jDialogPainelConfigTelao.add(painelConfigTelao);
		jDialogPainelConfigTelao.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		jDialogPainelConfigTelao.setPreferredSize(new Dimension(737, 552));
		jDialogPainelConfigTelao.pack();
		jDialogPainelConfigTelao.setLocationRelativeTo(null);
		jDialogPainelConfigTelao.setTitle("Modo Telão");
	}

	/**
	 * Inicializa a progress bar que será utilizada no modo telão.
	 */
	private void iniciarProgressBar() {
		progressBar = new JProgressBar();
		// Only the height of 15 pixels matters. In BorderLayout.SOUTH the width always follows the
		// frame.
		progressBar.setPreferredSize(new Dimension(Integer.MAX_VALUE, 15));
	}

	/**
	 * Inicializa o frame utilizado para exibir os painéis de consulta em tela cheia.
	 */
	private void iniciarFrameFullsreenTelao() {
		jFrameFullscreenTelao = new JFrame();
		jFrameFullscreenTelao.setLayout(new BorderLayout());
		// Must run before the frame is first displayed; Frame.setUndecorated throws
		// IllegalComponentStateException on a displayable frame.
		jFrameFullscreenTelao.setUndecorated(true);
		jFrameFullscreenTelao.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		jFrameFullscreenTelao.setFocusable(true);
		jFrameFullscreenTelao.setResizable(false);
		jFrameFullscreenTelao.setIgnoreRepaint(true);

		// Any key hides the frame and clears the full-screen flag. The telão loops check
		// isVisible() to stop, and the next waiting screen enters full screen again.
		jFrameFullscreenTelao.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent evt) {
				jFrameFullscreenTelao.setVisible(false);
				fullscreenAtivado = false;
			}
		});
	}

	/**
	 * Inicia a tela de configuração referente ao telão.
	 * @param consultasVisiveis Todas as consultas com as visibilidades respectivas definidas.
	 * @throws ControleException Erro na inicialização.
	 */
	public void iniciarConfigTelao(List<OTDResultadoConsulta> consultasVisiveis) throws ControleException {
		try {
			ConsultaTelao consultaTelao;
			List<ConsultaTelao> consultasTelaoDisponiveis = null;
			// With a null list, null is passed on to the panel instead of an empty list.
			if (consultasVisiveis != null) {
				consultasTelaoDisponiveis = new LinkedList<ConsultaTelao>();
				for (OTDResultadoConsulta consulta : consultasVisiveis) {
					consultaTelao = new ConsultaTelao();
					consultaTelao.setRespostaConsulta(consulta);
					consultaTelao.setParametroConsultaPersistent(aplicacaoConsulta.converterParametroConsulta(consulta
							.getParametroConsulta()));
					// These are the defaults. Zero pages means no page limit (see
					// executaCicloModoTelao), and each page is shown for 5 seconds.
					consultaTelao.setPaginas(0);
					consultaTelao.setTempoPagina(5);
					consultasTelaoDisponiveis.add(consultaTelao);
				}
			}

			painelConfigTelao.iniciaPainelConfigTelao(consultasTelaoDisponiveis);
			// Blocks until the modal dialog is hidden, for example by executarModoTelaoAction.
			jDialogPainelConfigTelao.setVisible(true);
		} catch (Exception e) {
			throw new ControleException("Não não foi possível iniciar a configuração do telão ",
					e.getMessage(), e);
		}
	}

	/**
	 * Método utilizado para carregar a configuraçao do telão do repositório local.
	 * @return Consultas que deverão ser utilizadas no modo telão.
	 * @throws ControleException Erro handdler
	 */
	public List<ConsultaTelao> buscarConsultasConfigLocal() throws ControleException {
		try {
			return aplicacaoConsulta.buscarConfiguracaoConsultasTelao();
		} catch (Exception e) {
			throw new ControleException("Erro ao iniciar configuração de telão",
					"Erro ao buscar consultas configuradas para modo telão: " + e.getMessage(), e);
		}
	}

	/**
	 * Registra a pasta que contém um arquivo de configuração do telão,
	 * carrega consultas presentes no arquivo e devole-as para ser apresentada em tela.
	 * @param urlArquivoRemotoConfigTelao url para obter o arquivo de configuração do telão.
	 * @return Consultas contidas no arquivo de configuração.
	 * @throws ControleException Erro handler
	 */
	public List<ConsultaTelao> adicionarPastaRemotaConfigTelao(String urlArquivoRemotoConfigTelao)
			throws ControleException {

		// Only files whose names end with the config file name and extension are accepted.
		if (!urlArquivoRemotoConfigTelao.endsWith(DivulgaConstants.NOME_ARQUIVO_CONFIG_TELAO
				+ DivulgaConstants.EXTENSAO_ARQUIVOS_CONFIG)) {
			throw new ControleException(
					"O arquivo selecionado não corresponde a um arquivo de configuração de telão",
					null, null);
		}

		PastaLocal pastaLocal = new PastaLocal();
		// The folder is everything before the last File.separatorChar; for "a/b/c" with '/' the
		// key is "a/b". If there is no separator, substring(0, -1) throws
		// StringIndexOutOfBoundsException.
		String caminhoPasta = urlArquivoRemotoConfigTelao.substring(0,
				urlArquivoRemotoConfigTelao.lastIndexOf(File.separatorChar));

		try {
			pastaLocal.setCaminhoPasta(caminhoPasta);
		} catch (ArquivoException e) {
			throw new ControleException("Erro na configuração de telão",
					"Erro ao carregar a pasta de arquivo de configuração remoto", e);
		}
		// Keyed by folder path, so registering the same folder again replaces the earlier Pasta.
		// The read and write methods below derive the same key from the file URL.
		pastasRemotas.put(caminhoPasta, pastaLocal);
		return buscarConsultasConfiguracaoRemota(urlArquivoRemotoConfigTelao);
	}

	/**
	 * Método utilizado para carregar a configuraçao do telão de uma rede compartilhada.
	 * Primeiramente é necessário executar o método
	 * {@link ControladorTelao#adicionarPastaRemotaConfigTelao(String)}.
	 * @param urlArquivoRemotoConfigTelao url para obter o arquivo de configuração do telão.
	 * @return Consultas que deverão ser utilizadas no modo telão.
	 * @throws ControleException Erro handdler
	 */
	public List<ConsultaTelao> buscarConsultasConfiguracaoRemota(String urlArquivoRemotoConfigTelao)
			throws ControleException {
		// The folder must have been registered through adicionarPastaRemotaConfigTelao. Otherwise
		// the lookup yields null and null is passed to the application layer.
		Pasta pastaConfigRemota = pastasRemotas.get(urlArquivoRemotoConfigTelao.substring(0,
				urlArquivoRemotoConfigTelao.lastIndexOf(File.separatorChar)));
		try {
			List<ConsultaTelao> consultasTelaoArquivoLocal = aplicacaoConsulta
					.buscarConfiguracaoConsultasTelaoPastaRemota(pastaConfigRemota);
			return consultasTelaoArquivoLocal;
		} catch (Exception e) {
			throw new ControleException("Erro ao iniciar configuração de telão",
					"Erro ao buscar consultas configuradas para modo telão: " + e.getMessage(), e);
		}
	}

	/**
	 * Método que grava a configuração do telão para um arquivo em uma rede compartilhada.
	 * @param consultasConfigRemota Consultas marcadas para serem exibidas em telão.
	 * @param urlArquivoRemotoConfigTelao Diretório remoto onde se encontra o arquivo.
	 * @throws ControleException Erro handler.
	 */
	public void gravarConfiguracaoTelaoRemoto(List<ConsultaTelao> consultasConfigRemota,
			String urlArquivoRemotoConfigTelao) throws ControleException {
		// Same lookup and precondition as in buscarConsultasConfiguracaoRemota.
		Pasta pastaConfigRemota = pastasRemotas.get(urlArquivoRemotoConfigTelao.substring(0,
				urlArquivoRemotoConfigTelao.lastIndexOf(File.separatorChar)));
		try {
			aplicacaoConsulta.gravarConfiguracaoTelaoRepositorioPastaRemota(consultasConfigRemota,
					pastaConfigRemota);
		} catch (Exception e) {
			throw new ControleException("Erro ao gravar arquivo de configuração",
					"Erro na gravação de arquivo em pasta remota", e);
		}
	}

	/**
	 * Limpa as consultas persistidas em um arquivo de configurações para a exibição em modo telão.
	 * @throws ControleException erro
	 */
	public void limparConfigTelao() throws ControleException {
		try {
			aplicacaoConsulta.limparConfiguracaoTelaoRepositorio();
		} catch (Exception e) {
			throw new ControleException("Erro ao limparConfigTelao",
					"Erro ao tentar limpar a configuracao do telao", e);
		}
	}

	/**
	 * Exibe o {@link PainelPesquisa}
	 */
	public void exibirPainelPesquisa() {
		// setPainelPesquisa and setDialogPainelPesquisa must have been called before this method.
		painelPesquisa.setModoTelao(true);

		jDialogPainelPesquisa.setModal(true);
		jDialogPainelPesquisa.setVisible(true);
	}

	/**
	 * Método que executa o modo telão enquanto o frame em tela cheia estiver visível.
	 * @throws ControleException Erro.
	 */
	public synchronized void executaModoTelao() throws ControleException {
		// Synchronized, so at most one thread runs the telão loop on this instance at a time.
		System.out.println(Thread.currentThread().getName() + " COMEÇOU");
		jFrameFullscreenTelao.setExtendedState(JFrame.MAXIMIZED_BOTH);
		List<ConsultaTelao> consultasTelao = null;
		// The body always runs once, even though the frame is still hidden, because
		// carregaTelaEspera is what makes it visible. After that, the loop repeats only while the
		// frame stays visible.
		for (boolean inicio = true; inicio || jFrameFullscreenTelao.isVisible(); inicio = false) {
			try {
				consultasTelao = buscarConsultasConfigLocal();
				// With no saved config, the waiting screen is shown and the config is read again
				// after its 2-second pause, until a key hides the frame.
				if (consultasTelao == null || consultasTelao.isEmpty()) {
					carregaTelaEspera();
					continue;
				}
				executaCicloModoTelao(consultasTelao);
			} catch (ControleException e) {
				// The frame is hidden before any error propagates, so a failed run does not leave
				// the full-screen window covering the desktop.
				jFrameFullscreenTelao.setVisible(false);
				throw e;
			} catch (Throwable t) {
				jFrameFullscreenTelao.setVisible(false);
				throw new ControleException("Erro na execução do modo telão", t.getMessage(), t);
			}
		}
		System.out.println(Thread.currentThread().getName() + " FINALIZOU");
	}

	/**
	 * Ciclo referente ao modo telão iterando entre as consultas.
	 * <p>
	 * <ul>
	 * <li>Carrega informações baseadas no modelo das consultas configuradas.</li>
	 * <li>Gera painel de acordo com a eleição e tipo de consulta.</li>
	 * <li>Popula painel.</li>
	 * <li>Chama método pós-renderização de painel.</li>
	 * <li>Itera até o fim configurado.</li>
	 * <li>Carrega próxima página</li>
	 * <li>Itera nova página até o fim configurado.</li>
	 * <li>Proxima consulta e início de ciclo novamente.</li>
	 * </ul>
	 * </p>
	 * 
	 * @param consultasTelao Consultas cadastradas para execução no modo telão.
	 * @throws ControleException Exceção que poderá ser lançada.
	 * @throws AplicacaoException Exceção que poderá ser lançada.
	 */
	public void executaCicloModoTelao(List<ConsultaTelao> consultasTelao) throws ControleException,
			AplicacaoException {
		for (ConsultaTelao consultaTelao : consultasTelao) {
			// Each consulta first shows the waiting screen, which adds at least 2 seconds per
			// consulta.
			carregaTelaEspera();

			ParametroConsulta parametroConsulta = AplicacaoConsultaImpl.getInstance()
					.converterParametroConsultaPersistent(
							consultaTelao.getParametroConsultaPersistent());
			OTDResultadoConsulta resultadoConsulta = controladorConsulta
					.getOTDRespostaConsultaTelao(parametroConsulta);

			AbstractTelaConsulta tela = ControladorUI.getInstance().getTelaConsultaTelao(
					resultadoConsulta);
			final AbstractPainelConsulta pnl = tela.getPanel();

			try {
				// invokeAndWait makes the content swap finish on the EDT before the progress bar
				// is set up and aposRenderizar runs. This method must not be called on the EDT,
				// where invokeAndWait throws an Error.
				SwingUtilities.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						jFrameFullscreenTelao.getContentPane().removeAll();
						jFrameFullscreenTelao.getContentPane().add(pnl, BorderLayout.CENTER);
						jFrameFullscreenTelao.getContentPane().add(progressBar, BorderLayout.SOUTH);
					}
				});
			} catch (InterruptedException e) {
				throw new ControleException("Erro na execução do modo telão", e);
			} catch (InvocationTargetException e) {
				throw new ControleException("Erro na execução do modo telão", e);
			}

			progressBar.setMinimum(0);
			// The bar counts down one step per second of page time. With tempoPagina 5 it goes 5,
			// 4, 3, 2, 1, 0, then the page changes.
			progressBar.setMaximum(consultaTelao.getTempoPagina());

			// O método 'invokeLater' assegura que a tarefa passada para ele será executada dentro da
			// Event Dispatch Thread na próxima vez que possível.
			if (!jFrameFullscreenTelao.isVisible()) {
				// Abortando execução caso tenha sido fechado
				return;
			}

			// Only queued, not awaited, so aposRenderizar below may run before this validate.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					System.out.println(Thread.currentThread().getName() + " 001");
					if (!jFrameFullscreenTelao.isVisible()) {
						// Abortando execução caso tenha sido fechado
						return;
					}
					jFrameFullscreenTelao.getContentPane().validate();
				}
			});

			pnl.aposRenderizar();
			progressBar.setValue(progressBar.getMaximum());

			// Zero pages means no limit: pages advance until proximaPagina returns false.
			int numPaginas = consultaTelao.getPaginas() == 0 ? Integer.MAX_VALUE : consultaTelao
					.getPaginas();
			int paginaAtual = 1;
			int tempoEspera = 0;
			while (paginaAtual <= numPaginas) {

				if (!jFrameFullscreenTelao.isVisible()) {
					// Abortando execução caso tenha sido fechado
					return;
				}

				// Each tick sleeps 1000 ms plus 100 ms. A 5-second page therefore stays up about
				// 5.5 seconds.
				if (tempoEspera < consultaTelao.getTempoPagina()) {
					try {
						Thread.sleep(1000);
						progressBar.setValue(progressBar.getValue() - 1);
						Thread.sleep(100);
					} catch (InterruptedException ex) {
						// Interrupção ignorada; a contagem do tempo prossegue
					}
					tempoEspera++;
				} else {
					tempoEspera = 0;
					// The page-count test comes first, so proximaPagina is not called after the
					// last configured page.
					if (paginaAtual == numPaginas || !tela.proximaPagina()) {
						// Não existem mais páginas ou não existe como ir para a próxima
						// página. Passar imediatamente para a próxima consulta.
						break;
					}
					SwingUtilities.invokeLater(new Runnable() {

						@Override
						public void run() {
							if (!jFrameFullscreenTelao.isVisible()) {
								// Abortando execução caso tenha sido fechado
								return;
							}
							jFrameFullscreenTelao.getContentPane().repaint();
						}
					});
					// Não é necessário executar método aposRenderizar pois já foi feito na primeira
					// renderização.
					progressBar.setValue(progressBar.getMaximum());
					// The next page starts a new countdown from tempoEspera 0 with a full bar.
					paginaAtual++;
				}
			}

			if (!jFrameFullscreenTelao.isVisible()) {
				// Abortando execução caso tenha sido fechado
				return;
			}
			// Não existem mais consultas, reinicia-se o loop.
			// Ou usuário fecha a tela, fazendo o loop também finalizar.
		}
	}

	/**
	 * Metodo que carrega em tela cheia a "tela de espera" enquanto as outras informações não são
	 * carregadas.
	 * <p>
	 * 
	 * @throws ControleException Exceção ocasionada na tela de tratamento.
	 */
	private void carregaTelaEspera() throws ControleException {

		// The frame is made the full-screen window only once per activation. The key listener
		// resets the flag when the user leaves.
		if (!fullscreenAtivado) {
			localGD.setFullScreenWindow(jFrameFullscreenTelao);
			fullscreenAtivado = true;
		}

		// Refresco de tela para os dados serem atualizados
		if (!jFrameFullscreenTelao.isVisible()) {
			jFrameFullscreenTelao.setVisible(true);
		}

		// The swap is queued on the EDT, and the 2-second sleep below gives it time to show before
		// the next consulta is loaded.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				jFrameFullscreenTelao.getContentPane().removeAll();
				jFrameFullscreenTelao.getContentPane().add(painelEsperaConsulta);
				jFrameFullscreenTelao.getContentPane().validate();
				jFrameFullscreenTelao.repaint();
			}
		});

		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			// Unlike interrupts during page timing, an interrupt here aborts the telão with an
			// error.
			throw new ControleException("Erro na exibição de tela de espera", e);
		}
	}

	/**
	 * Método para executar o modo telão em multi thread (utilizando "Thread").
	 */
	public void executaModoTelaoMultiThread() {
		// Allows at most one live telão thread. A second request only shows a warning.
		if (!existeTelaoRodando()) {
			threadModoTelao = new Thread(runnableModoTelao);
			// The timestamp makes each thread name unique. The name appears in the start and
			// finish messages of executaModoTelao.
			threadModoTelao.setName("Telao-" + System.currentTimeMillis());
			threadModoTelao.setPriority(Thread.MAX_PRIORITY);
			threadModoTelao.start();
		} else {
			ControladorNotificacao
					.reportarAviso("Já existe um Telão em execução. Feche-o para executar um novo Telão. Se o erro persistir, favor entrar em contato com o administrador do sistema.");
		}
	}

	/**
	 * Verifica se o modo telão está em execução.
	 * 
	 * @return Verdadeiro se já existe uma {@link Thread} do modo telão rodando no Divulga.
	 */
	public boolean existeTelaoRodando() {
		if (threadModoTelao != null && threadModoTelao.isAlive()) {
			return true;
		}
		return false;
	}

	/**
	 * Método referente à ação da ação para executar o modo telão.
	 * 
	 * @param consultasSelecionadas Consultas selecionadas pelo usuario para fazerem parte de
	 *            execução do modo Telão
	 * @throws ControleException Exceção genérica do sistema
	 */
	public void executarModoTelaoAction(List<ConsultaTelao> consultasSelecionadas)
			throws ControleException {
		try {
			// The selection is saved first because the telão thread reads its consultas from this
			// local config. If saving fails, no thread starts and the dialog stays open.
			aplicacaoConsulta.gravarConfiguracaoTelaoRepositorio(consultasSelecionadas);
		} catch (Exception e) {
			throw new ControleException("Erro ao iniciar modo telão",
					"Erro na gravação do arquivo de configuração de telão", e);
		}
		executaModoTelaoMultiThread();
		// Hiding the modal dialog lets the blocked setVisible(true) in iniciarConfigTelao return.
		jDialogPainelConfigTelao.setVisible(false);
	}

	/**
	 * Método utilizado para incluir uma nova consulta na lista de consultas disponíveis para
	 * execução em modo telão.
	 * 
	 * @param parametroConsulta Parâmetros referentes a consulta.
	 * @throws ControleException Exceçã genérica utilizada para melhor tratamento.
	 */
	public void incluirConsultaDisponivel(ParametroConsulta parametroConsulta)
			throws ControleException {
		try {
			OTDResultadoConsulta respostaConsulta = controladorConsulta
					.getOTDRespostaConsultaTelao(parametroConsulta);

			ConsultaTelao consultaTelao = new ConsultaTelao();
			consultaTelao.setRespostaConsulta(respostaConsulta);
			consultaTelao.setParametroConsultaPersistent(aplicacaoConsulta
					.converterParametroConsulta(parametroConsulta));
			// Same defaults as in iniciarConfigTelao: no page limit and 5 seconds per page.
			consultaTelao.setPaginas(0);
			consultaTelao.setTempoPagina(5);
			painelConfigTelao.addConsultaDisponivel(consultaTelao);
		} catch (Exception e) {
			throw new ControleException(e);
		}
	}

	/**
	 * Método utilizado para obter a resposta de uma consulta a partir dos parâmetros persistidos.
	 * 
	 * {@link OTDResultadoConsulta}
	 * 
	 * @param parametroConsultaPersistent Parâmetros referentes a consulta.
	 * @return Resposta de uma consulta realizada.
	 * @throws ControleException Exceçã genérica utilizada para melhor tratamento.
	 * @throws PersistenciaException Exceção relacionada á camada de persistencia quando utiliza-se
	 *             o método {@link ControladorConsulta#getOTDRespostaConsultaTelao}
	 */
	public OTDResultadoConsulta getOTDResultadoConsulta(
			ParametroConsultaPersistent parametroConsultaPersistent) throws ControleException,
			PersistenciaException {
		try {
			// Always converts with TipoEleicao.GERAL_ORDINARIA, whatever election the persisted
			// parameters came from.
			ParametroConsulta parametroConsulta = aplicacaoConsulta
					.converterParametroConsultaPersistent(TipoEleicao.GERAL_ORDINARIA,
							parametroConsultaPersistent);
			OTDResultadoConsulta respostaConsulta = controladorConsulta
					.getOTDRespostaConsultaTelao(parametroConsulta);
			return respostaConsulta;
		} catch (Exception e) {
			throw new ControleException(e);
		}
	}

	/** GETTERS e SETTERS abaixo: */

	/**
	 * Retorna o painel de pesquisa utilizado pelo sistema Divulga.
	 * 
	 * @return {@link PainelPesquisa}
	 */
	public PainelPesquisa getPainelPesquisa() {
		return painelPesquisa;
	}

	public void setPainelPesquisa(PainelPesquisa painelPesquisa) {
		this.painelPesquisa = painelPesquisa;
	}

	/**
	 * Retorna o dialog relacionado com o uso de {@link PainelPesquisa}.
	 * 
	 * @return Dialog do {@link PainelPesquisa}.
	 */
	public JDialog getDialogPainelPesquisa() {
		return jDialogPainelPesquisa;
	}

	public void setDialogPainelPesquisa(JDialog dialogPainelPesquisa) {
		this.jDialogPainelPesquisa = dialogPainelPesquisa;
	}

	/**
	 * Retorna a tela principal do Divulga.
	 * 
	 * @return Tela principal.
	 */
	public JFrame getTelaPrincipal() {
		return telaPrincipal;
	}

	public void setTelaPrincipal(JFrame telaPrincipal) {
		this.telaPrincipal = telaPrincipal;
	}

	/**
	 * Runnable utilizado para executar a Thread do modo telão.
	 *
	 */
	public static class RunnableModoTelao implements Runnable {

		private ControladorTelao controladorTelao;

		/**
		 * Construtor da Thread do modo telão.
		 * @param controladorTelao Deve ser passado o controladorTelao, pois o método em execução não é
		 *            estático.
		 */
		public RunnableModoTelao(ControladorTelao controladorTelao) {
			this.controladorTelao = controladorTelao;
		}

		@Override
		public void run() {
			try {
				// Errors are reported to the user and the thread ends, so existeTelaoRodando
				// returns false again and a new telão can be started.
				controladorTelao.executaModoTelao();
			} catch (ControleException e) {
				ControladorNotificacao.reportarErro(e);
			}
		}
	}
}
