/*
 * Reads and writes provider configuration held in two files of a resources folder: a plain XML
 * file of local providers and a ciphered file of secure providers, read through JCEManager. Both
 * files are loaded lazily into two caches on the first query, and each query then filters those
 * caches by category and, for TRE, by UF. Writing local providers first fills in their origin
 * paths from server properties, then saves to a temporary file, deletes the current file, renames
 * the temporary one and refreshes the local cache. The folder and the JCEManager must be set
 * before the first query or write.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.infra.security.jce.JCEManager;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.security.jce.exception.JCEManagerException;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.PropertiesServidoresDivulga;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.PropertiesServidoresDivulga.ChavePropertyServidoresDivulga;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.CategoriaProvedor;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.TipoProvedor;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoProvedorRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;
import br.gov.brivotra.sepel.trataarq.Arquivo;
import br.gov.brivotra.sepel.trataarq.Pasta;
import br.gov.brivotra.sepel.trataarq.exception.ArquivoException;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor.ConfiguracaoProvedor;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor.ManipuladorConfiguracaoProvedor;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor.Provedor;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor.ProvedorOrigem;
import br.jus.tse.sepel1.divulgacao.comum.modelo.ExtensaoArquivoDivulgacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.Fase;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.crypto.CipherInputStream;

/**
 * classe concreta para leitura do arquivo de configurações.
 * 
 */
public class ConfiguracaoProvedorRepositorioXML implements ConfiguracaoProvedorRepositorio {

	/**
	 * Local providers from the plain file; replaced by gravarProvedoresLocais after a successful
	 * write.
	 */
	private List<Provedor> cacheProvedoresLocais;

	/**
	 * Secure providers from the ciphered file, filtered by category in each query; the shown code
	 * sets this only in carregarCache.
	 */
	private List<Provedor> cacheProvedoresSeguros;

	private Pasta pastaResourcesConfiguracao;

	private JCEManager jceManager;

	public ConfiguracaoProvedorRepositorioXML() {
	}

	@Override
	public List<Provedor> buscarProvedoresConfigurados(boolean permissaoTSE, String siglaUFTRE) throws PersistenciaException {
		List<Provedor> provedoresRecuperados = new LinkedList<Provedor>();
		provedoresRecuperados.addAll(buscarProvedoresConfigurados(CategoriaProvedor.LOCAL, null));
		if (siglaUFTRE != null) {
			provedoresRecuperados.addAll(buscarProvedoresConfigurados(CategoriaProvedor.TRE, siglaUFTRE));
		}
		if (permissaoTSE) {
			provedoresRecuperados.addAll(buscarProvedoresConfigurados(CategoriaProvedor.TSE, null));
		}
		provedoresRecuperados.addAll(buscarProvedoresConfigurados(CategoriaProvedor.PARCEIRO, null));
		return provedoresRecuperados;
	}

	@Override
	public List<Provedor> buscarProvedoresConfigurados(CategoriaProvedor categoriaProvedor, String siglaUFProvedor) throws PersistenciaException {

		List<Provedor> provedoresRecuperados = new LinkedList<Provedor>();

		// Loading happens only while both caches are still null, so the files are read at most
		// once in normal use.
		if (cacheProvedoresLocais == null && cacheProvedoresSeguros == null) {
			carregarCache();
		}

		if (categoriaProvedor.equals(CategoriaProvedor.LOCAL)) {
			// A new list is returned so callers can change it without touching the cache, though
			// the Provedor objects are shared with it.
			provedoresRecuperados = new ArrayList<Provedor>(cacheProvedoresLocais);
		} else {
			for (Provedor provedor : cacheProvedoresSeguros) {
				// For TRE the UF is compared ignoring case, so "sp" matches "SP", and a null sigla
				// matches nothing; other categories match on category value alone.
				if (provedor.getCategoria().equals(categoriaProvedor.getValor())
						&& (!categoriaProvedor.equals(CategoriaProvedor.TRE) || (categoriaProvedor.equals(CategoriaProvedor.TRE) && provedor.getSiglaUF().equalsIgnoreCase(siglaUFProvedor)))) {
					provedoresRecuperados.add(provedor);
				}
			}
		}

		return provedoresRecuperados;
	}

