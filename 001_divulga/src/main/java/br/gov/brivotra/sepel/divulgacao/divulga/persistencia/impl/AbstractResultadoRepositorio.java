/*
 * Finds and loads an election result file, either nationally, by state or by city, by building its
 * file name from the election, state, city and office codes. buscaResultado is the shared path. It
 * reuses a cached result while it is still valid, otherwise tries the provider folders in order
 * and falls back to the local folder copy. processaArquivoResultadoEncontrado then parses the
 * file, attaches its fixed data, stores the file locally and caches the result. Both in-memory
 * maps are keyed by file name plus election code and are emptied by limparCache, which also
 * deletes the local folder's files. Subclasses supply the two parsers.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.PropertiesDivulga;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.StringUtils;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.IdTipoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.DataSource;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ResultadoRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.ArquivoIndisponivelException;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.DadosFixosIndiponivelException;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;
import br.gov.brivotra.sepel.trataarq.Arquivo;
import br.gov.brivotra.sepel.trataarq.Pasta;
import br.gov.brivotra.sepel.trataarq.PastaLocal;
import br.gov.brivotra.sepel.trataarq.exception.ArquivoException;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.cargo.CargoPergunta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.ExtensaoArquivoDivulgacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.DadosFixos;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.Resultado;

import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract because turning a stream into Resultado or DadosFixos is left to parseResultado and
 * parseDadosFixos; folder handling and caching live here.
 */
public abstract class AbstractResultadoRepositorio extends AbstractRepositorio implements ResultadoRepositorio {

    /**
     * Source of the result validity period in milliseconds, read on every lookup.
     */
    private PropertiesDivulga propertiesDivulga;

    /**
     * Parsed results keyed by lowercased file name concatenated with the election code; entries
     * are only removed by limparCache, and an expired entry stays here as a last-resort fallback.
     */
    private Map<String, Resultado> cacheResultado;

    /**
     * Parsed fixed data keyed by fixed-data file name (with extension) plus election code, shared
     * by every result that names the same file.
     */
    private Map<String, DadosFixos> cacheDadosFixos;

    public AbstractResultadoRepositorio() {
        super();
        this.cacheResultado = new LinkedHashMap<String, Resultado>();
        this.cacheDadosFixos = new LinkedHashMap<String, DadosFixos>();
        this.propertiesDivulga = PropertiesDivulga.getInstance();
    }

    @Override
    public Resultado buscaResultadoNacional(Eleicao eleicao, CargoPergunta cargoPergunta, IdTipoConsulta tipoDivisao) throws PersistenciaException {
        StringBuffer nomeArquivo = new StringBuffer();
        // For these summary query types the office segment is the literal "0000", so one national
        // file per election serves them, e.g. "br-0000-e" + padded election code + type + "-v" +
        // extension.
        if(tipoDivisao.equals(IdTipoConsulta.MUNICIPIOS_NAO_RECEBIDOS) || tipoDivisao.equals(IdTipoConsulta.MUNICIPIOS_TOTALIZACAO_ANDAMENTO) || tipoDivisao.equals(IdTipoConsulta.MUNICIPIOS_TOTALIZACAO_FINALIZADA) || tipoDivisao.equals(IdTipoConsulta.RESUMO_UF) || tipoDivisao.equals(IdTipoConsulta.PAINEL_BRASIL) || tipoDivisao.equals(IdTipoConsulta.QUADRO_GERAL)) {
            nomeArquivo.append("br");
            nomeArquivo.append("-");
            nomeArquivo.append("0000");
            nomeArquivo.append("-");
            nomeArquivo.append("e" + StringUtils.preencherStringComZerosEsquerda(eleicao.getCodigo() + "", DivulgaConstants.NUM_DIGITOS_CD_ELEICAO));
            nomeArquivo.append(eleicao.getTipo());
            nomeArquivo.append("-");
            nomeArquivo.append("v");
            nomeArquivo.append(ExtensaoArquivoDivulgacao.ZIPINHO.getValor());
        } else {
            nomeArquivo.append("br");
            nomeArquivo.append("-");
            // Other query types use the office code, left-padded with zeros, in place of "0000".
            nomeArquivo.append(StringUtils.preencherStringComZerosEsquerda(cargoPergunta.getCodigo() + "", DivulgaConstants.NUM_DIGITOS_CD_CARGO_PERGUNTA));
            nomeArquivo.append("-");
            nomeArquivo.append("e" + StringUtils.preencherStringComZerosEsquerda(eleicao.getCodigo() + "", DivulgaConstants.NUM_DIGITOS_CD_ELEICAO));
            nomeArquivo.append(eleicao.getTipo());
            nomeArquivo.append("-");
            nomeArquivo.append("v");
            nomeArquivo.append(ExtensaoArquivoDivulgacao.ZIPINHO.getValor());
        }
        // The whole name is lowercased, so the case of the election type and extension does not
        // matter; "br" selects the national subfolder.
        return this.buscaResultado(eleicao, nomeArquivo.toString().toLowerCase(), "br");
    }

