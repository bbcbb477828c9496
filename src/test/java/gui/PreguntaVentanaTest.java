/*
 * Drives the question panel of an opened questionnaire, covering Tab order, adding, editing and
 * deleting questions, filtering, export, limit configuration and cutting overlong text. iniciarCon
 * seeds the database before start and opens the questionnaire, so each test begins inside the
 * question panel. Results are checked on screen, in the database and in the files written to the
 * working directory.
 */
package gui;

import static dominio.CuestionarioTest.cuestionario;
import static dominio.CuestionarioTest.pregunta;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import baseDatos.ManejadorCuestionario;
import baseDatos.ManejadorSQLite;

import dominio.Cuestionario;
import dominio.Dificultad;

import excepcion.ArchivoException;
import excepcion.PreguntaException;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/**
 * Trabajos sobre preguntas, filtro, exportación y configuración desde la ventana principal.
 */
public class PreguntaVentanaTest extends PruebaVentana {

	/**
	 * The seeded questionnaire, used to count its stored questions.
	 */
	private Cuestionario cuestionario;
	/**
	 * The question panel, reassigned each time abrirCuestionario runs.
	 */
	private OperacionesPregunta panel;

	/** Stores a questionnaire with one question of each difficulty given and starts the program. */
	private void iniciarCon(Dificultad... dificultades) throws Exception {
		// The base class deleted the files before the test, so this always creates a fresh
		// database.
		new ManejadorSQLite().crearBDInexistente();
		cuestionario = cuestionario("Geografía");
		for (Dificultad dificultad : dificultades)
			pregunta(cuestionario, "Pregunta " + dificultad, dificultad);
		iniciar();
		abrirCuestionario();
	}

	private void abrirCuestionario() {
		pulsar(ventana.itemConsultarCuestionario);
		// Opens the first questionnaire in the table, the only one seeded.
		dobleClic(ventana.panelCuestionarioExistente.tblCuestionarios, 0);
		pulsar(ventana.panelCuestionarioExistente.btnAbrir);
		panel = ventana.panelOperacionesPregunta;
	}

	/** Types one character past the limit: the warning shows, the text is cut and counted. */
	private static void cortado(JTextComponent campo, JLabel contador, int limite) {
		// A new char array is all '\0', so replacing that with 'x' gives limite + 1 x's; for 50
		// that is 51.
		escribir(campo, new String(new char[limite + 1]).replace('\0', 'x'));
		assertTrue(aceptar().startsWith("No puede ingresar más caracteres para este campo"));
		// After the warning, the field keeps exactly limite characters, and the counter reads, for
		// example, "50 /50".
		assertEquals(limite, (int) leer(() -> campo.getText().length()));
		assertEquals(limite + " /" + limite, leer(contador::getText));
	}

	private static Component foco() {
		return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
	}

	/** Moves the focus forward as Tab does and checks where it lands. */
	private static void tabulador(Component esperado) {
		Component anterior = leer(PreguntaVentanaTest::foco);
		hacer(KeyboardFocusManager.getCurrentKeyboardFocusManager()::focusNextComponent);
		// Focus changes arrive asynchronously, so the helper waits until the owner differs from
		// the one before.
		esperar(() -> foco() != anterior);
		assertSame(esperado, leer(PreguntaVentanaTest::foco));
	}

	@Test
	public void tabuladorSigueElOrdenDelPanel() throws Exception {
		iniciarCon();
		// Ticking chckTexto enables the search field, which is otherwise not editable.
		pulsar(panel.chckTexto);
		hacer(panel.chckDificultadDificil::requestFocusInWindow);
		esperar(panel.chckDificultadDificil::isFocusOwner);
		// From the Difícil checkbox, Tab goes to the search field and then to the filter button.
		tabulador(panel.txtTextoBusqueda);
		tabulador(panel.btnFiltrarLista);
		hacer(panel.btnCerrar::requestFocusInWindow);
		esperar(panel.btnCerrar::isFocusOwner);
		// Tab from Cerrar wraps back to chckTexto.
		tabulador(panel.chckTexto);
	}

