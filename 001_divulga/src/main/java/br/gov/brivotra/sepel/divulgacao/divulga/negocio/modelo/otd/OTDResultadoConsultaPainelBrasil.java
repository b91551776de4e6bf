/*
 * Holds its own Resultado plus two separately set lists of AbrangenciaDominio, on top of the base
 * query result.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd;

import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.AbrangenciaDominio;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.Resultado;

import java.util.List;

public class OTDResultadoConsultaPainelBrasil extends OTDResultadoConsulta {
	
	/**
	 * Shadows the base class's field. Because getResultado and setResultado are overridden below,
	 * inherited getters such as getDivulgaVotacao and getAbrangencias read this field, and the
	 * base field stays unset.
	 */
	private Resultado resultado;
	private List<AbrangenciaDominio> localizacoesDisponiveisNacional;
	private List<AbrangenciaDominio> localizacoesDisponiveisEstadualExteriorVotoTransito;
	
	public Resultado getResultado() {
		return resultado;
	}
	
	public void setResultado(Resultado resultado) {
		this.resultado = resultado;
	}
	
	/**
	 * Null until set; unlike the lists in the table results, neither list here has a default.
	 */
	public List<AbrangenciaDominio> getLocalizacoesDisponiveisNacional() {
		return localizacoesDisponiveisNacional;
	}

	public void setLocalizacoesDisponiveisNacional(
			List<AbrangenciaDominio> localizacoesDisponiveisNacional) {
		this.localizacoesDisponiveisNacional = localizacoesDisponiveisNacional;
	}

	public List<AbrangenciaDominio> getLocalizacoesDisponiveisEstadualExteriorVotoTransito() {
		return localizacoesDisponiveisEstadualExteriorVotoTransito;
	}

	public void setLocalizacoesDisponiveisEstadualExteriorVotoTransito(
			List<AbrangenciaDominio> localizacoesDisponiveisEstadualExteriorVotoTransito) {
		this.localizacoesDisponiveisEstadualExteriorVotoTransito = localizacoesDisponiveisEstadualExteriorVotoTransito;
	}
	
}
