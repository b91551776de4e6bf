/*
 * Loads the big-screen query configurations from the repository, either from its own source or
 * from a given remote folder, and drops those whose persistent parameters cannot be converted
 * against the elections held in ContextoDivulga. A null folder is the private method's signal to
 * use the local source, so the public remote variant rejects null. The repository and the
 * parameter facade must be set before either search is called.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.SemProvedorException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ContextoDivulga;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ParametroConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.ConsultaTelao;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoTelaoFacade;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoTelaoRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.DominioConfiguracaoFacade;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ParametroConsultaPersistentFacade;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.DominioIndisponivelException;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;
import br.gov.brivotra.sepel.trataarq.Pasta;

import java.util.LinkedList;
import java.util.List;

public class ConfiguracaoTelaoFacadeImpl implements ConfiguracaoTelaoFacade {

	private ConfiguracaoTelaoRepositorio configuracaoTelaoRepositorio;

	private DominioConfiguracaoFacade dominioConfiguracaoFacade;

	private ParametroConsultaPersistentFacade parametroConsultaPersistentFacade;

	public ConfiguracaoTelaoFacadeImpl() {
		super();
	}

	@Override
	public List<ConsultaTelao> buscarConfiguracaoConsultasTelao() throws PersistenciaException, SemProvedorException {
		return buscarConfiguracaoConsultasTelao(null);
	}

	@Override
	public List<ConsultaTelao> buscarConfiguracaoConsultasTelaoPastaRemota(Pasta pasta)
			throws PersistenciaException, SemProvedorException {
		// Null is reserved for the local search, so a remote search without a folder is refused
		// instead of quietly reading local data.
		if (pasta == null) {
			throw new PersistenciaException(
					"Uma pasta deve ser informada para busca de configuração em pasta remota");
		}
		return buscarConfiguracaoConsultasTelao(pasta);
	}

	private List<ConsultaTelao> buscarConfiguracaoConsultasTelao(Pasta pasta)
			throws PersistenciaException, SemProvedorException {

		List<ConsultaTelao> consultasTelao;

		if (pasta == null) {
			consultasTelao = this.configuracaoTelaoRepositorio
					.buscarConsultasTelao();
		} else {
			consultasTelao = this.configuracaoTelaoRepositorio
					.buscarConsultasTelaoPastaRemota(pasta);
		}

		// A null result from the repository is passed on as null, not turned into an empty list.
		if (consultasTelao == null) {
			return null;
		}

		// Removal is deferred until after the loop, because removing from the list inside the
		// for-each could make its iterator fail.
		List<ConsultaTelao> consultasExcluir = new LinkedList<ConsultaTelao>();

		for (ConsultaTelao consultaTelao : consultasTelao) {

			ParametroConsulta parametroConsulta = null;

			try {
				// The conversion serves as a check: only whether it throws
				// DominioIndisponivelException decides if the query stays in the list.
				parametroConsulta = this
						.getParametroConsultaPersistentFacade()
						.converterParametroConsultaPersistent(
								ContextoDivulga.getInstance()
										.getOTDEleicoes(),
								consultaTelao
										.getParametroConsultaPersistent());

			} catch (DominioIndisponivelException e) {
				e.printStackTrace();
				consultasExcluir.add(consultaTelao);
			}

		}

		// excluir as que não tem domínio disponível
		if (!consultasExcluir.isEmpty()) {
			for (ConsultaTelao consultaExcluir : consultasExcluir) {
				// List.remove drops the first equal element, so each entry collected removes one
				// matching query.
				consultasTelao.remove(consultaExcluir);
			}
		}

		return consultasTelao;

	}

	@Override
	public ConfiguracaoTelaoRepositorio getConfiguracaoTelaoRepositorio() {
		return this.configuracaoTelaoRepositorio;
	}

	@Override
	public void setConfiguracaoTelaoRepositorio(
			ConfiguracaoTelaoRepositorio configuracaoTelaoRepositorio) {
		this.configuracaoTelaoRepositorio = configuracaoTelaoRepositorio;

	}

	@Override
	public DominioConfiguracaoFacade getDominioConfiguracaoFacade() {
		return this.dominioConfiguracaoFacade;
	}

	@Override
	public void setDominioConfiguracaoFacade(
			DominioConfiguracaoFacade dominioConfiguracaoFacade) {
		this.dominioConfiguracaoFacade = dominioConfiguracaoFacade;

	}

	@Override
	public void setParametroConsultaPersistentFacade(
			ParametroConsultaPersistentFacade parametroConsultaPersistentFacade) {
		this.parametroConsultaPersistentFacade = parametroConsultaPersistentFacade;

	}

	@Override
	public ParametroConsultaPersistentFacade getParametroConsultaPersistentFacade() {
		return this.parametroConsultaPersistentFacade;
	}

}
