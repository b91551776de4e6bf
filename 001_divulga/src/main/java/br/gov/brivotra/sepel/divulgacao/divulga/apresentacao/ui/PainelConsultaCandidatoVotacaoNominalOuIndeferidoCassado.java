package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorParametroConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.TipoConsulta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.cargo.CargoPergunta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.AbrangenciaDominio;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoAbrangencia;

public class PainelConsultaCandidatoVotacaoNominalOuIndeferidoCassado
		extends PainelParametroConsultaPadrao {

	private static final long serialVersionUID = 1L;

	/**
	 * Construtor do Painel de Votação Nominal
	 * 
	 * @param tipoConsulta
	 * @param controladorConsulta
	 */
	public PainelConsultaCandidatoVotacaoNominalOuIndeferidoCassado(
			TipoConsulta tipoConsulta,
			ControladorParametroConsulta controladorConsulta) {

		super(tipoConsulta, controladorConsulta);

	}

	/**
	 * Ação a ser realizada quando a eleição selecionada for alterada.
	 */
	@Override
	public void comboBoxEleicaoActionPerformed() {
		super.comboBoxEleicaoActionPerformed();

		/*
		 * Tentar definir a visibilidade do painel, devido ao caso em que a
		 * eleição tem apenas uma circunscricao
		 */
		definirVisibilidadeJPanelMunicipio();
		
		/*
		 * Tentar definir a visibilidade do painel, devido ao caso em que a
		 * eleição tem apenas uma zona	
		 */
		definirVisibilidadeJPanelZona();
	}
	
	/**
	 * Ação a ser realizada quando o combo box com a lista de abrangências
	 * possíveis for alterado.
	 */
	@Override
	protected void jComboBoxAbrangenciaActionPerformed(java.awt.event.ActionEvent evt) {
		// Runs before the superclass handler so the transit-vote panel follows the new scope. The
		// check box is always cleared, so an earlier VT choice never carries over to another
		// scope.
		validarVisibilidadeCheckVT();
		super.jComboBoxAbrangenciaActionPerformed(evt);

        definirVisibilidadeJPanelMunicipio();
        
        definirVisibilidadeJPanelZona();
	}

	/**
     * Define a visibilidade do painel de municípios.
     */
	@Override
	protected void definirVisibilidadeJPanelMunicipio() {
		// A national scope always hides the municipality panel. Any other scope, or no selection,
		// falls back to the superclass rule.
		if (abrangenciaSelecionadaEhBR()) {
			this.jPanelMunicipio.setVisible(false);
		} else {
			super.definirVisibilidadeJPanelMunicipio();
		}
	}
	
	/**
	 * Ação a ser realizada quando o combo box com a lista de cargos é alterada
	 */
	@Override
	protected void jComboBoxCargoActionPerformed(java.awt.event.ActionEvent evt) {
		validarVisibilidadeCheckVT();		
		// Unlike the other handlers, this one does not call the superclass. It rebuilds the scope
		// and legend combos itself, then re-applies the panel visibility.
		atualizarComboAbrangencia(false);
		atualizarComboLegenda();
		
		this.definirVisibilidadeJPanelMunicipio();
		this.definirVisibilidadeJPanelZona();
	}
	
	private void validarVisibilidadeCheckVT() {
		// Expects a selected cargo, because a null item would make temVT() throw a
		// NullPointerException.
		CargoPergunta cargoPergunta = (CargoPergunta) jComboBoxCargo.getSelectedItem();
		
		jPanelVotoTransito.setVisible(cargoPergunta.temVT() && abrangenciaSelecionadaPossuiVT());
		jCheckBoxVotoTransito.setSelected(false);
	}

	/**
	 * Define a visibilidade do painel de zona.
	 */
	@Override
	protected void definirVisibilidadeJPanelZona() {
        if(abrangenciaSelecionadaEhBR()){
            jPanelZona.setVisible(false);
        } else {
            super.definirVisibilidadeJPanelZona();
        }
	}
	
	/**
	 * Validando se a abrangencia eh nacional
	 * @return - abrangenciaSelecionadaEhBR
	 */
	private boolean abrangenciaSelecionadaEhBR(){
		AbrangenciaDominio abrangenciaSelecionada 
		= AbrangenciaDominio.class.cast(this.jComboBoxAbrangencia.getSelectedItem());
		
		// A null selection counts as not national, and the type comparison ignores case.
		return abrangenciaSelecionada != null 
				&& TipoAbrangencia.NACIONAL.getValor().equalsIgnoreCase(abrangenciaSelecionada.getTipo());
	}
	
	private boolean abrangenciaSelecionadaPossuiVT() {
		AbrangenciaDominio abrangenciaSelecionada 
			= AbrangenciaDominio.class.cast(this.jComboBoxAbrangencia.getSelectedItem());
		// VT is offered only when possuiVT equals ID_SIM, ignoring case. A null selection never
		// offers it.
		return abrangenciaSelecionada != null
			&& DivulgaConstants.ID_SIM.equalsIgnoreCase(abrangenciaSelecionada.getPossuiVT());
	}
}
