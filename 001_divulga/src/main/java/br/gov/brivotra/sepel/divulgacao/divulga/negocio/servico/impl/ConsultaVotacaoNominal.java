/*
 * Builds the candidate vote table for a nominal vote query, reusing the candidate-table base class
 * through three overridden hooks. Parameters are checked first. Then every candidate of every
 * partido in every coligação of the fixed data is added with a running sequence number. When the
 * zone parameter selects all zones, the current abrangência is switched to each zone in turn so
 * rows are added per zone. The municipal abrangência is put back at the end.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.servico.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.exception.NegocioException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaVotacaoNominal;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoAbrangencia;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoEleicao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Candidato;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Coligacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Partido;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.Abrangencia;

import java.text.ParseException;

public class ConsultaVotacaoNominal extends AbstractConsultaTabelaCandidato<OTDResultadoConsultaVotacaoNominal>{
	

	public ConsultaVotacaoNominal(){
		resultadoConsulta = new OTDResultadoConsultaVotacaoNominal();
	}
	
		
	@Override
	protected void validaParametros() throws Exception {
		// Checks run in this order so each later check can dereference what an earlier one proved
		// non-null. For example, getEleicao() is tested before its getTipo() is read in the
		// municipal check.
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
		// The municipality is required only for municipal elections; other election types pass
		// without it.
		if ( TipoEleicao.isMuncipal(getParametroConsulta().getEleicao().getTipo()) ){
			if ( getParametroConsulta().getMunicipio() == null){
				throw new Exception("O parâmetro \"Município\" não foi informado.");
			}
		}		
	}
	
	@Override
	protected void popularTabela() throws Exception{
		String zona = getParametroConsulta().getZona();
		// Para todas as zonas, adiciona os candidatos de cada zona e mantém a abrangência municipal ao final
		if (zona != null && (zona == null || zona.equals(DivulgaConstants.ID_TODAS))){
			Abrangencia[] abrangenciaArray = getResultado().getAbrangenciaArray();
			Abrangencia abrangenciaMunicipio=null;
			for (Abrangencia abrangencia : abrangenciaArray) {
				if (abrangencia.getTipoAbrangencia().equals(TipoAbrangencia.ZONA.getValor())){
					// The current abrangência is swapped to this zone before adding rows, so that
					// zone's rows are built while it is the active abrangência.
					setAbrangencia(abrangencia);
					addCandidato(abrangencia.getCodigoAbrangencia());
				} else if (abrangencia.getTipoAbrangencia().equals(TipoAbrangencia.MUNICIPAL.getValor())){
					abrangenciaMunicipio = abrangencia;
				}
			}
			// Restores the municipal abrangência after the zone passes; it stays null if the
			// result had no municipal entry.
			setAbrangencia(abrangenciaMunicipio);
		}else{
			addCandidato(null);
		}
	}
	
	private void addCandidato(String zona) throws NegocioException, ParseException{
		Coligacao[] coligacaoArray = getResultado().getDadosFixos().getCargo().getColigacaoArray();
		// The sequence restarts at 1 on each call, so with all zones each zone is numbered on its
		// own. The count runs across coligações and partidos: two partidos with 3 and 2 candidates
		// give 1 to 5.
		int i=0;
		for (Coligacao coligacao : coligacaoArray) {
			Partido[] partidoArray = coligacao.getPartidoArray();
			for (Partido partido : partidoArray) {
				Candidato[] candidatoArray = partido.getCandidatoArray();
				for (Candidato candidato : candidatoArray) {
					// Passes null as the fourth argument, where the grouped-by-legenda query
					// passes its number of seats.
					addCandidato(++i, candidato, coligacao, partido, null, zona);
				}
			}
		}
	}
	  
	@Override
	protected void preencherSubTitulo() {
		getResultadoConsulta().setSubTitulo(getParametroConsulta().getCargoPergunta().getDescricao());
	}	
	
	
	
}
