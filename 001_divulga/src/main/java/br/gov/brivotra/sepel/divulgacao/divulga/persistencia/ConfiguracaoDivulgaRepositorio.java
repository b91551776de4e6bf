package br.gov.brivotra.sepel.divulgacao.divulga.persistencia;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.ControleException;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.PropertiesVersaoArquivosConfigDivulga;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;
import br.gov.brivotra.sepel.trataarq.Pasta;

/**
 * Interface publica do repositorio de Configuracao DivulgaCand;
 * <p>
 * Tem como finalidade proporcionar um acesso abstrato para as operações que envolvem recuperacao de informacoes de configuracao do Repositorio;<br>
 * O acesso ao Repositorio deve ser provido de maneira que o Cliente (Apresentacao) tenha acesso somente aos metodos aqui definido;
 * </p>
 * @see br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ResultadoRepositorio
 */
public interface ConfiguracaoDivulgaRepositorio {

    // -- GETTERS e SETTERS
    public void setPastaResourcesConfiguracao( final Pasta pasta );
    /**
     * The telao, state and provider repositories each declare their own folder pair, so each
     * instance has to be set separately.
     */
    public Pasta getPastaResourcesConfiguracao();
    // -- /GETTERS e SETTERS

    /**
     * Copia um arquivo XML empacotado dentro de resource para uma pasta local.
     * @param config Nome do XML de configuracao.
     * @param path Pasta local
     * @param forceDownload Forca copia do arquivo XML para a pasta local
     * @return true somente se o arquivo foi copiado
     * @throws PersistenciaException Qualquer problema no acesso ao recurso interno.
     */
    public abstract boolean copiarArquivoConfiguracao( String config, String path, boolean forceDownload ) throws PersistenciaException;

    /**
     * Atualiza um arquivo de configuracao do Repositorio DivulgaCand
     * @param config Nome do arquivo de configuracao de determinada tag(tag:nomeArquivo)
     * @return True, somente se conseguiu copiar
     */
    boolean atualizarArquivo( String config ) throws PersistenciaException;

    /**
     * Verifica se o arquivo de Configuracao na tag do arq repositorio-de-configuracao precisa ser atualizado, atualizando caso necessario.
     * @throws ControleException
     */
    boolean verificarAtualizarArquivo( PropertiesVersaoArquivosConfigDivulga.ChavePropertyVersaoArquivosConfigDivulga config ) throws ControleException;

    /**
     * Each of these returns a boolean and also declares PersistenciaException. Callers must
     * therefore handle both a false result and a thrown failure.
     */
    boolean copiarArquivoConfiguracaoDivulgaStateSeguro( boolean forceDownload ) throws PersistenciaException;

    boolean copiarArquivoConfiguracaoDivulgaJCEManager( boolean forceDownload ) throws PersistenciaException;

    boolean copiarArquivoConfiguracaoProvedor( boolean forceDownload ) throws PersistenciaException;

    boolean copiarArquivoConfiguracaoProvedorSeguro( boolean forceDownload ) throws PersistenciaException;

    boolean copiarArquivoConfiguracaoTelao( boolean forceDownload ) throws PersistenciaException;

    /**
     * This method returns nothing, so it can only report a failure by throwing
     * PersistenciaException.
     */
    void copiarArquivoVersaoConfigDivulga() throws PersistenciaException;


    /**
     * The check itself can throw PersistenciaException. Callers must keep that case apart from a
     * plain false result.
     */
    boolean existeArquivoVersaoConfigDivulgaLocal() throws PersistenciaException;

}
