/*
 * Builds a fixed-layout form for creating a questionnaire: a required name field and a wrapped
 * description area, both showing prompt text when empty, with character-count labels beneath them
 * and Crear and Cerrar buttons. All behaviour is handed to an EventoNuevoCuestionario built with
 * this panel: it listens to keys in both text fields, and the two button actions call its create
 * and close routines. inicializarComponentes clears both fields and asks the handler to refresh
 * the counters; the constructor calls it once, and it stays public so the form can be reset later.
 */
package gui;

import evento.EventoNuevoCuestionario;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * Panel para la creacion de un nuevo cuestionario.
 */
public class NuevoCuestionario extends JPanel {

	private static final long serialVersionUID = 1L;

	// Atributos de la GUI
	public JTextField txtNombreCuestionario;
	public JTextArea txtDescripcionCuestionario;
	public JLabel lblLimiteDescripcion;
	public JLabel lblLimiteNombre;
	public JButton btnCrear;
	public JButton btnCerrar;

	// Atributos de la integración
	private EventoNuevoCuestionario manejadorEventos;
	private VentanaPrincipal ventanaPadre;

	/**
	 * Constructor del panel.
	 * 
	 * @param ventanaPadre
	 *            La ventana principal a la que está asociado el panel.
	 */
	public NuevoCuestionario(final VentanaPrincipal ventanaPadre) {

		this.ventanaPadre = ventanaPadre;

		// Manejador de eventos de lógica del panel
		manejadorEventos = new EventoNuevoCuestionario(this);
		// With no layout manager, each child is placed only by its setBounds call; a child added
		// without bounds stays zero-sized and invisible.
		setLayout(null);

		setSize(new Dimension(1020, 550));
		setForeground(Color.LIGHT_GRAY);
		final Font fuente = new Font("Dialog", Font.PLAIN, 13);

		// Etiqueta para indicar el proposito del panel

		final JLabel lblCrearCuestionario = new JLabel("Crear nuevo cuestionario");
		// The label spans the full 1020-pixel panel width, so its centred text lands in the middle
		// of the panel.
		lblCrearCuestionario.setBounds(0, 45, 1020, 21);
		lblCrearCuestionario.setAlignmentX(Component.CENTER_ALIGNMENT);
		lblCrearCuestionario.setHorizontalAlignment(SwingConstants.CENTER);
		lblCrearCuestionario.setFont(new Font("Tahoma", Font.PLAIN, 18));
		add(lblCrearCuestionario);

		// Etiqueta y textField para establecer el nombre

		final JLabel lblNombreCuestionario = new JLabel("*Nombre:");
		lblNombreCuestionario.setFont(new Font("Tahoma", Font.PLAIN, 13));
		lblNombreCuestionario.setBounds(245, 95, 97, 39);
		add(lblNombreCuestionario);

		// Etiqueta y textArea para la descripcion

		final JLabel lblDescripcion = new JLabel("Descripción:");
		lblDescripcion.setFont(new Font("Tahoma", Font.PLAIN, 13));
		lblDescripcion.setBounds(245, 160, 97, 52);
		add(lblDescripcion);

		// Declared as JTextField but built as JTextPromptField, so the prompt is painted whenever
		// the name is empty.
		txtNombreCuestionario = new JTextPromptField("Escriba el nombre del cuestionario");
		lblNombreCuestionario.setLabelFor(txtNombreCuestionario);
		// With setLabelFor, Alt-N on the label moves focus to the name field; Alt-D below does the
		// same for the description.
		lblNombreCuestionario.setDisplayedMnemonic(KeyEvent.VK_N);
		txtNombreCuestionario.setFont(fuente);
		txtNombreCuestionario.setBorder(BorderFactory.createLineBorder(Color.GRAY, 2));
		txtNombreCuestionario.setBounds(330, 102, 390, 28);
		add(txtNombreCuestionario);
		txtNombreCuestionario.addKeyListener(manejadorEventos);

		txtDescripcionCuestionario = new JTextPromptArea("Escriba una descripción del cuestionario");
		lblDescripcion.setLabelFor(txtDescripcionCuestionario);
		lblDescripcion.setDisplayedMnemonic(KeyEvent.VK_D);
		txtDescripcionCuestionario.setFont(fuente);
		txtDescripcionCuestionario.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
		// Wrapping lines keeps long descriptions within the visible width instead of widening the
		// area.
		txtDescripcionCuestionario.setLineWrap(true);
		txtDescripcionCuestionario.setBackground(Color.WHITE);
		txtDescripcionCuestionario.addKeyListener(manejadorEventos);

		// The area is added through the scroll pane, so the bounds set on the scroll pane, not on
		// the area, place it.
		final JScrollPane scroll = new JScrollPane(txtDescripcionCuestionario);
		scroll.setBounds(330, 171, 390, 91);
		add(scroll);

		// Etiqueta para indicar que el campo nombre es obligatorio

		final JLabel lblCampoObligatorio = new JLabel("*Este campo es obligatorio");
		lblCampoObligatorio.setFont(new Font("Tahoma", Font.PLAIN, 13));
		lblCampoObligatorio.setBounds(245, 294, 180, 47);
		add(lblCampoObligatorio);

		// Etiquetas para visualizar el limite de caracteres de los campos de texto

		lblLimiteNombre = new JLabel("0 /50");
		// Counters are right-aligned so their ends line up with the right edge of the fields at x
		// 720 (660 + 60 = 330 + 390).
		lblLimiteNombre.setHorizontalAlignment(SwingConstants.TRAILING);
		lblLimiteNombre.setFont(new Font("Tahoma", Font.PLAIN, 13));
		lblLimiteNombre.setBounds(660, 131, 60, 14);
		add(lblLimiteNombre);

		lblLimiteDescripcion = new JLabel("0 /200");
		lblLimiteDescripcion.setHorizontalAlignment(SwingConstants.TRAILING);
		lblLimiteDescripcion.setFont(new Font("Tahoma", Font.PLAIN, 13));
		lblLimiteDescripcion.setBounds(660, 264, 60, 14);
		add(lblLimiteDescripcion);

		// Boton para crear el cuestionario

		btnCrear = new JButton("Crear");
		btnCrear.setBounds(360, 370, 140, 30);
		add(btnCrear);

		// The resource path is absolute on the classpath because of the leading slash; the image
		// is scaled to 22 by 24 pixels to fit inside the 30-pixel-high button.
		ImageIcon icono = new ImageIcon(getClass().getResource("/iconos/modificarCuestionario.png"));
		Image imagenEscalada = icono.getImage().getScaledInstance(22, 24, Image.SCALE_SMOOTH);

		// The action's name and icon replace the button's own text once setAction is called, so
		// the text passed to the JButton constructor is overwritten.
		Action accion1 = new AbstractAction("Crear", new ImageIcon(imagenEscalada)) {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(final ActionEvent e) {
				manejadorEventos.procesoCrearCuestionario();
			}
		};
		// The mnemonic lets Alt-R press the button, running the same creation routine as a click.
		accion1.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_R); // Alt-R
		accion1.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_DOWN_MASK)); // ctrl-T
		accion1.putValue(Action.SHORT_DESCRIPTION, "Crea un nuevo cuestionario");

		// setAction also copies the tooltip and mnemonic onto the button.
		btnCrear.setAction(accion1);
		btnCrear.setIconTextGap(1);
		btnCrear.setHorizontalAlignment(SwingConstants.CENTER);

		// Boton para cerrar el panel

		btnCerrar = new JButton("Cerrar");
		btnCerrar.setBounds(554, 370, 140, 30);
		add(btnCerrar);

		ImageIcon icono2 = new ImageIcon(getClass().getResource("/iconos/cerrar.png"));
		Image imagenEscalada2 = icono2.getImage().getScaledInstance(22, 24, Image.SCALE_SMOOTH);

		Action accion2 = new AbstractAction("Cerrar", new ImageIcon(imagenEscalada2)) {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(final ActionEvent e) {
				manejadorEventos.procesoCerrarPanel();
			}
		};

		accion2.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_E); // Alt-E
		accion2.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_DOWN_MASK)); // Ctrl-R
		accion2.putValue(Action.SHORT_DESCRIPTION, "Cierra el panel actual");

		btnCerrar.setAction(accion2);
		btnCerrar.setIconTextGap(1);
		btnCerrar.setHorizontalAlignment(SwingConstants.CENTER);

		// Establecer la politica de foco del panel.
		establecerPoliticaFoco();

		// Called last, once both text fields and the handler are in place, so the reset and the
		// counter refresh see every component.
		inicializarComponentes();

		setVisible(true);
	}

	/**
	 * Inicializa el estado de los componentes.
	 */
	public void inicializarComponentes() {

		// Emptying both fields makes their prompts show again.
		txtNombreCuestionario.setText("");
		txtDescripcionCuestionario.setText("");
		// Counters are refreshed after the text is cleared so they reflect the empty fields.
		manejadorEventos.actualizarTamanioDescripcion();
		manejadorEventos.actualizarTamanioNombre();
	}

	// Getters and Setters

	public VentanaPrincipal getVentanaPadre() {
		return ventanaPadre;
	}

	public void setVentanaPadre(final VentanaPrincipal ventanaPadre) {
		this.ventanaPadre = ventanaPadre;
	}

	/**
	 * Establece el orden de foco.
	 */
	private void establecerPoliticaFoco() {

		// The list order sets the focus cycle handed to MiFocusTraversalPolicy: name, description,
		// Crear, Cerrar.
		final Vector<Component> vectorComponentes = new Vector<Component>();
		vectorComponentes.add(txtNombreCuestionario);
		vectorComponentes.add(txtDescripcionCuestionario);
		vectorComponentes.add(btnCrear);
		vectorComponentes.add(btnCerrar);

		final MiFocusTraversalPolicy politicaFoco = new MiFocusTraversalPolicy(vectorComponentes);
		setFocusTraversalPolicy(politicaFoco);
		// Unless the panel is marked as a policy provider, Swing ignores a traversal policy set on
		// a container that is not a focus cycle root.
		setFocusTraversalPolicyProvider(true);
	}
}
