/*
 * Checks that starting the program gives a window titled for SIGECUP with exactly four menus in a
 * fixed order, where only the second is hidden.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JMenuBar;

import org.junit.Test;

public class VentanaPrincipalTest extends PruebaVentana {

	@Test
	public void elInicioMuestraLaVentanaPrincipalConSusMenus() {
		iniciar();
		enEdt(() -> {
			assertEquals("Menú principal - SIGECUP", ventana.getTitle());
			JMenuBar barra = ventana.getJMenuBar();
			assertEquals(4, barra.getMenuCount());
			String[] menus = { "Cuestionario", "Pregunta", "Configuración", "Ayuda" };
			// Menus are compared by position, so reordering the bar fails this loop.
			for (int i = 0; i < menus.length; i++)
				assertEquals(menus[i], barra.getMenu(i).getText());
			// Index 1 is the "Pregunta" menu.
			assertFalse(barra.getMenu(1).isVisible());
			assertTrue(barra.getMenu(0).isVisible() && barra.getMenu(2).isVisible() && barra.getMenu(3).isVisible());
		});
	}
}
