/*
 * Opens, checks, creates and deletes the SIGECUP.bd SQLite file, and runs SQL on the one
 * connection held in a field. Callers call establecerConexion first, then ejecutarConsulta or
 * ejecutarActualizacion, then desconectarBD. The statement methods use whatever connection was
 * opened last. A file is accepted only when both Cuestionario and Pregunta tables exist; otherwise
 * it is closed and deleted.
 */
package baseDatos;

import excepcion.BaseDatosException;

import java.io.File;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class ManejadorSQLite {

    /**
     * Relative file name, so it is resolved against the process's working directory.
     */
    private final String BASE_DATOS = "SIGECUP.bd";

    private Connection conexion = null;

    /**
     * Looks each required table up by name in the metadata and returns false at the first one not
     * found.
     */
    private boolean isConexionCorrecta() throws SQLException {
        ArrayList<String> nombreTablas = new ArrayList<>();
        nombreTablas.add("Cuestionario");
        nombreTablas.add("Pregunta");
        DatabaseMetaData metadatosBD = conexion.getMetaData();
        ResultSet tablas;
        for (String tabla : nombreTablas) {
            tablas = metadatosBD.getTables(null, null, tabla, null);
            if (tablas.next()) {
                tablas.close();
            } else {
                return false;
            }
        }
        return true;
    }

    private boolean eliminarBD() {
        // Returns false when nothing was deleted, for instance when the file does not exist.
        return new File(this.BASE_DATOS).delete();
    }

    private void conectarBaseDatos() throws SQLException, ClassNotFoundException {
        final String URL = "jdbc:sqlite:" + this.BASE_DATOS;
        // Loads the SQLite JDBC driver; a ClassNotFoundException here makes establecerConexion
        // return false.
        Class.forName("org.sqlite.JDBC");
        this.conexion = DriverManager.getConnection(URL);

    }

    public boolean establecerConexion() {
        try {
            conectarBaseDatos();
            // The SQLite driver creates an empty file for a path that does not exist, so a missing
            // database fails this check and the empty file is deleted again.
            if (this.isConexionCorrecta()) {
                return true;
            } else {
                desconectarBD();
                eliminarBD();
                return false;
            }
        } catch (ClassNotFoundException | SQLException e) {
            return false;
        }
    }

    public ResultSet ejecutarConsulta(String query) throws SQLException {
        Statement sentencia = this.conexion.createStatement();
        // The statement is left open because closing it would close the returned ResultSet; the
        // caller closes the ResultSet.
        return sentencia.executeQuery(query);
    }

    public int ejecutarActualizacion(String actualizacion) throws SQLException {
        // Returns the number of affected rows; try-with-resources closes the statement afterwards.
        try (Statement sentencia = this.conexion.createStatement()) {
            return sentencia.executeUpdate(actualizacion);
        }
    }

    public void desconectarBD() throws SQLException {
        // Guards against a call made before any connection was opened.
        if (this.conexion != null) {
            this.conexion.close();
        }
    }

    public void crearBDInexistente() throws BaseDatosException {
        String tablaCuestionario = "CREATE TABLE IF NOT EXISTS Cuestionario"
                + "(numeroCuestionario INTEGER UNIQUE PRIMARY KEY AUTOINCREMENT, "
                + "nombre TEXT NOT NULL, descripcion TEXT NOT NULL);";
        String tablaPregunta = "CREATE TABLE IF NOT EXISTS Pregunta"
                + "(numeroPregunta INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "numeroCuestionario INTEGER NOT NULL, textoPregunta TEXT NOT NULL, "
                + "respuestaCorrecta TEXT NOT NULL, respuestaIncorrecta1 TEXT NOT NULL, "
                + "respuestaIncorrecta2 TEXT NOT NULL, "
                + "respuestaIncorrecta3 TEXT NOT NULL, dificultad TEXT NOT NULL, "
                + "FOREIGN KEY (numeroCuestionario) REFERENCES Cuestionario (numeroCuestionario) "
                + "ON UPDATE RESTRICT ON DELETE CASCADE);";
        try {
            conectarBaseDatos();
            // IF NOT EXISTS makes these statements do nothing on a database that already has the
            // tables.
            this.ejecutarActualizacion(tablaCuestionario);
            this.ejecutarActualizacion(tablaPregunta);
            desconectarBD();
        } catch (ClassNotFoundException | SQLException e) {
            try {
                // The connection is closed before the file is deleted, and a failure to close does
                // not stop the deletion.
                desconectarBD();
            } catch (SQLException e1) {
                // El archivo se elimina de todos modos
            }
            eliminarBD();
            throw new BaseDatosException("Ocurrió un error al momento de crear la base de datos del sistema.\n"
                    + " Por favor inténtelo de nuevo.\n "
                    + "Si el problema persiste, comuníquese con soporte técnico.");
        }
    }

}
