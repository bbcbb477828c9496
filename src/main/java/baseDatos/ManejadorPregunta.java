/*
 * Stores, loads, changes and removes one question row in the Pregunta table for the Pregunta
 * object this handler holds. Each public method builds a SQL string from the question's fields and
 * opens a connection through its own ManejadorSQLite. It then runs the statement and closes the
 * connection in a finally block. insertar writes the parent questionnaire number given at
 * construction and then copies the generated key back into the question. actualizar, consultar and
 * eliminar find the row by the question's current number, so that number must be set before they
 * are called. When the database is missing or lacks its tables, the writing methods throw
 * FatalException and consultar throws BaseDatosException.
 */
package baseDatos;

import dominio.Dificultad;
import dominio.Pregunta;

import excepcion.BaseDatosException;
import excepcion.FatalException;
import excepcion.PreguntaException;

import java.sql.ResultSet;
import java.sql.SQLException;

public class ManejadorPregunta {

    /**
     * Written into numeroCuestionario by insertar, and read by no other method; the one-argument
     * constructor leaves it at 0.
     */
    private int numeroCuestionarioPadre;
    /**
     * Read to build every statement and written back by insertar (its number) and by consultar
     * (its text, answers and difficulty).
     */
    private Pregunta pregunta;
    /**
     * Each handler owns one SQLite handler, whose connection is opened and closed around every
     * single operation.
     */
    private ManejadorSQLite manejadorBD;

    /**
     * Sets the parent questionnaire to 0, which only matters if insertar is later called on this
     * handler.
     */
    public ManejadorPregunta(Pregunta pregunta) {
        this(pregunta, 0);
    }

    public ManejadorPregunta(Pregunta pregunta, int numeroCuestionario) {
        this.pregunta = pregunta;
        this.numeroCuestionarioPadre = numeroCuestionario;
        this.manejadorBD = new ManejadorSQLite();

    }

    public void insertar() throws BaseDatosException, FatalException {
        // Each single quote is doubled so an apostrophe stays inside its SQL string literal, e.g.
        // it's becomes it''s. NULL for numeroPregunta lets the AUTOINCREMENT column assign the
        // key.
        String actualizacion = String.format("INSERT INTO Pregunta(numeroPregunta,"
                + "numeroCuestionario,textoPregunta,respuestaCorrecta,"
                + "respuestaIncorrecta1,respuestaIncorrecta2,"
                + "respuestaIncorrecta3,dificultad) VALUES "
                + "(NULL,%d,'%s','%s','%s','%s','%s','%s');",
                this.numeroCuestionarioPadre,
                this.pregunta.getTextoPregunta().replace("'", "''"),
                this.pregunta.getRespuestaCorrecta().replace("'", "''"),
                this.pregunta.getRespuestaIncorrecta1().replace("'", "''"),
                this.pregunta.getRespuestaIncorrecta2().replace("'", "''"),
                this.pregunta.getRespuestaIncorrecta3().replace("'", "''"),
                this.pregunta.getDificultad().getCaracter());
        // establecerConexion gives false both when the file cannot be opened and when a required
        // table is missing.
        if (this.manejadorBD.establecerConexion()) {
            try {
                try {
                    // Only an update count of exactly 1 counts as a successful insert; any other
                    // count takes the error branch.
                    if (this.manejadorBD.ejecutarActualizacion(actualizacion) == 1) {
                        // Reads the new key back as the largest numeroPregunta, e.g. with rows 1
                        // to 7 present the insert gets 8 and this query returns 8.
                        String query = "SELECT MAX(numeroPregunta) FROM Pregunta;";
                        ResultSet resultado = this.manejadorBD.ejecutarConsulta(query);
                        // MAX over a table yields exactly one row, so a single next() positions on
                        // it.
                        resultado.next();
                        this.pregunta.setNumeroPregunta(resultado.getInt(1));
                        resultado.close();
                    } else {
                        throw new BaseDatosException("Ocurrió un error al momento de crear la pregunta "
                                + "Por favor inténtelo de nuevo.\n "
                                + "Si el problema persiste, comuníquese con soporte técnico.");
                    }
                } finally {
                    // Runs after success and after the BaseDatosException above, so the connection
                    // is closed either way; a SQLException from closing falls to the outer catch.
                    this.manejadorBD.desconectarBD();
                }
            } catch (SQLException ex) {
                throw new BaseDatosException("Ocurrió un error al momento de crear la pregunta "
                        + "Por favor inténtelo de nuevo.\n "
                        + "Si el problema persiste, comuníquese con soporte técnico.");
            }
        } else {
            // A connection failure is reported as FatalException rather than BaseDatosException,
            // so callers can tell a missing database apart from a failed statement.
            throw new FatalException("La pregunta no pudo ser creada ya que la base de datos no fue encontrada,\n"
                    + " esto se debe a que no existe.\n"
                    + " Por favor elija una de las siguientes opciones para poder continuar.\n\n"
                    + "  1.Crear una nueva base de datos,\n"
                    + " haga clic en el botón Crear\n"
                    + "  2.Si desea cancelar el proceso,\n"
                    + " haga clic en Descartar\n\n"
                    + "  Para más información consulte el manual de introducción del sistema.");
        }

    }

