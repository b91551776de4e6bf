/*
 * Adds footer notes under a municipality table once it is built. It adds a transit-vote note when
 * the selected area has transit voting, and a "no data" note when the table has no rows.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.telas;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.PainelTituloTabelaArvore;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.AbrangenciaDominio;

public abstract class AbstractTelaTabelaMunicipio extends AbstractTelaTabelaBase {
	protected static final String NOME_COLUNA_UF = "UF";
	protected static final String NOME_COLUNA_NOME = "Nome";
	protected static final String NOME_COLUNA_SECOES = "Seções";
	protected static final String NOME_COLUNA_SECOES_TOTALIZADAS = "Seções totalizadas";
	protected static final String NOME_COLUNA_DATA_HORA_ULT_TOTALIZACAO = "Data / Hora";
	
	
	protected void finalizaExecuta() {
		boolean consultaVT = getResultadoConsulta().getParametroConsulta().getConsultaVT();
		AbrangenciaDominio abrangenciaSelecionada = getResultadoConsulta().getParametroConsulta().getAbrangencia();
		// A transit-only query says so, area "BR" (compared ignoring case) says transit votes are
		// included, and any other area says they are not.
		if (DivulgaConstants.ID_SIM.equalsIgnoreCase(abrangenciaSelecionada.getPossuiVT())) {
			String msg = null;
			if (consultaVT) {
				msg = "Essa consulta se refere somente aos votos em trânsito da abrangência selecionada.";
			} else {
				if (abrangenciaSelecionada.getCodigo().equalsIgnoreCase("BR")) {
					msg = "Essa consulta inclui os votos em trânsito.";
				} else {
					msg = "Essa consulta não inclui os votos em trânsito da abrangência selecionada.";
				}
			}
			((PainelTituloTabelaArvore) getPanel()).getPnlTabela().addItemComponenteInferior(msg, 1);
		}
		if (getTableModel().getLinhas().isEmpty()) {
			((PainelTituloTabelaArvore) getPanel()).getPnlTabela().addItemComponenteInferior(
					"Não há dados para exibição.", 1);
		}
	}	

}
