/*
 * Builds the municipality table for a query result. iniciaTabela defines the columns once and
 * resets the sorted row set, then populaTabela adds one row per municipality from the result's
 * list. A UF column appears only when the query's scope type is national, and the same test
 * decides whether each row gets a UF cell, so columns and cells stay aligned.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.telas;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelColuna;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelColunaNumber;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelColunaSeq;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelComparator;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelLinha;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaUtil;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaTabelaMunicipio;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo.VOMunicipio;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoAbrangencia;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.Abrangencia;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.SwingConstants;

public abstract class AbstractTelaMunicipiosRecebidos extends AbstractTelaTabelaMunicipio {

    @Override
    protected void iniciaTabela() {
        // Columns are built only on the first call; later calls keep them and replace only the
        // rows.
        if (getTableModel().getColunas() == null) {
            List<ConsultaTableModelColuna> cols = new ArrayList<ConsultaTableModelColuna>(7);
            cols.add(new ConsultaTableModelColunaSeq(SwingConstants.LEFT, 60, "Seq.", true, "0000"));

            // Coluna UF
            TipoAbrangencia tipoAbrangencia = TipoAbrangencia.criar(getResultadoConsulta().getParametroConsulta().getAbrangencia().getTipo());
            // Only national-scope queries get a UF column; addLinhaMunicipio repeats this test so
            // a row carries a UF cell exactly when the column exists.
            if (tipoAbrangencia.equals(TipoAbrangencia.NACIONAL)) {
                cols.add(new ConsultaTableModelColuna(SwingConstants.LEFT, 1, "UF", false));
            }

            cols.add(new ConsultaTableModelColuna(SwingConstants.LEFT, 1, "Nome", false));
            cols.add(new ConsultaTableModelColunaNumber(SwingConstants.RIGHT, 65, "Seções", true, ConsultaUtil.getIntegerFormat()));
            cols.add(new ConsultaTableModelColuna(SwingConstants.RIGHT, 135, "Seções totalizadas", true));
            cols.add(new ConsultaTableModelColuna(SwingConstants.RIGHT, 150, "Data / Hora", true));
            getTableModel().setColunas(cols);
        }
        if (getTableModel().getLinhas() != null) {
            getTableModel().getLinhas().clear();
        }
        // Rows go into a TreeSet whose comparator is given the keys "Data / Hora desc", "UF" and
        // "Nome", so the order of insertion does not matter, and a row the comparator treats as
        // equal to an existing one is not added.
        getTableModel().setLinhas(new TreeSet<ConsultaTableModelLinha>(new ConsultaTableModelComparator("Data / Hora desc", "UF", "Nome")));
    }

    @Override
    protected boolean contemPainelArvore() {
        return true;
    }

    @Override
    protected void populaTabela() {
        List<VOMunicipio> listaMunicipios = ((OTDResultadoConsultaTabelaMunicipio) getResultadoConsulta()).getListaMunicipios();
        for (VOMunicipio voMunicipio : listaMunicipios) {
            addLinhaMunicipio(voMunicipio);
        }
    }

    protected void addLinhaMunicipio(VOMunicipio voMunicipio) {
        final ConsultaTableModelLinha linha = new ConsultaTableModelLinha();
        // Looked up by municipality code; the date and time cell below is read from this entry, so
        // each listed municipality needs one.
        Abrangencia abrangenciaMunicipio = getResultadoConsulta().getAbrangencias().get(voMunicipio.getCodigo());

        // Coluna UF
        TipoAbrangencia tipoAbrangencia = TipoAbrangencia.criar(getResultadoConsulta().getParametroConsulta().getAbrangencia().getTipo());
        if (tipoAbrangencia.equals(TipoAbrangencia.NACIONAL)) {
            linha.setCelula("UF", voMunicipio.getUf(), false);
        }

        // Cells are keyed by column name, so these strings must match the names given in
        // iniciaTabela.
        linha.setCelula("Nome", voMunicipio.getNome(), false);
        linha.setCelula("Seções", voMunicipio.getSecoesQtd(), false);
        linha.setCelula("Seções totalizadas", voMunicipio.getSecoesTotalizadas(), false);
        // Date and time are joined with one space into a single text cell.
        linha.setCelula("Data / Hora", abrangenciaMunicipio.getDataTotalizacao() + " " + abrangenciaMunicipio.getHoraTotalizacao(), false);
        getTableModel().getLinhas().add(linha);
    }

}
