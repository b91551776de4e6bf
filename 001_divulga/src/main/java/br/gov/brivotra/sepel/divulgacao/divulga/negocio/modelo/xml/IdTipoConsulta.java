/*
 * Enumerates the query kinds. Each kind pairs a short string code with the parameter panel class
 * tied to it and the ordered list of parameter types it asks for. The string code is the form that
 * is stored and read back: getIdTipoConsulta turns a code into its constant, and getValor goes the
 * other way, as TipoConsulta does in its id accessors. Two static helpers test whether a kind
 * belongs to a fixed group of constants.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.AbstractPainelParametroConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.PainelConsultaCandidatoVotacaoNominalOuIndeferidoCassado;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.PainelConsultaCandidatoVotacaoPartidosOuDistribuicaoVagas;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.PainelConsultaCandidatosEleitos;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.PainelParametroConsultaPadrao;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ParametroConsulta.TipoParametroConsulta;

import java.util.Arrays;
import java.util.List;

public enum IdTipoConsulta {

	/**
	 * Arguments are the code, the panel class, then the parameter types in order; the vararg list
	 * can be any length, here from one type up to six.
	 */
	VOTACAO_NOMINAL("votaNomi",
					PainelConsultaCandidatoVotacaoNominalOuIndeferidoCassado.class,
					TipoParametroConsulta.ELEICAO,
					TipoParametroConsulta.CARGO,
					TipoParametroConsulta.ABRANGENCIA,
					TipoParametroConsulta.MUNICIPIO,
					TipoParametroConsulta.ZONA,
					TipoParametroConsulta.VOTO_TRANSITO),
	/**
	 * Shares its panel class and parameter list with VOTACAO_NOMINAL and differs only in its code.
	 */
	VOTACAO_CANDIDATOS_COM_RECURSO("votaCandRecurso",
			PainelConsultaCandidatoVotacaoNominalOuIndeferidoCassado.class,
			TipoParametroConsulta.ELEICAO,
			TipoParametroConsulta.CARGO,
			TipoParametroConsulta.ABRANGENCIA,
			TipoParametroConsulta.MUNICIPIO,
			TipoParametroConsulta.ZONA,
			TipoParametroConsulta.VOTO_TRANSITO),
	/**
	 * Asks only for ELEICAO, CARGO and ABRANGENCIA, with no municipio, zona or transit-vote
	 * filter.
	 */
	VOTACAO_CANDIDATOS_ELEITOS("votaEleitos",
								PainelConsultaCandidatosEleitos.class,
								TipoParametroConsulta.ELEICAO,
								TipoParametroConsulta.CARGO,
								TipoParametroConsulta.ABRANGENCIA),
	VOTACAO_NOMINAL_AGRUPADO_LEGENDA("votaNomiAgruLege",
										PainelConsultaCandidatoVotacaoPartidosOuDistribuicaoVagas.class,
										TipoParametroConsulta.ELEICAO,
										TipoParametroConsulta.CARGO,
										TipoParametroConsulta.ABRANGENCIA,
										TipoParametroConsulta.MUNICIPIO),
	VOTACAO_CANDIDATOS_PARTIDO("votaCandPart",
								PainelParametroConsultaPadrao.class,
								TipoParametroConsulta.ELEICAO,
								TipoParametroConsulta.CARGO,
								TipoParametroConsulta.ABRANGENCIA,
								TipoParametroConsulta.MUNICIPIO,
								TipoParametroConsulta.ZONA,
								TipoParametroConsulta.LEGENDA),
	VOTACAO_PARTIDOS_COLIGACAO("votaPartColi",
								PainelConsultaCandidatoVotacaoPartidosOuDistribuicaoVagas.class,
								TipoParametroConsulta.ELEICAO,
								TipoParametroConsulta.CARGO,
								TipoParametroConsulta.ABRANGENCIA,
								TipoParametroConsulta.MUNICIPIO,
								TipoParametroConsulta.LEGENDA),
	VOTACAO_CONSULTA_POPULAR("votaConsuPopu",
								PainelParametroConsultaPadrao.class,
								TipoParametroConsulta.ELEICAO,
								TipoParametroConsulta.CARGO,
								TipoParametroConsulta.ABRANGENCIA,
								TipoParametroConsulta.MUNICIPIO,
								TipoParametroConsulta.ZONA),	
	/**
	 * These four kinds share the default panel and the ELEICAO, ABRANGENCIA and VOTO_TRANSITO
	 * parameters, and they make up the group tested by isConsultaAcompanhamentoPorUF.
	 */
	MUNICIPIOS_TOTALIZACAO_ANDAMENTO("muniTotaAnda",
									PainelParametroConsultaPadrao.class,
									TipoParametroConsulta.ELEICAO,
									TipoParametroConsulta.ABRANGENCIA,
									TipoParametroConsulta.VOTO_TRANSITO),
	MUNICIPIOS_TOTALIZACAO_FINALIZADA("muniTotaFina",
										PainelParametroConsultaPadrao.class,
										TipoParametroConsulta.ELEICAO,
										TipoParametroConsulta.ABRANGENCIA,
										TipoParametroConsulta.VOTO_TRANSITO), 										
	RESUMO_UF("resuUF",
				PainelParametroConsultaPadrao.class,
				TipoParametroConsulta.ELEICAO,
				TipoParametroConsulta.ABRANGENCIA,
				TipoParametroConsulta.VOTO_TRANSITO),
	MUNICIPIOS_NAO_RECEBIDOS("muniNaoRece",
							PainelParametroConsultaPadrao.class,
								TipoParametroConsulta.ELEICAO,
								TipoParametroConsulta.ABRANGENCIA,
								TipoParametroConsulta.VOTO_TRANSITO),
	/**
	 * PAINEL_BRASIL and QUADRO_GERAL take ELEICAO as their only parameter.
	 */
	PAINEL_BRASIL("painBras",
					PainelParametroConsultaPadrao.class,
					TipoParametroConsulta.ELEICAO),
	QUADRO_GERAL("quadGera",
				PainelParametroConsultaPadrao.class,
				TipoParametroConsulta.ELEICAO);
	
	/**
	 * Each constant has a distinct code, and getIdTipoConsulta relies on this to map a code back
	 * to exactly one constant.
	 */
	private String valor;
	
	/**
	 * Panel class tied to this kind, always a subtype of AbstractPainelParametroConsulta.
	 */
	private Class<? extends AbstractPainelParametroConsulta>
				classePainelParametroConsulta;
	
	private List<TipoParametroConsulta> tiposParametroConsulta;
	
	IdTipoConsulta(String valor,
			Class<? extends AbstractPainelParametroConsulta>
					classePainelParametroConsulta,
			TipoParametroConsulta ... tipoParametroConsulta) {
		this.valor = valor;
		this.classePainelParametroConsulta = classePainelParametroConsulta;
		// Arrays.asList wraps the vararg array in a fixed-size list. Callers of
		// getTiposParametroConsulta cannot add or remove elements, and any element they replace is
		// seen by every later reader of this constant.
		this.tiposParametroConsulta = Arrays.asList(tipoParametroConsulta);
	}
	
	public String getValor() {
		return valor;
	}
	
	public Class<? extends AbstractPainelParametroConsulta>
				getClassePainelParametroConsulta() {
		return classePainelParametroConsulta;
	}
	
	public List<TipoParametroConsulta> getTiposParametroConsulta() {
		return tiposParametroConsulta;
	}
	
	/**
	 * Matches the code exactly and case-sensitively, so "resuUF" gives RESUMO_UF but "resuuf"
	 * fails. An unknown code throws IllegalArgumentException naming the code, and a null code
	 * throws NullPointerException.
	 */
	public static IdTipoConsulta getIdTipoConsulta(String valor) {
		if (valor.equals(VOTACAO_NOMINAL.getValor()))
			return VOTACAO_NOMINAL;
		else if (valor.equals(VOTACAO_CANDIDATOS_COM_RECURSO.getValor()))
			return VOTACAO_CANDIDATOS_COM_RECURSO;
		else if (valor.equals(VOTACAO_NOMINAL_AGRUPADO_LEGENDA.getValor()))
			return VOTACAO_NOMINAL_AGRUPADO_LEGENDA;		
		else if (valor.equals(VOTACAO_CANDIDATOS_PARTIDO.getValor()))
			return VOTACAO_CANDIDATOS_PARTIDO;
		else if (valor.equals(VOTACAO_PARTIDOS_COLIGACAO.getValor()))
			return VOTACAO_PARTIDOS_COLIGACAO;
		else if (valor.equals(VOTACAO_CANDIDATOS_ELEITOS.getValor()))
			return VOTACAO_CANDIDATOS_ELEITOS;
		else if (valor.equals(VOTACAO_CONSULTA_POPULAR.getValor()))
			return VOTACAO_CONSULTA_POPULAR;
		else if (valor.equals(MUNICIPIOS_TOTALIZACAO_ANDAMENTO.getValor()))
			return MUNICIPIOS_TOTALIZACAO_ANDAMENTO;
		else if (valor.equals(MUNICIPIOS_TOTALIZACAO_FINALIZADA.getValor()))
			return MUNICIPIOS_TOTALIZACAO_FINALIZADA;
		else if (valor.equals(RESUMO_UF.getValor()))
			return RESUMO_UF;
		else if (valor.equals(MUNICIPIOS_NAO_RECEBIDOS.getValor()))
			return MUNICIPIOS_NAO_RECEBIDOS;
		else if (valor.equals(PAINEL_BRASIL.getValor()))
			return PAINEL_BRASIL;
		else if (valor.equals(QUADRO_GERAL.getValor()))
			return QUADRO_GERAL;		
		else
			throw new IllegalArgumentException("Valor de IdTipoConsulta "
					+ "inválido (" + valor + ")");
	}
	
	/**
	 * True only for VOTACAO_NOMINAL and VOTACAO_CANDIDATOS_COM_RECURSO; a null argument gives
	 * false.
	 */
	public static boolean isConsultaVotacaoNominalOuVotacaoCandidatoComRecurso(IdTipoConsulta idTipoConsulta) {
			return Arrays.asList(IdTipoConsulta.VOTACAO_NOMINAL,
					IdTipoConsulta.VOTACAO_CANDIDATOS_COM_RECURSO)
				.contains(idTipoConsulta);
	}
	
	/**
	 * True only for the four acompanhamento kinds; a null argument gives false because the list
	 * holds no null.
	 */
	public static boolean isConsultaAcompanhamentoPorUF(
			IdTipoConsulta idTipoConsulta) {
		return Arrays.asList(MUNICIPIOS_NAO_RECEBIDOS,
							MUNICIPIOS_TOTALIZACAO_ANDAMENTO,
							MUNICIPIOS_TOTALIZACAO_FINALIZADA,
							RESUMO_UF).contains(idTipoConsulta);
	}
	
}
