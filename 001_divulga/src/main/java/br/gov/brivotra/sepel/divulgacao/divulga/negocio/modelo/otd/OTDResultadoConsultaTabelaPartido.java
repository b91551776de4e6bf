/*
 * Holds a list of VOPartido and two long vote totals on top of the summary table result.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd;

import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo.VOPartido;

import java.util.ArrayList;
import java.util.List;

public class OTDResultadoConsultaTabelaPartido extends OTDResultadoConsultaTabelaBase {

	private List<VOPartido> listaPartidos = new ArrayList<VOPartido>();
	/**
	 * Both totals start at zero and change only through their setters. addPartido does not add to
	 * them, so they match the list only if the caller sets them.
	 */
	private long totalVotosNominais = 0;
	private long totalVotosLegenda = 0;

	public List<VOPartido> getListaPartidos() {
		return listaPartidos;
	}

	public void addPartido(VOPartido partido) {
		listaPartidos.add(partido);
	}

	public long getTotalVotosNominais() {
		return totalVotosNominais;
	}

	public void setTotalVotosNominais(long totalVotosNominais) {
		this.totalVotosNominais = totalVotosNominais;
	}

	public long getTotalVotosLegenda() {
		return totalVotosLegenda;
	}

	public void setTotalVotosLegenda(long totalVotosLegenda) {
		this.totalVotosLegenda = totalVotosLegenda;
	}

}
