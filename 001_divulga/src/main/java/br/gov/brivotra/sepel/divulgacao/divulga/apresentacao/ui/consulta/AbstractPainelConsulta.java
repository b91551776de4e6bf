/*
 * Base Swing panel for a query screen; each subclass supplies a hook run after rendering and
 * builders that export its content as PDF or CSV.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta;

import javax.swing.JPanel;

public abstract class AbstractPainelConsulta extends JPanel {

	private static final long serialVersionUID = 5901973186874527917L;

	public abstract void aposRenderizar();

	public abstract PdfBuilder criaPdfBuilder();

	public abstract CsvBuilder criaCsvBuilder();
}
