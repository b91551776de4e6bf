/*
 * Base for a result query: it holds the repositories, the query parameter and a typed result
 * object, and leaves running, filling and validating to subclasses. The protected helpers write a
 * screen title, a flag code and a footer into that result, built from the parameter's election,
 * question type, office and location. The helpers read resultadoConsulta through
 * getResultadoConsulta(), so a subclass must assign it and set the parameter before calling them.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.servico.consulta;

import br.gov.brivotra.sepel.divulgacao.divulga.negocio.exception.ConsultaException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.exception.NegocioException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ParametroConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.EleitosRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ResultadoRepositorio;

public abstract class AbstractConsulta<T extends OTDResultadoConsulta> {

    /**
     * Result object the helpers write into; subclasses assign it, since nothing here does.
     */
    protected T resultadoConsulta;

    private ResultadoRepositorio resultadoRepositorio;

    private EleitosRepositorio eleitosRepositorio;

    private ParametroConsulta parametroConsulta;

	public abstract void executar() throws ConsultaException;
	
	public abstract void preencherResultadoConsulta() throws NegocioException;

    protected abstract void validaParametros() throws Exception;

    public ResultadoRepositorio getResultadoRepositorio() {
        return resultadoRepositorio;
    }

    public void setResultadoRepositorio(ResultadoRepositorio resultadoRepositorio) {
        this.resultadoRepositorio = resultadoRepositorio;
    }

    public void setParametroConsulta(ParametroConsulta parametroConsulta) {
        this.parametroConsulta = parametroConsulta;
    }

    public ParametroConsulta getParametroConsulta() {
        return parametroConsulta;
    }

    public EleitosRepositorio getEleitosRepositorio() {
        return eleitosRepositorio;
    }

    public void setEleitosRepositorio(EleitosRepositorio eleitosRepositorio) {
        this.eleitosRepositorio = eleitosRepositorio;
    }

    public T getResultadoConsulta() {
        return resultadoConsulta;
    }
    
    /**
     * Builds the title as election, query type, office and turn, then the most specific place
     * given. With a zone it reads like "Zona 12 - <municipality> / <scope code>"; with only a
     * municipality it drops the zone part; with neither it uses the scope description. When a zone
     * is set the municipality must be set too, since its name is read without a null check.
     */
    protected void preencherTituloTela() {
        StringBuffer titulo = new StringBuffer();
        titulo.append(parametroConsulta.getEleicao().getDescricao());
        titulo.append(" - ");
        titulo.append(parametroConsulta.getDescricaoTipoConsulta());
        titulo.append(" - ");
        titulo.append(parametroConsulta.getCargoPergunta().getDescricao());
        titulo.append(" ");
        // Turn 2 gives "2.º Turno - ", so the separator before the place is always present.
        titulo.append(parametroConsulta.getEleicao().getTurno() + ".º Turno - ");

        if (parametroConsulta.getZona() != null) {
            titulo.append("Zona " + parametroConsulta.getZona());
            titulo.append(" - ");
            titulo.append(parametroConsulta.getMunicipio().getNome());
            titulo.append(" / ");
            titulo.append(parametroConsulta.getAbrangencia().getCodigo());
        } else if (parametroConsulta.getMunicipio() != null) {
            titulo.append(parametroConsulta.getMunicipio().getNome());
            titulo.append(" / ");
            titulo.append(parametroConsulta.getAbrangencia().getCodigo());
        } else {
            titulo.append(parametroConsulta.getAbrangencia().getDescricao());
        }

        getResultadoConsulta().setTituloTela(titulo.toString());
    }
   
    protected void preencherBandeira(String siglaBandeira) {
        getResultadoConsulta().setSiglaBandeira(siglaBandeira);
    }

	/**
	 * Footer is the election description followed by a fixed notice that the result may still
	 * change.
	 */
	protected void preencherRodape() {
		StringBuffer rodape = new StringBuffer();
		rodape.append(parametroConsulta.getEleicao().getDescricao());
		rodape.append(" - ");
		rodape.append("RESULTADO SUJEITO A ALTERAÇÃO");
		getResultadoConsulta().setRodape(rodape.toString());
	}

}
