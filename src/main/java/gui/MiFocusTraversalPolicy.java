/*
 * Gives Swing a focus order taken from a private copy of the vector passed in. Next and previous
 * move by index and wrap around at the ends, while first, last and default ignore the container
 * and take the vector's ends.
 */
package gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Vector;

/**
 * Politica de foco que sigue el orden del vector de componentes recibido; al llegar a un extremo
 * vuelve al otro.
 */
public class MiFocusTraversalPolicy extends FocusTraversalPolicy {

	private Vector<Component> orden;

	public MiFocusTraversalPolicy(Vector<Component> orden) {
		this.orden = new Vector<Component>(orden);
	}

	@Override
	public Component getComponentAfter(Container contenedor, Component componente) {
		// Taking the index modulo the size wraps the last element to index 0. A component not in
		// the vector gives indexOf -1, so it also lands on index 0.
		int indice = (orden.indexOf(componente) + 1) % orden.size();
		return orden.get(indice);
	}

	@Override
	public Component getComponentBefore(Container contenedor, Component componente) {
		// For the first element the index becomes -1, and for an unknown component -2; both wrap
		// to the last element.
		int indice = orden.indexOf(componente) - 1;
		if (indice < 0)
			indice = orden.size() - 1;
		return orden.get(indice);
	}

	@Override
	public Component getFirstComponent(Container contenedor) {
		return orden.firstElement();
	}

	@Override
	public Component getLastComponent(Container contenedor) {
		return orden.lastElement();
	}

	@Override
	public Component getDefaultComponent(Container contenedor) {
		return orden.firstElement();
	}
}
