/*
 * Registry that JAXB consults when binding this package. It creates an empty instance of each
 * result class and declares Resultado, with no namespace, as a global element whose value is a
 * Resultado.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Empty namespace URI, so the root element is written and matched as a bare Resultado.
     */
    private final static QName _Resultado_QNAME = new QName("", "Resultado");

    public ObjectFactory() {
    }

    public Resultado createResultado() {
        return new Resultado();
    }

    public Abrangencia createAbrangencia() {
        return new Abrangencia();
    }

    public VotoColigacao createVotoColigacao() {
        return new VotoColigacao();
    }

    public VotoPartido createVotoPartido() {
        return new VotoPartido();
    }

    public VotoCandidato createVotoCandidato() {
        return new VotoCandidato();
    }

    public VotoResposta createVotoResposta() {
        return new VotoResposta();
    }
    
    /**
     * Wraps a Resultado under that name with a null scope, which JAXBElement treats as global.
     */
    @XmlElementDecl(namespace = "", name = "Resultado")
    public JAXBElement<Resultado> createResultado(Resultado value) {
        return new JAXBElement<Resultado>(_Resultado_QNAME, Resultado.class, null, value);
    }

}
