package br.gov.brivotra.sepel.divulgacao.divulga.persistencia;

import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;
import br.gov.brivotra.sepel.trataarq.PastaLocal;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.cargo.CargoPergunta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.AbrangenciaDominio;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicao;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleitos.Eleitos;

/**
 * Interface publica do repositorio de Eleitos; Esta interface é utilizada
 * pelos repositorios que tem a função de recuperar informacoes de onde ocorreu
 * a divulgacao de resultados oficiais.
 * <p>
 * O objetivo da interface é proporcionar um acesso abstrato para as operações
 * que envolvem recuperacao do conjunto de Eleitos de uma determinada Eleicao;
 * O acesso ao Repositorio deve ser provido de maneira que o Cliente (GUI) tenha
 * acesso somente aos métodos abaixo. Essa implementacao prevê a consulta do
 * arquivo de resultado oficial dentro de um XML;
 * </p>
 * 
 */
public interface EleitosRepositorio {

    /**
     * Metodo recupera um Eleitos a partir do repositorio conforme os
     * parâmetros fornecidos;
     * 
     * @param eleicao
     *            Que qual sera recuperado o resultado;
     * @param abrangencia
     *            Abrangencia Nacional/Estadual/Municipal;
     * @param cargo
     *            Aplicavel quando ha mais de um cargo em disputa no pleito
     *            TODO Alterar cargo para List&lt;CargoQueryDTO&gt; ?
     * 
     * @return Um objeto Eleitos, POJO que é utilizado pelo resto da aplicacao; 
     */
    Eleitos recuperaEleitos( Eleicao eleicao, AbrangenciaDominio abrangencia, CargoPergunta cargo ) throws PersistenciaException;

    /**
     * Remove os mapas de repositorios aos quais o repositório de Eleitos consulta para recuperar dados sobre Eleicao/Resultado.
     * @throws PersistenciaException Excessoes de acesso a recursos da classe.
     */
    void limparCache() throws PersistenciaException;

    /**
     * A DataSource set here needs inicia to have run first, since its file lookup reads the folder
     * map built there.
     */
    public abstract void setDataSource( DataSource dataSource );
    public abstract DataSource getDataSource();
    /**
     * The local folder is held apart from the DataSource. limparCache, which drops the maps of
     * consulted repositories, is declared separately and is not tied to these setters.
     */
    public abstract PastaLocal getPastaLocal();
    public abstract void setPastaLocal( PastaLocal pastaLocal );
}
