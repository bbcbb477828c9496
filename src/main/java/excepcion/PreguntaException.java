/*
 * Checked exception for validating a question before it is saved; each constant names one empty
 * required field, either the question text, the correct answer or the incorrect answers.
 */
package excepcion;

public class PreguntaException extends Exception {
	private static final long serialVersionUID = 1L;
	public static final String ERROR_PREGUNTA_VACIA = "El campo de la pregunta no puede estar vacío,"
			+ "\n por favor escriba el texto de la pregunta en el área correspondiente.";

	public static final String ERROR_RESPUESTA_CORRECTA_VACIA = "El campo de la respuesta correcta no puede estar vacío,"
			+ "\n por favor escriba el texto de la respuesta en el área correspondiente.";

	/**
	 * The wording requires all three incorrect-answer fields to be filled, so an empty one in any
	 * of the three raises this message.
	 */
	public static final String ERROR_RESPUESTA_INCORRECTA_VACIA = "Los tres campos de las respuestas incorrectas deben contener información,"
			+ "\n por favor escriba el texto de la respuesta incorrecta en el área correspondiente.";

	public PreguntaException(String mensajeError) {
		super(mensajeError);
	}
}
