/*
 * Round-trips a BeanTeste tree through XmlBeanManager: builds a root with a nested bean and a
 * two-item list, saves it to a byte buffer in the default encoding, reads it back and checks each
 * property.
 */
package br.gov.brivotra.sepel.beetwixt.xmlbean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class XmlBeanManagerTest {

	@Test
	public void gravaELeBeanComBeanInternoELista() throws Exception {
		BeanTeste raiz = bean("raiz", 7, true, 12345678901L);
		raiz.setTipo(BeanTeste.Tipo.B);
		raiz.setInterno(bean("interno", 1, false, null));
		// Names with an accented letter and with the XML special characters <, >, & and double
		// quotes check that text survives both escaping and the chosen encoding.
		raiz.addParametroConsultaAberta(bean("ação 1", 2, true, null));
		raiz.addParametroConsultaAberta(bean("item <2> & \"3\"", 3, false, 9L));
		XmlBeanManager<BeanTeste> manager = new XmlBeanManager<BeanTeste>(BeanTeste.class);
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		manager.saveBean(raiz, out, XmlBeanManager.ENCODING_PADRAO);
		BeanTeste lido = manager.getBean(new ByteArrayInputStream(out.toByteArray()));

		// The buffer is decoded in the same encoding it was written in, and its header must
		// declare ISO-8859-1.
		assertTrue(out.toString(XmlBeanManager.ENCODING_PADRAO).startsWith("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"));
		assertEquals("raiz", lido.getNome());
		assertEquals(7, lido.getNumero());
		assertTrue(lido.isAtivo());
		assertEquals(Long.valueOf(12345678901L), lido.getCodigo());
		// The tipo set to B on the root is expected back as null, so this round trip does not
		// restore the enum property.
		assertNull(lido.getTipo());
		assertEquals("interno", lido.getInterno().getNome());
		assertEquals(2, lido.getParametrosConsultasAbertas().size());
		assertEquals("ação 1", lido.getParametrosConsultasAbertas().get(0).getNome());
		// A null Long codigo must come back null, not as zero.
		assertNull(lido.getParametrosConsultasAbertas().get(0).getCodigo());
		assertEquals("item <2> & \"3\"", lido.getParametrosConsultasAbertas().get(1).getNome());
		assertEquals(3, lido.getParametrosConsultasAbertas().get(1).getNumero());
		assertEquals(Long.valueOf(9L), lido.getParametrosConsultasAbertas().get(1).getCodigo());
	}

	/**
	 * Leaves tipo, interno and the list at their defaults.
	 */
	private static BeanTeste bean(String nome, int numero, boolean ativo, Long codigo) {
		BeanTeste bean = new BeanTeste();
		bean.setNome(nome);
		bean.setNumero(numero);
		bean.setAtivo(ativo);
		bean.setCodigo(codigo);
		return bean;
	}
}
