/*
 * Registers with JAXB a factory that creates an empty instance of each fixed-data model type. It
 * also wraps a DadosFixos value as a global element named DadosFixos in no namespace.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private final static QName DADOS_FIXOS_QNAME = new QName("", "DadosFixos");

	public DadosFixos createDadosFixos() {
		return new DadosFixos();
	}

	public Br createBr() {
		return new Br();
	}

	public Cargo createCargo() {
		return new Cargo();
	}

	public Coligacao createColigacao() {
		return new Coligacao();
	}

	public Municipio createMunicipio() {
		return new Municipio();
	}

	public Partido createPartido() {
		return new Partido();
	}

	public Pergunta createPergunta() {
		return new Pergunta();
	}

	public Resposta createResposta() {
		return new Resposta();
	}

	public Substituido createSubstituido() {
		return new Substituido();
	}
	
	public Uf createUf() {
		return new Uf();
	}

	public UnidadeEleitoral createUnidadeEleitoral() {
		return new UnidadeEleitoral();
	}

	public ViceSuplente createViceSuplente() {
		return new ViceSuplente();
	}

	public Zona createZona() {
		return new Zona();
	}

	/**
	 * The null scope makes this a global declaration. The wrapper always carries the fixed QName
	 * above, so the element is named DadosFixos whatever the value holds.
	 */
	@XmlElementDecl(namespace = "", name = "DadosFixos")
	public JAXBElement<DadosFixos> createDadosFixos(DadosFixos value) {
		return new JAXBElement<DadosFixos>(DADOS_FIXOS_QNAME, DadosFixos.class, null, value);
	}

}
