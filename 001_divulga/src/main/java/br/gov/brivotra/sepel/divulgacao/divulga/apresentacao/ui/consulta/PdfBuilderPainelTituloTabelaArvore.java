/*
 * Renders a results panel into a landscape A4 PDF with the com.lowagie (iText) library: a header
 * with the page number, a title block, an optional summary tree beside the main table, and a
 * footer. geraPdf first builds the reusable pieces once (header, title, tree, column headers,
 * footer and the wrapped text rows above and below the table). It then splits the Swing table's
 * rows into fixed-size pages. For each page it calls criaNovaPagina, adds one row method per line,
 * then calls finalizaPagina. The fields doc, tabelaCorpo and tabelaPrincipal carry the current
 * page between these calls, so a page must be opened before rows are added and closed after. The
 * same header table is reused and has its page-number cell rewritten on every page.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.PdfBuilderException;

import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingConstants;

/**
 * All per-run state lives in instance fields; geraPdf resets the page flags and counters before it
 * starts.
 */
public class PdfBuilderPainelTituloTabelaArvore extends PdfBuilder
{
	// Fontes
	private final Font FONT_CABECALHO_GRANDE = new Font(Font.BOLD, 14, Font.BOLD, Color.black);

	private final Font FONT_CABECALHO_PEQUENO = new Font(Font.BOLD, 12, Font.BOLD, Color.black);

	private final Font FONT_TITULO = new Font(Font.BOLD, 14, Font.BOLD, Color.black);

	private final Font FONT_RODAPE = new Font(Font.BOLD, 8, Font.BOLD, Color.black);

	private final Font FONT_DATA_HORA = new Font(Font.BOLD, 8, Font.BOLD, new Color(185, 51, 51));

	private final Font FONT_NUM_PAG = new Font(Font.BOLD, 8, Font.NORMAL, Color.black);

	private final Font FONT_TITULO_ARVORE = new Font(Font.BOLD, 9.5f, Font.BOLD, Color.black);

	private final Font FONT_TEXTO_ARVORE = new Font(Font.BOLD, 9.5f, Font.NORMAL, Color.black);

	private final Font FONT_TEXTO_TABELA_PLAIN = new Font(Font.BOLD, 9.5f, Font.NORMAL, Color.black);

	/**
	 * White text in a borderless cell keeps filler rows at normal row height while leaving them
	 * blank on the page.
	 */
	private final Font FONT_TEXTO_TABELA_LINHA_VAZIA = new Font(Font.BOLD, 9.5f, Font.NORMAL, Color.white);

	private final Font FONT_TEXTO_TABELA_BOLD = new Font(Font.BOLD, 9.5f, Font.BOLD, Color.black);

	private final Font FONT_TEXTO_AUXILIAR_TABELA = new Font(Font.COURIER, 10, Font.NORMAL, Color.black);

	// Cores
	private final Color COR_CABECALHO1 = new Color(218, 254, 233);

	private final Color COR_CABECALHO2 = new Color(255, 243, 204);

	private final Color COR_LINHA_PAR_TABELA = new Color(245, 245, 245);

	// Elementos de controle
	private final int NUM_LINHAS_POR_PAG = 27;

	/**
	 * A 2-point empty paragraph used as a thin vertical gap between blocks; the same instance is
	 * added several times per page.
	 */
	private final Paragraph PAR_BRANCO = new Paragraph("", new Font(Font.BOLD, 2, Font.BOLD, Color.black));

	// Conteúdo a ser gerado
	private PainelTituloTabelaArvore painel;

	private Document doc;

	private Element cabecalho;

	private Element titulo;

	private Element arvore;

	private Element rodape;

	private Cell[] textoTabelaSuperior;

	private Cell[] textoTabelaInferior;

	private Table tabelaCorpo;

	private Table tabelaPrincipal;

	private Cell[] cabecalhoTabelaPrincipal;

	private float[] larguraColunasTabelaPrincipal;

	private int[] alinhamentoColunasTabelaPrincipal;

	/**
	 * Suppresses doc.newPage() for the first page, because doc.open() already starts one.
	 */
	private boolean primeiraPagina = true;

	private int numPagina = 0;

	/**
	 * Total page count, computed in geraPdf before any page is built and printed as the "de N"
	 * part of the header.
	 */
	private int numPaginas = 0;

