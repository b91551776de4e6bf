/*
 * About-panel content for the results-publication application, supplying its name, description and
 * purpose text to the inherited about panel. It also opens the user manual PDF with a wait cursor
 * shown during the attempt.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorNotificacao;
import br.jus.tse.sepel1.divulgacao.comum.apresentacao.AbstractPainelSobreGeral;

import com.lowagie.tools.Executable;

import java.awt.Cursor;
import java.awt.Desktop;
import java.io.File;

import javax.swing.JTabbedPane;

public class PainelSobreGeralDivulga extends AbstractPainelSobreGeral {
	
	private static final long serialVersionUID = -8476630230062716069L;

	public PainelSobreGeralDivulga(JTabbedPane jTabbedPaneSobre) {
		super(jTabbedPaneSobre);
	}
	
	@Override
	protected String getNomeSoftware() {
		// The name, description and purpose are fixed strings returned to the inherited panel.
		return "Divulga 2014";
	}
	
	@Override
	protected String getDescricaoSoftware() {
		return "Software de consulta dos resultados das eleições em tempo real, após a totalização"
				+ " dos votos nos termos da legislação eleitoral pertinente.";
	}
	
	@Override
	protected String getFinalidadeSoftware() {
		return "divulgação dos resultados das eleições de 2014";
	}
	
	@Override
	protected void actionPerformedAbrirManual() {
		// The wait cursor is reset in the finally block, so it is restored even when opening fails
		// and the method returns early.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		try {
			// Relative path, resolved against the process working directory.
			File arqAjuda = new File("Manual_do_Divulga_versao_1.1.pdf");
			// No Linux usa o Desktop quando disponível; nos demais casos, o utilitário do iText
			if (Executable.isLinux() && Desktop.isDesktopSupported()) {
				Desktop.getDesktop().open(arqAjuda);
			} else {
				Executable.openDocument(arqAjuda);
			}	
			
		} catch (Exception e) {
			// Any failure, including a missing file or no associated viewer, is reported to the
			// user instead of propagating.
			ControladorNotificacao.reportarErro(e);		
			return;		
		} finally {
			setCursor(Cursor.getDefaultCursor());
		}
	}
}
