/*
 * Base for screens that show a table of parties with their vote counts. iniciaTabela defines the
 * seven columns once and installs a fresh row set sorted by total votes, highest first.
 * populaTabela then turns each distinct party of the OTDResultadoConsultaTabelaPartido result into
 * a row through addLinhaPartido, which fills the vote cells from the abrangencia's per-party vote
 * map. finalizaExecuta adds a header, naming either the filtered coalition with its seats or all
 * parties, and a footer with the overall totals. addLinhaPartido writes into the row set that
 * iniciaTabela creates, so it can only run after iniciaTabela.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.telas;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelColuna;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelColunaNumber;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelColunaSeq;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelComparator;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelLinha;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaUtil;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.PainelTituloTabelaArvore;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ParametroConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaTabelaPartido;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo.VOPartido;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Coligacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.VotoPartido;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.SwingConstants;

public abstract class AbstractTelaTabelaPartido extends AbstractTelaTabelaBase {

	private static final String NOME_COLUNA_PARTIDO = "Partido";
	private static final String NOME_COLUNA_NUMERO_PARTIDO = "Número";
	private static final String NOME_COLUNA_SIGLA = "Sigla";
	private static final String NOME_COLUNA_VOTOS_NOMINAIS = "Votos Nominais";
	private static final String NOME_COLUNA_VOTOS_LEGENDA = "Votos Legenda";
	private static final String NOME_COLUNA_TOTAL_VOTOS = "Total Votos";

	@Override
	protected void iniciaTabela() {
		// Columns are built only while the model has none, so later runs keep the existing column
		// list and only reset the rows.
		if (getTableModel().getColunas() == null) {
			// Define as colunas
			List<ConsultaTableModelColuna> cols = new ArrayList<ConsultaTableModelColuna>(6);
			cols.add(new ConsultaTableModelColunaSeq(SwingConstants.LEFT, 60, "Seq.", true, "0000"));
			cols.add(new ConsultaTableModelColuna(SwingConstants.LEFT, 140, NOME_COLUNA_PARTIDO, false));
			cols.add(new ConsultaTableModelColuna(SwingConstants.LEFT, 50, NOME_COLUNA_NUMERO_PARTIDO, false));
			cols.add(new ConsultaTableModelColuna(SwingConstants.LEFT, 50, NOME_COLUNA_SIGLA, false));
			cols.add(new ConsultaTableModelColunaNumber(SwingConstants.RIGHT, 115, NOME_COLUNA_VOTOS_NOMINAIS, true, ConsultaUtil.getIntegerFormat()));
			cols.add(new ConsultaTableModelColunaNumber(SwingConstants.RIGHT, 115, NOME_COLUNA_VOTOS_LEGENDA, true, ConsultaUtil.getIntegerFormat()));
			cols.add(new ConsultaTableModelColunaNumber(SwingConstants.RIGHT, 95, NOME_COLUNA_TOTAL_VOTOS, true, ConsultaUtil.getIntegerFormat()));
			getTableModel().setColunas(cols);
		}
		// Limpa as linhas da Tabela
		if (getTableModel().getLinhas() != null) {
			getTableModel().getLinhas().clear();
		}
		// The new row set orders rows by the "Total Votos" column descending, so the party with
		// the most votes comes first whatever order rows are added in; the column name passed to
		// the comparator must match NOME_COLUNA_TOTAL_VOTOS.
		getTableModel().setLinhas(new TreeSet<ConsultaTableModelLinha>(new ConsultaTableModelComparator(NOME_COLUNA_TOTAL_VOTOS + " desc")));
	}

	@Override
	protected void populaTabela() {
		// The result must be an OTDResultadoConsultaTabelaPartido, or this cast throws
		// ClassCastException.
		List<VOPartido> listaPartidos = ((OTDResultadoConsultaTabelaPartido) getResultadoConsulta()).getListaPartidos();

		// Copying into a HashSet drops list entries that are equal under VOPartido's equals, so
		// each such party gets one row; losing the list order does no harm because the row set
		// sorts itself.
		Set<VOPartido> setPartidos = new HashSet<VOPartido>(listaPartidos);

		for (VOPartido voPartido : setPartidos) {
			addLinhaPartido(voPartido);
		}

	}

	/**
	 * Cells are keyed by column name, so every name written here must match a column defined in
	 * iniciaTabela.
	 */
	protected void addLinhaPartido(VOPartido voPartido) {
		ConsultaTableModelLinha linha = new ConsultaTableModelLinha();
		int numeroPartido = voPartido.getNumero();

		linha.setCelula(NOME_COLUNA_PARTIDO, voPartido.getNome(), false);
		linha.setCelula(NOME_COLUNA_NUMERO_PARTIDO, numeroPartido, false);
		linha.setCelula(NOME_COLUNA_SIGLA, voPartido.getSigla(), false);

		definirValoresColunasVotosNominaisLegendaTotalVotos(voPartido, linha);

		// The row lands in the sorted set at the position given by its total votes.
		getTableModel().getLinhas().add(linha);
	}

	protected void definirValoresColunasVotosNominaisLegendaTotalVotos(VOPartido voPartido, ConsultaTableModelLinha linha) {
		// Verifica se existe filtro por Legenda e se o Partido não participou desta Coligação
		ParametroConsulta parametroConsulta = getResultadoConsulta().getParametroConsulta();
		// With a legend filter, a party marked isSemVotacao gets zero in all three vote cells
		// without consulting the vote map.
		if ((parametroConsulta.getLegenda() != null) && voPartido.isSemVotacao()) {
			// define as colunas de votação como zero
			linha.setCelula(NOME_COLUNA_VOTOS_NOMINAIS, 0, false);
			linha.setCelula(NOME_COLUNA_VOTOS_LEGENDA, 0, false);
			linha.setCelula(NOME_COLUNA_TOTAL_VOTOS, 0, false);

		} else {

			// Obtem o mapa com os votos dos partidos
			Map<Integer, VotoPartido> mapVotosPartidos = getResultadoConsulta().getAbrangencia().getVotosPartidos();

			// The map is looked up by party number; a null map or an absent number also gives
			// zeros, so the vote cells are always filled.
			if ((mapVotosPartidos != null) && mapVotosPartidos.containsKey(voPartido.getNumero())) {
				VotoPartido votoPartido = mapVotosPartidos.get(voPartido.getNumero());
				linha.setCelula(NOME_COLUNA_VOTOS_NOMINAIS, votoPartido.getTotalVotosNominais(), false);
				linha.setCelula(NOME_COLUNA_VOTOS_LEGENDA, votoPartido.getTotalVotosLegenda(), false);
				// The total is legend plus nominal votes, e.g. 1200 nominal and 300 legend give
				// 1500.
				linha.setCelula(NOME_COLUNA_TOTAL_VOTOS, votoPartido.getTotalVotosLegenda() + votoPartido.getTotalVotosNominais(), false);
			} else {
				// define as colunas de votação como zero
				linha.setCelula(NOME_COLUNA_VOTOS_NOMINAIS, 0, false);
				linha.setCelula(NOME_COLUNA_VOTOS_LEGENDA, 0, false);
				linha.setCelula(NOME_COLUNA_TOTAL_VOTOS, 0, false);
			}

		}
	}

	@Override
	protected void finalizaExecuta() {

		StringBuffer textoCabecalhoTabela = new StringBuffer();

		if (getResultadoConsulta().getParametroConsulta().getLegenda() != null) {
			// The coalition is found by the legend number of the filter, and the header reads like
			// "<coalition name> (Vagas: 3)".
			Coligacao coligacao = getResultadoConsulta().getColigacoes().get(getResultadoConsulta().getParametroConsulta().getLegenda().getNumero());
			textoCabecalhoTabela.append(coligacao.getNome() + " (Vagas: ");
			// Long.valueOf boxes the number as a Long, and a map lookup by a Long key never
			// matches an Integer key; when the map is null or has no entry for the coalition, the
			// seat count shows "0".
			if ((getResultadoConsulta().getAbrangencia().getVotosColigacoes() != null)
				&& (getResultadoConsulta().getAbrangencia().getVotosColigacoes().get(Long.valueOf(coligacao.getNumero())) != null)) {
				textoCabecalhoTabela.append(getResultadoConsulta().getAbrangencia().getVotosColigacoes().get(Long.valueOf(coligacao.getNumero())).getVagas());
			} else {
				textoCabecalhoTabela.append("0");
			}
			textoCabecalhoTabela.append(")");
		} else {
			textoCabecalhoTabela.append("Todos os Partidos/Coligações");
		}

		// Footer totals come from the result object rather than from the table rows; e.g. 1000
		// nominal and 250 legend give a total of 1250 before formatting.
		long totalVotosNominais = ((OTDResultadoConsultaTabelaPartido) getResultadoConsulta()).getTotalVotosNominais();
		long totalVotosLegenda = ((OTDResultadoConsultaTabelaPartido) getResultadoConsulta()).getTotalVotosLegenda();
		((PainelTituloTabelaArvore) getPanel()).getPnlTabela().addItemCompomenteSuperior(textoCabecalhoTabela.toString(), 1);

		((PainelTituloTabelaArvore) getPanel()).getPnlTabela().addItemComponenteInferior(
			" Votos nominais: " + ConsultaUtil.getIntegerFormat().format(totalVotosNominais) + "     "
				+ "Votos de legenda: " + ConsultaUtil.getIntegerFormat().format(totalVotosLegenda) + "     "
				+ "Total de votos: " + ConsultaUtil.getIntegerFormat().format(totalVotosNominais + totalVotosLegenda), 1);
	}

}
