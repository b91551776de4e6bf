/*
 * Lists the Brazilian federative units plus the BR, ZZ and VT entries, each carrying a descriptive
 * name in valor.
 */
package br.jus.tse.sepel1.divulgacao.comum.util;

import br.jus.tse.sepel1.divulgacao.comum.excecao.ExcecaoDivulgacao;

public enum UnidadeFederativa {
	BR("Brasil"),
	AC("Acre"), 
	AL("Alagoas"), 
	AM("Amazonas"), 
	AP("Amapá"), 
	BA("Bahia"), 
	CE("Ceará"), 
	DF("Distrito Federal"), 
	ES("Espírito Santo"), 
	GO("Goiás"), 
	MA("Maranhão"), 
	MG("Minas Gerais"), 
	MS("Mato Grosso do Sul"), 
	MT("Mato Grosso"), 
	PA("Pará"), 
	PB("Paraíba"), 
	PE("Pernambuco"), 
	PI("Piauí"), 
	PR("Paraná"), 
	RJ("Rio de Janeiro"), 
	RN("Rio Grande do Norte"), 
	RO("Rondônia"), 
	RR("Roraima"), 
	RS("Rio Grande do Sul"), 
	SC("Santa Catarina"), 
	SE("Sergipe"), 
	SP("São Paulo"), 
	TO("Tocantins"),
	ZZ("Exterior"), VT("Voto em Trânsito");

	private String valor;

	private UnidadeFederativa(String valor) {
		this.valor = valor;
	}

	public String getValor() {
		return this.valor;
	}

	/**
	 * Matches the constant name (toString is not overridden), not valor, and does so
	 * case-sensitively: criar("SP") returns SP, while criar("São Paulo") or a null argument ends
	 * the loop without a match and throws ExcecaoDivulgacao.
	 */
	public static UnidadeFederativa criar(String valor) {        
        for (UnidadeFederativa unidadeFederativa: UnidadeFederativa.values()) {
            if (unidadeFederativa.toString().equals(valor)) {
                return unidadeFederativa;
            }
        } 
        
        throw new ExcecaoDivulgacao("Valor para UnidadeFederativa inválido: " + valor);
	}
	
}
