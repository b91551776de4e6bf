/*
 * Tests how the result repository behaves when the provider lacks a file or holds one modified
 * after signing, and how a tampered local copy of a configuration file is replaced. iniciar runs
 * once and keeps the first provider origin's folder, the repository, the election data and
 * election 1002 in static fields shared by all tests. adulterar rewrites a zip in place, so the
 * tests that use it pick files no other test reads.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import br.gov.brivotra.sepel.divulgacao.divulga.AmbienteTesteDivulga;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ContextoDivulga;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDEleicoes;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.IdTipoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ResultadoRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.ArquivoIndisponivelException;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicao;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Arquivos de resultado que o provedor não tem ou que foram alterados depois de assinados.
 */
public class ArquivosProvedorTest {

	/**
	 * Folder on disk of the first provider origin; the tampered files are resolved against it.
	 */
	private static File pastaProvedor;
	private static ResultadoRepositorio repositorio;
	private static Eleicao eleicaoMunicipal;
	private static OTDEleicoes otdEleicoes;

	@BeforeClass
	public static void iniciar() throws Exception {
		AmbienteTesteDivulga.iniciar();
		ContextoDivulga contexto = ContextoDivulga.getInstance();
		pastaProvedor = new File(contexto.getProvedor().getListaProvedorOrigem().get(0).getCaminho());
		repositorio = contexto.getResultadoRepositorio();
		otdEleicoes = contexto.getOTDEleicoes();
		eleicaoMunicipal = AmbienteTesteDivulga.eleicao(1002);
	}

	@Test
	public void resultadoAusenteNoProvedorEIndisponivel() throws Exception {
		try {
			repositorio.buscaResultadoPorUf(eleicaoMunicipal, "RJ", otdEleicoes.getCargoPergunta(eleicaoMunicipal, 11),
					IdTipoConsulta.VOTACAO_NOMINAL);
			fail("resultado de UF sem arquivo no provedor");
		} catch (ArquivoIndisponivelException e) {
			// The exception carries the name of the zip file the repository looked for.
			assertEquals("rj-0011-e010023-v.zip", e.getNomeArquivo());
		}
	}

	@Test
	public void resultadoAlteradoDepoisDeAssinadoERecusado() throws Exception {
		// arquivo que nenhum outro teste lê: Prefeito de Vila Beta
		adulterar(new File(pastaProvedor, "1002/distribuicao/ac/ac01392-0011-e010023-v.zip"));
		try {
			repositorio.buscaResultadoMunicipal(eleicaoMunicipal, "AC", "01392", otdEleicoes.getCargoPergunta(eleicaoMunicipal, 11));
			fail("resultado adulterado aceito");
		} catch (PersistenciaException e) {
			// The signature error may be wrapped several levels deep, so the loop walks to the
			// innermost cause before checking its message.
			Throwable causa = e;
			while (causa.getCause() != null) {
				causa = causa.getCause();
			}
			assertEquals("Assinatura invalida do arquivo", causa.getMessage());
		}
	}

	@Test
	public void copiaLocalDeAbrangenciaAdulteradaEBaixadaDeNovo() throws Exception {
		String nomeArquivo = "1003/config/ac-e010036-c002.zip";
		File copiaLocal = new File(ContextoDivulga.getInstance().getDominioRepositorio().getPastaLocal().getCaminhoPasta(), nomeArquivo);
		adulterar(copiaLocal);

		// Reconfiguring all election files must detect the altered local copy and fetch it again
		// from the provider.
		AmbienteTesteDivulga.iniciar().iniciarConfiguracaoTodosArquivosEleicoes();

		AmbienteTesteDivulga.eleicao(1003);
		// After the reload, the local copy must be byte-for-byte equal to the provider's file.
		assertArrayEquals(Files.readAllBytes(new File(pastaProvedor, nomeArquivo).toPath()), Files.readAllBytes(copiaLocal.toPath()));
	}

	/**
	 * Acrescenta um comentário ao XML do zipinho, mantendo a assinatura original.
	 */
	private static void adulterar(File zipinho) throws Exception {
		// The new zip is built in memory because the source file is still open for reading. It
		// overwrites the original only after both streams are closed.
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		try (ZipInputStream entrada = new ZipInputStream(Files.newInputStream(zipinho.toPath()));
				ZipOutputStream zip = new ZipOutputStream(saida)) {
			// Entries are copied in order under the same names. Only .xml entries change; every
			// other entry keeps its bytes.
			for (ZipEntry entrada1; (entrada1 = entrada.getNextEntry()) != null;) {
				byte[] dados = entrada.readAllBytes();
				if (entrada1.getName().endsWith(".xml")) {
					// ISO-8859-1 maps each byte to one char and back, so all original bytes stay
					// unchanged and the comment is only appended at the end.
					dados = (new String(dados, StandardCharsets.ISO_8859_1) + "<!-- alterado -->").getBytes(StandardCharsets.ISO_8859_1);
				}
				zip.putNextEntry(new ZipEntry(entrada1.getName()));
				zip.write(dados);
			}
		}
		Files.write(zipinho.toPath(), saida.toByteArray());
	}
}
