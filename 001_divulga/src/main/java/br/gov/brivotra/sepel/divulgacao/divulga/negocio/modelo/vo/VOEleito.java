package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo;

/**
 * Value Object de Eleito do Leiaute
 */
public class VOEleito {

	/**
	 * Unlike the other value objects here, the String fields have no initial value, so their
	 * getters return null until set.
	 */
	private String abrangencia;

	/**
	 * numero is an int here, while VOCandidato keeps the candidate number as a String. Converting
	 * between them is up to the caller.
	 */
	private int numero;

	private String nomeUrna;

	private String partidoComposicao;

	private int totalVotos;

	/**
	 * percentual is text. Nothing here relates it to totalVotos.
	 */
	private String percentual;

	private boolean eleitoSegundoTurno;

	/**
	 * @return Abrangencia.
	 */
	public String getAbrangencia() {
		return abrangencia;
	}

	/**
	 * @param abrangencia
	 *            A Abrangencia a ser definida.
	 */
	public void setAbrangencia(final String abrangencia) {
		this.abrangencia = abrangencia;
	}

	/**
	 * @return Numero.
	 */
	public int getNumero() {
		return numero;
	}

	/**
	 * @param numero
	 *            O Numero a ser definido.
	 */
	public void setNumero(final int numero) {
		this.numero = numero;
	}

	/**
	 * @return Nome de Urna.
	 */
	public String getNomeUrna() {
		return nomeUrna;
	}

	/**
	 * @param nomeUrna
	 *            O Nome de Urna a ser definido.
	 */
	public void setNomeUrna(final String nomeUrna) {
		this.nomeUrna = nomeUrna;
	}

	/**
	 * @return PartidoComposicao.
	 */
	public String getPartidoComposicao() {
		return partidoComposicao;
	}

	/**
	 * @param partidoComposicao
	 *            O PartidoComposicao a ser definido.
	 */
	public void setPartidoComposicao(final String partidoComposicao) {
		this.partidoComposicao = partidoComposicao;
	}

	/**
	 * @return Total de Votos.
	 */
	public int getTotalVotos() {
		return totalVotos;
	}

	/**
	 * @param totalVotos
	 *            O Total de Votos a ser definido.
	 */
	public void setTotalVotos(final int totalVotos) {
		this.totalVotos = totalVotos;
	}

	/**
	 * @return Percentual.
	 */
	public String getPercentual() {
		return percentual;
	}

	/**
	 * @param percentual
	 *            O Percentual a ser definido.
	 */
	public void setPercentual(final String percentual) {
		this.percentual = percentual;
	}

	/**
	 * @return Eleito Segundo Turno.
	 */
	public boolean isEleitoSegundoTurno() {
		return eleitoSegundoTurno;
	}

	/**
	 * @param eleitoSegundoTurno
	 *            O Eleito Segundo Turno a ser definido.
	 */
	public void setEleitoSegundoTurno(final boolean eleitoSegundoTurno) {
		this.eleitoSegundoTurno = eleitoSegundoTurno;
	}

}