	@Test
	public void agregarPreguntaALaLista() throws Exception {
		iniciarCon();
		escribir(panel.txtTextoPregunta, "¿Capital de Francia?");
		escribir(panel.txtRespuestaCorrecta, "París");
		escribir(panel.txtRespuestaIncorrecta1, "Roma");
		escribir(panel.txtRespuestaIncorrecta2, "Berlín");
		// The combo selection is set directly on the event thread rather than by clicking.
		hacer(() -> panel.cmbListaDificultad.setSelectedItem(Dificultad.MEDIA));
		pulsar(panel.btnAgregarALista);
		// A missing third wrong answer is refused, and nothing is stored.
		assertEquals(PreguntaException.ERROR_RESPUESTA_INCORRECTA_VACIA, aceptar());
		assertEquals(0, ManejadorCuestionario.obtenerTotalPreguntas(cuestionario));

		escribir(panel.txtRespuestaIncorrecta3, "Madrid");
		pulsar(panel.btnAgregarALista);
		assertEquals("La pregunta se agregó a la lista con éxito.", aceptar());
		// A row reads text|correct|three wrong answers|difficulty label; after the add, the form
		// is cleared.
		assertEquals(Arrays.asList("¿Capital de Francia?|París|Roma|Berlín|Madrid|Media"), filas(panel.tblPreguntas));
		assertEquals(1, ManejadorCuestionario.obtenerTotalPreguntas(cuestionario));
		assertEquals("", leer(panel.txtTextoPregunta::getText));
	}

	@Test
	public void seleccionarPreguntaYGuardarCambios() throws Exception {
		iniciarCon(Dificultad.FACIL, Dificultad.DIFICIL);
		// Saving with no selected question only warns.
		pulsar(panel.btnGuardarCambios);
		assertTrue(aceptar().startsWith("No se ha seleccionado ninguna pregunta."));

		// Row 1 is the Difícil question, in insertion order, and all its fields load, including
		// the combo.
		dobleClic(panel.tblPreguntas, 1);
		assertEquals("Pregunta Difícil", leer(panel.txtTextoPregunta::getText));
		assertEquals("correcta Pregunta Difícil", leer(panel.txtRespuestaCorrecta::getText));
		assertEquals("tres", leer(panel.txtRespuestaIncorrecta3::getText));
		assertEquals(Dificultad.DIFICIL, leer(panel.cmbListaDificultad::getSelectedItem));
		escribir(panel.txtTextoPregunta, "Pregunta cambiada");
		hacer(() -> panel.cmbListaDificultad.setSelectedItem(Dificultad.MEDIA));
		pulsar(panel.btnGuardarCambios);
		assertEquals("Los datos de la pregunta se guardaron con éxito.", aceptar());
		// Only the text and difficulty changed; the other fields keep their stored values.
		assertEquals(Arrays.asList("Pregunta Fácil|correcta Pregunta Fácil|uno|dos|tres|Fácil",
				"Pregunta cambiada|correcta Pregunta Difícil|uno|dos|tres|Media"), filas(panel.tblPreguntas));
	}

	@Test
	public void eliminarPreguntaConfirmada() throws Exception {
		iniciarCon(Dificultad.FACIL, Dificultad.MEDIA);
		dobleClic(panel.tblPreguntas, 0);
		pulsar(panel.btnEliminarPregunta);
		// One confirmation removes the first row, which leaves only the Media question.
		assertTrue(responder("Sí").startsWith("Una vez eliminada de la base de datos"));
		assertEquals("La pregunta se eliminó con éxito.", aceptar());
		assertEquals(1, filas(panel.tblPreguntas).size());
		assertTrue(filas(panel.tblPreguntas).get(0).startsWith("Pregunta Media|"));
		assertEquals(1, ManejadorCuestionario.obtenerTotalPreguntas(cuestionario));
	}