	private void criaCabealho() throws Exception
	{
		// The logo cell spans both rows of column 0. Row 0 holds the heading and the page-number
		// cell, and row 1 holds the panel title in the middle column.
		Table tblCabecalho = new Table(3, 2);
		tblCabecalho.setWidth(100);
		tblCabecalho.setWidths(new float[] { 8, 86, 10 });
		tblCabecalho.setBorder(0);

		Image img = Image.getInstance(getClass().getResource("/img/BrasaoDeArmas.png"));
		img.scalePercent(40f);

		Cell cell = new Cell(img);
		cell.setBorder(0);
		cell.setRowspan(2);
		tblCabecalho.addCell(cell);

		Paragraph par = new Paragraph("Justiça Eleitoral - Divulgação de Resultado das Eleições " + getAno(),
				FONT_CABECALHO_GRANDE);
		cell = new Cell(par);
		cell.setBorder(0);
		cell.setUseDescender(true);
		cell.setHorizontalAlignment(Cell.ALIGN_LEFT);
		tblCabecalho.addCell(cell);

		// Placeholder only: alteraNumPagina finds this cell at row 0, column 2 and replaces its
		// content before each page is written.
		par = new Paragraph("0", FONT_NUM_PAG);
		cell = new Cell(par);
		cell.setBorder(0);
		cell.setRowspan(1);
		tblCabecalho.addCell(cell);

		par = new Paragraph(painel.getTitulo(), FONT_CABECALHO_PEQUENO);
		cell = new Cell(par);
		cell.setBorder(0);
		cell.setUseDescender(true);
		cell.setHorizontalAlignment(Cell.ALIGN_LEFT);
		tblCabecalho.addCell(cell);

		cabecalho = tblCabecalho;
	}

	private String getAno()
	{
		// Expects the update text to end in a four-digit year, e.g. a text ending in "dd/mm/yyyy"
		// yields "yyyy". A text shorter than four characters throws, and geraPdf wraps that in
		// PdfBuilderException.
		String data = painel.getPnlTitulo().getDataAtualizacao().trim();

		return data.substring(data.length() - 4);
	}

	private void alteraNumPagina(int numPagina)
	{
		// Row 0, column 2 is the page-number placeholder. The same cabecalho object is added to
		// the document on every page, so changing it just before doc.add prints the right number
		// on each page.
		Cell c = (Cell) ((Table) cabecalho).getElement(0, 2);

		c.clear();

		Paragraph par = new Paragraph("Pág. " + Integer.toString(numPagina) + " de " + Integer.toString(numPaginas),
				FONT_NUM_PAG);

		c.add(par);
	}

	private void criaTitulo() throws Exception
	{
		// The figure spans two rows on the left and the date/time column spans two rows on the
		// right. The upper and lower texts stack in the middle on different background colours.
		Table tblTitulo = new Table(3, 2);
		tblTitulo.setWidth(100);
		tblTitulo.setWidths(new float[] { 9.5f, 82.5f, 8 });

		Image img = Image.getInstance(getClass().getResource(painel.getPnlTitulo().getUrlFigura()));
		img.scalePercent(18.8f);

		Cell cellTitulo = new Cell(img);
		cellTitulo.setRowspan(2);
		tblTitulo.addCell(cellTitulo);

		Paragraph par = new Paragraph(painel.getPnlTitulo().getTextoSuperior(), FONT_TITULO);
		cellTitulo = new Cell(par);
		cellTitulo.setUseDescender(true);
		cellTitulo.setVerticalAlignment(Cell.ALIGN_MIDDLE);
		cellTitulo.setHorizontalAlignment(Cell.ALIGN_CENTER);
		cellTitulo.setBackgroundColor(COR_CABECALHO1);
		tblTitulo.addCell(cellTitulo);

		par = new Paragraph(painel.getPnlTitulo().getTextoDataHoraAtualizacao(), FONT_DATA_HORA);
		par.setIndentationLeft(2);
		cellTitulo = new Cell(par);
		cellTitulo.setVerticalAlignment(Cell.ALIGN_MIDDLE);
		cellTitulo.setUseDescender(true);
		cellTitulo.setRowspan(2);
		tblTitulo.addCell(cellTitulo);

		par = new Paragraph(painel.getPnlTitulo().getTextoInferior(), FONT_TITULO);
		cellTitulo = new Cell(par);
		cellTitulo.setVerticalAlignment(Cell.ALIGN_MIDDLE);
		cellTitulo.setUseDescender(true);
		cellTitulo.setHorizontalAlignment(Cell.ALIGN_CENTER);
		cellTitulo.setBackgroundColor(COR_CABECALHO2);
		tblTitulo.addCell(cellTitulo);

		titulo = tblTitulo;
	}

