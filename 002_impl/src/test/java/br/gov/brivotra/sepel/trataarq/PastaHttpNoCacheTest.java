/*
 * Tests the HTTP folder against an in-process com.sun.net.httpserver server bound to a free
 * loopback port. Each test gets a fresh server and the config subfolder of a folder whose URL ends
 * in /provedor, so c001.zip resolves to the one path the handler serves. The tests cover copying
 * into a local folder, the not-found code for missing files, and proxy authentication driven by
 * the standard http.proxy system properties.
 */
package br.gov.brivotra.sepel.trataarq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.gov.brivotra.sepel.trataarq.exception.ArquivoException;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Pasta HTTP contra um servidor local em 127.0.0.1 que só tem /provedor/config/c001.zip.
 */
public class PastaHttpNoCacheTest {

	/**
	 * UTF-8 with one accented letter, so 16 characters become 17 bytes; the handler announces this
	 * byte length.
	 */
	private static final byte[] CONTEUDO = "conteúdo do c001".getBytes(StandardCharsets.UTF_8);

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * Answers 200 only for the exact path /provedor/config/c001.zip and 404 otherwise; HEAD and
	 * 404 replies send length -1, meaning no body, and only a GET on the existing file writes the
	 * content.
	 */
	private final HttpHandler provedor = troca -> {
		boolean existe = "/provedor/config/c001.zip".equals(troca.getRequestURI().getPath());
		boolean head = "HEAD".equals(troca.getRequestMethod());
		troca.sendResponseHeaders(existe ? 200 : 404, existe && !head ? CONTEUDO.length : -1);
		if (existe && !head) {
			troca.getResponseBody().write(CONTEUDO);
		}
		troca.close();
	};

	private HttpServer servidor;
	private Pasta pastaConfig;

	@Before
	public void iniciaServidor() throws Exception {
		// Port 0 lets the system choose a free port, read back below to build the folder URL.
		servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		servidor.createContext("/", provedor);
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

		// Copies the HTTP file into the temporary folder under the same name; the bytes are then
		// compared.
		local.copiaSobrescreveArquivo(pastaConfig.getArquivo("c001.zip"));

		assertArrayEquals(CONTEUDO, Files.readAllBytes(new File(temp.getRoot(), "c001.zip").toPath()));
	}

	@Test
	public void arquivoInexistenteDaCodigo4() throws Exception {
		Arquivo arquivo = new Arquivo();
		arquivo.setPasta(pastaConfig);
		arquivo.setNomeArquivo("c002.zip");
		// The 404 for c002.zip must surface as ARQUIVO_INEXISTENTE both when looking the file up
		// and when opening a hand-built Arquivo for it.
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

	@Test
	public void proxyComAutenticacaoRecebeUsuarioESenhaConfigurados() throws Exception {
		// proxy local que exige usuário e senha (HTTP 407) e, autenticado, responde como o provedor
		final String credenciais = "Basic " + Base64.getEncoder().encodeToString("usuario:senha".getBytes(StandardCharsets.UTF_8));
		// The proxy hands the exchange to the provider handler only when Proxy-Authorization
		// matches the Basic credentials; otherwise it answers 407 with a Basic challenge.
		HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		proxy.createContext("/", troca -> {
			if (credenciais.equals(troca.getRequestHeaders().getFirst("Proxy-Authorization"))) {
				provedor.handle(troca);
				return;
			}
			troca.getResponseHeaders().add("Proxy-Authenticate", "Basic realm=\"proxy\"");
			troca.sendResponseHeaders(407, -1);
			troca.close();
		});
		proxy.start();
		// System properties are global to the JVM, so the finally block clears each one set here
		// and stops the proxy.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(proxy.getAddress().getPort()));
		System.setProperty("http.nonProxyHosts", "");
		try {
			try {
				// Without proxyUser and proxyPassword the request gets 407, which must appear in
				// the exception message.
				pastaConfig.getArquivo("c001.zip");
				fail();
			} catch (ArquivoException e) {
				assertTrue(e.getMessage().contains("HTTP 407"));
			}
			// Once these are set, the same lookup must authenticate and return the full content.
			System.getProperties().put("http.proxyUser", "usuario");
			System.getProperties().put("http.proxyPassword", "senha");
			assertArrayEquals(CONTEUDO, pastaConfig.getArquivo("c001.zip").getInputStream().readAllBytes());
		} finally {
			for (String propriedade : new String[] { "http.proxyHost", "http.proxyPort", "http.nonProxyHosts",
					"http.proxyUser", "http.proxyPassword" }) {
				System.clearProperty(propriedade);
			}
			proxy.stop(0);
		}
	}
}
