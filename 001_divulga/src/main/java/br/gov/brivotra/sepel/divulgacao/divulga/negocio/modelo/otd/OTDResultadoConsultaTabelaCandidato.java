/*
 * Keeps a list of VOCandidato that starts empty. getListaCandidatos returns the live list, and
 * addCandidato appends without checking for duplicates or null.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd;

import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo.VOCandidato;

import java.util.ArrayList;
import java.util.List;

public class OTDResultadoConsultaTabelaCandidato extends OTDResultadoConsultaTabelaBase {

	private List<VOCandidato> listaCandidatos = new ArrayList<VOCandidato>();

	public List<VOCandidato> getListaCandidatos() {
		return listaCandidatos;
	}

	public void addCandidato(VOCandidato candidato) {
		listaCandidatos.add(candidato);
	}
	
}