	private void criaArvore() throws Exception
	{
		Table tblCons = new Table(1);
		tblCons.setWidth(100);

		// When the tree panel is hidden the table gets no cells, and criaNovaPagina gives its
		// column zero width.
		if (painel.getPnlArvore().isVisible())
		{
			// Each group is a title cell with its total in parentheses, followed by label/value
			// cells in the single column. Labels are shaded and left aligned; values are unshaded
			// and right aligned.
			tblCons.addCell(criaCellArvoreTitulo("Seções  (" + painel.getPnlArvore().getLblNumSecoes().getText() + ")"));
			tblCons.addCell(criaCellArvoreTexto("Totalizadas", 0, true, true));
			tblCons.addCell(criaCellArvoreTexto(painel.getPnlArvore().getLblNumSecoesTotalizadas().getText(), 0, false,
					false));
			tblCons.addCell(criaCellArvoreTexto("Não Totalizadas", 0, true, true));
			tblCons.addCell(criaCellArvoreTexto(painel.getPnlArvore().getLblNumSecoesNaoTotalizadas().getText(), 0,
					false, false));
			tblCons.addCell(
					criaCellArvoreTitulo("Eleitorado  (" + painel.getPnlArvore().getLblNumEleitorado().getText() + ")"));
			tblCons.addCell(criaCellArvoreTexto("Não Apurado", 0, true, true));
			tblCons.addCell(
					criaCellArvoreTexto(painel.getPnlArvore().getLblNumEleitoradoNaoApurado().getText(), 0, false, false));
			tblCons.addCell(criaCellArvoreTexto("Apurado", 0, true, true));
			tblCons.addCell(
					criaCellArvoreTexto(painel.getPnlArvore().getLblNumEleitoradoApurado().getText(), 0, false, false));
			tblCons.addCell(criaCellArvoreTexto("Abstenção", 1, true, true));
			tblCons.addCell(
					criaCellArvoreTexto(painel.getPnlArvore().getLblNumEleitoradoAbstencao().getText(), 1, false, false));
			tblCons.addCell(criaCellArvoreTexto("Comparecimento", 1, true, true));
			tblCons.addCell(criaCellArvoreTexto(painel.getPnlArvore().getLblNumEleitoradoComparecimento().getText(), 1,
					false, false));

			if (painel.getPnlArvore().getPnlVotos().isVisible())
			{
				tblCons.addCell(criaCellArvoreTitulo("Votos  (" + painel.getPnlArvore().getLblNumVotos().getText() + ")"));
				tblCons.addCell(criaCellArvoreTexto("em Branco", 0, true, true));
				tblCons.addCell(criaCellArvoreTexto(painel.getPnlArvore().getLblNumVotosEmBranco().getText(), 0, false,
						false));
				tblCons.addCell(criaCellArvoreTexto("Nulos", 0, true, true));
				tblCons.addCell(
						criaCellArvoreTexto(painel.getPnlArvore().getLblNumVotosNulos().getText(), 0, false, false));
				tblCons.addCell(criaCellArvoreTexto("Pendentes", 0, true, true));
				tblCons.addCell(criaCellArvoreTexto(painel.getPnlArvore().getLblNumVotosPendentes().getText(), 0, false,
						false));
				tblCons.addCell(criaCellArvoreTexto("Votos Válidos", 0, true, true));
				tblCons.addCell(
						criaCellArvoreTexto(painel.getPnlArvore().getLblNumVotosValidos().getText(), 0, false, false));
				tblCons.addCell(criaCellArvoreTexto("Nominais", 1, true, true));
				tblCons.addCell(criaCellArvoreTexto(painel.getPnlArvore().getLblNumVotosNominais().getText(), 1, false,
						false));
				// The legend-vote line appears only when its Swing label is visible, so the PDF
				// mirrors what the screen shows.
				if (painel.getPnlArvore().getLblNumVotosLegenda().isVisible())
				{
					tblCons.addCell(criaCellArvoreTexto("de Legenda", 1, true, true));
					tblCons.addCell(criaCellArvoreTexto(painel.getPnlArvore().getLblNumVotosLegenda().getText(), 1, false,
							false));
				}
			}
		}

		arvore = tblCons;
	}

