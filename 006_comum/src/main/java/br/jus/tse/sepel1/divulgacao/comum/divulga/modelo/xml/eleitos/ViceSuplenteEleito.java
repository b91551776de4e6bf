/*
 * Leaf of the elected-candidates XML tree: a vice or alternate attached to a CandidatoEleito. Its
 * type, name, ballot name and party are bound by JAXB as attributes through the public getters and
 * setters.
 */
package br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleitos;

import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAttribute;

public class ViceSuplenteEleito implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Each field is a plain string with no check on content; a null field is left out of the
	 * attributes when marshalled.
	 */
	private String tipo;
	private String nome;
	private String nomeUrna;
	private String partido;

	@XmlAttribute
	public String getTipo() {
		return tipo;
	}

	public void setTipo(final String tipo) {
		this.tipo = tipo;
	}

	@XmlAttribute
	public String getNome() {
		return nome;
	}

	public void setNome(final String nome) {
		this.nome = nome;
	}

	@XmlAttribute
	public String getNomeUrna() {
		return nomeUrna;
	}

	public void setNomeUrna(final String nomeUrna) {
		this.nomeUrna = nomeUrna;
	}

	@XmlAttribute
	public String getPartido() {
		return partido;
	}

	public void setPartido(final String partido) {
		this.partido = partido;
	}

	/**
	 * All four fields take part, each compared through EqualsUtil. hashCode feeds the same four
	 * fields into HashCodeUtil, starting from its seed, so equal entries hash alike.
	 */
	@Override
	public boolean equals(Object objeto) {
		if (objeto == this) {
			return true;
		}
		if (!(objeto instanceof ViceSuplenteEleito)) {
			return false;
		}

		final ViceSuplenteEleito esperado = (ViceSuplenteEleito) objeto;

		return EqualsUtil.areEqual(this.tipo, esperado.tipo)
				&& EqualsUtil.areEqual(this.nome, esperado.nome)
				&& EqualsUtil.areEqual(this.nomeUrna, esperado.nomeUrna)
				&& EqualsUtil.areEqual(this.partido, esperado.partido);
	}

	@Override
	public int hashCode() {
		int codigoHash = HashCodeUtil.SEMENTE;

		codigoHash = HashCodeUtil.hash(codigoHash, this.tipo);
		codigoHash = HashCodeUtil.hash(codigoHash, this.nome);
		codigoHash = HashCodeUtil.hash(codigoHash, this.nomeUrna);
		codigoHash = HashCodeUtil.hash(codigoHash, this.partido);

		return codigoHash;
	}
	
	/**
	 * Shows the ballot name and returns null when it was never set.
	 */
	@Override
	public String toString() {
		return this.nomeUrna;
	}
}
