package br.gov.brivotra.sepel.trataarq.processo.impl;

import br.gov.brivotra.sepel.trataarq.Arquivo;
import br.gov.brivotra.sepel.trataarq.Pasta;
import br.gov.brivotra.sepel.trataarq.exception.ArquivoException;
import br.gov.brivotra.sepel.trataarq.exception.ProcessoException;
import br.gov.brivotra.sepel.trataarq.processo.IGeradorCadeiaSubpastas;
import br.gov.brivotra.sepel.trataarq.processo.Processo;
import br.gov.brivotra.sepel.trataarq.processo.log.TipoLog;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Move os arquivos de acordo com a cadeia de subpastas. A geração da cadeia é obtida a partir de uma implementação da
 * interface {@link IGeradorCadeiaSubpastas}, que terá de ser injetada ao processo
 */
public class ProcDistribuiCadeiaSubpastas extends Processo {

	private IGeradorCadeiaSubpastas iGeradorCadeiaSubpastas;
	private Pasta pastaRaizDestino;
	/**
	 * Defaults: an existing file with the final name is replaced, and files are moved rather than
	 * copied.
	 */
	private boolean substituirSeExistir = true;
	private boolean moverArquivos = true;

	/* Verificar se deve ser parametrizado */
	private static final String EXTENSAO_ARQUIVO_TEMP = ".tmp";

	/*
	 * Processamento: - para cada arquivo, deve-se gerar uma cadeia de subpastas elas serão criadas a partir de uma
	 * implementação da interface IGeradorCadeiaSubpastas. Cada elemento da cadeia retornada corresponderá a uma
	 * subpasta - esta cadeia de pasta será criada dentro de uma pasta raiz de destino, que deverá ser informada no
	 * processo - o arquivo é primeiro movido para a subpasta com extensão .tmp. Só depois disso, o arquivo é
	 * renomeado, ficando com o seu nome original.
	 */
	@Override
	public Collection<Arquivo> fazExecucao(Collection<Arquivo> listaArquivos) throws ProcessoException {
		gravaLog(TipoLog.MSG, "Entrada no processo de ditribuição de arquivos em cadeia de subpastas");
		// Verificações iniciais
		if (iGeradorCadeiaSubpastas == null) {
			throw new ProcessoException("Nenhum gerador de cadeia de subpastas foi atribuido ao processo");
		}
		if (pastaRaizDestino == null) {
			throw new ProcessoException("Pasta raiz de destino dos arquivos não configurada");
		}
		List<Arquivo> retorno = new LinkedList<Arquivo>();
		/* Verifica se a lista não está vazia */
		if (listaArquivos == null || listaArquivos.isEmpty()) {
			gravaLog(TipoLog.AVISO, "Lista de arquivos vazia");
		} else { /* Processamento */
			gravaLog(TipoLog.DEBUG, listaArquivos.size() + " arquivos na lista. Iniciando processamento " + "(abortarAoErro = " + this.getAbortaAoErro() + ")");
			for (Arquivo arquivo : listaArquivos) {
				String nomeArquivo = arquivo.getNomeArquivo();
				int iPosPonto = nomeArquivo.lastIndexOf('.');
				// Only the last extension is dropped: "dados.v1.csv" becomes temp name
				// "dados.v1.tmp", and a name with no dot such as "LEIA" becomes "LEIA.tmp".
				String nomeArqSemExtensao = iPosPonto < 0 ? nomeArquivo : nomeArquivo.substring(0, iPosPonto);
				// Obtém a subpasta deste arquivo
				Pasta subpastaArquivo;
				try {
					subpastaArquivo = iGeradorCadeiaSubpastas.geraCadeiaSubpastasArquivo(arquivo, pastaRaizDestino);
				} catch (ArquivoException e) {
					String msgErro = "Erro ao gerar cadeia de subpastas para o arquivo " + nomeArquivo + ": " + e.getMessage();
					if (this.getAbortaAoErro()) {
						throw new ProcessoException(msgErro, e);
					} else {
						// A skipped file is left where it was and is not added to the result.
						continue; // ir para o próximo arquivo
					}// fim if abortar ao erro
				} // Fim try arquivo existe
					// Exclui um arquivo .tmp de mesmo nome que já esteja na subpasta
				try {
					// Removes a leftover temp file from an earlier run so that the move or copy
					// does not meet it. Only ARQUIVO_INEXISTENTE is tolerated.
					subpastaArquivo.getArquivo(nomeArqSemExtensao + EXTENSAO_ARQUIVO_TEMP).exclui();
				} catch (ArquivoException e) {
					if (e.getIdMensagem() != ArquivoException.ARQUIVO_INEXISTENTE) {
						String msgErro = "Erro ao excluir arquivo " + nomeArqSemExtensao + EXTENSAO_ARQUIVO_TEMP + ": " + e.getMessage();
						if (this.getAbortaAoErro()) {
							throw new ProcessoException(msgErro, e);
						} else {
							continue;
						}
					} // Fim tratamento de exceção por :arquivo inexistente
				} // Fim tratamento de exceção ao excluir  
					// Move (ou copia) o arquivo para a subpasta correta, mas com a extensão .tmp.
				try {
					// The file enters the subfolder under the temp name, so its final name appears
					// only after the rename below.
					if (moverArquivos) {
						subpastaArquivo.moveArquivo(arquivo, nomeArqSemExtensao + EXTENSAO_ARQUIVO_TEMP);
					} else {
						subpastaArquivo.copiaArquivo(arquivo, nomeArqSemExtensao + EXTENSAO_ARQUIVO_TEMP);
					}
				} catch (ArquivoException e) {
					String msgErro = "Erro ao mover o arquivo " + nomeArquivo +
							"para a pasta " + subpastaArquivo.getCaminhoPasta() + ": " + e.getMessage();
					if (this.getAbortaAoErro()) {
						throw new ProcessoException(msgErro, e);
					} else {
						continue;
					}
				} // Fim tratamento de exceção
				try {
					// When false, an existing file with the final name is kept, and the rename
					// below runs against that existing target.
					if (substituirSeExistir) {
						subpastaArquivo.getArquivo(nomeArquivo).exclui();
					}
				} catch (ArquivoException e) {
					if (e.getIdMensagem() != ArquivoException.ARQUIVO_INEXISTENTE) {
						// Não tem problema
						// se o arquivo anterior não existia; outros erros mantêm o arquivo provisório
						String msgErro = "Erro ao excluir arquivo " + nomeArquivo + ": " + e.getMessage();
						if (this.getAbortaAoErro()) {
							throw new ProcessoException(msgErro, e);
						} else {
							continue;
						}
					} // Fim tratamento de exceção por :arquivo inexistente
				}// Fim tratamento de exceção ao excluir  
					// Renomeia o arquivo .tmp para o nome original
				try {
					Arquivo arquivoMovido = subpastaArquivo.getArquivo(nomeArqSemExtensao + EXTENSAO_ARQUIVO_TEMP);
					arquivoMovido.renomeia(nomeArquivo);
					retorno.add(arquivoMovido);
					gravaLog(TipoLog.DEBUG, "Arquivo " + nomeArquivo + " movido para a pasta " + subpastaArquivo.getCaminhoPasta());
				} catch (ArquivoException e) {
					String msgErro = "Erro ao renomear o arquivo " + nomeArqSemExtensao + EXTENSAO_ARQUIVO_TEMP + ": " + e.getMessage();
					if (this.getAbortaAoErro()) {
						throw new ProcessoException(msgErro, e);
					} else {
						continue;
					}
				} // Fim tratamento de exceção
			} // Fim for de arquivos
			// Counts only the files that completed the rename. Skipped files are not included.
			gravaLog(TipoLog.MSG, retorno.size() + " arquivos movidos para as subpastas correspondentes");
		} // Fim verificação do tamanho da Collection
		return retorno;
	} // Fim fazExecucao

