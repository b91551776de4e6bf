/*
 * Fills a table of municipalities for one state or for every state in the country. popularTabela
 * resets the row counter, then hands each state to the subclass's adicionarMunicipiosUf, which
 * picks the municipalities and passes each to addMunicipio. addMunicipio numbers the row, looks up
 * that municipality's result by code, and writes its sections count, totalized sections with their
 * percentage, and last update time into the result table.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.servico.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaUtil;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaMunicipiosRecebidos;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaTabelaMunicipio;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo.VOMunicipio;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoAbrangencia;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Br;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Municipio;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Uf;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.Abrangencia;

public abstract class AbstractConsultaMunicipiosRecebidos<T extends OTDResultadoConsultaMunicipiosRecebidos> extends AbstractConsultaTabelaMunicipio<OTDResultadoConsultaMunicipiosRecebidos>{

	private int seqMunicipio = 0;
	
	/**
	 * Checks parameter, election and scope in that order; the first missing one ends the check
	 * with an Exception naming it.
	 */
	@Override
	protected void validaParametros() throws Exception {
		if (getParametroConsulta() == null) {
            throw new Exception("Não foi informado parâmetro para essa consulta.");
        }

        if (getParametroConsulta().getEleicao() == null) {
            throw new Exception("O parâmetro \"Eleição\" não foi informado.");
        }

        if (getParametroConsulta().getAbrangencia() == null) {
            throw new Exception("O parâmetro \"Abrangência\" não foi informado.");
        }
    }

	@Override
	protected void popularTabela() throws Exception {
		// Reset so each fill numbers rows from 1; otherwise a second fill would continue from the
		// previous count.
		seqMunicipio = 0;
		if (getUnidadeEleitoral() instanceof Uf) {
			adicionarMunicipiosUf((Uf)getUnidadeEleitoral());
		} else {
			
			// Any unit that is not a state is cast to the national unit; another type would throw
			// ClassCastException here.
			Br br = (Br)getUnidadeEleitoral();
			for (Uf uf : br.getUfArray()) {
				adicionarMunicipiosUf(uf);
			}
		}
	}
	
	protected abstract void adicionarMunicipiosUf(Uf uf);

	protected void addMunicipio(Uf uf, Municipio municipio) {
		VOMunicipio voMunicipio = new VOMunicipio();
        // Pre-increment, so the first municipality added gets sequence 1, the second 2, across all
        // states.
        voMunicipio.setSequencial(++seqMunicipio);
        voMunicipio.setCodigo(municipio.getCodigo());

		// The results map must hold an entry for every municipality added, since the entry is
		// dereferenced below without a null check.
		Abrangencia abrangenciaMunicipio = getResultado().getAbrangencias().get(municipio.getCodigo());
		
		TipoAbrangencia tipoAbrangencia = TipoAbrangencia.criar(getParametroConsulta().getAbrangencia().getTipo());
        // The state name is filled only for national scope, where rows from several states share
        // one table.
        if (tipoAbrangencia.equals(TipoAbrangencia.NACIONAL)) {
            voMunicipio.setUf(uf.getNome());
        }
        
        voMunicipio.setNome(municipio.getNome());
        
        int secoes;
        String secoesTotalizadas = null;

		// Parallel-voting counts are used only when the query asks for them and the scope is
		// flagged as having them; otherwise the regular section counts apply.
		if (getParametroConsulta().getConsultaVT() && abrangenciaPossuiVT()) {

			secoes = municipio.getSecoesVT();
			// Text takes the form "count (percent%)": the totalized count, then its rounded share
			// of the municipality's sections with two decimals.
			secoesTotalizadas = ConsultaUtil.getIntegerFormat().format(abrangenciaMunicipio.getSecoesTotalizadasVT())
					+ " (" + ConsultaUtil.getSimpleDecimalDuasCasasFormat()
							.format(ConsultaUtil.calculaPercentualArredondado(
									abrangenciaMunicipio.getSecoesTotalizadasVT(), municipio.getSecoesVT()))
					+ "%)";
		} else {
			
			secoes = municipio.getSecoes();
			secoesTotalizadas = ConsultaUtil.getIntegerFormat().format(abrangenciaMunicipio.getSecoesTotalizadas()) + " ("
					+ ConsultaUtil.getSimpleDecimalDuasCasasFormat().format(ConsultaUtil.calculaPercentualArredondado(
							abrangenciaMunicipio.getSecoesTotalizadas(), municipio.getSecoes()))
					+ "%)";
		}

        voMunicipio.setSecoesQtd(secoes);
		voMunicipio.setSecoesTotalizadas(secoesTotalizadas);		
		voMunicipio.setDataHoraUltimaAtualizacao(
				abrangenciaMunicipio.getDataTotalizacao()+" "+abrangenciaMunicipio.getHoraTotalizacao());
		
		((OTDResultadoConsultaTabelaMunicipio)getResultadoConsulta()).addMunicipio(voMunicipio);
	}
	

    private boolean abrangenciaPossuiVT() {

		// The constant is the receiver, so a null possuiVT flag yields false instead of an
		// exception.
		return DivulgaConstants.ID_SIM.equals(getParametroConsulta().getAbrangencia().getPossuiVT());
    }
}
