/*
 * Models the ConfiguracaoProvedor root element as a list of Provedor entries. With field access,
 * JAXB skips the transient list and maps the entries as repeated Provedor elements through the
 * array property. That property copies the list into a new array when writing and appends to the
 * list when reading.
 */
package br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor;

import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "ConfiguracaoProvedor")
@XmlAccessorType(XmlAccessType.FIELD)
public class ConfiguracaoProvedor  implements Serializable {

	private static final long serialVersionUID = -1709851859471336326L;

	@XmlTransient
	private List<Provedor> listaProvedor = new ArrayList<Provedor>();

	@XmlElement(required = true, name = "Provedor")
	public Provedor[] getProvedorArray() {
		return getListaProvedor().toArray(new Provedor[listaProvedor.size()]);
	}

	/**
	 * Adds to whatever list is current, so entries already present stay. A null array throws
	 * NullPointerException.
	 */
	public void setProvedorArray(Provedor[] array) {
		for (Provedor objeto : array) {
			getListaProvedor().add(objeto);
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		int codigoHash = HashCodeUtil.SEMENTE;
		// The list is the only field folded into the hash.
		codigoHash = HashCodeUtil.hash(codigoHash, this.listaProvedor);
		return codigoHash;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object objeto) {
		if (objeto == this) {
			return true;
		}

		if (!(objeto instanceof ConfiguracaoProvedor)) {
			return false;
		}

		ConfiguracaoProvedor esperado = (ConfiguracaoProvedor) objeto;

		return EqualsUtil.areEqual(this.hashCode(), esperado.hashCode());
	}

	public List<Provedor> getListaProvedor() {
		return listaProvedor;
	}

	public void setListaProvedor(List<Provedor> listaProvedor) {
		this.listaProvedor = listaProvedor;
	}
}
