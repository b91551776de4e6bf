package br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.DataSource;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;
import br.gov.brivotra.sepel.trataarq.Arquivo;
import br.gov.brivotra.sepel.trataarq.Pasta;
import br.gov.brivotra.sepel.trataarq.PastaLocal;
import br.gov.brivotra.sepel.trataarq.exception.ArquivoException;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicao;
import br.jus.tse.sepel1.divulgacao.comum.infra.FabricaNomeArquivoDivulgacao;
import br.jus.tse.sepel1.divulgacao.comum.infra.TipoDiretorioDivulgacao;
import br.jus.tse.sepel1.divulgacao.comum.infra.ZipinhoInputStream;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoArquivoDivulgacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoEleicao;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base dos repositórios que leem os arquivos do provedor: guarda o DataSource e as pastas locais,
 * monta as subpastas do provedor e da pasta local e valida a assinatura dos arquivos (zipinhos)
 * com o certificado da eleição, obtido do próprio provedor.
 * <p>
 * Subpastas, a partir da raiz do provedor ou da pasta local de dados:
 * "configGeral" = config/ (c001); "configEleicao" = &lt;codigoEleicao&gt;/config/ (c002 e certificado);
 * "distribuicaoUf" = &lt;codigoEleicao&gt;/distribuicao/&lt;uf minúscula | br&gt;/ (resultados, dados fixos, eleitos).
 * </p>
 */
public abstract class AbstractRepositorio {

	private DataSource dataSource;

	private PastaLocal pastaLocal;

	private PastaLocal pastaLocalTemp;

	/**
	 * Conteúdo dos certificados já obtidos, por código de eleição; é descartado quando o DataSource muda.
	 */
	private Map<Integer, byte[]> cacheCertificados = new HashMap<Integer, byte[]>();

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
		this.cacheCertificados.clear();
	}

	public PastaLocal getPastaLocal() {
		return pastaLocal;
	}

	public void setPastaLocal(PastaLocal pastaLocal) {
		this.pastaLocal = pastaLocal;
	}

	public PastaLocal getPastaLocalTemp() {
		return pastaLocalTemp;
	}

	public void setPastaLocalTemp(PastaLocal pastaLocalTemp) {
		this.pastaLocalTemp = pastaLocalTemp;
	}

	/**
	 * Retorna as pastas do provedor onde o arquivo deve ser procurado (pasta principal e de contingência).
	 * 
	 * @param nomeArquivo nome do arquivo
	 * @return pastas do provedor
	 * @throws PersistenciaException erro do DataSource
	 */
	protected List<Pasta> getPastasProvedor(String nomeArquivo) throws PersistenciaException {
		return getDataSource().getPasta(nomeArquivo);
	}

	/**
	 * Cria a subpasta do tipo informado ("configGeral", "configEleicao" ou "distribuicaoUf") numa pasta do provedor.
	 */
	protected Pasta criarSubPastaProvedor(Pasta pastaProvedor, Eleicao eleicao, String siglaUf, String tipo) throws ArquivoException {
		return criarSubPasta(pastaProvedor, eleicao, siglaUf, tipo);
	}

	/**
	 * Cria a subpasta do tipo informado ("configGeral", "configEleicao" ou "distribuicaoUf") na pasta local de dados.
	 */
	protected PastaLocal criarSubPastaLocal(Eleicao eleicao, String siglaUf, String tipo) throws ArquivoException {
		return (PastaLocal) criarSubPasta(getPastaLocal(), eleicao, siglaUf, tipo);
	}

	private Pasta criarSubPasta(Pasta pasta, Eleicao eleicao, String siglaUf, String tipo) throws ArquivoException {
		if ("configGeral".equals(tipo)) {
			return pasta.criaSubpasta(DivulgaConstants.NOME_PASTA_CONFIG);
		}
		Pasta pastaEleicao = pasta.criaSubpasta(String.valueOf(eleicao.getCodigo()));
		if ("configEleicao".equals(tipo)) {
			return pastaEleicao.criaSubpasta(TipoDiretorioDivulgacao.CONFIG.getValor());
		}
		return pastaEleicao.criaSubpasta(TipoDiretorioDivulgacao.DISTRIBUICAO.getValor()).criaSubpasta(siglaUf.toLowerCase());
	}

	/**
	 * Obtém o conteúdo do certificado da eleição (e&lt;codigo&gt;&lt;tipo&gt;-a.cer): do provedor, guardando uma cópia
	 * na pasta local, ou da cópia local quando o provedor não o fornece.
	 * 
	 * @param eleicao eleição
	 * @return conteúdo do certificado
	 * @throws Exception quando o certificado não é encontrado no provedor nem na pasta local
	 */
	protected byte[] obterConteudoCertificado(Eleicao eleicao) throws Exception {
		byte[] conteudo = cacheCertificados.get(eleicao.getCodigo());
		if (conteudo != null) {
			return conteudo;
		}
		String nomeArquivo = FabricaNomeArquivoDivulgacao.criar(null, null, null, eleicao.getCodigo(),
				TipoEleicao.criar(eleicao.getTipo()), TipoArquivoDivulgacao.CERTIFICADO, null,
				DivulgaConstants.EXTENSAO_ARQUIVOS_CERTIFICADO);
		PastaLocal subPastaLocal = criarSubPastaLocal(eleicao, null, "configEleicao");
		Arquivo arquivo = null;
		for (Pasta pasta : getPastasProvedor(nomeArquivo)) {
			try {
				arquivo = subPastaLocal.copiaSobrescreveArquivo(
						criarSubPastaProvedor(pasta, eleicao, null, "configEleicao").getArquivo(nomeArquivo));
				break;
			} catch (ArquivoException e) {
				// tenta a próxima pasta do provedor
			}
		}
		if (arquivo == null) {
			// provedor indisponível: usa a cópia da pasta local
			arquivo = subPastaLocal.getArquivo(nomeArquivo);
		}
		try {
			conteudo = arquivo.getInputStream().readAllBytes();
		} finally {
			arquivo.fechaInputStream();
		}
		cacheCertificados.put(eleicao.getCodigo(), conteudo);
		return conteudo;
	}

	/**
	 * Valida a assinatura do zipinho com o certificado informado e retorna o arquivo de dados.
	 */
	protected InputStream validacaoAssinatura(InputStream zipinho, byte[] certificado) throws Exception {
		return ZipinhoInputStream.obterArquivoDadosAsStream(zipinho, certificado);
	}

	/**
	 * Valida a assinatura do zipinho com o certificado da eleição e retorna o arquivo de dados.
	 */
	protected InputStream validacaoAssinatura(InputStream zipinho, Eleicao eleicao) throws Exception {
		return validacaoAssinatura(zipinho, obterConteudoCertificado(eleicao));
	}

	/**
	 * Descarta os certificados guardados em memória.
	 */
	protected void limparCacheCertificados() {
		cacheCertificados.clear();
	}
}
