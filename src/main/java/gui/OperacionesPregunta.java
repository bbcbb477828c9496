/*
 * Builds the Swing panel for working on the questions of the questionnaire in use. The search bar
 * with text and difficulty filters sits on top, a six-column question table with an editor for one
 * question and its four answers fills the middle, and a read-only questionnaire description sits
 * at the bottom. The constructor only lays out components and wires them to one
 * EventoOperacionesPregunta. That handler gets item events from the text-filter checkbox, mouse
 * events from the table, key events from the five text inputs, and calls from the six button
 * actions. No data appears until inicializarComponentes is called after construction, which takes
 * the questionnaire in use from the parent window's handler, shows its description, and asks the
 * handler to load the list and clear the editor.
 */
package gui;

import dominio.Dificultad;
import dominio.Limite;

import evento.EventoOperacionesPregunta;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * Clase que representa el panel disponible para la realizacion de operaciones
 * sobre preguntas, como el agregado de preguntas a un cuestionario, modificacion o
 * eliminacion de las mismas.
 */
public class OperacionesPregunta extends JPanel{

	/**
	 * Representa el ID de la clase
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Representa el campo de texto usado como cuadro de busqueda de preguntas.
	 */
	public JTextPromptField txtTextoBusqueda;

	/**
	 * Representa el checkbox que indica si el filtro de busqueda sera el texto
	 * ingresado en el cuadro de texto o no.
	 */
	public JCheckBox chckTexto;

	/**
	 * Representa el checkbox que indica si el filtro de busqueda sera la dificultad
	 * facil o no.
	 */
	public JCheckBox chckDificultadFacil;

	/**
	 * Representa el checkbox que indica si el filtro de busqueda sera la dificultad
	 * media o no.
	 */
	public JCheckBox chckDificultadMedia;

	/**
	 * Representa el checkbox que indica si el filtro de busqueda sera la dificultad
	 * dificil o no.
	 */
	public JCheckBox chckDificultadDificil;

	/**
	 * Representa la tabla de preguntas existentes en el cuestionario en uso.
	 */
	public NoEditableJTable tblPreguntas;

	/**
	 * Representa el modelo de la tabla.
	 */
	public DefaultTableModel modeloTabla;

	/**
	 * Representa el area de texto usada para ingresar el texto de una pregunta.
	 */
	public JTextPromptArea txtTextoPregunta;

	/**
	 * Representa el combobox que contiene el tipo de dificultad de una pregunta.
	 */
	public JComboBox<Dificultad> cmbListaDificultad;

	/**
	 * Representa el campo de texto usado para ingresar el texto de la respuesta
	 * correcta.
	 */
	public JTextPromptField txtRespuestaCorrecta;

	/**
	 * Representa el campo de texto usado para ingresar el texto de la primera
	 * respuesta incorrecta.
	 */
	public JTextPromptField txtRespuestaIncorrecta1;

	/**
	 * Representa el campo de texto usado para ingresar el texto de la segunda
	 * respuesta incorrecta.
	 */
	public JTextPromptField txtRespuestaIncorrecta2;

	/**
	 * Representa el campo de texto usado para ingresar el texto de la tercera
	 * respuesta incorrecta.
	 */
	public JTextPromptField txtRespuestaIncorrecta3;

	/**
	 * Representa la etiqueta donde se muestra la cantidad de caracteres del texto
	 * de una pregunta.
	 */
	public JLabel lblTamanioTextoPregunta;

	/**
	 * Representa la etiqueta donde se muestra la cantidad de caracteres de la
	 * respuesta correcta.
	 */
	public JLabel lblTamanioRespuestaCorrecta;

	/**
	 * Representa la etiqueta donde se muestra la cantidad de caracteres de la
	 * primera respuesta incorrecta.
	 */
	public JLabel lblTamanioRespuestaIncorrecta1;

	/**
	 * Representa la etiqueta donde se muestra la cantidad de caracteres de la
	 * segunda respuesta incorrecta.
	 */
	public JLabel lblTamanioRespuestaIncorrecta2;

	/**
	 * Representa la etiqueta donde se muestra la cantidad de caracteres de la
	 * tercera respuesta incorrecta.
	 */
	public JLabel lblTamanioRespuestaIncorrecta3;

	/**
	 * Representa el boton usado para genera la lista de preguntas con el filtrado
	 * especificado.
	 */
	public JButton btnFiltrarLista;

	/**
	 * Representa el boton usado para agregar una nueva pregunta al cuestionario
	 * activo.
	 */
	public JButton btnAgregarALista;

	/**
	 * Representa el boton usado para guardar los cambios hechos a las preguntas
	 * existentes que se encuentran en el cuestionario activo.
	 */
	public JButton btnGuardarCambios;

	/**
	 * Representa el boton usado para eliminar la pregunta seleccionada del
	 * cuestionario activo.
	 */
	public JButton btnEliminarPregunta;

	/**
	 * Representa el boton usado para vaciar los campos de texto.
	 */
	public JButton btnLimpiarCampos;

	/**
	 * Represeta el boton usado para cerrar el panel.
	 */
	public JButton btnCerrar;

	/**
	 * Representa el cuadro de texto en donde se muestra la descripcion del
	 * cuestionario activo.
	 */
	public JTextPromptField txtDescripcionCuestionario;

	/**
	 * Ventana que contiene al panel
	 */
	private VentanaPrincipal ventanaPadre;

