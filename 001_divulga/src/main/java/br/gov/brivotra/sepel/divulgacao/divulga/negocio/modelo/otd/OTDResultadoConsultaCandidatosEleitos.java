/*
 * Extends the candidate table result with an Eleitos object and a separate list of VOEleito. An
 * instance therefore carries both the inherited listaCandidatos and listaEleitos.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd;

import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo.VOEleito;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleitos.Eleitos;

import java.util.ArrayList;
import java.util.List;

public class OTDResultadoConsultaCandidatosEleitos extends OTDResultadoConsultaTabelaCandidato {

	private Eleitos eleitos;
	private List<VOEleito> listaEleitos = new ArrayList<VOEleito>();

	public Eleitos getEleitos() {
		return eleitos;
	}

	public void setEleitos(Eleitos eleitos) {
		this.eleitos = eleitos;
	}

	public List<VOEleito> getListaEleitos() {
		return listaEleitos;
	}

	public void setListaEleitos(List<VOEleito> listaEleitos) {
		this.listaEleitos = listaEleitos;
	}

	/**
	 * Appends to whichever list is current, including one passed earlier to setListaEleitos.
	 */
	public void addEleito(VOEleito voEleito) {
		listaEleitos.add(voEleito);
	}
}