    @Override
    public Resultado buscaResultadoPorUf(Eleicao eleicao, String sgUf, CargoPergunta cargoPergunta, IdTipoConsulta tipoDivisao) throws PersistenciaException {
        StringBuffer nomeArquivo = new StringBuffer();
        // Same list as the national case minus PAINEL_BRASIL and QUADRO_GERAL, so at state level
        // those two fall to the office-specific name.
        if(tipoDivisao.equals(IdTipoConsulta.MUNICIPIOS_NAO_RECEBIDOS) || tipoDivisao.equals(IdTipoConsulta.MUNICIPIOS_TOTALIZACAO_ANDAMENTO) || tipoDivisao.equals(IdTipoConsulta.MUNICIPIOS_TOTALIZACAO_FINALIZADA) || tipoDivisao.equals(IdTipoConsulta.RESUMO_UF)) {
            nomeArquivo.append(sgUf.toLowerCase());
            nomeArquivo.append("-");
            nomeArquivo.append("0000");
            nomeArquivo.append("-");
            nomeArquivo.append("e" + StringUtils.preencherStringComZerosEsquerda(eleicao.getCodigo() + "", DivulgaConstants.NUM_DIGITOS_CD_ELEICAO));
            nomeArquivo.append(eleicao.getTipo());
            nomeArquivo.append("-");
            nomeArquivo.append("v");
            nomeArquivo.append(ExtensaoArquivoDivulgacao.ZIPINHO.getValor());
        } else {
            nomeArquivo.append(sgUf.toLowerCase());
            nomeArquivo.append("-");
            nomeArquivo.append(StringUtils.preencherStringComZerosEsquerda(cargoPergunta.getCodigo() + "", DivulgaConstants.NUM_DIGITOS_CD_CARGO_PERGUNTA));
            nomeArquivo.append("-");
            nomeArquivo.append("e" + StringUtils.preencherStringComZerosEsquerda(eleicao.getCodigo() + "", DivulgaConstants.NUM_DIGITOS_CD_ELEICAO));
            nomeArquivo.append(eleicao.getTipo());
            nomeArquivo.append("-");
            nomeArquivo.append("v");
            nomeArquivo.append(ExtensaoArquivoDivulgacao.ZIPINHO.getValor());
        }
        // The lowercased state abbreviation doubles as the subfolder name passed to
        // buscaResultado.
        return buscaResultado(eleicao, nomeArquivo.toString().toLowerCase(), sgUf.toLowerCase());
    }

    @Override
    public Resultado buscaResultadoMunicipal(Eleicao eleicao, String sgUf, String codMunic, CargoPergunta cargoPergunta) throws PersistenciaException {
        StringBuffer nomeArquivo = new StringBuffer();
        // Unlike the other names, the city code follows the state abbreviation with no separator,
        // e.g. "sp" immediately followed by the zero-padded city code.
        nomeArquivo.append(sgUf.toLowerCase());
        nomeArquivo.append(StringUtils.preencherStringComZerosEsquerda(codMunic, DivulgaConstants.NUM_DIGITOS_CD_MUNICIPIO));
        nomeArquivo.append("-");
        nomeArquivo.append(StringUtils.preencherStringComZerosEsquerda(cargoPergunta.getCodigo() + "", DivulgaConstants.NUM_DIGITOS_CD_CARGO_PERGUNTA));
        nomeArquivo.append("-");
        nomeArquivo.append("e" + StringUtils.preencherStringComZerosEsquerda(eleicao.getCodigo() + "", DivulgaConstants.NUM_DIGITOS_CD_ELEICAO));
        nomeArquivo.append(eleicao.getTipo());
        nomeArquivo.append("-");
        nomeArquivo.append("v");
        nomeArquivo.append(ExtensaoArquivoDivulgacao.ZIPINHO.getValor());
        return buscaResultado(eleicao, nomeArquivo.toString().toLowerCase(), sgUf.toLowerCase());
    }

