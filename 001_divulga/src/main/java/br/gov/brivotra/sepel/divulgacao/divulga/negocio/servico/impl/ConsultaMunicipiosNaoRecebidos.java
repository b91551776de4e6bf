package br.gov.brivotra.sepel.divulgacao.divulga.negocio.servico.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaMunicipiosNaoRecebidos;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaTabelaMunicipio;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo.VOMunicipio;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Br;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Municipio;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Uf;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.UnidadeEleitoral;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.Abrangencia;

/**
 * <p>
 * Servico de consulta de municipios nao recebidos
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class ConsultaMunicipiosNaoRecebidos extends AbstractConsultaTabelaMunicipio<OTDResultadoConsultaMunicipiosNaoRecebidos>
{
    // Running number shown beside each listed municipality. popularTabela resets it, so each table
    // starts at 1.
    private int seqMunicipio = 0; 

    public ConsultaMunicipiosNaoRecebidos()
    {
        this.resultadoConsulta = new OTDResultadoConsultaMunicipiosNaoRecebidos();
    }
    
    @Override
    protected void validaParametros() throws Exception
    {
        // These checks run before the other steps, which read eleição and abrangência without null
        // checks.
        if (getParametroConsulta() == null)
        {
            throw new Exception("Não foi informado parâmetro para essa consulta.");
        }
        
        // Verifica se foi informada eleicao
        if (getParametroConsulta().getEleicao() == null)
        {
            throw new Exception("O parâmetro \"Eleição\" não foi informado.");
        }
        
        // Verifica se foi informada abrangencia
        if(getParametroConsulta().getAbrangencia() == null)
        {
            throw new Exception("O parâmetro \"Abrangência\" não foi informado.");
        }
    }
    
    @Override
    protected void popularTabela() throws Exception
    {   
        UnidadeEleitoral ue = getUnidadeEleitoral();

        //Se for abrangencia estadual ou da diaspora preenche a tabela apenas com os municipios filhos
        seqMunicipio = 0;
        // A Uf unit lists only its own municipalities. Any other unit is cast to Br, and each of
        // its UFs is walked in array order.
        if (ue instanceof Uf)
        {
            adicionarMunicipiosUf((Uf) ue);
        }
        else    // Se for abrangencia nacional adiciona os municipios de cada uf
        {
            Br br = (Br) ue;

            /* Itera sobre cada uf */
            for (Uf uf : br.getUfArray())
            {
                adicionarMunicipiosUf(uf);
            }
        }
    }
    
    private void adicionarMunicipiosUf(Uf uf)
    {
        // With the transit-vote flag set, only municipalities in the transit list are checked, and
        // they are checked against andamentoVT. Without it, every municipality is checked against
        // andamento.
        boolean consultaVT = getParametroConsulta().getConsultaVT();      
        for (Municipio municipio : uf.getMunicipioArray())
        {
            // Each municipality of the UF is expected to have an entry in the result's scope map.
            // The status read below dereferences that entry.
            Abrangencia absResultadoMunicipio = getResultado().getAbrangencias().get(municipio.getCodigo());

            if (consultaVT)
            {
                // A municipality is listed when its status matches "no totalization yet", compared
                // ignoring case.
                if (municipioPossuiVT(municipio) && DivulgaConstants.ANDAMENTO_NAO_HOUVE_TOTALIZACAO.equalsIgnoreCase(absResultadoMunicipio.getAndamentoVT()))
                {
                    addMunicipio(uf, municipio, true);
                }
            }
            else
            {
                if (DivulgaConstants.ANDAMENTO_NAO_HOUVE_TOTALIZACAO.equalsIgnoreCase(absResultadoMunicipio.getAndamento()))
                {
                    addMunicipio(uf, municipio, false);
                }
            }

        } 
    }

    /**
     * <p>
     *        Adiciona o municipio na tabela. Se o municipio possui votos em transito, a quantidade
     *        de secoes considerada e a de secoes com voto em transito.
     * 
     * @param uf
     * @param municipio
     * @param municipioPossuiVT
     *
     */
    protected void addMunicipio(Uf uf, Municipio municipio, boolean municipioPossuiVT) {

        VOMunicipio vo = new VOMunicipio();
        vo.setCodigo(municipio.getCodigo());
        // Pre-increment, so the first municipality gets 1.
        vo.setSequencial(++seqMunicipio);
        vo.setNome(municipio.getNome());
        vo.setUf(uf.getNome());
        
        // Transit-vote listings show the count of transit-vote sections instead of the total
        // section count.
        vo.setSecoesQtd(municipioPossuiVT? municipio.getSecoesVT() : municipio.getSecoes());
        
        ((OTDResultadoConsultaTabelaMunicipio) getResultadoConsulta()).addMunicipio(vo);
    }

    @Override
    protected void preencherSubTitulo()
    {
    	this.getResultadoConsulta().setSubTitulo("Municípios não Recebidos");
    }
}
