/*
 * Maps one election, with its descriptive attributes and its AbrangenciaEleicao children, through
 * annotated public getters. The children are held twice. A list, bound to XML through the array
 * property, keeps them in order. A map keyed by scope code is filled only as
 * setAbrangenciaEleicaoArray appends each child. turno and tipo are normalized through Turno and
 * TipoEleicao when set, and this also happens while unmarshalling, because binding goes through
 * the setters. The map is not part of equals or hashCode.
 */
package br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao;

import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoEleicao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.Turno;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * 
 * Mapeamento da eleição com suas abrangências
 *
 */
public class Eleicao implements Serializable {

	private static final long serialVersionUID = 1L;

	private int codigo;
	
	private String descricao;
	
	private String data;
	
	private String dataLimite;
	
	private int ano;
	
	private int turno;
	
	private int tipo;

	private List<AbrangenciaEleicao> abrangenciasEleicao = new ArrayList<AbrangenciaEleicao>();
	
	/**
	 * Lookup by AbrangenciaEleicao.getCodigo(). It reflects only children added by
	 * setAbrangenciaEleicaoArray and is not updated by setAbrangenciasEleicao or by adding to the
	 * list directly.
	 */
	@XmlTransient
	private Map<String, AbrangenciaEleicao> mapaAbrangenciasEleicao = new HashMap<String, AbrangenciaEleicao>();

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
	public String getDataLimite() {
		return dataLimite;
	}
	
	public void setDataLimite(String dataLimite) {
		this.dataLimite = dataLimite;
	}
	
	@XmlAttribute
	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	@XmlAttribute
	public int getAno() {
		return ano;
	}

	public void setAno(int ano) {
		this.ano = ano;
	}

	@XmlAttribute	
	public int getTurno() {
		return turno;
	}
	
	public void setTurno(int turno) {
		// Stores what Turno.criar(turno).getValor() returns instead of the raw number. JAXB calls
		// this setter when reading the turno attribute, so the conversion applies to parsed files
		// too.
		this.turno = Turno.criar(turno).getValor();
	}
	
	@XmlAttribute
	public int getTipo() {
		return tipo;
	}

	public void setTipo(int valor) {		
		// Same normalization through TipoEleicao, applied to the tipo attribute.
		this.tipo = TipoEleicao.criar(valor).getValor();
	}
	
	public Map<String, AbrangenciaEleicao>getMapaAbrangenciasEleicao() {
		return mapaAbrangenciasEleicao;
	}
	
	@XmlTransient
	public List<AbrangenciaEleicao> getAbrangenciasEleicao() {
		return abrangenciasEleicao;
	}

	/**
	 * Replaces the list but leaves the code map as it was, so after this call the two can hold
	 * different children.
	 */
	public void setAbrangenciasEleicao(List<AbrangenciaEleicao> abrangenciasEleicao) {
		this.abrangenciasEleicao = abrangenciasEleicao;
	}

	@XmlElement(required = true, name = "AbrangenciaEleicao")
	public AbrangenciaEleicao[] getAbrangenciaEleicaoArray() {
		return getAbrangenciasEleicao().toArray(new AbrangenciaEleicao[abrangenciasEleicao.size()]);
	}

	/**
	 * Appends each child to the list and indexes it by code. Two children with the same code both
	 * stay in the list, while the map keeps the later one. A child with a null code goes under the
	 * null key, which HashMap allows.
	 */
	public void setAbrangenciaEleicaoArray(AbrangenciaEleicao[] array){
		for (AbrangenciaEleicao objeto : array) {
			this.getAbrangenciasEleicao().add(objeto);
			this.mapaAbrangenciasEleicao.put(objeto.getCodigo(), objeto);
		}
	}
	
	@Override
	public boolean equals(Object objeto) {
		if (objeto == this) {
			return true;
		}
		if (!(objeto instanceof Eleicao)) {
			return false;
		}
		Eleicao esperado = (Eleicao) objeto;
		return EqualsUtil.areEqual(this.codigo, esperado.codigo) && EqualsUtil.areEqual(this.descricao, esperado.descricao) && 
		  EqualsUtil.areEqual(this.data, esperado.data) && EqualsUtil.areEqual(this.ano, esperado.ano) && 
		  EqualsUtil.areEqual(this.turno, esperado.turno) && EqualsUtil.areEqual(this.tipo, esperado.tipo) && 
		  EqualsUtil.areEqual(this.abrangenciasEleicao, esperado.abrangenciasEleicao) && EqualsUtil.areEqual(this.dataLimite, esperado.dataLimite);
	}
	
	/**
	 * Hashes the same fields that equals compares and leaves out the map.
	 */
	@Override
	public int hashCode() {
		int codigoHash = HashCodeUtil.SEMENTE;
		codigoHash = HashCodeUtil.hash(codigoHash, this.codigo);
		codigoHash = HashCodeUtil.hash(codigoHash, this.descricao);
		codigoHash = HashCodeUtil.hash(codigoHash, this.data);
		codigoHash = HashCodeUtil.hash(codigoHash, this.dataLimite);
		codigoHash = HashCodeUtil.hash(codigoHash, this.ano);
		codigoHash = HashCodeUtil.hash(codigoHash, this.turno);
		codigoHash = HashCodeUtil.hash(codigoHash, this.tipo);
		codigoHash = HashCodeUtil.hash(codigoHash, this.abrangenciasEleicao);
		return codigoHash;
	}
	
	@Override
	public String toString() {
		return this.descricao;
	}
}
