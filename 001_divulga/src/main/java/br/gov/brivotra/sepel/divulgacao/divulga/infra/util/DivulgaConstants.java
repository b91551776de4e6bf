package br.gov.brivotra.sepel.divulgacao.divulga.infra.util;

/**
 * Constantes usadas pelo Divulga: identificadores, nomes de arquivos e pastas, quantidade de dígitos
 * dos códigos nos nomes dos arquivos do provedor e chaves dos argumentos de execução.
 */
public final class DivulgaConstants {

	/** Identificador de "sim" nos arquivos de dados. */
	public static final String ID_SIM = "S";

	/** Identificador de "não" nos arquivos de dados. */
	public static final String ID_NAO = "N";

	/** Item "todas" das listas de seleção (zonas). */
	public static final String ID_TODAS = "Todas";

	/** Item "todos" das listas de seleção (coligações). */
	public static final String ID_TODOS = "Todos";

	/** Siglas das UFs. */
	public static final String ID_AC = "AC";
	public static final String ID_AL = "AL";
	public static final String ID_AM = "AM";
	public static final String ID_AP = "AP";
	public static final String ID_BA = "BA";
	public static final String ID_CE = "CE";
	public static final String ID_DF = "DF";
	public static final String ID_ES = "ES";
	public static final String ID_GO = "GO";
	public static final String ID_MA = "MA";
	public static final String ID_MG = "MG";
	public static final String ID_MS = "MS";
	public static final String ID_MT = "MT";
	public static final String ID_PA = "PA";
	public static final String ID_PB = "PB";
	public static final String ID_PE = "PE";
	public static final String ID_PI = "PI";
	public static final String ID_PR = "PR";
	public static final String ID_RJ = "RJ";
	public static final String ID_RN = "RN";
	public static final String ID_RO = "RO";
	public static final String ID_RR = "RR";
	public static final String ID_RS = "RS";
	public static final String ID_SC = "SC";
	public static final String ID_SE = "SE";
	public static final String ID_SP = "SP";
	public static final String ID_TO = "TO";

	/** Valor do argumento de execução que indica "sem argumentos". */
	public static final String ID_PARAM_ARGS_NULO = "null";

	/** Chaves dos pares chave=valor do argumento de execução (separados por ';'). */
	public static final String ID_PARAM_ARG_PROVEDOR_TIPO = "tipo";
	public static final String ID_PARAM_ARG_PROVEDOR_FASE = "fase";
	public static final String ID_PARAM_ARG_PROVEDOR_FASE_OUTROS = "outros";
	public static final String ID_PARAM_ARG_PROVEDOR_UF = "uf";
	public static final String ID_PARAM_ARG_HABILITA_PROVEDOR = "habilitaProvedor";

	/** Situação da totalização de uma abrangência (atributo andamento do resultado). */
	public static final String ANDAMENTO_NAO_HOUVE_TOTALIZACAO = "N";
	public static final String ANDAMENTO_TOTALIZACAO_EM_ANDAMENTO = "A";
	public static final String ANDAMENTO_TOTALIZACAO_FINALIZADA = "F";

	/** Extensões dos arquivos de configuração e de certificado. */
	public static final String EXTENSAO_ARQUIVOS_CONFIG = ".xml";
	public static final String EXTENSAO_ARQUIVOS_CERTIFICADO = ".cer";

	/** Nomes (sem extensão) dos arquivos de configuração de eleições e de abrangência do provedor. */
	public static final String NOME_ARQUIVO_ELEICOES = "c001";
	public static final String NOME_ARQUIVO_ABRANGENCIA = "c002";

	/** Nomes (sem extensão) dos arquivos de configuração local. */
	public static final String NOME_ARQUIVO_CONFIG_DIVULGA_STATE = "configDivulgaState";
	public static final String NOME_ARQUIVO_CONFIG_PROVEDOR = "configProvedor";
	public static final String NOME_ARQUIVO_SEGURO_CONFIG_PROVEDOR = "configProvedorSeguro";
	public static final String NOME_ARQUIVO_CONFIG_TELAO = "configTelao";
	public static final String NOME_ARQUIVO_JCE_KEYSTORE = "divulgaJCEManager";

	/** Arquivo de versões dos arquivos de configuração (no jar e na pasta local). */
	public static final String NOME_ARQUIVO_VERSOES_CONFIG_DIVULGA = "divulga.versao.config.properties";
	public static final String NOME_ARQUIVO_VERSOES_CONFIG_DIVULGA_LOCAL = "divulga.versao.config.properties";
	public static final String NOME_ARQUIVO_VERSOES_CONFIG_DIVULGA_LOCAL_TEMP = "divulga.versao.config.tmp";

	/** Pastas locais do Divulga na pasta do usuário. */
	public static final String NOME_PASTA_JUSTICA_ELEITORAL = "JusticaEleitoral";
	public static final String NOME_PASTA_DIVULGA = "Divulga";
	public static final String NOME_PASTA_CONFIG = "config";
	public static final String NOME_PASTA_DADOS = "dados";
	public static final String NOME_PASTA_TEMP = "temp";

	/** Quantidade de dígitos dos códigos nos nomes dos arquivos do provedor. */
	public static final int NUM_DIGITOS_CD_ELEICAO = 5;
	public static final int NUM_DIGITOS_CD_CARGO_PERGUNTA = 4;
	public static final int NUM_DIGITOS_CD_MUNICIPIO = 5;

	/** Tempo máximo, a partir da inicialização, para reabrir as consultas salvas. */
	public static final long TEMPO_ESPERA_MAXIMA_INICIALIZACAO_MILIS = 60000;

	private DivulgaConstants() {
	}
}
