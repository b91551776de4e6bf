/*
 * Round-trips a signed zipinho: it writes it with a new key and certificate, reads it back with
 * that certificate and expects reading to fail with another certificate.
 */
package br.jus.tse.sepel1.divulgacao.comum.infra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Security;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.PEMWriter;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.junit.Test;

/**
 * Zipinho assinado: gravado por {@link ZipinhoOutputStream} com chave e certificado criados aqui,
 * lido e validado por {@link ZipinhoInputStream}.
 */
public class ZipinhoTest {

	@Test
	public void zipinhoAssinadoLidoComOCertificadoERecusadoComOutro() throws Exception {
		// Index 0 is the private key in PEM and index 1 the certificate in PEM.
		byte[][] par = criarChaveECertificado();
		byte[] xml = "<Resultado codigoEleicao=\"1234\"/>".getBytes("ISO-8859-1");

		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		new ZipinhoOutputStream(zip, par[0], par[1]).criar(xml, "ac-0011-e012343-v.xml");

		assertArrayEquals(xml, ZipinhoInputStream.obterArquivoDados(new ByteArrayInputStream(zip.toByteArray()), par[1]));
		try {
			// A second call makes a new key pair, so the signature cannot verify. fail throws
			// AssertionError, which is an Error, so the catch below does not swallow it.
			ZipinhoInputStream.obterArquivoDados(new ByteArrayInputStream(zip.toByteArray()), criarChaveECertificado()[1]);
			fail("Assinatura de outra chave aceita");
		} catch (Exception e) {
			// esperado: assinatura inválida para o certificado
		}
	}

	/**
	 * Cria uma chave RSA (PEM tradicional) e um certificado autoassinado (PEM) para ela.
	 */
	static byte[][] criarChaveECertificado() throws Exception {
		// addProvider does nothing if BouncyCastle is already installed, so repeated calls are
		// harmless. It is needed for the "BC" provider used below.
		Security.addProvider(new BouncyCastleProvider());
		KeyPairGenerator geradorChaves = KeyPairGenerator.getInstance("RSA");
		geradorChaves.initialize(1024);
		KeyPair chaves = geradorChaves.generateKeyPair();

		X509V3CertificateGenerator geradorCertificado = new X509V3CertificateGenerator();
		X500Principal nome = new X500Principal("CN=Teste");
		geradorCertificado.setSerialNumber(BigInteger.ONE);
		geradorCertificado.setIssuerDN(nome);
		geradorCertificado.setSubjectDN(nome);
		geradorCertificado.setNotBefore(new Date());
		// 86400000 ms is one day, so the certificate is valid from now until 24 hours later.
		geradorCertificado.setNotAfter(new Date(System.currentTimeMillis() + 86400000L));
		geradorCertificado.setPublicKey(chaves.getPublic());
		geradorCertificado.setSignatureAlgorithm("SHA256withRSA");

		return new byte[][] { emPem(chaves), emPem(geradorCertificado.generate(chaves.getPrivate(), "BC")) };
	}

	private static byte[] emPem(Object objeto) throws Exception {
		StringWriter texto = new StringWriter();
		PEMWriter escritor = new PEMWriter(texto);
		escritor.writeObject(objeto);
		escritor.close();
		return texto.toString().getBytes("US-ASCII");
	}
}
