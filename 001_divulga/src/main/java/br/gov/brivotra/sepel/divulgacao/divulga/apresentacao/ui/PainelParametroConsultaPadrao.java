/*
 * Default query-parameter panel that copies the panel's combo-box selections into a
 * ParametroConsulta. Only the parameter kinds listed by the query type's id are read.
 * criaParametroConsulta builds a fresh parameter and stores it in a field, while
 * atualizarParametroConsultaMediator fills the mediator's parameter and discards validation
 * errors. Both paths share the same fill routine, which runs its steps in a fixed order because
 * later steps read the election set by the first one.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorParametroConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.ControleException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.exception.ConsultaException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ParametroConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ParametroConsulta.TipoParametroConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.IdTipoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.TipoConsulta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.cargo.CargoPergunta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.AbrangenciaDominio;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.MunicipioDominio;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoEleicao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Coligacao;

import java.util.List;

public class PainelParametroConsultaPadrao extends
        AbstractPainelParametroConsultaPadrao {

    private static final long serialVersionUID = 3725631228256246095L;

    /**
     * Last parameter built by criaParametroConsulta; the transit-vote check reads it instead of
     * whatever parameter is being filled.
     */
    private ParametroConsulta parametroConsulta;

    /**
     * Construtor do Painel de Parâmetro de Pesquisa Padrão Sendo este, utilizado
     * na maioria dos casos de consultas.
     * 
     */
    public PainelParametroConsultaPadrao(TipoConsulta tipoConsulta,
            ControladorParametroConsulta controladorConsulta) {

        super(tipoConsulta, controladorConsulta);
    }

    /**
     * Preenche o parâmetro de consulta do mediator com os valores do painel.
     */
    @Override
    public void atualizarParametroConsultaMediator() {
        // Any ConsultaException is swallowed, so fields set before the failing step stay in the
        // mediator's parameter and later ones are left untouched.
        ParametroConsulta parametro = getParametroConsultaMediator();
        try {
            preencherParametroConsultaPainel(parametro);
        } catch (ConsultaException e) {
            // Falhas de validação são ignoradas nesta atualização
        }
    }

    @Override
    public ParametroConsulta criaParametroConsulta() throws ConsultaException {
        
        parametroConsulta = new ParametroConsulta();
        parametroConsulta.setIdTipoConsulta(getTipoConsulta().getIdTipoConsulta());
        parametroConsulta.setDescricaoTipoConsulta(getTipoConsulta().getDescricao());
        // The transit-vote flag is set before filling so that the final transit-vote check sees
        // it.
        parametroConsulta.setConsultaVT(jCheckBoxVotoTransito.isSelected());
        
        preencherParametroConsultaPainel(parametroConsulta);
        return parametroConsulta;
    }

    private void preencherParametroConsultaPainel(ParametroConsulta parametroConsulta) throws ConsultaException {
        // The query type's id decides which parameter kinds are copied; kinds it does not list are
        // left unset.
        List<TipoParametroConsulta> tiposParametroConsulta = getTipoConsulta().getIdTipoConsulta().getTiposParametroConsulta();
        if (tiposParametroConsulta.contains(TipoParametroConsulta.ELEICAO)) {
            parametroConsulta.setEleicao( (Eleicao) ControladorParametroConsulta.getInstance()
                    .getComboBoxEleicao().getSelectedItem());
        }
        if (tiposParametroConsulta.contains(TipoParametroConsulta.CARGO)) {
            parametroConsulta.setCargoPergunta((CargoPergunta) jComboBoxCargo.getSelectedItem());
        } else {
            // Queries without a cargo parameter but in this set of four ids get the first
            // configured cargo for the election set above; a ControleException is wrapped as a
            // ConsultaException.
            if (getTipoConsulta().getIdTipoConsulta().equals(IdTipoConsulta.MUNICIPIOS_NAO_RECEBIDOS) ||
                    getTipoConsulta().getIdTipoConsulta().equals(IdTipoConsulta.MUNICIPIOS_TOTALIZACAO_ANDAMENTO) ||
                    getTipoConsulta().getIdTipoConsulta().equals(IdTipoConsulta.MUNICIPIOS_TOTALIZACAO_FINALIZADA) ||
                    getTipoConsulta().getIdTipoConsulta().equals(IdTipoConsulta.RESUMO_UF)) {
                
                // Pode ser a consulta de resumo UF ou consulta de municípios: recuperando o primeiro cargo configurado.
                try {
                    parametroConsulta.setCargoPergunta(getControlador().
                            recuperarPrimeiroCargoConfigurado(parametroConsulta.getEleicao()));
                } catch (ControleException e) {
                    throw new ConsultaException(e);
                }
            }            
        }
        if (tiposParametroConsulta.contains(TipoParametroConsulta.ABRANGENCIA)) {
            parametroConsulta.setAbrangencia( (AbrangenciaDominio) jComboBoxAbrangencia.getSelectedItem());
        }
        if (tiposParametroConsulta.contains(TipoParametroConsulta.MUNICIPIO)) {
            
            // A non-municipality selection is an error only for municipal elections; for other
            // elections the municipality stays unset. This relies on the election having been set
            // earlier.
            if(jComboBoxMunicipio.getSelectedItem() instanceof MunicipioDominio){
                parametroConsulta.setMunicipio( (MunicipioDominio) jComboBoxMunicipio.getSelectedItem());
            } else if(TipoEleicao.isMuncipal(parametroConsulta.getEleicao().getTipo())
                    && !(jComboBoxMunicipio.getSelectedItem() instanceof MunicipioDominio)){
                throw new ConsultaException("O parâmetro Município é obrigatório", null, null);
            }
        }
        if (tiposParametroConsulta.contains(TipoParametroConsulta.ZONA)) {
            // An empty-string selection means no zone and is stored as null.
            parametroConsulta.setZona( ((String) jComboBoxZona.getSelectedItem()).equals("") ? null : (String) jComboBoxZona.getSelectedItem());
        }
        if (tiposParametroConsulta.contains(TipoParametroConsulta.LEGENDA)) {
            // For the candidates-by-party query a party or coalition must be selected; for other
            // queries a non-Coligacao selection is stored as a null legend.
            if(getTipoConsulta().getIdTipoConsulta().equals(IdTipoConsulta.VOTACAO_CANDIDATOS_PARTIDO)
                    && !(jComboBoxLegenda.getSelectedItem() instanceof Coligacao)){
                throw new ConsultaException("O parâmetro Partido/Coligação é obrigatório", null, null);
            }
            parametroConsulta.setLegenda( jComboBoxLegenda.getSelectedItem() instanceof Coligacao ? (Coligacao) jComboBoxLegenda.getSelectedItem() : null);
        }
        // Runs last, after every field has been filled.
        verificarObrigatoriedadeParametrosConsultaVotoTransito();
    }

    private void verificarObrigatoriedadeParametrosConsultaVotoTransito() throws ConsultaException {
        // The transit-vote requirement applies only to nominal-vote and candidates-with-appeal
        // queries.
        if (!(getTipoConsulta().getIdTipoConsulta().equals(IdTipoConsulta.VOTACAO_NOMINAL)
                || getTipoConsulta().getIdTipoConsulta().equals(IdTipoConsulta.VOTACAO_CANDIDATOS_COM_RECURSO))) {
            return;
        }
        // A null field means criaParametroConsulta has not run yet, so a mediator update skips the
        // check.
        if (parametroConsulta == null || !parametroConsulta.getConsultaVT()) {
            return;
        }
        // When transit votes are requested, a coverage must be chosen.
        if (!(jComboBoxAbrangencia.getSelectedItem() instanceof AbrangenciaDominio)) {
            throw new ConsultaException("O parâmetro Abrangência é obrigatório", null, null);
        }
    }

}
