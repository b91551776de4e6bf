/*
 * A single, lazily created factory that turns a query's type into the matching screen object.
 * criarTela picks the screen class from parametrosConsulta.getIdTipoConsulta() and passes the
 * query result to its constructor. Types without a case yield null.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.telas;

import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ParametroConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsulta;

public class TelaFactory {

  private static TelaFactory instance;

  /**
   * The first call creates the instance, and later calls return that same one.
   */
  public static TelaFactory getInstance() {
    if (instance == null) {
      instance = new TelaFactory();
    }
    return instance;
  }

  private TelaFactory() {

  }

  /**
   * parametrosConsulta only selects the class, and each call builds a new screen around
   * resultadoConsulta; for example, QUADRO_GERAL yields a new TelaQuadroGeral.
   */
  public AbstractTelaConsulta criarTela(ParametroConsulta parametrosConsulta, OTDResultadoConsulta resultadoConsulta) {
    AbstractTelaConsulta tela = null;
    // A null query type makes this enum switch throw NullPointerException.
    switch (parametrosConsulta.getIdTipoConsulta()) {
      case VOTACAO_NOMINAL:
        tela = new TelaVotacaoNominal(resultadoConsulta);
        break;
      case VOTACAO_CANDIDATOS_COM_RECURSO:
        tela = new TelaVotacaoCandidatosComRecurso(resultadoConsulta);
        break;
      case VOTACAO_NOMINAL_AGRUPADO_LEGENDA:
        tela = new TelaVotacaoNominalAgrupadoLegenda(resultadoConsulta);
        break;
      case VOTACAO_CANDIDATOS_PARTIDO:
        tela = new TelaVotacaoCandidatoPorPartido(resultadoConsulta);
        break;
      case VOTACAO_PARTIDOS_COLIGACAO:
        tela = new TelaVotacaoPartidosDaColigacao(resultadoConsulta);
        break;
      case VOTACAO_CANDIDATOS_ELEITOS:
        tela = new TelaVotacaoCandidatosEleitos(resultadoConsulta);
        break;
      case MUNICIPIOS_NAO_RECEBIDOS:
        tela = new TelaMunicipiosNaoRecebidos(resultadoConsulta);
        break;
      case MUNICIPIOS_TOTALIZACAO_ANDAMENTO:
        tela = new TelaMunicipiosTotalizacaoAndamento(resultadoConsulta);
        break;
      case MUNICIPIOS_TOTALIZACAO_FINALIZADA:
        tela = new TelaMunicipiosTotalizacaoFinalizada(resultadoConsulta);
        break;
      case QUADRO_GERAL:
        tela = new TelaQuadroGeral(resultadoConsulta);
        break;
      case PAINEL_BRASIL:
        tela = new TelaPainelBrasil(resultadoConsulta);
        break;
      case RESUMO_UF:
        tela = new TelaResumoUF(resultadoConsulta);
        break;
      case VOTACAO_CONSULTA_POPULAR:
        tela = new TelaVotacaoPopular(resultadoConsulta);
        break;
      // Any other type leaves tela null, so callers must handle a null screen.
      default:
        break;
    }
    return tela;
  }
}
