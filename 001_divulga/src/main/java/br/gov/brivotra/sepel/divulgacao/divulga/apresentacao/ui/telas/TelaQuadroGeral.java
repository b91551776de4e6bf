/*
 * Builds the general table with one row per abrangência: sections, totalized sections, electorate,
 * electorate counted, turnout and abstention. iniciaTabela sets up the column definitions the
 * first time and always installs a fresh sorted row set. populaTabela then turns each
 * VOAbrangencia of the result into a row keyed by the column names. finalizaExecuta adds a "no
 * data" line when nothing was added. The base class is expected to call these methods in that
 * order.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.telas;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelColuna;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelColunaNumber;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelComparator;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelLinha;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaUtil;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.PainelTituloTabelaArvore;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaQuadroGeral;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo.VOAbrangencia;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.SwingConstants;

/**
 * Quadro geral Brasil: uma linha por abrangência (BR, UFs, exterior e voto em
 * trânsito) com seções, eleitorado, comparecimento e abstenção.
 */
public class TelaQuadroGeral extends AbstractTelaTabelaBase {

	/**
	 * Column names double as the cell keys in setCelula and as the sort keys given to the
	 * comparator, so renaming one must keep both uses in step.
	 */
	private static final String NOME_COLUNA_ABRANGENCIA = "Abrangência";
	private static final String NOME_COLUNA_SECOES = "Seções";
	private static final String NOME_COLUNA_SECOES_TOTALIZADAS = "Seções totalizadas";
	private static final String NOME_COLUNA_ELEITORADO = "Eleitorado";
	private static final String NOME_COLUNA_ELEITORADO_APURADO = "Eleitorado apurado";
	private static final String NOME_COLUNA_COMPARECIMENTO = "Comparecimento";
	private static final String NOME_COLUNA_ABSTENCAO = "Abstenção";

	/**
	 * Valor de ordenação sem coluna na tabela: 0 = BR, 1 = UF, 2 = exterior,
	 * 3 = voto em trânsito
	 */
	private static final String ORDEM_GERAL = "ordemGeral";

	public TelaQuadroGeral(OTDResultadoConsulta resultadoConsulta) {
		this.resultadoConsulta = resultadoConsulta;
	}

	@Override
	protected boolean contemPainelArvore() {
		// This table has no tree panel beside it.
		return false;
	}

	@Override
	protected void iniciaTabela() {
		// Columns are built only while none exist, so later runs keep the first definitions; the
		// widths add up to 960 pixels.
		if (getTableModel().getColunas() == null) {
			List<ConsultaTableModelColuna> cols = new ArrayList<ConsultaTableModelColuna>(7);
			cols.add(new ConsultaTableModelColuna(SwingConstants.LEFT, 110, NOME_COLUNA_ABRANGENCIA, false));
			// Only Seções and Eleitorado use the integer number format; the other value columns
			// take the VO value as it comes.
			cols.add(new ConsultaTableModelColunaNumber(SwingConstants.RIGHT, 80, NOME_COLUNA_SECOES, true, ConsultaUtil.getIntegerFormat()));
			cols.add(new ConsultaTableModelColuna(SwingConstants.RIGHT, 160, NOME_COLUNA_SECOES_TOTALIZADAS, true));
			cols.add(new ConsultaTableModelColunaNumber(SwingConstants.RIGHT, 110, NOME_COLUNA_ELEITORADO, true, ConsultaUtil.getIntegerFormat()));
			cols.add(new ConsultaTableModelColuna(SwingConstants.RIGHT, 180, NOME_COLUNA_ELEITORADO_APURADO, true));
			cols.add(new ConsultaTableModelColuna(SwingConstants.RIGHT, 170, NOME_COLUNA_COMPARECIMENTO, true));
			cols.add(new ConsultaTableModelColuna(SwingConstants.RIGHT, 150, NOME_COLUNA_ABSTENCAO, true));
			getTableModel().setColunas(cols);
		}
		// Limpa as linhas da Tabela
		if (getTableModel().getLinhas() != null) {
			// The old set is emptied before the new one replaces it.
			getTableModel().getLinhas().clear();
		}
		// Rows are ordered by the comparator built from ORDEM_GERAL and the Abrangência column. A
		// TreeSet does not add a row that compares equal to one it already holds.
		getTableModel().setLinhas(new TreeSet<ConsultaTableModelLinha>(new ConsultaTableModelComparator(ORDEM_GERAL, NOME_COLUNA_ABRANGENCIA)));
	}

	@Override
	protected void populaTabela() {
		// The result must be an OTDResultadoConsultaQuadroGeral, or this cast throws.
		List<VOAbrangencia> listaAbrangencias = ((OTDResultadoConsultaQuadroGeral) getResultadoConsulta()).getListaAbrangencias();
		for (VOAbrangencia voAbrangencia : listaAbrangencias) {
			ConsultaTableModelLinha linha = new ConsultaTableModelLinha();
			// The ordemGeral value is stored under a key that has no column, so it only drives the
			// sorting.
			linha.setCelula(ORDEM_GERAL, voAbrangencia.getOrdemGeral(), false);
			linha.setCelula(NOME_COLUNA_ABRANGENCIA, voAbrangencia.getCodigo(), true);
			linha.setCelula(NOME_COLUNA_SECOES, voAbrangencia.getSecoesQtd(), false);
			linha.setCelula(NOME_COLUNA_SECOES_TOTALIZADAS, voAbrangencia.getSecoesApuradas(), false);
			linha.setCelula(NOME_COLUNA_ELEITORADO, voAbrangencia.getEleitoradoQtd(), false);
			linha.setCelula(NOME_COLUNA_ELEITORADO_APURADO, voAbrangencia.getEleitoradoApurado(), false);
			linha.setCelula(NOME_COLUNA_COMPARECIMENTO, voAbrangencia.getComparecimento(), false);
			linha.setCelula(NOME_COLUNA_ABSTENCAO, voAbrangencia.getAbstencao(), false);
			getTableModel().getLinhas().add(linha);
		}
	}

	@Override
	protected void finalizaExecuta() {
		// The cast assumes getPanel returns a PainelTituloTabelaArvore. When no abrangência
		// produced a row, a single message line is shown under the table instead.
		if (getTableModel().getLinhas().isEmpty()) {
			((PainelTituloTabelaArvore) getPanel()).getPnlTabela().addItemComponenteInferior(
					"Não há dados para exibição.", 1);
		}
	}

}