	private Cell criaCellArvoreTitulo(String texto) throws Exception
	{
		Paragraph par = new Paragraph(texto, FONT_TITULO_ARVORE);
		par.setLeading(12);
		par.setIndentationLeft(2);
		par.setIndentationRight(4);

		Cell cellCons = new Cell(par);

		cellCons.setBackgroundColor(Color.gray);
		cellCons.setUseDescender(true);
		cellCons.setVerticalAlignment(Cell.ALIGN_MIDDLE);
		cellCons.setBackgroundColor(COR_CABECALHO1);

		return cellCons;
	}

	private Cell criaCellArvoreTexto(String texto, int nivel, boolean alinEsquerda, boolean sombreado) throws Exception
	{
		Paragraph par = new Paragraph(texto, FONT_TEXTO_ARVORE);
		par.setLeading(12);
		// Each nesting level adds 20 points of indent, e.g. level 1 gives 22, so Abstenção and
		// Comparecimento sit as sub-items under the electorate group.
		par.setIndentationLeft((nivel * 20) + 2);
		par.setIndentationRight(4);

		Cell cellCons = new Cell(par);

		cellCons.setUseDescender(true);
		cellCons.setUseAscender(false);

		if (sombreado)
			cellCons.setBackgroundColor(COR_LINHA_PAR_TABELA);

		if (!alinEsquerda)
			cellCons.setHorizontalAlignment(Cell.ALIGN_RIGHT);

		// Removing top and bottom borders makes consecutive cells read as one continuous column
		// with only a right-hand rule.
		cellCons.setBorderWidthBottom(0);
		cellCons.setBorderWidthTop(0);
		cellCons.setBorderWidthRight(0.5f);

		return cellCons;
	}

	private void criaCabecalhoTabelaPrincipal() throws Exception
	{
		// Headers, relative widths and alignments are all taken from the on-screen JTable, so the
		// PDF keeps its column layout.
		int columnCount = painel.getPnlTabela().getTblPrincipal().getColumnCount();

		cabecalhoTabelaPrincipal = new Cell[columnCount];
		larguraColunasTabelaPrincipal = new float[columnCount];
		alinhamentoColunasTabelaPrincipal = new int[columnCount];

		float larguraTabela = painel.getPnlTabela().getTblPrincipal().getWidth();

		for (int i = 0; i < columnCount; i++)
		{
			Paragraph par = new Paragraph(painel.getPnlTabela().getTblPrincipal().getColumnName(i), FONT_TITULO_ARVORE);
			par.setLeading(12);
			par.setIndentationLeft(2);
			par.setIndentationRight(2);

			Cell cell = new Cell(par);

			cell.setBackgroundColor(COR_CABECALHO1);
			cell.setUseDescender(true);

			// Float division gives each column's share of the table width, e.g. a 120 px column in
			// a 600 px table gives 0.2. setWidths treats these as relative weights.
			larguraColunasTabelaPrincipal[i] = painel.getPnlTabela().getTblPrincipal().getColumnModel().getColumn(i)
					.getWidth()
					/ larguraTabela;

			// Only RIGHT and CENTER are mapped explicitly; any other Swing alignment falls back to
			// left.
			if (painel.getPnlTabela().getConsultaTableModel().getAligment(i) == SwingConstants.RIGHT)
				alinhamentoColunasTabelaPrincipal[i] = Cell.ALIGN_RIGHT;
			else if (painel.getPnlTabela().getConsultaTableModel().getAligment(i) == SwingConstants.CENTER)
				alinhamentoColunasTabelaPrincipal[i] = Cell.ALIGN_CENTER;
			else
				alinhamentoColunasTabelaPrincipal[i] = Cell.ALIGN_LEFT;

			cell.setHorizontalAlignment(alinhamentoColunasTabelaPrincipal[i]);

			cabecalhoTabelaPrincipal[i] = cell;
		}
	}

