/*
 * Tests that a questionnaire exports to preguntas.csv and that text limits are saved to and loaded
 * from limites.txt, using files in the working directory. Each test starts with none of the three
 * files present. In the export test, the questions are reloaded into the questionnaire before each
 * export attempt, so the export sees the rows just stored.
 */
package archivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static dominio.CuestionarioTest.cuestionario;
import static dominio.CuestionarioTest.pregunta;

import baseDatos.ManejadorSQLite;

import dominio.Cuestionario;
import dominio.Dificultad;
import dominio.Limite;

import excepcion.ArchivoException;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class ArchivoTest {

	@Before
	public void sinArchivos() {
		// Deleting these files keeps data written by earlier tests from leaking into this one;
		// deleting a missing file does nothing.
		for (String nombre : new String[] { "SIGECUP.bd", "preguntas.csv", "limites.txt" })
			new File(nombre).delete();
	}

	private static List<String> csv() throws Exception {
		return Files.readAllLines(Paths.get("preguntas.csv"), Charset.defaultCharset());
	}

	@Test
	public void exportarExigeLasTresDificultades() throws Exception {
		new ManejadorSQLite().crearBDInexistente();
		Cuestionario cuestionario = cuestionario("Historia");
		pregunta(cuestionario, "¿Uno?", Dificultad.FACIL);
		pregunta(cuestionario, "¿Dos?", Dificultad.DIFICIL);
		// The file starts with known content, so the test can show that a refused export leaves it
		// untouched.
		Files.write(Paths.get("preguntas.csv"), Arrays.asList("anterior"), Charset.defaultCharset());
		cuestionario.cargarPreguntasCuestionario();
		try {
			cuestionario.exportar();
			fail();
		} catch (ArchivoException e) {
			// With only Fácil and Difícil questions, the export is refused for lack of variety.
			assertEquals(ArchivoException.ERROR_DIVERSIDAD_PREGUNTAS, e.getMessage());
		}
		assertEquals(Arrays.asList("anterior"), csv());

		pregunta(cuestionario, "¿Qué es \"SQL\"?", Dificultad.MEDIA);
		cuestionario.cargarPreguntasCuestionario();
		cuestionario.exportar();
		// Expected layout: a header row, then one row per question in insertion order. Each text
		// field is quoted, and inner quotes are doubled, so "SQL" becomes ""SQL"". Difficulty is
		// written as F, M or D.
		assertEquals(Arrays.asList("Pregunta,Respuesta correcta,Respuesta,Respuesta,Respuesta,Dificultad",
				"\"¿Uno?\",\"correcta ¿Uno?\",\"uno\",\"dos\",\"tres\",F",
				"\"¿Dos?\",\"correcta ¿Dos?\",\"uno\",\"dos\",\"tres\",D",
				"\"¿Qué es \"\"SQL\"\"?\",\"correcta ¿Qué es \"\"SQL\"\"?\",\"uno\",\"dos\",\"tres\",M"), csv());
	}

	@Test
	public void limitesGuardadosSeCarganYSinArchivoSonLosPredeterminados() throws Exception {
		Limite.setLimiteTextoPregunta(320);
		Limite.setLimiteTextoRespuestas(45);
		Limite.guardarLimitesPregunta();
		// Zeroing the limits before loading proves that 320 and 45 come back from the file.
		Limite.setLimiteTextoPregunta(0);
		Limite.setLimiteTextoRespuestas(0);
		Limite.cargarLimitesPregunta();
		assertEquals(320, Limite.getLimiteTextoPregunta());
		assertEquals(45, Limite.getLimiteTextoRespuestas());

		// With no file, loading throws, yet it still resets the limits to the defaults 500 and 50.
		new File("limites.txt").delete();
		try {
			Limite.cargarLimitesPregunta();
			fail();
		} catch (ArchivoException e) {
			assertEquals(ArchivoException.ERROR_ARCHIVO_NO_EXISTENTE, e.getMessage());
		}
		assertEquals(500, Limite.getLimiteTextoPregunta());
		assertEquals(50, Limite.getLimiteTextoRespuestas());
	}
}
