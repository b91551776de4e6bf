package br.jus.tse.comum.infra.util;

import java.lang.reflect.Array;

/**
 * Metodo de auxilio para evitar re-escrita do algoritmo padrão de hash.
 */
public class HashCodeUtil {

  /**
   * Número primo ímpar usado como semente do algoritmo para o primeiro campo
   * (todos os campos subsequentes irão multiplicar o resultado deste algoritmo
   * por NUMERO_PRIMO_IMPAR).
   */
  public static final int SEMENTE = 23;

  private static final int NUMERO_PRIMO_IMPAR = 37;

  /**
   * Item especial 1 - boolean.
   */
  public static int hash(int semente, boolean valor) {
    // Each call returns 37 * semente + valor. Chain calls by passing the previous result, e.g.
    // hash(SEMENTE, true) = 37 * 23 + 1 = 852. Overflow wraps silently.
    return primeiroTermo(semente) + (valor ? 1 : 0);
  }

  /**
   * Item especial 2 - char.
   */
  public static int hash(int semente, char valor) {
    return primeiroTermo(semente) + (int) valor;
  }

  /**
   * Item especial 3 - int
   */
  public static int hash(int semente, int valor) {
    return primeiroTermo(semente) + valor;
  }

  /**
   * Item especial 4 - long
   */
  public static int hash(int semente, long valor) {
    // This folds the high and low 32 bits, as Long.hashCode does.
    return primeiroTermo(semente) + (int) (valor ^ (valor >>> 32));
  }

  /**
   * Item especial 5 - float
   */
  public static int hash(int semente, float valor) {
    // Hashing the bits keeps the result consistent with EqualsUtil's float comparison.
    return hash(semente, Float.floatToIntBits(valor));
  }

  /**
   * Item especial 6 - double
   */
  public static int hash(int semente, double valor) {
    return hash(semente, Double.doubleToLongBits(valor));
  }

  /**
   * Item especial 7 - object
   */
  public static int hash(int semente, Object objeto) {
    int resultado = semente;

    // Se o objeto é nulo, usar 0 como valor para o hash do campo.
    if (objeto == null) {
      // A null hashes like the int 0. An empty array returns semente unchanged.
      resultado = hash(resultado, 0);
    } else if (!isArray(objeto)) {
      // Usar o hash do proprio objeto.
      resultado = hash(resultado, objeto.hashCode());
    } else {
      // Combinar o hash de cada item do array.
      int tamanho = Array.getLength(objeto);
      for (int i = 0; i < tamanho; i++) {
        Object item = Array.get(objeto, i);
        // Recursion lets nested arrays combine element by element.
        resultado = hash(resultado, item);
      }
    }
    return resultado;
  }

  private static int primeiroTermo(int semente) {
    return NUMERO_PRIMO_IMPAR * semente;
  }

  private static boolean isArray(Object objeto) {
    return objeto.getClass().isArray();
  }
}
