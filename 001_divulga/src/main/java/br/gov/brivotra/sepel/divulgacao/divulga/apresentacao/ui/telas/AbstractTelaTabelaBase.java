/*
 * Base for query screens that show a titled table, optionally with a tree side panel, plus a text
 * search over the rows. montarPainel fills the header and footer from the query result, then calls
 * the subclass hooks in a fixed order: iniciaTabela, populaTabela, and finalizaExecuta after the
 * model is attached. The panel and model are created once and refilled on every rebuild, and the
 * search keeps its position in a field across calls.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.telas;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.JDialogPesquisa;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.TelaPrincipal;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.AbstractPainelConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModel;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelColuna;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaTableModelLinha;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.PainelTituloTabelaArvore;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaTabelaBase;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.IdTipoConsulta;

import java.util.List;
import java.util.SortedSet;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.apache.commons.lang.StringUtils;

public abstract class AbstractTelaTabelaBase extends AbstractTelaConsulta {

    private PainelTituloTabelaArvore panel;

    private ConsultaTableModel tableModel;

    /**
     * Índice para a próxima linha à ser pesquisada. Seta zero quando é aberta
     * uma tela e reinicia quando não encontra nada
     */
    private int                indiceLinhasPesquisa = 0;

    public AbstractTelaTabelaBase() {
        this.panel = new PainelTituloTabelaArvore();
        this.tableModel = new ConsultaTableModel();
    }

    @Override
    public void montarPainel(final boolean telao) {
        panel.setTitulo(getResultadoConsulta().getTituloTela());
        panel.getPnlTitulo().setTextoSuperior(getResultadoConsulta().getTitulo());
        panel.getPnlTitulo().setTextoInferior(getResultadoConsulta().getSubTitulo());
        panel.getPnlTitulo().setBandeira(getResultadoConsulta().getSiglaBandeira());
        panel.getPnlRodape().setTexto(getResultadoConsulta().getRodape());
        panel.getPnlTitulo().setDataHoraAtualizacao(getResultadoConsulta().getDataAtualizacao(), getResultadoConsulta().getHoraAtualizacao());
        // contemPainelArvore is called twice, once for visibility and once for filling, so an
        // override should give the same answer both times.
        panel.getPnlArvore().setVisible(contemPainelArvore());
        if (contemPainelArvore()) {
            populaConfiguraPainelArvore();
        }
        // In the municipality subclass, iniciaTabela creates the row set that populaTabela adds
        // to, so this order matters.
        iniciaTabela();
        populaTabela();
        panel.getPnlTabela().setConsultaTableModel(tableModel);
        panel.getPnlTabela().limpaComponenteInferior();
        panel.getPnlTabela().limpaComponenteSuperior();
        finalizaExecuta();
        if (panel.isVisible()) {
            panel.getPnlTabela().repaint();
        }
    }

    private void populaConfiguraPainelArvore() {
        // The tree panel needs the result to be an OTDResultadoConsultaTabelaBase, or this cast
        // throws ClassCastException.
        panel.getPnlArvore().populaResultado( ((OTDResultadoConsultaTabelaBase) getResultadoConsulta()).getVOResumo());
        definirVisibilidadePanelVotos();
    }

    /**
     * Definir a visibilidade do panel de votos para algumas consultas.
     */
    private void definirVisibilidadePanelVotos() {

        // Enabled first so a panel disabled for an earlier query shows again; only the two cases
        // below turn it off.
        panel.getPnlArvore().habilitaDesabilitaPainelVotos(true);

        IdTipoConsulta tipoConsulta = getResultadoConsulta().getParametroConsulta().getIdTipoConsulta();

        // fica invisivel na consulta de acompanhamento por uf
        if (IdTipoConsulta.isConsultaAcompanhamentoPorUF(tipoConsulta)) {
            panel.getPnlArvore().habilitaDesabilitaPainelVotos(false);
        } else
            // fica invisivel do tipo candidato e tipo de consulta 'com recurso'
        if (tipoConsulta.equals(IdTipoConsulta.VOTACAO_CANDIDATOS_COM_RECURSO)) {
            panel.getPnlArvore().habilitaDesabilitaPainelVotos(false);
        }
    }

    protected abstract void iniciaTabela();

    protected abstract void populaTabela();

    protected abstract void finalizaExecuta();

    protected abstract boolean contemPainelArvore();

    protected ConsultaTableModel getTableModel() {
        return tableModel;
    }

    @Override
    public AbstractPainelConsulta getPanel() {
        return panel;
    }

    /**
     * Adiciona uma linha com um título, útil para cabeçalhos de grupo
     * 
     * @param textoLinha
     *            Texto que será o título da linha
     */
    protected void addLinhaCabecalhoGrupo(String textoLinha, Object[][] valoresOrdenacao) {
        final ConsultaTableModelLinha li = new ConsultaTableModelLinha();
        li.setCabecalhoGrupo(true);
        li.setTextoCabecalhoGrupo(textoLinha);
        // Each entry is a pair of column name and value, for example {{"UF", "SP"}} gives the
        // header a UF cell of "SP", so the row set's comparator has keys to place the header among
        // the data rows.
        for (int i = 0; i < valoresOrdenacao.length; i++) {
            li.setCelula((String) valoresOrdenacao[i][0], valoresOrdenacao[i][1], false);
        }
        getTableModel().getLinhas().add(li);
    }

    @Override
    public boolean proximaPagina() {
        return panel.getPnlTabela().rolaProximaPagina();
    }

    @Override
    public void abrirPesquisa(final TelaPrincipal parent) {
        // Opens the dialog only when the parent reports none open, and sets that flag after
        // showing it, so repeated calls do not stack dialogs.
        if (!parent.isTelaPesquisaAberta()) {

            JDialogPesquisa pesquisa = new JDialogPesquisa(parent, false, this);
            pesquisa.setLocationRelativeTo(parent);
            pesquisa.setVisible(true);

            parent.setTelaPesquisaAberta(true);

        }

    }

    @Override
    public void executarPesquisa(String texto) {
        SortedSet<ConsultaTableModelLinha> linhas = tableModel.getLinhas();
        // Copying to an array lets rows be reached by index, in the same order as the set's
        // iteration.
        Object arrayLinhas[] = linhas.toArray();
        List<ConsultaTableModelColuna> colunas = tableModel.getColunas();
        boolean achou = false;
        int i = 0;
        // The search resumes at indiceLinhasPesquisa and compares each cell's text as a
        // case-insensitive substring, skipping null and blank cells; on a match it breaks with i
        // at that row and the counter not yet advanced.
        loopLinhas: for (i = indiceLinhasPesquisa; i < linhas.size(); i++) {
            ConsultaTableModelLinha linha = (ConsultaTableModelLinha) arrayLinhas[i];
            for (ConsultaTableModelColuna coluna : colunas) {
                // omitir quando o campo tiver valor null.
                Object valorCelulaObject = linha.getValorCelula(coluna.getNome());
                if (valorCelulaObject == null) {
                    continue;
                }
                String valorCelula = valorCelulaObject.toString();

                if (StringUtils.isNotBlank(valorCelula) && valorCelula.toLowerCase().contains(texto.toLowerCase())) {
                    achou = true;
                    break loopLinhas;
                }
            }
            indiceLinhasPesquisa++;
        }
        // Example: with 5 rows and the counter at 3, no match in rows 3 and 4 leaves it at 5, so
        // it resets to 0, the message shows and the next call starts from the top.
        if (!achou && indiceLinhasPesquisa == linhas.size()) {
            indiceLinhasPesquisa = 0;
            JOptionPane.showMessageDialog(null, "O Divulga conclui a pesquisa. Não foi encontrada mais nenhuma ocorrência.", "Divulga", JOptionPane.INFORMATION_MESSAGE);
        } else {
            if (achou) {
                // Example: a match at row 2 leaves i = 2 and the counter at 2; it becomes 3 so the
                // next call starts after the found row.
                indiceLinhasPesquisa++;
                posicionarLinha(i);
            }
        }

    }

    /**
     * Seleciona e posiciona a linha passada no scroll pane da tabela.
     */
    private void posicionarLinha(int linha) {
        JTable tblPrincipal = panel.getPnlTabela().getTblPrincipal();

        // Switches to whole-row selection; changeSelection with both flags false selects only this
        // row and, with autoscrolls on, scrolls it into view.
        tblPrincipal.setCellSelectionEnabled(false);
        tblPrincipal.setRowSelectionAllowed(true);

        tblPrincipal.changeSelection(linha, 0, false, false);

    }

    /**
     * Desmarca qualquer linha da tabela quando a janela de pesquisa é fechada.
     */
    @Override
    public void finalizarPesquisa() {
        JTable tblPrincipal = panel.getPnlTabela().getTblPrincipal();
        // Turning off both cell and row selection removes the highlight, while
        // indiceLinhasPesquisa is left as is, so a later search continues where it stopped.
        tblPrincipal.setCellSelectionEnabled(false);
        tblPrincipal.setRowSelectionAllowed(false);
    }
}