    /**
     * Updates every stored field except the parent questionnaire, matching the row by the
     * question's current number.
     */
    public void actualizar() throws BaseDatosException, FatalException {
        String actualizacion = String.format("UPDATE Pregunta SET textoPregunta='%s',"
                + "respuestaCorrecta='%s',respuestaIncorrecta1='%s',"
                + "respuestaIncorrecta2='%s',respuestaIncorrecta3='%s',"
                + "dificultad='%s' WHERE numeroPregunta = %d;",
                this.pregunta.getTextoPregunta().replace("'", "''"),
                this.pregunta.getRespuestaCorrecta().replace("'", "''"),
                this.pregunta.getRespuestaIncorrecta1().replace("'", "''"),
                this.pregunta.getRespuestaIncorrecta2().replace("'", "''"),
                this.pregunta.getRespuestaIncorrecta3().replace("'", "''"),
                this.pregunta.getDificultad().getCaracter(),
                this.pregunta.getNumeroPregunta());
        if (this.manejadorBD.establecerConexion()) {
            try {
                try {
                    // A count other than 1 is an error, e.g. 0 when no row has that number.
                    if (this.manejadorBD.ejecutarActualizacion(actualizacion) != 1) {
                        throw new BaseDatosException("Ocurrió un error "
                                + "al momento de guardar los cambios de la pregunta.\n "
                                + "Por favor inténtelo de nuevo.\n "
                                + "Si el problema persiste, comuníquese con soporte técnico.");
                    }
                } finally {
                    this.manejadorBD.desconectarBD();
                }
            } catch (SQLException ex) {
                throw new BaseDatosException("Ocurrió un error "
                        + "al momento de guardar los cambios de la pregunta.\n "
                        + "Por favor inténtelo de nuevo.\n "
                        + "Si el problema persiste, comuníquese con soporte técnico.");
            }
        } else {
            throw new FatalException("Los datos de la pregunta no pudieron ser actualizados ya que la base de datos no fue encontrada,\n"
                    + " esto se debe a que no existe.\n"
                    + " Por favor elija una de las siguientes opciones para poder continuar.\n\n"
                    + "  1.Crear una nueva base de datos,\n"
                    + " haga clic en el botón Crear\n"
                    + "  2.Si desea cancelar el proceso,\n"
                    + " haga clic en Descartar\n\n"
                    + "  Para más información consulte el manual de introducción del sistema.");
        }

    }

