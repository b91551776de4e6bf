/*
 * Pairs a data entry with a signature entry that may be null.
 */
package br.jus.tse.sepel1.divulgacao.comum.infra;

public class ReferenciaArquivoZipinho {

	private ReferenciaArquivoAssinaturaDivulgacao arquivoHash;
	private EntradaZip arquivoDados;
	
	
	public ReferenciaArquivoZipinho(ReferenciaArquivoAssinaturaDivulgacao arquivoHash, EntradaZip arquivoDados) {
		// Only the data entry is checked, and only when assertions are enabled.
		assert arquivoDados != null : "ArquivoDados nao pode ser NULL";
		this.arquivoDados = arquivoDados;
		this.arquivoHash = arquivoHash;
	}
	

	public EntradaZip getArquivoDados() {
		return arquivoDados;
	}

	public ReferenciaArquivoAssinaturaDivulgacao getArquivoHash() {
		return arquivoHash;
	}
}
