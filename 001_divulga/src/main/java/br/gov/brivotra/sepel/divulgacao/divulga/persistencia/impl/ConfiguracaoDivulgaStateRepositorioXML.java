/*
 * Holds the state settings (permissions, providers, proxy, selected provider, last-use date and
 * open query parameters) in one ConfiguracaoDivulgaState object cached in memory. The first getter
 * or setter call loads that object: the SEGUROS state file in the resources folder is decrypted
 * through the JCEManager and its XML is parsed with XmlBeanManager. Setters change only the cache.
 * Nothing reaches disk until persistirConfiguracaoDivulgaState encrypts the cache into a temporary
 * file and swaps it in place of the SEGUROS file. Both the folder and the JCEManager must be
 * injected before the first access.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl;

import br.gov.brivotra.sepel.beetwixt.exception.BetwixtXMLParseException;
import br.gov.brivotra.sepel.beetwixt.xmlbean.XmlBeanManager;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.security.jce.JCEManager;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.security.jce.exception.JCEManagerException;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.ConfiguracaoDivulgaState;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.ParametroConsultaPersistent;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.Proxy;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoDivulgaStateRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;
import br.gov.brivotra.sepel.trataarq.Arquivo;
import br.gov.brivotra.sepel.trataarq.Pasta;
import br.gov.brivotra.sepel.trataarq.exception.ArquivoException;
import br.jus.tse.sepel1.divulgacao.comum.modelo.ExtensaoArquivoDivulgacao;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Implementação da interface de repositório de persistência da configuração do Divulga em formato XML
 * 
 */
public class ConfiguracaoDivulgaStateRepositorioXML implements ConfiguracaoDivulgaStateRepositorio {
	
	/**
	 * Null until the first access. Once loaded, it is only replaced if it becomes null again, so
	 * this class does not reread the file on later calls.
	 */
	private ConfiguracaoDivulgaState cacheConfiguracaoDivulgaState;
	private Pasta pastaResourcesConfiguracao;
	/**
	 * Supplies the encrypting and decrypting streams. Its fechaStreams is called after each read
	 * and each write.
	 */
	private JCEManager jceManager;

	@Override
	public boolean recuperarPermissaoTSE() throws PersistenciaException {
		// Same lazy-load guard as in every accessor. A failing load throws PersistenciaException
		// and the cache stays null, so the next call tries to load again.
		if (cacheConfiguracaoDivulgaState == null) {
			carregarCache();
		}
		return cacheConfiguracaoDivulgaState.isPermissaoTSE();
	}

	@Override
	public void gravarPermissaoTSE(boolean permissaoTSE) throws PersistenciaException {
		if (cacheConfiguracaoDivulgaState == null) {
			carregarCache();
		}
		// Only the in-memory value changes; persistirConfiguracaoDivulgaState must be called to
		// write it to disk.
		cacheConfiguracaoDivulgaState.setPermissaoTSE(permissaoTSE);
	}

	@Override
	public boolean recuperarHasProvedoresTRE() throws PersistenciaException {
		if (cacheConfiguracaoDivulgaState == null) {
			carregarCache();
		}
		return cacheConfiguracaoDivulgaState.isProvedoresTRE();
	}

	@Override
	public void gravarHasProvedoresTRE(boolean hasProvedoresTRE) throws PersistenciaException {
		if (cacheConfiguracaoDivulgaState == null) {
			carregarCache();
		}
		cacheConfiguracaoDivulgaState.setProvedoresTRE(hasProvedoresTRE);
	}

	@Override
	public String recuperarUFProvedoresTRE() throws PersistenciaException {
		if (cacheConfiguracaoDivulgaState == null) {
			carregarCache();
		}
		return cacheConfiguracaoDivulgaState.getUfProvedoresTRE();
	}

	@Override
	public void gravarUFProvedoresTRE(String ufProvedoresTRE) throws PersistenciaException {
		if (cacheConfiguracaoDivulgaState == null) {
			carregarCache();
		}
		cacheConfiguracaoDivulgaState.setUfProvedoresTRE(ufProvedoresTRE);
	}

	@Override
	public boolean recuperarUsoProxy() throws PersistenciaException {
		if (cacheConfiguracaoDivulgaState == null) {
			carregarCache();
		}
		return cacheConfiguracaoDivulgaState.isUsaProxy();
	}

	@Override
	public void gravarUsoProxy(boolean usaProxy) throws PersistenciaException {
		if (cacheConfiguracaoDivulgaState == null) {
			carregarCache();
		}
		cacheConfiguracaoDivulgaState.setUsaProxy(usaProxy);
	}

	@Override
	public Proxy recuperarProxyConfigurado() throws PersistenciaException {
		if (cacheConfiguracaoDivulgaState == null) {
			carregarCache();
		}
		// Returns the cached Proxy instance itself, so changes the caller makes to it alter the
		// cached state directly.
		return cacheConfiguracaoDivulgaState.getProxy();
	}

