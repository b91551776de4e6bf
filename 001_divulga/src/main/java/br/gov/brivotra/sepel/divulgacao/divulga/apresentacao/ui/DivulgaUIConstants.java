/*
 * Shared look of the graphical interface, kept in static fields that are used without creating an
 * instance. It holds classpath-style image paths under /img/, RGB colors for tables, backgrounds
 * and flag tones, and Tahoma fonts at fixed point sizes for headers, body text, titles and
 * subtitles.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import java.awt.Color;
import java.awt.Font;

/**
 * Classe contendo todas as constantes utilizadas no módulo de interface gráfica.
 */
public class DivulgaUIConstants {
	
	/**
	 * Prefix for partner images; unlike the other fields it is not final, so it can be reassigned
	 * at run time and every later reader sees the new value.
	 */
	public static String PATH_RESOURCES_IMG_PARCEIROS = "/img/parceiros/";

	/* Cores Padrões */
	public final static Color COR_BORDA_HEADER_TABELA = new Color(246, 251, 251);
	public final static String IMG_HEADER_TABELA = "/img/linha_verde_3d_1x28.png";
	public final static String IMG_FUNDO_PADRAO = "/img/fundo_bandeira_brasil_azul.jpg";
	public final static String IMG_TITULO = "/img/linha_verdeamarelo_3d_1x80.png";
	public final static String IMG_DATA_HORA_ATUALIZACAO = "/img/painel_data_hora_atualizacao.png"; 
	public final static String IMG_MOLDURA_FIGURA_TITULO = "/img/moldura_figura_titulo.png";
	/**
	 * Holds a %s placeholder to be filled in, for example with String.format; IMG_BANDEIRA_LISA
	 * holds the same pattern.
	 */
	public final static String IMG_BANDEIRA = "/img/bandeira_%s.jpg";
	public final static String IMG_BANDEIRA_LISA = "/img/bandeira_%s.jpg";
	public final static String IMG_HEADER_AMARELO = "/img/linha_amarela_3d_1x28.png";
	public final static String IMG_HEADER_CINZA = "/img/linha_cinza_3d_1x28.png";
	
	/**
	 * Green, yellow and blue tones given as RGB components from 0 to 255.
	 */
	public final static Color COR_VERDE_BANDEIRA = new Color(0, 146, 62);
	public final static Color COR_AMARELO_BANDEIRA = new Color(248, 193, 0);
	public final static Color COR_AZUL_BANDEIRA = new Color(40, 22, 111);

	/**
	 * Alternating table row colors: light gray (220,220,220) for even rows and white for odd rows.
	 */
	public final static Color COR_LINHA_TABELA_PAR = new Color(220, 220, 220);
	public final static Color COR_LINHA_TABELA_IMPAR = Color.white;

	public final static Color COR_LINHA_SELECIONADA = new Color(30, 144, 255);
	public final static Color COR_FUNDO_PADRAO = new Color(241, 247, 247);

	public final static Color COR_FONT_HEADER_TABELA = Color.WHITE;
	public final static Color COR_FONT_ACOMP_ZERO = new Color(0, 0, 0);
	
	public final static Color COR_FONT_BARRA_FERRAMENTA = new Color(0, 0, 128);
	
	
	/* Fontes Padrões */
	public final static Font FONT_HEADER_TABELA = new Font("Tahoma", Font.BOLD, 14);
	/**
	 * AWT falls back to a default logical font when Tahoma is not installed, so every font here
	 * keeps only its style and point size on such systems.
	 */
	public final static Font FONT_RODAPE_TABELA = new Font("Tahoma", Font.BOLD, 10);
	
	public final static Font FONT_CONTEUDO_PLAIN = new Font("Tahoma", Font.PLAIN, 12);
	public final static Font FONT_CONTEUDO_BOLD = new Font("Tahoma", Font.BOLD, 12);
	

	public final static Font FONT_CORPO_TABELA_PLAIN = new Font("Tahoma", Font.PLAIN, 14);
	public final static Font FONT_CORPO_TABELA_BOLD = new Font("Tahoma", Font.BOLD, 14);

	public final static Font FONT_DETALHE_PLAIN = new Font("Tahoma", Font.PLAIN, 12);
	public final static Font FONT_DETALHE_BOLD = new Font("Tahoma", Font.BOLD, 12);
	public final static Font FONT_TITULO = new Font("Tahoma", Font.BOLD, 18);
	
	/**
	 * FONT_SUBTITULO_18 has the same name, style and size as FONT_TITULO.
	 */
	public final static Font FONT_SUBTITULO_18 = new Font("Tahoma", Font.BOLD, 18);
	public final static Font FONT_SUBTITULO_16 = new Font("Tahoma", Font.BOLD, 16);
	public final static Font FONT_SUBTITULO_15 = new Font("Tahoma", Font.BOLD, 15);
	public final static Font FONT_SUBTITULO_14 = new Font("Tahoma", Font.BOLD, 14);
	public final static Font FONT_SUBTITULO_12 = new Font("Tahoma", Font.BOLD, 12);
	public final static Font FONT_SUBTITULO_11 = new Font("Tahoma", Font.BOLD, 11);
	
	/**
	 * Bold 36-point font, the largest size defined here.
	 */
	public final static Font FONT_CORPO_PAINEL_ACOMP = new Font("Tahoma", Font.BOLD, 36);

	/**
	 * Icon paths for the error, warning and information variants of a message.
	 */
	public final static String IMG_ICONE_MENSAGEM_ERRO = "/img/icn_men_erro.png";
	public final static String IMG_ICONE_MENSAGEM_AVISO = "/img/icn_men_aviso.png";
	public final static String IMG_ICONE_MENSAGEM_INFORMACAO = "/img/icn_men_info.png";
	
}
