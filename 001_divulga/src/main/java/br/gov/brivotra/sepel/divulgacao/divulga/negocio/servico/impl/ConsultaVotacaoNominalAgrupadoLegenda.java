/*
 * Lists, per coligação, the candidates that fill that coligação's seats in the current
 * abrangência, ranked by votes with tie-breakers. For each coligação with a vote record and at
 * least one seat, obterCandidatosOrdenados puts its candidates who have votes into a TreeSet
 * ordered by getComparatorCandidato. popularTabela walks that set from the top, taking one
 * candidate per seat. Unless the totalization is final, it also takes anyone tied with the last
 * seat. The chosen candidates are added with a sequence restarting at 1 per coligação, together
 * with the coligação's seat count.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.servico.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaVotacaoNominalAgrupadoLegenda;
import br.jus.tse.comum.infra.util.DataHoraUtil;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoEleicao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Candidato;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Coligacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Partido;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.VotoCandidato;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.VotoColigacao;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class ConsultaVotacaoNominalAgrupadoLegenda extends AbstractConsultaTabelaCandidato<OTDResultadoConsultaVotacaoNominalAgrupadoLegenda>{
	
	public ConsultaVotacaoNominalAgrupadoLegenda(){
		resultadoConsulta = new OTDResultadoConsultaVotacaoNominalAgrupadoLegenda();
	}
	
		
	@Override
	protected void validaParametros() throws Exception {
		if ( getParametroConsulta() == null){
			throw new Exception("Não foi informado parâmetro para essa consulta.");
		}
		if ( getParametroConsulta().getEleicao()== null){
			throw new Exception("O parâmetro \"Eleição\" não foi informado.");
		}
		if ( getParametroConsulta().getCargoPergunta() == null){
			throw new Exception("O parâmetro \"Cargo\" não foi informado.");
		}
		if ( getParametroConsulta().getAbrangencia() == null){
			throw new Exception("O parâmetro \"Abrangência\" não foi informado.");
		}
		if ( TipoEleicao.isMuncipal(getParametroConsulta().getEleicao().getTipo()) ){
			if ( getParametroConsulta().getMunicipio() == null){
				throw new Exception("O parâmetro \"Município\" não foi informado.");
			}
		}
	}

	@Override
	protected void popularTabela() throws Exception {

		// Both maps come from the current abrangência: coligação votes are keyed by coligação
		// number and candidate votes by candidate number.
		Map<Long, VotoColigacao> mapaVotosColigacoes = getAbrangencia().getVotosColigacoes();
		Map<Integer, VotoCandidato> mapaVotosCandidatos = getAbrangencia().getVotosCandidatos();

		// Para cada partido da coligação é preciso saber quantos candidatos eleitos cada um
		// terá. Logo, para cada coligação verifica cada partido e seus candidatos com mais votos
		// até atingir o número de vagas por ordem de votação.	
		Coligacao[] coligacaoArray = getResultado().getDadosFixos().getCargo().getColigacaoArray();
		for (Coligacao coligacao : coligacaoArray) {
			// An empty coligação vote map ends the whole loop, so no coligação adds rows.
			if (mapaVotosColigacoes.isEmpty()){
				break;
			}
			VotoColigacao votoColigacao = mapaVotosColigacoes.get(coligacao.getNumero());
			// Coligações with no vote record or with zero seats are skipped.
			if (votoColigacao != null && votoColigacao.getVagas() > 0){
				int numVagasColigacao = votoColigacao.getVagas();

				TreeSet<CandidatoComparacaoVO> candidatosOrdenados = obterCandidatosOrdenados(mapaVotosCandidatos, coligacao);

				// Nothing to pick when no candidate of the coligação has votes. This check also
				// keeps the first next() call below from running on an empty set.
				if (candidatosOrdenados.isEmpty()){
					continue;
				}

				// The set is ascending by the comparator, so descending iteration yields the most
				// voted candidate first. The tie-breakers decide the order among equal vote
				// counts.
				Iterator<CandidatoComparacaoVO> iteratorCandidatosOrdenados = candidatosOrdenados.descendingIterator();
				CandidatoComparacaoVO candidatoComparacaoVO;
				VotoCandidato votoCandidato;
				List<CandidatoComparacaoVO> candidatosInclusao = new LinkedList<CandidatoComparacaoVO>();

				// Compara para todos da coligação, contabilizado até o número de vagas e se tiver candidatos
				// com o mesmo número de votos ao da última vaga, também irão entrar.
				for (int vaga = 0;;vaga++){
					candidatoComparacaoVO = iteratorCandidatosOrdenados.next();
					votoCandidato = candidatoComparacaoVO.getVotoCandidato();

					// Index vaga-1 is always the last added candidate, because every pass that
					// does not break adds exactly one. The flag is true once the seats are filled
					// and this candidate's votes differ from the last one taken.
					boolean temVotoDiferenteDaUltimaVaga =  ! candidatosInclusao.isEmpty() &&
					vaga >= numVagasColigacao &&
					candidatosInclusao.get(vaga-1).getVotoCandidato().getTotalVotos() != votoCandidato.getTotalVotos();
					// With 2 seats and votes 500, 300, 300, 100: vagas 0 and 1 take 500 and 300.
					// At vaga 2 the tied 300 is refused when the totalization is final (ID_SIM)
					// and taken otherwise. Then 100 differs from 300 and stops the loop, giving 2
					// or 3 rows.
					boolean colacaoJaTemVagasTodosCandidatosEleitos = ( vaga == numVagasColigacao ) && getAbrangencia().getTotalizacaoFinal().equalsIgnoreCase(DivulgaConstants.ID_SIM);

					// Se não tem mais vagas não pode entrar ninguém, exceto candidato(s) com o
					// mesmo número de votos da última vaga.
					// Desde que a totalização não seja final.
					if (temVotoDiferenteDaUltimaVaga || colacaoJaTemVagasTodosCandidatosEleitos){
						break;
					}else{
						candidatosInclusao.add(candidatoComparacaoVO);
					}

					// Stops when the coligação runs out of candidates before the seats are filled.
					if (! iteratorCandidatosOrdenados.hasNext()){
						break;
					}
				}
				int i = 1;
				for (CandidatoComparacaoVO candidatoComparacao : candidatosInclusao) {
					// Zone is passed as null because this query always uses the current
					// abrangência.
					addCandidato(i++, candidatoComparacao.getCandidato(), coligacao, candidatoComparacao.getPartido(), numVagasColigacao, null);
				}
			}
		}	
	}

	/**
	 * Gathers the candidates of every partido in the coligação whose vote record exists and has
	 * more than zero votes. Each candidate is kept with its partido so the rows can show it.
	 */
	private TreeSet<CandidatoComparacaoVO> obterCandidatosOrdenados(
			Map<Integer, VotoCandidato> mapaVotosCandidatos,
			Coligacao coligacao) {
		VotoCandidato votoCandidato;
		TreeSet<CandidatoComparacaoVO> candidatosOrdenacao = new TreeSet<CandidatoComparacaoVO>(getComparatorCandidato());
		Partido[] partidoArray = coligacao.getPartidoArray();
		for (Partido partido : partidoArray) {
			Candidato[] candidatoArray = partido.getCandidatoArray();
			for (Candidato candidato : candidatoArray) {
				votoCandidato = mapaVotosCandidatos.get(candidato.getNumero());
				if (votoCandidato != null && votoCandidato.getTotalVotos() > 0){
					candidatosOrdenacao.add(new CandidatoComparacaoVO(candidato, partido, votoCandidato));
				}						
			}
		}
		return candidatosOrdenacao;
	}
	
	/**
	 * Orders ascending by total votes, then makes the older candidate greater, then compares the
	 * eleito value, then reverses nome de urna order. Combined with the descending iteration in
	 * popularTabela, this puts most votes first, then earlier birth dates, then the greater eleito
	 * value, then alphabetical nome de urna (ANA before BETO).
	 */
	private Comparator<CandidatoComparacaoVO> getComparatorCandidato(){
		return new Comparator<CandidatoComparacaoVO>() {
			@Override
			public int compare(CandidatoComparacaoVO o1, CandidatoComparacaoVO o2) {
				//Classificar números de votos em ordem crescente
				int comparaVotosCandidato = o1.getVotoCandidato().getTotalVotos() - o2.getVotoCandidato().getTotalVotos();
				if (comparaVotosCandidato != 0){
					return comparaVotosCandidato;
				}
				
				//Para número de votos iguais, serão considerados eleitos aqueles com maior idade;
				int comparaDataNascimento=0;
				try {
					Date dataNascimentoCandidato1 = DataHoraUtil.converterDeStringParaDataSemHora(o1.getCandidato().getDataNascimento());
					Date dataNascimentoCandidato2 = DataHoraUtil.converterDeStringParaDataSemHora(o2.getCandidato().getDataNascimento());
					// Birth dates are parsed without time, so two candidates born on the same day
					// fall through to the next tie-breaker.
					comparaDataNascimento = dataNascimentoCandidato1.compareTo(dataNascimentoCandidato2);
				} catch (ParseException e) {
					// An unparsable birth date aborts the sort with an unchecked exception,
					// because compare cannot declare ParseException.
					throw new RuntimeException("Erro ao converter data", e);
				}
				if (comparaDataNascimento != 0){
					// Negated so that the earlier date, the older candidate, is greater and comes
					// first in descending order.
					return comparaDataNascimento * -1;
				}

				//persistindo o empate, compara a situação de eleito;
				int comparaEleito = o1.getVotoCandidato().getEleito().compareTo(o2.getVotoCandidato().getEleito());
				if (comparaEleito != 0){
					return comparaEleito;
				}
				
				int compareNomeUrnaCandidatoDecrescente = o1.getCandidato().getNomeUrna().compareTo(o2.getCandidato().getNomeUrna()) * -1;
				return compareNomeUrnaCandidatoDecrescente;
			}

		};
	}

	@Override
	protected void preencherSubTitulo() {
		getResultadoConsulta().setSubTitulo(getParametroConsulta().getCargoPergunta().getDescricao());
	}

	/**
	 * Holds a candidate together with its partido and vote record, so the comparator and the row
	 * building have all three without further lookups.
	 */
	private static class CandidatoComparacaoVO{

		private Candidato candidato;
		private Partido partido;
		private VotoCandidato votoCandidato;

		public CandidatoComparacaoVO(Candidato candidato, Partido partido, VotoCandidato votoCandidato){
			this.candidato = candidato;
			this.votoCandidato = votoCandidato;
			this.partido = partido;
		}

		public Candidato getCandidato(){
			return candidato;
		}

		public VotoCandidato getVotoCandidato(){
			return votoCandidato;
		}
		
		public Partido getPartido(){
			return partido;
		}

	}


}
