/*
 * Holds the vote figures of one answer within a result. JAXB writes the five annotated getters as
 * XML attributes. setEleito stores its input lowercased, and equals and hashCode cover all five
 * fields.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado;

import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * Classe Java correspondente de VotoResposta
 * <b>
 * Classe VotoResposta
 * </b>
 */
public class VotoResposta implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A missing attribute leaves its int field at 0 and eleito at null, because the setter is
     * never called.
     */
    private int numeroResposta;
    private int totalVotos;
    private int totalVotosVT;
    private int classificacao;
    private String eleito;
    
    /**
     * Método retorna classificacao
     *
     * @return classificacao
     */
    @XmlAttribute
    public int getClassificacao() {
        return classificacao;
    }

    /**
     * Método altera classificacao
     *
     * @param classificacao
     */
    public void setClassificacao(int classificacao) {
        this.classificacao = classificacao;
    }

    /**
     * Método retorna eleito
     *
     * @return eleito
     */
    @XmlAttribute
    public String getEleito() {
        return eleito;
    }

    /**
     * Método altera eleito
     *
     * @param eleito
     */
    public void setEleito(String eleito) {
        // Lowercases before storing, so "S" and "s" end up equal under equals. A null argument
        // throws NullPointerException from toLowerCase.
        this.eleito = eleito.toLowerCase();
    }

    @XmlAttribute    
    public int getNumeroResposta() {
        return numeroResposta;
    }

    public void setNumeroResposta(int numeroResposta) {
        this.numeroResposta = numeroResposta;
    }

	@XmlAttribute    
	public int getTotalVotos() {
	    return totalVotos;
	}
	
	public void setTotalVotos(int totalVotos) {
	    this.totalVotos = totalVotos;
	}
    
    @XmlAttribute    
    public int getTotalVotosVT() {
        return totalVotosVT;
    }

    public void setTotalVotosVT(int totalVotosVT) {
		this.totalVotosVT = totalVotosVT;
	}    

    /**
     * Starts from HashCodeUtil.SEMENTE and mixes the same five fields equals compares, keeping the
     * two consistent.
     */
    @Override
    public int hashCode() {
        int codigoHash = HashCodeUtil.SEMENTE;

        codigoHash = HashCodeUtil.hash(codigoHash, this.numeroResposta);
        codigoHash = HashCodeUtil.hash(codigoHash, this.eleito);
        codigoHash = HashCodeUtil.hash(codigoHash, this.totalVotos);
        codigoHash = HashCodeUtil.hash(codigoHash, this.totalVotosVT);
        codigoHash = HashCodeUtil.hash(codigoHash, this.classificacao);

        return codigoHash;
    }

    /**
     * Checks identity, then type, then each field through EqualsUtil, comparing eleito as stored
     * after lowercasing.
     */
    @Override
    public boolean equals(Object objeto) {
        if (objeto == this) {
            return true;
        }

        if (!(objeto instanceof VotoResposta)) {
            return false;
        }

        VotoResposta esperado = (VotoResposta) objeto;

        return EqualsUtil.areEqual(this.classificacao, esperado.classificacao)
                && EqualsUtil.areEqual(this.eleito, esperado.eleito)
                && EqualsUtil.areEqual(this.numeroResposta, esperado.numeroResposta)
                && EqualsUtil.areEqual(this.totalVotos, esperado.totalVotos)
                && EqualsUtil.areEqual(this.totalVotosVT, esperado.totalVotosVT);
    }
}
