/*
 * Two kinds, vice and suplente, each with a one-letter code and a description, and a lookup from
 * that code.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo;

public enum TipoViceSuplente {
	
	VICE("V", "Vice"), SUPLENTE("S","Suplente");
		private String valor;
		private String descricao;

		/**
		 * The constructor sets both fields through the public setters, which can also change them
		 * later on the shared constants.
		 */
		private TipoViceSuplente (String valor, String descricao) {
			this.setValor(valor);
			this.setDescricao(descricao);
		}
		
		public void setValor(String valor) {
			this.valor = valor;
		}
		
		public String getValor() {
			return valor;
		}
		
		public void setDescricao(String descricao) {
			this.descricao = descricao;
		}
		
		public String getDescricao() {
			return descricao;
		}
		
		
		/**
		 * The match is case-sensitive: "V" returns VICE, "v" throws IllegalArgumentException, and
		 * null throws NullPointerException.
		 */
		public static TipoViceSuplente getTipoViceSuplente(String valor) {
			
			if(valor.equals(VICE.getValor())) {
				return VICE;
			}else if(valor.equals(SUPLENTE.getValor())) {
				return SUPLENTE;
			}
			throw new IllegalArgumentException("Tipo de Vice/Suplente inexistente (" + valor + ")");
		}

}
