package br.gov.brivotra.sepel.trataarq;

import br.gov.brivotra.sepel.trataarq.exception.ArquivoException;

import java.io.IOException;
import java.io.InputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.PasswordAuthentication;
import java.net.URL;

/**
 * Pasta somente leitura acessada por HTTP, sem cache: cada acesso faz uma requisição (HEAD ou GET) a
 * url + subpastas + nome do arquivo. HTTP 404 dá ArquivoException com código
 * {@link ArquivoException#ARQUIVO_INEXISTENTE}.
 */
public class PastaHttpNoCache extends Pasta {

	/**
	 * Responde só ao pedido de autenticação do proxy (HTTP 407), com o usuário e a senha das propriedades
	 * http.proxyUser e http.proxyPassword; o provedor nunca os recebe.
	 */
	private static final Authenticator AUTENTICADOR_PROXY = new Authenticator() {
		@Override
		protected PasswordAuthentication getPasswordAuthentication() {
			String usuario = System.getProperty("http.proxyUser");
			return getRequestorType() == RequestorType.PROXY && usuario != null ? new PasswordAuthentication(usuario,
					System.getProperty("http.proxyPassword", "").toCharArray()) : null;
		}
	};

	/**
	 * Informa a URL da pasta.
	 */
	public void setUrl(String url) throws ArquivoException {
		try {
			new URL(url);
		} catch (MalformedURLException e) {
			throw new ArquivoException(ArquivoException.PASTA_INVALIDA, "URL inválida: \"" + url + "\".", e);
		}
		this.caminhoPasta = url.endsWith("/") ? url : url + "/";
	}

	@Override
	public void setCaminhoPasta(String caminhoPasta) throws ArquivoException {
		setUrl(caminhoPasta);
	}

	/**
	 * Retorna a subpasta (só monta a URL).
	 */
	@Override
	public PastaHttpNoCache criaSubpasta(String nomeSubpasta) throws ArquivoException {
		PastaHttpNoCache subpasta = new PastaHttpNoCache();
		subpasta.setUrl(caminhoPasta + nomeSubpasta);
		return subpasta;
	}

	@Override
	public Arquivo getArquivo(String nomeArquivo) throws ArquivoException {
		conecta(nomeArquivo, "HEAD").disconnect();
		return new Arquivo(this, nomeArquivo);
	}

	@Override
	protected InputStream abreInputStream(String nomeArquivo) throws ArquivoException {
		try {
			return conecta(nomeArquivo, "GET").getInputStream();
		} catch (IOException e) {
			throw new ArquivoException(ArquivoException.ERRO_LEITURA, "Erro na leitura de \"" + caminhoPasta + nomeArquivo + "\": " + e, e);
		}
	}

	private HttpURLConnection conecta(String nomeArquivo, String metodo) throws ArquivoException {
		String url = caminhoPasta + nomeArquivo;
		int status;
		HttpURLConnection conexao;
		try {
			conexao = (HttpURLConnection) new URL(url).openConnection();
			conexao.setAuthenticator(AUTENTICADOR_PROXY);
			conexao.setUseCaches(false);
			conexao.setRequestProperty("Cache-Control", "no-cache");
			conexao.setRequestMethod(metodo);
			status = conexao.getResponseCode();
		} catch (IOException e) {
			throw new ArquivoException(ArquivoException.ERRO_LEITURA, "Erro no acesso a \"" + url + "\": " + e, e);
		}
		if (status == HttpURLConnection.HTTP_OK) {
			return conexao;
		}
		conexao.disconnect();
		if (status == HttpURLConnection.HTTP_NOT_FOUND) {
			throw arquivoInexistente(nomeArquivo);
		}
		throw new ArquivoException(ArquivoException.ERRO_LEITURA, "Erro no acesso a \"" + url + "\": HTTP " + status + ".");
	}
}
