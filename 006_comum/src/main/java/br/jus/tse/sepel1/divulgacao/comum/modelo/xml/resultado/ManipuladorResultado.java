/*
 * Binds the generic XML handler ManipuladorXML to Resultado and adds nothing of its own.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado;

import br.jus.tse.comum.infra.serializacao.xml.ManipuladorXML;

public class ManipuladorResultado extends ManipuladorXML<Resultado> {

}
