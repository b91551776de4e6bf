/*
 * Zip entry for a data file, adding nothing to EntradaZip.
 */
package br.jus.tse.sepel1.divulgacao.comum.infra;

public class ReferenciaArquivoDadosDivulgacao extends EntradaZip {
	public ReferenciaArquivoDadosDivulgacao(String nome, byte[] dados) {
		super(nome, dados);
	}
}
