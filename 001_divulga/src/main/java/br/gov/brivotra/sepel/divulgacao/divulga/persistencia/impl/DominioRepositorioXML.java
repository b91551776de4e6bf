package br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.StringUtils;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDEleicoes;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.DataSource;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.DominioRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;
import br.gov.brivotra.sepel.trataarq.Arquivo;
import br.gov.brivotra.sepel.trataarq.Pasta;
import br.gov.brivotra.sepel.trataarq.PastaLocal;
import br.gov.brivotra.sepel.trataarq.exception.ArquivoException;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.AbrangenciaDominio;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.ManipuladorAbrangenciaDominio;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.AbrangenciaEleicao;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicao;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicoes;
import br.jus.tse.sepel1.divulgacao.comum.infra.FabricaNomeArquivoDivulgacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.ExtensaoArquivoDivulgacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoArquivoDivulgacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoEleicao;

import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

/**
 * Builds a map of parsed abrangência domains. A C002 file is downloaded from the provider folders
 * only when the local copy is missing, unreadable, fails signature validation or has an older
 * version. The map is an instance field, so entries accumulate across calls and are never removed
 * here.
 */
public class DominioRepositorioXML extends AbstractRepositorio implements DominioRepositorio {
    /**
     * The key is the abrangência code followed directly by the election code, with no separator.
     * For example, "BR" and 544 give "BR544".
     */
    private Map<String, AbrangenciaDominio> mapaAbrangenciaDominio = new HashMap<String, AbrangenciaDominio>();

    /*
     * (non-Javadoc)
     * @see br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl.
     * AbstractRepositorio#getDataSource()
     */
    @Override
    public DataSource getDataSource() {
        return super.getDataSource();
    }

    /*
     * (non-Javadoc)
     * @see br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl.
     * AbstractRepositorio
     * #setDataSource(br.gov.brivotra.sepel.divulgacao.divulga
     * .persistencia.DataSource)
     */
    @Override
    public void setDataSource(final DataSource dataSource) {
        super.setDataSource(dataSource);
    }

    /*
     * (non-Javadoc)
     * @see br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl.
     * AbstractRepositorio#getPastaLocal()
     */
    @Override
    public PastaLocal getPastaLocal() {
        return super.getPastaLocal();
    }

    /*
     * (non-Javadoc)
     * @see br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl.
     * AbstractRepositorio
     * #setPastaLocal(br.gov.brivotra.sepel.trataarq.PastaLocal)
     */
    @Override
    public void setPastaLocal(final PastaLocal pastaLocal) {
        super.setPastaLocal(pastaLocal);
    }