	private void criaRodape() throws Exception
	{
		Table tblRodape = new Table(1, 1);
		tblRodape.setWidth(100);

		Paragraph par = new Paragraph(painel.getPnlRodape().getTexto(), FONT_RODAPE);
		par.setLeading(12);

		Cell cell = new Cell(par);

		cell.setUseDescender(true);
		cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
		cell.setBackgroundColor(COR_CABECALHO1);
		cell.setUseDescender(true);

		tblRodape.addCell(cell);

		rodape = tblRodape;
	}

	/**
	 * Each input string is wrapped at 113 characters into one or more rows spanning every column.
	 * Shading alternates per input string, not per wrapped line, so all pieces of one string share
	 * a background. Needs cabecalhoTabelaPrincipal to exist already.
	 */
	private Cell[] criaTextoAuxiliarTabela(String[] texto) throws Exception
	{
		List<Cell> listaCell = new ArrayList<Cell>();

		int i = 0;

		for (String linha : texto)
		{
			String[] linhas = quebraLinha(linha, 113);

			for (String s : linhas)
			{
				Paragraph par = new Paragraph(s, FONT_TEXTO_AUXILIAR_TABELA);
				par.setLeading(12);
				par.setIndentationLeft(2);
				par.setIndentationRight(2);

				Cell cell = new Cell(par);

				cell.setUseDescender(true);
				cell.setColspan(cabecalhoTabelaPrincipal.length);

				if (i % 2 == 1)
					cell.setBackgroundColor(COR_LINHA_PAR_TABELA);
				cell.setBorderWidthBottom(0);
				cell.setBorderWidthLeft(0.5f);

				listaCell.add(cell);
			}

			i++;
		}

		return listaCell.toArray(new Cell[0]);
	}

	private void criaTextoTabelaSuperior() throws Exception
	{
		textoTabelaSuperior = criaTextoAuxiliarTabela(painel.getPnlTabela().getTextoSuperior());
	}

	private void criaTextoTabelaInferior() throws Exception
	{
		textoTabelaInferior = criaTextoAuxiliarTabela(painel.getPnlTabela().getTextoInferior());

		// The first lower row gets a top rule that separates it from the data rows above.
		if (textoTabelaInferior.length > 0)
			textoTabelaInferior[0].setBorderWidthTop(0.5f);
	}

	private void criaNovaPagina() throws Exception
	{
		if (!primeiraPagina)
			doc.newPage();
		else
			primeiraPagina = false;

		tabelaCorpo = new Table(3);
		tabelaCorpo.setWidth(100);

		// Three columns hold the tree, a thin spacer and the main table. With the tree hidden, the
		// first two get zero width and the table takes the whole width.
		if (painel.getPnlArvore().isVisible())
			tabelaCorpo.setWidths(new float[] { 15, 0.5f, 84.5f });
		else
			tabelaCorpo.setWidths(new float[] { 0, 0, 100 });

		// The same tree table is wrapped again on every page, so the summary repeats beside each
		// page's rows.
		Cell cell = new Cell(arvore);

		tabelaCorpo.addCell(cell);

		cell = new Cell("");

		tabelaCorpo.addCell(cell);

		// A fresh table is built per page, and the upper text rows and column headers are added
		// first so they repeat at the top of every page.
		tabelaPrincipal = new Table(cabecalhoTabelaPrincipal.length);
		tabelaPrincipal.setWidths(larguraColunasTabelaPrincipal);
		tabelaPrincipal.setWidth(100);

		for (Cell c : textoTabelaSuperior)
			tabelaPrincipal.addCell(c);

		for (Cell c : cabecalhoTabelaPrincipal)
			tabelaPrincipal.addCell(c);

		// Must happen before doc.add(cabecalho) so the header printed for this page carries its
		// own number.
		numPagina++;
		
		alteraNumPagina(numPagina);

		// Header and title go straight into the document, while tabelaCorpo is only added in
		// finalizaPagina once its rows are filled.
		doc.add(cabecalho);
		doc.add(PAR_BRANCO);
		doc.add(titulo);
		doc.add(PAR_BRANCO);
	}

