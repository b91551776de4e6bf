/*
 * Builds the candidate vote table grouped by coalition, with a header row for each coalition that
 * shows its number of vacancies. iniciaTabela defines the columns and the sort order and resets
 * the counters. populaTabela walks the candidate list and inserts a header row before each run of
 * candidates from the same coalition. Header rows and candidate rows carry the same hidden
 * coalition keys, so the sorted set keeps each group together. finalizaExecuta adds a line under
 * the table with the total number of vacancies for the office.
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
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Coligacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.Abrangencia;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JLabel;

/**
 *
 * Tela de resultado em relação à votação dos dos candidatos agrupados por
 * coligação dentro da legenda/coligação.
 *
 */
@SuppressWarnings("serial")
public class TelaVotacaoNominalAgrupadoLegenda extends AbstractTelaTabelaCandidato {

	/**
	 * Stores the query result. populaTabela casts it to OTDResultadoConsultaTabelaCandidato, so it
	 * must be of that type.
	 */
	public TelaVotacaoNominalAgrupadoLegenda(OTDResultadoConsulta resultadoConsulta) {
		super();
		this.resultadoConsulta=resultadoConsulta;
	}

	@Override
	protected boolean contemPainelArvore() {
		return true;
	}

	@Override
	protected void iniciaTabela() {

		// Columns are created only on the first call.
		if (getTableModel().getColunas() == null) {
			List<ConsultaTableModelColuna> cols = new ArrayList<ConsultaTableModelColuna>(6);
			cols.add(new ConsultaTableModelColuna(JLabel.LEFT, 60, "Seq.", true));
			cols.add(new ConsultaTableModelColuna(JLabel.LEFT, 60, "Núm.", true));
			cols.add(new ConsultaTableModelColuna(JLabel.LEFT, 70, "Candidato", false));
			cols.add(new ConsultaTableModelColuna(JLabel.LEFT, 1, "Partido/Coligação", false));
			cols.add(new ConsultaTableModelColunaNumber(JLabel.RIGHT, 100, "Votação", true, ConsultaUtil.getIntegerFormat()));
			cols.add(new ConsultaTableModelColuna(JLabel.RIGHT, 85, "% Válidos", true));
			getTableModel().setColunas(cols);
		}

		if (getTableModel().getLinhas() != null) {
			getTableModel().getLinhas().clear();
		}

		// Coalitions with more vacancies come first. Ties are broken by coalition name, then
		// coalition code, and finally the Seq. text within a group.
		getTableModel().setLinhas(new TreeSet<ConsultaTableModelLinha>(new ConsultaTableModelComparator(
				NOME_COLUNA_VAGAS_COLIGACAO + " desc", "coligacao", NOME_COLUNA_CODIGO_COLIGACAO, "Seq.")));
		hasCandZeroVoto = false;
		numeroEleitos = 0;
	}

	@Override
	protected void populaTabela() {
		List<VOCandidato> listaCandidatos = ((OTDResultadoConsultaTabelaCandidato) getResultadoConsulta()).getListaCandidatos();

		// A null or empty list adds no rows, so the table stays empty after the clear in
		// iniciaTabela.
		if (listaCandidatos == null || listaCandidatos.size() == 0) {
			return;
		}

		// The first candidate's coalition opens the first group. A new header is added each time a
		// candidate's coalition name differs from the previous one.
		Coligacao coligacao = listaCandidatos.get(0).getColigacao();
		addLinhaCabecalhoGrupo(coligacao);

		for (VOCandidato voCandidato : listaCandidatos) {
			if (!coligacao.getNome().equals(voCandidato.getColigacao().getNome())) {
				coligacao = voCandidato.getColigacao();
				addLinhaCabecalhoGrupo(coligacao);
			}
			addLinhaCandidato(voCandidato);
		}
	}

	@Override
	protected void addLinhaCabecalhoGrupo(Coligacao coligacao) {

		Abrangencia abrangencia = getResultadoConsulta().getAbrangencia();
		// Vacancies are looked up by coalition number in the Abrangencia's coalition-vote map, so
		// an entry must exist for every coalition in the list.
		int numVagasColigacao = abrangencia.getVotosColigacoes().get(coligacao.getNumero()).getVagas();
		// The header gets the same sort keys as its candidates, plus a Seq. value of "*0000". For
		// example, a coalition with 3 vacancies gets the title "<name>   (Vagas: 3)".
		Object[][] valoresColunas = {
				{ NOME_COLUNA_VAGAS_COLIGACAO, numVagasColigacao },
				{ NOME_COLUNA_CODIGO_COLIGACAO, coligacao.getNumero() },
				{ "coligacao", coligacao.getNome() },
				{ "Seq.", "*0000" } };
		addLinhaCabecalhoGrupo(coligacao.getNome() + "   (Vagas: " + numVagasColigacao + ")", valoresColunas);
	}

	@Override
	protected void addLinhaCandidato(VOCandidato voCandidato) {

		final boolean eleito = voCandidato.isEleito();

		contabilizarCandidatoEleito(voCandidato);
		contabilizarCandidatoSemVotacaoNominal(voCandidato);

		ConsultaTableModelLinha li = new ConsultaTableModelLinha();

		final DecimalFormat decimalFormat = new DecimalFormat("0000");
		final String simbolo = definirValorCelulaColunaSeq(eleito, voCandidato.isSemVotacaoNominal());

		// The Seq. cell is the elected/without-vote prefix followed by the candidate's four-digit
		// sequence number. For example, "*" and 12 give "*0012". This text is also the last sort
		// key within a coalition.
		li.setCelula("Seq.", simbolo + decimalFormat.format(voCandidato.getSequenciaCandidato()), eleito);
		li.setCelula("Núm.", voCandidato.getNumeroCandidato(), eleito);
		li.setCelula("Candidato", voCandidato.getNomeUrnaCandidato(), eleito);
		li.setCelula("Partido/Coligação", voCandidato.getPartidoCandidato(), eleito);

		// Colunas auxiliares
		li.setCelula("coligacao", voCandidato.getColigacao().getNome(), false);

		li.setCelula("Votação", voCandidato.getVotacaoCandidato(), eleito);
		li.setCelula("% Válidos", voCandidato.getPercentVotosValidosCandidato(), eleito);

		if (voCandidato.getVotacaoCandidato() == 0) {
			hasCandZeroVoto = true;
		}

		// "0" marks an elected candidate and "1" a non-elected one.
		li.setCelula("eleito", eleito ? "0" : "1", false);

		li.setCelula(NOME_COLUNA_CODIGO_COLIGACAO, voCandidato.getColigacao().getNumero(), false);
		// This vacancy count comes from the candidate, while the header's count comes from the
		// Abrangencia. Both feed the first sort key.
		li.setCelula(NOME_COLUNA_VAGAS_COLIGACAO, voCandidato.getNumeroVagasColigacao(), false);

		getTableModel().getLinhas().add(li);
	}

	@Override
	protected void finalizaExecuta() {
		super.finalizaExecuta();

		StringBuffer mensagemTotalVagas = new StringBuffer();
		mensagemTotalVagas.append("Total de ");
		// The total comes from the office data, for example 5 gives "Total de 5 vaga(s)
		// disponível(eis)".
		int totalVagas = getResultadoConsulta().getResultado().getDadosFixos().getCargo().getTotalVagas();
		mensagemTotalVagas.append(totalVagas);
		mensagemTotalVagas.append(" vaga(s) disponível(eis)");

		((PainelTituloTabelaArvore)this.getPanel()).getPnlTabela().addItemComponenteInferior(mensagemTotalVagas.toString(), 1);
	}

}
