/*
 * Shows each candidate's votes in a tree-panel table. When the query's legend has a nonzero number
 * it uses the superclass layout; when that number is zero it builds one table of all coligações,
 * each preceded by a header row. iniciaTabela builds the columns once and creates a fresh sorted
 * row set. populaTabela fills it through addLinhaCabecalhoGrupo and addLinhaCandidato and then
 * numbers the rows. finalizaExecuta adds the vacancy title and then hands over to the superclass.
 * The seq field holds the state of the numbering pass and is reset at every header row, so the
 * order of the sorted set decides each candidate's number.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.telas;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelColuna;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelColunaNumber;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelComparator;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelLinha;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaUtil;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.PainelTituloTabelaArvore;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaTabelaCandidato;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo.VOCandidato;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoAbrangencia;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Coligacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.Abrangencia;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.VotoColigacao;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.SwingConstants;

/**
 * Implementa a tela de apresentação do resultado da consulta por votação por candidato, quando a
 * coligação está sendo pesquisada.
 *
 */
public class TelaVotacaoCandidatoPorPartido extends AbstractTelaTabelaCandidato {

	/**
	 * Contador de sequência .
	 */
	private int seq = 0;

	/**
	 * Construtor.
	 *
	 * @param resultadoConsulta
	 *            Objeto transferência de dados que deve conter a lista de candidatos consultada.
	 */
	public TelaVotacaoCandidatoPorPartido(OTDResultadoConsulta resultadoConsulta) {
		// Stores the result that every later step reads through getResultadoConsulta.
		this.resultadoConsulta = resultadoConsulta;
	}

	/**
	 * {@inheritDoc}
	 *
	 */
	@Override
	protected boolean contemPainelArvore() {
		return true;
	}

	/**
	 * {@inheritDoc}
	 *
	 */
	@Override
	protected void iniciaTabela() {

		// Each overridden method tests this same legend number: nonzero keeps the superclass
		// behaviour, and zero selects the grouped layout below.
		long idColigacao = getResultadoConsulta().getParametroConsulta().getLegenda().getNumero();

		if (idColigacao != 0) {
			super.iniciaTabela();
		} else {

			// Columns are defined only on the first run; later runs keep them and only rebuild the
			// rows.
			if (getTableModel().getColunas() == null) {
				// Define as colunas;
				List<ConsultaTableModelColuna> cols = new ArrayList<ConsultaTableModelColuna>(6);
				cols.add(new ConsultaTableModelColuna(SwingConstants.LEFT, 60, "Seq.", true));
				cols.add(new ConsultaTableModelColuna(SwingConstants.LEFT, 60, "Núm.", true));
				cols.add(new ConsultaTableModelColuna(SwingConstants.LEFT, 70, "Candidato", false));
				cols.add(new ConsultaTableModelColuna(SwingConstants.LEFT, 1, "Partido/Coligação", false));
				cols.add(new ConsultaTableModelColunaNumber(
						SwingConstants.RIGHT, 100, "Votação", true, ConsultaUtil.getIntegerFormat()));
				cols.add(new ConsultaTableModelColuna(SwingConstants.RIGHT, 85, "% Válidos", true));
				getTableModel().setColunas(cols);
			}

			if (getTableModel().getLinhas() != null) {
				getTableModel().getLinhas().clear();
			}

			// Rows sort by coligação vacancies (most first), then by coligação name and code,
			// which keeps each coligação's header and candidates together. Within a coligação they
			// sort by the eleito flag, then by votes (highest first), and finally by Seq. as a
			// tiebreak.
			getTableModel().setLinhas(new TreeSet<ConsultaTableModelLinha>(new ConsultaTableModelComparator(
					NOME_COLUNA_VAGAS_COLIGACAO + " desc",
					"coligacao",
					NOME_COLUNA_CODIGO_COLIGACAO,
					"eleito",
					"Votação desc",
					"Seq.")));

			// These counters are filled while rows are added, so resetting them here keeps a rerun
			// from adding to the previous totals.
			this.hasCandZeroVoto = false;
			this.numeroEleitos = 0;
		}
	}

