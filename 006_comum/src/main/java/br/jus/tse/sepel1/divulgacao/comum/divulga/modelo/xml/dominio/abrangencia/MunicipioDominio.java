/*
 * Holds one municipality of the scope, bound by JAXB as XML attributes through its annotated
 * public getters. Zone lists travel in XML as comma-separated strings. setZonas and setZonasVT
 * split the attribute into listaZonas and listaZonasVT, and getZonas and getZonasVT join the lists
 * back and cache the joined string. getZonasOrdenadas and getZonasVTOrdenadas return copies in
 * numeric order, using the nested comparator. equals and hashCode use the code, name, flags and
 * both lists, never the cached strings.
 */
package br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia;

import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;
import br.jus.tse.sepel1.divulgacao.comum.util.ManipuladorListaString;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;

/**
 * 
 * Mapeamento incorporado de dados para representar municípios
 *
 */
public class MunicipioDominio implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String codigo;

	private String nome;
	
	private String possuiVT;
	
	private String capital;

	/**
	 * Cache of the joined listaZonas. Once getZonas fills it, it is returned as is, and neither
	 * setListaZonas nor setZonas clears it.
	 */
	private String zonasAsString;

	private String zonasVTAsString;
	
	private List<String> listaZonas = new ArrayList<String>();
	
	private List<String> listaZonasVT = new ArrayList<String>();
	
	@XmlAttribute
	public String getCodigo() {
		return codigo;
	}
	
	public void setCodigo(String codigo) {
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
	public String getPossuiVT() {
		return possuiVT;
	}

	public void setPossuiVT(String possuiVT) {
		this.possuiVT = possuiVT;
	}
	
	/**
	 * True only when possuiVT is exactly "S". Throws NullPointerException if possuiVT was never
	 * set.
	 */
	public boolean temVT() {
		return this.possuiVT.equals("S");
	}
	
	/**
	 * Transient because the same zones are exposed through the zonas attribute string.
	 */
	@XmlTransient	
	public List<String> getListaZonas() {
		return listaZonas;
	}

	public void setListaZonas(List<String> listaZonas) {
		this.listaZonas = listaZonas;
	}
	
	@XmlAttribute
	public String getZonas() {		
		// Joins the list only on the first call made while a list is present. If the list is null,
		// the result stays null.
		if (this.listaZonas != null && this.zonasAsString == null) {
			this.zonasAsString = ManipuladorListaString.converterListParaString(this.listaZonas);
		}		
		return zonasAsString;
	}

	public void setZonas(String zonas) {
		// Null or empty input leaves the current list untouched. Only the whole string is trimmed
		// before the split, so " 1,2 " yields ["1","2"], but spaces around a comma stay inside the
		// entries. Arrays.asList returns a fixed-size list, so calling add or remove on
		// getListaZonas afterwards throws UnsupportedOperationException.
		if(zonas != null && !zonas.isEmpty()) {
			this.listaZonas = Arrays.asList(zonas.trim().split(","));
		}
	}
	
	@XmlAttribute
	public String getZonasVT() {		
		if (this.listaZonasVT != null && this.zonasVTAsString == null) {
			this.zonasVTAsString = ManipuladorListaString.converterListParaString(this.listaZonasVT);
		}		
		return this.zonasVTAsString;
	}

	/**
	 * Same splitting and fixed-size list as setZonas, applied to the VT zone list.
	 */
	public void setZonasVT(String zonasVT) {
		if(zonasVT != null && !zonasVT.isEmpty()) {
			this.listaZonasVT = Arrays.asList(zonasVT.trim().split(","));
		}
	}
	
	public void setCapital(String capital) {
		this.capital = capital;
	}

	@XmlAttribute
	public String getCapital() {
		return capital;
	}
	
	public List<String> getZonasOrdenadas() {
		// Zones the comparator sees as equal collapse into one, keeping the first added:
		// ["10","2","02"] becomes ["2","10"]. Every entry must parse as an integer, or
		// NumberFormatException is thrown.
		SortedSet<String> zonasOrdenadas = new TreeSet<String>(new ZonaComparator());
		zonasOrdenadas.addAll(this.listaZonas);
		
		// Returns a new list, so sorting never reorders listaZonas itself.
		return new ArrayList<String>(zonasOrdenadas);
	}
	
	public List<String> getZonasVTOrdenadas() {
		// As in getZonasOrdenadas, numeric duplicates collapse and entries that are not numbers
		// throw.
		SortedSet<String> zonasVTOrdenadas = new TreeSet<String>(new ZonaComparator());
		zonasVTOrdenadas.addAll(this.listaZonasVT);
		
		return new ArrayList<String>(zonasVTOrdenadas);
	}
	
	@Override
	public boolean equals(Object objeto) {
		if (objeto == this) {
			return true;
		}
		if (!(objeto instanceof MunicipioDominio)) {
			return false;
		}
		MunicipioDominio esperado = (MunicipioDominio) objeto;
		return EqualsUtil.areEqual(this.codigo, esperado.codigo) && EqualsUtil.areEqual(this.capital, esperado.capital) &&
		  EqualsUtil.areEqual(this.nome, esperado.nome) && EqualsUtil.areEqual(this.possuiVT, esperado.possuiVT) && EqualsUtil.areEqual(this.listaZonas, esperado.listaZonas) &&
		  EqualsUtil.areEqual(this.listaZonasVT, esperado.listaZonasVT);
	}
	
	@Override
	public int hashCode() {
		int codigoHash = HashCodeUtil.SEMENTE;
		codigoHash = HashCodeUtil.hash(codigoHash, this.codigo);
		codigoHash = HashCodeUtil.hash(codigoHash, this.nome);
		codigoHash = HashCodeUtil.hash(codigoHash, this.possuiVT);
		codigoHash = HashCodeUtil.hash(codigoHash, this.capital);
		codigoHash = HashCodeUtil.hash(codigoHash, this.listaZonas);
		codigoHash = HashCodeUtil.hash(codigoHash, this.listaZonasVT);
		return codigoHash;
	}
	
	@Override
	public String toString() {
		return this.nome;
	}
	
	/**
	 * 
	 * Comparador de zonas eleitorais.
	 *
	 */
	private static class ZonaComparator implements Comparator<String> {

		/**
		 * Compares by integer value, not by text, so "9" sorts before "10". Explicit comparisons
		 * avoid the overflow that subtracting the two ints could cause.
		 */
		@Override
		public int compare(String o1, String o2) {
			int zona1 = Integer.valueOf(o1);
			int zona2 = Integer.valueOf(o2);
			
			if(zona1 > zona2) {
				return 1;
			} else if(zona1 < zona2) {
				return -1;
			} else {
				return 0;
			}
		}
	}
}
