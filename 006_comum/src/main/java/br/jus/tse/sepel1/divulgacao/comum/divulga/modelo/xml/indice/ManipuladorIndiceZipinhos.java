/*
 * Binds the generic ManipuladorXML to Indice and adds no members of its own.
 */
package br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.indice;

import br.jus.tse.comum.infra.serializacao.xml.ManipuladorXML;

public class ManipuladorIndiceZipinhos extends ManipuladorXML<Indice> {

}
