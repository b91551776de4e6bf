/*
 * Checks that ZipinhoOutputStream writes the same hash as ProcGeraHash. The zip is written to
 * memory and unpacked into a map from entry name to bytes; then ProcGeraHash runs over the same
 * data saved as c001.xml with the same algorithm, extension and signature, and the zip's hash
 * entry must equal that process's output byte for byte.
 */
package br.gov.brivotra.sepel.trataarq.zipinho;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import br.gov.brivotra.sepel.trataarq.Arquivo;
import br.gov.brivotra.sepel.trataarq.PastaLocal;
import br.gov.brivotra.sepel.trataarq.processo.impl.ProcGeraHash;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipinhoOutputStreamTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void gravaDadosEHashNoEsquemaDoProcGeraHash() throws Exception {
		byte[] dados = "<c001 versao=\"1\"/>".getBytes(StandardCharsets.UTF_8);
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		ZipinhoOutputStream zos = new ZipinhoOutputStream(zip, "c001.xml", "SHA-1", "chave-teste");
		zos.write(dados, 0, dados.length);
		// close writes the hash entry; before it the zip holds only the data entry.
		zos.close();
		Map<String, byte[]> entradas = new HashMap<String, byte[]>();
		try (ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(zip.toByteArray()))) {
			for (ZipEntry entrada; (entrada = zis.getNextEntry()) != null;) {
				entradas.put(entrada.getName(), zis.readAllBytes());
			}
		}

		PastaLocal pasta = new PastaLocal();
		pasta.setCaminhoPasta(temp.getRoot().getPath());
		ProcGeraHash proc = new ProcGeraHash();
		proc.setPastaDestino(pasta);
		proc.setAlgoritmo(ProcGeraHash.SHA1);
		proc.setExtensaoArquivoHash(ZipinhoOutputStream.EXTENSAO_HASH);
		proc.setAssinatura("chave-teste");
		Arquivo hash = proc.executa(new ArrayList<Arquivo>(Collections.singletonList(
				pasta.salvaArquivo(new ByteArrayInputStream(dados), "c001.xml")))).iterator().next();

		// Exactly two entries: c001.xml and the hash entry, named c001.hash like the process's
		// hash file.
		assertEquals(2, entradas.size());
		assertArrayEquals(dados, entradas.get("c001.xml"));
		// SHA-1 gives 20 bytes, 28 Base64 characters, so the stream's MIME encoding fits on one
		// 76-character line.
		assertArrayEquals(hash.getInputStream().readAllBytes(), entradas.get(hash.getNomeArquivo()));
		hash.fechaInputStream();
	}
}
