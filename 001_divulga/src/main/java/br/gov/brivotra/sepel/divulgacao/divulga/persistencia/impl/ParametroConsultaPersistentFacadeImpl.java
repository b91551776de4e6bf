/*
 * Converts a query parameter between the in-memory ParametroConsulta and
 * ParametroConsultaPersistent, which holds only codes, acronyms, numbers and names. Saving copies
 * the code out of each object that is set. Loading rebuilds each object from those codes using the
 * query-type repository, the shared EleicaoRepositorioXML instance and the OTDEleicoes domain
 * lookups. Before loading, tipoConsultaRepositorio has to be injected and the election list has to
 * be loaded into the shared repository; otherwise the restored election is null.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ContextoDivulga;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ParametroConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDEleicoes;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.IdTipoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.ParametroConsultaPersistent;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.TipoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoEleicaoRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.DominioConfiguracaoFacade;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ParametroConsultaPersistentFacade;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.TipoConsultaRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Coligacao;

public class ParametroConsultaPersistentFacadeImpl implements ParametroConsultaPersistentFacade{
	
	/**
	 * Fachada de informações do domínio
	 */
	private DominioConfiguracaoFacade dominioConfiguracaoFacade;
	
	/**
	 * Repositório da configuração
	 */
	private ConfiguracaoEleicaoRepositorio configuracaoRepositorio;
	
	/**
	 * Repositório do tipo consulta
	 */
	private TipoConsultaRepositorio tipoConsultaRepositorio;
	
	/**{@inheritDoc}.*/
	public ParametroConsultaPersistent converterParametroConsulta(ParametroConsulta parametroConsulta){
		// Only the parts that are set are copied, and cargo, abrangencia and municipio are stored
		// by their codes.
		ParametroConsultaPersistent parametroConsultaPersistent = new ParametroConsultaPersistent();
		//valor da consultaTipo
		parametroConsultaPersistent.setValorIdTipoConsulta(parametroConsulta.getIdTipoConsulta().getValor());
		//eleicao
		parametroConsultaPersistent.setEleicao(parametroConsulta.getEleicao().getCodigo());
		
		//cargo de pergunta
		if(parametroConsulta.getCargoPergunta() != null){
			parametroConsultaPersistent.setCargo(parametroConsulta.getCargoPergunta().getCodigo());
		}
		//abrangencia
		if(parametroConsulta.getAbrangencia() != null){
			parametroConsultaPersistent.setSiglaAbrangencia(parametroConsulta.getAbrangencia().getCodigo());
		}
		//municipio
		if(parametroConsulta.getMunicipio() != null){
			parametroConsultaPersistent.setCodigoMunicipio(parametroConsulta.getMunicipio().getCodigo());
		}
		//zona
		if(parametroConsulta.getZona() != null){
			parametroConsultaPersistent.setZona(parametroConsulta.getZona());
		}
		
		//cargo
		if(parametroConsulta.getCargoPergunta() != null){
			parametroConsultaPersistent.setCargo(parametroConsulta.getCargoPergunta().getCodigo());
		}
		
		//coligacao
		if(parametroConsulta.getLegenda() != null){
			parametroConsultaPersistent.setNumeroColigacao(parametroConsulta.getLegenda().getNumero());
			parametroConsultaPersistent.setNomeColigacao(parametroConsulta.getLegenda().getNome());
		}
		
		return parametroConsultaPersistent;
	}
	
	/**{@inheritDoc}.*/
	public ParametroConsulta converterParametroConsultaPersistent(OTDEleicoes otdEleicoes, ParametroConsultaPersistent parametroConsultaPersistent) throws PersistenciaException{
		ParametroConsulta parametroConsulta = new ParametroConsulta();
		
		IdTipoConsulta idTipoConsulta = IdTipoConsulta.getIdTipoConsulta(
				parametroConsultaPersistent.getValorIdTipoConsulta());
		parametroConsulta.setIdTipoConsulta(idTipoConsulta);
		
		//tipo consulta objeto real
		TipoConsulta tipoConsulta = tipoConsultaRepositorio.recuperarTipoConsulta(
				idTipoConsulta);
		// An unknown query type stops the conversion with a NullPointerException that carries the
		// type value.
		if(tipoConsulta == null){
			throw new NullPointerException("Não foi possível recuperar tipo de consulta " +
					idTipoConsulta.getValor());
		}
		parametroConsulta.setDescricaoTipoConsulta(tipoConsulta.getDescricao());
		
		//eleicao
		if(parametroConsultaPersistent.getEleicao() != null){
			// The election comes from the list loaded in the shared repository. It is null when
			// that list has not been loaded or holds no matching code.
			parametroConsulta.setEleicao(EleicaoRepositorioXML.getInstance().
					recuperarEleicao(parametroConsultaPersistent.getEleicao()));
		}
		
		//cargo pergunta
		if(parametroConsultaPersistent.getCargo() != null){
			// This must run after the election is set, because the cargo is resolved within that
			// election.
			parametroConsulta.setCargoPergunta(otdEleicoes.getCargoPergunta(parametroConsulta.getEleicao(), 
							parametroConsultaPersistent.getCargo()));
		}
		
		//abrangencia
		if(parametroConsultaPersistent.getSiglaAbrangencia() != null
				&& !parametroConsultaPersistent.getSiglaAbrangencia().isEmpty()){
			parametroConsulta.setAbrangencia(otdEleicoes.recuperarAbrangenciaDominio(
					parametroConsultaPersistent.getSiglaAbrangencia(),
					parametroConsultaPersistent.getEleicao()
					));
			//municipio
			if(parametroConsultaPersistent.getCodigoMunicipio() != null
					&& !parametroConsultaPersistent.getCodigoMunicipio().isEmpty()){
				// Municipio and zona are restored only inside a non-empty abrangencia, because
				// this lookup takes the restored abrangencia. It uses the OTDEleicoes held by
				// ContextoDivulga rather than the otdEleicoes argument.
				parametroConsulta.setMunicipio(ContextoDivulga.getInstance().getOTDEleicoes(
						).getMunicipioDominio(parametroConsulta.getAbrangencia(), 
								parametroConsultaPersistent.getCodigoMunicipio()));
				//zona
				parametroConsulta.setZona(parametroConsultaPersistent.getZona());
			}
		}
		
		

		//legenda
		if(parametroConsultaPersistent.getNumeroColigacao() != null){
			// A new Coligacao is built holding only the stored number and name, so it is not the
			// same object as any coalition in the result data.
			parametroConsulta.setLegenda(new Coligacao());
			parametroConsulta.getLegenda().setNumero(parametroConsultaPersistent.getNumeroColigacao());
			parametroConsulta.getLegenda().setNome(parametroConsultaPersistent.getNomeColigacao());
		}
		return parametroConsulta;
	}
	/**{@inheritDoc}.*/
	public void setDominioConfiguracaoFacade(
			DominioConfiguracaoFacade dominioConfiguracaoFacade) {
		this.dominioConfiguracaoFacade = dominioConfiguracaoFacade;
	}

	/**{@inheritDoc}.*/
	public DominioConfiguracaoFacade getDominioConfiguracaoFacade() {
		return dominioConfiguracaoFacade;
	}

	/**{@inheritDoc}.*/
	public void setConfiguracaoRepositorio(
			ConfiguracaoEleicaoRepositorio configuracaoRepositorio) {
		this.configuracaoRepositorio = configuracaoRepositorio;
	}

	/**{@inheritDoc}.*/
	public ConfiguracaoEleicaoRepositorio getConfiguracaoRepositorio() {
		return configuracaoRepositorio;
	}

	/**{@inheritDoc}.*/
	public void setTipoConsultaRepositorio(
			TipoConsultaRepositorio tipoConsultaRepositorio) {
		this.tipoConsultaRepositorio = tipoConsultaRepositorio;
	}

	/**{@inheritDoc}.*/
	public TipoConsultaRepositorio getTipoConsultaRepositorio() {
		return tipoConsultaRepositorio;
	}


	
}
