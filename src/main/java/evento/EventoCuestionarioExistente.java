/*
 * Drives the panel that lists stored questionnaires and lets the user pick one to open, edit or
 * delete. procesoCargarListaCuestionarios reads every questionnaire from the database into
 * listaCuestionarios and rebuilds the table from it, so table row i and list index i describe the
 * same questionnaire. A double click copies the chosen row into cuestionarioEnUso and the
 * read-only text fields. The write checkbox makes the fields editable or rolls them back. The
 * public proceso methods act on cuestionarioEnUso and then reload the table or hand control back
 * to the window's event manager. The list must be loaded before selection or reset can run.
 */
package evento;

import baseDatos.ManejadorCuestionario;
import baseDatos.ManejadorSQLite;

import dominio.Cuestionario;
import dominio.Limite;

import excepcion.BaseDatosException;
import excepcion.CuestionarioException;
import excepcion.FatalException;

import gui.CuestionarioExistente;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;

/**
 * Listens to the panel's write checkbox, its two text fields and its table, telling sources apart
 * by comparing the event source with the panel's public components.
 */
public class EventoCuestionarioExistente implements ItemListener, KeyListener, MouseListener 
{
	/**
	 * Panel whose components are read and written directly; its window supplies the event manager
	 * used to switch panels.
	 */
	private CuestionarioExistente	panelCuestionarioExistente;
	
	/**
	 * Questionnaire picked from the table, or null when none is picked; every open, edit and
	 * delete action checks it first.
	 */
	private Cuestionario 			cuestionarioEnUso;
	/**
	 * Questionnaires in the same order as the table rows, so a selected row index can be used
	 * directly as a list index.
	 */
	private ArrayList<Cuestionario>	listaCuestionarios;
	
	public EventoCuestionarioExistente ( CuestionarioExistente panelCuestionarioExistente )
	{
		this.panelCuestionarioExistente = panelCuestionarioExistente;
	}

	@Override
	public void itemStateChanged ( ItemEvent e ) 
	{
		// Checking the box makes the fields editable; unchecking it restores the stored values and
		// locks the fields again.
		if ( e.getSource ( ).equals ( panelCuestionarioExistente.chckHabilitarEscritura ) )
		{
			if ( panelCuestionarioExistente.chckHabilitarEscritura.isSelected ( ) )
				habilitarEscritura ( );
			else
				deshabilitarEscritura ( );
		}
	}

	@Override
	public void keyTyped ( KeyEvent e ) 
	{
		// On a typed key only the character counter is refreshed; the length limit is enforced on
		// the press and release events.
		if ( e.getSource ( ).equals ( panelCuestionarioExistente.txtNombreCuestionario ) )
			actualizarTamanioNombre ( );
		else if ( e.getSource ( ).equals ( panelCuestionarioExistente.txtDescripcionCuestionario ) ) 
			actualizarTamanioDescripcion ( );			
	}

	@Override
	public void keyPressed ( KeyEvent e ) 
	{	
		// Checking on both press and release trims the text whichever event comes after the field
		// changes, for example after a paste or a held key.
		if ( e.getSource ( ).equals ( panelCuestionarioExistente.txtNombreCuestionario ) )
			procesoLongitudNombre ( ( JTextComponent ) e.getSource ( ) );
		else if ( e.getSource ( ).equals ( panelCuestionarioExistente.txtDescripcionCuestionario ) ) 
			procesoLongitudDescripcion ( ( JTextComponent ) e.getSource ( ) );
		
	}

	@Override
	public void keyReleased ( KeyEvent e ) 
	{
		if ( e.getSource ( ).equals ( panelCuestionarioExistente.txtNombreCuestionario ) )
			procesoLongitudNombre ( ( JTextComponent ) e.getSource ( ) );
		else if ( e.getSource ( ).equals ( panelCuestionarioExistente.txtDescripcionCuestionario ) ) 
			procesoLongitudDescripcion ( ( JTextComponent ) e.getSource ( ) ); 
	}

