/*
 * Holds one answer, a number and a description, bound to XML as two attributes, with equality and
 * hashing over both fields.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos;

import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAttribute;

public class Resposta implements Serializable {
    private static final long serialVersionUID = 1L;
    
    private int numero;
    private String descricaoResposta;

    @XmlAttribute
    public int getNumero() {
        return numero;
    }

    public void setNumero(int numero) {
        this.numero = numero;
    }

    @XmlAttribute
    public String getDescricaoResposta() {
        return descricaoResposta;
    }

    public void setDescricaoResposta(String descricaoResposta) {
        this.descricaoResposta = descricaoResposta;
    }
    
    @Override
    public int hashCode() {
        // Folds numero and then descricaoResposta into the running hash from HashCodeUtil.SEMENTE.
        // Keep this field set the same as in equals so that equal answers hash alike.
        int codigoHash = HashCodeUtil.SEMENTE;
        codigoHash = HashCodeUtil.hash(codigoHash, numero);
        codigoHash = HashCodeUtil.hash(codigoHash, descricaoResposta);
        return codigoHash;
    }

    @Override
    public boolean equals(Object objeto) {
        if(objeto == this) {
            return true;
        }

        if(!(objeto instanceof Resposta)) {
            return false;
        }

        Resposta esperado = (Resposta) objeto;
        // An answer matches only when both its number and its description match; the class has no
        // other state to compare.
        return (EqualsUtil.areEqual(this.numero, esperado.numero)
              && EqualsUtil.areEqual(this.descricaoResposta, esperado.descricaoResposta));
    }
}
