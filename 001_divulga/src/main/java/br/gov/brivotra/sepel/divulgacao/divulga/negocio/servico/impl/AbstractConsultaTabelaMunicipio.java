/*
 * Builds the working state of a municipality table query from the repository result.
 * criarResultado chooses the repository lookup from the election type and the scope.
 * criarUnidadeEleitoralAbrangencia then reads that result to resolve the electoral unit and the
 * scope's result entry, and it loads the municipalities that have transit voting.
 * municipioPossuiVT checks membership against that loaded list, so these three steps must run in
 * that order. preencherTituloTela builds the screen header from the query parameters.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.servico.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.aplicacao.AplicacaoConsultaImpl;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaTabelaMunicipio;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.MunicipioDominio;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoAbrangencia;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoEleicao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Municipio;

import java.util.List;

@SuppressWarnings("rawtypes")
public abstract class AbstractConsultaTabelaMunicipio<T extends OTDResultadoConsultaTabelaMunicipio> extends AbstractConsultaTabelaBase<OTDResultadoConsultaTabelaMunicipio>
{

    /**
     * Municipalities with transit voting for the resolved unit and election. It stays null until
     * criarUnidadeEleitoralAbrangencia runs, and while it is null every membership check answers
     * false.
     */
    private List<MunicipioDominio> listaMunicipiosDominioComVT;

    public AbstractConsultaTabelaMunicipio()
    {
        super();
    }


    @SuppressWarnings("unchecked")
    @Override
    protected void criarResultado() throws Exception
    {
        // The scope type is parsed once from the parameter's raw type value and compared below
        // with equals.
        TipoAbrangencia tipoAbrangencia = TipoAbrangencia.criar(getParametroConsulta().getAbrangencia().getTipo());
        
        // Only ordinary or supplementary general elections can load the national result. Every
        // other election type, whatever its scope, loads by the scope code.
        if (getParametroConsulta().getEleicao().getTipo()==TipoEleicao.GERAL_ORDINARIA.getValor() ||
        		getParametroConsulta().getEleicao().getTipo()==TipoEleicao.GERAL_SUPLEMENTAR.getValor())
        {    
	        if (tipoAbrangencia.equals(TipoAbrangencia.NACIONAL))
	        {
	        	// National scope in a general election fetches the result without passing any
	        	// scope code.
	        	setResultado(getResultadoRepositorio().buscaResultadoNacional(
        				getParametroConsulta().getEleicao(),
        				getParametroConsulta().getCargoPergunta(), 
        				getParametroConsulta().getIdTipoConsulta()));
	        }
	        else if (tipoAbrangencia.equals(TipoAbrangencia.ESTADUAL)){
	        	setResultado(getResultadoRepositorio().buscaResultadoPorUf(
        				getParametroConsulta().getEleicao(),
        				getParametroConsulta().getAbrangencia().getCodigo(),
        				getParametroConsulta().getCargoPergunta(), 
        				getParametroConsulta().getIdTipoConsulta()));
	        }
	        else
	        {
	        	
	        	// Any scope other than national or state in a general election also loads by the
	        	// scope code.
	        	setResultado(getResultadoRepositorio().buscaResultadoPorUf(
        				getParametroConsulta().getEleicao(),
        				getParametroConsulta().getAbrangencia().getCodigo(),
        				getParametroConsulta().getCargoPergunta(), 
        				getParametroConsulta().getIdTipoConsulta()));
	        }
		} else {
			setResultado(getResultadoRepositorio().buscaResultadoPorUf(getParametroConsulta().
					getEleicao(), 
					getParametroConsulta().getAbrangencia().getCodigo(),
					getParametroConsulta().getCargoPergunta(), 
					getParametroConsulta().getIdTipoConsulta()));
		}
        
        // A lookup that finds nothing leaves the result null. Failing here keeps the later steps
        // from dereferencing it.
        if (getResultado() == null)
        {
            throw new Exception("Não foi possível recuperar nenhum \"Resultado\" do conjunto de dados.");
        }
    }
    


    @SuppressWarnings("unchecked")
    @Override
    protected void criarUnidadeEleitoralAbrangencia() throws Exception
    {
        // Reads the result set by criarResultado, so that method must have run first. A missing or
        // empty scope map stops the query.
        if ((getResultado().getAbrangencias() == null) || (getResultado().getAbrangencias().isEmpty()))
        {
            throw new Exception("Não há nenhuma \"Abrangência\" no conjunto de dados pesquisados.");
        }

        TipoAbrangencia tipoAbrangencia = TipoAbrangencia.criar(getParametroConsulta().getAbrangencia().getTipo());

        // State, abroad and transit-voting scopes all resolve to a UF taken from the fixed data
        // and keyed by the scope code.
        if (tipoAbrangencia.equals(TipoAbrangencia.ESTADUAL) || tipoAbrangencia.equals(TipoAbrangencia.EXTERIOR) || tipoAbrangencia.equals(TipoAbrangencia.VOTO_TRANSITO))
        {
            setUnidadeEleitoral(getResultado().getDadosFixos().getBr().getUfs().get(getParametroConsulta().getAbrangencia().getCodigo()));
        }
        
        else if (tipoAbrangencia.equals(TipoAbrangencia.NACIONAL))
        {
            setUnidadeEleitoral(getResultado().getDadosFixos().getBr());
        }
        
        else
        {
            // Any other scope type is rejected before the transit list or the scope entry is
            // loaded.
            throw new IllegalArgumentException("Tipo de abrangência " + getParametroConsulta().getAbrangencia().getDescricao() + " não suportado pela consulta");
        }

        // A code with no matching unit leaves the unit null, and the query ends here.
        if (getUnidadeEleitoral() == null)
        {
            throw new Exception("\"Unidade Eleitoral\" correspontente à abrangência " + getParametroConsulta().getAbrangencia().getCodigo()
                    + " não foi encontrada no conjunto de dados pesquisados.");
        }

        // Loaded before the scope entry is checked, keyed by the resolved unit's code and the
        // election code, and kept for municipioPossuiVT.
        this.listaMunicipiosDominioComVT = AplicacaoConsultaImpl.getInstance().getOTDEleicoes().getListaMunicipiosDominioVT(this.getUnidadeEleitoral().getCodigo(), getParametroConsulta().getEleicao().getCodigo());

        // The scope entry comes from the same result, keyed by the scope code. If it is absent,
        // the query ends.
        setAbrangencia(getResultado().getAbrangencias().get(getParametroConsulta().getAbrangencia().getCodigo()));
        if (getAbrangencia() == null)
        {
            throw new Exception("\"Abrangência\" " + getUnidadeEleitoral().getNome() + " não encontrada no " + "conjunto de dados pesquisados.");
        }
    }




    /**
     * <p>
     * 
     *        Verifica se um determinado municipio possui votacao em transito (Voto em transito)
     *        para esse tipo de abrangencia, ou seja, se ele consta no conjunto de municipios
     *        com voto em transito.
     * 
     * @param mun
     * @return true se o municipio possui voto em transito
     *
     */
    protected boolean municipioPossuiVT(Municipio mun)
    {
        // If this is called before criarUnidadeEleitoralAbrangencia, or no list was found, no
        // municipality counts as having transit voting.
        if (listaMunicipiosDominioComVT == null) return false; 

        for(MunicipioDominio munDominio : listaMunicipiosDominioComVT)
        {
            // Linear scan that compares codes without regard to case. The first match returns
            // true.
            if (munDominio.getCodigo().equalsIgnoreCase(mun.getCodigo()))
            {
                return true;
            }
        }
        return false;
    }


    /**
     * Preenche o Titulo da Consulta (Cabecalho)
     * 
     */
    @Override
    protected void preencherTituloTela()
    {
    	// The header takes the form "election - query type - N.º Turno - scope". For example, turn
    	// 1 yields "... - 1.º Turno - ...".
    	StringBuffer tituloTela = new StringBuffer();
    	tituloTela.append(getParametroConsulta().getEleicao().getDescricao());
    	tituloTela.append(" - ");
    	tituloTela.append(getParametroConsulta().getDescricaoTipoConsulta());
    	tituloTela.append(" - ");
    	tituloTela.append(getParametroConsulta().getEleicao().getTurno());
    	tituloTela.append(".º Turno - ");
    	tituloTela.append(getParametroConsulta().getAbrangencia().getDescricao());
        
    	getResultadoConsulta().setTituloTela(tituloTela.toString());
    }

}
