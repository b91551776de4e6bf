/*
 * Models the national level of the fixed-data XML as an electoral unit whose code is set to the
 * national scope value when it is built, holding its states keyed by sigla. JAXB reads and writes
 * the states through the Uf array accessors, while code uses the map. Equality and hash add the
 * state map to those of the parent unit.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos;

import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoAbrangencia;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

public class Br extends UnidadeEleitoral implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<String, Uf> ufs = new HashMap<String, Uf>();

	public Br() {
		this.setCodigo(TipoAbrangencia.NACIONAL.getValor());
	}

	@XmlElement(name = "Uf")
	public Uf[] getUfArray() {
		return getUfs().values().toArray(new Uf[ufs.size()]);
	}

	/**
	 * Adds each state under its sigla without clearing the map first, so a repeated sigla keeps
	 * only the last state.
	 */
	public void setUfArray(Uf[] array) {
		for (Uf objeto : array) {
			getUfs().put(objeto.getSigla(), objeto);
		}
	}

	@XmlTransient
	public Map<String, Uf> getUfs() {
		return ufs;
	}

	public void setUfs(Map<String, Uf> ufs) {
		this.ufs = ufs;
	}

	@Override
	public int hashCode() {
		int codigoHash = super.hashCode();
		codigoHash = HashCodeUtil.hash(codigoHash, this.ufs);
		return codigoHash;
	}

	@Override
	public boolean equals(Object objeto) {
		if (objeto == this) {
			return true;
		}

		if (!(objeto instanceof Br)) {
			return false;
		}

		Br esperado = (Br) objeto;

		return EqualsUtil.areEqual(this.ufs, esperado.ufs) && super.equals(objeto);
	}

}
