package br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl;

import br.gov.brivotra.sepel.beetwixt.exception.BetwixtXMLParseException;
import br.gov.brivotra.sepel.beetwixt.xmlbean.XmlBeanManager;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.ConfiguracaoTelao;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.ConsultaTelao;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoTelaoRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;
import br.gov.brivotra.sepel.trataarq.Arquivo;
import br.gov.brivotra.sepel.trataarq.Pasta;
import br.gov.brivotra.sepel.trataarq.exception.ArquivoException;
import br.jus.tse.sepel1.divulgacao.comum.modelo.ExtensaoArquivoDivulgacao;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the telão configuration file, named NOME_ARQUIVO_CONFIG_TELAO plus
 * EXTENSAO_ARQUIVOS_CONFIG, inside a Pasta. The no-argument methods use
 * pastaResourcesConfiguracao, so the setter must run before they are called.
 */
public class ConfiguracaoTelaoRepositorioXML implements ConfiguracaoTelaoRepositorio {
    private Pasta pastaResourcesConfiguracao;

    /*
     * (non-Javadoc)
     * @see br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoTelaoRepositorio#
     * buscarConsultasTelao()
     */
    @Override
    public List<ConsultaTelao> buscarConsultasTelao() throws PersistenciaException {
        return buscarConsultasTelao(this.pastaResourcesConfiguracao);
    }

    /**
     * Método para recuperar a configuração do telão na pasta remota.
     * @param pasta
     *            Pasta remota.
     * @return Lista consultas telão do arquivo.
     * @throws PersistenciaException
     *             Em caso de erro na recuperação da configuração.
     */
    @Override
    public List<ConsultaTelao> buscarConsultasTelaoPastaRemota(final Pasta pasta) throws PersistenciaException {
        return buscarConsultasTelao(pasta);
    }

