/*
 * Runs each consulta type through the application layer against the simulated provider that
 * AmbienteTesteDivulga generates and selects. The provider is set up once per class in iniciar.
 * Each test builds a ParametroConsulta with parametro, passes it to executarConsulta, casts the
 * result to the OTD subtype that consulta type returns, and checks that it is non-empty or has the
 * expected abrangência. The helpers share the static aplicacao field, so they work only after
 * iniciar has run.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.aplicacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.gov.brivotra.sepel.divulgacao.divulga.AmbienteTesteDivulga;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ParametroConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDEleicoes;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaCandidatosEleitos;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaQuadroGeral;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaTabelaCandidato;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaTabelaMunicipio;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaTabelaPartido;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo.VOMunicipio;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.IdTipoConsulta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Coligacao;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Cada tipo de consulta executado pela camada de aplicação sobre o provedor simulado.
 */
public class ConsultasAplicacaoTest {

	/**
	 * Election codes of the simulated provider; GERAL is the same code as
	 * AmbienteTesteDivulga.ELEICAO_GERAL.
	 */
	private static final int GERAL = 1001;
	private static final int MUNICIPAL = 1002;
	private static final int CONSULTA_POPULAR = 1003;

	private static AplicacaoConsulta aplicacao;

	@BeforeClass
	public static void iniciar() throws Exception {
		// AmbienteTesteDivulga.iniciar is synchronized and generates the provider only on its
		// first call, so every test class that calls it shares the same provider and application
		// instance.
		aplicacao = AmbienteTesteDivulga.iniciar();
	}

	@Test
	public void votacaoNominalDoMunicipioEmTodasAsZonas() throws Exception {
		ParametroConsulta parametro = parametro(IdTipoConsulta.VOTACAO_NOMINAL, MUNICIPAL, 11, "AC", "01120");
		// parametro never sets a zona, so the zone is set here after building the parameter,
		// asking for all zones of municipality 01120.
		parametro.setZona(DivulgaConstants.ID_TODAS);
		assertFalse(candidatos(aplicacao.executarConsulta(parametro)).isEmpty());
	}

	@Test
	public void candidatosComRecurso() throws Exception {
		assertFalse(candidatos(executar(IdTipoConsulta.VOTACAO_CANDIDATOS_COM_RECURSO, GERAL, 3, "AC", null)).isEmpty());
	}

	/**
	 * Checks which abrangência the eleitos file comes from: the municipal election keeps the
	 * requested AC, while the general election answers with BR even though AC was requested.
	 */
	@Test
	public void candidatosEleitosDaUfNaMunicipalEDoBrasilNaGeral() throws Exception {
		OTDResultadoConsultaCandidatosEleitos municipal =
				(OTDResultadoConsultaCandidatosEleitos) executar(IdTipoConsulta.VOTACAO_CANDIDATOS_ELEITOS, MUNICIPAL, 11, "AC", null);
		assertEquals("AC", municipal.getEleitos().getCodigoAbrangencia());
		OTDResultadoConsultaCandidatosEleitos geral =
				(OTDResultadoConsultaCandidatosEleitos) executar(IdTipoConsulta.VOTACAO_CANDIDATOS_ELEITOS, GERAL, 3, "AC", null);
		assertEquals("BR", geral.getEleitos().getCodigoAbrangencia());
		assertFalse(geral.getListaEleitos().isEmpty());
	}

	@Test
	public void votacaoNominalAgrupadaPorLegenda() throws Exception {
		assertFalse(candidatos(executar(IdTipoConsulta.VOTACAO_NOMINAL_AGRUPADO_LEGENDA, GERAL, 6, "SP", null)).isEmpty());
	}

	@Test
	public void votacaoDosCandidatosDaLegenda() throws Exception {
		// The legenda has to come from recuperarColigacoes for these same eleição, cargo and
		// abrangência, so the parameter is built first and completed afterwards.
		ParametroConsulta parametro = parametro(IdTipoConsulta.VOTACAO_CANDIDATOS_PARTIDO, GERAL, 6, "SP", null);
		parametro.setLegenda(primeiraColigacao(parametro));
		assertFalse(candidatos(aplicacao.executarConsulta(parametro)).isEmpty());
	}

	@Test
	public void votacaoDosPartidosDaColigacao() throws Exception {
		ParametroConsulta parametro = parametro(IdTipoConsulta.VOTACAO_PARTIDOS_COLIGACAO, GERAL, 6, "SP", null);
		parametro.setLegenda(primeiraColigacao(parametro));
		assertFalse(((OTDResultadoConsultaTabelaPartido) aplicacao.executarConsulta(parametro)).getListaPartidos().isEmpty());
	}

	@Test
	public void consultaPopular() throws Exception {
		// The consulta popular election is looked up with cargo code 101 through the same
		// getCargoPergunta path as the ordinary cargos.
		assertFalse(candidatos(executar(IdTipoConsulta.VOTACAO_CONSULTA_POPULAR, CONSULTA_POPULAR, 101, "AC", null)).isEmpty());
	}

