/*
 * Builds a scrollable read-only summary panel and fills it with preformatted figures. Three
 * stacked sections (seções, eleitorado and votos) each have a green image header that shows a
 * total. Below each header, a grid pairs bold titles with white value labels. A fourth section for
 * the candidate's situation is built hidden. The constructor builds the whole component tree at
 * once, and the builder methods assign the label fields as they go, so every label exists before
 * any public method can run. populaResultado then copies the strings of a VOResumo into the value
 * labels. Two toggles hide either the votes section or the legenda row, and getters hand out the
 * live labels so callers can restyle or overwrite them.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.DivulgaUIConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.vo.VOResumo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class PainelArvoreConsolidado extends JPanel {

	private static final long serialVersionUID = 2592593713646517979L;

	/**
	 * Root content panel placed inside the scroll pane, holding seções at the top, eleitorado plus
	 * votos in the middle and the candidate section at the bottom.
	 */
	private JPanel painelFundo;

	private JPanel painelEleitorado;

	private JPanel painelSecoes;

	/**
	 * Kept as a field because habilitaDesabilitaPainelVotos and getPnlVotos both reach this same
	 * panel after construction.
	 */
	private JPanel painelVotos;
	
	/**
	 * Each label field is assigned inside a getPainel* builder rather than here. A builder that
	 * stops assigning one would leave it null, and populaResultado or the matching getter would
	 * then fail.
	 */
	private JLabel lblNumSecoes;
	private JLabel lblNumSecoesTotalizadas;
	private JLabel lblNumSecoesNaoTotalizadas;
	private JLabel lblNumEleitorado;
	private JLabel lblNumEleitoradoAbstencao;
	private JLabel lblNumEleitoradoApurado;
	private JLabel lblNumEleitoradoComparecimento;
	private JLabel lblNumEleitoradoNaoApurado;
	private JLabel lblNumVotos;
	private JLabel lblNumVotosEmBranco;
	private JLabel lblTituloDeLegenda;
	private JLabel lblNumVotosLegenda;
	private JLabel lblNumVotosNominais;
	private JLabel lblNumVotosNulos;
	private JLabel lblNumVotosPendentes;
	private JLabel lblNumVotosValidos;
	private JLabel lblTituloEleitorado;
	private JLabel lblTituloNumVotos;
	private JLabel lblTituloSecoes;
	
	/**
	 * Hidden as soon as it is built. No method in this class makes it visible again, and outside
	 * code can reach only its title label, through getLblTituloSituacaoCandidato.
	 */
	private JPanel painelSituacaoCandidato;
	private JLabel lblTituloSituacaoCandidato;

	/**
	 * Builds the complete tree eagerly, so the labels used by populaResultado and the getters are
	 * never null once an instance exists.
	 */
	public PainelArvoreConsolidado() {
		initComponents();
	}

	/**
	 * Copies each preformatted string of voResumo into its value label with no conversion or
	 * computation, so all number and percentage formatting must already be done by VOResumo. A
	 * null voResumo throws a NullPointerException on the first call, before any label changes.
	 * Title labels and the candidate section are not touched. Like any Swing update, this should
	 * run on the event dispatch thread.
	 */
	public void populaResultado(VOResumo voResumo) {
		lblNumSecoes.setText(voResumo.getSecoesQtdFormatado());
		lblNumSecoesTotalizadas.setText(voResumo.getSecoesTotalizadasFormatado());
		lblNumSecoesNaoTotalizadas.setText(voResumo.getSecoesNaoTotalizadasFormatado());
		lblNumEleitorado.setText(voResumo.getEleitoradoQtdFormatado());
		lblNumEleitoradoNaoApurado.setText(voResumo.getEleitoradoNaoApuradoFormatado());
		lblNumEleitoradoApurado.setText(voResumo.getEleitoradoApuradoFormatado());
		// Abstenção and comparecimento come from the eleitorado-apurado getters, so they describe
		// only the apurado part of the electorate and not the full total shown in the header.
		lblNumEleitoradoAbstencao.setText(voResumo.getEleitoradoApuradoAbstencaoFormatado());
		lblNumEleitoradoComparecimento.setText(voResumo.getEleitoradoApuradoComparecimentoFormatado());
		lblNumVotos.setText(voResumo.getVotosQtdFormatado());
		lblNumVotosEmBranco.setText(voResumo.getVotosBrancoFormatado());
		lblNumVotosNulos.setText(voResumo.getVotosNulosFormatado());
		lblNumVotosPendentes.setText(voResumo.getVotosPendenteFormatado());
		lblNumVotosValidos.setText(voResumo.getVotosValidosFormatado());
		lblNumVotosNominais.setText(voResumo.getVotosValidosNominaisFormatado());
		lblNumVotosLegenda.setText(voResumo.getVotosValidosLegendaFormatado());
	}

	/**
	 * Assembles the sections in a fixed order, each builder creating and assigning its own label
	 * fields. The returned panels are then placed into BorderLayout regions of painelFundo. NORTH
	 * and SOUTH keep their preferred heights, and CENTER absorbs any extra vertical space.
	 */
	private void initComponents() {
		this.setBackground(DivulgaUIConstants.COR_FUNDO_PADRAO);
		this.setLayout(new BorderLayout());
		
		painelFundo = new JPanel();
		painelFundo.setOpaque(true);
		painelFundo.setLayout(new BorderLayout());
		painelFundo.setBackground(DivulgaUIConstants.COR_FUNDO_PADRAO);

		// Placed NORTH, this section is laid out at its preferred height, which getPainelSecoes
		// fixes at 100 pixels regardless of its contents.
		painelSecoes = getPainelSecoes();
		// Intermediate panel that stacks eleitorado (NORTH, preferred height) above votos (CENTER,
		// stretched). Hiding votos therefore leaves eleitorado in place at the top.
		JPanel painelEleitoradoVotos = new JPanel();
		painelEleitoradoVotos.setOpaque(true);
		painelEleitoradoVotos.setLayout(new BorderLayout());
		painelEleitoradoVotos.setBackground(DivulgaUIConstants.COR_FUNDO_PADRAO);
		painelEleitorado = getPainelEleitorado();
		painelEleitoradoVotos.add(painelEleitorado, BorderLayout.NORTH);
		painelVotos = getPainelVotos();
		painelEleitoradoVotos.add(painelVotos, BorderLayout.CENTER);

		painelSituacaoCandidato = getPainelSituacaoCandidato();
		// A hidden child in a BorderLayout region takes no space, so the SOUTH slot collapses
		// until the panel is shown.
		painelSituacaoCandidato.setVisible(false);

		painelFundo.add(painelSecoes, BorderLayout.NORTH);
		painelFundo.add(painelEleitoradoVotos, BorderLayout.CENTER);
		painelFundo.add(painelSituacaoCandidato, BorderLayout.SOUTH);
		
		// The scroll pane lets the content scroll when this panel is smaller than the content's
		// preferred size, instead of clipping the lower sections.
		final JScrollPane barra = new JScrollPane();
		barra.setViewportView(painelFundo);
		
		this.add(barra, BorderLayout.CENTER);
	}

	/**
	 * Builds the votos section: a header with the total vote count, then a four-pair grid (branco,
	 * nulos, pendentes, válidos) followed by an indented two-pair grid (nominais, legenda). Each
	 * grid sits in the NORTH of a wrapper so it keeps its preferred height while the wrapper
	 * absorbs extra space.
	 */
	private JPanel getPainelVotos() {
		JPanel pnlVotos = new JPanel();
		pnlVotos.setOpaque(false);
		pnlVotos.setLayout(new BorderLayout());

		// The header panel is created from the image resource path. The green background and the
		// line border are set separately, and BorderLayout uses only its preferred height of 30
		// while stretching its width to the section.
		PainelImagem pnlTituloVotos = new PainelImagem("/img/linha_verde_3d_1x28.png");
		pnlTituloVotos.setBackground(new java.awt.Color(51, 153, 0));
		pnlTituloVotos.setBorder(BorderFactory.createLineBorder(DivulgaUIConstants.COR_BORDA_HEADER_TABELA));
		pnlTituloVotos.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 30));
		pnlTituloVotos.setMinimumSize(new java.awt.Dimension(101, 30));
		pnlTituloVotos.setPreferredSize(new java.awt.Dimension(152, 30));
		pnlTituloVotos.setLayout(new java.awt.BorderLayout());

		// The number sits in LINE_END and gets its preferred width of 100. The title sits in
		// CENTER and takes the rest, so with right alignment the total hugs the right edge of the
		// header.
		lblNumVotos = new JLabel();
		lblNumVotos.setFont(DivulgaUIConstants.FONT_HEADER_TABELA);
		lblNumVotos.setForeground(new java.awt.Color(255, 255, 255));
		lblNumVotos.setHorizontalAlignment(SwingConstants.RIGHT);
		// Placeholder text shown until populaResultado runs. Because explicit preferred sizes are
		// set, the placeholder does not decide the label's width.
		lblNumVotos.setText("00.000");
		lblNumVotos.setMinimumSize(new java.awt.Dimension(49, 25));
		lblNumVotos.setPreferredSize(new java.awt.Dimension(100, 25));
		pnlTituloVotos.add(lblNumVotos, java.awt.BorderLayout.LINE_END);

		lblTituloNumVotos = new JLabel();
		lblTituloNumVotos.setFont(DivulgaUIConstants.FONT_HEADER_TABELA);
		lblTituloNumVotos.setForeground(new java.awt.Color(255, 255, 255));
		// The leading space gives the title a small gap from the header's left border.
		lblTituloNumVotos.setText(" Votos");
		lblTituloNumVotos.setMinimumSize(new java.awt.Dimension(52, 25));
		lblTituloNumVotos.setPreferredSize(new java.awt.Dimension(52, 25));
		pnlTituloVotos.add(lblTituloNumVotos, java.awt.BorderLayout.CENTER);

		pnlVotos.add(pnlTituloVotos, java.awt.BorderLayout.PAGE_START);

		// GridLayout with 8 rows and 0 columns derives the column count from the number of
		// children: 8 labels over 8 rows gives 1 column. Each title therefore sits directly above
		// its value, one per row, in add order. Adding a ninth label would create a second column.
		JPanel pnlBrancoNuloPendentesValidos = new JPanel();
		// Ten pixels of empty border on the left and right; the nominais grid below uses 30 on the
		// left, which indents it under válidos.
		pnlBrancoNuloPendentesValidos.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		pnlBrancoNuloPendentesValidos.setOpaque(false);
		pnlBrancoNuloPendentesValidos.setLayout(new GridLayout(8, 0));

		JLabel lblTituloEmBranco = new JLabel();
		// Minimum, maximum and preferred sizes on grid children hardly matter, because GridLayout
		// gives every cell the same size and stretches each label to fill it.
		lblTituloEmBranco.setFont(DivulgaUIConstants.FONT_DETALHE_BOLD);
		lblTituloEmBranco.setText("em Branco");
		lblTituloEmBranco.setMaximumSize(new java.awt.Dimension(63, 10));
		lblTituloEmBranco.setMinimumSize(new java.awt.Dimension(63, 10));
		lblTituloEmBranco.setPreferredSize(new java.awt.Dimension(63, 10));
		pnlBrancoNuloPendentesValidos.add(lblTituloEmBranco);

		// Value labels set a white background and setOpaque(true). JLabel is not opaque by
		// default, and without that call the white background would not be painted.
		lblNumVotosEmBranco = new JLabel();
		lblNumVotosEmBranco.setBackground(new java.awt.Color(255, 255, 255));
		lblNumVotosEmBranco.setFont(DivulgaUIConstants.FONT_DETALHE_PLAIN);
		lblNumVotosEmBranco.setHorizontalAlignment(SwingConstants.RIGHT);
		lblNumVotosEmBranco.setText("00.000 (000,00%)");
		lblNumVotosEmBranco.setMinimumSize(new java.awt.Dimension(90, 20));
		lblNumVotosEmBranco.setOpaque(true);
		lblNumVotosEmBranco.setPreferredSize(new java.awt.Dimension(90, 16));
		pnlBrancoNuloPendentesValidos.add(lblNumVotosEmBranco);

		JLabel lblTituloNulos = new JLabel();
		lblTituloNulos.setFont(DivulgaUIConstants.FONT_DETALHE_BOLD);
		lblTituloNulos.setText("Nulos");
		lblTituloNulos.setMaximumSize(new java.awt.Dimension(63, 10));
		lblTituloNulos.setMinimumSize(new java.awt.Dimension(63, 10));
		lblTituloNulos.setPreferredSize(new java.awt.Dimension(63, 10));
		pnlBrancoNuloPendentesValidos.add(lblTituloNulos);

		lblNumVotosNulos = new JLabel();
		lblNumVotosNulos.setBackground(new java.awt.Color(255, 255, 255));
		lblNumVotosNulos.setFont(DivulgaUIConstants.FONT_DETALHE_PLAIN);
		lblNumVotosNulos.setHorizontalAlignment(SwingConstants.RIGHT);
		lblNumVotosNulos.setText("00.000 (000,00%)");
		lblNumVotosNulos.setMinimumSize(new java.awt.Dimension(90, 20));
		lblNumVotosNulos.setOpaque(true);
		lblNumVotosNulos.setPreferredSize(new java.awt.Dimension(90, 16));
		pnlBrancoNuloPendentesValidos.add(lblNumVotosNulos);

		JLabel lblTituloVotosPendentes = new JLabel();
		lblTituloVotosPendentes.setFont(DivulgaUIConstants.FONT_DETALHE_BOLD);
		lblTituloVotosPendentes.setText("Pendentes");
		lblTituloVotosPendentes.setMaximumSize(new java.awt.Dimension(63, 10));
		lblTituloVotosPendentes.setMinimumSize(new java.awt.Dimension(63, 10));
		lblTituloVotosPendentes.setPreferredSize(new java.awt.Dimension(63, 10));
		pnlBrancoNuloPendentesValidos.add(lblTituloVotosPendentes);

		lblNumVotosPendentes = new JLabel();
		lblNumVotosPendentes.setBackground(new java.awt.Color(255, 255, 255));
		lblNumVotosPendentes.setFont(DivulgaUIConstants.FONT_DETALHE_PLAIN);
		lblNumVotosPendentes.setHorizontalAlignment(SwingConstants.RIGHT);
		lblNumVotosPendentes.setText("00.000 (000,00%)");
		lblNumVotosPendentes.setMinimumSize(new java.awt.Dimension(90, 20));
		lblNumVotosPendentes.setOpaque(true);
		lblNumVotosPendentes.setPreferredSize(new java.awt.Dimension(90, 16));
		pnlBrancoNuloPendentesValidos.add(lblNumVotosPendentes);

		JLabel lblTituloVotosValidos = new JLabel();
		lblTituloVotosValidos.setFont(DivulgaUIConstants.FONT_DETALHE_BOLD);
		lblTituloVotosValidos.setText("Votos Válidos");
		lblTituloVotosValidos.setMaximumSize(new java.awt.Dimension(63, 10));
		lblTituloVotosValidos.setMinimumSize(new java.awt.Dimension(63, 10));
		lblTituloVotosValidos.setPreferredSize(new java.awt.Dimension(63, 10));
		pnlBrancoNuloPendentesValidos.add(lblTituloVotosValidos);

		lblNumVotosValidos = new JLabel();
		lblNumVotosValidos.setBackground(new java.awt.Color(255, 255, 255));
		lblNumVotosValidos.setFont(DivulgaUIConstants.FONT_DETALHE_PLAIN);
		lblNumVotosValidos.setHorizontalAlignment(SwingConstants.RIGHT);
		lblNumVotosValidos.setText("00.000 (000,00%)");
		lblNumVotosValidos.setMinimumSize(new java.awt.Dimension(90, 20));
		lblNumVotosValidos.setOpaque(true);
		lblNumVotosValidos.setPreferredSize(new java.awt.Dimension(90, 16));
		pnlBrancoNuloPendentesValidos.add(lblNumVotosValidos);

		// Same one-column derivation as the grid above: 4 labels over 4 rows gives 1 column. The
		// bottom border of 6 leaves a gap before the section ends.
		JPanel pnlNominaisLegenda = new JPanel();
		pnlNominaisLegenda.setBorder(BorderFactory.createEmptyBorder(0, 30, 6, 10));
		pnlNominaisLegenda.setOpaque(false);
		pnlNominaisLegenda.setLayout(new GridLayout(4, 0));

		JLabel lblTituloNominais = new JLabel();
		lblTituloNominais.setFont(DivulgaUIConstants.FONT_DETALHE_BOLD);
		lblTituloNominais.setText("Nominais");
		lblTituloNominais.setMaximumSize(new java.awt.Dimension(63, 10));
		lblTituloNominais.setMinimumSize(new java.awt.Dimension(63, 10));
		lblTituloNominais.setPreferredSize(new java.awt.Dimension(63, 10));
		pnlNominaisLegenda.add(lblTituloNominais);

		lblNumVotosNominais = new JLabel();
		lblNumVotosNominais.setBackground(new java.awt.Color(255, 255, 255));
		lblNumVotosNominais.setFont(DivulgaUIConstants.FONT_DETALHE_PLAIN);
		lblNumVotosNominais.setHorizontalAlignment(SwingConstants.RIGHT);
		lblNumVotosNominais.setText("00.000 (000,00%)");
		lblNumVotosNominais.setMinimumSize(new java.awt.Dimension(90, 20));
		lblNumVotosNominais.setOpaque(true);
		lblNumVotosNominais.setPreferredSize(new java.awt.Dimension(90, 16));
		pnlNominaisLegenda.add(lblNumVotosNominais);

		// Kept as a field, unlike the other row titles, so
		// habilitaDesabilitaInformacoesCargosMajoritarios can hide it together with its value.
		lblTituloDeLegenda = new JLabel();
		lblTituloDeLegenda.setFont(DivulgaUIConstants.FONT_DETALHE_BOLD);
		lblTituloDeLegenda.setText("de Legenda");
		lblTituloDeLegenda.setMaximumSize(new java.awt.Dimension(63, 10));
		lblTituloDeLegenda.setMinimumSize(new java.awt.Dimension(63, 10));
		lblTituloDeLegenda.setPreferredSize(new java.awt.Dimension(63, 10));
		pnlNominaisLegenda.add(lblTituloDeLegenda);

		lblNumVotosLegenda = new JLabel();
		lblNumVotosLegenda.setBackground(new java.awt.Color(255, 255, 255));
		lblNumVotosLegenda.setFont(DivulgaUIConstants.FONT_DETALHE_PLAIN);
		lblNumVotosLegenda.setHorizontalAlignment(SwingConstants.RIGHT);
		lblNumVotosLegenda.setText("00.000 (000,00%)");
		lblNumVotosLegenda.setMinimumSize(new java.awt.Dimension(90, 20));
		lblNumVotosLegenda.setOpaque(true);
		lblNumVotosLegenda.setPreferredSize(new java.awt.Dimension(90, 16));
		pnlNominaisLegenda.add(lblNumVotosLegenda);

		// Non-opaque, so the green-grey background assigned here is not painted and the parent's
		// background shows through.
		JPanel pnlBaseFundoVotos = new JPanel();
		pnlBaseFundoVotos.setBackground(new java.awt.Color(214, 227, 214));
		pnlBaseFundoVotos.setOpaque(false);
		pnlBaseFundoVotos.setLayout(new BorderLayout());

		JPanel pnlBaseFundoNominaisLegenda = new JPanel();
		pnlBaseFundoNominaisLegenda.setBackground(new java.awt.Color(214, 227, 214));
		pnlBaseFundoNominaisLegenda.setOpaque(false);
		pnlBaseFundoNominaisLegenda.setLayout(new BorderLayout());
		// Placing the grid in NORTH keeps its rows at preferred height. If it filled CENTER
		// directly, GridLayout would stretch every row to share all the extra vertical space.
		pnlBaseFundoNominaisLegenda.add(pnlNominaisLegenda, BorderLayout.NORTH);

		// The upper grid keeps its preferred height in NORTH, and the nominais/legenda wrapper in
		// CENTER takes whatever height remains.
		pnlBaseFundoVotos.add(pnlBrancoNuloPendentesValidos, BorderLayout.NORTH);
		pnlBaseFundoVotos.add(pnlBaseFundoNominaisLegenda, BorderLayout.CENTER);

		pnlVotos.add(pnlBaseFundoVotos, BorderLayout.CENTER);

		return pnlVotos;

	}

	/**
	 * Hides only the legenda title and its value. GridLayout still counts hidden children when it
	 * sizes cells, so the two rows remain as blank space rather than collapsing. The other rows
	 * are unaffected, and the label text is kept for when they are shown again.
	 */
	public void habilitaDesabilitaInformacoesCargosMajoritarios(boolean visivel) {
		lblTituloDeLegenda.setVisible(visivel);
		lblNumVotosLegenda.setVisible(visivel);
	}

	/**
	 * painelVotos sits in the CENTER of the eleitorado/votos wrapper, so hiding it removes the
	 * whole votos section, header included, and leaves only eleitorado in that wrapper.
	 */
	public void habilitaDesabilitaPainelVotos(boolean visivel) {
		painelVotos.setVisible(visivel);
	}

	/**
	 * Builds the eleitorado section: a header with the total electorate, then a content panel with
	 * a não apurado/apurado grid on top and an indented abstenção/comparecimento grid below it.
	 */
	private JPanel getPainelEleitorado() {

		JPanel pnlEleitorado = new JPanel();
		pnlEleitorado.setOpaque(false);
		pnlEleitorado.setLayout(new BorderLayout());
		pnlEleitorado.setBackground(DivulgaUIConstants.COR_FUNDO_PADRAO);

		PainelImagem pnlTituloEleitorado = new PainelImagem("/img/linha_verde_3d_1x28.png");
		pnlTituloEleitorado.setBackground(new java.awt.Color(51, 153, 0));
		pnlTituloEleitorado.setBorder(BorderFactory.createLineBorder(DivulgaUIConstants.COR_BORDA_HEADER_TABELA));
		pnlTituloEleitorado.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 30));
		pnlTituloEleitorado.setMinimumSize(new java.awt.Dimension(101, 30));
		pnlTituloEleitorado.setPreferredSize(new java.awt.Dimension(154, 30));
		pnlTituloEleitorado.setLayout(new java.awt.BorderLayout());

		lblNumEleitorado = new JLabel();
		lblNumEleitorado.setFont(DivulgaUIConstants.FONT_HEADER_TABELA);
		lblNumEleitorado.setForeground(new java.awt.Color(255, 255, 255));
		lblNumEleitorado.setHorizontalAlignment(SwingConstants.RIGHT);
		lblNumEleitorado.setText("00.000");
		lblNumEleitorado.setMinimumSize(new java.awt.Dimension(49, 25));
		lblNumEleitorado.setPreferredSize(new java.awt.Dimension(100, 25));
		pnlTituloEleitorado.add(lblNumEleitorado, java.awt.BorderLayout.LINE_END);

		lblTituloEleitorado = new JLabel();
		lblTituloEleitorado.setFont(DivulgaUIConstants.FONT_HEADER_TABELA);
		lblTituloEleitorado.setForeground(new java.awt.Color(255, 255, 255));
		lblTituloEleitorado.setText(" Eleitorado");
		lblTituloEleitorado.setMinimumSize(new java.awt.Dimension(52, 25));
		lblTituloEleitorado.setPreferredSize(new java.awt.Dimension(52, 25));
		pnlTituloEleitorado.add(lblTituloEleitorado, java.awt.BorderLayout.CENTER);

		pnlEleitorado.add(pnlTituloEleitorado, java.awt.BorderLayout.PAGE_START);

		// BorderLayout regions, not add order, decide placement here. The abstenção grid is added
		// to CENTER before the apurado grid is added to NORTH, yet it appears below it.
		JPanel pnlConteudoEleitorado = new JPanel();
		pnlConteudoEleitorado.setBackground(new java.awt.Color(214, 227, 214));
		pnlConteudoEleitorado.setOpaque(false);
		pnlConteudoEleitorado.setLayout(new BorderLayout());

		// 4 labels over 4 rows gives 1 column. The 30-pixel left border indents this pair under
		// apurado, matching the nested layout used for the vote figures.
		JPanel pnlAbstencaoComparecimento = new JPanel();
		pnlAbstencaoComparecimento.setBorder(BorderFactory.createEmptyBorder(0, 30, 6, 10));
		pnlAbstencaoComparecimento.setOpaque(false);
		pnlAbstencaoComparecimento.setLayout(new GridLayout(4, 0));

		JLabel lblTituloAbstencao = new JLabel();
		lblTituloAbstencao.setFont(DivulgaUIConstants.FONT_DETALHE_BOLD);
		lblTituloAbstencao.setText("Abstenção");
		lblTituloAbstencao.setMaximumSize(new java.awt.Dimension(63, 10));
		lblTituloAbstencao.setMinimumSize(new java.awt.Dimension(63, 10));
		lblTituloAbstencao.setPreferredSize(new java.awt.Dimension(63, 10));
		pnlAbstencaoComparecimento.add(lblTituloAbstencao);

		lblNumEleitoradoAbstencao = new JLabel();
		lblNumEleitoradoAbstencao.setBackground(new java.awt.Color(255, 255, 255));
		lblNumEleitoradoAbstencao.setFont(DivulgaUIConstants.FONT_DETALHE_PLAIN);
		lblNumEleitoradoAbstencao.setHorizontalAlignment(SwingConstants.RIGHT);
		lblNumEleitoradoAbstencao.setText("00.000 (000,00%)");
		lblNumEleitoradoAbstencao.setMinimumSize(new java.awt.Dimension(90, 20));
		lblNumEleitoradoAbstencao.setOpaque(true);
		lblNumEleitoradoAbstencao.setPreferredSize(new java.awt.Dimension(90, 16));
		pnlAbstencaoComparecimento.add(lblNumEleitoradoAbstencao);

		JLabel lblTituloComparecimento = new JLabel();
		lblTituloComparecimento.setFont(DivulgaUIConstants.FONT_DETALHE_BOLD);
		lblTituloComparecimento.setText("Comparecimento");
		lblTituloComparecimento.setMaximumSize(new java.awt.Dimension(63, 10));
		lblTituloComparecimento.setMinimumSize(new java.awt.Dimension(63, 10));
		lblTituloComparecimento.setPreferredSize(new java.awt.Dimension(63, 10));
		pnlAbstencaoComparecimento.add(lblTituloComparecimento);

		lblNumEleitoradoComparecimento = new JLabel();
		lblNumEleitoradoComparecimento.setBackground(new java.awt.Color(255, 255, 255));
		lblNumEleitoradoComparecimento.setFont(DivulgaUIConstants.FONT_DETALHE_PLAIN);
		lblNumEleitoradoComparecimento.setHorizontalAlignment(SwingConstants.RIGHT);
		lblNumEleitoradoComparecimento.setText("00.000 (000,00%)");
		lblNumEleitoradoComparecimento.setMinimumSize(new java.awt.Dimension(90, 20));
		lblNumEleitoradoComparecimento.setOpaque(true);
		lblNumEleitoradoComparecimento.setPreferredSize(new java.awt.Dimension(90, 16));
		pnlAbstencaoComparecimento.add(lblNumEleitoradoComparecimento);
		// Added to CENTER, so this grid takes any height left after the NORTH grid. The whole
		// section is placed NORTH of its parent, though, so in practice it receives its preferred
		// height.
		pnlConteudoEleitorado.add(pnlAbstencaoComparecimento, BorderLayout.CENTER);

		// Same one-column grid with a 10-pixel side border; placed NORTH in the content panel so
		// it renders first.
		JPanel pnlNaoApuradoApurado = new JPanel();
		pnlNaoApuradoApurado.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		pnlNaoApuradoApurado.setOpaque(false);
		pnlNaoApuradoApurado.setLayout(new GridLayout(4, 0));

		JLabel lblTituloNaoApurado = new JLabel();
		lblTituloNaoApurado.setFont(DivulgaUIConstants.FONT_DETALHE_BOLD);
		lblTituloNaoApurado.setText("Não Apurado");
		lblTituloNaoApurado.setMaximumSize(new java.awt.Dimension(63, 10));
		lblTituloNaoApurado.setMinimumSize(new java.awt.Dimension(63, 10));
		lblTituloNaoApurado.setPreferredSize(new java.awt.Dimension(63, 10));
		pnlNaoApuradoApurado.add(lblTituloNaoApurado);

		lblNumEleitoradoNaoApurado = new JLabel();
		lblNumEleitoradoNaoApurado.setBackground(new java.awt.Color(255, 255, 255));
		lblNumEleitoradoNaoApurado.setFont(DivulgaUIConstants.FONT_DETALHE_PLAIN);
		lblNumEleitoradoNaoApurado.setHorizontalAlignment(SwingConstants.RIGHT);
		lblNumEleitoradoNaoApurado.setText("00.000 (000,00%)");
		lblNumEleitoradoNaoApurado.setMinimumSize(new java.awt.Dimension(90, 20));
		lblNumEleitoradoNaoApurado.setOpaque(true);
		lblNumEleitoradoNaoApurado.setPreferredSize(new java.awt.Dimension(90, 16));
		pnlNaoApuradoApurado.add(lblNumEleitoradoNaoApurado);

		JLabel lblTituloApurado = new JLabel();
		lblTituloApurado.setFont(DivulgaUIConstants.FONT_DETALHE_BOLD);
		lblTituloApurado.setText("Apurado");
		lblTituloApurado.setMaximumSize(new java.awt.Dimension(63, 10));
		lblTituloApurado.setMinimumSize(new java.awt.Dimension(63, 10));
		lblTituloApurado.setPreferredSize(new java.awt.Dimension(63, 10));
		pnlNaoApuradoApurado.add(lblTituloApurado);

		lblNumEleitoradoApurado = new JLabel();
		lblNumEleitoradoApurado.setBackground(new java.awt.Color(255, 255, 255));
		lblNumEleitoradoApurado.setFont(DivulgaUIConstants.FONT_DETALHE_PLAIN);
		lblNumEleitoradoApurado.setHorizontalAlignment(SwingConstants.RIGHT);
		lblNumEleitoradoApurado.setText("00.000 (000,00%)");
		lblNumEleitoradoApurado.setMinimumSize(new java.awt.Dimension(90, 20));
		lblNumEleitoradoApurado.setOpaque(true);
		lblNumEleitoradoApurado.setPreferredSize(new java.awt.Dimension(90, 16));
		pnlNaoApuradoApurado.add(lblNumEleitoradoApurado);

		// Placing this grid in NORTH puts não apurado and apurado above abstenção and
		// comparecimento, even though this grid was built second.
		pnlConteudoEleitorado.add(pnlNaoApuradoApurado, BorderLayout.NORTH);
		pnlEleitorado.add(pnlConteudoEleitorado, BorderLayout.CENTER);

		return pnlEleitorado;
	}

	/**
	 * Builds the seções section: a header with the total number of sections, then a one-column
	 * grid of totalizadas and não totalizadas. The preferred size of 200 by 100 fixes the height
	 * this section receives in the NORTH of painelFundo.
	 */
	private JPanel getPainelSecoes() {

		JPanel pnlSecoes = new JPanel();
		pnlSecoes.setMaximumSize(new java.awt.Dimension(32767, 50));
		pnlSecoes.setOpaque(false);
		pnlSecoes.setPreferredSize(new java.awt.Dimension(200, 100));
		pnlSecoes.setLayout(new BorderLayout());
		pnlSecoes.setBackground(DivulgaUIConstants.COR_FUNDO_PADRAO);

		PainelImagem pnlTituloSecoes = new PainelImagem("/img/linha_verde_3d_1x28.png");
		pnlTituloSecoes.setBackground(new java.awt.Color(51, 153, 0));
		pnlTituloSecoes.setBorder(BorderFactory.createLineBorder(DivulgaUIConstants.COR_BORDA_HEADER_TABELA));
		pnlTituloSecoes.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 30));
		pnlTituloSecoes.setMinimumSize(new java.awt.Dimension(101, 30));
		pnlTituloSecoes.setPreferredSize(new java.awt.Dimension(154, 30));
		pnlTituloSecoes.setLayout(new java.awt.BorderLayout());

		lblNumSecoes = new JLabel();
		lblNumSecoes.setFont(DivulgaUIConstants.FONT_HEADER_TABELA);
		lblNumSecoes.setForeground(new java.awt.Color(255, 255, 255));
		lblNumSecoes.setHorizontalAlignment(SwingConstants.RIGHT);
		lblNumSecoes.setText("00.000");
		lblNumSecoes.setMinimumSize(new java.awt.Dimension(49, 25));
		lblNumSecoes.setPreferredSize(new java.awt.Dimension(100, 25));
		pnlTituloSecoes.add(lblNumSecoes, java.awt.BorderLayout.LINE_END);

		lblTituloSecoes = new JLabel();
		lblTituloSecoes.setFont(DivulgaUIConstants.FONT_HEADER_TABELA);
		lblTituloSecoes.setForeground(new java.awt.Color(255, 255, 255));
		lblTituloSecoes.setText(" Seções");
		lblTituloSecoes.setMinimumSize(new java.awt.Dimension(52, 25));
		lblTituloSecoes.setPreferredSize(new java.awt.Dimension(52, 25));
		pnlTituloSecoes.add(lblTituloSecoes, java.awt.BorderLayout.CENTER);

		pnlSecoes.add(pnlTituloSecoes, java.awt.BorderLayout.PAGE_START);

		JPanel pnlConteudoSecoes = new JPanel();
		pnlConteudoSecoes.setBackground(new java.awt.Color(214, 227, 214));
		pnlConteudoSecoes.setBorder(BorderFactory.createEmptyBorder(0, 10, 6, 10));
		pnlConteudoSecoes.setOpaque(false);
		// 4 labels over 4 rows gives 1 column, so each title is stacked above its value. The
		// 6-pixel bottom border separates this grid from the eleitorado header below.
		pnlConteudoSecoes.setLayout(new GridLayout(4, 0));

		JLabel lblTituloTotalizadas = new JLabel();
		lblTituloTotalizadas.setFont(DivulgaUIConstants.FONT_DETALHE_BOLD);
		lblTituloTotalizadas.setText("Totalizadas");
		lblTituloTotalizadas.setMaximumSize(new java.awt.Dimension(63, 10));
		lblTituloTotalizadas.setMinimumSize(new java.awt.Dimension(63, 10));
		lblTituloTotalizadas.setPreferredSize(new java.awt.Dimension(63, 10));
		pnlConteudoSecoes.add(lblTituloTotalizadas);

		lblNumSecoesTotalizadas = new JLabel();
		lblNumSecoesTotalizadas.setBackground(new java.awt.Color(255, 255, 255));
		lblNumSecoesTotalizadas.setFont(DivulgaUIConstants.FONT_DETALHE_PLAIN);
		lblNumSecoesTotalizadas.setHorizontalAlignment(SwingConstants.RIGHT);
		lblNumSecoesTotalizadas.setText("00.000 (000,00%)");
		lblNumSecoesTotalizadas.setMinimumSize(new java.awt.Dimension(90, 20));
		lblNumSecoesTotalizadas.setOpaque(true);
		lblNumSecoesTotalizadas.setPreferredSize(new java.awt.Dimension(90, 16));
		pnlConteudoSecoes.add(lblNumSecoesTotalizadas);

		JLabel lblTituloNaoTotalizadas = new JLabel();
		lblTituloNaoTotalizadas.setFont(DivulgaUIConstants.FONT_DETALHE_BOLD);
		lblTituloNaoTotalizadas.setText("Não Totalizadas");
		lblTituloNaoTotalizadas.setMaximumSize(new java.awt.Dimension(63, 10));
		lblTituloNaoTotalizadas.setMinimumSize(new java.awt.Dimension(63, 10));
		lblTituloNaoTotalizadas.setPreferredSize(new java.awt.Dimension(63, 10));
		pnlConteudoSecoes.add(lblTituloNaoTotalizadas);

		lblNumSecoesNaoTotalizadas = new JLabel();
		lblNumSecoesNaoTotalizadas.setBackground(new java.awt.Color(255, 255, 255));
		lblNumSecoesNaoTotalizadas.setFont(DivulgaUIConstants.FONT_DETALHE_PLAIN);
		lblNumSecoesNaoTotalizadas.setHorizontalAlignment(SwingConstants.RIGHT);
		lblNumSecoesNaoTotalizadas.setText("00.000 (000,00%)");
		lblNumSecoesNaoTotalizadas.setMinimumSize(new java.awt.Dimension(90, 20));
		lblNumSecoesNaoTotalizadas.setOpaque(true);
		lblNumSecoesNaoTotalizadas.setPreferredSize(new java.awt.Dimension(90, 16));
		pnlConteudoSecoes.add(lblNumSecoesNaoTotalizadas);

		pnlSecoes.add(pnlConteudoSecoes, java.awt.BorderLayout.CENTER);
		return pnlSecoes;
	}

	/**
	 * Builds the candidate-situation section: a header with only a title and no number label, then
	 * a content grid holding a single label created with empty text. The content grid is a local
	 * variable, so no later code in this class can add rows to it.
	 */
	private JPanel getPainelSituacaoCandidato() {

		JPanel pnlSituacaoCandidato = new JPanel();
		pnlSituacaoCandidato.setOpaque(false);
		pnlSituacaoCandidato.setLayout(new BorderLayout());

		PainelImagem pnlTituloSituacaoCandidato = new PainelImagem("/img/linha_verde_3d_1x28.png");
		pnlTituloSituacaoCandidato.setBackground(new java.awt.Color(51, 153, 0));
		pnlTituloSituacaoCandidato.setBorder(BorderFactory.createLineBorder(DivulgaUIConstants.COR_BORDA_HEADER_TABELA));
		pnlTituloSituacaoCandidato.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 30));
		pnlTituloSituacaoCandidato.setMinimumSize(new java.awt.Dimension(101, 30));
		pnlTituloSituacaoCandidato.setPreferredSize(new java.awt.Dimension(154, 30));
		pnlTituloSituacaoCandidato.setLayout(new java.awt.BorderLayout());

		lblTituloSituacaoCandidato = new JLabel();
		lblTituloSituacaoCandidato.setFont(DivulgaUIConstants.FONT_HEADER_TABELA);
		lblTituloSituacaoCandidato.setForeground(new java.awt.Color(255, 255, 255));
		lblTituloSituacaoCandidato.setText("Situação do candidato");
		lblTituloSituacaoCandidato.setMinimumSize(new java.awt.Dimension(52, 25));
		lblTituloSituacaoCandidato.setPreferredSize(new java.awt.Dimension(52, 25));
		pnlTituloSituacaoCandidato.add(lblTituloSituacaoCandidato, java.awt.BorderLayout.CENTER);

		pnlSituacaoCandidato.add(pnlTituloSituacaoCandidato, java.awt.BorderLayout.PAGE_START);
		JPanel pnlConteudoSituacaoCandidato = new JPanel();
		pnlConteudoSituacaoCandidato.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		pnlConteudoSituacaoCandidato.setOpaque(false);
		// With 9 rows and one child, GridLayout derives 1 column and reserves nine equal rows. The
		// preferred height is nine times the child's preferred height of 15, that is 135 pixels
		// plus border, with only the first row occupied.
		pnlConteudoSituacaoCandidato.setLayout(new GridLayout(9, 0));

		pnlConteudoSituacaoCandidato.add(getLabelSituacaoCandidato(""));

		pnlSituacaoCandidato.add(pnlConteudoSituacaoCandidato, BorderLayout.CENTER);
		return pnlSituacaoCandidato;
	}

	/**
	 * Returns the live header label, so callers can change the section title text directly.
	 */
	public JLabel getLblTituloSituacaoCandidato() {
		return lblTituloSituacaoCandidato;
	}

	/**
	 * Creates a plain detail-font label with the given text. Its 63 by 15 sizes set the preferred
	 * row height in the grid, while GridLayout still stretches it to the full cell width.
	 */
	private JLabel getLabelSituacaoCandidato(String situacaoCandidato) {
		JLabel lblSituacaoCandidato = new JLabel();
		lblSituacaoCandidato.setFont(DivulgaUIConstants.FONT_DETALHE_PLAIN);
		lblSituacaoCandidato.setText(situacaoCandidato);
		lblSituacaoCandidato.setMaximumSize(new java.awt.Dimension(63, 15));
		lblSituacaoCandidato.setMinimumSize(new java.awt.Dimension(63, 15));
		lblSituacaoCandidato.setPreferredSize(new java.awt.Dimension(63, 15));

		return lblSituacaoCandidato;
	}

	/**
	 * This getter and those below return the live label instances, not copies. Text set through
	 * them shows immediately, but a later populaResultado call overwrites the text of every value
	 * label it covers.
	 */
	public JLabel getLblNumEleitorado() {
		return lblNumEleitorado;
	}

	public JLabel getLblNumEleitoradoAbstencao() {
		return lblNumEleitoradoAbstencao;
	}

	public JLabel getLblNumEleitoradoApurado() {
		return lblNumEleitoradoApurado;
	}

	public JLabel getLblNumEleitoradoComparecimento() {
		return lblNumEleitoradoComparecimento;
	}

	public JLabel getLblNumEleitoradoNaoApurado() {
		return lblNumEleitoradoNaoApurado;
	}

	public JLabel getLblNumSecoes() {
		return lblNumSecoes;
	}

	public JLabel getLblNumSecoesNaoTotalizadas() {
		return lblNumSecoesNaoTotalizadas;
	}

	public JLabel getLblNumSecoesTotalizadas() {
		return lblNumSecoesTotalizadas;
	}

	public JLabel getLblNumVotos() {
		return lblNumVotos;
	}

	public JLabel getLblNumVotosEmBranco() {
		return lblNumVotosEmBranco;
	}

	public JLabel getLblNumVotosLegenda() {
		return lblNumVotosLegenda;
	}

	public JLabel getLblNumVotosNominais() {
		return lblNumVotosNominais;
	}

	public JLabel getLblNumVotosNulos() {
		return lblNumVotosNulos;
	}

	public JLabel getLblNumVotosPendentes() {
		return lblNumVotosPendentes;
	}

	public JLabel getLblNumVotosValidos() {
		return lblNumVotosValidos;
	}

	/**
	 * Title labels are never written by populaResultado, so text or style set through these
	 * getters stays until the caller changes it again.
	 */
	public JLabel getLblTituloEleitorado() {
		return lblTituloEleitorado;
	}

	public JLabel getLblTituloNumVotos() {
		return lblTituloNumVotos;
	}

	public JLabel getLblTituloSecoes() {
		return lblTituloSecoes;
	}

	/**
	 * Returns the same panel that habilitaDesabilitaPainelVotos toggles. Changing its visibility
	 * through this reference has the same effect on the layout as calling the toggle.
	 */
	public JPanel getPnlVotos() {
		return painelVotos;
	}

}
