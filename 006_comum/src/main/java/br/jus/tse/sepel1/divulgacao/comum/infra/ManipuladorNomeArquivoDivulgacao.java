/*
 * Parses a divulgação file name without extension into its parts once, at construction, and
 * exposes them through getters. The name is split on hyphens, except for the configuration name
 * c001, which stays whole. Each part is then offered to all four parsers in turn, so one part can
 * set fields in several of them, and a later part overwrites what an earlier one set. Parsers that
 * reject a part leave fields untouched, so any getter can return null. There are no setters, so
 * nothing changes after construction.
 */
package br.jus.tse.sepel1.divulgacao.comum.infra;

import br.jus.tse.comum.infra.io.ArquivoMemoria;
import br.jus.tse.sepel1.divulgacao.comum.excecao.ExcecaoDivulgacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.AbrangenciaCargo;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoArquivoDivulgacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoEleicao;

public class ManipuladorNomeArquivoDivulgacao {
	public static final String NOME_ARQUIVO_CONFIGURACAO_ELEICAO_SEM_EXTENSAO = "c001";

	private String siglaAbrangencia;
	private String complemento;
	/**
	 * Stays null until a part matches the two-letter prefix pattern; after that it is 0 unless the
	 * part carries exactly five digits.
	 */
	private Integer codigoMunicipio;
	private Integer codigoEleicao;
	private Integer codigoCargoOuPergunta;
	private TipoEleicao tipoEleicao;
	private TipoArquivoDivulgacao tipoArquivoDivulgacao;
	private AbrangenciaCargo abrangenciaCargo;
	private String nomeArquivoSemExtensao;
	
	/**
	 * @param nomeArquivoSemExtensao
	 * o nome do arquivo deve seguir a nomenclatura definida no design.
	 */
	public ManipuladorNomeArquivoDivulgacao(String nomeArquivoSemExtensao) {
		// Assertions run only with -ea; without them, a null name fails with a
		// NullPointerException in obterPartesNomeArquivo.
		assert nomeArquivoSemExtensao != null : "Nome de arquivo nao pode ser NULL";
		this.nomeArquivoSemExtensao = nomeArquivoSemExtensao;
		inicializar(nomeArquivoSemExtensao);
	}

	private void inicializar(String nomeArquivoSemExtensao) {
		String[] partesNomeArquivo = obterPartesNomeArquivo(nomeArquivoSemExtensao);

		for (int i = 0; i < partesNomeArquivo.length; i++) {
			definirTipoArquivo(partesNomeArquivo[i]);
			definirTipoEleicao(partesNomeArquivo[i]);
			definirEscopoEleicao(partesNomeArquivo[i]);
			definirAbrangencia(partesNomeArquivo[i]);
		}
	}

	private String[] obterPartesNomeArquivo(String nomeArquivoSemExtensao) {
		if (nomeArquivoSemExtensao.equalsIgnoreCase(NOME_ARQUIVO_CONFIGURACAO_ELEICAO_SEM_EXTENSAO)) {
			return new String[] { nomeArquivoSemExtensao };
		}

		return nomeArquivoSemExtensao.split("[-]");
	}

	private void definirAbrangencia(String texto) {
		try {
			// Example: 'sp71072' gives sigla 'sp', município 71072 and MUNICIPAL; 'br' gives
			// NACIONAL; 'sp' or 'sp123' give município 0 and ESTADUAL, since only five digits
			// count as a município code.
			if (texto.matches("[a-zA-Z]{2}[0-9]*")) {
				String uf = texto.substring(0, 2);
				siglaAbrangencia = uf;
				codigoMunicipio = obterCodigoMunicipio(texto);
				if (codigoMunicipio != 0) {
					abrangenciaCargo = AbrangenciaCargo.MUNICIPAL;
				} else {
					if (uf.equalsIgnoreCase("br")) {
						abrangenciaCargo = AbrangenciaCargo.NACIONAL;
					} else {
						abrangenciaCargo = AbrangenciaCargo.ESTADUAL;
					}
				}
			}
		} catch (ExcecaoDivulgacao e) {
			// alguma coisa deu errado
		}
	}

