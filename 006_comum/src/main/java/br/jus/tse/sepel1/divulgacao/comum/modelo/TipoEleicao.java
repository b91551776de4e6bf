/*
 * Election types, each with a numeric code and a description. The constructor also derives an
 * identifier string from the code. A lookup by code is provided, along with three predicates that
 * group codes into municipal, general and popular-consultation sets.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo;

import br.jus.tse.sepel1.divulgacao.comum.excecao.ExcecaoDivulgacao;

import java.util.Arrays;
import java.util.List;

public enum TipoEleicao {
	GERAL_ORDINARIA(1, 				"Geral Ordinária"),
    GERAL_SUPLEMENTAR(2, 			"Geral Suplementar"),
    MUNICIPAL_ORDINARIA(3, 			"Municipal Ordinária"),
    MUNICIPAL_SUPLEMENTAR(4, 		"Municipal Suplementar"),
    CONSULTA_POPULAR_NACIONAL(5, 	"Consulta Popular Nacional"),
    CONSULTA_POPULAR_ESTADUAL(6, 	"Consulta Popular Estadual"),
    CONSULTA_POPULAR_MUNICIPAL(7, 	"Consulta Popular Municipal");
	
	private int valor;
	private String descricao;
	private String identificador;
	
	private TipoEleicao(int valor, String descricao) {
		this.valor = valor;
		this.descricao = descricao;
		// The identifier is computed once, while the constant is being built, from its numeric
		// code.
		definirIdentificador(valor);
	}
	
	/**
	 * Codes 1 and 3 give "S", codes 2 and 4 give "O", and every other code, here 5 to 7, gives
	 * "CP".
	 */
	private void definirIdentificador(int valor) {
		switch (valor) {
			case 1: 
			case 3: 
				this.identificador = "S";
				break;
			case 4: 
			case 2: 
				this.identificador = "O";break;
			default: 
				this.identificador = "CP";break;	
		}
	}
	
	public int getValor() {
		return valor;
	}
	
	public String getIdentificador() {
		return identificador;
	}
	
	public String getDescricao() {
		return descricao;
	}

	/**
	 * Linear scan by code: criar(4) returns MUNICIPAL_SUPLEMENTAR, while criar(0) throws
	 * ExcecaoDivulgacao.
	 */
	public static TipoEleicao criar(int valor) {
		for (TipoEleicao tipoEleicao : TipoEleicao.values()) {
			if (tipoEleicao.getValor() == valor) {
				return tipoEleicao;
			}
		}
		throw new ExcecaoDivulgacao("Valor para TipoEleicao inválido: " + valor);
	}
	
	public static boolean isMuncipal(int valor) {
		// The list is rebuilt on each call, and the int argument is boxed for contains. For
		// example, isMuncipal(7) is true and isMuncipal(1) is false.
		List<Integer> tiposMunicipais = Arrays.asList(
				    CONSULTA_POPULAR_MUNICIPAL.getValor(),
				    MUNICIPAL_ORDINARIA.getValor(),
				    MUNICIPAL_SUPLEMENTAR.getValor()
				);
		
		return tiposMunicipais.contains(valor);
	}
	
	public static boolean isGeral(int valor) {
		List<Integer> tiposGerais = Arrays.asList(
				    GERAL_ORDINARIA.getValor(),
				    GERAL_SUPLEMENTAR.getValor()
				);
		
		// Only codes 1 and 2 return true.
		return tiposGerais.contains(valor);
	}
	
	public static boolean isConsultaPopular(int valor) {
		List<Integer> tiposConsultaPopular = Arrays.asList(
				CONSULTA_POPULAR_NACIONAL.getValor(),
				CONSULTA_POPULAR_MUNICIPAL.getValor(),
				CONSULTA_POPULAR_ESTADUAL.getValor()
				);
		
		// True only for codes 5, 6 and 7.
		return tiposConsultaPopular.contains(valor);
	}
	
}
