/*
 * Builds the table of elected candidates from an Eleitos record, which is fetched by election, by
 * abrangência for municipal elections, and by office. executar validates the parameters, loads the
 * Eleitos into the result object, and then fills the result. ConsultaIndisponivelException passes
 * through unchanged, while any other error becomes a ConsultaException. popularTabela sets
 * temSegundoTurno and preencherRodape reads it, so the rows must be filled before the footer.
 * Municipal elections scope the fetch, titles and flag to the chosen abrangência, and every other
 * election is shown nationally as BRASIL with the flag BR.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.servico.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaUtil;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.exception.ConsultaException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.exception.ConsultaIndisponivelException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.exception.NegocioException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaCandidatosEleitos;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo.VOEleito;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.IdTipoConsulta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.cargo.CargoPergunta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.AbrangenciaDominio;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.MunicipioDominio;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicao;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleitos.AbrangenciaEleito;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleitos.CandidatoEleito;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleitos.Eleitos;
import br.jus.tse.sepel1.divulgacao.comum.modelo.CargoDominio;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoAbrangencia;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoEleicao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.Resultado;

import java.util.Arrays;
import java.util.List;

public class ConsultaVotacaoCandidatosEleitos extends AbstractConsultaTabelaCandidato<OTDResultadoConsultaCandidatosEleitos> {

	/**
	 * Raised during popularTabela when any row is flagged as second turn. preencherRodape reads it
	 * to choose between the two footers.
	 */
	private boolean temSegundoTurno = false;
	
	public ConsultaVotacaoCandidatosEleitos(){
		resultadoConsulta = new OTDResultadoConsultaCandidatosEleitos();
	}
	
	
	@Override
	protected void validaParametros() throws Exception {
		// Município is not checked here. The municipal scope is decided from the election type
		// alone, in getAbrangenciaConsulta.
		if (getParametroConsulta() == null) {
			throw new Exception("Não foi informado parâmetro para essa consulta.");
		} else if (getParametroConsulta().getEleicao() == null) {
			throw new Exception("O parâmetro \"Eleição\" não foi informado.");
		} else if (getParametroConsulta().getCargoPergunta() == null) {
			throw new Exception("O parâmetro \"Cargo\" não foi informado.");
		} else if (getParametroConsulta().getAbrangencia() == null) {
			throw new Exception("O parâmetro \"Abrangência\" não foi informado.");
		}
	}
	
	
	@Override
	protected void criarResultado() throws Exception {
		Resultado resultado = null;
		// The repository call is chosen from the abrangência type. NACIONAL gives the national
		// result. ESTADUAL, EXTERIOR and VOTO_TRANSITO give the national result for non-municipal
		// elections, the per-UF result when no município is chosen, and the municipal result
		// otherwise. Any other type leaves resultado null, which ends in the exception below.
		TipoAbrangencia tipoAbrangencia = TipoAbrangencia.criar(getParametroConsulta().getAbrangencia().getTipo());
		Eleicao eleicao = getParametroConsulta().getEleicao();
		CargoPergunta cargoPergunta = getParametroConsulta().getCargoPergunta();
		IdTipoConsulta idTipoConsulta = getParametroConsulta().getIdTipoConsulta();
		if(tipoAbrangencia.equals(TipoAbrangencia.NACIONAL)){
			resultado = this.getResultadoRepositorio().buscaResultadoNacional(eleicao, cargoPergunta, idTipoConsulta);
		} else if(tipoAbrangencia.equals(TipoAbrangencia.ESTADUAL) || tipoAbrangencia.equals(TipoAbrangencia.EXTERIOR) || tipoAbrangencia.equals(TipoAbrangencia.VOTO_TRANSITO)){
			AbrangenciaDominio abrangenciaConsulta = getAbrangenciaConsulta();
			if(abrangenciaConsulta == null){
				resultado = this.getResultadoRepositorio().buscaResultadoNacional(eleicao, cargoPergunta, idTipoConsulta);
			} else {
				MunicipioDominio municipio = getParametroConsulta().getMunicipio();
				if(municipio == null){
					resultado = this.getResultadoRepositorio().buscaResultadoPorUf(eleicao, abrangenciaConsulta.getCodigo(), cargoPergunta, idTipoConsulta);
				} else {
					// The municipal lookup is keyed by the abrangência code plus the município
					// code, and takes no IdTipoConsulta.
					resultado = this.getResultadoRepositorio().buscaResultadoMunicipal(eleicao, abrangenciaConsulta.getCodigo(), municipio.getCodigo(), cargoPergunta);
				}
			}
		}
		setResultado(resultado);
		if (getResultado() == null) {
			throw new Exception(
					"Não foi possível recuperar nenhum \"Resultado\" do conjunto de dados.");
		}
	}
	
	@Override
	protected void popularTabela() throws Exception {
		
		Eleitos eleitos = ((OTDResultadoConsultaCandidatosEleitos)getResultadoConsulta()).getEleitos();
		// The flag is reset before the loop so that a reused instance does not carry it over from
		// a previous run.
		this.temSegundoTurno = false;
		List<AbrangenciaEleito> abrangenciasEleito = eleitos.getAbrangenciasEleito();

		for(AbrangenciaEleito abrangenciaEleito : abrangenciasEleito){
			// A second turn is assumed for an abrangência when it lists more than one elected
			// candidate and the office is governor. For example, two elected governors in one
			// abrangência flag both rows, while a single one flags none.
			List<CandidatoEleito> candidatosEleitos = abrangenciaEleito.getCandidatosEleitos();
			
			//Verificar se tem 2 turno
			boolean segundoTurno = (candidatosEleitos.size() > 1 && cargoSelecionadoEhGovernador() == true);

			for(CandidatoEleito candidatoEleito : candidatosEleitos){
				addCandidatoEleito(abrangenciaEleito, candidatoEleito, segundoTurno);
			}
		}
	}
	
	/**
	 * Verifica se o cargo selecionado é do tipo Governador
	 */
	private boolean cargoSelecionadoEhGovernador(){
		CargoPergunta cargoPergunta = getParametroConsulta().getCargoPergunta();
		return CargoDominio.isGovernador(cargoPergunta.getCodigo());
	}
	

	/**
	 * Maps one elected candidate to a VOEleito and appends it to the result. The party column
	 * reads "<sigla>/<composição>". The percentage is the candidate's rounded share of the
	 * abrangência's valid votes, formatted with two decimals and a trailing " %".
	 */
	private void addCandidatoEleito(AbrangenciaEleito abrangenciaEleito, CandidatoEleito candidatoEleito, boolean segundoTurno) {
		
		VOEleito voEleito = new VOEleito();
		voEleito.setAbrangencia(abrangenciaEleito.getNomeAbrangencia());
		voEleito.setNumero(candidatoEleito.getNumero());
		voEleito.setNomeUrna(candidatoEleito.getNomeUrna());
		voEleito.setPartidoComposicao(candidatoEleito.getSiglaPartido() + "/" + candidatoEleito.getComposicaoColigacao());
		voEleito.setTotalVotos(candidatoEleito.getTotalVotos());
		
		double percVotosValidos = ConsultaUtil.calculaPercentualArredondado(candidatoEleito.getTotalVotos(), abrangenciaEleito.getVotosValidos());
		voEleito.setPercentual(
				ConsultaUtil.getSimpleDecimalDuasCasasFormat().format(ConsultaUtil.arredondaPercentual(percVotosValidos)) + " %"
		);
		voEleito.setEleitoSegundoTurno(segundoTurno);
		// The flag is only ever raised here, never cleared, so one flagged row in any abrangência
		// is enough for the second-turn footer.
		if(!temSegundoTurno && segundoTurno) {
			this.temSegundoTurno = true;
		}
		 ((OTDResultadoConsultaCandidatosEleitos)getResultadoConsulta()).addEleito(voEleito);
	}
	
	/**
	 * Overridden with an empty body, so this query fills no summary.
	 */
	@Override
	protected void preencherResumo() throws NegocioException {
	}
	
	@Override
	protected void preencherRodape() {
		StringBuffer rodape = new StringBuffer();
		
		// The footer is "* SEGUNDO TURNO" when some row was flagged. Otherwise it is "<election
		// description> - RESULTADO DEFINITIVO".
		if(temSegundoTurno && cargoSelecionadoEhGovernador()) {
			rodape.append("* SEGUNDO TURNO");
			getResultadoConsulta().setRodape(rodape.toString());
		} else {
			rodape.append(getParametroConsulta().getEleicao().getDescricao());
			rodape.append(" - ");
			rodape.append("RESULTADO DEFINITIVO");
			getResultadoConsulta().setRodape(rodape.toString());
		}
	}
	
	@Override
	protected void preencherDataHoraAtualizacao() {
		// The timestamp is the Eleitos generation date and time rather than the vote result's, so
		// recuperaDadosIniciais must have run first.
		Eleitos eleitos = ((OTDResultadoConsultaCandidatosEleitos)getResultadoConsulta()).getEleitos();
		getResultadoConsulta().setDataAtualizacao(eleitos.getDataGeracao());
		getResultadoConsulta().setHoraAtualizacao(eleitos.getHoraGeracao());
	}
	
	@Override
	protected void preencherTituloTela() {
		StringBuffer titulo = new StringBuffer();
		titulo.append(getParametroConsulta().getEleicao().getDescricao());
		titulo.append(" - ");
		titulo.append(getParametroConsulta().getDescricaoTipoConsulta());
		titulo.append(" - ");
		titulo.append(getParametroConsulta().getCargoPergunta().getDescricao());
		
		// Municipal elections append the abrangência description. Other elections append the turn
		// and BRASIL, for example "... <cargo> 1.º TURNO - BRASIL".
		AbrangenciaDominio abrangenciaConsulta = getAbrangenciaConsulta();
		if(abrangenciaConsulta != null){
			titulo.append(" - ");
			titulo.append(getParametroConsulta().getAbrangencia().getDescricao());
		} else {
			titulo.append(" " + getParametroConsulta().getEleicao().getTurno() + ".º TURNO");
			titulo.append(" - ");
			titulo.append("BRASIL");
		}
		
		
		getResultadoConsulta().setTituloTela(titulo.toString());
	}
	
	@Override
	protected void preencherTitulo() {
		AbrangenciaDominio abrangenciaConsulta = getAbrangenciaConsulta();
		String titulo = getParametroConsulta().getDescricaoTipoConsulta();
		if(abrangenciaConsulta != null){
			// This title uses the abrangência code, not its description. The national form reads
			// "<tipo> - BRASIL - 2.º TURNO" for turn 2.
			titulo =titulo + " - " + getParametroConsulta().getAbrangencia().getCodigo();
		}else {
			titulo =titulo + " - " + "BRASIL" + " - " + getParametroConsulta().getEleicao().getTurno() + ".º TURNO";
		}
		getResultadoConsulta().setTitulo(titulo);
	}
	
	@Override
	protected void preencherSubTitulo() {
		getResultadoConsulta().setSubTitulo(getParametroConsulta().getCargoPergunta().getDescricao());
	}

	@Override
	public void executar() throws ConsultaException {
		try {
			// Overrides the inherited flow with three steps in this order: validate, load the
			// Eleitos, then fill the result. Loading has to come before filling, because the row,
			// footer and timestamp methods all read the stored Eleitos.
			this.validaParametros();
			this.recuperaDadosIniciais();
			this.preencherResultadoConsulta();
		} catch (ConsultaIndisponivelException e) {
			// Rethrown unchanged. Every other Throwable, Errors included, is wrapped with its
			// message appended to the detail text.
			throw e;
		} catch (Throwable e) {
			throw new ConsultaException("Não foi possível processar a consulta",
					"Erro ou inconsistência no processamento da consulta: " + e.getMessage(), e);
		}
	}
	
	private void recuperaDadosIniciais() throws Exception {
		// The abrangência argument is null for non-municipal elections.
		Eleitos eleitos = this.getEleitosRepositorio().recuperaEleitos(getParametroConsulta().getEleicao(),
				getAbrangenciaConsulta(), getParametroConsulta().getCargoPergunta());
		((OTDResultadoConsultaCandidatosEleitos)getResultadoConsulta()).setEleitos(eleitos);
	}

	/**
	 * <p>Para as eleições municipais retorna a abrangência informada no parâmetro da consulta; para as demais, retorna null.</p>
	 * @return null ou um objeto AbrangenciaDominio referente ao parâmetro da consulta selecionado.
	 */
	private AbrangenciaDominio getAbrangenciaConsulta(){
		Eleicao eleicaoSelecionada = getParametroConsulta().getEleicao();
		// Only the MUNICIPAL_ORDINARIA and MUNICIPAL_SUPLEMENTAR type values count as municipal. A
		// null return is what the fetch, titles and flag treat as the national case.
		boolean eleicaoEhMunicipal = Arrays.asList(TipoEleicao.MUNICIPAL_ORDINARIA.getValor(), TipoEleicao.MUNICIPAL_SUPLEMENTAR.getValor()).contains(eleicaoSelecionada.getTipo());
		if(eleicaoEhMunicipal){
			return getParametroConsulta().getAbrangencia();
		}
		return null;	
	}

	@Override
	protected String getSiglaBandeira() {
		Eleicao eleicaoSelecionada = getParametroConsulta().getEleicao();
		boolean eleicaoEhMunicipal = Arrays.asList(TipoEleicao.MUNICIPAL_ORDINARIA.getValor(), TipoEleicao.MUNICIPAL_SUPLEMENTAR.getValor()).contains(eleicaoSelecionada.getTipo());
		if(eleicaoEhMunicipal) {
			// Municipal elections keep the inherited flag, and every other election type shows BR.
			return super.getSiglaBandeira();
		}
		return "BR";
	}

}
