/*
 * Checks how the infra classes name, place and move publication files:
 * FabricaNomeArquivoDivulgacao builds names from their parts, FabricaDiretorioArquivoDivulgacao
 * maps a name to its folder and creates that folder, the disk writer stores bytes in that folder,
 * and the remote copier sends them through a ServicoRemotoFTP.
 */
package br.jus.tse.sepel1.divulgacao.comum.infra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import br.jus.tse.comum.infra.io.ArquivoMemoria;
import br.jus.tse.comum.infra.transferencia.remota.api.ServicoRemotoFTP;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoArquivoDivulgacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoEleicao;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Nomes, diretórios, gravação em disco e cópia remota dos arquivos de divulgação.
 */
public class ArquivoDivulgacaoTest {

	/**
	 * JUnit creates a new folder for each test and deletes it afterwards, so the tests can use the
	 * same folder names.
	 */
	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	@Test
	public void nomesEDiretoriosDosArquivos() throws Exception {
		File base = pasta.newFolder("provedor");
		File comum = pasta.newFolder("provedor", "config");
		FabricaDiretorioArquivoDivulgacao fabrica = new FabricaDiretorioArquivoDivulgacao(base, comum);

		// As the expected strings show, null parts are left out of the name along with their
		// separators, and the certificate type gets ".cer" even when the extension is null.
		String resultado = FabricaNomeArquivoDivulgacao.criar("ac", 99901, 11, 1234, TipoEleicao.MUNICIPAL_ORDINARIA,
				TipoArquivoDivulgacao.VARIAVEL, null, ".zip");
		String abrangencia = FabricaNomeArquivoDivulgacao.criar("ac", null, null, 1234, TipoEleicao.MUNICIPAL_ORDINARIA,
				TipoArquivoDivulgacao.CONFIGURACAO, "002", ".zip");
		String certificado = FabricaNomeArquivoDivulgacao.criar(null, null, null, 1234, TipoEleicao.MUNICIPAL_ORDINARIA,
				TipoArquivoDivulgacao.CERTIFICADO, null, null);
		assertEquals("ac99901-0011-e012343-v.zip", resultado);
		assertEquals("ac-e012343-c002.zip", abrangencia);
		assertEquals("e012343-a.cer", certificado);

		// A name with a UF goes to <base>/<election>/distribuicao/<uf>. Configuration (-c002) and
		// certificate (-a) names go to <base>/<election>/config. The election 1234 comes from the
		// name itself.
		assertEquals(new File(base, "1234/distribuicao/ac"), fabrica.criar("ac99901-0011-e012343-v"));
		assertEquals(new File(base, "1234/config"), fabrica.criar("ac-e012343-c002"));
		assertEquals(new File(base, "1234/config"), fabrica.criar("e012343-a"));
		// c001 has no election in its name, so it maps to the common folder passed to the
		// constructor.
		assertEquals(comum, fabrica.criar("c001"));
		// criar also creates the folder on disk.
		assertEquals(true, new File(base, "1234/distribuicao/ac").isDirectory());
	}

	@Test
	public void gravadorEmDiscoGravaNoDiretorioDoArquivo() throws Exception {
		File base = pasta.newFolder("provedor");
		byte[] dados = { 1, 2, 3 };
		File gravado = new GravadorArquivoDivulgacaoEmDiscoFuncao(new FabricaDiretorioArquivoDivulgacao(base, base))
				.executar(new ArquivoMemoria("br-0001-e012341-v.zip", dados));

		assertEquals(new File(base, "1234/distribuicao/br/br-0001-e012341-v.zip"), gravado);
		assertArrayEquals(dados, Files.readAllBytes(gravado.toPath()));
	}

	@Test
	public void copiadorRemotoCriaDiretorioECopiaPeloServico() throws Exception {
		// Calls are recorded in order, so the assertion also checks that the directory is created
		// before the copy.
		final List<String> chamadas = new ArrayList<String>();
		ServicoRemotoFTP servico = new ServicoRemotoFTP() {
			public void criarDiretorio(File diretorio) {
				chamadas.add(diretorio.getPath());
			}

			public void copiar(InputStream origem, String caminhoDestino) {
				try {
					chamadas.add(caminhoDestino + "=" + new String(origem.readAllBytes(), "UTF-8"));
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			}
		};
		File base = new File("remoto");
		new CopiadorRemotoArquivoDivulgacao(servico, new FabricaNomeDiretorioArquivoDivulgacao(base, base))
				.executar(new ArquivoMemoria("sp-0003-e012341-f001.zip", "dados".getBytes("UTF-8")));

		String diretorio = new File(base, "1234/distribuicao/sp").getPath();
		// The destination is the directory path, a separator and the file name, and the copied
		// bytes arrive unchanged.
		assertEquals(List.of(diretorio, diretorio + File.separator + "sp-0003-e012341-f001.zip=dados"), chamadas);
	}
}
