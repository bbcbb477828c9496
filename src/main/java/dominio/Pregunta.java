package dominio;

import baseDatos.ManejadorPregunta;

import excepcion.BaseDatosException;
import excepcion.FatalException;
import excepcion.PreguntaException;

//En esta clase manejaremos todo lo referente a cada pregunta que se va a guardar en los cuestionarios, en esta clase se encuentran lo parametros que caracterizan a la 
//clase pregunta y también se encuentran los métodos de la clase Manejador de Basede Datos para permitir guardar esta información en la base de datos.
public class Pregunta {
	private int numeroPregunta;
	private String textoPregunta;
	private String respuestaCorrecta;
	private String respuestaIncorrecta1;
	private String respuestaIncorrecta2;
	private String respuestaIncorrecta3;
	private Dificultad dificultad;
	
	private ManejadorPregunta manejadorBD;
	
	
	//Constructor
	//Asignamos al inicio valores vacíos a cada atributo de la pregunta y la dificultad fácil.
	public Pregunta() {
		this.numeroPregunta = 0;
		this.textoPregunta = "";
		this.respuestaCorrecta = "";
		this.respuestaIncorrecta1 = "";
		this.respuestaIncorrecta2 = "";
		this.respuestaIncorrecta3 = "";
		this.dificultad = Dificultad.FACIL;
	}
	
	
	//Métodos para consumir métods de conexión a la base de datos.
	public void agregar(int numeroCuestionario) throws BaseDatosException, FatalException {
		// Only insertion takes the questionnaire number, which links the question to its
		// questionnaire. The other operations use only this question's fields.
		this.manejadorBD = new ManejadorPregunta(this, numeroCuestionario);
		this.manejadorBD.insertar();
		this.manejadorBD = null;
	}
	
	
	public void consultar() throws BaseDatosException {
		// A fresh handler is built from the current fields, so setNumeroPregunta must run first.
		this.manejadorBD = new ManejadorPregunta(this);
		this.manejadorBD.consultar();
		this.manejadorBD = null;
	}
	
	
	public void modificar() throws BaseDatosException, FatalException {
		this.manejadorBD = new ManejadorPregunta(this);
		this.manejadorBD.actualizar();
		this.manejadorBD = null;
	}
	
	
	public void eliminar() throws BaseDatosException, FatalException {
		this.manejadorBD = new ManejadorPregunta(this);
		this.manejadorBD.eliminar();
		this.manejadorBD = null;
	}
	
	
	
	//Setters
	public void setNumeroPregunta(int numeroPregunta) {
		this.numeroPregunta = numeroPregunta;
	}
	
	
	public void setTextoPregunta(String textoPregunta) throws PreguntaException{
		// A null text throws NullPointerException. A blank text is rejected and leaves the
		// previous text unchanged. The stored value is trimmed, and its length is not checked
		// against Limite here.
		if(textoPregunta.trim().isEmpty())
			throw new PreguntaException("El campo de la pregunta no puede estar vacío,\n por favor escriba el texto de la pregunta en el área correspondiente.");
		else
			this.textoPregunta = textoPregunta.trim();
	}
	
	
	/**
	 * Same rule as the question text: the value must not be blank and is stored trimmed.
	 */
	public void setRespuestaCorrecta(String respuestaCorrecta) throws PreguntaException {
		if(respuestaCorrecta.trim().isEmpty())
			throw new PreguntaException("El campo de la respuesta correcta no puede estar vacío,\n por favor escriba el texto de la respuesta en el área correspondiente.");
		else
			this.respuestaCorrecta = respuestaCorrecta.trim();
	}
	
	
	public void setRespuestaIncorrecta1(String respuestaIncorrecta) throws PreguntaException {
		// All three incorrect-answer setters share one message, so the message does not say which
		// field failed.
		if(respuestaIncorrecta.trim().isEmpty())
			throw new PreguntaException("Los tres campos de las respuestas incorrectas deben contener información,\n por favor escriba el texto de la respuesta incorrecta en el área correspondiente.");
		else
			this.respuestaIncorrecta1 = respuestaIncorrecta.trim();
	}
	
	
	public void setRespuestaIncorrecta2(String respuestaIncorrecta) throws PreguntaException {
		if(respuestaIncorrecta.trim().isEmpty())
			throw new PreguntaException("Los tres campos de las respuestas incorrectas deben contener información,\n por favor escriba el texto de la respuesta incorrecta en el área correspondiente.");
		else
			this.respuestaIncorrecta2 = respuestaIncorrecta.trim();
	}
	
	
	public void setRespuestaIncorrecta3(String respuestaIncorrecta) throws PreguntaException {
		if(respuestaIncorrecta.trim().isEmpty())
			throw new PreguntaException("Los tres campos de las respuestas incorrectas deben contener información,\n por favor escriba el texto de la respuesta incorrecta en el área correspondiente.");
		else
			this.respuestaIncorrecta3 = respuestaIncorrecta.trim();
	}
	
	
	public void setDificultad(Dificultad dificultad) {
		// No null check is made, so null replaces the FACIL default.
		this.dificultad = dificultad;
	}
	
	
	//Getters
	public int getNumeroPregunta() {
		return numeroPregunta;
	}
	
	
	public String getTextoPregunta() {
		return textoPregunta;
	}
	
	
	public String getRespuestaCorrecta() {
		return respuestaCorrecta;
	}
	
	
	public String getRespuestaIncorrecta1() {
		return respuestaIncorrecta1;
	}
	
	
	public String getRespuestaIncorrecta2() {
		return respuestaIncorrecta2;
	}
	
	
	public String getRespuestaIncorrecta3() {
		return respuestaIncorrecta3;
	}
	
	
	public Dificultad getDificultad() {
		return dificultad;
	}
	
}
