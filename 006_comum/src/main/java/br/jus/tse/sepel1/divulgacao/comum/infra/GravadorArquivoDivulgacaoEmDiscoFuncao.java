/*
 * Exposes the disk writer as a Funcao from Arquivo to File. Both constructors pass through to the
 * base class, so the write mode defaults to DEFINITIVO unless one is given.
 */
package br.jus.tse.sepel1.divulgacao.comum.infra;

import br.jus.tse.comum.infra.io.Arquivo;
import br.jus.tse.comum.infra.io.FabricaDiretorio;
import br.jus.tse.comum.infra.negocio.funcionalidade.Funcao;
import br.jus.tse.sepel1.divulgacao.comum.infra.modelo.TipoArquivoDivulgacaoEmDisco;

import java.io.File;

public class GravadorArquivoDivulgacaoEmDiscoFuncao 
	extends GravadorArquivoDivulgacaoEmDisco implements Funcao<Arquivo, File> {

	public GravadorArquivoDivulgacaoEmDiscoFuncao(  FabricaDiretorio fabricaDiretorio ) {
		super( fabricaDiretorio );
	}
	
	public GravadorArquivoDivulgacaoEmDiscoFuncao(  FabricaDiretorio fabricaDiretorio, 
		TipoArquivoDivulgacaoEmDisco tipoArquivoDivulgacaoEmDisco ) {
		super( fabricaDiretorio, tipoArquivoDivulgacaoEmDisco );
	}
	
	@Override
	public File executar( Arquivo arquivo ) {
		// Returns the final file path, which already has the final name in temporary mode too.
		return processar( arquivo );
	}
}
