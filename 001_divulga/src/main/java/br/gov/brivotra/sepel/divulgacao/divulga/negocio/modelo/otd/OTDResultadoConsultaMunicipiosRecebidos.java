/*
 * Adds nothing to OTDResultadoConsultaTabelaMunicipio; it is a separate type and the parent of two
 * more.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd;

public class OTDResultadoConsultaMunicipiosRecebidos extends OTDResultadoConsultaTabelaMunicipio {

	public OTDResultadoConsultaMunicipiosRecebidos() {
		// vazio
	}

}
