/*
 * Runs a table-style election result query. executar checks the parameters, loads the Resultado
 * for the requested scope, finds the electoral unit and its Abrangencia, and then fills the OTD
 * screen object step by step. The fields resultado, unidadeEleitoral and abrangencia are shared
 * state. They are set by criarResultado and criarUnidadeEleitoralAbrangencia and read by the fill
 * methods, so filling only works after those two have run. Subclasses supply the table body and
 * subtitle through popularTabela and preencherSubTitulo, and may override the other protected
 * steps. A ConsultaIndisponivelException leaves executar as it is; any other failure is wrapped in
 * a ConsultaException.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.servico.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.exception.ConsultaException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.exception.ConsultaIndisponivelException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.exception.NegocioException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaTabelaBase;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo.VOResumo;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.IdTipoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.servico.consulta.AbstractConsulta;
import br.jus.tse.sepel1.divulgacao.comum.modelo.Fase;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoAbrangencia;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Br;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Municipio;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Uf;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.UnidadeEleitoral;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Zona;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.Abrangencia;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.Resultado;

/**
 * Classe abstrata de consultas do tipo de tabela.
 *
 */
public abstract class AbstractConsultaTabelaBase<T extends OTDResultadoConsultaTabelaBase> extends AbstractConsulta<OTDResultadoConsultaTabelaBase> {

    /**
     * Resultado recuperado do repositório.
     */
    private Resultado resultado;

    /**
     * Unidade eleitoral do resultado.
     */
    private UnidadeEleitoral unidadeEleitoral;

    /**
     * "Abrangência" do resultado.
     */
    private Abrangencia abrangencia;

    /**
     * Metodo para preencher a tabela.
     * @exception Exception
     *                    Exceção detalhada
     */
    protected abstract void popularTabela() throws Exception;

    /**
     * Metodo para preencher o sub-titulo da tabela.
     */
    protected abstract void preencherSubTitulo();

    /**
     * Preenche o resultado da consulta. Chamado pelo método {@link #executar()}.
     * @throws NegocioException
     *             se ocorrer erro no preenchimento.
     */
    @Override
    public void preencherResultadoConsulta() throws NegocioException {
        // The steps run in a fixed order and the first exception stops the rest, so a failing
        // popularTabela leaves the footer, the date/time and the extra data unfilled. Any
        // exception, including one from a subclass, becomes a NegocioException that carries only
        // its message text.
        try {

            // preenchendo o titulo da consulta
            preencherTituloTela();
            // preenchendo a bandeira da tela
            preencherBandeira(this.getSiglaBandeira());
            // preenchendo o titulo do quadro de resultado
            this.preencherTitulo();
            // preenchendo o subtitulo do quadro de resultado
            this.preencherSubTitulo();
            // preenchendo a area de resumo
            this.preencherResumo();
            // preenchendo a tabela em si
            this.popularTabela();
            // preenchendo a area de observacoes/informacoes sobre apuracao
            this.preencherRodape();
            // preenchendo a data/hora de atualizacao
            this.preencherDataHoraAtualizacao();
            // preenchendo dados adicionais: resultado, abrangencia e coligacoes
            this.preencherDadosAdicionais();


        } catch (Exception e) {
            throw new NegocioException("Erro no preencherResultadoConsulta." + e.getMessage());
        }
    }

    /**
     * Método para preencher informações adicionais na classe VO que não são exibidas na tela.
     *
     */
    protected void preencherDadosAdicionais() {
    	// Only query types other than these three get the raw resultado and abrangencia copied
    	// into the OTD. For these three types both are left unset here.
    	if (!getParametroConsulta().getIdTipoConsulta().equals(IdTipoConsulta.MUNICIPIOS_NAO_RECEBIDOS) &&
    			!getParametroConsulta().getIdTipoConsulta().equals(IdTipoConsulta.RESUMO_UF) &&
    			!getParametroConsulta().getIdTipoConsulta().equals(IdTipoConsulta.VOTACAO_CANDIDATOS_ELEITOS)) {
    		this.getResultadoConsulta().setResultado(this.resultado);
    		this.getResultadoConsulta().setAbrangencia(this.abrangencia);
    		if (!getParametroConsulta().getIdTipoConsulta().equals(IdTipoConsulta.VOTACAO_CONSULTA_POPULAR)
    				&& !getParametroConsulta().getIdTipoConsulta().equals(IdTipoConsulta.MUNICIPIOS_TOTALIZACAO_ANDAMENTO)
    				&& !getParametroConsulta().getIdTipoConsulta().equals(IdTipoConsulta.MUNICIPIOS_TOTALIZACAO_FINALIZADA)) {
    			// Coalitions are read from the fixed data of the loaded result's office, through
    			// resultado.getDadosFixos().getCargo(). This depends on criarResultado having
    			// loaded a result that has cargo data.
    			this.getResultadoConsulta().setColigacoes(this.resultado.getDadosFixos().getCargo().getColigacoes());
    		}
    	}
    }

