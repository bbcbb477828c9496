/*
 * Drives the main window through PruebaVentana's helpers to test the questionnaire screens. The
 * tests cover creating, listing, editing, deleting and opening questionnaires, closing panels that
 * hold text, the about box and exit. Each test presses menu items and buttons, answers the modal
 * dialogs by button label, and checks both the screen and the database through
 * ManejadorCuestionario.
 */
package gui;

import static dominio.CuestionarioTest.cuestionario;
import static dominio.CuestionarioTest.pregunta;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import baseDatos.ManejadorCuestionario;
import baseDatos.ManejadorSQLite;

import dominio.Cuestionario;
import dominio.Dificultad;

import excepcion.CuestionarioException;
import excepcion.FatalException;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

/**
 * Trabajos sobre cuestionarios desde la ventana principal.
 */
public class CuestionarioVentanaTest extends PruebaVentana {

	@Test
	public void nuevoCuestionarioCreaLaBaseDatosSiSeEligeCrear() throws Exception {
		// The program starts here with no SIGECUP.bd at all.
		iniciar();
		pulsar(ventana.itemNuevoCuestionario);
		NuevoCuestionario panel = ventana.panelNuevoCuestionario;
		// An empty name is reported before any database access, so no file is created.
		pulsar(panel.btnCrear);
		assertEquals(CuestionarioException.ERROR_NOMBRE_VACIO, aceptar());
		assertFalse(new File("SIGECUP.bd").exists());

		escribir(panel.txtNombreCuestionario, "Historia");
		escribir(panel.txtDescripcionCuestionario, "Siglo XX");
		pulsar(panel.btnCrear);
		// With no database, creating shows the fatal insert message. Choosing Descartar creates no
		// file and leaves the panel open with its text.
		assertEquals(FatalException.ERROR_FATAL_INSERT_CUESTIONARIO, responder("Descartar"));
		assertFalse(new File("SIGECUP.bd").exists());
		assertTrue(leer(panel::isVisible));

		// Choosing Crear creates the database and inserts the questionnaire. The window then
		// switches to the question panel, titled with the name.
		pulsar(panel.btnCrear);
		responder("Crear");
		assertEquals("El cuestionario Historia ha sido creado con éxito.", aceptar());
		assertTrue(leer(ventana.panelOperacionesPregunta::isVisible));
		assertEquals("Historia - SIGECUP", leer(ventana::getTitle));
		assertEquals("Siglo XX", ManejadorCuestionario.consultaGeneral().get(0).getDescripcion());
	}

	@Test
	public void consultarListaLosCuestionariosOLlevaANuevo() throws Exception {
		new ManejadorSQLite().crearBDInexistente();
		iniciar();
		pulsar(ventana.itemConsultarCuestionario);
		// On an empty database, consulting shows a notice and then moves to the new-questionnaire
		// panel.
		assertTrue(aceptar().startsWith("No existen cuestionarios para consultar."));
		assertTrue(leer(ventana.panelNuevoCuestionario::isVisible));

		Cuestionario historia = cuestionario("Historia");
		pregunta(historia, "¿Año?", Dificultad.FACIL);
		pregunta(historia, "¿Lugar?", Dificultad.MEDIA);
		cuestionario("Arte");
		pulsar(ventana.itemConsultarCuestionario);
		assertEquals("Cuestionarios existentes - SIGECUP", leer(ventana::getTitle));
		// Each row is name|description|question count, in creation order.
		assertEquals(Arrays.asList("Historia|Descripción de Historia|2", "Arte|Descripción de Arte|0"),
				filas(ventana.panelCuestionarioExistente.tblCuestionarios));

		ManejadorSQLite manejador = new ManejadorSQLite();
		manejador.establecerConexion();
		// Renaming the column the count relies on makes the count column show null, while the
		// questionnaire rows still list.
		manejador.ejecutarActualizacion("ALTER TABLE Pregunta RENAME COLUMN numeroPregunta TO numero;");
		manejador.desconectarBD();
		// Closing and reopening the panel reloads the table from the database.
		pulsar(ventana.panelCuestionarioExistente.btnCerrar);
		pulsar(ventana.itemConsultarCuestionario);
		assertEquals("Historia|Descripción de Historia|null", filas(ventana.panelCuestionarioExistente.tblCuestionarios).get(0));
	}

