/*
 * JAXB root element for a domain coverage record: scalar values map to XML attributes, and the
 * municipality children map to repeated MunicipioDominio elements through an array property backed
 * by a list. Because access is by field, JAXB reads and writes the annotated fields directly and
 * bypasses the setters. The one exception is the annotated array accessor pair, which JAXB uses
 * for the children.
 */
package br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia;

import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;
import br.jus.tse.sepel1.divulgacao.comum.modelo.Fase;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoAbrangencia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * 
 * Classe principal de mapeamento dos dados de abrangência de domínio
 *
 */
@XmlRootElement(name = "AbrangenciaDominio")
@XmlAccessorType (XmlAccessType.FIELD)
public class AbrangenciaDominio implements Serializable {

	private static final long serialVersionUID = 0L;

	@XmlAttribute
	private int codigoEleicao;

	@XmlAttribute
	private String dataGeracao;

	@XmlAttribute
	private String horaGeracao;

	@XmlAttribute
	private String fase;

	@XmlAttribute
	private String codigo;

	@XmlAttribute
	private String descricao;

	@XmlAttribute
	private String tipo;

	@XmlAttribute
	private int versao;

	@XmlAttribute
	private String possuiVT;

	// The list is excluded from field binding so the children are written only through the array
	// property. It starts non-null so the array setter can append to it.
	@XmlTransient
	private List<MunicipioDominio> municipiosDominio = new ArrayList<MunicipioDominio>();
	
	// Builds a new array on each call, so changes to the returned array do not reach the list.
	@XmlElement(required = true, name = "MunicipioDominio")
	public MunicipioDominio[] getMunicipioDominioArray(){
		return getMunicipiosDominio().toArray(new MunicipioDominio[municipiosDominio.size()]);
	}
	
	// Appends to the current list instead of replacing it, so two calls with two elements each
	// leave four entries. A null array throws NullPointerException in the loop.
	public void setMunicipioDominioArray(MunicipioDominio[] array){
		for (MunicipioDominio objeto : array) {
			this.getMunicipiosDominio().add(objeto);
		}
	}
	
	@Override
	public boolean equals(Object objeto) {
		if (objeto == this) {
			return true;
		}
		if (!(objeto instanceof AbrangenciaDominio)) {
			return false;
		}
		AbrangenciaDominio esperado = (AbrangenciaDominio) objeto;
		// Equality uses all ten fields, including the municipality list as a List. Two records
		// that differ only in municipality order are therefore not compared as sets here.
		return EqualsUtil.areEqual(this.codigo, esperado.codigo) && EqualsUtil.areEqual(this.descricao, esperado.descricao)
				&& EqualsUtil.areEqual(this.codigoEleicao, esperado.codigoEleicao) && EqualsUtil.areEqual(this.dataGeracao, esperado.dataGeracao)
				&& EqualsUtil.areEqual(this.horaGeracao, esperado.horaGeracao) && EqualsUtil.areEqual(this.fase, esperado.fase)
				&& EqualsUtil.areEqual(this.tipo, esperado.tipo) && EqualsUtil.areEqual(this.versao, esperado.versao)
				&& EqualsUtil.areEqual(this.possuiVT, esperado.possuiVT) && EqualsUtil.areEqual(this.municipiosDominio, esperado.municipiosDominio);
	}

	@Override
	public int hashCode() {
		int codigoHash = HashCodeUtil.SEMENTE;
		codigoHash = HashCodeUtil.hash(codigoHash, this.codigo);
		codigoHash = HashCodeUtil.hash(codigoHash, this.descricao);
		codigoHash = HashCodeUtil.hash(codigoHash, this.tipo);
		codigoHash = HashCodeUtil.hash(codigoHash, this.codigoEleicao);
		codigoHash = HashCodeUtil.hash(codigoHash, this.dataGeracao);
		codigoHash = HashCodeUtil.hash(codigoHash, this.horaGeracao);
		codigoHash = HashCodeUtil.hash(codigoHash, this.fase);
		codigoHash = HashCodeUtil.hash(codigoHash, this.versao);
		codigoHash = HashCodeUtil.hash(codigoHash, this.possuiVT);
		// The hash is taken over a HashSet copy, so order and duplicates do not change it. Lists
		// that are equal in the same order still hash alike, which keeps the hash consistent with
		// equals.
		codigoHash = HashCodeUtil.hash(codigoHash, new HashSet<MunicipioDominio>(this.municipiosDominio));
		return codigoHash;
	}
	
	@Override
	public String toString() {
		// Returns only the description, which may be null.
		return this.descricao;
	}
	
	public int getCodigoEleicao() {
		return codigoEleicao;
	}

	public void setCodigoEleicao(int codigoEleicao) {
		this.codigoEleicao = codigoEleicao;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getDataGeracao() {
		return dataGeracao;
	}

	public void setDataGeracao(String dataGeracao) {
		this.dataGeracao = dataGeracao;
	}

	public String getHoraGeracao() {
		return horaGeracao;
	}

	public void setHoraGeracao(String horaGeracao) {
		this.horaGeracao = horaGeracao;
	}

	public String getFase() {
		return fase;
	}

	public void setFase(String fase) {
		// Stores the value returned by Fase.criar(...).getValor() rather than the raw argument.
		// This normalization runs only when code calls the setter, not during JAXB field binding.
		this.fase = Fase.criar(fase).getValor();
		
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		// Stores the value returned by TipoAbrangencia.criar(...).getValor(), with the same limit
		// as the phase setter.
		this.tipo = TipoAbrangencia.criar(tipo).getValor();
	}

	public int getVersao() {
		return versao;
	}

	public void setVersao(int versao) {
		this.versao = versao;
	}

	public String getPossuiVT() {
		return possuiVT;
	}

	public void setPossuiVT(String possuiVT) {
		this.possuiVT = possuiVT;
	}

	public List<MunicipioDominio> getMunicipiosDominio() {
		return municipiosDominio;
	}

	public void setMunicipiosDominio(List<MunicipioDominio> municipiosDominio) {
		// Keeps the caller's list by reference. Passing null makes the array getter and setter
		// throw NullPointerException.
		this.municipiosDominio = municipiosDominio;
	}
}
