/*
 * Binds the generic ManipuladorXML to ConfiguracaoProvedor and adds no members of its own.
 */
package br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor;

import br.jus.tse.comum.infra.serializacao.xml.ManipuladorXML;

public class ManipuladorConfiguracaoProvedor extends ManipuladorXML<ConfiguracaoProvedor> {

}