    /**
     * Metodo de execução. Recupera os resultados e passa para o {@link #preencherResultadoConsulta()}.
     *
     * @throws ConsultaException
     *             Exceção detalhada
     *
     */
    @Override
    public void executar() throws ConsultaException {
        // Order matters. Parameters are checked before any repository access, and the initial data
        // must be loaded before filling because the fill steps read resultado, unidadeEleitoral
        // and abrangencia.
        try {
            // validando parametros
            validaParametros();
            // obter dados iniciais da consulta (resultado, unidade eleitoral e abrangencia)
            this.recuperaDadosIniciais();
            // processar a consulta
            this.preencherResultadoConsulta();

        } catch (ConsultaIndisponivelException e) {
            // Rethrown unchanged so that its own messages reach the caller instead of the generic
            // wrapper, such as the HTML zone notice built in criarUnidadeEleitoralAbrangencia.
            throw e;
        } catch (Throwable e) {
            // Throwable is caught, so errors as well as exceptions end up here. This includes the
            // NegocioException from preencherResultadoConsulta, and each one becomes a
            // ConsultaException with the original kept as its cause.
            throw new ConsultaException(
                    "Não foi possível processar a consulta", "Erro ou inconsistência no processamento da consulta: "
                            + e.getMessage(), e);
        }
    }

    /**
     * Metodo que recupera os dados iniciais.
     *
     * @exception Exception
     *                    Exceção detalhada
     */
    private void recuperaDadosIniciais() throws Exception {
        // The result is loaded first because criarUnidadeEleitoralAbrangencia reads getResultado()
        // and dereferences it.
        this.criarResultado();
        this.criarUnidadeEleitoralAbrangencia();
    }

    /**
     * Recupera o resultado conforme o tipo de abrangência.
     *
     * @exception Exception
     *                    Exceção detalhada
     */
    protected void criarResultado() throws Exception {

        // recuperando o tipo de abrangencia
        final TipoAbrangencia tipoAbrangencia = TipoAbrangencia.criar(this.getParametroConsulta().getAbrangencia().getTipo());

        // The scope type chooses the repository lookup. NACIONAL loads the national result.
        // ESTADUAL, EXTERIOR and VOTO_TRANSITO load by UF, or by municipality when one is given.
        // Any other type leaves resultado unchanged, so on a fresh instance it stays null and the
        // check below throws.
        if (tipoAbrangencia.equals(TipoAbrangencia.NACIONAL)) {
            this.resultado =
                    this.getResultadoRepositorio().buscaResultadoNacional(this.getParametroConsulta().getEleicao(),
                            this.getParametroConsulta().getCargoPergunta(), this.getParametroConsulta().getIdTipoConsulta());

        } else if (tipoAbrangencia.equals(TipoAbrangencia.ESTADUAL) || tipoAbrangencia.equals(TipoAbrangencia.EXTERIOR)
                || tipoAbrangencia.equals(TipoAbrangencia.VOTO_TRANSITO)) {
            // sem municipio, o resultado é carregado por UF
            if (this.getParametroConsulta().getMunicipio() == null) {
                this.resultado =
                        this.getResultadoRepositorio().buscaResultadoPorUf(this.getParametroConsulta().getEleicao(),
                                this.getParametroConsulta().getAbrangencia().getCodigo(),
                                this.getParametroConsulta().getCargoPergunta(), this.getParametroConsulta().getIdTipoConsulta());
            } else {
                // The municipal lookup is passed the UF code and municipality code but no query
                // type id, unlike the national and UF lookups.
                this.resultado =
                        this.getResultadoRepositorio().buscaResultadoMunicipal(this.getParametroConsulta().getEleicao(),
                                this.getParametroConsulta().getAbrangencia().getCodigo(),
                                this.getParametroConsulta().getMunicipio().getCodigo(),
                                this.getParametroConsulta().getCargoPergunta());
            }
        }
        // A missing result is raised as a plain Exception, which executar wraps in a
        // ConsultaException.
        if (this.resultado == null) {
            throw new Exception("Não foi possível recuperar nenhum "
                    + "\"Resultado\" do conjunto de dados.");
        }
    }

