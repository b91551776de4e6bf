/*
 * Wraps an XML serializer for one type T, built from a JAXB package name, and converts T to XML
 * bytes and back. The no-argument constructor reads T from the subclass's generic superclass and
 * takes T's package as that name. It therefore works only when built through a subclass that fixes
 * T, such as new ManipuladorXML<Pedido>(){}; otherwise the cast to ParameterizedType fails.
 */
package br.jus.tse.comum.infra.serializacao.xml;

import br.jus.tse.comum.infra.serializacao.api.Serializador;

import java.io.InputStream;
import java.lang.reflect.ParameterizedType;

public class ManipuladorXML<T> {

    private Serializador<T> serializador;
    private Class<T> tipoT;
    private ParameterizedType tipoParametrizado;
    

    private void inicializar(String nomePacoteComObjectFactory) {
		serializador = new SerializadorXML<T>(nomePacoteComObjectFactory);
	}
    
    @SuppressWarnings("unchecked")
	public ManipuladorXML() {
    	tipoParametrizado = (ParameterizedType) getClass().getGenericSuperclass();
    	tipoT = obterClasseGenerica1();
        String nomePacoteComObjectFactory = tipoT.getPackage().getName();
		inicializar(nomePacoteComObjectFactory);
    }
    
    public ManipuladorXML(String nomePacoteComObjectFactory) {
    	// Direct instances skip this and leave tipoT null; the serializer shown does not read the
    	// type it is passed.
    	if (getClass().getGenericSuperclass() instanceof ParameterizedType) {
    		tipoParametrizado = (ParameterizedType) getClass().getGenericSuperclass();
    		tipoT = obterClasseGenerica1();
    	}
    	inicializar(nomePacoteComObjectFactory);
    }
  
    public byte[] converterParaXML(T objetoDados) {
        return efetuarSerializacao(objetoDados);
    }
    
    public T recuperarDeXML(InputStream dados) {
    	return reverterSerializacao(dados);
    }
    
    @SuppressWarnings("unchecked")
	private byte[] efetuarSerializacao(T objetoDados) {
        return serializador.serializarParaByteArray(objetoDados);
    }
   
	private T reverterSerializacao(InputStream fluxoEntrada) {
		return serializador.desserializarDeInputStream(fluxoEntrada, tipoT);
	}
	
	@SuppressWarnings("unchecked")
	private Class<T> obterClasseGenerica1() {
		// Example: for a subclass of ManipuladorXML<Pedido>, index 0 yields Pedido.class.
		return (Class<T>) tipoParametrizado.getActualTypeArguments()[0];
	}

}
