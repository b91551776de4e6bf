/*
 * Registry JAXB uses to create Eleicoes, Eleicao and AbrangenciaEleicao, and to wrap an Eleicoes
 * as a root element named Eleicoes in no namespace.
 */
package br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao;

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

    private final static QName _Eleicoes_QNAME = new QName("", "Eleicoes");

    public ObjectFactory() {
    }

    public Eleicoes createEleicoes() {
        return new Eleicoes();
    }

    public Eleicao createEleicao() {
        return new Eleicao();
    }

    public AbrangenciaEleicao createAbrangenciaEleicao() {
        return new AbrangenciaEleicao();
    }

    /**
     * Global declaration: the wrapper gets a null scope and the unqualified Eleicoes name.
     */
    @XmlElementDecl(namespace = "", name = "Eleicoes")
    public JAXBElement<Eleicoes> createEleicoes(Eleicoes value) {
        return new JAXBElement<Eleicoes>(_Eleicoes_QNAME, Eleicoes.class, null, value);
    }

}
