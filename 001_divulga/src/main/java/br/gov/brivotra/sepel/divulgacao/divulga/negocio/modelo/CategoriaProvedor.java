/*
 * Provider categories, each holding a short code and a separator label. The codes map back to
 * constants through getCategoriaProvedor, and a fixed display order comes from
 * getTodasCategoriasOrdenadas.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo;

import java.util.ArrayList;
import java.util.List;

public enum CategoriaProvedor {

	LOCAL("loc", "LOCAIS"), //$NON-NLS-1$ //$NON-NLS-2$
	TRE("tre", "TREs"), //$NON-NLS-1$ //$NON-NLS-2$
	TSE("tse", "TSE"), //$NON-NLS-1$ //$NON-NLS-2$
	PARCEIRO("par", "PARCEIROS"), //$NON-NLS-1$ //$NON-NLS-2$
	SELECIONE("sel", ""); //$NON-NLS-1$ //$NON-NLS-2$

	private String valor;

	/**
	 * Second constructor argument, for example "TREs" for TRE, and empty for SELECIONE.
	 */
	private String descricaoSeparador;

	CategoriaProvedor(String valor, String descricaoSeparador) {
		this.valor = valor;
		this.descricaoSeparador = descricaoSeparador;
	}

	public String getValor() {
		return valor;
	}

	public String getDescricaoSeparador() {
		return descricaoSeparador;
	}

	/**
	 * Codes are compared with equals against each constant in turn. A null valor throws
	 * NullPointerException, and "sel" is not matched, so SELECIONE's own code fails like any
	 * unknown code.
	 */
	public static CategoriaProvedor getCategoriaProvedor(String valor) {

		if (valor.equals(CategoriaProvedor.LOCAL.getValor())) {

			return LOCAL;

		} else if (valor.equals(CategoriaProvedor.TRE.getValor())) {

			return TRE;

		} else if (valor.equals(CategoriaProvedor.TSE.getValor())) {

			return TSE;

		} else if (valor.equals(CategoriaProvedor.PARCEIRO.getValor())) {

			return PARCEIRO;

		} else {

			throw new IllegalArgumentException("Código da categoria de provedor inválido (" + valor + ")"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Builds a new list on each call in the order LOCAL, TSE, TRE, PARCEIRO, which differs from
	 * declaration order and leaves out SELECIONE.
	 */
	public static List<CategoriaProvedor> getTodasCategoriasOrdenadas() {

		List<CategoriaProvedor> retorno = new ArrayList<CategoriaProvedor>(4);
		retorno.add(LOCAL);
		retorno.add(TSE);
		retorno.add(TRE);
		retorno.add(PARCEIRO);

		return retorno;
	}
}
