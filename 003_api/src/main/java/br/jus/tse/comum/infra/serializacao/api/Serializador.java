package br.jus.tse.comum.infra.serializacao.api;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Interface para a comunicação entre a camada de serialização e de transformacao
 */
public interface Serializador<T> {
	
	OutputStream serializarParaOutputStream(T objetoTransfer);

	byte[] serializarParaByteArray(T objetoTransfer);

	/**
	 * The Class argument names the target type, since T is erased at runtime.
	 */
	T desserializarDeInputStream(InputStream inputStream, Class<T> classeTransfer);

	T desserializarDeByteArray(byte[] byteArray, Class<T> classeTransfer);
	
}
