/*
 * Builds the answer table for a popular consultation by reusing the candidate row type, so each
 * answer of the pergunta becomes one VOCandidato. addResposta looks up the answer's vote record in
 * the current abrangência and fills the number, description, votes, valid-vote percentage, elected
 * flag and classification. It also marks hasCandZeroVoto when an answer has no votes.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.servico.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaUtil;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.exception.NegocioException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaTabelaCandidato;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaVotacaoPopular;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo.VOCandidato;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoEleicao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Resposta;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.VotoResposta;

import java.text.ParseException;

public class ConsultaVotacaoPopular extends AbstractConsultaTabelaCandidato<OTDResultadoConsultaVotacaoPopular>{
	

	public ConsultaVotacaoPopular(){
		resultadoConsulta = new OTDResultadoConsultaVotacaoPopular();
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
		// Unlike the other vote queries, only the municipal popular-consultation type requires a
		// municipality.
		if ( getParametroConsulta().getEleicao().getTipo() == TipoEleicao.CONSULTA_POPULAR_MUNICIPAL.getValor() ){
			if ( getParametroConsulta().getMunicipio() == null){
				throw new Exception("O parâmetro \"Município\" não foi informado.");
			}
		}		
	}
	
	@Override
	protected void preencherSubTitulo() {
		getResultadoConsulta().setSubTitulo(getParametroConsulta().getCargoPergunta().getDescricao());
	}
	
	@Override
	protected void popularTabela() throws Exception{
		// Answers are numbered 1, 2, 3 and so on, in the order the fixed data returns them.
		int i=0;
		for (Resposta resposta : getResultado().getDadosFixos().getPergunta().getRespostas()) {
			addResposta(++i, resposta);
		}
	}
	  
	protected void addResposta(int seqCandidato, Resposta resposta) throws NegocioException, ParseException{
		VOCandidato voCandidato = new VOCandidato();
		
		// Vote records are keyed by the answer number as an Integer. With no map at all, every
		// answer is treated as having no record.
		VotoResposta votoResposta = getAbrangencia().getVotosRespostas() == null ? null: getAbrangencia().getVotosRespostas().get(Integer.valueOf(resposta.getNumero()));

		// Eleito is true only when a record exists and its eleito value matches ID_SIM, ignoring
		// case.
		boolean eleito = votoResposta != null && votoResposta.getEleito().equalsIgnoreCase(DivulgaConstants.ID_SIM) ? true : false;
		voCandidato.setEleito(eleito);
		
		voCandidato.setSequenciaCandidato(seqCandidato);
		voCandidato.setNumeroCandidato(resposta.getNumero()+"");
		voCandidato.setNomeCandidato(resposta.getDescricaoResposta());
		voCandidato.setNomeUrnaCandidato(resposta.getDescricaoResposta());
		// Answers have no partido, so the party column is set to an empty string rather than left
		// null.
		voCandidato.setPartidoCandidato("");

		int votacao = votoResposta == null ? 0 : votoResposta.getTotalVotos();
		double percVotosValidos;
		// Without a vote record, the answer shows 0 votes and 0 percent.
		if ( getAbrangencia() == null || votoResposta == null){
			percVotosValidos = 0;
		} else{
			percVotosValidos = ConsultaUtil.calculaPercentualArredondado(votoResposta.getTotalVotos(), getAbrangencia().getVotosValidos());
		}
		voCandidato.setVotacaoCandidato(votacao);
		// The percentage is rounded again and formatted with two decimal places, followed by " %".
		voCandidato.setPercentVotosValidosCandidato(ConsultaUtil.getSimpleDecimalDuasCasasFormat().format(ConsultaUtil.arredondaPercentual(percVotosValidos)) + " %");
		

		if ( votacao == 0){
			// This method only ever sets the flag to true, never back to false, so one zero-vote
			// answer is enough to set it.
			hasCandZeroVoto =true;
		}
		
		// The classification is left unset when the answer has no vote record.
		if (votoResposta != null){
			voCandidato.setClassificacao(votoResposta.getClassificacao());
		}
		
		((OTDResultadoConsultaTabelaCandidato)getResultadoConsulta()).addCandidato(voCandidato);
	}
	
	
	
}
