package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo;

/**
 * Value Object de Abrangencia do Leiaute
 */
public class VOAbrangencia {

	/**
	 * String fields start as "", so their getters return an empty string rather than null until a
	 * setter stores null.
	 */
	private String codigo = "";

	/**
	 * Counts are plain ints that default to 0. The apurado, comparecimento, abstencao and
	 * ordemGeral values are held only as text, so this class does no arithmetic or formatting on
	 * them.
	 */
	private int secoesQtd;

	private String secoesApuradas = "";

	private int eleitoradoQtd;

	private String eleitoradoApurado = "";

	private String comparecimento = "";

	private String abstencao = "";

	private String ordemGeral = "";

	/**
	 * @return Codigo.
	 */
	public String getCodigo() {
		return codigo;
	}

	/**
	 * @param codigo
	 *            O codigo a ser definido.
	 */
	public void setCodigo(final String codigo) {
		// Stored as given. Passing null here replaces the empty-string default, and getCodigo then
		// returns null.
		this.codigo = codigo;
	}

	/**
	 * @return Quantidade de Secoes.
	 */
	public int getSecoesQtd() {
		return secoesQtd;
	}

	/**
	 * @param secoesQtd
	 *            A quantidade de Secoes a ser definida.
	 */
	public void setSecoesQtd(final int secoesQtd) {
		this.secoesQtd = secoesQtd;
	}

	/**
	 * @return Secoes Apuradas.
	 */
	public String getSecoesApuradas() {
		return secoesApuradas;
	}

	/**
	 * @param secoesApuradas
	 *            A Secoes Apuradas a ser definida.
	 */
	public void setSecoesApuradas(final String secoesApuradas) {
		this.secoesApuradas = secoesApuradas;
	}

	/**
	 * @return Quantidade do Eleitorado.
	 */
	public int getEleitoradoQtd() {
		return eleitoradoQtd;
	}

	/**
	 * @param eleitoradoQtd
	 *            A Quantidade do Eleitorado a ser definida.
	 */
	public void setEleitoradoQtd(final int eleitoradoQtd) {
		this.eleitoradoQtd = eleitoradoQtd;
	}

	/**
	 * @return Eleitorado Apurado.
	 */
	public String getEleitoradoApurado() {
		return eleitoradoApurado;
	}

	/**
	 * @param eleitoradoApurado
	 *            O Eleitorado Apurado a ser definido.
	 */
	public void setEleitoradoApurado(final String eleitoradoApurado) {
		this.eleitoradoApurado = eleitoradoApurado;
	}

	/**
	 * @return Comparecimento.
	 */
	public String getComparecimento() {
		return comparecimento;
	}

	/**
	 * @param comparecimento
	 *            O Comparecimento a ser definido.
	 */
	public void setComparecimento(final String comparecimento) {
		this.comparecimento = comparecimento;
	}

	/**
	 * @return Abstencao.
	 */
	public String getAbstencao() {
		return abstencao;
	}

	/**
	 * @param abstencao
	 *            A Abstencao a ser definida.
	 */
	public void setAbstencao(final String abstencao) {
		this.abstencao = abstencao;
	}

    /**
     * @return ordemGeral
     */
    public String getOrdemGeral() {
        return ordemGeral;
    }

    /**
     * @param ordemGeral O ordemGeral a ser definido.
     */
    public void setOrdemGeral(final String ordemGeral) {
        this.ordemGeral = ordemGeral;
    }
}
