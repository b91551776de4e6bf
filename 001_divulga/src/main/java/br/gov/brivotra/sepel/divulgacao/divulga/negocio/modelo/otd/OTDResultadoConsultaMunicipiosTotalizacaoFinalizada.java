/*
 * A distinct subtype of OTDResultadoConsultaMunicipiosRecebidos with no state or behaviour of its
 * own.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd;

public class OTDResultadoConsultaMunicipiosTotalizacaoFinalizada extends OTDResultadoConsultaMunicipiosRecebidos {

	public OTDResultadoConsultaMunicipiosTotalizacaoFinalizada() {
		// vazio
	}
	
}
