package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta;

/**
 * Série (barra) de um gráfico de barras: descrição da legenda, valor absoluto
 * e percentual.
 */
public class SerieGraficoBarras {

	private String descricao;

	private int valor;

	private double percentual;

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public int getValor() {
		return valor;
	}

	public void setValor(int valor) {
		this.valor = valor;
	}

	public double getPercentual() {
		return percentual;
	}

	public void setPercentual(double percentual) {
		this.percentual = percentual;
	}

}
