/*
 * Holds five text attributes of a ViceSuplente entry (tipo, nome, nomeUrna, partido and subJudice)
 * for XML binding, with equality and hashing over all five. JAXB writes each value from the
 * annotated getter and, when unmarshalling, sets it through the matching setter.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos;

import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAttribute;

public class ViceSuplente implements Serializable {
    private static final long serialVersionUID = 1L;

    private String tipo;
    private String nome;
    private String nomeUrna;
    private String partido;
    /**
     * Kept as text like the other fields; it is not parsed into a boolean or enum.
     */
    private String subJudice;

    @Override
    public int hashCode() {
        // Hashes the fields in declaration order, starting from HashCodeUtil.SEMENTE. equals
        // compares the same five in a different order, which does not change its result.
        int codigoHash = HashCodeUtil.SEMENTE;
        codigoHash = HashCodeUtil.hash(codigoHash, this.tipo);
        codigoHash = HashCodeUtil.hash(codigoHash, this.nome);
        codigoHash = HashCodeUtil.hash(codigoHash, this.nomeUrna);
        codigoHash = HashCodeUtil.hash(codigoHash, this.partido);
        codigoHash = HashCodeUtil.hash(codigoHash, this.subJudice);
        return codigoHash;
    }

    @Override
    public boolean equals(Object objeto) {
        if(objeto == this) {
            return true;
        }

        if(!(objeto instanceof ViceSuplente)) {
            return false;
        }

        ViceSuplente esperado = (ViceSuplente) objeto;
        return (EqualsUtil.areEqual(this.nome, esperado.nome)
                && EqualsUtil.areEqual(this.nomeUrna, esperado.nomeUrna)
                && EqualsUtil.areEqual(this.tipo, esperado.tipo)
                && EqualsUtil.areEqual(this.partido, esperado.partido)
                && EqualsUtil.areEqual(this.subJudice, esperado.subJudice));
    }
    
    /**
     * This setter sits above its getter. JAXB pairs the two by property name, so where it is
     * placed does not matter.
     */
    public void setTipo(String tipo) {
        this.tipo = tipo;
    }
    
    @XmlAttribute
    public String getTipo() {
        return tipo;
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

    @XmlAttribute
    public String getSubJudice() {
        return subJudice;
    }

    public void setSubJudice(String subJudice) {
        this.subJudice = subJudice;
    }
}
