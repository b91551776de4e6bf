package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * Validação do par usuário/chave que libera os provedores do TSE.
 */
public class ControladorConfiguracaoChaveTest {

	@Test
	public void chaveErradaRecusada() throws Exception {
		// A user/key pair that does not validate must return false; an exception would fail the
		// test as well.
		assertFalse(ControladorConfiguracao.getInstance().validarChave("usuario", "0123456789abcdef0123456789abcdef"));
	}
}
