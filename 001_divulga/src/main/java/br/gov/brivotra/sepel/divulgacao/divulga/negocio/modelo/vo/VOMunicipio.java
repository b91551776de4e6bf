package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo;

/**
 * Value Object de Município do Leiaute
 */
public class VOMunicipio {

	private int sequencial;

	private String codigo;

	private String uf;

	private String nome;

	private int secoesQtd;

	private String secoesTotalizadas;

	private String dataHoraUltimaAtualizacao;

	/**
	 * @param sequencial
	 *            O Sequencial a ser definido.
	 */
	public void setSequencial(final int sequencial) {
		this.sequencial = sequencial;
	}

	/**
	 * @return Codigo.
	 */
	public String getCodigo() {
		return codigo;
	}

	/**
	 * @param codigo
	 *            O Codigo a ser definido.
	 */
	public void setCodigo(final String codigo) {
		this.codigo = codigo;
	}

	/**
	 * @return Uf.
	 */
	public String getUf() {
		return uf;
	}

	/**
	 * @param uf
	 *            A Uf a ser definida.
	 */
	public void setUf(final String uf) {
		this.uf = uf;
	}

	/**
	 * @return Nome.
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * @param nome
	 *            O Nome a ser definido.
	 */
	public void setNome(final String nome) {
		this.nome = nome;
	}

	/**
	 * @return Quantidade de seções.
	 */
	public int getSecoesQtd() {
		return secoesQtd;
	}

	/**
	 * @param secoesQtd
	 *            A Quantidade de seções a ser definida.
	 */
	public void setSecoesQtd(final int secoesQtd) {
		this.secoesQtd = secoesQtd;
	}

	/**
	 * @return Seções totalizadas, no formato "n (p%)".
	 */
	public String getSecoesTotalizadas() {
		return secoesTotalizadas;
	}

	/**
	 * @param secoesTotalizadas
	 *            As Seções totalizadas a serem definidas.
	 */
	public void setSecoesTotalizadas(final String secoesTotalizadas) {
		this.secoesTotalizadas = secoesTotalizadas;
	}

	/**
	 * @param dataHoraUltimaAtualizacao
	 *            A Data e hora da última atualização a ser definida.
	 */
	public void setDataHoraUltimaAtualizacao(final String dataHoraUltimaAtualizacao) {
		this.dataHoraUltimaAtualizacao = dataHoraUltimaAtualizacao;
	}
}
