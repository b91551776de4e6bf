/*
 * Models a state-level unit: the name, code and counts inherited from UnidadeEleitoral, plus
 * sigla, municipality counts and a map of Municipio objects. setSigla copies the acronym into the
 * inherited codigo, so the two match when set that way. Municipalities reach XML only as an array
 * of Municipio elements, merged into the map by code on read. cargo is kept out of XML but still
 * counts in equality.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos;

import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

public class Uf extends UnidadeEleitoral implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sigla;
    private int nroMunicipios;
    private int nroMunicipiosVT;
    /**
     * Keyed by Municipio.getCodigo(). It starts empty so the array accessors work without a prior
     * setMunicipios call.
     */
    private Map<String, Municipio> municipios = new HashMap<>();
    private Cargo cargo;

    @XmlElement(name = "Municipio")
    public Municipio[] getMunicipioArray() {
        // Element order follows HashMap iteration over the codes, not the input order.
        return getMunicipios().values().toArray(new Municipio[municipios.size()]);
    }

    /**
     * Merges into the current map rather than replacing it, and a repeated code keeps the last
     * Municipio in the array. A null array throws NullPointerException.
     */
    public void setMunicipioArray(Municipio[] array) {
        for(Municipio objeto : array) {
            getMunicipios().put(objeto.getCodigo(), objeto);
        }
    }
    
    @XmlAttribute
    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        // A sigla da UF também serve de código da unidade eleitoral
        setCodigo(sigla);
        this.sigla = sigla;
    }

    @XmlAttribute
    public int getNroMunicipios() {
        return nroMunicipios;
    }

    public void setNroMunicipios(int nroMunicipios) {
        this.nroMunicipios = nroMunicipios;
    }

    @XmlAttribute
    public int getNroMunicipiosVT() {
        return nroMunicipiosVT;
    }

    public void setNroMunicipiosVT(int nroMunicipiosVT) {
        this.nroMunicipiosVT = nroMunicipiosVT;
    }
    
    @XmlTransient
    public Map<String, Municipio> getMunicipios() {
        return municipios;
    }

    /**
     * Both array accessors read this map, so setting null makes them throw NullPointerException.
     */
    public void setMunicipios(Map<String, Municipio> municipios) {
        this.municipios = municipios;
    }

    @XmlTransient
    public Cargo getCargo() {
        return cargo;
    }

    public void setCargo(Cargo cargo) {
        this.cargo = cargo;
    }

    @Override
    public int hashCode() {
        // Starts from the inherited hash over the six UnidadeEleitoral fields. The municipality
        // map is left out of both hashCode and equals.
        int codigoHash = super.hashCode();
        codigoHash = HashCodeUtil.hash(codigoHash, nroMunicipios);
        codigoHash = HashCodeUtil.hash(codigoHash, nroMunicipiosVT);
        codigoHash = HashCodeUtil.hash(codigoHash, cargo);
        codigoHash = HashCodeUtil.hash(codigoHash, sigla);
        return codigoHash;
    }

    @Override
    public boolean equals(Object objeto) {
        if(objeto == this) {
            return true;
        }

        if(!(objeto instanceof Uf)) {
            return false;
        }

        Uf esperado = (Uf) objeto;
        // Compares the Uf fields first and then defers to super.equals for the six inherited ones.
        return (EqualsUtil.areEqual(this.nroMunicipios, esperado.nroMunicipios)
              && EqualsUtil.areEqual(this.nroMunicipiosVT, esperado.nroMunicipiosVT)
              && EqualsUtil.areEqual(this.cargo, esperado.cargo)
              && EqualsUtil.areEqual(this.sigla, esperado.sigla)
              && super.equals(objeto));
    }
}
