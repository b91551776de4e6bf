package br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao;

import br.jus.tse.comum.infra.serializacao.xml.ManipuladorXML;

/**
 * 
 * Manipulador do mapeamento {@link Eleicoes}
 *
 */
public class ManipuladorEleicoes extends ManipuladorXML<Eleicoes> { }