    /*
     * (non-Javadoc)
     * @see br.gov.brivotra.sepel.divulgacao.divulga.persistencia.DominioRepositorio
     * #recuperarMapaAbrangenciaDominio
     * (br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDEleicoes)
     */
    @Override
    public Map<String, AbrangenciaDominio> recuperarMapaAbrangenciaDominio(final OTDEleicoes otdEleicoes)
            throws PersistenciaException, ArquivoException {

        /** Coleção de Eleicões */
        Eleicoes eleicoes = otdEleicoes.getEleicoes();

        // Map para receber lista de eleicoes e lista de arquivos pendentes
        Map<Eleicao, Set<String>> mapaEleicoesArquivospendentes = new HashMap<Eleicao, Set<String>>();

        /** Manipulador XML. Será usado para parser o arquivo de dominio */
        ManipuladorAbrangenciaDominio manipulador = new ManipuladorAbrangenciaDominio();

        try {

            /** Variaveis auxiliares */
            Pasta subPastaProvedor = null;
            PastaLocal subPastaLocal = null;

            /** Arquivos usados para copia de origem x destino */
            Arquivo arquivoC002Provedor = null;
            Arquivo arquivoC002Local = null;

            /** Lista de arquivos pendentes não aptos para montagem */
            Set<String> listaArquivosPendentes = null;

            /** Conteudo do arquivo de certificado */
            byte[] conteudoArquivoCertificado = null;

            /** Entrada de dados do arquivo usado para ler e fazer parser */
            InputStream streamXMLc002 = null;

            /** Iterator de eleicoes */

            for (Eleicao eleicao : eleicoes.getListaEleicao()) {
                // The pending set and the certificate are reset per election. The certificate is
                // fetched once and reused for all of that election's abrangências.
                listaArquivosPendentes = new HashSet<String>();
                conteudoArquivoCertificado = null;

                /** Iterator de abrangencia */
                for (AbrangenciaEleicao abrangenciaEleicao : eleicao.getAbrangenciasEleicao()) {
                    String nomeArquivo = criarNomeArquivoC002(eleicao, abrangenciaEleicao.getCodigo());

                    /** Recuperando possiveis pastas de um arquivo */
                    List<Pasta> pastas = getPastasProvedor(nomeArquivo);
                    Iterator<Pasta> it = pastas.iterator();

                    /** Zerando o arquivo do provedor a cada abrangencia */
                    arquivoC002Provedor = null;

                    // Every provider folder for the file is tried. A failure in one folder is
                    // recorded and the loop moves on to the next.
                    while (it.hasNext()) {
                        Pasta pasta = it.next();
                        subPastaProvedor = criarSubPastaProvedor(pasta, eleicao, null, "configEleicao");
                        subPastaLocal = criarSubPastaLocal(eleicao, null, "configEleicao");
                        // Checa se o certificado já foi obtido
                        if (conteudoArquivoCertificado == null) {
                            try {
                                // Coletando conteudo do arquivo de certificado
                                conteudoArquivoCertificado = obterConteudoCertificado(eleicao);
                            } catch (Exception e) {
                                String nomeArquivoCertificado = criarNomeArquivoCertificado(eleicao);
                                listaArquivosPendentes.add(nomeArquivoCertificado
                                        + " [Não foi possível obter o arquivo]");
                                e.printStackTrace();
                                continue;
                            }
                        }

                        /** Verificando se precisa atualizar o arquivo de Abrangência */
                        if (atualizaArquivoAbrangencia(abrangenciaEleicao, subPastaLocal, nomeArquivo, eleicao)) {
                            // Copiando para o filesystem local e trabalhando com o arquivo baixado
                            try {
                                arquivoC002Provedor = new Arquivo();
                                arquivoC002Provedor.setNomeArquivo(nomeArquivo);
                                arquivoC002Provedor.setPasta(subPastaProvedor);

                                arquivoC002Local = subPastaLocal.copiaSobrescreveArquivo(arquivoC002Provedor);
                            } catch (Exception e) {
                                listaArquivosPendentes.add(nomeArquivo + " [Não foi possível obter o arquivo]");
                                arquivoC002Local = null;
                                e.printStackTrace();
                                continue;
                            }

                            try {
                                streamXMLc002 =
                                        validacaoAssinatura(arquivoC002Local.getInputStream(),
                                                conteudoArquivoCertificado);
                            } catch (Exception e) {
                                listaArquivosPendentes.add(nomeArquivo + " [Assinatura inválida]");
                                e.printStackTrace();
                                continue;
                            } finally {
                                // Runs even when the catch above continues, so the local file's
                                // stream is always closed.
                                arquivoC002Local.fechaInputStream();
                            }

                            // Fazendo Parser da inputStreamXMLc002
                            try {
                                AbrangenciaDominio abrangenciaDominio =
                                        manipulador.recuperarDeXML(streamXMLc002);
                                mapaAbrangenciaDominio.put(abrangenciaEleicao.getCodigo() + eleicao.getCodigo(), abrangenciaDominio);

                            } catch (Exception e) {
                                listaArquivosPendentes.add(nomeArquivo + " [Não foi possível fazer parse do arquivo]");
                                e.printStackTrace();
                            } finally {
                                // Errors on close are ignored, so a failed close does not mark an
                                // already parsed file as pending.
                                if (streamXMLc002 != null) {
                                    try {
                                        streamXMLc002.close();
                                    } catch (Exception ignore) {
                                    }
                                }
                            }
                        }
                    }
                }

                // Only elections with at least one problem appear in the pending map.
                if (CollectionUtils.isNotEmpty(listaArquivosPendentes)) {
                    mapaEleicoesArquivospendentes.put(eleicao, listaArquivosPendentes);
                }
            }
        } catch (Exception e) {
            throw new PersistenciaException("Erro ao carregar todos os arquivos de dominio: "
                    + e.getMessage(), e);
        }

        // Set even when empty, so previous pending information on otdEleicoes is replaced.
        otdEleicoes.setMapaEleicoesArquivosInexistentes(mapaEleicoesArquivospendentes);
        return mapaAbrangenciaDominio;
    }

