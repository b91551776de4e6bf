/*
 * Models a municipality as an electoral unit holding zones keyed by zone code, which JAXB reads
 * and writes through the Zona array accessors. Equality and hash come only from the parent unit,
 * so zones never affect them.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

public class Municipio extends UnidadeEleitoral implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<String, Zona> zonas = new HashMap<String, Zona>();

	@XmlElement(name = "Zona")
	public Zona[] getZonaArray() {
		return getZonas().values().toArray(new Zona[zonas.size()]);
	}

	/**
	 * Adds each zone under its getCodigo() value without clearing the map, so a repeated code
	 * keeps only the last zone.
	 */
	public void setZonaArray(Zona[] array) {
		for (Zona objeto : array) {
			getZonas().put(objeto.getCodigo(), objeto);
		}
	}

	@XmlTransient
	public Map<String, Zona> getZonas() {
		return zonas;
	}

	public void setZonas(Map<String, Zona> zonas) {
		this.zonas = zonas;
	}

	@Override
	public int hashCode() {
		int codigoHash = super.hashCode();
		return codigoHash;
	}

	@Override
	public boolean equals(Object objeto) {
		if (objeto == this) {
			return true;
		}

		if (!(objeto instanceof Municipio)) {
			return false;
		}

		return super.equals(objeto);

	}

}