	@Test
	public void filtrarListaPorDificultadYTexto() throws Exception {
		iniciarCon(Dificultad.FACIL, Dificultad.MEDIA, Dificultad.DIFICIL);
		// The search field stays locked until chckTexto is ticked.
		assertFalse(leer(panel.txtTextoBusqueda::isEditable));
		pulsar(panel.chckDificultadFacil);
		pulsar(panel.chckDificultadDificil);
		pulsar(panel.btnFiltrarLista);
		// Fácil plus Difícil keeps 2 of the 3 questions.
		assertTrue(aceptar().startsWith("Se encontraron 2 resultados"));
		assertEquals(2, filas(panel.tblPreguntas).size());

		pulsar(panel.chckTexto);
		assertTrue(leer(panel.txtTextoBusqueda::isEditable));
		// "media" matches only the Media question, which the ticked difficulties exclude, so 0
		// rows result.
		escribir(panel.txtTextoBusqueda, "media");
		pulsar(panel.btnFiltrarLista);
		assertTrue(aceptar().startsWith("No se encontraron resultados"));
		assertEquals(0, filas(panel.tblPreguntas).size());

		// Unticking both difficulties leaves only the text filter, so one question matches.
		pulsar(panel.chckDificultadFacil);
		pulsar(panel.chckDificultadDificil);
		pulsar(panel.btnFiltrarLista);
		assertTrue(aceptar().startsWith("Se encontró un resultado"));
		assertTrue(filas(panel.tblPreguntas).get(0).startsWith("Pregunta Media|"));

		pulsar(panel.chckTexto);
		// Unticking chckTexto both clears and locks the search field.
		assertFalse(leer(panel.txtTextoBusqueda::isEditable));
		assertEquals("", leer(panel.txtTextoBusqueda::getText));
	}

	@Test
	public void limpiarCamposVaciaElFormularioYQuitaLaSeleccion() throws Exception {
		iniciarCon(Dificultad.DIFICIL);
		dobleClic(panel.tblPreguntas, 0);
		pulsar(panel.btnLimpiarCampos);
		assertEquals("", leer(panel.txtTextoPregunta::getText));
		assertEquals("", leer(panel.txtRespuestaIncorrecta2::getText));
		// The counter resets to "0 /500", the limit in effect with no limites.txt. The combo
		// returns to Fácil and the selection is cleared, so deleting only warns.
		assertEquals("0 /500", leer(panel.lblTamanioTextoPregunta::getText));
		assertEquals(Dificultad.FACIL, leer(panel.cmbListaDificultad::getSelectedItem));
		pulsar(panel.btnEliminarPregunta);
		assertTrue(aceptar().startsWith("No se ha seleccionado ninguna pregunta."));
	}

	@Test
	public void exportarSoloConLasTresDificultades() throws Exception {
		iniciarCon(Dificultad.FACIL, Dificultad.MEDIA, Dificultad.DIFICIL);
		pulsar(ventana.itemExportarCuestionario);
		assertEquals("El cuestionario ha sido exportado con éxito", aceptar());
		// Four lines: the header plus the three questions.
		assertEquals(4, Files.readAllLines(Paths.get("preguntas.csv"), Charset.defaultCharset()).size());

		new File("preguntas.csv").delete();
		// After filtering to Fácil, the export sees one difficulty, is refused and writes no file.
		pulsar(panel.chckDificultadFacil);
		pulsar(panel.btnFiltrarLista);
		aceptar();
		pulsar(ventana.itemExportarCuestionario);
		assertEquals(ArchivoException.ERROR_DIVERSIDAD_PREGUNTAS, aceptar());
		assertFalse(new File("preguntas.csv").exists());
	}

