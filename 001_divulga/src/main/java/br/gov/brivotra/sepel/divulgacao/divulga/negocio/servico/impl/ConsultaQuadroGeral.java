/*
 * Fills the national overview table by overriding the hooks of AbstractConsultaTabelaBase. It
 * loads the national Resultado, rejecting a null one, and takes the Br unit from its fixed data.
 * popularTabela then adds one row for Brazil and one per UF. Each row combines the unit's totals
 * with the matching Abrangencia counts, each shown as a count plus a percentage. When the national
 * abrangência domain is flagged as having voto em trânsito, an extra VT row follows the national
 * row. Each row gets an ordering code from "0" to "3" based on its abrangência type. The summary
 * and additional-data hooks do nothing for this query.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.servico.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.aplicacao.AplicacaoConsultaImpl;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaUtil;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.exception.NegocioException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaQuadroGeral;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo.VOAbrangencia;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.AbrangenciaDominio;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoAbrangencia;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Br;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Uf;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.UnidadeEleitoral;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.Abrangencia;

public class ConsultaQuadroGeral extends AbstractConsultaTabelaBase<OTDResultadoConsultaQuadroGeral> {

  public ConsultaQuadroGeral() {
    // The result object is created here so that the hooks can cast and fill it.
    this.resultadoConsulta = new OTDResultadoConsultaQuadroGeral();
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
  protected void preencherTituloTela() {
    StringBuffer titulo = new StringBuffer();
    titulo.append(this.getParametroConsulta().getEleicao().getDescricao());
    titulo.append(" - ");
    titulo.append(this.getParametroConsulta().getDescricaoTipoConsulta());
    titulo.append(" - ");
    titulo.append(this.getParametroConsulta().getEleicao().getTurno() + ".\u00BA Turno");
    this.getResultadoConsulta().setTituloTela(titulo.toString());
  }

  @Override
  protected void criarResultado() throws Exception {
    // Searches the national result. A null result raises an exception here, so
    // criarUnidadeEleitoralAbrangencia can call getDadosFixos without a null check.
    this
        .setResultado(this.getResultadoRepositorio().buscaResultadoNacional(
            this.getParametroConsulta().getEleicao(),
            this.getParametroConsulta().getCargoPergunta(), this.getParametroConsulta().getIdTipoConsulta()));
  	if (this.getResultado() == null) {
  		throw new Exception(
  				"N\u00E3o foi poss\u00EDvel recuperar o \"Resultado\" do conjunto de dados (NACIONAL)");
  	}
  }

  @Override
  protected void criarUnidadeEleitoralAbrangencia() throws Exception {
    // The unit must be a Br, because popularTabela casts it to Br to walk its UFs.
    this.setUnidadeEleitoral(this.getResultado().getDadosFixos().getBr());
    if (this.getUnidadeEleitoral() == null) {
      throw new Exception("\"Unidade Eleitoral\" BR n\u00E3o foi encontrada no conjunto de dados pesquisados.");
    }

  }

  @Override
  protected void preencherTitulo() {
    this.getResultadoConsulta().setTitulo("QUADRO GERAL BRASIL");
  }

  @Override
  protected String getSiglaBandeira() {
    // The flag uses the national abrangência value.
    return TipoAbrangencia.NACIONAL.getValor();
  }

  /**
   * No summary is filled for this query.
   */
  @Override
  protected void preencherResumo() throws NegocioException {

  }

  @Override
  protected void preencherDadosAdicionais() {

  }

  @Override
  protected void popularTabela() throws Exception {

    // Passing null selects the national unit through obterUnidadeEleitoral. The national row,
    // followed by its VT row if present, is therefore added before the UF rows, which keep the
    // order of getUfArray.
    this.addAbrangencia(null);
    
    for (final Uf uf : ((Br) this.getUnidadeEleitoral()).getUfArray()) {
      addAbrangencia(uf);
    }
  }

  /**
   * Builds and appends one row. A unit with no entry in the result's abrangência map is skipped
   * entirely, so it gets neither a row nor a VT row.
   */
  protected void addAbrangencia(Uf uf) {
    final UnidadeEleitoral unidadeEleitoral = this.obterUnidadeEleitoral(uf);

    final Abrangencia abrangencia = this.obterAbrangencia(unidadeEleitoral);

    if (abrangencia == null) {
      return;
    }

    final VOAbrangencia voAbrangencia =
        this.obterVOAbrangencia(unidadeEleitoral, abrangencia);

    // The ordering code comes from the abrangência's own type; an ESTADUAL abrangência, for
    // example, gets "1".
    final String ordemGeral = this.obterOrdemGeral(abrangencia.getTipoAbrangencia());
    voAbrangencia.setOrdemGeral(ordemGeral);

    ((OTDResultadoConsultaQuadroGeral) this.getResultadoConsulta()).addAbrangencia(voAbrangencia);
    
    // Called after the main row is appended, so a VT row always sits directly after its national
    // row.
    this.addAbrangenciaVT(unidadeEleitoral, abrangencia);
  }

  private void addAbrangenciaVT(UnidadeEleitoral unidadeEleitoral, Abrangencia abrangencia) {
    // Only a national abrangência can produce a VT row. The domain entry is looked up by
    // abrangência code and election code, and its VT flag is compared with ID_SIM ignoring case; a
    // missing entry produces no VT row.
    if (TipoAbrangencia.NACIONAL.getValor().equals(abrangencia.getTipoAbrangencia())) {
      final AbrangenciaDominio abrangenciaDominioBR =
          AplicacaoConsultaImpl.getInstance().getOTDEleicoes()
              .obterAbrangenciaDomnio(abrangencia.getCodigoAbrangencia(),this.getParametroConsulta().getEleicao().getCodigo());      

      if (abrangenciaDominioBR != null &&
          DivulgaConstants.ID_SIM
              .equalsIgnoreCase(abrangenciaDominioBR.getPossuiVT())) {

        final VOAbrangencia voAbrangenciaVT =
            this.obterVOAbrangenciaVT(unidadeEleitoral, abrangencia);
        // The VT row is ordered with the voto-trânsito code "3", not the national "0".
        voAbrangenciaVT
            .setOrdemGeral(this.obterOrdemGeral(TipoAbrangencia.VOTO_TRANSITO.getValor()));

        ((OTDResultadoConsultaQuadroGeral) this.getResultadoConsulta()).addAbrangencia(voAbrangenciaVT);
      }
    }
  }

  /**
   * Maps types case-insensitively: NACIONAL to "0", ESTADUAL to "1", EXTERIOR to "2",
   * VOTO_TRANSITO to "3". Any other value, including null, returns the empty string.
   */
  protected String obterOrdemGeral(String tipoAbrangencia) {
    String ordemGeral = "";

    if (TipoAbrangencia.NACIONAL.getValor().equalsIgnoreCase(tipoAbrangencia)) {
      return "0";
    }
    if (TipoAbrangencia.ESTADUAL.getValor().equalsIgnoreCase(tipoAbrangencia)) {
      return "1";
    }
    if (TipoAbrangencia.EXTERIOR.getValor().equalsIgnoreCase(tipoAbrangencia)) {
      return "2";
    }
    if (TipoAbrangencia.VOTO_TRANSITO.getValor().equalsIgnoreCase(tipoAbrangencia)) {
      return "3";
    }
    return ordemGeral;
  }

  private VOAbrangencia obterVOAbrangencia(UnidadeEleitoral unidadeEleitoral,
      Abrangencia abrangencia) {
    // Sections totalized are measured against the unit's total sections, and eleitorado apurado
    // against the unit's total electorate. Comparecimento and abstenção are measured against
    // eleitorado apurado instead, so a turnout of 800 with 1000 apurado passes the pair (800,
    // 1000) to the percentage calculation.
    final VOAbrangencia voAbrangencia = new VOAbrangencia();

    voAbrangencia.setCodigo(abrangencia.getCodigoAbrangencia());
    voAbrangencia.setSecoesQtd(unidadeEleitoral.getSecoes());
    voAbrangencia.setSecoesApuradas(this.formataValorApresentacaoComPorcentagem(
        abrangencia.getSecoesTotalizadas(),
        abrangencia.getSecoesTotalizadas(),
        unidadeEleitoral.getSecoes()));

    voAbrangencia.setEleitoradoQtd(unidadeEleitoral.getEleitorado());
    voAbrangencia.setEleitoradoApurado(this.formataValorApresentacaoComPorcentagem(
        abrangencia.getEleitoradoApurado(), abrangencia.getEleitoradoApurado(),
        unidadeEleitoral.getEleitorado()));

    voAbrangencia.setComparecimento(this.formataValorApresentacaoComPorcentagem(
        abrangencia.getComparecimento(), abrangencia.getComparecimento(),
        abrangencia.getEleitoradoApurado()));

    voAbrangencia.setAbstencao(this.formataValorApresentacaoComPorcentagem(
        abrangencia.getAbstencao(), abrangencia.getAbstencao(),
        abrangencia.getEleitoradoApurado()));

    return voAbrangencia;
  }

  private VOAbrangencia obterVOAbrangenciaVT(UnidadeEleitoral unidadeEleitoral,
      Abrangencia abrangencia) {
    final VOAbrangencia voAbrangencia = new VOAbrangencia();

    // The code is the fixed text "VT" rather than the abrangência code, and every count below uses
    // the VT variants of the same fields as obterVOAbrangencia.
    voAbrangencia.setCodigo("VT");
    voAbrangencia.setSecoesQtd(unidadeEleitoral.getSecoesVT());
    voAbrangencia.setSecoesApuradas(this.formataValorApresentacaoComPorcentagem(
        abrangencia.getSecoesTotalizadasVT(),
        abrangencia.getSecoesTotalizadasVT(),
        unidadeEleitoral.getSecoesVT()));

    voAbrangencia.setEleitoradoQtd(unidadeEleitoral.getEleitoradoVT());
    voAbrangencia.setEleitoradoApurado(this.formataValorApresentacaoComPorcentagem(
        abrangencia.getEleitoradoApuradoVT(), abrangencia.getEleitoradoApuradoVT(),
        unidadeEleitoral.getEleitoradoVT()));

    voAbrangencia.setComparecimento(this.formataValorApresentacaoComPorcentagem(
        abrangencia.getComparecimentoVT(), abrangencia.getComparecimentoVT(),
        abrangencia.getEleitoradoApuradoVT()));

    voAbrangencia.setAbstencao(this.formataValorApresentacaoComPorcentagem(
        abrangencia.getAbstencaoVT(), abrangencia.getAbstencaoVT(),
        abrangencia.getEleitoradoApuradoVT()));

    return voAbrangencia;
  }

  private Abrangencia obterAbrangencia(UnidadeEleitoral unidadeEleitoral) {
    // The result's abrangência map is keyed by sigla for a UF and by codigo for any other unit,
    // such as the national Br.
    if (unidadeEleitoral instanceof Uf) {
      return getResultado().getAbrangencias().get(
          Uf.class.cast(unidadeEleitoral).getSigla());
    } else {
      return getResultado().getAbrangencias().get(unidadeEleitoral.getCodigo());
    }
  }

  private UnidadeEleitoral obterUnidadeEleitoral(Uf uf) {
    // A null UF stands for the national unit loaded by criarUnidadeEleitoralAbrangencia.
    if (uf == null) {
      return getUnidadeEleitoral();
    } else {
      return uf;
    }
  }

  @Override
  protected void preencherSubTitulo() {
    this.getResultadoConsulta().setSubTitulo(
        this.getParametroConsulta().getEleicao().getTurno() + ".\u00BA TURNO");
  }

  @Override
  protected void preencherDataHoraAtualizacao() {
    // The update date and time shown are the generation date and time of the loaded Resultado.
    this.getResultadoConsulta().setDataAtualizacao(this.getResultado().getDataGeracao());
    this.getResultadoConsulta().setHoraAtualizacao(this.getResultado().getHoraGeracao());
  }

  /**
   * Renders "<integer-formatted count> (<percentage with two decimal places>%)". The percentage
   * comes from ConsultaUtil.calculaPercentualArredondado(valorRelativo, valorAbsoluto). Callers
   * pass the same count as both valorPrincipal and valorRelativo, and int arguments are widened to
   * double.
   */
  private String formataValorApresentacaoComPorcentagem(int valorPrincipal, double valorRelativo,
      double valorAbsoluto) {
    return ConsultaUtil.getIntegerFormat().format(valorPrincipal)
        + " ("
        + ConsultaUtil.getSimpleDecimalDuasCasasFormat().format(
            ConsultaUtil.calculaPercentualArredondado(valorRelativo, valorAbsoluto)) + "%)";
  }

}
