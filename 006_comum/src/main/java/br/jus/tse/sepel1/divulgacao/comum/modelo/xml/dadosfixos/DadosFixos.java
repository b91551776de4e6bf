/*
 * Serves as the root of the fixed-data XML document. It holds the election code, scope code and
 * name, round, phase, generation date and time, version and supplementary flag as attributes, plus
 * a national tree, an office and a question as child elements. JAXB binds the fields directly, so
 * the getters and setters serve application code and do not change the mapping. Equality covers
 * every field, while the hash leaves out the question; because the hash fields are a subset of the
 * equality fields, equal objects still hash alike.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos;

import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * With FIELD access, every non-static, non-transient field is bound. A new field added without an
 * annotation would therefore still be mapped, as an element named after it.
 */
@XmlRootElement(name = "DadosFixos")
@XmlAccessorType(XmlAccessType.FIELD)
public class DadosFixos implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * No name is given, so each attribute takes its field's name in the XML.
	 */
	@XmlAttribute
	private int codigoEleicao;

	@XmlAttribute
	private String codigoAbrangencia;

	@XmlAttribute
	private String nomeAbrangencia;

	@XmlAttribute
	private int turno;

	@XmlAttribute
	private String fase;

	@XmlAttribute
	private String dataGeracao;

	@XmlAttribute
	private String horaGeracao;

	@XmlAttribute
	private String versao;

	@XmlAttribute
	private String suplementar;
	
	/**
	 * Child elements Br, Cargo and Pergunta map onto these three fields. Any of them absent from a
	 * document leaves its field null.
	 */
	@XmlElement(name = "Br")
	private Br br;

	@XmlElement(name = "Cargo")
	private Cargo cargo;

	@XmlElement(name="Pergunta")
	private Pergunta pergunta;
	
	/**
	 * Mixes the fields in the order listed; pergunta is not included.
	 */
	@Override
	public int hashCode() {
		int codigoHash = HashCodeUtil.SEMENTE;

		codigoHash = HashCodeUtil.hash(codigoHash, this.codigoEleicao);
		codigoHash = HashCodeUtil.hash(codigoHash, this.codigoAbrangencia);
		codigoHash = HashCodeUtil.hash(codigoHash, this.nomeAbrangencia);
		codigoHash = HashCodeUtil.hash(codigoHash, this.turno);
		codigoHash = HashCodeUtil.hash(codigoHash, this.fase);
		codigoHash = HashCodeUtil.hash(codigoHash, this.suplementar);
		codigoHash = HashCodeUtil.hash(codigoHash, this.dataGeracao);
		codigoHash = HashCodeUtil.hash(codigoHash, this.horaGeracao);
		codigoHash = HashCodeUtil.hash(codigoHash, this.versao);
		codigoHash = HashCodeUtil.hash(codigoHash, this.br);
		codigoHash = HashCodeUtil.hash(codigoHash, this.cargo);

		return codigoHash;
	}

	@Override
	public boolean equals(Object objeto) {
		if (objeto == this) {
			return true;
		}

		if (!(objeto instanceof DadosFixos)) {
			return false;
		}

		DadosFixos esperado = (DadosFixos) objeto;

		// Checks all twelve fields, pergunta included. Two documents that differ only in the
		// question are therefore unequal yet share a hash value, which the hash contract allows.
		return EqualsUtil.areEqual(this.codigoAbrangencia, esperado.codigoAbrangencia)
				&& EqualsUtil.areEqual(this.nomeAbrangencia, esperado.nomeAbrangencia)
				&& EqualsUtil.areEqual(this.codigoEleicao, esperado.codigoEleicao)
				&& EqualsUtil.areEqual(this.fase, esperado.fase)
				&& EqualsUtil.areEqual(this.suplementar, esperado.suplementar)
				&& EqualsUtil.areEqual(this.dataGeracao, esperado.dataGeracao)
				&& EqualsUtil.areEqual(this.horaGeracao, esperado.horaGeracao)
				&& EqualsUtil.areEqual(this.versao, esperado.versao)
				&& EqualsUtil.areEqual(this.br, esperado.br)
				&& EqualsUtil.areEqual(this.cargo, esperado.cargo)
				&& EqualsUtil.areEqual(this.turno, esperado.turno)
				&& EqualsUtil.areEqual(this.pergunta, esperado.pergunta);

	}

	public String getCodigoAbrangencia() {
		return codigoAbrangencia;
	}

	public void setCodigoAbrangencia(String codigoAbrangencia) {
		this.codigoAbrangencia = codigoAbrangencia;
	}

	public String getNomeAbrangencia() {
		return nomeAbrangencia;
	}

	public Pergunta getPergunta() {
		return pergunta;
	}

	public void setPergunta(Pergunta pergunta) {
		this.pergunta = pergunta;
	}

	public void setNomeAbrangencia(String nomeAbrangencia) {
		this.nomeAbrangencia = nomeAbrangencia;
	}

	public int getTurno() {
		return turno;
	}

	public void setTurno(int turno) {
		this.turno = turno;
	}

	public String getFase() {
		return fase;
	}

	public void setFase(String fase) {
		this.fase = fase;
	}

	public String getSuplementar() {
		return suplementar;
	}

	public void setSuplementar(String suplementar) {
		this.suplementar = suplementar;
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

	public String getVersao() {
		return versao;
	}

	public void setVersao(String versao) {
		this.versao = versao;
	}

	/**
	 * Static accessor for the serialization version constant. It is not a JAXB property, because
	 * the field it returns is static.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * @param br
	 *            the br to set
	 */
	public void setBr(Br br) {
		this.br = br;
	}

	/**
	 * @return the br
	 */
	public Br getBr() {
		return br;
	}

	/**
	 * @param cargo
	 *            the cargo to set
	 */
	public void setCargo(Cargo cargo) {
		this.cargo = cargo;
	}

	/**
	 * @return the cargo
	 */
	public Cargo getCargo() {
		return cargo;
	}

	public int getCodigoEleicao() {
		return codigoEleicao;
	}

	public void setCodigoEleicao(int codigoEleicao) {
		this.codigoEleicao = codigoEleicao;
	}

}
