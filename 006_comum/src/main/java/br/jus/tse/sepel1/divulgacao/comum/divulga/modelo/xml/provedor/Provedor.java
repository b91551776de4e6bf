package br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor;

import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Provedor com sua lista de origens.
 * 
 * @see ProvedorOrigem
 * 
 */
public class Provedor implements Serializable {

	private static final long serialVersionUID = -1709851859471336326L;
	private String nome;
	private int tipo;
	private String categoria;
	private String siglaUF;
	private String alias;
	private List<ProvedorOrigem> listaProvedorOrigem = new ArrayList<ProvedorOrigem>();

	@XmlElement(required = true, name = "ProvedorOrigem")
	public ProvedorOrigem[] getProvedorOrigemArray() {
		return getListaProvedorOrigem().toArray(new ProvedorOrigem[listaProvedorOrigem.size()]);
	}

	/**
	 * Appends, so unmarshalling into a Provedor that already has origins keeps the old ones and
	 * adds the new. A null array throws NullPointerException.
	 */
	public void setProvedorOrigemArray(ProvedorOrigem[] array) {
		for (ProvedorOrigem objeto : array) {
			getListaProvedorOrigem().add(objeto);
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		int codigoHash = HashCodeUtil.SEMENTE;
		// listaProvedorOrigem is left out of the hash. Two providers with equal attributes but
		// different origins hash alike.
		codigoHash = HashCodeUtil.hash(codigoHash, this.nome);
		codigoHash = HashCodeUtil.hash(codigoHash, this.tipo);
		codigoHash = HashCodeUtil.hash(codigoHash, this.categoria);
		codigoHash = HashCodeUtil.hash(codigoHash, this.siglaUF);
		codigoHash = HashCodeUtil.hash(codigoHash, this.alias);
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

		if (!(objeto instanceof Provedor)) {
			return false;
		}

		Provedor esperado = (Provedor) objeto;

		return EqualsUtil.areEqual(this.hashCode(), esperado.hashCode());
	}

	@XmlTransient
	public List<ProvedorOrigem> getListaProvedorOrigem() {
		return listaProvedorOrigem;
	}

	/**
	 * Keeps the given reference. After this call, addProvedorOrigem adds to the caller's list, and
	 * a null list makes later adds fail.
	 */
	public void setListaProvedorOrigem(List<ProvedorOrigem> listaProvedorOrigem) {
		this.listaProvedorOrigem = listaProvedorOrigem;
	}

	/**
	 * Adiciona o objeto especificado ao atributo <code>listaProvedorOrigem</code>.
	 *
	 * @param provedorOrigem o objeto de tipo <code>ProvedorOrigem</code> a ser adicionado
	 */
	public void addProvedorOrigem(ProvedorOrigem provedorOrigem) {
		listaProvedorOrigem.add(provedorOrigem);
	}

	/**
	 * Obtém o valor da propriedade nome.
	 * 
	 * @return possible object is
	 * {@link String }
	 *     
	 */
	@XmlAttribute
	public String getNome() {
		return nome;
	}

	/**
	 * Define o valor da propriedade nome.
	 * 
	 * @param value allowed object is
	 * {@link String }
	 *     
	 */
	public void setNome(String value) {
		this.nome = value;
	}

	/**
	 * Obtém o valor da propriedade tipo.
	 * 
	 */
	@XmlAttribute
	public int getTipo() {
		// tipo is primitive, so a document without the attribute leaves it at 0.
		return tipo;
	}

	/**
	 * Define o valor da propriedade tipo.
	 * 
	 */
	public void setTipo(int tipo) {
		this.tipo = tipo;
	}

	/**
	 * Obtém o valor da propriedade categoria.
	 * 
	 * @return possible object is
	 * {@link String }
	 *     
	 */
	@XmlAttribute
	public String getCategoria() {
		return categoria;
	}

	/**
	 * Define o valor da propriedade categoria.
	 * 
	 * @param value allowed object is
	 * {@link String }
	 *     
	 */
	public void setCategoria(String value) {
		this.categoria = value;
	}

	/**
	 * Obtém o valor da propriedade siglaUF.
	 * 
	 * @return possible object is
	 * {@link String }
	 *     
	 */
	@XmlAttribute
	public String getSiglaUF() {
		return siglaUF;
	}

	/**
	 * Define o valor da propriedade siglaUF.
	 * 
	 * @param value allowed object is
	 * {@link String }
	 *     
	 */
	public void setSiglaUF(String value) {
		this.siglaUF = value;
	}

	/**
	 * Obtém o valor da propriedade alias.
	 * 
	 * @return possible object is
	 * {@link String }
	 *     
	 */
	@XmlAttribute
	public String getAlias() {
		return alias;
	}

	/**
	 * Define o valor da propriedade alias.
	 * 
	 * @param value allowed object is
	 * {@link String }
	 *     
	 */
	public void setAlias(String value) {
		this.alias = value;
	}
	
	@Override
	public String toString() {
		// Returns null when nome was never set.
		return nome;
	}
}
