/*
 * Builds the Eleicoes container from lists of Eleicao, optionally merging a freshly received list
 * with locally held elections. Merging matches elections by codigo and their abrangencias by
 * codigo, keeping the higher version of each abrangencia; every path ends in criarNovasEleicoes,
 * which stamps the current date, time and phase, drops elections whose limit date has passed and
 * sorts the rest. Sorting uses ComparadorListaEleicao, which ranks by distance in days from today,
 * then numeric tipo, then description. The merge methods remove entries from the maps they
 * receive.
 */
package br.jus.tse.sepel1.divulgacao.comum.util;

import br.jus.tse.comum.infra.util.DataHoraUtil;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.AbrangenciaEleicao;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicao;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicoes;

import java.text.Collator;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public class EleicoesUtil {
    
    public static Eleicoes criarNovasEleicoes(List<Eleicao> listaEleicao,
            String fase) {
        Eleicoes eleicoes = new Eleicoes();

        // Date and time are taken from one Date so both stamps describe the same instant.
        Date agora = new Date();
        
        String novaDataGeracao = DataHoraUtil.converterDataParaString(agora);
        String novaHoraGeracao = DataHoraUtil.extrairHora(agora);

        eleicoes.setDataGeracao(novaDataGeracao);
        eleicoes.setHoraGeracao(novaHoraGeracao);
        eleicoes.setFase(fase);

        List<Eleicao> listaEleicaoAtiva = excluirEleicoesInativas(listaEleicao);
        eleicoes.setListaEleicao(listaEleicaoAtiva);

        return eleicoes;
    }
    
    public static Eleicoes mesclarEleicoes(List<Eleicao> listaNovaEleicao, Map<Integer, Eleicao> mapaEleicaoLocal, String faseEleicao) {
        // Copied before any removal below; only the branch with an empty new list uses it.
        List<Eleicao> listaEleicaoLocal = new ArrayList<Eleicao>(mapaEleicaoLocal.values());
        
        if (listaNovaEleicao.isEmpty() && mapaEleicaoLocal.isEmpty()) {
            return criarNovasEleicoes(new ArrayList<Eleicao>(), faseEleicao);
        }        
        else if (listaNovaEleicao.isEmpty()) {
            return criarNovasEleicoes(listaEleicaoLocal, faseEleicao);   
        } 
        else if (mapaEleicaoLocal.isEmpty()) {
            return criarNovasEleicoes(listaNovaEleicao, faseEleicao);
        }
        
        List<Eleicao> listaEleicaoMesclada = new ArrayList<Eleicao>();
        for (Eleicao novaEleicao : listaNovaEleicao) {
            Integer codigoNovaEleicao = novaEleicao.getCodigo();            
            // Removing matched entries leaves in the caller's map only the local elections absent
            // from the new list, and those are appended after this loop.
            Eleicao eleicaoLocal = mapaEleicaoLocal.remove(codigoNovaEleicao);
            
            if (eleicaoLocal != null) {
                List<AbrangenciaEleicao> listaAbrangenciaEleicaoMesclada = mesclarAbrangenciaEleicao(
                        novaEleicao.getAbrangenciasEleicao(), 
                        eleicaoLocal.getMapaAbrangenciasEleicao());
                
                // The new election object is kept and only its abrangencias are replaced by the
                // merged list, so for matched codes the other fields of the local election are not
                // carried over.
                novaEleicao.setAbrangenciasEleicao(listaAbrangenciaEleicaoMesclada);
            }
            
            listaEleicaoMesclada.add(novaEleicao);
        }
        
        for ( Eleicao eleicao : mapaEleicaoLocal.values() ) {
            listaEleicaoMesclada.add(eleicao);
        }
        
        return criarNovasEleicoes(listaEleicaoMesclada, faseEleicao);
        
    }

    /**
     * Returns the new abrangencias in their incoming order, each replaced by the local one only
     * when the local version is strictly higher, followed by local abrangencias whose codes were
     * not in the new list. Example: new version 2 against local 3 keeps the local one; 2 against 2
     * keeps the new one. Matched entries are removed from the map passed in.
     */
    public static List<AbrangenciaEleicao> mesclarAbrangenciaEleicao(List<AbrangenciaEleicao> abrangenciasNovaEleicao,
            Map<String, AbrangenciaEleicao> mapaAbrangenciasEleicaoLocal) {
        List<AbrangenciaEleicao> listaAbrangenciaEleicaoMesclada = new ArrayList<AbrangenciaEleicao>();
        for (AbrangenciaEleicao abrangenciaNovaEleicao : abrangenciasNovaEleicao) {
            String codigoAbrangenciaEleicao = abrangenciaNovaEleicao.getCodigo();

            AbrangenciaEleicao abrangenciaEleicaoLocal = mapaAbrangenciasEleicaoLocal.remove(codigoAbrangenciaEleicao);

            if (abrangenciaEleicaoLocal != null) {
                int versaoNovaAbrangenciaEleicao = abrangenciaNovaEleicao
                        .getVersao();
                int versaoAbrangenciaEleicaoLocal = abrangenciaEleicaoLocal
                        .getVersao();

                if (versaoAbrangenciaEleicaoLocal > versaoNovaAbrangenciaEleicao) {
                    listaAbrangenciaEleicaoMesclada.add(abrangenciaEleicaoLocal);
                } else {
                    listaAbrangenciaEleicaoMesclada.add(abrangenciaNovaEleicao);
                }
            }
            else {
                listaAbrangenciaEleicaoMesclada.add(abrangenciaNovaEleicao);
            }
        }
        
        for (AbrangenciaEleicao abrangenciaEleicao : mapaAbrangenciasEleicaoLocal
                .values()) {
            listaAbrangenciaEleicaoMesclada.add(abrangenciaEleicao);
        }

        return listaAbrangenciaEleicaoMesclada;
    }

    /**
     * Keeps elections whose dataLimite is today or later, then sorts them; an unparsable date
     * aborts the whole operation with the election code in the message.
     */
    private static List<Eleicao> excluirEleicoesInativas(
            List<Eleicao> listaEleicao) {
        List<Eleicao> listaEleicaoAtiva = new ArrayList<Eleicao>();
        LocalDate dataAtual = new LocalDate();

        for (Eleicao eleicao : listaEleicao) {

            try {
                String dataLimiteEleicao = eleicao.getDataLimite();
                LocalDate DataLimiteEleicaoLocal = DataHoraUtil
                        .converterDeStringParaLocalDate(dataLimiteEleicao);

                if ((dataAtual.isEqual(DataLimiteEleicaoLocal) || dataAtual
                        .isBefore(DataLimiteEleicaoLocal))) {
                    listaEleicaoAtiva.add(eleicao);
                }
            } catch (ParseException e) {
                throw new RuntimeException(
                        "Erro ao obter data da eleicao de codigo "
                                + eleicao.getCodigo(), e);
            }
        }

        Collections.sort(listaEleicaoAtiva, new ComparadorListaEleicao());

        return listaEleicaoAtiva;
    }

    static class ComparadorListaEleicao implements Comparator<Eleicao> {

		private Collator intercalador;

		public ComparadorListaEleicao() {
			super();
			iniciarIntercalador();
		}
		
		@Override
		public int compare(Eleicao eleicao1, Eleicao eleicao2) {
			// Each call reads today's date and compares absolute day distances, so past and future
			// elections are interleaved by closeness. Example: with one election 10 days ago and
			// one 20 days ahead, 10 < 20 puts the past one first.
			LocalDate dataLocal = new LocalDate();

			int diferencaDataEleicao1 = 0;
			int diferencaDataEleicao2 = 0;

			try {
				String dataEleicao1Texto = eleicao1.getData();
				LocalDate dataEleicao1 = DataHoraUtil
						.converterDeStringParaLocalDate(dataEleicao1Texto);

				String dataEleicao2Texto = eleicao2.getData();
				LocalDate dataEleicao2 = DataHoraUtil
						.converterDeStringParaLocalDate(dataEleicao2Texto);

				Period periodo1 = new Period(dataEleicao1, dataLocal,
						PeriodType.days());
				diferencaDataEleicao1 = Math.abs(periodo1.getDays());

				Period periodo2 = new Period(dataEleicao2, dataLocal,
						PeriodType.days());
				diferencaDataEleicao2 = Math.abs(periodo2.getDays());

			} catch (ParseException e) {
				throw new RuntimeException("Erro ao converter data de eleicao",
						e);
			}

			if (diferencaDataEleicao1 < diferencaDataEleicao2)
				return -1;
			else if (diferencaDataEleicao1 > diferencaDataEleicao2)
				return 1;
			else {
				// tipo must be a numeric string; Integer.valueOf throws NumberFormatException
				// otherwise, and this method does not catch it.
				int tipoEleicao1 = Integer.valueOf(eleicao1.getTipo());
				int tipoEleicao2 = Integer.valueOf(eleicao2.getTipo());

				if (tipoEleicao1 < tipoEleicao2)
					return -1;
				else if (tipoEleicao1 > tipoEleicao2)
					return 1;
				else {
					return verificarOrdemAlfabetica(eleicao1, eleicao2);
				}
			}
		}
		
		private int verificarOrdemAlfabetica(Eleicao eleicao1, Eleicao eleicao2) {
			String descricao1 = eleicao1.getDescricao();
			String descricao2 = eleicao2.getDescricao();

			int compareResult = intercalador.compare(descricao1, descricao2);
			return compareResult;
		}
		
		private void iniciarIntercalador() {
	        intercalador = Collator.getInstance(new Locale("pt", "BR"));
	        // PRIMARY strength makes the comparison ignore accents and letter case, so
	        // descriptions differing only in those compare as equal.
	        intercalador.setStrength(Collator.PRIMARY);
		}
	}
}
