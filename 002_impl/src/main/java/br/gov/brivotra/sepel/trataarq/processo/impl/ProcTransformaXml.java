package br.gov.brivotra.sepel.trataarq.processo.impl;

import br.gov.brivotra.sepel.trataarq.Arquivo;
import br.gov.brivotra.sepel.trataarq.Pasta;
import br.gov.brivotra.sepel.trataarq.exception.ArquivoException;
import br.gov.brivotra.sepel.trataarq.exception.ProcessoException;
import br.gov.brivotra.sepel.trataarq.processo.Processo;
import br.gov.brivotra.sepel.trataarq.processo.log.TipoLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collection;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.ErrorListener;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * 
 * <p>
 * Copia os arquivos para uma pasta ao mesmo tempo em que aplica uma folha de
 * estilos no xml
 * </p>
 *
 */
public class ProcTransformaXml extends Processo {

	private Pasta pastaDestino;
	private Pasta pastaXSLAlternativa;
	private boolean substituiSeExistir;
	private boolean excluirAoErro;
	private String novaExtensao;
	private Arquivo arquivoXslPadraoMunic;
	private Arquivo arquivoXslPadraoUF;
	private Arquivo arquivoXslPadraoBR;

	public ProcTransformaXml() {
		substituiSeExistir = false;
		excluirAoErro = false;
	}

	public Pasta getPastaDestino() {
		return pastaDestino;
	}

	public void setPastaDestino(Pasta pastaDestino) {
		this.pastaDestino = pastaDestino;
	}

	public boolean getSubstituiSeExistir() {
		return substituiSeExistir;
	}

	public void setSubstituiSeExistir(boolean substituiSeExistir) {
		this.substituiSeExistir = substituiSeExistir;
	}

	public String getNovaExtensao() {
		return novaExtensao;
	}

	public void setNovaExtensao(String novaExtensao) {
		this.novaExtensao = novaExtensao;
	}

	public Pasta getPastaXSLAlternativa() {
		return pastaXSLAlternativa;
	}

	public void setPastaXSLAlternativa(Pasta pastaXSLAlternativa) {
		this.pastaXSLAlternativa = pastaXSLAlternativa;
	}

	public boolean getExcluirAoErro() {
		return excluirAoErro;
	}

	public void setExcluirAoErro(boolean excluirAoErro) {
		this.excluirAoErro = excluirAoErro;
	}

	/**
	 * Arquivo XSL DEFAULT. Aplicá-lo a todo XML municipal. Pode aparecer em
	 * {@link #setPastaXSLAlternativa(Pasta)} Se não definido fica implícito
	 * XSL de mesmo nome do arquivo XML
	 */
	public Arquivo getArquivoXslPadraoMunic() {
		return arquivoXslPadraoMunic;
	}

	public void setArquivoXslPadraoMunic(Arquivo arquivoXslPadrao) {
		this.arquivoXslPadraoMunic = arquivoXslPadrao;
	}

	/**
	 * Arquivo XSL DEFAULT. Aplicá-lo a todo XML estadual. Pode aparecer em
	 * {@link #setPastaXSLAlternativa(Pasta)} Se não definido fica implícito
	 * XSL de mesmo nome do arquivo XML
	 */
	public Arquivo getArquivoXslPadraoUF() {
		return arquivoXslPadraoUF;
	}

	public void setArquivoXslPadraoUF(Arquivo arquivoXslPadraoUF) {
		this.arquivoXslPadraoUF = arquivoXslPadraoUF;
	}

	/**
	 * Arquivo XSL DEFAULT. Aplicá-lo a todo XML federal. Pode aparecer em
	 * {@link #setPastaXSLAlternativa(Pasta)} Se não definido fica implícito
	 * XSL de mesmo nome do arquivo XML
	 */
	public Arquivo getArquivoXslPadraoBR() {
		return arquivoXslPadraoBR;
	}

	public void setArquivoXslPadraoBR(Arquivo arquivoXslPadraoBR) {
		this.arquivoXslPadraoBR = arquivoXslPadraoBR;
	}

	/**
	 * Joins folder path and file name, adding a separator only when the path does not already end
	 * in one. The folder path must be non-empty, since charAt(length - 1) needs at least one
	 * character.
	 */
	private String nomeCompletoArquivo(Arquivo arq) {
		String nome = arq.getPasta().getCaminhoPasta();
		if (nome.charAt(nome.length() - 1) != File.separatorChar)
			nome += File.separator;
		nome += arq.getNomeArquivo();
		return nome;
	}

