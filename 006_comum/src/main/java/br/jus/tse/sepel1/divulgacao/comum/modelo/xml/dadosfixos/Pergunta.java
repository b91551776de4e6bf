/*
 * Holds a question's code, its text and its answers for XML binding. The answers are kept as a
 * List but reach JAXB only as an array of Resposta elements. The list may be null, and equality
 * covers the code, the text and the answers.
 */
package br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos;

import br.jus.tse.comum.infra.util.EqualsUtil;
import br.jus.tse.comum.infra.util.HashCodeUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

public class Pergunta implements Serializable {
    private static final long serialVersionUID = 1L;

    private int codigo;
    private String descricaoPergunta;
    /**
     * Null until a setter assigns it, because no default list is created.
     */
    private List<Resposta> respostas;
    
    @XmlTransient
    public List<Resposta> getRespostas() {
        return respostas;
    }

    public void setRespostas(List<Resposta> respostas) {
        this.respostas = respostas;
    }
    
    @XmlElement(name = "Resposta")
    public Resposta[] getRespostaArray() {
        // With no list, the getter returns null rather than an empty array, so no Resposta
        // elements are written.
        if (respostas == null) {
            return null;
        }
        return getRespostas().toArray(new Resposta[respostas.size()]);
    }

    public void setRespostaArray(Resposta[] array) {
        // Arrays.asList gives a fixed-size list backed by the array. Add or remove throws
        // UnsupportedOperationException, and writes to the array show through the list.
        setRespostas(Arrays.asList(array));
    }

    @XmlAttribute
    public int getCodigo() {
        return codigo;
    }
    
    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    @XmlAttribute
    public String getDescricaoPergunta() {
        return descricaoPergunta;
    }

    public void setDescricaoPergunta(String textoPergunta) {
        this.descricaoPergunta = textoPergunta;
    }

    @Override
    public int hashCode() {
        // Folds codigo, the text and the answer list into the running hash from
        // HashCodeUtil.SEMENTE. This is the same field set equals compares, so equal questions
        // hash alike.
        int codigoHash = HashCodeUtil.SEMENTE;
        codigoHash = HashCodeUtil.hash(codigoHash, codigo);
        codigoHash = HashCodeUtil.hash(codigoHash, descricaoPergunta);
        codigoHash = HashCodeUtil.hash(codigoHash, respostas);
        return codigoHash;
    }

    @Override
    public boolean equals(Object objeto) {
        if(objeto == this) {
            return true;
        }

        if(!(objeto instanceof Pergunta)) {
            return false;
        }

        Pergunta esperado = (Pergunta) objeto;
        return (EqualsUtil.areEqual(this.codigo, esperado.codigo)
              && EqualsUtil.areEqual(this.descricaoPergunta, esperado.descricaoPergunta)
              && EqualsUtil.areEqual(this.respostas, esperado.respostas));
    }
}
