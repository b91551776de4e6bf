/*
 * Enumerates the kinds of data source provider, each carrying a numeric code, a display text and
 * the fully qualified class name of the data source implementation meant for it. Three of the five
 * kinds point to the same HTTP implementation class, so they differ only in code and text.
 * getTipoProvedor turns a stored code back into its constant, and two static methods hand out
 * fixed subsets of kinds in a set order for selection lists. toString yields the display text, so
 * printing a constant shows that text rather than the constant name.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo;

public enum TipoProvedor {

	TIPO_PROVEDOR_SISTEMA_ARQUIVO(0, "Pasta local", "br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl.DataSourceSandbox"),
	TIPO_PROVEDOR_HTTP(1, "HTTP", "br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl.DataSourceHTTP"),
	TIPO_PROVEDOR_FTP(2, "FTP", "br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl.DataSourceFTP"),
	TIPO_PROVEDOR_JUSTICA_ELEITORAL(3, "Justi\u00e7a Eleitoral", "br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl.DataSourceHTTP"),
	TIPO_PROVEDOR_INTRANET_TRE(4, "Intranet TRE", "br.gov.brivotra.sepel.divulgacao.divulga.persistencia.impl.DataSourceHTTP");

	/**
	 * Codes 0 to 4 are distinct, which is what lets getTipoProvedor map a code back to a single
	 * constant.
	 */
	private int codigo;
	private String descricao;
	/**
	 * Kept as a class name string rather than a Class reference, so this enum has no compile-time
	 * dependency on the implementation classes.
	 */
	private String nomeClasseDataSource;

	private TipoProvedor(int codigo, String descricao, String nomeClasseDataSource) {
		this.codigo = codigo;
		this.descricao = descricao;
		this.nomeClasseDataSource = nomeClasseDataSource;
	}

	public int getCodigo() {
		return codigo;
	}

	/**
	 * These setters change shared enum state for the whole JVM; changing a code here also changes
	 * what getTipoProvedor will match, because it compares against getCodigo().
	 */
	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getNomeClasseDataSource() {
		return nomeClasseDataSource;
	}

	public void setNomeClasseDataSource(String nomeClasseDataSource) {
		this.nomeClasseDataSource = nomeClasseDataSource;
	}

	/**
	 * Tests the code against each constant in turn and returns the first match, e.g. 2 returns
	 * TIPO_PROVEDOR_FTP; a code matching none, such as 7, raises IllegalArgumentException with
	 * that code in the message.
	 */
	public static TipoProvedor getTipoProvedor(int codigo) {
		if (codigo == TIPO_PROVEDOR_SISTEMA_ARQUIVO.getCodigo()) {
			return TIPO_PROVEDOR_SISTEMA_ARQUIVO;
		} else if (codigo == TIPO_PROVEDOR_FTP.getCodigo()) {
			return TIPO_PROVEDOR_FTP;
		} else if (codigo == TIPO_PROVEDOR_HTTP.getCodigo()) {
			return TIPO_PROVEDOR_HTTP;
		} else if (codigo == TIPO_PROVEDOR_JUSTICA_ELEITORAL.getCodigo()) {
			return TIPO_PROVEDOR_JUSTICA_ELEITORAL;
		} else if (codigo == TIPO_PROVEDOR_INTRANET_TRE.getCodigo()) {
			return TIPO_PROVEDOR_INTRANET_TRE;
		}
		
		throw new IllegalArgumentException("C\u00f3digo de TipoProvedor inv\u00e1lido (" + codigo + ")");
	}

	public static TipoProvedor[] getArrayTipoProvedor() {
		// Builds a new array on each call, so a caller may change it without affecting others; it
		// holds four kinds in display order and leaves out the FTP kind.
		TipoProvedor[] tiposProvedor = new TipoProvedor[4];

		tiposProvedor[0] = TipoProvedor.TIPO_PROVEDOR_JUSTICA_ELEITORAL;
		tiposProvedor[1] = TipoProvedor.TIPO_PROVEDOR_INTRANET_TRE;
		tiposProvedor[2] = TipoProvedor.TIPO_PROVEDOR_SISTEMA_ARQUIVO;
		tiposProvedor[3] = TipoProvedor.TIPO_PROVEDOR_HTTP;

		return tiposProvedor;
	}
	
	public static TipoProvedor[] getArrayTipoProvedorUsuario() {
		// Only two kinds: the local folder and the HTTP provider, in that order.
		TipoProvedor[] tiposProvedor = new TipoProvedor[2];

		tiposProvedor[0] = TipoProvedor.TIPO_PROVEDOR_SISTEMA_ARQUIVO;
		tiposProvedor[1] = TipoProvedor.TIPO_PROVEDOR_HTTP;

		return tiposProvedor;
	}

	@Override
	public String toString() {
		// Returns the display text, e.g. "HTTP" for TIPO_PROVEDOR_HTTP, wherever the constant is
		// turned into a string.
		return descricao;
	}
	
}
