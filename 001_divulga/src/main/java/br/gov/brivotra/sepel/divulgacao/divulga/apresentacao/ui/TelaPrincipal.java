/*
 * Runs the main window: a maximized frame with a toolbar whose buttons call the
 * ControladorConsulta and ControladorNotificacao singletons, over a desktop pane that shows each
 * query in its own internal frame. gerarInternalFrameConsulta registers each frame and its
 * AbstractTelaConsulta screen under the query's ParametroConsulta in two parallel maps, and reuses
 * the frame when an equal key arrives again; the frame's close listener removes both entries.
 * Refresh, search, CSV export and PDF all work on the desktop's selected frame, either by finding
 * it in those maps or by reading its first content component. The parameter dialog is built lazily
 * on the first "new query" click and dropped by reiniciarDlgPainelPesquisa after a failure, so the
 * next click rebuilds it.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorNotificacao;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorSobre;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.AmigavelException;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.ControleException;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.AbstractPainelConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.CsvBuilder;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.DlgGeraPdf;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.consulta.PdfBuilder;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.telas.AbstractTelaConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.swing.BackGroundPane;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.PropertiesDivulga;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.PropertiesDivulga.ChavePropertyDivulga;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.exception.ConsultaException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ParametroConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.TipoProvedor;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDResultadoConsulta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor.Provedor;

import com.lowagie.tools.Executable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.JToolBar.Separator;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

public class TelaPrincipal extends JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Non-modal parameter dialog; null until the first "new query" click builds it through
	 * criarFramePesquisa, and set back to null by reiniciarDlgPainelPesquisa so the next click
	 * rebuilds it.
	 */
	private JDialog dlgPainelPesquisa;

	/**
	 * Built on the first PDF request and reused afterwards; it is created modal, so setVisible
	 * blocks until the user picks an option, which geraPdf then reads.
	 */
	private DlgGeraPdf dlgGeraPdf;

	private JDialog jDialogSplashProvedor;

	/**
	 * Used as minimum, preferred and maximum size for every toolbar button so the toolbar layout
	 * cannot stretch them; it matches the toolbar's fixed 38-pixel height.
	 */
	private Dimension TAMANHO_BOTAO_BARRA = new Dimension(38, 38);

	/**
	 * Key equality decides reuse: a new result whose ParametroConsulta equals an existing key is
	 * shown in the same frame. Entries are added together with telasConsulta and removed together
	 * by the frame's close listener.
	 */
	private Map<ParametroConsulta, JInternalFrame> internalFramesConsulta = new HashMap<ParametroConsulta, JInternalFrame>();
	/**
	 * Screen for each open query, under the same keys as internalFramesConsulta;
	 * acaoBotaoPesquisar uses it to reach the screen behind the selected frame.
	 */
	private Map<ParametroConsulta, AbstractTelaConsulta> telasConsulta = new HashMap<ParametroConsulta, AbstractTelaConsulta>();
	/**
	 * Configured once on the first CSV export and then kept, so the chooser remembers the last
	 * directory between exports.
	 */
	private JFileChooser fileDlgSalvaCsv;

	/**
	 * Only read and written through its accessors; nothing shown in this class sets it internally.
	 */
	private boolean telaPesquisaAberta = false;

	private JLabel lblImagemFundo;
	private JLabel lblProvedorUtilizado;
	private JLabel lblProvedor;
	private JToolBar barraFerramenta;
	private JButton btnAjuda;
	private JButton btnAtualizar;
	private JButton btnConfigurar;
	private JButton btnExportar;
	private JButton btnImprimir;
	private JButton btnJanela;
	private JButton btnNovo;
	private JButton btnTelao;
	private JButton btnPesquisar;
	private JDesktopPane desktopPane;
	private JMenuItem jMenuItemCasacata;
	private JPanel jPanel1;
	private Separator jSeparator10;
	private Separator jSeparator12;
	private Separator jSeparator13;
	private JSeparator jSeparator11;
	private Separator jSeparator4;
	private Separator jSeparator5;
	private Separator jSeparator6;
	private Separator jSeparator7;
	private Separator jSeparator8;
	private Separator jSeparator9;
	private JMenu mnConsultas;
	private JMenuItem mnitemFecharTodas;
	private JMenuItem mnitemLadoALado;
	private JMenuItem mnitemMinimizarTodas;
	private JPopupMenu ppmnJanelas;


	/**
	 * The look and feel is set before initComponents so the components below are created with the
	 * system look; the pt-BR locale makes JOptionPane dialogs use Portuguese button labels.
	 */
	public TelaPrincipal() {
		setExtendedState(Frame.MAXIMIZED_BOTH);
		setLookAndFeel();
		JOptionPane.setDefaultLocale(new Locale("pt", "BR"));
		initComponents();

	}

	public JDialog getjDialogSplashProvedor() {
		return jDialogSplashProvedor;
	}

	/**
	 * If the system look and feel cannot be loaded, the stack trace is printed and Swing keeps its
	 * default look.
	 */
	private void setLookAndFeel() {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * pack resizes the frame to its preferred size and undoes the maximized state set in the
	 * constructor, so the state is set again before the frame is shown.
	 */
	public void iniciarTelaPrincipal() {

		this.pack();

		setExtendedState(Frame.MAXIMIZED_BOTH);
		setVisible(true);

	}

	/**
	 * The dialog is owned by this frame and non-modal, so the main window stays usable;
	 * HIDE_ON_CLOSE keeps the instance, and btnNovo shows the same panel again instead of
	 * rebuilding it.
	 */
	public void criarFramePesquisa() throws ControleException {
		dlgPainelPesquisa = new JDialog(this, false);
		PainelPesquisa painelPesquisa = new PainelPesquisa(dlgPainelPesquisa);

		dlgPainelPesquisa.add(painelPesquisa);
		dlgPainelPesquisa.setResizable(false);
		dlgPainelPesquisa.pack();
		dlgPainelPesquisa.setLocationRelativeTo(null); // centraliza o diálogo na tela
		dlgPainelPesquisa.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

	}

	/**
	 * Example: the first result for parameters P creates a frame titled from the response, stores
	 * P in both maps and adds the frame to the desktop. A later result with an equal P clears the
	 * existing frame, restores it if minimized and places the new panel in it. The telasConsulta
	 * entry is written only when the frame is created.
	 */
	public void gerarInternalFrameConsulta(OTDResultadoConsulta respostaConsulta, AbstractTelaConsulta tela) throws ConsultaException {

		JInternalFrame iFrame = internalFramesConsulta.get(respostaConsulta.getParametroConsulta());

		if (iFrame == null) {
			iFrame = criaInternalFrame(respostaConsulta.getTituloTela());
			internalFramesConsulta.put(respostaConsulta.getParametroConsulta(), iFrame);
			telasConsulta.put(respostaConsulta.getParametroConsulta(), tela);
			desktopPane.add(iFrame);
		} else {

			// se o internal frame existe, apenas atualiza seu conteúdo
			iFrame.getContentPane().removeAll();

			// A veto on restoring is turned into a ConsultaException, so the new panel is not
			// added in that case.
			if (iFrame.isIcon()) {
				try {
					iFrame.setIcon(false);
				} catch (PropertyVetoException e) {
					throw new ConsultaException("Não foi possível restaurar a janela de consulta", null, e);
				}
			}
		}

		// A Ctrl+F key listener is attached on every call, including when a frame is reused.
		addListenerBuscaTabela(iFrame, tela, this);

		
		iFrame.getContentPane().add(tela.getPanel());
		mostraInternalFrame(iFrame);

		
	}
	 
	/**
	 * Reacts only while the internal frame itself has keyboard focus, and searches whichever frame
	 * the desktop reports as selected.
	 */
	private void addListenerBuscaTabela(JInternalFrame iFrame, AbstractTelaConsulta tela, final TelaPrincipal telaPrincipal) {

		iFrame.addKeyListener(new KeyAdapter() {

			public void keyPressed(KeyEvent e) {
				
				if (e.getKeyCode() == KeyEvent.VK_F && e.isControlDown()) {
					acaoBotaoPesquisar();
				}

			}

		});

	}

	/**
	 * Restores the frame, shows it, activates it through the desktop manager so it becomes the
	 * selected frame that the toolbar actions act on, then requests focus. A vetoed restore is
	 * reported, but the frame is still shown and activated.
	 */
	private void mostraInternalFrame(JInternalFrame internalFrame) {
		
		if (internalFrame.isIcon()) {
			try {
				internalFrame.setIcon(false);
			} catch (PropertyVetoException e) {
				ControladorNotificacao.reportarErro(e);
			}
		}

		if (!internalFrame.isVisible())
			internalFrame.setVisible(true);

		desktopPane.getDesktopManager().activateFrame(internalFrame);
		internalFrame.requestFocusInWindow();
		internalFrame.updateUI();
	}

	/**
	 * Every new frame opens at 800x600 at position (50,50), so new query windows stack on the same
	 * spot until the user rearranges them.
	 */
	private JInternalFrame criaInternalFrame(String titulo) {

		final JInternalFrame frame = new JInternalFrame(titulo, true, // permitir
				// redimencionar
				true, // permitir fechar
				true, // permitir maximizar
				true // permitir minimizar
				);

		frame.setSize(new Dimension(800, 600));
		frame.setLocation(new Point(50, 50));
		// Disposing on close fires internalFrameClosed, which the listener below uses to
		// unregister the frame.
		frame.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE); // Destroi o internal frame
		frame.setFrameIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/img/icone_internal_frame.png"))));

		frame.addInternalFrameListener(new InternalFrameAdapter() {

			@SuppressWarnings("unchecked")
			@Override
			public void internalFrameClosed(InternalFrameEvent e) {

				// Finds the entry by identity with this frame. Removal happens right before break,
				// so the iterator never advances after the map is changed, which would otherwise
				// throw ConcurrentModificationException.
				Set consultas = internalFramesConsulta.entrySet();
				for (Iterator iter = consultas.iterator(); iter.hasNext();) {
					Entry element = (Entry) iter.next();
					if (element.getValue() == frame) {
						internalFramesConsulta.remove(element.getKey());
						telasConsulta.remove(element.getKey());
						break;
					}
				}
			}
		});

		return frame;
	}

	/**
	 * The item's text is the frame title at the moment the menu is built; clicking it brings that
	 * frame forward through mostraInternalFrame.
	 */
	private JMenuItem criaMenuItemJanelaConsulta(final JInternalFrame internalFrame) {
		JMenuItem menuItem = new JMenuItem(internalFrame.getTitle());
		menuItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				mostraInternalFrame(internalFrame);
			}
		});

		return menuItem;
	}

	/**
	 * Returns the HashMap's live key view, not a copy: it reflects later opens and closes, and
	 * removing from it removes the mapping.
	 */
	public Set<ParametroConsulta> getKeysConsultasVisiveis() {
		return internalFramesConsulta.keySet();
	}

	/**
	 * Also a live key view; it follows telasConsulta, which gets new entries only when a frame is
	 * first created.
	 */
	public Set<ParametroConsulta> getKeysTelasVisiveis() {
		return telasConsulta.keySet();
	}

	/**
	 * Toolbar buttons appear left to right in the order they are added below. The window menu is a
	 * popup opened by btnJanela, not a menu bar.
	 */
	private void initComponents() {
		ppmnJanelas = new JPopupMenu();
		mnitemLadoALado = new JMenuItem();
		jMenuItemCasacata = new JMenuItem();
		mnitemMinimizarTodas = new JMenuItem();
		mnitemFecharTodas = new JMenuItem();
		jSeparator11 = new JSeparator();
		mnConsultas = new JMenu();
		// Toolbar subclass that paints a tiled background image in place of the normal painting.
		barraFerramenta = new JToolBar() {
			public void paintComponent(Graphics g) {

				// preenche a barra repetindo a imagem de fundo
				ImageIcon image = new ImageIcon(getClass().getResource("/img/fundo_barra_azul.jpg"));
				int margemLeft = this.getInsets().left;
				int margemTop = this.getInsets().top;
				int margemBottom = this.getInsets().bottom;
				int margemRight = this.getInsets().right;

				if (image != null) {
					// Tiles fill the area inside the insets, stepping by the image size. Example:
					// bar 800 wide with 1-pixel insets and a 100-pixel-wide tile gives columns at
					// x=1, 101, ..., 701, which is 8 tiles; the last one runs past the inset and
					// is clipped at the component edge.
					for (int i = margemTop; i < this.getHeight() - margemBottom; i += image.getIconHeight()) {
						for (int j = margemLeft; j < this.getWidth() - margemRight; j += image.getIconWidth()) {
							g.drawImage(image.getImage(), j, i, null);
						}
					}
				}

			}
		};
		btnNovo = new JButton();
		jSeparator4 = new Separator();
		btnAtualizar = new JButton();
		jSeparator5 = new Separator();
		btnExportar = new JButton();
		jSeparator7 = new Separator();
		btnImprimir = new JButton();
		jSeparator8 = new Separator();
		btnTelao = new JButton();
		btnPesquisar = new JButton();
		jSeparator9 = new Separator();
		jSeparator12 = new Separator();
		jSeparator13 = new Separator();
		jPanel1 = new JPanel();
		btnJanela = new JButton();
		jSeparator6 = new Separator();
		btnConfigurar = new JButton();
		jSeparator10 = new Separator();
		btnAjuda = new JButton();
		desktopPane = new BackGroundPane();
		lblProvedor = new JLabel();
		lblProvedorUtilizado = new JLabel();
		lblImagemFundo = new JLabel();

		ppmnJanelas.setBackground(new java.awt.Color(153, 204, 255));

		mnitemLadoALado.setText("Lado a lado");
		mnitemLadoALado.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mnitemLadoALadoActionPerformed(evt);
			}
		});
		ppmnJanelas.add(mnitemLadoALado);

		jMenuItemCasacata.setText("Cascata");
		jMenuItemCasacata.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jMenuItemCasacataActionPerformed(evt);
			}
		});
		ppmnJanelas.add(jMenuItemCasacata);

		mnitemMinimizarTodas.setText("Minimizar todas");
		mnitemMinimizarTodas.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mnitemMinimizarTodasActionPerformed(evt);
			}
		});
		ppmnJanelas.add(mnitemMinimizarTodas);

		mnitemFecharTodas.setText("Fechar todas");
		mnitemFecharTodas.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mnitemFecharTodasActionPerformed(evt);
			}
		});
		ppmnJanelas.add(mnitemFecharTodas);
		ppmnJanelas.add(jSeparator11);

		mnConsultas.setText("Consultas");
		// The submenu is rebuilt each time it opens, so it always lists the query frames open at
		// that moment.
		mnConsultas.addMenuListener(new javax.swing.event.MenuListener() {
			public void menuCanceled(javax.swing.event.MenuEvent evt) {
			}

			public void menuDeselected(javax.swing.event.MenuEvent evt) {
			}

			public void menuSelected(javax.swing.event.MenuEvent evt) {
				mnConsultasMenuSelected(evt);
			}
		});
		ppmnJanelas.add(mnConsultas);

		// EXIT_ON_CLOSE runs only after window listeners get windowClosing, so formWindowClosing
		// saves state before the process ends.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// The version from the application properties is shown in the window title.
		String versao = PropertiesDivulga.getInstance().getProperty(ChavePropertyDivulga.DIVULGA_VERSAO);
		setTitle("Divulga - Aplicação de acompanhamento de resultado de eleições - Versão " + versao);
		setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/img/icone_divulga.png")));
		setMinimumSize(new Dimension(800, 600));
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		barraFerramenta.setBackground(new java.awt.Color(255, 255, 255));
		barraFerramenta.setBorder(BorderFactory.createLineBorder(new java.awt.Color(51, 153, 255)));
		barraFerramenta.setFloatable(false);
		barraFerramenta.setRollover(true);
		// A maximum and preferred height of 38 keep the bar exactly one button tall while it
		// stretches horizontally.
		barraFerramenta.setMaximumSize(new Dimension(3000, 38));
		barraFerramenta.setMinimumSize(new Dimension(800, 38));
		barraFerramenta.setPreferredSize(new Dimension(800, 38));

		btnNovo.setIcon(new ImageIcon(getClass().getResource("/img/btn_novo.png"))); // NOI18N
		btnNovo.setToolTipText("Nova consulta");
		btnNovo.setFocusable(false);
		btnNovo.setHorizontalTextPosition(SwingConstants.CENTER);
		btnNovo.setMaximumSize(TAMANHO_BOTAO_BARRA);
		btnNovo.setMinimumSize(TAMANHO_BOTAO_BARRA);
		btnNovo.setOpaque(false);
		btnNovo.setPreferredSize(TAMANHO_BOTAO_BARRA);
		btnNovo.setVerticalTextPosition(SwingConstants.BOTTOM);
		btnNovo.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				btnNovoActionPerformed(evt);
			}
		});

		barraFerramenta.add(btnNovo);
		barraFerramenta.add(jSeparator4);

		btnAtualizar.setIcon(new ImageIcon(getClass().getResource("/img/btn_atualizar.png"))); // NOI18N
		btnAtualizar.setToolTipText("Atualizar");
		btnAtualizar.setFocusable(false);
		btnAtualizar.setHorizontalTextPosition(SwingConstants.CENTER);
		btnAtualizar.setMaximumSize(TAMANHO_BOTAO_BARRA);
		btnAtualizar.setMinimumSize(TAMANHO_BOTAO_BARRA);
		btnAtualizar.setOpaque(false);
		btnAtualizar.setPreferredSize(TAMANHO_BOTAO_BARRA);
		btnAtualizar.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				btnAtualizarActionPerformed(evt);
			}
		});

		barraFerramenta.add(btnAtualizar);
		barraFerramenta.add(jSeparator5);

		btnExportar.setIcon(new ImageIcon(getClass().getResource("/img/btn_exportar.png"))); // NOI18N
		btnExportar.setToolTipText("Exportar resultados para arquivo texto");
		btnExportar.setFocusable(false);
		btnExportar.setHorizontalTextPosition(SwingConstants.CENTER);
		btnExportar.setMaximumSize(TAMANHO_BOTAO_BARRA);
		btnExportar.setMinimumSize(TAMANHO_BOTAO_BARRA);
		btnExportar.setOpaque(false);
		btnExportar.setPreferredSize(TAMANHO_BOTAO_BARRA);
		btnExportar.setVerticalTextPosition(SwingConstants.BOTTOM);
		btnExportar.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				btnExportarActionPerformed(evt);
			}
		});

		barraFerramenta.add(btnExportar);
		barraFerramenta.add(jSeparator7);

		btnImprimir.setIcon(new ImageIcon(getClass().getResource("/img/btn_imprimir.png"))); // NOI18N
		btnImprimir.setToolTipText("Imprimir/Exportar para PDF");
		btnImprimir.setFocusable(false);
		btnImprimir.setHorizontalTextPosition(SwingConstants.CENTER);
		btnImprimir.setMaximumSize(TAMANHO_BOTAO_BARRA);
		btnImprimir.setMinimumSize(TAMANHO_BOTAO_BARRA);
		btnImprimir.setOpaque(false);
		btnImprimir.setPreferredSize(TAMANHO_BOTAO_BARRA);
		btnImprimir.setVerticalTextPosition(SwingConstants.BOTTOM);
		btnImprimir.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				btnImprimirActionPerformed(evt);
			}
		});

		barraFerramenta.add(btnImprimir);
		barraFerramenta.add(jSeparator8);

		btnTelao.setIcon(new ImageIcon(getClass().getResource("/img/btn_modo_telao.png"))); // NOI18N
		btnTelao.setToolTipText("Apresentar em modo Telão");
		btnTelao.setFocusable(false);
		btnTelao.setHorizontalTextPosition(SwingConstants.CENTER);
		btnTelao.setMaximumSize(TAMANHO_BOTAO_BARRA);
		btnTelao.setMinimumSize(TAMANHO_BOTAO_BARRA);
		btnTelao.setOpaque(false);
		btnTelao.setPreferredSize(TAMANHO_BOTAO_BARRA);
		btnTelao.setVerticalTextPosition(SwingConstants.BOTTOM);
		btnTelao.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				btnTelaoActionPerformed(evt);
			}
		});

		// The big-screen button is added only when not running on macOS; on macOS its listener is
		// wired but the button never appears.
		if (!Executable.isMac()) {
			barraFerramenta.add(btnTelao);
			barraFerramenta.add(jSeparator9);
		}

		btnPesquisar.setIcon(new ImageIcon(getClass().getResource("/img/btn_pesquisar.png"))); // NOI18N
		btnPesquisar.setToolTipText("Realizar pesquisa nas tabelas (Ctrl + f)");
		btnPesquisar.setFocusable(false);
		btnPesquisar.setHorizontalTextPosition(SwingConstants.CENTER);
		btnPesquisar.setMaximumSize(TAMANHO_BOTAO_BARRA);
		btnPesquisar.setMinimumSize(TAMANHO_BOTAO_BARRA);
		btnPesquisar.setOpaque(false);
		btnPesquisar.setPreferredSize(TAMANHO_BOTAO_BARRA);
		btnPesquisar.setVerticalTextPosition(SwingConstants.BOTTOM);
		btnPesquisar.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				btnPesquisarActionPerformed(evt);
			}
		});

		barraFerramenta.add(btnPesquisar);
		barraFerramenta.add(jSeparator12);

		// Both provider labels use a bold version of the default label font, two points larger.
		Font font = lblProvedor.getFont();
		lblProvedor.setFont(new Font(font.getName(), font.BOLD, font.getSize() + 2));
		lblProvedor.setForeground(DivulgaUIConstants.COR_FONT_BARRA_FERRAMENTA);
		lblProvedor.setText("Provedor: ");
		barraFerramenta.add(lblProvedor);

		lblProvedorUtilizado.setFont(new Font(font.getName(), font.BOLD, font.getSize() + 2));
		lblProvedorUtilizado.setText(" - ");
		lblProvedorUtilizado.setForeground(DivulgaUIConstants.COR_FONT_BARRA_FERRAMENTA);
		barraFerramenta.add(lblProvedorUtilizado);
		barraFerramenta.add(jSeparator13);

		// Transparent 300-pixel-wide filler that separates the query buttons from the window,
		// settings and help buttons on the right.
		jPanel1.setAutoscrolls(true);
		jPanel1.setOpaque(false);
		jPanel1.setPreferredSize(new Dimension(300, 37));

		barraFerramenta.add(jPanel1);

		btnJanela.setIcon(new ImageIcon(getClass().getResource("/img/btn_janelas.png"))); // NOI18N
		btnJanela.setToolTipText("Janelas");
		btnJanela.setFocusable(false);
		btnJanela.setHorizontalTextPosition(SwingConstants.CENTER);
		btnJanela.setMaximumSize(TAMANHO_BOTAO_BARRA);
		btnJanela.setMinimumSize(TAMANHO_BOTAO_BARRA);
		btnJanela.setOpaque(false);
		btnJanela.setPreferredSize(TAMANHO_BOTAO_BARRA);
		btnJanela.setVerticalTextPosition(SwingConstants.BOTTOM);
		btnJanela.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				btnJanelaActionPerformed(evt);
			}
		});

		barraFerramenta.add(btnJanela);
		barraFerramenta.add(jSeparator6);

		btnConfigurar.setIcon(new ImageIcon(getClass().getResource("/img/btn_configurar.png"))); // NOI18N
		btnConfigurar.setToolTipText("Configurar");
		btnConfigurar.setFocusable(false);
		btnConfigurar.setHorizontalTextPosition(SwingConstants.CENTER);
		btnConfigurar.setMaximumSize(TAMANHO_BOTAO_BARRA);
		btnConfigurar.setMinimumSize(TAMANHO_BOTAO_BARRA);
		btnConfigurar.setOpaque(false);
		btnConfigurar.setPreferredSize(TAMANHO_BOTAO_BARRA);
		btnConfigurar.setVerticalTextPosition(SwingConstants.BOTTOM);
		btnConfigurar.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				btnConfigurarActionPerformed(evt);
			}
		});

		barraFerramenta.add(btnConfigurar);
		barraFerramenta.add(jSeparator10);

		btnAjuda.setIcon(new ImageIcon(getClass().getResource("/img/btn_ajuda.png"))); // NOI18N
		btnAjuda.setToolTipText("Ajuda");
		btnAjuda.setFocusable(false);
		btnAjuda.setMaximumSize(TAMANHO_BOTAO_BARRA);
		btnAjuda.setMinimumSize(TAMANHO_BOTAO_BARRA);
		btnAjuda.setOpaque(false);
		btnAjuda.setPreferredSize(TAMANHO_BOTAO_BARRA);
		btnAjuda.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				btnAjudaActionPerformed(evt);
			}
		});

		barraFerramenta.add(btnAjuda);

		lblImagemFundo.setIcon(new ImageIcon(getClass().getResource("/img/BrasaoDeArmasFundo.png")));
		lblImagemFundo.setText("TESTEEEEEEE");

		// BorderLayout places the toolbar at the top, and the desktop pane fills the rest of the
		// window.
		getContentPane().add(barraFerramenta, BorderLayout.PAGE_START);

		desktopPane.setBackground(new java.awt.Color(255, 255, 255));
		desktopPane.setMinimumSize(new Dimension(800, 500));
		getContentPane().add(desktopPane, BorderLayout.CENTER);

		// This pack sets the initial size; iniciarTelaPrincipal packs again and maximizes before
		// showing.
		pack();
	}

	/**
	 * Needs a selected provider. A ControleException while building or configuring the panel means
	 * the provider has no configuration files; any other failure gets a generic warning. Both
	 * reset the dialog so the next click starts fresh. The finally block restores the cursor on
	 * every path.
	 */
	private void btnNovoActionPerformed(ActionEvent evt) {
		try {
			if (ControladorConsulta.getInstance().getProvedorSelecionado() != null) {
				this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

				if (dlgPainelPesquisa == null) {
					criarFramePesquisa();
				}

				ControladorConsulta.getInstance().configurarPainelPesquisa();
				// Set back to non-modal before showing so the main window stays usable while the
				// dialog is open.
				dlgPainelPesquisa.setModal(false);

				// Calling setVisible only when hidden, then requesting focus, brings an already
				// open dialog to the front instead of showing it again.
				if (!dlgPainelPesquisa.isVisible())
					dlgPainelPesquisa.setVisible(true);
				dlgPainelPesquisa.requestFocus();

			} else {
				ControladorNotificacao.reportarAviso("Não há nenhum provedor selecionado. Selecione um provedor na tela de configuração para utilizar o aplicativo");
			}

		} catch (ControleException e) {
			reiniciarDlgPainelPesquisa();
			ControladorNotificacao.reportarAviso("Não foram encontrados arquivos de configuração no provedor selecionado.");

		} catch (Exception e) {
			reiniciarDlgPainelPesquisa();
			ControladorNotificacao.reportarAviso("Não foi possível carregar a tela de parâmetros. Reveja as configurações do provedor. Se persistir o erro, entre em contato com o administrador do sistema.");

		} finally {
			this.setCursor(Cursor.getDefaultCursor());
		}
	}

	private void btnPesquisarActionPerformed(ActionEvent evt) {
		acaoBotaoPesquisar();
	}

	/**
	 * Finds the selected frame among the registered query frames by equals and opens its screen's
	 * search; if the selected frame is not registered, nothing happens and no warning is shown.
	 */
	private void acaoBotaoPesquisar() {
		if (desktopPane.getSelectedFrame() != null) {

			JInternalFrame jInternalFrame = desktopPane.getSelectedFrame();
			for (Entry<ParametroConsulta, JInternalFrame> entry : internalFramesConsulta.entrySet()) {

				if (entry.getValue().equals(jInternalFrame)) {
					// realizar pesquisa
					AbstractTelaConsulta tela = telasConsulta.get(entry.getKey());
					tela.abrirPesquisa(this);
				}
			}

		} else {
			ControladorNotificacao.reportarAviso("Não existe consulta selecionada.");
		}
	}

	/**
	 * Refreshes the query behind the selected frame. On success it returns after the finally block
	 * has reset the cursor. On failure the error is reported and the loop moves on to the
	 * remaining entries.
	 */
	private void btnAtualizarActionPerformed(ActionEvent evt) {

		if (desktopPane.getSelectedFrame() != null) {

			JInternalFrame jInternalFrame = desktopPane.getSelectedFrame();
			for (Entry<ParametroConsulta, JInternalFrame> entry : internalFramesConsulta.entrySet()) {

				if (entry.getValue().equals(jInternalFrame)) {
					this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					try {
						ControladorConsulta.getInstance().atualizarConsulta(entry.getKey());
					} catch (ConsultaException ex) {
						ControladorNotificacao.reportarErro(ex);
						continue;
					} catch (ControleException ex) {
						ControladorNotificacao.reportarErro(ex);
						continue;
					} finally {
						this.setCursor(Cursor.getDefaultCursor());
					}

					return;
				}
			}
		} else {
			ControladorNotificacao.reportarAviso("Não existe consulta selecionada.");
		}

	}

	private void btnExportarActionPerformed(ActionEvent evt) {
		geraCsv();
	}

	private void btnImprimirActionPerformed(ActionEvent evt) {
		geraPdf();
	}

	/**
	 * Opens the big-screen configuration only when a provider is selected, with a wait cursor that
	 * the finally block always resets.
	 */
	private void btnTelaoActionPerformed(ActionEvent evt) {
		if (ControladorConsulta.getInstance().getProvedorSelecionado() != null) {
			this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			try {
				ControladorConsulta.getInstance().ativarConfigModoTelao();
			} catch (ControleException ex) {
				ControladorNotificacao.reportarErro(ex);
			} finally {
				this.setCursor(Cursor.getDefaultCursor());
			}

		} else {
			ControladorNotificacao.reportarAviso(
					"Não há nenhum provedor selecionado. Selecione um provedor na tela de configuração para utilizar o aplicativo");
		}
	}

	/**
	 * Opens the application settings; a controller failure is reported as an error instead of
	 * being thrown.
	 */
	private void btnConfigurarActionPerformed(ActionEvent evt) {
		try {
			ControladorConsulta.getInstance().ativarConfiguracaoDivulga();
		} catch (ControleException ex) {
			ControladorNotificacao.reportarErro(ex);
		}
	}

	private void btnAjudaActionPerformed(ActionEvent evt) {
		ControladorSobre.getInstance().ativarSobreDivulga();
	}

	/**
	 * Toggles the window popup, opening it at the button's height, which places it just below the
	 * clicked button.
	 */
	private void btnJanelaActionPerformed(ActionEvent evt) {
		Component c = (Component) evt.getSource();
		if (!ppmnJanelas.isShowing()) {
			ppmnJanelas.show(c, 0, c.getHeight());
		} else
			ppmnJanelas.setVisible(false);
	}

	/**
	 * Rebuilt from internalFramesConsulta each time, so closed frames drop out and new ones
	 * appear.
	 */
	private void mnConsultasMenuSelected(
			javax.swing.event.MenuEvent evt) {
		// Remover todos os itens do menu consultas
		mnConsultas.removeAll();
		for (Entry<ParametroConsulta, JInternalFrame> entry : internalFramesConsulta.entrySet()) {
			mnConsultas.add(criaMenuItemJanelaConsulta(entry.getValue()));
		}
	}

	private void mnitemLadoALadoActionPerformed(
			java.awt.event.ActionEvent evt) {
		reordenarDesktopPaneLadoALado();
	}

	private void mnitemMinimizarTodasActionPerformed(
			java.awt.event.ActionEvent evt) {
		reordenarDesktopPaneMinimizarTodas();
	}

	private void mnitemFecharTodasActionPerformed(
			java.awt.event.ActionEvent evt) {
		reordenarDesktopPaneFecharTodas();
	}

	/**
	 * Saves the list of open queries and then persists the state. A failure is only reported, and
	 * the window still closes and the application exits.
	 */
	private void formWindowClosing(java.awt.event.WindowEvent evt) {
		try {
			ControladorConsulta.getInstance().gravarConsultasAbertasDivulgaState();
			ControladorConsulta.getInstance().persistirDivulgaState();
		} catch (ControleException ex) {
			ControladorNotificacao.reportarErro(ex);
		}
	}

	private void jMenuItemCasacataActionPerformed(
			java.awt.event.ActionEvent evt) {
		reordenarDesktopPaneCascata();
	}

	/**
	 * Reads component 0 of the selected frame; if that is not an AbstractPainelConsulta, nothing
	 * happens. The modal dialog returns the chosen option and target file, and the PDF is written
	 * before it is viewed, printed or offered to open. UnsupportedOperationException is shown as a
	 * warning with its own message; anything else is wrapped in a ControleException.
	 */
	private void geraPdf() {

		if (desktopPane.getSelectedFrame() != null) {
			Component comp = desktopPane.getSelectedFrame().getContentPane().getComponent(0);

			if (comp instanceof AbstractPainelConsulta) {
				try {

					final AbstractPainelConsulta pnl = (AbstractPainelConsulta) comp;

					final PdfBuilder pdfBuilder = pnl.criaPdfBuilder();
					if (pdfBuilder.possuiResultado()) {
						if (dlgGeraPdf == null) {
							dlgGeraPdf = new DlgGeraPdf(this, true);
						}
						dlgGeraPdf.setLocationRelativeTo(null);
						dlgGeraPdf.setVisible(true);

						// Cancelling returns before any file is created.
						if (dlgGeraPdf.getOpcao() == DlgGeraPdf.OPCAO_CANCELA)
							return;

						FileOutputStream fos = new FileOutputStream(dlgGeraPdf.getArquivoSalvar());
						pdfBuilder.geraPdf(fos);

						if (dlgGeraPdf.getOpcao() == DlgGeraPdf.OPCAO_VISUALIZA) {
							// Visualizar PDF: no Linux usa a API Desktop, nos
							// demais sistemas usa o Executable
							if (Executable.isLinux() && Desktop.isDesktopSupported()) {
								Desktop desktop = Desktop.getDesktop();
								desktop.open(dlgGeraPdf.getArquivoSalvar());
							} else {
								Executable.openDocument(dlgGeraPdf.getArquivoSalvar());
							}
						} else if (dlgGeraPdf.getOpcao() == DlgGeraPdf.OPCAO_IMPRIME) {
							// Imprimir PDF
							if (Executable.isLinux() && Desktop.isDesktopSupported()) {
								Desktop desktop = Desktop.getDesktop();
								desktop.print(dlgGeraPdf.getArquivoSalvar());
							} else {
								Executable.printDocument(dlgGeraPdf.getArquivoSalvar());
							}
						} else if (dlgGeraPdf.getOpcao() == DlgGeraPdf.OPCAO_SALVA) {
							// A null parent centers the confirmation on the screen; only the Yes
							// answer opens the saved file.
							int resposta = JOptionPane.showConfirmDialog(null, "Arquivo salvo com sucesso.\nDeseja abrir o arquivo agora?", "Atenção", JOptionPane.YES_NO_OPTION);
							if (resposta == JOptionPane.YES_OPTION) {
								if (Executable.isLinux() && Desktop.isDesktopSupported()) {
									Desktop desktop = Desktop.getDesktop();
									desktop.open(dlgGeraPdf.getArquivoSalvar());
								} else {
									Executable.openDocument(dlgGeraPdf.getArquivoSalvar());
								}
							}
						}
					} else {
						ControladorNotificacao.reportarAviso("A consulta não possui resultado para geração de PDF");
					}
				} catch (UnsupportedOperationException e) {
					ControladorNotificacao.reportarAviso(e.getMessage());
				} catch (Exception e) {
					ControladorNotificacao.reportarErro(new ControleException("Ocorreu um erro ao gerar o PDF", e.getMessage(), e));
				}
			}

		} else {
			ControladorNotificacao.reportarAviso("Não existe consulta selecionada.");
		}

	}

	/**
	 * Exports the query behind the selected frame to CSV. A null builder means this query type
	 * cannot be exported as text. The file is written only when the user approves the save dialog.
	 */
	private void geraCsv() {

		if (desktopPane.getSelectedFrame() != null) {
			Component comp = desktopPane.getSelectedFrame().getContentPane().getComponent(0);
			FileOutputStream fos = null;

			if (comp instanceof AbstractPainelConsulta) {
				try {

					final AbstractPainelConsulta pnl = (AbstractPainelConsulta) comp;
					final CsvBuilder csvBuilder = pnl.criaCsvBuilder();

					if (csvBuilder == null) {
						ControladorNotificacao.reportarAviso("Não é possível gerar arquivo texto a partir dessa consulta.");
						return;
					}

					if (fileDlgSalvaCsv == null) {
						fileDlgSalvaCsv = new JFileChooser();

						// Remove o filtro padrão
						fileDlgSalvaCsv.removeChoosableFileFilter(fileDlgSalvaCsv.getChoosableFileFilters()[0]);

						fileDlgSalvaCsv.setLocale(new Locale("pt", "BR"));
						fileDlgSalvaCsv.addChoosableFileFilter(new FileFilter() {

							@Override
							public boolean accept(File f) {
								return true;
							}

							@Override
							public String getDescription() {
								return "Todos arquivos";
							}
						});
						fileDlgSalvaCsv.addChoosableFileFilter(new FileNameExtensionFilter("Arquivos CSV", "csv"));
					}

					// The suggested name is the frame title in the chooser's current directory,
					// e.g. a frame titled "Resultado" suggests "Resultado.csv".
					File arquivoSalvar = new File(fileDlgSalvaCsv.getCurrentDirectory(), desktopPane.getSelectedFrame().getTitle() + ".csv");
					fileDlgSalvaCsv.setSelectedFile(arquivoSalvar);

					int opFileDlg = fileDlgSalvaCsv.showSaveDialog(this);

					if (opFileDlg == JFileChooser.APPROVE_OPTION) {
						arquivoSalvar = fileDlgSalvaCsv.getSelectedFile();

						if (arquivoSalvar == null) {
							return;
						}

						// se o usuário não digitou a extensão do arquivo,
						// adiciona ".csv".
						if (!arquivoSalvar.getName().contains(".")) {
							arquivoSalvar = new File(arquivoSalvar.getPath() + ".csv");
						}

						fos = new FileOutputStream(arquivoSalvar);
						csvBuilder.geraCsv(fos);

						ControladorNotificacao.reportarInformacao("Arquivo salvo com sucesso.");
					}

				} catch (Exception e) {
					ControladorNotificacao.reportarErro(new ControleException("Ocorreu um erro ao gerar o PDF", e.getMessage(), e));
				} finally {

					// The stream is closed on every path once it has been opened, and errors while
					// closing are ignored.
					if (fos != null) {
						try {
							fos.close();
						} catch (Exception ex) {
						}
					}
				}
			}

		} else {
			ControladorNotificacao.reportarAviso("Não existe consulta selecionada.");
		}

	}

	/**
	 * Counts every internal frame on the desktop, including minimized ones.
	 */
	public boolean existeConsultaAberta() {
		if (desktopPane.getAllFrames().length == 0) {
			return false;

		} else {
			return true;
		}
	}

	/**
	 * frameDistance is the first frame's title bar and border height (frame height minus content
	 * height), so each frame is offset by one title bar from the previous one. Minimized frames
	 * are skipped and do not advance the offset. Example: desktop 1200x800 and a 30-pixel offset
	 * give visible-window frames of 900x700 at (0,0), (30,30), and so on; x wraps to 0 once x+600
	 * exceeds 2400.
	 */
	public void reordenarDesktopPaneCascata() {
		if (!existeConsultaAberta()) {
			return;
		}

		JInternalFrame[] frames = desktopPane.getAllFrames();

		int x = 0;
		int y = 0;

		int width = desktopPane.getWidth() / 2;
		int height = desktopPane.getHeight() / 2;

		int frameDistance = frames[0].getHeight() - frames[0].getContentPane().getHeight();

		for (int i = 0; i < frames.length; i++) {

			if (!frames[i].isIcon()) {
				try {

					// The frame is un-maximized first so that reshape takes effect; a veto skips
					// that frame, and the remaining frames are still arranged.
					frames[i].setMaximum(false);

					// While the main window is hidden, frames take the full desktop size (twice
					// the integer half, which can be one pixel smaller than the desktop).
					if (!this.isVisible()) {
						frames[i].reshape(x, y, width * 2, height * 2);
					} else {
						frames[i].reshape(x, y, width + 300, height + 300);
					}

					x += frameDistance;
					y += frameDistance;

					if (x + width > desktopPane.getWidth() * 2)
						x = 0;
					if (y + height > desktopPane.getHeight() * 2)
						y = 0;

					desktopPane.getDesktopManager().activateFrame(frames[i]);

				} catch (PropertyVetoException e) {
				}
			}
		}
	}

	/**
	 * Grid tiling: columns = floor(sqrt(n)), rows = ceil(n / columns), filled one column at a
	 * time. Example: 5 frames on a 1200x900 desktop give 2 columns and 3 rows of 600x300; frames 1
	 * to 3 go down column 0 at y=0, 300, 600, and frames 4 and 5 go in column 1. With 3 frames
	 * there is one column of three full-width frames.
	 */
	public void reordenarDesktopPaneLadoALado() {
		if (!existeConsultaAberta()) {
			return;
		}
		int qtdJan = desktopPane.getAllFrames().length;

		Rectangle rectBound = desktopPane.getBounds();

		double fatorMatriz = Math.sqrt(qtdJan);

		// número de janelas por linha
		int numCol = (int) Math.floor(fatorMatriz);
		// número de linhas
		int numLin = (int) Math.ceil((double) qtdJan / numCol);

		// largura da janelas
		int largJan = (int) ((double) rectBound.width / numCol);
		// altura da janelas
		int altJan = (int) ((double) rectBound.height / numLin);

		int iLin = 0;
		int iCol = 0;

		for (JInternalFrame iframe : desktopPane.getAllFrames()) {
			desktopPane.getDesktopManager().resizeFrame(iframe, iCol * largJan, iLin * altJan, largJan, altJan);
			iLin++;
			if (iLin >= numLin) {
				iLin = 0;
				iCol++;
			}
		}
	}

	/**
	 * Each veto is reported separately, and the remaining frames are still minimized.
	 */
	private void reordenarDesktopPaneMinimizarTodas() {
		for (JInternalFrame jInternalFrame : desktopPane.getAllFrames()) {
			try {
				jInternalFrame.setIcon(true);
			} catch (PropertyVetoException ex) {
				ControladorNotificacao.reportarErro(new AmigavelException("Erro ao minimizar janelas", ex));
			}
		}
	}

	/**
	 * Closing fires each frame's close listener, which removes it from both maps; getAllFrames
	 * returns an array snapshot, so closing frames inside the loop does not affect the iteration.
	 */
	public void reordenarDesktopPaneFecharTodas() {
		for (JInternalFrame jInternalFrame : desktopPane.getAllFrames()) {
			try {
				jInternalFrame.setClosed(true);
			} catch (PropertyVetoException ex) {
				ControladorNotificacao.reportarErro(new AmigavelException("Erro ao fechar janelas", ex));
			}
		}
	}

	/**
	 * Label text depends on the provider type: the intranet type shows the upper-cased name plus "
	 * - " and the state abbreviation, while other types show the name and alias, e.g. "Central"
	 * with alias "ca" becomes "CENTRAL (ca)". With no provider it shows " - ". Callers must call
	 * it again after the provider changes.
	 */
	public void setTextProvedorUtilizado() {
		Provedor provedorSelecionado = ControladorConsulta.getInstance().getProvedorSelecionado();

		if (provedorSelecionado != null) {
			if (provedorSelecionado.getTipo() == TipoProvedor.TIPO_PROVEDOR_INTRANET_TRE.getCodigo()) {
				lblProvedorUtilizado.setText(provedorSelecionado.getNome().toUpperCase() + " - " + provedorSelecionado.getSiglaUF());
			} else {
				lblProvedorUtilizado.setText(provedorSelecionado.getNome().toUpperCase() + " (" + provedorSelecionado.getAlias() + ")");
			}
		} else {
			lblProvedorUtilizado.setText(" - ");
		}

	}

	public JDialog getDlgPainelPesquisa() {
		return dlgPainelPesquisa;
	}

	/**
	 * Drops this frame's reference and the controller's panel so the next "new query" click builds
	 * a fresh dialog.
	 */
	public void reiniciarDlgPainelPesquisa() {
		this.dlgPainelPesquisa = null;
		ControladorConsulta.getInstance().setPainelPesquisa(null);
	}

	public boolean isTelaPesquisaAberta() {
		return telaPesquisaAberta;
	}

	public void setTelaPesquisaAberta(boolean telaPesquisaAberta) {
		this.telaPesquisaAberta = telaPesquisaAberta;
	}

	/**
	 * Nothing shown in this class enables the button again afterwards.
	 */
	public void desabilitaBotaoConfigurar() {
		btnConfigurar.setEnabled(false);
	}

}
