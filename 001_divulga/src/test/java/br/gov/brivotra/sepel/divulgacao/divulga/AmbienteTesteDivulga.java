package br.gov.brivotra.sepel.divulgacao.divulga;

import br.gov.brivotra.sepel.divulgacao.divulga.aplicacao.AplicacaoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.aplicacao.AplicacaoConsultaImpl;
import br.gov.brivotra.sepel.divulgacao.provedor.GeradorProvedor;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicao;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor.Provedor;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor.ProvedorOrigem;

import java.io.File;
import java.nio.file.Files;

/**
 * Ambiente comum dos testes: pasta do usuário temporária e um provedor local (tipo 0) apontado para
 * os dados do provedor simulado, gerados uma única vez por execução.
 */
public final class AmbienteTesteDivulga {

	/** Eleição geral do provedor simulado (BR, AC, SP e ZZ) */
	public static final int ELEICAO_GERAL = 1001;

	/**
	 * Guarded by the synchronized iniciar, so data generation and provider setup run once per JVM
	 * however many test classes call it.
	 */
	private static boolean iniciado = false;

	private AmbienteTesteDivulga() {
	}

	/**
	 * Gera os dados do provedor simulado, seleciona o provedor e carrega as eleições (na primeira
	 * chamada).
	 * 
	 * @return a aplicação pronta para executar consultas
	 */
	public static synchronized AplicacaoConsulta iniciar() throws Exception {
		AplicacaoConsulta aplicacao = AplicacaoConsultaImpl.getInstance();
		if (!iniciado) {
			File raiz = Files.createTempDirectory("divulga-teste").toFile();
			File pastaUsuario = new File(raiz, "usuario");
			File pastaProvedor = new File(raiz, "provedor");
			pastaUsuario.mkdir();
			// user.home is redirected before the provider is generated and selected, so
			// configuration the application keeps under the user folder lands in the temporary
			// tree.
			System.setProperty("user.home", pastaUsuario.getPath());
			GeradorProvedor.gerar(pastaProvedor);

			ProvedorOrigem origem = new ProvedorOrigem();
			origem.setIndice(1);
			origem.setCaminho(pastaProvedor.getAbsolutePath());
			// ".*" is a regular expression that accepts every file name in the provider folder.
			origem.setExpressao(".*");
			Provedor provedor = new Provedor();
			provedor.setNome("Provedor simulado (teste)");
			provedor.setTipo(0);
			provedor.setCategoria("loc");
			provedor.setAlias("simulado");
			provedor.addProvedorOrigem(origem);

			aplicacao.setProvedor(provedor);
			aplicacao.iniciarConfiguracaoTodosArquivosEleicoes();
			// Set only after loading succeeds; if any step throws, the next call starts over with
			// a new temporary folder.
			iniciado = true;
		}
		return aplicacao;
	}

	/**
	 * @return a eleição carregada do provedor simulado com o código informado
	 */
	public static Eleicao eleicao(int codigo) throws Exception {
		for (Eleicao eleicao : iniciar().getOTDEleicoes().getEleicoes().getListaEleicao()) {
			if (eleicao.getCodigo() == codigo) {
				return eleicao;
			}
		}
		// Reached when no loaded election has the code, which fails the calling test.
		throw new AssertionError("Eleição não encontrada: " + codigo);
	}
}
