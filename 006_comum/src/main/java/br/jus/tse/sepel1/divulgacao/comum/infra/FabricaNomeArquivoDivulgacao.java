/*
 * Builds a file name from optional election codes in a fixed order: state code, municipality,
 * office or question, election code, election type, then the file type's value, an optional suffix
 * and the extension. A null code drops its segment entirely. The extension, when null, is chosen
 * from the file type.
 */
package br.jus.tse.sepel1.divulgacao.comum.infra;

import br.jus.tse.sepel1.divulgacao.comum.modelo.ExtensaoArquivoDivulgacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoArquivoDivulgacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoEleicao;

public class FabricaNomeArquivoDivulgacao {

	public static String criar( String siglaUF, Integer codigoMunicipio,
			Integer codigoCargoOuPergunta, Integer codigoEleicao,
			TipoEleicao tipoEleicao, TipoArquivoDivulgacao tipoArquivoDivulgacao,
			String complemento, String extensao ) 
	{
		siglaUF = ( siglaUF == null ) ? "" : siglaUF;
		// A hyphen follows the state code only when no municipality comes next, because the
		// municipality segment already ends with its own hyphen. For example, "SP" with
		// municipality 71072 gives "SP71072-", and without a municipality gives "SP-".
		if( !siglaUF.equalsIgnoreCase( "" ) && codigoMunicipio == null ) 
		{
			siglaUF = siglaUF.concat( "-" );
		}
		// FIXME inserir verificacao
		String codigoMunicipioFormatado = ( codigoMunicipio == null ) ? "" :
			String.format( "%05d",  codigoMunicipio ) + "-";
		String codigoCargoOuPerguntaFormatado = ( codigoCargoOuPergunta == null ) ? "" : 
			String.format( "%04d", codigoCargoOuPergunta ) + "-"; 
		String codigoEleicaoFormatado = ( codigoEleicao == null ) ? "" : 
			"e"+String.format( "%05d", codigoEleicao );
		String tipoEleicaoFormatado = ( tipoEleicao == null ) ? "" : 
			String.format("%01d", tipoEleicao.getValor() ) +"-"; 

		// tipoArquivoDivulgacao must not be null, because getValor is called on it here and the
		// switch below also uses it.
		String identificadorTipoArquivo = ( complemento == null ) ? 
				tipoArquivoDivulgacao.getValor() : 
					tipoArquivoDivulgacao.getValor().concat( complemento );
					
		if( extensao == null ) 
		{
			extensao = obterExtensao( tipoArquivoDivulgacao );
		}

		// Worked example: "SP", null, 1, 123, election type value 2, null suffix and null
		// extension give "SP-0001-e001232-" followed by the type's value and its default
		// extension. A code longer than its width is not cut, so %05d prints 123456 in full.
		return  siglaUF + codigoMunicipioFormatado +  codigoCargoOuPerguntaFormatado + 
				 codigoEleicaoFormatado + tipoEleicaoFormatado +  identificadorTipoArquivo + extensao; 
	}
	
	/**
	 * CERTIFICADO takes the certificate extension and WEB takes the JSON extension. Every other
	 * type falls to the data extension.
	 */
	private static String obterExtensao(TipoArquivoDivulgacao tipoArquivoDivulgacao) 
	{
		switch (tipoArquivoDivulgacao) 
		{
		case CERTIFICADO:
			return ExtensaoArquivoDivulgacao.CERTIFICADO.getValor();
		case WEB:
			return ExtensaoArquivoDivulgacao.JSON.getValor();
		default:
			return ExtensaoArquivoDivulgacao.DADOS.getValor();
		}
	}

}
