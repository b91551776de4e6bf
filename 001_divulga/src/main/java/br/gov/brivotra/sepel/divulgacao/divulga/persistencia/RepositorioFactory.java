/*
 * Abstract factory that creates each repository and facade of the persistence layer, so callers
 * depend only on these interfaces. Every creator except one takes no argument and declares no
 * checked exception.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.persistencia;

import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor.Provedor;

public interface RepositorioFactory {

    ResultadoRepositorio criaResultadoRepositorio();

    EleitosRepositorio criaEleitosRepositorio();

    EleicaoRepositorio criaEleicaoRepositorio();

    /**
     * The only creator that takes an argument, the Provedor whose origins the data source serves,
     * and the only one declared to throw PersistenciaException.
     */
    DataSource criaDataSource( Provedor provedor ) throws PersistenciaException;

    TipoConsultaRepositorio criaTipoConsultaRepositorio();

    DominioRepositorio criaDominioRepositorio();

    ConfiguracaoEleicaoRepositorio criaConfiguracaoRepositorio();

    DominioConfiguracaoFacade criaDominioConfiguracaoFacade();

    ConfiguracaoProvedorRepositorio criaConfiguracaoProvedorRepositorio();

    ConfiguracaoDivulgaStateRepositorio criaConfiguracaoDivulgaStateRepositorio();

    ConfiguracaoDivulgaRepositorio criaConfiguracaoDivulgaRepositorio();

    ConfiguracaoTelaoRepositorio criaConfiguracaoTelaoRepositorio();

    ResultadoFacade criaResultadoFacade();

    ConfiguracaoTelaoFacade criaConfiguracaoTelaoFacade();

    ParametroConsultaPersistentFacade criaParametroConsultaPersistentFacade();

}
