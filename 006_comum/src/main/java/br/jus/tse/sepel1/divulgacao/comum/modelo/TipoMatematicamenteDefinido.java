/*
 * Definition states, each with a one-letter code and a description. A lookup from the code is
 * provided. The setters can change the codes and descriptions of the shared constants.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo;

public enum TipoMatematicamenteDefinido {

		NAO_DEFINIDO("N", "Indefinido"), 
		DEFINIDO_ELEITO("E", "candidato(s) matematicamente eleito(s)"), 
		DEFINIDO_SEGUNDO_TURNO("S","candidatos escolhidos para segundo turno");

		private String codigo;
		private String descricao;
		
		private TipoMatematicamenteDefinido(String codigo, String descricao) {
			this.codigo = codigo;
			this.descricao = descricao;
		}
		
		public void setDescricao(String descricao) {
			this.descricao = descricao;
		}
		
		public String getDescricao() {
			return descricao;
		}
		
		/**
		 * The lookup compares against the current codes, so changing a code here changes which
		 * text getTipoMatematicamenteDefinido accepts.
		 */
		public void setCodigo(String codigo) {
			this.codigo = codigo;
		}
		
		public String getCodigo() {
			return codigo;
		}
		
		/**
		 * The match is case-sensitive: "E" returns DEFINIDO_ELEITO but "e" throws
		 * IllegalArgumentException. A null code throws NullPointerException from equals.
		 */
		public static TipoMatematicamenteDefinido getTipoMatematicamenteDefinido(String codigo) {
			
			if(codigo.equals(NAO_DEFINIDO.getCodigo())) {
				return NAO_DEFINIDO;
			}else if(codigo.equals(DEFINIDO_ELEITO.getCodigo())) {
				return DEFINIDO_ELEITO;
			}else if(codigo.equals(DEFINIDO_SEGUNDO_TURNO.getCodigo())) {
				return DEFINIDO_SEGUNDO_TURNO;
			}
			throw new IllegalArgumentException("Código de tipo de matematicamente eleito inexistente (" + codigo + ")");
		}
}
