package br.gov.brivotra.sepel.trataarq.processo.impl;

import br.gov.brivotra.sepel.trataarq.Arquivo;
import br.gov.brivotra.sepel.trataarq.Pasta;
import br.gov.brivotra.sepel.trataarq.exception.ArquivoException;
import br.gov.brivotra.sepel.trataarq.exception.ProcessoException;
import br.gov.brivotra.sepel.trataarq.processo.Processo;
import br.gov.brivotra.sepel.trataarq.processo.log.TipoLog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Collection;

/**
 * Processo de geração de hash de arquivos. Os hashes são gravados em pasta específica, podendo ser usado com nome
 * diferente do arquivo original (bastando alterar a extensão). Os algoritmos suportados são: MD2, MD5, SHA-1, SHA-256, 
 * SHA-384, SHA-512.
 * @category Processos para arquivos
 */
public class ProcGeraHash extends Processo {

	/**
	 * These names are passed as given to MessageDigest.getInstance. A name the runtime does not
	 * provide fails there.
	 */
	public final static String MD2 = "MD2"; 
	public final static String MD5 = "MD5";
	public final static String SHA1 = "SHA-1"; 
	public final static String SHA256 = "SHA-256"; 
	public final static String SHA384 = "SHA-384"; 
	public final static String SHA512 = "SHA-512";
	private Pasta pastaDestino;
	private String extensaoArquivoHash;
	private String algoritmo;
	/**
	 * When set, these bytes are fed into the digest after the file content, so every hash depends
	 * on them. Changing the value changes every hash.
	 */
	private String assinatura;
	
	/**
	 * Naming example: "x.zip" with extension "hash" gives "x.hash" when true, and "x.zip.hash"
	 * when false.
	 */
	private boolean substituiExtensao = true;
	
	// =====================================================================================================================
	public Pasta getPastaDestino() {
		return pastaDestino;
	}

	/**
	 * Indica a pasta de destino do Hash gerado.
	 */
	public void setPastaDestino(Pasta pastaDestino) {
		this.pastaDestino = pastaDestino;
	}

	// =====================================================================================================================
	public String getExtensaoArquivoHash() {
		return extensaoArquivoHash;
	}

	/** 
	 * Indicar a extensão do arquivo de Hash gerado a partir de um arquivo.
	 * @param extensaoArquivoHash Extensão do arquivo de Hash. Ex. hash
	 */
	public void setExtensaoArquivoHash(String extensaoArquivoHash) {
		this.extensaoArquivoHash = extensaoArquivoHash;
	}

	// =====================================================================================================================
	public String getAlgoritmo() {
		return algoritmo;
	}

	/** 
	 * Informar aqui as constantes desta classe.
	 * @param algoritmo Algoritmo utilizado para gerar o hash.
	 */
	public void setAlgoritmo(String algoritmo) {
		this.algoritmo = algoritmo;
	}

	// =====================================================================================================================
	public boolean isSubstituiExtensao() {
		return substituiExtensao;
	}

	/**
	 * Quando ativo (true), o arquivo de Hash gerado terá a mesma identificação do arquivo original mas com a
	 * extensão modificada. Exemplo, se o arquivo original é "arquivo_teste.zip", então o arquivo de Hash terá
	 * o nome "arquivo_teste.hash" (supondo que "hash" seja a extensão para arquivo de Hash informada na
	 * propriedade extensaoArquivoHash). Quando desativo (false), o arquivo de Hash gerado terá a mesma
	 * identificação do arquivo original com a extensão de Hash acrescentada (Ex. "arquivo_teste.zip.hash"). 
	 */
	public void setSubstituiExtensao(boolean substituiExtensao) {
		this.substituiExtensao = substituiExtensao;
	}

    // =====================================================================================================================
	/**
	 * Método que gera o hash do arquivo.
	 * @param in  Stream de entrada do arquivo objeto de processo. Não fecha o input Stream, tem que ser fechado fora.
	 * @return Array de bytes com o Hash em Base64
	 * @throws ProcessoException Exceções geradas neste serviço.
	 */
	protected byte[] geraHash(InputStream in) 
	throws ProcessoException {
		//  Valida o input Stream.
		byte[] bytesHashGerado = null;
		if (in != null) { 
			try {
				// Gera o hash a partir do algoritmo informado.
				MessageDigest md = MessageDigest.getInstance(algoritmo);
				byte[] buff =  new byte[1024];				
				// Stops on the first read that returns 0 or -1. The stream is left open for the
				// caller.
				for (int iCont = in.read(buff); iCont > 0; iCont = in.read(buff))
					md.update(buff, 0, iCont);
				// Acrescenta a "assinatura" e codifica o hash em Base64.
				if (assinatura != null)
					md.update(assinatura.getBytes(), 0, assinatura.length()); 
				// MIME Base64 with 76-character lines joined by the platform line separator.
				// SHA-256 (32 bytes) gives 44 characters on one line. SHA-512 (64 bytes) gives 88
				// characters, broken after 76, so the file bytes differ between platforms.
				bytesHashGerado = java.util.Base64.getMimeEncoder(76, System.lineSeparator().getBytes()).encode(md.digest());
			} catch (Exception e) {
				// An unknown algorithm or a read error becomes a ProcessoException. In fazExecucao
				// only ArquivoException is caught per file, so this ends the whole run whatever
				// getAbortaAoErro says.
				throw new ProcessoException(e.getMessage(), e);
			}
		} else
			throw new ProcessoException("Não há conteúdo de entrada para geração do hash.");
		
		return bytesHashGerado;
	}
	
