/*
 * Holds the parameters of one query as plain fields, so that the query can be stored and matched
 * again later. These are the kind as a string code, plus the eleicao, cargo, abrangencia,
 * municipio, zona and coligacao values. Equality and hashing cover every field except
 * nomeColigacao, so two instances that differ only in the coligacao name count as the same query.
 * ConsultaTelao builds its own identity on this equality.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class ParametroConsultaPersistent {

	/**
	 * Kept as a plain string; nothing here checks that it is a known IdTipoConsulta code.
	 */
	private String valorIdTipoConsulta;
	
	private Integer eleicao;
	
	private Integer cargo;
	
	private String siglaAbrangencia;
	
	private String codigoMunicipio;
	
	private String zona;
	
	/**
	 * Identifies the coligacao for equality, while its name below takes no part in it.
	 */
	private Long numeroColigacao;
	
	/**
	 * Changing this never changes equals or hashCode.
	 */
	private String nomeColigacao;
	
	public String getValorIdTipoConsulta() {
		return valorIdTipoConsulta;
	}
	
	public void setValorIdTipoConsulta(String valorIdTipoConsulta) {
		this.valorIdTipoConsulta = valorIdTipoConsulta;
	}
	
	public Integer getEleicao() {
		return eleicao;
	}
	
	public void setEleicao(Integer eleicao) {
		this.eleicao = eleicao;
	}
	
	public Integer getCargo() {
		return cargo;
	}
	
	public void setCargo(Integer cargo) {
		this.cargo = cargo;
	}
	
	public String getSiglaAbrangencia() {
		return siglaAbrangencia;
	}
	
	public void setSiglaAbrangencia(String siglaAbrangencia) {
		this.siglaAbrangencia = siglaAbrangencia;
	}
	
	public String getCodigoMunicipio() {
		return codigoMunicipio;
	}
	
	public void setCodigoMunicipio(String codigoMunicipio) {
		this.codigoMunicipio = codigoMunicipio;
	}
	
	public String getZona() {
		return zona;
	}
	
	public void setZona(String zona) {
		this.zona = zona;
	}
	
	public Long getNumeroColigacao() {
		return numeroColigacao;
	}

	public void setNumeroColigacao(Long numeroColigacao) {
		this.numeroColigacao = numeroColigacao;
	}

	public void setNomeColigacao(String nomeColigacao) {
			this.nomeColigacao = nomeColigacao;
	}
	
	public String getNomeColigacao() {
		return nomeColigacao;
	}
	
	/**
	 * Requires the exact same class, so an instance of a subclass never equals one of this class.
	 * A null field matches only a null field in the other object.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        if (obj.getClass() != getClass()) {
            return false;
        }

        final ParametroConsultaPersistent parametroConsultaPersistent =
        		(ParametroConsultaPersistent) obj;

        return new EqualsBuilder()
            .append(this.valorIdTipoConsulta,
            		parametroConsultaPersistent.getValorIdTipoConsulta())
            .append(this.eleicao,
            		parametroConsultaPersistent.getEleicao())
            .append(this.cargo,
            		parametroConsultaPersistent.getCargo())
            .append(this.siglaAbrangencia,
            		parametroConsultaPersistent.getSiglaAbrangencia())
            .append(this.codigoMunicipio,
            		parametroConsultaPersistent.getCodigoMunicipio())
            .append(this.zona,
            		parametroConsultaPersistent.getZona())
            .append(this.numeroColigacao,
            		parametroConsultaPersistent.getNumeroColigacao())
            .isEquals();
	}
	
	/**
	 * Appends the same seven fields as equals, so equal objects hash alike; 13 and 25 are the odd
	 * values HashCodeBuilder requires. Every field is mutable, so changing one after the object is
	 * placed in a hash-based collection leaves it filed under its old hash.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder(13, 25)
			.append(this.valorIdTipoConsulta)
			.append(this.eleicao)
			.append(this.cargo)
			.append(this.siglaAbrangencia)
			.append(this.codigoMunicipio)
			.append(this.zona)
			.append(this.numeroColigacao)
			.toHashCode();
	}
	
}