	@Override
	public void mouseClicked ( MouseEvent e )
	{
		// Only a click count of exactly 2 selects a row; single and triple clicks are ignored.
		if ( e.getClickCount ( ) != 2  )
			return;
		
		if ( e.getSource ( ).equals ( panelCuestionarioExistente.tblCuestionarios ) )
			seleccionarCuestionario ( );
	}

	private void seleccionarCuestionario ( ) 
	{
		// Unchecking first fires itemStateChanged when the box was checked, which rolls the fields
		// back to the previous questionnaire before the new one replaces it.
		panelCuestionarioExistente.chckHabilitarEscritura.setSelected ( false );
		
		int filaSeleccionada = panelCuestionarioExistente.tblCuestionarios.getSelectedRow ( );
		
		// The row index is used as a list index, which relies on the table rows keeping the order
		// in which they were built from listaCuestionarios.
		cuestionarioEnUso = listaCuestionarios.get ( filaSeleccionada );
		
		panelCuestionarioExistente.txtNombreCuestionario.setText ( cuestionarioEnUso.getNombre ( ) );
		panelCuestionarioExistente.txtDescripcionCuestionario.setText ( cuestionarioEnUso.getDescripcion ( ) );
		
		actualizarTamanioNombre ( );
		actualizarTamanioDescripcion ( );
		
		// Leaves the freshly loaded fields read-only, whether or not the checkbox change above
		// fired an event.
		deshabilitarEscritura ( );
	}

	/**
	 * Replaces listaCuestionarios with the current database contents, or with an empty list if the
	 * query fails, then rebuilds the table. Afterwards it moves the user to the new-questionnaire
	 * panel when nothing is stored.
	 */
	public void procesoCargarListaCuestionarios ( )
	{
		try							{ listaCuestionarios = new ArrayList<> ( ManejadorCuestionario.consultaGeneral ( ) ); }
		catch ( BaseDatosException e ) 
		{	
			JOptionPane.showMessageDialog ( panelCuestionarioExistente.getVentanaPadre ( ), 
											e.getMessage ( ), 
											"Cuestionarios existentes", 
											JOptionPane.ERROR_MESSAGE );
			
			// An empty list keeps the table-building code below working after a failed query.
			listaCuestionarios = new ArrayList<> ( );
		}
		catch ( FatalException e )
		{
			// The first option, Crear, comes back as index 0, which equals YES_OPTION; Descartar
			// or closing the dialog skips creating the database.
			Object [ ] opciones = { "Crear", "Descartar" };
			int respuesta = JOptionPane.showOptionDialog (  panelCuestionarioExistente.getVentanaPadre ( ), 
				 										e.getMessage ( ), 
				 										"Cuestionarios existentes", 
				 										JOptionPane.DEFAULT_OPTION, 
				 										JOptionPane.ERROR_MESSAGE, 
				 										null, 
				 										opciones, 
				 										JOptionPane.NO_OPTION );
		
			if ( respuesta == JOptionPane.YES_OPTION )
			{
				ManejadorSQLite manejador = new ManejadorSQLite ( );
				
				try									{ manejador.crearBDInexistente ( ); }
				catch ( BaseDatosException e1 )	
				{ 
					JOptionPane.showMessageDialog ( panelCuestionarioExistente.getVentanaPadre ( ), 
													e1.getMessage ( ), 
													"Cuestionarios existentes", 
													JOptionPane.ERROR_MESSAGE );
				}
			}
			
			// The list stays empty even after the database is created, so the code below ends by
			// redirecting to the new-questionnaire panel.
			listaCuestionarios = new ArrayList<> ( );
		}
		
		DefaultTableModel modelo = panelCuestionarioExistente.modeloTabla;
		
		// Column names come from the panel's current model; the rows below fill columns 0 to 2, so
		// that model needs at least three columns.
		String [ ] nombreColumnas = new String [ modelo.getColumnCount ( ) ];
		String [ ][ ] datos = new String [ listaCuestionarios.size ( ) ][ modelo.getColumnCount ( ) ];
		
		for ( int i = 0; i < modelo.getColumnCount ( ); i++ )
			nombreColumnas [ i ] = modelo.getColumnName ( i );		
		
		int i = 0;
		for ( Cuestionario cuestionarioActual : listaCuestionarios )
		{
			// Columns are name, description and total questions, in the order the header is
			// expected to use.
			datos [ i ][ 0 ] = cuestionarioActual.getNombre ( );
			datos [ i ][ 1 ] = cuestionarioActual.getDescripcion ( );
					
			// When the question count cannot be read, column 2 of that row is left unset and the
			// table shows an empty cell.
			try								{ datos [ i ][ 2 ] = String.valueOf ( ManejadorCuestionario.obtenerTotalPreguntas ( cuestionarioActual ) ); }
			catch ( BaseDatosException | FatalException e ){ }
			i++;
		}
		
		// A new model is built and installed on the table; the panel's modeloTabla field keeps
		// pointing to the model it held before.
		modelo = new DefaultTableModel ( datos, nombreColumnas );
		panelCuestionarioExistente.tblCuestionarios.setModel ( modelo );
		
		DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer ( );
		centerRenderer.setHorizontalAlignment ( SwingConstants.CENTER );
		// Centers the question-count column so the numbers line up under the header.
		panelCuestionarioExistente.tblCuestionarios.getColumnModel ( ).getColumn ( 2 ).setCellRenderer ( centerRenderer );
		
		TableColumn columna = panelCuestionarioExistente.tblCuestionarios.getColumnModel ( ).getColumn ( 2 );
		
		// Keeps the count column between 100 and 150 pixels wide, so the name and description
		// columns take the rest of the width.
		columna.setPreferredWidth ( 150 );
		columna.setMaxWidth ( 150 );
		columna.setMinWidth ( 100 );	
		
		// An empty list means there is nothing to pick, so the panel is swapped for the
		// new-questionnaire panel.
		if ( listaCuestionarios.size ( ) == 0 )
			redireccionarNuevoCuestionario ( );
	}

