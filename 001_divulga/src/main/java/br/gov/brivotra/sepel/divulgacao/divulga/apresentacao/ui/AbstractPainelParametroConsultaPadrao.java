/*
 * Builds the standard Swing panel of query parameters: cargo, voto em trânsito, abrangência,
 * município, zona and legenda panels, stacked in one flow panel, plus a red "unavailable" label.
 * The election combo is shared through the ControladorParametroConsulta singleton. This panel
 * listens to it, and on each change it retitles the cargo panel, reloads the dependent lists and
 * refreshes the query list. Each list is fetched through getControlador and installed as a fresh
 * DefaultComboBoxModel, and a reload cascades downward: cargo, then abrangência, then município,
 * then zona, with legenda reloaded along the way. The three cache fields keep the last chosen
 * abrangência, município and zona, so a rebuilt list can reselect an equal item. The
 * IdTipoConsulta of the query type decides which panels are visible and which reloads run.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorNotificacao;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorParametroConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.exception.ControleException;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ParametroConsulta.TipoParametroConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.IdTipoConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.TipoConsulta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.cargo.CargoPergunta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.AbrangenciaDominio;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.MunicipioDominio;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoAbrangencia;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoEleicao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Coligacao;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.TitledBorder;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

/**
 * Painel padrão de parâmetros de consulta do Sistema Divulga.
 */
public abstract class AbstractPainelParametroConsultaPadrao extends AbstractPainelParametroConsulta
{

	// <editor-fold defaultstate="collapsed" desc="Atributos">

	/** O Constant serialVersionUID. */
	private static final long serialVersionUID = 3484870593095786033L;
	
	/** O Cache combo abrangencia. CacheItemSelecionado da combo abrangencia */
	private AbrangenciaDominio cacheComboAbrangencia;
	/** O Cache combo municipio. CacheItemSelecionado da combo municipio */
	private MunicipioDominio cacheComboMunicipio;
	/** O Cache combo zona. CacheItemSelecionado da combo zona */
	private String cacheComboZona;

	/** O JPanel combos. */
	private JPanel jPanelCombos;

	/** O JPanel cargo. */
	protected JPanel jPanelCargo;

	/** O JPanel voto transito. */
	protected JPanel jPanelVotoTransito;

	/** O JPanel abrangencia. */
	protected JPanel jPanelAbrangencia;

	/** O JPanel municipio. */
	protected JPanel jPanelMunicipio;

	/** O JPanel zona. */
	protected JPanel jPanelZona;

	/** O JPanel legenda. */
	protected JPanel jPanelLegenda;

	/** O JLabel consulta indisponivel. */
	private JLabel jLabelConsultaIndisponivel;

	/** O combo abrangencia. */
	protected JComboBox jComboBoxAbrangencia;

	/** O combo cargo. */
	protected JComboBox jComboBoxCargo;

	/** O combo legenda. */
	protected JComboBox jComboBoxLegenda;

	/** O combo municipio. */
	protected JComboBox jComboBoxMunicipio;

	/** O combo zona. */
	protected JComboBox jComboBoxZona;

	/** O check box voto transito. */
	protected JCheckBox jCheckBoxVotoTransito;

	// </editor-fold>

	/**
	 * Construtor da classe.
	 * 
	 * @param tipoConsulta
	 *            O tipo consulta
	 * @param controlador
	 *            O controlador
	 */
	public AbstractPainelParametroConsultaPadrao(TipoConsulta tipoConsulta, ControladorParametroConsulta controlador)
	{
		// Components are created before anything else, because the cache read and
		// iniciarParametrosInterface both use jComboBoxAbrangencia and the panels, which are null
		// until initComponents runs.
		super(tipoConsulta, controlador);
		initComponents();
		// A freshly built JComboBox has an empty model, so this cache starts out null. It is
		// filled only when an abrangência selection event fires.
		cacheComboAbrangencia = (AbrangenciaDominio) this.jComboBoxAbrangencia.getSelectedItem();
		iniciarParametrosInterface();
	}

