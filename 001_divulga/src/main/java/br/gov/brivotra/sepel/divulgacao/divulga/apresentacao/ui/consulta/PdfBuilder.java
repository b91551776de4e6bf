/*
 * Contract for PDF export: subclasses write the document to a stream and report whether a result
 * exists.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.PdfBuilderException;

import java.io.OutputStream;

public abstract class PdfBuilder {

	public abstract void geraPdf(OutputStream out) throws PdfBuilderException;

	public abstract boolean possuiResultado();

}