	/**
	 * Values are positional: index i picks the column's alignment, so colunas must not be longer
	 * than the column count. numLinha is the absolute model row, used both for the bold lookup and
	 * for odd-row shading, so the striping continues across pages.
	 */
	private void criaLinhaTabelaPrincipal(int numLinha, String... colunas) throws Exception
	{
		int i = 0;

		for (String s : colunas)
		{
			Paragraph par;

			if (painel.getPnlTabela().getConsultaTableModel().getBold(numLinha, i))
				par = new Paragraph(s, FONT_TEXTO_TABELA_BOLD);
			else
				par = new Paragraph(s, FONT_TEXTO_TABELA_PLAIN);

			par.setIndentationLeft(2);
			par.setIndentationRight(2);

			Cell cell = new Cell(par);

			cell.setUseDescender(true);
			cell.setHorizontalAlignment(alinhamentoColunasTabelaPrincipal[i]);

			if (numLinha % 2 == 1)
				cell.setBackgroundColor(COR_LINHA_PAR_TABELA);

			tabelaPrincipal.addCell(cell);

			i++;
		}
	}

	/**
	 * Adds a row of invisible, borderless dashes so the last page keeps the same table height as
	 * full pages.
	 */
	private void criaLinhaVaziaTabelaPrincipal() throws Exception
	{
		for (int i = 0; i < cabecalhoTabelaPrincipal.length; i++)
		{
			Paragraph par = new Paragraph("-", FONT_TEXTO_TABELA_LINHA_VAZIA);
			par.setIndentationLeft(2);
			par.setIndentationRight(2);

			Cell cell = new Cell(par);

			cell.setUseDescender(true);
			cell.setBorderWidth(0);

			tabelaPrincipal.addCell(cell);
		}
	}
	
	/**
	 * A group header is a single bold cell spanning every column on the header colour, and it
	 * takes the place of a data row.
	 */
	private void criaLinhaCabecalhoGrupoTabelaPrincipal(String texto) throws Exception
	{
		Paragraph par = new Paragraph(texto, FONT_TEXTO_TABELA_BOLD);
		par.setIndentationLeft(2);
		par.setIndentationRight(2);

		Cell cell = new Cell(par);
		
		cell.setColspan(cabecalhoTabelaPrincipal.length);
		cell.setUseDescender(true);
		cell.setBackgroundColor(COR_CABECALHO1);

		tabelaPrincipal.addCell(cell);
	}

	private void finalizaPagina() throws Exception
	{
		// Lower text rows close the table. The finished table then fills the third cell of the
		// body, after the tree and the spacer.
		for (Cell c : textoTabelaInferior)
			tabelaPrincipal.addCell(c);

		tabelaCorpo.addCell(new Cell(tabelaPrincipal));

		doc.add(tabelaCorpo);
		doc.add(PAR_BRANCO);
		doc.add(rodape);
	}

	@Override
	public void geraPdf(OutputStream out) throws PdfBuilderException
	{
		try
		{
			// Landscape A4 with 15-point left/right and 10-point top/bottom margins.
			doc = new Document(PageSize.A4.rotate(), 15, 15, 10, 10);

			PdfWriter.getInstance(doc, out);

			doc.open();

			primeiraPagina = true;

			// Order matters: criaCabecalhoTabelaPrincipal sets the column count that
			// criaTextoTabelaSuperior and criaTextoTabelaInferior use for colspan.
			criaCabealho();
			criaTitulo();
			criaArvore();
			criaCabecalhoTabelaPrincipal();
			criaRodape();
			criaTextoTabelaSuperior();
			criaTextoTabelaInferior();

			int columnCount = cabecalhoTabelaPrincipal.length;

			// A reused buffer: each call to criaLinhaTabelaPrincipal turns its strings into
			// paragraphs before the next row overwrites them.
			String[] ss = new String[columnCount];

			// Data rows per page are 27 minus the upper and lower text rows, minus one for the
			// column header row. For example, 2 upper and 1 lower rows leave 23.
			int numLinhasTabelaPrincipal = (NUM_LINHAS_POR_PAG - textoTabelaSuperior.length - textoTabelaInferior.length)
					- 1;

			int totalLinTbl = painel.getPnlTabela().getTblPrincipal().getRowCount();

			numPagina = 0;
			// Rounds up, e.g. 50 rows at 23 per page gives ceil(2.17) = 3 pages. With no rows the
			// loop never runs and no content is added.
			numPaginas = (int) Math.ceil((double) totalLinTbl / numLinhasTabelaPrincipal);

			for (int pag = 1; pag <= numPaginas; pag++)
			{
				criaNovaPagina();

				// Page 2 at 23 rows per page covers model rows 23 through 45 inclusive.
				int linIni = (pag - 1) * numLinhasTabelaPrincipal;

				int linFim = linIni + (numLinhasTabelaPrincipal - 1);

				for (int lin = linIni; lin <= linFim; lin++)
				{
					// Positions past the last model row become invisible filler rows, so the final
					// page is padded to full height.
					if (lin < totalLinTbl)
					{
						
						// Group header rows ignore their column values and print only the group
						// text across the full width.
						if (painel.getPnlTabela().getConsultaTableModel().getLinha(lin).getCabecalhoGrupo())
							criaLinhaCabecalhoGrupoTabelaPrincipal(painel.getPnlTabela().getConsultaTableModel().getLinha(lin).getTextoCabecalhoGrupo());
						else
						{
							for (int col=0; col < columnCount; col++)
							{
								Object value = painel.getPnlTabela().getTblPrincipal().getModel().getValueAt(lin, col);
								
								// Null cells become empty strings, so toString is never called on
								// null.
								ss[col] = value == null ? "" : value.toString();
							}
	
							criaLinhaTabelaPrincipal(lin, ss);
						}
					}
					else
						criaLinhaVaziaTabelaPrincipal();
				}

				finalizaPagina();
			}

			doc.close();
		}
		catch (Exception e)
		{
			// Any failure, from missing images to bad panel data, reaches callers as
			// PdfBuilderException.
			throw new PdfBuilderException(e);
		}
	}

