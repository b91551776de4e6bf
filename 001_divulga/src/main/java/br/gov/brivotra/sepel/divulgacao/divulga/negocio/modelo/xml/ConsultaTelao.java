/*
 * Pairs a query's stored parameters with a page count, a time per page and the last result fetched
 * for it. Only the parameters decide identity, so the same query always counts as one entry,
 * whatever its display settings or current result.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml;

import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsulta;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class ConsultaTelao {
	
	private ParametroConsultaPersistent parametroConsultaPersistent;
	
	private int paginas;
	private int tempoPagina;
	private OTDResultadoConsulta respostaConsulta;

	public OTDResultadoConsulta getRespostaConsulta() {
		return respostaConsulta;
	}

	public void setRespostaConsulta(OTDResultadoConsulta respostaConsulta) {
		this.respostaConsulta = respostaConsulta;
	}

	public int getPaginas() {
		return paginas;
	}

	public void setPaginas(int paginas) {
		this.paginas = paginas;
	}

	public int getTempoPagina() {
		return tempoPagina;
	}

	public void setTempoPagina(int tempoPagina) {
		this.tempoPagina = tempoPagina;
	}

	public void setParametroConsultaPersistent(
			ParametroConsultaPersistent parametroConsultaPersistent) {
		this.parametroConsultaPersistent = parametroConsultaPersistent;
	}

	public ParametroConsultaPersistent getParametroConsultaPersistent() {
		return parametroConsultaPersistent;
	}
	
	/**
	 * Reads the title from the stored result, so setRespostaConsulta must be called first; with no
	 * result this throws NullPointerException.
	 */
	public String getTitulo() {
		return this.respostaConsulta.getTituloTela();
	}
	
	/**
	 * Equal when the parameters are equal, even if pages, timing or results differ; two entries
	 * with null parameters also count as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        if (obj.getClass() != getClass()) {
            return false;
        }

        final ConsultaTelao consultaTelao = (ConsultaTelao) obj;

        return new EqualsBuilder()
            .append(this.parametroConsultaPersistent,
            			consultaTelao.getParametroConsultaPersistent())
            .isEquals();
	}
	
	/**
	 * Hashes only the parameters, to agree with equals; HashCodeBuilder requires odd seed and
	 * multiplier values, which 1 and 59 are.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder(1, 59)
			.append(this.parametroConsultaPersistent)
			.toHashCode();
	}

}