	private int obterCodigoMunicipio(String texto) {
		int codigoMunicipio = 0;
		if (texto.matches("[a-zA-Z]{2}[0-9]{5}")) {
			codigoMunicipio = Integer.valueOf(texto.substring(2, 7));
		}
		return codigoMunicipio;
	}

	private void definirTipoArquivo(String texto) {
		try {
			if (texto.matches("[f,v,i,c,w,a,eF,V,I,C,W,A,E]{1}[0-9]*")) {
				String identificador = texto.substring(0, 1);
				String complemento = texto.substring(1, texto.length());
				tipoArquivoDivulgacao = TipoArquivoDivulgacao.criar(identificador);
				// An empty suffix, as with a bare letter, is stored as null instead of an empty
				// string.
				this.complemento = complemento.equalsIgnoreCase("") ? null : complemento;
			}
		} catch (ExcecaoDivulgacao e) {
			// alguma coisa deu errado
		}
	}

	private void definirTipoEleicao(String texto) {
		try {
			if (texto.matches("[eE]{1}[0-9]{6}")) {
				int tamanho = texto.length();
				// Example: 'e000123' takes the last digit, 3, as the election type, and the five
				// digits between, 00012, as codigoEleicao 12.
				int identificadorEleicao = Integer.valueOf(texto.substring(tamanho - 1));
				tipoEleicao = TipoEleicao.criar(identificadorEleicao);
				codigoEleicao = Integer.valueOf(texto.substring(1, tamanho - 1));
			}
		} catch (ExcecaoDivulgacao e) {
			// alguma coisa deu errado
		}
	}

	private void definirEscopoEleicao(String texto) {
		try {
			// Example: '0001' yields codigoCargoOuPergunta 1, and the leading zeros are lost.
			if (texto.matches("[0-9]{4}")) {
				codigoCargoOuPergunta = Integer.valueOf(texto);
			}
		} catch (ExcecaoDivulgacao e) {
			// alguma coisa deu errado
		}
	}

	public Integer getCodigoCargoOuPergunta() {
		return codigoCargoOuPergunta;
	}

	public AbrangenciaCargo getAbrangenciaCargo() {
		return abrangenciaCargo;
	}

	public String getComplemento() {
		return complemento;
	}

	public TipoEleicao getTipoEleicao() {
		return tipoEleicao;
	}

	public TipoArquivoDivulgacao getTipoArquivoDivulgacao() {
		return tipoArquivoDivulgacao;
	}

	public Integer getCodigoEleicao() {
		return codigoEleicao;
	}

	public String getSiglaAbrangencia() {
		return siglaAbrangencia;
	}

	public Integer getCodigoMunicipio() {
		return codigoMunicipio;
	}
	
	public String obterNomeArquivoSemVersao() {
		// For FIXO files the last three characters are dropped, so the name must have at least
		// three; other types return the name unchanged.
		if (tipoArquivoDivulgacao == TipoArquivoDivulgacao.FIXO) {
			int tamanho = nomeArquivoSemExtensao.length();
			return nomeArquivoSemExtensao.substring(0, tamanho - 3);
		}
		return nomeArquivoSemExtensao;
	}
	
	public boolean verificarArquivoConfiguracaoEleicao() {
		return nomeArquivoSemExtensao.equalsIgnoreCase(NOME_ARQUIVO_CONFIGURACAO_ELEICAO_SEM_EXTENSAO);
	}
	
	/**
	 * remove a extensao de arquivo do nome do arquivo.
	 * (DADOS-COMPLETO1.xml => DADOS-COMPLETO1 , c001.geramrd => c001)
	 * @param nomeArquivo
	 * @return o nome do arquivo sem a extensão
	 */
	public static String obterNomeSemExtensao(String nomeArquivo) {
		// The empty byte array only satisfies the ArquivoMemoria constructor; only its name
		// handling is used.
		ArquivoMemoria arquivoMemoria = new ArquivoMemoria(nomeArquivo, new byte[0]);
		return arquivoMemoria.getNomeSemExtensao();
	}
}
