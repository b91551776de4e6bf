/*
 * Builds a table of answer options for a popular vote, reusing the candidate screen machinery.
 * Each VOCandidato becomes one row showing its number, answer text, vote count and percentage of
 * valid votes. Rows sort with elected options first, then by votes in descending order.
 * iniciaTabela creates the sorted row set and resets the counters. addLinhaCandidato fills that
 * set and counts elected rows. finalizaExecuta uses that count to decide whether to show the
 * mathematically-defined note.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.telas;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelColuna;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelColunaNumberAnulavel;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelColunaSeq;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelComparator;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelLinha;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaUtil;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.PainelTituloTabelaArvore;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaTabelaCandidato;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo.VOCandidato;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoMatematicamenteDefinido;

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
public class TelaVotacaoPopular extends AbstractTelaTabelaCandidato {

	/**
	 * Column key for the answer text, which takes the place of the candidate-name column.
	 */
	protected static final String NOME_COLUNA_RESPOSTA = "Resposta";

	/**
	 * Stores the query result. populaTabela casts it to OTDResultadoConsultaTabelaCandidato.
	 */
	public TelaVotacaoPopular(OTDResultadoConsulta resultadoConsulta) {
		super();
		this.resultadoConsulta=resultadoConsulta;
	}

	@Override
	protected boolean contemPainelArvore() {
		return true;
	}

	@SuppressWarnings("serial")
	@Override
	protected void finalizaExecuta() {
		super.finalizaExecuta();
		// The note appears only when no row was counted as elected and the mathematically-defined
		// type is not NAO_DEFINIDO.
		if(numeroEleitos==0&&!getResultadoConsulta().getMatematicamenteDefinidoAsTipo().equals(TipoMatematicamenteDefinido.NAO_DEFINIDO)){
			((PainelTituloTabelaArvore)this.getPanel()).getPnlTabela().addItemComponenteInferior("Eleição matematicamente definida para esse cargo: "+getResultadoConsulta().getMatematicamenteDefinidoAsTipo().getDescricao(),1);
		}
	}

	@Override
	protected void iniciaTabela() {
		if (getTableModel().getColunas() == null) {
			List<ConsultaTableModelColuna> cols = new ArrayList<ConsultaTableModelColuna>(6);
			// The Seq. column uses ConsultaTableModelColunaSeq with the pattern "0000". Rows
			// themselves store only "*" or an empty string.
			cols.add(new ConsultaTableModelColunaSeq(JLabel.LEFT, 60, "Seq.", true, "0000"));
			cols.add(new ConsultaTableModelColuna(JLabel.LEFT, 60, "Núm.", true));
			cols.add(new ConsultaTableModelColuna(JLabel.LEFT, 70, NOME_COLUNA_RESPOSTA, false));
			cols.add(new ConsultaTableModelColunaNumberAnulavel(JLabel.RIGHT, 100, "Votação", true, ConsultaUtil.getIntegerFormat()));
			cols.add(new ConsultaTableModelColuna(JLabel.RIGHT, 85, "% Válidos", true));
			getTableModel().setColunas(cols);
		}

		if (getTableModel().getLinhas() != null) {
			getTableModel().getLinhas().clear();
		}

		// Sorts on the hidden "eleito" key first, then votes in descending order, then
		// classification, then number.
		getTableModel().setLinhas(new TreeSet<ConsultaTableModelLinha>(new ConsultaTableModelComparator("eleito",
				"Votação desc", "classificacao", "Núm.")));
		hasCandZeroVoto = false;
		numeroEleitos = 0;
	}

	@Override
	protected void populaTabela() {
		// The list is not checked for null. Each entry becomes one row.
		List<VOCandidato> listaCandidatos = ((OTDResultadoConsultaTabelaCandidato) resultadoConsulta).getListaCandidatos();
		for (VOCandidato voCandidato : listaCandidatos) {
			addLinhaCandidato(voCandidato);
		}
	}

	@Override
	protected void addLinhaCandidato(VOCandidato voCandidato) {

		ConsultaTableModelLinha li = new ConsultaTableModelLinha();

		boolean eleito = voCandidato.isEleito();

		// Elected rows are counted directly here, not through contabilizarCandidatoEleito. This
		// total drives the note in finalizaExecuta.
		if (eleito) {
			numeroEleitos++;
		}

		// "*" marks an elected option. Non-elected options get an empty string.
		li.setCelula("Seq.", eleito ? "*" : "", eleito);

		li.setCelula("Núm.", voCandidato.getNumeroCandidato(), eleito);
		li.setCelula(NOME_COLUNA_RESPOSTA, voCandidato.getNomeUrnaCandidato(), eleito);

		li.setCelula("Votação", voCandidato.getVotacaoCandidato(), eleito);
		li.setCelula("% Válidos", voCandidato.getPercentVotosValidosCandidato(), eleito);

		if (voCandidato.getVotacaoCandidato() == 0) {
			hasCandZeroVoto = true;
		}

		// Colunas auxiliares
		li.setCelula("eleito", eleito ? "0" : "1", false);
		// The hidden "eleito" key set above holds "0" for elected options so they sort first.
		// Classification breaks ties in vote count before Núm. does.
		li.setCelula("classificacao", voCandidato.getClassificacao(), false);
		li.setCelula("nascimento", voCandidato.getDataNascimento(), false);

		// The TreeSet places the row in sorted order as soon as it is added.
		getTableModel().getLinhas().add(li);
	}

}
