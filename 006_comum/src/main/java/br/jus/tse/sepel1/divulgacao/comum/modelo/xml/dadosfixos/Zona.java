/*
 * Adds no fields; equality, hashing and XML attributes come from UnidadeEleitoral.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos;

import java.io.Serializable;

public class Zona extends UnidadeEleitoral implements Serializable {
    private static final long serialVersionUID = 1L;

}
