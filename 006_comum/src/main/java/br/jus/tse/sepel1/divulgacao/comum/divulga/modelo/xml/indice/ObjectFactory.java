/*
 * Registry that JAXB consults to create Indice and ArquivoIndice instances, and to wrap an Indice
 * in a JAXBElement named Indice with no namespace.
 */
package br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.indice;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private final static QName _Indice_QNAME = new QName("", "Indice");
  
	public ObjectFactory() {
	}
  
	public Indice createIndice() {
		return new Indice();
	}
  
	public ArquivoIndice createArquivoIndice() {
		return new ArquivoIndice();
	}
  
	/**
	 * Uses the shared QName, so the wrapper's name matches this declaration.
	 */
	@XmlElementDecl(namespace = "", name = "Indice")
	public JAXBElement<Indice> createIndice(Indice value) {
		return new JAXBElement<Indice>(_Indice_QNAME, Indice.class, null, value);
	}
}
