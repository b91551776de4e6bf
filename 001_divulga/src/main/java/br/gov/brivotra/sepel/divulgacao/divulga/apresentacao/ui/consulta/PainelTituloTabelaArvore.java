package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.DivulgaUIConstants;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

/**
 * Painel das consultas em tabela: título com bandeira (topo), árvore com o
 * resumo de seções, eleitorado e votos (esquerda), tabela do resultado
 * (centro) e rodapé.
 */
public class PainelTituloTabelaArvore extends AbstractPainelConsulta {

	private static final long serialVersionUID = -6470468958291520353L;

	/**
	 * Título da janela da consulta, usado no cabeçalho do PDF
	 */
	private String titulo;

	public PainelTituloTabelaArvore() {
		initComponents();
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public PainelTituloFigura getPnlTitulo() {
		return pnlTitulo;
	}

	public PainelArvoreConsolidado getPnlArvore() {
		return pnlArvore;
	}

	public PainelTabela getPnlTabela() {
		return pnlTabela;
	}

	public PainelRodape getPnlRodape() {
		return pnlRodape;
	}

	@Override
	public void aposRenderizar() {
		pnlTabela.completaLinhasVazias();
		pnlTabela.iniciarPaginas();
	}

	@Override
	public PdfBuilder criaPdfBuilder() {
		PdfBuilderPainelTituloTabelaArvore pdfBuilder = new PdfBuilderPainelTituloTabelaArvore();
		pdfBuilder.setPainel(this);
		return pdfBuilder;
	}

	@Override
	public CsvBuilder criaCsvBuilder() {
		CsvBuilderTabela csvBuilder = new CsvBuilderTabela();
		csvBuilder.setPnlTabela(pnlTabela);
		return csvBuilder;
	}

	/** This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		pnlTitulo = new PainelTituloFigura();
		pnlArvore = new PainelArvoreConsolidado();
		pnlTabela = new PainelTabela();
		pnlRodape = new PainelRodape();

		setBackground(DivulgaUIConstants.COR_FUNDO_PADRAO);
		setLayout(new BorderLayout(6, 6));

		add(pnlTitulo, BorderLayout.NORTH);

		pnlArvore.setBorder(BorderFactory.createEmptyBorder(0, 6, 0, 0));
		add(pnlArvore, BorderLayout.WEST);

		pnlTabela.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 6));
		add(pnlTabela, BorderLayout.CENTER);

		add(pnlRodape, BorderLayout.SOUTH);
	}

	private PainelArvoreConsolidado pnlArvore;
	private PainelRodape pnlRodape;
	private PainelTabela pnlTabela;
	private PainelTituloFigura pnlTitulo;

}
