package br.jus.tse.sepel1.divulgacao.comum.modelo;

import br.jus.tse.sepel1.divulgacao.comum.excecao.ExcecaoDivulgacao;

public enum TipoCargoPergunta {
	MAJORITARIOS(1, "Majoritários"), PROPORCIONAIS(2, "Proporcionais"), PERGUNTA(3, "Pergunta");

	private int valor;
	private String descricao;

	private TipoCargoPergunta(int valor, String descricao) {
		this.valor = valor;
		this.descricao = descricao;
	}

	public int getValor() {
		return valor;
	}

	public String getDescricao() {
		return descricao;
	}

	public static TipoCargoPergunta criar(int valor) {
		for (TipoCargoPergunta tipoCargoPergunta : TipoCargoPergunta.values()) {
			if (tipoCargoPergunta.getValor() == valor) {
				return tipoCargoPergunta;
			}
		}
		throw new ExcecaoDivulgacao("Valor para TipoCargoPergunta inválido: " + valor);
	}
}
