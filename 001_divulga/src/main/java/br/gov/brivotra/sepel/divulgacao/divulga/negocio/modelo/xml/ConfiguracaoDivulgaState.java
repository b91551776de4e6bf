package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml;

import br.jus.tse.comum.infra.util.DataHoraUtil;

import java.text.ParseException;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Modelo para armazenar informacoes relativas a configuracao de definicoes do
 * Divulga.
 * Este modelo sera convertido em XML.
 */
public class ConfiguracaoDivulgaState {

	/**
	 * Indica se esta liberado o acesso aos dados nacionais do TSE.
	 */
	private boolean permissaoTSE = false;

	/**
	 * Indica se esta sendo usado dados dos provedores dos TREs para
	 * recebimento das informacoes parciais.
	 */
	private boolean provedoresTRE = false;

	/**
	 * Uf dos provedores dos TREs que o usuario deseja receber dados.
	 */
	private String ufProvedoresTRE;

	/**
	 * Indica o nome do provedor que esta sendo usado atualmente para o acesso
	 * aos servicos do provedor.
	 */
	private String nomeProvedorSelecionado;

	/**
	 * Proxy configurado para a aplicacao.
	 */
	private Proxy proxy;

	/**
	 * Indica se o usuario configurou proxy para a aplicacao.
	 */

	private boolean usaProxy = false;

	/**
	 * Registra a data da ultima sinalizacao de uso.
	 */
	private String dataUltimaSinalizacaoUso;

	/**
	 * Parametros da consulta das consultas abertas pelo usuario da aplicacao.
	 */
	private List<ParametroConsultaPersistent> parametrosConsultasAbertas =
			new LinkedList<ParametroConsultaPersistent>();

	/**
	 * Appends without checking for an equal entry, so the same parameters can appear more than
	 * once. Throws NullPointerException if the list was replaced with null.
	 */
	public void addParametroConsultaAberta(ParametroConsultaPersistent
			parametroConsultaPersistent) {
		parametrosConsultasAbertas.add(parametroConsultaPersistent);
	}

	public Proxy getProxy() {
		return proxy;
	}

	public void setProxy(Proxy proxy) {
		this.proxy = proxy;
	}

	public void setPermissaoTSE(boolean permissaoTSE) {
		this.permissaoTSE = permissaoTSE;
	}

	public boolean isPermissaoTSE() {
		return permissaoTSE;
	}

	public void setUsaProxy(boolean usaProxy) {
		this.usaProxy = usaProxy;
	}

	public boolean isUsaProxy() {
		return usaProxy;
	}

	public void setProvedoresTRE(boolean provedoresTRE) {
		this.provedoresTRE = provedoresTRE;
	}

	public boolean isProvedoresTRE() {
		return provedoresTRE;
	}

	public void setUfProvedoresTRE(String ufProvedoresTRE) {
		this.ufProvedoresTRE = ufProvedoresTRE;
	}

	public String getUfProvedoresTRE() {
		return ufProvedoresTRE;
	}

	public void setNomeProvedorSelecionado(String nomeProvedorSelecionado) {
		this.nomeProvedorSelecionado = nomeProvedorSelecionado;
	}

	public String getNomeProvedorSelecionado() {
		return nomeProvedorSelecionado;
	}

	public void setParametrosConsultasAbertas(
			List<ParametroConsultaPersistent> parametrosConsultasAbertas) {
		// Keeps the given list itself, not a copy, so later changes by the caller show up here.
		this.parametrosConsultasAbertas = parametrosConsultasAbertas;
	}

	public List<ParametroConsultaPersistent> getParametrosConsultasAbertas() {
		// Returns the live list; changes made by callers change this state.
		return parametrosConsultasAbertas;
	}

	public void setDataUltimaSinalizacaoUso(final String dataUltimaSinalizacaoUso) {
		this.dataUltimaSinalizacaoUso = dataUltimaSinalizacaoUso;
	}

	public String getDataUltimaSinalizacaoUso() {
		return dataUltimaSinalizacaoUso;
	}

	public void setDataUltimaSinalizacaoUsoAsDate(
			final Date dataUltimaSinalizacaoUso) {
		// A null date clears the stored value rather than formatting it.
		if (dataUltimaSinalizacaoUso == null) {
			this.dataUltimaSinalizacaoUso = null;
			return;
		}

		this.dataUltimaSinalizacaoUso =
				DataHoraUtil.converterDataParaString(dataUltimaSinalizacaoUso);
	}

	/**
	 * Reads the stored text back as a Date. Null stays null, but text that does not match the
	 * expected format throws ParseException.
	 */
	public Date getDataUltimaSinalizacaoUsoAsDate()
			throws ParseException {
		if (this.dataUltimaSinalizacaoUso == null) {
			return null;
		}

		return DataHoraUtil.converterDeStringParaDataSemHora(this.dataUltimaSinalizacaoUso);
	}
}
