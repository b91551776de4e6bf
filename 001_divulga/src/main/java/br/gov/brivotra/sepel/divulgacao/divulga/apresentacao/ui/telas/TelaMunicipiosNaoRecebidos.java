/*
 * Screen that lists municipalities from an OTDResultadoConsultaTabelaMunicipio result, one row
 * each with name and section count, sorted by name. A UF column is added when the query's
 * abrangencia is national. iniciaTabela sets up the columns once and a fresh name-sorted row set,
 * and populaTabela then adds rows through addLinhaMunicipio. addLinhaMunicipio repeats the
 * national check, so the UF cell is written only when the UF column exists. contemPainelArvore
 * reports that the screen has a tree panel.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.telas;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelColuna;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelColunaNumber;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelColunaSeq;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelComparator;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelLinha;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaUtil;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaTabelaMunicipio;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo.VOMunicipio;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoAbrangencia;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.SwingConstants;

public class TelaMunicipiosNaoRecebidos extends AbstractTelaTabelaMunicipio {


	/**
	 * Stores the query result in the inherited field that getResultadoConsulta reads.
	 */
	public TelaMunicipiosNaoRecebidos(OTDResultadoConsulta resultadoConsulta) {
		this.resultadoConsulta = resultadoConsulta;
	}


	@Override
	protected boolean contemPainelArvore() {
		return true;
	}


	@Override
	protected void iniciaTabela() {
		// The national check below runs only when the columns are first built, so later runs keep
		// the columns chosen then.
		if (getTableModel().getColunas() == null) {
			// Define as colunas
			List<ConsultaTableModelColuna> cols = new ArrayList<ConsultaTableModelColuna>(5);
			cols.add(new ConsultaTableModelColunaSeq(SwingConstants.LEFT, 60, "Seq.", true, "0000"));
			// The abrangencia type is converted with TipoAbrangencia.criar, and only NACIONAL adds
			// the UF column.
			TipoAbrangencia tipoAbrangencia = TipoAbrangencia.criar(getResultadoConsulta().getParametroConsulta().getAbrangencia().getTipo());
			if (tipoAbrangencia.equals(TipoAbrangencia.NACIONAL)) {
				cols.add(new ConsultaTableModelColuna(SwingConstants.LEFT, 1, "UF", false));
			}
			cols.add(new ConsultaTableModelColuna(SwingConstants.LEFT, 1, "Nome", false));
			cols.add(new ConsultaTableModelColunaNumber(SwingConstants.RIGHT, 70, "Seções", true, ConsultaUtil.getIntegerFormat()));
			getTableModel().setColunas(cols);
		}
		// Limpa as linhas da Tabela
		if (getTableModel().getLinhas() != null) {
			getTableModel().getLinhas().clear();
		}
		// Rows are sorted by the "Nome" column, which must match the cell name written in
		// addLinhaMunicipio.
		getTableModel().setLinhas(new TreeSet<ConsultaTableModelLinha>(new ConsultaTableModelComparator("Nome")));
	}

	@Override
	protected void populaTabela() {
		// The result must be an OTDResultadoConsultaTabelaMunicipio for this cast to succeed; the
		// list order is lost because the row set sorts by name.
		List<VOMunicipio> listaMunicipios = ((OTDResultadoConsultaTabelaMunicipio) getResultadoConsulta()).getListaMunicipios();
		for (VOMunicipio voMunicipio : listaMunicipios) {
			addLinhaMunicipio(voMunicipio);
		}
	}

	protected void addLinhaMunicipio(VOMunicipio voMunicipio) {
		ConsultaTableModelLinha linha = new ConsultaTableModelLinha();

		TipoAbrangencia tipoAbrangencia = TipoAbrangencia.criar(getResultadoConsulta().getParametroConsulta().getAbrangencia().getTipo());
		// This is the same test as in iniciaTabela, so a row carries a UF cell only when the table
		// has a UF column.
		if (tipoAbrangencia.equals(TipoAbrangencia.NACIONAL)) {
			linha.setCelula("UF", voMunicipio.getUf(), false);
		}

		linha.setCelula("Nome", voMunicipio.getNome(), false);
		linha.setCelula("Seções", voMunicipio.getSecoesQtd(), false);

		getTableModel().getLinhas().add(linha);

	}

}
