package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle;

import br.gov.brivotra.sepel.divulgacao.divulga.aplicacao.AplicacaoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.aplicacao.AplicacaoConsultaImpl;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.ControleException;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.EleicaoArquivoPendenteException;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.JDialogConfiguracao;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.PainelConfigProvedores;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.TelaPrincipal;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.security.digest.MessageDigestManager;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.CategoriaProvedor;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.Proxy;
import br.gov.brivotra.sepel.trataarq.exception.ArquivoException;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor.Provedor;

import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.swing.JFrame;

/**
 * Classe controladora das telas de Configuração.
 * 
 * @see ControladorConfiguracaoProvedor
 */
public class ControladorConfiguracao {

    /**
     * One shared instance, created on the first call to getInstance; all callers share the same
     * dialog and the same AplicacaoConsulta.
     */
    private static ControladorConfiguracao instance;
    private static String ASSINATURA_HASH_ZIPINHOS = "ASSINATURA_HASH_PLACEHOLDER";
    private JDialogConfiguracao jDialogConfiguracao;
    private TelaPrincipal telaPrincipal;
    private AplicacaoConsulta aplicacaoConsulta;

    public static ControladorConfiguracao getInstance() {
	if (instance == null) {
	    instance = new ControladorConfiguracao();
	}
	return instance;
    }

    private ControladorConfiguracao() {
	// All persistence and lookups go through this AplicacaoConsulta instance, which is bound once
	// when the controller is built.
	aplicacaoConsulta = AplicacaoConsultaImpl.getInstance();
    }

    public TelaPrincipal getTelaPrincipal() {
	return telaPrincipal;
    }

    public void setTelaPrincipal(TelaPrincipal telaPrincipal) {
	this.telaPrincipal = telaPrincipal;
    }

    /**
     * Inicia o <i>dialog</i> de configuração (modal).
     * 
     * @param telaPrincipal
     *            Deve ser passado o componente associativo neste caso a tela
     *            principal.
     */
    public void iniciarDialogConfiguracao(final JFrame telaPrincipal) {
	// Each call builds a new modal dialog and replaces the previous reference; iniciarConfiguracao
	// works on whichever dialog was created last.
	jDialogConfiguracao = new JDialogConfiguracao(telaPrincipal, true, this);
	// Passing null centers the dialog on the screen rather than on the frame.
	jDialogConfiguracao.setLocationRelativeTo(null);
    }

    /**
     * Inicia a configuração da interface. Este método que faz a chamada para
     * carregar a interface dos atributos setados no estado.
     */
    public void iniciarConfiguracao() throws ControleException {
	// Requires iniciarDialogConfiguracao to have run first, since the dialog field is null until
	// then. A failure in any of the six lookups is reported as a single ControleException.
	try {
	    jDialogConfiguracao.iniciarInterfaceConfiguracao(aplicacaoConsulta.buscarProvedoresConfigurados(CategoriaProvedor.LOCAL, null), aplicacaoConsulta.recuperarPermissaoTSE(), aplicacaoConsulta.recuperarUsoProxy(), aplicacaoConsulta.recuperarProxyConfigurado(), aplicacaoConsulta.recuperarHasProvedoresTRE(),
		    aplicacaoConsulta.recuperarUFProvedoresTRE());
	} catch (Exception ex) {
	    throw new ControleException("Erro ao iniciar configuração da aplicação", "Erro ao buscar dados já configurados: " + ex.getMessage(), ex);
	}
    }

    /**
     * Realiza a confirmação via interface no momento que o usuário clica em
     * <i>OK</i>. Nesta situação, ele pede a alteração das configurações via
     * interface e efetiva elas através da camada subjacente.
     * 
     * @param permissaoTSE
     * @param usaProxy
     * @param proxy
     * @throws ControleException
     */
    public void aplicarConfiguracoes(boolean permissaoTSE, boolean usaProxy, Proxy proxy) throws ControleException {
	// State is written first; if writing fails, ControladorConsulta is never asked to apply the
	// change.
	gravarDivulgaState(permissaoTSE, usaProxy, proxy);
	ControladorConsulta.getInstance().aplicarConfiguracoes();
    }

