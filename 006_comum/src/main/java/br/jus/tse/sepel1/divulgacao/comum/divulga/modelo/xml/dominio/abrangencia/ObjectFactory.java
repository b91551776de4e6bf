/*
 * Registry JAXB uses to create this package's two classes and to wrap an AbrangenciaDominio as a
 * root element.
 */
package br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * 
 * Fábrica de objetos do pacote
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Unqualified element name, in no namespace.
     */
    private final static QName _AbrangenciaDominio_QNAME = new QName("", "AbrangenciaDominio");
    public ObjectFactory() {
    }

    public AbrangenciaDominio createAbrangenciaDominio() {
        return new AbrangenciaDominio();
    }

    public MunicipioDominio createMunicipioDominio() {
        return new MunicipioDominio();
    }

    /**
     * Wraps the given object with a null scope, so the element declaration is global.
     */
    @XmlElementDecl(namespace = "", name = "AbrangenciaDominio")
    public JAXBElement<AbrangenciaDominio> createAbrangenciaDominio(AbrangenciaDominio value) {
        return new JAXBElement<AbrangenciaDominio>(_AbrangenciaDominio_QNAME, AbrangenciaDominio.class, null, value);
    }

}
