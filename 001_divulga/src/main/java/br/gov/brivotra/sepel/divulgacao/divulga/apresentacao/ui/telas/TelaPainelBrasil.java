/*
 * Shows one progress box per abrangência, with the share of totalized sections and the time of
 * totalization. montarPainel reads the consultation result, fills the title and footer, and then
 * walks the national list of available locations. For each location it looks up the matching entry
 * in the result map and pushes its figures into the PainelAcompanhamento. Paging goes straight to
 * the panel. Search is not offered on this screen: it only shows a warning.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.telas;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorNotificacao;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.TelaPrincipal;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.AbstractPainelConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.ConsultaUtil;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.PainelAcompanhamento;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsultaPainelBrasil;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.AbrangenciaDominio;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoAbrangencia;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.Abrangencia;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado.Resultado;

import org.apache.commons.lang.StringUtils;

/**
 * Painel Brasil: um quadro por abrangência (BR, UFs, exterior e voto em
 * trânsito) com o percentual de seções totalizadas.
 */
public class TelaPainelBrasil extends AbstractTelaConsulta {

	/**
	 * Created once in the constructor and reused, so every montarPainel call writes into the same
	 * panel.
	 */
	private PainelAcompanhamento panel;

	public TelaPainelBrasil(OTDResultadoConsulta resultadoConsulta) {
		this.resultadoConsulta = resultadoConsulta;
		this.panel = new PainelAcompanhamento();
	}

	@Override
	public void montarPainel(boolean telao) {
		// The stored result must be an OTDResultadoConsultaPainelBrasil; any other type makes this
		// cast throw.
		OTDResultadoConsultaPainelBrasil resultadoPainel = (OTDResultadoConsultaPainelBrasil) getResultadoConsulta();
		Resultado resultado = resultadoPainel.getResultado();

		panel.setModoTelao(telao);
		panel.getPnlTitulo().setTextoSuperior(resultadoPainel.getTitulo());
		panel.getPnlTitulo().setTextoInferior(resultadoPainel.getSubTitulo());
		panel.getPnlTitulo().setBandeira(resultadoPainel.getSiglaBandeira());
		panel.getPnlTitulo().setDataHoraAtualizacao(resultado.getDataGeracao(), resultado.getHoraGeracao());
		panel.getPnlRodape().setTexto(resultadoPainel.getRodape());

		// Boxes follow the order of the domain list. A location with no entry in the result's map
		// is skipped, so no box is produced for it.
		for (AbrangenciaDominio abrangenciaDominio : resultadoPainel.getLocalizacoesDisponiveisNacional()) {
			Abrangencia abrangencia = resultado.getAbrangencias().get(abrangenciaDominio.getCodigo());
			if (abrangencia == null) {
				continue;
			}
			// defaultString turns a null date or hora into an empty piece, so a missing value
			// never shows up as the text "null".
			String dataHora = StringUtils.defaultString(abrangencia.getDataTotalizacao()) + " "
					+ StringUtils.defaultString(abrangencia.getHoraTotalizacao());
			// Calling equalsIgnoreCase on the constant treats a null flag as false.
			boolean totalizacaoFinal = DivulgaConstants.ID_SIM.equalsIgnoreCase(abrangencia.getTotalizacaoFinal());

			// The percentage is totalized sections over all sections, rounded by ConsultaUtil; for
			// example 150 totalized and 50 pending gives 150 of 200.
			panel.setDetalhe(abrangenciaDominio.getCodigo(), abrangenciaDominio.getCodigo(), dataHora,
					ConsultaUtil.calculaPercentualArredondado(abrangencia.getSecoesTotalizadas(),
							abrangencia.getSecoesTotalizadas() + abrangencia.getSecoesNaoTotalizadas()),
					totalizacaoFinal);

			// voto em trânsito: totalizado no resultado nacional
			if (TipoAbrangencia.NACIONAL.getValor().equalsIgnoreCase(abrangenciaDominio.getTipo())
					&& DivulgaConstants.ID_SIM.equalsIgnoreCase(abrangenciaDominio.getPossuiVT())) {
				// An extra voto em trânsito box appears only for the national entry with possuiVT
				// set. It uses the VT section counts but reuses the national entry's dataHora and
				// totalizacaoFinal.
				panel.setDetalhe(TipoAbrangencia.VOTO_TRANSITO.getValor(), TipoAbrangencia.VOTO_TRANSITO.getValor(), dataHora,
						ConsultaUtil.calculaPercentualArredondado(abrangencia.getSecoesTotalizadasVT(),
								abrangencia.getSecoesTotalizadasVT() + abrangencia.getSecoesNaoTotalizadasVT()),
						totalizacaoFinal, true);
			}
		}
	}

	@Override
	public AbstractPainelConsulta getPanel() {
		return panel;
	}

	@Override
	public boolean proximaPagina() {
		return panel.proximaPagina();
	}

	@Override
	public void abrirPesquisa(TelaPrincipal parent) {
		// This screen has no table to search, so opening a search only warns the user.
		ControladorNotificacao.reportarAviso("Não é possível pesquisar nessa consulta.");
	}

	@Override
	public void executarPesquisa(String str) {
		// consulta sem tabela: não há pesquisa
	}

	@Override
	public void finalizarPesquisa() {
		// consulta sem tabela: não há pesquisa
	}

}
