package br.gov.brivotra.sepel.trataarq.processo;

import br.gov.brivotra.sepel.trataarq.Arquivo;
import br.gov.brivotra.sepel.trataarq.Pasta;

import java.util.Collection;

/**
 * Gera o novo nome de um arquivo (usado pelo processo de renomeação).
 */
public interface IGeradorNomeArquivo {

	String getNomeArquivo(Collection<Arquivo> listaArquivos, Pasta pasta);
}
