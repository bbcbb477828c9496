/*
 * Reads and saves the two text-length limits kept statically in Limite, using a plain text file
 * holding the question limit on its first line and the answer limit on its second. leerDatos needs
 * the file to exist, and escribirDatos writes the values back in the same order.
 */
package archivo;

import dominio.Limite;

import excepcion.ArchivoException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class ArchivoConfiguracion {
	
	/**
	 * Nombre del archivo.
	 */
	private static final String RUTA_ARCHIVO = "limites.txt";
			
	/**
	 * Metodo para leer el archivo.
	 * @throws ArchivoException Excepcion de archivos.
	 */
	public static void leerDatos() throws ArchivoException {
		File archivo = new File(RUTA_ARCHIVO);
		if(!archivo.exists()) {
			throw new ArchivoException("Ocurrió un error en el proceso ya que no se encontró el archivo."
					+ "\nPor favor inténtelo de nuevo.\n Si el problema persiste, comuníquese con soporte técnico.");
		}
		
		try (BufferedReader lector = new BufferedReader(new FileReader(RUTA_ARCHIVO))) {			
			// A line that is missing or not a number makes parseInt throw NumberFormatException,
			// so a one-line file fails here after the question limit has already been changed.
			Limite.setLimiteTextoPregunta(Integer.parseInt(lector.readLine()));
			Limite.setLimiteTextoRespuestas(Integer.parseInt(lector.readLine()));
		} catch (IOException | NumberFormatException e) {
			throw new ArchivoException("Ocurrió un error al momento de abrir el archivo de configuración."
					+ "\nPor favor inténtelo de nuevo.\n Si el problema persiste, comuníquese con soporte técnico");
		}
	
	}
	
	/**
	 * Metodo que escribe en el archivo.
	 * @throws ArchivoException Excepcion de archivos.
	 */
	public static void escribirDatos() throws ArchivoException {
		try (FileWriter escritor = new FileWriter(RUTA_ARCHIVO)) {			
			// The second number has no trailing newline, but readLine still returns it as the last
			// line.
			escritor.write(Limite.getLimiteTextoPregunta() + "\n" + Limite.getLimiteTextoRespuestas());
		} catch (IOException e) {
			throw new ArchivoException("Ocurrió un error al momento de guardar los cambios "
					+ "y no fue posible asignar los límites.\n Por favor inténtelo de nuevo."
					+ "\n Si el problema persiste, comuníquese con soporte técnico.");
		}
		
	}
}
