/*
 * Holds one election scope, with its code and version and the CargoPergunta entries under it. No
 * access type is set, so JAXB binds the annotated public getters: codigo and versao as attributes,
 * and the entries through getCargoPerguntaArray and setCargoPerguntaArray, which turn the list
 * into a CargoPergunta element array and back. equals and hashCode cover all three fields.
 */
package br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao;

import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.cargo.CargoPergunta;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * 
 * Contém a abrangência da eleição e os cargos relacionados
 *
 */
public class AbrangenciaEleicao implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private String codigo;
	
	private int versao;

	/**
	 * Starts empty so the array setter can append straight away.
	 */
	private List<CargoPergunta> cargosPerguntas = new ArrayList<CargoPergunta>();

	@XmlAttribute
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	@XmlAttribute
	public int getVersao() {
		return versao;
	}

	public void setVersao(int versao) {
		this.versao = versao;
	}

	@XmlTransient
	public List<CargoPergunta> getCargosPerguntas() {
		return cargosPerguntas;
	}

	public void setCargosPerguntas(List<CargoPergunta> cargosPerguntas) {
		this.cargosPerguntas = cargosPerguntas;
	}
	
	/**
	 * Copies the list into a new array on every call.
	 */
	@XmlElement(required = true, name = "CargoPergunta")
	public CargoPergunta[] getCargoPerguntaArray(){
		return getCargosPerguntas().toArray(new CargoPergunta[cargosPerguntas.size()]);
	}
	
	/**
	 * Appends, so repeated calls add up. A null array throws NullPointerException.
	 */
	public void setCargoPerguntaArray(CargoPergunta[] array){
		for (CargoPergunta objeto : array) {
			this.getCargosPerguntas().add(objeto);
		}
	}
	
	@Override
	public boolean equals(Object objeto) {
		if (objeto == this) {
			return true;
		}
		if (!(objeto instanceof AbrangenciaEleicao)) {
			return false;
		}
		AbrangenciaEleicao esperado = (AbrangenciaEleicao) objeto;
		return EqualsUtil.areEqual(this.codigo, esperado.codigo) && 
		  EqualsUtil.areEqual(this.versao, esperado.versao) && EqualsUtil.areEqual(this.cargosPerguntas, esperado.cargosPerguntas);
	}
	
	@Override
	public int hashCode() {
		int codigoHash = HashCodeUtil.SEMENTE;
		codigoHash = HashCodeUtil.hash(codigoHash, this.codigo);
		codigoHash = HashCodeUtil.hash(codigoHash, this.versao);
		codigoHash = HashCodeUtil.hash(codigoHash, this.cargosPerguntas);
		return codigoHash;
	}

}
