package br.jus.tse.sepel1.divulgacao.comum.infra.modelo;

/**
 * The constants carry no code or extension, only their name and order.
 */
public enum TipoArquivoDivulgacaoEmDisco {
	// para distinguir alguns arquivos temporarios de alguns definitivos.
	TEMPORARIO, DEFINITIVO;
	
}
