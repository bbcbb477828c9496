package baseDatos;

import dominio.Cuestionario;
import dominio.Dificultad;
import dominio.Pregunta;

import excepcion.BaseDatosException;
import excepcion.CuestionarioException;
import excepcion.FatalException;
import excepcion.PreguntaException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Se encarga de insertar, actualizar, eliminar, consultar y verificar
 * la no duplicidad del nombre de un cuestionario.
 */
public class ManejadorCuestionario {
	
	/**
	 * Cuestionario sobre el cual se hacen operaciones.
	 */
	private Cuestionario cuestionario;
	
	/**
	 * Manejador de la base de datos con el cual se hacen consultas y actualizaciones.
	 */
	private static ManejadorSQLite manejadorBD;

	/**
	 * Crea una nueva instancia con el cuestionario que se va a manipular en la base de datos.
	 * 
	 * @param cuestionario Cuestionario a manipular
	 */
	public ManejadorCuestionario(Cuestionario cuestionario) {
		// manejadorBD is static, so every constructor call replaces the handler used by all
		// instances. consultaGeneral and obtenerTotalPreguntas also replace it.
		this.cuestionario = cuestionario;
		manejadorBD = new ManejadorSQLite();
	}

	/**
	 * Registra un nuevo cuestionario en la base de datos.
	 * 
	 * @throws BaseDatosException excepcion de base de datos.
	 * @throws FatalException Excepcion que informa al usuario que no se puede recuperar del
	 * error con la informacion ingresada.
	 */
	public void insertar() throws BaseDatosException, FatalException {
		// Single quotes are doubled so the text stays inside the SQL literal, e.g. it's becomes
		// it''s. The NULL key lets SQLite assign numeroCuestionario.
		String actualizacion = String.format("INSERT INTO Cuestionario(numeroCuestionario, nombre, descripcion)"
				+ " VALUES(NULL, '%s', '%s');", 
				cuestionario.getNombre().replace("'", "''"), 
				cuestionario.getDescripcion().replace("'", "''"));

		//Se verifica si existe el archivo
		if (!manejadorBD.establecerConexion()) {
			// A false result from establecerConexion is treated as a missing database file.
			// FatalException lets the caller offer to create a new one.
			throw new FatalException("El cuestionario no pudo ser creado ya que la base de datos no fue encontrada,"
					+ "\n esto se debe a que no existe.\n Por favor elija una de las siguientes opciones "
					+ "para poder continuar.\n\n"
					+ "  1.Crear una nueva base de datos,\n haga clic en el botón Crear\n"
							+ "  2.Si desea cancelar el proceso,\n haga clic en Descartar"
							+ "\n\n  Para más información consulte el manual de introducción del sistema.");
		}
		
		// The duplicate check runs on the same open connection before the insert. Exactly one
		// inserted row counts as success.
		try {
			//Verifica si el nombre esta duplicado y ejecuta la actualizacion en caso de que no.
			if (existeNombre()) {
				throw new BaseDatosException("Ya existe otro cuestionario con ese nombre."
						+ "\n Por favor inténtelo de nuevo con otro nombre."
						+ "\n Ejemplo: CuestionarioHistoria.");
			} else if (manejadorBD.ejecutarActualizacion(actualizacion) != 1){
				throw new BaseDatosException("Ocurrió un error al momento de crear el cuestionario."
						+ "\n Por favor inténtelo de nuevo.\n Si el problema persiste,"
						+ " comuníquese con soporte técnico.");
			}
			
			// Takes the highest numeroCuestionario as the number of the row just inserted. After
			// this the object's number is nonzero, so existeNombre treats it as an edit.
			ResultSet resultado = manejadorBD.ejecutarConsulta("SELECT MAX(numeroCuestionario) FROM Cuestionario;");
			if (resultado.next()) {
				cuestionario.setNumeroCuestionario(resultado.getInt(1));
			}
			resultado.close();
		} catch (SQLException e) {
			throw new BaseDatosException("Ocurrió un error al momento de crear el cuestionario."
					+ "\n Por favor inténtelo de nuevo.\n Si el problema persiste,"
					+ " comuníquese con soporte técnico.");
		}finally{
			// Disconnects on every path, including the duplicate-name throw.
			try { manejadorBD.desconectarBD(); } catch (SQLException e) { }
		}
	}

