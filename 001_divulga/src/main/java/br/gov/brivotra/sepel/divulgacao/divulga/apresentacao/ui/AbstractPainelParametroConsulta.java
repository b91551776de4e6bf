package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle.ControladorParametroConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.exception.ConsultaException;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.ParametroConsulta;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.TipoConsulta;

import javax.swing.JPanel;

/**
 * Classe base para painéis de parâmetros para consulta, 
 * para padronizar construtor, controlador e define um modelo 
 * básico de métodos que devem ser implementados por painéis de consulta.
 */
public abstract class AbstractPainelParametroConsulta extends JPanel {
	private static final long serialVersionUID = 7044647330968122017L;

	private ControladorParametroConsulta controlador;
	
	/**
	 * There is no setter, so the query type is fixed for the life of the panel.
	 */
	private TipoConsulta tipoConsulta; 
	
	/**
	 * Stays null until setParametroConsultaMediator is called. The abstract sync and refresh
	 * methods are documented to read and write this object, so it should be set before they run.
	 */
	private ParametroConsulta parametroConsultaMediator;
	
	/**
	 * Contrutor base que pesiste o tipo de consulta e configura 
	 * o controlador via call back.
	 * 
	 * @param tipoConsulta
	 * @param controlador
	 */
	public AbstractPainelParametroConsulta(TipoConsulta tipoConsulta, ControladorParametroConsulta controlador) { 
		this.tipoConsulta = tipoConsulta;
		this.controlador = controlador;
		// The panel is registered during construction, before any subclass constructor or field
		// initializer runs. setPainel therefore receives a partly built panel. A null controlador
		// throws NullPointerException here.
		controlador.setPainel(this);
	}
	
	/**
	 * Este método será acionado para atualizar os parâmetros informados na interface, no
	 * ParametroConsulta criado com base no atributo parametroConsultaMediator.
	 * Ao fim do método o parâmetro para consulta estará totalmente definido e pronto para 
	 * a execução da consulta. Este método deve ser rapido para não prejudicar o funcionamento da interfacem mesmo
	 * porque deve ser chamado com frequencia como forma de automatizar a transferencia de dados entre o painel de parâmetros 
	 * e os outros paineis dependentes e que consultam este ParametroConsulta.
	 */
	public abstract void sincronizarParametrosConsultaMediator(); 	
	
	/**
	 * Este método será acionado para atualizar o estado do componetes (combo, radio, ...). 
	 * Ele atualiza o estado dos componentes a partir do ParametroConsulta criado com base no 
	 * atributo parametroConsultaMediator.
	 * Este método pode ser chamado em qualquer momento aberto do metodo criaParametroConsulta. 
	 */	
	public abstract void atualizarParametroConsultaMediator();
	
	/**
	 * Este método deve reiniciar a interface para o log off.
	 */
	public abstract void reiniciarInterfaceParametroConsulta();
	
	/**
	 * Este método força a recarga de todos os valores selecionáveis existente na interface.
	 */
	public abstract void recarregarParametros();

	/***
	 * Este método diz se o painel não está disponível. Ele deve utilizado para identificar se a seleção de inconsistencias deve ser desconsiderada.
	 * @return boolean
	 */
	public abstract boolean isPainelIndisponivel();
	
	/**
	 * Cria um parâmetros de consulta para a consulta associada. 
	 * Se a consulta for inválida, estiver desabilitada ou não sejam informados parâmetros
	 * válidos por completo, este método deve retornar null e deve-se lançar a exceção com
	 * o motivo da impossibilidade de geração.
	 * @return
	 * @throws ConsultaException
	 */
	public abstract ParametroConsulta criaParametroConsulta() 
			throws ConsultaException;
	
	/**
	 * @return O tipo de consulta associada a este painel.
	 */
	public TipoConsulta getTipoConsulta() {
		return tipoConsulta;
	}
	
	/**
	 * @return O controlador deste painel de acordo com a consulta.
	 */
	public ControladorParametroConsulta getControlador() {
		return controlador;
	}
	
	/**
	 * @return O ParametroConsulta que é referenciado por este objeto.
	 */
	public ParametroConsulta getParametroConsultaMediator() {
		return parametroConsultaMediator;
	}
	
	/**
	 * Define o ParametroConsulta que é referenciado por este objeto.
	 * @param parametroConsultaMediator
	 */
	public void setParametroConsultaMediator(ParametroConsulta parametroConsultaMediator) {
		// Only the reference is replaced and no component is refreshed here. Call
		// atualizarParametroConsultaMediator afterwards if the widgets should show the new values.
		this.parametroConsultaMediator = parametroConsultaMediator;
	}

}
