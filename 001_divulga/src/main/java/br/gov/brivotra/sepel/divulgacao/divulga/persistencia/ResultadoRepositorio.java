/*
 * Declares how election results are read at three levels, national, per UF and per municipality.
 * It also declares a cache reset. The data source and two local folders, a temporary one and a
 * regular one, are injected through setters.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.persistencia;

import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.IdTipoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;
import br.gov.brivotra.sepel.trataarq.PastaLocal;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.cargo.CargoPergunta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.Resultado;

public interface ResultadoRepositorio {

    /**
     * Only the national and UF lookups take an IdTipoConsulta. The municipal lookup chooses by UF
     * and municipality IBGE code alone.
     */
    Resultado buscaResultadoNacional( final Eleicao eleicao, final CargoPergunta cargo, final IdTipoConsulta idTipoConsulta ) throws PersistenciaException;
    Resultado buscaResultadoPorUf( final Eleicao eleicao, String uf, final CargoPergunta cargo, final IdTipoConsulta idTipoConsulta ) throws PersistenciaException;
    Resultado buscaResultadoMunicipal( final Eleicao eleicao, String uf, String ibgeMunicipio, final CargoPergunta cargo ) throws PersistenciaException;
    
    /**
     * Clears whatever the implementation caches between lookups and may fail with
     * PersistenciaException.
     */
    void limparCache() throws PersistenciaException;

    public abstract void setDataSource( DataSource dataSource );
    public abstract DataSource getDataSource();

    /**
     * Two separate local folders are exposed, a temporary one and a regular one, each with its own
     * accessor pair.
     */
    public abstract PastaLocal getPastaLocalTemp();
    public abstract void setPastaLocalTemp( PastaLocal pastaLocalTemp );

    public abstract PastaLocal getPastaLocal();
    public abstract void setPastaLocal( PastaLocal pastaLocal );

}
