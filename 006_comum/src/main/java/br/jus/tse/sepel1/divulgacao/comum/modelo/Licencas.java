package br.jus.tse.sepel1.divulgacao.comum.modelo;

/**
 *   Interface que contem dados da licença do componente
 */
public interface Licencas {
	
	public String getNome();
	
	public String getUrl();
	
	public String getVersao();
	
	public String getCaminhoLicencaHtml();
	
}
