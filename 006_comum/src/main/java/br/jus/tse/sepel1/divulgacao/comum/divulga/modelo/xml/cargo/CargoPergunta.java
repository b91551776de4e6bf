/*
 * Serializable JAXB model of an election office or popular-consultation question whose four
 * properties map to XML attributes through the annotated getters. Identity rests on codigo alone
 * in equals and hashCode, and toString shows descricao.
 */
package br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.cargo;

import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * 
 * Cargo disputado na eleição ou pergunta de consulta popular
 *
 */
public class CargoPergunta implements Serializable {

	private static final long serialVersionUID = 1L;

	private int codigo;

	private String descricao;

	private int tipo;

	private String possuiVT;

	@XmlAttribute
	public int getCodigo() {
		return codigo;
	}

	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}

	@XmlAttribute
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@XmlAttribute
	public int getTipo() {
		return tipo;
	}

	public void setTipo(int tipo) {
		this.tipo = tipo;
	}

	@XmlAttribute
	public String getPossuiVT() {
		return possuiVT;
	}

	public void setPossuiVT(String possuiVT) {
		this.possuiVT = possuiVT;
	}

	/**
	 * Only exactly S counts; null, lowercase s or any other value give false.
	 */
	public boolean temVT() {
		return "S".equals(this.possuiVT);
	}

	@Override
	public boolean equals(Object objeto) {
		if (objeto == this) {
			return true;
		}
		if (!(objeto instanceof CargoPergunta)) {
			return false;
		}
		CargoPergunta esperado = (CargoPergunta) objeto;
		// Only codigo is compared, so two entries with the same code but different descriptions or
		// types are equal; hashCode uses the same field to stay consistent with this.
		return EqualsUtil.areEqual(this.codigo, esperado.codigo);
	}

	@Override
	public int hashCode() {
		return HashCodeUtil.hash(HashCodeUtil.SEMENTE, this.codigo);
	}

	@Override
	public String toString() {
		// Returns null when no description was set.
		return this.descricao;
	}
}
