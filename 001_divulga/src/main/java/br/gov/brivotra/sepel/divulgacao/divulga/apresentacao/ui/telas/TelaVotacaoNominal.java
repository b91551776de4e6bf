/*
 * Builds the candidate vote table for a result query. When the query's zone parameter is non-null
 * and equals DivulgaConstants.ID_TODAS, it replaces the base table setup with six columns, adds a
 * header row for each zone, and then renumbers the Seq. column within each zone. In every other
 * case, iniciaTabela, populaTabela and addLinhaCandidato hand the work to the superclass.
 * populaTabela fills the sorted row set that iniciaTabela creates and increments the counters it
 * resets. finalizaExecuta then reads numeroEleitos to decide whether to add a note under the
 * table.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.telas;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelColuna;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelColunaNumberAnulavel;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelComparator;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelLinha;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaUtil;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.PainelTituloTabelaArvore;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaTabelaCandidato;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo.VOCandidato;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoMatematicamenteDefinido;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JLabel;

/**
 *
 * Tela de resultado em relação à votação dos dos candidatos.
 *
 */
@SuppressWarnings("serial")
public class TelaVotacaoNominal extends AbstractTelaTabelaCandidato {

	/**
	 * Column key that holds each row's zone and is the first sort key. Header rows are given the
	 * same key, so the comparator sorts them by zone as well.
	 */
	protected static String NOME_COLUNA_ZONA = "zona";

	/**
	 * Running Seq. counter. It is reset to zero at each group header row and incremented for each
	 * candidate row that follows.
	 */
	private int seq = 0;

	/**
	 * Stores the query result in the inherited field. populaTabela later casts it to
	 * OTDResultadoConsultaTabelaCandidato, so it must be of that type.
	 */
	public TelaVotacaoNominal(OTDResultadoConsulta resultadoConsulta) {
		super();
		this.resultadoConsulta=resultadoConsulta;
	}

	@Override
	protected boolean contemPainelArvore() {
		return true;
	}

	@Override
	protected void iniciaTabela() {

		String zona =getResultadoConsulta().getParametroConsulta().getZona();
		// The per-zone layout applies only when the zone is non-null and equals
		// DivulgaConstants.ID_TODAS. A null zone or any other zone falls through to the superclass
		// setup.
		if(zona!=null && (zona==null || zona.equals(DivulgaConstants.ID_TODAS)) ){

			// Columns are defined only once. Later calls keep the existing definition.
			if (getTableModel().getColunas() == null) {
				List<ConsultaTableModelColuna> cols = new ArrayList<ConsultaTableModelColuna>(6);
				cols.add(new ConsultaTableModelColuna(JLabel.LEFT, 60, "Seq.", true));
				cols.add(new ConsultaTableModelColuna(JLabel.LEFT, 60, "Núm.", true));
				cols.add(new ConsultaTableModelColuna(JLabel.LEFT, 70, "Candidato", false));
				cols.add(new ConsultaTableModelColuna(JLabel.LEFT, 1, "Partido/Coligação", false));
				cols.add(new ConsultaTableModelColunaNumberAnulavel(JLabel.RIGHT, 100, "Votação", true, ConsultaUtil.getIntegerFormat()));
				cols.add(new ConsultaTableModelColuna(JLabel.RIGHT, 85, "% Válidos", true));
				getTableModel().setColunas(cols);
			}

			if (getTableModel().getLinhas() != null) {
				getTableModel().getLinhas().clear();
			}

			// Rows are kept in a TreeSet, so iteration follows this key order. Rows that the
			// comparator ranks as equal are stored only once.
			getTableModel().setLinhas(new TreeSet<ConsultaTableModelLinha>(
					new ConsultaTableModelComparator(NOME_COLUNA_ZONA, "eleito", "Votação desc", "classificacao", "nascimento",
							"Núm.")));

			// These counters start from zero on every run and are incremented as candidate rows
			// are added.
			hasCandZeroVoto = false;
			numeroEleitos = 0;
			numeroCandidatosSemVotacaoNominal = 0;

		}else{
			super.iniciaTabela();
		}

	}

