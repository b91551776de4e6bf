/*
 * Shows candidate votes. When the query's zone parameter equals DivulgaConstants.ID_TODAS, it
 * splits them into zone groups, each led by a ZONA header row; for any other zone value,
 * populaTabela and the two-argument addLinhaCandidato hand over to the superclass. iniciaTabela
 * defines the four visible columns once and a fresh row set sorted by zone and then by candidate.
 * After the rows are added, a second pass over the sorted set numbers each candidate within its
 * zone, using the seq field that every header row resets.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.telas;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelColuna;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelColunaNumberAnulavel;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelComparator;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelLinha;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaUtil;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaTabelaCandidato;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo.VOCandidato;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.SwingConstants;

/**
 * Implementa funcionalidades especiais para a votação por candidato, quando existem candidatos com
 * recursos.
 *
 */
public class TelaVotacaoCandidatosComRecurso extends AbstractTelaTabelaCandidato {
    /**
     * Contador de sequência.
     */
    private int seq = 0;

    /**
     * Nome da coluna Zona.
     */
    protected static String NOME_COLUNA_ZONA = "zona";

    /**
     * Construtor.
     *
     * @param resultadoConsulta
     *        Objeto transferência de dados que deve conter a lista de candidatos consultada.
     */
    public TelaVotacaoCandidatosComRecurso(OTDResultadoConsulta resultadoConsulta) {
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
        // Columns are built only once, and Votação uses a nullable number column.
        if (getTableModel().getColunas() == null) {
            // Define as colunas;
            List<ConsultaTableModelColuna> cols = new ArrayList<ConsultaTableModelColuna>(6);
            cols.add(new ConsultaTableModelColuna(SwingConstants.LEFT, 60, "Núm.", true));
            cols.add(new ConsultaTableModelColuna(SwingConstants.LEFT, 70, "Candidato", false));
            cols.add(new ConsultaTableModelColuna(SwingConstants.LEFT,
                    1,
                    "Partido/Coligação",
                    false));
            cols
                    .add(new ConsultaTableModelColunaNumberAnulavel(
                            SwingConstants.RIGHT,
                            100,
                            "Votação",
                            true,
                            ConsultaUtil.getIntegerFormat()));
            getTableModel().setColunas(cols);
        }

        if (getTableModel().getLinhas() != null) {
            getTableModel().getLinhas().clear();
        }
        // Sorting by the zona cell first keeps each header row next to its zone's candidates;
        // within a zone, rows are ordered by the Candidato cell.
        getTableModel().setLinhas(new TreeSet<ConsultaTableModelLinha>(new ConsultaTableModelComparator(
                NOME_COLUNA_ZONA, "Candidato")));
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    protected void populaTabela() {
        String parametroZona = getResultadoConsulta().getParametroConsulta().getZona();
        if (parametroZona != null
                && (parametroZona == null || parametroZona.equals(DivulgaConstants.ID_TODAS))) {
            List<VOCandidato> listaCandidatos = ((OTDResultadoConsultaTabelaCandidato) this
                    .getResultadoConsulta()).getListaCandidatos();

            // Starts empty, so the first candidate with a non-empty zone always opens a group, and
            // a header is added each time the zone differs from the previous candidate's in list
            // order.
            String zona = "";
            for (VOCandidato voCandidato : listaCandidatos) {
                if (!voCandidato.getZona().equals(zona)) {
                    zona = voCandidato.getZona();
                    Object[][] valoresOrdenacao = new Object[][] {{NOME_COLUNA_ZONA, zona}};
                    addLinhaCabecalhoGrupo("ZONA " + zona, valoresOrdenacao);
                }
                addLinhaCandidato(voCandidato, zona);
            }

            // Cria a sequência de acordo com a zona;
            DecimalFormat df = new DecimalFormat("0000");
            // Numbering follows the sorted order: after a header, the second candidate gets 0002,
            // placed in front of any existing Seq. value, and that case passes true rather than
            // false.
            for (ConsultaTableModelLinha linha : getTableModel().getLinhas()) {
                if (linha.getCabecalhoGrupo()) {
                    seq = 0;
                } else {
                    seq++;
                    String valorCelula = (String) linha.getValorCelula("Seq.");
                    if (!valorCelula.equals("")) {
                        linha.setCelula("Seq.", df.format(seq) + valorCelula, true);
                    } else {
                        linha.setCelula("Seq.", df.format(seq), false);
                    }
                }
            }
        } else {
            // Any zone other than ID_TODAS, including a null one, uses the superclass table.
            super.populaTabela();
        }
    }

    /**
     * Adiciona uma linha na tabela com os candidatos que possuem alteração no nome por causa dos
     * recursos.
     *
     * @param voCandidato O objeto contendo os dados do candidato a ser adicionado.
     * @param zona A zona do candidato.
     */
    protected void addLinhaCandidato(VOCandidato voCandidato, String zona) {

        // Uses the same zone test as populaTabela, so this method also falls back to the
        // superclass for a single zone.
        String parametroZona = getResultadoConsulta().getParametroConsulta().getZona();

        if (parametroZona != null
                && (parametroZona == null || parametroZona.equals(DivulgaConstants.ID_TODAS))) {

            ConsultaTableModelLinha li = new ConsultaTableModelLinha();
            li.setCelula("Núm.", voCandidato.getNumeroCandidato(), false);
            // The name cell holds the composite value built by
            // criaValorCompostoCelulaNomeCandidato from the candidate's data.
            li.setCelula("Candidato", criaValorCompostoCelulaNomeCandidato(voCandidato), false);
            li.setCelula("Partido/Coligação", voCandidato.getPartidoCandidato(), false);
            li.setCelula("coligacao", voCandidato.getColigacao().getNome(), false);
            // Sets the Votação and % Válidos cells through the inherited helper.
            definirColunasVotacaoEValidos(voCandidato, li, false);
            if (voCandidato.getVotacaoCandidato() == 0) {
                hasCandZeroVoto = true;
            }
            // Birth date and zone are stored as extra cells with no visible column; zona is the
            // first sort key of the row set.
            li.setCelula("nascimento", voCandidato.getDataNascimento(), false);
            li.setCelula(NOME_COLUNA_ZONA, zona, false);
            getTableModel().getLinhas().add(li);
        } else {
            super.addLinhaCandidato(voCandidato);
        }
    }

}
