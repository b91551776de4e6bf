package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo;

import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.AbrangenciaDominio;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoAbrangencia;

import java.text.Collator;
import java.util.Comparator;

/**
 * Comparator utilizado na ordenação das abrangências do domínio:
 * nacional, estaduais (em ordem alfabética), exterior e voto trânsito.
 */
public class AbrangenciaDominioComparator implements Comparator<AbrangenciaDominio> {

	/**
	 * Order is nacional first, then estaduais by description, then exterior before voto trânsito.
	 */
	@Override
	public int compare(AbrangenciaDominio o1, AbrangenciaDominio o2) {

		TipoAbrangencia tipoAbrangencia1 = TipoAbrangencia.criar(o1.getTipo());
		TipoAbrangencia tipoAbrangencia2 = TipoAbrangencia.criar(o2.getTipo());

		if (tipoAbrangencia1.equals(TipoAbrangencia.NACIONAL)) {

			return -1;
		}

		if (tipoAbrangencia2.equals(TipoAbrangencia.NACIONAL)) {

			return 1;
		}

		// Se o1 for estadual e o2 NÃO for estadual, o1 figura antes de o2 na ordenação
		if (tipoAbrangencia1.equals(TipoAbrangencia.ESTADUAL) && !tipoAbrangencia2.equals(TipoAbrangencia.ESTADUAL)) {

			return -1;
		}

		if (tipoAbrangencia2.equals(TipoAbrangencia.ESTADUAL) && !tipoAbrangencia1.equals(TipoAbrangencia.ESTADUAL)) {

			return 1;
		}

		if (tipoAbrangencia1.equals(TipoAbrangencia.ESTADUAL) && tipoAbrangencia2.equals(TipoAbrangencia.ESTADUAL)) {

			// Ordenar em ordem alfabética, no campo descrição
			return Collator.getInstance().compare(o1.getDescricao(), o2.getDescricao());
		}

		if (tipoAbrangencia1.equals(TipoAbrangencia.EXTERIOR) && tipoAbrangencia2.equals(TipoAbrangencia.VOTO_TRANSITO)) {

			// Exterior deve vir antes de voto trânsito
			return -1;
		}

		if (tipoAbrangencia1.equals(TipoAbrangencia.VOTO_TRANSITO) && tipoAbrangencia2.equals(TipoAbrangencia.EXTERIOR)) {

			// Voto trânsito deve vir depois de exterior
			return 1;
		}

		return 1;
	}

}
