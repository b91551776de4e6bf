/*
 * Lists, for the chosen office, only candidates marked as without nominal vote whose own
 * registration, or whose vice or substitute, is flagged sub judice. The subtitle marks them as
 * "Indeferido/cassado com recurso". When the zone parameter is the all-zones identifier, the list
 * is built once per zone abrangência, and each pass is tagged with that zone's code. Otherwise a
 * single pass runs with no zone. Rows are added through the inherited addCandidato with no seat
 * count.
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
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.ViceSuplente;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.Abrangencia;

import java.text.ParseException;
import java.util.List;

public class ConsultaVotacaoCandidatosComRecurso extends
		AbstractConsultaTabelaCandidato<OTDResultadoConsultaVotacaoNominal> {

	public ConsultaVotacaoCandidatosComRecurso() {
		resultadoConsulta = new OTDResultadoConsultaVotacaoNominal();
	}

	@Override
	protected void validaParametros() throws Exception {
		if (getParametroConsulta() == null) {
			throw new Exception("Não foi informado parâmetro para essa consulta.");
		} else if (getParametroConsulta().getEleicao() == null) {
			throw new Exception("O parâmetro \"Eleição\" não foi informado.");
		} else if (getParametroConsulta().getCargoPergunta() == null) {
			throw new Exception("O parâmetro \"Cargo\" não foi informado.");
		} else if (getParametroConsulta().getAbrangencia() == null) {
			throw new Exception("O parâmetro \"Abrangência\" não foi informado.");
		} else if (TipoEleicao.isMuncipal(getParametroConsulta().getEleicao().getTipo())
				&& getParametroConsulta().getMunicipio() == null) {
			throw new Exception("O parâmetro \"Município\" não foi informado.");
		}
	}

	@Override
	protected void popularTabela() throws Exception {
		String zona = getParametroConsulta().getZona();
		// This branch runs only when zona is non-null and equals DivulgaConstants.ID_TODAS. A null
		// zone, or any specific zone, takes the single-pass else branch.
		if (zona != null && (zona == null || zona.equals(DivulgaConstants.ID_TODAS) == true)) {
			Abrangencia abrangenciaArray[] = getResultado().getAbrangenciaArray();
			Abrangencia abrangenciaMunicipio = null;
			for (Abrangencia abrangencia : abrangenciaArray) {
				if (abrangencia.getTipoAbrangencia().equals(TipoAbrangencia.ZONA.getValor())) {
					// Each zone is made the current abrangência before its pass. The municipal
					// abrangência seen along the way is restored after the loop, or null if the
					// array holds none.
					setAbrangencia(abrangencia);
					// The zone's own code is passed so every row of this pass is tagged with that
					// zone.
					addCandidato(abrangencia.getCodigoAbrangencia());
				} else if (abrangencia.getTipoAbrangencia().equals(TipoAbrangencia.MUNICIPAL.getValor())) {
					abrangenciaMunicipio = abrangencia;
				}
			}
			setAbrangencia(abrangenciaMunicipio);
		} else {
			addCandidato(null);
		}
	}

	private void addCandidato(String zona) throws NegocioException, ParseException {
		// The counter restarts at 1 on each call, so with all zones the rows of every zone are
		// numbered from 1.
		int i = 0;
		for (Coligacao coligacao : getResultado().getDadosFixos().getCargo().getColigacaoArray()) {
			for (Partido partido : coligacao.getPartidoArray()) {
				for (Candidato candidato : partido.getCandidatoArray()) {		
					// Both alternatives require semVotacaoNominal to equal ID_SIM, ignoring case.
					// They differ only in whether the candidate itself is sub judice or at least
					// one of its vices or substitutes is.
					if (candidatoEstaSemVotacaoNominalESubJudice(candidato) ||
							(DivulgaConstants.ID_SIM.equalsIgnoreCase(candidato.getSemVotacaoNominal()) && 
							existeViceSuplenteSubJudice(candidato.getViceSuplentes()))){
						i++;
						addCandidato(i, candidato, coligacao, partido, null, zona);							
					}
				}
			}
		}
	}
	
	/**
	 * Verifica se o candidato está marcado como sem votação nominal e sub judice
	 * @param candidato
	 * @return boolean
	 */
	protected boolean candidatoEstaSemVotacaoNominalESubJudice(Candidato candidato){
		// equalsIgnoreCase is called on the constant, so a null subJudice or semVotacaoNominal
		// flag simply counts as no.
		return (DivulgaConstants.ID_SIM.equalsIgnoreCase(candidato.getSubJudice())
				&& DivulgaConstants.ID_SIM.equalsIgnoreCase(candidato.getSemVotacaoNominal()));
	}
	
	/**
	 * Verifica se o um dos vice ou suplente está marcado como sub judice
	 * @param viceSuplentes - Lista de vices e suplentes
	 * @return boolean
	 */
	private boolean existeViceSuplenteSubJudice(List<ViceSuplente> viceSuplentes) {
		// The loop returns true at the first flagged vice or substitute. An empty list gives
		// false.
		for (ViceSuplente viceSuplente : viceSuplentes) {
			if(DivulgaConstants.ID_SIM.equalsIgnoreCase(viceSuplente.getSubJudice())){
				return true;
			}
		}
		return false;
	}

	

	@Override
	protected void preencherSubTitulo() {
		// Example: an office described as "Prefeito" gets the subtitle "Prefeito -
		// Indeferido/cassado com recurso".
		getResultadoConsulta().setSubTitulo(
				getParametroConsulta().getCargoPergunta().getDescricao()
						+ " - Indeferido/cassado com recurso");
	}

}