    @Override
    public void limparCache() throws PersistenciaException {
        // Memory caches are cleared before the file deletion, so they are already empty even if
        // deletion fails and the exception is thrown.
        this.cacheResultado.clear();
        this.cacheDadosFixos.clear();
        try {
            // Each file the local folder lists is deleted one by one; the first ArquivoException
            // stops the loop and is wrapped.
            for (Arquivo arquivo : this.getPastaLocal().listaArquivos()) {
                this.getPastaLocal().excluiArquivo(arquivo);
            }
        } catch (ArquivoException e) {
            throw new PersistenciaException("Erro ao excluir subdiretórios e arquivos do cache em pasta local", e);
        }
    }

    protected Resultado buscaResultado(Eleicao eleicao, String nomeArquivo, String uf) throws PersistenciaException {
        // Same key shape as the put in processaArquivoResultadoEncontrado: file name followed by
        // election code.
        Resultado resultado = this.cacheResultado.get(nomeArquivo + eleicao.getCodigo());
        // A cached entry is returned only if isValido accepts the configured period; a non-numeric
        // property makes Long.parseLong throw NumberFormatException here.
        if (resultado != null && resultado.isValido(Long.parseLong(propertiesDivulga.getProperty(PropertiesDivulga.ChavePropertyDivulga.NEGOCIO_RES_REP_VALIDADE_RESULTADO_MILI)))) {
            System.out.println("Arquivo encontrado em cache");
            return resultado;
        }
        Pasta subPastaProvedor = null;
        PastaLocal subpastaLocal = null;
        Arquivo arquivo = null;
        try {
            // Provider folders are tried in list order; the first one whose subfolder and file
            // both resolve wins and the loop breaks.
            List<Pasta> pastas = this.getPastasProvedor(nomeArquivo);
            for(Iterator<Pasta> it = pastas.iterator(); it.hasNext();) {
                Pasta pasta = it.next();
                try {
                    subPastaProvedor = this.criarSubPastaProvedor(pasta, eleicao, uf, "distribuicaoUf");
                    subpastaLocal = this.criarSubPastaLocal(eleicao, uf, "distribuicaoUf");
                    arquivo = subPastaProvedor.getArquivo(nomeArquivo);
                    break;
                } catch (ArquivoException ae) {
                    // A failure on any folder but the last moves on to the next; only the last
                    // failure becomes a PersistenciaException, which the outer catch turns into
                    // the local fallback.
                    if (it.hasNext()) {
                        continue;
                    } else {
                        throw new PersistenciaException("Erro ao recuperar eleições " + ae.getMessage(), ae);
                    }
                }
            }
        } catch (PersistenciaException pe) {
            // Provedor indisponível: tenta a cópia da pasta local
            try {
                // The local subfolder is still null if the failure came before criarSubPastaLocal
                // ran, for example from getPastasProvedor itself.
                if (subpastaLocal == null) {
                    subpastaLocal = this.criarSubPastaLocal(eleicao, uf, "distribuicaoUf");
                }
                arquivo = subpastaLocal.getArquivo(nomeArquivo);
                System.out.println("Arquivo encontrado na PASTALOCAL");
            } catch (ArquivoException ae) {
                // Only a missing local file falls back to the cache; any other local error is
                // reported with the provider error as cause.
                if (ae.getIdMensagem() == ArquivoException.ARQUIVO_INEXISTENTE) {
                    // This entry failed the validity check above, but an expired result is
                    // returned in preference to none.
                    Resultado resultadoAnteriorCache = this.cacheResultado.get(nomeArquivo + eleicao.getCodigo());
                    System.out.println("Arquivo anterior procurado em cache");
                    if (resultadoAnteriorCache != null) {
                        return resultadoAnteriorCache;
                    } else {
                        // Raised when neither the provider, the local folder nor the cache holds
                        // the file; subPastaProvedor may be null here.
                        throw new ArquivoIndisponivelException("Nenhum registro de Resultado foi encontrado com o nome " + nomeArquivo, pe, nomeArquivo, subPastaProvedor);
                    }
                } else {
                    throw new PersistenciaException("Erro na recuperação do arquivo " + nomeArquivo + " na pasta local", pe);
                }
            }
        }
        try {
            resultado = this.processaArquivoResultadoEncontrado(eleicao, arquivo, subPastaProvedor, subpastaLocal);
        } catch (ArquivoException ae) {
            throw new PersistenciaException("Erro em tratamento de arquivos do repositório", ae);
        } catch (DadosFixosIndiponivelException dfie) {
            // Rethrown as its own type rather than wrapped, so callers can tell missing fixed data
            // apart from other failures.
            throw dfie;
        }
        return resultado;
    }

