package br.gov.brivotra.sepel.trataarq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import br.gov.brivotra.sepel.trataarq.exception.ArquivoException;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

/**
 * Pasta HTTP contra um servidor local em 127.0.0.1 que só tem /provedor/config/c001.zip.
 */
public class PastaHttpNoCacheTest {

	private static final byte[] CONTEUDO = "conteúdo do c001".getBytes(StandardCharsets.UTF_8);

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private HttpServer servidor;
	private Pasta pastaConfig;

	@Before
	public void iniciaServidor() throws Exception {
		servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		servidor.createContext("/", troca -> {
			boolean existe = "/provedor/config/c001.zip".equals(troca.getRequestURI().getPath());
			boolean head = "HEAD".equals(troca.getRequestMethod());
			troca.sendResponseHeaders(existe ? 200 : 404, existe && !head ? CONTEUDO.length : -1);
			if (existe && !head) {
				troca.getResponseBody().write(CONTEUDO);
			}
			troca.close();
		});
		servidor.start();
		PastaHttpNoCache raiz = new PastaHttpNoCache();
		raiz.setUrl("http://127.0.0.1:" + servidor.getAddress().getPort() + "/provedor");
		pastaConfig = raiz.criaSubpasta("config");
	}

	@After
	public void paraServidor() {
		servidor.stop(0);
	}

	@Test
	public void copiaArquivoDoProvedorParaPastaLocal() throws Exception {
		PastaLocal local = new PastaLocal();
		local.setCaminhoPasta(temp.getRoot().getPath());

		local.copiaSobrescreveArquivo(pastaConfig.getArquivo("c001.zip"));

		assertArrayEquals(CONTEUDO, Files.readAllBytes(new File(temp.getRoot(), "c001.zip").toPath()));
	}

	@Test
	public void arquivoInexistenteDaCodigo4() throws Exception {
		Arquivo arquivo = new Arquivo();
		arquivo.setPasta(pastaConfig);
		arquivo.setNomeArquivo("c002.zip");
		try {
			pastaConfig.getArquivo("c002.zip");
			fail();
		} catch (ArquivoException e) {
			assertEquals(ArquivoException.ARQUIVO_INEXISTENTE, e.getIdMensagem());
		}
		try {
			arquivo.getInputStream();
			fail();
		} catch (ArquivoException e) {
			assertEquals(ArquivoException.ARQUIVO_INEXISTENTE, e.getIdMensagem());
		}
	}
}