    /**
     * Recupera a unidade eleitoral e a abrangência do resultado.
     *
     * @exception Exception
     *                    Exceção detalhada
     */
    protected void criarUnidadeEleitoralAbrangencia() throws Exception {
        // A null or empty abrangencias map is rejected before any unit lookup, because the
        // Abrangencia is later fetched from that map by unit code.
        if ((this.getResultado().getAbrangencias() == null) || this.getResultado().getAbrangencias().isEmpty()) {
            throw new NegocioException(
                    "Não há nenhuma \"Abrangência\" no conjunto de dados pesquisados.");
        }

        // recuperando o tipo de abrangencia
        final TipoAbrangencia tipoAbrangencia = TipoAbrangencia.criar(this.getParametroConsulta().getAbrangencia().getTipo());

        // The unit is found by going down the fixed data tree Br, then Ufs, then Municipios, then
        // Zonas, as far as the parameters reach. The UF is keyed by the scope code, the
        // municipality by its code and the zone by the zone id.
        if (tipoAbrangencia.equals(TipoAbrangencia.NACIONAL)) {
            this.unidadeEleitoral = this.getResultado().getDadosFixos().getBr();

        } else if (tipoAbrangencia.equals(TipoAbrangencia.ESTADUAL) || tipoAbrangencia.equals(TipoAbrangencia.EXTERIOR)
                || tipoAbrangencia.equals(TipoAbrangencia.VOTO_TRANSITO)) {
            if (this.getParametroConsulta().getMunicipio() == null) {
                this.unidadeEleitoral =
                        this.getResultado().getDadosFixos().getBr().getUfs()
                                .get(this.getParametroConsulta().getAbrangencia().getCodigo());
            } else if ((this.getParametroConsulta().getZona() != null)
                    && ((this.getParametroConsulta().getZona() == null) || !this.getParametroConsulta().getZona()
                            .equals(DivulgaConstants.ID_TODAS))) {
                // Reached when a municipality is given and the zone parameter is non-null and
                // differs from DivulgaConstants.ID_TODAS. A null zone or ID_TODAS goes to the
                // municipality branch below instead.
                this.unidadeEleitoral =
                        this.getResultado().getDadosFixos().getBr().getUfs()
                                .get(this.getParametroConsulta().getAbrangencia().getCodigo()).getMunicipios()
                                .get(this.getParametroConsulta().getMunicipio().getCodigo()).getZonas()
                                .get(this.getParametroConsulta().getZona());
            } else {
                this.unidadeEleitoral =
                        this.getResultado().getDadosFixos().getBr().getUfs()
                                .get(this.getParametroConsulta().getAbrangencia().getCodigo()).getMunicipios()
                                .get(this.getParametroConsulta().getMunicipio().getCodigo());
            }
        }

        // A missing entry at the last step of the lookup, or a scope type not handled above,
        // leaves the unit null. The message then lists the requested path, for example "SP -
        // Município " followed by the municipality's toString and " - Zona 0012".
        if (this.unidadeEleitoral == null) {
            final StringBuffer cadeiaAbrangencia = new StringBuffer();

            cadeiaAbrangencia.append(this.getParametroConsulta().getAbrangencia().getCodigo());

            if (this.getParametroConsulta().getMunicipio() != null) {
                cadeiaAbrangencia.append(" - Município " + this.getParametroConsulta().getMunicipio());
            }

            if (this.getParametroConsulta().getZona() != null) {
                cadeiaAbrangencia.append(" - Zona " + this.getParametroConsulta().getZona());
            }

            throw new NegocioException("\"Unidade Eleitoral\" correspontente à abrangência "
                    + cadeiaAbrangencia.toString() + " não foi encontrada no conjunto de dados "
                    + "pesquisados.");

        }

        // The abrangencias map is keyed by unit code, so the unit found above selects the totals
        // for exactly that nation, UF, municipality or zone.
        this.abrangencia = this.getResultado().getAbrangencias().get(this.unidadeEleitoral.getCodigo());
        if (this.abrangencia == null) {
            // A missing zone entry is treated as not yet available and raised as a
            // ConsultaIndisponivelException, which executar lets through unchanged. A missing
            // entry for any other unit type is a plain Exception.
            if (this.unidadeEleitoral instanceof Zona) {
                throw new ConsultaIndisponivelException("Não há resultado de zona disponível no momento",
                        "Erro na obtenção da abrangência de zona", null,
                        "<html><center>Não há resultado de zona disponível para consulta no momento. "
                                + "A previsão de liberação desse resultado é no fechamento da totalização.</center></html>");
            } else {
                throw new Exception("\"Abrangência\" " + this.unidadeEleitoral.getNome()
                        + " não encontrada no conjunto "
                        + "de dados fixos pesquisados.");
            }
        }

    }