    private Resultado processaArquivoResultadoEncontrado(Eleicao eleicao, Arquivo arqResultado, Pasta subpastaProvedor, PastaLocal subpastaLocal) throws ArquivoException, DadosFixosIndiponivelException, PersistenciaException {
        Resultado resultado;
        // A file that came from the provider is copied to the temp folder and re-fetched, so
        // parsing reads the temp copy rather than the provider file.
        if (arqResultado.getPasta().equals(subpastaProvedor)) {
            System.out.println("Arquivo copiado para LOCALTEMP");
            this.getPastaLocalTemp().copiaSobrescreveArquivo(arqResultado);
            arqResultado = this.getPastaLocalTemp().getArquivo(arqResultado.getNomeArquivo());
        }
        Resultado resultadoTemp;
        try {
            // The stream goes through validacaoAssinatura before parsing; any exception from
            // either is wrapped, and the finally block closes the stream on success or failure.
            resultadoTemp = this.parseResultado(this.validacaoAssinatura(arqResultado.getInputStream(), eleicao));
        } catch (Exception e) {
            throw new PersistenciaException("Erro durante o parse do arquivo de dados variáveis", e);
        } finally {
            arqResultado.fechaInputStream();
        }
        // The resolved file name is stored on the result before the fixed data is looked up.
        resultadoTemp.setNomeArquivo(arqResultado.getNomeArquivo());
        try {
            // Fixed data is loaded before the file is moved or cached, so a result without its
            // fixed data never reaches the local folder or the cache.
            this.buscaDadosFixos(eleicao, resultadoTemp, subpastaProvedor, subpastaLocal);
            // A file already read from the local folder is left in place; a temp copy is moved
            // there so it becomes the fallback for later provider outages.
            if (!arqResultado.getPasta().equals(subpastaLocal)) {
                System.out.println("Arquivo copiado para PASTALOCAL");
                subpastaLocal.moveSobrescreveArquivo(arqResultado);
            }
            this.cacheResultado.put(arqResultado.getNomeArquivo() + eleicao.getCodigo(), resultadoTemp);
            resultado = resultadoTemp;
        } catch (DadosFixosIndiponivelException dfie) {
            // When fixed data is missing, an earlier cached result for the same key is returned
            // instead of the freshly parsed one, which is discarded.
            Resultado resultadoAnteriorCache = this.cacheResultado.get(arqResultado.getNomeArquivo() + eleicao.getCodigo());
            System.out.println("Arquivo anterior procurado em cache por falta de DadosFixos");
            if (resultadoAnteriorCache != null) {
                resultado = resultadoAnteriorCache;
            } else {
                throw dfie;
            }
        }
        return resultado;
    }

