/*
 * Builds the fixed-height title strip of a consultation screen. The strip has a framed flag on the
 * left, two stacked text bands in the centre and an "updated at" block on the right. Callers fill
 * it through the setters, which only change label texts or the flag's resource path; the getters
 * read those same labels back. initComponents runs once in the constructor and creates every
 * child, so all setters and getters rely on the constructor having finished.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.DivulgaUIConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Faixa de título das consultas: bandeira da abrangência em moldura à
 * esquerda, texto superior (faixa verde), texto inferior (faixa amarela) e,
 * à direita, a data e a hora de atualização do resultado.
 */
public class PainelTituloFigura extends PainelImagem {

	private static final long serialVersionUID = -2870353167452263418L;

	/**
	 * The single height shared by the strip and its side panels; the vertical space of the middle
	 * bands is derived from it.
	 */
	private static final int ALTURA_TITULO = 80;

	private static final Color COR_DATA_HORA = new Color(185, 51, 51);

	public PainelTituloFigura() {
		// The strip itself paints IMG_TITULO as its background, and the children are added on top
		// of it afterwards.
		super(DivulgaUIConstants.IMG_TITULO);
		initComponents();
	}

	public void setTextoSuperior(String texto) {
		lblTextoSuperior.setText(texto);
	}

	public String getTextoSuperior() {
		return lblTextoSuperior.getText();
	}

	public void setTextoInferior(String texto) {
		lblTextoInferior.setText(texto);
	}

	public String getTextoInferior() {
		return lblTextoInferior.getText();
	}

	/**
	 * Mostra a bandeira da abrangência (BR, UF, ZZ ou VT).
	 * 
	 * @param siglaUF
	 *            Sigla da abrangência
	 */
	public void setBandeira(String siglaUF) {
		// siglaUF must not be null, since it is lower-cased before being put into the IMG_BANDEIRA
		// pattern; for example "BR" is substituted as "br".
		pnlBandeira.setPathResource(String.format(DivulgaUIConstants.IMG_BANDEIRA, siglaUF.toLowerCase()));
		// Asks for a repaint so the panel is redrawn with the new resource path.
		pnlBandeira.repaint();
	}

	/**
	 * @return Caminho no classpath da imagem da bandeira mostrada.
	 */
	public String getUrlFigura() {
		return pnlBandeira.getPathResource();
	}

	/**
	 * @param data
	 *            Data de atualização (dd/MM/yyyy)
	 * @param hora
	 *            Hora de atualização (HH:mm:ss)
	 */
	public void setDataHoraAtualizacao(String data, String hora) {
		lblData.setText(data);
		lblHora.setText(hora);
	}

	/**
	 * @return Data de atualização no formato dd/MM/yyyy
	 */
	public String getDataAtualizacao() {
		return lblData.getText();
	}

	public String getTextoDataHoraAtualizacao() {
		// Joins the three labels with single spaces, giving "Atualizado em dd/MM/yyyy HH:mm:ss".
		// Until setDataHoraAtualizacao is called, the data and hora parts are blank.
		return lblAtualizadoEm.getText() + " " + lblData.getText() + " " + lblHora.getText();
	}

