package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo;

import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Coligacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Substituido;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.ViceSuplente;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Value Object de Candidato do Resultado do Cargo
 */
public class VOCandidato {

	/**
	 * int fields default to 0 and booleans to false. String fields start as "", so an unset text
	 * getter returns an empty string, not null.
	 */
	private int sequenciaCandidato;

	private String numeroCandidato = "";

	private String nomeCandidato = "";

	private String nomeUrnaCandidato = "";

	private String partidoCandidato = "";

	private int votacaoCandidato;

	private boolean semVotacaoNominal;

	private boolean subJudice;

	/**
	 * The percentage is kept as text. Nothing here ties it to votacaoCandidato, so callers must
	 * set the two consistently.
	 */
	private String percentVotosValidosCandidato = "";

	private boolean eleito = false;

	/**
	 * coligacao, dataNascimento and substituido start as null and stay null until set, so readers
	 * must check before using them.
	 */
	private Coligacao coligacao = null;

	private int classificacao;

    private Date dataNascimento;

    private int numeroVagasColigacao;

    private Substituido substituido;

    /**
     * Starts as an empty list, so getViceSuplentes returns a non-null list until setViceSuplentes
     * replaces it.
     */
    private List<ViceSuplente> viceSuplentes = new LinkedList<ViceSuplente>();

	private String zona = "";

	/**
	 * situacao holds the numeric code and descricaoSituacao its text. The two setters are
	 * independent, so nothing keeps them in step.
	 */
	private int situacao;

	private String descricaoSituacao = "";

	/**
	 * @return Numero sequencial do Candidato.
	 */
	public int getSequenciaCandidato() {
		return sequenciaCandidato;
	}

	/**
	 * @param sequenciaCandidato
	 *            O numero sequencial do Candidato a ser definido.
	 */
	public void setSequenciaCandidato(final int sequenciaCandidato) {
		this.sequenciaCandidato = sequenciaCandidato;
	}

	/**
	 * @return Numero do Candidato.
	 */
	public String getNumeroCandidato() {
		return numeroCandidato;
	}

	/**
	 * @param numeroCandidato
	 *            O Numero do Candidato a ser definido.
	 */
	public void setNumeroCandidato(final String numeroCandidato) {
		this.numeroCandidato = numeroCandidato;
	}

	/**
	 * @return Nome do Candidato.
	 */
	public String getNomeCandidato() {
		return nomeCandidato;
	}

	/**
	 * @param nomeCandidato
	 *            O Nome do Candidato a ser definido.
	 */
	public void setNomeCandidato(final String nomeCandidato) {
		this.nomeCandidato = nomeCandidato;
	}

	/**
	 * @return Nome de Urna do Candidato.
	 */
	public String getNomeUrnaCandidato() {
		return nomeUrnaCandidato;
	}

	/**
	 * @param nomeUrnaCandidato
	 *            O Nome de Urna do Candidato a ser definido.
	 */
	public void setNomeUrnaCandidato(final String nomeUrnaCandidato) {
		this.nomeUrnaCandidato = nomeUrnaCandidato;
	}

	/**
	 * @return Partido do Candidato.
	 */
	public String getPartidoCandidato() {
		return partidoCandidato;
	}

	/**
	 * @param partidoCandidato
	 *            O Partido do Candidato a ser definido.
	 */
	public void setPartidoCandidato(final String partidoCandidato) {
		this.partidoCandidato = partidoCandidato;
	}

	/**
	 * @return Votacao do Candidato.
	 */
	public int getVotacaoCandidato() {
		return votacaoCandidato;
	}

	/**
	 * @param votacaoCandidato
	 *            A Votacao do Candidato a ser definida.
	 */
	public void setVotacaoCandidato(final int votacaoCandidato) {
		this.votacaoCandidato = votacaoCandidato;
	}

    /**
     * @return semVotacaoNominal
     */
    public boolean isSemVotacaoNominal() {
        return semVotacaoNominal;
    }

