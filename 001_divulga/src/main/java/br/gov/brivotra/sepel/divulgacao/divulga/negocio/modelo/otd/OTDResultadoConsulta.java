/*
 * Carries the data one query result needs for display: the ParametroConsulta behind it, title,
 * subtitle and footer texts, a siglaBandeira, the update date and time, an Abrangencia, a map of
 * Coligacao keyed by Long, and a Resultado. The Table, panel and summary subclasses build on it.
 * getDivulgaVotacao, getMatematicamenteDefinido and getAbrangencias read through getResultado()
 * rather than the field. A subclass that overrides that accessor therefore decides which Resultado
 * they answer from.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd;

import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ParametroConsulta;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoMatematicamenteDefinido;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Coligacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.Abrangencia;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.Resultado;

import java.util.HashMap;
import java.util.Map;

public class OTDResultadoConsulta {
	
	private ParametroConsulta parametroConsulta;
	private String tituloTela;
	private String titulo;
	private String subTitulo;
	private String rodape;
	private String siglaBandeira;
	
	/**
	 * Both start as non-null empty strings, so their getters never return null before a setter
	 * runs.
	 */
	private String dataAtualizacao = "";
	private String horaAtualizacao = "";
	
	private Abrangencia abrangencia;
	/**
	 * Starts as an empty HashMap, so callers can fill it in place without calling setColigacoes
	 * first.
	 */
	private Map<Long, Coligacao> coligacoes = new HashMap<Long, Coligacao>();
	
	private Resultado resultado;
	
	public ParametroConsulta getParametroConsulta() {
		return parametroConsulta;
	}
	public void setParametroConsulta(ParametroConsulta parametroConsulta) {
		this.parametroConsulta = parametroConsulta;
	}
	public String getTituloTela() {
		return tituloTela;
	}
	public void setTituloTela(String tituloTela) {
		this.tituloTela = tituloTela;
	}
	public String getTitulo() {
		return titulo;
	}
	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}
	public String getSubTitulo() {
		return subTitulo;
	}
	public void setSubTitulo(String subTitulo) {
		this.subTitulo = subTitulo;
	}
	public String getRodape() {
		return rodape;
	}
	public void setRodape(String rodape) {
		this.rodape = rodape;
	}
	public String getSiglaBandeira() {
		return siglaBandeira;
	}
	public void setSiglaBandeira(String siglaBandeira) {
		this.siglaBandeira = siglaBandeira;
	}
	public String getDataAtualizacao() {
		return dataAtualizacao;
	}
	public void setDataAtualizacao(String dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}
	public String getHoraAtualizacao() {
		return horaAtualizacao;
	}
	public void setHoraAtualizacao(String horaAtualizacao) {
		this.horaAtualizacao = horaAtualizacao;
	}
	/**
	 * Dereferences getResultado(), so it throws NullPointerException unless a Resultado has been
	 * set.
	 */
	public String getDivulgaVotacao() {
		return getResultado().getDivulgaVotacao();
	}
	
	public String getMatematicamenteDefinido() {
		return getResultado().getMatematicamenteDefinido();
	}
	/**
	 * Returns null when the raw value is null. Otherwise it converts the value with
	 * TipoMatematicamenteDefinido.getTipoMatematicamenteDefinido, reading the Resultado twice.
	 */
	public TipoMatematicamenteDefinido getMatematicamenteDefinidoAsTipo() {
		if (getMatematicamenteDefinido() == null) {
			return null;
		}
		
		return TipoMatematicamenteDefinido.getTipoMatematicamenteDefinido(getMatematicamenteDefinido());
	}
	public Abrangencia getAbrangencia() {
		return abrangencia;
	}
	public void setAbrangencia(Abrangencia abrangencia) {
		this.abrangencia = abrangencia;
	}
	public Map<String, Abrangencia> getAbrangencias() {
		return getResultado().getAbrangencias();
	}
	public Map<Long, Coligacao> getColigacoes() {
		return coligacoes;
	}
	/**
	 * Stores the given reference, not a copy, so later changes to that map show here; passing null
	 * makes getColigacoes return null.
	 */
	public void setColigacoes(Map<Long, Coligacao> coligacoes) {
		this.coligacoes = coligacoes;
	}
	public Resultado getResultado() {
		return resultado;
	}
	public void setResultado(Resultado resultado) {
		this.resultado = resultado;
	}
}
