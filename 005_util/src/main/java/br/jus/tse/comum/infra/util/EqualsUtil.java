package br.jus.tse.comum.infra.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Utilitário com métodos de comparação estrita.
 *
 */
public class EqualsUtil {

	public static boolean areEqual(byte obtido, byte esperado) {
		return obtido == esperado;
	}

	public static boolean areEqual(boolean obtido, boolean esperado) {
		return obtido == esperado;
	}

	public static boolean areEqual(int obtido, int esperado) {
		return obtido == esperado;
	}

	public static boolean areEqual(char obtido, char esperado) {
		return obtido == esperado;
	}

	public static boolean areEqual(long obtido, long esperado) {
		return obtido == esperado;
	}

	/**
	 * Força um valor float para uma representação int, via método padrão
	 * floatToIntBits.
	 */
	public static boolean areEqual(float obtido, float esperado) {
		// Comparing bits makes NaN equal NaN and 0.0f differ from -0.0f, which == does not do.
		return Float.floatToIntBits(obtido) == Float.floatToIntBits(esperado);
	}

	/**
	 * Força um valor double para uma representação long, via método padrão
	 * doubleToLongBits.
	 */
	public static boolean areEqual(double obtido, double esperado) {
		// As with float, NaN equals NaN and 0.0 differs from -0.0.
		return Double.doubleToLongBits(obtido) == Double.doubleToLongBits(esperado);
	}

	/**
	 * Verifica se objetos estão iguais via equals (em caso de null, considera o
	 * lado null diferente de não null).
	 */
	public static boolean areEqual(Object obtido, Object esperado) {
		// Two nulls are equal. A null on one side only is not.
		return obtido == null ? esperado == null : obtido.equals(esperado);
	}

	/**
	 * Verifica se mapas possuem mesmos itens.
	 */
	public static boolean areEqual(Map<?, ?> obtido, Map<?, ?> esperado) {
		// Null maps throw NullPointerException. The size check skips the work for maps of
		// different sizes.
		if ( obtido.size() != esperado.size() )
			return false;
		
		boolean areEqual;
		// Keys must match first, so a null from esperado.get below means a stored null value, not
		// an absent key.
		areEqual = areEqual(obtido.keySet(), esperado.keySet());
		for (Map.Entry<?, ?> entrada : obtido.entrySet())
			areEqual = areEqual && areEqual(entrada.getValue(), esperado.get(entrada.getKey()));
		return areEqual;
	}

	/**
	 * Verifica se listas possuem mesmos itens (mesma cardinalidade e mesmo
	 * conteúdo).
	 */
	public static boolean areEqual(Collection<?> obtido, Collection<?> esperado) {
		// Verifica a cardinalidade.
		if ( obtido.size() != esperado.size() )
			return false;
		
		Iterator<?> iteratorObtido = obtido.iterator();
		while (iteratorObtido.hasNext()) {
			Object objeto = iteratorObtido.next();
			// Counting occurrences makes this a multiset comparison: [a, a, b] differs from [a, b,
			// b]. The cost is quadratic in the size.
			boolean existeObjeto = contemObjeto(objeto, esperado)
					&& contarObjeto(objeto, obtido) == contarObjeto(objeto, esperado);
			if ( !existeObjeto )
				return false;
		}
		
		return true;
	}

	/**
	 * Verifica se objeto está contido em collection usando equals para efetuar
	 * a comparação.
	 * 
	 * @param objeto
	 * @param esperado
	 */
	private static boolean contemObjeto(Object objeto, Collection<?> esperado) {
		Iterator<?> iterator = esperado.iterator();
		while (iterator.hasNext()) {
			Object objetoIterator = iterator.next();
			if ( areEqual(objeto, objetoIterator) )
				return true;
		}
		return false;
	}

	/**
	 * Conta quantas vezes o objeto aparece na collection, usando equals para
	 * efetuar a comparação.
	 * 
	 * @param objeto
	 * @param colecao
	 */
	private static int contarObjeto(Object objeto, Collection<?> colecao) {
		int quantidade = 0;
		for (Object item : colecao) {
			if ( areEqual(objeto, item) )
				quantidade++;
		}
		return quantidade;
	}

	/**
	 * Verifica se dois arrays de byte estão iguais, comparando um a um após
	 * conferir a cardinalidade.
	 * 
	 * @param obtido
	 * @param esperado
	 */
	public static boolean areEqual(byte[] obtido, byte[] esperado) {
		// Verifica a cardinalidade.
		if ( obtido.length != esperado.length )
			return false;
		
		// The lengths are already equal, so esperado[i] is always in range.
		for (int i = 0; i < obtido.length; i++) {
			boolean itensIguais = areEqual(obtido[i], esperado[i]);
			if ( !itensIguais )
				return false;
		}
		
		return true;
	}
}
