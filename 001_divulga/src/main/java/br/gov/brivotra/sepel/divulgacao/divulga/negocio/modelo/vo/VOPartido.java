package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo;

import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;

/**
 * Value Object de Partido do Leiaute
 */
public class VOPartido {
	
	/**
	 * No defaults are set: numero starts at 0 and the String fields start as null.
	 */
	private int numero;

	private String sigla;

	private String nome;

	private String semVotacao;

	/**
	 * @return Numero.
	 */
	public int getNumero() {
		return numero;
	}

	/**
	 * @param numero
	 *            O Numero a ser definido.
	 */
	public void setNumero(final int numero) {
		this.numero = numero;
	}

	/**
	 * @return Sigla.
	 */
	public String getSigla() {
		return sigla;
	}

	/**
	 * @param sigla
	 *            A Sigla a ser definida.
	 */
	public void setSigla(final String sigla) {
		this.sigla = sigla;
	}

	/**
	 * @return Nome.
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * @param nome
	 *            O Nome a ser definido.
	 */
	public void setNome(final String nome) {
		this.nome = nome;
	}
	
	/**
	 * @return Sem Votação.
	 */
	public String getSemVotacao() {
		return semVotacao;
	}

	/**
	 * @param semVotacao
	 *            O Campo Sem Votação a ser definido.
	 */
	public void setSemVotacao(final String semVotacao) {
		this.semVotacao = semVotacao;
	}
	
	/**
	 * @return true se for sem votação
	 */
	public boolean isSemVotacao() {
		// The constant is the receiver, so a null semVotacao yields false instead of throwing.
		return DivulgaConstants.ID_SIM.equals(semVotacao);
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object objeto) {
		if (objeto == this) {
			return true;
		}
		// instanceof also rejects null, so equals(null) returns false.
		if (!(objeto instanceof VOPartido)) {
			return false;
		}

		final VOPartido esperado = (VOPartido) objeto;
		// Equality uses only numero, nome and sigla; semVotacao is ignored. Two parties that
		// differ only in that flag are equal.
		return (EqualsUtil.areEqual(this.numero, esperado.numero) && EqualsUtil.areEqual(this.nome, esperado.nome) && EqualsUtil
				.areEqual(this.sigla, esperado.sigla));
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Must hash exactly the fields equals compares. Adding a field to one method but not the
		// other breaks lookups in hash-based collections.
		int resultado = HashCodeUtil.SEMENTE;

		resultado = HashCodeUtil.hash(resultado, this.numero);
		resultado = HashCodeUtil.hash(resultado, this.nome);
		resultado = HashCodeUtil.hash(resultado, this.sigla);

		return resultado;
	}
}
