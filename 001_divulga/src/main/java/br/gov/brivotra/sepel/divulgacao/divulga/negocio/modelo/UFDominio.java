/*
 * Wraps a single sigla as a value object whose equality and hash depend only on that text. Two
 * static factories build new lists of instances each time they are called: one with 27 siglas, and
 * a wider one that appends "ZZ" and "VT" to those. Because the lists and their elements are new on
 * every call, callers may change them freely.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo;

import java.util.ArrayList;
import java.util.List;

public class UFDominio {

	private String sigla;
	
	public UFDominio(String sigla) {
		setSigla(sigla);
	}

	public String getSigla() {
		return sigla;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
	}
	
	@Override
	public String toString() {
		return sigla;
	}
	
	@Override
	public boolean equals(Object obj) {
		// instanceof is false for null and for other types, so both return false; the siglas are
		// then compared with String.equals, which is case-sensitive.
		if (!(obj instanceof UFDominio)) {
			return false;
		} 
		return this.getSigla().equals(
				((UFDominio)obj).getSigla());
	}
	
	@Override
	public int hashCode() {
		// Starts at 23 and folds in the sigla's hash with multiplier 89; a null sigla gives 89 *
		// 23 + 0 = 2047.
		int hash = 23;
		hash = 89 * hash + (this.sigla != null ? this.sigla.hashCode() : 0);
		return hash;
	}
	
	public static List<UFDominio> getUFsDominio() {
		// Copies the 27 siglas into a new list, then appends "ZZ" and "VT" in that order, giving
		// 29 entries with those two last.
		List<UFDominio> ufsDominioReais = new ArrayList<UFDominio>(getUFsDominioReais());

		ufsDominioReais.add(new UFDominio("ZZ"));
		ufsDominioReais.add(new UFDominio("VT"));
		
		return ufsDominioReais;
	}
	
	public static List<UFDominio> getUFsDominioReais() {
		// Adds 27 new instances in a fixed order on each call, so the initial capacity of 26 is
		// exceeded by one and the list grows once.
		List<UFDominio> ufsDominio = new ArrayList<UFDominio>(26);

		ufsDominio.add(new UFDominio("AC"));
		ufsDominio.add(new UFDominio("AL"));
		ufsDominio.add(new UFDominio("AM"));
		ufsDominio.add(new UFDominio("AP"));
		ufsDominio.add(new UFDominio("BA"));
		ufsDominio.add(new UFDominio("CE"));
		ufsDominio.add(new UFDominio("DF"));
		ufsDominio.add(new UFDominio("ES"));
		ufsDominio.add(new UFDominio("GO"));
		ufsDominio.add(new UFDominio("MA"));
		ufsDominio.add(new UFDominio("MG"));
		ufsDominio.add(new UFDominio("MT"));
		ufsDominio.add(new UFDominio("MS"));
		ufsDominio.add(new UFDominio("PA"));
		ufsDominio.add(new UFDominio("PB"));
		ufsDominio.add(new UFDominio("PE"));
		ufsDominio.add(new UFDominio("PI"));
		ufsDominio.add(new UFDominio("PR"));
		ufsDominio.add(new UFDominio("RJ"));
		ufsDominio.add(new UFDominio("RN"));
		ufsDominio.add(new UFDominio("RO"));
		ufsDominio.add(new UFDominio("RR"));
		ufsDominio.add(new UFDominio("RS"));
		ufsDominio.add(new UFDominio("SC"));
		ufsDominio.add(new UFDominio("SE"));
		ufsDominio.add(new UFDominio("SP"));
		ufsDominio.add(new UFDominio("TO"));

		return ufsDominio;
	}

}
