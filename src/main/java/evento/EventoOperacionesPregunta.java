package evento;

import baseDatos.ManejadorSQLite;

import dominio.Cuestionario;
import dominio.Dificultad;
import dominio.Limite;
import dominio.Pregunta;

import excepcion.ArchivoException;
import excepcion.BaseDatosException;
import excepcion.FatalException;
import excepcion.PreguntaException;

import gui.OperacionesPregunta;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;

/**
 * Clase que maneja los eventos del Panel.
 */
public class EventoOperacionesPregunta implements KeyListener, MouseListener, ItemListener {
	/**
	 * Referencia al panel.
	 */
	private OperacionesPregunta panelOperacionesPregunta;
	
	/**
	 * Referencia al cuestionario seleccionado.
	 */
	private Cuestionario cuestionarioEnUso;
	
	/**
	 * Referencia a la pregunta que se usará en las operaciones de Añadir, Modificar y Eliminar.
	 */
	private Pregunta preguntaEnUso;
	
	/**
	 * Constructor de la clase. 
	 * @param panelOperacionesPregunta Panel gráfico que contiene los elementos.
	 */
	public EventoOperacionesPregunta(OperacionesPregunta panelOperacionesPregunta) {
		this.panelOperacionesPregunta = panelOperacionesPregunta;
		
		// Cargo los valores límite de las preguntas
		try { 
			// The limits must be loaded before any length check or counter label reads them. A
			// file error is ignored here, so the panel still opens.
			Limite.cargarLimitesPregunta(); 
		} catch (ArchivoException aE) {}
	}
	
	/**
	 * Evento del elemento 'Check' que habilita o deshabilita el campo 'Texto de búsqueda'. 
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		// Only the text-search check box is handled; the difficulty check boxes are read directly
		// when filtering.
		if (e.getSource().equals(this.panelOperacionesPregunta.chckTexto)) {
			if (this.panelOperacionesPregunta.chckTexto.isSelected()) {
				this.habilitarEscritura();
			} else {
				this.deshabilitarEscritura();
			}
		}
	}

	/**
	 * Evento de tecla escrita. Actualiza los contadores de caracteres.
	 */
	@Override
	public void keyTyped(KeyEvent e) {
		// Actualizo el label con el tamaño del texto ingresado 
		if (e.getSource().equals(this.panelOperacionesPregunta.txtTextoPregunta)) { 
			// Key listeners run before the component inserts the typed character, so this count
			// can lag by one; keyReleased refreshes it through the length check.
			this.actualizarTamanioPregunta();
		} else if (e.getSource().equals(this.panelOperacionesPregunta.txtRespuestaCorrecta)) {
			this.actualizarTamanioRespuestaCorrecta();
		} else if (e.getSource().equals(this.panelOperacionesPregunta.txtRespuestaIncorrecta1)) {
			this.actualizarTamanioRespuestaIncorrecta1();
		} else if (e.getSource().equals(this.panelOperacionesPregunta.txtRespuestaIncorrecta2)) {
			this.actualizarTamanioRespuestaIncorrecta2();
		} else if (e.getSource().equals(this.panelOperacionesPregunta.txtRespuestaIncorrecta3)) {
			this.actualizarTamanioRespuestaIncorrecta3();
		}
	}

	/**
	 * Evento de tecla presionada que controla la longitud de los campos de texto a través de los métodos 
	 * procesoLongitudPregunta() o procesoLongitudRespuesta(). 
	 */
	@Override
	public void keyPressed(KeyEvent e) {
		// Controlo la longitud del campo de texto que activa el evento
		if (e.getSource().equals(this.panelOperacionesPregunta.txtTextoPregunta)) {
			// Length is checked on press as well as on release, so text that grows while a key is
			// held is cut back before the single release arrives.
			this.procesoLongitudPregunta((JTextComponent) e.getSource());
		} else if (e.getSource().equals(this.panelOperacionesPregunta.txtRespuestaCorrecta) || 
				e.getSource().equals(this.panelOperacionesPregunta.txtRespuestaIncorrecta1) || e.getSource().
				equals(this.panelOperacionesPregunta.txtRespuestaIncorrecta2) || e.getSource()
				.equals(this.panelOperacionesPregunta.txtRespuestaIncorrecta3)) {
			this.procesoLongitudRespuesta((JTextComponent) e.getSource());
		}
	}