    /**
     * Este método irá chamar a camada indicada para gravar o estado em
     * persistência.
     * 
     * @param permissaoTSE
     * @param usaProxy
     * @param proxy
     * @throws ControleException
     */
    private void gravarDivulgaState(boolean permissaoTSE, boolean usaProxy, Proxy proxy) throws ControleException {
	// Writes run in this order and are not undone, so a failure on the proxy write leaves the new
	// permission and proxy usage already stored.
	try {
	    aplicacaoConsulta.gravarPermissaoTSE(permissaoTSE);
	    aplicacaoConsulta.gravarUsoProxy(usaProxy);
	    // A null proxy keeps the proxy stored earlier, so turning the proxy off does not erase its
	    // settings.
	    if (proxy != null) {
		aplicacaoConsulta.gravarProxyConfigurado(proxy);
	    }
	} catch (Exception ex) {
	    throw new ControleException("Não foi possível alterar as configuraçoes da aplicação", "Erro na chamada do repositório de estado: " + ex.getMessage(), ex);
	}
    }

    /**
     * Grava a lista de provedores selecionados.
     * 
     * @param provedores
     */
    public void gravarProvedoresLocais(List<Provedor> provedores) throws ControleException {
	try {
	    aplicacaoConsulta.gravarProvedoresLocais(provedores);
	} catch (Exception ex) {
	    throw new ControleException("Erro ao gravar provedores", "Erro na persistência dos provedores", ex);
	}
    }

    /**
     * Grava a lista de provedores locais.
     */
    public void gravarProvedoresLocais() throws ControleException {
	try {
	    aplicacaoConsulta.gravarProvedoresLocais();
	} catch (Exception ex) {
	    throw new ControleException("Erro ao gravar provedores", "Erro na persistência dos provedores", ex);
	}
    }

    /**
     * Simplesmente é uma chamada a uma classe da camada inferior de infra-estrutura
     * para efetivar a validação da chave.
     * 
     * @param usuario
     * @param chave
     * @return True se a chave é válida
     * @throws ControleException
     */
    public boolean validarChave(final String usuario, final String chave) throws ControleException {
	try {
	    // Only NoSuchAlgorithmException is wrapped; a runtime exception from MessageDigestManager
	    // reaches the caller unchanged.
	    return MessageDigestManager.isValidaChaveCompostaHexa(usuario, ASSINATURA_HASH_ZIPINHOS, chave, MessageDigestManager.ALGORITMO_MD5);
	} catch (NoSuchAlgorithmException ex) {
	    throw new ControleException("Não foi possível validar a chave", "Erro na chamada do algoritmo de validação", ex);
	}
    }

    public void limparCacheArquivosDados() throws ControleException {
	ControladorConsulta.getInstance().limparCacheArquivosDados();
    }

    public void iniciarConfiguracaoProvedores() throws ControleException, EleicaoArquivoPendenteException {
	// identifica o modo de execução (args ou padrão)
	ControladorConfiguracaoProvedor.getInstance().identificarModoExecucao();
	// identificarModoExecucao must run first because it sets the flag read here. Args configure
	// the provider only when no provider selection is saved; once one is saved, the normal
	// configuration screen is used even if args are present.
	if (ControladorConfiguracaoProvedor.getInstance().hasArgsConfigProvedor() && !hasConfigProvedorSalva()) {
	    configurarProvedoresUsandoArgs();

	    // The main window must already be set through setTelaPrincipal, or this call fails.
	    if (!ControladorConfiguracaoProvedor.getInstance().isHabilitaProvedor()) {
		getTelaPrincipal().desabilitaBotaoConfigurar();
	    }
	} else {
	    configurarProvedores();
	}
    }

    private boolean hasConfigProvedorSalva() throws ControleException {
	// A lookup error is raised as ControleException, not treated as "no saved configuration".
	Provedor provedor = recuperarProvedorSelecionadoPorNome();
	if (provedor == null) {
	    return false;
	} else {
	    return true;
	}
    }

