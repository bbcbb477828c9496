/*
 * Drives the main window: it swaps the central panel, shows or hides the matching menu items, and
 * handles dialogs and program exit. panelEnUso uses a CardLayout, so each cargarPanel method shows
 * a named card, reveals that panel's menu items, sets the window title and re-initializes the
 * panel. Each cerrarPanel method hides the same items and falls back to the "fondo" card through
 * cargarFondo. The questionnaire in use is shared state set through setCuestionarioEnUso, and
 * export and the questions panel read it. Closing the window goes through salir, which asks for
 * confirmation while a work panel is visible.
 */
package evento;

import archivo.ArchivoCSV;

import dominio.Cuestionario;

import excepcion.ArchivoException;

import gui.VentanaPrincipal;

import java.awt.CardLayout;
import java.awt.Desktop;
import java.awt.Image;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class EventoVentanaPrincipal implements WindowListener {
	/**
	 * Questionnaire that export and the questions panel work on; it stays null until
	 * setCuestionarioEnUso is called, so both of those methods need it set first or they throw
	 * NullPointerException.
	 */
	private Cuestionario cuestionarioEnUso;
	private VentanaPrincipal frameVentanaPrincipal;

	public EventoVentanaPrincipal(VentanaPrincipal frameVentanaPrincipal) {
		this.frameVentanaPrincipal = frameVentanaPrincipal;
	}

	/**
	 * Hands the in-use questionnaire's question list to ArchivoCSV.escribirArchivo; the success
	 * dialog is reached only if that call does not throw, and any ArchivoException is shown with
	 * its own message in an error dialog.
	 */
	public void procesoExportarCuestionarioEnUso() {
		try {
			ArchivoCSV.escribirArchivo(cuestionarioEnUso.getListaPreguntas());
			JOptionPane.showMessageDialog(frameVentanaPrincipal, "El cuestionario ha sido exportado con éxito", "Exportar cuestionario", JOptionPane.INFORMATION_MESSAGE);
		} catch (ArchivoException e) {
			JOptionPane.showMessageDialog(frameVentanaPrincipal, e.getMessage(), "Exportar cuestionario",JOptionPane.ERROR_MESSAGE);
		}
	}

	public void cargarPanelAcercaDe() {
		// Loads the logo from the classpath and scales it to 200 by 200 pixels with smooth
		// scaling, so the dialog icon has a fixed size whatever the source image size.
		ImageIcon icono = new ImageIcon(this.getClass().getResource("/iconos/logoFondo.png"));
		Image imagenEscalada = icono.getImage().getScaledInstance(200, 200, Image.SCALE_SMOOTH);

		JOptionPane.showMessageDialog(frameVentanaPrincipal,
				"Sistema gestor de cuestionarios personalizados - SIGECUP" + "\n\nDesarrollado por:" + "\n\nAna María Torres Gil\n" + "Luis Fernando Ortega Ruiz\n"
						+ "Marta Elena Díaz Vega\n" + "Pablo Andrés Mora Soto" + "\n\nLicenciatura en Informática\n 2021 UNIVERSIDAD DEL MAR"
						+ "\n\n Versión  1.0.0",
				"Acerca de...", JOptionPane.INFORMATION_MESSAGE, new ImageIcon(imagenEscalada));
	}

	public void cargarManual() {
		// A relative path, so the PDF is looked up in the process working directory.
		File archivo = new File("Manual-de-introduccion.pdf");

		try {
			// Opens the file with the desktop's default application; Desktop.open throws
			// IllegalArgumentException when the file does not exist, so a missing manual and an
			// I/O failure end in the same error dialog.
			Desktop.getDesktop().open(archivo);
		} catch (IOException | IllegalArgumentException e) {
			JOptionPane.showMessageDialog(frameVentanaPrincipal,
					"Ocurrió un error al momento de abrir el manual de introducción.\n" + "Por favor inténtelo de nuevo. Si el problema persiste, comuníquese con soporte técnico.", "Abrir manual", JOptionPane.ERROR_MESSAGE, null);
		}
	}

	/**
	 * Returns true when any of the four work panels is visible and false only when none is, for
	 * example when the background card is shown; salir uses it to decide whether to ask before
	 * exiting.
	 */
	public boolean isPanelCargado() {
		if (frameVentanaPrincipal.panelNuevoCuestionario.isVisible()) {
			return true;
		} else if (frameVentanaPrincipal.panelCuestionarioExistente.isVisible()) {
			return true;
		} else if (frameVentanaPrincipal.panelConfiguracion.isVisible()) {
			return true;
		} else if (frameVentanaPrincipal.panelOperacionesPregunta.isVisible()) {
			return true;
		}

		return false;
	}

	/**
	 * Shows the "fondo" card and restores the main menu title; each cerrarPanel method calls it
	 * last, after hiding that panel's menu items.
	 */
	public void cargarFondo() {
		CardLayout card = (CardLayout) frameVentanaPrincipal.panelEnUso.getLayout();
		card.show(frameVentanaPrincipal.panelEnUso, "fondo");
		frameVentanaPrincipal.setTitle("Menú principal - SIGECUP");
	}

	public void cargarPanelNuevoCuestionario() {
		CardLayout card = (CardLayout) frameVentanaPrincipal.panelEnUso.getLayout();
		// The card name must match the one used when the panel was added to panelEnUso;
		// CardLayout.show does nothing for an unknown name, so a mismatch leaves the old card on
		// screen.
		card.show(frameVentanaPrincipal.panelEnUso, "nuevoCuestionario");
		// Index 2 picks a fixed position inside menuCuestionario; cargarPanelCuestionarioExistente
		// and both matching cerrar methods toggle the same index, so reordering that menu changes
		// which component is shown or hidden.
		frameVentanaPrincipal.menuCuestionario.getMenuComponent(2).setVisible(true);
		frameVentanaPrincipal.itemCrearCuestionario.setVisible(true);
		frameVentanaPrincipal.itemCerrarPanelNuevoCuestionario.setVisible(true);
		frameVentanaPrincipal.setTitle("Nuevo cuestionario - SIGECUP");
		// Re-initializing before focusing resets the panel each time it is opened, so it starts
		// fresh instead of keeping what was on it the last time.
		frameVentanaPrincipal.panelNuevoCuestionario.inicializarComponentes();
		frameVentanaPrincipal.panelNuevoCuestionario.requestFocus();
	}

	public void cargarPanelCuestionarioExistente() {
		CardLayout card = (CardLayout) frameVentanaPrincipal.panelEnUso.getLayout();
		card.show(frameVentanaPrincipal.panelEnUso, "cuestionariosExistentes");
		frameVentanaPrincipal.menuCuestionario.getMenuComponent(2).setVisible(true);
		frameVentanaPrincipal.itemAbrirCuestionario.setVisible(true);
		frameVentanaPrincipal.itemAplicarCambiosCuestionario.setVisible(true);
		frameVentanaPrincipal.itemEliminarCuestionario.setVisible(true);
		frameVentanaPrincipal.itemCerrarPanelCuestionarioExistente.setVisible(true);
		frameVentanaPrincipal.setTitle("Cuestionarios existentes - SIGECUP");
		frameVentanaPrincipal.panelCuestionarioExistente.inicializarComponentes();
		frameVentanaPrincipal.panelCuestionarioExistente.requestFocus();
	}

	public void cargarPanelConfiguracion() {
		CardLayout card = (CardLayout) frameVentanaPrincipal.panelEnUso.getLayout();
		card.show(frameVentanaPrincipal.panelEnUso, "configuracion");
		// Index 1 of menuConfiguracion is toggled here and again in cerrarPanelConfiguracion, so
		// the two must keep using the same position.
		frameVentanaPrincipal.menuConfiguracion.getMenuComponent(1).setVisible(true);
		frameVentanaPrincipal.itemGuardarConfiguracion.setVisible(true);
		frameVentanaPrincipal.itemDescartarConfiguracion.setVisible(true);
		frameVentanaPrincipal.itemCerrarPanelConfigurar.setVisible(true);
		frameVentanaPrincipal.setTitle("Configuración - SIGECUP");
		frameVentanaPrincipal.panelConfiguracion.inicializarComponentes();
		frameVentanaPrincipal.panelConfiguracion.requestFocus();
	}

	public void cargarPanelOperacionesPregunta() {
		CardLayout card = (CardLayout) frameVentanaPrincipal.panelEnUso.getLayout();
		card.show(frameVentanaPrincipal.panelEnUso, "operacionesPregunta");
		frameVentanaPrincipal.itemExportarCuestionario.setVisible(true);
		frameVentanaPrincipal.menuPregunta.setVisible(true);
		// The title is built from the in-use questionnaire's name, so setCuestionarioEnUso must
		// run before this method.
		frameVentanaPrincipal.setTitle(cuestionarioEnUso.getNombre() + " - SIGECUP");
		frameVentanaPrincipal.panelOperacionesPregunta.inicializarComponentes();
		frameVentanaPrincipal.panelOperacionesPregunta.requestFocus();
	}

	/**
	 * Hides exactly the items that cargarPanelNuevoCuestionario showed, then returns to the
	 * background card; the other cerrar methods mirror their cargar methods the same way.
	 */
	public void cerrarPanelNuevoCuestionario() {
		frameVentanaPrincipal.menuCuestionario.getMenuComponent(2).setVisible(false);
		frameVentanaPrincipal.itemCrearCuestionario.setVisible(false);
		frameVentanaPrincipal.itemCerrarPanelNuevoCuestionario.setVisible(false);
		cargarFondo();
	}

	public void cerrarPanelCuestionarioExistente() {
		frameVentanaPrincipal.menuCuestionario.getMenuComponent(2).setVisible(false);
		frameVentanaPrincipal.itemAbrirCuestionario.setVisible(false);
		frameVentanaPrincipal.itemAplicarCambiosCuestionario.setVisible(false);
		frameVentanaPrincipal.itemEliminarCuestionario.setVisible(false);
		frameVentanaPrincipal.itemCerrarPanelCuestionarioExistente.setVisible(false);
		cargarFondo();
	}

	public void cerrarPanelConfiguracion() {
		frameVentanaPrincipal.menuConfiguracion.getMenuComponent(1).setVisible(false);
		frameVentanaPrincipal.itemGuardarConfiguracion.setVisible(false);
		frameVentanaPrincipal.itemDescartarConfiguracion.setVisible(false);
		frameVentanaPrincipal.itemCerrarPanelConfigurar.setVisible(false);
		cargarFondo();
	}

	public void cerrarPanelOperacionesPregunta() {
		frameVentanaPrincipal.menuPregunta.setVisible(false);
		frameVentanaPrincipal.itemExportarCuestionario.setVisible(false);
		cargarFondo();
	}

	/**
	 * Closes whichever work panel is visible by clicking its close menu item, so the close runs
	 * through that item's action listeners. The checks run in a fixed order and only the first
	 * visible panel is closed; if none is visible, nothing happens.
	 */
	public void solicitarCierreGeneralizado() {
		if (frameVentanaPrincipal.panelNuevoCuestionario.isVisible()) {
			frameVentanaPrincipal.itemCerrarPanelNuevoCuestionario.doClick();
		} else if (frameVentanaPrincipal.panelCuestionarioExistente.isVisible()) {
			frameVentanaPrincipal.itemCerrarPanelCuestionarioExistente.doClick();
		} else if (frameVentanaPrincipal.panelConfiguracion.isVisible()) {
			frameVentanaPrincipal.itemCerrarPanelConfigurar.doClick();
		} else if (frameVentanaPrincipal.panelOperacionesPregunta.isVisible()) {
			frameVentanaPrincipal.itemCerrarPanelPregunta.doClick();
		}
	}

	public void salir() {
		if (isPanelCargado()) {
			// The two-string options array maps "Sí" to YES_OPTION (0) and "No" to NO_OPTION (1),
			// and "No" is the default choice.
			int opcion = JOptionPane.showOptionDialog(frameVentanaPrincipal,
					"Tiene una operación en progreso.\nSi sale ahora, la acción se perderá." + "\n  ¿Desea salir de todos modos?\n", "Salir", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, new String[] { "Sí", "No" }, "No");

			// Dismissing the dialog returns CLOSED_OPTION and counts as "No", so only an explicit
			// "Sí" goes on to exit.
			if (opcion == JOptionPane.NO_OPTION || opcion == JOptionPane.CLOSED_OPTION) {
				return;
			}
		}

		// Ends the whole process with status 0; it is reached directly when no work panel is
		// visible.
		System.exit(0);
	}

	public void setCuestionarioEnUso(Cuestionario cuestionario) {
		cuestionarioEnUso = cuestionario;
	}

	public Cuestionario getCuestionarioEnUso() {
		return cuestionarioEnUso;
	}

	/**
	 * The window close button routes into salir, so it gets the same confirmation as the exit menu
	 * path.
	 */
	@Override
	public void windowClosing(WindowEvent e) {
		salir();
	}

	/**
	 * The remaining WindowListener callbacks are required by the interface but do nothing here.
	 */
	@Override
	public void windowOpened(WindowEvent e) {

	}

	@Override
	public void windowClosed(WindowEvent e) {

	}

	@Override
	public void windowIconified(WindowEvent e) {

	}

	@Override
	public void windowDeiconified(WindowEvent e) {

	}

	@Override
	public void windowActivated(WindowEvent e) {

	}

	@Override
	public void windowDeactivated(WindowEvent e) {

	}
}
