/*
 * Root of the elected-candidates XML document, bound by JAXB as an Eleitos element. Unlike the
 * nested types, it binds by field: the nine scalar fields become attributes. The scope list is
 * marked transient and appears only through the annotated array getter and setter pair, which JAXB
 * still maps because it carries an explicit annotation. The tree runs from Eleitos to
 * AbrangenciaEleito to CandidatoEleito to ViceSuplenteEleito, and ManipuladorEleitos is the
 * handler typed to this root. Equality here, unlike in the child types, takes the child list into
 * account.
 */
package br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleitos;

import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;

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
 * With field access, JAXB ignores the getters and setters below unless they are annotated, so
 * renaming an accessor does not change the XML.
 */
@XmlRootElement(name = "Eleitos")
@XmlAccessorType(XmlAccessType.FIELD)
public class Eleitos implements Serializable {

	private static final long serialVersionUID = 1L;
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
	private int codigoCargo;
	@XmlAttribute
	private String nomeCargo;
	@XmlAttribute
	private String dataGeracao;
	@XmlAttribute
	private String horaGeracao;
	/**
	 * Kept off the XML as a field so the scopes are written only once, through the array property.
	 * It starts empty so the appending setter works on a new root.
	 */
	@XmlTransient
	private List<AbrangenciaEleito> abrangenciasEleito = new ArrayList<AbrangenciaEleito>();

	public int getCodigoEleicao() {
		return codigoEleicao;
	}

	public void setCodigoEleicao(final int codigoEleicao) {
		this.codigoEleicao = codigoEleicao;
	}

	public String getCodigoAbrangencia() {
		return codigoAbrangencia;
	}

	public void setCodigoAbrangencia(final String codigoAbrangencia) {
		this.codigoAbrangencia = codigoAbrangencia;
	}

	public String getNomeAbrangencia() {
		return nomeAbrangencia;
	}

	public void setNomeAbrangencia(final String nomeAbrangencia) {
		this.nomeAbrangencia = nomeAbrangencia;
	}

	public int getTurno() {
		return turno;
	}

	public void setTurno(final int turno) {
		this.turno = turno;
	}

	public String getFase() {
		return fase;
	}

	public void setFase(final String fase) {
		this.fase = fase;
	}

	public int getCodigoCargo() {
		return codigoCargo;
	}

	public void setCodigoCargo(final int codigoCargo) {
		this.codigoCargo = codigoCargo;
	}

	public String getNomeCargo() {
		return nomeCargo;
	}

	public void setNomeCargo(final String nomeCargo) {
		this.nomeCargo = nomeCargo;
	}

	public String getDataGeracao() {
		return dataGeracao;
	}

	public void setDataGeracao(final String dataGeracao) {
		this.dataGeracao = dataGeracao;
	}

	public String getHoraGeracao() {
		return horaGeracao;
	}

	public void setHoraGeracao(final String horaGeracao) {
		this.horaGeracao = horaGeracao;
	}

	public List<AbrangenciaEleito> getAbrangenciasEleito() {
		return abrangenciasEleito;
	}

	public void setAbrangenciasEleito(final List<AbrangenciaEleito> abrangenciasEleito) {
		this.abrangenciasEleito = abrangenciasEleito;
	}

	/**
	 * Copies the list into a new array on each call; an empty list produces no AbrangenciaEleito
	 * elements.
	 */
	@XmlElement(required = true, name = "AbrangenciaEleito")
	public AbrangenciaEleito[] getAbrangenciaEleitoArray() {
		return this.getAbrangenciasEleito().toArray( new AbrangenciaEleito[this.abrangenciasEleito.size()]);
	}

	/**
	 * Appends to whatever the list already holds, so filling a new root works, but calling again
	 * adds the entries a second time. A null array throws NullPointerException.
	 */
	public void setAbrangenciaEleitoArray(final AbrangenciaEleito[] array) {
		for (final AbrangenciaEleito objeto : array) {
			this.getAbrangenciasEleito().add(objeto);
		}
	}

	/**
	 * Compares the cargo, election and round codes first, then the scope list and the remaining
	 * string fields, so the scope list takes part in equality here. hashCode mixes the same ten
	 * values in the same order.
	 */
	@Override
	public boolean equals(Object objeto) {
		if (objeto == this) {
			return true;
		}
		if (!(objeto instanceof Eleitos)) {
			return false;
		}
		final Eleitos esperado = (Eleitos) objeto;

		return EqualsUtil.areEqual(this.codigoCargo, esperado.codigoCargo)
				&& EqualsUtil.areEqual(this.codigoEleicao, esperado.codigoEleicao)
				&& EqualsUtil.areEqual(this.turno, esperado.turno)
				&& EqualsUtil.areEqual(this.abrangenciasEleito, esperado.abrangenciasEleito)
				&& EqualsUtil.areEqual(this.codigoAbrangencia, esperado.codigoAbrangencia)
				&& EqualsUtil.areEqual(this.dataGeracao, esperado.dataGeracao)
				&& EqualsUtil.areEqual(this.horaGeracao, esperado.horaGeracao)
				&& EqualsUtil.areEqual(this.nomeAbrangencia, esperado.nomeAbrangencia)
				&& EqualsUtil.areEqual(this.nomeCargo, esperado.nomeCargo)
				&& EqualsUtil.areEqual(this.fase, esperado.fase);

	}

	@Override
	public int hashCode() {
		int codigoHash = HashCodeUtil.SEMENTE;

		codigoHash = HashCodeUtil.hash(codigoHash, this.codigoCargo);
		codigoHash = HashCodeUtil.hash(codigoHash, this.codigoEleicao);
		codigoHash = HashCodeUtil.hash(codigoHash, this.turno);
		codigoHash = HashCodeUtil.hash(codigoHash, this.abrangenciasEleito);
		codigoHash = HashCodeUtil.hash(codigoHash, this.codigoAbrangencia);
		codigoHash = HashCodeUtil.hash(codigoHash, this.dataGeracao);
		codigoHash = HashCodeUtil.hash(codigoHash, this.horaGeracao);
		codigoHash = HashCodeUtil.hash(codigoHash, this.nomeAbrangencia);
		codigoHash = HashCodeUtil.hash(codigoHash, this.nomeCargo);
		codigoHash = HashCodeUtil.hash(codigoHash, this.fase);

		return codigoHash;
	}

}