	@Test
	public void configurarMuestraLosLimitesGuardadosLosGuardaYElPanelDePreguntasLosUsa() throws Exception {
		// Limits written before start are what Configurar shows.
		Files.write(Paths.get("limites.txt"), "300\n40".getBytes());
		iniciarCon();
		// The question panel is empty, so closing it asks nothing and Configurar opens directly.
		pulsar(panel.btnCerrar);
		pulsar(ventana.itemConfigurar);
		Configuracion configuracion = ventana.panelConfiguracion;
		assertEquals(300, leer(configuracion.spnLimitePregunta::getValue));
		assertEquals(40, leer(configuracion.spnLimiteRespuesta::getValue));
		assertTrue(leer(configuracion.spnLimiteRespuesta::isEnabled));
		pulsar(configuracion.btnCerrar);
		assertNull(leer(PruebaVentana::dialogo));
		assertEquals("Menú principal - SIGECUP", leer(ventana::getTitle));

		pulsar(ventana.itemConfigurar);
		hacer(() -> {
			// The spinner values are set directly, as typing would leave them.
			configuracion.spnLimitePregunta.setValue(250);
			configuracion.spnLimiteRespuesta.setValue(30);
		});
		pulsar(configuracion.btnGuardar);
		assertTrue(aceptar().startsWith("Los límites de la pregunta se guardaron con éxito."));
		// The file holds the question limit and then the answer limit, one per line.
		assertEquals(Arrays.asList("250", "30"), Files.readAllLines(Paths.get("limites.txt"), Charset.defaultCharset()));

		hacer(() -> configuracion.spnLimitePregunta.setValue(200));
		// Descartar restores the last saved values, so 200 goes back to 250.
		pulsar(configuracion.btnDescartar);
		assertEquals(250, leer(configuracion.spnLimitePregunta::getValue));
		// The default option shows 500 and 50 and disables both spinners. This unsaved change
		// makes Cerrar ask.
		pulsar(configuracion.rdbtnLimitePredeterminado);
		assertEquals(500, leer(configuracion.spnLimitePregunta::getValue));
		assertEquals(50, leer(configuracion.spnLimiteRespuesta::getValue));
		assertFalse(leer(configuracion.spnLimitePregunta::isEnabled) || leer(configuracion.spnLimiteRespuesta::isEnabled));
		pulsar(configuracion.btnCerrar);
		assertTrue(responder("No").startsWith("Tiene una operación en progreso."));
		assertTrue(leer(configuracion::isVisible));
		pulsar(configuracion.btnCerrar);
		responder("Sí");

		// After discarding, the question panel uses the saved limits, 30 and 250, not the
		// defaults.
		abrirCuestionario();
		assertEquals("0 /30", leer(panel.lblTamanioRespuestaCorrecta::getText));
		cortado(panel.txtTextoPregunta, panel.lblTamanioTextoPregunta, 250);
	}

	@Test
	public void textoMasLargoQueSuLimiteSeCortaConAviso() throws Exception {
		iniciarCon();
		// With no limites.txt, the answer limit is 50.
		cortado(panel.txtRespuestaIncorrecta1, panel.lblTamanioRespuestaIncorrecta1, 50);
		pulsar(panel.btnCerrar);
		responder("Sí");

		pulsar(ventana.itemNuevoCuestionario);
		NuevoCuestionario nuevo = ventana.panelNuevoCuestionario;
		// Both questionnaire panels cut the name at 50 and the description at 200.
		cortado(nuevo.txtNombreCuestionario, nuevo.lblLimiteNombre, 50);
		cortado(nuevo.txtDescripcionCuestionario, nuevo.lblLimiteDescripcion, 200);
		pulsar(nuevo.btnCerrar);
		responder("Sí");

		pulsar(ventana.itemConsultarCuestionario);
		CuestionarioExistente existente = ventana.panelCuestionarioExistente;
		dobleClic(existente.tblCuestionarios, 0);
		// Writing must be enabled before the existing questionnaire's fields take text.
		pulsar(existente.chckHabilitarEscritura);
		cortado(existente.txtNombreCuestionario, existente.lblTamanioNombreCuestionario, 50);
		cortado(existente.txtDescripcionCuestionario, existente.lblTamanioDescripcionCuestionario, 200);
	}
}
