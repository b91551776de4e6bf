/*
 * Supplies the choice lists behind a query-parameter panel: elections, the positions (cargos) that
 * fit a query type, coverage areas, municipalities and coalitions. Most methods hand the work to
 * the shared AplicacaoConsulta instance and wrap any failure in a ControleException that carries a
 * user message and a technical detail. Positions come from the election data object's map, keyed
 * by election code, and filtrarCargos then narrows them by query type. The panel and the election
 * combo box are only stored here for other code to read back; no method in this class uses them.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle;

import br.gov.brivotra.sepel.divulgacao.divulga.aplicacao.AplicacaoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.aplicacao.AplicacaoConsultaImpl;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.ControleException;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.AbstractPainelParametroConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDEleicoes;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.IdTipoConsulta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.cargo.CargoPergunta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.cargo.CargoPerguntaDominio;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.AbrangenciaDominio;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.MunicipioDominio;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.CargoDominio;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoCargoPergunta;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Coligacao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;

public class ControladorParametroConsulta {

	/**
	 * The first call to getInstance creates this instance, and later calls return the same one.
	 */
	private static ControladorParametroConsulta instance;

	private AbstractPainelParametroConsulta painel;

	/**
	 * Resolved once, when the singleton is built, so every lookup goes through the same
	 * application object.
	 */
	private AplicacaoConsulta aplicacaoConsulta = AplicacaoConsultaImpl.getInstance();

	private JComboBox jComboBoxEleicao;

	private ControladorParametroConsulta() {
	}

	public static ControladorParametroConsulta getInstance() {
		if (instance == null) {
			instance = new ControladorParametroConsulta();
		}
		return instance;
	}

	public List<Eleicao> recuperarEleicoes() throws ControleException {
		try {
			List<Eleicao> retorno = aplicacaoConsulta.recuperarEleicoes()
					.getListaEleicao();
			return retorno;
		} catch (Exception ex) {
			throw new ControleException(
					"Não foi possível carregar eleições para utilização como parâmetro de pesquisa",
					"Erro na chamada do DominioConfiguracaoFacade", ex);
		}
	}

	/**
	 * The map lookup sits outside any try block. If the election code is missing from the map, the
	 * resulting exception reaches the caller unwrapped; only failures inside filtrarCargos become
	 * ControleException.
	 */
	public List<CargoPergunta> recuperarCargos(Eleicao eleicao,
			IdTipoConsulta idTipoConsulta) throws ControleException {
		Map<Integer, CargoPerguntaDominio> mapCargoPerguntaDominio = aplicacaoConsulta
				.getOTDEleicoes().getMapaCargoPerguntaDominio();
		CargoPerguntaDominio cargoPerguntaDominio = mapCargoPerguntaDominio.get(eleicao
				.getCodigo());
		return filtrarCargos(cargoPerguntaDominio.getCargosPerguntas(),
				idTipoConsulta);

	}

	/**
	 * Filtra os cargos conforme o tipo de consulta.
	 */
	private List<CargoPergunta> filtrarCargos(List<CargoPergunta> cargosPerguntas,
			IdTipoConsulta idTipoConsulta) throws ControleException {
		List<CargoPergunta> retorno = new ArrayList<CargoPergunta>();
		// Position codes accepted for the elected-candidates query: governor, senator, federal
		// deputy and mayor.
		int[] arrayCargosVotacaoEleitos = { CargoDominio.GOVERNADOR.getValor(), CargoDominio.SENADOR.getValor(),
				CargoDominio.DEPUTADO_FEDERAL.getValor(), CargoDominio.PREFEITO.getValor() };
		try {
			// For these four query types the input list comes back as the same object, unfiltered,
			// rather than as the new retorno list.
			if (idTipoConsulta.equals(IdTipoConsulta.VOTACAO_NOMINAL)
					|| idTipoConsulta.equals(IdTipoConsulta.VOTACAO_CANDIDATOS_COM_RECURSO)
					|| idTipoConsulta.equals(IdTipoConsulta.QUADRO_GERAL)
					|| idTipoConsulta.equals(IdTipoConsulta.VOTACAO_CONSULTA_POPULAR)) {
				return cargosPerguntas;
			} else if (idTipoConsulta.equals(IdTipoConsulta.VOTACAO_NOMINAL_AGRUPADO_LEGENDA)
					|| idTipoConsulta.equals(IdTipoConsulta.VOTACAO_CANDIDATOS_PARTIDO)
					|| idTipoConsulta.equals(IdTipoConsulta.VOTACAO_PARTIDOS_COLIGACAO)) {
				// Keeps only positions whose type matches the PROPORCIONAIS value, preserving
				// their input order.
				for (CargoPergunta cargoPergunta : cargosPerguntas) {
					if (cargoPergunta.getTipo() == TipoCargoPergunta.PROPORCIONAIS
							.getValor()) {
						retorno.add(cargoPergunta);
					}
				}
			} else if (idTipoConsulta.equals(IdTipoConsulta.VOTACAO_CANDIDATOS_ELEITOS)) {
				// Each position is compared against the four accepted codes. For example, with
				// governor and federal deputy among three positions, only those two are kept, and
				// break ensures each one is added at most once.
				for (CargoPergunta cargoPergunta : cargosPerguntas) {
					for (int cargo : arrayCargosVotacaoEleitos) {
						if (cargoPergunta.getCodigo() == cargo) {
							retorno.add(cargoPergunta);
							break;
						}
					}
				}
			} else {
				// Any other query type lands here. The IllegalArgumentException is caught just
				// below and rewrapped as a ControleException, as is the NullPointerException that
				// a null idTipoConsulta would raise at the first equals call.
				throw new IllegalArgumentException(
						"Tipo de consulta não previsto para recuperação de cargos ("
								+ idTipoConsulta.getValor() + ")");
			}
			return retorno;
		} catch (Exception ex) {
			throw new ControleException(
					"Não foi possível carregar os cargos para utilização como parâmetro de pesquisa",
					"Erro na chamada do DominioConfiguracaoFacade", ex);
		}
	}

	public List<AbrangenciaDominio> recuperarLocalizacoesAbrangencia(Eleicao eleicao,
			CargoPergunta cargoPergunta, boolean temVT) throws ControleException {
		try {
			List<AbrangenciaDominio> retorno;
			// temVT selects the lookup restricted to areas that have VT; otherwise every coverage
			// area for the election and position is returned.
			if (temVT) {
				retorno = aplicacaoConsulta.buscarLocalizacoesAbrangenciaQuePossuemVT(
						eleicao, cargoPergunta);
			} else {
				retorno = aplicacaoConsulta.buscarLocalizacoesAbrangencia(eleicao,
						cargoPergunta);
			}
			return retorno;
		} catch (Exception ex) {
			throw new ControleException(
					"Não foi possível carregar as abrangências para utilização como parâmetro de pesquisa",
					"Erro na chamada do DominioConfiguracaoFacade", ex);
		}
	}

	/**
	 * Same result as recuperarLocalizacoesAbrangencia with temVT true, but its error message names
	 * the VT restriction.
	 */
	public List<AbrangenciaDominio> recuperarLocalizacoesAbrangenciaQuePossuemVT(
			Eleicao eleicao, CargoPergunta cargoPergunta) throws ControleException {
		try {
			List<AbrangenciaDominio> retorno = aplicacaoConsulta
					.buscarLocalizacoesAbrangenciaQuePossuemVT(eleicao, cargoPergunta);
			return retorno;
		} catch (Exception ex) {
			throw new ControleException(
					"Não foi possível carregar as abrangências com VT para utilização como parâmetro de pesquisa",
					"Erro na chamada do DominioConfiguracaoFacade", ex);
		}
	}

	public List<MunicipioDominio> recuperarMunicipiosDominio(
			AbrangenciaDominio abrangenciaDominio, boolean temVT)
			throws ControleException {
		// Unlike the other lookups, there is no try block here, so exceptions from the application
		// layer pass through as they were thrown.
		if (temVT) {
			return aplicacaoConsulta.recuperarMunicipiosDominioVT(abrangenciaDominio);
		} else {
			return aplicacaoConsulta.recuperarMunicipiosDominio(abrangenciaDominio);
		}

	}

	public List<MunicipioDominio> recuperarMunicipiosDominioVT(
			AbrangenciaDominio abrangenciaDominio) throws ControleException {
		return aplicacaoConsulta.recuperarMunicipiosDominioVT(abrangenciaDominio);
	}

	public List<Coligacao> recuperarColigacoes(Eleicao eleicaoSelecionada,
			CargoPergunta cargoPerguntaSelecionado,
			AbrangenciaDominio abrangenciaDominioSelecionada,
			MunicipioDominio municipioDominioSelecionado, IdTipoConsulta idTipoConsulta)
			throws ControleException {
		try {
			return aplicacaoConsulta.recuperarColigacoes(eleicaoSelecionada,
					cargoPerguntaSelecionado, abrangenciaDominioSelecionada,
					municipioDominioSelecionado, idTipoConsulta);
		} catch (Exception ex) {
			// Besides the cause itself, the technical detail appends the cause's message text.
			throw new ControleException(
					"Não foi possível recuperar as legendas para utilização como parâmetro",
					"Erro na chamada do ResultadoRepositorio: " + ex.getMessage(), ex);
		}
	}

	public CargoPergunta recuperarPrimeiroCargoConfigurado(Eleicao eleicao)
			throws ControleException {
		try {
			OTDEleicoes otdEleicoes = aplicacaoConsulta.getOTDEleicoes();
			CargoPerguntaDominio cargoPerguntaDominio = otdEleicoes
					.getMapaCargoPerguntaDominio().get(eleicao.getCodigo());
			// Takes the first position in the election's configured order. An election code
			// missing from the map, or an empty position list, raises an exception that the catch
			// below turns into a ControleException.
			CargoPergunta cargoPergunta = cargoPerguntaDominio.getCargosPerguntas()
					.get(0);
			return cargoPergunta;
		} catch (Exception ex) {
			throw new ControleException(
					"Não foi possível obter os cargos configurados na eleição",
					"Erro na chamada do DominioConfiguracaoFacade", ex);
		}
	}

	public AbstractPainelParametroConsulta getPainel() {
		return this.painel;
	}

	/**
	 * Only stored for callers to read back via getPainel; no method here reads it.
	 */
	public void setPainel(AbstractPainelParametroConsulta painel) {
		this.painel = painel;
	}

	public JComboBox getComboBoxEleicao() {
		return jComboBoxEleicao;
	}

	/**
	 * Held for other code via getComboBoxEleicao; the lookups in this class take the election as a
	 * parameter instead.
	 */
	public void setComboBoxEleicao(JComboBox comboBoxEleicao) {
		this.jComboBoxEleicao = comboBoxEleicao;
	}
}
