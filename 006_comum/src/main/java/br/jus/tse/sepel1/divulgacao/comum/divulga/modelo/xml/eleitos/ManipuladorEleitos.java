/*
 * Binds the generic ManipuladorXML handler to the Eleitos root type.
 */
package br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleitos;

import br.jus.tse.comum.infra.serializacao.xml.ManipuladorXML;

public class ManipuladorEleitos extends ManipuladorXML<Eleitos> {

}