    /**
     * Recuperar Consulta os Telao de uma pasta informada.
     * @param pasta
     *            Pasta de trabalho do arquivo
     * @return Lista com as consultas ao Telão, ou null caso o arquivo não exista
     * @throws PersistenciaException
     *             Em caso de erro.
     */
    private List<ConsultaTelao> buscarConsultasTelao(final Pasta pasta) throws PersistenciaException {
        // Starts as null so the finally block can tell whether getArquivo returned a file to
        // close.
        Arquivo arquivoConfigTelao = null;
        try {
            arquivoConfigTelao =
                    pasta.getArquivo(DivulgaConstants.NOME_ARQUIVO_CONFIG_TELAO
                            + DivulgaConstants.EXTENSAO_ARQUIVOS_CONFIG);

            XmlBeanManager<ConfiguracaoTelao> xmlBeanManager = new XmlBeanManager<ConfiguracaoTelao>(ConfiguracaoTelao.class);
            ConfiguracaoTelao configuracaoTelao = xmlBeanManager.getBean(arquivoConfigTelao.getInputStream());

            return configuracaoTelao.getConsultasTelao();
        } catch (ArquivoException e) {
            // A missing file is not an error. The caller gets null, which it must tell apart from
            // a list read from a file that exists but holds no consultas.
            if (e.getIdMensagem() == ArquivoException.ARQUIVO_INEXISTENTE) {
                return null;
            }
            throw new PersistenciaException("Erro ao carregar arquivo de configuração de telão", e);
        } catch (BetwixtXMLParseException e) {
            throw new PersistenciaException("Erro ao recuperar consultas de telão configuradas", e);
        } finally{
            // Closes the stream even when parsing fails. It is skipped when getArquivo threw,
            // because no Arquivo was obtained.
            if(arquivoConfigTelao != null){
                arquivoConfigTelao.fechaInputStream();
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoTelaoRepositorio#
     * gravarConfiguracaoTelaoRepositorio(java.util.List)
     */
    @Override
    public void gravarConfiguracaoTelaoRepositorio(final List<ConsultaTelao> consultasTelao) throws PersistenciaException {
        gravarConfiguracaoTelaoRepositorio(consultasTelao, this.pastaResourcesConfiguracao);
    }

    /**
     * Método para Gravar a configuração do telão na pasta remota.
     * @param consultasTelao
     *            Listas de consultas telão.
     * @param pasta
     *            Pasta remota.
     * @throws PersistenciaException
     *             Em caso de erro na gravação da configuração.
     */
    @Override
    public void gravarConfiguracaoTelaoRepositorioPastaRemota(final List<ConsultaTelao> consultasTelao, final Pasta pasta)
            throws PersistenciaException {
        gravarConfiguracaoTelaoRepositorio(consultasTelao, pasta);
    }

    /*
     * (non-Javadoc)
     * @see br.gov.brivotra.sepel.divulgacao.divulga.persistencia.
     * ConfiguracaoTelaoRepositorio#limparConfiguracaoTelaoRepositorio()
     */
    @Override
    public void limparConfiguracaoTelaoRepositorio() throws PersistenciaException {
        // Calls gravarConfiguracao directly to skip the non-empty check, so clearing leaves a file
        // with zero consultas rather than no file.
        gravarConfiguracao(new ArrayList<ConsultaTelao>(), this.pastaResourcesConfiguracao);
    }

    /**
     * Grava a configuração do telão, de acordo com a lista de
     * consultas repassada
     * @param consultasTelao
     *            Lista de consultas do telão configuradas
     * @param pasta
     *            Pasta de trabalho
     * @throws PersistenciaException
     *             Em caso de erro no salvamento das configurações
     */
    private void gravarConfiguracaoTelaoRepositorio(final List<ConsultaTelao> consultasTelao, final Pasta pasta)
            throws PersistenciaException {
        // Null and empty lists are rejected here. An emptied configuration can only be written
        // through limparConfiguracaoTelaoRepositorio.
        if (consultasTelao == null || consultasTelao.isEmpty()) {
            throw new PersistenciaException("Nenhuma consulta informada para gravar no arquivo de configuração");
        }
        gravarConfiguracao(consultasTelao, pasta);

    }

    /**
     * Grava as consultas do telão em um arquivo de configuração.
     * @param consultasTelao
     *            Lista de consultas do telão
     * @param pasta
     *            Pasta de trabalho
     * @throws PersistenciaException
     *             em caso de erro
     */
    private void gravarConfiguracao(final List<ConsultaTelao> consultasTelao, final Pasta pasta)
            throws PersistenciaException {
        // The write goes in four steps: delete the stale temporary file, write the temporary file,
        // delete the current file, then rename. Writing to the temporary file first means a
        // serialization failure leaves the current configuration untouched.
        ConfiguracaoTelao configuracaoTelao = new ConfiguracaoTelao();
        configuracaoTelao.setConsultasTelao(consultasTelao);

        // Deletando arquivos anteriores
        Arquivo arquivoConfigTelaoTemp;
        try {
            // Checando se o arquivo temporário existe do último upload
            arquivoConfigTelaoTemp =
                    pasta.getArquivo(DivulgaConstants.NOME_ARQUIVO_CONFIG_TELAO
                            + ExtensaoArquivoDivulgacao.TEMPORARIO.getValor());
            // A temporary file left by an earlier failed write is removed before writing. If there
            // is none, the ARQUIVO_INEXISTENTE case below lets the write go on.
            pasta.excluiArquivo(arquivoConfigTelaoTemp);
        } catch (ArquivoException e) {
            if (e.getIdMensagem() != ArquivoException.ARQUIVO_INEXISTENTE) {
                throw new PersistenciaException("Erro na exclusão de arquivo temporário existente", e);
            }
        }
        // Escrevendo no arquivo
        try {
            XmlBeanManager<ConfiguracaoTelao> xmlBeanManager = new XmlBeanManager<ConfiguracaoTelao>(ConfiguracaoTelao.class);
            xmlBeanManager.saveBean(configuracaoTelao, pasta.criaOutputStreamArquivo(
                    DivulgaConstants.NOME_ARQUIVO_CONFIG_TELAO
                            + ExtensaoArquivoDivulgacao.TEMPORARIO.getValor()),
                    XmlBeanManager.ENCODING_PADRAO);
        } catch (ArquivoException e) {
            throw new PersistenciaException("Erro na criação do OutputStream para escrita do arquivo de configuração", e);
        } catch (BetwixtXMLParseException e) {
            throw new PersistenciaException("Erro no parse do arquivo de configuração", e);
        }

        try {
            // Deletando Arquivo antigo
            Arquivo arquivoConfigTelaoAnterior =
                    pasta.getArquivo(DivulgaConstants.NOME_ARQUIVO_CONFIG_TELAO
                            + DivulgaConstants.EXTENSAO_ARQUIVOS_CONFIG);
            // On the first write there is no current file yet, so ARQUIVO_INEXISTENTE is ignored.
            pasta.excluiArquivo(arquivoConfigTelaoAnterior);
        } catch (ArquivoException e) {
            if (e.getIdMensagem() != ArquivoException.ARQUIVO_INEXISTENTE) {
                throw new PersistenciaException("Erro na exclusão de arquivo de configuração anterior", e);
            }
        }

        // Renomeando o arquivo temporário
        try {
            // Looked up again because the earlier lookup either threw (no temporary file then) or
            // pointed at a file that has since been deleted.
            arquivoConfigTelaoTemp =
                    pasta.getArquivo(DivulgaConstants.NOME_ARQUIVO_CONFIG_TELAO
                            + ExtensaoArquivoDivulgacao.TEMPORARIO.getValor());

            pasta.renomeiaArquivo(arquivoConfigTelaoTemp, DivulgaConstants.NOME_ARQUIVO_CONFIG_TELAO
                    + DivulgaConstants.EXTENSAO_ARQUIVOS_CONFIG);
        } catch (ArquivoException e) {
            // At this point the current file is already gone. A failed rename leaves only the
            // temporary file, and a read then returns null.
            throw new PersistenciaException("Erro ao renomear arquivo de configuração temporário", e);
        }
    }

    /*
     * (non-Javadoc)
     * @see br.gov.brivotra.sepel.divulgacao.divulga.
     * persistencia.ConfiguracaoTelaoRepositorio#getPastaResourcesConfiguracao()
     */
    @Override
    public Pasta getPastaResourcesConfiguracao() {
        return this.pastaResourcesConfiguracao;
    }

    /*
     * (non-Javadoc)
     * @see br.gov.brivotra.sepel.divulgacao.divulga.
     * persistencia.ConfiguracaoTelaoRepositorio
     * #setPastaResourcesConfiguracao(br.gov.brivotra.sepel.trataarq.Pasta)
     */
    @Override
    public void setPastaResourcesConfiguracao(final Pasta pastaResources) {
        this.pastaResourcesConfiguracao = pastaResources;
    }
}
