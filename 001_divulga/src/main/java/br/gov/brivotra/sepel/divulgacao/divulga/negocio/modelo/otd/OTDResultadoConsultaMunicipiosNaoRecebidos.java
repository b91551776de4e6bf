/*
 * Adds no state or behaviour; it only gives OTDResultadoConsultaTabelaMunicipio a distinct type.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd;

public class OTDResultadoConsultaMunicipiosNaoRecebidos extends OTDResultadoConsultaTabelaMunicipio {

	public OTDResultadoConsultaMunicipiosNaoRecebidos() {
		// vazio
	}
}
