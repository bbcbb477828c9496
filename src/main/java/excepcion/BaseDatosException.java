/*
 * Checked exception for database operations whose message is a ready-made Spanish text for a
 * dialog. Each constant covers one operation (load, open, insert, update, delete, search, create)
 * on questionnaires or questions, and the thrower passes the matching constant to the constructor.
 */
package excepcion;

public class BaseDatosException extends Exception {
	private static final long serialVersionUID = 1L;

	public static final String ERROR_CARGAR_CUESTIONARIOS = "Ocurrió un error al momento de cargar los cuestionarios para su consulta.\n Por favor inténtelo de nuevo.\n Si el problema persiste, comuníquese con soporte técnico.";

	public static final String ERROR_ABRIR_CUESTIONARIO = "Ocurrió un error al momento de abrir el cuestionario solicitado.\n Por favor inténtelo de nuevo.\n Si el problema persiste, comuníquese con soporte técnico.";

	/**
	 * Covers a duplicate-name conflict rather than a system failure, so the text asks the user to
	 * pick another name instead of contacting support.
	 */
	public static final String ERROR_CUESTIONARIO_EXISTENTE = "Ya existe otro cuestionario con ese nombre.\n Por favor inténtelo de nuevo con otro nombre.\n Ejemplo: CuestionarioUMAR.";

	public static final String ERROR_CARGAR_PREGUNTAS = "Ocurrió un error al momento de cargar las peguntas del cuestionario para su consulta.\n Por favor inténtelo de nuevo.\n Si el problema persiste, comuníquese con soporte técnico.";

	public static final String ERROR_UPDATE_CUESTIONARIO = "Ocurrió un error al momento de guardar los cambios realizados.\n Por favor inténtelo de nuevo.\n Si el problema persiste, comuníquese con soporte técnico.";

	public static final String ERROR_DELETE_CUESTIONARIO = "Ocurrió un error al momento de eliminar el cuestionario.\n Por favor inténtelo de nuevo.\n Si el problema persiste, comuníquese con soporte técnico.";

	public static final String ERROR_INSERT_CUESTIONARIO = "Ocurrió un error al momento de crear el cuestionario.\n Por favor inténtelo de nuevo.\n Si el problema persiste, comuníquese con soporte técnico.";

	public static final String ERROR_UPDATE_PREGUNTA = "Ocurrió un error al momento de guardar los cambios de la pregunta.\n Por favor inténtelo de nuevo.\n Si el problema persiste, comuníquese con soporte técnico.";

	public static final String ERROR_DELETE_PREGUNTA = "Ocurrió un error al momento de eliminar la pregunta.\n Por favor inténtelo de nuevo.\n Si el problema persiste, comuníquese con soporte técnico.";

	/**
	 * Unlike its neighbours, this text has no line break before the retry sentence, so it shows on
	 * one line with the first sentence.
	 */
	public static final String ERROR_INSERT_PREGUNTA = "Ocurrió un error al momento de crear la pregunta Por favor inténtelo de nuevo.\n Si el problema persiste, comuníquese con soporte técnico.";

	public static final String ERROR_BUSQUEDA = "Ocurrió un error al momento de filtrar las preguntas. Por favor inténtelo de nuevo.\n Si el problema persiste, comuníquese con soporte técnico.";

	/**
	 * Covers failure while creating the system database itself, as opposed to the record-level
	 * operations around it.
	 */
	public static final String ERROR_CREAR_BASE_DATOS = "Ocurrió un error al momento de crear la base de datos del sistema.\n Por favor inténtelo de nuevo.\n Si el problema persiste, comuníquese con soporte técnico.";

	/**
	 * Blames the error on no records being found rather than on a general failure, so it fits a
	 * query that returned nothing.
	 */
	public static final String ERROR_SELECT_CUESTIONARIO = "Ocurrió un error al momento de cargar la información del cuestionario.\n "
			+ "Esto se debe a que no se encontraron registros en la base de datos.\n" + "Por favor inténtelo de nuevo más tarde.\n "
			+ "Si el problema persiste, comuníquese con soporte técnico.\n";

	/**
	 * Same case as ERROR_SELECT_CUESTIONARIO, but for the data of a single question.
	 */
	public static final String ERROR_SELECT_PREGUNTA = "Ocurrió un error al momento de cargar los datos de la pregunta.\n "
			+ "Esto se debe a que no se encontraron registros en la base datos. \n" + "Por favor, inténtelo de nuevo más tarde. \n" + "Si el problema persiste, comuníquese con soporte técnico.";

	/**
	 * The message passed in is the only state; callers read it back with getMessage() for display.
	 */
	public BaseDatosException(String mensajeError) {
		super(mensajeError);
	}
}
