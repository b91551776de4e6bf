/*
 * Root element listing every election, with generation date, time and phase as attributes. Field
 * access applies, so JAXB writes those fields directly. The Eleicao children go through
 * getEleicaoArray and setEleicaoArray, which convert between the XML array and listaEleicao.
 * equals and hashCode use the three attributes and the list.
 */
package br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao;

import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;
import br.jus.tse.sepel1.divulgacao.comum.modelo.Fase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * 
 * Representa os dados de todas as eleições
 *
 */
@XmlRootElement(name = "Eleicoes")
@XmlAccessorType (XmlAccessType.FIELD)
public class Eleicoes implements Serializable {

	private static final long serialVersionUID = 1L;

	@XmlAttribute
	private String dataGeracao;

	@XmlAttribute
	private String horaGeracao;

	@XmlAttribute
	private String fase;

	// Transient, so the list is bound only through the array property and is not written twice.
	@XmlTransient
	private List<Eleicao> listaEleicao = new ArrayList<Eleicao>();
	
	@XmlElement(required = true, name = "Eleicao")
	public Eleicao[] getEleicaoArray(){
		return getListaEleicao().toArray(new Eleicao[listaEleicao.size()]);
	}
	
	// Appends to the current list. Repeated calls add up, and a null array throws
	// NullPointerException.
	public void setEleicaoArray(Eleicao[] array){
		for (Eleicao objeto : array) {
			this.getListaEleicao().add(objeto);
		}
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

	// Stores Fase.criar(fase).getValor(). Under field access, unmarshalling sets fase directly and
	// skips this conversion.
	public void setFase(String fase) {
		this.fase = Fase.criar(fase).getValor();
	}

	public List<Eleicao> getListaEleicao() {
		return listaEleicao;
	}
	
	public void setListaEleicao(List<Eleicao> listaEleicao) {
		this.listaEleicao = listaEleicao;
	}
	
	@Override
	public boolean equals(Object objeto) {
		if (objeto == this) {
			return true;
		}
		if (!(objeto instanceof Eleicoes)) {
			return false;
		}
		Eleicoes esperado = (Eleicoes) objeto;
		return EqualsUtil.areEqual(this.dataGeracao, esperado.dataGeracao) && EqualsUtil.areEqual(this.horaGeracao, esperado.horaGeracao) && 
		  EqualsUtil.areEqual(this.fase, esperado.fase) && EqualsUtil.areEqual(this.listaEleicao, esperado.listaEleicao);
	}
	
	@Override
	public int hashCode() {
		int codigoHash = HashCodeUtil.SEMENTE;
		codigoHash = HashCodeUtil.hash(codigoHash, this.dataGeracao);
		codigoHash = HashCodeUtil.hash(codigoHash, this.horaGeracao);
		codigoHash = HashCodeUtil.hash(codigoHash, this.fase);
		codigoHash = HashCodeUtil.hash(codigoHash, this.listaEleicao);
		return codigoHash;
	}
}