	@Override
	public void gravarProxyConfigurado(Proxy proxy) throws PersistenciaException {
		if (cacheConfiguracaoDivulgaState == null) {
			carregarCache();
		}
		cacheConfiguracaoDivulgaState.setProxy(proxy);
	}

	@Override
	public String recuperarNomeProvedorSelecionado() throws PersistenciaException {
		if (cacheConfiguracaoDivulgaState == null) {
			carregarCache();
		}
		return cacheConfiguracaoDivulgaState.getNomeProvedorSelecionado();
	}

	@Override
	public void gravarNomeProvedorSelecionado(String nomeProvedorSelecionado) throws PersistenciaException {
		if (cacheConfiguracaoDivulgaState == null) {
			carregarCache();
		}
		cacheConfiguracaoDivulgaState.setNomeProvedorSelecionado(nomeProvedorSelecionado);
	}

	@Override
	public Date recuperarDataUltimaSinalizacaoUso() throws PersistenciaException {
		if (cacheConfiguracaoDivulgaState == null) {
			carregarCache();
		}
		try {
			// Converting to Date can throw ParseException, which is wrapped in
			// PersistenciaException.
			return cacheConfiguracaoDivulgaState.getDataUltimaSinalizacaoUsoAsDate();
		} catch (ParseException e) {
			throw new PersistenciaException("Erro na recuperacao da data de última sinalização de uso", e);
		}
	}

	@Override
	public void gravarDataUltimaSinalizacaoUso(Date dataUltimaSinalizacaoUso) throws PersistenciaException {
		if (cacheConfiguracaoDivulgaState == null) {
			carregarCache();
		}
		cacheConfiguracaoDivulgaState.setDataUltimaSinalizacaoUsoAsDate(dataUltimaSinalizacaoUso);
	}

	@Override
	public List<ParametroConsultaPersistent> recuperarParametrosConsultasAbertas() throws PersistenciaException {
		if (cacheConfiguracaoDivulgaState == null) {
			carregarCache();
		}
		// Returns a new LinkedList, so adding or removing entries leaves the cached list
		// unchanged. The elements themselves are shared.
		return new LinkedList<ParametroConsultaPersistent>(cacheConfiguracaoDivulgaState.getParametrosConsultasAbertas());
	}

	@Override
	public void gravarParametrosConsultasAbertas(List<ParametroConsultaPersistent> parametrosConsultasAbertas) throws PersistenciaException {
		if (cacheConfiguracaoDivulgaState == null) {
			carregarCache();
		}
		// Stores an ArrayList copy, so later changes to the caller's list do not reach the cache.
		// A null argument makes the constructor throw NullPointerException.
		cacheConfiguracaoDivulgaState.setParametrosConsultasAbertas(new ArrayList<ParametroConsultaPersistent>(parametrosConsultasAbertas));
	}

	@Override
	public void persistirConfiguracaoDivulgaState() throws PersistenciaException {
		// exclusão de arquivo de configuração temporário
		try {
			// A leftover temporary file from an earlier write is removed first. A missing file
			// (ARQUIVO_INEXISTENTE) is accepted, and any other ArquivoException aborts the call.
			this.pastaResourcesConfiguracao.getArquivo(DivulgaConstants.NOME_ARQUIVO_CONFIG_DIVULGA_STATE + ExtensaoArquivoDivulgacao.TEMPORARIO.getValor()).exclui();
		} catch (ArquivoException e) {
			if (e.getIdMensagem() != ArquivoException.ARQUIVO_INEXISTENTE) {
				throw new PersistenciaException("Erro ao excluir arquivo temporário de configuração de estado: " + e.getMessage(), e);
			}
		}
		// criação de arquivo de persistência XML
		XmlBeanManager<ConfiguracaoDivulgaState> xmlBeanManager = new XmlBeanManager<ConfiguracaoDivulgaState>(ConfiguracaoDivulgaState.class);
		try {
			// The folder creates the temporary file's output stream, the JCEManager wraps it with
			// encryption, and XmlBeanManager writes the cached object through it. The cache is not
			// loaded first.
			xmlBeanManager.saveBean(
					cacheConfiguracaoDivulgaState, 
					this.jceManager.getOutputStreamCifraPadrao(
							this.pastaResourcesConfiguracao.criaOutputStreamArquivo(DivulgaConstants.NOME_ARQUIVO_CONFIG_DIVULGA_STATE + ExtensaoArquivoDivulgacao.TEMPORARIO.getValor())), 
					XmlBeanManager.ENCODING_PADRAO
			);
		} catch (ArquivoException e) {
			throw new PersistenciaException("Erro na criação do arquivo de configuração de estado: " + e.getMessage(), e);
		} catch (BetwixtXMLParseException e) {
			throw new PersistenciaException("Erro na execução de parse de configuração de estado: " + e.getMessage(), e);
		} catch (JCEManagerException e) {
			throw new PersistenciaException("Erro no processamento de criptografia do arquivo de coniguração de estado: " + e.getMessage());
		} finally {
			// The folder's output stream and the JCEManager streams are closed before the
			// temporary file is renamed below. An IOException while closing replaces any exception
			// already thrown in the try.
			this.pastaResourcesConfiguracao.fechaOutputStreamArquivo();
			try {
				this.jceManager.fechaStreams();
			} catch (IOException e) {
				throw new PersistenciaException("Erro ao fechar streams de criptografia", e);
			}
		}
		// renomeação de arquivo de configuração temporário
		try {
			// The current SEGUROS file is deleted and the temporary one renamed to its name. An
			// ARQUIVO_INEXISTENTE error in these steps is ignored, and other ArquivoException
			// codes fail the call.
			this.pastaResourcesConfiguracao.getArquivo(DivulgaConstants.NOME_ARQUIVO_CONFIG_DIVULGA_STATE + ExtensaoArquivoDivulgacao.SEGUROS.getValor()).exclui();
			Arquivo arquivoNovo = this.pastaResourcesConfiguracao.getArquivo(DivulgaConstants.NOME_ARQUIVO_CONFIG_DIVULGA_STATE + ExtensaoArquivoDivulgacao.TEMPORARIO.getValor());
			arquivoNovo.renomeia(DivulgaConstants.NOME_ARQUIVO_CONFIG_DIVULGA_STATE + ExtensaoArquivoDivulgacao.SEGUROS.getValor());
		} catch (ArquivoException e) {
			if (e.getIdMensagem() != ArquivoException.ARQUIVO_INEXISTENTE) {
				throw new PersistenciaException("Erro ao consolidar arquivo temporário de estado: " + e.getMessage(), e);
			}
		}
	}
	
