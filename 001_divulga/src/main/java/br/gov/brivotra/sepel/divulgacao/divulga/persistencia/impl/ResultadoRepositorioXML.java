/*
 * Supplies the XML parsing steps for AbstractResultadoRepositorio, decoding fixed data and results
 * with their own manipulators.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl;

import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.DadosFixos;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.ManipuladorDadosFixos;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.ManipuladorResultado;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.Resultado;

import java.io.InputStream;

public class ResultadoRepositorioXML extends AbstractResultadoRepositorio {


	@Override
	protected DadosFixos parseDadosFixos(InputStream inputStream) throws Exception {
		ManipuladorDadosFixos manipuladorDadosFixos = new ManipuladorDadosFixos();
		DadosFixos dadosFixos = manipuladorDadosFixos.recuperarDeXML(inputStream);
		return dadosFixos;
	}

	@Override
	protected Resultado parseResultado(InputStream inputStream) throws Exception {
		ManipuladorResultado manipuladorResultado = new ManipuladorResultado();
		Resultado resultado = manipuladorResultado.recuperarDeXML(inputStream);
		// Stamps each parsed result with the current time in milliseconds, recording when this
		// instance was parsed.
		resultado.setTimestampInstancia(System.currentTimeMillis());
		return resultado;
	}
}
