/*
 * Builds the candidate vote table for one party or coalition legend chosen in the query, or for
 * every coalition of the office when the legend number is zero. validaParametros checks the query
 * inputs before anything is read. The title, subtitle and rows are then written into the
 * OTDResultadoConsultaVotacaoCandidatoPorPartido created in the constructor. Rows go through the
 * inherited addCandidato, and each row carries its coalition's seat count and no zone.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.servico.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.negocio.exception.NegocioException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaVotacaoCandidatoPorPartido;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoAbrangencia;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoEleicao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Candidato;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Coligacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Partido;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.Abrangencia;

import java.text.ParseException;
import java.util.Map;
import java.util.Set;

public class ConsultaVotacaoCandidatoPorPartido extends
		AbstractConsultaTabelaCandidato<OTDResultadoConsultaVotacaoCandidatoPorPartido> {
	
	public ConsultaVotacaoCandidatoPorPartido() {
		resultadoConsulta = new OTDResultadoConsultaVotacaoCandidatoPorPartido();
	}
	
	@Override
	protected void preencherTituloTela() {
		// For turn 2 the text ends "... <cargo> 2.º Turno - <legend name>". The legend name at the
		// end ties the screen title to the chosen party or coalition.
		StringBuffer titulo = new StringBuffer();
		titulo.append(getParametroConsulta().getEleicao().getDescricao());
		titulo.append(" - ");
		titulo.append(getParametroConsulta().getDescricaoTipoConsulta());
		titulo.append(" - ");
		titulo.append(getParametroConsulta().getCargoPergunta().getDescricao());
		titulo.append(" ");
		titulo.append(getParametroConsulta().getEleicao().getTurno());
		titulo.append(".º Turno - ");
		titulo.append(getParametroConsulta().getLegenda().getNome());
		
		getResultadoConsulta().setTituloTela(titulo.toString());
	}
	
	@Override
	protected void validaParametros() throws Exception {
		// The checks run in this order and stop at the first missing parameter. Município is
		// required only for municipal elections. The legend is mandatory because popularTabela
		// reads its number.
		if(getParametroConsulta() == null) {
			throw new Exception("Não foi informado parâmetro para essa consulta.");
		} else if(getParametroConsulta().getEleicao() == null) {
			throw new Exception("O parâmetro \"Eleição\" não foi informado.");
		} else if(getParametroConsulta().getCargoPergunta() == null) {
			throw new Exception("O parâmetro \"Cargo\" não foi informado.");
		} else if(getParametroConsulta().getAbrangencia() == null) {
			throw new Exception("O parâmetro \"Abrangência\" não foi informado.");
		} else if(getParametroConsulta().getLegenda() == null) {
			throw new Exception("O parâmetro \"Partido/Coligação\" não foi informado.");
		}else if(TipoEleicao.isMuncipal(getParametroConsulta().getEleicao().getTipo()) && getParametroConsulta().getMunicipio() == null) {
			throw new Exception("O parâmetro \"Município\" não foi informado.");
		}
	}
	
	@Override
	protected void popularTabela() throws Exception {
		// The legend number is also used as the coalition key, and 0 selects all coalitions. A
		// null number fails when it is unboxed for the comparison inside the try, and it is
		// rethrown with the lookup message.
		Long idColigacao = getParametroConsulta().getLegenda().getNumero();
		Coligacao coligacao = null;
		boolean todos = false;
		Map<Long, Coligacao> coligacoes = getResultado().getDadosFixos().getCargo().getColigacoes();
		try {
			if (idColigacao != 0) {// Partido Coligacao
				// A number that is absent from the map yields null here. adicionaCandidato then
				// adds no rows instead of failing.
				coligacao = coligacoes.get(idColigacao);
			} else {// Todos
				todos = true;
			}
		} catch (Exception e) {
			throw new Exception("Não foi possível localizar a coligação \""
					+ idColigacao + "\" no conjunto de " + "dados.", e);
		}
	
		if (todos == false) {			
			adicionaCandidato(coligacao);
		} else {
			// In the all-coalitions case, coalitions are processed in the map's key iteration
			// order.
			Set<Long> keySetColigacoes = coligacoes.keySet();
			for(Long id : keySetColigacoes){				
				coligacao = coligacoes.get(id);				
				adicionaCandidato(coligacao);												
				
			}
		}
	}

	/**
	 * Adiciona à tabela os candidatos dos partidos da coligação informada.
	 */
	private void adicionaCandidato(Coligacao coligacao) throws NegocioException, ParseException {
		// The row counter is local to each call, so in the all-coalitions case the numbering
		// restarts at 1 for every coalition.
		int i = 0;

		Abrangencia abrangencia = null;
		
		// When the current abrangência is a zone, seat counts are read from the result's
		// abrangência stored under the selected município's code. Otherwise they come from the
		// current abrangência itself.
		if(getAbrangencia().getTipoAbrangencia().equals(TipoAbrangencia.ZONA.getValor())){
			abrangencia = getResultado().getAbrangencias().get(getParametroConsulta().getMunicipio().getCodigo());
		} else {
			abrangencia = getAbrangencia();
		}	

		if (coligacao != null && coligacao.getPartidoArray() != null) {

			// The seat count is looked up once per coalition and passed unchanged to every row of
			// its candidates. A coalition missing from getVotosColigacoes fails here on the null
			// entry.
			int numVagasColigacao = abrangencia.getVotosColigacoes().get(coligacao.getNumero()).getVagas();

			// Rows follow the coalition's party array order, and then each party's candidate array
			// order.
			for (Partido partido : coligacao.getPartidoArray()) {

				for (Candidato candidato : partido.getCandidatoArray()) {

					i++;

					addCandidato(i, candidato, coligacao, partido, numVagasColigacao, null);
				}
			}
		}
	}
	
	@Override
	protected void preencherSubTitulo() {
		// The subtitle is the office description alone, without the legend, which already appears
		// in the screen title.
		getResultadoConsulta().setSubTitulo(getParametroConsulta().getCargoPergunta().getDescricao());
	}			
}
