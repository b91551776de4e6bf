/*
 * Fills a Swing result table with one row per candidate and then adds footnote lines below it.
 * iniciaTabela builds six visible columns once and installs an empty sorted row set. populaTabela
 * feeds each candidate of the query result to addLinhaCandidato, which writes visible cells plus
 * hidden sort-key cells and updates the elected, zero-vote and no-nominal-vote counters.
 * finalizaExecuta reads those counters, the rows and the query parameters to pick legend and
 * warning texts, so it must run after the rows are added. Subclasses can override the per-row
 * steps and use addLinhaCabecalhoGrupo for coalition header rows.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.telas;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelColuna;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelColunaNumberAnulavel;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelColunaSeq;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelComparator;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelLinha;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaUtil;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.PainelTituloTabelaArvore;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaTabelaBase;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaTabelaCandidato;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo.VOCandidato;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.IdTipoConsulta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.cargo.CargoPergunta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.AbrangenciaDominio;
import br.jus.tse.sepel1.divulgacao.comum.modelo.CargoDominio;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoViceSuplente;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Coligacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.ViceSuplente;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JLabel;

public abstract class AbstractTelaTabelaCandidato extends AbstractTelaTabelaBase {

	protected static final String NOME_COLUNA_SEQ = "Seq.";
	protected static final String NOME_COLUNA_NUMERO = "Núm.";
	protected static final String NOME_COLUNA_CANDIDATO = "Candidato";
	protected static final String NOME_COLUNA_PARTIDO_COLIGACAO = "Partido/Coligação";
	protected static final String NOME_COLUNA_COLIGACAO = "coligacao";
	protected static final String NOME_COLUNA_VOTACAO = "Votação";
	protected static final String NOME_COLUNA_VALIDOS = "% Válidos";
	protected static final String NOME_COLUNA_ELEITO = "eleito";
	protected static final String NOME_COLUNA_CLASSIFICACAO = "classificacao";
	protected static final String NOME_COLUNA_NASC_CANDIDATO = "nascimento";
	
	protected static String NOME_COLUNA_CODIGO_COLIGACAO = "drapcoligacao";
	protected static String NOME_COLUNA_VAGAS_COLIGACAO = "vagascoligacao";
	
	/** Flag que indica se a tabela possui um candidato com 0 votos */
	protected boolean hasCandZeroVoto  = false;
	
	/**
	 * Total de candidatos eleitos localizados na tabela.
	 */
	protected int numeroEleitos = 0;
	
	/**
	 * Total de candidatos sem votação nominal localizados na tabela.
	 */
	protected int numeroCandidatosSemVotacaoNominal = 0;

	/**
	 * {@inheritDoc}
	 */
	protected void iniciaTabela() {
		// Columns are built only on the first run; later runs reuse them and only rebuild the
		// rows.
		if (getTableModel().getColunas() == null) {
			List<ConsultaTableModelColuna> cols = new ArrayList<ConsultaTableModelColuna>(6);
			cols.add(new ConsultaTableModelColunaSeq(
					JLabel.LEFT, 60, NOME_COLUNA_SEQ, true, "0000"));
			cols.add(new ConsultaTableModelColuna(
					JLabel.LEFT, 60, NOME_COLUNA_NUMERO, true));
			cols.add(new ConsultaTableModelColuna(
					JLabel.LEFT, 70, NOME_COLUNA_CANDIDATO, false));
			cols.add(new ConsultaTableModelColuna(
					JLabel.LEFT, 1, NOME_COLUNA_PARTIDO_COLIGACAO, false));
			cols.add(new ConsultaTableModelColunaNumberAnulavel(
					JLabel.RIGHT, 100, NOME_COLUNA_VOTACAO, true, ConsultaUtil.getIntegerFormat()));
			cols.add(new ConsultaTableModelColuna(
					JLabel.RIGHT, 85, NOME_COLUNA_VALIDOS, true));
			getTableModel().setColunas(cols);
		}
		
		// Old rows are emptied before a fresh set replaces them, so nothing from a previous query
		// stays in the table.
		if (getTableModel().getLinhas() != null) {
			getTableModel().getLinhas().clear();
		}
		
		// The TreeSet orders rows by the elected flag, then votes descending, then classification,
		// birth date and candidate number. It keeps only one of any rows the comparator rates
		// equal, so the candidate number works as the last tie-breaker.
		getTableModel().setLinhas(
				new TreeSet<ConsultaTableModelLinha>(
						new ConsultaTableModelComparator(
								NOME_COLUNA_ELEITO,
								NOME_COLUNA_VOTACAO + " desc",
								NOME_COLUNA_CLASSIFICACAO,
								NOME_COLUNA_NASC_CANDIDATO,
								NOME_COLUNA_NUMERO)));
		
		// These two are reset per run because addLinhaCandidato only ever sets or increments them.
		hasCandZeroVoto = false;
		numeroEleitos = 0;
	}
	
	/**
	 * {@inheritDoc}
	 */
	protected void populaTabela() {
		// The cast assumes the screen holds a candidate result. Insertion order does not matter
		// because the row set sorts itself.
		List<VOCandidato> listaCandidatos =
			((OTDResultadoConsultaTabelaCandidato) resultadoConsulta).getListaCandidatos();
		
		for (VOCandidato voCandidato : listaCandidatos) {
			addLinhaCandidato(voCandidato);
		}
	}
	
	/**
	 * Counters are updated before the cells are written, so finalizaExecuta sees every added
	 * candidate. Visible cells get the elected flag as their third argument. Hidden key cells
	 * (coligacao, eleito, classificacao, nascimento) get false and are not among the columns built
	 * in iniciaTabela.
	 */
	protected void addLinhaCandidato(VOCandidato voCandidato) {
		ConsultaTableModelLinha li = new ConsultaTableModelLinha();
		
		boolean eleito = voCandidato.isEleito();
		
		contabilizarCandidatoEleito(voCandidato);
		
		contabilizarCandidatoSemVotacaoNominal(voCandidato);
		
		li.setCelula(NOME_COLUNA_SEQ, 
				definirValorCelulaColunaSeq(eleito, voCandidato.isSemVotacaoNominal()), eleito);
		
		li.setCelula(NOME_COLUNA_NUMERO, 
				voCandidato.getNumeroCandidato(), eleito);
		
		li.setCelula(NOME_COLUNA_CANDIDATO, 
				criaValorCompostoCelulaNomeCandidato(voCandidato), eleito);
		
		li.setCelula(NOME_COLUNA_PARTIDO_COLIGACAO, 
				voCandidato.getPartidoCandidato(), eleito);
		
		li.setCelula(NOME_COLUNA_COLIGACAO,
				voCandidato.getColigacao().getNome(), false);
		
		definirColunasVotacaoEValidos(voCandidato, li, eleito);
		
		// Zero votes are flagged even when definirColunasVotacaoEValidos blanks the vote cell.
		if (voCandidato.getVotacaoCandidato() == 0) {
			hasCandZeroVoto = true;
		}
		
		// Elected rows get "0" and the others "1". As the first comparator key, this separates
		// elected from non-elected candidates before votes are compared.
		li.setCelula(NOME_COLUNA_ELEITO, eleito ? "0" : "1", false);
		
		li.setCelula(NOME_COLUNA_CLASSIFICACAO, 
				voCandidato.getClassificacao(), false);
		
		li.setCelula(NOME_COLUNA_NASC_CANDIDATO, 
				voCandidato.getDataNascimento(), false);
		
		getTableModel().getLinhas().add(li);
	}

	protected void definirColunasVotacaoEValidos(VOCandidato voCandidato,
			ConsultaTableModelLinha li, boolean eleito) {
		// For president, while votes are not released, the vote cell is null and the percentage
		// shows "***". This matches the footnote added in finalizaExecuta.
		if (isCargoPresidenteEhDivulgacaoVotacaoNaoDisponivel()) {
			li.setCelula(NOME_COLUNA_VOTACAO, null, eleito);
		    li.setCelula(NOME_COLUNA_VALIDOS, "***", eleito);
		} else {
		    li.setCelula(NOME_COLUNA_VOTACAO, 
		    		voCandidato.getVotacaoCandidato(), eleito);
		    
		    li.setCelula(NOME_COLUNA_VALIDOS, 
		    		voCandidato.getPercentVotosValidosCandidato(), eleito);
		}
	}

	protected void contabilizarCandidatoEleito(VOCandidato voCandidato) {
		if (voCandidato.isEleito()) {
			numeroEleitos++;
		}
	}

	protected void contabilizarCandidatoSemVotacaoNominal(VOCandidato voCandidato) {
		if (voCandidato.isSemVotacaoNominal()) {
			numeroCandidatosSemVotacaoNominal++;
		}
	}

	/**
	 * The "#" mark wins over "*". A candidate both elected and without nominal votes shows "#",
	 * one who is only elected shows "*", and any other shows an empty cell.
	 */
	protected String definirValorCelulaColunaSeq(boolean eleito, boolean semVotacaoNominal) {
		if (semVotacaoNominal) {
			return "#";
		}
		return eleito ? "*" : "";
	}

	/**
	 * {@inheritDoc}
	 */
	protected void finalizaExecuta() {
		boolean consultaVT = getResultadoConsulta().getParametroConsulta().getConsultaVT();
		CargoPergunta cargoPergunta = getResultadoConsulta().getParametroConsulta().getCargoPergunta();
		PainelTituloTabelaArvore painelTituloTabelaArvore = (PainelTituloTabelaArvore)getPanel();
		IdTipoConsulta idTipoConsulta = getResultadoConsulta().getParametroConsulta().getIdTipoConsulta();
		AbrangenciaDominio abrangenciaSelecionada = getResultadoConsulta().getParametroConsulta().getAbrangencia();
		// With more than one marked candidate for PRESIDENTE, GOVERNADOR or PREFEITO, the "*"
		// legend reads as runoff instead of elected. For example, two marked governor candidates
		// give "* Segundo Turno", and one gives "* Eleito".
		if (numeroEleitos > 0) {
		    StringBuffer mensagemEleito = new StringBuffer();
		    if (numeroEleitos > 1 && 
	    		(cargoPergunta.getCodigo() == CargoDominio.PRESIDENTE.getValor() || 
				 cargoPergunta.getCodigo() == CargoDominio.GOVERNADOR.getValor() ||
				 cargoPergunta.getCodigo() == CargoDominio.PREFEITO.getValor())) {
		        mensagemEleito.append("*" + " Segundo Turno" + "           ");
		    } else if (numeroEleitos > 0) {
		        mensagemEleito.append("*" + " Eleito" + "           ");
		    }
		    painelTituloTabelaArvore.getPnlTabela().addItemComponenteInferior(mensagemEleito.toString(), 1);
		}
		
		// The withheld-result note appears only when rows exist. Otherwise the branch below may
		// add the warning that the listed votes count as null, but only for
		// VOTACAO_CANDIDATOS_COM_RECURSO once at least one section is totalled.
		if (isCargoPresidenteEhDivulgacaoVotacaoNaoDisponivel() &&
		        !getTableModel().getLinhas().isEmpty()) {			
		    painelTituloTabelaArvore.getPnlTabela().addItemComponenteInferior(
            "*** O resultado para Presidente estará disponível após o término da votação em todas as Unidades da Federação", 1);
		} else {
		    int secoesTotalizadas = ((OTDResultadoConsultaTabelaBase)getResultadoConsulta()).getVOResumo().getSecoesTotalizadas();
	        if (secoesTotalizadas > 0 &&
	        		idTipoConsulta.equals(IdTipoConsulta.VOTACAO_CANDIDATOS_COM_RECURSO)) {
	            painelTituloTabelaArvore.getPnlTabela().addItemComponenteInferior(
	                "Atenção: Os votos listados estão sendo computados na totalização como nulos em razão da situação jurídica do candidato e/ou do partido.", 0);
	        }
		}
		
		// The "#" legend is shown only for the nominal, grouped-by-legend and by-party vote
		// queries, even if another query type had such candidates.
		if (numeroCandidatosSemVotacaoNominal > 0 &&
				Arrays.asList(
						IdTipoConsulta.VOTACAO_NOMINAL,
						IdTipoConsulta.VOTACAO_NOMINAL_AGRUPADO_LEGENDA,
						IdTipoConsulta.VOTACAO_CANDIDATOS_PARTIDO).contains(idTipoConsulta)) {
		    painelTituloTabelaArvore.getPnlTabela().addItemComponenteInferior(
		            "# O candidato não teve seus votos totalizados devido a sua situação jurídica, à situação jurídica do seu partido ou a falecimento.", 1);

		}
				
		if (getTableModel().getLinhas().isEmpty()) {
		    painelTituloTabelaArvore.getPnlTabela().addItemComponenteInferior(
		        "Não há dados para exibição.", 1);
		}
		
		// Transit-vote notes apply only to nominal or appeal queries for a president cargo that
		// has transit voting, in an area that also has it. A transit-only query says so, area "BR"
		// says transit votes are included, and any other area says they are not.
		if (IdTipoConsulta.isConsultaVotacaoNominalOuVotacaoCandidatoComRecurso(idTipoConsulta) &&
				cargoPergunta != null && cargoPergunta.temVT() && CargoDominio.isPresidente(cargoPergunta.getCodigo())) {
			
			if (DivulgaConstants.ID_SIM.equalsIgnoreCase(abrangenciaSelecionada.getPossuiVT())) {
				String msg = null;
				if (consultaVT) {
					msg = "Essa consulta se refere somente aos votos em trânsito da abrangência selecionada.";
				} else {
					if (abrangenciaSelecionada.getCodigo().equalsIgnoreCase("BR")) {
						msg = "Essa consulta inclui os votos em trânsito.";
					} else {
						msg = "Essa consulta não inclui os votos em trânsito da abrangência selecionada.";
					}
				}
				painelTituloTabelaArvore.getPnlTabela().addItemComponenteInferior(msg, 1);
			}	
		}
	}

	/**
	 * True only when a cargo is set, it is president, and the result's divulgaVotacao equals
	 * ID_NAO ignoring case. A null cargo returns false before getCodigo is reached.
	 */
	private boolean isCargoPresidenteEhDivulgacaoVotacaoNaoDisponivel() {
		return getResultadoConsulta().getParametroConsulta().getCargoPergunta() != null &&
		       CargoDominio.isPresidente(getResultadoConsulta().getParametroConsulta().getCargoPergunta().getCodigo()) &&
		       getResultadoConsulta().getDivulgaVotacao().equalsIgnoreCase(DivulgaConstants.ID_NAO);
	}
	
	/**
	 * The coalition's number must have an entry in the area's coalition votes, since the vacancies
	 * are read from it. With 3 vacancies the title becomes "Name   (Vagas: 3)". The hidden cells
	 * carry the vacancies, code, name and Seq "0000".
	 */
	protected void addLinhaCabecalhoGrupo(Coligacao coligacao) {
		
		int numVagasColigacao = getResultadoConsulta()
				.getAbrangencia()
				.getVotosColigacoes()
				.get(coligacao.getNumero())
				.getVagas();
		
		Object[][] valoresColunas = { 
				{ NOME_COLUNA_VAGAS_COLIGACAO, numVagasColigacao },
				{ NOME_COLUNA_CODIGO_COLIGACAO, coligacao.getNumero() },
				{ NOME_COLUNA_COLIGACAO, coligacao.getNome() },
				{ NOME_COLUNA_SEQ, "0000", } };
		
		addLinhaCabecalhoGrupo(
				coligacao.getNome() + "   (Vagas: " + numVagasColigacao + ")", 
				valoresColunas);
	}
	
	protected ConsultaTableModelLinha.ValorCompostoCelula criaValorCompostoCelulaNomeCandidato(VOCandidato voCandidato) {

		// The cell shows the ballot name, while vice/alternate and substitute names go into its
		// tooltip.
		ConsultaTableModelLinha.ValorCompostoCelula valorCompNomeCandidato = new ConsultaTableModelLinha.ValorCompostoCelula();
		valorCompNomeCandidato.setValor(voCandidato.getNomeUrnaCandidato());
		StringBuffer toolTipCandidato = new StringBuffer();
		
		// The separator "  |  " goes before every entry except the first. For example, one vice
		// entry plus a substitute gives "TYPE: nameA  |  SUBSTITUÍDO: nameB"; with neither, the
		// tooltip is empty.
		boolean primeiro = true;
		for (ViceSuplente viceSuplente : voCandidato.getViceSuplentes()) {
			if (!primeiro) {
				toolTipCandidato.append("  |  ");
			}
			toolTipCandidato.append(
					TipoViceSuplente.getTipoViceSuplente(viceSuplente.getTipo())
					.getDescricao().toUpperCase() 
					+ ": " + viceSuplente.getNomeUrna()
				);
			primeiro = false;
		}
		
		if (voCandidato.getSubstituido() != null) {
			if (! primeiro) {
				toolTipCandidato.append("  |  ");
			}
			toolTipCandidato.append("SUBSTITUÍDO: " + voCandidato.getSubstituido().getNomeUrna());
		}
		
		valorCompNomeCandidato.setToolTipText(toolTipCandidato.toString());
		return valorCompNomeCandidato;
	}

}
