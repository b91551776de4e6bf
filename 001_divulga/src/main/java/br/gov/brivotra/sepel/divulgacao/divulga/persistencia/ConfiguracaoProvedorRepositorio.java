package br.gov.brivotra.sepel.divulgacao.divulga.persistencia;

import br.gov.brivotra.sepel.divulgacao.divulga.infra.security.jce.JCEManager;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.CategoriaProvedor;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;
import br.gov.brivotra.sepel.trataarq.Pasta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor.Provedor;

import java.util.List;

/**
 * Interface do repositorio de configuracao dos provedores.
 */
public interface ConfiguracaoProvedorRepositorio {

    /**
     * Dada uma UF e a escolha entre oficiais ou locais recupera um conjunto de provedores.
     * 
     * @param apenasOficiais
     *            Se for passado false retornara os provedores locais
     * @param uf
     *            Caso nulo trata-se do provedor nacional
     */
    public List<Provedor> buscarProvedoresConfigurados( boolean apenasOficiais, String uf ) throws PersistenciaException;

    /**
     * Dada uma UF e uma categoria de provedor recupera um conjunto de provedores.
     * 
     * @param categoria
     *            Categoria dos provedores a recuperar
     * @param uf
     *            Caso nulo trata-se do provedor nacional
     */
    public List<Provedor> buscarProvedoresConfigurados( CategoriaProvedor categoria, String uf ) throws PersistenciaException;

    /**
     * Grava em um arquivo XML a lista de provedores locais informados.
     * 
     * @throws PersistenciaException
     *             Quando ocorre alguma falha na operacao;
     */
    public void gravarProvedoresLocais( List<Provedor> provedoresLocais ) throws PersistenciaException;

    // -- GETTERS e SETTES
    void setPastaResourcesConfiguracao( Pasta pastaResourcesConfiguracao );

    /**
     * A literal null first argument to buscarProvedoresConfigurados can only bind to the
     * CategoriaProvedor overload, because a boolean cannot be null.
     */
    Pasta getPastaResourcesConfiguracao();

    /**
     * The JCEManager is set by setter after the repository is created, since
     * RepositorioFactory.criaConfiguracaoProvedorRepositorio takes no arguments.
     */
    void setJceManager( JCEManager jceManager );

    JCEManager getJceManager();
}
