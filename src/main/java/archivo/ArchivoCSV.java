package archivo;

import dominio.Dificultad;
import dominio.Pregunta;

import excepcion.ArchivoException;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Esta clase se encarga de manejar la operacion 
 * de exportar preguntas en formato csv
 */
public class ArchivoCSV {
	/**
	 * Nombre del archivo CSV.
	 */
	private static final String RUTA_ARCHIVO = "preguntas.csv";
	
	/**
	 * Metodo que crea el archivo
	 * 
	 * @param listaPreguntas Una lista con las preguntas que se van a exportar
	 * @throws ArchivoException Excepcion de archivos.
	 */
	public static void escribirArchivo(ArrayList<Pregunta> listaPreguntas) throws ArchivoException {
		// Export is refused before the file is opened, so a failed check leaves any existing
		// preguntas.csv as it was. An empty list has no difficulty at all and is also refused.
		if(!verificarDiversidadPreguntas(listaPreguntas)) {
			throw new ArchivoException("El cuestionario no se puede exportar porque "
					+ "no cuenta con preguntas de cada una de las dificultades."
					+ "\n Para más información, consulte el manual de introducción.");
		}
		
		// FileWriter overwrites preguntas.csv in the working directory. Try-with-resources closes
		// it even if a write throws midway.
		try (FileWriter escritor = new FileWriter(RUTA_ARCHIVO)) {
			String cabeceras = "Pregunta,Respuesta correcta,Respuesta,Respuesta,Respuesta,Dificultad\n";
			escritor.write(cabeceras);
			
			for (Pregunta preguntaActual : listaPreguntas) {
				// The five text fields are quoted, with any double quote inside them doubled, and the
				// difficulty is written bare as its character. The column order must match the header.
				String datosPregunta = String.format("\"%s\",\"%s\",\"%s\",\"%s\",\"%s\",%s\n",
						preguntaActual.getTextoPregunta().replace("\"", "\"\""),
						preguntaActual.getRespuestaCorrecta().replace("\"", "\"\""),
						preguntaActual.getRespuestaIncorrecta1().replace("\"", "\"\""),
						preguntaActual.getRespuestaIncorrecta2().replace("\"", "\"\""),
						preguntaActual.getRespuestaIncorrecta3().replace("\"", "\"\""),
						preguntaActual.getDificultad().getCaracter());
				escritor.write(datosPregunta);
			}
		} catch (IOException e) {
			throw new ArchivoException(" Ocurrió un error en el sistema al momento de exportar el cuestionario."
					+ "\n Por favor inténtelo de nuevo. Si el problema persiste, comuníquese con soporte técnico.\n");
		}
		
	}

	/**
	 * Verifica que la lista de preguntas a exportar cuente con preguntas de 
	 * cada una de las dificultades.
	 * 
	 * @param listaPreguntas La lista de preguntas para validar
	 * @return Si cuenta con diversidad retorna verdadero.
	 */
	private static boolean verificarDiversidadPreguntas(ArrayList<Pregunta> listaPreguntas) {
		boolean dificultadFacil = false, dificultadMedia = false, dificultadDificil = false;
		for (Pregunta preguntaActual : listaPreguntas) {
			if (preguntaActual.getDificultad() == Dificultad.FACIL) {
				dificultadFacil = true;
			} else if (preguntaActual.getDificultad() == Dificultad.MEDIA) {
				dificultadMedia = true;
			} else if (preguntaActual.getDificultad() == Dificultad.DIFICIL) {
				dificultadDificil = true;
			}
			
			//Término del ciclo si cuenta con todas las dificultades.
			if (dificultadFacil && dificultadMedia && dificultadDificil) {
				// Stops as soon as all three difficulties have been seen. For F, M, D, F it
				// returns after the third question.
				return true;
			}
		}
		
		return false;
	}


}
