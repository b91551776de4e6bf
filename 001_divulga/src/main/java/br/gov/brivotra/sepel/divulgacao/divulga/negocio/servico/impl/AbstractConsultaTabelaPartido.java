package br.gov.brivotra.sepel.divulgacao.divulga.negocio.servico.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaTabelaPartido;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo.VOPartido;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Partido;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.VotoPartido;

/**
 * Base for tables listed by party. It sums nominal and party-label votes over every party added to
 * the same instance.
 */
@SuppressWarnings("rawtypes")
public abstract class AbstractConsultaTabelaPartido<T extends OTDResultadoConsultaTabelaPartido> extends AbstractConsultaTabelaBase<OTDResultadoConsultaTabelaPartido>
{

    /* Os totais de votos nominais e votos de legenda são inicializados aqui mesmo no atributo */
    private long totalVotosNominais = 0;
    private long totalVotosLegenda = 0;
    
    public AbstractConsultaTabelaPartido() {}

    /**
     * Adicionar o Partido na lista para ser exibido
     * 
     * @param partido
     */
    protected void addPartido(Partido partido)
    {
        VOPartido vo = new VOPartido();
        vo.setNome(partido.getNome());
        vo.setSigla(partido.getSigla());
        vo.setNumero(partido.getNumero());
        vo.setSemVotacao(partido.getSemVotacao());
        
        // The totals are updated before the VO is added. A party that fails the checks in
        // adicionarTotalizacaoVotos is still listed.
        adicionarTotalizacaoVotos(partido);

        ((OTDResultadoConsultaTabelaPartido)getResultadoConsulta()).addPartido(vo);
    }
    
    /**
     * Acumula os totais de votos nominais e de legenda do partido na abrangência
     *        e os repassa ao resultado da consulta.
     * 
     * @param partido
     *
     */
    private void adicionarTotalizacaoVotos(Partido partido)
    {
    	// Only a party with an entry in the scope's vote map and a semVotacao equal to ID_NAO
    	// counts toward the totals.
    	if (getAbrangencia().getVotosPartidos()!=null && 
    			getAbrangencia().getVotosPartidos().get(partido.getNumero())!=null &&
    			DivulgaConstants.ID_NAO.equalsIgnoreCase(partido.getSemVotacao()))
    	
    	{
    		
    		VotoPartido votosPartido = getAbrangencia().getVotosPartidos().get(partido.getNumero());

            // These are running sums, and the result receives the cumulative value after each
            // party. For example, parties with 100 and 50 nominal votes leave 150.
            totalVotosNominais += votosPartido.getTotalVotosNominais();
            totalVotosLegenda += votosPartido.getTotalVotosLegenda();
            
            ((OTDResultadoConsultaTabelaPartido)getResultadoConsulta()).setTotalVotosNominais(totalVotosNominais);
            ((OTDResultadoConsultaTabelaPartido)getResultadoConsulta()).setTotalVotosLegenda(totalVotosLegenda);
    	}
    	
    	
    }
}
