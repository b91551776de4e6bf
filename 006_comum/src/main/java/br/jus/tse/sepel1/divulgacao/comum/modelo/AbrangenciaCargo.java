/*
 * Scope levels held by each CargoDominio constant: national, state or municipal.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo;

public enum AbrangenciaCargo {
	NACIONAL, ESTADUAL, MUNICIPAL;
}