	// =====================================================================================================================
	@Override
	public Collection<Arquivo> fazExecucao(Collection<Arquivo> listaArquivos)
	throws ProcessoException {
		gravaLog(TipoLog.DEBUG, "Início da geração de hash dos arquivos.");
		if (listaArquivos != null) {
			// Verifica se existe pasta destino para geração do hash.
			if (pastaDestino != null) {
				// Variável de coleção que servirá de retorno do método cuja contem os arquivos hashs (não os originais).
				Collection<Arquivo> retorno = criaListaArquivosVazia();
				for (Arquivo arquivo : listaArquivos) {
					if (arquivo != null) {
						try {
							// Identificação do arquivo de hash.
							String nomeArquivoHash = arquivo.getNomeArquivo();
							if (substituiExtensao) {
								// Example: "arquivo_teste.zip" becomes "arquivo_teste.hash", and a
								// name with no dot, "LEIA", becomes "LEIA.hash".
								int iPosPonto = nomeArquivoHash.lastIndexOf(".");
								if (iPosPonto < 0)
									nomeArquivoHash += ("." + extensaoArquivoHash);
								else
									nomeArquivoHash = nomeArquivoHash.substring(0, iPosPonto + 1) + extensaoArquivoHash;
							} else
								nomeArquivoHash += ("." + extensaoArquivoHash);
							// Gera o hash do arquivo.
							byte[] bytesHash = geraHash(arquivo.getInputStream()); arquivo.fechaInputStream();
							// Exclui o arquivo de Hash anterior, se existir.
							Arquivo HashAnterior = new Arquivo();
							HashAnterior.setPasta(pastaDestino);
							HashAnterior.setNomeArquivo(nomeArquivoHash);
							try {
								// A failure here is ignored, typically because no earlier hash
								// exists.
								pastaDestino.excluiArquivo(HashAnterior);
								gravaLog(TipoLog.DEBUG, String.format(
										"Excluido o Hash Anterior do arquivo \"%1$s\" na pasta \"%2$s\".", nomeArquivoHash, pastaDestino.getCaminhoPasta()));
							} catch (ArquivoException e) {
							}
							// Salva o arquivo de Hash e o adiciona ao retorno.
							Arquivo arquivoHash = pastaDestino.salvaArquivo(new ByteArrayInputStream(bytesHash), nomeArquivoHash);
							retorno.add(arquivoHash);
							gravaLog(TipoLog.DEBUG, String.format("Gerado o Hash do arquivo \"%1$s\" na pasta \"%2$s\".", 
									arquivo.getNomeArquivo(), pastaDestino.getCaminhoPasta()));
						} catch (ArquivoException e) {
							gravaLog(TipoLog.ERRO, e.getMessage());
							if (getAbortaAoErro())
								throw new ProcessoException(e.getMessage(), e);
						}
					} else
						gravaLog(TipoLog.AVISO, "Objeto arquivo nulo.");
				}
				gravaLog(TipoLog.DEBUG, "Fim da geração de hash dos arquivos.");
				return retorno;
			} else {
				String sMsg = "Não foi informada uma pasta de destino para geração de hash dos arquivos.";
				gravaLog(TipoLog.ERRO, sMsg);
				// The destination is required only when a list is given. A null list returns
				// before this check.
				throw new ProcessoException(sMsg);
			}
		} else {
			gravaLog(TipoLog.DEBUG, "Fim da geração de hash dos arquivos (não há arquivos).");
			// A null list yields null, while an empty list yields an empty collection.
			return null;
		}
	}
	
	// =========================================================================
	/**
	 * Método só para testar a geração do Hash em runtime, a partir de uma string. 
	 */
	public static void main2(String... args) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update("teste1xpto".getBytes());
			byte[] resultado = md.digest();
			// Each signed byte goes through toHexString as an int, so values above 0x7F print as
			// eight digits such as "ffffff9c", and values below 0x10 print as a single digit.
			for (byte b : resultado) {
				System.out.print(Integer.toHexString(b));
				System.out.print(" : ");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// =========================================================================
	/**
	 * Retorna a "assinatura" que será aplicada no arquivo de Hash respectivo ao arquivo.
	 */
	public String getAssinatura() {
		return assinatura;
	}

	// =========================================================================
	/**
	 * Altera a "assinatura" que será aplicada no arquivo de Hash respectivo ao arquivo.
	 */
	public void setAssinatura(String assinatura) {
		this.assinatura = assinatura;
	}

}