    /**
     * Preenche o título do VO de exibição.
     *
     */
    protected void preencherTitulo() {

        // Builds the heading from the unit type. For example, a transit-vote query for zone
        // "0012", municipality "Campinas", scope code "SP" and round 1 gives "VOTO EM TRÂNSITO -
        // 12.ª ZONA - CAMPINAS / SP - 1.º TURNO". A unit of none of the four types gets only the
        // round suffix.
        final StringBuffer titulo = new StringBuffer();

        // titulos diferentes para uma consulta vt ou consulta normal
        if (this.getParametroConsulta().getConsultaVT()) {
            titulo.append("VOTO EM TRÂNSITO - ");
        }

        // montando o título conforme a unidade eleitoral
        if (this.getUnidadeEleitoral() instanceof Zona) {
            // new Integer parses the zone id, which drops leading zeros. A non-numeric zone throws
            // NumberFormatException, and preencherResultadoConsulta wraps it.
            titulo.append(new Integer(this.getParametroConsulta().getZona()));
            titulo.append(".ª ZONA - ");
            titulo.append(this.getParametroConsulta().getMunicipio().getNome().toUpperCase());
            titulo.append(" / " + this.getParametroConsulta().getAbrangencia().getCodigo());
        } else if (this.getUnidadeEleitoral() instanceof Municipio) {
            titulo.append(this.getParametroConsulta().getMunicipio().getNome().toUpperCase() + " / "
                    + this.getParametroConsulta().getAbrangencia().getCodigo());
        } else if (this.getUnidadeEleitoral() instanceof Uf) {
            titulo.append(this.getParametroConsulta().getAbrangencia().getCodigo());
        } else if (this.getUnidadeEleitoral() instanceof Br) {
            // The national heading uses the scope's description rather than its code.
            titulo.append(this.getParametroConsulta().getAbrangencia().getDescricao());
        }
        titulo.append(" - " + this.getParametroConsulta().getEleicao().getTurno() + ".º TURNO");

        this.getResultadoConsulta().setTitulo(titulo.toString());
    }

    /**
     * Verifica se o resultado é da fase de simulado.
     *
     */
    protected boolean isSimulado() {
        // Compares the result's phase text with the value of Fase.SIMULADO, ignoring case. It
        // needs resultado to be loaded, otherwise it throws NullPointerException.
        return this.resultado.getFase().equalsIgnoreCase(Fase.SIMULADO.getValor());
    }

    /**
     * Metodo para obter a sigla da bandeira.
     *
     *
     */
    protected String getSiglaBandeira() {
        // The flag is keyed by the scope code, the same code used as the UF key in the lookups
        // above.
        return this.getParametroConsulta().getAbrangencia().getCodigo();
    }

    /**
     * Indica se a consulta possui ou não o painel de exibição de árvore de cargos.
     *
     *
     */
    protected boolean contemPainelArvore() {
        return true;
    }

    /**
    * Obter a data de atualizacao do resultado
    */
    protected String getDataAtualizacao() {
        // The date and time come from the resolved Abrangencia, so they belong to the unit being
        // shown.
        return this.getAbrangencia().getDataTotalizacao();
    }

    /**
    * Obter a hora de atualizacao do resultado
    */
    protected String getHoraAtualizacao() {
        return this.getAbrangencia().getHoraTotalizacao();
    }

    protected Resultado getResultado() {
        return this.resultado;
    }

