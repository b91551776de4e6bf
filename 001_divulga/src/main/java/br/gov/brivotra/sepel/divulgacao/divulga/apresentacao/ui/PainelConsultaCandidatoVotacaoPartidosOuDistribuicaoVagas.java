/*
 * Parameter panel for party-vote and seat-distribution queries that hides the municipality panel
 * whenever the election selected in the controller's shared election combo box is a general
 * election. When the election changes, it applies this rule before handing over to the inherited
 * handler. When nothing is selected or the election is not general, it falls back to the inherited
 * visibility logic.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorParametroConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.TipoConsulta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoEleicao;

public class PainelConsultaCandidatoVotacaoPartidosOuDistribuicaoVagas extends PainelParametroConsultaPadrao {

	private static final long serialVersionUID = 1L;

	public PainelConsultaCandidatoVotacaoPartidosOuDistribuicaoVagas(
			TipoConsulta tipoConsulta,
			ControladorParametroConsulta controladorConsulta) {

		super(tipoConsulta, controladorConsulta);
	}

	/**
	 * Sobrescrito. Se a eleição for de alguma eleição geral, oculta o painel de municípios.
	 */
	@Override
	protected void definirVisibilidadeJPanelMunicipio() {

		// The election comes from the controller singleton's combo box rather than from a field of
		// this panel, so the check always sees the current global selection.
		Eleicao eleicaoSelecionada = Eleicao.class.cast(
				ControladorParametroConsulta.getInstance().getComboBoxEleicao().getSelectedItem());

		if (eleicaoSelecionada != null
				&& TipoEleicao.isGeral(eleicaoSelecionada.getTipo())) {
			this.jPanelMunicipio.setVisible(false);
		} else {
			super.definirVisibilidadeJPanelMunicipio();
		}
	}
	
	/**
	 * Ação a ser realizada quando a eleição selecionada for alterada.
	 */
	@Override
	public void comboBoxEleicaoActionPerformed() {
		definirVisibilidadeJPanelMunicipio();
		super.comboBoxEleicaoActionPerformed();
	}
}
