/*
 * Turns a single launch argument into a local provider definition. The argument holds key=value
 * pairs separated by ';'. setArgumentos stores and parses it into the tipo, fase, outros, uf and
 * habilita fields. identificarModoExecucao then sets the args-mode flag, which
 * ControladorConfiguracao reads before it decides between configuring from args and showing the
 * provider panel. getProvedorArgs builds a Provedor from the parsed fields, and
 * setListaProvedorOrigem fills in its source list from the server and regular-expression property
 * files. All of this lives in one lazily created shared instance, so the fields persist across
 * calls.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle;

import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.DivulgaConstants;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.PropertiesExpressoesRegularesDivulga;
import br.gov.brivotra.sepel.divulgacao.divulga.infra.util.PropertiesServidoresDivulga;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.CategoriaProvedor;
import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.TipoProvedor;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor.Provedor;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor.ProvedorOrigem;
import br.jus.tse.sepel1.divulgacao.comum.modelo.Fase;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe para controlar informações de configuração do provedor (local)
 * passadas por args.
 */
public class ControladorConfiguracaoProvedor {

	private static ControladorConfiguracaoProvedor instance;
	/**
	 * Stays false until identificarModoExecucao finds a non-empty argument.
	 */
	private boolean argsConfigProvedor = false;
	private String argumento;
	private String tipo;
	private String fase;
	private String outros;
	private String uf;
	/**
	 * Defaults to enabled, so a missing habilita value leaves the configure button active.
	 */
	private boolean habilitaProvedor = true;

	public static ControladorConfiguracaoProvedor getInstance() {
		if (instance == null) {
			instance = new ControladorConfiguracaoProvedor();
		}
		return instance;
	}

	private ControladorConfiguracaoProvedor() {
	}

	public boolean hasArgsConfigProvedor() {
		return argsConfigProvedor;
	}

	public void setArgsConfigProvedor(boolean argsConfigProvedor) {
		this.argsConfigProvedor = argsConfigProvedor;
	}

	public String getArgumento() {
		return argumento;
	}

	public void setArgumento(String argumento) {
		this.argumento = argumento;
	}

	/**
	 * Only the first element is used, and only when it differs from the constant that marks an
	 * absent argument. When nothing is parsed, argumento keeps its previous value.
	 */
	public void setArgumentos(String[] argumentos) {
		if (argumentos != null && argumentos.length > 0 && !argumentos[0].equals(DivulgaConstants.ID_PARAM_ARGS_NULO)) {
			System.out.println(">>> argumentos " + argumentos[0]);
			setArgumento(argumentos[0]);
			preencherValoresArgumento();
		}
	}

