/*
 * Parses certificate bytes into an X509Certificate through a JCA X.509 CertificateFactory that is
 * created on first use and kept in a static field for all later calls. Errors while creating the
 * factory or parsing the bytes are rethrown as RuntimeException with a short message.
 */
package br.jus.tse.sepel1.divulgacao.comum.seguranca;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collection;

public class LeitorCertificado {

    private static CertificateFactory fabricaCertificado;

    public static X509Certificate ler(byte[] conteudoArquivoCertificado) {
        assert conteudoArquivoCertificado != null : "Conteudo de Arquivo de Certificado nao pode ser NULL";

        return obterCertificado(conteudoArquivoCertificado);
    }

    @SuppressWarnings("unchecked")
    private static X509Certificate obterCertificado(byte[] conteudoArquivoCertificado) {
        ByteArrayInputStream streamEntrada = new ByteArrayInputStream(conteudoArquivoCertificado);

        try {
            
            Collection<Certificate> certificados = (Collection<Certificate>) getFabricaCertificado()
                    .generateCertificates(streamEntrada);
            
            // Only the first certificate is returned when the bytes hold a chain; input that
            // yields no certificate makes next() throw NoSuchElementException, which is wrapped as
            // a read error.
            return (X509Certificate) certificados.iterator().next();
            
        } catch (Exception e) {
            throw new RuntimeException("Erro ao ler stream", e);
        } finally {
            try {
                if (streamEntrada != null) {
                    streamEntrada.close();
                }
            } catch (Exception e) {
                throw new RuntimeException("Erro ao fechar stream", e);
            }
        }
    }

    private static CertificateFactory getFabricaCertificado() {
        // Created on the first parse and reused by every later one.
        if (fabricaCertificado == null) {
            fabricaCertificado = obterFabricaCertificado();
        }
        return fabricaCertificado;
    }

    private static CertificateFactory obterFabricaCertificado() {
        try {
            return CertificateFactory.getInstance("X.509");
        } catch (Exception e) {
            throw new RuntimeException("Erro ao obter Fabrica Certificado", e);
        }
    }
}
