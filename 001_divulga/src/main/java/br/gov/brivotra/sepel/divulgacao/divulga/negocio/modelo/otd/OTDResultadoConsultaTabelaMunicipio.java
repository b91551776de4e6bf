/*
 * Keeps a list of VOMunicipio that starts empty. getListaMunicipios returns the live list, and
 * addMunicipio appends in call order, keeping duplicates.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd;

import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo.VOMunicipio;

import java.util.ArrayList;
import java.util.List;

public class OTDResultadoConsultaTabelaMunicipio extends OTDResultadoConsultaTabelaBase {

	private List<VOMunicipio> listaMunicipios = new ArrayList<VOMunicipio>();

	public List<VOMunicipio> getListaMunicipios() {
		return listaMunicipios;
	}

	public void addMunicipio(VOMunicipio municipio) {
		listaMunicipios.add(municipio);
	}

}