	private void preencherValoresArgumento() {
		// O argumento passado deve ser uma string separada por ';'
		String argumentos[] = getArgumento().split(";");
		// Counts recognised keys. Each recognised entry adds one, except outros when the phase is
		// OUTROS and its value is "-1".
		int i = 0;
		// Pega o valor de cada uma destas
		for (String valor : argumentos) {
			String valorArray[] = valor.split("=");
			// copia cada parâmetro para uma variável específica
			if (valorArray[0].equalsIgnoreCase(DivulgaConstants.ID_PARAM_ARG_PROVEDOR_TIPO)) {
				setTipo(valorArray[1]);
				i++;
			} else if (valorArray[0].equalsIgnoreCase(DivulgaConstants.ID_PARAM_ARG_PROVEDOR_FASE)) {
				setFase(valorArray[1]);
				i++;
			} else if (valorArray[0].equalsIgnoreCase(DivulgaConstants.ID_PARAM_ARG_PROVEDOR_FASE_OUTROS)) {
				// This reads the fase value parsed so far, so the fase pair has to come before the
				// outros pair in the string. When the phase is not OUTROS, outros still counts, so
				// a five-key string stays valid.
				if (getFase().equals(Fase.OUTROS.getValor())) {
					if (!valorArray[1].equals("-1")) {
						setOutros(valorArray[1]);
						i++;
					}
				} else {
					i++;
				}
			} else if (valorArray[0].equalsIgnoreCase(DivulgaConstants.ID_PARAM_ARG_PROVEDOR_UF)) {
				setUf(valorArray[1]);
				i++;
			} else if (valorArray[0].equalsIgnoreCase(DivulgaConstants.ID_PARAM_ARG_HABILITA_PROVEDOR)) {
				setHabilitaProvedor(new Integer(valorArray[1]).intValue());
				i++;
			}
		}
		
		//Caso o número de parâmetros seja diferente de 5, 
		// o valor será substituido por null qualquer entrada incorreta
		// e não irá entrar no modo configuração se args
		//não possuir 5 parâmetros
		if ( i !=5){
			// Clearing the argument makes identificarModoExecucao report no args mode. For
			// example, a string with only four recognised keys ends with i equal to 4, so it is
			// discarded.
			setArgumento(null);
		}

	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getFase() {
		return fase;
	}

	public void setFase(String fase) {
		this.fase = fase;
	}

	public String getOutros() {
		return outros;
	}

	public void setOutros(String outros) {
		this.outros = outros;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public boolean isHabilitaProvedor() {
		return habilitaProvedor;
	}

	public void setHabilitaProvedor(boolean habilitaProvedor) {
		this.habilitaProvedor = habilitaProvedor;
	}

	/**
	 * Only 0 and 1 change the flag. Any other number leaves the current value as it is.
	 */
	public void setHabilitaProvedor(int habilitaProvedor) {
		if (habilitaProvedor == 0) {
			this.habilitaProvedor = false;
		} else if (habilitaProvedor == 1) {
			this.habilitaProvedor = true;
		}
	}

	/**
	 * A non-null but empty argument leaves the flag unchanged and does not reset it.
	 */
	public void identificarModoExecucao() {
		if (getArgumento() != null && !getArgumento().equals("")) {
			setArgsConfigProvedor(true);
		} else if (getArgumento() == null) {
			setArgsConfigProvedor(false);
		}
	}

	/**
	 * Needs a parsed numeric tipo. For TRE providers it also needs uf, and for the OUTROS phase it
	 * needs outros; otherwise those dereferences fail. It returns null only when the argument was
	 * cleared or never set.
	 */
	public Provedor getProvedorArgs() {
		if (getArgumento() != null) {
			Integer tipo = new Integer(getTipo());
			TipoProvedor tipoProvedor = TipoProvedor.getTipoProvedor(tipo);

			Provedor provedor = new Provedor();
			provedor.setNome(tipoProvedor.getDescricao());
			// Only the justiça eleitoral and intranet TRE types get a category. Only TRE also
			// records the upper-cased UF that later selects its UF-specific server path.
			if (tipoProvedor == TipoProvedor.TIPO_PROVEDOR_JUSTICA_ELEITORAL) {
				provedor.setCategoria(CategoriaProvedor.TSE.getValor());
			} else if (tipoProvedor == TipoProvedor.TIPO_PROVEDOR_INTRANET_TRE) {
				provedor.setCategoria(CategoriaProvedor.TRE.getValor());
				provedor.setSiglaUF(getUf().toUpperCase());
			}
			provedor.setTipo(tipoProvedor.getCodigo());
			// pega o valor da fase e grava o alias
			Fase fase = Fase.criar(getFase());
			if (fase.equals(Fase.OUTROS)) {
				provedor.setAlias(getOutros().toLowerCase());
			} else {
				provedor.setAlias(fase.getDescricao().toLowerCase());
			}
			setListaProvedorOrigem(provedor, fase);
			return provedor;
		}
		return null;
	}

	/**
	 * Types other than the two handled here get no origin list at all.
	 */
	public void setListaProvedorOrigem(Provedor provedor, Fase fase) {

		PropertiesServidoresDivulga propertiesServidores = PropertiesServidoresDivulga.getInstance();

		// TRE providers get three origins, tried by index. Index 1 uses the UF-specific path and
		// the UF-specific regex. Indexes 2 and 3 share the data center path, which is the official
		// one only in the OFICIAL phase, and differ in their expression.
		if (provedor.getTipo() == TipoProvedor.TIPO_PROVEDOR_INTRANET_TRE.getCodigo()) {
			String siglaUFProvedor = provedor.getSiglaUF();
			PropertiesServidoresDivulga.ChavePropertyServidoresDivulga chave = PropertiesServidoresDivulga.ChavePropertyServidoresDivulga.getChavePropertyServidoresDivulga(siglaUFProvedor);
			String caminho = propertiesServidores.getProperty(chave);
			String expressaoRegular = getExpressaoRegular(siglaUFProvedor);

			List<ProvedorOrigem> lista = new ArrayList<ProvedorOrigem>();
			ProvedorOrigem origem = new ProvedorOrigem();
			origem.setIndice(1);
			origem.setCaminho(caminho);
			origem.setExpressao(expressaoRegular);
			lista.add(origem);

			origem = new ProvedorOrigem();
			origem.setIndice(2);
			if (fase.equals(Fase.OFICIAL)) {
				origem.setCaminho(propertiesServidores.getProperty(PropertiesServidoresDivulga.ChavePropertyServidoresDivulga.CAMINHO_TRE_DATA_CENTER_OFICIAL));
			} else {
				origem.setCaminho(propertiesServidores.getProperty(PropertiesServidoresDivulga.ChavePropertyServidoresDivulga.CAMINHO_TRE_DATA_CENTER));
			}

			// Only the second TRE origin is marked as contingency, and it uses the configuration
			// expression instead of the general one.
			origem.setContingencia(1);
			origem.setExpressao(PropertiesExpressoesRegularesDivulga.getInstance().getProperty(PropertiesExpressoesRegularesDivulga.ChavePropertyExpressoesRegularesDivulga.EXPRESSAO_REGULAR_CONFIGURACAO));
			lista.add(origem);

			origem = new ProvedorOrigem();
			origem.setIndice(3);
			if (fase.equals(Fase.OFICIAL)) {
				origem.setCaminho(propertiesServidores.getProperty(PropertiesServidoresDivulga.ChavePropertyServidoresDivulga.CAMINHO_TRE_DATA_CENTER_OFICIAL));
			} else {
				origem.setCaminho(propertiesServidores.getProperty(PropertiesServidoresDivulga.ChavePropertyServidoresDivulga.CAMINHO_TRE_DATA_CENTER));
			}

			origem.setExpressao(PropertiesExpressoesRegularesDivulga.getInstance().getProperty(PropertiesExpressoesRegularesDivulga.ChavePropertyExpressoesRegularesDivulga.EXPRESSAO_REGULAR_GERAL));
			lista.add(origem);

			provedor.setListaProvedorOrigem(lista);

		} else if (provedor.getTipo() == TipoProvedor.TIPO_PROVEDOR_JUSTICA_ELEITORAL.getCodigo()) {
			// A single origin that always points to the official data center path, whatever the
			// phase, marked as contingency and using the general expression.
			List<ProvedorOrigem> lista = new ArrayList<ProvedorOrigem>();
			ProvedorOrigem origem = new ProvedorOrigem();
			origem.setIndice(1);
			origem.setCaminho(propertiesServidores.getProperty(PropertiesServidoresDivulga.ChavePropertyServidoresDivulga.CAMINHO_TRE_DATA_CENTER_OFICIAL));
			origem.setContingencia(1);
			origem.setExpressao(PropertiesExpressoesRegularesDivulga.getInstance().getProperty(PropertiesExpressoesRegularesDivulga.ChavePropertyExpressoesRegularesDivulga.EXPRESSAO_REGULAR_GERAL));
			lista.add(origem);

			provedor.setListaProvedorOrigem(lista);
		}

	}

	/**
	 * The UF sigla selects the property key, so each state has its own file-name pattern.
	 */
	private String getExpressaoRegular(String siglaUF) {
		PropertiesExpressoesRegularesDivulga.ChavePropertyExpressoesRegularesDivulga key = PropertiesExpressoesRegularesDivulga.ChavePropertyExpressoesRegularesDivulga.getChavePropertyExpressoesRegularesDivulga(siglaUF);
		return PropertiesExpressoesRegularesDivulga.getInstance().getProperty(key);
	}
}
