/*
 * Holds one candidate from the fixed-data XML: number, names, birth date, status and sub judice
 * flags as XML attributes, a replaced candidate under the Substituto element, and a list of vice
 * or alternate entries. JAXB moves that list through the ViceSuplente array accessors, while code
 * reads it as a List. Equality and hash cover the same eleven fields, so equal candidates always
 * hash alike.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos;

import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

public class Candidato implements Serializable {

	private static final long serialVersionUID = 1L;

	private int numero;
	private String nome;
	private String nomeUrna;
	private String dataNascimento;
	private int situacao;
	private String descricaoSituacao;
	private String sexo;
	private String semVotacaoNominal;

	private String subJudice;

	/**
	 * Starts empty rather than null, so the array getter still works on a candidate read without
	 * any ViceSuplente elements.
	 */
	private List<ViceSuplente> viceSuplentes = new LinkedList<ViceSuplente>();

	private Substituido substituido;

	/**
	 * Folds each field into the seed in a fixed order. Reordering these lines changes the values
	 * produced but not the equals contract, as long as the field set matches equals.
	 */
	@Override
	public int hashCode() {
		int codigoHash = HashCodeUtil.SEMENTE;

		codigoHash = HashCodeUtil.hash(codigoHash, this.numero);
		codigoHash = HashCodeUtil.hash(codigoHash, this.nome);
		codigoHash = HashCodeUtil.hash(codigoHash, this.nomeUrna);
		codigoHash = HashCodeUtil.hash(codigoHash, this.dataNascimento);
		codigoHash = HashCodeUtil.hash(codigoHash, this.situacao);
		codigoHash = HashCodeUtil.hash(codigoHash, this.descricaoSituacao);
		codigoHash = HashCodeUtil.hash(codigoHash, this.sexo);
		codigoHash = HashCodeUtil.hash(codigoHash, this.semVotacaoNominal);
		codigoHash = HashCodeUtil.hash(codigoHash, this.subJudice);
		codigoHash = HashCodeUtil.hash(codigoHash, this.viceSuplentes);
		codigoHash = HashCodeUtil.hash(codigoHash, this.substituido);

		return codigoHash;
	}

	@Override
	public boolean equals(Object objeto) {
		if (objeto == this) {
			return true;
		}

		if (!(objeto instanceof Candidato)) {
			return false;
		}

		Candidato esperado = (Candidato) objeto;

		// Compares the same eleven fields that hashCode uses, only in a different order. Adding a
		// field to one method but not the other would break the equal-objects-equal-hashes rule.
		return EqualsUtil.areEqual(this.nome, esperado.nome)
				&& EqualsUtil.areEqual(this.nomeUrna, esperado.nomeUrna)
				&& EqualsUtil.areEqual(this.numero, esperado.numero)
				&& EqualsUtil.areEqual(this.dataNascimento, esperado.dataNascimento)
				&& EqualsUtil.areEqual(this.situacao, esperado.situacao)
				&& EqualsUtil.areEqual(this.descricaoSituacao, esperado.descricaoSituacao)
				&& EqualsUtil.areEqual(this.sexo, esperado.sexo)
				&& EqualsUtil.areEqual(this.semVotacaoNominal, esperado.semVotacaoNominal)
				&& EqualsUtil.areEqual(this.subJudice, esperado.subJudice)
				&& EqualsUtil.areEqual(this.viceSuplentes, esperado.viceSuplentes)
				&& EqualsUtil.areEqual(this.substituido, esperado.substituido);

	}

	@XmlAttribute
	public int getNumero() {
		return numero;
	}

	public void setNumero(int numero) {
		this.numero = numero;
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
	public String getDataNascimento() {
		return dataNascimento;
	}

	public void setDataNascimento(String dataNascimento) {
		this.dataNascimento = dataNascimento;
	}

	@XmlAttribute
	public int getSituacao() {
		return situacao;
	}

	public void setSituacao(int situacao) {
		this.situacao = situacao;
	}

	@XmlAttribute
	public String getDescricaoSituacao() {
		return descricaoSituacao;
	}

	public void setDescricaoSituacao(String descricaoSituacao) {
		this.descricaoSituacao = descricaoSituacao;
	}

	@XmlAttribute
	public String getSemVotacaoNominal() {
		return semVotacaoNominal;
	}

	public void setSemVotacaoNominal(String semVotacaoNominal) {
		this.semVotacaoNominal = semVotacaoNominal;
	}

	@XmlAttribute
	public String getSubJudice() {
		return subJudice;
	}

	public void setSubJudice(String subJudice) {
		this.subJudice = subJudice;
	}

	/**
	 * The Java property is named substituido, but it is written and read as the XML element
	 * Substituto.
	 */
	@XmlElement(name = "Substituto")
	public Substituido getSubstituido() {
		return substituido;
	}

	public void setSubstituido(Substituido substituido) {
		this.substituido = substituido;
	}

	/**
	 * Excluded from XML binding, so the list reaches XML only through the ViceSuplente array
	 * accessors below.
	 */
	@XmlTransient
	public List<ViceSuplente> getViceSuplentes() {
		return viceSuplentes;
	}

	public void setViceSuplentes(List<ViceSuplente> viceSuplentes) {
		this.viceSuplentes = viceSuplentes;
	}

	@XmlElement(name = "ViceSuplente")
	public ViceSuplente[] getViceSuplenteArray() {
		// Copies the list into a new array sized to it, so changes to the returned array do not
		// reach the list.
		return getViceSuplentes().toArray(new ViceSuplente[viceSuplentes.size()]);
	}

	/**
	 * Arrays.asList returns a fixed-size list backed by the given array. After this call, adding
	 * to or removing from getViceSuplentes() throws UnsupportedOperationException, and writes to
	 * the array show through the list.
	 */
	public void setViceSuplenteArray(ViceSuplente[] array) {
		setViceSuplentes(Arrays.asList(array));
	}
}
