/*
 * Holds one party's nominal and party-ticket vote totals within a result. JAXB writes the three
 * annotated getters as XML attributes, and equals and hashCode use those same three fields.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado;

import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * Classe Java correspondente de VotoPartido
 * <b>
 * Classe VotoPartido
 * </b>
 */
public class VotoPartido implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Attributes missing from the XML leave these ints at 0.
     */
    private int numeroPartido;
    private int totalVotosNominais;
    private int totalVotosLegenda;

    /**
     * Método retorna numeroPartido
     *
     * @return numeroPartido
     */
    @XmlAttribute
    public int getNumeroPartido() {
        return numeroPartido;
    }

    /**
     * Método altera numeroPartido
     *
     * @param numeroPartido
     */
    public void setNumeroPartido(int numeroPartido) {
        this.numeroPartido = numeroPartido;
    }

    /**
     * Método retorna totalVotosNominais
     *
     * @return totalVotosNominais
     */
    @XmlAttribute
    public int getTotalVotosNominais() {
        return totalVotosNominais;
    }

    /**
     * Método altera totalVotosNominais
     *
     * @param totalVotosNominais
     */
    public void setTotalVotosNominais(int totalVotosNominais) {
        this.totalVotosNominais = totalVotosNominais;
    }

    /**
     * Método retorna totalVotosLegenda
     *
     * @return totalVotosLegenda
     */
    @XmlAttribute
    public int getTotalVotosLegenda() {
        return totalVotosLegenda;
    }

    /**
     * Método altera totalVotosLegenda
     *
     * @param totalVotosLegenda
     */
    public void setTotalVotosLegenda(int totalVotosLegenda) {
        this.totalVotosLegenda = totalVotosLegenda;
    }

    /**
     * Starts from HashCodeUtil.SEMENTE and mixes the three fields that equals compares, so equal
     * objects hash alike.
     */
    @Override
    public int hashCode() {
        int codigoHash = HashCodeUtil.SEMENTE;

        codigoHash = HashCodeUtil.hash(codigoHash, this.numeroPartido);
        codigoHash = HashCodeUtil.hash(codigoHash, this.totalVotosLegenda);
        codigoHash = HashCodeUtil.hash(codigoHash, this.totalVotosNominais);

        return codigoHash;
    }

    /**
     * Checks identity, then type, then numeroPartido and both totals through EqualsUtil, and stops
     * at the first mismatch.
     */
    @Override
    public boolean equals(Object objeto) {
        if (objeto == this) {
            return true;
        }

        if (!(objeto instanceof VotoPartido)) {
            return false;
        }

        VotoPartido esperado = (VotoPartido) objeto;

        return EqualsUtil.areEqual(this.numeroPartido, esperado.numeroPartido)
                && EqualsUtil.areEqual(this.totalVotosLegenda, esperado.totalVotosLegenda)
                && EqualsUtil.areEqual(this.totalVotosNominais, esperado.totalVotosNominais);
    }
}