	public PainelTituloTabelaArvore getPainel()
	{
		return painel;
	}

	/**
	 * geraPdf and possuiResultado read everything from this panel, so it must be set before either
	 * is called.
	 */
	public void setPainel(PainelTituloTabelaArvore painel)
	{
		this.painel = painel;
	}
	
	/**
	 * Greedy word wrap on single spaces. The +1 in the check reserves room for a separator even
	 * before the first word. With width 10, "aaaa bbbb cccc" builds "aaaa bbbb" (9 chars); adding
	 * cccc would reach 14, so the buffer is flushed and the result is ["aaaa bbbb", "cccc"].
	 */
	public static String[] quebraLinha(String texto, int tamanhoLinha)
	{
		StringBuffer sb = new StringBuffer();
		
		String[] palavras = texto.split(" ");
		
		List<String> listaPalavras = new ArrayList<String>();
		
		for (String s : palavras)
			listaPalavras.add(s);
				
		List<String> linhasQuebradas = new ArrayList<String>();
		
		for (String s : listaPalavras)
		{
			if (sb.length() + s.length() + 1 > tamanhoLinha)
			{
				if (sb.length() > 0)
				{
					linhasQuebradas.add(sb.toString());
					sb.setLength(0);
				}
				
				// An over-long word is cut into width-sized chunks that each become their own
				// line. The shorter remainder stays in the buffer, e.g. 25 characters at width 10
				// gives two full lines and 5 characters that later words join.
				for (int ini=0; ini<s.length(); ini+=tamanhoLinha)
				{
					int fim = ini+tamanhoLinha;
					
					if (fim > s.length())
						fim = s.length();
					
					String parteLinha = s.substring(ini, fim);
					
					if (parteLinha.length() == tamanhoLinha)
						linhasQuebradas.add(parteLinha);
					else
						sb.append(parteLinha);
				}
			}
			else
			{
				if (sb.length() > 0)
					sb.append(" ");
				sb.append(s);
			}
		}
		
		if (sb.length() > 0)
			linhasQuebradas.add(sb.toString());
		
		List<String> retorno = new ArrayList<String>();
		
		for (String s : linhasQuebradas)
		{
			// Embedded newlines are split only after wrapping, so they count toward the width and
			// may leave segments shorter than the limit.
			String[] quebras = s.split("\n");
			
			for (String ss : quebras)
				retorno.add(ss);
		}
			
		return retorno.toArray(new String[0]);
	}

	@Override
	public boolean possuiResultado()
	{
		// True when the Swing table has at least one row, the same row count geraPdf paginates.
		return painel.getPnlTabela().getTblPrincipal().getRowCount() > 0;
	}
}
