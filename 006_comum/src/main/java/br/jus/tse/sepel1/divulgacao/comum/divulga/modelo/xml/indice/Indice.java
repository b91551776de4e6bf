/*
 * Models the Indice root element: an abrangencia attribute plus an ordered list of ArquivoIndice
 * entries. Because access is by field, JAXB skips the transient list and uses the array property
 * instead. That property builds a new array from the list when writing and appends each array
 * element to the list when reading.
 */
package br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.indice;

import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "Indice")
@XmlAccessorType(XmlAccessType.FIELD)
public class Indice implements Serializable {

	private static final long serialVersionUID = 0L;
	@XmlAttribute
	private String abrangencia;
	/**
	 * Excluded from field binding so the entries are not written twice; the array property below
	 * carries them.
	 */
	@XmlTransient
	private List<ArquivoIndice> arquivosIndice = new ArrayList<ArquivoIndice>();

	@XmlElement(required = true, name = "ArquivoIndice")
	public ArquivoIndice[] getArquivoIndiceArray() {
		return getArquivosIndice().toArray(new ArquivoIndice[arquivosIndice.size()]);
	}

	/**
	 * Appends to the current list rather than replacing it, so two calls keep both batches. A null
	 * array throws NullPointerException.
	 */
	public void setArquivoIndiceArray(ArquivoIndice[] array) {
		for (ArquivoIndice objeto : array) {
			getArquivosIndice().add(objeto);
		}
	}

	public String getAbrangencia() {
		return abrangencia;
	}

	public void setAbrangencia(String abrangencia) {
		this.abrangencia = abrangencia;
	}

	public List<ArquivoIndice> getArquivosIndice() {
		return arquivosIndice;
	}

	public void setArquivosIndice(List<ArquivoIndice> arquivosIndice) {
		this.arquivosIndice = arquivosIndice;
	}

	@Override
	public boolean equals(Object objeto) {
		if (objeto == this) {
			return true;
		}

		if (!(objeto instanceof Indice)) {
			return false;
		}

		Indice esperado = (Indice) objeto;

		return EqualsUtil.areEqual(this.arquivosIndice, esperado.arquivosIndice) && EqualsUtil.areEqual(this.abrangencia, esperado.abrangencia);
	}

	@Override
	public int hashCode() {
		int codigoHash = HashCodeUtil.SEMENTE;
		codigoHash = HashCodeUtil.hash(codigoHash, this.arquivosIndice);
		codigoHash = HashCodeUtil.hash(codigoHash, this.abrangencia);
		return codigoHash;
	}
}
