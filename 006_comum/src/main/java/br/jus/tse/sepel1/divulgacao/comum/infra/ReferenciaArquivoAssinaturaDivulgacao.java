/*
 * Zip entry whose bytes are also kept as a string, decoded with the platform default charset.
 */
package br.jus.tse.sepel1.divulgacao.comum.infra;

public class ReferenciaArquivoAssinaturaDivulgacao extends EntradaZip {

	private String arquivoAssinatura;

	public ReferenciaArquivoAssinaturaDivulgacao(String nome, byte[] dados) {
		super(nome, dados);
		arquivoAssinatura = new String(dados);
	}

	public String getArquivoAssinatura() {
		return arquivoAssinatura;
	}

	@Override
	public String getNome() {
		return nome;
	}
}
