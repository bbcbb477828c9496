/*
 * Runs questionnaire and question persistence end to end through the domain objects. Each test
 * first deletes the database file and, except when that absence is the subject, creates it again
 * with crearBDInexistente. The static cuestionario and pregunta helpers are imported by the other
 * test classes to seed data.
 */
package dominio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import baseDatos.ManejadorCuestionario;
import baseDatos.ManejadorSQLite;

import excepcion.BaseDatosException;
import excepcion.CuestionarioException;
import excepcion.FatalException;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

/**
 * Cuestionario y Pregunta sobre un SIGECUP.bd real en el directorio de trabajo de las pruebas.
 */
public class CuestionarioTest {

	@Before
	public void sinBaseDatos() {
		new File("SIGECUP.bd").delete();
	}

	/**
	 * Stores a new questionnaire whose description is "Descripción de " followed by the name;
	 * agregarCuestionario gives it the number that later calls read.
	 */
	public static Cuestionario cuestionario(String nombre) throws Exception {
		Cuestionario cuestionario = new Cuestionario();
		cuestionario.setNombre(nombre);
		cuestionario.setDescripcion("Descripción de " + nombre);
		cuestionario.agregarCuestionario();
		return cuestionario;
	}

	/**
	 * Fills every field: the correct answer is "correcta " plus the text, and the wrong answers
	 * are uno, dos and tres. The CSV and table expectations in other tests depend on these exact
	 * strings.
	 */
	public static Pregunta pregunta(Cuestionario cuestionario, String texto, Dificultad dificultad) throws Exception {
		Pregunta pregunta = new Pregunta();
		pregunta.setTextoPregunta(texto);
		pregunta.setRespuestaCorrecta("correcta " + texto);
		pregunta.setRespuestaIncorrecta1("uno");
		pregunta.setRespuestaIncorrecta2("dos");
		pregunta.setRespuestaIncorrecta3("tres");
		pregunta.setDificultad(dificultad);
		pregunta.agregar(cuestionario.getNumeroCuestionario());
		return pregunta;
	}

	@Test
	public void sinBaseDatosTodoFallaHastaCrearla() throws Exception {
		Cuestionario cuestionario = new Cuestionario();
		cuestionario.setNombre("Historia");
		// Without the database file, each of these four operations must throw FatalException
		// rather than create the file.
		try {
			cuestionario.agregarCuestionario();
			fail();
		} catch (FatalException e) {
		}
		try {
			ManejadorCuestionario.consultaGeneral();
			fail();
		} catch (FatalException e) {
		}
		try {
			cuestionario.cargarPreguntasCuestionario();
			fail();
		} catch (FatalException e) {
		}
		try {
			new Pregunta().eliminar();
			fail();
		} catch (FatalException e) {
		}

		// Once the file exists, a connection succeeds and the same unsaved questionnaire can be
		// inserted.
		new ManejadorSQLite().crearBDInexistente();
		assertTrue(new ManejadorSQLite().establecerConexion());
		cuestionario.agregarCuestionario();
		assertEquals(1, ManejadorCuestionario.consultaGeneral().size());
	}

	@Test
	public void crearActualizarConsultarListarYEliminarCuestionario() throws Exception {
		new ManejadorSQLite().crearBDInexistente();
		try {
			// A name made only of spaces is rejected by the setter itself, before any database
			// access.
			new Cuestionario().setNombre("   ");
			fail();
		} catch (CuestionarioException e) {
		}
		Cuestionario historia = cuestionario("Historia");
		Cuestionario rios = cuestionario("Ríos d'Europa");
		assertTrue(historia.getNumeroCuestionario() > 0);
		assertTrue(rios.getNumeroCuestionario() > historia.getNumeroCuestionario());
		// A repeated name is refused by the database layer, so names are unique.
		try {
			cuestionario("Historia");
			fail();
		} catch (BaseDatosException e) {
		}

		historia.setDescripcion("Nueva");
		historia.modificarCuestionario();
		// Renaming to a name another questionnaire already holds is refused.
		historia.setNombre("Ríos d'Europa");
		try {
			historia.modificarCuestionario();
			fail();
		} catch (BaseDatosException e) {
		}

		// Reading the questionnaire back shows the description from the first modification and the
		// name left unchanged by the failed one.
		Cuestionario leido = new Cuestionario();
		leido.setNumeroCuestionario(historia.getNumeroCuestionario());
		leido.consultarCuestionario();
		assertEquals("Historia", leido.getNombre());
		assertEquals("Nueva", leido.getDescripcion());

		pregunta(rios, "¿Río más largo?", Dificultad.FACIL);
		pregunta(rios, "¿Río más corto?", Dificultad.MEDIA);
		// The list comes back in creation order, so Historia has 0 questions and Ríos d'Europa has
		// 2.
		ArrayList<Cuestionario> lista = ManejadorCuestionario.consultaGeneral();
		assertEquals(2, lista.size());
		assertEquals("Ríos d'Europa", lista.get(1).getNombre());
		assertEquals(0, ManejadorCuestionario.obtenerTotalPreguntas(lista.get(0)));
		assertEquals(2, ManejadorCuestionario.obtenerTotalPreguntas(lista.get(1)));

		// Deleting the questionnaire also removes its questions; the count is still taken through
		// the deleted object's number.
		rios.eliminarCuestionario();
		assertEquals(1, ManejadorCuestionario.consultaGeneral().size());
		assertEquals(0, ManejadorCuestionario.obtenerTotalPreguntas(rios));
	}

