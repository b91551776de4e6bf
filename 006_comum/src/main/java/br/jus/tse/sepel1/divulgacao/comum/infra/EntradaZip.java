/*
 * Holds one zip entry's name and its fully read bytes. getDados returns the stored array itself,
 * so a change made by a caller is seen by every other holder.
 */
package br.jus.tse.sepel1.divulgacao.comum.infra;

public class EntradaZip 
{
	protected String nome;
	protected byte[] dados;
	
	public EntradaZip( String nome, byte[] dados ) 
	{
		assert nome != null : "Nome de entrada zip nao pode ser NULL";
		assert dados != null : "Dados de entrada zip nao pode ser NULL";	
			
		this.dados = dados;
		this.nome = nome;
	}

	public byte[] getDados() 
	{
		return dados;
	}

	public String getNome() 
	{
		return nome;
	}
	
	
}