    /**
     * Inicia os provedores usando os argumentos recebidos.
     * 
     * @throws ControleException
     */
    private void configurarProvedoresUsandoArgs() throws ControleException, EleicaoArquivoPendenteException {
	PainelConfigProvedores.getInstance().iniciarProvedoresUsandoArgs();
    }

    /**
     * Exibe a tela de configuração de provedores.
     * 
     * @throws ControleException
     */
    public void configurarProvedores() throws ControleException {
	PainelConfigProvedores.getInstance().iniciarConfiguracaoProvedores();
    }

    /**
     * Retorna a lista de provedores cadastrados.
     * 
     * @throws ControleException
     */
    public List<Provedor> getListaProvedores() throws ControleException {
	try {
	    return aplicacaoConsulta.getListaProvedores();
	} catch (Exception e) {
	    throw new ControleException("Erro ao buscar provedores configurados " + e.getMessage(), e);
	}
    }

    /**
     * Retorna a instância do provedor selecionado.
     * 
     * @return provedor
     */
    public Provedor getProvedorSelecionado() {
	return aplicacaoConsulta.getProvedor();
    }

    /**
     * Define o provedor selecionado.
     * 
     * @param provedor
     */
    public void setProvedorSelecionado(Provedor provedor) throws ControleException {
	try {
	    aplicacaoConsulta.setProvedor(provedor);
	} catch (Exception e) {
	    throw new ControleException("Erro ao definir novo provedor selecionado " + e.getMessage(), e);
	}
    }

    /**
     * Exclui o provedor informado.
     * 
     * @throws ControleException
     */
    public void removerProvedor(Provedor provedor) throws ControleException {
	try {
	    aplicacaoConsulta.removerProvedor(provedor);
	} catch (Exception e) {
	    throw new ControleException("Erro ao remover provedor " + e.getMessage(), e);
	}
    }

    /**
     * Adiciona ou atualiza o provedor informado.
     * 
     * @throws ControleException
     */
    public void adicionarProvedor(Provedor provedor) throws ControleException {
	try {
	    aplicacaoConsulta.adicionarProvedor(provedor);

	} catch (Exception e) {
	    throw new ControleException("Erro ao adicionar ou atualizar provedor " + e.getMessage(), e);
	}
    }

    /**
     * Altera o provedor e reinicia a configuração dos arquivos das eleições.
     * 
     * @param provedor
     * @throws ControleException
     * @throws ArquivoException
     * @throws EleicaoArquivoPendenteException
     */
    public void alterarProvedor(Provedor provedor) throws ControleException, ArquivoException, EleicaoArquivoPendenteException {
	try {

	    // A null provider is silently ignored.
	    if (provedor != null) {

		ControladorConsulta.getInstance().alterarProvedor(provedor);
		// The election files are reconfigured only after the provider change succeeds.
		ControladorConsulta.getInstance().iniciarConfiguracaoTodosArquivosEleicoes();
	    }

	} catch (ArquivoException e) {
	    // These two are rethrown unchanged so callers can handle them apart; every other exception
	    // becomes ControleException.
	    throw e;
	} catch (EleicaoArquivoPendenteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new ControleException("Erro ao adicionar ou atualizar provedor " + e.getMessage(), e);
	}
    }

    public Provedor recuperarProvedorSelecionadoPorNome() throws ControleException {
	try {
	    return aplicacaoConsulta.recuperarProvedorSelecionadoPorNome();
	} catch (Exception e) {
	    e.printStackTrace();
	    throw new ControleException("Erro ao recuperarProvedorSelecionadoPorNome " + e.getMessage(), e);
	}
    }

    public void copiarArquivosConfiguracaoEstadoInicial() throws ControleException {
	try {
	    aplicacaoConsulta.copiarArquivosConfiguracaoEstadoInicial();
	} catch (Exception e) {
	    e.printStackTrace();
	    throw new ControleException("Erro ao copiarArquivosConfiguracaoEstadoInicial " + e.getMessage(), e);
	}
    }

}