	@Override
	protected void populaTabela() {
		String parametroZona =getResultadoConsulta().getParametroConsulta().getZona();
		if(parametroZona!=null && (parametroZona==null || parametroZona.equals(DivulgaConstants.ID_TODAS)) ){

			List<VOCandidato> listaCandidatos = ((OTDResultadoConsultaTabelaCandidato) resultadoConsulta).getListaCandidatos();

			String zona = "";

			// A header row is added whenever a candidate's zone differs from the previous one. A
			// list that is not grouped by zone therefore gets repeated headers for the same zone.
			for (VOCandidato voCandidato : listaCandidatos) {
				if (!voCandidato.getZona().equals(zona)) {
					zona = voCandidato.getZona();
					addLinhaCabecalhoGrupo("ZONA " + zona, new Object[][] { { NOME_COLUNA_ZONA, zona} });
				}
				addLinhaCandidato(voCandidato, zona);
			}

			// Numbering runs after all inserts so that it follows the sorted display order, not
			// the input order. For example, with prefix "*" the third candidate after a zone
			// header becomes "*0003"; with an empty prefix it becomes "0003".
			final DecimalFormat df = new DecimalFormat("0000");
			for (ConsultaTableModelLinha linha :getTableModel().getLinhas()) {
				if (linha.getCabecalhoGrupo()) {
					seq = 0;
				} else {
					seq = seq + 1;

					String valorCelula = (String) linha.getValorCelula("Seq.");
					if (!valorCelula.equals("")) {
						linha.setCelula("Seq.", valorCelula + df.format(seq), false);
					} else {
						linha.setCelula("Seq.", df.format(seq), false);
					}
				}
			}

		}else{
			super.populaTabela();
		}

	}

	/**
	 * The zone argument is stored in NOME_COLUNA_ZONA so the row sorts inside its zone. The Seq.
	 * cell gets only its prefix here, and populaTabela appends the number later.
	 */
	protected void addLinhaCandidato(VOCandidato voCandidato, String zona) {

		String parametroZona =getResultadoConsulta().getParametroConsulta().getZona();
		if(parametroZona!=null && (parametroZona==null || parametroZona.equals(DivulgaConstants.ID_TODAS)) ){

			ConsultaTableModelLinha li;
			li = new ConsultaTableModelLinha();

			boolean eleito = voCandidato.isEleito();

			contabilizarCandidatoEleito(voCandidato);
			contabilizarCandidatoSemVotacaoNominal(voCandidato);

			li.setCelula("Seq.", definirValorCelulaColunaSeq(eleito, voCandidato.isSemVotacaoNominal()), eleito);
			li.setCelula("Núm.", voCandidato.getNumeroCandidato(), eleito);
			li.setCelula("Candidato", criaValorCompostoCelulaNomeCandidato(voCandidato), eleito);
			li.setCelula("Partido/Coligação", voCandidato.getPartidoCandidato(), eleito);

			// Colunas auxiliares
			li.setCelula("coligacao", voCandidato.getColigacao().getNome(), false);

			definirColunasVotacaoEValidos(voCandidato, li, eleito);

			if (voCandidato.getVotacaoCandidato() == 0) {
				hasCandZeroVoto = true;
			}

			// "0" marks an elected candidate and "1" a non-elected one, so sorting ascending on
			// "eleito" puts elected candidates first within each zone.
			li.setCelula("eleito", eleito ? "0" : "1", false);
			li.setCelula("classificacao", voCandidato.getClassificacao(), false);
			li.setCelula("nascimento", voCandidato.getDataNascimento(), false);

			li.setCelula(NOME_COLUNA_ZONA, zona, false);
			getTableModel().getLinhas().add(li);
		}else{
			// Uses the superclass's one-argument version, so the zone argument is not used.
			super.addLinhaCandidato(voCandidato);
		}
	}

	@SuppressWarnings("serial")
	@Override
	protected void finalizaExecuta() {
		super.finalizaExecuta();

		// Adds a note only when no candidate was counted as elected and the result's
		// mathematically-defined type is anything other than NAO_DEFINIDO.
		if(numeroEleitos==0&&!getResultadoConsulta().getMatematicamenteDefinidoAsTipo().equals(TipoMatematicamenteDefinido.NAO_DEFINIDO)){
			((PainelTituloTabelaArvore)this.getPanel()).getPnlTabela().addItemComponenteInferior("Eleição matematicamente definida para esse cargo: "+getResultadoConsulta().getMatematicamenteDefinidoAsTipo().getDescricao(),1);
		}
	}

}
