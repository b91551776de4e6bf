/*
 * Extends the summary table result with a list of VOAbrangencia that starts empty and grows
 * through addAbrangencia in call order; no setter replaces it.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd;

import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo.VOAbrangencia;

import java.util.ArrayList;
import java.util.List;

public class OTDResultadoConsultaQuadroGeral extends OTDResultadoConsultaTabelaBase {
	
	private List<VOAbrangencia> listaAbrangencias = new ArrayList<VOAbrangencia>();

	public List<VOAbrangencia> getListaAbrangencias() {
		return listaAbrangencias;
	}
	
	public void addAbrangencia(VOAbrangencia voAbrangencia) {
		listaAbrangencias.add(voAbrangencia);
	}
	
}
