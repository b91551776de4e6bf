/*
 * Lists the offices, each with a display text, numeric code, majoritario flag and an
 * AbrangenciaCargo. Lookups by code scan values() in declaration order. An unknown code makes
 * criar throw ExcecaoDivulgacao. Codes are not contiguous (1, 3, 5, 6, 7, 8, 11, 13).
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo;

import br.jus.tse.sepel1.divulgacao.comum.excecao.ExcecaoDivulgacao;

import java.util.Arrays;
import java.util.List;

public enum CargoDominio {
	PRESIDENTE("Presidente", 1, true, AbrangenciaCargo.NACIONAL), 
	GOVERNADOR("Governador", 3, true, AbrangenciaCargo.ESTADUAL), 
	SENADOR("Senador", 5, true, AbrangenciaCargo.ESTADUAL), 
	DEPUTADO_FEDERAL("Deputado Federal", 6, false, AbrangenciaCargo.ESTADUAL),
	DEPUTADO_ESTADUAL("Deputado Estadual", 7, false, AbrangenciaCargo.ESTADUAL),
	DEPUTADO_DISTRITAL("Deputado Distrital", 8, false, AbrangenciaCargo.ESTADUAL),
	PREFEITO("Prefeito", 11, true, AbrangenciaCargo.MUNICIPAL),
	VEREADOR("Vereador", 13, false, AbrangenciaCargo.MUNICIPAL);

	private String descricao;
	private int valor;
	private boolean majoritario;
	private AbrangenciaCargo abrangenciaCargo;

	/**
	 * The constructor argument codigo is stored in the field valor that getValor and criar read.
	 */
	private CargoDominio(String descricao, int codigo, boolean majoritario, AbrangenciaCargo abrangenciaCargo) {
		this.descricao = descricao;
		this.valor = codigo;
		this.majoritario = majoritario;
		this.abrangenciaCargo = abrangenciaCargo;
	}

	public String getDescricao() {
		return descricao;
	}

	public int getValor() {
		return valor;
	}

	public boolean isMajoritario() {
		return majoritario;
	}

	/**
	 * Comparing an int with the Integer argument unboxes it, so a null argument throws
	 * NullPointerException; isGovernador behaves the same way.
	 */
	public static boolean isPresidente(Integer codigoCargoDominio) {
		return PRESIDENTE.getValor() == codigoCargoDominio;
	}
	
	public static boolean isGovernador(Integer codigoCargoDominio) {
		return GOVERNADOR.getValor() == codigoCargoDominio;
	}
	
	/**
	 * The setter changes the scope of a shared enum constant for every user in the JVM.
	 */
	public void setAbrangenciaCargo(AbrangenciaCargo abrangenciaCargo) {
		this.abrangenciaCargo = abrangenciaCargo;
	}

	public AbrangenciaCargo getAbrangenciaCargo() {
		return abrangenciaCargo;
	}

	public static List<CargoDominio> listarTodosCargoDominioNacionais() {
		// The returned list holds only PREFEITO and VEREADOR, in that order, and is fixed-size.
		return Arrays.asList(PREFEITO, VEREADOR);
	}
	
	@Override
	public String toString() {
		return descricao;
	}
	
	/**
	 * For example, criar(6) returns DEPUTADO_FEDERAL, while criar(2) matches no constant and
	 * throws.
	 */
	public static CargoDominio criar(int valor) {
		for (CargoDominio enu : CargoDominio.values()) {
			if (enu.getValor() == valor) {
				return enu;
			}
		}
		throw new ExcecaoDivulgacao("Valor para CargoDominio inválido: " + valor);
	}
}