	/**
	 * {@inheritDoc}
	 *
	 */
	@Override
	protected void populaTabela() {
		long idColigacao = getResultadoConsulta().getParametroConsulta().getLegenda().getNumero();
		List<VOCandidato> listaCandidatos = ((OTDResultadoConsultaTabelaCandidato) getResultadoConsulta())
				.getListaCandidatos();

		if (idColigacao != 0) {
			for (VOCandidato voCandidato : listaCandidatos) {
				addLinhaCandidato(voCandidato);
			}
		} else {
			// A null or empty list leaves the row set empty, with no headers and no numbering.
			if (listaCandidatos != null && listaCandidatos.size() != 0) {

				Coligacao coligacao = listaCandidatos.get(0).getColigacao();
				addLinhaCabecalhoGrupo(coligacao);

				for (VOCandidato voCandidato : listaCandidatos) {
					// Each candidate's coligação name is compared with the previous one's, so a
					// header is added whenever the name changes in list order; a list not grouped
					// by coligação yields one header per run of the same name.
					if (!coligacao.getNome().equals(voCandidato.getColigacao().getNome())) {
						coligacao = voCandidato.getColigacao();
						addLinhaCabecalhoGrupo(coligacao);
					}
					addLinhaCandidato(voCandidato);
				}

				// Cria a sequência de acordo com a coligação;
				DecimalFormat df = new DecimalFormat("0000");
				// Walks the already sorted rows: a header resets seq, and each following candidate
				// gets the next four-digit number, so the third candidate after a header gets
				// 0003, appended after any value the Seq. cell already holds.
				for (ConsultaTableModelLinha linha : getTableModel().getLinhas()) {
					if (linha.getCabecalhoGrupo()) {
						seq = 0;
					} else {
						seq++;
						String valorCelula = (String) linha.getValorCelula("Seq.");
						if (!valorCelula.equals("")) {
							linha.setCelula("Seq.", valorCelula + df.format(seq), false);
						} else {
							linha.setCelula("Seq.", df.format(seq), false);
						}
					}
				}
			}
		}
	}

	/**
	 * Adiciona a linha do cabeçalho de um grupo.
	 *
	 * @param coligacao
	 *            Coligação ao qual o cabeçalho irá representar.
	 */
	@Override
	protected void addLinhaCabecalhoGrupo(Coligacao coligacao) {
		// For a zone-level result the vacancies come from the municipality's abrangência, looked
		// up by the query's municipality code; otherwise they come from the query's own
		// abrangência.
		Abrangencia abrangencia = null;
		if (getResultadoConsulta().getAbrangencia().getTipoAbrangencia().equals(
				TipoAbrangencia.ZONA.getValor())) {
			abrangencia = getResultadoConsulta().getAbrangencias().get(
					getResultadoConsulta().getParametroConsulta().getMunicipio().getCodigo());
		} else {
			abrangencia = getResultadoConsulta().getAbrangencia();
		}
		// Expects a VotoColigacao for this coligação number in that abrangência; its vacancy count
		// feeds both the label and the sort key.
		int numVagasColigacao = abrangencia.getVotosColigacoes().get(coligacao.getNumero())
				.getVagas();
		// colunas
		Object[][] valoresColunas = new Object[][] {
				{NOME_COLUNA_VAGAS_COLIGACAO, Integer.valueOf(numVagasColigacao)},
				{NOME_COLUNA_CODIGO_COLIGACAO, Long.valueOf(coligacao.getNumero())},
				{"coligacao", coligacao.getNome()},
				{"Seq.", "0000"}};

		// The label reads, for example, NAME   (Vagas: 3). The sort values give the header the
		// same vacancy, code and name keys as its candidates, plus Seq. 0000 for the numbering
		// pass.
		super.addLinhaCabecalhoGrupo(coligacao.getNome() + "   (Vagas: " + numVagasColigacao
				+ ")",
				valoresColunas);
	}