	/**
	 * Evento de tecla liberada que controla la longitud de los campos 'textos'
	 * a través de su respectivo método
	 * procesoLongitudPregunta() o procesoLongitudRespuesta(). 
	 */
	@Override
	public void keyReleased(KeyEvent e) {
		if (e.getSource().equals(this.panelOperacionesPregunta.txtTextoPregunta)) {
			this.procesoLongitudPregunta((JTextComponent) e.getSource());
		} else if (e.getSource().equals(this.panelOperacionesPregunta.txtRespuestaCorrecta) || 
				e.getSource().equals(this.panelOperacionesPregunta.txtRespuestaIncorrecta1) || e.getSource().
				equals(this.panelOperacionesPregunta.txtRespuestaIncorrecta2) || e.getSource()
				.equals(this.panelOperacionesPregunta.txtRespuestaIncorrecta3)) {
			this.procesoLongitudRespuesta((JTextComponent) e.getSource());
		}
	}

	/**
	 * Evento del ratón al hacer doble clic. Determino qué fila de la tabla fue seleccionada. 
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		// Only a double click loads a question; single clicks just move the table selection.
		if (e.getClickCount() != 2)
			return;
		
		// getSelectedRow returns -1 when no row is selected.
		if (e.getSource().equals(this.panelOperacionesPregunta.tblPreguntas) && 
				this.panelOperacionesPregunta.tblPreguntas.getSelectedRow() > -1) {
			this.seleccionarPregunta();
		}
	}
	
	/**
	 * Método que inicia el proceso para cargar la lista de todas las preguntas del cuestionario. 
	 * Se limpian los filtros y se muestra el resultado en la tabla. 
	 */
	public void procesoCargarListaPreguntas() {
		String tituloMensaje = "Cargar preguntas";
		try {
			// Each load starts from a cleared list. On any failure the method returns before
			// touching the table or the filters.
			this.cuestionarioEnUso.setListaPreguntas(null);
			this.cuestionarioEnUso.cargarPreguntasCuestionario();
		} catch (BaseDatosException bdE) {
			JOptionPane.showMessageDialog(this.panelOperacionesPregunta.getVentanaPadre(), 
					bdE.getMessage(), tituloMensaje, JOptionPane.ERROR_MESSAGE);
			return;
		} catch (FatalException fE) {
			this.notificarBaseDatosInexistente(tituloMensaje, fE.getMessage());
			return;
		}
		
		// Filters are reset only after a successful full load, so the filter widgets match an
		// unfiltered table.
		this.limpiarCamposFiltros();
		this.actualizarDatosTabla();
	}
	
