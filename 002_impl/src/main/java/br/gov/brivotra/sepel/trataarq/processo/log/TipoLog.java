package br.gov.brivotra.sepel.trataarq.processo.log;

import java.util.logging.Level;

/**
 * Tipos de mensagem de log dos processos, com o nível correspondente do java.util.logging.
 */
public enum TipoLog {
	DEBUG(Level.FINE), MSG(Level.INFO), AVISO(Level.WARNING), ERRO(Level.SEVERE);

	private final Level nivel;

	TipoLog(Level nivel) {
		this.nivel = nivel;
	}

	public Level getNivel() {
		return nivel;
	}
}
