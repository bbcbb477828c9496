/*
 * Builds the panel for browsing stored questionnaires: a table that lists them, a grey detail box
 * with the selected one's name, description and character counters, and four buttons to open,
 * apply changes, delete and close. Every user action goes to a single EventoCuestionarioExistente
 * handler, which works on the panel through its public component fields. The panel uses absolute
 * positioning, so each child sits at fixed bounds inside a 1020 by 550 area. The constructor only
 * builds the layout; inicializarComponentes resets the state separately by calling the handler and
 * unchecking the write box.
 */
package gui;

import evento.EventoCuestionarioExistente;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class CuestionarioExistente extends JPanel {
	
	private static final long serialVersionUID = 1L;
	public JTextField txtNombreCuestionario;
	public JTextArea txtDescripcionCuestionario;
	public JCheckBox chckHabilitarEscritura;
	private VentanaPrincipal ventanaPadre;
	/**
	 * Created by a field initializer, which runs before the constructor body, so the handler
	 * receives a panel whose component fields are all still null; it can use them only after the
	 * constructor has finished and events or calls arrive.
	 */
	private EventoCuestionarioExistente manejadorEventos=new EventoCuestionarioExistente(this);
	public JLabel lblTamanioNombreCuestionario;
	public JLabel lblTamanioDescripcionCuestionario;
	/**
	 * Public so the handler can fill and clear the table rows directly through the model.
	 */
	public DefaultTableModel modeloTabla;
	public NoEditableJTable tblCuestionarios;
	public JButton btnAbrir;
	public JButton btnAplicarCambios;
	public JButton btnEliminar;
	public JButton btnCerrar;
	
	/**
	 * Constructor de la clase CuestionarioExistente
	 * @param ventanaPadre : la ventana principal
	 */
	public CuestionarioExistente(VentanaPrincipal ventanaPadre)
	{
		//para la unión de la clase con su clase padre
		this.ventanaPadre=ventanaPadre;
		
		//crear panel
		this.setSize(new Dimension(1020, 550));
		// Detail box for the selected questionnaire; it sits at y 267, just below the table's
		// scroll pane, which spans y 40 to 256.
		JPanel cuestionarioSeleccionado=new JPanel();
		cuestionarioSeleccionado.setBounds(117, 267, 775, 179);
		
		// With a null layout nothing is sized automatically, so each component added below needs
		// its own setBounds or it stays at zero size and never appears.
		setLayout(null);
		this.add(cuestionarioSeleccionado);
		// The inner box is absolute too, so the bounds of its children are measured from its own
		// top-left corner, not from the panel's.
		cuestionarioSeleccionado.setLayout(null);
		
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(117, 40, 775, 216);
		this.add(scrollPane);
		
		JLabel lblSeleccionarCuestionario=new JLabel("Seleccionar cuestionario");
	    lblSeleccionarCuestionario.setHorizontalAlignment(SwingConstants.CENTER);
	    lblSeleccionarCuestionario.setFont(new Font("", Font.PLAIN, 18));
				
		tblCuestionarios = new NoEditableJTable();
		String[] columnas= {"Nombre","Descripción","Total de preguntas"};
		// Zero rows and three columns, so the table starts empty and gets its rows later through
		// the model.
		String [][] datos=new String[0][3];
		
		modeloTabla = new DefaultTableModel(datos,columnas);
		// The handler receives the table's mouse events; the tooltip below tells the user that a
		// double click picks a questionnaire.
		tblCuestionarios.addMouseListener(this.manejadorEventos);
		
		tblCuestionarios.setModel(modeloTabla);
		tblCuestionarios.setToolTipText("Haga doble clic para seleccionar un cuestionario");		
		
		DefaultTableCellRenderer renderer=(DefaultTableCellRenderer)tblCuestionarios.getTableHeader().getDefaultRenderer();
		renderer.setHorizontalAlignment(SwingConstants.CENTER);
		
		TableColumn columna;
		
		// Column index 2 is "Total de preguntas"; its width is held between 100 and 150 pixels so
		// name and description take the rest. This must follow setModel, because the columns exist
		// only once the model is attached.
		columna=tblCuestionarios.getColumnModel().getColumn(2);
		columna.setPreferredWidth(150);
		columna.setMaxWidth(150);
		columna.setMinWidth(100);
		
		
		
		scrollPane.setViewportView(this.tblCuestionarios);
		
		JLabel lblCuestionarioSeleccionado=new JLabel("Cuestionario seleccionado");
		cuestionarioSeleccionado.setBackground(Color.LIGHT_GRAY);
	    lblCuestionarioSeleccionado.setFont(new Font("Tahoma", Font.PLAIN, 18));
	    lblCuestionarioSeleccionado.setBounds(292, 24, 204, 22);
	    lblCuestionarioSeleccionado.setHorizontalAlignment(SwingConstants.CENTER);
	    cuestionarioSeleccionado.add(lblCuestionarioSeleccionado);
		
		chckHabilitarEscritura=new JCheckBox("Habilitar escritura");
		chckHabilitarEscritura.setBounds(601, 27, 149, 23);
		// Transparent so the light grey of the box shows behind the check box.
		chckHabilitarEscritura.setOpaque(false);
		chckHabilitarEscritura.setMnemonic(KeyEvent.VK_H);
		// Toggling the box notifies the handler through its item listener.
		chckHabilitarEscritura.addItemListener(this.manejadorEventos);
		cuestionarioSeleccionado.add(chckHabilitarEscritura);
		
		JLabel lblNombreCuestionario=new JLabel("*Nombre:");
		lblNombreCuestionario.setBounds(10, 56, 96, 20);
		lblNombreCuestionario.setFont(new Font("Tahoma", Font.PLAIN, 13));
		lblNombreCuestionario.setDisplayedMnemonic(KeyEvent.VK_N);
		cuestionarioSeleccionado.add(lblNombreCuestionario);
		
		JLabel lblDescripcion=new JLabel("Descripci\u00F3n:");
		lblDescripcion.setBounds(10, 101, 96, 20);
		lblDescripcion.setFont(new Font("Tahoma", Font.PLAIN, 13));
		lblDescripcion.setDisplayedMnemonic(KeyEvent.VK_D);
		cuestionarioSeleccionado.add(lblDescripcion);
		
		
		
		// A prompt field rather than a plain JTextField; the label's mnemonic N moves focus here
		// through setLabelFor.
		txtNombreCuestionario=new JTextPromptField("Nombre del cuestionario");
		lblNombreCuestionario.setLabelFor(txtNombreCuestionario);
		txtNombreCuestionario.setBorder(BorderFactory.createLineBorder(Color.GRAY,2));
		txtNombreCuestionario.setBounds(88, 57, 621, 25);
		txtNombreCuestionario.setFont(new Font("Sans Serif", Font.PLAIN, 13));
		// Key events of both the name field and the description area go to the handler, which has
		// the counter labels below at hand through their public fields.
		txtNombreCuestionario.addKeyListener(this.manejadorEventos);
		cuestionarioSeleccionado.add(txtNombreCuestionario);
		
		//Aqui se inicializa el componente
		txtDescripcionCuestionario=new JTextPromptArea("Descripci\u00F3n del cuestionario");
		lblDescripcion.setLabelFor(txtDescripcionCuestionario);
		txtDescripcionCuestionario.setBorder(BorderFactory.createLineBorder(Color.GRAY,1));
		txtDescripcionCuestionario.setLineWrap(true);
		txtDescripcionCuestionario.setRows(2);
		txtDescripcionCuestionario.setFont(new Font("Sans Serif", Font.PLAIN, 13));
		txtDescripcionCuestionario.addKeyListener(this.manejadorEventos);
		
		// Reuses the variable; the table's scroll pane was already added to the panel, so
		// reassigning it does not remove it.
		scrollPane=new JScrollPane(txtDescripcionCuestionario);
		scrollPane.setBounds(88, 101, 621, 42);
		
		cuestionarioSeleccionado.add(scrollPane);
		
		JLabel lblCampoObligatorio=new JLabel("*Este campo es obligatorio");
		lblCampoObligatorio.setBounds(10, 148, 204, 20);
		lblCampoObligatorio.setFont(new Font("Sans Serif", Font.PLAIN, 13));
		cuestionarioSeleccionado.add(lblCampoObligatorio);
		
		// Starts at zero of 50 for the name and, below, zero of 200 for the description; both
		// labels are public so the handler can rewrite them.
		lblTamanioNombreCuestionario=new JLabel("0 /50");
		lblTamanioNombreCuestionario.setHorizontalAlignment(SwingConstants.TRAILING);
		lblTamanioNombreCuestionario.setBounds(707, 62, 46, 14);
		cuestionarioSeleccionado.add(lblTamanioNombreCuestionario);
		
		lblTamanioDescripcionCuestionario=new JLabel("0 /200");
		lblTamanioDescripcionCuestionario.setHorizontalAlignment(SwingConstants.TRAILING);
		lblTamanioDescripcionCuestionario.setBounds(707, 105, 46, 14);
		cuestionarioSeleccionado.add(lblTamanioDescripcionCuestionario);
		
		
		//boton eliminar
		btnEliminar=new JButton("Eliminar");
		// The four buttons share y 475 and a width of 140 with a 10 pixel gap, giving from left to
		// right Abrir at 302, Aplicar cambios at 452, Eliminar at 602 and Cerrar at 752.
		btnEliminar.setBounds(602, 475, 140, 30);
		this.add(btnEliminar);
		ImageIcon icono=new ImageIcon(getClass().getResource("/iconos/eliminar.png"));
		Image imagenEscalada=icono.getImage().getScaledInstance(22, 22, Image.SCALE_SMOOTH);
		//pone la imagen en el botón
		
		Action accion= new AbstractAction("Eliminar",new ImageIcon(imagenEscalada))
		{
			private static final long serialVersionUID = 1L;

		    public void actionPerformed(ActionEvent e)
			{
		    	manejadorEventos.procesoEliminarCuestionario();
			}
		};
		// The action is attached before its extra keys are set; the button listens to the action's
		// property changes, so the mnemonic and tooltip still reach it, and the action's name and
		// icon replace the text given to the constructor.
		btnEliminar.setAction(accion);
		accion.putValue(AbstractAction.ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_Q,KeyEvent.CTRL_DOWN_MASK));
		accion.putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_L);
		accion.putValue(AbstractAction.SHORT_DESCRIPTION,"Elimina permanentemente el cuestionario seleccionado");
		btnEliminar.setIconTextGap(1); //significa que tendra este pixel de separacion entre el icono y el texto
		btnEliminar.setHorizontalAlignment(SwingConstants.CENTER);
		
		//boton abrir
		btnAbrir=new JButton("Abrir");
		btnAbrir.setBounds(302, 475, 140, 30);
		this.add(btnAbrir);
		icono=new ImageIcon(getClass().getResource("/iconos/abrir.png"));
		imagenEscalada=icono.getImage().getScaledInstance(22, 22, Image.SCALE_SMOOTH);
		//pone la imagen en el botón
		
		accion= new AbstractAction("Abrir",new ImageIcon(imagenEscalada))
		{
			private static final long serialVersionUID = 1L;

		    public void actionPerformed(ActionEvent e)
			{
		    	manejadorEventos.procesoAbrirCuestionario();
			}
		};
		btnAbrir.setAction(accion);
		accion.putValue(AbstractAction.ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_A,KeyEvent.CTRL_DOWN_MASK));
		accion.putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_A);
		accion.putValue(AbstractAction.SHORT_DESCRIPTION,"Abre el cuestionario seleccionado");
		btnAbrir.setIconTextGap(1); //significa que tendra este pixel de separacion entre el icono y el texto
		btnAbrir.setHorizontalAlignment(SwingConstants.CENTER);
		
		//boton AplicarCambios
		btnAplicarCambios=new JButton("Aplicar cambios");
		btnAplicarCambios.setBounds(452, 475, 140, 30);
		this.add(btnAplicarCambios);
		icono=new ImageIcon(getClass().getResource("/iconos/aplicarCambios.png"));
		imagenEscalada=icono.getImage().getScaledInstance(22, 22, Image.SCALE_SMOOTH);
		//pone la imagen en el botón
		
		accion= new AbstractAction("Aplicar cambios",new ImageIcon(imagenEscalada))
		{
			private static final long serialVersionUID = 1L;

		    public void actionPerformed(ActionEvent e)
			{
		    	manejadorEventos.procesoModificarCuestionario();
			}
		};
		btnAplicarCambios.setAction(accion);
		accion.putValue(AbstractAction.ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_G,KeyEvent.CTRL_DOWN_MASK));
		accion.putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_M);
		accion.putValue(AbstractAction.SHORT_DESCRIPTION,"Actualiza los datos del cuestionario seleccionado");
		btnAplicarCambios.setIconTextGap(1); //significa que tendra este pixel de separacion entre el icono y el texto
		btnAplicarCambios.setHorizontalAlignment(SwingConstants.CENTER);
		
		//boton cerrar
		btnCerrar=new JButton("Cerrar");
		btnCerrar.setBounds(752, 475, 140, 30);
		this.add(btnCerrar);
		icono=new ImageIcon(getClass().getResource("/iconos/cerrar.png"));
		imagenEscalada=icono.getImage().getScaledInstance(22, 22, Image.SCALE_SMOOTH);
		//pone la imagen en el botón
		
		accion= new AbstractAction("Cerrar",new ImageIcon(imagenEscalada))
		{
			private static final long serialVersionUID = 1L;

		    public void actionPerformed(ActionEvent e)
			{
		    	manejadorEventos.procesoSolicitarCerrarPanel();
			}
		};
		btnCerrar.setAction(accion);
		accion.putValue(AbstractAction.ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_R,KeyEvent.CTRL_DOWN_MASK));
		accion.putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_E);
		accion.putValue(AbstractAction.SHORT_DESCRIPTION,"Cierra el panel actual");
		btnCerrar.setIconTextGap(1); //significa que tendra este pixel de separacion entre el icono y el texto
		btnCerrar.setHorizontalAlignment(SwingConstants.CENTER);
		
		// The width comes from the setSize call at the top of the constructor, so the title spans
		// 1020 pixels; without that earlier call getWidth would return 0 and the title would not
		// show.
		lblSeleccionarCuestionario.setBounds(0,0,this.getWidth(),30);
		this.add(lblSeleccionarCuestionario);
		
		// Runs after every component exists, because the focus order is built from the field
		// references.
		this.establecerPoliticaFoco();
		this.setVisible(true);
	}
	
	/**
	 * inicializacion de componentes
	 */
	public void inicializarComponentes()
	{
		// Fields are cleared and the list reloaded before the write box and editing are dealt
		// with.
		this.manejadorEventos.limpiarCampos();
		this.manejadorEventos.procesoCargarListaCuestionarios();
		// setSelected(false) fires no item event when the box is already unchecked, so
		// deshabilitarEscritura is also called directly to cover that case.
		this.chckHabilitarEscritura.setSelected(false);
		this.manejadorEventos.deshabilitarEscritura();
	}
	
	/**
	 * establece la política del foco de los componentes del panel
	 */
	private void establecerPoliticaFoco()
	{
		Vector<Component> vectorComponentes=new Vector<Component>();
		// The list, passed to MiFocusTraversalPolicy, runs table, name, description, then the four
		// buttons in their left-to-right order; the check box is not included.
		vectorComponentes.add(this.tblCuestionarios);
		vectorComponentes.add(this.txtNombreCuestionario);
		vectorComponentes.add(this.txtDescripcionCuestionario);
		vectorComponentes.add(this.btnAbrir);
		vectorComponentes.add(this.btnAplicarCambios);
		vectorComponentes.add(this.btnEliminar);
		vectorComponentes.add(this.btnCerrar);
		
		MiFocusTraversalPolicy politicaFoco=new MiFocusTraversalPolicy(vectorComponentes);
		this.setFocusTraversalPolicy(politicaFoco);
		// Lets this panel supply its own traversal order for its children without becoming a focus
		// cycle root.
		this.setFocusTraversalPolicyProvider(true);
	}
	
	/**
	 * @return la ventana padre de este panel
	 */
	public VentanaPrincipal getVentanaPadre() 
	{
		return ventanaPadre;
	}

	/**
	 * asigna una ventana como padre de este panel
	 * @param ventanaPadre : la nueva ventana principal
	 */

	public void setVentanaPadre(VentanaPrincipal ventanaPadre)
	{
		// Only replaces the stored reference; the panel is not moved into the new window.
		this.ventanaPadre = ventanaPadre;
	}
}