	/**
	 * These are fields because the error listener below writes nivelErro and reads arquivoXsl.
	 * nivelErro is 0 for no report, 1 for a warning, 2 for an error and 3 for a fatal error. This
	 * shared state means one instance should not run concurrently.
	 */
	private int nivelErro = 0;
	private Arquivo arquivoXsl;
	
	/**
	 * Returns null for a null or empty list and throws when no destination folder is set. Files
	 * that fail are logged and omitted, or abort the run under getAbortaAoErro().
	 */
	@Override
	public Collection<Arquivo> fazExecucao(Collection<Arquivo> listaArquivos) throws ProcessoException {

		if ((listaArquivos == null) || (listaArquivos.size() <= 0)) {
			gravaLog(TipoLog.DEBUG, "Não há arquivo para transformação xml + xsl.");
			return null;
		}

		if (pastaDestino == null) {
			String sMsg = "Não foi informada uma pasta de destino para transformação dos arquivos.";
			gravaLog(TipoLog.ERRO, sMsg);
			throw new ProcessoException(sMsg);
		}

		gravaLog(TipoLog.DEBUG, String.format("Início da transformação xml + xsl dos arquivos para a pasta \"%1$s\".", pastaDestino.getCaminhoPasta()));

		Collection<Arquivo> retorno = criaListaArquivosVazia();

		for (Arquivo arquivoXml : listaArquivos) {
			if (arquivoXml == null) {
				gravaLog(TipoLog.AVISO, "Objeto arquivo nulo.");
				continue;
			}

			try {
				String novoNomeCompleto;

				// arquivoXsl starts as a clone of the XML, so it keeps the XML's folder unless a
				// default XSL replaces it.
				arquivoXsl = (Arquivo) arquivoXml.clone();

				String novoNome = arquivoXsl.getNomeArquivo();
				int iPosPonto = novoNome.lastIndexOf(".");
				if (iPosPonto < 0) {
					// Sem extensão
					novoNome += ".xsl";
					novoNomeCompleto = novoNome + "." + novaExtensao;
				}
				else {
					// Everything after the last dot is replaced. For "nf.xml" with novaExtensao
					// "html", the XSL is "nf.xsl" and the output is "nf.html". The second
					// substring cuts at the same position because only the extension changed.
					novoNome = novoNome.substring(0, iPosPonto + 1) + "xsl";
					novoNomeCompleto = novoNome.substring(0, iPosPonto + 1) + novaExtensao;
				}

				arquivoXsl.setNomeArquivo(novoNome);
				
				// The checks run in this order, so the municipal default wins. Any XSL name over 7
				// characters takes it, while "br1.xsl" and "br2.xsl" have exactly 7 and can only
				// reach the federal branch. Anything else takes the state default when set,
				// otherwise the XSL of the same name.
				if (getArquivoXslPadraoMunic() != null && novoNome.length() > 7) {
					// arquivo XML municipal, deve-se aplicar XSL padrão
					arquivoXsl.setNomeArquivo(getArquivoXslPadraoMunic().getNomeArquivo());
					arquivoXsl.setPasta(getArquivoXslPadraoMunic().getPasta());
				} else if (getArquivoXslPadraoBR() != null && (novoNome.equals("br1.xsl") || novoNome.equals("br2.xsl")) ) {
					// arquivo XML federal, deve-se aplicar XSL padrão
					arquivoXsl.setNomeArquivo(getArquivoXslPadraoBR().getNomeArquivo());
					arquivoXsl.setPasta(getArquivoXslPadraoBR().getPasta());
				} else if (getArquivoXslPadraoUF() != null) {
					// Não é nem federal nem municipal, mas o XSL padrão está definido
					arquivoXsl.setNomeArquivo(getArquivoXslPadraoUF().getNomeArquivo());
					arquivoXsl.setPasta(getArquivoXslPadraoUF().getPasta());
				}				

				// A missing XSL is looked up once more in pastaXSLAlternativa. If it is absent
				// there too, the exception reaches the outer catch.
				try {
					arquivoXsl.getPasta().verificaArquivoExiste(arquivoXsl);
				} catch (ArquivoException e) {
					if (pastaXSLAlternativa != null) {
						arquivoXsl.setPasta(pastaXSLAlternativa);
						arquivoXsl.getPasta().verificaArquivoExiste(arquivoXsl);
					}
					else
						throw e;
				}

				Arquivo arquivoXmlCompleto = new Arquivo();
				arquivoXmlCompleto.setNomeArquivo(novoNomeCompleto);
				arquivoXmlCompleto.setPasta(pastaDestino);

				// Deletes an existing output of the same name first. A failed delete is ignored.
				if (substituiSeExistir) {
					try {
						Arquivo arqExcluir = new Arquivo();
						arqExcluir.setPasta(pastaDestino);
						arqExcluir.setNomeArquivo(arquivoXmlCompleto.getNomeArquivo());
						arqExcluir.exclui();
					} catch (Exception e) {
					}
				}

				// Full path of the XML file.
				String XMLFileName = nomeCompletoArquivo(arquivoXml);

				// Create an InputSource from the XML input stream
				InputSource in = new InputSource(new FileInputStream(XMLFileName));

				// Try to get access to XML files with the DOM 2 namespace
				// Get a document builder factory...
				javax.xml.parsers.DocumentBuilderFactory dfactory = DocumentBuilderFactory.newInstance();
				// and use it to enable namespace processing, a
				// requirement for DOM level 2 documents1
				dfactory.setNamespaceAware(true);
				// external entities are not resolved
				dfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

				// Now try to parse the XML using this factory
				javax.xml.parsers.DocumentBuilder docBuilder = dfactory.newDocumentBuilder();
				Document doc = docBuilder.parse(in);

				// Use a Transformer for output and a StreamResult for its output.

				TransformerFactory tFactory = TransformerFactory.newInstance();
				tFactory.setErrorListener(new ErrorListener() {
					public void warning(TransformerException exception) throws TransformerException {
						nivelErro = 1;
						gravaLog(TipoLog.ERRO, "Arquivo " + arquivoXsl.getNomeArquivo() + " com alerta: " + exception.getMessage());
					}

					public void error(TransformerException exception) throws TransformerException {
						nivelErro = 2;
						gravaLog(TipoLog.ERRO, "Arquivo " + arquivoXsl.getNomeArquivo() + " com erro: " + exception.getMessage());
					}

					public void fatalError(TransformerException exception) throws TransformerException {
						nivelErro = 3;
						gravaLog(TipoLog.ERRO, "Arquivo " + arquivoXsl.getNomeArquivo() + " com erro fatal: " + exception.getMessage());
					}
				});

				// The output file is created when this stream opens, so it exists even when the
				// transform below is skipped.
				OutputStream saidaTransformada = new FileOutputStream(new File(nomeCompletoArquivo(arquivoXmlCompleto)));

				// Reset right before compiling the stylesheet, so only reports about this file's
				// XSL decide whether the transform runs and whether the output is returned.
				nivelErro = 0;
				Transformer transformer;
				transformer = tFactory.newTransformer(new StreamSource(nomeCompletoArquivo(arquivoXsl)));

				if (nivelErro == 0) {
					transformer.setOutputProperty(OutputKeys.INDENT, "yes");
					
					// Transform the Document
					transformer.transform(new DOMSource(doc), new StreamResult(saidaTransformada));
				}
				
				saidaTransformada.close();

				if (nivelErro == 0) {
					retorno.add(arquivoXmlCompleto);

					gravaLog(TipoLog.DEBUG, String.format("Arquivo \"%1$s\" da pasta \"%2$s\" foi copiado para \"%3$s\" após transformação xsl.", arquivoXml.getNomeArquivo(),
							arquivoXml.getPasta().getCaminhoPasta(), pastaDestino.getCaminhoPasta()));
				}
			} catch (Exception e) {
				// On any failure the source XML, not the output, is deleted when excluirAoErro is
				// set. A failed delete is ignored.
				if (getExcluirAoErro()) {
					try {
						Arquivo arqExcluir = new Arquivo();
						arqExcluir.setPasta(arquivoXml.getPasta());
						arqExcluir.setNomeArquivo(arquivoXml.getNomeArquivo());
						arqExcluir.exclui();
					} catch (Exception ee) {
					}
				}
				
				gravaLog(TipoLog.ERRO, e.getMessage());
				if (getAbortaAoErro()) {
					throw new ProcessoException(e.getMessage(), e);
				}
			}
		}

		if (retorno.size() > 0) {
			gravaLog(TipoLog.DEBUG, String.format("Fim da transformação xml + xsl dos arquivos para a pasta \"%1$s\".", pastaDestino.getCaminhoPasta()));
		}

		return retorno;
	}
}
