/*
 * Checked exception for file operations whose message is written to be shown to the user as is:
 * callers pass one of the constants below to the constructor, and EventoVentanaPrincipal shows
 * getMessage() in an error dialog when exporting fails.
 */
package excepcion;

public class ArchivoException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * The texts carry their own line breaks because they go straight into dialog boxes; changing
	 * them changes what the user reads.
	 */
	public static final String ERROR_ESCRITURA_ARCHIVO = "Ocurrió un error al momento de guardar los cambios y no fue posible asignar los límites."
			+ "\n Por favor inténtelo de nuevo.\n Si el problema persiste, comuníquese con soporte técnico.";

	public static final String ERROR_LECTURA_ARCHIVO = "Ocurrió un error al momento de abrir el archivo de configuración."
			+ "\nPor favor inténtelo de nuevo.\n Si el problema persiste, comuníquese con soporte técnico";

	public static final String ERROR_ARCHIVO_NO_EXISTENTE = "Ocurrió un error en el proceso ya que no se encontró el archivo."
			+ "\nPor favor inténtelo de nuevo.\n Si el problema persiste, comuníquese con soporte técnico.";

	public static final String ERROR_EXPORTAR_CUESTIONARIO = " Ocurrió un error en el sistema al momento de exportar el cuestionario."
			+ "\n Por favor inténtelo de nuevo. Si el problema persiste, comuníquese con soporte técnico.\n";

	/**
	 * Unlike the other messages, this one is about the questionnaire's content rather than a file
	 * failure: export is refused when not every difficulty has questions.
	 */
	public static final String ERROR_DIVERSIDAD_PREGUNTAS = "El cuestionario no se puede exportar porque no cuenta con preguntas de cada una de las dificultades."
			+ "\n Para más información, consulte el manual de introducción.";

	public static final String ERROR_ABRIR_MANUAL = "Ocurrió un error al momento de abrir el manual de introducción." + "\nPor favor inténtelo de nuevo. Si el problema persiste, comuníquese con soporte técnico.";

	/**
	 * The message given here is the only data the exception carries, and it is what callers
	 * display.
	 */
	public ArchivoException(String mensajeError) {
		super(mensajeError);
	}
}
