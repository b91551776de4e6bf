/*
 * A mutable bean that holds the selections making up one query: its type id and description, the
 * election, the cargo or pergunta, the abrangencia, the municipio, the zona, the legenda and a
 * flag for VT queries. Callers fill it through setters, and equals compares every selection except
 * the description, so two instances built from the same choices are equal and can serve as map
 * keys. Field comparisons go through internalEquals so that unset (null) selections match each
 * other. hashCode draws on a subset of those same fields, which keeps equal instances at equal
 * hashes.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo;

import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.xml.IdTipoConsulta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.cargo.CargoPergunta;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.AbrangenciaDominio;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.dominio.abrangencia.MunicipioDominio;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.eleicao.Eleicao;
import br.jus.tse.sepel1.divulgacao.comum.modelo.xml.dadosfixos.Coligacao;

import org.apache.commons.lang.builder.HashCodeBuilder;

public class ParametroConsulta {

	/**
	 * Kinds of query parameters; each constant's descricao is initialised to the constant's own
	 * name, and the comments above the constants list the selections each kind involves.
	 */
	public enum TipoParametroConsulta {
		
		//eleicao apenas
		ELEICAO("ELEICAO"),
		
		//eleicao e cargo
		CARGO("CARGO"),
		
		//eleicao, cargo e abrangencia
		ABRANGENCIA("ABRANGENCIA"),
		
		MUNICIPIO("MUNICIPIO"),
		
		ZONA("ZONA"),
		
		//envolve legenda 
		LEGENDA("LEGENDA"),
		
		//consulta votacao de transito
		VOTO_TRANSITO("VOTO_TRANSITO");
		
		private String descricao;
		
		private TipoParametroConsulta(String descricao) {
			this.descricao = descricao;
		}
		
		public String getDescricao() {
			return descricao;
		}
		
		/**
		 * Enum constants are single shared instances, so this setter changes the description seen
		 * by every user of that constant in the running JVM.
		 */
		public void setDescricao(String descricao) {
			this.descricao = descricao;
		}
		
	}
	
	private IdTipoConsulta idTipoConsulta;
	
	private String descricaoTipoConsulta;
	
	private Eleicao eleicao;
	
	private CargoPergunta cargoPergunta;
	
	private AbrangenciaDominio abrangencia;
	
	private MunicipioDominio municipio;
	
	private String zona;
	
	private Coligacao legenda;
	
	/**
	 * Primitive, so an instance that never calls setConsultaVT has false here.
	 */
	private boolean consultaVT;

	
	public Coligacao getLegenda() {
		return legenda;
	}

	public void setLegenda(Coligacao legenda) {
		this.legenda = legenda;
	}

	public IdTipoConsulta getIdTipoConsulta() {
		return idTipoConsulta;
	}

	public void setIdTipoConsulta(IdTipoConsulta idTipoConsulta) {
		this.idTipoConsulta = idTipoConsulta;
	}

	public Eleicao getEleicao() {
		return eleicao;
	}

	public void setEleicao(Eleicao eleicao) {
		this.eleicao = eleicao;
	}

	public CargoPergunta getCargoPergunta() {
		return cargoPergunta;
	}

	public void setCargoPergunta(CargoPergunta cargoPergunta) {
		this.cargoPergunta = cargoPergunta;
	}

	public AbrangenciaDominio getAbrangencia() {
		return abrangencia;
	}

	public void setAbrangencia(AbrangenciaDominio abrangencia) {
		this.abrangencia = abrangencia;
	}

	public MunicipioDominio getMunicipio() {
		return municipio;
	}

	public void setMunicipio(MunicipioDominio municipio) {
		this.municipio = municipio;
	}

	public String getZona() {
		return zona;
	}

	public void setZona(String zona) {
		this.zona = zona;
	}

	public void setDescricaoTipoConsulta(String descricaoTipoConsulta) {
		this.descricaoTipoConsulta = descricaoTipoConsulta;
	}

	public String getDescricaoTipoConsulta() {
		return descricaoTipoConsulta;
	}
	
	public boolean getConsultaVT() {
	    return consultaVT;
	}
	
	public void setConsultaVT(boolean consultaVT) {
	    this.consultaVT = consultaVT;
	}
	
	/**
	 * Null-tolerant equality: the same reference or both null gives true, exactly one null gives
	 * false, and otherwise obj1.equals decides; for example zona null against "001" is false,
	 * while two nulls are true.
	 */
	private boolean internalEquals(Object obj1, Object obj2) {
		if (obj1 == obj2) {
			return true;
		} else if (obj1 == null && obj2 == null) {
			return true;
		} else if (obj1 == null || obj2 == null) {
			return false;
		} else {
			return obj1.equals(obj2);
		}
	}

	/**
	 * Two parameters are equal when the type id, election, cargo/pergunta, abrangencia, municipio,
	 * zona, legenda and VT flag all match; descricaoTipoConsulta is not compared.
	 */
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null) {
			return false;
		}
		// instanceof also accepts subclasses, and it would also reject null by itself.
		if (!(object instanceof ParametroConsulta)) {
			return false;
		}

		ParametroConsulta other = (ParametroConsulta) object;
		
		boolean compTiposConsulta = internalEquals(this.getIdTipoConsulta(), other.getIdTipoConsulta());
		boolean compEleicao = internalEquals(this.getEleicao(), other.getEleicao());
		boolean compCargo = internalEquals(this.getCargoPergunta(), other.getCargoPergunta());
		boolean compAbrangencia = internalEquals(this.getAbrangencia(), other.getAbrangencia());
		boolean compMunicipios = internalEquals(this.getMunicipio(), other.getMunicipio());
		boolean compZona = internalEquals(this.getZona(), other.getZona());
		boolean compLegenda = internalEquals(this.getLegenda(), other.getLegenda());
		
		// The two primitive flags are autoboxed to Boolean here, so they go through the same
		// helper as the object fields and compare by value.
		boolean compVT = internalEquals(this.getConsultaVT(), other.getConsultaVT());
		
		return compTiposConsulta && compEleicao && compCargo && 
				compAbrangencia && compMunicipios && compZona && compLegenda
				&& compVT;
	}
	
	/**
	 * Metodo que gera o codigo de hash
	 */
	public int hashCode() {
	  // HashCodeBuilder multiplies its running total by a fixed constant before adding each
	  // appended value's hash, so the order of the appends shapes the result; every field appended
	  // here is also compared in equals, so equal instances always hash alike.
	  HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
	  hashCodeBuilder.append(idTipoConsulta);
      hashCodeBuilder.append(eleicao);
      hashCodeBuilder.append(cargoPergunta);
      hashCodeBuilder.append(abrangencia);
      hashCodeBuilder.append(municipio);
      hashCodeBuilder.append(consultaVT);
      hashCodeBuilder.append(zona);
      hashCodeBuilder.append(consultaVT);
      
      return hashCodeBuilder.toHashCode();
	}
	
	@Override
	public String toString() {
		
		// Only the type id is printed, followed by a space; an unset id prints "null ".
		return idTipoConsulta + " ";
	}
	
}
