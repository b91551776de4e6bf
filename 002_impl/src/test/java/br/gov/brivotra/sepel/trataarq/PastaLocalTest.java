/*
 * Tests PastaLocal on a JUnit temporary folder: the not-found code for looking up and deleting a
 * missing file, and deleting every listed item of a folder that holds both a file and a nested
 * subfolder chain.
 */
package br.gov.brivotra.sepel.trataarq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.gov.brivotra.sepel.trataarq.exception.ArquivoException;

import java.io.ByteArrayInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PastaLocalTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void arquivoInexistenteDaCodigo4() throws Exception {
		PastaLocal pasta = new PastaLocal();
		pasta.setCaminhoPasta(temp.getRoot().getPath());
		// Hand-built Arquivo pointing at a name never written, so excluiArquivo meets a missing
		// file.
		Arquivo arquivo = new Arquivo();
		arquivo.setPasta(pasta);
		arquivo.setNomeArquivo("c002.zip");
		try {
			pasta.getArquivo("c002.zip");
			fail();
		} catch (ArquivoException e) {
			assertEquals(ArquivoException.ARQUIVO_INEXISTENTE, e.getIdMensagem());
		}
		try {
			pasta.excluiArquivo(arquivo);
			fail();
		} catch (ArquivoException e) {
			assertEquals(ArquivoException.ARQUIVO_INEXISTENTE, e.getIdMensagem());
		}
	}

	/** Como a limpeza do cache local: exclui cada item listado, subpastas inclusive. */
	@Test
	public void excluiArquivosESubpastasListados() throws Exception {
		PastaLocal pasta = new PastaLocal();
		pasta.setCaminhoPasta(temp.getRoot().getPath());
		// Builds 1001/config/c002.zip through chained criaSubpasta calls, so the root holds a
		// subfolder as well as c001.zip.
		pasta.criaSubpasta("1001").criaSubpasta("config").salvaArquivo(new ByteArrayInputStream(new byte[1]), "c002.zip");
		pasta.salvaArquivo(new ByteArrayInputStream(new byte[1]), "c001.zip");

		for (Arquivo arquivo : pasta.listaArquivos()) {
			pasta.excluiArquivo(arquivo);
		}

		// The root must end empty yet still exist, so deleting a listed subfolder removes its
		// contents too but not the parent.
		assertEquals(0, temp.getRoot().list().length);
		assertTrue(temp.getRoot().isDirectory());
	}
}
