package br.gov.brivotra.sepel.divulgacao.divulga.persistencia;

import br.gov.brivotra.sepel.divulgacao.divulga.infra.security.jce.JCEManager;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.ParametroConsultaPersistent;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.Proxy;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;
import br.gov.brivotra.sepel.trataarq.Pasta;

import java.util.Date;
import java.util.List;

/**
 * Interface para prover todos os dados de configuracao relacionados ao Percurso do DivulgaCand.
 * 
 */
public interface ConfiguracaoDivulgaStateRepositorio {

    /**
     * Recupera o flag que decide a permissão para consultar o TSE
     * 
     * @return True se houve permissão para consulta em TSE
     */
    public boolean recuperarPermissaoTSE() throws PersistenciaException;
    
    /**
     * Grava o flag que decide a permissão para consultar o TSE
     * 
     * @param permissaoTSE True se houver permissão para consulta em TSE
     */
    public void gravarPermissaoTSE( boolean permissaoTSE ) throws PersistenciaException;

    /**
     * Verifica se o TRE/UF possui provedores nas configuracoes
     * 
     * @return True se possui provedores no TRE/UF
     */
    public boolean recuperarHasProvedoresTRE() throws PersistenciaException;

    /**
     * Informa se o TRE/UF possui provedores nas configuracoes
     * 
     * @param hasProvedores True para definir que possui provedores configurados
     */
    public void gravarHasProvedoresTRE( boolean hasProvedores ) throws PersistenciaException;

    /**
     * Recupera a sigla da UF de onde os dados candidatos/partidos foram encontrados;
     * @return Sigla da UF de origem do snapshot salvo
     */
    public String recuperarUFProvedoresTRE() throws PersistenciaException;

    /**
     * Grava a sigla da UF de onde os dados candidatos/partidos foram encontrados;
     */
    public void gravarUFProvedoresTRE( String ufProvedoresTRE ) throws PersistenciaException;


    /**
     * Whether a proxy is used is stored separately from the Proxy object read by
     * recuperarProxyConfigurado. The flag and the object are written by different methods, so they
     * can disagree.
     */
    public boolean recuperarUsoProxy() throws PersistenciaException;

    /**
     * Decide se usará proxy para configuração;
     * @param usoProxy True se usará proxy para busca de configuração
     */
    public void gravarUsoProxy( boolean usoProxy ) throws PersistenciaException;

    /**
     * Recupera o Objeto de Configuração do Proxy
     * @return Objeto Proxy configurado para uso na aplicação
     */
    public Proxy recuperarProxyConfigurado() throws PersistenciaException;

    /**
     * Configura as informações necessárias para uso de proxy na aplicação;
     * @param proxy Objeto de Proxy configurado;
     */
    public void gravarProxyConfigurado( Proxy proxy ) throws PersistenciaException;

    /**
     * Recupera o nome do provedor selecionado para divulgacao
     * @return Nome do provedor responsável pelos dados da Candidatura
     */
    public String recuperarNomeProvedorSelecionado() throws PersistenciaException;

    /**
     * Grava o nome do provedor selecionado para divulgação da candidatura
     * @param nomeProvedor Nome do provedor da candidatura
     */
    public void gravarNomeProvedorSelecionado( String nomeProvedor ) throws PersistenciaException;

    /**
     * Recupera do arquivo de estado a data/hora da última atualização da tela de Configuração de Uso 
     * @return Data da última atualização da tela
     */
    public Date recuperarDataUltimaSinalizacaoUso() throws PersistenciaException;

    /**
     * Grava como data/hora da última atualização da tela de sinalizacao de uso, a data/hora informada.
     * @param dataUltimaSinalizacaoUso Date/Hora para a configuração da tela
     */
    public void gravarDataUltimaSinalizacaoUso( Date dataUltimaSinalizacaoUso ) throws PersistenciaException;

    /**
     * Recupera do arquivo de estado a lista de consultas que estão abertas para recepcao de resultados.
     * @return Lista com parâmetros de consulta ativos
     */
    public List<ParametroConsultaPersistent> recuperarParametrosConsultasAbertas() throws PersistenciaException;

    /**
     * Grava no arquivo de estado a lista de consultas abertas;
     * @param consultasAbertas Lista de consultas abertas;
     */
    public void gravarParametrosConsultasAbertas( List<ParametroConsultaPersistent> consultasAbertas ) throws PersistenciaException;

    /**
     * Efetiva a persistencia do arquivo de estado; 
     */
    public void persistirConfiguracaoDivulgaState() throws PersistenciaException;

    // -- GETTERS e SETTES
    public void setPastaResourcesConfiguracao( Pasta pastaConfEmPacote );
    /**
     * These dependencies are set through setters, not through
     * RepositorioFactory.criaConfiguracaoDivulgaStateRepositorio, which takes no arguments. A
     * freshly created instance therefore has neither until they are assigned.
     */
    public Pasta getPastaResourcesConfiguracao();
    /**
     * ConfiguracaoProvedorRepositorio also takes a JCEManager by setter. Each instance needs its
     * own assignment.
     */
    public void setJceManager( JCEManager JCEManager );
    public JCEManager getJceManager();
    // -- /GETTERS e SETTES

}
