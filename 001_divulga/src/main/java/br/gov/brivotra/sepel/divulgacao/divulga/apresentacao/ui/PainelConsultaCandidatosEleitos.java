/*
 * Parameter panel for elected-candidate queries that shows the coverage panel only for municipal
 * elections. When the election changes, it first decides the coverage panel's visibility from the
 * election in the controller's shared combo box and then runs the inherited election-change
 * handling.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorParametroConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.TipoConsulta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoEleicao;

import java.util.Arrays;

public class PainelConsultaCandidatosEleitos extends PainelParametroConsultaPadrao {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Construtor do Painel de Candidatos Eleitos
	 * 
	 */
	public PainelConsultaCandidatosEleitos(TipoConsulta tipoConsulta,
			ControladorParametroConsulta controladorConsulta) {
		
		super(tipoConsulta, controladorConsulta);
		
	}
	
	/**
	 * Define a visibilidade do painel de abrangência.
	 */	
    @Override
	protected void definirVisibilidadeJPanelAbrangencia() {
		Eleicao eleicaoSelecionada = Eleicao.class.cast(
				ControladorParametroConsulta.getInstance().getComboBoxEleicao().getSelectedItem());
		
		// For example, an election whose type equals the ordinary or supplementary municipal value
		// shows the panel; any other type, or no selected election, hides it.
		if(eleicaoSelecionada != null && Arrays.asList(
				TipoEleicao.MUNICIPAL_ORDINARIA.getValor(),
				TipoEleicao.MUNICIPAL_SUPLEMENTAR.getValor())
				.contains(eleicaoSelecionada.getTipo())){
			this.jPanelAbrangencia.setVisible(true);
		} else {
			this.jPanelAbrangencia.setVisible(false);
		}
	}
    
    /**
     * Ação a ser realizada quando a eleição selecionada for alterada
     */
	@Override
	public void comboBoxEleicaoActionPerformed() {
		// Visibility is set before the inherited handler runs, so it reflects the newly selected
		// election.
		definirVisibilidadeJPanelAbrangencia();
		super.comboBoxEleicaoActionPerformed();
	}
}
