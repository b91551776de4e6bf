/*
 * Lists elected candidates in a plain table without the tree panel, reading VOEleito objects
 * rather than VOCandidato. iniciaTabela names the first column Município for municipal ordinary or
 * supplementary elections and Abrangência otherwise. populaTabela adds one row per eleito under
 * that same column name, and finalizaExecuta puts a no-data message below an empty table. The
 * column name is both a display column and the first sort key, so both methods must compute it
 * alike; they do, because it depends only on the query's election type.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.telas;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelColuna;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelColunaNumberAnulavel;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelComparator;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelLinha;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaUtil;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.PainelTituloTabelaArvore;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaCandidatosEleitos;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo.VOEleito;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoEleicao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import javax.swing.SwingConstants;

/**
 * Implementa a tela de apresentação do resultado da consulta dos candidatos que foram eleitos. Esta
 * tela possui uma abstração diferente das outras, por não haver uma ligação necessária com um
 * VOCandidato.
 *
 */
public class TelaVotacaoCandidatosEleitos extends AbstractTelaTabelaCandidato {

	/**
	 * Nome da frase Município.
	 */
	private static final String NOME_COLUNA_MUNICÍPIO = "Município";

	/**
	 * Nome da coluna Abrangencia.
	 */
	protected static final String NOME_COLUNA_ABRANGENCIA = "Abrangência";

	/**
	 * Nome da coluna Nome.
	 */
	protected static final String NOME_COLUNA_NOME = "Nome";

	public TelaVotacaoCandidatosEleitos(final OTDResultadoConsulta resultadoConsulta) {
		// Stores the result that every later step reads through getResultadoConsulta.
		this.resultadoConsulta = resultadoConsulta;
	}

	@Override
	protected boolean contemPainelArvore() {
		// This screen uses a plain table, without the tree panel.
		return false;
	}

	@Override
	protected void finalizaExecuta() {
		// An empty row set shows Não há dados para exibição. below the table.
		if (getTableModel().getLinhas().isEmpty()) {
			((PainelTituloTabelaArvore) getPanel()).getPnlTabela().addItemComponenteInferior(
					"Não há dados para exibição.", 1);
		}
	}

	@Override
	protected void iniciaTabela() {

		// Computed once here and used both as the column title and as the first sort key.
		String nomeColunaAbrangenciaMunicipio = getNomeColunaAbrangenciaMunicipio();

		if (getTableModel().getColunas() == null) {

			// Define as colunas;
			List<ConsultaTableModelColuna> cols = new ArrayList<ConsultaTableModelColuna>(6);

			cols.add(new ConsultaTableModelColuna(
					SwingConstants.CENTER, 1, nomeColunaAbrangenciaMunicipio, false));
			cols.add(new ConsultaTableModelColuna(SwingConstants.LEFT, 60, "Núm.", true));
			cols.add(new ConsultaTableModelColuna(SwingConstants.LEFT, 70, NOME_COLUNA_NOME,
					false));
			cols.add(new ConsultaTableModelColuna(SwingConstants.LEFT, 1, "Partido/Coligação",
					false));
			cols.add(new ConsultaTableModelColunaNumberAnulavel(
					SwingConstants.RIGHT, 100, "Votação", true, ConsultaUtil.getIntegerFormat()));
			cols.add(new ConsultaTableModelColuna(SwingConstants.RIGHT, 85, "% Válidos", true));

			getTableModel().setColunas(cols);
		}

		if (getTableModel().getLinhas() != null) {
			getTableModel().getLinhas().clear();
		}

		// Rows sort by abrangência or município, then by votes with the highest first, then by
		// party and number.
		getTableModel().setLinhas(
				new TreeSet<ConsultaTableModelLinha>(new ConsultaTableModelComparator(
						nomeColunaAbrangenciaMunicipio,
						"Votação desc",
						"Partido/Coligação",
						"Núm.")));

		// The inherited counters are reset here; addLinhaEleito does not update them.
		this.hasCandZeroVoto = false;
		this.numeroEleitos = 0;
	}

	@Override
	protected void populaTabela() {

		List<VOEleito> listaEleitos = ((OTDResultadoConsultaCandidatosEleitos) this.resultadoConsulta).getListaEleitos();
		// Each VOEleito becomes one row, read from the result cast to
		// OTDResultadoConsultaCandidatosEleitos.
		for (VOEleito voEleito : listaEleitos) {
			addLinhaEleito(voEleito);
		}

	}

	/**
	 * Adiciona uma linha na tabela referente a um eleito específico.
	 *
	 * @param voEleito
	 *            Objeto contendo os dados a ser exibido.
	 */
	private void addLinhaEleito(VOEleito voEleito) {
		ConsultaTableModelLinha li = new ConsultaTableModelLinha();
		// Uses the same column name as iniciaTabela so that the sort key finds this cell.
		li.setCelula(getNomeColunaAbrangenciaMunicipio(), voEleito.getAbrangencia(), false);
		li.setCelula("Núm.", voEleito.getNumero(), false);

		// Candidates elected in the second round are marked with a leading asterisk and space, so
		// NAME becomes * NAME.
		li.setCelula(NOME_COLUNA_NOME,
				voEleito.isEleitoSegundoTurno() ? "* " + voEleito.getNomeUrna() : voEleito.getNomeUrna(),
				false);

		li.setCelula("Partido/Coligação", voEleito.getPartidoComposicao(), false);
		li.setCelula("Votação", voEleito.getTotalVotos(), false);
		li.setCelula("% Válidos", voEleito.getPercentual(), false);

		this.getTableModel().getLinhas().add(li);
	}

	/**
	 * Retorna o nome de acordo com o tipo de eleição selecionada.
	 *
	 * @return Nome da coluna Município ou Abrangência.
	 */
	private String getNomeColunaAbrangenciaMunicipio() {

		// Compares the query's election type with the two municipal type values; any other type
		// gets Abrangência.
		if (Arrays.asList(TipoEleicao.MUNICIPAL_ORDINARIA.getValor(),
				TipoEleicao.MUNICIPAL_SUPLEMENTAR.getValor()).contains(
				getResultadoConsulta().getParametroConsulta().getEleicao().getTipo())) {

			return NOME_COLUNA_MUNICÍPIO;
		}

		return NOME_COLUNA_ABRANGENCIA;
	}

}
