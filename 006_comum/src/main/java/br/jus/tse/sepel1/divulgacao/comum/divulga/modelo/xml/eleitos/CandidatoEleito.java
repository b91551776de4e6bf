/*
 * Describes one elected candidate for JAXB XML binding. Number, names, party, coalition, vote
 * total and ranking are written as attributes of a CandidatoEleito element, and the candidate's
 * vice or alternate entries are written as repeated ViceSuplenteEleito child elements. Binding
 * uses the public getter and setter pairs; the list itself is excluded from the XML and reached
 * only through its array view. Instances sit in AbrangenciaEleito's candidate list, and equality
 * and hashing ignore the nested entries.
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

public class CandidatoEleito implements Serializable {

	private static final long serialVersionUID = 1L;
	private int numero;
	private String nome;
	private String nomeUrna;
	private String siglaPartido;
	private String composicaoColigacao;
	private int totalVotos;
	private String classificacao;
	/**
	 * Begins empty so a new candidate can be filled through the array setter; replacing it with
	 * null makes the array getter and setter throw NullPointerException.
	 */
	private List<ViceSuplenteEleito> listaViceSuplenteEleito = new ArrayList<ViceSuplenteEleito>();

	@XmlAttribute
	public int getNumero() {
		return numero;
	}

	public void setNumero(final int numero) {
		this.numero = numero;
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
	public String getSiglaPartido() {
		return siglaPartido;
	}

	public void setSiglaPartido(final String siglaPartido) {
		this.siglaPartido = siglaPartido;
	}

	@XmlAttribute
	public String getComposicaoColigacao() {
		return composicaoColigacao;
	}

	public void setComposicaoColigacao(final String composicaoColigacao) {
		this.composicaoColigacao = composicaoColigacao;
	}

	@XmlAttribute
	public int getTotalVotos() {
		return totalVotos;
	}

	public void setTotalVotos(final int totalVotos) {
		this.totalVotos = totalVotos;
	}

	@XmlAttribute
	public String getClassificacao() {
		return classificacao;
	}

	public void setClassificacao(final String classificacao) {
		this.classificacao = classificacao;
	}

	@XmlTransient
	public List<ViceSuplenteEleito> getListaViceSuplenteEleito() {
		return listaViceSuplenteEleito;
	}

	public void setListaViceSuplenteEleito(final List<ViceSuplenteEleito> listaViceSuplenteEleito) {
		this.listaViceSuplenteEleito = listaViceSuplenteEleito;
	}
	
	/**
	 * Builds a new array from the list on each call. An empty list yields a zero-length array, so
	 * no ViceSuplenteEleito elements are written.
	 */
	@XmlElement(required = true, name = "ViceSuplenteEleito")
	public ViceSuplenteEleito[] getViceSuplenteEleitoArray() {
		return this.getListaViceSuplenteEleito().toArray( new ViceSuplenteEleito[this.listaViceSuplenteEleito.size()]);
	}

	/**
	 * Adds each given entry to the existing list instead of replacing it, so repeated calls
	 * accumulate. A null array throws NullPointerException.
	 */
	public void setViceSuplenteEleitoArray(final ViceSuplenteEleito[] array) {
		for (final ViceSuplenteEleito objeto : array) {
			this.getListaViceSuplenteEleito().add(objeto);
		}
	}

	/**
	 * Checks the seven scalar fields, starting with the candidate number, and leaves the vice and
	 * alternate list out. hashCode mixes the same seven fields, so equal objects hash alike.
	 */
	@Override
	public boolean equals(Object objeto) {
		if (objeto == this) {
			return true;
		}
		if (!(objeto instanceof CandidatoEleito)) {
			return false;
		}
		final CandidatoEleito esperado = (CandidatoEleito) objeto;

		return EqualsUtil.areEqual(this.numero, esperado.numero) && EqualsUtil.areEqual(this.nome, esperado.nome)
				&& EqualsUtil.areEqual(this.nomeUrna, esperado.nomeUrna)
				&& EqualsUtil.areEqual(this.siglaPartido, esperado.siglaPartido)
				&& EqualsUtil.areEqual(this.composicaoColigacao, esperado.composicaoColigacao)
				&& EqualsUtil.areEqual(this.totalVotos, esperado.totalVotos)
				&& EqualsUtil.areEqual(this.classificacao, esperado.classificacao);

	}

	@Override
	public int hashCode() {
		int codigoHash = HashCodeUtil.SEMENTE;

		codigoHash = HashCodeUtil.hash(codigoHash, this.numero);
		codigoHash = HashCodeUtil.hash(codigoHash, this.nome);
		codigoHash = HashCodeUtil.hash(codigoHash, this.nomeUrna);
		codigoHash = HashCodeUtil.hash(codigoHash, this.siglaPartido);
		codigoHash = HashCodeUtil.hash(codigoHash, this.composicaoColigacao);
		codigoHash = HashCodeUtil.hash(codigoHash, this.totalVotos);
		codigoHash = HashCodeUtil.hash(codigoHash, this.classificacao);

		return codigoHash;
	}
	
	/**
	 * Returns the ballot name field, null until set.
	 */
	@Override
	public String toString() {
		return this.nomeUrna;
	}

}
