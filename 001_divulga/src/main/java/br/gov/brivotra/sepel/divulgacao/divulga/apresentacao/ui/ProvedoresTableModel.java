/*
 * Read-only Swing table model listing data providers in three columns: name, phase and path. Each
 * added Provedor becomes one row, and its path text is derived from its type.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import br.gov.brivotra.sepel.divulgacao.divulga.negocio.modelo.TipoProvedor;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor.Provedor;
import br.jus.tse.sepel1.divulgacao.comum.divulga.modelo.xml.provedor.ProvedorOrigem;

import javax.swing.table.DefaultTableModel;

public class ProvedoresTableModel extends DefaultTableModel {

	private static final long serialVersionUID = 3234149245919116826L;

	/**
	 * Column header texts, set as identifiers in this order by the constructor.
	 */
	private final String NOME_COLUNA_NOME = "Nome";
	private final String NOME_COLUNA_FASE = "Fase";
	private final String NOME_COLUNA_CAMINHO = "Caminho";

	public ProvedoresTableModel() {
		super();
		setColumnIdentifiers(new String[] {NOME_COLUNA_NOME, NOME_COLUNA_FASE,
				NOME_COLUNA_CAMINHO});
	}

	public void addLinhaProvedor(Provedor provedor) {
		addRow(getLinhaTabelaProvedor(provedor));
	}

	private String[] getLinhaTabelaProvedor(Provedor provedor) {
		String caminho = "";
		// The path column depends on the provider type: the judicial-branch type shows that type's
		// description, the regional-court intranet type shows "TRE - " plus the state code (state
		// "SP" gives "TRE - SP"), and any other type shows the path of its first origin entry.
		if (provedor.getTipo() == TipoProvedor.TIPO_PROVEDOR_JUSTICA_ELEITORAL.getCodigo()) {
			caminho = TipoProvedor.TIPO_PROVEDOR_JUSTICA_ELEITORAL.getDescricao();
		} else if (provedor.getTipo() == TipoProvedor.TIPO_PROVEDOR_INTRANET_TRE.getCodigo()) {
			caminho = "TRE - " + provedor.getSiglaUF();
		} else {
			ProvedorOrigem[] arrayProvedorOrigem = provedor.getProvedorOrigemArray();
			caminho = arrayProvedorOrigem[0].getCaminho();
		}
		
		// Values follow the column order, and the phase column shows the provider alias in upper
		// case.
		return new String[] { 
				provedor.getNome(), 
				provedor.getAlias().toUpperCase(),
				caminho };
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		// Every cell is non-editable, so the table only displays data.
		return false;
	}
}
