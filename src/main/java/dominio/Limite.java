package dominio;

import archivo.ArchivoConfiguracion;

import excepcion.ArchivoException;

//Esta clase límite nos permite tener un límite actualizable por parte del usuario del número de caracteres que puede escribir en la pregunta
//Los límites se guardan y se cargan mediante el archivo de configuración.

public class Limite {
	//Agregamos los límites predeterminados
	public static final int LIMITE_TEXTO_NOMBRE_CUESTIONARIO = 50;
	public static final int LIMITE_TEXTO_DESCRIPCION_CUESTIONARIO = 200;
	public static final int LIMITE_TEXTO_PREGUNTA = 500;
	public static final int LIMITE_TEXTO_RESPUESTA = 50;
	
	//Atributos usados para limitar el texto.
	private static int limiteTextoPregunta;
	/**
	 * Both limits stay 0 until cargarLimitesPregunta or a setter assigns them.
	 */
	private static int limiteTextoRespuestas;

	
	
	public static void guardarLimitesPregunta() throws ArchivoException {
		// Writes the current static values, so the setters must run before this.
		ArchivoConfiguracion.escribirDatos();
	}
	
	
	public static void cargarLimitesPregunta() throws ArchivoException {
		try {
			ArchivoConfiguracion.leerDatos();	//Se carga la información del archivo
		}catch(ArchivoException error) {
			//Si no se puede cargar, se asignan los límites predeterminados y se propaga el error
			
			limiteTextoPregunta = Limite.LIMITE_TEXTO_PREGUNTA;	
			limiteTextoRespuestas = Limite.LIMITE_TEXTO_RESPUESTA;
			
			// The defaults are set before rethrowing, so a caller that catches the error still
			// reads usable limits of 500 and 50.
			throw error;
		}
	}
	
	
	
	//Setters
	public static void setLimiteTextoPregunta(int limiteTexto) {
		limiteTextoPregunta = limiteTexto;
	}
	
	
	public static void setLimiteTextoRespuestas(int limiteTexto) {
		limiteTextoRespuestas = limiteTexto;
	}
	
	
	
	//Getters
	public static int getLimiteTextoPregunta() {
		return limiteTextoPregunta;
	}
	
	
	public static int getLimiteTextoRespuestas() {
		return limiteTextoRespuestas;
	}
	
}
