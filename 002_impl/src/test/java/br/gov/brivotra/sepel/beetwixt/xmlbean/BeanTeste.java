/*
 * Plain test bean with scalar, wrapper, enum, nested-bean and list properties, used as the object
 * the XML bean manager test writes and reads back; getters and setters are direct field accessors.
 */
package br.gov.brivotra.sepel.beetwixt.xmlbean;

import java.util.LinkedList;
import java.util.List;

/**
 * Bean de teste no estilo dos beans gravados com o XmlBeanManager.
 */
public class BeanTeste {

	public enum Tipo {
		A, B
	}

	private String nome;
	private int numero;
	private boolean ativo;
	private Long codigo;
	private Tipo tipo;
	private BeanTeste interno;
	/**
	 * Starts as an empty LinkedList so addParametroConsultaAberta works on a fresh bean; the
	 * setter replaces the list object itself rather than its contents.
	 */
	private List<BeanTeste> parametrosConsultasAbertas = new LinkedList<BeanTeste>();

	public void addParametroConsultaAberta(BeanTeste parametro) {
		parametrosConsultasAbertas.add(parametro);
	}

	/** Somente leitura (falha sem bean interno): não deve ser gravada. */
	public String getTitulo() {
		// Throws NullPointerException whenever interno is null, as on every bean except one given
		// an interno.
		return interno.getNome();
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public int getNumero() {
		return numero;
	}

	public void setNumero(int numero) {
		this.numero = numero;
	}

	public boolean isAtivo() {
		return ativo;
	}

	public void setAtivo(boolean ativo) {
		this.ativo = ativo;
	}

	public Long getCodigo() {
		return codigo;
	}

	public void setCodigo(Long codigo) {
		this.codigo = codigo;
	}

	public Tipo getTipo() {
		return tipo;
	}

	public void setTipo(Tipo tipo) {
		this.tipo = tipo;
	}

	public BeanTeste getInterno() {
		return interno;
	}

	public void setInterno(BeanTeste interno) {
		this.interno = interno;
	}

	public List<BeanTeste> getParametrosConsultasAbertas() {
		return parametrosConsultasAbertas;
	}

	public void setParametrosConsultasAbertas(List<BeanTeste> parametrosConsultasAbertas) {
		this.parametrosConsultasAbertas = parametrosConsultasAbertas;
	}
}