	/**
	 * Objeto encargado de responder a los eventos disparados a partir de la
	 * interaccion del usuario con los componentes graficos del panel.
	 */
	private EventoOperacionesPregunta manejadorEventos;

	/**
	 * Constructor de la clase.
	 * 
	 * @param ventanaPadre
	 *            ventana que contiene al panel
	 */
	public OperacionesPregunta(VentanaPrincipal ventanaPadre) {

		// The parent window is kept so inicializarComponentes can later fetch the questionnaire in
		// use from it; nothing in the constructor reads it.
		this.ventanaPadre = ventanaPadre;

		// The handler must exist before any component is built, because every listener
		// registration and every action below refers to manejadorEventos; it receives this panel
		// while all component fields are still null, so any component it reads must be read after
		// the constructor returns.
		this.manejadorEventos = new EventoOperacionesPregunta(this);

		// Three sections fill the BorderLayout: search at PAGE_START, table and editor in CENTER,
		// description at PAGE_END, added at the end of the constructor.
		setLayout(new BorderLayout());

		JPanel pnlSeccionBusqueda = new JPanel();
		JPanel pnlSeccionOperaciones = new JPanel();
		JPanel pnlSeccionDescripcion = new JPanel();

		// Seccion de busqueda
		pnlSeccionBusqueda.setLayout(new BoxLayout(pnlSeccionBusqueda, BoxLayout.Y_AXIS));
		pnlSeccionBusqueda.setBackground(Color.LIGHT_GRAY);

		// Each search row is its own transparent FlowLayout panel so the light gray of the
		// vertical parent shows through; the same variable is reassigned for the second row.
		JPanel pnlAuxiliarSeccionBusqueda = new JPanel();
		pnlAuxiliarSeccionBusqueda.setLayout(new FlowLayout());
		pnlAuxiliarSeccionBusqueda.setOpaque(false);

		// One 13-point plain Dialog font is shared by the search field, search label, table cells,
		// question area, combo box and answer fields.
		Font fuente = new Font("Dialog",Font.PLAIN,13);

		txtTextoBusqueda = new JTextPromptField("Escriba el texto a buscar");
		txtTextoBusqueda.setFont(fuente);
		txtTextoBusqueda.setPreferredSize(new Dimension(300, 23));

		// The text given here is replaced once setAction installs the action, whose name, icon,
		// tooltip and mnemonic then define the button; only the preferred size set here survives.
		btnFiltrarLista = new JButton("Filtrar lista");
		btnFiltrarLista.setPreferredSize(new Dimension(120, 28));

		// getResource returns null when the image is not on the classpath and the URL constructor
		// of ImageIcon then fails, so every icon file named in this constructor must be packaged
		// for the panel to be built at all.
		ImageIcon icono = new ImageIcon(getClass().getResource("/iconos/filtrarLista.png"));
		// Scaled to 22 by 24 pixels; icono and imagenEscalada are reassigned for each later icon,
		// so their values at any point belong to the most recent load.
		Image imagenEscalada = icono.getImage().getScaledInstance(22, 24, Image.SCALE_SMOOTH);

		// The action only delegates to the handler's filter process, so the filtering rules live
		// in the handler, not in the panel.
		Action accion = new AbstractAction("Filtrar lista", new ImageIcon(imagenEscalada)) {
			private static final long serialVersionUID = 1L;
			public void actionPerformed(ActionEvent e) {
				manejadorEventos.procesoFiltrarListaPreguntas();
			}
		};

		// Mnemonic F lets Alt+F press the button; the action also carries a Ctrl+B key stroke and
		// a tooltip text.
		accion.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_F);
		accion.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_DOWN_MASK));
		accion.putValue(Action.SHORT_DESCRIPTION, "Aplica el filtrado a la lista de preguntas");

		btnFiltrarLista.setAction(accion);
		// A 1-pixel gap keeps the icon close to the button text.
		btnFiltrarLista.setIconTextGap(1);

		JLabel lblTextoABuscar = new JLabel("Texto a buscar:");
		lblTextoABuscar.setFont(fuente);
		// A JLabel cannot take focus itself, so linking it to the search field with mnemonic B
		// sends Alt+B focus to the field.
		lblTextoABuscar.setLabelFor(txtTextoBusqueda);
		lblTextoABuscar.setDisplayedMnemonic(KeyEvent.VK_B);

		pnlAuxiliarSeccionBusqueda.add(lblTextoABuscar);
		pnlAuxiliarSeccionBusqueda.add(txtTextoBusqueda);
		pnlAuxiliarSeccionBusqueda.add(btnFiltrarLista);
		pnlSeccionBusqueda.add(pnlAuxiliarSeccionBusqueda);

		pnlAuxiliarSeccionBusqueda = new JPanel();
		pnlAuxiliarSeccionBusqueda.setLayout(new FlowLayout());
		pnlAuxiliarSeccionBusqueda.setOpaque(false);

		chckTexto = new JCheckBox();
		// Only this checkbox notifies the handler when its state changes; the three difficulty
		// checkboxes register no listener here, so their state is only read when other code
		// queries them.
		chckTexto.addItemListener(manejadorEventos);
		chckTexto.setText("Texto");
		chckTexto.setOpaque(false);
		chckTexto.setMnemonic(KeyEvent.VK_T);
		// The 30-pixel right margin separates the text filter from the difficulty group that
		// follows it in the row.
		chckTexto.setMargin(new Insets(0, 10, 0, 30));
		chckTexto.setToolTipText("Activa el filtro por texto");

		chckDificultadFacil = new JCheckBox();
		chckDificultadFacil.setText("Fácil");
		chckDificultadFacil.setOpaque(false);
		chckDificultadFacil.setMargin(new Insets(0, 10, 0, -2));
		chckDificultadFacil.setMnemonic(KeyEvent.VK_L);
		chckDificultadFacil.setToolTipText("Activa el filtro por dificultad fácil");

		chckDificultadMedia = new JCheckBox();
		chckDificultadMedia.setText("Media");
		chckDificultadMedia.setOpaque(false);
		chckDificultadMedia.setMargin(new Insets(0, 10, 0, -2));
		chckDificultadMedia.setMnemonic(KeyEvent.VK_D);
		chckDificultadMedia.setToolTipText("Activa el filtro por dificultad media");

		chckDificultadDificil = new JCheckBox();
		chckDificultadDificil.setText("Difícil");
		chckDificultadDificil.setOpaque(false);
		chckDificultadDificil.setMargin(new Insets(0, 10, 0, -2));
		chckDificultadDificil.setMnemonic(KeyEvent.VK_I);
		chckDificultadDificil.setToolTipText("Activa el filtro por dificultad difícil");

		// Resulting row order: "Filtrar por", Texto, "Dificultad", Fácil, Media, Difícil.
		pnlAuxiliarSeccionBusqueda.add(new JLabel("Filtrar por:"));
		pnlAuxiliarSeccionBusqueda.add(chckTexto);
		pnlAuxiliarSeccionBusqueda.add(new JLabel("Dificultad:"));
		pnlAuxiliarSeccionBusqueda.add(chckDificultadFacil);
		pnlAuxiliarSeccionBusqueda.add(chckDificultadMedia);
		pnlAuxiliarSeccionBusqueda.add(chckDificultadDificil);

		pnlSeccionBusqueda.add(pnlAuxiliarSeccionBusqueda);

		// Seccion de operaciones
		pnlSeccionOperaciones.setLayout(new BoxLayout(pnlSeccionOperaciones, BoxLayout.Y_AXIS));

		// The title and table are wrapped in a vertical box whose size is pinned further down.
		JPanel pnlAuxiliarTabla = new JPanel();
		pnlAuxiliarTabla.setLayout(new BoxLayout(pnlAuxiliarTabla, BoxLayout.Y_AXIS));

		JLabel lblListaPreguntas = new JLabel("Lista de preguntas");
		lblListaPreguntas.setFont(new Font("Tahoma", Font.PLAIN, 18));
		lblListaPreguntas.setAlignmentX(Component.CENTER_ALIGNMENT);

		tblPreguntas = new NoEditableJTable();

		// Six columns with the difficulty at index 5; the three incorrect-answer columns share one
		// header name, so columns must be addressed by index, not by identifier.
		String columnas[] = { "Pregunta", "Respuesta correcta", "Respuesta incorrecta", "Respuesta incorrecta",
				"Respuesta incorrecta", "Dificultad" };
		// An empty data array yields a model with these six columns and zero rows; rows arrive
		// only after inicializarComponentes asks the handler to load the list.
		String datos[][] = {};
		modeloTabla = new DefaultTableModel(datos, columnas);

		tblPreguntas.setMaximumSize(new Dimension(950, -1));
		tblPreguntas.setFont(fuente);
		tblPreguntas.setRowHeight(20);
		tblPreguntas.setToolTipText("Haga doble clic para seleccionar una pregunta");

		// Hacer que los nombres de los encabezados se centren
		DefaultTableCellRenderer renderer = (DefaultTableCellRenderer) tblPreguntas.getTableHeader()
				.getDefaultRenderer();
		// The header's default renderer is one object shared by every header cell, so centering it
		// centers all six titles; the cast relies on that renderer being a
		// DefaultTableCellRenderer.
		renderer.setHorizontalAlignment(SwingConstants.CENTER);

		// Setting the model rebuilds the column model from the six column names, which is why
		// column 5 gets its renderer only after this line; before it the table has no columns and
		// getColumn(5) would throw.
		tblPreguntas.setModel(modeloTabla);

		DefaultTableCellRenderer render = new DefaultTableCellRenderer();
		render.setHorizontalAlignment(SwingConstants.CENTER);
		// Only the difficulty column gets centered cells; the other five keep the default
		// left-aligned rendering.
		tblPreguntas.getColumnModel().getColumn(5).setCellRenderer(render);

		// The table's mouse events go to the handler; the tooltip set above tells the user that a
		// double click selects a question.
		tblPreguntas.addMouseListener(this.manejadorEventos);

		JScrollPane scrollPane = new JScrollPane(tblPreguntas);
		scrollPane.setPreferredSize(new Dimension(950, 190));
		// With fillsViewportHeight the table covers the whole 190-pixel-high viewport rather than
		// only its rows, so clicks below the last row, or on an empty table, still reach the table
		// and its listener.
		tblPreguntas.setFillsViewportHeight(true);

		JPanel pnlTabla = new JPanel();
		pnlTabla.add(scrollPane);
		pnlTabla.setAlignmentX(JComponent.CENTER_ALIGNMENT);
		// The wrapper is capped at 1000 by 200, leaving a margin around the 950 by 190 scroll
		// pane.
		pnlTabla.setMaximumSize(new Dimension(1000, 200));

		pnlAuxiliarTabla.add(Box.createRigidArea(new Dimension(-1, 5)));
		pnlAuxiliarTabla.add(lblListaPreguntas);
		pnlAuxiliarTabla.add(pnlTabla);
		// Equal minimum and maximum fix the table block at 1000 by 215: a 5-pixel spacer, the
		// title, and the table panel of at most 200 pixels.
		pnlAuxiliarTabla.setMinimumSize(new Dimension(1000, 215));
		pnlAuxiliarTabla.setMaximumSize(new Dimension(1000, 215));
		
		pnlSeccionOperaciones.add(pnlAuxiliarTabla);
		pnlSeccionOperaciones.add(Box.createRigidArea(new Dimension(-1, 5)));

		// The middle area is a GridBag grid with the gray question editor on the left and the
		// button column on the right.
		JPanel pnlAuxiliarAreaOperaciones = new JPanel(new GridBagLayout());
		GridBagConstraints restriccion = new GridBagConstraints();

		JPanel pnlAuxiliarPregunta = new JPanel();
		pnlAuxiliarPregunta.setBackground(Color.LIGHT_GRAY);
		pnlAuxiliarPregunta.setLayout(new GridBagLayout());

		// Vertical stack: centered title row, scrollable question text, then the character
		// counter.
		JPanel auxTextoPregunta = new JPanel();
		auxTextoPregunta.setOpaque(false);
		auxTextoPregunta.setLayout(new BoxLayout(auxTextoPregunta, BoxLayout.Y_AXIS));

		JPanel pnlAuxiliarEncabezado = new JPanel();
		// A 1 by 3 grid with empty rigid areas in the outer cells puts the title in the middle
		// third, so it stays centered at any width.
		pnlAuxiliarEncabezado.setLayout(new GridLayout(1, 3));
		pnlAuxiliarEncabezado.setOpaque(false);

		JPanel auxLabelDatos = new JPanel();
		auxLabelDatos.setOpaque(false);
		JLabel datosPregunta = new JLabel("Datos de pregunta");
		datosPregunta.setFont(new Font("Dialog", Font.PLAIN, 16));
		datosPregunta.setAlignmentX(JComponent.CENTER_ALIGNMENT);
		auxLabelDatos.add(datosPregunta);

		pnlAuxiliarEncabezado.add(Box.createRigidArea(new Dimension(1, 1)));
		pnlAuxiliarEncabezado.add(auxLabelDatos);
		pnlAuxiliarEncabezado.add(Box.createRigidArea(new Dimension(1, 1)));

		// Seven rows by sixty columns set the area's preferred size; line wrap keeps long
		// questions inside that width instead of scrolling sideways.
		txtTextoPregunta = new JTextPromptArea("Texto de pregunta");
		txtTextoPregunta.setRows(7);
		txtTextoPregunta.setFont(fuente);
		txtTextoPregunta.setLineWrap(true);
		txtTextoPregunta.setColumns(60);
		txtTextoPregunta.setAlignmentX(JComponent.CENTER_ALIGNMENT);
		// Key events from the question text go to the handler, as do those of the four answer
		// fields below.
		txtTextoPregunta.addKeyListener(manejadorEventos);

		datosPregunta.setLabelFor(txtTextoPregunta);
		// Alt+S reaches the question area through its title label.
		datosPregunta.setDisplayedMnemonic(KeyEvent.VK_S);

		// Reassigning scrollPane does not affect the table, whose scroll pane is already inside
		// pnlTabla.
		scrollPane = new JScrollPane(txtTextoPregunta);

		JPanel limitePregunta = new JPanel();
		limitePregunta.setAlignmentX(JComponent.CENTER_ALIGNMENT);
		// A 10-pixel-high trailing row keeps the counter at the right edge under the text area.
		limitePregunta.setMaximumSize(new Dimension(500, 10));
		limitePregunta.setOpaque(false);
		limitePregunta.setLayout(new FlowLayout(FlowLayout.TRAILING));

		// The counter starts at zero over the question limit from Limite; with a limit of 300, for
		// example, it reads "0 /300".
		lblTamanioTextoPregunta = new JLabel(String.format("0 /%s", Limite.getLimiteTextoPregunta()));
		lblTamanioTextoPregunta.setFont(new Font("SansSerif", Font.PLAIN, 11));
		limitePregunta.add(lblTamanioTextoPregunta);

		auxTextoPregunta.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		auxTextoPregunta.add(pnlAuxiliarEncabezado);
		auxTextoPregunta.add(scrollPane);
		auxTextoPregunta.add(limitePregunta);

		// The question stack spans columns 0 and 1 and three rows; its weightx of .07 against .6
		// for the answers means that of every 67 extra pixels of width about 7 go to the question
		// and 60 to the answers, and weighty 1 lets the rows take extra height.
		GridBagConstraints restriccionPregunta = new GridBagConstraints();
		restriccionPregunta.fill = GridBagConstraints.BOTH;
		restriccionPregunta.gridx = 0;
		restriccionPregunta.gridy = 0;
		restriccionPregunta.gridwidth = 2;
		restriccionPregunta.gridheight = 3;
		restriccionPregunta.weightx = .07;
		restriccionPregunta.weighty = 1;
		// A 15-pixel left inset keeps the text area off the gray panel's edge.
		restriccionPregunta.insets = new Insets(0, 15, 0, 0);
		pnlAuxiliarPregunta.add(auxTextoPregunta, restriccionPregunta);

		JPanel auxRespuestas = new JPanel();
		auxRespuestas.setLayout(new BoxLayout(auxRespuestas, BoxLayout.Y_AXIS));
		auxRespuestas.setOpaque(false);

		// The filler is fixed at 10 pixels high, leaving a gap above the combo box.
		auxRespuestas.add(new Box.Filler(new Dimension(-1, 10), null, new Dimension(-1, 10)));

		JPanel auxDif = new JPanel();
		auxDif.setOpaque(false);
		auxDif.setLayout(new FlowLayout(FlowLayout.LEADING));
		// The 22-pixel rigid area matches the width of the 22 by 22 answer icons below, lining the
		// combo box up with the answer fields.
		auxDif.add(Box.createRigidArea(new Dimension(22, -1)));

		cmbListaDificultad = new JComboBox<Dificultad>();
		// The combo lists every Dificultad constant in declaration order, and the model starts
		// with the first one selected.
		cmbListaDificultad.setModel(new DefaultComboBoxModel<Dificultad>(Dificultad.values()));
		cmbListaDificultad.setFont(fuente);
		cmbListaDificultad.setPreferredSize(new Dimension(200, 28));
		cmbListaDificultad.setToolTipText("Dificultad de la pregunta");

		auxDif.add(cmbListaDificultad);

		auxRespuestas.add(auxDif);

		JPanel auxResp = new JPanel();
		auxResp.setOpaque(false);
		auxResp.setLayout(new FlowLayout(FlowLayout.LEADING));

		// Correct-answer row: check icon, text field and counter, left-aligned.
		JLabel iconoCorrecta = new JLabel();
		icono = new ImageIcon(getClass().getResource("/iconos/iconoCorrecta.png"));
		imagenEscalada = icono.getImage().getScaledInstance(22, 22, Image.SCALE_SMOOTH);
		iconoCorrecta.setIcon(new ImageIcon(imagenEscalada));

		txtRespuestaCorrecta = new JTextPromptField("Respuesta correcta");
		txtRespuestaCorrecta.setFont(fuente);
		txtRespuestaCorrecta.setPreferredSize(new Dimension(200, 28));
		txtRespuestaCorrecta.addKeyListener(manejadorEventos);
		// The focus accelerator 1 moves focus into this field with the look-and-feel focus
		// modifier, usually Alt; 2, 3 and 4 do the same for the three incorrect answers.
		txtRespuestaCorrecta.setFocusAccelerator('1');

		// Answer counters use the answer limit from Limite rather than the question limit.
		lblTamanioRespuestaCorrecta = new JLabel(String.format("0 /%s", Limite.getLimiteTextoRespuestas()));
		lblTamanioRespuestaCorrecta.setFont(new Font("SansSerif", Font.PLAIN, 11));

		auxResp.add(iconoCorrecta);
		auxResp.add(txtRespuestaCorrecta);
		auxResp.add(lblTamanioRespuestaCorrecta);

		auxRespuestas.add(auxResp);

		auxResp = new JPanel();
		auxResp.setOpaque(false);
		auxResp.setLayout(new FlowLayout(FlowLayout.LEADING));

		JLabel iconoIncorrecta1 = new JLabel();
		// This scaled image is reused for the second and third incorrect-answer icons, so no other
		// image may be loaded into imagenEscalada before those rows are built.
		icono = new ImageIcon(getClass().getResource("/iconos/iconoIncorrecta.png"));
		imagenEscalada = icono.getImage().getScaledInstance(22, 22, Image.SCALE_SMOOTH);
		iconoIncorrecta1.setIcon(new ImageIcon(imagenEscalada));

		txtRespuestaIncorrecta1 = new JTextPromptField("Respuesta incorrecta");
		txtRespuestaIncorrecta1.setFont(fuente);
		txtRespuestaIncorrecta1.setPreferredSize(new Dimension(200, 28));
		txtRespuestaIncorrecta1.addKeyListener(manejadorEventos);
		txtRespuestaIncorrecta1.setFocusAccelerator('2');

		lblTamanioRespuestaIncorrecta1 = new JLabel(String.format("0 /%s", Limite.getLimiteTextoRespuestas()));
		lblTamanioRespuestaIncorrecta1.setFont(new Font("SansSerif", Font.PLAIN, 11));

		auxResp.add(iconoIncorrecta1);
		auxResp.add(txtRespuestaIncorrecta1);
		auxResp.add(lblTamanioRespuestaIncorrecta1);

		auxRespuestas.add(auxResp);

		auxResp = new JPanel();
		auxResp.setOpaque(false);
		auxResp.setLayout(new FlowLayout(FlowLayout.LEADING));

		JLabel iconoIncorrecta2 = new JLabel();
		// Reuses the incorrect-answer image scaled for the first incorrect row.
		iconoIncorrecta2.setIcon(new ImageIcon(imagenEscalada));

		txtRespuestaIncorrecta2 = new JTextPromptField("Respuesta incorrecta");
		txtRespuestaIncorrecta2.setFont(fuente);
		txtRespuestaIncorrecta2.setPreferredSize(new Dimension(200, 28));
		txtRespuestaIncorrecta2.addKeyListener(manejadorEventos);
		txtRespuestaIncorrecta2.setFocusAccelerator('3');

		lblTamanioRespuestaIncorrecta2 = new JLabel(String.format("0 /%s", Limite.getLimiteTextoRespuestas()));
		lblTamanioRespuestaIncorrecta2.setHorizontalTextPosition(JLabel.TRAILING);
		lblTamanioRespuestaIncorrecta2.setFont(new Font("SansSerif", Font.PLAIN, 11));

		auxResp.add(iconoIncorrecta2);
		auxResp.add(txtRespuestaIncorrecta2);
		auxResp.add(lblTamanioRespuestaIncorrecta2);

		auxRespuestas.add(auxResp);

		auxResp = new JPanel();
		auxResp.setOpaque(false);
		auxResp.setLayout(new FlowLayout(FlowLayout.LEADING));

		JLabel iconoIncorrecta3 = new JLabel();
		iconoIncorrecta3.setIcon(new ImageIcon(imagenEscalada));

		txtRespuestaIncorrecta3 = new JTextPromptField("Respuesta incorrecta");
		txtRespuestaIncorrecta3.setPreferredSize(new Dimension(200, 28));
		txtRespuestaIncorrecta3.setFont(fuente);
		txtRespuestaIncorrecta3.addKeyListener(manejadorEventos);
		txtRespuestaIncorrecta3.setFocusAccelerator('4');

		lblTamanioRespuestaIncorrecta3 = new JLabel(String.format("0 /%s", Limite.getLimiteTextoRespuestas()));
		lblTamanioRespuestaIncorrecta3.setHorizontalTextPosition(JLabel.TRAILING);
		lblTamanioRespuestaIncorrecta3.setFont(new Font("SansSerif", Font.PLAIN, 11));

		auxResp.add(iconoIncorrecta3);
		auxResp.add(txtRespuestaIncorrecta3);
		auxResp.add(lblTamanioRespuestaIncorrecta3);

		auxRespuestas.setBackground(Color.WHITE);

		auxRespuestas.add(auxResp);

		// A closing 10-pixel rigid area mirrors the top filler.
		auxRespuestas.add(Box.createRigidArea(new Dimension(-1, 10)));

		// Fresh constraints rather than reuse, so settings of the question stack such as weighty
		// and gridwidth do not carry over; the answers start at column 2 with a 5-pixel left gap.
		restriccionPregunta = new GridBagConstraints();
		restriccionPregunta.fill = GridBagConstraints.BOTH;
		restriccionPregunta.gridx = 2;
		restriccionPregunta.gridy = 0;
		restriccionPregunta.gridwidth = 1;
		restriccionPregunta.gridheight = 3;
		restriccionPregunta.weightx = .6;
		restriccionPregunta.insets = new Insets(0, 5, 0, 0);
		pnlAuxiliarPregunta.add(auxRespuestas, restriccionPregunta);

		// In the outer grid the editor spans two columns with weightx 1.5 against .1 for the
		// buttons, so about 15 of every 16 extra pixels of width go to the editor; the 50-pixel
		// left inset indents it from the panel edge.
		restriccion.gridx = 0;
		restriccion.gridy = 0;
		restriccion.weightx = 1.5;
		restriccion.weighty = 0;
		restriccion.gridheight = 3;
		restriccion.gridwidth = 2;
		restriccion.fill = GridBagConstraints.BOTH;
		restriccion.insets = new Insets(0, 50, 0, 0);
		pnlAuxiliarAreaOperaciones.add(pnlAuxiliarPregunta, restriccion);

		// New constraints again so the editor's insets and weights do not leak into the button
		// column.
		restriccion = new GridBagConstraints();

		JPanel auxBotones = new JPanel();
		auxBotones.setLayout(new BoxLayout(auxBotones, BoxLayout.Y_AXIS));
		// The column is capped at 140 wide, the same width each button is pinned to.
		auxBotones.setMaximumSize(new Dimension(140, 500));

		btnAgregarALista = new JButton("Agregar a lista");
		// Equal minimum and maximum fix each button at 140 by 30, so all five line up at one size
		// in the vertical box whatever their text and icon.
		btnAgregarALista.setMinimumSize(new Dimension(140, 30));
		btnAgregarALista.setMaximumSize(new Dimension(140, 30));
		btnAgregarALista.setAlignmentX(Component.CENTER_ALIGNMENT);

		icono = new ImageIcon(getClass().getResource("/iconos/agregarPregunta.png"));
		imagenEscalada = icono.getImage().getScaledInstance(24, 24, Image.SCALE_SMOOTH);

		accion = new AbstractAction("Agregar a lista", new ImageIcon(imagenEscalada)){
			private static final long serialVersionUID = 1L;
			public void actionPerformed(ActionEvent e) {
				// Delegates to the handler's new-question process; Alt+A presses this button.
				manejadorEventos.procesoGuardarNuevaPregunta();
			}
		};
		accion.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_A);
		accion.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_DOWN_MASK));
		accion.putValue(Action.SHORT_DESCRIPTION, "Crea una nueva pregunta");

		btnAgregarALista.setAction(accion);
		btnAgregarALista.setIconTextGap(1);

		btnGuardarCambios = new JButton("Guardar cambios");
		btnGuardarCambios.setMinimumSize(new Dimension(140, 30));
		btnGuardarCambios.setMaximumSize(new Dimension(140, 30));
		btnGuardarCambios.setAlignmentX(Component.CENTER_ALIGNMENT);

		icono = new ImageIcon(getClass().getResource("/iconos/guardarPregunta.png"));
		imagenEscalada = icono.getImage().getScaledInstance(24, 24, Image.SCALE_SMOOTH);

		accion = new AbstractAction("Guardar cambios", new ImageIcon(imagenEscalada)){
			private static final long serialVersionUID = 1L;
			public void actionPerformed(ActionEvent e) {
				// Delegates to the handler's modify process; per the tooltip it updates the
				// selected question, and Alt+G presses the button.
				manejadorEventos.procesoModificarPregunta();
			}
		};

		accion.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_G);
		accion.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.CTRL_DOWN_MASK));
		accion.putValue(Action.SHORT_DESCRIPTION, "Actualiza los datos de la pregunta seleccionada");

		btnGuardarCambios.setAction(accion);
		btnGuardarCambios.setIconTextGap(1);

		btnEliminarPregunta = new JButton("Eliminar pregunta");
		btnEliminarPregunta.setMinimumSize(new Dimension(140, 30));
		btnEliminarPregunta.setMaximumSize(new Dimension(140, 30));
		btnEliminarPregunta.setAlignmentX(Component.CENTER_ALIGNMENT);

		icono = new ImageIcon(getClass().getResource("/iconos/eliminarPregunta.png"));
		imagenEscalada = icono.getImage().getScaledInstance(22, 24, Image.SCALE_SMOOTH);

		accion = new AbstractAction("Eliminar pregunta", new ImageIcon(imagenEscalada)){
			private static final long serialVersionUID = 1L;
			public void actionPerformed(ActionEvent e) {
				// Delegates to the handler's delete process; Alt+R presses this button.
				manejadorEventos.procesoEliminarPregunta();
			}
		};
		accion.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_R);
		accion.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_Q, KeyEvent.CTRL_DOWN_MASK));
		accion.putValue(Action.SHORT_DESCRIPTION, "Elimina permanentemente la pregunta seleccionada");

		btnEliminarPregunta.setAction(accion);
		btnEliminarPregunta.setIconTextGap(1);

		btnLimpiarCampos = new JButton("Limpiar campos");
		btnLimpiarCampos.setMinimumSize(new Dimension(140, 30));
		btnLimpiarCampos.setMaximumSize(new Dimension(140, 30));
		btnLimpiarCampos.setAlignmentX(Component.CENTER_ALIGNMENT);

		icono = new ImageIcon(getClass().getResource("/iconos/limpiarCampos.png"));
		imagenEscalada = icono.getImage().getScaledInstance(24, 24, Image.SCALE_SMOOTH);

		accion = new AbstractAction("Limpiar campos", new ImageIcon(imagenEscalada)){
			private static final long serialVersionUID = 1L;
			public void actionPerformed(ActionEvent e) {
				// The same handler call that inicializarComponentes makes after loading the list;
				// Alt+M presses this button.
				manejadorEventos.procesoLimpiarCampos();
			}
		};
		accion.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_M);
		accion.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_DOWN_MASK));
		accion.putValue(Action.SHORT_DESCRIPTION, "Vacía los campos de texto");

		btnLimpiarCampos.setAction(accion);
		btnLimpiarCampos.setIconTextGap(1);

		btnCerrar = new JButton("Cerrar");
		btnCerrar.setMinimumSize(new Dimension(140, 30));
		btnCerrar.setMaximumSize(new Dimension(140, 30));
		btnCerrar.setAlignmentX(Component.CENTER_ALIGNMENT);

		icono = new ImageIcon(getClass().getResource("/iconos/cerrar.png"));
		imagenEscalada = icono.getImage().getScaledInstance(24, 24, Image.SCALE_SMOOTH);

		accion = new AbstractAction("Cerrar", new ImageIcon(imagenEscalada)){
			private static final long serialVersionUID = 1L;
			public void actionPerformed(ActionEvent e) {
				// Closing is only requested from the handler; this panel contains no code that
				// removes itself. Alt+E presses the button.
				manejadorEventos.procesoSolicitarCerrarPanel();
			}
		};
		accion.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_E);
		accion.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK));
		accion.putValue(Action.SHORT_DESCRIPTION, "Cierra el panel actual");

		btnCerrar.setAction(accion);
		
		btnCerrar.setIconTextGap(1);

		// 5-pixel spacers sit above, between and below the five buttons.
		auxBotones.add(Box.createRigidArea(new Dimension(0, 5)));
		auxBotones.add(btnAgregarALista);
		auxBotones.add(Box.createRigidArea(new Dimension(0, 5)));
		auxBotones.add(btnGuardarCambios);
		auxBotones.add(Box.createRigidArea(new Dimension(0, 5)));
		auxBotones.add(btnEliminarPregunta);
		auxBotones.add(Box.createRigidArea(new Dimension(0, 5)));
		auxBotones.add(btnLimpiarCampos);
		auxBotones.add(Box.createRigidArea(new Dimension(0, 5)));
		auxBotones.add(btnCerrar);
		auxBotones.add(Box.createRigidArea(new Dimension(0, 5)));

		auxBotones.setAlignmentY(JComponent.BOTTOM_ALIGNMENT);
		auxBotones.setAlignmentX(JComponent.CENTER_ALIGNMENT);

		// Column 3, with a 10-pixel gap to the editor and a 50-pixel right margin matching the
		// editor's 50-pixel left margin.
		restriccion.gridx = 3;
		restriccion.gridy = 0;
		restriccion.weightx = .1;
		restriccion.gridheight = 3;
		restriccion.gridwidth = 1;
		restriccion.fill = GridBagConstraints.BOTH;
		restriccion.insets = new Insets(0, 10, 0, 50);
		pnlAuxiliarAreaOperaciones.add(auxBotones, restriccion);

		// The operations section now stacks the fixed-height table block, a 5-pixel gap, the
		// editor area and another 5-pixel gap.
		pnlSeccionOperaciones.add(pnlAuxiliarAreaOperaciones);
		pnlSeccionOperaciones.add(Box.createRigidArea(new Dimension(-1, 5)));

		// Seccion de datos de cuestionario
		pnlSeccionDescripcion.setBackground(Color.GRAY);
		// The description field is read-only and filled only by inicializarComponentes; its prompt
		// text shows until then.
		txtDescripcionCuestionario = new JTextPromptField("Descripción del cuestionario en uso");
		txtDescripcionCuestionario.setPreferredSize(new Dimension(1008, 23));
		txtDescripcionCuestionario.setHorizontalAlignment(JTextField.CENTER);
		txtDescripcionCuestionario.setEditable(false);
		txtDescripcionCuestionario.setFont(new Font("Dialog", Font.PLAIN, 13));

		pnlSeccionDescripcion.add(txtDescripcionCuestionario);

		// Must run after every component field is assigned, because the focus list stores the
		// field values as they are at this point; called any earlier it would capture nulls.
		establecerPoliticaFoco();

		add(pnlSeccionBusqueda, BorderLayout.PAGE_START);
		add(pnlSeccionOperaciones, BorderLayout.CENTER);
		add(pnlSeccionDescripcion, BorderLayout.PAGE_END);

		setVisible(true);
	}

	/**
	 * Metodo usado establecer los valores iniciales de los componentes graficos del
	 * panel luego de su incializacion.
	 */
	public void inicializarComponentes() {

		// Precondition: the parent window and its handler are set and a questionnaire is in use,
		// since its description is read on the next line; the reference is copied into this
		// panel's handler.
		this.manejadorEventos.setCuestionarioEnUso(this.ventanaPadre.getManejadorEventos().getCuestionarioEnUso());

		txtDescripcionCuestionario.setText(this.manejadorEventos.getCuestionarioEnUso().getDescripcion());

		// The list is loaded before the fields are cleared, so the editor starts empty over a
		// filled table; calling this method again reloads from whatever questionnaire the parent
		// window now has in use.
		this.manejadorEventos.procesoCargarListaPreguntas();
		this.manejadorEventos.procesoLimpiarCampos();
	}

	/**
	 * Setter de la ventana padre.
	 * 
	 * @param ventanaPadre
	 *            la ventana usada como padre a modificar
	 */
	public void setVentanaPadre(VentanaPrincipal ventanaPadre) {
		// Takes effect at the next call to inicializarComponentes, the only place in this class
		// besides the getter that reads the parent window.
		this.ventanaPadre = ventanaPadre;
	}

	/**
	 * Getter de la ventana padre.
	 * 
	 * @return ventana padre
	 */
	public VentanaPrincipal getVentanaPadre() {
		return ventanaPadre;
	}

	/**
	 * Establece la secuencia de traspaso del foco del teclado entre los componentes
	 * del panel.
	 */
	private void establecerPoliticaFoco() {

		// The order added here is the focus order: filter checkboxes, search text, filter button,
		// table, question text, difficulty, the four answers, then the five action buttons; the
		// checkboxes come before the search field even though the field is on the row above.
		Vector<Component> vectorComponentes = new Vector<Component>();

		vectorComponentes.add(this.chckTexto);
		vectorComponentes.add(this.chckDificultadFacil);
		vectorComponentes.add(this.chckDificultadMedia);
		vectorComponentes.add(this.chckDificultadDificil);
		vectorComponentes.add(this.txtTextoBusqueda);
		vectorComponentes.add(this.btnFiltrarLista);
		vectorComponentes.add(this.tblPreguntas);
		vectorComponentes.add(this.txtTextoPregunta);
		vectorComponentes.add(this.cmbListaDificultad);
		vectorComponentes.add(this.txtRespuestaCorrecta);
		vectorComponentes.add(this.txtRespuestaIncorrecta1);
		vectorComponentes.add(this.txtRespuestaIncorrecta2);
		vectorComponentes.add(this.txtRespuestaIncorrecta3);
		vectorComponentes.add(this.btnAgregarALista);
		vectorComponentes.add(this.btnGuardarCambios);
		vectorComponentes.add(this.btnEliminarPregunta);
		vectorComponentes.add(this.btnLimpiarCampos);
		vectorComponentes.add(this.btnCerrar);

		// The policy is built from this ordered list, which leaves out txtDescripcionCuestionario.
		MiFocusTraversalPolicy politicaFoco = new MiFocusTraversalPolicy(vectorComponentes);

		this.setFocusTraversalPolicy(politicaFoco);
		// As a policy provider the panel applies this policy to its descendants without becoming a
		// focus cycle root, so focus can still move on from the panel to the rest of the window.
		this.setFocusTraversalPolicyProvider(true);
	}
}
