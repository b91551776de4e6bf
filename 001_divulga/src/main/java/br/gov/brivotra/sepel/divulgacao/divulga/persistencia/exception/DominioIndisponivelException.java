package br.gov.brivotra.sepel.divulgacao.divulga.persistencia.exception;

/**
 * Exceção lançada quando o domínio (abrangência) de uma consulta não está disponível.
 */
public class DominioIndisponivelException extends PersistenciaException {

	private static final long serialVersionUID = 4459810671587206343L;

	/**
	 * Construtor para criar exceção com mensagem.
	 */
	public DominioIndisponivelException(String message) {
		super(message);
	}
}
