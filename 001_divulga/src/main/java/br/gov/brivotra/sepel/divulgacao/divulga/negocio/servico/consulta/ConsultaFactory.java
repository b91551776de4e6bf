/*
 * Declares one factory method that picks a concrete query for a given query parameter.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.servico.consulta;

import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ParametroConsulta;

public abstract class ConsultaFactory {

    public abstract AbstractConsulta criarConsulta(final ParametroConsulta parametro);
    
}
