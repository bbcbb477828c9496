package dominio;

import archivo.ArchivoCSV;

import baseDatos.ManejadorCuestionario;

import excepcion.ArchivoException;
import excepcion.BaseDatosException;
import excepcion.CuestionarioException;
import excepcion.FatalException;

import java.util.ArrayList;

//Clase Cuestionario
/*es en esta clase donde tenemos los atributos donde guardaremos toda la información de cada cuestionario
 * y también en esta clase se consume los métodos de la clase manejador de base de datos, tambien se 
 * encuentra el método para exportar a un archivo CSV las preguntas de un cuestionario
 */
public class Cuestionario {

	//Atributos de la clase
	private int numeroCuestionario;
	/**
	 * Defaults to an empty string so getNombre and getDescripcion never return null before a
	 * setter runs.
	 */
	private String nombre = "";
	private String descripcion = "";
	
	private ArrayList<Pregunta> listaPreguntas;
	
	private ManejadorCuestionario manejadorBD;
	
	
	//Métodos del manejador de bases de datos
	public void agregarCuestionario() throws BaseDatosException, FatalException {
		// Each call builds a new handler from the current fields, so setters must run before any
		// of these database methods.
		this.manejadorBD = new ManejadorCuestionario(this);
		this.manejadorBD.insertar();
		this.manejadorBD = null;
	}
	
	
	public void consultarCuestionario() throws BaseDatosException {
		this.manejadorBD = new ManejadorCuestionario(this);
		this.manejadorBD.consultar();
		this.manejadorBD = null;
	}
	
	
	public void modificarCuestionario() throws BaseDatosException, FatalException {
		this.manejadorBD = new ManejadorCuestionario(this);
		this.manejadorBD.actualizar();
		this.manejadorBD = null;
	}
	
	
	public void eliminarCuestionario() throws BaseDatosException, FatalException {
		this.manejadorBD = new ManejadorCuestionario(this);
		this.manejadorBD.eliminar();
		this.manejadorBD = null;
	}
	
	
	public void cargarPreguntasCuestionario() throws BaseDatosException, FatalException {
		this.manejadorBD = new ManejadorCuestionario(this);
		this.manejadorBD.consultarPreguntasPertenecientes();
		this.manejadorBD = null;
	}
	
	
	public int filtrarPreguntas(boolean bolFacil, boolean bolMedio, boolean bolDificil, String strTexto) throws BaseDatosException, FatalException {
		this.manejadorBD = new ManejadorCuestionario(this);
		// strTexto is trimmed before filtering, so a null text throws NullPointerException here.
		// The result is whatever the handler returns.
		int resultado = this.manejadorBD.filtrarPreguntas(bolFacil, bolMedio, bolDificil, strTexto.trim());
		this.manejadorBD = null;
		return resultado;
	}
	
	
	
	
	//Método para exportar las preguntas de un cuestionario a un archivo CSV
	public void exportar() throws ArchivoException {
        // Exports listaPreguntas as it stands. The field is null until setListaPreguntas has been
        // called.
        ArchivoCSV.escribirArchivo(this.listaPreguntas);
    }
	
	
	
	
	//Setters
	public void setNumeroCuestionario(int numeroCuestionario) {
		this.numeroCuestionario = numeroCuestionario;
	}
	
	
	public void setNombre(String nombre) throws CuestionarioException {
		// A null name throws NullPointerException. A blank name is rejected and leaves the
		// previous name unchanged. "  Quiz  " is stored as "Quiz".
		if(nombre.trim().isEmpty())
			throw new CuestionarioException("No ha ingresado un nombre al cuestionario.\n Este campo es obligatorio, por favor ingrese un nombre.\n Ejemplo: CuestionarioUMAR.");
		else
			this.nombre = nombre.trim();
	}
	
	
	public void setDescripcion(String descripcion) {
		// The description has no emptiness check, so a blank value is stored as an empty string. A
		// null value throws NullPointerException.
		this.descripcion = descripcion.trim();
	}
	
	
	//Guarda una copia de la lista de preguntas; si la lista es nula se asigna una lista vacía.
	public void setListaPreguntas(ArrayList<Pregunta> listaPreguntas) {
		try {
			this.listaPreguntas = new ArrayList<Pregunta>(listaPreguntas);
		}catch(NullPointerException ex){
			this.listaPreguntas = new ArrayList<Pregunta>();
		}
	}
	
	

	
	
	
	//Getters
	public int getNumeroCuestionario() {
		return numeroCuestionario;
	}
	
	
	public String getNombre() {
		return nombre;
	}
	
	
	public String getDescripcion() {
		return descripcion;
	}
	
	
	public ArrayList<Pregunta> getListaPreguntas(){
		// Returns the internal list itself, so changes made by the caller show up in this
		// questionnaire and in exportar.
		return this.listaPreguntas;
	}
	
}
