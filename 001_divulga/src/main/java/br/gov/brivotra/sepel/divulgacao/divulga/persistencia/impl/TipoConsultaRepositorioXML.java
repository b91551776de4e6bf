/*
 * Loads the query types from an XML resource once, numbers them in file order, and keeps them in a
 * sorted set that later calls reuse. buscaTipoConsultas reads and parses the file on its first
 * successful call and returns the cached set afterwards. recuperarTipoConsulta looks up one type
 * by identifier in that set.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl;

import br.gov.brivotra.sepel.beetwixt.exception.BetwixtXMLParseException;
import br.gov.brivotra.sepel.beetwixt.xmlbean.XmlBeanManager;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.PropertiesDivulga;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.IdTipoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.TipoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.TiposConsultaDivulga;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.TipoConsultaRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;

import java.io.IOException;
import java.io.InputStream;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Implementação do repositório onde os dados dos tipos de consulta estão salvos
 * em um arquivo XML.
 *
 */
public class TipoConsultaRepositorioXML implements TipoConsultaRepositorio {

    /**
     * The name is appended straight to the configured directory, so that directory value has to
     * supply any separator the resource path needs.
     */
    private static final String NOME_ARQUIVO = "tiposConsultaDivulga"
            + DivulgaConstants.EXTENSAO_ARQUIVOS_CONFIG;
    /**
     * Stays null until a load succeeds; from then on every call returns this same set instance.
     */
    private SortedSet<TipoConsulta> cacheTiposConsulta;
    private String caminhoArquivoResource =
            PropertiesDivulga.getInstance().getProperty(
                    PropertiesDivulga.ChavePropertyDivulga.CAMINHO_RESOURCES_DADOS);

    @Override
    public SortedSet<TipoConsulta> buscaTipoConsultas() throws PersistenciaException {
        if (cacheTiposConsulta != null) {
            return cacheTiposConsulta;
        }
        // Class.getResourceAsStream resolves a path without a leading slash relative to this
        // class's package.
        InputStream in =
                getClass().getResourceAsStream(
                        caminhoArquivoResource + NOME_ARQUIVO);

        try {
            XmlBeanManager<TiposConsultaDivulga> xmlBeanManager =
                    new XmlBeanManager<TiposConsultaDivulga>(
                            TiposConsultaDivulga.class);
            TiposConsultaDivulga tiposConsultaDivulga =
                    xmlBeanManager.getBean(in);
            
            // numera os tipos de consulta na ordem em que aparecem no arquivo
            int contador = 1;
            for (TipoConsulta tipoConsulta : tiposConsultaDivulga
                    .getTiposConsulta()) {
                // Numbers start at 1 in file order, so the third entry in the file gets 3; they
                // are set before the set is built.
                tipoConsulta.setNumOrdem(contador);
                contador++;
            }
            
            // TreeSet orders elements by their natural ordering and keeps only one of any that
            // compare as equal.
            cacheTiposConsulta =
                    new TreeSet<TipoConsulta>(
                            tiposConsultaDivulga.getTiposConsulta());
        } catch (BetwixtXMLParseException e) {
            // The cache is not assigned on a parse failure, so the next call reads the file again.
            throw new PersistenciaException(
                    "Erro ao processar arquivo de tipos de consulta ", e);
        } finally {
            try {
                // Runs after both success and failure; an exception thrown here replaces any parse
                // exception already in flight.
                in.close();
            } catch (IOException e) {
                throw new PersistenciaException(
                        "Erro durante o fechamento do InputStream "
                                + "do arquivo de tipos de consulta", e);
            }
        }

        return cacheTiposConsulta;
    }

    @Override
    public TipoConsulta recuperarTipoConsulta(IdTipoConsulta idTipoConsulta)
            throws PersistenciaException {
        // Walks the cached set, which triggers the file load on first use.
        for (TipoConsulta tipo : buscaTipoConsultas()) {
            if (tipo.getIdTipoConsulta().equals(idTipoConsulta)) {
                return tipo;
            }
        }
        // Returns null when no type has the given identifier, so callers must check for it.
        return null;
    }
}
