/*
 * Exposes the disk writer as a Procedimento on Arquivo, for chains that need no result. The
 * constructors pass through, and the write mode defaults to DEFINITIVO when none is given.
 */
package br.jus.tse.sepel1.divulgacao.comum.infra;

import br.jus.tse.comum.infra.io.Arquivo;
import br.jus.tse.comum.infra.io.FabricaDiretorio;
import br.jus.tse.comum.infra.negocio.funcionalidade.Procedimento;
import br.jus.tse.sepel1.divulgacao.comum.infra.modelo.TipoArquivoDivulgacaoEmDisco;

public class GravadorArquivoDivulgacaoEmDiscoProcedimento 
	extends GravadorArquivoDivulgacaoEmDisco implements Procedimento<Arquivo> {

	
	public GravadorArquivoDivulgacaoEmDiscoProcedimento( FabricaDiretorio fabricaDiretorio ) 
	{
		super( fabricaDiretorio );
	}
	
	public GravadorArquivoDivulgacaoEmDiscoProcedimento( FabricaDiretorio fabricaDiretorio, 
		TipoArquivoDivulgacaoEmDisco tipoArquivoDivulgacaoEmDisco ) 
	{
		super( fabricaDiretorio, tipoArquivoDivulgacaoEmDisco );
	}
	
	@Override
	public void executar( Arquivo arquivo ) 
	{
		// The written File is dropped, and failures still surface as ExcecaoIo.
		processar( arquivo );
	}

}
