package br.jus.tse.comum.infra.util;

/**
 * Enumerador com as constantes indicando o tipo de Sistema Operacional.
 * 
 */
public enum SistemaOperacional {
	/**
	 * Declaration order fixes ordinal() and values(). Reordering changes both.
	 */
	WINDOWS,
	MAC,
	UNIX,
	SOLARIS;
}