	@Test
	public void editarCuestionarioSoloConEscrituraHabilitadaYNombreLibre() throws Exception {
		new ManejadorSQLite().crearBDInexistente();
		cuestionario("Historia");
		cuestionario("Arte");
		iniciar();
		pulsar(ventana.itemConsultarCuestionario);
		CuestionarioExistente panel = ventana.panelCuestionarioExistente;
		// A double click loads the row into the fields, which stay read-only until the write
		// checkbox is ticked. Applying without changes only shows a notice.
		dobleClic(panel.tblCuestionarios, 0);
		assertEquals("Historia", leer(panel.txtNombreCuestionario::getText));
		assertFalse(leer(panel.txtNombreCuestionario::isEditable));
		pulsar(panel.btnAplicarCambios);
		assertTrue(aceptar().startsWith("No se ha realizado ningún cambio."));

		pulsar(panel.chckHabilitarEscritura);
		escribir(panel.txtNombreCuestionario, "Arte");
		pulsar(panel.btnAplicarCambios);
		// The duplicate name is refused and the stored name is unchanged.
		assertTrue(aceptar().startsWith("Ya existe otro cuestionario con ese nombre."));
		assertEquals("Historia", ManejadorCuestionario.consultaGeneral().get(0).getNombre());
		// Unticking the checkbox puts back the stored name; ticking it again makes the fields
		// editable for the next edit.
		pulsar(panel.chckHabilitarEscritura);
		assertEquals("Historia", leer(panel.txtNombreCuestionario::getText));
		pulsar(panel.chckHabilitarEscritura);

		escribir(panel.txtNombreCuestionario, "Historia Universal");
		escribir(panel.txtDescripcionCuestionario, "Edades");
		pulsar(panel.btnAplicarCambios);
		assertEquals("Cuestionario Historia Universal modificado correctamente.", aceptar());
		assertEquals(Arrays.asList("Historia Universal|Edades|0", "Arte|Descripción de Arte|0"), filas(panel.tblCuestionarios));
	}

	@Test
	public void eliminarCuestionarioPideDosConfirmaciones() throws Exception {
		new ManejadorSQLite().crearBDInexistente();
		Cuestionario historia = cuestionario("Historia");
		pregunta(historia, "¿Año?", Dificultad.FACIL);
		cuestionario("Arte");
		iniciar();
		pulsar(ventana.itemConsultarCuestionario);
		CuestionarioExistente panel = ventana.panelCuestionarioExistente;
		dobleClic(panel.tblCuestionarios, 0);
		pulsar(panel.btnEliminar);
		// The first delete is refused at the first dialog. The second passes the first dialog and
		// is refused at the second, so nothing is deleted.
		responder("No");
		pulsar(panel.btnEliminar);
		responder("Sí");
		responder("No");
		assertEquals(2, ManejadorCuestionario.consultaGeneral().size());

		pulsar(panel.btnEliminar);
		responder("Sí");
		// The second dialog warns that the questions go too. After both Sí answers, the row
		// disappears and the question count is 0.
		assertTrue(responder("Sí").startsWith("El cuestionario se eliminará con todas sus preguntas"));
		assertEquals("El cuestionario Historia ha sido eliminado exitosamente.", aceptar());
		assertEquals(Arrays.asList("Arte|Descripción de Arte|0"), filas(panel.tblCuestionarios));
		assertEquals(1, ManejadorCuestionario.consultaGeneral().size());
		assertEquals(0, ManejadorCuestionario.obtenerTotalPreguntas(historia));
	}

	@Test
	public void abrirLlevaElCuestionarioSeleccionadoAlPanelDePreguntas() throws Exception {
		new ManejadorSQLite().crearBDInexistente();
		Cuestionario historia = cuestionario("Historia");
		pregunta(historia, "¿Año?", Dificultad.FACIL);
		pregunta(historia, "¿Lugar?", Dificultad.DIFICIL);
		iniciar();
		pulsar(ventana.itemConsultarCuestionario);
		pulsar(ventana.panelCuestionarioExistente.btnAbrir);
		// Abrir with no selected row only warns.
		assertTrue(aceptar().startsWith("No se ha seleccionado ningún cuestionario."));

		dobleClic(ventana.panelCuestionarioExistente.tblCuestionarios, 0);
		pulsar(ventana.panelCuestionarioExistente.btnAbrir);
		OperacionesPregunta panel = ventana.panelOperacionesPregunta;
		assertTrue(leer(panel::isVisible));
		assertEquals("Historia - SIGECUP", leer(ventana::getTitle));
		// The question panel opens with the questionnaire's 2 questions and its description.
		assertEquals(2, filas(panel.tblPreguntas).size());
		assertEquals("Descripción de Historia", leer(panel.txtDescripcionCuestionario::getText));
	}

