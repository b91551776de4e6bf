/*
 * Checks that reading a domain coverage XML gives equal objects with equal hash codes, whatever
 * order the municipality elements come in; both readings go through the same parsing helper.
 */
package br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.Test;

/**
 * Leitura JAXB do arquivo de abrangência de domínio (c002).
 */
public class ManipuladorAbrangenciaDominioTest {

	private static final String RIO_BRANCO = "<MunicipioDominio codigo=\"01392\" nome=\"RIO BRANCO\" zonas=\"0001,0009\"/>";

	private static final String XAPURI = "<MunicipioDominio codigo=\"01570\" nome=\"XAPURI\" zonas=\"0005\"/>";

	@Test
	public void mesmosMunicipiosEmOutraOrdemSaoIguaisETemMesmoHash() {
		AbrangenciaDominio primeira = ler(RIO_BRANCO + XAPURI);
		// Same two elements swapped, so element order is the only difference from the first
		// reading.
		AbrangenciaDominio segunda = ler(XAPURI + RIO_BRANCO);

		assertEquals(primeira, segunda);
		assertEquals(primeira.hashCode(), segunda.hashCode());
	}

	private AbrangenciaDominio ler(String municipios) {
		// The root attributes are fixed, so both documents differ only in their children.
		String xml = "<AbrangenciaDominio codigoEleicao=\"1234\" codigo=\"AC\" descricao=\"ACRE\" versao=\"2\">" + municipios
				+ "</AbrangenciaDominio>";
		return new ManipuladorAbrangenciaDominio().recuperarDeXML(new ByteArrayInputStream(xml.getBytes()));
	}
}
