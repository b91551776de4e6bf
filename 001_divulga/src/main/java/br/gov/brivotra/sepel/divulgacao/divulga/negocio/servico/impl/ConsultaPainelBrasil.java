/*
 * Builds the national Brazil panel result. executar first checks that a parameter and an election
 * were given. It then loads the national Resultado from the repository and fills the screen title,
 * title and subtitle, flag, footer and the lists of available locations into the result object.
 * Any failure except ConsultaIndisponivelException is wrapped in a ConsultaException, so callers
 * see either unavailability or a generic processing error. Every step reads getParametroConsulta,
 * so the parameter must be set before executar is called.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.servico.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.aplicacao.exception.AplicacaoException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.exception.ConsultaException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.exception.ConsultaIndisponivelException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.exception.NegocioException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ContextoDivulga;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaPainelBrasil;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.servico.consulta.AbstractConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.AbrangenciaDominio;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoAbrangencia;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.Resultado;

import java.util.List;

public class ConsultaPainelBrasil extends AbstractConsulta<OTDResultadoConsultaPainelBrasil> {

  /**
   * Written only by criarResultado, and the same reference is handed to the result object right
   * after the search.
   */
  private Resultado resultado;

  public ConsultaPainelBrasil() {

    // The result object is created here so that every fill method can write into it through
    // getResultadoConsulta without a null check.
    this.resultadoConsulta = new OTDResultadoConsultaPainelBrasil();
  }

  @Override
  public void preencherTituloTela() {

    // Produces "<election description> - <query type description> - <turn>" followed by the
    // ordinal suffix and the word Turno, so turn 2 ends in the digit 2 plus that suffix.
    StringBuffer titulo = new StringBuffer();
    titulo.append(this.getParametroConsulta().getEleicao().getDescricao());
    titulo.append(" - ");
    titulo.append(this.getParametroConsulta().getDescricaoTipoConsulta());
    titulo.append(" - ");
    titulo.append(this.getParametroConsulta().getEleicao().getTurno() + ".\u00BA Turno");
    this.getResultadoConsulta().setTituloTela(titulo.toString());
  }

  @Override
  protected void validaParametros() throws Exception {
    // The parameter is checked before the election because the second check dereferences it.
    if (this.getParametroConsulta() == null) {
      throw new Exception("N\u00E3o foi informado par\u00E2metro para essa consulta.");
    }
    if (this.getParametroConsulta().getEleicao() == null) {
      throw new Exception("O par\u00E2metro \"Elei\u00E7\u00E3o\" n\u00E3o foi informado.");
    }
  }

  @Override
  public void executar() throws ConsultaException {
    try {
      // Validation runs first so that the search and the fill steps can dereference the election
      // safely; the search runs before the fill so the result object already holds the Resultado
      // when the fill steps run.
      this.validaParametros();
      this.recuperaDadosIniciais();
      this.preencherResultadoConsulta();
    } catch (ConsultaIndisponivelException e) {
      throw e;
    } catch (Throwable t) {
      throw new ConsultaException("N\u00E3o foi poss\u00EDvel processar a consulta",
          "Erro ou inconsist\u00EAncia no processamento da consulta: " + t.getMessage(), t);
    }
  }

  private void recuperaDadosIniciais() throws Exception {
    this.criarResultado();
  }

  /**
   * Searches the national result by election, cargo/pergunta and query type, and stores whatever
   * the repository returns without checking it.
   */
  private void criarResultado() throws PersistenciaException {
    this.resultado =
        this.getResultadoRepositorio().buscaResultadoNacional(
            this.getParametroConsulta().getEleicao(),
            this.getParametroConsulta().getCargoPergunta(),
            this.getParametroConsulta().getIdTipoConsulta());

    this.getResultadoConsulta().setResultado(this.resultado);
  }

  @Override
  public void preencherResultadoConsulta() throws NegocioException {

    try {
      this.preencherTituloTela();

      this.preencherTituloSubTitulo();

      // The flag always uses the national abrangência value, whatever abrangência the parameter
      // carries.
      this.preencherBandeira(TipoAbrangencia.NACIONAL.getValor());

      this.preencherRodape();

      this.preencherListasLocalizacaoAbrangenciaDominio();
    } catch (Exception e) {
      throw new NegocioException("Erro ao preencherResultadoConsulta " + e.getMessage(), e);
    }

  }

  private void preencherListasLocalizacaoAbrangenciaDominio() throws AplicacaoException {

    ContextoDivulga contextoDivulga = ContextoDivulga.getInstance();
    List<AbrangenciaDominio> localizacoesDisponiveis =
        contextoDivulga.getOTDEleicoes().getListaAbrangenciasDominio(
            this.getParametroConsulta().getEleicao(), this.getParametroConsulta().getCargoPergunta());

    // The national list and the state/exterior/voto-trânsito list both receive the same list
    // reference for the election and cargo.
    this.getResultadoConsulta()
        .setLocalizacoesDisponiveisNacional(localizacoesDisponiveis);

    this.getResultadoConsulta()
        .setLocalizacoesDisponiveisEstadualExteriorVotoTransito(localizacoesDisponiveis);
  }

  private void preencherTituloSubTitulo() {

    // The title is fixed text, and the subtitle repeats the turn number in upper case.
    this.getResultadoConsulta().setTitulo("ACOMPANHAMENTO BRASIL");

    this.getResultadoConsulta().setSubTitulo(
        this.getParametroConsulta().getEleicao().getTurno() + ".\u00BA TURNO");
  }
}