	/**
	 * {@inheritDoc}
	 *
	 */
	@Override
	protected void addLinhaCandidato(VOCandidato voCandidato) {
		long idColigacao = getResultadoConsulta().getParametroConsulta().getLegenda().getNumero();

		if (idColigacao != 0) {
			super.addLinhaCandidato(voCandidato);
		} else {
			boolean eleito = voCandidato.isEleito();

			// Updates the elected and no-nominal-vote counters that iniciaTabela reset.
			contabilizarCandidatoEleito(voCandidato);
			contabilizarCandidatoSemVotacaoNominal(voCandidato);
			ConsultaTableModelLinha li = new ConsultaTableModelLinha();
			// The Seq. cell starts with the value from definirValorCelulaColunaSeq, which
			// populaTabela later extends with the row's position number. Visible cells pass the
			// candidate's elected flag, while sort-only cells pass false.
			li.setCelula("Seq.",
					definirValorCelulaColunaSeq(eleito, voCandidato.isSemVotacaoNominal()),
					eleito);
			li.setCelula("Núm.", voCandidato.getNumeroCandidato(), eleito);
			li.setCelula("Candidato", voCandidato.getNomeUrnaCandidato(), eleito);
			li.setCelula("Partido/Coligação", voCandidato.getPartidoCandidato(), eleito);
			li.setCelula("coligacao", voCandidato.getColigacao().getNome(), false);
			li.setCelula("Votação", voCandidato.getVotacaoCandidato(), eleito);
			li.setCelula("% Válidos", voCandidato.getPercentVotosValidosCandidato(), eleito);

			if (voCandidato.getVotacaoCandidato() == 0) {
				hasCandZeroVoto = true;
			}
			// Elected rows get 0 and the rest get 1, so in ascending order elected candidates come
			// before the others of the same coligação.
			if (voCandidato.isEleito()) {
				// para ordenar --> eleito = 0, suplente = 1
				li.setCelula("eleito", "0", false);
			} else {
				// para ordenar --> eleito = 0, suplente = 1
				li.setCelula("eleito", "1", false);
			}
			// Ordenação
			li.setCelula(NOME_COLUNA_CODIGO_COLIGACAO,
					Long.valueOf(voCandidato.getColigacao().getNumero()), false);
			// The coligação code and vacancies are copied onto each candidate row so that it sorts
			// next to the matching header row.
			li.setCelula(NOME_COLUNA_VAGAS_COLIGACAO,
					Integer.valueOf(voCandidato.getNumeroVagasColigacao()), false);

			getTableModel().getLinhas().add(li);
		}
	}

	/**
	 * {@inheritDoc}
	 *
	 */
	@Override
	protected void finalizaExecuta() {
		// The title starts as the legend name. The vacancy suffix is appended only when an
		// abrangência is found, with 0 when it has no entry for the legend number, giving NAME  -
		// (Vagas: 0).
		StringBuffer texto = new StringBuffer(
				getResultadoConsulta().getParametroConsulta().getLegenda().getNome());
		long idColigacao = getResultadoConsulta().getParametroConsulta().getLegenda().getNumero();

		Abrangencia abrangencia;
		if (getResultadoConsulta().getAbrangencia().getTipoAbrangencia().equals(
				TipoAbrangencia.ZONA.getValor())) {
			abrangencia = getResultadoConsulta().getAbrangencias().get(
					getResultadoConsulta().getParametroConsulta().getMunicipio().getCodigo());
		} else {
			abrangencia = getResultadoConsulta().getAbrangencia();
		}

		if (abrangencia != null) {
			VotoColigacao votoColig = null;
			if (abrangencia.getVotosColigacoes() != null) {
				votoColig = abrangencia.getVotosColigacoes().get(idColigacao);
			}
			if (votoColig != null) {
				texto.append("  -  (Vagas: " + votoColig.getVagas() + ")");
			} else {
				texto.append("  -  (Vagas: 0)");
			}
		}

		// The title is shown only for a single coligação; in the grouped layout each group is
		// already labelled by its header row.
		if (idColigacao != 0) {
			((PainelTituloTabelaArvore) getPanel()).getPnlTabela().addItemCompomenteSuperior(
					texto.toString(),
					0);
		}

		// The superclass completes the screen after the title item is in place.
		super.finalizaExecuta();
	}
}
