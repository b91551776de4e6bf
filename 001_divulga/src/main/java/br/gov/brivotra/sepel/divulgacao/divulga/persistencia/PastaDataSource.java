/*
 * Holds one folder entry of a DataSource: the Pasta, the file name pattern it serves and an
 * optional fallback.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.persistencia;

import br.gov.brivotra.sepel.trataarq.Pasta;

/**
 * Classe representa uma pasta associada a um DataSource
 */
public class PastaDataSource {

    private Pasta pasta;

    /**
     * Regular expression that DataSource.getPasta tests against the whole file name.
     */
    private String expressao;

    /**
     * Key of another entry in the DataSource map that serves as the fallback. Null or 0 means
     * there is none.
     */
    private Integer contingencia;

    public Pasta getPasta() {
        return pasta;
    }

    public void setPasta( Pasta pasta ) {
        this.pasta = pasta;
    }

    public String getExpressao() {
        return expressao;
    }

    public void setExpressao( String expressao ) {
        this.expressao = expressao;
    }

    public Integer getContingencia() {
        return contingencia;
    }

    public void setContingencia( Integer contingencia ) {
        this.contingencia = contingencia;
    }

}
