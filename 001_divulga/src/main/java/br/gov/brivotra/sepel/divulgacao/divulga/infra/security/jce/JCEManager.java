package br.gov.brivotra.sepel.divulgacao.divulga.infra.security.jce;

import br.gov.brivotra.sepel.divulgacao.divulga.infra.security.jce.exception.JCEManagerException;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;

/**
 * Gerenciador de criptografia dos arquivos locais seguros (*.div) do Divulga.
 * <p>
 * A chave secreta fica num keystore JCEKS na pasta de configuração do usuário. Os arquivos cifrados
 * começam pelo vetor de inicialização (16 bytes), seguido do conteúdo cifrado com {@link #CIFRA_PADRAO}.
 * Os últimos fluxos abertos são guardados para serem fechados em {@link #fechaStreams()}.
 * </p>
 */
public class JCEManager {

	/** Tipo do keystore. */
	public static final String TIPO_KEYSTORE = "JCEKS";

	/** Extensão do arquivo do keystore. */
	public static final String EXTENSAO_KEYSTORE = ".jceks";

	/** Apelido da chave secreta no keystore. */
	public static final String ALIAS_CHAVE = "divulga";

	/** Cifra padrão (modo de fluxo: cada byte escrito é cifrado e repassado de imediato). */
	public static final String CIFRA_PADRAO = "AES/CTR/NoPadding";

	/** Tamanho, em bytes, do vetor de inicialização gravado no início do arquivo cifrado. */
	private static final int TAMANHO_VETOR_INICIALIZACAO = 16;

	/** Senha do keystore. */
	private static final char[] SENHA_KEYSTORE = "divulgaJCEManager".toCharArray();

	/** Senha da chave secreta. */
	private static final char[] SENHA_CHAVE = "divulgaJCEManager".toCharArray();

	/** Instância única da classe. */
	private static JCEManager instance;

	/** Caminho completo do arquivo do keystore. */
	private String caminhoArquivoKeystore;

	/** Chave secreta carregada do keystore. */
	private Key chave;

	/** Último fluxo de leitura cifrado aberto. */
	private InputStream inputStream;

	/** Último fluxo de escrita cifrado aberto. */
	private OutputStream outputStream;

	private JCEManager() {
	}

	/**
	 * @return instância única da classe
	 */
	public static synchronized JCEManager getInstance() {
		if (instance == null) {
			instance = new JCEManager();
		}
		return instance;
	}

	/**
	 * Define o arquivo do keystore; a chave é carregada no primeiro uso.
	 * 
	 * @param caminhoPasta pasta do keystore
	 * @param nomeArquivoSemExtensao nome do arquivo do keystore, sem a extensão ".jceks"
	 */
	public void setArquivoKeystore(String caminhoPasta, String nomeArquivoSemExtensao) {
		this.caminhoArquivoKeystore = new File(caminhoPasta, nomeArquivoSemExtensao + EXTENSAO_KEYSTORE).getPath();
		this.chave = null;
	}

	/**
	 * Cria um fluxo que decifra o conteúdo do fluxo informado.
	 * 
	 * @param in fluxo do arquivo cifrado
	 * @return fluxo decifrado
	 * @throws JCEManagerException em erro de criptografia ou de leitura
	 */
	public CipherInputStream getInputStreamCifraPadrao(InputStream in) throws JCEManagerException {
		try {
			byte[] vetor = new byte[TAMANHO_VETOR_INICIALIZACAO];
			new DataInputStream(in).readFully(vetor);
			CipherInputStream cipherInputStream = new CipherInputStream(in, criarCifra(Cipher.DECRYPT_MODE, vetor));
			this.inputStream = cipherInputStream;
			return cipherInputStream;
		} catch (GeneralSecurityException e) {
			throw new JCEManagerException("Erro na criação da cifra de leitura", e);
		} catch (IOException e) {
			throw new JCEManagerException("Erro na leitura do arquivo cifrado", e);
		}
	}

	/**
	 * Cria um fluxo que cifra o que for escrito nele e o repassa ao fluxo informado.
	 * 
	 * @param out fluxo do arquivo cifrado
	 * @return fluxo de escrita cifrada
	 * @throws JCEManagerException em erro de criptografia ou de escrita
	 */
	public CipherOutputStream getOutputStreamCifraPadrao(OutputStream out) throws JCEManagerException {
		try {
			byte[] vetor = new byte[TAMANHO_VETOR_INICIALIZACAO];
			new SecureRandom().nextBytes(vetor);
			Cipher cifra = criarCifra(Cipher.ENCRYPT_MODE, vetor);
			out.write(vetor);
			CipherOutputStream cipherOutputStream = new CipherOutputStream(out, cifra);
			this.outputStream = cipherOutputStream;
			return cipherOutputStream;
		} catch (GeneralSecurityException e) {
			throw new JCEManagerException("Erro na criação da cifra de escrita", e);
		} catch (IOException e) {
			throw new JCEManagerException("Erro na escrita do arquivo cifrado", e);
		}
	}

	/**
	 * Fecha os últimos fluxos cifrados abertos.
	 * 
	 * @throws IOException em erro no fechamento
	 */
	public void fechaStreams() throws IOException {
		try {
			if (inputStream != null) {
				inputStream.close();
			}
		} finally {
			inputStream = null;
			try {
				if (outputStream != null) {
					outputStream.close();
				}
			} finally {
				outputStream = null;
			}
		}
	}

	private Cipher criarCifra(int modo, byte[] vetor) throws GeneralSecurityException, IOException {
		Cipher cifra = Cipher.getInstance(CIFRA_PADRAO);
		cifra.init(modo, obterChave(), new IvParameterSpec(vetor));
		return cifra;
	}

	private Key obterChave() throws GeneralSecurityException, IOException {
		if (chave == null) {
			KeyStore keyStore = KeyStore.getInstance(TIPO_KEYSTORE);
			FileInputStream in = new FileInputStream(caminhoArquivoKeystore);
			try {
				keyStore.load(in, SENHA_KEYSTORE);
			} finally {
				in.close();
			}
			chave = keyStore.getKey(ALIAS_CHAVE, SENHA_CHAVE);
		}
		return chave;
	}
}
