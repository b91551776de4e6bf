/*
 * Runs the file processes over folders in a JUnit temporary directory, each test creating its own
 * source and destination PastaLocal folders with the helpers at the end. Processes are configured
 * through setters and run through executa with a mutable list of Arquivo, and results are checked
 * by reading files back as UTF-8 text. The sequential tests chain processes so each one receives
 * the list the previous one returned.
 */
package br.gov.brivotra.sepel.trataarq.processo.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.gov.brivotra.sepel.trataarq.Arquivo;
import br.gov.brivotra.sepel.trataarq.PastaLocal;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Processos de arquivos sobre pastas locais temporárias.
 */
public class ProcessosTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void descompactaZipComSubpasta() throws Exception {
		PastaLocal origem = pasta("origem");
		PastaLocal destino = pasta("destino");
		// Each zip entry holds its own name as content, so reading a file back tells which entry
		// produced it.
		criaZip(new File(origem.getCaminhoPasta(), "dados.zip"), "sub/a.xml", "b.xml");

		ProcDescompacta proc = new ProcDescompacta();
		proc.setPastaDestino(destino);
		Collection<Arquivo> arquivos = proc.executa(lista(origem.getArquivo("dados.zip")));

		// One Arquivo per extracted entry; the sub/ prefix must become a subfolder of the
		// destination, reached here through criaSubpasta.
		assertEquals(2, arquivos.size());
		assertEquals("sub/a.xml", le(destino.criaSubpasta("sub").getArquivo("a.xml")));
		assertEquals("b.xml", le(destino.getArquivo("b.xml")));
	}

	@Test
	public void sequencialTrocaExtensaoRenomeiaEGeraHash() throws Exception {
		PastaLocal dados = pasta("dados");
		PastaLocal hashes = pasta("hashes");
		salva(dados, "ac01120.xml", "conteúdo");

		ProcTrocaExtensao troca = new ProcTrocaExtensao();
		troca.setNovaExtensao("txt");
		ProcRenomeia renomeia = new ProcRenomeia();
		// The generator prefixes the name of the first file it receives; by then the extension is
		// already txt, giving novo-ac01120.txt.
		renomeia.setGeradorNomeArquivo((arquivos, pasta) -> "novo-" + arquivos.iterator().next().getNomeArquivo());
		ProcGeraHash hash = new ProcGeraHash();
		hash.setPastaDestino(hashes);
		hash.setAlgoritmo(ProcGeraHash.SHA1);
		hash.setExtensaoArquivoHash("hash");
		hash.setAssinatura("chave-teste");
		ProcSequencial sequencial = new ProcSequencial();
		sequencial.addProcessos(troca, renomeia, hash);

		Collection<Arquivo> arquivos = sequencial.executa(lista(dados.getArquivo("ac01120.xml")));

		// Trace: ac01120.xml becomes ac01120.txt, then novo-ac01120.txt; the hash process returns
		// the hash file, with the same base name and extension hash.
		assertEquals("novo-ac01120.hash", arquivos.iterator().next().getNomeArquivo());
		assertEquals("conteúdo", le(dados.getArquivo("novo-ac01120.txt")));
		// Expected hash is Base64 of SHA-1 over the content followed by the signature; SHA-1
		// yields 20 bytes, 28 Base64 characters.
		MessageDigest md = MessageDigest.getInstance("SHA-1");
		md.update("conteúdo".getBytes(StandardCharsets.UTF_8));
		md.update("chave-teste".getBytes(StandardCharsets.UTF_8));
		assertEquals(Base64.getEncoder().encodeToString(md.digest()), le(hashes.getArquivo("novo-ac01120.hash")));
	}

	@Test
	public void sequencialComArquivoQueJaTemAExtensaoEHashSemAssinatura() throws Exception {
		PastaLocal dados = pasta("dados");
		PastaLocal hashes = pasta("hashes");
		salva(dados, "ac01120.txt", "conteúdo");

		ProcTrocaExtensao troca = new ProcTrocaExtensao();
		troca.setNovaExtensao("txt");
		// The file already ends in txt; with substituiSeExistir set the run must still succeed and
		// leave the file readable under its name.
		troca.setSubstituiSeExistir(true);
		ProcGeraHash hash = new ProcGeraHash();
		hash.setPastaDestino(hashes);
		hash.setAlgoritmo(ProcGeraHash.SHA1);
		hash.setExtensaoArquivoHash("hash");
		ProcSequencial sequencial = new ProcSequencial();
		sequencial.addProcessos(troca, hash);

		sequencial.executa(lista(dados.getArquivo("ac01120.txt")));

		assertEquals("conteúdo", le(dados.getArquivo("ac01120.txt")));
		// With no signature set, the hash covers the content alone.
		MessageDigest md = MessageDigest.getInstance("SHA-1");
		md.update("conteúdo".getBytes(StandardCharsets.UTF_8));
		assertEquals(Base64.getEncoder().encodeToString(md.digest()), le(hashes.getArquivo("ac01120.hash")));
	}

	@Test
	public void excluiArquivos() throws Exception {
		PastaLocal dados = pasta("dados");
		salva(dados, "a.xml", "a");
		salva(dados, "b.xml", "b");

		new ProcExclui().executa(lista(dados.getArquivo("a.xml"), dados.getArquivo("b.xml")));

		assertTrue(dados.listaArquivos().isEmpty());
	}

	@Test
	public void distribuiEmSubpastasSubstituindoExistente() throws Exception {
		PastaLocal origem = pasta("origem");
		PastaLocal raiz = pasta("raiz");
		salva(origem, "ac01120.zip", "novo");
		// An older file already sits where the distribution will put the new one.
		salva(raiz.criaSubpasta("ac"), "ac01120.zip", "antigo");

		ProcDistribuiCadeiaSubpastas proc = new ProcDistribuiCadeiaSubpastas();
		// The chain is one subfolder named after the first two letters of the file name, so
		// ac01120.zip goes to ac.
		proc.setiGeradorCadeiaSubpastas((arquivo, pastaRaiz) -> pastaRaiz.criaSubpasta(arquivo.getNomeArquivo().substring(0, 2)));
		proc.setPastaRaizDestino(raiz);
		proc.executa(lista(origem.getArquivo("ac01120.zip")));

		// The new content replaces the old, and the source folder ends empty, so the file is moved
		// rather than copied.
		assertEquals("novo", le(raiz.criaSubpasta("ac").getArquivo("ac01120.zip")));
		assertTrue(origem.listaArquivos().isEmpty());
	}

	@Test
	public void transformaXmlComXslDeMesmoNome() throws Exception {
		PastaLocal origem = pasta("origem");
		PastaLocal destino = pasta("destino");
		salva(origem, "br1.xml", "<dados><valor>42</valor></dados>");
		// The stylesheet shares the base name br1 and sits next to the XML; it writes the valor
		// element's text inside resultado.
		salva(origem, "br1.xsl", "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
				+ "<xsl:template match=\"/\"><resultado><xsl:value-of select=\"dados/valor\"/></resultado></xsl:template>"
				+ "</xsl:stylesheet>");

		ProcTransformaXml proc = new ProcTransformaXml();
		proc.setPastaDestino(destino);
		proc.setNovaExtensao("html");
		proc.executa(lista(origem.getArquivo("br1.xml")));

		// Checked with contains, so any header the transformer writes around the element does not
		// matter; the output takes the new extension html.
		assertTrue(le(destino.getArquivo("br1.html")).contains("<resultado>42</resultado>"));
	}

	private PastaLocal pasta(String nome) throws Exception {
		PastaLocal pasta = new PastaLocal();
		// newFolder fails on a name already used, so each name appears once per test.
		pasta.setCaminhoPasta(temp.newFolder(nome).getPath());
		return pasta;
	}

	private static void salva(PastaLocal pasta, String nome, String conteudo) throws Exception {
		pasta.salvaArquivo(new ByteArrayInputStream(conteudo.getBytes(StandardCharsets.UTF_8)), nome);
	}

	private static String le(Arquivo arquivo) throws Exception {
		try {
			return new String(arquivo.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			// Closes the stream opened by getInputStream even if reading fails.
			arquivo.fechaInputStream();
		}
	}

	/** Cria um zip cujas entradas têm o próprio nome como conteúdo. */
	private static void criaZip(File zip, String... entradas) throws Exception {
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip))) {
			for (String entrada : entradas) {
				zos.putNextEntry(new ZipEntry(entrada));
				zos.write(entrada.getBytes(StandardCharsets.UTF_8));
			}
		}
	}

	private static Collection<Arquivo> lista(Arquivo... arquivos) {
		// Copied into an ArrayList so the caller gets a growable list rather than the fixed-size
		// Arrays.asList view.
		return new ArrayList<Arquivo>(Arrays.asList(arquivos));
	}
}
