// Stand-in (substituto) do provedor de dados das eleições, fora do produto Divulga: ver stubs/README.md.
package br.gov.brivotra.sepel.divulgacao.provedor;

import br.jus.tse.comum.infra.io.ArquivoMemoria;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.cargo.CargoPergunta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.AbrangenciaDominio;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.ManipuladorAbrangenciaDominio;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.MunicipioDominio;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.AbrangenciaEleicao;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicao;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicoes;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.ManipuladorEleicoes;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleitos.AbrangenciaEleito;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleitos.CandidatoEleito;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleitos.Eleitos;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleitos.ManipuladorEleitos;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleitos.ViceSuplenteEleito;
import br.jus.tse.sepel1.divulgacao.comum.infra.FabricaDiretorioArquivoDivulgacao;
import br.jus.tse.sepel1.divulgacao.comum.infra.FabricaNomeArquivoDivulgacao;
import br.jus.tse.sepel1.divulgacao.comum.infra.GravadorArquivoDivulgacaoEmDiscoProcedimento;
import br.jus.tse.sepel1.divulgacao.comum.infra.ManipuladorNomeArquivoDivulgacao;
import br.jus.tse.sepel1.divulgacao.comum.infra.TipoDiretorioDivulgacao;
import br.jus.tse.sepel1.divulgacao.comum.infra.ZipinhoOutputStream;
import br.jus.tse.sepel1.divulgacao.comum.modelo.CargoDominio;
import br.jus.tse.sepel1.divulgacao.comum.modelo.ExtensaoArquivoDivulgacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.Fase;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoAbrangencia;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoArquivoDivulgacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoCargoPergunta;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoEleicao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoViceSuplente;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Br;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Candidato;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Cargo;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Coligacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.DadosFixos;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.ManipuladorDadosFixos;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Municipio;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Partido;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Pergunta;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Resposta;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Uf;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.UnidadeEleitoral;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.ViceSuplente;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Zona;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.Abrangencia;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.ManipuladorResultado;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.Resultado;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.VotoCandidato;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.VotoColigacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.VotoPartido;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.VotoResposta;
import br.jus.tse.sepel1.divulgacao.comum.util.UnidadeFederativa;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringWriter;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.openssl.PEMWriter;
import org.bouncycastle.x509.X509V3CertificateGenerator;

/**
 * Provedor de dados simulado (stand-in) da divulgação: NÃO faz parte do produto.
 * <p>
 * Gera numa pasta local o que o provedor de dados publica para o Divulga, para eleições fictícias: a configuração comum
 * <code>config/c001.zip</code> e, por eleição, o certificado <code>&lt;cod&gt;/config/e&lt;cod&gt;&lt;tipo&gt;-a.cer</code>, as
 * abrangências <code>-c002</code> e, em <code>&lt;cod&gt;/distribuicao/&lt;uf|br&gt;</code>, os resultados <code>-v</code>, os dados
 * fixos <code>-f001</code> e os eleitos <code>-e</code>. Nomes, pastas, codificação e assinaturas vêm das próprias classes de
 * publicação do comum (modelos JAXB e Manipulador*, FabricaNomeArquivoDivulgacao, FabricaDiretorioArquivoDivulgacao,
 * GravadorArquivoDivulgacaoEmDisco e ZipinhoOutputStream). O par de chaves e o certificado autoassinado são criados na
 * primeira execução e guardados fora da pasta publicada, no arquivo <code>&lt;pasta&gt;.pem</code> ao lado dela; as execuções
 * seguintes os reutilizam, como um provedor real que mantém a sua chave. A chave privada não é publicada.
 * <p>
 * Os votos são calculados a partir das tabelas abaixo (pesos dos candidatos por zona); município, UF e Brasil somam as zonas.
 */
public class GeradorProvedor {

	private static final String DATA = "06/10/2030";
	private static final String HORA = "20:00:00";
	private static final String HORA_FINALIZADA = "19:30:00";
	private static final String FASE = Fase.SIMULADO.getValor();
	private static final String SIM = "S";
	private static final String NAO = "N";
	private static final String NAO_RECEBIDO = "N";
	private static final String EM_ANDAMENTO = "A";
	private static final String FINALIZADO = "F";
	private static final int TURNO = 1;

	/** código; tipo; descrição; abrangências */
	private static final String[] ELEICOES = {
		"1001;1;Eleição Geral Fictícia 2030;BR,AC,SP,ZZ",
		"1002;3;Eleição Municipal Fictícia 2030;AC",
		"1003;6;Consulta Popular Fictícia 2030;AC" };

	/** eleição; UF; município; nome; capital; andamento da totalização (N, A, F); zonas (número:eleitorado:seções) */
	private static final String[] MUNICIPIOS = {
		"1001;AC;01120;Vila Alfa;S;F;1:6000:20,9:4000:14",
		"1001;AC;01392;Vila Beta;N;F;4:3000:10",
		"1001;SP;71072;Vila Gama;S;F;1:12000:40,2:9000:30",
		"1001;SP;62910;Vila Delta;N;A;3:5000:16",
		"1001;SP;64777;Vila Épsilon;N;N;5:4000:12",
		"1001;ZZ;29998;Cidade Ômega;N;F;1:1500:5",
		"1002;AC;01120;Vila Alfa;S;F;1:6000:20,9:4000:14",
		"1002;AC;01392;Vila Beta;N;A;4:3000:10",
		"1003;AC;01120;Vila Alfa;S;F;1:6000:20,9:4000:14",
		"1003;AC;01392;Vila Beta;N;F;4:3000:10" };

	/** eleição; cargo ou pergunta; abrangência que decide (BR, UF ou município); vagas; texto da pergunta */
	private static final String[] DISPUTAS = {
		"1001;1;BR;1", "1001;3;AC;1", "1001;3;SP;1", "1001;5;AC;1", "1001;5;SP;1", "1001;6;AC;3", "1001;6;SP;4",
		"1002;11;01120;1", "1002;11;01392;1", "1002;13;01120;5", "1002;13;01392;3",
		"1003;101;AC;1;Você aprova a criação do Parque Estadual Fictício?" };

	/** número; sigla; nome */
	private static final String[] PARTIDOS = {
		"10;PFA;Partido Fictício A", "20;PFB;Partido Fictício B", "30;PFC;Partido Fictício C", "40;PFD;Partido Fictício D" };

	/** eleição; número; nome; partidos (coligação dos cargos majoritários) */
	private static final String[] COLIGACOES = { "1001;901;Frente Alfa;10,30", "1002;902;Frente Municipal;20,40" };

