package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.controle;

import br.gov.brivotra.sepel.divulgacao.divulga.aplicacao.AplicacaoConsultaImpl;
import br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui.JDialogSplashDivulga;

import java.awt.Color;
import java.util.Calendar;

import javax.swing.SwingUtilities;

/**
 * Classe principal do aplicativo. Contém o método main que possibilita inicializar a aplicação.
 * 
 */
public class Main { // NOSONAR

	private static Thread threadDivulga; // NOSONAR

	/**
	 * Método através do qual o sistema Divulga é iniciado.
	 * @param args Argumentos padrões.
	 */
	public static void main(String[] args) {
		// Non-modal, so setVisible(true) below does not block main.
		final JDialogSplashDivulga jDialogSplashDivulga = new JDialogSplashDivulga(null, false);

		jDialogSplashDivulga.setLocationRelativeTo(null);
		jDialogSplashDivulga.getContentPane().setBackground(new Color(245, 245, 245));

		// Arguments are stored before the initialisation thread starts.
		ControladorConfiguracaoProvedor.getInstance().setArgumentos(args);

		threadDivulga = new Thread(new Runnable() {

			@Override
			public void run() {
				ControladorConsulta controlador = ControladorConsulta.getInstance();
				controlador.iniciarAplicacao();

				// The splash is hidden on the EDT only after iniciarAplicacao returns.
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						jDialogSplashDivulga.setVisible(false);

					}
				});
			}
		});

		// Erros não tratados em qualquer thread são reportados ao usuário
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			
			@Override
			public void uncaughtException(Thread t, Throwable e) {
				ControladorNotificacao.reportarErro(e);
			}
		});
        
		jDialogSplashDivulga.setVisible(true);
		try {
			// The splash stays up at least 3 seconds before initialisation begins. An interrupt
			// only prints its trace.
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// The start time is recorded after the splash pause, just before initialisation starts.
		AplicacaoConsultaImpl.getInstance().setHorarioInicializacao(
				Calendar.getInstance().getTimeInMillis());
		// Started after the default handler is installed, so failures during iniciarAplicacao
		// still reach the user.
		threadDivulga.start();
	}
}
