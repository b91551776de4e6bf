/*
 * Turns one candidate from the result's fixed data into a VOCandidato row and appends it to the
 * candidate table OTD, on top of the base table query. Vote counts come from the resolved
 * Abrangencia's votosCandidatos map, keyed by candidate number. The query type chooses apurado or
 * plain totals, and the consultaVT flag chooses VT or regular counts. The valid-vote percentage is
 * computed against the scope's valid votes in the same mode.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.servico.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaUtil;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.exception.NegocioException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaTabelaCandidato;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo.VOCandidato;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.IdTipoConsulta;
import br.jus.tse.comum.infra.util.DataHoraUtil;
import br.jus.tse.sepel1.divulgacao.comum.modelo.CargoDominio;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Candidato;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Coligacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Partido;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.VotoCandidato;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

public abstract class AbstractConsultaTabelaCandidato<T extends OTDResultadoConsultaTabelaCandidato> extends
		AbstractConsultaTabelaBase<OTDResultadoConsultaTabelaCandidato> {

	protected static final String NOME_COLUNA_SEQ = "Seq.";
	protected static final String NOME_COLUNA_NUMERO = "Núm.";
	protected static final String NOME_COLUNA_CANDIDATO = "Candidato";
	protected static final String NOME_COLUNA_PARTIDOS = "Partidos";
	protected static final String NOME_COLUNA_COLIGACAO = "coligacao";
	protected static final String NOME_COLUNA_VOTACAO = "Votação";
	protected static final String NOME_COLUNA_VALIDOS = "% Válidos";
	protected static final String NOME_COLUNA_ELEITO = "eleito";
	protected static final String NOME_COLUNA_CLASSIFICACAO = "classificacao";
	protected static final String NOME_COLUNA_NASC_CANDIDATO = "nascimento";

	/**
	 * addCandidato sets this to true when a candidate's vote count is zero and never sets it back.
	 * It therefore tells whether any candidate processed so far had no votes.
	 */
	protected boolean hasCandZeroVoto = false;
	
	protected int numeroEleitos = 0;
	
	/**
	 * Adiciona um candidato ao resultado agregado.
	 *
	 * @param seqCandidato
	 * @param candidato
	 * @param coligacao 
	 * @param partido
	 * @param numeroVagasColigacao
	 * @param zona
	 * @throws NegocioException se o candidato não tiver data de nascimento
	 * 
	 */
	protected void addCandidato(int seqCandidato, Candidato candidato, Coligacao coligacao, 
			Partido partido, Integer numeroVagasColigacao, String zona) throws NegocioException, ParseException {
		VOCandidato voCandidato = new VOCandidato();
		voCandidato.setSituacao(candidato.getSituacao());
		voCandidato.setDescricaoSituacao(candidato.getDescricaoSituacao());
		voCandidato.setSequenciaCandidato(seqCandidato);
		voCandidato.setNumeroCandidato(candidato.getNumero() + "");
		voCandidato.setNomeCandidato(candidato.getNome());
		voCandidato.setNomeUrnaCandidato(candidato.getNomeUrna());

		if (candidato.getSubstituido() != null) {
			voCandidato.setSubstituido(candidato.getSubstituido());
		}

		if (candidato.getViceSuplentes() != null) {
			voCandidato.setViceSuplentes(candidato.getViceSuplentes());
		}

		StringBuffer sPartidos = new StringBuffer(partido.getSigla());
		// Only a coalition of type "C" adds its composition; otherwise the party acronym stands
		// alone. For example, acronym "P1" with composition "P1 / P2" gives "P1 - P1 / P2".
		if (coligacao.getTipo() != null && coligacao.getTipo().equals("C")) {
			sPartidos.append(" - " + coligacao.getComposicao());
		}
		voCandidato.setPartidoCandidato(sPartidos.toString());
		voCandidato.setColigacao(coligacao);
		// A null votosCandidatos map, or a candidate absent from it, gives a null VotoCandidato.
		// That candidate then gets 0 votes, 0 percent, not elected and no classification.
		VotoCandidato votoCandidato = getAbrangencia().getVotosCandidatos() == null 
				? null : getAbrangencia().getVotosCandidatos().get(candidato.getNumero());
		// The candidate counts as elected only when the eleito flag equals
		// DivulgaConstants.ID_SIM, ignoring case.
		boolean eleito = (votoCandidato != null && 
					DivulgaConstants.ID_SIM.equalsIgnoreCase(votoCandidato.getEleito()));
		
		voCandidato.setEleito(eleito);
		boolean semVotacaoNominal = DivulgaConstants.ID_SIM.equalsIgnoreCase(candidato.getSemVotacaoNominal());
		voCandidato.setSemVotacaoNominal(semVotacaoNominal);
		boolean subJudice = DivulgaConstants.ID_SIM.equalsIgnoreCase(candidato.getSubJudice());
		voCandidato.setSubJudice(subJudice);
		boolean consultaVT = getParametroConsulta().getConsultaVT();
		int votacao = 0;

		double percVotosValidos = 0d;
		// Both totals follow the consultaVT flag, so the candidate's votes and the valid-vote base
		// always come from the same mode.
		int totalVotos = getTotalVotosCandidato(votoCandidato, semVotacaoNominal, subJudice, consultaVT);
		int votosValidos = getVotosValidos(consultaVT);
		
		// protege contra votoCandidato nulo
		votacao = (votoCandidato == null) ? 0 : totalVotos;
		
		if (votoCandidato != null) {
			voCandidato.setClassificacao(votoCandidato.getClassificacao());	
		}
		
		if (getAbrangencia() != null && votoCandidato != null) {
			percVotosValidos = ConsultaUtil.calculaPercentualArredondado(totalVotos, votosValidos);	
		} else {
			// valor default para percentual de votacao
			percVotosValidos = 0;
		}

		// nao exibe a votação de presidente quando o resultado não divulga votação
		if (getParametroConsulta().getCargoPergunta() != null
				&& getParametroConsulta().getCargoPergunta().equals(CargoDominio.PRESIDENTE)
				&& !getResultado().getDivulgaVotacao().equals("S")) {
			// For the presidential office, when the result's divulgaVotacao is not "S", the row
			// shows 0 votes and "***" instead of the computed figures.
			voCandidato.setVotacaoCandidato(0);
			voCandidato.setPercentVotosValidosCandidato("***");
		} else {
			voCandidato.setVotacaoCandidato(votacao);
			voCandidato.setPercentVotosValidosCandidato(ConsultaUtil.getSimpleDecimalDuasCasasFormat()
					.format(ConsultaUtil.arredondaPercentual(percVotosValidos)) + " %");
		}

		// marca que há candidato com zero votos
		if (votacao == 0) {
			// This uses the computed count, not the displayed one. A presidential candidate whose
			// votes are hidden but nonzero therefore does not set the flag.
			this.hasCandZeroVoto = true;
		}

		// A missing or empty birth date throws NegocioException here, before the row is appended.
		// That candidate is left out, but the zero-vote flag may already have been set.
		Date dataNascimento = obterDataNascimentoDate(candidato.getDataNascimento());
		voCandidato.setDataNascimento(dataNascimento);

		if (numeroVagasColigacao != null) {
			voCandidato.setNumeroVagasColigacao(numeroVagasColigacao);
		}
		if (zona != null) {
			voCandidato.setZona(zona);
		}
		((OTDResultadoConsultaTabelaCandidato) this.getResultadoConsulta()).addCandidato(voCandidato);
	}

	private Date obterDataNascimentoDate(String dataNascimento) throws ParseException, NegocioException {
		// Null and empty strings are rejected. A non-empty string is parsed by DataHoraUtil, and
		// any ParseException it throws goes up to the caller.
		if (dataNascimento == null || StringUtils.isEmpty(dataNascimento))
			throw new NegocioException("A data de nascimento do candidato não existe.");
		
		Date dataNascimentoDate = DataHoraUtil.converterDeStringParaDataSemHora(dataNascimento);

		return dataNascimentoDate;
	}

	/**
	 * Retorna o total de votos de um candidato.
	 * 
	 * @param votoCandidato
	 * @param semVotacaoNominal
	 * @param subJudice
	 * @param consultaPorVT
	 * @return		total de votos
	 */
	private int getTotalVotosCandidato(final VotoCandidato votoCandidato, boolean semVotacaoNominal, boolean subJudice, boolean consultaPorVT) {
		// Query type VOTACAO_CANDIDATOS_COM_RECURSO reads the apurado totals and every other type
		// reads the plain totals. Within each, consultaPorVT picks the VT field, and a null
		// VotoCandidato gives 0 in all four cases.
		if (IdTipoConsulta.VOTACAO_CANDIDATOS_COM_RECURSO.equals(getParametroConsulta().getIdTipoConsulta())) {
			if (consultaPorVT) {
				return (votoCandidato == null) ? 0 : votoCandidato.getTotalVotosApuradosVT();
			}
			return (votoCandidato == null) ? 0 : votoCandidato.getTotalVotosApurados();
		} else {
			if (consultaPorVT) {
				return (votoCandidato == null) ? 0 : votoCandidato.getTotalVotosVT();
			}
			return (votoCandidato == null) ? 0 : votoCandidato.getTotalVotos();
		}
	}

	/**
	 * Retorna os votos válidos da abrangência, considerando VT ou não.
	 * 
	 * @param consultaPorVT
	 */
	private int getVotosValidos(boolean consultaPorVT) {
		if (consultaPorVT) {
			return this.getAbrangencia().getVotosValidosVT();
		} else {
			return this.getAbrangencia().getVotosValidos();
		}
	}
	
}