    /**
     * Fills the question from its row; when no row matches, next() is false and the question is
     * left unchanged without any exception.
     */
    public void consultar() throws BaseDatosException {
        String query = String.format("SELECT * FROM Pregunta WHERE numeroPregunta = %d;",
                this.pregunta.getNumeroPregunta());
        if (this.manejadorBD.establecerConexion()) {
            try {
                try {
                    ResultSet resultado = this.manejadorBD.ejecutarConsulta(query);
                    if (resultado.next()) {
                        // A setter rejecting a stored value stops the copying there: fields set
                        // before it keep their new values and later ones keep their old ones.
                        try {
                            this.pregunta.setTextoPregunta(resultado.getString("textoPregunta"));
                            this.pregunta.setRespuestaCorrecta(resultado.getString("respuestaCorrecta"));
                            this.pregunta.setRespuestaIncorrecta1(resultado.getString("respuestaIncorrecta1"));
                            this.pregunta.setRespuestaIncorrecta2(resultado.getString("respuestaIncorrecta2"));
                            this.pregunta.setRespuestaIncorrecta3(resultado.getString("respuestaIncorrecta3"));
                            String valorDificultad = resultado.getString("dificultad");
                            // Difficulty is stored as one character, F, M or D; any other value
                            // leaves the question's difficulty as it was.
                            switch (valorDificultad) {
                                case "F":
                                    this.pregunta.setDificultad(Dificultad.FACIL);
                                    break;
                                case "D":
                                    this.pregunta.setDificultad(Dificultad.DIFICIL);
                                    break;
                                case "M":
                                    this.pregunta.setDificultad(Dificultad.MEDIA);
                                    break;
                            }

                        } catch (PreguntaException ignorada) {
                            // Los datos inválidos de la base se omiten
                        }
                    }
                    resultado.close();
                } finally {
                    this.manejadorBD.desconectarBD();
                }
            } catch (SQLException ex) {
                // Unlike the writing methods, a SQLException here is reported as missing records.
                throw new BaseDatosException("Ocurrió un error "
                        + "al momento de cargar los datos de la pregunta.\n "
                        + "Esto se debe a que no se encontraron registros en la base datos. \n"
                        + "Por favor, inténtelo de nuevo más tarde. \n"
                        + "Si el problema persiste, comuníquese con soporte técnico.");
            }
        } else {
            // A failed connection here gives BaseDatosException, not FatalException as in the
            // writing methods.
            throw new BaseDatosException("Ocurrió un error "
                    + "al momento de cargar los datos de la pregunta.\n "
                    + "Esto se debe a que no se encontraron registros en la base datos. \n"
                    + "Por favor, inténtelo de nuevo más tarde. \n"
                    + "Si el problema persiste, comuníquese con soporte técnico.");
        }
    }

    /**
     * Deletes the row with the question's current number.
     */
    public void eliminar() throws BaseDatosException, FatalException {
        String actualizacion = String.format("DELETE FROM Pregunta WHERE numeroPregunta = %d;",
                this.pregunta.getNumeroPregunta());
        if (this.manejadorBD.establecerConexion()) {
            try {
                try {
                    // A count of 0, when no row has the number, is reported as an error just like
                    // a failed statement.
                    if (this.manejadorBD.ejecutarActualizacion(actualizacion) != 1) {
                        throw new BaseDatosException("Ocurrió un error "
                                + "al momento de eliminar la pregunta.\n "
                                + "Por favor inténtelo de nuevo.\n "
                                + "Si el problema persiste, comuníquese con soporte técnico.");
                    }
                } finally {
                    this.manejadorBD.desconectarBD();
                }
            } catch (SQLException e) {
                throw new BaseDatosException("Ocurrió un error "
                        + "al momento de eliminar la pregunta.\n "
                        + "Por favor inténtelo de nuevo.\n "
                        + "Si el problema persiste, comuníquese con soporte técnico.");
            }
        } else {
            throw new FatalException("La pregunta no pudo ser eliminada ya que la base de datos no fue encontrada,\n"
                    + " esto se debe a que no existe.\n"
                    + " Por favor elija una de las siguientes opciones para poder continuar.\n\n"
                    + "  1.Crear una nueva base de datos,\n"
                    + " haga clic en el botón Crear\n"
                    + "  2.Si desea cancelar el proceso,\n"
                    + " haga clic en Descartar\n\n"
                    + "  Para más información consulte el manual de introducción del sistema.");
        }
    }

}