	/**
	 * Actualiza la informacion de un cuestionario ya existente.
	 * 
	 * @throws BaseDatosException excepcion de base de datos.
	 * @throws FatalException Excepcion que informa al usuario que no se puede recuperar del
	 * error con la informacion ingresada.
	 */
	public void actualizar() throws BaseDatosException, FatalException{		
		// The update is keyed by numeroCuestionario. A number absent from the table changes zero
		// rows and is reported as an error.
		String actualizacion = String.format("UPDATE Cuestionario SET nombre='%s', descripcion='%s'"
				+ " WHERE numeroCuestionario = %d;", 
				cuestionario.getNombre().replace("'", "''"), 
				cuestionario.getDescripcion().replace("'", "''"),
				cuestionario.getNumeroCuestionario());
		
		//Se verifica si existe el archivo
		if (!manejadorBD.establecerConexion()) {
			throw new FatalException("El cuestionario no pudo ser actualizado ya que la base de datos no fue encontrada, "
					+ "\n esto se debe a que no existe.\n Por favor elija una de las siguientes opciones "
					+ "para poder continuar.\n\n"
					+ "  1.Crear una nueva base de datos,\n haga clic en el botón Crear\n"
							+ "  2.Si desea cancelar el proceso,\n haga clic en Descartar"
							+ "\n\n  Para más información consulte el manual de introducción del sistema.");
		}
		
		// With a nonzero number, existeNombre ignores this cuestionario's own row. Saving it under
		// its current name is therefore not a duplicate.
		try {
			//Verifica si el nombre esta duplicado y ejecuta la actualizacion en caso de que no.
			if (existeNombre()) {
				throw new BaseDatosException("Ya existe otro cuestionario con ese nombre."
						+ "\n Por favor inténtelo de nuevo con otro nombre."
						+ "\n Ejemplo: CuestionarioHistoria.");
			} else if (manejadorBD.ejecutarActualizacion(actualizacion) != 1){
				throw new BaseDatosException("Ocurrió un error al momento de guardar los cambios realizados."
						+ "\n Por favor inténtelo de nuevo.\n Si el problema persiste,"
						+ " comuníquese con soporte técnico.");
			}
		} catch (SQLException e) {
			throw new BaseDatosException("Ocurrió un error al momento de guardar los cambios realizados."
					+ "\n Por favor inténtelo de nuevo.\n Si el problema persiste,"
					+ " comuníquese con soporte técnico.");
		}finally{
			try { manejadorBD.desconectarBD(); } catch (SQLException e) { }
		}
	}
	
	/**
	 * Se consulta la informacion de un cuestionario registrado en la
	 * base de datos.
	 * 
	 * @throws BaseDatosException excepcion para la base de datos.
	 */
	public void consultar() throws BaseDatosException {
		String query = String.format("SELECT * FROM Cuestionario WHERE numeroCuestionario = %d;", cuestionario.getNumeroCuestionario());
		//Conexion con la base de datos
		if (!manejadorBD.establecerConexion()) {
			throw new BaseDatosException("Ocurrió un error al momento de cargar la información del cuestionario."
					+ "\n Esto se debe a que no se encontraron registros en la base de datos."
					+ "\nPor favor inténtelo de nuevo más tarde.\n Si el problema persiste,"
					+ " comuníquese con soporte técnico.\n");
		}
		
		try {
			ResultSet resultado = manejadorBD.ejecutarConsulta(query);
			// Only the first row is read. The WHERE clause filters on numeroCuestionario.
			if (resultado.next()) {
				try {
					cuestionario.setNombre(resultado.getString("nombre"));
					cuestionario.setDescripcion(resultado.getString("descripcion"));
					resultado.close();
				} catch (CuestionarioException e) {

				}
			} else {
				// A number with no row gets the same message as a failed connection.
				throw new BaseDatosException("Ocurrió un error al momento de cargar la información del cuestionario."
						+ "\n Esto se debe a que no se encontraron registros en la base de datos."
						+ "\nPor favor inténtelo de nuevo más tarde.\n Si el problema persiste,"
						+ " comuníquese con soporte técnico.\n");
			}
		} catch (SQLException ex) {
			throw new BaseDatosException("Ocurrió un error al momento de cargar la información del cuestionario."
					+ "\n Esto se debe a que no se encontraron registros en la base de datos."
					+ "\nPor favor inténtelo de nuevo más tarde.\n Si el problema persiste,"
					+ " comuníquese con soporte técnico.\n");
		} finally {
			try { manejadorBD.desconectarBD(); } catch (SQLException e) { }
		}
	}
	
