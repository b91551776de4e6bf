/*
 * Maps an extensionless disclosure file name to the directory that should hold it. The name is
 * parsed by ManipuladorNomeArquivoDivulgacao. Election configuration files go to the shared
 * configuration directory. Configuration and certificate files go under the election code's config
 * folder. WEB files go under the election's web folder, split by coverage code, and all other
 * types go under the election's distribution folder, split the same way. Paths are only built
 * here, relative to diretorioBase, and nothing is touched on disk.
 */
package br.jus.tse.sepel1.divulgacao.comum.infra;

import br.jus.tse.comum.infra.io.FabricaDiretorio;

import java.io.File;

public class FabricaNomeDiretorioArquivoDivulgacao implements FabricaDiretorio {

	private File diretorioBase;
	private File diretorioConfiguracaoComum;

	public FabricaNomeDiretorioArquivoDivulgacao( File diretorioBase, File diretorioConfiguracaoComum ) 
	{
		this.diretorioBase = diretorioBase;
		this.diretorioConfiguracaoComum = diretorioConfiguracaoComum;
	}

	@Override
	public File criar( String nomeArquivoSemExtensao ) 
	{
		ManipuladorNomeArquivoDivulgacao manipuladorNomeArquivoDivulgacao = new ManipuladorNomeArquivoDivulgacao( nomeArquivoSemExtensao );
		// This check runs before the election code is read, so these names return the shared
		// directory without any per-election path.
		if( manipuladorNomeArquivoDivulgacao.verificarArquivoConfiguracaoEleicao() ) 
		{
			return obterDiretorioConfiguracaoComum();
		}

		int codigoEleicao = manipuladorNomeArquivoDivulgacao.getCodigoEleicao();
		criarEstruturaBasicaDiretorio( codigoEleicao );
		String siglaAbrangencia = manipuladorNomeArquivoDivulgacao.getSiglaAbrangencia();

		// For example, election 295 with coverage "sp" and a data type resolves to
		// diretorioBase/295/<distribution folder>/sp. A configuration type resolves to
		// diretorioBase/295/<config folder>, whatever the coverage.
		switch ( manipuladorNomeArquivoDivulgacao.getTipoArquivoDivulgacao() ) {
			case CONFIGURACAO:
			case CERTIFICADO:
				return criarDiretorioConfiguracao( codigoEleicao );

			case WEB:
				return criarDiretorioAbrangenciaDivWeb( codigoEleicao, siglaAbrangencia );

			default:
				return criarDiretorioAbrangencia( codigoEleicao, siglaAbrangencia );
		}  
	}

	private File criarDiretorioAbrangencia( Integer codigoEleicao, String siglaAbrangencia ) 
	{
		return criarDiretorio( codigoEleicao + File.separator
				+ TipoDiretorioDivulgacao.DISTRIBUICAO.getValor()
				+ File.separator + siglaAbrangencia );
	}

	private File criarDiretorioAbrangenciaDivWeb( Integer codigoEleicao, String siglaAbrangencia ) 
	{
		return criarDiretorio( codigoEleicao + File.separator
				+ TipoDiretorioDivulgacao.DIVWEB.getValor()
				+ File.separator + siglaAbrangencia );
	}

	
	
	private File criarDiretorioConfiguracao( Integer codigoEleicao ) 
	{
		return criarDiretorio( codigoEleicao + File.separator
				+ TipoDiretorioDivulgacao.CONFIG.getValor() );
	}

	private File obterDiretorioConfiguracaoComum() 
	{
		return diretorioConfiguracaoComum;
	}

	private void criarEstruturaBasicaDiretorio( int codigoEleicao ) 
	{
		criarDiretorio( codigoEleicao + File.separator
				+ TipoDiretorioDivulgacao.DISTRIBUICAO.getValor() );
		criarDiretorio( codigoEleicao + File.separator
				+ TipoDiretorioDivulgacao.DIVWEB.getValor() );
	}

	/**
	 * Builds a File relative to the base root, which callers such as
	 * FabricaDiretorioArquivoDivulgacao turn into real directories.
	 */
	private File criarDiretorio( String nomeDiretorio ) 
	{      
		File diretorio = new File( diretorioBase, nomeDiretorio );  
		return diretorio;
	}

}