	@Override
	public void gravarProvedoresLocais(List<Provedor> provedoresLocais) throws PersistenciaException {

		ConfiguracaoProvedor configuracaoProvedor = new ConfiguracaoProvedor();

		// Paths are filled in before serialization so the written XML carries the server paths
		// rather than those sent by the caller.
		configuracaoProvedor.setListaProvedor(preencherCaminhosProvedores(provedoresLocais));

		try {

			ManipuladorConfiguracaoProvedor manipulador = new ManipuladorConfiguracaoProvedor();
			byte[] xml = manipulador.converterParaXML(configuracaoProvedor);
			ByteArrayInputStream bis = new ByteArrayInputStream(xml);
			// Writing to a temporary name first leaves the current configuration file untouched if
			// this step fails.
			pastaResourcesConfiguracao.salvaArquivo(bis, DivulgaConstants.NOME_ARQUIVO_CONFIG_PROVEDOR + ExtensaoArquivoDivulgacao.TEMPORARIO.getValor());

		} catch (ArquivoException e) {
			throw new PersistenciaException("Erro gravar arquivo temporário de provedores locais ", e);
		}

		try {

			// The old file is removed before the rename so the temporary file can take its final
			// name.
			pastaResourcesConfiguracao.getArquivo(DivulgaConstants.NOME_ARQUIVO_CONFIG_PROVEDOR + DivulgaConstants.EXTENSAO_ARQUIVOS_CONFIG).exclui();

			Arquivo arquivoNovo = pastaResourcesConfiguracao.getArquivo(DivulgaConstants.NOME_ARQUIVO_CONFIG_PROVEDOR
					+ ExtensaoArquivoDivulgacao.TEMPORARIO.getValor());
			arquivoNovo.renomeia(DivulgaConstants.NOME_ARQUIVO_CONFIG_PROVEDOR + DivulgaConstants.EXTENSAO_ARQUIVOS_CONFIG);

		} catch (ArquivoException e) {
			throw new PersistenciaException("Erro gravar arquivo de provedores locais ", e);
		}

		// The cache is only refreshed after both file steps succeed; it holds the same Provedor
		// objects that preencherCaminhosProvedores changed.
		cacheProvedoresLocais = new ArrayList<Provedor>(provedoresLocais);

	}

	/**
	 * Changes the given providers in place and returns a new list with the same objects in the
	 * same order; types other than the two handled pass through unchanged.
	 */
	private List<Provedor> preencherCaminhosProvedores(List<Provedor> provedoresLocais) {

		List<Provedor> retorno = new ArrayList<Provedor>();

		PropertiesServidoresDivulga	propertiesServidores = PropertiesServidoresDivulga.getInstance();

		for (Provedor provedor : provedoresLocais) {

			if (provedor.getTipo() == TipoProvedor.TIPO_PROVEDOR_JUSTICA_ELEITORAL.getCodigo()) {
				// Needs at least one origin; only the first is kept, and it gets the official data
				// centre path.
				ProvedorOrigem provedorOrigem = provedor.getListaProvedorOrigem().get(0);

				String caminho = propertiesServidores
						.getProperty(ChavePropertyServidoresDivulga.CAMINHO_TRE_DATA_CENTER_OFICIAL);
				provedorOrigem.setCaminho(caminho);
				List<ProvedorOrigem> temp = new ArrayList<ProvedorOrigem>();
				temp.add(provedorOrigem);
				provedor.setListaProvedorOrigem(temp);
			} else {
				if (provedor.getTipo() == TipoProvedor.TIPO_PROVEDOR_INTRANET_TRE.getCodigo()) {
					String uf = provedor.getSiglaUF();

					List<ProvedorOrigem> temp = new ArrayList<ProvedorOrigem>();

					for (ProvedorOrigem provedorOrigem : provedor.getListaProvedorOrigem()) {
						// The origin with index 1 gets the path configured for the provider's own
						// UF; every other origin gets a data centre path.
						if (provedorOrigem.getIndice() == 1) {
							ChavePropertyServidoresDivulga chave = PropertiesServidoresDivulga.ChavePropertyServidoresDivulga.getChavePropertyServidoresDivulga(uf);

							String caminho = propertiesServidores.getProperty(chave);
							provedorOrigem.setCaminho(caminho);
						} else {
							String caminho = "";
							// An alias equal to the OFICIAL phase description, in any case,
							// selects the official data centre path; any other alias selects the
							// plain one.
							if (provedor.getAlias().equalsIgnoreCase(Fase.OFICIAL.getDescricao())) {
								caminho = propertiesServidores.getProperty(ChavePropertyServidoresDivulga.CAMINHO_TRE_DATA_CENTER_OFICIAL);
							} else {
								caminho = propertiesServidores.getProperty(ChavePropertyServidoresDivulga.CAMINHO_TRE_DATA_CENTER);
							}
							provedorOrigem.setCaminho(caminho);

						}

						temp.add(provedorOrigem);

					}

					provedor.setListaProvedorOrigem(temp);
				}
			}
			retorno.add(provedor);
		}

		return retorno;
	}