	/**
	 * Warns the user, clears this panel's state and asks the event manager to close this panel and
	 * load the new-questionnaire panel, in that order.
	 */
	private void redireccionarNuevoCuestionario ( ) 
	{
		JOptionPane.showMessageDialog ( panelCuestionarioExistente.getVentanaPadre ( ), 
										"No existen cuestionarios para consultar.\nPor favor cree un nuevo cuestionario.", 
										"Cuestionarios existentes", 
										JOptionPane.WARNING_MESSAGE );
		
		reiniciarComponentes ( );
		
		panelCuestionarioExistente.getVentanaPadre ( ).getManejadorEventos ( ).cerrarPanelCuestionarioExistente ( );
		panelCuestionarioExistente.getVentanaPadre ( ).getManejadorEventos ( ).cargarPanelNuevoCuestionario ( );
	}

	/**
	 * Passes the selected questionnaire to the event manager and switches to the
	 * question-operations panel. It refuses while nothing is selected or while editing is enabled.
	 */
	public void procesoAbrirCuestionario ( ) 
	{
		if ( cuestionarioEnUso == null )
		{
			JOptionPane.showMessageDialog ( panelCuestionarioExistente.getVentanaPadre ( ), 
											"No se ha seleccionado ningún cuestionario.\n Por favor elija uno de la tabla.", 
											"Selección del cuestionario", 
											JOptionPane.WARNING_MESSAGE );
			
			return;
		}
		
		// Leaving with the box checked would drop unsaved edits, so the user must uncheck it
		// first.
		if ( panelCuestionarioExistente.chckHabilitarEscritura.isSelected ( ) )
		{
			JOptionPane.showMessageDialog ( panelCuestionarioExistente.getVentanaPadre ( ), 
											"La operación de hacer cambios en el cuestionario está en progreso.\n"
											+ "Si desea realizar otra acción, favor de deshabilitar la casilla Habilitar escritura.\n", 
											"Casilla activada", 
											JOptionPane.WARNING_MESSAGE );
			return;
		}
		
		// The questionnaire is handed over before reiniciarComponentes sets cuestionarioEnUso to
		// null.
		panelCuestionarioExistente.getVentanaPadre ( ).getManejadorEventos ( ).setCuestionarioEnUso ( cuestionarioEnUso );
		
		panelCuestionarioExistente.txtNombreCuestionario.setText ( "" );
		panelCuestionarioExistente.txtDescripcionCuestionario.setText ( "" );
		
		reiniciarComponentes ( );
		
		panelCuestionarioExistente.getVentanaPadre ( ).getManejadorEventos ( ).cerrarPanelCuestionarioExistente ( );
		panelCuestionarioExistente.getVentanaPadre ( ).getManejadorEventos ( ).cargarPanelOperacionesPregunta ( );
	}