	/**
	 * Grava o gerador de subpastas para o processo
	 */
	public void setiGeradorCadeiaSubpastas(IGeradorCadeiaSubpastas iGeradorCadeiaSubpastas) {
		this.iGeradorCadeiaSubpastas = iGeradorCadeiaSubpastas;
	}

	/**
	 * Retorna o gerador de subpastas do arquivo
	 */
	public IGeradorCadeiaSubpastas getiGeradorCadeiaSubpastas() {
		return iGeradorCadeiaSubpastas;
	}

	/**
	 * Retorna a pasta raiz de destino dos arquivos
	 */
	public Pasta getPastaRaizDestino() {
		return pastaRaizDestino;
	}

	/**
	 * Grava a pasta raiz de destino dos arquivos
	 */
	public void setPastaRaizDestino(Pasta pastaRaizDestino) {
		this.pastaRaizDestino = pastaRaizDestino;
	}

	/**
	 * Grava a opção de substituir o arquivo caso já exista
	 * 
	 * @param def true para substituir. Por padrão, será true
	 */
	public void setSubstituirSeExistir(boolean def) {
		substituirSeExistir = def;
	}

	/**
	 * Retorna a opção de substituir o arquivo caso já exista
	 */
	public boolean isSubstituirSeExistir() {
		return substituirSeExistir;
	}

	/**
	 * Indica se os arquivos devem ser movidos (true) ou copiados (false) para a subpasta destino
	 * 
	 * @param def true para mover os arquivos. Por padrão, será true
	 */
	public void setMoverArquivos(boolean def) {
		moverArquivos = def;
	}

	/**
	 * Retorna true se estiver configurado para mover os arquivos.
	 */
	public boolean isMoverArquivos() {
		return moverArquivos;
	}

} // Fim classe
