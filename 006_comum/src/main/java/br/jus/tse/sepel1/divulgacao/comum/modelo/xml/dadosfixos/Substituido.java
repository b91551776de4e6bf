/*
 * Holds the nome, nomeUrna and partido strings of a Substituido entry as three XML attributes,
 * with equality and hashing over all three.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos;

import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAttribute;

public class Substituido implements Serializable {
    private static final long serialVersionUID = 1L;
    
    private String nome;
    private String nomeUrna;
    /**
     * The party is plain text here, not a Partido object, so no candidate map or party number is
     * involved.
     */
    private String partido;

    @Override
    public int hashCode() {
        // All three fields feed the hash, starting from HashCodeUtil.SEMENTE. This is the same set
        // equals compares, so equal entries hash alike.
        int codigoHash = HashCodeUtil.SEMENTE;
        codigoHash = HashCodeUtil.hash(codigoHash, this.nome);
        codigoHash = HashCodeUtil.hash(codigoHash, this.nomeUrna);
        codigoHash = HashCodeUtil.hash(codigoHash, this.partido);
        return codigoHash;
    }

    @Override
    public boolean equals(Object objeto) {
        if(objeto == this) {
            return true;
        }

        if(!(objeto instanceof Substituido)) {
            return false;
        }

        Substituido esperado = (Substituido) objeto;
        return (EqualsUtil.areEqual(this.nome, esperado.nome)
              && EqualsUtil.areEqual(this.nomeUrna, esperado.nomeUrna)
              && EqualsUtil.areEqual(this.partido, esperado.partido));
    }
    
    @XmlAttribute
    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    @XmlAttribute
    public String getNomeUrna() {
        return nomeUrna;
    }

    public void setNomeUrna(String nomeUrna) {
        this.nomeUrna = nomeUrna;
    }

    @XmlAttribute
    public String getPartido() {
        return partido;
    }

    public void setPartido(String partido) {
        this.partido = partido;
    }
}