	/**
	 * Inits the components.
	 */
	private void initComponents()
	{
		// Panels and combos must exist before the montar methods attach listeners to them and add
		// them to jPanelCombos.
		inicializarPanels();
		inicializarCombos();

		// The checkbox is created here, before montarPanelVotoTransito places it in its layout.
		this.jCheckBoxVotoTransito = new JCheckBox("Voto em Trânsito");
		this.jLabelConsultaIndisponivel = new JLabel();

		// Every instance of this class adds its own listener to the same shared election combo,
		// and each listener reloads only that instance's lists.
		ControladorParametroConsulta.getInstance().getComboBoxEleicao().addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jComboBoxEleicaoActionPerformed(evt);
			}
		});
		// Assembly runs after all components exist. The outer layout is set last because it places
		// jPanelCombos, which the montar methods have just filled.
		montarPaineisCampoConsulta();
		setarDefinicoesLayout();
	}
	
	/**
	 * Montar paineis campo consulta.
	 */
	private void montarPaineisCampoConsulta()
	{
		// The cargo panel is always added first, and the FlowLayout shows children in the order
		// they are added.
		montarPanelCargo();
		
		// inverter os paineis de voto em transito e abrangencia dependendo do tipo de consulta
		if (IdTipoConsulta.isConsultaAcompanhamentoPorUF(getTipoConsulta().getIdTipoConsulta()))
		{
			montarPanelAbrangencia();
			montarPanelVotoTransito();
		}
		else
		{
			montarPanelVotoTransito();
			montarPanelAbrangencia();
		}
		// Município, zona, legenda and the unavailability label always follow, in that order,
		// whatever the query type.
		montarPanelMunicipio();
		montarPanelZona();
		montarPanelLegenda();
		montarLabelConsultaIndisponivel();
	}

	/**
	 * Inits the panels.
	 */
	private void inicializarPanels()
	{
		this.jPanelCombos = new JPanel();
		// The FlowLayout is centred with 3-pixel gaps, and each child panel prefers 300 pixels of
		// width. Inside the 316-pixel width given to jPanelCombos, 3 + 300 + 3 = 306 leaves no
		// room for a second panel, so the panels stack one per row.
		this.jPanelCombos.setLayout(new FlowLayout(FlowLayout.CENTER, 3, 3));

		this.jPanelCargo = new JPanel();
		this.jPanelVotoTransito = new JPanel();
		this.jPanelAbrangencia = new JPanel();
		this.jPanelMunicipio = new JPanel();
		this.jPanelZona = new JPanel();
		this.jPanelLegenda = new JPanel();
	}

	/**
	 * Inits the combos.
	 */
	private void inicializarCombos()
	{
		this.jComboBoxCargo = new JComboBox();
		// The SwingX decorator makes each combo editable, with type-ahead completion against the
		// items in its current model.
		AutoCompleteDecorator.decorate(jComboBoxCargo);
		this.jComboBoxAbrangencia = new JComboBox();
		AutoCompleteDecorator.decorate(jComboBoxAbrangencia);
		this.jComboBoxMunicipio = new JComboBox();
		AutoCompleteDecorator.decorate(jComboBoxMunicipio);
		this.jComboBoxZona = new JComboBox();
		AutoCompleteDecorator.decorate(jComboBoxZona);
		this.jComboBoxLegenda = new JComboBox();
		AutoCompleteDecorator.decorate(jComboBoxLegenda);
	}

	/**
	 * Setar definicoes layout.
	 */
	private void setarDefinicoesLayout()
	{
		// The panel's own GroupLayout holds only jPanelCombos. It is pinned at 316 x 400 pixels,
		// because PREFERRED_SIZE serves as both minimum and maximum. There is a container gap on
		// the left and top and a stretchable gap below.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(
				layout.createParallelGroup(Alignment.LEADING).addGroup(
						layout.createSequentialGroup().addContainerGap()
								.addComponent(this.jPanelCombos, GroupLayout.PREFERRED_SIZE, 316, GroupLayout.PREFERRED_SIZE)))));
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addComponent(this.jPanelCombos, GroupLayout.PREFERRED_SIZE, 400,
						GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}

	/**
	 * Iniciar parametros interface.
	 */
	private void iniciarParametrosInterface()
	{
		// Visibility depends only on whether the query's IdTipoConsulta declares each parameter
		// type. A hidden panel still stays inside jPanelCombos.
		List<TipoParametroConsulta> tiposParametroConsulta = this.getTipoConsulta().getIdTipoConsulta().getTiposParametroConsulta();
		// This uses presence alone. The abrangência-based rule in
		// definirVisibilidadeJPanelVotoTransito is applied only when an abrangência event fires.
		this.jPanelVotoTransito.setVisible(tiposParametroConsulta.contains(TipoParametroConsulta.VOTO_TRANSITO));
		this.jPanelCargo.setVisible(tiposParametroConsulta.contains(TipoParametroConsulta.CARGO));
		// These three protected hooks can be overridden by subclasses. The base rule in each is
		// just whether the matching parameter type is present.
		definirVisibilidadeJPanelAbrangencia();
		definirVisibilidadeJPanelMunicipio();
		definirVisibilidadeJPanelZona();
		this.jPanelLegenda.setVisible(tiposParametroConsulta.contains(TipoParametroConsulta.LEGENDA));
		// Hiding the label here also makes isPainelIndisponivel return false after every
		// (re)initialisation.
		this.jLabelConsultaIndisponivel.setVisible(false);
		// If recuperarEleicoes throws ControleException, the error is reported and the election
		// combo keeps its previous model.
		carregarComboEleicao();
	}

	/**
	 * Define a visibilidade do JPanel da abrangência.
	 */
	protected void definirVisibilidadeJPanelAbrangencia()
	{
		List<TipoParametroConsulta> tiposParametroConsulta = this.getTipoConsulta().getIdTipoConsulta()
				.getTiposParametroConsulta();
		this.jPanelAbrangencia.setVisible(tiposParametroConsulta.contains(TipoParametroConsulta.ABRANGENCIA));
	}

	/**
	 * Define a visibilidade do JPanel do municipio.
	 */
	protected void definirVisibilidadeJPanelMunicipio()
	{
		List<TipoParametroConsulta> tiposParametroConsulta = this.getTipoConsulta().getIdTipoConsulta()
				.getTiposParametroConsulta();
		this.jPanelMunicipio.setVisible(tiposParametroConsulta.contains(TipoParametroConsulta.MUNICIPIO));
	}

	/**
	 * Define a visibilidade do JPanel zona.
	 */
	protected void definirVisibilidadeJPanelZona()
	{
		List<TipoParametroConsulta> tiposParametroConsulta = this.getTipoConsulta().getIdTipoConsulta()
				.getTiposParametroConsulta();
		this.jPanelZona.setVisible(tiposParametroConsulta.contains(TipoParametroConsulta.ZONA));
	}

	/**
	 * Definir visibilidade j panel voto transito.
	 */
	private void definirVisibilidadeJPanelVotoTransito()
	{
		// There are three outcomes. A query without VOTO_TRANSITO hides the panel. A per-UF query
		// shows it only when the selected abrangência's possuiVT equals ID_SIM. Any other query
		// leaves the panel's current visibility as it is.
		boolean consultaTemVT = this.getTipoConsulta().getIdTipoConsulta().getTiposParametroConsulta()
				.contains(TipoParametroConsulta.VOTO_TRANSITO);
		if (!consultaTemVT)
		{
			this.jPanelVotoTransito.setVisible(false);
			return;
		}

		// alterar o panel de acordo com flag O Flag apenas deve ser alterado
		// caso caso a consulta tenha como abrangencia do tipo UF
		if (IdTipoConsulta.isConsultaAcompanhamentoPorUF(getTipoConsulta().getIdTipoConsulta()))
		{
			AbrangenciaDominio abrangenciaSelecionada = AbrangenciaDominio.class.cast(this.jComboBoxAbrangencia
					.getSelectedItem());
			// With no abrangência selected, for example when the list is empty, the panel is
			// shown, because consultaTemVT is already known to be true at this point.
			if (abrangenciaSelecionada == null)
			{
				this.jPanelVotoTransito.setVisible(consultaTemVT);
				return;
			}
			this.jPanelVotoTransito.setVisible(DivulgaConstants.ID_SIM.equals(abrangenciaSelecionada.getPossuiVT()));

		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void sincronizarParametrosConsultaMediator()
	{
		// While the unavailability label is visible, no mediator value is pushed into the combos.
		if (isPainelIndisponivel())
		{
			return;
		}

		// O Atualizar combo eleicao
		List<TipoParametroConsulta> tiposParametroConsulta = this.getTipoConsulta().getIdTipoConsulta()
				.getTiposParametroConsulta();
		// Each block copies one mediator value into its combo only when three things hold: the
		// query uses that parameter, the value is non-null, and getIndexOf finds an equal item in
		// the current model. Otherwise the combo keeps its selection. Selecting an item fires that
		// combo's listener, so the order matters: the election goes first and reloads the cargo,
		// abrangência and legenda lists, and the later values are then matched against those
		// reloaded lists.
		if (tiposParametroConsulta.contains(TipoParametroConsulta.ELEICAO) && getParametroConsultaMediator().getEleicao() != null)
		{
			// The cast holds as long as the shared combo's model is the DefaultComboBoxModel that
			// carregarComboEleicao installs.
			if (((DefaultComboBoxModel) ControladorParametroConsulta.getInstance().getComboBoxEleicao().getModel())
					.getIndexOf(getParametroConsultaMediator().getEleicao()) >= 0)
			{
				ControladorParametroConsulta.getInstance().getComboBoxEleicao()
						.setSelectedItem(getParametroConsultaMediator().getEleicao());
			}
		}

		// O Atualizar combo cargo
		if (tiposParametroConsulta.contains(TipoParametroConsulta.CARGO)
				&& getParametroConsultaMediator().getCargoPergunta() != null)
		{
			// Every model this class puts into its own combos, including the JComboBox default, is
			// a DefaultComboBoxModel, so these casts hold.
			if (((DefaultComboBoxModel) this.jComboBoxCargo.getModel()).getIndexOf(getParametroConsultaMediator()
					.getCargoPergunta()) >= 0)
			{
				this.jComboBoxCargo.setSelectedItem(getParametroConsultaMediator().getCargoPergunta());
			}
		}

		// O Atualizar combo abrangencia
		if (tiposParametroConsulta.contains(TipoParametroConsulta.ABRANGENCIA)
				&& getParametroConsultaMediator().getAbrangencia() != null)
		{
			if (((DefaultComboBoxModel) this.jComboBoxAbrangencia.getModel()).getIndexOf(getParametroConsultaMediator()
					.getAbrangencia()) >= 0)
			{
				// This selection fires jComboBoxAbrangenciaActionPerformed, which rebuilds the
				// município list before the município block below checks it.
				this.jComboBoxAbrangencia.setSelectedItem(getParametroConsultaMediator().getAbrangencia());
			}
		}

		// O Atualizar combo municipio
		if (tiposParametroConsulta.contains(TipoParametroConsulta.MUNICIPIO) && getParametroConsultaMediator().getMunicipio() != null)
		{
			if (((DefaultComboBoxModel) this.jComboBoxMunicipio.getModel()).getIndexOf(getParametroConsultaMediator().getMunicipio()) >= 0)
			{
				// This selection fires the município listener, which rebuilds the zona list (when
				// ZONA is used) before the zona block looks the zona up.
				this.jComboBoxMunicipio.setSelectedItem(getParametroConsultaMediator().getMunicipio());
			}
		}

		// O Atualizar combo zona
		if (tiposParametroConsulta.contains(TipoParametroConsulta.ZONA) && getParametroConsultaMediator().getZona() != null)
		{
			// Zona entries are Strings, so the mediator's zona must equal one of the zone strings
			// in the model, or the blank entry.
			if (((DefaultComboBoxModel) this.jComboBoxZona.getModel()).getIndexOf(getParametroConsultaMediator().getZona()) >= 0)
			{
				this.jComboBoxZona.setSelectedItem(getParametroConsultaMediator().getZona());
			}
		}

		// O Atualizar combo legenda
		if (tiposParametroConsulta.contains(TipoParametroConsulta.LEGENDA) && getParametroConsultaMediator().getLegenda() != null)
		{
			if (((DefaultComboBoxModel) this.jComboBoxLegenda.getModel()).getIndexOf(getParametroConsultaMediator().getLegenda()) >= 0)
			{
				this.jComboBoxLegenda.setSelectedItem(getParametroConsultaMediator().getLegenda());
			}
		}
	}

	@Override
	public void reiniciarInterfaceParametroConsulta()
	{
		// Each used, non-empty combo goes back to index 0. In the município, zona and legenda
		// lists built here, index 0 is the blank entry, so those return to no choice. Cargo and
		// abrangência go to their first real item. Each reset fires that combo's listener, so
		// resetting cargo first also reloads abrangência and legenda before they are reset in
		// turn.
		List<TipoParametroConsulta> tiposParametroConsulta = this.getTipoConsulta().getIdTipoConsulta()
				.getTiposParametroConsulta();
		if (tiposParametroConsulta.contains(TipoParametroConsulta.CARGO) && this.jComboBoxCargo.getItemCount() != 0)
		{
			this.jComboBoxCargo.setSelectedIndex(0);
		}

		if (tiposParametroConsulta.contains(TipoParametroConsulta.ABRANGENCIA) && this.jComboBoxAbrangencia.getItemCount() != 0)
		{
			this.jComboBoxAbrangencia.setSelectedIndex(0);
		}

		if (tiposParametroConsulta.contains(TipoParametroConsulta.MUNICIPIO) && this.jComboBoxMunicipio.getItemCount() != 0)
		{
			this.jComboBoxMunicipio.setSelectedIndex(0);
		}

		if (tiposParametroConsulta.contains(TipoParametroConsulta.ZONA) && this.jComboBoxZona.getItemCount() != 0)
		{
			this.jComboBoxZona.setSelectedIndex(0);
		}

		if (tiposParametroConsulta.contains(TipoParametroConsulta.LEGENDA) && this.jComboBoxLegenda.getItemCount() != 0)
		{
			this.jComboBoxLegenda.setSelectedIndex(0);
		}
	}

	@Override
	public void recarregarParametros()
	{
		// Reapplies the visibility rules, hides the unavailability label and replaces the election
		// list. The other combos keep their models until an event reloads them.
		iniciarParametrosInterface();
	}

	@Override
	public boolean isPainelIndisponivel()
	{
		// Availability is read from the label's visibility rather than from a separate flag.
		// Whatever shows the label therefore also turns sincronizarParametrosConsultaMediator into
		// a no-op.
		return this.jLabelConsultaIndisponivel.isVisible();
	}

	/**
	 * Montar panel cargo.
	 */
	private void montarPanelCargo()
	{
		// The title is computed from the current election now and recomputed on every election
		// change by comboBoxEleicaoActionPerformed.
		definirLabelCargoPergunta();
		this.jPanelCargo.setPreferredSize(new Dimension(300, 50));

		// Any cargo selection clears voto em trânsito and reloads the abrangência and legenda
		// lists for the new cargo.
		this.jComboBoxCargo.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jComboBoxCargoActionPerformed(evt);
			}
		});

		javax.swing.GroupLayout jPanelCargoLayout = new javax.swing.GroupLayout(this.jPanelCargo);
		this.jPanelCargo.setLayout(jPanelCargoLayout);
		// The combo has minimum width 0, preferred width 274 and unbounded maximum, followed by a
		// trailing container gap. The abrangência, município, zona and legenda panels use the same
		// shape.
		jPanelCargoLayout.setHorizontalGroup(jPanelCargoLayout.createParallelGroup(Alignment.LEADING).addGroup(
				jPanelCargoLayout.createSequentialGroup().addComponent(this.jComboBoxCargo, 0, 274,
						Short.MAX_VALUE).addContainerGap()));
		jPanelCargoLayout.setVerticalGroup(jPanelCargoLayout.createParallelGroup(Alignment.LEADING).addGroup(
				jPanelCargoLayout.createSequentialGroup().addComponent(this.jComboBoxCargo, GroupLayout.PREFERRED_SIZE,
						GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE)));

		this.jPanelCombos.add(this.jPanelCargo);
	}

	/**
	 * Titulo do JPanel do jComboBox do cargo pergunta. Se a eleição for de
	 * Consulta Popular o título deverá ser "Pergunta", senão deverá ser
	 * "Cargo".
	 */
	protected void definirLabelCargoPergunta()
	{
		// Expects an election to be selected in the shared combo. The title becomes "Pergunta"
		// when TipoEleicao.isConsultaPopular accepts the election's type; otherwise it stays
		// "Cargo".
		Eleicao eleicao = (Eleicao) ControladorParametroConsulta.getInstance().getComboBoxEleicao().getSelectedItem();
		String labelCargoPergunta = "Cargo";
		if (TipoEleicao.isConsultaPopular(eleicao.getTipo()))
		{
			labelCargoPergunta = "Pergunta";
		}
		// A new titled border replaces the old one on every call, rather than the existing title
		// being edited.
		this.jPanelCargo.setBorder(javax.swing.BorderFactory.createTitledBorder(labelCargoPergunta));
	}

	/**
	 * Montar panel voto transito.
	 */
	private void montarPanelVotoTransito()
	{
		// The height of 62 leaves room for the 18-pixel checkbox row, a flexible gap and the
		// 35-pixel message pane.
		this.jPanelVotoTransito.setPreferredSize(new Dimension(300, 62));
		// An empty title gives the panel a frame without a caption, which sets it apart from the
		// titled combo panels.
		this.jPanelVotoTransito.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

		JTextPane jTextPaneMsgVT = new JTextPane();
		jTextPaneMsgVT.setEditable(false);
		// The read-only pane is painted in the system control colour, so the message reads as a
		// label rather than an input field.
		jTextPaneMsgVT.setBackground(SystemColor.control);
		jTextPaneMsgVT.setText("Essa consulta se refere somente aos eleitores que votaram em trânsito na abrangência selecionada.");

		GroupLayout jPanelVotoTransitoLayout = new GroupLayout(this.jPanelVotoTransito);
		// The checkbox sits at the leading edge. The message is indented by a container gap, may
		// grow from 277 pixels, and both are followed by a trailing gap.
		jPanelVotoTransitoLayout.setHorizontalGroup(jPanelVotoTransitoLayout.createParallelGroup(Alignment.LEADING).addGroup(
				jPanelVotoTransitoLayout.createSequentialGroup().addGroup(
						jPanelVotoTransitoLayout.createParallelGroup(Alignment.LEADING).addComponent(this.jCheckBoxVotoTransito).addGroup(
								Alignment.TRAILING,
								jPanelVotoTransitoLayout.createSequentialGroup().addContainerGap().addComponent(jTextPaneMsgVT,
										GroupLayout.DEFAULT_SIZE, 277, Short.MAX_VALUE))).addContainerGap()));
		jPanelVotoTransitoLayout.setVerticalGroup(jPanelVotoTransitoLayout.createParallelGroup(Alignment.LEADING).addGroup(
				jPanelVotoTransitoLayout.createSequentialGroup().addComponent(this.jCheckBoxVotoTransito, GroupLayout.PREFERRED_SIZE,
						18, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE).addComponent(jTextPaneMsgVT, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));
		this.jPanelVotoTransito.setLayout(jPanelVotoTransitoLayout);

		this.jPanelCombos.add(this.jPanelVotoTransito);
	}

	/**
	 * Montar panel abrangencia.
	 */
	private void montarPanelAbrangencia()
	{
		this.jPanelAbrangencia.setBorder(javax.swing.BorderFactory.createTitledBorder("Abrangência"));
		this.jPanelAbrangencia.setPreferredSize(new Dimension(300, 50));

		// Each abrangência selection updates the cache and the trânsito panel, retitles the
		// município panel, enables or disables zona, and then reloads the municípios and legenda.
		this.jComboBoxAbrangencia.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jComboBoxAbrangenciaActionPerformed(evt);
			}
		});

		javax.swing.GroupLayout jPanelAbrangenciaLayout = new javax.swing.GroupLayout(this.jPanelAbrangencia);
		this.jPanelAbrangencia.setLayout(jPanelAbrangenciaLayout);
		jPanelAbrangenciaLayout.setHorizontalGroup(jPanelAbrangenciaLayout.createParallelGroup(Alignment.LEADING).addGroup(
				jPanelAbrangenciaLayout.createSequentialGroup().addComponent(this.jComboBoxAbrangencia, 0, 274,
						Short.MAX_VALUE).addContainerGap()));
		jPanelAbrangenciaLayout.setVerticalGroup(jPanelAbrangenciaLayout.createParallelGroup(Alignment.LEADING).addComponent(
				this.jComboBoxAbrangencia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

		this.jPanelCombos.add(this.jPanelAbrangencia);
	}

	/**
	 * Montar panel municipio.
	 */
	private void montarPanelMunicipio()
	{
		this.jPanelMunicipio.setBorder(javax.swing.BorderFactory.createTitledBorder("Município"));
		this.jPanelMunicipio.setPreferredSize(new Dimension(300, 50));

		this.jComboBoxMunicipio.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jComboBoxMunicipioActionPerformed(evt);
			}
		});

		javax.swing.GroupLayout jPanelMunicipioLayout = new javax.swing.GroupLayout(this.jPanelMunicipio);
		this.jPanelMunicipio.setLayout(jPanelMunicipioLayout);
		jPanelMunicipioLayout.setHorizontalGroup(jPanelMunicipioLayout.createParallelGroup(Alignment.LEADING).addGroup(
				jPanelMunicipioLayout.createSequentialGroup().addComponent(this.jComboBoxMunicipio, 0, 274,
						Short.MAX_VALUE).addContainerGap()));
		jPanelMunicipioLayout.setVerticalGroup(jPanelMunicipioLayout.createParallelGroup(Alignment.LEADING).addComponent(
				this.jComboBoxMunicipio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

		this.jPanelCombos.add(this.jPanelMunicipio);
	}

	/**
	 * Montar panel zona.
	 */
	private void montarPanelZona()
	{
		this.jPanelZona.setBorder(javax.swing.BorderFactory.createTitledBorder("Zona"));
		this.jPanelZona.setPreferredSize(new Dimension(300, 50));

		// The constructor of DefaultComboBoxModel selects its first element. Until a município is
		// chosen, the zona combo therefore reports "" rather than null.
		this.jComboBoxZona.setModel(new DefaultComboBoxModel<String>(new String[]
		{ "" }));
		// The zona listener only records the selection, which lets carregarComboZonas reselect it
		// after a rebuild.
		this.jComboBoxZona.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jComboBoxZonaActionPerformed(evt);
			}
		});

		javax.swing.GroupLayout jPanelZonaLayout = new javax.swing.GroupLayout(this.jPanelZona);
		this.jPanelZona.setLayout(jPanelZonaLayout);
		jPanelZonaLayout.setHorizontalGroup(jPanelZonaLayout.createParallelGroup(Alignment.LEADING).addGroup(
				jPanelZonaLayout.createSequentialGroup().addComponent(this.jComboBoxZona, 0, 274,
						Short.MAX_VALUE).addContainerGap()));
		jPanelZonaLayout.setVerticalGroup(jPanelZonaLayout.createParallelGroup(Alignment.LEADING).addComponent(this.jComboBoxZona,
				GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

		this.jPanelCombos.add(this.jPanelZona);
	}

	/**
	 * Montar panel legenda.
	 */
	private void montarPanelLegenda()
	{
		// No listener is attached to the legenda combo, so choosing a party or coalition does not
		// reload any other list.
		this.jPanelLegenda.setBorder(javax.swing.BorderFactory.createTitledBorder("Partido/Coligação"));
		this.jPanelLegenda.setPreferredSize(new Dimension(300, 50));
		javax.swing.GroupLayout jPanelLegendaLayout = new javax.swing.GroupLayout(this.jPanelLegenda);
		this.jPanelLegenda.setLayout(jPanelLegendaLayout);
		jPanelLegendaLayout.setHorizontalGroup(jPanelLegendaLayout.createParallelGroup(Alignment.LEADING).addGroup(
				jPanelLegendaLayout.createSequentialGroup().addComponent(this.jComboBoxLegenda, 0, 274,
						Short.MAX_VALUE).addContainerGap()));
		jPanelLegendaLayout.setVerticalGroup(jPanelLegendaLayout.createParallelGroup(Alignment.LEADING).addComponent(
				this.jComboBoxLegenda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
		this.jPanelCombos.add(this.jPanelLegenda);
	}

	/**
	 * Montar label consulta indisponivel.
	 */
	private void montarLabelConsultaIndisponivel()
	{
		// Font style 1 is bold. The message shows in 14-point red text.
		this.jLabelConsultaIndisponivel.setFont(new java.awt.Font("Tahoma", 1, 14));
		this.jLabelConsultaIndisponivel.setForeground(new java.awt.Color(255, 0, 0));
		this.jLabelConsultaIndisponivel.setText("Consulta não disponível na Eleição atual");
		// Added last, so the label appears below every parameter panel once it is made visible.
		this.jPanelCombos.add(this.jLabelConsultaIndisponivel);
	}

	//
	// Tratamento de Eventos
	//

	private void jComboBoxEleicaoActionPerformed(java.awt.event.ActionEvent evt)
	{
		// The event itself is ignored; comboBoxEleicaoActionPerformed is also public, so it can be
		// called without an event.
		comboBoxEleicaoActionPerformed();
	}

	/**
	 * Combo box eleicao action performed.
	 */
	public void comboBoxEleicaoActionPerformed()
	{
		// The order matters. The title comes from the new election. Cargos are reloaded next, then
		// abrangências for the newly selected cargo without trânsito, then legendas, and finally
		// the query list.
		definirLabelCargoPergunta();
		atualizarComboCargo();
		atualizarComboAbrangencia(false);
		atualizarComboLegenda();
		atualizarListaConsultas();
	}

	/**
	 * Atualizar lista consultas.
	 */
	private void atualizarListaConsultas() {
		// The ControladorConsulta singleton receives whichever election is currently selected in
		// the shared combo.
		ControladorConsulta.getInstance().atualizarListaConsultas(
				(Eleicao) ControladorParametroConsulta.getInstance().getComboBoxEleicao().getSelectedItem());
	}

	/**
	 * J check box voto transito action performed.
	 * 
	 * @param evt
	 *            O evt
	 */
	protected void jCheckBoxVotoTransitoActionPerformed(java.awt.event.ActionEvent evt)
	{
		// The mediator gets the flag first. The abrangência reload then uses the same flag, and it
		// cascades into the trânsito municípios and zones.
		getParametroConsultaMediator().setConsultaVT(this.jCheckBoxVotoTransito.isSelected());
		atualizarComboAbrangencia(this.jCheckBoxVotoTransito.isSelected());
	}

	/**
	 * J combo box cargo action performed.
	 * 
	 * @param evt
	 *            O evt
	 */
	protected void jComboBoxCargoActionPerformed(java.awt.event.ActionEvent evt)
	{
		// setSelected fires no action event, so jCheckBoxVotoTransitoActionPerformed does not run.
		// The reload without trânsito is requested directly on the next line.
		this.jCheckBoxVotoTransito.setSelected(false);
		atualizarComboAbrangencia(false);
		atualizarComboLegenda();
	}

	/**
	 * J combo box abrangencia action performed.
	 * 
	 * @param evt
	 *            O evt
	 */
	protected void jComboBoxAbrangenciaActionPerformed(java.awt.event.ActionEvent evt)
	{
		// The cache is written first, so any later reload of this list can reselect the same
		// abrangência.
		this.cacheComboAbrangencia = (AbrangenciaDominio) this.jComboBoxAbrangencia.getSelectedItem();
		definirVisibilidadeJPanelVotoTransito();

		TipoAbrangencia tipoAbrangencia = TipoAbrangencia.criar(cacheComboAbrangencia.getTipo());

		// For an EXTERIOR abrangência the município panel is retitled "Localidade". Any other type
		// restores "Município".
		if (tipoAbrangencia.equals(TipoAbrangencia.EXTERIOR))
		{
			((TitledBorder) this.jPanelMunicipio.getBorder()).setTitle("Localidade");
		}
		else
		{
			((TitledBorder) this.jPanelMunicipio.getBorder()).setTitle("Município");
		}
		// The zona combo is disabled only when the abrangência type is VOTO_TRANSITO. It is
		// re-enabled for every other type.
		this.jComboBoxZona.setEnabled(!(tipoAbrangencia.equals(TipoAbrangencia.VOTO_TRANSITO)));
		// The município list is rebuilt with the checkbox state, so trânsito abrangências get
		// trânsito municípios.
		atualizarComboMunicipios(this.jCheckBoxVotoTransito.isSelected());
		atualizarComboLegenda();
	}

	/**
	 * J combo box municipio action performed.
	 * 
	 * @param evt
	 *            O evt
	 */
	protected void jComboBoxMunicipioActionPerformed(java.awt.event.ActionEvent evt)
	{
		// The blank "" entry at index 0 is a String, not a MunicipioDominio. Choosing it clears
		// the cache and leaves zona with only its blank entry.
		if (this.jComboBoxMunicipio.getSelectedItem() instanceof MunicipioDominio)
		{
			this.cacheComboMunicipio = (MunicipioDominio) this.jComboBoxMunicipio
					.getSelectedItem();
		}
		else
		{
			this.cacheComboMunicipio = null;
			this.jComboBoxZona.setModel(new DefaultComboBoxModel<String>(new String[]{""}));
		}
		// The zona reload runs only when the query uses ZONA, and the legenda reload only when it
		// uses LEGENDA.
		if (getTipoConsulta().getIdTipoConsulta().getTiposParametroConsulta().contains(TipoParametroConsulta.ZONA))
		{
			carregarComboZonas(this.jCheckBoxVotoTransito.isSelected());
		}
		if (getTipoConsulta().getIdTipoConsulta().getTiposParametroConsulta().contains(TipoParametroConsulta.LEGENDA))
		{
			atualizarComboLegenda();
		}
	}

	/**
	 * J combo box zona action performed.
	 * 
	 * @param evt
	 *            O evt
	 */
	private void jComboBoxZonaActionPerformed(java.awt.event.ActionEvent evt)
	{
		// The zona models built in this class hold the blank entry and zone strings.
		this.cacheComboZona = (String) this.jComboBoxZona.getSelectedItem();
	}

	/**
	 * Atualizar combo cargo.
	 */
	private void atualizarComboCargo()
	{
		// When the query does not use CARGO, the cargo combo keeps its earlier model, and
		// carregarComboAbrangencia still reads its selection.
		if (getTipoConsulta().getIdTipoConsulta().getTiposParametroConsulta().contains(TipoParametroConsulta.CARGO))
		{
			carregarComboCargo();
		}
	}

	/**
	 * Atualizar combo abrangencia.
	 * 
	 * @param temVT
	 *            O tem vt
	 */
	protected void atualizarComboAbrangencia(boolean temVT)
	{
		// After the list is reloaded, the first item equal to the cached abrangência is
		// reselected. If the new list has no equal item, the model's default selection (its first
		// item) remains. When the query lacks ABRANGENCIA, no reload happens and the scan runs
		// over the existing list.
		if (getTipoConsulta().getIdTipoConsulta().getTiposParametroConsulta().contains(TipoParametroConsulta.ABRANGENCIA))
		{
			carregarComboAbrangencia(CargoPergunta.class.cast(this.jComboBoxCargo.getSelectedItem()), temVT);
		}
		if (this.cacheComboAbrangencia != null) // O Verifica o item selecionado anteriormente
		{
			for (int i = 0; i < this.jComboBoxAbrangencia.getItemCount(); i++)
			{
				if (this.jComboBoxAbrangencia.getItemAt(i).equals(this.cacheComboAbrangencia))
				{
					// setSelectedIndex fires jComboBoxAbrangenciaActionPerformed, which rewrites
					// the cache and reloads the municípios and legenda.
					this.jComboBoxAbrangencia.setSelectedIndex(i);
					break;
				}
			}
		}
	}

	/**
	 * Atualizar combo municipios.
	 * 
	 * @param temVT
	 *            O tem vt
	 */
	private void atualizarComboMunicipios(boolean temVT)
	{
		// This works like atualizarComboAbrangencia. Because choosing the blank entry nulls the
		// cache, a rebuilt list then stays on its blank first entry.
		if (getTipoConsulta().getIdTipoConsulta().getTiposParametroConsulta().contains(TipoParametroConsulta.MUNICIPIO))
		{
			carregarComboMunicipios(AbrangenciaDominio.class.cast(this.jComboBoxAbrangencia.getSelectedItem()), temVT);
		}
		if (this.cacheComboMunicipio != null) // O Verifica o item selecionado anteriormente
		{
			for (int i = 0; i < this.jComboBoxMunicipio.getItemCount(); i++)
			{
				if (this.jComboBoxMunicipio.getItemAt(i).equals(this.cacheComboMunicipio))
				{
					this.jComboBoxMunicipio.setSelectedIndex(i);
					break;
				}
			}
		}
	}

	/**
	 * Atualizar combo legenda.
	 */
	protected void atualizarComboLegenda()
	{
		// Municipal ordinary and supplementary elections load legendas per município, and only
		// once a real município is selected. This branch does not check for the LEGENDA parameter.
		// With the blank entry chosen, the legenda combo keeps its previous model.
		Eleicao eleicao = (Eleicao) ControladorParametroConsulta.getInstance().getComboBoxEleicao().getSelectedItem();
				
		// eleicoes dos tipos 3 e 4 carregam as legendas por municipio
		if (eleicao.getTipo() == TipoEleicao.MUNICIPAL_ORDINARIA.getValor() || eleicao.getTipo() == TipoEleicao.MUNICIPAL_SUPLEMENTAR.getValor())
		{
			if(this.jComboBoxMunicipio.getSelectedItem() instanceof MunicipioDominio){

				MunicipioDominio municipioDominio = (MunicipioDominio) this.jComboBoxMunicipio.getSelectedItem();
	
				if (municipioDominio != null)
				{
					carregarComboLegenda(true, true, municipioDominio);
				}
			}
		} 
		else 
		{
			// Every other election type loads legendas without a município, and only when the
			// query uses LEGENDA.
			if (getTipoConsulta().getIdTipoConsulta().getTiposParametroConsulta().contains(TipoParametroConsulta.LEGENDA))
			{
				carregarComboLegenda(true, true, null);
			}
		}
	}

	/**
	 * Carregar combo eleicao.
	 */
	protected void carregarComboEleicao()
	{
		try
		{
			// The whole model is replaced, and DefaultComboBoxModel selects the first election in
			// the returned list.
			List<Eleicao> eleicoes = getControlador().recuperarEleicoes();

			DefaultComboBoxModel modelCombo = new DefaultComboBoxModel<Object>(eleicoes.toArray());
			ControladorParametroConsulta.getInstance().getComboBoxEleicao().setModel(modelCombo);
		}
		catch (ControleException ex)
		{
			ControladorNotificacao.reportarErro(ex);
		}
	}

	/**
	 * Carregar combo cargo.
	 */
	protected void carregarComboCargo()
	{
		// This catches any Exception, not only ControleException, so runtime failures while
		// fetching cargos are also passed to reportarErro and the old model stays.
		try 
		{
			Eleicao eleicao = (Eleicao) ControladorParametroConsulta.getInstance().getComboBoxEleicao().getSelectedItem();
			List<CargoPergunta> cargos = getControlador().recuperarCargos(eleicao, getTipoConsulta().getIdTipoConsulta());
			DefaultComboBoxModel modelCombo = new DefaultComboBoxModel<Object>(cargos.toArray());
			this.jComboBoxCargo.setModel(modelCombo);
		}
		catch (Exception ex)
		{
			ControladorNotificacao.reportarErro(ex);
		}
	}

	/**
	 * Carregar combo abrangencia.
	 * 
	 * @param cargoPergunta
	 *            O cargo pergunta
	 * @param temVT
	 *            O tem vt
	 */
	protected void carregarComboAbrangencia(CargoPergunta cargoPergunta, boolean temVT)
	{
		try
		{
			Eleicao eleicao = (Eleicao) ControladorParametroConsulta.getInstance().getComboBoxEleicao().getSelectedItem();
			// Locations depend on the election, the cargo passed in and the trânsito flag. The
			// município list is rebuilt right after, so it matches the newly selected first
			// abrangência.
			List<AbrangenciaDominio> localizacoes = getControlador().recuperarLocalizacoesAbrangencia(eleicao, cargoPergunta, temVT);

			DefaultComboBoxModel modelCombo = new DefaultComboBoxModel<Object>(localizacoes.toArray());
			this.jComboBoxAbrangencia.setModel(modelCombo);
			atualizarComboMunicipios(temVT);
		}
		catch (ControleException ex)
		{
			ControladorNotificacao.reportarErro(ex);
		}
	}

	/**
	 * Carregar combo municipios.
	 * 
	 * @param abrangenciaDominio
	 *            O abrangencia dominio
	 * @param temVT
	 *            O tem vt
	 */
	private void carregarComboMunicipios(AbrangenciaDominio abrangenciaDominio, boolean temVT)
	{
		try
		{
			// With a null abrangência, for example an empty abrangência list, the município combo
			// keeps its existing model and zonas are not touched.
			if (abrangenciaDominio != null)
			{
				List<MunicipioDominio> municipios = getControlador().recuperarMunicipiosDominio(abrangenciaDominio, temVT);
				DefaultComboBoxModel modelCombo = new DefaultComboBoxModel<Object>();
				// The first element added to an empty DefaultComboBoxModel becomes selected. The
				// blank entry therefore starts out chosen, ahead of the real municípios.
				modelCombo.addElement("");

				for (MunicipioDominio municipio : municipios)
				{
					modelCombo.addElement(municipio);
				}
				this.jComboBoxMunicipio.setModel(modelCombo);
				// The blank entry is selected, so this call leaves zona with only its blank entry.
				// Real zones appear once a município gets selected.
				carregarComboZonas(temVT);
			}
		}
		catch (ControleException ex)
		{
			ControladorNotificacao.reportarErro(ex);
		}
	}

	/**
	 * Carregar combo zonas.
	 * 
	 * @param temVT
	 *            O tem vt
	 */
	private void carregarComboZonas(boolean temVT)
	{
		// The blank entry or a null selection resets zona to a single blank entry. The cached zona
		// is not reapplied in that case.
		if (!(this.jComboBoxMunicipio.getSelectedItem() instanceof MunicipioDominio))
		{
			this.jComboBoxZona.setModel(new DefaultComboBoxModel<String>(new String[]
			{ "" }));
			return;
		}

		DefaultComboBoxModel modelCombo = new DefaultComboBoxModel<Object>();
		modelCombo.addElement("");
		MunicipioDominio municipio = MunicipioDominio.class.cast(this.jComboBoxMunicipio.getSelectedItem());

		// Regular zones are used by default, and the trânsito zone list replaces them when temVT
		// is true.
		List<String> zonasOrdenadas = municipio.getZonasOrdenadas();

		// retorna a lista de zonas de votacao de transito ou as zonas comuns,
		// dependendo do parametro temVT
		if (temVT)
		{
			zonasOrdenadas = municipio.getZonasVTOrdenadas();
		}

		if (zonasOrdenadas != null && zonasOrdenadas.size() > 0)
		{
			// For VOTACAO_NOMINAL and VOTACAO_CANDIDATOS_COM_RECURSO, an ID_TODAS entry is added
			// after the blank when the município has more than one zone. Two zones give four
			// entries: blank, ID_TODAS and both zones. One zone gives two entries: blank and that
			// zone.
			if (getTipoConsulta().getIdTipoConsulta().equals(IdTipoConsulta.VOTACAO_NOMINAL)
					|| getTipoConsulta().getIdTipoConsulta().equals(IdTipoConsulta.VOTACAO_CANDIDATOS_COM_RECURSO))
			{
				if (zonasOrdenadas.size() > 1) // SE MUNICIPIO TEM MAIS DE UMA
				// ZONA
				{
					modelCombo.addElement(DivulgaConstants.ID_TODAS);
				}
			}
			for (String zona : zonasOrdenadas)
			{
				modelCombo.addElement(zona);
			}
		}

		this.jComboBoxZona.setModel(modelCombo);
		// The cached zona is reselected by equals when it appears in the new list. Otherwise the
		// blank entry, which was added first, stays selected.
		if (this.cacheComboZona != null)
		{
			for (int i = 0; i < this.jComboBoxZona.getItemCount(); i++)
			{
				if (this.jComboBoxZona.getItemAt(i).equals(this.cacheComboZona))
				{
					this.jComboBoxZona.setSelectedIndex(i);
					break;
				}
			}
		}
	}

	/**
	 * Carregar combo legenda.
	 * 
	 * @param elementoOpcional
	 *            O elemento opcional
	 * @param suprimirErros
	 *            O suprimir erros
	 * @param municipioDominio
	 *            O municipio dominio
	 */
	protected void carregarComboLegenda(boolean elementoOpcional, boolean suprimirErros, MunicipioDominio municipioDominio)
	{
		// The model is installed before the fetch. On ControleException or a null result, the
		// combo is left with just the optional blank entry.
		DefaultComboBoxModel modelCombo = new DefaultComboBoxModel<Object>();
		if (elementoOpcional)
		{
			modelCombo.addElement("");
		}
		this.jComboBoxLegenda.setModel(modelCombo);

		try
		{
			Eleicao eleicao = (Eleicao) ControladorParametroConsulta.getInstance().getComboBoxEleicao().getSelectedItem();
			// The cargo and abrangência come from the current combo selections. The município is
			// passed in, and atualizarComboLegenda passes null for non-municipal elections.
			List<Coligacao> coligacoes = getControlador().recuperarColigacoes(eleicao, (CargoPergunta) this.jComboBoxCargo.getSelectedItem(),
					(AbrangenciaDominio) jComboBoxAbrangencia.getSelectedItem(), municipioDominio, getTipoConsulta().getIdTipoConsulta());

			if (coligacoes != null)
			{
				// todos para candidato/partido
				if (getTipoConsulta().getIdTipoConsulta().equals(IdTipoConsulta.VOTACAO_CANDIDATOS_PARTIDO))
				{
					// For VOTACAO_CANDIDATOS_PARTIDO, a synthetic "all" coalition sits right after
					// the blank entry, ahead of the real coalitions.
					modelCombo.addElement(getColigacaoTodos());
				}

				for (Coligacao coligacao : coligacoes)
				{
					modelCombo.addElement(coligacao);
				}
			}
		}
		catch (ControleException ex)
		{
			// The stack trace is always printed. The user is notified only when suprimirErros is
			// false, and both calls in this class pass true.
			ex.printStackTrace();
			if (!suprimirErros)
			{
				ControladorNotificacao.reportarErro(ex);
			}
		}
	}

	/**
	 * Gets the coligacao todos.
	 * 
	 * @return O coligacao todos
	 */
	private Object getColigacaoTodos()
	{
		// A new synthetic coalition is built on each call, with name ID_TODOS, number 0, and blank
		// composition and type.
		Coligacao todos = new Coligacao();
		todos.setComposicao("");
		todos.setNome(DivulgaConstants.ID_TODOS);
		todos.setNumero(0L);
		todos.setTipo("");
		return todos;
	}

}
