/*
 * Swing panel where the user picks an election, chooses a query type from grouped task panes on
 * the left, fills in that type's parameter panel on the right, and then either runs the query or
 * adds it to the big-screen list. The constructor builds the layout and fills the election combo.
 * It then loads every query type through ControladorConsulta and creates one parameter panel per
 * type by reflection. All of those panels share one ParametroConsulta mediator, so when the user
 * switches types, the outgoing panel saves its values into the mediator and the incoming panel
 * reads them back. atualizarListaConsultas later narrows the left list to the types offered by one
 * election.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import static br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.IdTipoConsulta.*;

import br.gov.brivotra.sepel.divulgacao.divulga.aplicacao.AplicacaoConsultaImpl;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorNotificacao;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorParametroConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorTelao;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.ControleException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.exception.ConsultaException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ParametroConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.otd.OTDEleicoes;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.IdTipoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.TipoConsulta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoEleicao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.Turno;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;

import org.apache.commons.collections.CollectionUtils;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;
import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

@SuppressWarnings("rawtypes")
public class PainelPesquisa extends javax.swing.JPanel {

	private static final long serialVersionUID = -225251910455929036L;

	/**
	 * Dialog hosting this panel. Fechar hides it, and so does a successful query unless the pin
	 * toggle is selected, and so does a successful big-screen registration.
	 */
	private JDialog jDialogPai;
	/**
	 * Panel currently shown in the right pane. Only mostraPainelParametroConsulta sets it, so it
	 * stays null until the first query type is shown.
	 */
	private AbstractPainelParametroConsulta painelParametroAtual;
	/**
	 * When true, Consultar adds the query to the big-screen list instead of running it. It is
	 * false by default and only setModoTelao changes it.
	 */
	private boolean modoTelao;

	/**
	 * Single ParametroConsulta shared by every parameter panel. Each call of
	 * carregarComponentesConsulta replaces it, so panels from an earlier call no longer share
	 * state with the new ones.
	 */
	private ParametroConsulta parametroConsultaMediator;

	/**
	 * Key into mapaPaineisParametroConsulta for the panel on display. It is also the type whose
	 * values are pushed into the mediator before another type is selected.
	 */
	private TipoConsulta tipoConsultaSelecionada;

	/**
	 * Lista de paineis de parametros de consulta
	 */
	private Map<TipoConsulta, AbstractPainelParametroConsulta> mapaPaineisParametroConsulta = new HashMap<TipoConsulta, AbstractPainelParametroConsulta>();

	/**
	 * Every action created by carregarComponentesConsulta, in load order. atualizarListaConsultas
	 * walks this list to decide which types appear and in what order. Nothing in this class ever
	 * clears it.
	 */
	private List<Action> listaActionTiposConsulta = new ArrayList<Action>();

	/**
	 * Container de painels "expansíveis"
	 */
	private JXTaskPaneContainer taskpanecont = new JXTaskPaneContainer();
	/**
	 * Group name to task pane. A type whose group already has a pane is added to that pane instead
	 * of getting a new one.
	 */
	private Map<String, JXTaskPane> maptaskpane = new HashMap<String, JXTaskPane>();

	private JPanel jPanelEleicao;
	private JComboBox jComboBoxEleicao;
	private JButton btnConsultar;
	private JButton btnFechar;
	private JButton btnLimpar;
	private JToggleButton btnMantemAberto;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JLabel lblTitulo;
	private JScrollPane leftPane;
	private JPanel rightPane;

	/**
	 * Construtor.
	 * 
	 * @param jDialogPainelPesquisa
	 *            - Janela pai.
	 */
	public PainelPesquisa(JDialog jDialogPainelPesquisa) throws ControleException {
		// The controller is given this panel before the layout and the query types are built.
		ControladorConsulta controlador = ControladorConsulta.getInstance();
		jDialogPai = jDialogPainelPesquisa;
		jDialogPai.setTitle("Parâmetros da consulta");
		controlador.setPainelPesquisa(this);

		// Gera o layout
		initComponents();

		// Carrega o combo box das eleições
		this.carregarComboEleicao();

		// Carrega o painel de votação nominal
		IdTipoConsulta idTipoConsultaPrimeiro = VOTACAO_NOMINAL;
		// If loading the types fails, the error is reported and the constructor returns early. No
		// type is then selected and no panel is shown.
		try {
			controlador.carregarTodosTipoConsultas();
			leftPane.setViewportView(carregarComponentesConsulta(idTipoConsultaPrimeiro,
					controlador.getTodosTiposConsulta()));
		} catch (ControleException ex) {
			ControladorNotificacao.reportarErro(ex);
			return;
		}
		// recuperarTipoConsulta returns null when no loaded type has this id; in that case the
		// right pane stays empty.
		TipoConsulta primeiroTipoConsulta = recuperarTipoConsulta(idTipoConsultaPrimeiro);
		// Because this is set before the call below, the first selection saves the initial panel
		// into the fresh mediator and then reads it straight back.
		tipoConsultaSelecionada = primeiroTipoConsulta;
		if (primeiroTipoConsulta != null) {
			actionPerformSelecionaTipoConsulta(primeiroTipoConsulta);
		}

		// Lets the selected panel react to the election that is initially in the combo.
		actionPerformComboBoxEleicao();
	}

	/**
	 * Forwards an election change to the selected type's panel, and does nothing when no type is
	 * selected. The cast requires that panel to be an AbstractPainelParametroConsultaPadrao.
	 */
	private void actionPerformComboBoxEleicao() {
		if (tipoConsultaSelecionada != null) {
			AbstractPainelParametroConsultaPadrao painelAtual = (AbstractPainelParametroConsultaPadrao) getMapaPaineisParametroConsulta()
					.get(tipoConsultaSelecionada);
			painelAtual.comboBoxEleicaoActionPerformed();
		}
	}

	/**
	 * Define se o painel atual está sendo utilizado para consultas em sala de
	 * apuração ou não.
	 * 
	 * @param modoTelao
	 *            True se os resultados das consultas serão exibidos na sala de
	 *            apuração ou False, caso contrário.
	 */
	public void setModoTelao(boolean modoTelao) {
		this.modoTelao = modoTelao;
	}

	public Map<TipoConsulta, AbstractPainelParametroConsulta> getMapaPaineisParametroConsulta() {
		return mapaPaineisParametroConsulta;
	}

	/**
	 * Adds one action that selects the given type, placing it under its group's task pane and
	 * creating the pane the first time a group name appears. The pane is added to the container on
	 * every call, and re-adding a component that is already in an AWT container moves it to the
	 * end.
	 */
	public void addAction(TipoConsulta tipoConsulta, IdTipoConsulta idTipoConsultaInicial) {
		JXTaskPane taskpane = maptaskpane.get(tipoConsulta.getNomeGrupo());
		if (taskpane == null) {
			taskpane = new JXTaskPane();
			taskpane.setTitle(tipoConsulta.getNomeGrupo());
			taskpane.setCollapsed(false);
			maptaskpane.put(tipoConsulta.getNomeGrupo(), taskpane);
		}

		final TipoConsulta tipoConsultaFinal = tipoConsulta;
		String nomeAction = tipoConsulta.getDescricao();
		// The action's NAME is the type description, which atualizarListaConsultas matches by
		// exact string equality.
		Action action = new AbstractAction() {
			{
				putValue(NAME, nomeAction);
			}

			public void actionPerformed(ActionEvent e) {
				actionPerformSelecionaTipoConsulta(tipoConsultaFinal);
			}
		};
		taskpane.add(action);

		taskpanecont.add(taskpane);
	}

	/**
	 * Rebuilds the left list for one election. It clears the container and the group map, then
	 * walks the actions from the initial load in their order. For each action it adds a fresh
	 * action for the first non-null type in the election's list that has the same description.
	 * Only types that already have a panel in mapaPaineisParametroConsulta can be selected,
	 * because that map is not rebuilt here.
	 */
	public void atualizarListaConsultas(Eleicao eleicao) {
		taskpanecont.removeAll();
		maptaskpane.clear();

		List<TipoConsulta> tiposConsultaEleicao = getTiposConsultaEleicao(eleicao);
		TipoConsulta tipoConsultaInicial = null;
		for (Action action : listaActionTiposConsulta) {
                    String actionValue = (String) action.getValue(Action.NAME);
                    for (TipoConsulta tipoConsulta : tiposConsultaEleicao) {
                        // The first non-null entry of the election's list becomes the initial
                        // selection, because null entries leave this variable null until the next
                        // one. It stays null if the list is empty or there are no stored actions.
                        if (tipoConsultaInicial == null) {
                            tipoConsultaInicial = tipoConsulta;
                        }
                        // Null entries come from types that were not loaded; they are skipped.
                        if (tipoConsulta != null
                                && actionValue.equals(tipoConsulta.getDescricao())) {
                            addAction(tipoConsulta, tipoConsultaInicial.getIdTipoConsulta());
                            break;
                        }
                    }
                }
		// For example, a second-round general election lists VOTACAO_NOMINAL first, so that type
		// is selected after the rebuild.
		tipoConsultaSelecionada = tipoConsultaInicial;
		if (tipoConsultaInicial != null) {
			actionPerformSelecionaTipoConsulta(tipoConsultaInicial);
		}
	}

	/**
	 * Chooses the ordered query types an election offers, from its type plus either its round
	 * (ordinary elections) or whether a proportional office is contested (supplementary ones).
	 * Entries can be null when an id was not loaded. Unknown election types get an empty list.
	 */
	private List<TipoConsulta> getTiposConsultaEleicao(Eleicao eleicao) {
		List<TipoConsulta> tiposConsulta = null;
		TipoEleicao tipoEleicao = TipoEleicao.criar(eleicao.getTipo());

		OTDEleicoes otdEleicoes = AplicacaoConsultaImpl.getInstance().getOTDEleicoes();
		switch (tipoEleicao) {
		case GERAL_ORDINARIA:
			tiposConsulta = new ArrayList<TipoConsulta>();
			tiposConsulta.add(recuperarTipoConsulta(VOTACAO_NOMINAL));
			tiposConsulta.add(recuperarTipoConsulta(VOTACAO_CANDIDATOS_COM_RECURSO));
			// In the first round, three party and coalition queries are added. For example, a
			// second-round MUNICIPAL_ORDINARIA election gets 9 types, and the same election in its
			// first round gets 12.
			if (eleicao.getTurno() == Turno.PRIMEIRO.getValor()) {
				tiposConsulta.add(recuperarTipoConsulta(VOTACAO_NOMINAL_AGRUPADO_LEGENDA));
				tiposConsulta.add(recuperarTipoConsulta(VOTACAO_CANDIDATOS_PARTIDO));
				tiposConsulta.add(recuperarTipoConsulta(VOTACAO_PARTIDOS_COLIGACAO));
			}
			tiposConsulta.add(recuperarTipoConsulta(VOTACAO_CANDIDATOS_ELEITOS));
			tiposConsulta.add(recuperarTipoConsulta(MUNICIPIOS_NAO_RECEBIDOS));
			tiposConsulta.add(recuperarTipoConsulta(MUNICIPIOS_TOTALIZACAO_ANDAMENTO));
			tiposConsulta.add(recuperarTipoConsulta(MUNICIPIOS_TOTALIZACAO_FINALIZADA));
			tiposConsulta.add(recuperarTipoConsulta(RESUMO_UF));
			tiposConsulta.add(recuperarTipoConsulta(PAINEL_BRASIL));
			tiposConsulta.add(recuperarTipoConsulta(QUADRO_GERAL));
			break;

		case GERAL_SUPLEMENTAR:
			tiposConsulta = new ArrayList<TipoConsulta>();
			tiposConsulta.add(recuperarTipoConsulta(VOTACAO_NOMINAL));
			tiposConsulta.add(recuperarTipoConsulta(VOTACAO_CANDIDATOS_COM_RECURSO));
			// Supplementary elections offer the party and coalition queries only when a
			// proportional office is being contested in this election code. Unlike ordinary
			// elections, they never offer elected candidates, PAINEL_BRASIL or QUADRO_GERAL.
			if (otdEleicoes.existeCargoProporcionalDisputandoEleicao(eleicao.getCodigo())) {
				tiposConsulta.add(recuperarTipoConsulta(VOTACAO_NOMINAL_AGRUPADO_LEGENDA));
				tiposConsulta.add(recuperarTipoConsulta(VOTACAO_CANDIDATOS_PARTIDO));
				tiposConsulta.add(recuperarTipoConsulta(VOTACAO_PARTIDOS_COLIGACAO));
			}
			tiposConsulta.add(recuperarTipoConsulta(MUNICIPIOS_NAO_RECEBIDOS));
			tiposConsulta.add(recuperarTipoConsulta(MUNICIPIOS_TOTALIZACAO_ANDAMENTO));
			tiposConsulta.add(recuperarTipoConsulta(MUNICIPIOS_TOTALIZACAO_FINALIZADA));
			tiposConsulta.add(recuperarTipoConsulta(RESUMO_UF));
			break;

		case MUNICIPAL_ORDINARIA:
			tiposConsulta = new ArrayList<TipoConsulta>();
			tiposConsulta.add(recuperarTipoConsulta(VOTACAO_NOMINAL));
			tiposConsulta.add(recuperarTipoConsulta(VOTACAO_CANDIDATOS_COM_RECURSO));
			if (eleicao.getTurno() == Turno.PRIMEIRO.getValor()) {
				tiposConsulta.add(recuperarTipoConsulta(VOTACAO_NOMINAL_AGRUPADO_LEGENDA));
				tiposConsulta.add(recuperarTipoConsulta(VOTACAO_CANDIDATOS_PARTIDO));
				tiposConsulta.add(recuperarTipoConsulta(VOTACAO_PARTIDOS_COLIGACAO));
			}
			tiposConsulta.add(recuperarTipoConsulta(VOTACAO_CANDIDATOS_ELEITOS));
			tiposConsulta.add(recuperarTipoConsulta(MUNICIPIOS_NAO_RECEBIDOS));
			tiposConsulta.add(recuperarTipoConsulta(MUNICIPIOS_TOTALIZACAO_ANDAMENTO));
			tiposConsulta.add(recuperarTipoConsulta(MUNICIPIOS_TOTALIZACAO_FINALIZADA));
			tiposConsulta.add(recuperarTipoConsulta(RESUMO_UF));
			tiposConsulta.add(recuperarTipoConsulta(PAINEL_BRASIL));
			tiposConsulta.add(recuperarTipoConsulta(QUADRO_GERAL));
			break;

		// A municipal supplementary election offers only voting queries: 2 types, or 5 when a
		// proportional office is contested.
		case MUNICIPAL_SUPLEMENTAR:
			tiposConsulta = new ArrayList<TipoConsulta>();
			tiposConsulta.add(recuperarTipoConsulta(VOTACAO_NOMINAL));
			tiposConsulta.add(recuperarTipoConsulta(VOTACAO_CANDIDATOS_COM_RECURSO));
			if (otdEleicoes.existeCargoProporcionalDisputandoEleicao(eleicao.getCodigo())) {
				tiposConsulta.add(recuperarTipoConsulta(VOTACAO_NOMINAL_AGRUPADO_LEGENDA));
				tiposConsulta.add(recuperarTipoConsulta(VOTACAO_CANDIDATOS_PARTIDO));
				tiposConsulta.add(recuperarTipoConsulta(VOTACAO_PARTIDOS_COLIGACAO));
			}
			break;

		// Popular consultations offer no candidate queries. The national one gets 7 types, the
		// state one 5, and the municipal one only the consultation vote.
		case CONSULTA_POPULAR_NACIONAL:
			tiposConsulta = new ArrayList<TipoConsulta>();
			tiposConsulta.add(recuperarTipoConsulta(MUNICIPIOS_NAO_RECEBIDOS));
			tiposConsulta.add(recuperarTipoConsulta(MUNICIPIOS_TOTALIZACAO_ANDAMENTO));
			tiposConsulta.add(recuperarTipoConsulta(MUNICIPIOS_TOTALIZACAO_FINALIZADA));
			tiposConsulta.add(recuperarTipoConsulta(RESUMO_UF));
			tiposConsulta.add(recuperarTipoConsulta(PAINEL_BRASIL));
			tiposConsulta.add(recuperarTipoConsulta(QUADRO_GERAL));
			tiposConsulta.add(recuperarTipoConsulta(VOTACAO_CONSULTA_POPULAR));
			break;

		case CONSULTA_POPULAR_ESTADUAL:
			tiposConsulta = new ArrayList<TipoConsulta>();
			tiposConsulta.add(recuperarTipoConsulta(MUNICIPIOS_NAO_RECEBIDOS));
			tiposConsulta.add(recuperarTipoConsulta(MUNICIPIOS_TOTALIZACAO_ANDAMENTO));
			tiposConsulta.add(recuperarTipoConsulta(MUNICIPIOS_TOTALIZACAO_FINALIZADA));
			tiposConsulta.add(recuperarTipoConsulta(RESUMO_UF));
			tiposConsulta.add(recuperarTipoConsulta(VOTACAO_CONSULTA_POPULAR));
			break;

		case CONSULTA_POPULAR_MUNICIPAL:
			tiposConsulta = new ArrayList<TipoConsulta>();
			tiposConsulta.add(recuperarTipoConsulta(VOTACAO_CONSULTA_POPULAR));
			break;

		default:
			tiposConsulta = new ArrayList<TipoConsulta>();
			break;
		}

		return tiposConsulta;
	}

	/**
	 * Scans every loaded type and keeps the last one whose id is equal to the argument, returning
	 * null if none matches.
	 */
	private TipoConsulta recuperarTipoConsulta(IdTipoConsulta idTipoConsulta) {
		TipoConsulta retorno = null;

		SortedSet<TipoConsulta> tiposConsulta = ControladorConsulta.getInstance().getTodosTiposConsulta();
		for (TipoConsulta tipoConsulta : tiposConsulta) {
			if (tipoConsulta.getIdTipoConsulta().equals(idTipoConsulta)) {
				retorno = tipoConsulta;
			}
		}
		return retorno;
	}

	/**
	 * Monta os grupos de consultas e instancia o painel de parâmetros de cada
	 * tipo de consulta.
	 */
	public Component carregarComponentesConsulta(IdTipoConsulta idTipoConsultaInicial,
			SortedSet<TipoConsulta> tiposConsulta) throws ControleException {
		// Builds one action, and one parameter panel, for each type, in the iteration order of the
		// sorted set; that order also fixes the order of the groups and actions.
		mapaPaineisParametroConsulta.clear();
		parametroConsultaMediator = new ParametroConsulta();
		for (TipoConsulta tipoConsulta : tiposConsulta) {

			JXTaskPane taskpane = maptaskpane.get(tipoConsulta.getNomeGrupo());
			if (taskpane == null) {
				taskpane = new JXTaskPane();
				taskpane.setTitle(tipoConsulta.getNomeGrupo());
				taskpane.setCollapsed(false);
				maptaskpane.put(tipoConsulta.getNomeGrupo(), taskpane);
			}

			final TipoConsulta tipoConsultaFinal = tipoConsulta;
			String nomeAction = tipoConsulta.getDescricao();
			Action action = new AbstractAction() {
				{
					putValue(NAME, nomeAction);
				}

				public void actionPerformed(ActionEvent e) {
					actionPerformSelecionaTipoConsulta(tipoConsultaFinal);
				}
			};
			taskpane.add(action);

			listaActionTiposConsulta.add(action);
			taskpanecont.add(taskpane);

			AbstractPainelParametroConsulta painelParamCons;
			// Each id names the panel class to build. That class needs a public constructor taking
			// (TipoConsulta, ControladorParametroConsulta). Any reflective failure is wrapped in a
			// ControleException and stops the loop, leaving the map only partly filled.
			try {
				Class<? extends AbstractPainelParametroConsulta> classe = tipoConsulta.getIdTipoConsulta()
						.getClassePainelParametroConsulta();
				painelParamCons = classe.getConstructor(TipoConsulta.class, ControladorParametroConsulta.class)
						.newInstance(tipoConsulta, ControladorParametroConsulta.getInstance());
			} catch (Exception e) {
				throw new ControleException("Ocorreu um erro na criação da tela de pesquisa",
						"Erro ao instanciar painel de parâmetros", e);
			}
			// Giving every panel the same mediator is what lets values typed in one query type
			// carry over to another.
			painelParamCons.setParametroConsultaMediator(parametroConsultaMediator);
			mapaPaineisParametroConsulta.put(tipoConsulta, painelParamCons);
		}
		return taskpanecont;
	}

	/**
	 * Switches the right pane to another query type, which must be a key of
	 * mapaPaineisParametroConsulta. The controller's type-list refresh flag is turned off while
	 * the switch runs. The outgoing panel writes its values to the mediator, the incoming panel
	 * reads them, is shown and has its interface reset, and then the flag is turned back on.
	 */
	public void actionPerformSelecionaTipoConsulta(TipoConsulta tipoConsulta) {
		ControladorConsulta.getInstance().setAtualizarPainelTiposConsulta(false);
		if (tipoConsultaSelecionada != null) {
			AbstractPainelParametroConsulta painelAtual = getMapaPaineisParametroConsulta()
					.get(tipoConsultaSelecionada);
			painelAtual.atualizarParametroConsultaMediator();
		}
		tipoConsultaSelecionada = tipoConsulta;

		AbstractPainelParametroConsulta painel = getMapaPaineisParametroConsulta()
				.get(tipoConsulta);
		painel.sincronizarParametrosConsultaMediator();
		mostraPainelParametroConsulta(painel, tipoConsulta.getDescricao());
		painelParametroAtual.reiniciarInterfaceParametroConsulta();
		ControladorConsulta.getInstance().setAtualizarPainelTiposConsulta(true);
	}

	/**
	 * Replaces the right pane's content and the title with the given panel. Consultar is disabled
	 * when the panel reports itself as unavailable.
	 */
	public void mostraPainelParametroConsulta(AbstractPainelParametroConsulta painelParamCons, String tituloFrame) {
		// Guarda o painel atual
		painelParametroAtual = painelParamCons;

		// Mostra o painel na nova tela
		rightPane.removeAll();
		rightPane.add(painelParamCons, BorderLayout.CENTER);
		lblTitulo.setText(tituloFrame);
		btnConsultar.setEnabled(!painelParamCons.isPainelIndisponivel());
		this.updateUI();
	}

	/**
	 * Layout: the election box is at the top and the scrollable query list on the left. The center
	 * holds the title above, the parameter panel in the middle and the button row below.
	 */
	private void initComponents() {
		jPanel2 = new JPanel();
		jPanel3 = new JPanel();
		btnMantemAberto = new JToggleButton();
		btnConsultar = new JButton();
		btnLimpar = new JButton();
		btnFechar = new JButton();
		rightPane = new JPanel();
		jPanel4 = new JPanel();
		lblTitulo = new JLabel();
		jPanel1 = new JPanel();
		leftPane = new JScrollPane();

		setMinimumSize(new Dimension(450, 300));
		setLayout(new BorderLayout());

		jPanel2.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		jPanel2.setLayout(new BorderLayout(6, 6));

		jPanel3.setBorder(BorderFactory.createTitledBorder(""));
		jPanel3.setLayout(new FlowLayout(FlowLayout.RIGHT));

		// Pin toggle: while selected, a successful query leaves the dialog open.
		btnMantemAberto.setIcon(new ImageIcon(getClass().getResource("/img/unpin_16x16.png")));
		btnMantemAberto.setToolTipText("Deixe o botão selecionado para manter a tela de parâmetro aberta após a consulta.");
		btnMantemAberto.setSelectedIcon(new ImageIcon(getClass().getResource("/img/pin_16x16.png")));
		jPanel3.add(btnMantemAberto);

		btnConsultar.setText("Consultar");
		btnConsultar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnConsultarActionPerformed(evt);
			}
		});
		jPanel3.add(btnConsultar);

		btnLimpar.setText("Limpar");
		btnLimpar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnLimparActionPerformed(evt);
			}
		});
		jPanel3.add(btnLimpar);

		btnFechar.setText("Fechar");
		btnFechar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnFecharActionPerformed(evt);
			}
		});
		jPanel3.add(btnFechar);

		jPanel2.add(jPanel3, BorderLayout.SOUTH);

		rightPane.setBorder(BorderFactory.createTitledBorder(""));
		rightPane.setPreferredSize(new Dimension(358, 362));
		rightPane.setLayout(new BorderLayout());
		jPanel2.add(rightPane, BorderLayout.CENTER);

		jPanel4.setBorder(BorderFactory.createTitledBorder(""));
		jPanel4.setLayout(new BorderLayout());

		// Font style 1 is Font.BOLD.
		lblTitulo.setFont(new java.awt.Font("Tahoma", 1, 12));
		lblTitulo.setText(" ");
		jPanel4.add(lblTitulo, BorderLayout.CENTER);

		jPanel2.add(jPanel4, BorderLayout.NORTH);
		jPanelEleicao = this.getPainelEleicao();

		add(jPanelEleicao, BorderLayout.NORTH);
		add(jPanel2, BorderLayout.CENTER);

		jPanel1.setOpaque(false);
		jPanel1.setLayout(new BorderLayout());

		leftPane.setBackground(new Color(0, 204, 255));
		leftPane.setPreferredSize(new Dimension(260, 362));
		jPanel1.add(leftPane, BorderLayout.CENTER);
		add(jPanel1, BorderLayout.WEST);
	}

	/**
	 * Election combo wrapped in a titled panel. The decorator lets typed text select a matching
	 * election. The combo has a minimum width of 0, a preferred width of 274, and grows with the
	 * panel.
	 */
	private JPanel getPainelEleicao() {
		JPanel jPanelEleicao = new JPanel();
		jPanelEleicao.setBorder(BorderFactory.createTitledBorder("Eleição"));
		jPanelEleicao.setPreferredSize(new Dimension(300, 50));

		jComboBoxEleicao = new JComboBox();
		AutoCompleteDecorator.decorate(this.jComboBoxEleicao);

		GroupLayout jPanelEleicaoLayout = new GroupLayout(jPanelEleicao);
		jPanelEleicao.setLayout(jPanelEleicaoLayout);
		jPanelEleicaoLayout.setHorizontalGroup(jPanelEleicaoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanelEleicaoLayout.createSequentialGroup()
						.addComponent(jComboBoxEleicao, 0, 274, Short.MAX_VALUE)
						.addContainerGap()));
		jPanelEleicaoLayout.setVerticalGroup(jPanelEleicaoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanelEleicaoLayout.createSequentialGroup()
						.addComponent(jComboBoxEleicao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		return jPanelEleicao;
	}

	/**
	 * Fills the combo from the elections ControladorParametroConsulta returns. A null or empty
	 * result gives a warning and an empty model. The combo is then handed to
	 * ControladorParametroConsulta, and any ControleException reaches the caller unchanged.
	 */
	private void carregarComboEleicao() throws ControleException {
		try {
			List<Eleicao> eleicoes = ControladorParametroConsulta.getInstance().recuperarEleicoes();
			DefaultComboBoxModel modelCombo = null;
			if (CollectionUtils.isEmpty(eleicoes)) {
				ControladorNotificacao
						.reportarAviso("Nenhuma eleição foi encontrada. Todas as eleições contém arquivos pendentes.");
				modelCombo = new DefaultComboBoxModel();
			} else {
				modelCombo = new DefaultComboBoxModel(eleicoes.toArray());
			}
			jComboBoxEleicao.setModel(modelCombo);
			ControladorParametroConsulta.getInstance().setComboBoxEleicao(jComboBoxEleicao);

		} catch (ControleException ex) {
			throw ex;
		}
	}

	/**
	 * In big-screen mode the query is registered rather than run. Otherwise the wait cursor is
	 * shown while consultar runs and is restored in the finally block even if consultar throws.
	 */
	private void btnConsultarActionPerformed(java.awt.event.ActionEvent evt)
	{
		if (modoTelao) {
			this.disponibilizarConsultaTelao();
		} else {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			try {
				consultar();
			} finally {
				setCursor(Cursor.getDefaultCursor());
			}
		}
	}

	private void btnFecharActionPerformed(java.awt.event.ActionEvent evt)
	{
		jDialogPai.setVisible(false);
	}

	/**
	 * Resets the fields of the panel on display; it relies on a type having been shown.
	 */
	private void btnLimparActionPerformed(java.awt.event.ActionEvent evt)
	{
		painelParametroAtual.reiniciarInterfaceParametroConsulta();
	}

	/**
	 * Consulta
	 */
	public void consultar() {
		// Signals the controller that the tool is in use, even when no panel is shown.
		ControladorConsulta controlador = ControladorConsulta.getInstance();
		controlador.sinalizarUsoDivulga();
		if (painelParametroAtual != null) {
			ParametroConsulta paramCons;
			try {
				// Builds the parameters from the panel on display and runs the query. Any failure
				// is reported and returns early, so the dialog stays open for a correction.
				paramCons = painelParametroAtual.criaParametroConsulta();
				controlador.executarConsulta(paramCons);
			} catch (ConsultaException e) {
				// A ConsultaException that carries only a friendly message, with no technical
				// message and no cause, is shown as a plain warning. Any other ConsultaException
				// is reported as an error with its details.
				if (e.getMensagemAmigavel() != null && e.getMessage() == null && e.getCause() == null) {
					ControladorNotificacao.reportarAviso(e.getMensagemAmigavel());
				} else {
					ControladorNotificacao.reportarErro(e);
				}
				return;
			} catch (ControleException e) {
				// Controller failures are shown as an "unavailable" warning with the exception
				// message as detail.
				ControladorNotificacao.reportarAvisoDetalhado("Consulta indisponível no momento.", e.getMessage(), e);
				return;
			} catch (Exception e) {
				ControladorNotificacao.reportarErro(e);
				return;
			}

			// On success the dialog closes unless the pin toggle is selected.
			if (!this.btnMantemAberto.isSelected()) {
				jDialogPai.setVisible(false);
			}
		} else {
			// Reached only when no type has been shown yet.
			throw new NullPointerException("Painel de parâmetro de pesquisa " + "nulo");
		}
	}

	/**
	 * Inclui a consulta parametrizada entre as consultas disponíveis no telão.
	 */
	public void disponibilizarConsultaTelao() {
		// Builds the parameters and adds them to the big-screen list. Failures of either kind are
		// reported as errors and keep the dialog open. On success the dialog is always hidden,
		// whatever the pin toggle says.
		if (painelParametroAtual != null) {
			try {
				ParametroConsulta parametroConsulta = painelParametroAtual.criaParametroConsulta();

				ControladorTelao.getInstance().incluirConsultaDisponivel(parametroConsulta);
			} catch (ConsultaException e) {
				ControladorNotificacao.reportarErro(e);
				return;
			} catch (ControleException e) {
				ControladorNotificacao.reportarErro(e);
				return;
			}
			jDialogPai.setVisible(false);
		} else {
			throw new NullPointerException("Painel de parâmetro de pesquisa " + "nulo");
		}
	}
}
