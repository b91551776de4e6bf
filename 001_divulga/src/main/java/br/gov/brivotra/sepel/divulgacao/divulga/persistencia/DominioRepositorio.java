package br.gov.brivotra.sepel.divulgacao.divulga.persistencia;

import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDEleicoes;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;
import br.gov.brivotra.sepel.trataarq.PastaLocal;
import br.gov.brivotra.sepel.trataarq.exception.ArquivoException;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.AbrangenciaDominio;

import java.util.Map;

/**
 * Interface publica do repositorio de Dominio;
 * <p>
 * Tem como finalidade proporcionar um acesso abstrato para as operacoes que
 * envolvem recuperacao de informacoes de Dominio buscadas no repositorio;<br>
 * O acesso ao Repositorio deve ser provido de maneira que o Cliente tenha
 * acesso somente aos metodos aqui definidos.
 * </p>
 */
public interface DominioRepositorio {


    // -- Getters & Setters
    public DataSource getDataSource();
    /**
     * The DataSource given here should already have had inicia called, because
     * DataSource.getPasta(String) depends on the folder map built there.
     */
    public void setDataSource( DataSource dataSource );
    /**
     * recuperarMapaAbrangenciaDominio declares ArquivoException as well as PersistenciaException,
     * so file-handling failures reach callers as a separate exception type.
     */
    public PastaLocal getPastaLocal();
    public void setPastaLocal( PastaLocal pastaLocal );
    // -- /Getters & Setters

    /**
     * Recupera o "dominio" de informacoes para todos os tipos de consulta;<br>
     * Devem ser considerados todos os provedores configurados.
     * 
     * 
     * @param eleicoes
     *            Objeto de Eleicoes previamente recuperado; Evita-se buscas
     *            repetidas de eleicao;
     * @return "Dominio" de dados do banco para todas os ids de tipo de consulta
     *         recebidos.
     * @throws PersistenciaException
     *             Quando ocorre alguma falha na operacao;
     * @throws ArquivoException
     *             Quando ocorre alguma falha no tratamento de arquivos.
     */
    Map<String, AbrangenciaDominio> recuperarMapaAbrangenciaDominio( OTDEleicoes eleicoes ) throws PersistenciaException, ArquivoException;


}