	/**
	 * Deletes the selected questionnaire after two confirmations, then reloads the table. A fatal
	 * error offers to create the database and closes this panel.
	 */
	public void procesoEliminarCuestionario ( )
	{
		int opcion = JOptionPane.NO_OPTION;
		
		if ( cuestionarioEnUso == null )
		{
			JOptionPane.showMessageDialog ( panelCuestionarioExistente.getVentanaPadre ( ), 
											"No se ha seleccionado ningún cuestionario.\n Por favor elija uno de la tabla.", 
											"Selección del cuestionario", 
											JOptionPane.WARNING_MESSAGE );
			
			return;
		}
		
		if ( panelCuestionarioExistente.chckHabilitarEscritura.isSelected ( ) )
		{
			JOptionPane.showMessageDialog ( panelCuestionarioExistente.getVentanaPadre ( ), 
											"La operación de hacer cambios en el cuestionario está en progreso.\n"
											+ "Si desea realizar otra acción, favor de deshabilitar la casilla Habilitar escritura.\n", 
											"Casilla activada", 
											JOptionPane.WARNING_MESSAGE );
			return;
		}
		
		// Sí is index 0, matching YES_OPTION; opciones[NO_OPTION] is opciones[1], so No is the
		// default button.
		Object [ ] opciones = { "Sí", "No" };
		
		opcion = JOptionPane.showOptionDialog ( panelCuestionarioExistente.getVentanaPadre ( ), 
												"Si elimina el cuestionario ya no podrá ser recuperado.\n"
												+ "¿Está seguro que desea continuar?", 
												"Eliminar cuestionario", 
												JOptionPane.DEFAULT_OPTION, 
												JOptionPane.QUESTION_MESSAGE,
												null, 
												opciones, 
												opciones [ JOptionPane.NO_OPTION ] );
		
		// Closing the dialog returns CLOSED_OPTION, which also differs from YES_OPTION, so it
		// cancels the same way No does.
		if ( opcion != JOptionPane.YES_OPTION )
			return;
		
		opcion = JOptionPane.showOptionDialog ( panelCuestionarioExistente.getVentanaPadre ( ), 
				  								"El cuestionario se eliminará con todas sus preguntas\n"
				  								+ " asociadas y desaparecerá de la base de datos.\n"
				  								+ " ¿Confirmar acción?", 
				  								"Eliminar cuestionario", 
												JOptionPane.DEFAULT_OPTION, 
												JOptionPane.WARNING_MESSAGE,
												null, 
												opciones, 
												opciones [ JOptionPane.NO_OPTION ] );
		
		if ( opcion != JOptionPane.YES_OPTION )
			return;
		
		try	
		{ 
			// The object still holds its name after deletion, so the success message below can
			// show it.
			cuestionarioEnUso.eliminarCuestionario ( );
			
			JOptionPane.showMessageDialog ( panelCuestionarioExistente.getVentanaPadre ( ), 
											String.format ( "El cuestionario %s ha sido eliminado exitosamente.", cuestionarioEnUso.getNombre ( ) ), 
											"Eliminar cuestionario", 
											JOptionPane.INFORMATION_MESSAGE );
			
			// Clearing the fields before reloading keeps deleted text off screen; if the reload
			// finds no questionnaires left, it redirects to the new-questionnaire panel.
			limpiarCampos ( );
			procesoCargarListaCuestionarios ( );
			
			cuestionarioEnUso = null;
		}
		catch ( BaseDatosException e )
		{ 
			JOptionPane.showMessageDialog ( panelCuestionarioExistente.getVentanaPadre ( ), 
											e.getMessage ( ), 
											"Eliminar cuestionario", 
											JOptionPane.ERROR_MESSAGE );
		}
		catch ( FatalException e )
		{
			// As in the loading code, Crear returns 0, which equals YES_OPTION.
			Object [ ] opc = { "Crear", "Descartar" };
			int respuesta = JOptionPane.showOptionDialog (  panelCuestionarioExistente.getVentanaPadre ( ), 
				 										e.getMessage ( ), 
				 										"Eliminar cuestionario", 
				 										JOptionPane.DEFAULT_OPTION, 
				 										JOptionPane.ERROR_MESSAGE, 
				 										null, 
				 										opc, 
				 										JOptionPane.NO_OPTION );
			
			// This panel is closed and the background shown before the Crear or Descartar choice
			// is carried out.
			panelCuestionarioExistente.getVentanaPadre ( ).getManejadorEventos ( ).cerrarPanelCuestionarioExistente ( );
			panelCuestionarioExistente.getVentanaPadre ( ).getManejadorEventos ( ).cargarFondo ( );
			
			if ( respuesta == JOptionPane.YES_OPTION )
			{
				ManejadorSQLite manejador = new ManejadorSQLite ( );
				
				try	
				{ 
					manejador.crearBDInexistente ( );
					// Runs only when creating the database succeeded; it warns that nothing is
					// stored and opens the new-questionnaire panel.
					redireccionarNuevoCuestionario ( );
				}
				catch ( BaseDatosException e1 )	
				{ 
					JOptionPane.showMessageDialog ( panelCuestionarioExistente.getVentanaPadre ( ), 
													e1.getMessage ( ), 
													"Eliminar cuestionario", 
													JOptionPane.ERROR_MESSAGE );
					
					panelCuestionarioExistente.getVentanaPadre ( ).getManejadorEventos ( ).cerrarPanelCuestionarioExistente ( );
					reiniciarComponentes ( );
				}
			}
			else
			{
				// With Descartar, the panel is closed and its list, selection and table data are
				// cleared.
				panelCuestionarioExistente.getVentanaPadre ( ).getManejadorEventos ( ).cerrarPanelCuestionarioExistente ( );
				reiniciarComponentes ( );
			}
		}
	}

