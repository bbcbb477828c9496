package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class VentanaPrincipalTest {

	@After
	public void cerrar() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window ventana : Window.getWindows())
				ventana.dispose();
		});
	}

	@Test
	public void elInicioMuestraLaVentanaPrincipalConSusMenus() throws Exception {
		VentanaPrincipal.main(new String[0]);
		VentanaPrincipal[] ventana = new VentanaPrincipal[1];
		long limite = System.currentTimeMillis() + 30000;
		while (ventana[0] == null && System.currentTimeMillis() < limite) {
			SwingUtilities.invokeAndWait(() -> {
				for (Frame frame : Frame.getFrames())
					if (frame instanceof VentanaPrincipal && frame.isShowing())
						ventana[0] = (VentanaPrincipal) frame;
			});
			Thread.sleep(50);
		}
		SwingUtilities.invokeAndWait(() -> {
			assertEquals("Menú principal - SIGECUP", ventana[0].getTitle());
			JMenuBar barra = ventana[0].getJMenuBar();
			assertEquals(4, barra.getMenuCount());
			String[] menus = { "Cuestionario", "Pregunta", "Configuración", "Ayuda" };
			for (int i = 0; i < menus.length; i++)
				assertEquals(menus[i], barra.getMenu(i).getText());
			assertFalse(barra.getMenu(1).isVisible());
			assertTrue(barra.getMenu(0).isVisible() && barra.getMenu(2).isVisible() && barra.getMenu(3).isVisible());
		});
	}
}