	/**
	 * Elimina un cuestionario determinado de la base de datos.
	 * 
	 * @throws BaseDatosException excepcion de base de datos.
	 * @throws FatalException Excepcion que informa al usuario que no se puede recuperar del
	 * error con la informacion ingresada.
	 */
	public void eliminar() throws BaseDatosException, FatalException {
		String actualizacion = String.format("DELETE FROM Cuestionario WHERE numeroCuestionario = %d;", 
				cuestionario.getNumeroCuestionario());
		
		//Se cargan los datos de tipo Pregunta del cuestionario a eliminar
		try {
			// Questions are loaded and deleted one by one before the cuestionario row. If that
			// step fails, the cuestionario row is left in place. Errors are rethrown with
			// cuestionario-specific messages.
			cuestionario.cargarPreguntasCuestionario();
			
			//Se eliminan las preguntas del cuestionario que se va a eliminar
			for(Pregunta pregunta : cuestionario.getListaPreguntas()) {
				//Se invoca al metodo eliminar de Pregunta
				pregunta.eliminar();
			}
		} catch (BaseDatosException e) {
			throw new BaseDatosException("Ocurrió un error al momento de eliminar el cuestionario."
					+ "\n Por favor inténtelo de nuevo.\n Si el problema persiste,"
					+ " comuníquese con soporte técnico.");
		} catch (FatalException e) {
			throw new FatalException("El cuestionario no pudo ser eliminado ya que la base de datos no fue encontrada,"
					+ "\n esto se debe a que no existe.\n Por favor elija una de las siguientes opciones "
					+ "para poder continuar.\n\n"
					+ "  1.Crear una nueva base de datos,\n haga clic en el botón Crear\n"
							+ "  2.Si desea cancelar el proceso,\n haga clic en Descartar"
							+ "\n\n  Para más información consulte el manual de introducción del sistema.");
		}
		
		//Se verifica si existe el archivo
		if (!manejadorBD.establecerConexion()) {
			throw new FatalException("El cuestionario no pudo ser eliminado ya que la base de datos no fue encontrada,"
					+ "\n esto se debe a que no existe.\n Por favor elija una de las siguientes opciones "
					+ "para poder continuar.\n\n"
					+ "  1.Crear una nueva base de datos,\n haga clic en el botón Crear\n"
							+ "  2.Si desea cancelar el proceso,\n haga clic en Descartar"
							+ "\n\n  Para más información consulte el manual de introducción del sistema.");
		}
		
		try {
			// Exactly one deleted row counts as success. Zero means the number was not found.
			if (manejadorBD.ejecutarActualizacion(actualizacion) != 1){
				throw new BaseDatosException("Ocurrió un error al momento de eliminar el cuestionario."
						+ "\n Por favor inténtelo de nuevo.\n Si el problema persiste,"
						+ " comuníquese con soporte técnico.");
			}
		} catch (SQLException e) {
			throw new BaseDatosException("Ocurrió un error al momento de eliminar el cuestionario."
					+ "\n Por favor inténtelo de nuevo.\n Si el problema persiste,"
					+ " comuníquese con soporte técnico.");
		}finally{
			try { manejadorBD.desconectarBD(); } catch (SQLException e) { }
		}
	}
	