	/**
	 * Empties both fields, resets their counters to zero and drops the selection, so later actions
	 * report that nothing is chosen.
	 */
	public void limpiarCampos () 
	{
		panelCuestionarioExistente.txtNombreCuestionario.setText ( "" );
		panelCuestionarioExistente.txtDescripcionCuestionario.setText ( "" );
		
		actualizarTamanioNombre ( );
		actualizarTamanioDescripcion ( );
		
		cuestionarioEnUso = null;
	}

	/**
	 * Saves the edited name and description into the selected questionnaire. It needs a selection
	 * and the write checkbox checked, and it reloads the table on success.
	 */
	public void procesoModificarCuestionario ( ) 
	{
		if ( cuestionarioEnUso == null )
		{
			JOptionPane.showMessageDialog ( panelCuestionarioExistente.getVentanaPadre ( ), 
											"No se ha seleccionado ningún cuestionario.\n Por favor elija uno de la tabla.", 
											"Selección del cuestionario", 
											JOptionPane.WARNING_MESSAGE );
			
			return;
		}
	
		// An unchecked box means the fields were read-only, so there can be no edits to apply.
		if ( !panelCuestionarioExistente.chckHabilitarEscritura.isSelected ( ) )
		{
			JOptionPane.showMessageDialog ( panelCuestionarioExistente.getVentanaPadre ( ), 
											"No se ha realizado ningún cambio.\n"
											+"Para poder realizar esta acción, primero seleccione"
											+ "\n Habilitar escritura y realice los cambios.", 
											"Aplicar cambios", 
											JOptionPane.WARNING_MESSAGE );
			return;
		}
		
		// Keeps the stored values so they can be put back if the database update fails.
		String nombreGuardado = cuestionarioEnUso.getNombre ( );
		String descripcionGuardada = cuestionarioEnUso.getDescripcion ( );
		
		try 
		{ 
			// The setters check the new values and throw CuestionarioException, whose message is
			// shown as a warning, without touching the database.
			cuestionarioEnUso.setNombre ( panelCuestionarioExistente.txtNombreCuestionario.getText ( ) );
			cuestionarioEnUso.setDescripcion ( panelCuestionarioExistente.txtDescripcionCuestionario.getText ( ) );
		}
		catch ( CuestionarioException e )
		{
			JOptionPane.showMessageDialog ( panelCuestionarioExistente.getVentanaPadre ( ), 
											e.getMessage ( ), 
											"Aplicar cambios", 
											JOptionPane.WARNING_MESSAGE );
			
			return;
		}
		
		try	
		{ 
			// Writes the values already placed in the object to the database.
			cuestionarioEnUso.modificarCuestionario ( );
			
			JOptionPane.showMessageDialog ( panelCuestionarioExistente.getVentanaPadre ( ), 
											String.format ( "Cuestionario %s modificado correctamente.", cuestionarioEnUso.getNombre ( ) ), 
											"Aplicar cambios", 
											JOptionPane.INFORMATION_MESSAGE );
			
			// limpiarCampos sets cuestionarioEnUso to null first, so the unchecking below fires
			// deshabilitarEscritura with no questionnaire; it only locks the empty fields instead
			// of refilling them.
			limpiarCampos ( );
			procesoCargarListaCuestionarios ( );
			
			cuestionarioEnUso = null;
			panelCuestionarioExistente.chckHabilitarEscritura.setSelected ( false );
		}
		catch ( BaseDatosException e )
		{ 
			// The changes were not saved, so the questionnaire keeps its stored name and description.
			try								{ cuestionarioEnUso.setNombre ( nombreGuardado ); }
			catch ( CuestionarioException e1 )	{ }
			cuestionarioEnUso.setDescripcion ( descripcionGuardada );
			
			JOptionPane.showMessageDialog ( panelCuestionarioExistente.getVentanaPadre ( ), 
											e.getMessage ( ), 
											"Aplicar cambios", 
											JOptionPane.ERROR_MESSAGE );
		}
		catch ( FatalException e )
		{
			// Same handling as the delete path: Crear creates the database and redirects, while
			// Descartar closes the panel.
			Object [ ] opciones = { "Crear", "Descartar" };
			int respuesta = JOptionPane.showOptionDialog (  panelCuestionarioExistente.getVentanaPadre ( ), 
				 										e.getMessage ( ), 
				 										"Aplicar cambios", 
				 										JOptionPane.DEFAULT_OPTION, 
				 										JOptionPane.ERROR_MESSAGE, 
				 										null, 
				 										opciones, 
				 										JOptionPane.NO_OPTION );
			
			if ( respuesta == JOptionPane.YES_OPTION )
			{
				ManejadorSQLite manejador = new ManejadorSQLite ( );
				
				try	
				{ 
					manejador.crearBDInexistente ( );
					redireccionarNuevoCuestionario ( );
				}
				catch ( BaseDatosException e1 )	
				{ 
					JOptionPane.showMessageDialog ( panelCuestionarioExistente.getVentanaPadre ( ), 
													e1.getMessage ( ), 
													"Aplicar cambios", 
													JOptionPane.ERROR_MESSAGE );
					
					panelCuestionarioExistente.getVentanaPadre ( ).getManejadorEventos ( ).cerrarPanelCuestionarioExistente ( );
					reiniciarComponentes ( );
				}
			}
			else
			{
				panelCuestionarioExistente.getVentanaPadre ( ).getManejadorEventos ( ).cerrarPanelCuestionarioExistente ( );
				reiniciarComponentes ( );
			}
		}
	}
	
