/*
 * Holds a list of ConsultaTelao entries, appending to whichever list is current, so any list
 * passed to setConsultasTelao must accept additions.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml;

import java.util.LinkedList;
import java.util.List;

public class ConfiguracaoTelao {
	
	private List<ConsultaTelao> consultasTelao =
			new LinkedList<ConsultaTelao>();
	
	public void addConsultaTelao(ConsultaTelao consultaTelao) {
		consultasTelao.add(consultaTelao);
	}
	
	public void setConsultasTelao(List<ConsultaTelao> consultasTelao) {
		this.consultasTelao = consultasTelao;
	}
	
	public List<ConsultaTelao> getConsultasTelao() {
		return consultasTelao;
	}

}