	/**
	 * Se verifica si el nombre del cuestionario ya esta registrado por otro
	 * cuestionario en la base de datos.
	 * 
	 * @return Verdadero si el nombre ya existe, falso en caso contrario.
	 * @throws SQLException Si falla la consulta a la base de datos.
	 */
	public boolean existeNombre() throws SQLException {
		// Expects the caller to have opened the connection already; this method neither connects
		// nor disconnects. A number of 0 means the cuestionario is not registered yet, so every
		// row is compared. Otherwise its own row is excluded.
		String query = "";

		//Genero la consulta dependiendo si se va a registrar o a editar un cuestionario.
		if (cuestionario.getNumeroCuestionario()!= 0) {
			//Para actualizar.
			query = String.format("SELECT * FROM Cuestionario "
					+ "WHERE nombre='%s' AND numeroCuestionario!=%d;",
					cuestionario.getNombre().replace("'", "''"),
					cuestionario.getNumeroCuestionario());
		} else {
			//Para registrar.
			query = String.format("SELECT * FROM Cuestionario"
					+ " WHERE nombre='%s';",cuestionario.getNombre().replace("'", "''"));
		}
		
		boolean existe = false;
		ResultSet resultado = manejadorBD.ejecutarConsulta(query);
		
		if(resultado.next()) {
			// Any matching row counts as a duplicate.
			existe = true;
		}
		
		resultado.close();
		return existe;
	}
	
	/**
	 * Se consultan en la base de datos las preguntas que
	 * pertenencen a un cuestionario dado.
	 * 
	 * @throws BaseDatosException excepcion de base de datos.
	 * @throws FatalException Excepcion que informa al usuario que no se puede recuperar del
	 * error con la informacion ingresada.
	 */
	public void consultarPreguntasPertenecientes() throws BaseDatosException, FatalException {
		String query = String.format("SELECT * FROM Pregunta WHERE numeroCuestionario = %d;", 
				cuestionario.getNumeroCuestionario());
		cargarPreguntas(query);
	}

	/**
	 * Carga las preguntas de un cuestionario dado segun las opciones que se pasan como parametro.
	 * 
	 * @param facil Si se va a filtrar por dificultad facil.
	 * @param media Si se va a filtrar por dificultad media.
	 * @param dificil Si se va a filtrar por dificultad dificial.
	 * @param texto Texto por el que se hace el filtrado.
	 * @return El numero de preguntas que concordaron con el filtrado.
	 * @throws BaseDatosException excepcion de base de datos.
	 * @throws FatalException Excepcion que informa al usuario que no se puede recuperar del
	 * error con la informacion ingresada.
	 */
	public int filtrarPreguntas(boolean facil, boolean media, boolean dificil, String texto) 
			throws BaseDatosException, FatalException {
		//Query especifica para las dificultades
		String queryFacil = String.format("SELECT * FROM Pregunta WHERE dificultad='F' AND numeroCuestionario = %d", cuestionario.getNumeroCuestionario());
		// Dificultad codes F, M and D must match the ones cargarPreguntas maps back. These
		// subqueries carry no semicolon because they are nested; it is added only once to the
		// final query.
		String queryMedia = String.format("SELECT * FROM Pregunta WHERE dificultad='M' AND numeroCuestionario = %d", cuestionario.getNumeroCuestionario());
		String queryDificil = String.format("SELECT * FROM Pregunta WHERE dificultad='D' AND numeroCuestionario = %d", cuestionario.getNumeroCuestionario());
		
		//Query especifica para el texto
		texto = texto.replace("'", "''");
		// %% in the format yields a literal %, giving LIKE '%texto%' on every text column. An
		// empty texto matches any non-null value. A % or _ typed by the user acts as a LIKE
		// wildcard.
		String queryTexto = String.format("SELECT * FROM Pregunta WHERE (textoPregunta LIKE '%%%s%%' "
				+ "OR respuestaCorrecta LIKE '%%%s%%' OR respuestaIncorrecta1 LIKE '%%%s%%' "
				+ "OR respuestaIncorrecta2 LIKE '%%%s%%' OR respuestaIncorrecta3 LIKE '%%%s%%') AND numeroCuestionario = %d",
				texto, texto, texto, texto, texto, cuestionario.getNumeroCuestionario());
		
		//Genero el query dependiendo si se filtra por dificultades o por texto
		String query = "";
		
		//Se modifica el query segun las checkbox seleccionados
		if(facil) {
			// The first selected difficulty assigns the query and later ones are appended with
			// UNION. For example, facil and dificil give queryFacil UNION queryDificil.
			query = queryFacil;
		}
		if(media) {
			if (!facil) {
				query = queryMedia;
			}else {
				query = String.format("%s UNION %s", query, queryMedia);
			}
		}
		if(dificil) {
			if (!facil && !media) {
				query = queryDificil;
			}else {
				query = String.format("%s UNION %s", query, queryDificil);
			}
		}
		
		//Si no se filtra por dificultades, se toma unicamente la consulta para el texto
		if (!facil && !media && !dificil) {
			// With no difficulty selected, only the text filter applies. Otherwise the text query
			// is joined to the difficulty union on numeroPregunta. For example, media plus "rio"
			// keeps M questions with "rio" in any field.
			query = queryTexto;
		}else{
			//De lo contrario se filtra por dificultad y texto
			query = String.format("SELECT A.* FROM (%s) AS A INNER JOIN (%s) AS Z ON A.numeroPregunta = Z.numeroPregunta", 
					queryTexto, query);
		}
		
		//Se cargan los resultados obtenidos
		int totalPreguntas = cargarPreguntas(query + ";");
		
		//Retornamos el numero de resultados obtenidos.
		return totalPreguntas;
	}
	
