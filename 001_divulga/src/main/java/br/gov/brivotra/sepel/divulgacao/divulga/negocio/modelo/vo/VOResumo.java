package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo;

import java.text.NumberFormat;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaUtil;

/**
 * Value Object de Resumo do Leiaute
 */
public class VOResumo {

	/**
	 * All counts are independent ints defaulting to 0. No setter keeps parts and totals in step,
	 * and each Formatado getter recomputes from the current fields on every call.
	 */
	private int secoesQtd;

	private int secoesTotalizadas;

	private int secoesNaoTotalizadas;

	private int eleitoradoQtd;

	private int eleitoradoNaoApurado;

	private int eleitoradoApurado;

	private int eleitoradoApuradoAbstencao;

	private int eleitoradoApuradoComparecimento;

	private int votosQtd;

	private int votosBranco;

	private int votosNulos;

	private int votosPendente;

	private int votosValidos;

	private int votosValidosNominais;

	private int votosValidosLegenda;

	/**
	 * @return Secoes Quantidade
	 */
	public int getSecoesQtd() {
		return secoesQtd;
	}

	/**
	 * @return Secoes Quantidade Formatado
	 */
	public String getSecoesQtdFormatado() {
		// Totals are shown as a bare formatted number. Only part counts get a percentage
		// alongside.
		final NumberFormat nf = ConsultaUtil.getIntegerFormat();

		return nf.format(this.secoesQtd);
	}

	/**
	 * @param secoesQtd
	 *            O Secoes Quantidade a ser definido.
	 */
	public void setSecoesQtd(final int secoesQtd) {
		this.secoesQtd = secoesQtd;
	}

	/**
	 * @return Secoes Totalizadas
	 */
	public int getSecoesTotalizadas() {
		return secoesTotalizadas;
	}

	/**
	 * @return Secoes Totalizadas Formatado
	 */
	public String getSecoesTotalizadasFormatado() {
		// Share of secoesQtd. Totalizadas and nao totalizadas use the same base but are set
		// separately, so their shares need not add to 100.
		return formatarPercentual(this.secoesTotalizadas, this.secoesQtd);
	}

	/**
	 * @param secoesTotalizadas
	 *            O Secoes Totalizadas a ser definido.
	 */
	public void setSecoesTotalizadas(final int secoesTotalizadas) {
		this.secoesTotalizadas = secoesTotalizadas;
	}

	/**
	 * @return Secoes Nao Totalizadas
	 */
	public int getSecoesNaoTotalizadas() {
		return secoesNaoTotalizadas;
	}

	/**
	 * @return Secoes Nao Totalizadas Formatado
	 */
	public String getSecoesNaoTotalizadasFormatado() {
		return formatarPercentual(this.secoesNaoTotalizadas, this.secoesQtd);
	}

	/**
	 * @param secoesNaoTotalizadas
	 *            O Secoes Nao Totalizadas a ser definido.
	 */
	public void setSecoesNaoTotalizadas(final int secoesNaoTotalizadas) {
		this.secoesNaoTotalizadas = secoesNaoTotalizadas;
	}

	/**
	 * @return Eleitorado Quantidade
	 */
	public int getEleitoradoQtd() {
		return eleitoradoQtd;

	}

	/**
	 * @return Eleitorado Quantidade Formatado
	 */
	public String getEleitoradoQtdFormatado() {
		final NumberFormat nf = ConsultaUtil.getIntegerFormat();

        return nf.format(this.eleitoradoQtd);    
	}

	/**
	 * @param eleitoradoQtd
	 *            O Eleitorado Quantidade a ser definido.
	 */
	public void setEleitoradoQtd(final int eleitoradoQtd) {
		this.eleitoradoQtd = eleitoradoQtd;
	}

	/**
	 * @return Eleitorado Nao Apurado
	 */
	public int getEleitoradoNaoApurado() {
		return eleitoradoNaoApurado;
	}

