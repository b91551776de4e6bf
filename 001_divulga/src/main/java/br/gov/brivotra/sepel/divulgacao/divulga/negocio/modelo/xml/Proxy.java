package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml;

/**
 * Modelo do proxy HTTP configurado para a aplicação.
 * Este modelo sera convertido em XML junto com a configuração de estado do Divulga.
 */
public class Proxy {

	/**
	 * Endereço do servidor proxy.
	 */
	private String endereco;

	/**
	 * Porta do servidor proxy.
	 */
	private int porta;

	/**
	 * Usuário de autenticação no proxy.
	 */
	private String usuario;

	/**
	 * Senha de autenticação no proxy.
	 */
	private String senha;

	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	public int getPorta() {
		return porta;
	}

	public void setPorta(int porta) {
		this.porta = porta;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}
}
