/*
 * Builds an election file tree of Eleicoes, Eleicao, AbrangenciaEleicao and CargoPergunta,
 * converts it to XML bytes with ManipuladorEleicoes, reads it back and checks both the nested
 * office and the whole tree.
 */
package br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.cargo.CargoPergunta;

import java.io.ByteArrayInputStream;

import org.junit.Test;

/**
 * Ida e volta JAXB do arquivo de eleições (c001) com os seus cargos.
 */
public class ManipuladorEleicoesTest {

	@Test
	public void eleicoesComCargosIdaEVolta() {
		CargoPergunta prefeito = new CargoPergunta();
		prefeito.setCodigo(11);
		prefeito.setDescricao("Prefeito");
		prefeito.setTipo(1);
		// S is the value temVT recognises, so asserting temVT after the round trip shows the
		// attribute survived.
		prefeito.setPossuiVT("S");
		AbrangenciaEleicao abrangencia = new AbrangenciaEleicao();
		abrangencia.setCodigo("AC");
		abrangencia.setVersao(2);
		abrangencia.getCargosPerguntas().add(prefeito);
		Eleicao eleicao = new Eleicao();
		eleicao.setCodigo(1234);
		eleicao.setTipo(3);
		eleicao.setTurno(1);
		eleicao.getAbrangenciasEleicao().add(abrangencia);
		Eleicoes eleicoes = new Eleicoes();
		eleicoes.setFase("S");
		eleicoes.getListaEleicao().add(eleicao);

		ManipuladorEleicoes manipulador = new ManipuladorEleicoes();
		byte[] xml = manipulador.converterParaXML(eleicoes);
		Eleicoes lidas = manipulador.recuperarDeXML(new ByteArrayInputStream(xml));

		// Walks to the first election, its first scope and that scope's first office in the tree
		// read back.
		CargoPergunta lido = lidas.getListaEleicao().get(0).getAbrangenciasEleicao().get(0).getCargosPerguntas().get(0);
		assertEquals(11, lido.getCodigo());
		assertEquals("Prefeito", lido.getDescricao());
		assertEquals(1, lido.getTipo());
		assertTrue(lido.temVT());
		// Compares the whole tree with Eleicoes.equals; for each CargoPergunta that comparison
		// rests on codigo alone.
		assertEquals(eleicoes, lidas);
	}
}
