/*
 * Same directory layout as its parent class, but each directory that criar returns is also created
 * on disk. The constructor's asserts require both root directories to exist, to be directories and
 * to be writable, though only when assertions are enabled.
 */
package br.jus.tse.sepel1.divulgacao.comum.infra;

import java.io.File;

public class FabricaDiretorioArquivoDivulgacao extends FabricaNomeDiretorioArquivoDivulgacao {

	
	public FabricaDiretorioArquivoDivulgacao( File diretorioBase, File diretorioConfiguracaoComum ) 
	{
		super( diretorioBase, diretorioConfiguracaoComum );
		// The checks run after super because a Java constructor must call super first. A null,
		// missing, non-directory or read-only root fails here.
		assert validarDiretorio( diretorioBase ) : "Diretório base inválido ou inacessível: "+diretorioBase;
		assert validarDiretorio( diretorioConfiguracaoComum ) : "Diretório comum de configuracao inválido ou inacessível: "+diretorioConfiguracaoComum;
	}

  // Sobrescreve criar() para também criar os diretórios em disco.
    
	@Override
	public File criar( String nomeArquivoSemExtensao ) 
	{
		File diretorio = super.criar( nomeArquivoSemExtensao );
		// mkdirs also creates any missing parents, and leaves an existing directory unchanged.
		diretorio.mkdirs();
		return diretorio;
	}
	
	private boolean validarDiretorio( File diretorio ) 
	{
		return  ( diretorio != null && diretorio.exists() && diretorio.isDirectory() && diretorio.canWrite() );
	}

}
