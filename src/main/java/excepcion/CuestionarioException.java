/*
 * Checked exception for questionnaire validation; its one constant is the message for an empty
 * questionnaire name, passed to the constructor and read back with getMessage().
 */
package excepcion;

public class CuestionarioException extends Exception {
	private static final long serialVersionUID = 1L;

	public static final String ERROR_NOMBRE_VACIO = "No ha ingresado un nombre al cuestionario.\n"
			+ " Este campo es obligatorio, por favor ingrese un nombre.\n Ejemplo: CuestionarioUMAR.";

	public CuestionarioException(String mensajeError) {
		super(mensajeError);
	}
}
