/*
 * Holds the query types in a LinkedList that addTipoConsulta appends to in call order.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml;

import java.util.LinkedList;
import java.util.List;

/**
 * Modelo dos tipos de consulta oferecidos pelo Divulga (arquivo tiposConsultaDivulga.xml).
 */
public class TiposConsultaDivulga {

	private List<TipoConsulta> tiposConsulta =
			new LinkedList<TipoConsulta>();

	public void addTipoConsulta(TipoConsulta tipoConsulta) {
		tiposConsulta.add(tipoConsulta);
	}

	public void setTiposConsulta(List<TipoConsulta> tiposConsulta) {
		// The given list replaces the current one, and the getter returns that same list.
		this.tiposConsulta = tiposConsulta;
	}

	public List<TipoConsulta> getTiposConsulta() {
		return tiposConsulta;
	}

}
