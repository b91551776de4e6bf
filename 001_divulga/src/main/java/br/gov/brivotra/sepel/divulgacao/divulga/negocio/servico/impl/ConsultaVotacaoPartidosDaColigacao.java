/*
 * Builds the party vote table for a coligação query. After the parameter checks, popularTabela
 * adds each partido of the chosen coligação, or of every coligação of the cargo when none is
 * chosen, in the order given by the fixed data.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.servico.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaVotacaoPartidoDaColigacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoEleicao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Coligacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Partido;

public class ConsultaVotacaoPartidosDaColigacao extends AbstractConsultaTabelaPartido<OTDResultadoConsultaVotacaoPartidoDaColigacao>{
	
	public ConsultaVotacaoPartidosDaColigacao(){
		resultadoConsulta = new OTDResultadoConsultaVotacaoPartidoDaColigacao();
	}
	
	@Override
	protected void validaParametros() throws Exception {
		// These are the same checks, in the same order, as in the other vote queries; the
		// municipality is needed only for municipal elections.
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
	protected void popularTabela() throws Exception{
		Coligacao legenda = getParametroConsulta().getLegenda();
		// A legenda whose number is 0 is treated like no legenda, so every coligação's partidos
		// are listed.
		if ( legenda != null && legenda.getNumero() != 0){
			// Looks the chosen coligação up by its number in the cargo's coligação map.
			Coligacao coligacao = getResultado().getDadosFixos().getCargo().getColigacoes().get(legenda.getNumero());
			Partido[] partidoArray = coligacao.getPartidoArray();
			for (Partido partido : partidoArray) {
				addPartido(partido);
			}
		}else{
			Coligacao[] coligacaoArray = getResultado().getDadosFixos().getCargo().getColigacaoArray();
			for (Coligacao coligacao : coligacaoArray) {
				Partido[] partidoArray = coligacao.getPartidoArray();
				for (Partido partido : partidoArray) {
					addPartido(partido);
				}
			}
			// Clears the legenda on the parameter. After this branch, a legenda with number 0 is
			// no longer set for later reads of the parameter.
			getParametroConsulta().setLegenda(null);
		}
	}
	  
	@Override
	protected void preencherSubTitulo() {
		getResultadoConsulta().setSubTitulo(getParametroConsulta().getCargoPergunta().getDescricao());
	}

	
}
