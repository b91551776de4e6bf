/*
 * Produces Base64 text signatures for byte content using a PEM private key and an X.509
 * certificate, both supplied as byte arrays. The constructor does all the setup once: it parses
 * the key, reads the certificate through LeitorCertificado, takes the signature algorithm name
 * from that certificate and leaves a Signature initialised for signing in the single field. Both
 * assinar overloads then feed bytes into that shared Signature through assinarEmBase64, and
 * failures during setup or signing surface as RuntimeException.
 */
package br.jus.tse.sepel1.divulgacao.comum.seguranca;

import br.jus.tse.comum.infra.io.AssistenteIo;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.Security;
import java.security.Signature;
import java.security.cert.X509Certificate;

import org.apache.commons.codec.binary.Base64;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.PEMReader;

public class AssinadorDigital {

    /**
     * Initialised for signing in the constructor and reused by every call; after sign() a JCA
     * Signature returns to its just-initialised state, so each call signs only its own bytes.
     */
    private Signature assinador;

    public AssinadorDigital(byte[] chavePrivada, byte[] certificado) {
        assert chavePrivada != null : "Conteudo de chave privada nao pode ser NULL";
        assinador = criarAssinador(new ByteArrayInputStream(chavePrivada), new ByteArrayInputStream(certificado));
    }

    /**
     * Reads the whole stream into memory before signing; I/O errors from reading propagate as
     * IOException rather than being wrapped.
     */
    public String assinar(InputStream arquivoXML) throws IOException {
        byte[] dados = AssistenteIo.lerStream(arquivoXML);
        return assinarEmBase64(dados);
    }
    
    public String assinar(byte[] dados) {
        return assinarEmBase64(dados);
    }    
    

    private String assinarEmBase64(byte[] dados) {
        try {
            assinador.update(dados);
            byte[] dadosAssinados = assinador.sign();
            
            byte[] dadosAssinadosBase64 = Base64.encodeBase64(dadosAssinados);        
            
            return new String(dadosAssinadosBase64);
        }
        catch (Exception e) {
            throw new RuntimeException("Erro ao assinar", e);
        }
    }
    
    /**
     * The algorithm comes from getSigAlgName of the certificate, so the private key must suit the
     * algorithm named there; otherwise getInstance or initSign fails and the exception is wrapped
     * below.
     */
    private Signature criarAssinador(InputStream streamChavePrivada, InputStream streamCertificado) {
        try {
            PrivateKey chavePrivada = obterChavePrivada(streamChavePrivada);
            
            byte[] conteudoArquivoCertificado = AssistenteIo.lerStream(streamCertificado);
            X509Certificate certificado = LeitorCertificado.ler(conteudoArquivoCertificado);
            String algoritmo = certificado.getSigAlgName();
            
            Signature assinador = Signature.getInstance(algoritmo);
            assinador.initSign(chavePrivada);
            
            return assinador;
        }
        catch (Exception e) {
            throw new RuntimeException("Erro ao obter assinador", e);
        }
        
        
    }
    
    private PrivateKey obterChavePrivada(InputStream streamChavePrivada) throws IOException {
        PEMReader pemReader = null;
        
        try {
            BufferedReader leitorBuferizado = new BufferedReader(new InputStreamReader(streamChavePrivada));
            // The Bouncy Castle provider is registered on every key load; the JCA ignores a
            // provider that is already installed.
            Security.addProvider(new BouncyCastleProvider());
            pemReader = new PEMReader(leitorBuferizado);
            
            // The PEM content must decode to a KeyPair; any other object makes the cast fail, and
            // the catch below turns that into the same RuntimeException.
            KeyPair parChaves = (KeyPair) pemReader.readObject();
                    
            return parChaves.getPrivate();            
        }    
        catch (Exception e) {            
            throw new RuntimeException("Erro ao obter chave privada", e);
        }
        finally {
            if (pemReader != null) {
                pemReader.close();
            } 
        }
    }

}
