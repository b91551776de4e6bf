/*
 * Describes one query kind for listing: its IdTipoConsulta, a description, a group name and a sort
 * position. Identity follows the kind alone, while the natural order follows numOrdem. So two
 * entries of different kinds with the same position compare as 0 yet are not equal.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml;

public class TipoConsulta implements Comparable<TipoConsulta> {

	private IdTipoConsulta idTipoConsulta;

	private String descricao;

	private String nomeGrupo;

	private int numOrdem;

	public IdTipoConsulta getIdTipoConsulta() {
		return idTipoConsulta;
	}

	public void setIdTipoConsulta(IdTipoConsulta idTipoConsulta) {
		this.idTipoConsulta = idTipoConsulta;
	}

	/**
	 * Throws NullPointerException while no kind is set.
	 */
	public String getIdByString() {
		return idTipoConsulta.getValor();
	}

	/**
	 * An unknown code throws IllegalArgumentException before the assignment, so the previous kind
	 * stays in place.
	 */
	public void setIdByString(final String id) {
		this.idTipoConsulta = IdTipoConsulta.getIdTipoConsulta(id);
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}


	public String getNomeGrupo() {
		return nomeGrupo;
	}

	public void setNomeGrupo(String nomeGrupo) {
		this.nomeGrupo = nomeGrupo;
	}

	public int getNumOrdem() {
		return numOrdem;
	}

	public void setNumOrdem(int numOrdem) {
		this.numOrdem = numOrdem;
	}

	/**
	 * Hashes the kind's string code, and because codes are distinct this agrees with equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result =
				prime * result +
				((idTipoConsulta == null) ?
						0 : idTipoConsulta.getValor().hashCode());

		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (obj == null)
			return false;

		if (getClass() != obj.getClass())
			return false;

		final TipoConsulta other = (TipoConsulta) obj;

		if (idTipoConsulta == null) {
			if (other.idTipoConsulta != null) return false;
		}
		else if (!idTipoConsulta.equals(other.idTipoConsulta))
			return false;

		return true;
	}

	/**
	 * Sorts by numOrdem ascending, so 2 against 5 gives -1. A null argument gives 1.
	 */
	@Override
	public int compareTo(TipoConsulta tipoConsulta) {
		if (tipoConsulta == null)
			return 1;

		if (this.getNumOrdem() < tipoConsulta.getNumOrdem())
			return -1;

		if (this.getNumOrdem() > tipoConsulta.getNumOrdem())
			return 1;

		return 0;
	}

}
