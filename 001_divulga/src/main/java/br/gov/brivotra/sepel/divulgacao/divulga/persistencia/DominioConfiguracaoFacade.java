/*
 * Holds a DominioRepositorio and a ConfiguracaoEleicaoRepositorio through paired accessors and
 * declares no operations of its own.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.persistencia;

public interface DominioConfiguracaoFacade {

	DominioRepositorio getDominioRepositorio();

	void setDominioRepositorio( DominioRepositorio dominioRepositorio );

	ConfiguracaoEleicaoRepositorio getConfiguracaoRepositorio();

	void setConfiguracaoRepositorio( ConfiguracaoEleicaoRepositorio configuracaoRepositorio );

}
