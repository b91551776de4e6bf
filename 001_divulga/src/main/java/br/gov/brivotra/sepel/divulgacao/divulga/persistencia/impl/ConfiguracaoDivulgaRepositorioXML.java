/*
 * Keeps the configuration files in the resources folder in step with copies that are packaged as
 * classpath resources. Each copiarArquivoConfiguracao* entry point builds a file name and calls
 * copiarArquivoConfiguracao. That method either forces a copy or asks atualizarArquivo, which maps
 * the name to a version key; verificarAtualizarArquivo then compares the local versions file with
 * the versions from PropertiesVersaoArquivosConfigDivulga.getInstance(). The versions file itself
 * is refreshed by copiarArquivoVersaoConfigDivulga, which may leave only a temporary copy, and
 * existeArquivoVersaoConfigDivulgaLocal later moves that temporary copy over the local file. The
 * folder must be set before any other call, because every method reads it.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.ControleException;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.PropertiesVersaoArquivosConfigDivulga;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.PropertiesVersaoArquivosConfigDivulga.ChavePropertyVersaoArquivosConfigDivulga;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoDivulgaRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;
import br.gov.brivotra.sepel.trataarq.Arquivo;
import br.gov.brivotra.sepel.trataarq.Pasta;
import br.gov.brivotra.sepel.trataarq.exception.ArquivoException;
import br.jus.tse.sepel1.divulgacao.comum.modelo.ExtensaoArquivoDivulgacao;

import java.io.IOException;
import java.io.InputStream;

public class ConfiguracaoDivulgaRepositorioXML implements ConfiguracaoDivulgaRepositorio {

	/**
	 * Folder holding the working copies of the configuration files and the local versions file
	 * that records their versions.
	 */
	private Pasta pastaResourcesConfiguracao;

	@Override
	public Pasta getPastaResourcesConfiguracao() {
		return pastaResourcesConfiguracao;
	}

	@Override
	public void setPastaResourcesConfiguracao(Pasta pastaResources) {
		this.pastaResourcesConfiguracao = pastaResources;
	}
	
	/*
	 * (não-Javadoc)
	 * @see br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoDivulgaRepositorio#copiarArquivoConfiguracao(java.lang.String, java.lang.String, boolean)
	 */
	@Override
	public boolean copiarArquivoConfiguracao(String nomeArquivo, String subPasta, boolean forcarAtualizacao) 
		throws PersistenciaException {
		
		Arquivo arquivo = null;
		try {
			if (forcarAtualizacao) {
				this.copiarSubstituirArquivo(nomeArquivo, arquivo, this.getPastaResourcesConfiguracao(), subPasta);
				
				// Returns false even though the file was just rewritten. True is kept for the
				// single case where an existing file was replaced because its version was older.
				return false;
				
			} else {
				//verifica se existe o arquivo na pasta de resources
				arquivo = this.getPastaResourcesConfiguracao().getArquivo(nomeArquivo);
				
				//verifica se o arquivo deve ser atualizado
				boolean atualizarArquivo = arquivo != null && atualizarArquivo(nomeArquivo);
				
				// Only an existing file whose version lags behind is replaced. When getArquivo
				// returned null, nothing is copied and false comes back.
				if (atualizarArquivo) {
					this.copiarSubstituirArquivo(nomeArquivo, arquivo, this.getPastaResourcesConfiguracao(), subPasta);
					
					return true;
				}else{
					return false;
				}
				
			}			
		} catch (Exception e) {
			// É executado quando o arquivo não existe na pasta de resources
			try {
				// Any exception in the try leads to one more copy attempt, then false. That
				// includes getArquivo failing on an absent file and a failed forced copy. If this
				// attempt also fails, the error is printed and wrapped in PersistenciaException.
				this.copiarSubstituirArquivo(nomeArquivo, arquivo, this.getPastaResourcesConfiguracao(), subPasta);
				return false;
			} catch (Exception e1) {
				e1.printStackTrace();
				throw new PersistenciaException ("Erro ao copiarArquivoConfiguracao - copiarSubstituirArquivo", e1);
			}
		}
		
	}
	
	/*
	 * (não-Javadoc)
	 * @see br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoDivulgaRepositorio#atualizarArquivo(java.lang.String)
	 */
	@Override
	public boolean atualizarArquivo(String nomeArquivo) throws PersistenciaException {
		
		try {
			// Each known file name is matched exactly (case-sensitive) to its version key. For
			// example, NOME_ARQUIVO_CONFIG_PROVEDOR plus the DADOS extension maps to
			// VERSAO_CONFIG_PROVEDOR.
			if (nomeArquivo.equals(DivulgaConstants.NOME_ARQUIVO_CONFIG_DIVULGA_STATE+
					ExtensaoArquivoDivulgacao.SEGUROS.getValor())) {
	
				return verificarAtualizarArquivo(ChavePropertyVersaoArquivosConfigDivulga.VERSAO_CONFIG_DIVULGA_STATE_SEGURO);
	
			} else if (nomeArquivo.equals(DivulgaConstants.NOME_ARQUIVO_JCE_KEYSTORE+".jceks")) {
	
				return verificarAtualizarArquivo(ChavePropertyVersaoArquivosConfigDivulga.VERSAO_CONFIG_JCE_MANAGER);
	
			} else if (nomeArquivo.equals(DivulgaConstants.NOME_ARQUIVO_CONFIG_PROVEDOR+
					ExtensaoArquivoDivulgacao.DADOS.getValor())) {
	
				return verificarAtualizarArquivo(ChavePropertyVersaoArquivosConfigDivulga.VERSAO_CONFIG_PROVEDOR);
	
			} else if (nomeArquivo.equals(DivulgaConstants.NOME_ARQUIVO_SEGURO_CONFIG_PROVEDOR+
					ExtensaoArquivoDivulgacao.SEGUROS.getValor())) {
	
				return verificarAtualizarArquivo(ChavePropertyVersaoArquivosConfigDivulga.VERSAO_PROVEDOR_SEGURO);
	
			} else if (nomeArquivo.equals(DivulgaConstants.NOME_ARQUIVO_CONFIG_TELAO+
					ExtensaoArquivoDivulgacao.DADOS.getValor())) {
	
				return verificarAtualizarArquivo(ChavePropertyVersaoArquivosConfigDivulga.VERSAO_CONFIG_TELAO);
	
			}
			
			// A name that matches none of the known files is always reported as needing an update.
			return true;

		} catch (ControleException e) {
			e.printStackTrace();
			throw new PersistenciaException ("Erro ao atualizarArquivo "+nomeArquivo, e);
		}
				
	}

	private void copiarSubstituirArquivo(String nomeArquivo, Arquivo arquivo, Pasta pasta, String subPasta) throws ArquivoException, IOException {
		// One stream from the classpath resource at subPasta+nomeArquivo (e.g. "/config/" plus the
		// name) is consumed by whichever salvaArquivo call runs.
		InputStream inputStream = getClass().getResourceAsStream(subPasta+nomeArquivo);
		
		try {
			//exclui arquivo
			arquivo = pasta.getArquivo(nomeArquivo);				
			// If the lookup or the deletion throws ArquivoException, for example because the file
			// is not there yet, the catch below still saves the resource under the same name.
			pasta.excluiArquivo(arquivo);				
			
			// salva o arquivo do jar na pasta de resources
			pasta.salvaArquivo(inputStream, nomeArquivo);
		} catch (ArquivoException e1) {
			// salva o arquivo do jar na pasta de resources
			pasta.salvaArquivo(inputStream, nomeArquivo);
		}finally {
			// Closed on every path, including when saving fails and the exception propagates to
			// the caller.
			inputStream.close();
		}
	}

	/**
	 * Returns true when the local version for key sorts before the reference version, or when
	 * reading the local versions file throws ArquivoException.
	 */
	@Override
	public boolean verificarAtualizarArquivo(
			ChavePropertyVersaoArquivosConfigDivulga key)
			throws ControleException {
		boolean retorno = false;
		
		PropertiesVersaoArquivosConfigDivulga propertiesLocal = null;
		PropertiesVersaoArquivosConfigDivulga propertiesJar = null;
		Arquivo arquivo = null;
		
		try {
			Pasta pasta = this.getPastaResourcesConfiguracao();
		
			// Local versions file in the working folder. An ArquivoException here sends control to
			// the catch, which answers true.
			arquivo = pasta.getArquivo(DivulgaConstants.NOME_ARQUIVO_VERSOES_CONFIG_DIVULGA_LOCAL);
			
			propertiesLocal = PropertiesVersaoArquivosConfigDivulga.getInstance(arquivo.getInputStream());
			String versaoLocal = propertiesLocal.getProperty(key);
			
			// Reference versions come from the no-argument getInstance, while the local ones are
			// parsed from the file's stream above.
			propertiesJar = PropertiesVersaoArquivosConfigDivulga.getInstance();
			String versaoArquivoJar = propertiesJar.getProperty(key);
	
			//verifica se a versao do arquivo local é menor que a versao do arquivo que está no jar
			if (versaoLocal.compareTo(versaoArquivoJar) < 0) {
				// Versions are compared as plain strings with String.compareTo, character by
				// character. Local "1.2" against reference "1.3" gives a negative result and so
				// true, while equal strings give false.
				retorno = true;
			}
		} catch (ArquivoException e) {
			//se teve uma exceção significa que não existe o arquivo de versões na pasta local
			//atualiza os arquivo de configuracao
			retorno = true;
		}finally {
			
			propertiesLocal = null;
			propertiesJar = null;

			// Closes the stream opened by getInputStream above. arquivo is still null when the
			// lookup itself failed, and then there is nothing to close.
			if (arquivo != null) {
				arquivo.fechaInputStream();
			}
			arquivo = null;
		}

		return retorno;
	}
	
	/**
	 * The five wrappers below differ only in the file name they build. Each takes its resource
	 * from the /config/ classpath folder and passes forcarAtualizacao through unchanged.
	 */
	@Override
	public boolean copiarArquivoConfiguracaoDivulgaStateSeguro (boolean forcarAtualizacao) throws PersistenciaException {
		String nomeArquivo = DivulgaConstants.NOME_ARQUIVO_CONFIG_DIVULGA_STATE+ExtensaoArquivoDivulgacao.SEGUROS.getValor();
		
		//copia o arquivo para o diretório de resources
		return copiarArquivoConfiguracao(nomeArquivo, "/config/", forcarAtualizacao);
	}
	
	@Override
	public boolean copiarArquivoConfiguracaoDivulgaJCEManager (boolean forcarAtualizacao) throws PersistenciaException {
		String nomeArquivo = DivulgaConstants.NOME_ARQUIVO_JCE_KEYSTORE+".jceks";
		
		//copia o arquivo para o diretório de resources
		return copiarArquivoConfiguracao(nomeArquivo, "/config/", forcarAtualizacao);
	}
	
	@Override
	public boolean copiarArquivoConfiguracaoProvedor (boolean forcarAtualizacao) throws PersistenciaException {
		String nomeArquivo = DivulgaConstants.NOME_ARQUIVO_CONFIG_PROVEDOR+ExtensaoArquivoDivulgacao.DADOS.getValor();
		
		//copia o arquivo para o diretório de resources
		return copiarArquivoConfiguracao(nomeArquivo, "/config/", forcarAtualizacao);
	}
	
	@Override
	public boolean copiarArquivoConfiguracaoProvedorSeguro(boolean forcarAtualizacao) throws PersistenciaException {
		
		String nomeArquivo = DivulgaConstants.NOME_ARQUIVO_SEGURO_CONFIG_PROVEDOR+ExtensaoArquivoDivulgacao.SEGUROS.getValor();
		
		//copia o arquivo para o diretório de resources
		return copiarArquivoConfiguracao(nomeArquivo, "/config/", forcarAtualizacao);
	}
	
	@Override
	public boolean copiarArquivoConfiguracaoTelao (boolean forcarAtualizacao) throws PersistenciaException {
		String nomeArquivo = DivulgaConstants.NOME_ARQUIVO_CONFIG_TELAO+ExtensaoArquivoDivulgacao.DADOS.getValor();
		
		//copia o arquivo para o diretório de resources
		return copiarArquivoConfiguracao(nomeArquivo, "/config/", forcarAtualizacao);
	}
	
	/*
	 * (não-Javadoc)
	 * @see br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoDivulgaRepositorio#copiarArquivoVersaoConfigDivulga()
	 */
	@Override
	public void copiarArquivoVersaoConfigDivulga() throws PersistenciaException {
		String nomeArquivoJar = DivulgaConstants.NOME_ARQUIVO_VERSOES_CONFIG_DIVULGA;
		// Two streams over the same classpath resource are opened because each salvaArquivo call
		// consumes one. inputStreamTemp feeds the temporary copy and inputStream feeds the local
		// file.
		InputStream inputStream = getClass().getResourceAsStream("/"+nomeArquivoJar);
		
		InputStream inputStreamTemp = getClass().getResourceAsStream("/"+nomeArquivoJar);
		
		try {
			try {
				String nomeArquivoLocal = DivulgaConstants.NOME_ARQUIVO_VERSOES_CONFIG_DIVULGA_LOCAL;
				
				// If the lookup throws ArquivoException (no local file yet), the catch writes both
				// copies. If the file is found but exclui returns false, only the temporary copy
				// is written, for existeArquivoVersaoConfigDivulgaLocal to put in place later.
				Arquivo arquivo = this.getPastaResourcesConfiguracao().getArquivo(nomeArquivoLocal);
				boolean excluiu = arquivo.exclui();
				
				if (!excluiu) {
					//coloca uma extensão temporária no arquivo apenas para a verificação se ele foi atualizado.
					this.getPastaResourcesConfiguracao().salvaArquivo(inputStreamTemp, DivulgaConstants.NOME_ARQUIVO_VERSOES_CONFIG_DIVULGA_LOCAL_TEMP);
				}else{
					// After a successful deletion, both the temporary copy and the new local file
					// are written from the resource.
					this.getPastaResourcesConfiguracao().salvaArquivo(inputStreamTemp, DivulgaConstants.NOME_ARQUIVO_VERSOES_CONFIG_DIVULGA_LOCAL_TEMP);
					
					//salva o arquivo de versões do jar na pasta de resources
					this.getPastaResourcesConfiguracao().salvaArquivo(inputStream, DivulgaConstants.NOME_ARQUIVO_VERSOES_CONFIG_DIVULGA_LOCAL);
				}
				
			} catch (ArquivoException e) {
				this.getPastaResourcesConfiguracao().salvaArquivo(inputStreamTemp, DivulgaConstants.NOME_ARQUIVO_VERSOES_CONFIG_DIVULGA_LOCAL_TEMP);
				
				//salva o arquivo de versões do jar na pasta de resources
				this.getPastaResourcesConfiguracao().salvaArquivo(inputStream, DivulgaConstants.NOME_ARQUIVO_VERSOES_CONFIG_DIVULGA_LOCAL);
			}finally {
				// Both streams are closed here. Any exception from saving or closing is printed
				// and rethrown as PersistenciaException by the outer catch.
				inputStream.close();
				inputStreamTemp.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new PersistenciaException("Erro ao copiarArquivoVersaoConfigDivulga", e);
		}
		
	}

	/*
	 * (não-Javadoc)
	 * @see br.gov.brivotra.sepel.divulgacao.divulga.persistencia.ConfiguracaoDivulgaRepositorio#existeArquivoVersaoConfigDivulgaLocal()
	 */
	@Override
	public boolean existeArquivoVersaoConfigDivulgaLocal() throws PersistenciaException {
		// The two flags record how far the lookups got before an ArquivoException; the catch
		// decides the result from them.
		boolean existeArquivo = false;
		boolean existeArquivoTemp = false;
		Arquivo arquivo = null;
		Arquivo arquivoTemp = null;

		try {
			//substitui o arquivo com a versão antiga pelo temporário
			String nomeArquivo = DivulgaConstants.NOME_ARQUIVO_VERSOES_CONFIG_DIVULGA_LOCAL;
			
			// If the local file is missing, existeArquivo stays false and the method ends with
			// false.
			arquivo = this.getPastaResourcesConfiguracao().getArquivo(nomeArquivo);
			existeArquivo = true;
			
			// verifica se existe o arquivo.
			String nomeArquivoTemp = DivulgaConstants.NOME_ARQUIVO_VERSOES_CONFIG_DIVULGA_LOCAL_TEMP;
			// When a temporary copy exists, it replaces the local file: the local one is deleted
			// and the temporary one is renamed to the local name.
			arquivoTemp = this.getPastaResourcesConfiguracao().getArquivo(nomeArquivoTemp);
			
			existeArquivoTemp = true;
			
			arquivo.exclui();
			arquivoTemp.renomeia(nomeArquivo);
		
			return true;
			
		} catch (ArquivoException e) {
			
			// Local file present and no temporary copy means there is nothing to promote, so the
			// local file counts as existing. If exclui or renomeia fails after both lookups
			// succeeded, control also lands in this catch, and false is returned.
			if (existeArquivo && !existeArquivoTemp) {
				return true;
			}
					
		} catch (Exception e) {
			e.printStackTrace();
			throw new PersistenciaException ("Erro ao executar o método existeArquivoVersaoConfigDivulga", e);
		}
		
		return false;
	}

}
