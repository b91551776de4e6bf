/*
 * Maps the requested query type to a new query object of the matching concrete class and gives it
 * the parameters. Each call builds a fresh instance, so no query state is shared between requests.
 * A type without a case yields null, and callers must check for it.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.servico.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ParametroConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.servico.consulta.AbstractConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.servico.consulta.ConsultaFactory;

public class ConsultaFactoryGeral extends ConsultaFactory
{

    public ConsultaFactoryGeral()
    {
        super();
    }

    @Override
    public AbstractConsulta criarConsulta(ParametroConsulta parametroConsulta)
    {
        AbstractConsulta cons = null;

        // The switch uses unqualified enum constants, so a null type id throws
        // NullPointerException before any case is tried.
        switch (parametroConsulta.getIdTipoConsulta())
        {
        case VOTACAO_NOMINAL:
            cons = new ConsultaVotacaoNominal();
            break;

        case VOTACAO_CANDIDATOS_COM_RECURSO:
            cons = new ConsultaVotacaoCandidatosComRecurso();
            break;

        case VOTACAO_NOMINAL_AGRUPADO_LEGENDA:
            cons = new ConsultaVotacaoNominalAgrupadoLegenda();
            break; 
        
        case VOTACAO_CANDIDATOS_PARTIDO:
            cons = new ConsultaVotacaoCandidatoPorPartido();
            break;

        case VOTACAO_PARTIDOS_COLIGACAO:
            cons = new ConsultaVotacaoPartidosDaColigacao();
            break;

        case VOTACAO_CANDIDATOS_ELEITOS:
            cons = new ConsultaVotacaoCandidatosEleitos();
            break;

        case MUNICIPIOS_TOTALIZACAO_ANDAMENTO:
            cons = new ConsultaMunicipiosTotalizacaoAndamento();
            break;

        case MUNICIPIOS_TOTALIZACAO_FINALIZADA:
            cons = new ConsultaMunicipiosTotalizacaoFinalizada();
            break;

        case RESUMO_UF:
            cons = new ConsultaResumoUF();
            break;

        case MUNICIPIOS_NAO_RECEBIDOS:
            cons = new ConsultaMunicipiosNaoRecebidos();
            break;

        case PAINEL_BRASIL:
            cons = new ConsultaPainelBrasil();
            break;

        case QUADRO_GERAL:
            cons = new ConsultaQuadroGeral();
            break;

        case VOTACAO_CONSULTA_POPULAR:
            cons = new ConsultaVotacaoPopular();
            break;
            
        // Any type not listed above leaves the result null.
        default:
            cons = null;
        }

        // Parameters are attached only to a query that was created. A null return carries none.
        if (cons != null)
        {
            cons.setParametroConsulta(parametroConsulta);
        }
        return cons;
    }

}