	/**
	 * Reads the plain file first and then the ciphered one; each failure is wrapped in a
	 * PersistenciaException with a message naming the stage.
	 */
	private void carregarCache() throws PersistenciaException {

		Arquivo arquivo = null;
		Arquivo arquivoSeguro = null;
		InputStream in;

		ManipuladorConfiguracaoProvedor manipulador = new ManipuladorConfiguracaoProvedor();

		try {

			arquivo = pastaResourcesConfiguracao.getArquivo(DivulgaConstants.NOME_ARQUIVO_CONFIG_PROVEDOR + DivulgaConstants.EXTENSAO_ARQUIVOS_CONFIG);
			arquivoSeguro = pastaResourcesConfiguracao.getArquivo(DivulgaConstants.NOME_ARQUIVO_SEGURO_CONFIG_PROVEDOR + ExtensaoArquivoDivulgacao.SEGUROS.getValor());

			in = arquivo.getInputStream();
			ConfiguracaoProvedor configuracaoProvedor = manipulador.recuperarDeXML(in);
			this.cacheProvedoresLocais = configuracaoProvedor.getListaProvedor();

			// The ciphered file is read through the default cipher stream from JCEManager, so
			// jceManager must be set beforehand.
			CipherInputStream inputStreamProvedorSeguro = jceManager.getInputStreamCifraPadrao(arquivoSeguro
					.getInputStream());

			configuracaoProvedor = manipulador.recuperarDeXML(inputStreamProvedorSeguro);
			this.cacheProvedoresSeguros = configuracaoProvedor.getListaProvedor();

		} catch (ArquivoException e) {
			throw new PersistenciaException("Erro no carregamento dos arquivos de provedores", e);
		} catch (JCEManagerException e) {
			throw new PersistenciaException("Erro no processamento de criptografia do arquivo de provedores seguro",
					e);
		} catch (Exception e) {
			throw new PersistenciaException("Erro no carregamento dos arquivos de provedores", e);
		} finally {

			// Only the plain file's stream is closed here; the cipher streams are closed by
			// jceManager.fechaStreams below.
			if (arquivo != null) {
				arquivo.fechaInputStream();
			}

			try {
				jceManager.fechaStreams();
			} catch (IOException e) {
				// Because this is thrown from the finally block, it replaces any exception already
				// on its way out of the method.
				throw new PersistenciaException("Erro ao fechar streams de criptografia", e);
			}

		}

	}

	@Override
	public Pasta getPastaResourcesConfiguracao() {
		return this.pastaResourcesConfiguracao;
	}

	@Override
	public void setPastaResourcesConfiguracao(Pasta pastaResources) {
		this.pastaResourcesConfiguracao = pastaResources;
	}

	@Override
	public void setJceManager(JCEManager jceManager) {
		this.jceManager = jceManager;
	}

	@Override
	public JCEManager getJceManager() {
		return this.jceManager;
	}

}