    /**
     * Checa se o arquivo de abrangencia precisa ser atualizado
     * @param abrangenciaEleicao
     *            Abrangencia do XML
     * @param subPastaLocal
     *            SubPasta de destino
     * @param nomeArquivo
     *            Nome do Arquivo
     * @param eleicao
     *            Eleicao
     * @return True caso o arquivo precise ser atualizado, e false caso não.
     */
    private boolean atualizaArquivoAbrangencia(final AbrangenciaEleicao abrangenciaEleicao, final PastaLocal subPastaLocal,
            final String nomeArquivo, final Eleicao eleicao) throws PersistenciaException {
        // Returns true, meaning download, when the local file is missing, fails to validate or
        // parse, or the provider version is strictly higher. An equal or lower version keeps the
        // local copy.
        try {
            ManipuladorAbrangenciaDominio manipulador = new ManipuladorAbrangenciaDominio();
            Arquivo arquivoLocal = subPastaLocal.getArquivo(nomeArquivo);
            AbrangenciaDominio abrangenciaDominioArquivoLocal =
                    manipulador.recuperarDeXML(validacaoAssinatura(arquivoLocal.getInputStream(), eleicao));
            arquivoLocal.fechaInputStream();

            // Checando versão do arquivo de abrangencia
            if (abrangenciaEleicao.getVersao() > abrangenciaDominioArquivoLocal.getVersao()) {
                return true;
            } else {
                // Checando se objeto já existe no Map
                if (mapaAbrangenciaDominio.get(abrangenciaEleicao.getCodigo() + eleicao.getCodigo()) == null) {
                    mapaAbrangenciaDominio.put(abrangenciaEleicao.getCodigo() + eleicao.getCodigo(),
                            abrangenciaDominioArquivoLocal);
                }
                return false;
            }
        } catch (ArquivoException e) {
            return true;
        } catch (Exception e) {
            // Arquivo local corrompido ou com assinatura inválida: deve ser baixado novamente
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Cria nome do Arquivo do Certificado.
     * @param eleicao
     *            Eleição.
     * @return Nome do Arquivo do Certificado.
     */
    private String criarNomeArquivoCertificado(final Eleicao eleicao) {
        // Only the election code, the election type, CERTIFICADO and the certificate extension go
        // into the name. The other arguments are null.
        return FabricaNomeArquivoDivulgacao.criar(null, null, null, eleicao.getCodigo(), TipoEleicao.criar(eleicao.getTipo()),
                TipoArquivoDivulgacao.CERTIFICADO, null, DivulgaConstants.EXTENSAO_ARQUIVOS_CERTIFICADO);
    }

    /**
     * Cria nome do arquivo de abrangencia (C002) de uma eleição.
     * @param eleicao
     *            Eleição.
     * @param codigoAbrangencia
     *            Código da abrangência.
     * @return Nome do arquivo de abrangencia.
     */
    private String criarNomeArquivoC002(final Eleicao eleicao, final String codigoAbrangencia) {
        // The name has the form "<lowercased abrangência>-e<election code zero-padded to
        // NUM_DIGITOS_CD_ELEICAO digits><tipo>-<NOME_ARQUIVO_ABRANGENCIA><ZIPINHO extension>".
        // Because of the lowercasing, "BR" and "br" give the same file.
        return new StringBuilder().append(codigoAbrangencia.toLowerCase()).append("-")
                .append("e")
                .append(StringUtils.preencherStringComZerosEsquerda(eleicao.getCodigo() + "", DivulgaConstants.NUM_DIGITOS_CD_ELEICAO))
                .append(eleicao.getTipo()).append("-").append(DivulgaConstants.NOME_ARQUIVO_ABRANGENCIA)
                .append(ExtensaoArquivoDivulgacao.ZIPINHO.getValor()).toString();
    }
}