	@Test
	public void cerrarPreguntaSoloSiHayTextoTambienAlCambiarDeMenu() throws Exception {
		new ManejadorSQLite().crearBDInexistente();
		cuestionario("Historia");
		iniciar();
		pulsar(ventana.itemNuevoCuestionario);
		// An empty panel closes with no dialog and returns to the main menu title.
		pulsar(ventana.panelNuevoCuestionario.btnCerrar);
		assertNull(leer(PruebaVentana::dialogo));
		assertEquals("Menú principal - SIGECUP", leer(ventana::getTitle));
		pulsar(ventana.itemConfigurar);
		// With no limites.txt, Configurar reports the missing file but still opens the
		// configuration panel.
		assertTrue(aceptar().startsWith("Ocurrió un error en el proceso ya que no se encontró el archivo."));
		pulsar(ventana.panelConfiguracion.btnCerrar);
		assertNull(leer(PruebaVentana::dialogo));
		assertEquals("Menú principal - SIGECUP", leer(ventana::getTitle));

		pulsar(ventana.itemNuevoCuestionario);
		escribir(ventana.panelNuevoCuestionario.txtDescripcionCuestionario, "algo");
		pulsar(ventana.panelNuevoCuestionario.btnCerrar);
		// Text in any field counts as work in progress. Closing asks first, and so does switching
		// menus; No keeps the panel, Sí switches.
		assertTrue(responder("No").startsWith("Tiene una operación en progreso."));
		pulsar(ventana.itemConsultarCuestionario);
		responder("No");
		assertTrue(leer(ventana.panelNuevoCuestionario::isVisible));
		pulsar(ventana.itemConsultarCuestionario);
		responder("Sí");
		assertTrue(leer(ventana.panelCuestionarioExistente::isVisible));

		dobleClic(ventana.panelCuestionarioExistente.tblCuestionarios, 0);
		pulsar(ventana.panelCuestionarioExistente.btnCerrar);
		// A selected questionnaire fills the fields, so closing asks as well.
		responder("No");
		assertTrue(leer(ventana.panelCuestionarioExistente::isVisible));

		pulsar(ventana.panelCuestionarioExistente.btnAbrir);
		escribir(ventana.panelOperacionesPregunta.txtTextoPregunta, "¿Año?");
		// Text typed in the question panel makes a menu change ask too. Closing with Sí returns to
		// the main menu and hides the question menu.
		pulsar(ventana.itemConfigurar);
		responder("No");
		assertTrue(leer(ventana.panelOperacionesPregunta::isVisible));
		pulsar(ventana.panelOperacionesPregunta.btnCerrar);
		responder("Sí");
		assertEquals("Menú principal - SIGECUP", leer(ventana::getTitle));
		assertFalse(leer(ventana.menuPregunta::isVisible));
	}

	@Test
	public void acercaDeMuestraLosDatosDelSistema() {
		iniciar();
		pulsar(ventana.itemAcercaDe);
		// The about message starts with the system's full name.
		assertTrue(aceptar().startsWith("Sistema gestor de cuestionarios personalizados - SIGECUP"));
	}

	@Test
	public void salirConUnPanelAbiertoPreguntaYNoMantieneLaVentana() {
		iniciar();
		pulsar(ventana.itemNuevoCuestionario);
		pulsar(ventana.itemSalir);
		// Exiting with a panel open asks first; answering No keeps both the window and the panel.
		assertTrue(responder("No").startsWith("Tiene una operación en progreso.\nSi sale ahora"));
		assertTrue(leer(ventana::isShowing));
		assertTrue(leer(ventana.panelNuevoCuestionario::isVisible));
	}
}