	/**
	 * Closes the panel at once when both fields are empty. Otherwise it asks first, because text
	 * in the fields means a questionnaire is selected or being edited.
	 */
	public void procesoSolicitarCerrarPanel ( )
	{
		int opcion = JOptionPane.NO_OPTION;
		
		// Both fields empty means nothing is selected, since selecting a questionnaire always
		// fills them.
		if ( panelCuestionarioExistente.txtNombreCuestionario.getText ( ).isEmpty ( ) &&
			 panelCuestionarioExistente.txtDescripcionCuestionario.getText ( ).isEmpty ( ) )
		{
			panelCuestionarioExistente.getVentanaPadre ( ).getManejadorEventos ( ).cerrarPanelCuestionarioExistente ( );
			reiniciarComponentes ( );
		}
		else
		{
			Object [ ] opciones = { "Sí", "No" };
			
			// Default button is No (opciones[1]); only Sí, returned as 0, closes the panel.
			opcion = JOptionPane.showOptionDialog ( panelCuestionarioExistente.getVentanaPadre ( ), 			
													"Tiene una operación en progreso.\n"
													+ "Si cierra el panel, la acción se perderá.\n\n"
													+ "¿Está seguro que desea cerrar el panel?\n", 
													"Cerrar", 
													JOptionPane.DEFAULT_OPTION, 
													JOptionPane.WARNING_MESSAGE,
													null, 
													opciones, 
													opciones [ JOptionPane.NO_OPTION ] );
			
			if ( opcion == JOptionPane.YES_OPTION )
			{
				panelCuestionarioExistente.getVentanaPadre ( ).getManejadorEventos ( ).cerrarPanelCuestionarioExistente ( );
				reiniciarComponentes ( );
			}
		}
	}
	
