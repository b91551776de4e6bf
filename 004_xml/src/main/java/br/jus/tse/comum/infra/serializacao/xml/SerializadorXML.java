/*
 * Turns JAXB-bound objects into XML bytes and parses XML input back into objects, all through one
 * JAXBContext built at construction from a package name. The marshaller and unmarshaller are
 * created lazily on first use and then cached per instance, so the encoding must be fixed before
 * the first serialization, as the constructors do. Every failure reaches callers wrapped in
 * ExcecaoSerializacao, including ones already raised as that type by the helper getters.
 */
package br.jus.tse.comum.infra.serializacao.xml;

import br.jus.tse.comum.infra.serializacao.api.ExcecaoSerializacao;
import br.jus.tse.comum.infra.serializacao.api.Serializador;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class SerializadorXML<T> implements Serializador<T> {
    /**
     * Default output encoding, used for both the written bytes and the XML declaration.
     */
    private String codificacao = "iso-8859-1";
    private JAXBContext contextoJAXB;
    private Marshaller codificador;
    private Unmarshaller decodificador;

    public SerializadorXML (String nomePacote) {
        // Checked only when assertions are enabled with -ea.
        assert nomePacote != null : "Nome do Pacote contendoa as classes nao pode ser NULL";
        this.contextoJAXB = criarContextoJAXB (nomePacote);
    }
    
    public SerializadorXML (String contexto, String codificacao) {
        // Delegates first so the context exists; the encoding is read only later, when the
        // marshaller is first built.
        this (contexto);
        assert codificacao != null : "Codificacao nao pode ser NULL";
        this.codificacao = codificacao;
    }

    @SuppressWarnings("unchecked")
	public OutputStream serializarParaOutputStream (T objeto) {
        try {
            return serializar(objeto);
        } catch (Exception e) {
            throw new ExcecaoSerializacao ("Erro ao serializar objeto", e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
	public byte[] serializarParaByteArray (T objeto) {
        try {
            return serializar(objeto).toByteArray();
        } catch (Exception e) {
            throw new ExcecaoSerializacao ("Erro ao serializar objeto", e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
	public T desserializarDeInputStream (InputStream fluxoEntrada, Class<T> tipo) {
        try {
            // The tipo argument is not used; the result type comes from the cast in desserializar.
            JAXBElement<T> objeto = desserializar(fluxoEntrada);
            return objeto.getValue();
        } catch (Exception e) {
            throw new ExcecaoSerializacao ("Erro ao obter objeto deserializado", e);
        }
    }

	public T desserializarDeByteArray (byte[] entrada, Class<T> tipo) {
        try {
            JAXBElement<T>  objeto = desserializar(new ByteArrayInputStream(entrada));
            return objeto.getValue();
        } catch (Exception e) {
            throw new ExcecaoSerializacao ("Erro ao obter objeto deserializado", e);
        }
    }

    private ByteArrayOutputStream serializar(T objeto) throws Exception {
        ByteArrayOutputStream fluxoSaida = new ByteArrayOutputStream ();
        obterCodificador().marshal(objeto, fluxoSaida);
        fluxoSaida.close();
        return fluxoSaida;
    }
    
    @SuppressWarnings("unchecked")
	private JAXBElement<T> desserializar(InputStream fluxoEntrada)
            throws Exception{
        // Parser sem resolucao de entidades externas
        SAXParserFactory fabricaParser = SAXParserFactory.newInstance();
        // JAXB matches elements by namespace, so the SAX reader must report namespace URIs.
        fabricaParser.setNamespaceAware(true);
        // These three features stop the parser from fetching external entities or an external DTD.
        // If the parser does not recognise a feature name, setFeature throws, and the caller gets
        // ExcecaoSerializacao.
        fabricaParser.setFeature("http://xml.org/sax/features/external-general-entities", false);
        fabricaParser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        fabricaParser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        XMLReader leitorXML = fabricaParser.newSAXParser().getXMLReader();
        SAXSource fonte = new SAXSource(leitorXML, new InputSource(fluxoEntrada));
        // The cast assumes the root element is declared through the package's ObjectFactory, so
        // that unmarshal returns a JAXBElement. A class annotated as a root element unmarshals to
        // the bare object, and the cast fails.
        JAXBElement<T> objeto = (JAXBElement<T>)obterDecodificador().unmarshal(fonte);
        // The caller's stream is closed only after a successful unmarshal.
        fluxoEntrada.close();
        return objeto;
    }
 
    private Unmarshaller obterDecodificador() {
        try {
            // Created once and reused; JAXB unmarshallers are not meant for concurrent use, so one
            // instance should serve one thread at a time.
            if (decodificador == null) {
                decodificador = this.contextoJAXB.createUnmarshaller();
            }
            return decodificador;
        }
        catch (Exception e) {
            throw new ExcecaoSerializacao("Erro ao obter decodificador", e);
        }
    }

    private Marshaller obterCodificador() {
        try {
            if (codificador == null) {
                codificador = this.contextoJAXB.createMarshaller();
                codificador.setProperty(Marshaller.JAXB_ENCODING, codificacao);
                // Indented output, so the resulting bytes contain line breaks and spacing.
                codificador.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            }
            return codificador;
        }
        catch (Exception e) {
            throw new ExcecaoSerializacao("Erro ao obter codificador", e);
        }
    }
	
    private JAXBContext criarContextoJAXB(String contexto) {
		try {
            // The package must hold an ObjectFactory or jaxb.index for JAXB to find the bound
            // classes.
            JAXBContext contextoJAXB = JAXBContext.newInstance(contexto);
			return contextoJAXB;
		} catch (JAXBException e) {
            throw new ExcecaoSerializacao("Erro ao criar ContextoJAXB", e);
		}
	}
}