	/**
	 * eleição; cargo; abrangência que decide; número (o partido são os 2 primeiros dígitos); nome; nome na urna; situação
	 * (D deferido, J sub judice com votos válidos, R indeferido com recurso: votos apurados, não válidos); peso na votação
	 */
	private static final String[] CANDIDATOS = {
		"1001;1;BR;10;Ana Exemplo da Silva;ANA EXEMPLO;D;50",
		"1001;1;BR;20;Bruno Teste Souza;BRUNO TESTE;D;42",
		"1001;1;BR;40;Carla Modelo Lima;CARLA MODELO;J;12",
		"1001;3;AC;10;Davi Fictício Rocha;DAVI FICTÍCIO;D;45",
		"1001;3;AC;20;Elisa Simulada Costa;ELISA SIMULADA;D;38",
		"1001;3;AC;40;Fábio Amostra Nunes;FÁBIO AMOSTRA;R;17",
		"1001;3;SP;20;Gabriela Demo Alves;GABRIELA DEMO;D;50",
		"1001;3;SP;30;Heitor Ensaio Dias;HEITOR ENSAIO;D;44",
		"1001;5;AC;101;Iara Provisória Melo;IARA PROVISÓRIA;D;33",
		"1001;5;AC;201;João Rascunho Pires;JOÃO RASCUNHO;D;29",
		"1001;5;SP;301;Karina Protótipo Reis;KARINA PROTÓTIPO;D;36",
		"1001;5;SP;202;Lucas Esboço Farias;LUCAS ESBOÇO;J;31",
		"1001;6;AC;1010;Marina Piloto Gomes;MARINA PILOTO;D;30",
		"1001;6;AC;1011;Nelson Maquete Ramos;NELSON MAQUETE;D;18",
		"1001;6;AC;2020;Olívia Teste Barros;OLÍVIA TESTE;D;25",
		"1001;6;AC;2021;Paulo Cenário Lopes;PAULO CENÁRIO;J;14",
		"1001;6;AC;3030;Quitéria Ensaio Prado;QUITÉRIA ENSAIO;D;20",
		"1001;6;AC;4040;Rui Hipótese Teles;RUI HIPÓTESE;R;9",
		"1001;6;SP;1010;Sara Figura Moraes;SARA FIGURA;D;34",
		"1001;6;SP;2020;Tiago Modelo Freitas;TIAGO MODELO;D;28",
		"1001;6;SP;2022;Úrsula Exemplo Pinto;ÚRSULA EXEMPLO;D;16",
		"1001;6;SP;3030;Vitor Simulacro Cruz;VITOR SIMULACRO;D;22",
		"1001;6;SP;3031;Wanda Amostra Leal;WANDA AMOSTRA;D;11",
		"1001;6;SP;4040;Xavier Rascunho Dutra;XAVIER RASCUNHO;D;15",
		"1002;11;01120;10;Yara Fictícia Campos;YARA FICTÍCIA;D;40",
		"1002;11;01120;20;Zeca Demonstração Vaz;ZECA DEMONSTRAÇÃO;D;35",
		"1002;11;01120;30;Alice Hipotética Sá;ALICE HIPOTÉTICA;R;15",
		"1002;11;01392;20;Bento Provável Luz;BENTO PROVÁVEL;D;30",
		"1002;11;01392;30;Cecília Ilustrativa Paz;CECÍLIA ILUSTRATIVA;D;32",
		"1002;13;01120;10100;Dora Exemplar Brito;DORA EXEMPLAR;D;20",
		"1002;13;01120;10101;Edu Modelar Serra;EDU MODELAR;D;12",
		"1002;13;01120;20200;Flora Ensaiada Maia;FLORA ENSAIADA;D;17",
		"1002;13;01120;20201;Gil Testado Rios;GIL TESTADO;J;9",
		"1002;13;01120;30300;Helena Prévia Luz;HELENA PRÉVIA;D;14",
		"1002;13;01120;40400;Ivo Tentativa Mota;IVO TENTATIVA;R;8",
		"1002;13;01392;10111;Júlia Amostral Cunha;JÚLIA AMOSTRAL;D;15",
		"1002;13;01392;20222;Kleber Simulado Reis;KLEBER SIMULADO;D;13",
		"1002;13;01392;30333;Laura Fictícia Góis;LAURA FICTÍCIA;D;11",
		"1002;13;01392;40444;Mauro Provisório Assis;MAURO PROVISÓRIO;J;7",
		"1003;101;AC;1;Sim;SIM;D;60",
		"1003;101;AC;2;Não;NÃO;D;40" };

	/** Unidade eleitoral (BR, UF, município ou zona) com os totais que não dependem do cargo. */
	private static class Unidade {
		String codigo, nome, tipo, andamento, capital = NAO;
		int indice, eleitorado, secoes, secoesTotalizadas, eleitoradoApurado, comparecimento;
		int[] municipios = new int[3];
		Unidade pai;
		List<Unidade> filhos = new ArrayList<Unidade>();

		Unidade(String codigo, String nome, String tipo, Unidade pai) {
			this.codigo = codigo;
			this.nome = nome;
			this.tipo = tipo;
			this.pai = pai;
			if (pai != null) {
				pai.filhos.add(this);
			}
		}

		boolean contem(Unidade outra) {
			for (Unidade unidade = outra; unidade != null; unidade = unidade.pai) {
				if (unidade == this) {
					return true;
				}
			}
			return false;
		}
	}

	/** Cargo (ou pergunta) disputado numa abrangência que decide os eleitos. */
	private static class Disputa {
		int codigo, vagas;
		String descricao;
		boolean proporcional;
		Unidade decisao;
		Pergunta pergunta;
		Map<Long, Coligacao> coligacoes = new LinkedHashMap<Long, Coligacao>();
		Map<Integer, Integer> pesos = new LinkedHashMap<Integer, Integer>();
		Set<Integer> anulados = new HashSet<Integer>();
		Set<Integer> eleitos = new HashSet<Integer>();
		Map<Long, Integer> vagasColigacao = new LinkedHashMap<Long, Integer>();
	}

	/** Votos apurados de uma disputa numa unidade eleitoral. */
	private static class Totais {
		int brancos;
		Map<Integer, Integer> votos = new LinkedHashMap<Integer, Integer>();
		Map<Integer, Integer> legenda = new LinkedHashMap<Integer, Integer>();

		void somar(Totais outro) {
			brancos += outro.brancos;
			outro.votos.forEach((numero, total) -> votos.merge(numero, total, Integer::sum));
			outro.legenda.forEach((numero, total) -> legenda.merge(numero, total, Integer::sum));
		}

		int votos(int numero) {
			return votos.getOrDefault(numero, 0);
		}
	}

