/*
 * Tests the encrypted local configuration files and the secure provider lists. State written
 * through the application must not appear as plain text in its file, yet must read back through a
 * new repository that uses the context's JCE manager. Provider lists are filtered by category and,
 * for TRE, by state. iniciar starts the environment once and copies the configuration files to the
 * user folder before any test runs.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.gov.brivotra.sepel.divulgacao.divulga.AmbienteTesteDivulga;
import br.gov.brivotra.sepel.divulgacao.divulga.aplicacao.AplicacaoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.CategoriaProvedor;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ContextoDivulga;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.Proxy;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor.Provedor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Arquivos locais cifrados: o estado do Divulga gravado e lido de volta; os provedores seguros lidos por categoria.
 */
public class ConfiguracaoCifradaTest {

	/**
	 * Application shared by both tests, started once in iniciar.
	 */
	private static AplicacaoConsulta aplicacao;

	@BeforeClass
	public static void iniciar() throws Exception {
		aplicacao = AmbienteTesteDivulga.iniciar();
		// cópia dos arquivos de configuração do jar para a pasta do usuário, como a cada inicialização
		aplicacao.copiarArquivosConfiguracaoEstadoInicial();
	}

	@Test
	public void estadoGravadoCifradoELidoDeVolta() throws Exception {
		Proxy proxy = new Proxy();
		proxy.setEndereco("127.0.0.1");
		proxy.setPorta(3128);
		aplicacao.gravarProxyConfigurado(proxy);
		aplicacao.gravarNomeProvedorSelecionado("Provedor de teste");
		aplicacao.persistirConfiguracaoDivulgaState();

		ContextoDivulga contexto = ContextoDivulga.getInstance();
		File arquivo = new File(contexto.getPastaExtResourcesConfig().getCaminhoPasta(), "configDivulgaState.div");
		// The raw bytes are decoded as ISO-8859-1 so any byte sequence becomes a string; the
		// provider name must not appear in it in plain form.
		assertFalse(new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.ISO_8859_1).contains("Provedor de teste"));

		// A new repository pointed at the same folder and JCE manager shows that the values come
		// back from the file rather than from memory.
		ConfiguracaoDivulgaStateRepositorioXML releitura = new ConfiguracaoDivulgaStateRepositorioXML();
		releitura.setPastaResourcesConfiguracao(contexto.getPastaExtResourcesConfig());
		releitura.setJceManager(contexto.getJCEManager());
		assertEquals("Provedor de teste", releitura.recuperarNomeProvedorSelecionado());
		assertEquals(3128, releitura.recuperarProxyConfigurado().getPorta());
	}

	@Test
	public void provedoresSegurosPorCategoriaEoTseSoComChave() throws Exception {
		assertEquals(1, aplicacao.buscarProvedoresConfigurados(CategoriaProvedor.PARCEIRO, null).size());
		// TRE providers are filtered by state: one for AC and none for SP.
		assertEquals(1, aplicacao.buscarProvedoresConfigurados(CategoriaProvedor.TRE, "AC").size());
		assertTrue(aplicacao.buscarProvedoresConfigurados(CategoriaProvedor.TRE, "SP").isEmpty());
		assertEquals(1, aplicacao.buscarProvedoresConfigurados(CategoriaProvedor.TSE, null).size());
		assertFalse(aplicacao.recuperarPermissaoTSE());
		// Without permission, the full list must contain no provider of the TSE category, even
		// though the category query above found one.
		for (Provedor provedor : aplicacao.buscarProvedoresConfigurados()) {
			assertFalse(CategoriaProvedor.TSE.getValor().equals(provedor.getCategoria()));
		}
	}
}
