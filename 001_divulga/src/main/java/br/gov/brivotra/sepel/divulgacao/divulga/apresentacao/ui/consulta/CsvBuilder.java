/*
 * Abstract exporter that writes content as CSV to a given stream and wraps failures in
 * CsvBuilderException.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.CsvBuilderException;

import java.io.OutputStream;

public abstract class CsvBuilder {

	public abstract void geraCsv(OutputStream out) throws CsvBuilderException;

}
