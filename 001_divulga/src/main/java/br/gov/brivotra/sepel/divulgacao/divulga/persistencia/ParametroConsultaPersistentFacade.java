/*
 * Converts query parameters in both directions between ParametroConsulta and
 * ParametroConsultaPersistent. Only the reverse conversion needs an OTDEleicoes and may throw
 * PersistenciaException. The forward one declares no checked exception. The domain, election
 * configuration and query type collaborators are injected through setters.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.persistencia;

import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ParametroConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDEleicoes;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.ParametroConsultaPersistent;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;

public interface ParametroConsultaPersistentFacade {

    /**
     * Converte a um ParametroConsulta em um ParametroConsultaPersistent.
     */
    ParametroConsultaPersistent converterParametroConsulta( ParametroConsulta parametroConsulta );

    /**
     * Converte um ParametroConsultaPersistent em ParametroConsulta
     */
    ParametroConsulta converterParametroConsultaPersistent( OTDEleicoes eleicoes, ParametroConsultaPersistent parametroConsultaPersistent ) throws PersistenciaException;

    /**
     * The three setter and getter pairs below supply the repositories and the facade that the
     * conversions may rely on.
     */
    void setDominioConfiguracaoFacade( DominioConfiguracaoFacade dominioConfiguracaoFacade );
    DominioConfiguracaoFacade getDominioConfiguracaoFacade();

    void setConfiguracaoRepositorio( ConfiguracaoEleicaoRepositorio configuracaoRepositorio );
    ConfiguracaoEleicaoRepositorio getConfiguracaoRepositorio();

    void setTipoConsultaRepositorio( TipoConsultaRepositorio tipoConsultaRepositorio );
    TipoConsultaRepositorio getTipoConsultaRepositorio();


}
