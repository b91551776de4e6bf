/*
 * Holds the domain repository and the election-configuration repository behind one
 * DominioConfiguracaoFacade, so callers reach both through a single object. Each reference is
 * stored by its setter and returned unchanged by its getter, with no checks or defaults. The
 * facade only yields usable repositories after both setters have been called; until then each
 * getter returns null.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoEleicaoRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.DominioConfiguracaoFacade;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.DominioRepositorio;

public class DominioConfiguracaoFacadeImpl implements DominioConfiguracaoFacade {
    /**
     * Null until setDominioRepositorio runs. A later set replaces the earlier reference silently,
     * and a null argument is stored as given.
     */
    private DominioRepositorio dominioRepositorio;
    /**
     * Reached through getConfiguracaoRepositorio and setConfiguracaoRepositorio, whose names are
     * shorter than its type, ConfiguracaoEleicaoRepositorio. Search by these accessor names when
     * tracing where it is used.
     */
    private ConfiguracaoEleicaoRepositorio configuracaoRepositorio;

    /*
     * (non-Javadoc)
     * @see br.gov.brivotra.sepel.divulgacao.divulga.persistencia.
     * DominioConfiguracaoFacade#getDominioRepositorio()
     */
    @Override
    public DominioRepositorio getDominioRepositorio() {
        return this.dominioRepositorio;
    }

    /*
     * (non-Javadoc)
     * @see
     * br.gov.brivotra.sepel.divulgacao.divulga.persistencia
     * .DominioConfiguracaoFacade#setDominioRepositorio
     * (br.gov.brivotra.sepel.divulgacao.divulga.persistencia
     * .DominioRepositorio)
     */
    @Override
    public void setDominioRepositorio(final DominioRepositorio dominioRepositorio) {
        this.dominioRepositorio = dominioRepositorio;
    }

    /*
     * (non-Javadoc)
     * @see br.gov.brivotra.sepel.divulgacao.divulga.persistencia.
     * DominioConfiguracaoFacade#getConfiguracaoRepositorio()
     */
    @Override
    public ConfiguracaoEleicaoRepositorio getConfiguracaoRepositorio() {
        return this.configuracaoRepositorio;
    }

    /*
     * (non-Javadoc)
     * @see
     * br.gov.brivotra.sepel.divulgacao.divulga.persistencia
     * .DominioConfiguracaoFacade
     * #setConfiguracaoRepositorio(br.gov.brivotra.sepel.
     * divulgacao.divulga.persistencia.ConfiguracaoEleicaoRepositorio)
     */
    @Override
    public void setConfiguracaoRepositorio(final ConfiguracaoEleicaoRepositorio configuracaoRepositorio) {
        this.configuracaoRepositorio = configuracaoRepositorio;
    }

}
