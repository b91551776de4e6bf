package br.gov.brivotra.sepel.divulgacao.divulga.persistencia;

import br.gov.brivotra.sepel.trataarq.PastaLocal;

/**
 * Interface publica do repositorio;
 * <p>
 * Tem como finalidade proporcionar um acesso abstrato para as operacoes que envolvem a recuperacao de informacoes de configuracao sobre outros Repositorios.
 * </p>
 */
public interface ConfiguracaoEleicaoRepositorio {

    // -- GETTERS e SETTES
    public void setPastaResourcesConfiguracao( final PastaLocal pastaLocal );
    /**
     * This interface takes PastaLocal, while the other configuration repositories take Pasta, so
     * only a local folder can be set here.
     */
    public PastaLocal getPastaResourcesConfiguracao();
    /**
     * A DataSource only resolves files after inicia has run.
     */
    public void setDataSource( DataSource dataSource );
    public DataSource getDataSource();
    public void setPastaLocalTemp( PastaLocal pastaLocalTemp );
    public PastaLocal getPastaLocalTemp();
    // -- /GETTERS e SETTES

}
