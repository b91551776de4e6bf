package br.gov.brivotra.sepel.trataarq.processo;

import br.gov.brivotra.sepel.trataarq.Arquivo;
import br.gov.brivotra.sepel.trataarq.Pasta;
import br.gov.brivotra.sepel.trataarq.exception.ArquivoException;

/**
 * Gera (criando-a, se preciso) a cadeia de subpastas de destino de um arquivo dentro de uma pasta raiz.
 */
public interface IGeradorCadeiaSubpastas {

	Pasta geraCadeiaSubpastasArquivo(Arquivo arquivo, Pasta pastaRaiz) throws ArquivoException;
}