	/**
	 * Carga las preguntas que devuelve la consulta pasada como parametro.
	 * 
	 * @param query query para realizar la carga.
	 * @return El numero de preguntas cargadas.
	 * @throws BaseDatosException excepcion de base de datos.
	 * @throws FatalException Excepcion que informa al usuario que no se puede recuperar del
	 * error con la informacion ingresada.
	 */
	private int cargarPreguntas(String query) 
			throws BaseDatosException, FatalException {
		//Se verifica si existe el archivo
		if (!manejadorBD.establecerConexion()) {
			// Every caller goes through here, so a missing database always surfaces as
			// FatalException.
			throw new FatalException("No se pudieron cargar las preguntas del cuestionario que ha seleccionado "
					+ "ya que la base de datos no fue encontrada,"
					+ "\n esto se debe a que no existe.\n Por favor elija una de las siguientes opciones "
					+ "para poder continuar.\n\n"
					+ "  1.Crear una nueva base de datos,\n haga clic en el botón Crear\n"
							+ "  2.Si desea cancelar el proceso,\n haga clic en Descartar"
							+ "\n\n  Para más información consulte el manual de introducción del sistema.");
		}
		
		try {
			ResultSet resultado = manejadorBD.ejecutarConsulta(query);
			ArrayList<Pregunta> listaPreguntas = new ArrayList<>();
			while (resultado.next()) {
				Pregunta pregunta = new Pregunta();
				try {
					pregunta.setNumeroPregunta(resultado.getInt("numeroPregunta"));
					pregunta.setTextoPregunta(resultado.getString("textoPregunta"));
					pregunta.setRespuestaCorrecta(resultado.getString("respuestaCorrecta"));
					pregunta.setRespuestaIncorrecta1(resultado.getString("respuestaIncorrecta1"));
					pregunta.setRespuestaIncorrecta2(resultado.getString("respuestaIncorrecta2"));
					pregunta.setRespuestaIncorrecta3(resultado.getString("respuestaIncorrecta3"));
					//Asigno la dificultad
					switch(resultado.getString("dificultad")) {
					case "F":
						pregunta.setDificultad(Dificultad.FACIL);
						break;
					case "M":
						pregunta.setDificultad(Dificultad.MEDIA);
						break;
					case "D":
						pregunta.setDificultad(Dificultad.DIFICIL);
						break;
					}
				} catch (PreguntaException e) {

				}
				listaPreguntas.add(pregunta);
			}
			resultado.close();
			// Replaces the cuestionario's list entirely, with an empty list when nothing matched.
			// The returned count is the size of that list.
			cuestionario.setListaPreguntas(listaPreguntas);
			return listaPreguntas.size();
		} catch (SQLException ex) {
			throw new BaseDatosException("Ocurrió un error al momento de cargar las peguntas del cuestionario para su consulta."
					+ "\n Por favor inténtelo de nuevo.\n Si el problema persiste,"
					+ " comuníquese con soporte técnico.");
		} finally {
			try { manejadorBD.desconectarBD(); } catch (SQLException e) { }
		}
	}