	/** This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		pnlMoldura = new PainelImagem(DivulgaUIConstants.IMG_MOLDURA_FIGURA_TITULO, false);
		pnlBandeira = new PainelImagem();
		pnlTextos = new JPanel();
		pnlTextoSuperior = new PainelImagem(DivulgaUIConstants.IMG_HEADER_TABELA);
		lblTextoSuperior = new JLabel();
		pnlTextoInferior = new PainelImagem(DivulgaUIConstants.IMG_HEADER_AMARELO);
		lblTextoInferior = new JLabel();
		pnlDataHora = new PainelImagem(DivulgaUIConstants.IMG_DATA_HORA_ATUALIZACAO, false);
		lblAtualizadoEm = new JLabel();
		lblData = new JLabel();
		lblHora = new JLabel();

		// The maximum width is unbounded so the strip can widen freely, while the minimum,
		// preferred and maximum heights are all ALTURA_TITULO, which pins it at 80 pixels.
		setMaximumSize(new Dimension(2147483647, ALTURA_TITULO));
		setMinimumSize(new Dimension(100, ALTURA_TITULO));
		setPreferredSize(new Dimension(100, ALTURA_TITULO));
		// The 6-pixel horizontal gap separates the three regions: frame WEST, texts CENTER, date
		// block EAST.
		setLayout(new BorderLayout(6, 0));

		pnlMoldura.setOpaque(false);
		// The 8-pixel inset inside a 106x80 frame leaves 90x64 pixels for the flag, and the flag's
		// 2-pixel line border is drawn inside that area.
		pnlMoldura.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		pnlMoldura.setPreferredSize(new Dimension(106, ALTURA_TITULO));
		pnlMoldura.setLayout(new BorderLayout());

		pnlBandeira.setRepeat(false);
		pnlBandeira.setOpaque(false);
		pnlBandeira.setBorder(BorderFactory.createLineBorder(DivulgaUIConstants.COR_AZUL_BANDEIRA, 2));
		pnlMoldura.add(pnlBandeira, BorderLayout.CENTER);

		add(pnlMoldura, BorderLayout.WEST);

		pnlTextos.setOpaque(false);
		pnlTextos.setBorder(BorderFactory.createEmptyBorder(8, 0, 8, 0));
		// The two rows share the 80 - 16 = 64 pixels left after the 8-pixel top and bottom border;
		// subtracting the 4-pixel gap gives 30 pixels per band.
		pnlTextos.setLayout(new GridLayout(2, 1, 0, 4));

		pnlTextoSuperior.setBorder(BorderFactory.createLineBorder(DivulgaUIConstants.COR_VERDE_BANDEIRA, 2));
		pnlTextoSuperior.setLayout(new BorderLayout());
		lblTextoSuperior.setFont(DivulgaUIConstants.FONT_TITULO);
		lblTextoSuperior.setForeground(Color.white);
		lblTextoSuperior.setHorizontalAlignment(SwingConstants.CENTER);
		pnlTextoSuperior.add(lblTextoSuperior, BorderLayout.CENTER);
		pnlTextos.add(pnlTextoSuperior);

		pnlTextoInferior.setBorder(BorderFactory.createLineBorder(DivulgaUIConstants.COR_AMARELO_BANDEIRA, 2));
		pnlTextoInferior.setLayout(new BorderLayout());
		lblTextoInferior.setFont(DivulgaUIConstants.FONT_TITULO);
		lblTextoInferior.setForeground(Color.black);
		lblTextoInferior.setHorizontalAlignment(SwingConstants.CENTER);
		pnlTextoInferior.add(lblTextoInferior, BorderLayout.CENTER);
		pnlTextos.add(pnlTextoInferior);

		add(pnlTextos, BorderLayout.CENTER);

		pnlDataHora.setOpaque(false);
		pnlDataHora.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		// The block is 150 pixels wide, and its three equal rows split the 64 inner pixels into
		// about 21 pixels each.
		pnlDataHora.setPreferredSize(new Dimension(150, ALTURA_TITULO));
		pnlDataHora.setLayout(new GridLayout(3, 1));

		lblAtualizadoEm.setFont(DivulgaUIConstants.FONT_CONTEUDO_BOLD);
		lblAtualizadoEm.setForeground(COR_DATA_HORA);
		lblAtualizadoEm.setHorizontalAlignment(SwingConstants.CENTER);
		// This caption is fixed here; only the date and time labels change later, through
		// setDataHoraAtualizacao.
		lblAtualizadoEm.setText("Atualizado em");
		pnlDataHora.add(lblAtualizadoEm);

		lblData.setFont(DivulgaUIConstants.FONT_CONTEUDO_BOLD);
		lblData.setForeground(COR_DATA_HORA);
		lblData.setHorizontalAlignment(SwingConstants.CENTER);
		pnlDataHora.add(lblData);

		lblHora.setFont(DivulgaUIConstants.FONT_CONTEUDO_BOLD);
		lblHora.setForeground(COR_DATA_HORA);
		lblHora.setHorizontalAlignment(SwingConstants.CENTER);
		pnlDataHora.add(lblHora);

		add(pnlDataHora, BorderLayout.EAST);
	}

	/**
	 * These fields are assigned only in initComponents, so they are non-null for any call made
	 * after construction.
	 */
	private JLabel lblAtualizadoEm;
	private JLabel lblData;
	private JLabel lblHora;
	private JLabel lblTextoInferior;
	private JLabel lblTextoSuperior;
	private PainelImagem pnlBandeira;
	private PainelImagem pnlDataHora;
	private PainelImagem pnlMoldura;
	private JPanel pnlTextoInferior;
	private JPanel pnlTextoSuperior;
	private JPanel pnlTextos;

}