	/**
	 * Carrega a cache com os dados do arquivo cifrado de configuração de estado
	 * 
	 * @throws PersistenciaException 
	 */
	private void carregarCache() throws PersistenciaException {
		XmlBeanManager<ConfiguracaoDivulgaState> xmlBeanManager = new XmlBeanManager<ConfiguracaoDivulgaState>(ConfiguracaoDivulgaState.class);
		Arquivo arquivo = null;
		try {
			arquivo = pastaResourcesConfiguracao.getArquivo(DivulgaConstants.NOME_ARQUIVO_CONFIG_DIVULGA_STATE + ExtensaoArquivoDivulgacao.SEGUROS.getValor());
			// Reads the SEGUROS file through the JCEManager's decrypting stream and parses the XML
			// straight into the cache field.
			cacheConfiguracaoDivulgaState = xmlBeanManager.getBean(this.jceManager.getInputStreamCifraPadrao(arquivo.getInputStream()));
		} catch (ArquivoException e) {
			throw new PersistenciaException("Erro no carregamento de arquivo de configuração " + DivulgaConstants.NOME_ARQUIVO_CONFIG_DIVULGA_STATE, e);
		} catch (BetwixtXMLParseException e) {
			throw new PersistenciaException("Erro no processamento de arquivo de configuração " + DivulgaConstants.NOME_ARQUIVO_CONFIG_DIVULGA_STATE, e);
		} catch (JCEManagerException e) {
			throw new PersistenciaException("Erro no processamento de criptografia do arquivo de configuração " + DivulgaConstants.NOME_ARQUIVO_CONFIG_DIVULGA_STATE, e);
		} finally {
			// The file's stream and the decrypting streams are closed even when loading fails. An
			// IOException while closing the latter is thrown as PersistenciaException, replacing
			// any earlier exception.
			if (arquivo != null) {
				arquivo.fechaInputStream();
			}
			try {
				this.jceManager.fechaStreams();
			} catch (IOException e) {
				throw new PersistenciaException("Erro ao fechar streams de criptografia", e);
			}
		}
	}

	/* (não-Javadoc)
	 * @see br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoDivulgaStateRepositorio#getPastaResourcesConfiguracao()
	 */
	@Override
	public Pasta getPastaResourcesConfiguracao() {
		return pastaResourcesConfiguracao;
	}

	/* (não-Javadoc)
	 * @see br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoDivulgaStateRepositorio#setPastaResourcesConfiguracao(br.gov.brivotra.sepel.trataarq.Pasta)
	 */
	@Override
	public void setPastaResourcesConfiguracao(Pasta pastaResources) {
		// Must be set before the first accessor or persist call, since those methods use it
		// without a null check.
		this.pastaResourcesConfiguracao = pastaResources;
	}

	/* (não-Javadoc)
	 * @see br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoDivulgaStateRepositorio#setJceManager(br.gov.brivotra.sepel.divulgacao.divulga.infra.security.jce.JCEManager)
	 */
	@Override
	public void setJceManager(JCEManager jceManager) {
		// Must be set before the first load or persist, since both call it without a null check.
		this.jceManager = jceManager;
	}

	/* (não-Javadoc)
	 * @see br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoDivulgaStateRepositorio#getJceManager()
	 */
	@Override
	public JCEManager getJceManager() {
		return jceManager;
	}

}
