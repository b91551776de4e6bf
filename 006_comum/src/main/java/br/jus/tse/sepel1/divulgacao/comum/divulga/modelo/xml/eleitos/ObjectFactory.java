/*
 * Registry that JAXB consults when building the eleitos types. Plain factory methods create empty
 * instances of each of the four model classes. The annotated overload wraps an Eleitos in a
 * JAXBElement named Eleitos in the empty namespace, matching the root element name.
 */
package br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleitos;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {
	
	private final static QName _Eleitos_QNAME = new QName("", "Eleitos");
	
	public ObjectFactory() {
		
	}

	
	public Eleitos createEleitos() {
		return new Eleitos();
	}
	
	public AbrangenciaEleito createAbrangenciaEleito() {
		return new AbrangenciaEleito();
	}
	
	public CandidatoEleito createCandidatoEleito() {
		return new CandidatoEleito();
	}
	
	public ViceSuplenteEleito createViceSuplenteEleito() {
		return new ViceSuplenteEleito();
	}
	
	@XmlElementDecl(namespace = "", name = "Eleitos")
	public JAXBElement<Eleitos> createEleitos(Eleitos value) {
		return new JAXBElement<>(_Eleitos_QNAME, Eleitos.class, null, value);
	}
}
