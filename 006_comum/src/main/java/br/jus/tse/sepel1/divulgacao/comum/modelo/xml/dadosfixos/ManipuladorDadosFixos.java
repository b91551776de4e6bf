/*
 * Binds the generic XML handler ManipuladorXML to the DadosFixos root type.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos;

import br.jus.tse.comum.infra.serializacao.xml.ManipuladorXML;

public class ManipuladorDadosFixos extends ManipuladorXML<DadosFixos> {
}