	/**
	 * Método que inicia el proceso para cargar la lista de preguntas seleccionadas por los filtros.
	 * Se informa al usuario el número de resultados de la búsqueda. 
	 */
	public void procesoFiltrarListaPreguntas() {
		String tituloMensaje = "Filtrar preguntas";
		
		// Recupero los checkbox seleccionados
		boolean facil = this.panelOperacionesPregunta.chckDificultadFacil.isSelected();
		boolean media = this.panelOperacionesPregunta.chckDificultadMedia.isSelected();
		boolean dificil = this.panelOperacionesPregunta.chckDificultadDificil.isSelected();
		String texto = "";
		// With the text box unchecked, an empty string is passed whatever the search field
		// contains.
		if (this.panelOperacionesPregunta.chckTexto.isSelected())
			texto = this.panelOperacionesPregunta.txtTextoBusqueda.getText();
		
		int totalPreguntas = 0;
		try {
			// Each filter starts from a cleared list, and the table is only refreshed if the query
			// succeeds.
			this.cuestionarioEnUso.setListaPreguntas(null);
			totalPreguntas = this.cuestionarioEnUso.filtrarPreguntas(facil, media, dificil, texto);
		} catch (BaseDatosException bdE) {
			JOptionPane.showMessageDialog(this.panelOperacionesPregunta.getVentanaPadre(), 
					bdE.getMessage(), tituloMensaje, JOptionPane.ERROR_MESSAGE);
			return;
		} catch (FatalException fE) {
			this.notificarBaseDatosInexistente(tituloMensaje, fE.getMessage());
			return;
		}
		
		this.actualizarDatosTabla();
		
		// Muestro la cantidad de resultados según la búsqueda
		if (totalPreguntas < 1) {
			JOptionPane.showMessageDialog(this.panelOperacionesPregunta.getVentanaPadre(), 
					"No se encontraron resultados de la búsqueda \ningresada. ", tituloMensaje, JOptionPane.INFORMATION_MESSAGE);
		} else if (totalPreguntas > 1) {
			JOptionPane.showMessageDialog(this.panelOperacionesPregunta.getVentanaPadre(), 
				String.format("Se encontraron %s resultados de la búsqueda \ningresada. ", totalPreguntas), 
				tituloMensaje, JOptionPane.INFORMATION_MESSAGE);
		} else {
			JOptionPane.showMessageDialog(this.panelOperacionesPregunta.getVentanaPadre(), 
					"Se encontró un resultado de la búsqueda \ningresada. ", 
					tituloMensaje, JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	/**
	 * Actualiza la información de la tabla con la lista 
	 * de preguntas seleccionadas por el cuestionario. 
	 */
	private void actualizarDatosTabla() {
		// The rows are built from a copy of the current list in its own order, which
		// seleccionarPregunta relies on when mapping rows back.
		ArrayList<Pregunta> lista = new ArrayList<Pregunta>(this.cuestionarioEnUso.getListaPreguntas());
		DefaultTableModel modelo = this.panelOperacionesPregunta.modeloTabla;
		String[] nombreColumnas = new String[modelo.getColumnCount()];
		String[][] datos = new String[lista.size()][modelo.getColumnCount()];
		
		// Obtengo los encabezados
		for (int i = 0; i < modelo.getColumnCount(); i++) {
			nombreColumnas[i] = modelo.getColumnName(i);
		}
		
		// Cargo la información en la tabla por columna
		int i = 0;
		for (Pregunta preguntaActual : lista) {
			// Column order is fixed: text, correct answer, three incorrect answers, difficulty.
			datos[i][0] = preguntaActual.getTextoPregunta();
			datos[i][1] = preguntaActual.getRespuestaCorrecta();
			datos[i][2] = preguntaActual.getRespuestaIncorrecta1();
			datos[i][3] = preguntaActual.getRespuestaIncorrecta2();
			datos[i][4] = preguntaActual.getRespuestaIncorrecta3();
			datos[i][5] = preguntaActual.getDificultad().getTextoDificultad();
			++i;
		}
		
		// Actualizo el modelo de la tabla con los datos del cuestionario
		modelo.setDataVector(datos, nombreColumnas);
		JTable tblPreguntas = this.panelOperacionesPregunta.tblPreguntas;
		// Column 5 holds the difficulty text and is capped at 100 pixels; the model must have at
		// least six columns.
		tblPreguntas.getTableHeader().getColumnModel().getColumn(5).setMaxWidth(100);
	}
	
	/**
	 * Intenta agregar una nueva pregunta a la base de datos.
	 */
	public void procesoGuardarNuevaPregunta() {
		String tituloMensaje = "Agregar pregunta";
		
		// Identifico el objeto a guardar como 'en uso' y seteo su número a cero ya que es nueva
		this.preguntaEnUso = new Pregunta();
		// Number zero marks the question as new; the real number is not known until it is stored.
		this.preguntaEnUso.setNumeroPregunta(0);
		
		// Cargo los datos de la pregunta antes de agregarla
		try {
			this.establecerDatosPregunta();
		} catch (PreguntaException pE) {
			JOptionPane.showMessageDialog(this.panelOperacionesPregunta.getVentanaPadre(), 
					pE.getMessage(), "Datos pregunta", JOptionPane.WARNING_MESSAGE);
			// The failed new question is discarded so modify and delete don't treat it as a
			// selection; they only check for null.
			this.preguntaEnUso = null;
			return;
		}
		
		/**
		 * Intento guardar la nueva pregunta. Informo el resultado de la operación. 
		 */
		try {
			this.preguntaEnUso.agregar(this.cuestionarioEnUso.getNumeroCuestionario());
			JOptionPane.showMessageDialog(this.panelOperacionesPregunta.getVentanaPadre(), 
					"La pregunta se agregó a la lista con éxito.", tituloMensaje, JOptionPane.INFORMATION_MESSAGE);
			// Clearing the fields also drops preguntaEnUso. The reload then refreshes the table
			// and resets the filters.
			this.procesoLimpiarCampos();
			this.procesoCargarListaPreguntas();
		} catch (BaseDatosException bdE) {
			// Unlike modify and delete, a database error while adding closes the panel.
			JOptionPane.showMessageDialog(this.panelOperacionesPregunta, bdE.getMessage(), tituloMensaje, JOptionPane.ERROR_MESSAGE);
			this.panelOperacionesPregunta.getVentanaPadre().getManejadorEventos().cerrarPanelOperacionesPregunta();
		} catch (FatalException fE) {
			this.notificarBaseDatosInexistente(tituloMensaje, fE.getMessage());
		}
	}
	
	/**
	 * Avisa que la base de datos no existe y ofrece crearla.
	 * @param titulo Título de la ventana.
	 * @param mensaje Mensaje de aviso.
	 */
	private void notificarBaseDatosInexistente(String titulo, String mensaje) {
		Object[] opciones = {"Crear", "Descartar"};
		// Option index 0 ("Crear") maps to YES_OPTION. "Descartar" or closing the dialog (-1)
		// skips creation.
		int respuesta = JOptionPane.showOptionDialog(this.panelOperacionesPregunta.getVentanaPadre(), mensaje, titulo, 
				JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, opciones, opciones[0]);
		
		// Creo la base de datos
		if (respuesta == JOptionPane.YES_OPTION) {
			ManejadorSQLite manejador = new ManejadorSQLite();
			try {
				manejador.crearBDInexistente();
			} catch (BaseDatosException bdE) {
				JOptionPane.showMessageDialog(this.panelOperacionesPregunta.getVentanaPadre(), bdE.getMessage(), 
						"Crear base de datos", JOptionPane.ERROR_MESSAGE);
			}
		}
		
		// Cierro el panel
		this.panelOperacionesPregunta.getVentanaPadre().getManejadorEventos().cerrarPanelOperacionesPregunta();
	}
	
	/**
	 * Busca la fila seleccionada y carga la pregunta seleccionada por el usuario.
	 */
	private void seleccionarPregunta() {
		int filaSeleccionada = this.panelOperacionesPregunta.tblPreguntas.getSelectedRow();
		// Cargo los datos en el objeto en uso
		// The selected row index is used directly as the list index. This holds only while the
		// table rows are in list order, as actualizarDatosTabla fills them, and the list hasn't
		// changed since the last refresh.
		this.preguntaEnUso = this.cuestionarioEnUso.getListaPreguntas().get(filaSeleccionada);
		
		// Seteo los datos en los Textfield
		this.panelOperacionesPregunta.txtTextoPregunta.setText(this.preguntaEnUso.getTextoPregunta());
		this.actualizarTamanioPregunta();
		this.panelOperacionesPregunta.txtRespuestaCorrecta.setText(this.preguntaEnUso.getRespuestaCorrecta());
		this.actualizarTamanioRespuestaCorrecta();
		this.panelOperacionesPregunta.txtRespuestaIncorrecta1.setText(this.preguntaEnUso.getRespuestaIncorrecta1());
		this.actualizarTamanioRespuestaIncorrecta1();
		this.panelOperacionesPregunta.txtRespuestaIncorrecta2.setText(this.preguntaEnUso.getRespuestaIncorrecta2());
		this.actualizarTamanioRespuestaIncorrecta2();
		this.panelOperacionesPregunta.txtRespuestaIncorrecta3.setText(this.preguntaEnUso.getRespuestaIncorrecta3());
		this.actualizarTamanioRespuestaIncorrecta3();
		// The combo must hold Dificultad objects that match the question's value, since
		// establecerDatosPregunta casts the selected item back to Dificultad.
		this.panelOperacionesPregunta.cmbListaDificultad.setSelectedItem(this.preguntaEnUso.getDificultad());
	}
	
	/**
	 *  Intenta modificar la pregunta seleccionada por el usuario.
	 */
	public void procesoModificarPregunta() {
		String tituloMensaje = "Modificar pregunta";
		// Compruebo que se haya realizado una selección
		if (this.preguntaEnUso == null) {
			JOptionPane.showMessageDialog(this.panelOperacionesPregunta.getVentanaPadre(), 
					"No se ha seleccionado ninguna pregunta. \nPor favor elija una de la tabla.", 
					"Selección de pregunta", JOptionPane.WARNING_MESSAGE);
			return;
		}
		
		try {
			this.establecerDatosPregunta();
		} catch (PreguntaException pE) {
			JOptionPane.showMessageDialog(this.panelOperacionesPregunta.getVentanaPadre(), 
					pE.getMessage(), "Datos pregunta", JOptionPane.WARNING_MESSAGE);
			return;
		}
		
		// Intento actualizar la información de la base de datos
		try {
			this.preguntaEnUso.modificar();
			JOptionPane.showMessageDialog(this.panelOperacionesPregunta.getVentanaPadre(), 
					"Los datos de la pregunta se guardaron con éxito.", tituloMensaje, JOptionPane.INFORMATION_MESSAGE);
			this.procesoLimpiarCampos();
			this.procesoCargarListaPreguntas();
		} catch (BaseDatosException bdE) {
			JOptionPane.showMessageDialog(this.panelOperacionesPregunta.getVentanaPadre(), 
					bdE.getMessage(), tituloMensaje, JOptionPane.ERROR_MESSAGE);
		} catch (FatalException fE) {
			this.notificarBaseDatosInexistente(tituloMensaje, fE.getMessage());
		}
	}
	
	/**
	 * Intenta eliminar la pregunta seleccionada por el usuario.
	 */
	public void procesoEliminarPregunta() {
		String tituloMensaje = "Eliminar pregunta";
		// Compruebo que se haya realizado una selección
		if (this.preguntaEnUso == null) {
			JOptionPane.showMessageDialog(this.panelOperacionesPregunta.getVentanaPadre(), 
					"No se ha seleccionado ninguna pregunta. \nPor favor elija una de la tabla.", 
					"Selección de pregunta", JOptionPane.WARNING_MESSAGE);
			return;
		}
		
		// Pido confirmación del usuario
		Object[] opciones = {"Sí", "No"};
		String mensaje = "Una vez eliminada de la base de datos,\nesta pregunta no se podrá recuperar.\n¿Desea continuar?";
		// "No" is the default button. Only "Sí", index 0, equals YES_OPTION; closing the dialog
		// returns -1 and cancels.
		int respuesta = JOptionPane.showOptionDialog(
				this.panelOperacionesPregunta.getVentanaPadre(), 
				mensaje, 
				tituloMensaje, 
				JOptionPane.DEFAULT_OPTION, 
				JOptionPane.QUESTION_MESSAGE,
				null, 
				opciones, 
				opciones[1]);
		if (respuesta != JOptionPane.YES_OPTION)
			return;
		/**
		 * Hago el llamado al método correspondiente para eliminar la pregunta de la base de datos. 
		 * Informo el resultado de la operación.  
		 */
		try {
			this.preguntaEnUso.eliminar();
			JOptionPane.showMessageDialog(this.panelOperacionesPregunta.getVentanaPadre(), 
					"La pregunta se eliminó con éxito.", tituloMensaje, JOptionPane.INFORMATION_MESSAGE);
			this.procesoLimpiarCampos();
			this.procesoCargarListaPreguntas();
		} catch (BaseDatosException bdE) {
			JOptionPane.showMessageDialog(this.panelOperacionesPregunta.getVentanaPadre(), 
					bdE.getMessage(), tituloMensaje, JOptionPane.ERROR_MESSAGE);
		} catch (FatalException fE) {
			this.notificarBaseDatosInexistente(tituloMensaje, fE.getMessage());
		}
	}
	
	/**
	 * Muestra un mensaje de aviso si hay una operación en progreso 
	 * antes de cerrar el panel.
	 */
	public void procesoSolicitarCerrarPanel() {
		// Compruebo si hay una operación en progreso
		if (!this.panelOperacionesPregunta.txtTextoPregunta.getText().isEmpty() || 
				!this.panelOperacionesPregunta.txtRespuestaCorrecta.getText().isEmpty() || 
				!this.panelOperacionesPregunta.txtRespuestaIncorrecta1.getText().isEmpty() || 
				!this.panelOperacionesPregunta.txtRespuestaIncorrecta2.getText().isEmpty() || 
				!this.panelOperacionesPregunta.txtRespuestaIncorrecta3.getText().isEmpty()) {
			/**
			 * Muestro un mensaje de aviso para evitar pérdida de datos al usuario.
			 */
			Object[] opciones = {"Sí", "No"};
			String mensaje = "Tiene una operación en progreso.\nSi cierra el panel, la acción se perderá."
					+ "\n\n¿Está seguro que desea cerrar el panel?\n";
			int opcion = JOptionPane.showOptionDialog(
					this.panelOperacionesPregunta.getVentanaPadre(), 
					mensaje, 
					"Cerrar", 
					JOptionPane.DEFAULT_OPTION, 
					JOptionPane.WARNING_MESSAGE, 
					null, 
					opciones, 
					opciones[1]);
			// Si el usuario no desea cerrar el panel salgo del método
			if (opcion != JOptionPane.YES_OPTION) 
				return;
		}
		// Si el usuario confirma o no hay operación continúo con el método
		this.reiniciarComponentes();
		this.panelOperacionesPregunta.getVentanaPadre().getManejadorEventos().cerrarPanelOperacionesPregunta();
	}
	
	/**
	 * Asigna los datos al objeto Pregunta en uso.
	 * @throws PreguntaException Error personalizado.
	 */
	private void establecerDatosPregunta() throws PreguntaException {
		// The setters run in this order, so if one throws, the fields before it are already
		// changed on preguntaEnUso. For a selected question that means its values are partly
		// overwritten even though the modification is cancelled.
		this.preguntaEnUso.setTextoPregunta(this.panelOperacionesPregunta.txtTextoPregunta.getText());
		this.preguntaEnUso.setRespuestaCorrecta(this.panelOperacionesPregunta.txtRespuestaCorrecta.getText());
		this.preguntaEnUso.setRespuestaIncorrecta1(this.panelOperacionesPregunta.txtRespuestaIncorrecta1.getText());
		this.preguntaEnUso.setRespuestaIncorrecta2(this.panelOperacionesPregunta.txtRespuestaIncorrecta2.getText());
		this.preguntaEnUso.setRespuestaIncorrecta3(this.panelOperacionesPregunta.txtRespuestaIncorrecta3.getText());
		this.preguntaEnUso.setDificultad((Dificultad) this.panelOperacionesPregunta.cmbListaDificultad.getSelectedItem());
	}
	
	/**
	 * Controla la longitud de los campos de las respuestas durante la escritura. 
	 * @param txtElemento Campo de texto al que se va controlar su tamaño.
	 */
	private void procesoLongitudRespuesta(JTextComponent txtElemento) {
		String texto = txtElemento.getText();
		// The answer limit is shared by the correct and the three incorrect answers.
		if (texto.length() > Limite.getLimiteTextoRespuestas()) {
			this.mensajeLimiteAlcanzado();
			// The warning is shown before trimming, and pasted text longer than the limit is cut
			// to exactly the limit. For example, 160 characters with a limit of 150 keep the first
			// 150.
			txtElemento.setText(texto.substring(0, Limite.getLimiteTextoRespuestas()));
		}
		// Actualizo el label con el tamaño del texto ingresado
		if (txtElemento.equals(this.panelOperacionesPregunta.txtRespuestaCorrecta)) {
			this.actualizarTamanioRespuestaCorrecta();
		} else if (txtElemento.equals(this.panelOperacionesPregunta.txtRespuestaIncorrecta1)) {
			this.actualizarTamanioRespuestaIncorrecta1();
		} else if (txtElemento.equals(this.panelOperacionesPregunta.txtRespuestaIncorrecta2)) {
			this.actualizarTamanioRespuestaIncorrecta2();
		} else if (txtElemento.equals(this.panelOperacionesPregunta.txtRespuestaIncorrecta3)) {
			this.actualizarTamanioRespuestaIncorrecta3();
		}
	}
	
	/**
	 * Controla la longitud del campo de la pregunta durante la escritura. 
	 * @param txtElemento Campo de texto al que se va controlar su tamaño.
	 */
	private void procesoLongitudPregunta(JTextComponent txtElemento) {
		String texto = txtElemento.getText();
		if (texto.length() > Limite.getLimiteTextoPregunta()) {
			this.mensajeLimiteAlcanzado();
			txtElemento.setText(texto.substring(0, Limite.getLimiteTextoPregunta()));
		}
		this.actualizarTamanioPregunta();
	}

	/**
	 * Limpia los campos de la pregunta.
	 */
	public void procesoLimpiarCampos() {
		// Index 0 is the default difficulty for a blank form.
		this.panelOperacionesPregunta.cmbListaDificultad.setSelectedIndex(0);
		this.panelOperacionesPregunta.txtTextoPregunta.setText("");
		this.actualizarTamanioPregunta();
		this.panelOperacionesPregunta.txtRespuestaCorrecta.setText("");
		this.actualizarTamanioRespuestaCorrecta();
		this.panelOperacionesPregunta.txtRespuestaIncorrecta1.setText("");
		this.actualizarTamanioRespuestaIncorrecta1();
		this.panelOperacionesPregunta.txtRespuestaIncorrecta2.setText("");
		this.actualizarTamanioRespuestaIncorrecta2();
		this.panelOperacionesPregunta.txtRespuestaIncorrecta3.setText("");
		this.actualizarTamanioRespuestaIncorrecta3();
		this.preguntaEnUso = null;
	}
	
	/**
	 * Método que limpia los filtros de búsqueda.
	 */
	public void limpiarCamposFiltros() {
		this.panelOperacionesPregunta.txtTextoBusqueda.setText("");
		this.panelOperacionesPregunta.chckDificultadFacil.setSelected(false);
		this.panelOperacionesPregunta.chckDificultadMedia.setSelected(false);
		this.panelOperacionesPregunta.chckDificultadDificil.setSelected(false);
		this.panelOperacionesPregunta.chckTexto.setSelected(false);
		// This also empties the search field and makes it read-only, matching the unchecked text
		// box.
		this.deshabilitarEscritura();
	}
	
	/**
	 * Muestra un mensaje indicando que el usuario superó la longitud máxima del campo.
	 */
	private void mensajeLimiteAlcanzado() {
		String mensaje = "No puede ingresar más caracteres para este campo "
				+ "\nporque se ha superado el límite establecido.\n\nSugerencia: Use abreviaturas y palabras representativas.\n";
		JOptionPane.showMessageDialog(this.panelOperacionesPregunta.getVentanaPadre(), 
				mensaje, "Límite de caracteres", JOptionPane.WARNING_MESSAGE);
	}
	
	/**
	 * Lee la cantidad de caracteres de la pregunta y lo ubica en el elemento correspondiente. 
	 */
	private void actualizarTamanioPregunta() {
		int tamanio = this.panelOperacionesPregunta.txtTextoPregunta.getText().length();
		// The label shows the current length against the limit, e.g. 37 characters with a limit of
		// 150 gives "37 /150".
		this.panelOperacionesPregunta.lblTamanioTextoPregunta.setText(
				String.format("%d /%d", tamanio, Limite.getLimiteTextoPregunta()));
	}
	
	/**
	 * Lee la cantidad de caracteres de la respuesta correcta y lo ubica en el elemento correspondiente. 
	 */
	private void actualizarTamanioRespuestaCorrecta() {
		int tamanio = this.panelOperacionesPregunta.txtRespuestaCorrecta.getText().length();
		this.panelOperacionesPregunta.lblTamanioRespuestaCorrecta.setText(
				String.format("%d /%d", tamanio, Limite.getLimiteTextoRespuestas()));
	}
	
	/**
	 * Lee la cantidad de caracteres de la primera respuesta incorrecta y lo ubica en el elemento correspondiente. 
	 */
	private void actualizarTamanioRespuestaIncorrecta1() {
		int tamanio = this.panelOperacionesPregunta.txtRespuestaIncorrecta1.getText().length();
		this.panelOperacionesPregunta.lblTamanioRespuestaIncorrecta1.setText(
				String.format("%d /%d", tamanio, Limite.getLimiteTextoRespuestas()));
	}
	
	/**
	 * Lee la cantidad de caracteres de la segunda respuesta incorrecta y lo ubica en el elemento correspondiente. 
	 */
	private void actualizarTamanioRespuestaIncorrecta2() {
		int tamanio = this.panelOperacionesPregunta.txtRespuestaIncorrecta2.getText().length();
		this.panelOperacionesPregunta.lblTamanioRespuestaIncorrecta2.setText(
				String.format("%d /%d", tamanio, Limite.getLimiteTextoRespuestas()));
	}
	
	/**
	 * Lee la cantidad de caracteres de la tercera respuesta incorrecta y lo ubica en el elemento correspondiente.
	 */
	private void actualizarTamanioRespuestaIncorrecta3() {
		int tamanio = this.panelOperacionesPregunta.txtRespuestaIncorrecta3.getText().length();
		this.panelOperacionesPregunta.lblTamanioRespuestaIncorrecta3.setText(
				String.format("%d /%d", tamanio, Limite.getLimiteTextoRespuestas()));
	}
	
	/**
	 * Método que habilita el campo de búsqueda. 
	 */
	private void habilitarEscritura() {
		this.panelOperacionesPregunta.txtTextoBusqueda.setEditable(true);
	}
	
	/**
	 * Método que deshabilita el campo de búsqueda. 
	 */
	private void deshabilitarEscritura() {
		// The field is emptied when disabled, so re-enabling the text filter always starts blank.
		this.panelOperacionesPregunta.txtTextoBusqueda.setText("");
		this.panelOperacionesPregunta.txtTextoBusqueda.setEditable(false);
	}

	/**
	 * Obtiene el cuestionario donde se trabaja con las preguntas.
	 * @return the cuestionarioEnUso
	 */
	public Cuestionario getCuestionarioEnUso() {
		return cuestionarioEnUso;
	}

	/**
	 * Define el cuestionario donde se trabaja con las preguntas.
	 * @param cuestionarioEnUso El cuestionarioEnUso a establecer
	 */
	public void setCuestionarioEnUso(Cuestionario cuestionarioEnUso) {
		// This must be set before any load, filter, add or reset, since those use it without a
		// null check.
		this.cuestionarioEnUso = cuestionarioEnUso;
	}
	
	/**
	 * Limpia las referencias y la tabla.
	 */
	public void reiniciarComponentes() {
		// The list is cleared and the table refreshed before cuestionarioEnUso is dropped, because
		// actualizarDatosTabla reads through that reference.
		this.preguntaEnUso = null;
		this.cuestionarioEnUso.setListaPreguntas(null);
		this.actualizarDatosTabla();
		// After this, setCuestionarioEnUso must be called again before any load, filter or save,
		// since those dereference it.
		this.cuestionarioEnUso = null;
	}

	/**
	 * No implementado.
	 */
	@Override
	public void mousePressed(MouseEvent e) {}

	/**
	 * No implementado.
	 */
	@Override
	public void mouseReleased(MouseEvent e) {}

	/**
	 * No implementado.
	 */
	@Override
	public void mouseEntered(MouseEvent e) {}

	/**
	 * No implementado.
	 */
	@Override
	public void mouseExited(MouseEvent e) {}
}
