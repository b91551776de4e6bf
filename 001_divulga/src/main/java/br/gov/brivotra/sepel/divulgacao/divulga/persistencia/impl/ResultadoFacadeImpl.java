/*
 * Fetches the coalitions for a given election, office and territorial scope by loading the
 * matching result and reading the coalitions from its fixed data. The result repository is taken
 * from ContextoDivulga on every call.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.SemProvedorException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ContextoDivulga;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.IdTipoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ResultadoFacade;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ResultadoRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.cargo.CargoPergunta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.AbrangenciaDominio;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.MunicipioDominio;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.CargoDominio;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Coligacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.Resultado;

import java.util.ArrayList;
import java.util.List;

/**
 * Fachada responsável em encapsular a lógica para recuperar informações do resultado. 
 *
 */
public class ResultadoFacadeImpl implements ResultadoFacade{

	/**
	 * Repositório de resultado.
	 */
	private ResultadoRepositorio resultadoRepositorio;
	
	/** {@inheritDoc}. */
	public List<Coligacao> recuperarColigacoes(Eleicao eleicao, 
			CargoPergunta cargoPergunta, 
			AbrangenciaDominio abrangenciaDominio, 
			MunicipioDominio municipioDominio, IdTipoConsulta idTipoConsulta) 
	throws PersistenciaException, SemProvedorException {
		// Election, office and scope are required. The municipality is optional, and
		// idTipoConsulta is passed on as given.
		if(eleicao == null){
			throw new PersistenciaException(
					"A eleição deve ser informado para recuperação de coligações");
		}
		if(cargoPergunta  == null){
			throw new PersistenciaException(
					"O cargo deve ser informado para recuperação de coligações");
		}
		if(abrangenciaDominio == null){
			throw new PersistenciaException(
					"A abrangência deve ser informada para recuperação de coligações");
		}
		try{
			
			ResultadoRepositorio resultadoRepositorio = ContextoDivulga.getInstance().getResultadoRepositorio();
			
			Resultado resultado = null;
			// The presidential office always uses the national result. For other offices, no
			// municipality means a per-state search by scope code, and a given municipality means
			// a municipal search, which takes no query type. For example, a cargo equal to
			// PRESIDENTE with a municipality given still goes national.
			if(cargoPergunta.getCodigo() == CargoDominio.PRESIDENTE.getValor()){
				resultado = resultadoRepositorio.buscaResultadoNacional(
						eleicao, cargoPergunta, idTipoConsulta);
			}else if(municipioDominio == null) {
				resultado = resultadoRepositorio.buscaResultadoPorUf(
						eleicao, 
						abrangenciaDominio.getCodigo(), cargoPergunta, idTipoConsulta);
			}else{
				resultado = resultadoRepositorio.buscaResultadoMunicipal(
						eleicao,
						abrangenciaDominio.getCodigo(), 
						municipioDominio.getCodigo(), cargoPergunta);
			}
			
			// Copies the values of the coalitions map into a new list, so the caller can change
			// the list without touching the result. The order follows the map's iteration order.
			return new ArrayList<Coligacao>(resultado.getDadosFixos().getCargo().getColigacoes().values());
		}catch(SemProvedorException e){
			throw e;
		}catch(PersistenciaException e){
			throw e;
		}catch(Exception e){
			throw new PersistenciaException(
					"Erro ao recuperar coligações: " + e.getMessage(), e);
		}
	}
	
	/**{@inheritDoc}.*/
	public void setResultadoRepositorio(
			ResultadoRepositorio resultadoRepositorio) {
		this.resultadoRepositorio = resultadoRepositorio;
	}

	/**{@inheritDoc}.*/
	public ResultadoRepositorio getResultadoRepositorio() {
		return resultadoRepositorio;
	}

}