	/**
	 * @return Eleitorado Nao Apurado Formatado
	 */
	public String getEleitoradoNaoApuradoFormatado() {
		// Share of eleitoradoQtd, the same base used for eleitoradoApurado.
		return formatarPercentual(this.eleitoradoNaoApurado, this.eleitoradoQtd);
	}

	/**
	 * @param eleitoradoNaoApurado
	 *            O Eleitorado Nao Apurado a ser definido.
	 */
	public void setEleitoradoNaoApurado(final int eleitoradoNaoApurado) {
		this.eleitoradoNaoApurado = eleitoradoNaoApurado;
	}

	/**
	 * @return Eleitorado Apurado
	 */
	public int getEleitoradoApurado() {
		return eleitoradoApurado;
	}

	/**
	 * @return Eleitorado Apurado Formatado
	 */
	public String getEleitoradoApuradoFormatado() {
		return formatarPercentual(this.eleitoradoApurado, this.eleitoradoQtd);
	}

	/**
	 * @param eleitoradoApurado
	 *            O Eleitorado Apurado a ser definido.
	 */
	public void setEleitoradoApurado(final int eleitoradoApurado) {
		this.eleitoradoApurado = eleitoradoApurado;
	}

	/**
	 * @return Eleitorado Apurado Abstencao
	 */
	public int getEleitoradoApuradoAbstencao() {
		return eleitoradoApuradoAbstencao;
	}

	/**
	 * @return Eleitorado Apurado Abstencao Formatado
	 */
	public String getEleitoradoApuradoAbstencaoFormatado() {
		// The base is eleitoradoApurado, not eleitoradoQtd, so abstencao is a share of the apurado
		// electorate only.
		return formatarPercentual(this.eleitoradoApuradoAbstencao, this.eleitoradoApurado);
	}

	/**
	 * @param eleitoradoApuradoAbstencao
	 *            O Eleitorado Apurado Abstencao a ser definido.
	 */
	public void setEleitoradoApuradoAbstencao(final int eleitoradoApuradoAbstencao) {
		this.eleitoradoApuradoAbstencao = eleitoradoApuradoAbstencao;
	}

	/**
	 * @return Eleitorado Apurado Comparecimento
	 */
	public int getEleitoradoApuradoComparecimento() {
		return eleitoradoApuradoComparecimento;
	}

	/**
	 * @return Eleitorado Apurado Comparecimento Formatado
	 */
	public String getEleitoradoApuradoComparecimentoFormatado() {
		// Same base as abstencao: eleitoradoApurado.
		return formatarPercentual(this.eleitoradoApuradoComparecimento, this.eleitoradoApurado);
	}

	/**
	 * @param eleitoradoApuradoComparecimento
	 *            O Eleitorado Apurado Comparecimento a ser definido.
	 */
	public void setEleitoradoApuradoComparecimento(final int eleitoradoApuradoComparecimento) {
		this.eleitoradoApuradoComparecimento = eleitoradoApuradoComparecimento;
	}

	/**
	 * @return Votos Quantidade
	 */
	public int getVotosQtd() {
		return votosQtd;
	}

	/**
	 * @return Votos Quantidade Formatado
	 */
	public String getVotosQtdFormatado() {
        final NumberFormat nf = ConsultaUtil.getIntegerFormat();

        return nf.format(this.votosQtd);    	}

	/**
	 * @param votosQtd
	 *            O Votos Quantidade a ser definido.
	 */
	public void setVotosQtd(final int votosQtd) {
		this.votosQtd = votosQtd;
	}

	/**
	 * @return Votos Branco
	 */
	public int getVotosBranco() {
		return votosBranco;
	}

	/**
	 * @return Votos Branco Formatado
	 */
	public String getVotosBrancoFormatado() {
		// Brancos, nulos, pendentes and validos are all shares of votosQtd.
		return formatarPercentual(this.votosBranco, this.votosQtd);
	}

	/**
	 * @param votosBranco
	 *            O Votos Branco a ser definido.
	 */
	public void setVotosBranco(final int votosBranco) {
		this.votosBranco = votosBranco;
	}

