package br.gov.brivotra.sepel.divulgacao.divulga.persistencia;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.SemProvedorException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.IdTipoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.cargo.CargoPergunta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.AbrangenciaDominio;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.MunicipioDominio;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Coligacao;

import java.util.List;

/**
 * Callers must handle SemProvedorException alongside PersistenciaException. The repository beneath
 * offers separate national, UF and municipal lookups.
 */
public interface ResultadoFacade {

    /**
     * Recupera as coligacoes de acordo com os dados fornecidos.
     * @param eleicao Eleicao solicitada.
     * @param cargo CargoPergunta solicitado.
     * @param abrangencia AbrangenciaDominio dos resultados solicitados.
     * @param municipio Municipio resultados solicitado.
     * @param idTipoConsulta IdTipoConsulta desejado.
     * @return List&lt;Coligacao&gt; requisitada.
     * @throws PersistenciaException Excessoes de persistencia.
     */
    List<Coligacao> recuperarColigacoes( final Eleicao eleicao, final CargoPergunta cargo, final AbrangenciaDominio abrangencia, final MunicipioDominio municipio, final IdTipoConsulta idTipoConsulta ) throws PersistenciaException, SemProvedorException;

    /**
     * The facade works through the ResultadoRepositorio set here, and that repository is not
     * created by the facade itself.
     */
    void setResultadoRepositorio( ResultadoRepositorio resultadoRepositorio );
    ResultadoRepositorio getResultadoRepositorio();

}
