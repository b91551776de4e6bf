/*
 * Holds one index entry, a name and a date-time text, which JAXB writes as two attributes through
 * the annotated getters. Equality and hashing both use exactly these two fields.
 */
package br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.indice;

import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAttribute;

public class ArquivoIndice implements Serializable {
	private static final long serialVersionUID = 1L;
	private String nome;
	private String dataHora;

	public ArquivoIndice() {
		super();
	}

	@XmlAttribute
	public String getDataHora() {
		return dataHora;
	}

	public void setDataHora(String dataHora) {
		this.dataHora = dataHora;
	}

	@XmlAttribute
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	@Override
	public boolean equals(Object objeto) {
		if (objeto == this) {
			return true;
		}

		if (!(objeto instanceof ArquivoIndice)) {
			return false;
		}

		ArquivoIndice esperado = (ArquivoIndice) objeto;

		// Two entries match only when both nome and dataHora match. The order of the two checks
		// does not change the result.
		return EqualsUtil.areEqual(this.dataHora, esperado.dataHora) && EqualsUtil.areEqual(this.nome, esperado.nome);
	}

	@Override
	public int hashCode() {
		int codigoHash = HashCodeUtil.SEMENTE;
		// Fields are folded into the hash starting from SEMENTE, nome first and then dataHora.
		// Keep this field set in step with equals.
		codigoHash = HashCodeUtil.hash(codigoHash, this.nome);
		codigoHash = HashCodeUtil.hash(codigoHash, this.dataHora);
		return codigoHash;
	}

}
