/*
 * Holds one coalition with number, name, type and composition attributes, and its parties keyed by
 * party number, exchanged with JAXB through the Partido array accessors. Equality and hash use
 * only the four scalar fields, so two coalitions with different party maps are still equal.
 * toString builds a display label from the name and composition.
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

public class Coligacao implements Serializable {

	private static final long serialVersionUID = 1L;

	private long numero;
	private String nome;
	private String tipo;
	private String composicao;

	private Map<Integer, Partido> partidos = new HashMap<Integer, Partido>();

	@XmlElement(name = "Partido")
	public Partido[] getPartidoArray() {
		return getPartidos().values().toArray(new Partido[partidos.size()]);
	}

	/**
	 * Adds each party under its getNumero() value and keeps existing entries, so a repeated number
	 * keeps only the last party.
	 */
	public void setPartidoArray(Partido[] array) {
		for (Partido objeto : array) {
			getPartidos().put(objeto.getNumero(), objeto);
		}
	}

	public void setNumero(long numero) {
		this.numero = numero;
	}

	@XmlAttribute
	public long getNumero() {
		return numero;
	}

	@XmlAttribute
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	@XmlAttribute
	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	@XmlAttribute
	public String getComposicao() {
		return composicao;
	}

	public void setComposicao(String composicao) {
		this.composicao = composicao;
	}

	@XmlTransient
	public Map<Integer, Partido> getPartidos() {
		return partidos;
	}

	public void setPartidos(Map<Integer, Partido> partidos) {
		this.partidos = partidos;
	}

	/**
	 * The partidos map is left out here and in equals, which keeps both methods on the same field
	 * set.
	 */
	@Override
	public int hashCode() {
		int codigoHash = HashCodeUtil.SEMENTE;

		codigoHash = HashCodeUtil.hash(codigoHash, this.numero);
		codigoHash = HashCodeUtil.hash(codigoHash, this.nome);
		codigoHash = HashCodeUtil.hash(codigoHash, this.tipo);
		codigoHash = HashCodeUtil.hash(codigoHash, this.composicao);

		return codigoHash;
	}

	@Override
	public boolean equals(Object objeto) {
		if (objeto == this) {
			return true;
		}

		if (!(objeto instanceof Coligacao)) {
			return false;
		}

		Coligacao esperado = (Coligacao) objeto;

		return EqualsUtil.areEqual(this.numero, esperado.numero)
				&& EqualsUtil.areEqual(this.nome, esperado.nome)
				&& EqualsUtil.areEqual(this.composicao, esperado.composicao)
				&& EqualsUtil.areEqual(this.tipo, esperado.tipo);
	}

	/**
	 * Appends the name, then appends " - " and the composition only when the composition is
	 * neither null nor empty. For example, nome "Frente" with composicao "P1 / P2" gives "Frente -
	 * P1 / P2", and with an empty composition gives just "Frente". A null name comes out as the
	 * text null.
	 */
	@Override
	public String toString() {
		StringBuffer retorno = new StringBuffer();

		retorno.append(this.nome);

		if (this.composicao != null && !this.composicao.equals("")) {
			retorno.append(" - ");
			retorno.append(this.composicao);
		}

		return retorno.toString();
	}

}