    /**
     * @param semVotacaoNominal O semVotacaoNominal a ser definido.
     */
    public void setSemVotacaoNominal(boolean semVotacaoNominal) {
        this.semVotacaoNominal = semVotacaoNominal;
    }

    /**
     * @return subJudice
     */
    public boolean isSubJudice() {
        return subJudice;
    }

    /**
     * @param subJudice O subJudice a ser definido.
     */
    public void setSubJudice(boolean subJudice) {
        this.subJudice = subJudice;
    }

    /**
	 * @return Percentual de Votos Validos do Candidato.
	 */
	public String getPercentVotosValidosCandidato() {
		return percentVotosValidosCandidato;
	}

	/**
	 * @param percentVotosValidosCandidato
	 *            O Percentual de Votos Validos do Candidato a ser definido.
	 */
	public void setPercentVotosValidosCandidato(final String percentVotosValidosCandidato) {
		this.percentVotosValidosCandidato = percentVotosValidosCandidato;
	}

	/**
	 * @return Eleito.
	 */
	public boolean isEleito() {
		return eleito;
	}

	/**
	 * @param eleito
	 *            O Eleito a ser definido.
	 */
	public void setEleito(final boolean eleito) {
		this.eleito = eleito;
	}

	/**
	 * @return Coligacao.
	 */
	public Coligacao getColigacao() {
		return this.coligacao;
	}

	/**
	 * @param coligacao
	 *            O Coligacao a ser definido.
	 */
	public void setColigacao(final Coligacao coligacao) {
		this.coligacao = coligacao;
	}

	/**
	 * @return Classificacao.
	 */
	public int getClassificacao() {
		return classificacao;
	}

	/**
	 * @param classificacao
	 *            A Classificacao a ser definida.
	 */
	public void setClassificacao(final int classificacao) {
		this.classificacao = classificacao;
	}

	/**
     * @return dataNascimento
     */
    public Date getDataNascimento() {
        return dataNascimento;
    }

    /**
     * @param dataNascimento O dataNascimento a ser definido.
     */
    public void setDataNascimento(final Date dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    /**
     * @return numeroVagasColigacao
     */
    public int getNumeroVagasColigacao() {
        return numeroVagasColigacao;
    }

    /**
     * @param numeroVagasColigacao O numeroVagasColigacao a ser definido.
     */
    public void setNumeroVagasColigacao(final int numeroVagasColigacao) {
        this.numeroVagasColigacao = numeroVagasColigacao;
    }

    /**
     * @return substituido
     */
    public Substituido getSubstituido() {
        return substituido;
    }

    /**
     * @param substituido O substituido a ser definido.
     */
    public void setSubstituido(final Substituido substituido) {
        this.substituido = substituido;
    }

    /**
     * @return viceSuplentes
     */
    public List<ViceSuplente> getViceSuplentes() {
        // Returns the stored list itself, not a copy. Adding to or removing from the result
        // changes this candidate's list directly.
        return viceSuplentes;
    }

    /**
     * @param viceSuplentes O viceSuplentes a ser definido.
     */
    public void setViceSuplentes(final List<ViceSuplente> viceSuplentes) {
        // Keeps the caller's list reference, so later changes made through that reference show
        // here. Passing null replaces the empty-list default.
        this.viceSuplentes = viceSuplentes;
    }

    /**
	 * @return Zona.
	 */
	public String getZona() {
		return zona;
	}

	/**
	 * @param zona
	 *            A zona a ser definida.
	 */
	public void setZona(final String zona) {
		this.zona = zona;
	}

   /**
     * @return situacao
     */
    public int getSituacao() {
        return situacao;
    }

    /**
     * @param situacao O situacao a ser definido.
     */
    public void setSituacao(int situacao) {
        this.situacao = situacao;
    }

    /**
     * @return descricaoSituacao
     */
    public String getDescricaoSituacao() {
        return descricaoSituacao;
    }

    /**
     * @param descricaoSituacao O descricaoSituacao a ser definido.
     */
    public void setDescricaoSituacao(String descricaoSituacao) {
        this.descricaoSituacao = descricaoSituacao;
    }
}
