/*
 * Overrides the Resultado accessors with its own field, so inherited getters like
 * getMatematicamenteDefinido read this one.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd;

import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.Resultado;

public class OTDResultadoConsultaResumoUF extends OTDResultadoConsulta {
	
	private Resultado resultado;

	public Resultado getResultado() {
		return resultado;
	}

	public void setResultado(Resultado resultado) {
		this.resultado = resultado;
	}
	
}
