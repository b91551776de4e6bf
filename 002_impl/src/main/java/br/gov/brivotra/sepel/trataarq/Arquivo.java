package br.gov.brivotra.sepel.trataarq;

import br.gov.brivotra.sepel.trataarq.exception.ArquivoException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Referência a um arquivo: o nome do arquivo e a {@link Pasta} que o contém. Mantém no máximo um InputStream aberto,
 * fechado por {@link #fechaInputStream()}.
 */
public class Arquivo implements Cloneable {

	private String nomeArquivo;
	private Pasta pasta;
	private InputStream inputStream;

	public Arquivo() {
	}

	Arquivo(Pasta pasta, String nomeArquivo) {
		this.pasta = pasta;
		this.nomeArquivo = nomeArquivo;
	}

	public String getNomeArquivo() {
		return nomeArquivo;
	}

	public void setNomeArquivo(String nomeArquivo) {
		this.nomeArquivo = nomeArquivo;
	}

	public Pasta getPasta() {
		return pasta;
	}

	public void setPasta(Pasta pasta) {
		this.pasta = pasta;
	}

	/**
	 * Abre (fechando o anterior, se houver) e retorna o InputStream do arquivo.
	 */
	public InputStream getInputStream() throws ArquivoException {
		fechaInputStream();
		inputStream = pasta.abreInputStream(nomeArquivo);
		return inputStream;
	}

	/**
	 * Fecha o InputStream aberto por {@link #getInputStream()}, se houver.
	 */
	public void fechaInputStream() {
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (IOException e) {
			}
			inputStream = null;
		}
	}

	/**
	 * Exclui o arquivo da pasta.
	 * 
	 * @return false se o arquivo não existia
	 */
	public boolean exclui() throws ArquivoException {
		fechaInputStream();
		return pasta.exclui(nomeArquivo);
	}

	/**
	 * Renomeia o arquivo na própria pasta; este objeto passa a referenciar o novo nome.
	 */
	public void renomeia(String novoNome) throws ArquivoException {
		pasta.renomeiaArquivo(this, novoNome);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		Arquivo copia = (Arquivo) super.clone();
		copia.inputStream = null;
		return copia;
	}
}
