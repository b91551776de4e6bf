/*
 * Declares the service that loads the panel query configuration as a list of ConsultaTelao, either
 * from the default place or from a Pasta the caller passes in. It can also fail with
 * SemProvedorException besides PersistenciaException. Its three collaborators, a
 * ConfiguracaoTelaoRepositorio, a DominioConfiguracaoFacade and a
 * ParametroConsultaPersistentFacade, are injected through the paired getters and setters.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.persistencia;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.SemProvedorException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.ConsultaTelao;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;
import br.gov.brivotra.sepel.trataarq.Pasta;

import java.util.List;

public interface ConfiguracaoTelaoFacade {

    List<ConsultaTelao> buscarConfiguracaoConsultasTelao() throws PersistenciaException, SemProvedorException;

    /**
     * Variant of the search above that reads from the given pastaRemota instead of the default
     * location.
     */
    List<ConsultaTelao> buscarConfiguracaoConsultasTelaoPastaRemota( Pasta pastaRemota )  throws PersistenciaException, SemProvedorException;

    ConfiguracaoTelaoRepositorio getConfiguracaoTelaoRepositorio();

    void setConfiguracaoTelaoRepositorio( ConfiguracaoTelaoRepositorio configuracaoTelaoRepositorio );

    DominioConfiguracaoFacade getDominioConfiguracaoFacade();

    void setDominioConfiguracaoFacade( DominioConfiguracaoFacade dominioConfiguracaoFacade );

    void setParametroConsultaPersistentFacade( final ParametroConsultaPersistentFacade parametroConsultaPersistentFacade );
    ParametroConsultaPersistentFacade getParametroConsultaPersistentFacade();

}