	@Test
	public void municipiosPorAndamentoDaTotalizacao() throws Exception {
		// In the general election in SP, each andamento type is expected to list exactly one
		// municipality, and a different one for each type.
		assertEquals("Vila Épsilon", unicoMunicipio(IdTipoConsulta.MUNICIPIOS_NAO_RECEBIDOS));
		assertEquals("Vila Delta", unicoMunicipio(IdTipoConsulta.MUNICIPIOS_TOTALIZACAO_ANDAMENTO));
		assertEquals("Vila Gama", unicoMunicipio(IdTipoConsulta.MUNICIPIOS_TOTALIZACAO_FINALIZADA));
	}

	@Test
	public void resumoUf() throws Exception {
		// With a null cargo, parametro skips getCargoPergunta; the abrangências map of the result
		// is keyed by sigla.
		OTDResultadoConsulta resultado = executar(IdTipoConsulta.RESUMO_UF, GERAL, null, "SP", null);
		assertNotNull(resultado.getResultado().getAbrangencias().get("SP"));
	}

	@Test
	public void painelBrasil() throws Exception {
		OTDResultadoConsulta resultado = executar(IdTipoConsulta.PAINEL_BRASIL, GERAL, null, null, null);
		// Without an abrangência, the painel must hold at least the four siglas of the simulated
		// provider; containsAll also accepts extra keys.
		assertTrue(resultado.getResultado().getAbrangencias().keySet().containsAll(List.of("BR", "AC", "SP", "ZZ")));
	}

	@Test
	public void quadroGeral() throws Exception {
		OTDResultadoConsultaQuadroGeral resultado = (OTDResultadoConsultaQuadroGeral) executar(IdTipoConsulta.QUADRO_GERAL, GERAL, null, null, null);
		assertFalse(resultado.getListaAbrangencias().isEmpty());
	}

	private static OTDResultadoConsulta executar(IdTipoConsulta tipo, int codigoEleicao, Integer cargo, String abrangencia,
			String municipio) throws Exception {
		// Shorthand for the consultas that need no field beyond those parametro fills.
		return aplicacao.executarConsulta(parametro(tipo, codigoEleicao, cargo, abrangencia, municipio));
	}

	/**
	 * Monta o parâmetro como o painel de pesquisa: eleição, cargo e abrangência dos dados carregados do provedor.
	 */
	private static ParametroConsulta parametro(IdTipoConsulta tipo, int codigoEleicao, Integer cargo, String abrangencia,
			String municipio) {
		OTDEleicoes otdEleicoes = aplicacao.getOTDEleicoes();
		Eleicao eleicao = null;
		// No break: if two elections shared a code the last one would win, and if none matches,
		// eleicao stays null and is set on the parameter as null.
		for (Eleicao e : otdEleicoes.getEleicoes().getListaEleicao()) {
			if (e.getCodigo() == codigoEleicao) {
				eleicao = e;
			}
		}
		ParametroConsulta parametro = new ParametroConsulta();
		parametro.setIdTipoConsulta(tipo);
		parametro.setDescricaoTipoConsulta(tipo.getValor());
		parametro.setEleicao(eleicao);
		// Cargo is optional; RESUMO_UF, PAINEL_BRASIL and QUADRO_GERAL pass null.
		if (cargo != null) {
			parametro.setCargoPergunta(otdEleicoes.getCargoPergunta(eleicao, cargo));
		}
		if (abrangencia != null) {
			parametro.setAbrangencia(otdEleicoes.recuperarAbrangenciaDominio(abrangencia, codigoEleicao));
			// getMunicipioDominio takes the abrangência already stored in the parameter, so the
			// municipality can only be resolved after setAbrangencia and only when an abrangência
			// was given.
			if (municipio != null) {
				parametro.setMunicipio(otdEleicoes.getMunicipioDominio(parametro.getAbrangencia(), municipio));
			}
		}
		return parametro;
	}

	private static Coligacao primeiraColigacao(ParametroConsulta parametro) throws Exception {
		// get(0) throws IndexOutOfBoundsException when no coligação is returned, and that
		// exception fails the calling test.
		return aplicacao.recuperarColigacoes(parametro.getEleicao(), parametro.getCargoPergunta(), parametro.getAbrangencia(),
				parametro.getMunicipio(), parametro.getIdTipoConsulta()).get(0);
	}

	private static List<?> candidatos(OTDResultadoConsulta resultado) {
		// The cast throws ClassCastException if the consulta returned another OTD subtype, so
		// every caller also checks the type of the result.
		return ((OTDResultadoConsultaTabelaCandidato) resultado).getListaCandidatos();
	}

	private static String unicoMunicipio(IdTipoConsulta tipo) throws Exception {
		List<String> nomes = new ArrayList<String>();
		// Always queries the general election in SP, with no cargo and no municipality.
		for (VOMunicipio municipio : ((OTDResultadoConsultaTabelaMunicipio) executar(tipo, GERAL, null, "SP", null)).getListaMunicipios()) {
			nomes.add(municipio.getNome());
		}
		// Counts the names before returning the first one, so a list with zero or two entries
		// fails here rather than returning a wrong name.
		assertEquals(1, nomes.size());
		return nomes.get(0);
	}
}
