/*
 * Checked exception for operations that fail because the database does not exist, as opposed to
 * BaseDatosException for failures on an existing one. Each constant names the failed operation and
 * then offers two ways out: create a new database with Crear, or cancel with Descartar. The
 * thrower passes the matching constant to the constructor.
 */
package excepcion;

public class FatalException extends Exception {
	private static final long serialVersionUID = 1L;
	/**
	 * The text tells the user to click buttons labelled Crear and Descartar, so a dialog showing
	 * it needs options with those exact labels for the instructions to match.
	 */
	public static final String ERROR_FATAL_CARGAR_CUESTIONARIOS = "No se pudieron cargar los cuestionarios ya que la base de datos no fue encontrada,"
			+ "\n esto se debe a que no existe.\n Por favor elija una de las siguientes opciones para poder continuar.\n\n  1.Crear una nueva base de datos,"
			+ "\n haga clic en el botón Crear\n  2.Si desea cancelar el proceso,"
			+ "\n haga clic en Descartar\n\n  Para más información consulte el manual de introducción del sistema.";

	/**
	 * Same two-option text as for questionnaires, but for the questions of a chosen questionnaire.
	 */
	public static final String ERROR_FATAL_CARGAR_PREGUNTAS = "No se pudieron cargar las preguntas del cuestionario que ha seleccionado ya que la base de datos no fue encontrada,"
			+ "\n esto se debe a que no existe.\n Por favor elija una de las siguientes opciones para poder continuar.\n\n  1.Crear una nueva base de datos,"
			+ "\n haga clic en el botón Crear\n  2.Si desea cancelar el proceso,"
			+ "\n haga clic en Descartar\n\n  Para más información consulte el manual de introducción del sistema.";

	/**
	 * Unlike its siblings, this text is broken into short lines by hand, so it renders as a
	 * narrower block in the dialog; edits should keep that layout in step.
	 */
	public static final String ERROR_FATAL_ABRIR_CUESTIONARIO = "El cuestionario no pudo ser abierto ya que la base de"
			+ "\n datos no fue encontrada, esto se debe a que no existe"
			+ "\n un registro de esta.\n\n Por favor elija una de las siguientes opciones para"
			+ "\n poder continuar.\n\n  1.Crear una nueva base de datos, haga clic en el botón"
			+ "\n  Crear\n  2. Si desea cancelar el proceso, haga clic en"
			+ "\n  Descartar\n\n  Para más información consulte el"
			+ "\n    manual de introducción del sistema.\n";

	/**
	 * Changing the shared wording in one of these constants does not update the others, since each
	 * repeats the full text.
	 */
	public static final String ERROR_FATAL_UPDATE_CUESTIONARIO = "El cuestionario no pudo ser actualizado ya que la base de datos no fue encontrada, "
			+ "\n esto se debe a que no existe.\n Por favor elija una de las siguientes opciones para poder continuar.\n\n  1.Crear una nueva base de datos,"
			+ "\n haga clic en el botón Crear\n  2.Si desea cancelar el proceso,"
			+ "\n haga clic en Descartar\n\n  Para más información consulte el manual de introducción del sistema.";

	public static final String ERROR_FATAL_DELETE_CUESTIONARIO = "El cuestionario no pudo ser eliminado ya que la base de datos no fue encontrada,"
			+ "\n esto se debe a que no existe.\n Por favor elija una de las siguientes opciones para poder continuar.\n\n  1.Crear una nueva base de datos,"
			+ "\n haga clic en el botón Crear\n  2.Si desea cancelar el proceso,"
			+ "\n haga clic en Descartar\n\n  Para más información consulte el manual de introducción del sistema.";

	public static final String ERROR_FATAL_INSERT_CUESTIONARIO = "El cuestionario no pudo ser creado ya que la base de datos no fue encontrada,"
			+ "\n esto se debe a que no existe.\n Por favor elija una de las siguientes opciones para poder continuar.\n\n  1.Crear una nueva base de datos,"
			+ "\n haga clic en el botón Crear\n  2.Si desea cancelar el proceso,"
			+ "\n haga clic en Descartar\n\n  Para más información consulte el manual de introducción del sistema.";

	public static final String ERROR_FATAL_UPDATE_PREGUNTA = "Los datos de la pregunta no pudieron ser actualizados ya que la base de datos no fue encontrada,"
			+ "\n esto se debe a que no existe.\n Por favor elija una de las siguientes opciones para poder continuar.\n\n  1.Crear una nueva base de datos,"
			+ "\n haga clic en el botón Crear\n  2.Si desea cancelar el proceso,"
			+ "\n haga clic en Descartar\n\n  Para más información consulte el manual de introducción del sistema.";

	public static final String ERROR_FATAL_DELETE_PREGUNTA = "La pregunta no pudo ser eliminada ya que la base de datos no fue encontrada,"
			+ "\n esto se debe a que no existe.\n Por favor elija una de las siguientes opciones para poder continuar.\n\n  1.Crear una nueva base de datos,"
			+ "\n haga clic en el botón Crear\n  2.Si desea cancelar el proceso,"
			+ "\n haga clic en Descartar\n\n  Para más información consulte el manual de introducción del sistema.";

	public static final String ERROR_FATAL_INSERT_PREGUNTA = "La pregunta no pudo ser creada ya que la base de datos no fue encontrada,"
			+ "\n esto se debe a que no existe.\n Por favor elija una de las siguientes opciones para poder continuar.\n\n  1.Crear una nueva base de datos,"
			+ "\n haga clic en el botón Crear\n  2.Si desea cancelar el proceso,"
			+ "\n haga clic en Descartar\n\n  Para más información consulte el manual de introducción del sistema.";

	/**
	 * Covers a filtered search of questions that could not run because the database is missing.
	 */
	public static final String ERROR_FATAL_BUSQUEDA = "La búsqueda no pudo ser procesada ya que la base de datos no fue encontrada, "
			+ "\n esto se debe a que no existe.\n Por favor elija una de las siguientes opciones para poder continuar.\n\n  1.Crear una nueva base de datos,"
			+ "\n haga clic en el botón Crear\n  2.Si desea cancelar el proceso,"
			+ "\n haga clic en Descartar\n\n  Para más información consulte el manual de introducción del sistema.";

	/**
	 * Stores only the message; the choice between Crear and Descartar is made by whatever shows
	 * it, not by this class.
	 */
	public FatalException(String mensajeError) {
		super(mensajeError);
	}
}
