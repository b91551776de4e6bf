/*
 * Base class for electoral units such as Uf and Zona. It holds a code, a name, section and
 * electorate counts, and the VT variants of those counts, each exposed as an XML attribute.
 * hashCode and equals both cover all six fields. Uf builds on them by starting its hash from
 * super.hashCode and calling super.equals.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos;

import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;

import javax.xml.bind.annotation.XmlAttribute;

public class UnidadeEleitoral {
    /**
     * Uf.setSigla also writes this field, so for a Uf set that way it equals the sigla.
     */
    private String codigo;
    private String nome;
    private int secoes;
    private int eleitorado;
    private int secoesVT;
    private int eleitoradoVT;

    @Override
    public int hashCode() {
        // Folds the six fields into the running hash from HashCodeUtil.SEMENTE in a fixed order.
        // Changing that order changes every hash value.
        int codigoHash = HashCodeUtil.SEMENTE;
        codigoHash = HashCodeUtil.hash(codigoHash, this.codigo);
        codigoHash = HashCodeUtil.hash(codigoHash, this.nome);
        codigoHash = HashCodeUtil.hash(codigoHash, this.secoes);
        codigoHash = HashCodeUtil.hash(codigoHash, this.eleitorado);
        codigoHash = HashCodeUtil.hash(codigoHash, this.secoesVT);
        codigoHash = HashCodeUtil.hash(codigoHash, this.eleitoradoVT);
        return codigoHash;
    }
    
    @Override
    public boolean equals(Object objeto) {
        if(objeto == this) {
            return true;
        }

        // Any subclass instance passes this check, so only the six fields held here decide the
        // result.
        if(!(objeto instanceof UnidadeEleitoral)) {
            return false;
        }

        UnidadeEleitoral esperado = (UnidadeEleitoral) objeto;
        // Compares the same six fields that hashCode uses; only the order differs, which does not
        // affect the outcome.
        return (EqualsUtil.areEqual(this.codigo, esperado.codigo)
                && EqualsUtil.areEqual(this.nome, esperado.nome)
                && EqualsUtil.areEqual(this.eleitorado, esperado.eleitorado)
                && EqualsUtil.areEqual(this.secoes, esperado.secoes)
                && EqualsUtil.areEqual(this.eleitoradoVT, esperado.eleitoradoVT)
                && EqualsUtil.areEqual(this.secoesVT, esperado.secoesVT));
    }

    @XmlAttribute
    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    @XmlAttribute
    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    @XmlAttribute
    public int getSecoes() {
        return secoes;
    }

    public void setSecoes(int secoes) {
        this.secoes = secoes;
    }

    @XmlAttribute
    public int getEleitorado() {
        return eleitorado;
    }

    public void setEleitorado(int eleitorado) {
        this.eleitorado = eleitorado;
    }

    @XmlAttribute
    public int getSecoesVT() {
        return secoesVT;
    }

    public void setSecoesVT(int secoesVT) {
        this.secoesVT = secoesVT;
    }

    @XmlAttribute
    public int getEleitoradoVT() {
        return eleitoradoVT;
    }

    public void setEleitoradoVT(int eleitoradoVT) {
        this.eleitoradoVT = eleitoradoVT;
    }
}
