/*
 * Carries one election's offices and questions, its generation date and time, and its phase as a
 * serializable bean. Only the list has a getter. The phase is normalized as it is set.
 */
package br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.cargo;

import br.jus.tse.sepel1.divulgacao.comum.modelo.Fase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Cargos e perguntas disputados numa eleição, reunidos de todas as suas abrangências
 *
 */
public class CargoPerguntaDominio implements Serializable {

	private static final long serialVersionUID = 1L;

	private int codigoEleicao;

	private String dataGeracao;

	private String horaGeracao;

	private String fase;

	/**
	 * Starts as an empty list rather than null, until setCargosPerguntas replaces it.
	 */
	private List<CargoPergunta> cargosPerguntas = new ArrayList<CargoPergunta>();

	public void setCodigoEleicao(int codigoEleicao) {
		this.codigoEleicao = codigoEleicao;
	}

	public void setDataGeracao(String dataGeracao) {
		this.dataGeracao = dataGeracao;
	}

	public void setHoraGeracao(String horaGeracao) {
		this.horaGeracao = horaGeracao;
	}

	public void setFase(String fase) {
		// Stores the value returned by Fase.criar(...).getValor() for the given text, not the raw
		// string.
		this.fase = Fase.criar(fase).getValor();
	}

	public List<CargoPergunta> getCargosPerguntas() {
		return cargosPerguntas;
	}

	public void setCargosPerguntas(List<CargoPergunta> cargosPerguntas) {
		this.cargosPerguntas = cargosPerguntas;
	}
}