    private void buscaDadosFixos(Eleicao eleicao, Resultado resultado, Pasta subpastaProvedor, PastaLocal subpastaLocal) throws DadosFixosIndiponivelException, ArquivoException, PersistenciaException {
        // The result names its fixed-data file without extension; the same extension as result
        // files is appended for lookup and cache key.
        String nomeArquivoDadosFixos = resultado.getNomeArquivoDadosFixos() + ExtensaoArquivoDivulgacao.ZIPINHO.getValor();
        DadosFixos dadosFixosCache = this.cacheDadosFixos.get(nomeArquivoDadosFixos + eleicao.getCodigo());
        // A cache hit skips all folder access, and unlike results this cache has no validity
        // check.
        if (dadosFixosCache != null) {
            resultado.setDadosFixos(dadosFixosCache);
            System.out.println("DadosFixos encontrado em cache");
        } else {
            Arquivo arqDadosFixos = null;
            try {
                // Fixed data is looked up in the local folder first and only then in the provider
                // subfolder, the reverse of the result lookup order.
                arqDadosFixos = subpastaLocal.getArquivo(nomeArquivoDadosFixos);
                System.out.println("DadosFixos encontrado em PASTALOCAL");
            } catch (ArquivoException ae) {
                // Errors other than a missing file are reported as a general failure and do not
                // fall through to the provider.
                if (ae.getIdMensagem() != ArquivoException.ARQUIVO_INEXISTENTE) {
                    throw new PersistenciaException("Erro na recuperação do arquivo " + resultado.getNomeArquivoDadosFixos() + " na pasta local", ae);
                }
                try {
                    arqDadosFixos = subpastaProvedor.getArquivo(nomeArquivoDadosFixos);
                    System.out.println("DadosFixos encontrado no PROVEDOR");
                } catch (ArquivoException ae2) {
                    // Any provider failure becomes DadosFixosIndiponivelException without the
                    // underlying cause attached.
                    throw new DadosFixosIndiponivelException("Nenhum registro de DadosFixos foi encontrado com o nome " + resultado.getNomeArquivoDadosFixos(), resultado.getNomeArquivoDadosFixos(), subpastaProvedor);
                }
                // The provider file is copied into the local folder and re-fetched, so parsing
                // reads the local copy and later lookups find it locally.
                subpastaLocal.copiaSobrescreveArquivo(arqDadosFixos);
                arqDadosFixos = subpastaLocal.getArquivo(nomeArquivoDadosFixos);
                System.out.println("DadosFixos copiado para PASTALOCAL");
            }
            try {
                // Cached only after a successful parse, so a corrupt file is retried on the next
                // call; the finally block closes the stream either way.
                resultado.setDadosFixos(this.parseDadosFixos(this.validacaoAssinatura(arqDadosFixos.getInputStream(), eleicao)));
                this.cacheDadosFixos.put(nomeArquivoDadosFixos + eleicao.getCodigo(), resultado.getDadosFixos());
            } catch (Exception e) {
                throw new PersistenciaException("Erro durante o parse do arquivo de dados fixos", e);
            } finally {
                arqDadosFixos.fechaInputStream();
            }
        }
    }

    /**
     * Implementations may throw anything; processaArquivoResultadoEncontrado wraps it in
     * PersistenciaException.
     */
    protected abstract Resultado parseResultado(InputStream inputStream) throws Exception;

    /**
     * Called by buscaDadosFixos on a stream already passed through validacaoAssinatura; failures
     * are wrapped the same way.
     */
    protected abstract DadosFixos parseDadosFixos(InputStream inputStream) throws Exception;

    /**
     * This accessor and the ones below only delegate to AbstractRepositorio, making them available
     * through the ResultadoRepositorio interface.
     */
    @Override
    public DataSource getDataSource() {
        return super.getDataSource();
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        super.setDataSource(dataSource);
    }

    @Override
    public PastaLocal getPastaLocalTemp() {
        return super.getPastaLocalTemp();
    }

    @Override
    public void setPastaLocalTemp(PastaLocal pastaLocalTemp) {
        super.setPastaLocalTemp(pastaLocalTemp);
    }

    @Override
    public PastaLocal getPastaLocal() {
        return super.getPastaLocal();
    }

    @Override
    public void setPastaLocal(PastaLocal pastaLocal) {
        super.setPastaLocal(pastaLocal);
    }
}
