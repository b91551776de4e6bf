/*
 * Builds the Pasta for an HTTP provider. criaPasta creates a PastaHttpNoCache, uses the provider's
 * caminho as its URL, and reports any failure as PersistenciaException; getPasta returns null.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.DataSource;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;
import br.gov.brivotra.sepel.trataarq.Pasta;
import br.gov.brivotra.sepel.trataarq.PastaHttpNoCache;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor.ProvedorOrigem;

public class DataSourceHTTP extends DataSource {
    /*
     * (non-Javadoc)
     * @see
     * br.gov.brivotra.sepel.divulgacao.divulga.persistencia
     * .DataSource#criaPasta(br.jus.tse.sepel1.divulgacao.comum.divulga.
     * modelo.xml.provedor.ProvedorOrigem)
     */
    @Override
    protected Pasta criaPasta(ProvedorOrigem provedorOrigem) throws PersistenciaException {
        Pasta pasta = null;
        try {
            // The cast below is valid because the object was just built as a PastaHttpNoCache. If
            // provedorOrigem is null, getCaminho throws NullPointerException, and the broad catch
            // turns that into a PersistenciaException as well.
            pasta = new PastaHttpNoCache();
            ((PastaHttpNoCache) pasta).setUrl(provedorOrigem.getCaminho());
        } catch (Exception e) {
            throw new PersistenciaException("Erro ao iniciar o DataSourceHTTP", e);
        }
        return pasta;
    }

    @Override
    public Pasta getPasta() {
        return null;
    }
}