	@Test
	public void agregarModificarConsultarYEliminarPregunta() throws Exception {
		new ManejadorSQLite().crearBDInexistente();
		Cuestionario cuestionario = cuestionario("Historia");
		Pregunta pregunta = pregunta(cuestionario, "¿Año?", Dificultad.FACIL);
		assertTrue(pregunta.getNumeroPregunta() > 0);

		pregunta.setTextoPregunta("¿En qué año?");
		pregunta.setDificultad(Dificultad.DIFICIL);
		// The modification leaves the correct answer and the wrong answers as they were stored at
		// creation.
		pregunta.modificar();
		Pregunta leida = new Pregunta();
		leida.setNumeroPregunta(pregunta.getNumeroPregunta());
		leida.consultar();
		assertEquals("¿En qué año?", leida.getTextoPregunta());
		assertEquals("correcta ¿Año?", leida.getRespuestaCorrecta());
		assertEquals("tres", leida.getRespuestaIncorrecta3());
		assertEquals(Dificultad.DIFICIL, leida.getDificultad());

		pregunta.eliminar();
		cuestionario.cargarPreguntasCuestionario();
		assertEquals(0, cuestionario.getListaPreguntas().size());
		// Deleting a question that is already gone raises BaseDatosException.
		try {
			pregunta.eliminar();
			fail();
		} catch (BaseDatosException e) {
		}
	}

	@Test
	public void filtrarPorDificultadTextoAmbosONinguno() throws Exception {
		new ManejadorSQLite().crearBDInexistente();
		Cuestionario cuestionario = cuestionario("Geografía");
		pregunta(cuestionario, "Capital de Francia", Dificultad.FACIL);
		pregunta(cuestionario, "Río de Egipto", Dificultad.MEDIA);
		pregunta(cuestionario, "Monte más alto", Dificultad.DIFICIL);
		// A matching question in another questionnaire checks that filtering stays within this
		// questionnaire.
		pregunta(cuestionario("Otro"), "Río de otro cuestionario", Dificultad.MEDIA);

		// The flags are Fácil, Media and Difícil, then the search text. The call returns how many
		// questions matched and replaces getListaPreguntas with them.
		assertEquals(1, cuestionario.filtrarPreguntas(false, true, false, ""));
		assertEquals(Dificultad.MEDIA, cuestionario.getListaPreguntas().get(0).getDificultad());
		assertEquals(2, cuestionario.filtrarPreguntas(true, false, true, ""));
		// The search text is trimmed and compared without case, so " río " finds "Río de Egipto"
		// but not the question in the other questionnaire.
		assertEquals(1, cuestionario.filtrarPreguntas(false, false, false, " río "));
		// The search also looks at the correct answer, as in "correcta Monte más alto".
		assertEquals(1, cuestionario.filtrarPreguntas(false, false, false, "correcta Monte"));
		// Both filters must hold: "Río" is only in the Media question, which the Fácil and Difícil
		// flags exclude.
		assertEquals(0, cuestionario.filtrarPreguntas(true, false, true, "Río"));
		// With no flags and empty text, no filter applies and all 3 questions return.
		assertEquals(3, cuestionario.filtrarPreguntas(false, false, false, ""));
	}
}
