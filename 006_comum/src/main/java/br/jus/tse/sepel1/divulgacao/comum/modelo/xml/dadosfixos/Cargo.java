/*
 * Holds one office from the fixed-data XML: its code, name and seat count as attributes, and its
 * coalitions keyed by coalition number. JAXB moves the coalitions through the Coligacao array
 * accessors. Equality and hash cover all four fields, including the coalition map.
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

public class Cargo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int codigo;
	private String nome;
	private int totalVagas;

	private Map<Long, Coligacao> coligacoes = new HashMap<Long, Coligacao>();

	@Override
	public int hashCode() {
		int codigoHash = HashCodeUtil.SEMENTE;

		codigoHash = HashCodeUtil.hash(codigoHash, this.codigo);
		codigoHash = HashCodeUtil.hash(codigoHash, this.nome);
		codigoHash = HashCodeUtil.hash(codigoHash, this.totalVagas);
		codigoHash = HashCodeUtil.hash(codigoHash, this.coligacoes);

		return codigoHash;
	}

	@Override
	public boolean equals(Object objeto) {
		if (objeto == this) {
			return true;
		}

		if (!(objeto instanceof Cargo)) {
			return false;
		}

		Cargo esperado = (Cargo) objeto;

		return EqualsUtil.areEqual(this.nome, esperado.nome)
				&& EqualsUtil.areEqual(this.totalVagas, esperado.totalVagas)
				&& EqualsUtil.areEqual(this.coligacoes, esperado.coligacoes)
				&& EqualsUtil.areEqual(this.codigo, esperado.codigo);
	}

	/**
	 * The order of the returned coalitions follows HashMap iteration, not the order in which they
	 * were read.
	 */
	@XmlElement(name = "Coligacao")
	public Coligacao[] getColigacaoArray() {
		return getColigacoes().values().toArray(new Coligacao[coligacoes.size()]);
	}

	/**
	 * Merges into the existing map: entries already present stay, and when two coalitions share a
	 * number only the later one is kept. Each long number is boxed to a Long key.
	 */
	public void setColigacaoArray(Coligacao[] array) {
		for (Coligacao objeto : array) {
			getColigacoes().put(objeto.getNumero(), objeto);
		}
	}

	@XmlAttribute
	public int getCodigo() {
		return codigo;
	}

	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}

	@XmlAttribute
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	@XmlAttribute
	public int getTotalVagas() {
		return totalVagas;
	}

	public void setTotalVagas(int totalVagas) {
		this.totalVagas = totalVagas;
	}

	@XmlTransient
	public Map<Long, Coligacao> getColigacoes() {
		return coligacoes;
	}

	public void setColigacoes(Map<Long, Coligacao> coligacoes) {
		this.coligacoes = coligacoes;
	}
}