    protected void setResultado(Resultado resultado) {
        this.resultado = resultado;
    }

    protected UnidadeEleitoral getUnidadeEleitoral() {
        return this.unidadeEleitoral;
    }

    protected Abrangencia getAbrangencia() {
        return this.abrangencia;
    }

	protected void setUnidadeEleitoral(UnidadeEleitoral unidadeEleitoral) {
		this.unidadeEleitoral = unidadeEleitoral;
	}

	protected void setAbrangencia(Abrangencia abrangencia) {
		this.abrangencia = abrangencia;
	}

	/**
     * Preenche o resumo da tela.
     *
     */
    protected void preencherResumo() throws NegocioException {
        // Transit-vote queries read the VT variant of each count from the same unit and scope, so
        // one VOResumo layout serves both modes. The legend-vote count set after the branch uses
        // the same non-VT getter in both modes.
        final VOResumo resumo = new VOResumo();

        if (!this.getParametroConsulta().getConsultaVT()) {
            // seções, eleitorado e votos da abrangência
            resumo.setSecoesQtd(this.unidadeEleitoral.getSecoes());
            resumo.setEleitoradoQtd(this.unidadeEleitoral.getEleitorado());
            resumo.setSecoesTotalizadas(this.abrangencia.getSecoesTotalizadas());
            resumo.setSecoesNaoTotalizadas(this.abrangencia.getSecoesNaoTotalizadas());
            resumo.setEleitoradoNaoApurado(this.abrangencia.getEleitoradoNaoApurado());
            resumo.setEleitoradoApurado(this.abrangencia.getEleitoradoApurado());
            resumo.setEleitoradoApuradoAbstencao(this.abrangencia.getAbstencao());
            resumo.setEleitoradoApuradoComparecimento(this.abrangencia.getComparecimento());
            resumo.setVotosQtd(this.abrangencia.getVotosTotalizados());
            resumo.setVotosBranco(this.abrangencia.getVotosEmBranco());
            resumo.setVotosNulos(this.abrangencia.getVotosNulos());
            resumo.setVotosPendente(this.abrangencia.getVotosPendentes());
            resumo.setVotosValidos(this.abrangencia.getVotosValidos());
            resumo.setVotosValidosNominais(this.abrangencia.getVotosNominais());
        } else {
            // voto em trânsito: seções, eleitorado e votos da abrangência
            resumo.setSecoesQtd(this.unidadeEleitoral.getSecoesVT());
            resumo.setEleitoradoQtd(this.unidadeEleitoral.getEleitoradoVT());
            resumo.setSecoesTotalizadas(this.abrangencia.getSecoesTotalizadasVT());
            resumo.setSecoesNaoTotalizadas(this.abrangencia.getSecoesNaoTotalizadasVT());
            resumo.setEleitoradoNaoApurado(this.abrangencia.getEleitoradoNaoApuradoVT());
            resumo.setEleitoradoApurado(this.abrangencia.getEleitoradoApuradoVT());
            resumo.setEleitoradoApuradoAbstencao(this.abrangencia.getAbstencaoVT());
            resumo.setEleitoradoApuradoComparecimento(this.abrangencia.getComparecimentoVT());
            resumo.setVotosQtd(this.abrangencia.getVotosTotalizadosVT());
            resumo.setVotosBranco(this.abrangencia.getVotosEmBrancoVT());
            resumo.setVotosNulos(this.abrangencia.getVotosNulosVT());
            resumo.setVotosPendente(this.abrangencia.getVotosPendentesVT());
            resumo.setVotosValidos(this.abrangencia.getVotosValidosVT());
            resumo.setVotosValidosNominais(this.abrangencia.getVotosNominaisVT());
        }

        resumo.setVotosValidosLegenda(this.abrangencia.getVotosLegenda());

        this.getResultadoConsulta().setVOResumo(resumo);
    }

    /**
     * Preenche a data e hora de atualização do VO.
     *
     */
    protected void preencherDataHoraAtualizacao() {
        // Reads through getDataAtualizacao and getHoraAtualizacao, so a subclass that overrides
        // those getters changes what is stored here.
        this.getResultadoConsulta().setDataAtualizacao(this.getDataAtualizacao());
        this.getResultadoConsulta().setHoraAtualizacao(this.getHoraAtualizacao());
    }
}
