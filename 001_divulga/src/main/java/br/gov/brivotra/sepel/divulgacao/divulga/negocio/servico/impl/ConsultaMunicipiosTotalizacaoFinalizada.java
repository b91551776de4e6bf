/*
 * Lists the municipalities whose totalization has finished. It plugs a per-UF filter, a title and
 * a subtitle into the flow of AbstractConsultaMunicipiosRecebidos. The filter matches the
 * finished-progress constant: on the transit-voting progress for transit queries, and on the
 * general progress otherwise.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.servico.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaMunicipiosTotalizacaoFinalizada;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Municipio;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Uf;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.Abrangencia;

/**
 * <p>
 * Consulta de Municipios da abrangencia informada onde a totalizacao esta finalizada
 */
public class ConsultaMunicipiosTotalizacaoFinalizada extends AbstractConsultaMunicipiosRecebidos<OTDResultadoConsultaMunicipiosTotalizacaoFinalizada>
{
    public ConsultaMunicipiosTotalizacaoFinalizada()
    {
        // The result type created here decides which result object the inherited steps fill.
        this.resultadoConsulta = new OTDResultadoConsultaMunicipiosTotalizacaoFinalizada();
    }

    @Override
    public void preencherTituloTela()
    {
        // The header reads "election - query type - N.º Turno - scope". For example, turn 1 gives
        // "1.º Turno".
        StringBuffer titulo = new StringBuffer();
        titulo.append(this.getParametroConsulta().getEleicao().getDescricao());
        titulo.append(" - ");
        titulo.append(this.getParametroConsulta().getDescricaoTipoConsulta());
        titulo.append(" - ");
        titulo.append(this.getParametroConsulta().getEleicao().getTurno() + ".º Turno");
        titulo.append(" - ");
        titulo.append(this.getParametroConsulta().getAbrangencia().getDescricao());
        
        this.getResultadoConsulta().setTituloTela(titulo.toString());
    }

	@Override
	protected void adicionarMunicipiosUf(Uf uf)
	{
		// The transit flag is read once and applies to every municipality of this UF.
		boolean consultaVT = getParametroConsulta().getConsultaVT();      
        for (Municipio municipio : uf.getMunicipioArray())
        {
            // The result entry is looked up by municipality code. A municipality without an entry
            // reaches the progress getter on null and fails, unless a transit query has already
            // rejected it in municipioPossuiVT.
            Abrangencia absResultadoMunicipio = getResultado().getAbrangencias().get(municipio.getCodigo());

            if (consultaVT)
            {
                // Both conditions must hold. The && skips the progress check for municipalities
                // outside the transit list.
                if (municipioPossuiVT(municipio) && DivulgaConstants.ANDAMENTO_TOTALIZACAO_FINALIZADA.equalsIgnoreCase(absResultadoMunicipio.getAndamentoVT()))
                {
                    addMunicipio(uf, municipio);
                }
            }
            else
            {
                // Case-insensitive match with the constant as receiver, so a null progress value
                // is just a non-match.
                if (DivulgaConstants.ANDAMENTO_TOTALIZACAO_FINALIZADA.equalsIgnoreCase(absResultadoMunicipio.getAndamento()))
                {
                    addMunicipio(uf, municipio);
                }
            }

        } 
	}
	
	@Override
	protected void preencherSubTitulo()
	{
		this.getResultadoConsulta().setSubTitulo("Municípios com Totalização Finalizada");
	}

}