	/**
	 * Se obtienen los cuestionarios almacenados en la base de datos.
	 * 
	 * @return La lista de cuestionarios leida de la base de datos.
	 * @throws BaseDatosException excepcion de base de datos.
	 * @throws FatalException Excepcion que informa al usuario que no se puede recuperar del
	 * error con la informacion ingresada.
	 */
	public static ArrayList<Cuestionario> consultaGeneral() throws BaseDatosException, FatalException {
		String query = "SELECT * FROM Cuestionario;";
		// A static method has no instance handler, so it creates its own and stores it in the
		// shared field.
		manejadorBD = new ManejadorSQLite();
		
		if (!manejadorBD.establecerConexion()) {
			throw new FatalException("No se pudieron cargar los cuestionarios ya que la base de datos no fue encontrada,"
					+ "\n esto se debe a que no existe.\n Por favor elija una de las siguientes opciones "
					+ "para poder continuar.\n\n"
					+ "  1.Crear una nueva base de datos,\n haga clic en el botón Crear\n"
							+ "  2.Si desea cancelar el proceso,\n haga clic en Descartar"
							+ "\n\n  Para más información consulte el manual de introducción del sistema.");
		}
		
		try {
			ResultSet resultado = manejadorBD.ejecutarConsulta(query);
			ArrayList<Cuestionario> listaCuestionario = new ArrayList<>();
			while (resultado.next()) {
				Cuestionario cuestionario = new Cuestionario();
				try {
					cuestionario.setNumeroCuestionario(resultado.getInt("numeroCuestionario"));
					cuestionario.setNombre(resultado.getString("nombre"));
					cuestionario.setDescripcion(resultado.getString("descripcion"));
				} catch (CuestionarioException e) {

				}
				listaCuestionario.add(cuestionario);
			}

			resultado.close();
			return listaCuestionario;
		} catch (SQLException ex) {
			throw new BaseDatosException("Ocurrió un error al momento de cargar los cuestionarios para su consulta."
					+ "\n Por favor inténtelo de nuevo.\n Si el problema persiste,"
					+ " comuníquese con soporte técnico.");
		} finally {
			try { manejadorBD.desconectarBD(); } catch (SQLException e) { }
		}
	}
	
	/**
	 * Obtiene el total de preguntas que tiene un cuestionario.
	 * 
	 * @param cuestionario Cuestionario del cual se cuentan las preguntas.
	 * @return El numero total de preguntas que tiene un cuestionario.
	 * @throws BaseDatosException excepcion para la base de datos.
	 * @throws FatalException Excepcion que informa al usuario que no se puede recuperar del
	 * error con la informacion ingresada.
	 */
	public static int obtenerTotalPreguntas(Cuestionario cuestionario) throws BaseDatosException, FatalException {
		// COUNT always returns one row, so a cuestionario without questions yields 0.
		String query = String.format("SELECT COUNT(numeroPregunta) AS total FROM Pregunta "
				+ "WHERE numeroCuestionario=%d;", cuestionario.getNumeroCuestionario());
		manejadorBD = new ManejadorSQLite();
		
		if (!manejadorBD.establecerConexion()) {
			throw new FatalException("No se pudieron cargar las preguntas del cuestionario que ha seleccionado "
					+ "ya que la base de datos no fue encontrada,"
					+ "\n esto se debe a que no existe.\n Por favor elija una de las siguientes opciones "
					+ "para poder continuar.\n\n"
					+ "  1.Crear una nueva base de datos,\n haga clic en el botón Crear\n"
							+ "  2.Si desea cancelar el proceso,\n haga clic en Descartar"
							+ "\n\n  Para más información consulte el manual de introducción del sistema.");
		}
		
		try {
			int numero = 0;
			ResultSet resultado = manejadorBD.ejecutarConsulta(query);
			if (resultado.next()) {
				numero = resultado.getInt("total");
			}
			resultado.close();
			return numero;
		} catch (SQLException e) {
			throw new BaseDatosException("Ocurrió un error al momento de contar las preguntas del cuestionario."
					+ "\n Por favor inténtelo de nuevo.\n Si el problema persiste,"
					+ " comuníquese con soporte técnico.");
		} finally {
			try { manejadorBD.desconectarBD(); } catch (SQLException e) { }
		}
	}
}