	private final GravadorArquivoDivulgacaoEmDiscoProcedimento gravador;
	private byte[] chavePrivada;
	private byte[] certificado;
	private int codigoEleicao;
	private TipoEleicao tipoEleicao;
	private int indiceZona;

	private GeradorProvedor(File pastaRaiz) {
		File pastaConfiguracaoComum = new File(pastaRaiz, TipoDiretorioDivulgacao.CONFIG.getValor());
		pastaConfiguracaoComum.mkdirs();
		this.gravador = new GravadorArquivoDivulgacaoEmDiscoProcedimento(
				new FabricaDiretorioArquivoDivulgacao(pastaRaiz, pastaConfiguracaoComum));
	}

	public static void main(String[] args) throws Exception {
		File pastaRaiz = new File(args.length > 0 ? args[0] : "provedor-simulado");
		gerar(pastaRaiz);
		System.out.println("Provedor simulado gerado em " + pastaRaiz.getAbsolutePath());
	}

	/**
	 * Gera na pasta informada os arquivos do provedor simulado, com o par de chaves e o certificado do arquivo
	 * <code>&lt;pasta&gt;.pem</code> ao lado dela (criados se ele não existir).
	 */
	public static void gerar(File pastaRaiz) throws Exception {
		new GeradorProvedor(pastaRaiz).gerarProvedor(new File(pastaRaiz.getAbsoluteFile().getParentFile(),
				pastaRaiz.getName() + ".pem"));
	}

