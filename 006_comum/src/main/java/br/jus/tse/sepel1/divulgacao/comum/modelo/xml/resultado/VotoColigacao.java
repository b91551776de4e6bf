/*
 * Holds one coalition's nominal and party-ticket vote totals and its seat count within a result.
 * JAXB binds the four annotated getters as XML attributes, and equals and hashCode cover the same
 * four fields.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado;

import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * Classe Java correspondente de VotoColigacao
 * <b>
 * Classe VotoColigacao
 * </b>
 */
public class VotoColigacao implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Declared long, unlike the int totals, so the attribute may hold values wider than 32 bits.
     */
    private long numeroColigacao;
    /**
     * Attributes missing from the XML leave these fields at 0, since JAXB then never calls the
     * setter.
     */
    private int totalVotosNominais;
    private int totalVotosLegenda;
    private int vagas;

    /**
     * Método altera numeroColigacao
     *
     * @param numeroColigacao
     */
    public void setNumeroColigacao(long numeroColigacao) {
        this.numeroColigacao = numeroColigacao;
    }

    /**
     * Método retorna numeroColigacao
     *
     * @return numeroColigacao
     */
    @XmlAttribute
    public long getNumeroColigacao() {
        return numeroColigacao;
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
     * Método retorna vagas
     *
     * @return vagas
     */
    @XmlAttribute
    public int getVagas() {
        return vagas;
    }

    /**
     * Método altera vagas
     *
     * @param vagas
     */
    public void setVagas(int vagas) {
        this.vagas = vagas;
    }

    /**
     * Mixes numeroColigacao, vagas, totalVotosLegenda and totalVotosNominais from
     * HashCodeUtil.SEMENTE. Any field added to equals must be added here too, so that equal
     * objects keep equal hashes.
     */
    @Override
    public int hashCode() {
        int codigoHash = HashCodeUtil.SEMENTE;

        codigoHash = HashCodeUtil.hash(codigoHash, this.numeroColigacao);
        codigoHash = HashCodeUtil.hash(codigoHash, this.vagas);
        codigoHash = HashCodeUtil.hash(codigoHash, this.totalVotosLegenda);
        codigoHash = HashCodeUtil.hash(codigoHash, this.totalVotosNominais);

        return codigoHash;
    }

    /**
     * Checks identity, then type, then all four fields through EqualsUtil. An instance of a
     * subclass passes the instanceof test.
     */
    @Override
    public boolean equals(Object objeto) {
        if (objeto == this) {
            return true;
        }

        if (!(objeto instanceof VotoColigacao)) {
            return false;
        }

        VotoColigacao esperado = (VotoColigacao) objeto;

        return EqualsUtil.areEqual(this.numeroColigacao, esperado.numeroColigacao)
                && EqualsUtil.areEqual(this.totalVotosLegenda, esperado.totalVotosLegenda)
                && EqualsUtil.areEqual(this.vagas, esperado.vagas)
                && EqualsUtil.areEqual(this.totalVotosNominais, esperado.totalVotosNominais);
    }
}
