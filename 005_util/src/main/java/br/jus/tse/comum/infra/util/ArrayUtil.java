/*
 * Joins two arrays of one element type into a single array.
 */
package br.jus.tse.comum.infra.util;

import org.apache.commons.lang.ArrayUtils;

public class ArrayUtil {

	@SuppressWarnings("unchecked")
	public static <T> T[] adicionarTodos(T[] array1, T... array2) {
		// addAll returns Object[], so the unchecked cast relies on it keeping array1's component
		// type.
		return (T[]) ArrayUtils.addAll(array1, array2);
	}
}
