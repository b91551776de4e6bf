/*
 * Loads the list of elections from a zipped XML file found on one of the provider folders, keeps a
 * local copy of that file, and caches the parsed Eleicoes in one shared instance.
 * recuperarEleicoes must run first, because it fills the eleicoes field that recuperarEleicao
 * later searches by code. Data flows from the provider file through a zip decoder into an
 * in-memory byte buffer and then into ManipuladorEleicoes.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.DataSource;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.EleicaoRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;
import br.gov.brivotra.sepel.trataarq.Arquivo;
import br.gov.brivotra.sepel.trataarq.Pasta;
import br.gov.brivotra.sepel.trataarq.PastaLocal;
import br.gov.brivotra.sepel.trataarq.exception.ArquivoException;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicao;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicoes;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.ManipuladorEleicoes;
import br.jus.tse.sepel1.divulgacao.comum.modelo.ExtensaoArquivoDivulgacao;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipInputStream;

public class EleicaoRepositorioXML extends AbstractRepositorio implements EleicaoRepositorio {
	/**
	 * Referência da instância da classe
	 */
	private static EleicaoRepositorio instance;
	
	/**
	 * Eleições recuperadas do provedor
	 */
	private Eleicoes eleicoes;
	
	/**
	 * Retorna a instância única da classe
	 */
	public static EleicaoRepositorio getInstance() {
		// The instance is created on the first call, and every later call returns that same
		// object, so all callers share the loaded elections.
		if (instance == null) {
			instance = new EleicaoRepositorioXML();
		}
		return instance;
	}
	
	/**
	 * Construtor padrão
	 */
	private EleicaoRepositorioXML() {
	}
	
	//getters e setters
	
	public DataSource getDataSource() {
		return super.getDataSource();
	}
	
	public void setDataSource(DataSource dataSource) {
		super.setDataSource(dataSource);
	}
	
	public PastaLocal getPastaLocal() {
		return super.getPastaLocal();
	}
	
	public void setPastaLocal(PastaLocal pastaLocal) {
		super.setPastaLocal(pastaLocal);
	}
	
	/**
	 * {@inheritDoc}.
	 */
	public Eleicao recuperarEleicao(int codigoEleicao) {
		Eleicao retorno = null;
		// If no election list has been loaded yet, the method returns null instead of failing.
		if(eleicoes != null){
			retorno = null ;
			
			// This is a linear search: the first election whose code matches is returned, and null
			// is returned when none matches.
			for (Eleicao eleicao :eleicoes.getListaEleicao()) {
				if (eleicao.getCodigo() == codigoEleicao) {
					retorno = eleicao;
					break;
				}
			}
		}
		
		return retorno;
	}

	@SuppressWarnings("unchecked")
	public Eleicoes recuperarEleicoes() throws PersistenciaException, ArquivoException {
		String nomeArquivo = DivulgaConstants.NOME_ARQUIVO_ELEICOES + ExtensaoArquivoDivulgacao.ZIPINHO.getValor();
		Arquivo arquivo = null;
		try {
			// Each provider folder is tried in order, looking in its configGeral subfolder, and
			// the first folder that yields the file ends the loop.
			List<Pasta> pastas = getPastasProvedor(nomeArquivo);
			for (Iterator<Pasta> it = pastas.iterator(); it.hasNext();) {
				Pasta pasta = it.next();
				Pasta subPastaProvedor = criarSubPastaProvedor(
						pasta,
						null, null,
						"configGeral");
				try{
					arquivo = subPastaProvedor.getArquivo(nomeArquivo);
					break;
				} catch (ArquivoException e) {
					// A missing file is tolerated while other folders remain. Only the failure on
					// the last folder propagates to the caller.
					if(!it.hasNext()){
						throw e;
					}
				}
			}
			
			PastaLocal subPastaLocal = criarSubPastaLocal(
					null, null, "configGeral");
			// Keeps a copy of the fetched file in the local configGeral folder, replacing any
			// earlier copy.
			subPastaLocal.copiaSobrescreveArquivo(arquivo);
			// Lê XML do arquivo em zip
			ManipuladorEleicoes manipulador = new ManipuladorEleicoes();
			// The field is replaced only when parsing succeeds, and recuperarEleicao searches this
			// field.
			this.eleicoes = manipulador.recuperarDeXML(
					recuperarInputStreamXML(arquivo.getInputStream()));
			
			arquivo.fechaInputStream();
		} catch (ArquivoException e) {
			throw e;
		} catch (Exception e) {
			throw new PersistenciaException("Erro ao recuperarEleicoes " + e.getMessage(), e);
		}
		
		return eleicoes;
	}
	
	/**
	 * Metodo que recupera o inputstream do xml.
	 * @return XML.
	 * @throws IOException Erro de IO.
	 */
	private InputStream recuperarInputStreamXML(InputStream inputStream) throws IOException {
		// The whole decompressed entry is held in memory, so the parser reads from a byte stream
		// that does not depend on the zip stream, which is already closed.
		byte[] buf = inputStreamToByteArray(inputStream);
		return new ByteArrayInputStream(buf);
	}
	
	/**
	 * Permite que o conteudo do inputstream seja transformado num vetor de bytes, ja considereando
	 * que o mesmo esteja compactado no formato Zip.
	 * @param inputStream InputStream
	 * @return byte[].
	 * @throws IOException IOException
	 */
	private byte[] inputStreamToByteArray(InputStream inputStream) throws IOException {
		ZipInputStream zip = new ZipInputStream(new BufferedInputStream(inputStream));
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Only the first entry of the archive is read, and any further entries are ignored.
		zip.getNextEntry();
		byte[] buf = new byte[512];
		int tam = 0;
		while ((tam = zip.read(buf)) > 0) {
			baos.write(buf, 0, tam);
		}
		zip.close();
		return baos.toByteArray();
	}
}
