package br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia;

import br.jus.tse.comum.infra.serializacao.xml.ManipuladorXML;

/**
 * 
 * Manipulador do mapeamento {@link AbrangenciaDominio}
 *
 */
public class ManipuladorAbrangenciaDominio extends ManipuladorXML<AbrangenciaDominio> { }
