package br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor;

import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * Origem de um provedor, com caminho, expressão e dados de acesso ao servidor.
 * 
 */
public class ProvedorOrigem implements Serializable {

	private static final long serialVersionUID = -2809598566847776228L;
	/**
	 * Every field is bound as an XML attribute through its annotated getter, including usuario and
	 * senha. Both are therefore written as plain attribute values in the marshalled XML.
	 */
	private int indice;
	private String caminho;
	private String expressao;
	private int contingencia;
	private String enderecoServidor;
	/**
	 * Primitive fields indice, contingencia and porta read as 0 when their attribute is absent, so
	 * 0 cannot be told apart from a missing value.
	 */
	private int porta;
	private String usuario;
	private String senha;
	/**
	 * Held as text, not a boolean. Its value is stored as read, with no parsing.
	 */
	private String modoPassivo;

	/**
	 * Obtém o valor da propriedade indice.
	 * 
	 */
	@XmlAttribute
	public int getIndice() {
		return indice;
	}

	/**
	 * Define o valor da propriedade indice.
	 * 
	 */
	public void setIndice(int value) {
		this.indice = value;
	}

	/**
	 * Obtém o valor da propriedade caminho.
	 * 
	 * @return possible object is
	 * {@link String }
	 *     
	 */
	@XmlAttribute
	public String getCaminho() {
		return caminho;
	}

	/**
	 * Define o valor da propriedade caminho.
	 * 
	 * @param value allowed object is
	 * {@link String }
	 *     
	 */
	public void setCaminho(String value) {
		this.caminho = value;
	}

	/**
	 * Obtém o valor da propriedade expressao.
	 * 
	 * @return possible object is
	 * {@link String }
	 *     
	 */
	@XmlAttribute
	public String getExpressao() {
		return expressao;
	}

	/**
	 * Define o valor da propriedade expressao.
	 * 
	 * @param value allowed object is
	 * {@link String }
	 *     
	 */
	public void setExpressao(String value) {
		this.expressao = value;
	}

	/**
	 * Obtém o valor da propriedade contingencia.
	 * 
	 */
	@XmlAttribute
	public int getContingencia() {
		return contingencia;
	}

	/**
	 * Define o valor da propriedade contingencia.
	 * 
	 */
	public void setContingencia(int contingencia) {
		this.contingencia = contingencia;
	}

	/**
	 * Obtém o valor da propriedade enderecoServidor.
	 * 
	 * @return possible object is
	 * {@link String }
	 *     
	 */
	@XmlAttribute
	public String getEnderecoServidor() {
		return enderecoServidor;
	}

	/**
	 * Define o valor da propriedade enderecoServidor.
	 * 
	 * @param value allowed object is
	 * {@link String }
	 *     
	 */
	public void setEnderecoServidor(String value) {
		this.enderecoServidor = value;
	}

	/**
	 * Obtém o valor da propriedade porta.
	 * 
	 */
	@XmlAttribute
	public int getPorta() {
		return porta;
	}

	/**
	 * Define o valor da propriedade porta.
	 * 
	 */
	public void setPorta(int porta) {
		this.porta = porta;
	}

	/**
	 * Obtém o valor da propriedade usuario.
	 * 
	 * @return possible object is
	 * {@link String }
	 *     
	 */
	@XmlAttribute
	public String getUsuario() {
		return usuario;
	}

	/**
	 * Define o valor da propriedade usuario.
	 * 
	 * @param value allowed object is
	 * {@link String }
	 *     
	 */
	public void setUsuario(String value) {
		this.usuario = value;
	}

	/**
	 * Obtém o valor da propriedade senha.
	 * 
	 * @return possible object is
	 * {@link String }
	 *     
	 */
	@XmlAttribute
	public String getSenha() {
		return senha;
	}

	/**
	 * Define o valor da propriedade senha.
	 * 
	 * @param value allowed object is
	 * {@link String }
	 *     
	 */
	public void setSenha(String value) {
		this.senha = value;
	}

	/**
	 * Obtém o valor da propriedade modoPassivo.
	 * 
	 * @return possible object is
	 * {@link String }
	 *     
	 */
	@XmlAttribute
	public String getModoPassivo() {
		return modoPassivo;
	}

	/**
	 * Define o valor da propriedade modoPassivo.
	 * 
	 * @param value allowed object is
	 * {@link String }
	 *     
	 */
	public void setModoPassivo(String value) {
		this.modoPassivo = value;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		int codigoHash = HashCodeUtil.SEMENTE;
		// All nine fields, senha included, feed the hash in this order. Changing any of them after
		// the object is placed in a hash-based collection changes its hash there.
		codigoHash = HashCodeUtil.hash(codigoHash, this.indice);
		codigoHash = HashCodeUtil.hash(codigoHash, this.caminho);
		codigoHash = HashCodeUtil.hash(codigoHash, this.expressao);
		codigoHash = HashCodeUtil.hash(codigoHash, this.contingencia);
		codigoHash = HashCodeUtil.hash(codigoHash, this.enderecoServidor);
		codigoHash = HashCodeUtil.hash(codigoHash, this.porta);
		codigoHash = HashCodeUtil.hash(codigoHash, this.usuario);
		codigoHash = HashCodeUtil.hash(codigoHash, this.senha);
		codigoHash = HashCodeUtil.hash(codigoHash, this.modoPassivo);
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

		if (!(objeto instanceof ProvedorOrigem)) {
			return false;
		}

		ProvedorOrigem esperado = (ProvedorOrigem) objeto;

		return EqualsUtil.areEqual(this.hashCode(), esperado.hashCode());
	}
}
