/*
 * Holds one result document bound to the XML root element Resultado. JAXB reads and writes the
 * attribute fields directly, while the Abrangencia children pass through the
 * getAbrangenciaArray/setAbrangenciaArray pair into a map keyed by each item's
 * getCodigoAbrangencia(). The transient fields never reach the XML; the source file name, the
 * instant stamp and the linked DadosFixos are left to callers through their setters. isValido
 * measures age from that stamp, so setTimestampInstancia must run before the object is checked.
 * equals and hashCode cover every field except dadosFixos.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo.xml.resultado;

import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;
import br.jus.tse.sepel1.divulgacao.comum.modelo.TipoMatematicamenteDefinido;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.DadosFixos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Classe Java correspondente de Resultado
 */

@XmlRootElement(name = "Resultado")
@XmlAccessorType(XmlAccessType.FIELD)
public class Resultado implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept out of the XML, so after unmarshalling it stays null until setNomeArquivo is called.
     */
    @XmlTransient
    private String nomeArquivo;

    /**
     * Epoch milliseconds read by isValido. It stays 0 until set, and then isValido measures the
     * age from the epoch and returns false for any validity below the current clock value.
     */
    @XmlTransient
    private long timestampInstancia;

    /**
     * Not written to XML and left out of equals and hashCode, so two results that differ only here
     * compare equal.
     */
    @XmlTransient
    private DadosFixos dadosFixos;

    /**
     * An attribute missing from the XML leaves its int field at 0.
     */
    @XmlAttribute
    private int codigoEleicao;

    @XmlAttribute
    private int cargoPergunta;

    @XmlAttribute
    private int turno;

    @XmlAttribute
    private String fase;

    @XmlAttribute
    private String matematicamenteDefinido;

	@XmlAttribute
    private String dataGeracao;

    @XmlAttribute
    private String horaGeracao;

    @XmlAttribute
    private String divulgaVotacao;

	@XmlAttribute
    private String nomeArquivoDadosFixos;

    @XmlTransient
    private Map<String, Abrangencia> abrangencias = new HashMap<>();

	/**
	 * Mixes, in a fixed order from HashCodeUtil.SEMENTE, the same fields equals compares. Changing
	 * any of them changes the hash, so an instance should not be mutated while it sits in a
	 * hash-based collection.
	 */
	@Override
    public int hashCode() {
        int codigoHash = HashCodeUtil.SEMENTE;

        codigoHash = HashCodeUtil.hash(codigoHash, this.nomeArquivo);
        codigoHash = HashCodeUtil.hash(codigoHash, this.timestampInstancia);
        codigoHash = HashCodeUtil.hash(codigoHash, this.turno);
        codigoHash = HashCodeUtil.hash(codigoHash, this.fase);
        codigoHash = HashCodeUtil.hash(codigoHash, this.matematicamenteDefinido);
        codigoHash = HashCodeUtil.hash(codigoHash, this.dataGeracao);
        codigoHash = HashCodeUtil.hash(codigoHash, this.horaGeracao);
        codigoHash = HashCodeUtil.hash(codigoHash, this.divulgaVotacao);
        codigoHash = HashCodeUtil.hash(codigoHash, this.nomeArquivoDadosFixos);
        codigoHash = HashCodeUtil.hash(codigoHash, this.abrangencias);
        codigoHash = HashCodeUtil.hash(codigoHash, this.codigoEleicao);
        codigoHash = HashCodeUtil.hash(codigoHash, this.cargoPergunta);

        return codigoHash;
    }

    /**
     * Compares field by field through EqualsUtil and stops at the first mismatch. nomeArquivo and
     * timestampInstancia take part, so two objects read from the same XML but stamped at different
     * instants are not equal.
     */
    @Override
    public boolean equals(Object objeto) {
        if (objeto == this) {
            return true;
        }

        if (!(objeto instanceof Resultado)) {
            return false;
        }

        Resultado esperado = (Resultado) objeto;

        return EqualsUtil.areEqual(this.nomeArquivo, esperado.nomeArquivo)
                && EqualsUtil.areEqual(this.timestampInstancia, esperado.timestampInstancia)
                && EqualsUtil.areEqual(this.turno, esperado.turno)
                && EqualsUtil.areEqual(this.fase, esperado.fase)
                && EqualsUtil.areEqual(this.codigoEleicao, esperado.codigoEleicao)
                && EqualsUtil.areEqual(this.cargoPergunta, esperado.cargoPergunta)
                && EqualsUtil.areEqual(this.matematicamenteDefinido, esperado.matematicamenteDefinido)
                && EqualsUtil.areEqual(this.dataGeracao, esperado.dataGeracao)
                && EqualsUtil.areEqual(this.horaGeracao, esperado.horaGeracao)
                && EqualsUtil.areEqual(this.divulgaVotacao, esperado.divulgaVotacao)
                && EqualsUtil.areEqual(this.nomeArquivoDadosFixos, esperado.nomeArquivoDadosFixos)
                && EqualsUtil.areEqual(this.abrangencias, esperado.abrangencias);
    }

    /**
     * JAXB marshals the map's values through this property. Each call builds a fresh array, so
     * writing into it leaves the map unchanged. A map holding two entries yields a two-element
     * array in HashMap iteration order.
     */
    @XmlElement(required = true, name = "Abrangencia")
    public Abrangencia[] getAbrangenciaArray() {
        return this.getAbrangencias().values().toArray(new Abrangencia[abrangencias.size()]);
    }

    /**
     * JAXB calls this on unmarshal. Each element is put under its codigoAbrangencia, so a later
     * element with the same code replaces an earlier one, and entries already in the map are kept,
     * not cleared. A null array throws NullPointerException in the loop.
     */
    public void setAbrangenciaArray(Abrangencia[] array) {
        for (Abrangencia objeto : array) {
            this.getAbrangencias().put(objeto.getCodigoAbrangencia(), objeto);
        }
    }

    /**
     * True while now minus timestampInstancia is strictly below validadeMili. Example: stamp
     * 10000, now 15000, validadeMili 5000 gives 5000 < 5000, which is false; with 5001 it is true.
     * A zero or negative validadeMili is true only for a stamp in the future.
     */
    public boolean isValido(long validadeMili) {
        return (System.currentTimeMillis() - timestampInstancia) < validadeMili;
    }

    public long getTimestampInstancia() {
        return timestampInstancia;
    }

    public void setTimestampInstancia(long timestampInstancia) {
        this.timestampInstancia = timestampInstancia;
    }

    public DadosFixos getDadosFixos() {
        return dadosFixos;
    }

    public void setDadosFixos(DadosFixos dadosFixos) {
        this.dadosFixos = dadosFixos;
    }

    /**
     * Método retorna turno
     *
     * @return turno
     */
    public int getTurno() {
        return turno;
    }

    /**
     * Método altera turno
     *
     * @param turno
     */
    public void setTurno(int turno) {
        this.turno = turno;
    }

    /**
     * Método retorna fase
     *
     * @return fase
     */
    public String getFase() {
        return fase;
    }

    /**
     * Método altera fase
     *
     * @param fase
     */
    public void setFase(String fase) {
        this.fase = fase;
    }

    /**
     * Método retorna dataGeracao
     *
     * @return dataGeracao
     */
    public String getDataGeracao() {
        return dataGeracao;
    }

    /**
     * Método altera dataGeracao
     *
     * @param dataGeracao
     */
    public void setDataGeracao(String dataGeracao) {
        this.dataGeracao = dataGeracao;
    }

    /**
     * Método retorna horaGeracao
     *
     * @return horaGeracao
     */
    public String getHoraGeracao() {
        return horaGeracao;
    }

    /**
     * Método altera horaGeracao
     *
     * @param horaGeracao
     */
    public void setHoraGeracao(String horaGeracao) {
        this.horaGeracao = horaGeracao;
    }

    /**
     * Método retorna nomeArquivoDadosFixos
     *
     * @return nomeArquivoDadosFixos
     */
    public String getNomeArquivoDadosFixos() {
        return nomeArquivoDadosFixos;
    }

    /**
     * Método altera nomeArquivoDadosFixos
     *
     * @param nomeArquivoDadosFixos
     */
    public void setNomeArquivoDadosFixos(String nomeArquivoDadosFixos) {
        this.nomeArquivoDadosFixos = nomeArquivoDadosFixos;
    }

    /**
     * Método retorna nomeArquivo
     *
     * @return nomeArquivo
     */
    public String getNomeArquivo() {
        return nomeArquivo;
    }

    /**
     * Método altera nomeArquivo
     *
     * @param nomeArquivo
     */
    public void setNomeArquivo(String nomeArquivo) {
        this.nomeArquivo = nomeArquivo;
    }

    /**
     * Método altera abrangencias
     *
     * @param abrangencias
     */
    public void setAbrangencias(Map<String, Abrangencia> abrangencias) {
        // Swaps the map reference outright, and the array accessors then use the new map. With a
        // null map, getAbrangenciaArray throws NullPointerException.
        this.abrangencias = abrangencias;
    }

    /**
     * Método retorna abrangencias
     *
     * @return abrangencias
     */
    public Map<String, Abrangencia> getAbrangencias() {
        // Returns the live map, not a copy, so callers' changes show in the XML output and in
        // equals.
        return abrangencias;
    }

    /**
     * Método altera matematicamenteDefinido
     *
     * @param matematicamenteDefinido
     */
    public void setMatematicamenteDefinido(String matematicamenteDefinido) {
        this.matematicamenteDefinido = matematicamenteDefinido;
    }

    /**
     * Método retorna matematicamenteDefinido
     *
     * @return matematicamenteDefinido
     */
    public String getMatematicamenteDefinido() {
        return matematicamenteDefinido;
    }

    /**
     * Null is returned as null without calling the lookup. Any other string, including an empty
     * one, goes to TipoMatematicamenteDefinido.getTipoMatematicamenteDefinido.
     */
    public TipoMatematicamenteDefinido getMatematicamenteDefinidoAsTipo() {
    	if (matematicamenteDefinido == null) {
    		return null;
    	}
    	return TipoMatematicamenteDefinido.getTipoMatematicamenteDefinido(matematicamenteDefinido);
    }

    /**
     * Método altera divulgaVotacao
     *
     * @param divulgaVotacao
     */
    public void setDivulgaVotacao(String divulgaVotacao) {
        this.divulgaVotacao = divulgaVotacao;
    }

    /**
     * Método retorna divulgaVotacao
     *
     * @return divulgaVotacao
     */
    public String getDivulgaVotacao() {
        return divulgaVotacao;
    }

    public int getCodigoEleicao() {
		return codigoEleicao;
	}

	public void setCodigoEleicao(int codigoEleicao) {
		this.codigoEleicao = codigoEleicao;
	}

	public int getCargoPergunta() {
		return cargoPergunta;
	}

	public void setCargoPergunta(int cargoPergunta) {
		this.cargoPergunta = cargoPergunta;
	}

}
