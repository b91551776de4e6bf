/*
 * Helpers the UI tests use to find open windows, buttons by label, and components of a given class
 * inside a container tree.
 */
package br.gov.brivotra.sepel.divulgacao.divulga.apresentacao.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

/**
 * Busca de janelas e componentes Swing para os testes das telas.
 */
final class ComponentesSwingTeste {

	private ComponentesSwingTeste() {
	}

	/**
	 * Espera até que uma janela visível seja (ou contenha) um componente da classe e o retorna.
	 */
	static <T> T esperar(Class<T> classe) throws InterruptedException {
		// Polls every 50 ms with no limit of its own; the callers rely on the timeout of their
		// @Test to stop a wait that never ends.
		while (true) {
			for (Window janela : Window.getWindows()) {
				if (janela.isShowing()) {
					if (classe.isInstance(janela)) {
						return classe.cast(janela);
					}
					List<T> encontrados = buscar(janela, classe);
					if (!encontrados.isEmpty()) {
						return encontrados.get(0);
					}
				}
			}
			Thread.sleep(50);
		}
	}

	static AbstractButton buscarBotao(Container container, String texto) {
		for (AbstractButton botao : buscar(container, AbstractButton.class)) {
			if (texto.equals(botao.getText())) {
				return botao;
			}
		}
		throw new AssertionError("Botão não encontrado: " + texto);
	}

	/**
	 * Searches depth-first in component order, including containers that match, so tests that
	 * index the result with get(0) or get(1) depend on that layout order.
	 */
	static <T> List<T> buscar(Container container, Class<T> classe) {
		List<T> encontrados = new ArrayList<T>();
		for (Component comp : container.getComponents()) {
			if (classe.isInstance(comp)) {
				encontrados.add(classe.cast(comp));
			}
			if (comp instanceof Container) {
				encontrados.addAll(buscar((Container) comp, classe));
			}
		}
		return encontrados;
	}
}
