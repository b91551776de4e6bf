/*
 * Shows, for one federative unit, two bar charts side by side: municipalities split into not
 * received, in progress and finalized, and sections split into not totalized and totalized. The
 * constructor builds the widgets through initComponents and then registers the series with each
 * chart. Callers then pass counts to atualizaGraficoMunic and atualizaGraficoSecao, which set each
 * series' value and percentage, rebuild bars and legend, and update the chart's title label.
 * setSgUf, setTurno and setDataHoraAtualizacao fill the header panel, and PDF export is refused
 * with an UnsupportedOperationException.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.DivulgaUIConstants;
import br.jus.tse.sepel1.divulgacao.comum.util.UnidadeFederativa;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class PainelAcompanhamentoUFGrafico extends AbstractPainelConsulta {
	private static final long serialVersionUID = 4632844879442314122L;

	private SerieGraficoBarras serieMunicNaoRecebido = new SerieGraficoBarras();
	private SerieGraficoBarras serieMunicAndamento = new SerieGraficoBarras();
	private SerieGraficoBarras serieMunicFinalizado = new SerieGraficoBarras();

	private SerieGraficoBarras serieSecoesTotalizadas = new SerieGraficoBarras();
	private SerieGraficoBarras serieSecoesNaoTotalizadas = new SerieGraficoBarras();

	/**
	 * Chooses the header prefix in setSgUf: when true the title starts with "VOTO EM TRÂNSITO -
	 * ACOMPANHAMENTO", otherwise just "ACOMPANHAMENTO".
	 */
	private boolean consultaComVT;

	public PainelAcompanhamentoUFGrafico(boolean consultaComVT) {
		this.consultaComVT = consultaComVT;
		// Must run before the series setup below, because graficoMunic, graficoSecao and
		// painelRodape are only created inside initComponents; until then they are null.
		initComponents();

		serieMunicNaoRecebido.setDescricao("Municípios não recebidos");
		serieMunicAndamento
				.setDescricao("Municípios com totalização em andamento");
		serieMunicFinalizado
				.setDescricao("Municípios com totalização finalizada");
		// Registration order fixes bar order and color, since PainelGraficoCorpo cycles verde,
		// amarelo, azul by position: not received gets verde, in progress amarelo, finalized azul.
		graficoMunic.addSerie(serieMunicNaoRecebido);
		graficoMunic.addSerie(serieMunicAndamento);
		graficoMunic.addSerie(serieMunicFinalizado);

		serieSecoesTotalizadas.setDescricao("Seções totalizadas");
		serieSecoesNaoTotalizadas.setDescricao("Seções não totalizadas");
		// Not-totalized is registered first, so it is drawn on the left in verde and totalized
		// second in amarelo.
		graficoSecao.addSerie(serieSecoesNaoTotalizadas);
		graficoSecao.addSerie(serieSecoesTotalizadas);
		
		painelRodape.setTexto("RESULTADO SUJEITO A ALTERAÇÃO");
	}

	public void setSgUf(String sgUf) {
		// The acronym is uppercased before the lookup, so "sp" and "SP" resolve alike; a null sgUf
		// fails here with a NullPointerException.
		String descUf = UnidadeFederativa.criar(sgUf.toUpperCase()).getValor();
		if (this.consultaComVT) {
			painelTituloFigura
					.setTextoSuperior("VOTO EM TRÂNSITO - ACOMPANHAMENTO "
							+ descUf.toUpperCase());
		} else {
			painelTituloFigura.setTextoSuperior("ACOMPANHAMENTO "
					+ descUf.toUpperCase());
		}
		// The flag receives the acronym exactly as passed, not the uppercased form.
		painelTituloFigura.setBandeira(sgUf);
	}

	public void setTurno(int turno) {
		painelTituloFigura.setTextoInferior(turno + ".º TURNO");
	}

	public void setDataHoraAtualizacao(String data, String hora) {
		painelTituloFigura.setDataHoraAtualizacao(data, hora);
	}

	public void atualizaGraficoMunic(int municNaoRecebido, int municAndamento,
			int municFinalizado) {
		// The total is derived from the three counts, so the three percentages are shares of their
		// own sum, e.g. 10, 30 and 60 give a total of 100 and 10, 30 and 60 percent.
		int totalMunic = municNaoRecebido + municAndamento + municFinalizado;
		double perc = ConsultaUtil.calculaPercentual(municNaoRecebido, totalMunic);
		serieMunicNaoRecebido.setValor(municNaoRecebido);
		serieMunicNaoRecebido.setPercentual(perc);

		perc = ConsultaUtil.calculaPercentual(municAndamento, totalMunic);
		serieMunicAndamento.setValor(municAndamento);
		serieMunicAndamento.setPercentual(perc);

		perc = ConsultaUtil.calculaPercentual(municFinalizado, totalMunic);
		serieMunicFinalizado.setValor(municFinalizado);
		serieMunicFinalizado.setPercentual(perc);

		// Bars copy each series' percentage and value when built, so the chart must be rebuilt
		// after every setValor/setPercentual; the legend is rebuilt too.
		graficoMunic.montaGrafico();
		graficoMunic.montaLegenda();

		lblTituloGrafMunic.setText("Municípios: "
				+ ConsultaUtil.getIntegerFormat().format(totalMunic));
	}

	/**
	 * Unlike the municipal chart, the total is supplied by the caller rather than summed, and the
	 * rounded percentage variant is used, so the two parts need not add up to totalSecao.
	 */
	public void atualizaGraficoSecao(int totalSecao, int secaoNaoTotalizada,
			int secaoTotalizada) {
		double perc = ConsultaUtil.calculaPercentualArredondado(secaoNaoTotalizada,
				totalSecao);
		serieSecoesNaoTotalizadas.setValor(secaoNaoTotalizada);
		serieSecoesNaoTotalizadas.setPercentual(perc);

		perc = ConsultaUtil.calculaPercentualArredondado(secaoTotalizada, totalSecao);
		serieSecoesTotalizadas.setValor(secaoTotalizada);
		serieSecoesTotalizadas.setPercentual(perc);

		graficoSecao.montaGrafico();
		graficoSecao.montaLegenda();

		// Replaces the "jLabel1" placeholder set in initComponents with the formatted section
		// total.
		lblTituloGrafSecao
				.setText("Seções: " + ConsultaUtil.getIntegerFormat().format(totalSecao));

	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		painelTituloFigura = new PainelTituloFigura();
		painelRodape = new PainelRodape();
		pnlCentro = new JPanel();
		pnlContGrafMunic = new JPanel();
		pnlTituloGrafMunic = new PainelImagem("/img/linha_verde_3d_1x28.png");
		lblTituloGrafMunic = new JLabel();
		graficoMunic = new PainelGraficoCorpo();
		pnlContGrafSecao = new JPanel();
		pnlTituloGrafSecao = new PainelImagem("/img/linha_verde_3d_1x28.png");
		lblTituloGrafSecao = new JLabel();
		graficoSecao = new PainelGraficoCorpo();
	
		setLayout(new BorderLayout());
	
		add(painelTituloFigura, BorderLayout.NORTH);
	
		add(painelRodape, BorderLayout.SOUTH);
	
		pnlCentro.setBackground(new Color(255, 255, 255));
		// One row with two equal columns: municipalities on the left, sections on the right; the
		// vertical gap has no effect with a single row.
		pnlCentro.setLayout(new GridLayout(1, 2, 0, 6));
	
		pnlContGrafMunic.setBackground(new Color(255, 255, 255));
		pnlContGrafMunic.setBorder(BorderFactory.createLineBorder(DivulgaUIConstants.COR_VERDE_BANDEIRA, 2));
		pnlContGrafMunic.setLayout(new BorderLayout());
	
		pnlTituloGrafMunic.setBorder(BorderFactory.createLineBorder(DivulgaUIConstants.COR_BORDA_HEADER_TABELA));
		// Width may grow without limit while the title strip stays 30 pixels high.
		pnlTituloGrafMunic.setMaximumSize(new Dimension(2147483647, 30));
		pnlTituloGrafMunic.setMinimumSize(new Dimension(36, 30));
		pnlTituloGrafMunic.setPreferredSize(new Dimension(396, 30));
		pnlTituloGrafMunic.setLayout(new BorderLayout());
	
		lblTituloGrafMunic.setFont(DivulgaUIConstants.FONT_HEADER_TABELA);
		lblTituloGrafMunic.setForeground(DivulgaUIConstants.COR_FONT_HEADER_TABELA);
		lblTituloGrafMunic.setHorizontalAlignment( SwingConstants.CENTER);
		// Placeholder until atualizaGraficoMunic writes the real title.
		lblTituloGrafMunic.setText("jLabel1");
		pnlTituloGrafMunic.add(lblTituloGrafMunic, BorderLayout.CENTER);
	
		pnlContGrafMunic.add(pnlTituloGrafMunic, BorderLayout.NORTH);
		pnlContGrafMunic.add(graficoMunic, BorderLayout.CENTER);
	
		pnlCentro.add(pnlContGrafMunic);
	
		pnlContGrafSecao.setBackground(new Color(255, 255, 255));
		pnlContGrafSecao.setBorder(BorderFactory.createLineBorder(DivulgaUIConstants.COR_VERDE_BANDEIRA, 2));
		pnlContGrafSecao.setLayout(new BorderLayout());
	
		pnlTituloGrafSecao.setBorder(BorderFactory.createLineBorder(DivulgaUIConstants.COR_BORDA_HEADER_TABELA));
		pnlTituloGrafSecao.setMaximumSize(new Dimension(2147483647, 30));
		pnlTituloGrafSecao.setMinimumSize(new Dimension(36, 30));
		pnlTituloGrafSecao.setPreferredSize(new Dimension(396, 30));
		pnlTituloGrafSecao.setLayout(new BorderLayout());
	
		lblTituloGrafSecao.setFont(DivulgaUIConstants.FONT_HEADER_TABELA);
		lblTituloGrafSecao.setForeground(DivulgaUIConstants.COR_FONT_HEADER_TABELA);
		lblTituloGrafSecao.setHorizontalAlignment( SwingConstants.CENTER);
		lblTituloGrafSecao.setText("jLabel1");
		pnlTituloGrafSecao.add(lblTituloGrafSecao, BorderLayout.CENTER);
	
		pnlContGrafSecao.add(pnlTituloGrafSecao, BorderLayout.NORTH);
		pnlContGrafSecao.add(graficoSecao, BorderLayout.CENTER);
	
		pnlCentro.add(pnlContGrafSecao);
	
		add(pnlCentro, BorderLayout.CENTER);
	
	}
	
	/**
	 * Nothing to do after rendering for this panel.
	 */
	@Override
	public void aposRenderizar() {
		
	}
	
	@Override
	public PdfBuilder criaPdfBuilder() {
		throw new UnsupportedOperationException("Não é possível gerar PDF para essa consulta.");
	}
	
	@Override
	public CsvBuilder criaCsvBuilder() {
		return null;
	}
	
	/**
	 * These fields stay null until initComponents assigns them from the constructor.
	 */
	private PainelGraficoCorpo graficoMunic;
	private PainelGraficoCorpo graficoSecao;
	private JLabel lblTituloGrafMunic;
	private JLabel lblTituloGrafSecao;
	private PainelRodape painelRodape;
	private PainelTituloFigura painelTituloFigura;
	private JPanel pnlCentro;
	private JPanel pnlContGrafMunic;
	private JPanel pnlContGrafSecao;
	private JPanel pnlTituloGrafMunic;
	private JPanel pnlTituloGrafSecao;

}