	/**
	 * Cuts the name back to its limit and warns when it is over the limit, then refreshes the
	 * counter.
	 */
	private void procesoLongitudNombre ( JTextComponent txtElemento )
	{
		String texto = txtElemento.getText ( );
		
		if ( texto.length ( ) > Limite.LIMITE_TEXTO_NOMBRE_CUESTIONARIO )
		{
			mensajeLimiteAlcanzado ( );	
			// Keeps the first characters up to the limit; with a limit of 50, a 53-character paste
			// loses its last 3 characters.
			txtElemento.setText ( texto.substring ( 0, Limite.LIMITE_TEXTO_NOMBRE_CUESTIONARIO ) );
		}
		
		actualizarTamanioNombre ( );
	}
	
	/**
	 * Same rule as procesoLongitudNombre, using the description limit and counter.
	 */
	private void procesoLongitudDescripcion ( JTextComponent txtElemento )
	{
		String texto = txtElemento.getText ( );
		
		if ( texto.length ( ) > Limite.LIMITE_TEXTO_DESCRIPCION_CUESTIONARIO )
		{
			mensajeLimiteAlcanzado ( );	
			txtElemento.setText ( texto.substring ( 0, Limite.LIMITE_TEXTO_DESCRIPCION_CUESTIONARIO ) );
		}
		
		actualizarTamanioDescripcion ( );
	}
	
	/**
	 * Shows the current name length against its limit; 12 characters with a limit of 40 shows "12
	 * /40".
	 */
	public void actualizarTamanioNombre ()
	{
		int tamanio = panelCuestionarioExistente.txtNombreCuestionario.getText ( ).length( );
		panelCuestionarioExistente.lblTamanioNombreCuestionario.setText ( String.format ( "%d /%d", 
																 						  tamanio, 
																 						  Limite.LIMITE_TEXTO_NOMBRE_CUESTIONARIO ) );
	}
	
