/*
 * Holds one scope's block of elected-candidate results for JAXB XML binding. Five string
 * attributes and a valid-vote count are written as XML attributes, and the elected candidates are
 * written as repeated CandidatoEleito child elements. Binding goes through the public getter and
 * setter pairs. The candidate list itself is kept off the XML, so only the array view below is
 * mapped. A parent Eleitos holds a list of these, and each CandidatoEleito may in turn hold
 * ViceSuplenteEleito entries. Equality and hashing cover the attributes only, not the candidates.
 */
package br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleitos;

import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

public class AbrangenciaEleito implements Serializable {

	private static final long serialVersionUID = 1L;
	private String dataTotalizacao;
	private String horaTotalizacao;
	private String tipoAbrangencia;
	private String codigoAbrangencia;
	private String nomeAbrangencia;
	private int votosValidos;
	/**
	 * Starts as an empty list so the array getter and the appending array setter work on a new
	 * object; setting it to null through the setter makes both throw NullPointerException.
	 */
	private List<CandidatoEleito> candidatosEleitos = new ArrayList<CandidatoEleito>();

	@XmlAttribute
	public String getDataTotalizacao() {
		return dataTotalizacao;
	}

	public void setDataTotalizacao(final String dataTotalizacao) {
		this.dataTotalizacao = dataTotalizacao;
	}

	@XmlAttribute
	public String getHoraTotalizacao() {
		return horaTotalizacao;
	}

	public void setHoraTotalizacao(final String horaTotalizacao) {
		this.horaTotalizacao = horaTotalizacao;
	}

	@XmlAttribute
	public String getTipoAbrangencia() {
		return tipoAbrangencia;
	}

	public void setTipoAbrangencia(final String tipoAbrangencia) {
		this.tipoAbrangencia = tipoAbrangencia;
	}

	@XmlAttribute
	public String getCodigoAbrangencia() {
		return codigoAbrangencia;
	}

	public void setCodigoAbrangencia(final String codigoAbrangencia) {
		this.codigoAbrangencia = codigoAbrangencia;
	}

	@XmlAttribute
	public String getNomeAbrangencia() {
		return nomeAbrangencia;
	}

	public void setNomeAbrangencia(final String nomeAbrangencia) {
		this.nomeAbrangencia = nomeAbrangencia;
	}

	@XmlAttribute
	public int getVotosValidos() {
		return votosValidos;
	}

	public void setVotosValidos(final int votosValidos) {
		this.votosValidos = votosValidos;
	}

	@XmlTransient
	public List<CandidatoEleito> getCandidatosEleitos() {
		return candidatosEleitos;
	}

	public void setCandidatosEleitos(final List<CandidatoEleito> candidatosEleitos) {
		this.candidatosEleitos = candidatosEleitos;
	}
	
	/**
	 * This array view of the candidate list is what JAXB actually maps. A new array is built on
	 * each call, so writing into its slots does not change the list.
	 */
	@XmlElement(required = true, name = "CandidatoEleito")
	public CandidatoEleito[] getCandidatoEleitoArray() {
		return this.getCandidatosEleitos().toArray( new CandidatoEleito[this.candidatosEleitos.size()]);
	}

	/**
	 * Appends rather than replaces: calling it with arrays of 2 and then 3 candidates on a new
	 * object leaves 5 in the list. A null array throws NullPointerException.
	 */
	public void setCandidatoEleitoArray(final CandidatoEleito[] array) {
		for (final CandidatoEleito objeto : array) {
			this.getCandidatosEleitos().add(objeto);
		}
	}

	/**
	 * Compares the six attribute fields only, so two scopes with equal attributes but different
	 * candidate lists are equal. hashCode below mixes the same six fields, which keeps equal
	 * objects hashing alike.
	 */
	@Override
	public boolean equals(Object objeto) {
		if (objeto == this) {
			return true;
		}
		if (!(objeto instanceof AbrangenciaEleito)) {
			return false;
		}
		final AbrangenciaEleito esperado = (AbrangenciaEleito) objeto;

		return EqualsUtil.areEqual(this.dataTotalizacao, esperado.dataTotalizacao)
				&& EqualsUtil.areEqual(this.horaTotalizacao, esperado.horaTotalizacao)
				&& EqualsUtil.areEqual(this.tipoAbrangencia, esperado.tipoAbrangencia)
				&& EqualsUtil.areEqual(this.codigoAbrangencia, esperado.codigoAbrangencia)
				&& EqualsUtil.areEqual(this.nomeAbrangencia, esperado.nomeAbrangencia)
				&& EqualsUtil.areEqual(this.votosValidos, esperado.votosValidos);

	}

	@Override
	public int hashCode() {
		int codigoHash = HashCodeUtil.SEMENTE;

		codigoHash = HashCodeUtil.hash(codigoHash, this.dataTotalizacao);
		codigoHash = HashCodeUtil.hash(codigoHash, this.horaTotalizacao);
		codigoHash = HashCodeUtil.hash(codigoHash, this.tipoAbrangencia);
		codigoHash = HashCodeUtil.hash(codigoHash, this.codigoAbrangencia);
		codigoHash = HashCodeUtil.hash(codigoHash, this.nomeAbrangencia);
		codigoHash = HashCodeUtil.hash(codigoHash, this.votosValidos);

		return codigoHash;
	}

	/**
	 * Returns the scope name, which is null until set.
	 */
	@Override
	public String toString() {
		return this.nomeAbrangencia;
	}

}
