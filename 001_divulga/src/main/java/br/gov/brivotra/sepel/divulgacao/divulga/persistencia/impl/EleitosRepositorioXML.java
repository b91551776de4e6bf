/*
 * Concrete repository of elected candidates that adds nothing to AbstractEleitosRepositorio.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl;

public class EleitosRepositorioXML extends AbstractEleitosRepositorio {
}
