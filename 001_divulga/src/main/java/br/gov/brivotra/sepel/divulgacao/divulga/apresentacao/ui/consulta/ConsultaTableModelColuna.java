/*
 * Describes one table column: alignment, width, fixed-width flag, and the name used as the key
 * into each row's cells, plus a hook that turns a raw cell value into what the table shows.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta;

import javax.swing.SwingConstants;

public class ConsultaTableModelColuna {

	private int alinhamento;

	private int largura;

	private String nome;

	private boolean larguraFixa;

	public ConsultaTableModelColuna() {
		// The name is built from the current time, so two columns made within the same millisecond
		// get the same key.
		this(SwingConstants.LEFT, 10, "C_" + System.currentTimeMillis(), false /* sem largura fixa */);
	}

	public ConsultaTableModelColuna(int alinhamento, int largura, String nome, boolean larguraFixa) {
		this.alinhamento = alinhamento;
		this.largura = largura;
		this.nome = nome;
		this.larguraFixa = larguraFixa;
	}

	public int getAlinhamento() {
		return alinhamento;
	}

	public void setAlinhamento(int alinhamento) {
		this.alinhamento = alinhamento;
	}

	public int getLargura() {
		return largura;
	}

	public void setLargura(int largura) {
		this.largura = largura;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public boolean isLarguraFixa() {
		return larguraFixa;
	}

	public void setLarguraFixa(boolean larguraFixa) {
		this.larguraFixa = larguraFixa;
	}

	/**
	 * The default hook returns the value unchanged; subclasses override it to format or derive the
	 * value.
	 */
	public Object preparaValorLinha(Object valorLinha, int numLinha, ConsultaTableModelLinha linha) {
		return valorLinha;
	}
}