	/**
	 * @return Votos Nulos
	 */
	public int getVotosNulos() {
		return votosNulos;
	}

	/**
	 * @return Votos Nulos Formatado
	 */
	public String getVotosNulosFormatado() {
		return formatarPercentual(this.votosNulos, this.votosQtd);
    }

	/**
	 * @param votosNulos
	 *            O Votos Nulos a ser definido.
	 */
	public void setVotosNulos(final int votosNulos) {
		this.votosNulos = votosNulos;
	}

	/**
	 * @return Votos Pendentes
	 */
	public int getVotosPendente() {
		return votosPendente;
	}

	/**
	 * @return Votos Pendentes Formatado
	 */
	public String getVotosPendenteFormatado() {
		return formatarPercentual(this.votosPendente, this.votosQtd);
	}

	/**
	 * @param votosPendente
	 *            O Votos Pendentes a ser definido.
	 */
	public void setVotosPendente(final int votosPendente) {
		this.votosPendente = votosPendente;
	}

	/**
	 * @return Votos Validos
	 */
	public int getVotosValidos() {
		return votosValidos;
	}

	/**
	 * @return Votos Validos Formatado
	 */
	public String getVotosValidosFormatado() {
		return formatarPercentual(this.votosValidos, this.votosQtd);
	}

	/**
	 * @param votosValidos
	 *            O Votos Validos a ser definido.
	 */
	public void setVotosValidos(final int votosValidos) {
		this.votosValidos = votosValidos;
	}

	/**
	 * @return Votos Validos Nominais
	 */
	public int getVotosValidosNominais() {
		return votosValidosNominais;
	}

	/**
	 * @return Votos Validos Nominais Formatado
	 */
	public String getVotosValidosNominaisFormatado() {
		// The base is votosValidos, not votosQtd, so nominais and legenda split the valid votes.
		// Changing the base changes every displayed figure.
		return formatarPercentual(this.votosValidosNominais, this.votosValidos);
	}

	/**
	 * @param votosValidosNominais
	 *            O Votos Validos Nominais a ser definido.
	 */
	public void setVotosValidosNominais(final int votosValidosNominais) {
		this.votosValidosNominais = votosValidosNominais;
	}

	/**
	 * @return Votos Validos Legenda
	 */
	public int getVotosValidosLegenda() {
		return votosValidosLegenda;
	}

	/**
	 * @return Votos Validos Legenda Formatado
	 */
	public String getVotosValidosLegendaFormatado() {
		// Same votosValidos base as the nominais share.
		return formatarPercentual(this.votosValidosLegenda, this.votosValidos);
	}

	/**
	 * @param votosValidosLegenda
	 *            O Votos Validos Legenda a ser definido.
	 */
	public void setVotosValidosLegenda(final int votosValidosLegenda) {
		this.votosValidosLegenda = votosValidosLegenda;
	}

	/**
	 * @param valorRelativo
	 *            valorRelativo
	 * @param valorAbsoluto
	 *            valorAbsoluto
	 * @return Percentual Formatado
	 */
	private String formatarPercentual(final double valorRelativo, final double valorAbsoluto) {
		// Parameters are doubles, so the int counts widen without loss. A zero base is handed to
		// ConsultaUtil unchanged, and what it returns then is up to that method.
		final double perc = ConsultaUtil.calculaPercentualArredondado(valorRelativo, valorAbsoluto);

		final NumberFormat nf = ConsultaUtil.getIntegerFormat();
		final NumberFormat decimal = ConsultaUtil.getSimpleDecimalDuasCasasFormat();
		final StringBuilder percentual = new StringBuilder();
		// The text is the integer-formatted count followed by the two-decimal share in parentheses
		// with a percent sign. For example, 25 against a base of 200 shows 25 with a share of
		// 12.5%; digit separators follow ConsultaUtil's formats.
		percentual.append(nf.format(valorRelativo)).append(" (").append(decimal.format(perc)).append("%)");

		return percentual.toString();
	}
}
