/*
 * Orders municipalities by capital value in reverse natural order, so greater values come first,
 * then breaks ties by name using the default-locale Collator.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo;

import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.MunicipioDominio;

import java.text.Collator;
import java.util.Comparator;

public class MunicipioDominioComparator implements Comparator<MunicipioDominio> {

	@Override
	public int compare(MunicipioDominio o1, MunicipioDominio o2) {
		int retorno = o1.getCapital().compareTo(o2.getCapital()) * (-1);
		if (retorno == 0) {
			return Collator.getInstance().compare(o1.getNome(), o2.getNome());
		}
		return retorno;
	}

}