	/**
	 * Same counter format for the description field and its own limit.
	 */
	public void actualizarTamanioDescripcion ()
	{
		int tamanio = panelCuestionarioExistente.txtDescripcionCuestionario.getText ( ).length( );
		panelCuestionarioExistente.lblTamanioDescripcionCuestionario.setText ( String.format ( "%d /%d", 
																  							   tamanio, 
																  							   Limite.LIMITE_TEXTO_DESCRIPCION_CUESTIONARIO ) );
	}
	
	private void mensajeLimiteAlcanzado ( )
	{
		JOptionPane.showMessageDialog ( panelCuestionarioExistente.getVentanaPadre ( ), 
										"No puede ingresar más caracteres para este campo \n"
										+ "porque se ha superado el límite establecido.\n"
										+ "\nSugerencia: Use abreviaturas y palabras representativas.\n", 
										"Límite de caracteres", 
										JOptionPane.WARNING_MESSAGE );
	}

	/**
	 * Called when the box is checked; without a selection it warns and unchecks the box.
	 * Unchecking fires itemStateChanged again, which runs deshabilitarEscritura.
	 */
	private void habilitarEscritura () 
	{
		if ( cuestionarioEnUso == null )
		{
			JOptionPane.showMessageDialog ( panelCuestionarioExistente.getVentanaPadre ( ), 
											"No se ha seleccionado ningún cuestionario.\n Por favor elija uno de la tabla.", 
											"Selección del cuestionario", 
											JOptionPane.WARNING_MESSAGE );
			
			panelCuestionarioExistente.chckHabilitarEscritura.setSelected ( false );
		}
		else
		{
			// Only the editable flag changes here; the text already holds the selected
			// questionnaire.
			panelCuestionarioExistente.txtNombreCuestionario.setEditable ( true );
			panelCuestionarioExistente.txtDescripcionCuestionario.setEditable ( true );
		}
	}

	/**
	 * Throws away unsaved edits by rewriting both fields from cuestionarioEnUso, and always leaves
	 * the fields read-only, even with no selection.
	 */
	public void deshabilitarEscritura () 
	{
		if ( cuestionarioEnUso != null )
		{
			panelCuestionarioExistente.txtNombreCuestionario.setText ( cuestionarioEnUso.getNombre ( ) );
			// Resets the name field background to white in case other code changed its color.
			panelCuestionarioExistente.txtNombreCuestionario.setBackground ( Color.WHITE );
			
			panelCuestionarioExistente.txtDescripcionCuestionario.setText ( cuestionarioEnUso.getDescripcion ( ) );
		}
		
		panelCuestionarioExistente.txtNombreCuestionario.setEditable ( false );
		panelCuestionarioExistente.txtDescripcionCuestionario.setEditable ( false );	
	}
	
	/**
	 * Clears the list, the selection and the panel's modeloTabla. It needs
	 * procesoCargarListaCuestionarios to have run first, because listaCuestionarios is only
	 * assigned there.
	 */
	private void reiniciarComponentes ( ) 
	{
		listaCuestionarios.clear ( );
		
		cuestionarioEnUso = null;
			
		DefaultTableModel modelo = panelCuestionarioExistente.modeloTabla;
				
		// The rebuilt header has three columns, keeping indices 0 to 2 valid for the next table
		// build.
		String [ ] nombreColumnas = { "Nombre", "Descripción", "Total preguntas" };
		String [ ][ ] datos = new String [ 0 ][ 3 ];
				
		modelo.setDataVector ( datos, nombreColumnas );
	}
	
	/**
	 * The remaining MouseListener methods are required by the interface but do nothing; only
	 * mouseClicked reacts.
	 */
	@Override
	public void mousePressed ( MouseEvent e ) { }
	@Override
	public void mouseReleased ( MouseEvent e ) { }
	@Override
	public void mouseEntered ( MouseEvent e ) { }
	@Override
	public void mouseExited ( MouseEvent e ) { }
}
