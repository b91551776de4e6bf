package br.gov.brivotra.sepel.divulgacao.divulga.persistencia;

import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.IdTipoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.TipoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;

import java.util.SortedSet;

/**
 * buscaTipoConsultas returns a SortedSet, so two TipoConsulta that compare as equal appear only
 * once.
 */
public interface TipoConsultaRepositorio {
    /**
     * Recupera a relacao dos tipos de consulta disponiveis no repositorio
     * 
     * @return SortedSet Colecao ordenada (por metodo especifico na classe
     *         TipoConsulta) com o cadastro dos tipos de consulta reconhecidos;
     * @throws PersistenciaException
     *             Quando ocorre alguma falha na operacao;
     */
    SortedSet<TipoConsulta> buscaTipoConsultas() throws PersistenciaException;
    
    TipoConsulta recuperarTipoConsulta( IdTipoConsulta idTipoConsulta ) throws PersistenciaException;
    

}
