/*
 * Declares storage for the ConsultaTelao list: it can search, write and clear it in the configured
 * resources Pasta, and search or write it in a Pasta given per call.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.persistencia;

import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.ConsultaTelao;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;
import br.gov.brivotra.sepel.trataarq.Pasta;

import java.util.List;

public interface ConfiguracaoTelaoRepositorio {

    List<ConsultaTelao> buscarConsultasTelao()  throws PersistenciaException;

    List<ConsultaTelao> buscarConsultasTelaoPastaRemota( Pasta pastaRemota )  throws PersistenciaException;

    void gravarConfiguracaoTelaoRepositorio( List<ConsultaTelao> configTelaoNovo ) throws PersistenciaException;

    void limparConfiguracaoTelaoRepositorio() throws PersistenciaException;

    /**
     * Counterpart of buscarConsultasTelaoPastaRemota: it writes the new list into the given
     * pastaRemota rather than the resources Pasta.
     */
    void gravarConfiguracaoTelaoRepositorioPastaRemota( final List<ConsultaTelao> novaConfiguracao, final Pasta pastaRemota ) throws PersistenciaException;
    // -- GETTERS e SETTERS
    public void setPastaResourcesConfiguracao( Pasta pasta );
    public Pasta getPastaResourcesConfiguracao();
    // -- /GETTERS e SETTERS

}