	private void gerarProvedor(File arquivoChaveCertificado) throws Exception {
		// o arquivo guarda a chave privada seguida do certificado, em PEM
		if (arquivoChaveCertificado.exists()) {
			String pem = new String(Files.readAllBytes(arquivoChaveCertificado.toPath()), StandardCharsets.US_ASCII);
			int inicioCertificado = pem.indexOf("-----BEGIN CERTIFICATE-----");
			this.chavePrivada = pem.substring(0, inicioCertificado).getBytes(StandardCharsets.US_ASCII);
			this.certificado = pem.substring(inicioCertificado).getBytes(StandardCharsets.US_ASCII);
		} else {
			criarChaveCertificado();
			Files.write(arquivoChaveCertificado.toPath(), chavePrivada);
			Files.write(arquivoChaveCertificado.toPath(), certificado, StandardOpenOption.APPEND);
		}
		Eleicoes eleicoes = new Eleicoes();
		eleicoes.setDataGeracao(DATA);
		eleicoes.setHoraGeracao(HORA);
		eleicoes.setFase(FASE);
		for (String linha : ELEICOES) {
			eleicoes.getListaEleicao().add(gerarEleicao(linha.split(";")));
		}
		// c001: zip simples, sem assinatura
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(saida)) {
			zip.putNextEntry(new ZipEntry(ManipuladorNomeArquivoDivulgacao.NOME_ARQUIVO_CONFIGURACAO_ELEICAO_SEM_EXTENSAO
					+ ExtensaoArquivoDivulgacao.DADOS.getValor()));
			zip.write(new ManipuladorEleicoes().converterParaXML(eleicoes));
		}
		gravar(ManipuladorNomeArquivoDivulgacao.NOME_ARQUIVO_CONFIGURACAO_ELEICAO_SEM_EXTENSAO
				+ ExtensaoArquivoDivulgacao.ZIPINHO.getValor(), saida.toByteArray());
	}

	@SuppressWarnings("deprecation")
	private void criarChaveCertificado() throws Exception {
		KeyPairGenerator geradorChaves = KeyPairGenerator.getInstance("RSA");
		geradorChaves.initialize(2048);
		KeyPair parChaves = geradorChaves.generateKeyPair();
		X500Principal titular = new X500Principal("CN=Provedor simulado da divulgacao, O=Eleicoes ficticias");
		long agora = System.currentTimeMillis();
		X509V3CertificateGenerator geradorCertificado = new X509V3CertificateGenerator();
		geradorCertificado.setSerialNumber(BigInteger.valueOf(agora));
		geradorCertificado.setIssuerDN(titular);
		geradorCertificado.setSubjectDN(titular);
		geradorCertificado.setNotBefore(new Date(agora - 86400000L));
		geradorCertificado.setNotAfter(new Date(agora + 3650L * 86400000L));
		geradorCertificado.setPublicKey(parChaves.getPublic());
		geradorCertificado.setSignatureAlgorithm("SHA256withRSA");
		X509Certificate certificadoX509 = geradorCertificado.generate(parChaves.getPrivate());
		this.chavePrivada = converterParaPem(parChaves.getPrivate());
		this.certificado = converterParaPem(certificadoX509);
	}

	private static byte[] converterParaPem(Object objeto) throws Exception {
		StringWriter texto = new StringWriter();
		PEMWriter escritor = new PEMWriter(texto);
		escritor.writeObject(objeto);
		escritor.close();
		return texto.toString().getBytes(StandardCharsets.US_ASCII);
	}

	private Eleicao gerarEleicao(String[] campos) throws Exception {
		codigoEleicao = Integer.parseInt(campos[0]);
		tipoEleicao = TipoEleicao.criar(Integer.parseInt(campos[1]));
		Unidade br = montarUnidades(campos[3].split(","));
		gravar(FabricaNomeArquivoDivulgacao.criar(null, null, null, codigoEleicao, tipoEleicao,
				TipoArquivoDivulgacao.CERTIFICADO, null, null), certificado);

		List<Disputa> disputas = new ArrayList<Disputa>();
		for (String linha : selecionar(DISPUTAS)) {
			disputas.add(criarDisputa(linha.split(";"), br));
		}

		Eleicao eleicao = new Eleicao();
		eleicao.setCodigo(codigoEleicao);
		eleicao.setDescricao(campos[2]);
		eleicao.setData(DATA);
		eleicao.setDataLimite("31/12/2030");
		eleicao.setAno(2030);
		eleicao.setTurno(TURNO);
		eleicao.setTipo(tipoEleicao.getValor());
		for (String codigo : campos[3].split(",")) {
			Unidade unidade = buscar(br, codigo);
			gravarZipinho(nomeArquivo(unidade, null, TipoArquivoDivulgacao.CONFIGURACAO, "002"),
					new ManipuladorAbrangenciaDominio().converterParaXML(criarAbrangenciaDominio(unidade)));
			AbrangenciaEleicao abrangenciaEleicao = new AbrangenciaEleicao();
			abrangenciaEleicao.setCodigo(codigo);
			abrangenciaEleicao.setVersao(1);
			for (Disputa disputa : disputas) {
				if (disputa.decisao.contem(unidade) || (unidade != br && unidade.contem(disputa.decisao))) {
					CargoPergunta cargoPergunta = new CargoPergunta();
					cargoPergunta.setCodigo(disputa.codigo);
					cargoPergunta.setDescricao(disputa.descricao);
					cargoPergunta.setTipo((disputa.pergunta != null ? TipoCargoPergunta.PERGUNTA
							: disputa.proporcional ? TipoCargoPergunta.PROPORCIONAIS : TipoCargoPergunta.MAJORITARIOS).getValor());
					cargoPergunta.setPossuiVT(NAO);
					if (!abrangenciaEleicao.getCargosPerguntas().contains(cargoPergunta)) {
						abrangenciaEleicao.getCargosPerguntas().add(cargoPergunta);
					}
				}
			}
			eleicao.getAbrangenciasEleicao().add(abrangenciaEleicao);
		}

		// resultados e dados fixos de cada disputa: abrangência que decide e suas unidades até o município
		Map<String, Eleitos> arquivosEleitos = new LinkedHashMap<String, Eleitos>();
		for (Disputa disputa : disputas) {
			decidir(disputa);
			for (Unidade unidade : listarAteMunicipio(disputa.decisao)) {
				gravarResultado(br, unidade, disputa);
			}
			if (disputa.pergunta == null) {
				adicionarEleitos(arquivosEleitos, br, disputa);
			}
		}
		// resumo da totalização (cargo 0000) do Brasil e de cada UF
		gravarResultado(br, br, null);
		for (Unidade uf : br.filhos) {
			gravarResultado(br, uf, null);
		}
		for (Map.Entry<String, Eleitos> arquivo : arquivosEleitos.entrySet()) {
			gravarZipinho(arquivo.getKey(), new ManipuladorEleitos().converterParaXML(arquivo.getValue()));
		}
		return eleicao;
	}

	/** Linhas de uma tabela que pertencem à eleição corrente. */
	private List<String> selecionar(String[] tabela) {
		List<String> linhas = new ArrayList<String>();
		for (String linha : tabela) {
			if (linha.startsWith(codigoEleicao + ";")) {
				linhas.add(linha.substring(linha.indexOf(';') + 1));
			}
		}
		return linhas;
	}

	private Unidade montarUnidades(String[] abrangencias) {
		Unidade br = new Unidade(TipoAbrangencia.NACIONAL.getValor(), UnidadeFederativa.BR.getValor(),
				TipoAbrangencia.NACIONAL.getValor(), null);
		for (String codigo : abrangencias) {
			if (!codigo.equals(br.codigo)) {
				new Unidade(codigo, UnidadeFederativa.criar(codigo).getValor(), TipoAbrangencia.EXTERIOR.getValor().equals(codigo)
						? TipoAbrangencia.EXTERIOR.getValor() : TipoAbrangencia.ESTADUAL.getValor(), br);
			}
		}
		for (String linha : selecionar(MUNICIPIOS)) {
			String[] campos = linha.split(";");
			Unidade municipio = new Unidade(campos[1], campos[2], TipoAbrangencia.MUNICIPAL.getValor(), buscar(br, campos[0]));
			municipio.capital = campos[3];
			municipio.andamento = campos[4];
			for (String zona : campos[5].split(",")) {
				String[] dados = zona.split(":");
				Unidade unidadeZona = new Unidade(dados[0], "Zona " + dados[0], TipoAbrangencia.ZONA.getValor(), municipio);
				unidadeZona.indice = indiceZona++;
				unidadeZona.andamento = municipio.andamento;
				unidadeZona.eleitorado = Integer.parseInt(dados[1]);
				unidadeZona.secoes = Integer.parseInt(dados[2]);
			}
		}
		consolidar(br);
		return br;
	}

	/** Totais da unidade que não dependem do cargo: zonas pelo andamento, as demais pela soma das filhas. */
	private void consolidar(Unidade unidade) {
		if (unidade.filhos.isEmpty()) {
			unidade.secoesTotalizadas = FINALIZADO.equals(unidade.andamento) ? unidade.secoes
					: EM_ANDAMENTO.equals(unidade.andamento) ? unidade.secoes / 2 : 0;
			unidade.eleitoradoApurado = unidade.eleitorado * unidade.secoesTotalizadas / unidade.secoes;
			unidade.comparecimento = unidade.eleitoradoApurado * 4 / 5;
			return;
		}
		for (Unidade filho : unidade.filhos) {
			consolidar(filho);
			unidade.eleitorado += filho.eleitorado;
			unidade.secoes += filho.secoes;
			unidade.secoesTotalizadas += filho.secoesTotalizadas;
			unidade.eleitoradoApurado += filho.eleitoradoApurado;
			unidade.comparecimento += filho.comparecimento;
			for (int i = 0; i < 3; i++) {
				unidade.municipios[i] += filho.municipios[i];
			}
		}
		if (TipoAbrangencia.MUNICIPAL.getValor().equals(unidade.tipo)) {
			unidade.municipios[Arrays.asList(NAO_RECEBIDO, EM_ANDAMENTO, FINALIZADO).indexOf(unidade.andamento)]++;
		} else {
			int total = unidade.municipios[0] + unidade.municipios[1] + unidade.municipios[2];
			unidade.andamento = unidade.municipios[2] == total ? FINALIZADO
					: unidade.municipios[0] == total ? NAO_RECEBIDO : EM_ANDAMENTO;
		}
	}

	private static Unidade buscar(Unidade unidade, String codigo) {
		if (unidade.codigo.equals(codigo)) {
			return unidade;
		}
		for (Unidade filho : unidade.filhos) {
			Unidade encontrada = buscar(filho, codigo);
			if (encontrada != null) {
				return encontrada;
			}
		}
		return null;
	}

	/** A unidade e as suas filhas até o nível de município (sem as zonas). */
	private static List<Unidade> listarAteMunicipio(Unidade unidade) {
		List<Unidade> unidades = new ArrayList<Unidade>();
		unidades.add(unidade);
		if (!TipoAbrangencia.MUNICIPAL.getValor().equals(unidade.tipo)) {
			for (Unidade filho : unidade.filhos) {
				unidades.addAll(listarAteMunicipio(filho));
			}
		}
		return unidades;
	}

	private Disputa criarDisputa(String[] campos, Unidade br) {
		Disputa disputa = new Disputa();
		disputa.codigo = Integer.parseInt(campos[0]);
		disputa.decisao = buscar(br, campos[1]);
		disputa.vagas = Integer.parseInt(campos[2]);
		Map<Integer, Partido> partidos = new LinkedHashMap<Integer, Partido>();
		List<Resposta> respostas = new ArrayList<Resposta>();
		if (campos.length > 3) {
			disputa.descricao = campos[3];
			disputa.pergunta = new Pergunta();
			disputa.pergunta.setCodigo(disputa.codigo);
			disputa.pergunta.setDescricaoPergunta(disputa.descricao);
			disputa.pergunta.setRespostas(respostas);
		} else {
			CargoDominio cargoDominio = CargoDominio.criar(disputa.codigo);
			disputa.descricao = cargoDominio.getDescricao();
			disputa.proporcional = !cargoDominio.isMajoritario();
		}
		for (String linha : selecionar(CANDIDATOS)) {
			String[] dados = linha.split(";");
			if (Integer.parseInt(dados[0]) != disputa.codigo || !dados[1].equals(campos[1])) {
				continue;
			}
			int numero = Integer.parseInt(dados[2]);
			disputa.pesos.put(numero, Integer.parseInt(dados[6]));
			if (disputa.pergunta != null) {
				Resposta resposta = new Resposta();
				resposta.setNumero(numero);
				resposta.setDescricaoResposta(dados[3]);
				respostas.add(resposta);
				continue;
			}
			Partido partido = partidos.computeIfAbsent(Integer.valueOf(dados[2].substring(0, 2)), GeradorProvedor::criarPartido);
			partido.setCandidatoArray(new Candidato[] { criarCandidato(numero, dados, partido, disputa) });
		}
		for (Partido partido : partidos.values()) {
			Coligacao coligacao = criarColigacao(partido, partidos, disputa);
			disputa.coligacoes.put(coligacao.getNumero(), coligacao);
		}
		return disputa;
	}

	/**
	 * Coligação do partido: nos cargos majoritários, a da tabela de coligações (com todos os partidos dela); nos demais casos
	 * o partido concorre sozinho.
	 */
	private Coligacao criarColigacao(Partido partido, Map<Integer, Partido> partidos, Disputa disputa) {
		Coligacao coligacao = new Coligacao();
		for (String linha : selecionar(COLIGACOES)) {
			String[] dados = linha.split(";");
			List<String> composicao = Arrays.asList(dados[2].split(","));
			if (!disputa.proporcional && composicao.contains(String.valueOf(partido.getNumero()))) {
				List<String> siglas = new ArrayList<String>();
				List<Partido> membros = new ArrayList<Partido>();
				for (String numeroPartido : composicao) {
					membros.add(partidos.containsKey(Integer.valueOf(numeroPartido)) ? partidos.get(Integer.valueOf(numeroPartido))
							: criarPartido(Integer.valueOf(numeroPartido)));
					siglas.add(membros.get(membros.size() - 1).getSigla());
				}
				coligacao.setNumero(Long.parseLong(dados[0]));
				coligacao.setNome(dados[1]);
				coligacao.setTipo("C");
				coligacao.setComposicao(String.join(" / ", siglas));
				coligacao.setPartidoArray(membros.toArray(new Partido[0]));
				return coligacao;
			}
		}
		coligacao.setNumero(partido.getNumero());
		coligacao.setNome(partido.getSigla());
		coligacao.setTipo("P");
		coligacao.setComposicao(partido.getSigla());
		coligacao.setPartidoArray(new Partido[] { partido });
		return coligacao;
	}

	private static Partido criarPartido(int numero) {
		for (String linha : PARTIDOS) {
			String[] dados = linha.split(";");
			if (Integer.parseInt(dados[0]) == numero) {
				Partido partido = new Partido();
				partido.setNumero(numero);
				partido.setSigla(dados[1]);
				partido.setNome(dados[2]);
				partido.setSemVotacao(NAO);
				return partido;
			}
		}
		throw new IllegalArgumentException("Partido inexistente: " + numero);
	}

	private static Candidato criarCandidato(int numero, String[] dados, Partido partido, Disputa disputa) {
		Candidato candidato = new Candidato();
		candidato.setNumero(numero);
		candidato.setNome(dados[3]);
		candidato.setNomeUrna(dados[4]);
		candidato.setDataNascimento(String.format("%02d/%02d/%d", 1 + numero % 28, 1 + numero % 12, 1960 + numero % 30));
		boolean anulado = "R".equals(dados[5]);
		candidato.setSituacao(anulado ? 14 : "J".equals(dados[5]) ? 16 : 2);
		candidato.setDescricaoSituacao(anulado ? "Indeferido com recurso" : "J".equals(dados[5]) ? "Deferido com recurso" : "Deferido");
		candidato.setSemVotacaoNominal(anulado ? SIM : NAO);
		candidato.setSubJudice("D".equals(dados[5]) ? NAO : SIM);
		if (anulado) {
			disputa.anulados.add(numero);
		}
		if (!disputa.proporcional) {
			TipoViceSuplente tipo = disputa.codigo == CargoDominio.SENADOR.getValor() ? TipoViceSuplente.SUPLENTE : TipoViceSuplente.VICE;
			ViceSuplente viceSuplente = new ViceSuplente();
			viceSuplente.setTipo(tipo.getValor());
			viceSuplente.setNome(tipo.getDescricao() + " de " + dados[3]);
			viceSuplente.setNomeUrna(tipo.getDescricao().toUpperCase() + " " + dados[4]);
			viceSuplente.setPartido(partido.getSigla());
			viceSuplente.setSubJudice(NAO);
			candidato.setViceSuplenteArray(new ViceSuplente[] { viceSuplente });
		}
		return candidato;
	}

	/** Votos de uma disputa: nas zonas, distribuídos pelos pesos; nas demais unidades, a soma das filhas. */
	private Totais apurar(Unidade unidade, Disputa disputa) {
		Totais totais = new Totais();
		if (!unidade.filhos.isEmpty()) {
			for (Unidade filho : unidade.filhos) {
				totais.somar(apurar(filho, disputa));
			}
			return totais;
		}
		totais.brancos = unidade.comparecimento * (2 + disputa.codigo % 3) / 100;
		int votosDistribuidos = unidade.comparecimento - totais.brancos - unidade.comparecimento * 5 / 100;
		Map<Integer, Integer> pesosLegenda = new LinkedHashMap<Integer, Integer>();
		int somaPesos = 0;
		for (Map.Entry<Integer, Integer> peso : disputa.pesos.entrySet()) {
			somaPesos += peso.getValue() * (2 + (peso.getKey() + unidade.indice) % 3);
			if (disputa.proporcional) {
				pesosLegenda.merge(Integer.valueOf(String.valueOf(peso.getKey()).substring(0, 2)), peso.getValue() / 4, Integer::sum);
			}
		}
		for (int peso : pesosLegenda.values()) {
			somaPesos += peso;
		}
		for (Map.Entry<Integer, Integer> peso : disputa.pesos.entrySet()) {
			totais.votos.put(peso.getKey(), votosDistribuidos * peso.getValue() * (2 + (peso.getKey() + unidade.indice) % 3) / somaPesos);
		}
		for (Map.Entry<Integer, Integer> peso : pesosLegenda.entrySet()) {
			totais.legenda.put(peso.getKey(), votosDistribuidos * peso.getValue() / somaPesos);
		}
		return totais;
	}

	private static int votosValidos(Totais totais, Disputa disputa, int numero) {
		return disputa.anulados.contains(numero) ? 0 : totais.votos(numero);
	}

	/** Números dos candidatos (ou respostas) por ordem de votação. */
	private static List<Integer> classificar(Totais totais, Disputa disputa) {
		List<Integer> numeros = new ArrayList<Integer>(disputa.pesos.keySet());
		numeros.sort(Comparator.comparing((Integer numero) -> -votosValidos(totais, disputa, numero))
				.thenComparing(numero -> -totais.votos(numero)).thenComparing(numero -> numero));
		return numeros;
	}

	/**
	 * Distribui as vagas entre as coligações (maiores médias) pela votação da abrangência que decide; os eleitos só são
	 * marcados quando a totalização dessa abrangência está finalizada.
	 */
	private void decidir(Disputa disputa) {
		Totais totais = apurar(disputa.decisao, disputa);
		List<Integer> classificacao = classificar(totais, disputa);
		boolean finalizada = FINALIZADO.equals(disputa.decisao.andamento);
		if (disputa.pergunta != null) {
			for (int i = 0; finalizada && i < disputa.vagas; i++) {
				disputa.eleitos.add(classificacao.get(i));
			}
			return;
		}
		Map<Long, Integer> votosColigacao = new LinkedHashMap<Long, Integer>();
		for (Coligacao coligacao : disputa.coligacoes.values()) {
			int votos = 0;
			for (Partido partido : coligacao.getPartidoArray()) {
				votos += totais.legenda.getOrDefault(partido.getNumero(), 0);
				for (Candidato candidato : partido.getCandidatoArray()) {
					votos += votosValidos(totais, disputa, candidato.getNumero());
				}
			}
			votosColigacao.put(coligacao.getNumero(), votos);
			disputa.vagasColigacao.put(coligacao.getNumero(), 0);
		}
		for (int vaga = 0; vaga < disputa.vagas; vaga++) {
			Long maiorMedia = null;
			for (Long numero : votosColigacao.keySet()) {
				if (votosColigacao.get(numero) > 0 && (maiorMedia == null || (double) votosColigacao.get(numero)
						/ (disputa.vagasColigacao.get(numero) + 1) > (double) votosColigacao.get(maiorMedia)
						/ (disputa.vagasColigacao.get(maiorMedia) + 1))) {
					maiorMedia = numero;
				}
			}
			if (maiorMedia != null) {
				disputa.vagasColigacao.merge(maiorMedia, 1, Integer::sum);
			}
		}
		for (Coligacao coligacao : disputa.coligacoes.values()) {
			int vagas = finalizada ? disputa.vagasColigacao.get(coligacao.getNumero()) : 0;
			for (int numero : classificacao) {
				if (vagas > 0 && votosValidos(totais, disputa, numero) > 0 && buscarPartido(coligacao, numero) != null) {
					disputa.eleitos.add(numero);
					vagas--;
				}
			}
		}
	}

	private static Partido buscarPartido(Coligacao coligacao, int numeroCandidato) {
		for (Partido partido : coligacao.getPartidoArray()) {
			if (partido.getCandidatos().containsKey(numeroCandidato)) {
				return partido;
			}
		}
		return null;
	}

	/** Resultado (-v) e dados fixos (-f001) da unidade; sem disputa, o resumo da totalização (cargo 0000). */
	private void gravarResultado(Unidade br, Unidade unidade, Disputa disputa) throws Exception {
		int codigoCargo = disputa == null ? 0 : disputa.codigo;
		String nomeDadosFixos = nomeArquivo(unidade, codigoCargo, TipoArquivoDivulgacao.FIXO, "001");

		Resultado resultado = new Resultado();
		resultado.setCodigoEleicao(codigoEleicao);
		resultado.setCargoPergunta(codigoCargo);
		resultado.setTurno(TURNO);
		resultado.setFase(FASE);
		resultado.setMatematicamenteDefinido(NAO);
		resultado.setDataGeracao(DATA);
		resultado.setHoraGeracao(HORA);
		resultado.setDivulgaVotacao(SIM);
		resultado.setNomeArquivoDadosFixos(ManipuladorNomeArquivoDivulgacao.obterNomeSemExtensao(nomeDadosFixos));
		List<Unidade> unidades = disputa == null ? listarAteMunicipio(unidade) : new ArrayList<Unidade>(Arrays.asList(unidade));
		if (disputa != null && TipoAbrangencia.MUNICIPAL.getValor().equals(unidade.tipo) && FINALIZADO.equals(unidade.andamento)) {
			unidades.addAll(unidade.filhos);
		}
		List<Abrangencia> abrangencias = new ArrayList<Abrangencia>();
		for (Unidade item : unidades) {
			abrangencias.add(criarAbrangencia(item, disputa));
		}
		resultado.setAbrangenciaArray(abrangencias.toArray(new Abrangencia[0]));
		gravarZipinho(nomeArquivo(unidade, codigoCargo, TipoArquivoDivulgacao.VARIAVEL, null),
				new ManipuladorResultado().converterParaXML(resultado));

		DadosFixos dadosFixos = new DadosFixos();
		dadosFixos.setCodigoEleicao(codigoEleicao);
		dadosFixos.setCodigoAbrangencia(unidade.codigo);
		dadosFixos.setNomeAbrangencia(unidade.nome);
		dadosFixos.setTurno(TURNO);
		dadosFixos.setFase(FASE);
		dadosFixos.setDataGeracao(DATA);
		dadosFixos.setHoraGeracao(HORA);
		dadosFixos.setVersao("001");
		dadosFixos.setSuplementar(NAO);
		dadosFixos.setBr((Br) criarUnidadeEleitoral(br, unidade));
		if (disputa != null && disputa.pergunta != null) {
			dadosFixos.setPergunta(disputa.pergunta);
		} else if (disputa != null) {
			Cargo cargo = new Cargo();
			cargo.setCodigo(disputa.codigo);
			cargo.setNome(disputa.descricao);
			cargo.setTotalVagas(disputa.vagas);
			cargo.setColigacaoArray(disputa.coligacoes.values().toArray(new Coligacao[0]));
			dadosFixos.setCargo(cargo);
		}
		gravarZipinho(nomeDadosFixos, new ManipuladorDadosFixos().converterParaXML(dadosFixos));
	}

	private Abrangencia criarAbrangencia(Unidade unidade, Disputa disputa) {
		Abrangencia abrangencia = new Abrangencia();
		abrangencia.setCodigoAbrangencia(unidade.codigo);
		abrangencia.setTipoAbrangencia(unidade.tipo);
		abrangencia.setAndamento(unidade.andamento);
		abrangencia.setTotalizacaoFinal(FINALIZADO.equals(unidade.andamento) ? SIM : NAO);
		abrangencia.setDataTotalizacao(DATA);
		abrangencia.setHoraTotalizacao(FINALIZADO.equals(unidade.andamento) ? HORA_FINALIZADA : HORA);
		abrangencia.setSecoesTotalizadas(unidade.secoesTotalizadas);
		abrangencia.setSecoesNaoTotalizadas(unidade.secoes - unidade.secoesTotalizadas);
		abrangencia.setEleitoradoApurado(unidade.eleitoradoApurado);
		abrangencia.setEleitoradoNaoApurado(unidade.eleitorado - unidade.eleitoradoApurado);
		abrangencia.setComparecimento(unidade.comparecimento);
		abrangencia.setAbstencao(unidade.eleitoradoApurado - unidade.comparecimento);
		abrangencia.setVotosTotalizados(unidade.comparecimento);
		abrangencia.setMunicipiosNaoRecebidos(unidade.municipios[0]);
		abrangencia.setMunicipiosParcialmenteTotalizados(unidade.municipios[1]);
		abrangencia.setMunicipiosFinalizados(unidade.municipios[2]);
		if (disputa == null) {
			return abrangencia;
		}
		Totais totais = apurar(unidade, disputa);
		int nominais = 0;
		int pendentes = 0;
		int legenda = 0;
		int classificacao = 0;
		for (int numero : classificar(totais, disputa)) {
			String eleito = disputa.eleitos.contains(numero) ? SIM : NAO;
			nominais += votosValidos(totais, disputa, numero);
			pendentes += totais.votos(numero) - votosValidos(totais, disputa, numero);
			if (disputa.pergunta != null) {
				VotoResposta votoResposta = new VotoResposta();
				votoResposta.setNumeroResposta(numero);
				votoResposta.setTotalVotos(totais.votos(numero));
				votoResposta.setClassificacao(++classificacao);
				votoResposta.setEleito(eleito);
				abrangencia.getVotosRespostas().put(numero, votoResposta);
				continue;
			}
			VotoCandidato votoCandidato = new VotoCandidato();
			votoCandidato.setNumeroCandidato(numero);
			votoCandidato.setTotalVotos(votosValidos(totais, disputa, numero));
			votoCandidato.setTotalVotosApurados(totais.votos(numero));
			votoCandidato.setClassificacao(++classificacao);
			votoCandidato.setEleito(eleito);
			abrangencia.getVotosCandidatos().put(numero, votoCandidato);
		}
		for (Coligacao coligacao : disputa.coligacoes.values()) {
			VotoColigacao votoColigacao = new VotoColigacao();
			votoColigacao.setNumeroColigacao(coligacao.getNumero());
			votoColigacao.setVagas(disputa.vagasColigacao.get(coligacao.getNumero()));
			for (Partido partido : coligacao.getPartidoArray()) {
				VotoPartido votoPartido = new VotoPartido();
				votoPartido.setNumeroPartido(partido.getNumero());
				votoPartido.setTotalVotosLegenda(totais.legenda.getOrDefault(partido.getNumero(), 0));
				for (Candidato candidato : partido.getCandidatoArray()) {
					votoPartido.setTotalVotosNominais(votoPartido.getTotalVotosNominais()
							+ votosValidos(totais, disputa, candidato.getNumero()));
				}
				legenda += votoPartido.getTotalVotosLegenda();
				votoColigacao.setTotalVotosNominais(votoColigacao.getTotalVotosNominais() + votoPartido.getTotalVotosNominais());
				votoColigacao.setTotalVotosLegenda(votoColigacao.getTotalVotosLegenda() + votoPartido.getTotalVotosLegenda());
				abrangencia.getVotosPartidos().put(partido.getNumero(), votoPartido);
			}
			abrangencia.getVotosColigacoes().put(coligacao.getNumero(), votoColigacao);
		}
		abrangencia.setVotosEmBranco(totais.brancos);
		abrangencia.setVotosNominais(nominais);
		abrangencia.setVotosLegenda(legenda);
		abrangencia.setVotosValidos(nominais + legenda);
		abrangencia.setVotosPendentes(pendentes);
		abrangencia.setVotosNulos(unidade.comparecimento - totais.brancos - nominais - legenda - pendentes);
		return abrangencia;
	}

	/** Unidades eleitorais dos dados fixos: o caminho do Brasil até a unidade do arquivo e tudo o que ela contém. */
	private UnidadeEleitoral criarUnidadeEleitoral(Unidade unidade, Unidade alvo) {
		List<UnidadeEleitoral> filhas = new ArrayList<UnidadeEleitoral>();
		for (Unidade filho : unidade.filhos) {
			if (filho.contem(alvo) || alvo.contem(filho)) {
				filhas.add(criarUnidadeEleitoral(filho, alvo));
			}
		}
		UnidadeEleitoral unidadeEleitoral;
		if (unidade.pai == null) {
			Br br = new Br();
			br.setUfArray(filhas.toArray(new Uf[0]));
			unidadeEleitoral = br;
		} else if (unidade.pai.pai == null) {
			Uf uf = new Uf();
			uf.setSigla(unidade.codigo);
			uf.setNroMunicipios(unidade.filhos.size());
			uf.setMunicipioArray(filhas.toArray(new Municipio[0]));
			unidadeEleitoral = uf;
		} else if (!unidade.filhos.isEmpty()) {
			Municipio municipio = new Municipio();
			municipio.setZonaArray(filhas.toArray(new Zona[0]));
			unidadeEleitoral = municipio;
		} else {
			unidadeEleitoral = new Zona();
		}
		unidadeEleitoral.setCodigo(unidade.codigo);
		unidadeEleitoral.setNome(unidade.nome);
		unidadeEleitoral.setSecoes(unidade.secoes);
		unidadeEleitoral.setEleitorado(unidade.eleitorado);
		return unidadeEleitoral;
	}

	private AbrangenciaDominio criarAbrangenciaDominio(Unidade unidade) {
		AbrangenciaDominio abrangenciaDominio = new AbrangenciaDominio();
		abrangenciaDominio.setCodigoEleicao(codigoEleicao);
		abrangenciaDominio.setDataGeracao(DATA);
		abrangenciaDominio.setHoraGeracao(HORA);
		abrangenciaDominio.setFase(FASE);
		abrangenciaDominio.setCodigo(unidade.codigo);
		abrangenciaDominio.setDescricao(unidade.nome);
		abrangenciaDominio.setTipo(unidade.tipo);
		abrangenciaDominio.setVersao(1);
		abrangenciaDominio.setPossuiVT(NAO);
		if (unidade.pai != null) {
			for (Unidade municipio : unidade.filhos) {
				MunicipioDominio municipioDominio = new MunicipioDominio();
				municipioDominio.setCodigo(municipio.codigo);
				municipioDominio.setNome(municipio.nome);
				municipioDominio.setPossuiVT(NAO);
				municipioDominio.setCapital(municipio.capital);
				List<String> zonas = new ArrayList<String>();
				for (Unidade zona : municipio.filhos) {
					zonas.add(zona.codigo);
				}
				municipioDominio.setZonas(String.join(",", zonas));
				abrangenciaDominio.getMunicipiosDominio().add(municipioDominio);
			}
		}
		return abrangenciaDominio;
	}

	/**
	 * Eleitos da disputa, se a totalização da abrangência que decide estiver finalizada: nas eleições municipais um arquivo
	 * por UF e cargo, nas demais um arquivo nacional (br) por cargo.
	 */
	private void adicionarEleitos(Map<String, Eleitos> arquivosEleitos, Unidade br, Disputa disputa) {
		Unidade unidadeArquivo = !TipoEleicao.isMuncipal(tipoEleicao.getValor()) ? br
				: TipoAbrangencia.MUNICIPAL.getValor().equals(disputa.decisao.tipo) ? disputa.decisao.pai : disputa.decisao;
		Eleitos eleitos = arquivosEleitos.computeIfAbsent(nomeArquivo(unidadeArquivo, disputa.codigo,
				TipoArquivoDivulgacao.ELEITOS, null), nome -> {
			Eleitos novo = new Eleitos();
			novo.setCodigoEleicao(codigoEleicao);
			novo.setCodigoAbrangencia(unidadeArquivo.codigo);
			novo.setNomeAbrangencia(unidadeArquivo.nome);
			novo.setTurno(TURNO);
			novo.setFase(FASE);
			novo.setCodigoCargo(disputa.codigo);
			novo.setNomeCargo(disputa.descricao);
			novo.setDataGeracao(DATA);
			novo.setHoraGeracao(HORA);
			return novo;
		});
		if (!FINALIZADO.equals(disputa.decisao.andamento)) {
			return;
		}
		Totais totais = apurar(disputa.decisao, disputa);
		AbrangenciaEleito abrangenciaEleito = new AbrangenciaEleito();
		abrangenciaEleito.setDataTotalizacao(DATA);
		abrangenciaEleito.setHoraTotalizacao(HORA_FINALIZADA);
		abrangenciaEleito.setTipoAbrangencia(disputa.decisao.tipo);
		abrangenciaEleito.setCodigoAbrangencia(disputa.decisao.codigo);
		abrangenciaEleito.setNomeAbrangencia(disputa.decisao.nome);
		List<Integer> classificacao = classificar(totais, disputa);
		int votosValidos = 0;
		for (int numero : classificacao) {
			votosValidos += votosValidos(totais, disputa, numero);
		}
		for (int legenda : totais.legenda.values()) {
			votosValidos += legenda;
		}
		abrangenciaEleito.setVotosValidos(votosValidos);
		for (int numero : classificacao) {
			for (Coligacao coligacao : disputa.coligacoes.values()) {
				Partido partido = buscarPartido(coligacao, numero);
				if (partido == null || !disputa.eleitos.contains(numero)) {
					continue;
				}
				Candidato candidato = partido.getCandidatos().get(numero);
				CandidatoEleito candidatoEleito = new CandidatoEleito();
				candidatoEleito.setNumero(numero);
				candidatoEleito.setNome(candidato.getNome());
				candidatoEleito.setNomeUrna(candidato.getNomeUrna());
				candidatoEleito.setSiglaPartido(partido.getSigla());
				candidatoEleito.setComposicaoColigacao(coligacao.getComposicao());
				candidatoEleito.setTotalVotos(votosValidos(totais, disputa, numero));
				candidatoEleito.setClassificacao(String.valueOf(classificacao.indexOf(numero) + 1));
				for (ViceSuplente viceSuplente : candidato.getViceSuplentes()) {
					ViceSuplenteEleito viceSuplenteEleito = new ViceSuplenteEleito();
					viceSuplenteEleito.setTipo(viceSuplente.getTipo());
					viceSuplenteEleito.setNome(viceSuplente.getNome());
					viceSuplenteEleito.setNomeUrna(viceSuplente.getNomeUrna());
					viceSuplenteEleito.setPartido(viceSuplente.getPartido());
					candidatoEleito.getListaViceSuplenteEleito().add(viceSuplenteEleito);
				}
				abrangenciaEleito.getCandidatosEleitos().add(candidatoEleito);
			}
		}
		eleitos.getAbrangenciasEleito().add(abrangenciaEleito);
	}

	/** Nome do arquivo (.zip) da unidade: br, uf ou uf + município. */
	private String nomeArquivo(Unidade unidade, Integer codigoCargo, TipoArquivoDivulgacao tipo, String complemento) {
		boolean municipal = TipoAbrangencia.MUNICIPAL.getValor().equals(unidade.tipo);
		return FabricaNomeArquivoDivulgacao.criar((municipal ? unidade.pai : unidade).codigo.toLowerCase(),
				municipal ? Integer.valueOf(unidade.codigo) : null, codigoCargo, codigoEleicao, tipoEleicao, tipo, complemento,
				ExtensaoArquivoDivulgacao.ZIPINHO.getValor());
	}

	/** Assina e compacta o XML no formato zipinho (entrada .xml + entrada .sig) e grava o arquivo. */
	private void gravarZipinho(String nome, byte[] xml) throws Exception {
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		new ZipinhoOutputStream(saida, chavePrivada, certificado).criar(xml,
				ManipuladorNomeArquivoDivulgacao.obterNomeSemExtensao(nome) + ExtensaoArquivoDivulgacao.DADOS.getValor());
		gravar(nome, saida.toByteArray());
	}

	/** Grava o arquivo na pasta que a fábrica de diretórios da divulgação escolhe pelo nome. */
	private void gravar(String nome, byte[] dados) {
		gravador.executar(new ArquivoMemoria(nome, dados));
	}
}
