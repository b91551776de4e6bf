/*
 * Holds the loaded Eleicoes together with lookup maps and answers the queries that screens need
 * about elections, abrangencias, municipios and cargos/perguntas. The abrangencia map is keyed by
 * the abrangencia code followed by the election code as text, so abrangencia "SP" of election 123
 * is looked up as "SP123". The list queries walk an election's abrangencias, optionally keep only
 * those that contain a given cargo/pergunta or are marked with VT, and return sorted copies. The
 * map of cargos/perguntas by election code is built from eleicoes by the getter, and the two
 * removal methods shrink the election list, so eleicoes and the maps must be set before any query.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd;

import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.AbrangenciaDominioComparator;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.MunicipioDominioComparator;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.cargo.CargoPergunta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.cargo.CargoPerguntaDominio;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.AbrangenciaDominio;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.MunicipioDominio;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.AbrangenciaEleicao;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicao;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicoes;
import br.jus.tse.sepel1.divulgacao.comum.modelo.Fase;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoCargoPergunta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class OTDEleicoes {
	
	private Eleicoes eleicoes;
	
	private Map<Integer, CargoPerguntaDominio> mapaCargoPerguntaDominio;
	
	/**
	 * Keyed by abrangencia code plus election code concatenated as text; when it is null, the list
	 * queries return empty lists, while the direct lookups need it set.
	 */
	private Map<String, AbrangenciaDominio> mapaAbrangenciaDominio;

	/* Mapa que contem as eleicoes e seus respectivos arquivos inexistentes */
	Map<Eleicao, Set<String>> mapaEleicoesArquivosInexistentes;
	
	public Eleicoes getEleicoes() {
		return eleicoes;
	}

	public void setEleicoes(Eleicoes eleicoes) {
		this.eleicoes = eleicoes;
	}

	public Map<String, AbrangenciaDominio> getMapaAbrangenciaDominio() {
		return mapaAbrangenciaDominio;
	}

	public void setMapaAbrangenciaDominio(
			Map<String, AbrangenciaDominio> mapaAbrangenciaDominio) {
		this.mapaAbrangenciaDominio = mapaAbrangenciaDominio;
	}
	
	public Map<Eleicao, Set<String>> getMapaEleicoesArquivosInexistentes() {
		return mapaEleicoesArquivosInexistentes;
	}

	public void setMapaEleicoesArquivosInexistentes(Map<Eleicao, Set<String>> mapaEleicoesArquivosInexistentes) {
		this.mapaEleicoesArquivosInexistentes = mapaEleicoesArquivosInexistentes;
	}

	/**
	 * Requires eleicoes to be set; the phase value read from it is turned into a Fase by
	 * Fase.criar.
	 */
	public Fase getFase() {
		return Fase.criar(eleicoes.getFase());
	}
	
	/* Recebe uma Eleicao, um CP opcional e retorna todas as abrangencia da uma eleicao
	 * que possui o respectivo CP. Caso nao exista algum CP, eh retornado tudo */
	public List<AbrangenciaDominio> getListaAbrangenciasDominio(Eleicao eleicao, CargoPergunta cargoPergunta) {
		List<AbrangenciaDominio> abrangenciasDominio = new ArrayList<AbrangenciaDominio>();
		// The TreeSet orders the result with AbrangenciaDominioComparator and also drops any entry
		// that comparator reports as equal to one already added, so duplicates collapse to one.
		SortedSet<AbrangenciaDominio> retornoOrdenado = new TreeSet<AbrangenciaDominio>(new AbrangenciaDominioComparator());
		
		if (mapaAbrangenciaDominio != null) {
			List<AbrangenciaEleicao> abrangenciasEleicao = eleicao.getAbrangenciasEleicao();
			List<CargoPergunta> cargosPerguntas;
			for (AbrangenciaEleicao abrangenciaEleicao : abrangenciasEleicao) {
				// A null cargoPergunta means no filter: every abrangencia of the election that has
				// an entry in the map is kept.
				if (cargoPergunta != null) {
					cargosPerguntas = abrangenciaEleicao.getCargosPerguntas();
					// Membership is decided by CargoPergunta.equals on the abrangencia's own list.
					if (cargosPerguntas.contains(cargoPergunta)) {
						// An abrangencia listed in the election but absent from the map is skipped
						// rather than returned as null.
						AbrangenciaDominio abrangenciaDominio = mapaAbrangenciaDominio.get(abrangenciaEleicao.getCodigo() + eleicao.getCodigo());
						if (abrangenciaDominio != null) {
							abrangenciasDominio.add(abrangenciaDominio);
						}
					}
				} else {
					AbrangenciaDominio abrangenciaDominio = mapaAbrangenciaDominio.get(abrangenciaEleicao.getCodigo() + eleicao.getCodigo());
					if (abrangenciaDominio != null) {
						abrangenciasDominio.add(abrangenciaDominio);
					}
				}
			}

			retornoOrdenado.addAll(abrangenciasDominio);
		}
		
		return new ArrayList<AbrangenciaDominio>(retornoOrdenado);
	}
	
	public AbrangenciaDominio obterAbrangenciaDomnio(String codigoAbrangencia, int codigoEleicao) {
		// Returns null when no abrangencia exists for that code and election, e.g. "SP" with
		// election 123 looks up "SP123".
		return mapaAbrangenciaDominio.get(codigoAbrangencia + codigoEleicao);
	}
	
	/* Recebe uma Eleicao, um CP opcional e retorna todas as abrangencias que possuem VT de uma eleicao
	 * que possui o respectivo CP. Caso nao exista algum CP, eh retornado tudo */
	public List<AbrangenciaDominio> getListaAbrangenciasDominioQuePossuemVT(Eleicao eleicao, CargoPergunta cargoPergunta) {
		List<AbrangenciaDominio> abrangenciasDominioVT = new ArrayList<AbrangenciaDominio>();
		// Same walk as getListaAbrangenciasDominio, with the extra rule that an abrangencia is
		// kept only when its possuiVT equals DivulgaConstants.ID_SIM.
		SortedSet<AbrangenciaDominio> retornoOrdenado = new TreeSet<AbrangenciaDominio>(new AbrangenciaDominioComparator());
		
		if (mapaAbrangenciaDominio != null) {
			List<AbrangenciaEleicao> abrangenciasEleicao = eleicao.getAbrangenciasEleicao();
			List<CargoPergunta> cargosPerguntas;
			for (AbrangenciaEleicao abrangenciaEleicao : abrangenciasEleicao) {
				if (cargoPergunta != null) {
					cargosPerguntas = abrangenciaEleicao.getCargosPerguntas();
					if (cargosPerguntas.contains(cargoPergunta)) {
						AbrangenciaDominio abrangenciaDominio = mapaAbrangenciaDominio.get(abrangenciaEleicao.getCodigo() + eleicao.getCodigo());
						// Calling equals on the constant means an abrangencia whose possuiVT is
						// null is simply left out.
						if (abrangenciaDominio != null && DivulgaConstants.ID_SIM.equals(abrangenciaDominio.getPossuiVT())) {
							abrangenciasDominioVT.add(abrangenciaDominio);
						}
					}
				} else {
					AbrangenciaDominio abrangenciaDominio = mapaAbrangenciaDominio.get(abrangenciaEleicao.getCodigo() + eleicao.getCodigo());
					if (abrangenciaDominio != null && DivulgaConstants.ID_SIM.equals(abrangenciaDominio.getPossuiVT())) {
						abrangenciasDominioVT.add(abrangenciaDominio);
					}
				}
			}
			
			retornoOrdenado.addAll(abrangenciasDominioVT);
		}
		
		return new ArrayList<AbrangenciaDominio>(retornoOrdenado);
	}
	
	/* Recebe uma UF e retorna todos os seus municipios */
	public List<MunicipioDominio> getListaMunicipiosDominio(String uf, int cdEleicao) {
		// When no abrangencia matches the key this set stays empty and an empty list is returned;
		// otherwise it is replaced by a set ordered with MunicipioDominioComparator.
		SortedSet<MunicipioDominio> retornoOrdenado = new TreeSet<MunicipioDominio>();
		
		AbrangenciaDominio abrangenciaDominio = mapaAbrangenciaDominio.get(uf + cdEleicao);
		if (abrangenciaDominio != null) {
			List<MunicipioDominio> municipios = abrangenciaDominio.getMunicipiosDominio();

			retornoOrdenado = new TreeSet<MunicipioDominio>(new MunicipioDominioComparator());
			// Municipios that the comparator reports as equal collapse to one entry.
			retornoOrdenado.addAll(municipios);
		}
		
		return new ArrayList<MunicipioDominio>(retornoOrdenado);
	}

	/* Recebe uma UF e retorna todos os seus municipios que possuem VT */
	public List<MunicipioDominio> getListaMunicipiosDominioVT(String uf, int cdEleicao) {
		// Both levels must be flagged: the abrangencia's possuiVT must equal ID_SIM, and then each
		// municipio is kept only if its own possuiVT does too.
		SortedSet<MunicipioDominio> retornoOrdenado = new TreeSet<MunicipioDominio>();
		
		AbrangenciaDominio abrangenciaDominio = mapaAbrangenciaDominio.get(uf + cdEleicao);
		if (abrangenciaDominio != null && DivulgaConstants.ID_SIM.equals(abrangenciaDominio.getPossuiVT())) {
			List<MunicipioDominio> municipios = abrangenciaDominio.getMunicipiosDominio();

			retornoOrdenado = new TreeSet<MunicipioDominio>(new MunicipioDominioComparator());
			for (MunicipioDominio municipioDominio : municipios) {
				
				if (DivulgaConstants.ID_SIM.equals(municipioDominio.getPossuiVT())) {
					retornoOrdenado.add(municipioDominio);
				}
			}
		}
		
		return new ArrayList<MunicipioDominio>(retornoOrdenado);
	}
	
	public AbrangenciaDominio recuperarAbrangenciaDominio(String siglaAbrangencia, int cdEleicao) {
		return mapaAbrangenciaDominio.get(siglaAbrangencia + cdEleicao);
	}

	public MunicipioDominio getMunicipioDominio(AbrangenciaDominio abrangenciaDominio, String codigoMunicipio) {
		// Linear scan that returns the first municipio whose code equals codigoMunicipio, or null
		// when none does; abrangenciaDominio must not be null.
		MunicipioDominio retorno = null;
		
		List<MunicipioDominio> municipiosDominio = abrangenciaDominio.getMunicipiosDominio();
		for (MunicipioDominio municipioDominio : municipiosDominio) {
			if (municipioDominio.getCodigo().equals(codigoMunicipio)) {
				retorno = municipioDominio;
				break;
			}
		}
		
		return retorno;
	}
	
	public Map<Integer, CargoPerguntaDominio> getMapaCargoPerguntaDominio() {
		if (mapaCargoPerguntaDominio == null || mapaCargoPerguntaDominio.size() != 0) {
			carregarMapaCargoPerguntaDominio();
		}
	
		return mapaCargoPerguntaDominio;
	}

	private void carregarMapaCargoPerguntaDominio() {
		// Builds one CargoPerguntaDominio per election, stamped with the election code and the
		// Eleicoes generation date, time and phase, holding every cargo/pergunta found across the
		// election's abrangencias.
		mapaCargoPerguntaDominio = new HashMap<Integer, CargoPerguntaDominio>();
		
		List<Eleicao> listaEleicao = eleicoes.getListaEleicao();		
		for (Eleicao eleicao : listaEleicao) {
			List<CargoPergunta> cp = new ArrayList<CargoPergunta>();
			CargoPerguntaDominio cargoPerguntaDominio = new CargoPerguntaDominio();
			cargoPerguntaDominio.setCodigoEleicao(eleicao.getCodigo());
			cargoPerguntaDominio.setDataGeracao(eleicoes.getDataGeracao());
			cargoPerguntaDominio.setHoraGeracao(eleicoes.getHoraGeracao());
			cargoPerguntaDominio.setFase(eleicoes.getFase());
			
			List<AbrangenciaEleicao> abrangenciasEleicao = eleicao.getAbrangenciasEleicao();
			for (AbrangenciaEleicao abrangenciaEleicao : abrangenciasEleicao) {
				List<CargoPergunta> cargosPerguntas = abrangenciaEleicao.getCargosPerguntas();
				for (CargoPergunta cargoPergunta : cargosPerguntas) {
					// contains keeps each cargo/pergunta once, judged by equals, and preserves the
					// order in which they are first met.
					if (!cp.contains(cargoPergunta))
					cp.add(cargoPergunta);
				}
			}
			
			cargoPerguntaDominio.setCargosPerguntas(cp);
			
			// Keyed by election code, so a later election with the same code replaces an earlier
			// one.
			mapaCargoPerguntaDominio.put(eleicao.getCodigo(), cargoPerguntaDominio);
		}
	}

	/* Recupera o CP da eleicao pelo codigo */
	public CargoPergunta getCargoPergunta(Eleicao eleicao, int codigo) {
		// Returns the election's first cargo/pergunta whose code equals codigo, or null if none
		// does; the election's code must be present in the cargo map.
		CargoPergunta retorno = null;
		
		CargoPerguntaDominio cargoPerguntaDominio = getMapaCargoPerguntaDominio().get(eleicao.getCodigo());
		List<CargoPergunta> cargosPerguntas = cargoPerguntaDominio.getCargosPerguntas();
		for (CargoPergunta cargoPergunta : cargosPerguntas) {
			if (cargoPergunta.getCodigo() == codigo) {
				retorno = cargoPergunta;
				break;
			}
		}
		
		return retorno;
	}
	
	public boolean existeCargoProporcionalDisputandoEleicao(int codigoEleicao) {
		// Returns true on the first cargo/pergunta whose type equals the PROPORCIONAIS value, and
		// false when none does; the election code must be in the map.
		CargoPerguntaDominio cargoPerguntaDominio = getMapaCargoPerguntaDominio().get(codigoEleicao);
		List<CargoPergunta> cargosPerguntas = cargoPerguntaDominio.getCargosPerguntas();
		for (CargoPergunta cargoPergunta : cargosPerguntas) {
			if (cargoPergunta.getTipo() == TipoCargoPergunta.PROPORCIONAIS.getValor()) {
				return true;
			}
		}
		
		return false;
	}

	//remove as eleicoes que nao possuem nenhuma abrangencia com informacoes
	public void removeEleicoesCorrompidas() {
		// Keeps an election once, in its original order, if at least one of its abrangencias has
		// an entry in the abrangencia map; elections with none are dropped.
		List<Eleicao> listaEleicao = eleicoes.getListaEleicao();
		List<Eleicao> novaListaEleicao = new ArrayList<Eleicao>();
		
        for (Eleicao eleicao : listaEleicao) {
            List<AbrangenciaEleicao> abrangenciasEleicao = eleicao.getAbrangenciasEleicao();
            for (AbrangenciaEleicao abrangenciaEleicao : abrangenciasEleicao) {
                
                // Recupera objeto da Abrangencia localizado pra eleicao
                String key = abrangenciaEleicao.getCodigo() + eleicao.getCodigo();
                AbrangenciaDominio abrangenciaDominio = mapaAbrangenciaDominio.get(key);
                
                if (abrangenciaDominio != null) {
                    // An election with several loaded abrangencias would otherwise be added once
                    // for each of them.
                    if (!novaListaEleicao.contains(eleicao)) {
                        novaListaEleicao.add(eleicao);
                    }
                }
            }
        }
		
		//substitui a lista de eleicoes pela lista sem as eleicoes sem abrangencias carregadas
		eleicoes.setListaEleicao(novaListaEleicao);

	}

	/* Removo todas as eleicoes que contem arquivos pendentes da lista de eleição */
    public void removerEleicoesComArquivosPendentes() {
        // Removes in place from the list held by eleicoes, matching by Eleicao.equals; every
        // election that is a key in the map is removed, even one whose set of missing files is
        // empty, and the map must be set beforehand.
        List<Eleicao> listaEleicao = eleicoes.getListaEleicao();
        listaEleicao.removeAll(mapaEleicoesArquivosInexistentes.keySet());
    }
}
