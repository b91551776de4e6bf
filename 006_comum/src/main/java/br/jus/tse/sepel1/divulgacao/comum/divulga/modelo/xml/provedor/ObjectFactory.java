package br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/*
 * This object contains factory methods for the Java classes and XML elements
 * of the br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor
 * package. <p>An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content.
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _ConfiguracaoProvedor_QNAME = new QName("", "ConfiguracaoProvedor");
  
	/**
	 * Create a new ObjectFactory that can be used to create new instances of the
	 * classes of package: br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor
	 */
	public ObjectFactory() {
	}
  
	/**
	 * Create an instance of {@link ConfiguracaoProvedor }
	 */
	public ConfiguracaoProvedor createConfiguracaoProvedor() {
		return new ConfiguracaoProvedor();
	}
  
	/**
	 * Create an instance of {@link Provedor }
	 */
	public Provedor createProvedor() {
		return new Provedor();
	}
  
	/**
	 * Create an instance of {@link ProvedorOrigem }
	 */
	public ProvedorOrigem createProvedorOrigem() {
		return new ProvedorOrigem();
	}
  
	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ConfiguracaoProvedor }{@code >}
	 */
	@XmlElementDecl(namespace = "", name = "ConfiguracaoProvedor")
	public JAXBElement<ConfiguracaoProvedor> createProvedor(ConfiguracaoProvedor value) {
		// Wraps a ConfiguracaoProvedor, not a Provedor, as a global root element. The null scope
		// declares it at top level.
		return new JAXBElement<ConfiguracaoProvedor>(_ConfiguracaoProvedor_QNAME, ConfiguracaoProvedor.class, null, value);
	}
}
