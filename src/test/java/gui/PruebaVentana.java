/*
 * Gives window tests helpers that either run on the event thread and wait, or poll until a
 * condition holds. iniciar must run before any helper that uses ventana. Because hacer returns
 * while a modal dialog is open, responder and aceptar can then find the dialog and press its
 * button; the test thread never blocks on the dialog itself.
 */
package gui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;

/**
 * Base de las pruebas de ventana: directorio de trabajo limpio, inicio por VentanaPrincipal.main y
 * acciones del usuario en el hilo de eventos, respondiendo a los dialogos modales de JOptionPane.
 */
public abstract class PruebaVentana {

	/**
	 * Milliseconds that esperar polls before it fails the test.
	 */
	private static final long ESPERA_MAXIMA = 30000;

	protected VentanaPrincipal ventana;

	@Before
	public void limpiarDirectorio() {
		for (String nombre : new String[] { "SIGECUP.bd", "preguntas.csv", "limites.txt" })
			new File(nombre).delete();
	}

	@After
	public void cerrarVentanas() {
		// Each pass disposes every window that exists at that moment; repeating the pass also
		// catches windows that appear after an earlier pass.
		for (int i = 0; i < 3; i++)
			enEdt(() -> {
				for (Window ventana : Window.getWindows())
					ventana.dispose();
			});
	}

	protected void iniciar() {
		VentanaPrincipal.main(new String[0]);
		// main may show the window later, so this polls until a showing VentanaPrincipal is found.
		esperar(() -> {
			for (Frame frame : Frame.getFrames())
				if (frame instanceof VentanaPrincipal && frame.isShowing())
					ventana = (VentanaPrincipal) frame;
			return ventana != null;
		});
	}

	protected static void enEdt(Runnable accion) {
		try {
			SwingUtilities.invokeAndWait(accion);
		} catch (InvocationTargetException e) {
			// An Error from the action, such as a failed assertion, is rethrown unchanged so it
			// fails the test with its own message.
			if (e.getCause() instanceof Error)
				throw (Error) e.getCause();
			throw new RuntimeException(e.getCause());
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	@SuppressWarnings("unchecked")
	protected static <T> T leer(Supplier<T> valor) {
		// A one-element array lets the lambda hand its result out of the event thread.
		Object[] resultado = new Object[1];
		enEdt(() -> resultado[0] = valor.get());
		return (T) resultado[0];
	}

	protected static void esperar(BooleanSupplier condicion) {
		long limite = System.currentTimeMillis() + ESPERA_MAXIMA;
		// The condition is checked on the event thread every 20 ms until it holds or 30 seconds
		// pass.
		while (!leer(condicion::getAsBoolean)) {
			if (System.currentTimeMillis() > limite)
				fail("La condición no se cumplió a tiempo");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Runs a user action on the event thread and returns once it has ended or is waiting in a modal
	 * dialog.
	 */
	protected static void hacer(Runnable accion) {
		// The action is queued, and then an empty task is waited on. That task runs once the
		// action ends, or once the action opens a modal dialog, whose own event loop dispatches
		// it.
		SwingUtilities.invokeLater(accion);
		enEdt(() -> {
		});
	}

	protected static void pulsar(AbstractButton boton) {
		hacer(boton::doClick);
	}

	/** Sets the text as typing leaves it, then fires the field's key listeners for the key release. */
	protected static void escribir(JTextComponent campo, String texto) {
		hacer(() -> {
			campo.setText(texto);
			// The text was already set directly; this released-key event only runs the listeners
			// that update counters and limits.
			KeyEvent tecla = new KeyEvent(campo, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a');
			for (KeyListener escucha : campo.getKeyListeners())
				escucha.keyReleased(tecla);
		});
	}

	protected static void dobleClic(JTable tabla, int fila) {
		hacer(() -> {
			tabla.setRowSelectionInterval(fila, fila);
			// The click lands one pixel inside the first cell of the row, with a click count of 2.
			Rectangle celda = tabla.getCellRect(fila, 0, true);
			tabla.dispatchEvent(new MouseEvent(tabla, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
					celda.x + 1, celda.y + 1, 2, false));
		});
	}

	/** Rows of the table, each as its cells joined by "|". */
	protected static List<String> filas(JTable tabla) {
		return leer(() -> {
			List<String> filas = new ArrayList<String>();
			for (int fila = 0; fila < tabla.getRowCount(); fila++) {
				StringBuilder celdas = new StringBuilder();
				for (int columna = 0; columna < tabla.getColumnCount(); columna++)
					celdas.append(columna == 0 ? "" : "|").append(tabla.getValueAt(fila, columna));
				filas.add(celdas.toString());
			}
			return filas;
		});
	}

	protected static JOptionPane dialogo() {
		for (Window ventana : Window.getWindows())
			if (ventana instanceof JDialog && ventana.isShowing()) {
				// Returns the first JOptionPane found inside a showing dialog.
				JOptionPane panel = buscar(ventana, JOptionPane.class, p -> true);
				if (panel != null)
					return panel;
			}
		return null;
	}

	/** Waits for the showing dialog, presses its button with that label and returns its message. */
	protected static String responder(String etiqueta) {
		JOptionPane[] panel = new JOptionPane[1];
		esperar(() -> (panel[0] = dialogo()) != null);
		// String.valueOf turns the message into text, giving "null" if there is none.
		String mensaje = String.valueOf(panel[0].getMessage());
		JButton boton = leer(() -> buscar(panel[0], JButton.class, b -> etiqueta.equals(b.getText())));
		assertNotNull("Sin botón " + etiqueta + " en: " + mensaje, boton);
		pulsar(boton);
		return mensaje;
	}

	protected static String aceptar() {
		// The OK label comes from the look and feel, so it matches the language the dialogs use.
		return responder(UIManager.getString("OptionPane.okButtonText"));
	}

	private static <T extends Component> T buscar(Container contenedor, Class<T> tipo, Predicate<T> condicion) {
		for (Component componente : contenedor.getComponents()) {
			// The search is depth-first: each component is tested before its children are
			// searched.
			if (tipo.isInstance(componente) && condicion.test(tipo.cast(componente)))
				return tipo.cast(componente);
			if (componente instanceof Container) {
				T encontrado = buscar((Container) componente, tipo, condicion);
				if (encontrado != null)
					return encontrado;
			}
		}
		return null;
	}
}
