/*
 * Holds one candidate's vote figures within a result. With no accessor type declared, JAXB binds
 * through the public getters, each marked as an XML attribute, so the counts, the classification
 * and eleito travel as attributes. setEleito lowercases its input, and equals and hashCode cover
 * all seven fields.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado;

import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * Classe Java correspondente de VotoCandidato
 * <b>
 * Classe VotoCandidato
 * </b>
 */
public class VotoCandidato implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An attribute missing from the XML means its setter is never called, so the int fields stay 0
     * and eleito stays null.
     */
    private int numeroCandidato;
    private int classificacao;
    private String eleito;
    private int totalVotos;
    private int totalVotosApurados;
    private int totalVotosVT;
    private int totalVotosApuradosVT;

    @XmlAttribute
    public int getClassificacao() {
        return classificacao;
    }

    public void setClassificacao(int classificacao) {
        this.classificacao = classificacao;
    }

    @XmlAttribute
    public String getEleito() {
        return eleito;
    }

    /**
     * Stores the value lowercased, so "S" becomes "s" and equals no longer sees the case it
     * arrived in. JAXB goes through this setter on unmarshal. A null argument throws
     * NullPointerException from toLowerCase.
     */
    public void setEleito(String eleito) {
        this.eleito = eleito.toLowerCase();
    }

    @XmlAttribute
    public int getNumeroCandidato() {
        return numeroCandidato;
    }

    public void setNumeroCandidato(int numeroCandidato) {
        this.numeroCandidato = numeroCandidato;
    }

    @XmlAttribute
    public int getTotalVotos() {
        return totalVotos;
    }

    public void setTotalVotos(int totalVotos) {
        this.totalVotos = totalVotos;
    }

    @XmlAttribute
    public int getTotalVotosApurados() {
        return totalVotosApurados;
    }

    public void setTotalVotosApurados(int totalVotosApurados) {
        this.totalVotosApurados = totalVotosApurados;
    }

    @XmlAttribute
    public int getTotalVotosVT() {
        return totalVotosVT;
    }

    public void setTotalVotosVT(int totalVotosVT) {
        this.totalVotosVT = totalVotosVT;
    }

    @XmlAttribute
    public int getTotalVotosApuradosVT() {
        return totalVotosApuradosVT;
    }

    public void setTotalVotosApuradosVT(int totalVotosApuradosVT) {
        this.totalVotosApuradosVT = totalVotosApuradosVT;
    }

    /**
     * Starts from HashCodeUtil.SEMENTE and mixes all seven fields, the same set equals compares,
     * so equal objects hash alike.
     */
    @Override
    public int hashCode() {
        int codigoHash = HashCodeUtil.SEMENTE;

        codigoHash = HashCodeUtil.hash(codigoHash, this.numeroCandidato);
        codigoHash = HashCodeUtil.hash(codigoHash, this.eleito);
        codigoHash = HashCodeUtil.hash(codigoHash, this.totalVotos);
        codigoHash = HashCodeUtil.hash(codigoHash, this.classificacao);
        codigoHash = HashCodeUtil.hash(codigoHash, this.totalVotosApurados);
        codigoHash = HashCodeUtil.hash(codigoHash, this.totalVotosVT);
        codigoHash = HashCodeUtil.hash(codigoHash, this.totalVotosApuradosVT);

        return codigoHash;
    }

    /**
     * Checks identity first, then type, then each field through EqualsUtil. eleito is compared as
     * stored, which is already lowercased when it came through the setter.
     */
    @Override
    public boolean equals(Object objeto) {
        if (objeto == this) {
            return true;
        }

        if (!(objeto instanceof VotoCandidato)) {
            return false;
        }

        VotoCandidato esperado = (VotoCandidato) objeto;

        return EqualsUtil.areEqual(this.classificacao, esperado.classificacao)
                && EqualsUtil.areEqual(this.eleito, esperado.eleito)
                && EqualsUtil.areEqual(this.numeroCandidato, esperado.numeroCandidato)
                && EqualsUtil.areEqual(this.totalVotos, esperado.totalVotos)
                && EqualsUtil.areEqual(this.totalVotosApurados, esperado.totalVotosApurados)
                && EqualsUtil.areEqual(this.totalVotosVT, esperado.totalVotosVT)
                && EqualsUtil.areEqual(this.totalVotosApuradosVT, esperado.totalVotosApuradosVT);
    }
}
