/*
 * Holds the totals for one scope of a result as a JAXB-bound bean that is also Java-serializable.
 * Scalar counters and texts travel as XML attributes through their annotated getters. The four
 * vote maps are hidden from binding and travel instead as repeated child elements: array
 * properties copy the values out on marshalling and merge entries back in on unmarshalling. A
 * second group of counters with the VT suffix runs parallel to the first and is bound the same
 * way. equals and hashCode use the same fields, maps included, so two instances match only when
 * all counters, texts and maps agree.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado;

import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

public class Abrangencia implements Serializable {

	/**
	 * Fixed stream version for Java serialization; changing it makes previously serialized
	 * instances fail to deserialize. Serializing also requires the values held in the four maps to
	 * be serializable.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Kept as plain strings, like the other text fields below, so equals compares them as exact
	 * text and nothing in this class parses or validates them.
	 */
	private String dataTotalizacao;
    private String horaTotalizacao;
    private String totalizacaoFinal;
    private String tipoAbrangencia;
    private String codigoAbrangencia;
    private String andamento;
    /**
     * An int that is never set stays at 0 rather than null, for instance when its attribute is
     * absent from the XML being read.
     */
    private int secoesTotalizadas;
    private int secoesNaoTotalizadas;
    private int eleitoradoApurado;
    private int eleitoradoNaoApurado;
    private int abstencao;
    private int comparecimento;
    private int votosTotalizados;
    private int votosEmBranco;
    private int votosNulos;
    private int votosPendentes;
    private int votosValidos;
    private int votosNominais;
    private int votosLegenda;
    private int municipiosNaoRecebidos;
    private int municipiosParcialmenteTotalizados;
    private int municipiosFinalizados;
    
    /**
     * Second counter group, bound and compared exactly like the first; it has a counterpart for
     * every field from andamento to municipiosFinalizados except votosLegenda.
     */
    private String 	andamentoVT;
    private int 	secoesTotalizadasVT;
    private int 	secoesNaoTotalizadasVT;
    private int 	eleitoradoApuradoVT;
    private int 	eleitoradoNaoApuradoVT;
    private int 	abstencaoVT;
    private int 	comparecimentoVT;
    private int 	votosTotalizadosVT;
    private int 	votosEmBrancoVT;
    private int 	votosNulosVT;
    private int 	votosPendentesVT;
    private int 	votosValidosVT;
    private int 	votosNominaisVT;
    private int 	municipiosNaoRecebidosVT;
    private int 	municipiosParcialmenteTotalizadosVT;
    private int 	municipiosFinalizadosVT;    
	
    /**
     * Votes are keyed by the number each entry reports, so there is at most one entry per number.
     * The maps are created up front because the array setters put into them directly and would
     * throw NullPointerException on a null map.
     */
    private Map<Long, VotoColigacao> votosColigacoes = new HashMap<Long, VotoColigacao>();
    private Map<Integer, VotoPartido> votosPartidos = new HashMap<Integer, VotoPartido>();
    private Map<Integer, VotoCandidato> votosCandidatos = new HashMap<Integer, VotoCandidato>();
    private Map<Integer, VotoResposta> votosRespostas = new HashMap<Integer, VotoResposta>();

	/**
	 * Folds each field into the seed through HashCodeUtil.hash in a fixed order, using exactly the
	 * fields that equals compares.
	 */
	@Override
	public int hashCode() {
	    int codigoHash = HashCodeUtil.SEMENTE;
		codigoHash = HashCodeUtil.hash(codigoHash, dataTotalizacao);
		codigoHash = HashCodeUtil.hash(codigoHash, horaTotalizacao);
		codigoHash = HashCodeUtil.hash(codigoHash, totalizacaoFinal);
		codigoHash = HashCodeUtil.hash(codigoHash, tipoAbrangencia);
		codigoHash = HashCodeUtil.hash(codigoHash, codigoAbrangencia);
		codigoHash = HashCodeUtil.hash(codigoHash, andamento);
	    codigoHash = HashCodeUtil.hash(codigoHash, secoesNaoTotalizadas);
	    codigoHash = HashCodeUtil.hash(codigoHash, secoesTotalizadas);
	    codigoHash = HashCodeUtil.hash(codigoHash, eleitoradoApurado);
	    codigoHash = HashCodeUtil.hash(codigoHash, eleitoradoNaoApurado);
	    codigoHash = HashCodeUtil.hash(codigoHash, abstencao);
	    codigoHash = HashCodeUtil.hash(codigoHash, comparecimento);
	    codigoHash = HashCodeUtil.hash(codigoHash, votosTotalizados);
	    codigoHash = HashCodeUtil.hash(codigoHash, votosEmBranco);
	    codigoHash = HashCodeUtil.hash(codigoHash, votosNulos);
	    codigoHash = HashCodeUtil.hash(codigoHash, votosPendentes);
	    codigoHash = HashCodeUtil.hash(codigoHash, votosValidos);
	    codigoHash = HashCodeUtil.hash(codigoHash, votosNominais);
	    codigoHash = HashCodeUtil.hash(codigoHash, votosLegenda);
	    codigoHash = HashCodeUtil.hash(codigoHash, municipiosNaoRecebidos);
	    codigoHash = HashCodeUtil.hash(codigoHash, municipiosParcialmenteTotalizados);
	    codigoHash = HashCodeUtil.hash(codigoHash, municipiosFinalizados);
	    
	    codigoHash = HashCodeUtil.hash(codigoHash, votosColigacoes);
	    codigoHash = HashCodeUtil.hash(codigoHash, votosPartidos);
	    codigoHash = HashCodeUtil.hash(codigoHash, votosCandidatos);
	    codigoHash = HashCodeUtil.hash(codigoHash, votosRespostas);
	    
	    codigoHash = HashCodeUtil.hash(codigoHash, andamentoVT);
	    codigoHash = HashCodeUtil.hash(codigoHash, secoesNaoTotalizadasVT);
	    codigoHash = HashCodeUtil.hash(codigoHash, secoesTotalizadasVT);
	    codigoHash = HashCodeUtil.hash(codigoHash, eleitoradoApuradoVT);
	    codigoHash = HashCodeUtil.hash(codigoHash, eleitoradoNaoApuradoVT);
	    codigoHash = HashCodeUtil.hash(codigoHash, abstencaoVT);
	    codigoHash = HashCodeUtil.hash(codigoHash, comparecimentoVT);
	    codigoHash = HashCodeUtil.hash(codigoHash, votosTotalizadosVT);
	    codigoHash = HashCodeUtil.hash(codigoHash, votosEmBrancoVT);
	    codigoHash = HashCodeUtil.hash(codigoHash, votosNulosVT);
	    codigoHash = HashCodeUtil.hash(codigoHash, votosPendentesVT);
	    codigoHash = HashCodeUtil.hash(codigoHash, votosValidosVT);
	    codigoHash = HashCodeUtil.hash(codigoHash, votosNominaisVT);
	    codigoHash = HashCodeUtil.hash(codigoHash, municipiosNaoRecebidosVT);
	    codigoHash = HashCodeUtil.hash(codigoHash, municipiosParcialmenteTotalizadosVT);
	    codigoHash = HashCodeUtil.hash(codigoHash, municipiosFinalizadosVT);	    
	    
	    return codigoHash;
	}
	
    /**
     * Returns true for the same reference. Returns false for null or for any object that is not an
     * Abrangencia, since instanceof rejects both. Otherwise it compares every field pairwise
     * through EqualsUtil and stops at the first mismatch because && short-circuits: texts first,
     * then counters, maps and the VT group.
     */
    public boolean equals(Object objeto) {
		if (objeto == this) return true;
		if (!(objeto instanceof Abrangencia)) return false;
		Abrangencia esperado = (Abrangencia)objeto;
		
		// Map fields are passed whole, so whether two maps count as equal depends on how
		// EqualsUtil and the vote classes define equality.
		return EqualsUtil.areEqual(dataTotalizacao, esperado.dataTotalizacao) &&
			   EqualsUtil.areEqual(horaTotalizacao, esperado.horaTotalizacao) &&
			   EqualsUtil.areEqual(totalizacaoFinal, esperado.totalizacaoFinal) &&
			   EqualsUtil.areEqual(tipoAbrangencia, esperado.tipoAbrangencia) &&
			   EqualsUtil.areEqual(codigoAbrangencia, esperado.codigoAbrangencia) &&
			   EqualsUtil.areEqual(andamento, esperado.andamento) &&
		       EqualsUtil.areEqual(secoesNaoTotalizadas, esperado.secoesNaoTotalizadas) &&
		       EqualsUtil.areEqual(secoesTotalizadas, esperado.secoesTotalizadas) &&
		       EqualsUtil.areEqual(eleitoradoApurado, esperado.eleitoradoApurado) &&
		       EqualsUtil.areEqual(eleitoradoNaoApurado, esperado.eleitoradoNaoApurado) &&
		       EqualsUtil.areEqual(abstencao, esperado.abstencao) &&
		       EqualsUtil.areEqual(comparecimento, esperado.comparecimento) &&
		       EqualsUtil.areEqual(votosTotalizados, esperado.votosTotalizados) &&
		       EqualsUtil.areEqual(votosEmBranco, esperado.votosEmBranco) &&
		       EqualsUtil.areEqual(votosNulos, esperado.votosNulos) &&
		       EqualsUtil.areEqual(votosPendentes, esperado.votosPendentes) &&
		       EqualsUtil.areEqual(votosValidos, esperado.votosValidos) &&
		       EqualsUtil.areEqual(votosNominais, esperado.votosNominais) &&
		       EqualsUtil.areEqual(votosLegenda, esperado.votosLegenda) &&
		       EqualsUtil.areEqual(municipiosNaoRecebidos, esperado.municipiosNaoRecebidos) &&
		       EqualsUtil.areEqual(municipiosParcialmenteTotalizados, esperado.municipiosParcialmenteTotalizados) &&
		       EqualsUtil.areEqual(municipiosFinalizados, esperado.municipiosFinalizados) &&
		       EqualsUtil.areEqual(votosColigacoes, esperado.votosColigacoes) &&
		       EqualsUtil.areEqual(votosPartidos, esperado.votosPartidos) &&
		       EqualsUtil.areEqual(votosCandidatos, esperado.votosCandidatos) &&
		       EqualsUtil.areEqual(votosRespostas, esperado.votosRespostas) &&
				
			   	EqualsUtil.areEqual(andamentoVT, esperado.andamentoVT) &&
			   	EqualsUtil.areEqual(secoesNaoTotalizadasVT, esperado.secoesNaoTotalizadasVT) &&
			   	EqualsUtil.areEqual(secoesTotalizadasVT, esperado.secoesTotalizadasVT) &&
			   	EqualsUtil.areEqual(eleitoradoApuradoVT, esperado.eleitoradoApuradoVT) &&
			   	EqualsUtil.areEqual(eleitoradoNaoApuradoVT, esperado.eleitoradoNaoApuradoVT) &&
			   	EqualsUtil.areEqual(abstencaoVT, esperado.abstencaoVT) &&
			   	EqualsUtil.areEqual(comparecimentoVT, esperado.comparecimentoVT) &&
			   	EqualsUtil.areEqual(votosTotalizadosVT, esperado.votosTotalizadosVT) &&
			   	EqualsUtil.areEqual(votosEmBrancoVT, esperado.votosEmBrancoVT) &&
			   	EqualsUtil.areEqual(votosNulosVT, esperado.votosNulosVT) &&
			   	EqualsUtil.areEqual(votosPendentesVT, esperado.votosPendentesVT) &&
			   	EqualsUtil.areEqual(votosValidosVT, esperado.votosValidosVT) &&
			   	EqualsUtil.areEqual(votosNominaisVT, esperado.votosNominaisVT) &&
			   	EqualsUtil.areEqual(municipiosNaoRecebidosVT, esperado.municipiosNaoRecebidosVT) &&
			   	EqualsUtil.areEqual(municipiosParcialmenteTotalizadosVT, esperado.municipiosParcialmenteTotalizadosVT) &&
			   	EqualsUtil.areEqual(municipiosFinalizadosVT, esperado.municipiosFinalizadosVT);			
	}
	
    /**
     * Exposes the coalition map to JAXB as repeated VotoColigacao elements. The array is built
     * from the map's values in the map's iteration order, which for the default HashMap is not the
     * order in which entries were added, so element order in the XML is not fixed. Only the values
     * are written; on reading, the keys are rebuilt from each element.
     */
    @XmlElement(name="VotoColigacao")
	public VotoColigacao[] getVotoColigacaoArray() {
		return getVotosColigacoes().values().toArray(new VotoColigacao[votosColigacoes.size()]);
	}
	
	/**
	 * Called during unmarshalling with the parsed elements. Each element is put under its own
	 * coalition number into the existing map without clearing it, so entries already present
	 * remain and a later element with the same number replaces an earlier one. For example,
	 * elements numbered 10, 20, 10 leave two entries, with the second 10 winning. A null array or
	 * a null element throws NullPointerException.
	 */
	public void setVotoColigacaoArray(VotoColigacao[] array) {
		for (VotoColigacao objeto : array) {
			getVotosColigacoes().put(objeto.getNumeroColigacao(), objeto);
		}
	}

    /**
     * Same pattern as the coalition array, over the party map.
     */
    @XmlElement(name="VotoPartido")	
	public VotoPartido[] getVotoPartidoArray() {
		return getVotosPartidos().values().toArray(new VotoPartido[votosPartidos.size()]);
	}
	
	/**
	 * Merges like setVotoColigacaoArray, keyed by getNumeroPartido.
	 */
	public void setVotoPartidoArray(VotoPartido[] array) {
		for (VotoPartido objeto : array) {
			getVotosPartidos().put(objeto.getNumeroPartido(), objeto);
		}
	}
	
    /**
     * Same pattern as the coalition array, over the candidate map.
     */
    @XmlElement(name="VotoCandidato")	
	public VotoCandidato[] getVotoCandidatoArray() {
		return getVotosCandidatos().values().toArray(new VotoCandidato[votosCandidatos.size()]);
	}
	
	/**
	 * Merges by candidate number; duplicates keep the last one.
	 */
	public void setVotoCandidatoArray(VotoCandidato[] array) {
		for (VotoCandidato objeto : array) {
			getVotosCandidatos().put(objeto.getNumeroCandidato(), objeto);
		}
	}
	
    /**
     * Same pattern as the coalition array, over the answer map.
     */
    @XmlElement(name="VotoResposta")	
	public VotoResposta[] getVotoRespostaArray() {
		return getVotosRespostas().values().toArray(new VotoResposta[votosRespostas.size()]);
	}
	
	/**
	 * Merges by answer number; duplicates keep the last one.
	 */
	public void setVotoRespostaArray(VotoResposta[] array) {
		for (VotoResposta objeto : array) {
			getVotosRespostas().put(objeto.getNumeroResposta(), objeto);
		}
	}	

    @XmlAttribute
	public int getMunicipiosParcialmenteTotalizados() {
		return municipiosParcialmenteTotalizados;
	}
	public void setMunicipiosParcialmenteTotalizados(
			int municipiosParcialmenteTotalizados) {
		this.municipiosParcialmenteTotalizados = municipiosParcialmenteTotalizados;
	}
    @XmlAttribute
	public String getCodigoAbrangencia() {
		return codigoAbrangencia;
	}
	public void setCodigoAbrangencia(String codigoAbrangencia) {
		this.codigoAbrangencia = codigoAbrangencia;
	}
    @XmlAttribute
	public String getAndamento() {
		return andamento;
	}
	public void setAndamento(String andamento) {
		this.andamento = andamento;
	}
    @XmlAttribute
	public String getTipoAbrangencia() {
		return tipoAbrangencia;
	}
	public void setTipoAbrangencia(String tipoAbrangencia) {
		this.tipoAbrangencia = tipoAbrangencia;
	}
    /**
     * A primitive int cannot be absent, so this attribute is written even when its value is 0.
     */
    @XmlAttribute
	public int getSecoesTotalizadas() {
		return secoesTotalizadas;
	}
	public void setSecoesTotalizadas(int secoesTotalizadas) {
		this.secoesTotalizadas = secoesTotalizadas;
	}
    @XmlAttribute
	public int getSecoesNaoTotalizadas() {
		return secoesNaoTotalizadas;
	}
	public void setSecoesNaoTotalizadas(int secoesNaoTotalizadas) {
		this.secoesNaoTotalizadas = secoesNaoTotalizadas;
	}
    @XmlAttribute
	public int getEleitoradoApurado() {
		return eleitoradoApurado;
	}
	public void setEleitoradoApurado(int eleitoradoApurado) {
		this.eleitoradoApurado = eleitoradoApurado;
	}
    @XmlAttribute
	public int getEleitoradoNaoApurado() {
		return eleitoradoNaoApurado;
	}
	public void setEleitoradoNaoApurado(int eleitoradoNaoApurado) {
		this.eleitoradoNaoApurado = eleitoradoNaoApurado;
	}
    @XmlAttribute
	public int getAbstencao() {
		return abstencao;
	}
	public void setAbstencao(int abstencao) {
		this.abstencao = abstencao;
	}
    @XmlAttribute
	public int getComparecimento() {
		return comparecimento;
	}
	public void setComparecimento(int comparecimento) {
		this.comparecimento = comparecimento;
	}
    @XmlAttribute
	public int getVotosTotalizados() {
		return votosTotalizados;
	}
	public void setVotosTotalizados(int votosTotalizados) {
		this.votosTotalizados = votosTotalizados;
	}
    @XmlAttribute
	public int getVotosEmBranco() {
		return votosEmBranco;
	}
	public void setVotosEmBranco(int votosEmBranco) {
		this.votosEmBranco = votosEmBranco;
	}
    @XmlAttribute
	public int getVotosNulos() {
		return votosNulos;
	}
	public void setVotosNulos(int votosNulos) {
		this.votosNulos = votosNulos;
	}
    @XmlAttribute
	public int getVotosPendentes() {
		return votosPendentes;
	}
	public void setVotosPendentes(int votosPendentes) {
		this.votosPendentes = votosPendentes;
	}
    @XmlAttribute
	public int getVotosValidos() {
		return votosValidos;
	}
	public void setVotosValidos(int votosValidos) {
		this.votosValidos = votosValidos;
	}
    @XmlAttribute
	public int getVotosNominais() {
		return votosNominais;
	}
	public void setVotosNominais(int votosNominais) {
		this.votosNominais = votosNominais;
	}
    @XmlAttribute
	public int getVotosLegenda() {
		return votosLegenda;
	}
	public void setVotosLegenda(int votosLegenda) {
		this.votosLegenda = votosLegenda;
	}
    @XmlAttribute
	public int getMunicipiosNaoRecebidos() {
		return municipiosNaoRecebidos;
	}
	public void setMunicipiosNaoRecebidos(int municipiosNaoRecebidos) {
		this.municipiosNaoRecebidos = municipiosNaoRecebidos;
	}
    @XmlAttribute
	public int getMunicipiosFinalizados() {
		return municipiosFinalizados;
	}
	public void setMunicipiosFinalizados(int municipiosFinalizados) {
		this.municipiosFinalizados = municipiosFinalizados;
	}
    
    /**
     * Marked transient so JAXB does not try to bind the map itself; its contents reach the XML
     * only through getVotoColigacaoArray.
     */
    @XmlTransient
	public Map<Long, VotoColigacao> getVotosColigacoes() {
		return votosColigacoes;
	}
	
	/**
	 * Stores the given map by reference, so later changes made through either side are shared.
	 * Passing null makes the array accessors throw NullPointerException.
	 */
	public void setVotosColigacoes(Map<Long, VotoColigacao> votosColigacoes) {
		this.votosColigacoes = votosColigacoes;
	}
    @XmlTransient
	public Map<Integer, VotoPartido> getVotosPartidos() {
		return votosPartidos;
	}
	public void setVotosPartidos(Map<Integer, VotoPartido> votosPartidos) {
		this.votosPartidos = votosPartidos;
	}
    @XmlTransient
	public Map<Integer, VotoCandidato> getVotosCandidatos() {
		return votosCandidatos;
	}
	public void setVotosCandidatos(Map<Integer, VotoCandidato> votosCandidatos) {
		this.votosCandidatos = votosCandidatos;
	}
    /**
     * Date and time are separate text attributes and are never combined or checked here.
     */
    @XmlAttribute
	public String getDataTotalizacao() {
		return dataTotalizacao;
	}
	public void setDataTotalizacao(String dataTotalizacao) {
		this.dataTotalizacao = dataTotalizacao;
	}
	
    @XmlAttribute
	public String getHoraTotalizacao() {
		return horaTotalizacao;
	}
	
	public void setHoraTotalizacao(String horaTotalizacao) {
		this.horaTotalizacao = horaTotalizacao;
	}

	/**
	 * Placed before its getter; JAXB pairs accessors by property name, so the order of methods in
	 * the class does not matter.
	 */
	public void setTotalizacaoFinal(String totalizadaFinal) {
		this.totalizacaoFinal = totalizadaFinal;
	}
    @XmlAttribute
	public String getTotalizacaoFinal() {
		return totalizacaoFinal;
	}
    
    /**
     * Hidden from binding like the other maps; the answers travel through getVotoRespostaArray.
     */
    @XmlTransient
	public Map<Integer, VotoResposta> getVotosRespostas() {
		return votosRespostas;
	}

	public void setVotosRespostas(Map<Integer, VotoResposta> votosRespostas) {
		this.votosRespostas = votosRespostas;
	}
    /**
     * VT attributes follow the same naming rule, for example getAndamentoVT becomes the attribute
     * andamentoVT.
     */
    @XmlAttribute
	public String getAndamentoVT() {
		return andamentoVT;
	}
	public void setAndamentoVT(String andamentoVT) {
		this.andamentoVT = andamentoVT;
	}
    @XmlAttribute
	public int getSecoesTotalizadasVT() {
		return secoesTotalizadasVT;
	}
	public void setSecoesTotalizadasVT(int secoesTotalizadasVT) {
		this.secoesTotalizadasVT = secoesTotalizadasVT;
	}
    @XmlAttribute
	public int getSecoesNaoTotalizadasVT() {
		return secoesNaoTotalizadasVT;
	}
	public void setSecoesNaoTotalizadasVT(int secoesNaoTotalizadasVT) {
		this.secoesNaoTotalizadasVT = secoesNaoTotalizadasVT;
	}
    @XmlAttribute
	public int getEleitoradoApuradoVT() {
		return eleitoradoApuradoVT;
	}
	public void setEleitoradoApuradoVT(int eleitoradoApuradoVT) {
		this.eleitoradoApuradoVT = eleitoradoApuradoVT;
	}
    @XmlAttribute
	public int getEleitoradoNaoApuradoVT() {
		return eleitoradoNaoApuradoVT;
	}
	public void setEleitoradoNaoApuradoVT(int eleitoradoNaoApuradoVT) {
		this.eleitoradoNaoApuradoVT = eleitoradoNaoApuradoVT;
	}
    @XmlAttribute
	public int getAbstencaoVT() {
		return abstencaoVT;
	}
	public void setAbstencaoVT(int abstencaoVT) {
		this.abstencaoVT = abstencaoVT;
	}
    @XmlAttribute
	public int getComparecimentoVT() {
		return comparecimentoVT;
	}
    
	public void setComparecimentoVT(int comparecimentoVT) {
		this.comparecimentoVT = comparecimentoVT;
	}
    @XmlAttribute
	public int getVotosTotalizadosVT() {
		return votosTotalizadosVT;
	}
	public void setVotosTotalizadosVT(int votosTotalizadosVT) {
		this.votosTotalizadosVT = votosTotalizadosVT;
	}
    @XmlAttribute
	public int getVotosEmBrancoVT() {
		return votosEmBrancoVT;
	}
	public void setVotosEmBrancoVT(int votosEmBrancoVT) {
		this.votosEmBrancoVT = votosEmBrancoVT;
	}
    @XmlAttribute
	public int getVotosNulosVT() {
		return votosNulosVT;
	}
	public void setVotosNulosVT(int votosNulosVT) {
		this.votosNulosVT = votosNulosVT;
	}
    @XmlAttribute
	public int getVotosPendentesVT() {
		return votosPendentesVT;
	}
	public void setVotosPendentesVT(int votosPendentesVT) {
		this.votosPendentesVT = votosPendentesVT;
	}
    @XmlAttribute
	public int getVotosValidosVT() {
		return votosValidosVT;
	}
	public void setVotosValidosVT(int votosValidosVT) {
		this.votosValidosVT = votosValidosVT;
	}
    @XmlAttribute
	public int getVotosNominaisVT() {
		return votosNominaisVT;
	}
	public void setVotosNominaisVT(int votosNominaisVT) {
		this.votosNominaisVT = votosNominaisVT;
	}
    @XmlAttribute
	public int getMunicipiosNaoRecebidosVT() {
		return municipiosNaoRecebidosVT;
	}
	/**
	 * Pairs with getMunicipiosFinalizadosVT further down, not with the getter just above, because
	 * JAXB matches accessors by name.
	 */
	public void setMunicipiosFinalizadosVT(int municipiosFinalizadosVT) {
		this.municipiosFinalizadosVT = municipiosFinalizadosVT;
	}
    @XmlAttribute
	public int getMunicipiosParcialmenteTotalizadosVT() {
		return municipiosParcialmenteTotalizadosVT;
	}
	public void setMunicipiosParcialmenteTotalizadosVT(
			int municipiosParcialmenteTotalizadosVT) {
		this.municipiosParcialmenteTotalizadosVT = municipiosParcialmenteTotalizadosVT;
	}
    @XmlAttribute
	public int getMunicipiosFinalizadosVT() {
		return municipiosFinalizadosVT;
	}
	/**
	 * Pairs with getMunicipiosNaoRecebidosVT above, which completes the read and write path for
	 * that attribute.
	 */
	public void setMunicipiosNaoRecebidosVT(int municipiosNaoRecebidosVT) {
		this.municipiosNaoRecebidosVT = municipiosNaoRecebidosVT;
	}
}
