package br.gov.brivotra.sepel.divulgacao.divulga.persistencia;

import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;
import br.gov.brivotra.sepel.trataarq.PastaLocal;
import br.gov.brivotra.sepel.trataarq.exception.ArquivoException;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicao;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicoes;

/**
 * Interface publica do repositorio de Eleicao;
 * <p>
 * Tem como finalidade proporcionar um acesso abstrato para as operacoes que envolvem recuperacao de informacoes de Eleicao a partir do Repositorio;<br>
 * O acesso ao Repositorio deve ser provido de maneira que o Cliente (Apresentacao) tenha acesso somente aos metodos aqui definido;
 * </p>
 * @see br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ResultadoRepositorio
 */
public interface EleicaoRepositorio {

    /**
     * Recupera o objeto de Eleicao referente a idEleicao
     * @param idEleicao Identificador da Eleicao
     * @return Eleicao correspondente ao idEleicao.
     */
    Eleicao recuperarEleicao( int idEleicao );

    /**
     * Recupera um pojo Eleicoes apenas com o minimo de informacoes sobre Eleicao para montar o DashBoard do DivulgaCand
     * @return Pojo Eleicoes com os dados minimos das Eleicoes Disponiveis
     * @throws PersistenciaException Excessao da camada de Persistencia
     * @throws ArquivoException Excessao de acesso aos recursos
     */
    Eleicoes recuperarEleicoes() throws PersistenciaException, ArquivoException;

    // -- GETTERS e SETTERS
    public void setDataSource( DataSource dataSource );
    /**
     * recuperarEleicao declares no checked exception, unlike recuperarEleicoes. An implementation
     * therefore cannot report failure through PersistenciaException or ArquivoException.
     */
    public DataSource getDataSource();
    /**
     * The local folder is set independently of the DataSource.
     */
    public PastaLocal getPastaLocal();
    public void setPastaLocal( PastaLocal pastaLocal );
    // -- /GETTERS e SETTERS

}
