/*
 * Provides a DataSource subclass in which creating a folder and looking one up both return null,
 * and the given ProvedorOrigem is left unused.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.DataSource;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;
import br.gov.brivotra.sepel.trataarq.Pasta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor.ProvedorOrigem;

public class DataSourceFTP extends DataSource {
    /*
     * (non-Javadoc)
     * @see br.gov.brivotra.sepel.divulgacao.divulga.persistencia.DataSource
     * #criaPasta(br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor.ProvedorOrigem)
     */
    @Override
    protected Pasta criaPasta(ProvedorOrigem provedorOrigem) throws PersistenciaException {
        // No path or connection data is read from provedorOrigem, and the PersistenciaException in
        // the signature is never raised here.
        return null;
    }

    @Override
    public Pasta getPasta() {
        return null;
    }
}
