/*
 * Loads the elected-candidates file for an election, a state or the whole country, and a cargo. It
 * builds the file name and tries each provider folder in turn, copying the first one found into
 * the local "distribuicaoUf" subfolder. If no provider folder has the file, it falls back to the
 * local copy left by an earlier run. The zipinho's signature is then checked against the election
 * certificate before parsing. limparCache drops only the cached certificates.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl;

import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.EleitosRepositorio;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.ArquivoIndisponivelException;
import br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception.PersistenciaException;
import br.gov.brivotra.sepel.trataarq.Arquivo;
import br.gov.brivotra.sepel.trataarq.Pasta;
import br.gov.brivotra.sepel.trataarq.PastaLocal;
import br.gov.brivotra.sepel.trataarq.exception.ArquivoException;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.cargo.CargoPergunta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.AbrangenciaDominio;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicao;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleitos.Eleitos;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleitos.ManipuladorEleitos;
import br.jus.tse.sepel1.divulgacao.comum.infra.FabricaNomeArquivoDivulgacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.ExtensaoArquivoDivulgacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoArquivoDivulgacao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoEleicao;

/**
 * Repositório dos candidatos eleitos: busca o arquivo de eleitos (&lt;uf | br&gt;-&lt;cargo&gt;-e&lt;eleicao&gt;&lt;tipo&gt;-e.zip)
 * na subpasta "distribuicaoUf" do provedor, guarda uma cópia na pasta local (usada quando o provedor não o fornece),
 * valida a assinatura e faz o parse.
 */
public abstract class AbstractEleitosRepositorio extends AbstractRepositorio implements EleitosRepositorio {

	@Override
	public Eleitos recuperaEleitos(Eleicao eleicao, AbrangenciaDominio abrangencia, CargoPergunta cargo) throws PersistenciaException {
		// A null abrangência means the national file "br"; otherwise the code is lowercased, so
		// "SP" becomes "sp".
		String uf = (abrangencia == null) ? "br" : abrangencia.getCodigo().toLowerCase();
		String nomeArquivo = FabricaNomeArquivoDivulgacao.criar(uf, null, cargo.getCodigo(), eleicao.getCodigo(),
				TipoEleicao.criar(eleicao.getTipo()), TipoArquivoDivulgacao.ELEITOS, null,
				ExtensaoArquivoDivulgacao.ZIPINHO.getValor());
		Pasta subPastaProvedor = null;
		Arquivo arquivo = null;
		try {
			// The local subfolder is created before the loop so the fallback can use it; if
			// creating it fails, the outer catch reports the file as unavailable.
			PastaLocal subPastaLocal = criarSubPastaLocal(eleicao, uf, "distribuicaoUf");
			for (Pasta pasta : getPastasProvedor(nomeArquivo)) {
				try {
					subPastaProvedor = criarSubPastaProvedor(pasta, eleicao, uf, "distribuicaoUf");
					// The first provider folder that yields the file overwrites the local copy,
					// and the break skips the remaining folders.
					arquivo = subPastaLocal.copiaSobrescreveArquivo(subPastaProvedor.getArquivo(nomeArquivo));
					break;
				} catch (ArquivoException e) {
					// tenta a próxima pasta do provedor
				}
			}
			// This point is reached only when every provider folder failed. A missing local copy
			// throws ArquivoException, which becomes ArquivoIndisponivelException.
			if (arquivo == null) {
				// provedor indisponível: usa a cópia da pasta local
				arquivo = subPastaLocal.getArquivo(nomeArquivo);
			}
		} catch (ArquivoException e) {
			// subPastaProvedor is the last provider subfolder attempted, or null if none was
			// created.
			throw new ArquivoIndisponivelException("Nenhum registro de Eleitos foi encontrado com o nome " + nomeArquivo, e,
					nomeArquivo, subPastaProvedor);
		}
		try {
			// Any failure in signature validation or parsing is wrapped in PersistenciaException
			// with the file name.
			return new ManipuladorEleitos().recuperarDeXML(validacaoAssinatura(arquivo.getInputStream(), eleicao));
		} catch (Exception e) {
			throw new PersistenciaException("Erro durante o parse do arquivo de eleitos " + nomeArquivo, e);
		} finally {
			// The stream is closed whether parsing succeeds or fails.
			arquivo.fechaInputStream();
		}
	}

	@Override
	public void limparCache() throws PersistenciaException {
		limparCacheCertificados();
	}

}
