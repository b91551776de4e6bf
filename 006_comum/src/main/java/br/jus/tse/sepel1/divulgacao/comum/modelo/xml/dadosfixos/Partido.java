/*
 * Holds a party's number, acronym, name and semVotacao as XML attributes, along with its
 * candidates. The candidates are kept in a map keyed by candidate number. JAXB reaches them only
 * through the array property: it copies the map's values out on write and merges incoming elements
 * into the map on read.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos;

import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

public class Partido implements Serializable {
    private static final long serialVersionUID = 1L;

    private int numero;
    private String sigla;
    private String nome;
    private String semVotacao;
    /**
     * Keyed by Candidato.getNumero(). It starts empty, so the array accessors work without a prior
     * setCandidatos call.
     */
    private Map<Integer, Candidato> candidatos = new HashMap<>();

    /**
     * semVotacao is left out of both hashCode and equals, so two parties that differ only there
     * compare equal and hash alike.
     */
    @Override
    public int hashCode() {
        int codigoHash = HashCodeUtil.SEMENTE;
        codigoHash = HashCodeUtil.hash(codigoHash, this.numero);
        codigoHash = HashCodeUtil.hash(codigoHash, this.sigla);
        codigoHash = HashCodeUtil.hash(codigoHash, this.nome);
        codigoHash = HashCodeUtil.hash(codigoHash, this.candidatos);
        return codigoHash;
    }
    
    @Override
    public boolean equals(Object objeto) {
        if(objeto == this) {
            return true;
        }

        if(!(objeto instanceof Partido)) {
            return false;
        }

        Partido esperado = (Partido) objeto;
        return (EqualsUtil.areEqual(this.numero, esperado.numero)
              && EqualsUtil.areEqual(this.sigla, esperado.sigla)
              && EqualsUtil.areEqual(this.nome, esperado.nome)
              && EqualsUtil.areEqual(this.candidatos, esperado.candidatos));
    }

    @XmlElement(name = "Candidato")
    public Candidato[] getCandidatoArray() {
        // Element order follows HashMap iteration over the candidate numbers, not the order in
        // which the elements were read.
        return getCandidatos().values().toArray(new Candidato[candidatos.size()]);
    }

    /**
     * Adds to the current map rather than replacing it, and a repeated number keeps the last
     * candidate: the map {10:A} plus the array [B numbered 10, C numbered 20] gives {10:B, 20:C}.
     * A null array throws NullPointerException in the loop.
     */
    public void setCandidatoArray(Candidato[] array) {
        for(Candidato objeto : array) {
            getCandidatos().put(objeto.getNumero(), objeto);
        }
    }

    @XmlAttribute
    public int getNumero() {
        return numero;
    }

    public void setNumero(int numero) {
        this.numero = numero;
    }

    @XmlAttribute
    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    @XmlAttribute
    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    @XmlAttribute
    public String getSemVotacao() {
        return semVotacao;
    }

    public void setSemVotacao(String semVotacao) {
        this.semVotacao = semVotacao;
    }

    @XmlTransient
    public Map<Integer, Candidato> getCandidatos() {
        return candidatos;
    }

    /**
     * Both array accessors read whatever map is set here, so a null map makes either of them throw
     * NullPointerException.
     */
    public void setCandidatos(Map<Integer, Candidato> candidatos) {
        this.candidatos = candidatos;
    }
}
