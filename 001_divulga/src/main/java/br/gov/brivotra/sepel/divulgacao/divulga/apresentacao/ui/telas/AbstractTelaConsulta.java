package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.telas;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.TelaPrincipal;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.AbstractPainelConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsulta;

/**
 * resultadoConsulta is filled in by subclasses and must be set before montarPainel, because
 * montarPainel reads it.
 */
public abstract class AbstractTelaConsulta {

    protected OTDResultadoConsulta resultadoConsulta;

    public AbstractTelaConsulta() {
        super();
    }

    public OTDResultadoConsulta getResultadoConsulta() {
        return resultadoConsulta;
    }

    /**
     * Configura o painel de consulta e preenche os dados conforme o
     * 'resultadoConsulta'
     * 
     * @param telao
     *            Status da tela telao. Se true, quer dizer que a consulta está
     *            funcionando em um tamanho específico para ser mostrado na tv
     */
    public abstract void montarPainel( boolean telao );

    public abstract AbstractPainelConsulta getPanel();

    /**
     * Avança à próxima página
     */
    public abstract boolean proximaPagina();

    /**
     * Search lifecycle: abrirPesquisa opens the dialog, each executarPesquisa call finds the next
     * match for the text, and finalizarPesquisa clears the selection when the dialog closes.
     */
    public abstract void abrirPesquisa( final TelaPrincipal parent );

    public abstract void executarPesquisa( String str );

    public abstract void finalizarPesquisa();

}
