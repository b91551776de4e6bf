/*
 * Checks a Base64 signature over XML bytes against the public key of a certificate read by
 * LeitorCertificado, using the algorithm named by that certificate. It returns normally when the
 * signature matches and throws a RuntimeException otherwise.
 */
package br.jus.tse.sepel1.divulgacao.comum.seguranca;

import java.security.Signature;
import java.security.cert.X509Certificate;

import org.apache.commons.codec.binary.Base64;

public abstract class ValidadorAssinaturaDigital {

    public static void validar(byte[] dadosArquivoXML, String assinaturaBase64, byte[] conteudoArquivoCertificado) {
        try {
            X509Certificate certificado = LeitorCertificado.ler(conteudoArquivoCertificado);

            String algoritmo = certificado.getSigAlgName();

            Signature validador = Signature.getInstance(algoritmo);
            validador.initVerify(certificado);
            validador.update(dadosArquivoXML);
            
            byte[] assinatura = assinaturaBase64.getBytes();
            byte[] assinaturaDecodificada = Base64.decodeBase64(assinatura);
            
            // The mismatch exception thrown here is caught below and rewrapped, so callers see
            // Erro ao validar assinatura with the invalid-signature exception as its cause.
            if (!validador.verify(assinaturaDecodificada)) {
                throw new RuntimeException("Assinatura invalida do arquivo");
            }            
        }
        catch (Exception e) {
            throw new RuntimeException("Erro ao validar assinatura", e);
        }
        
    }
}
