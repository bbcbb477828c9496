package gui;

import dominio.Limite;

import evento.EventoConfiguracion;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

/**
 * Panel for editing the character limits of question text and answer text. A GridLayout of six
 * rows holds five components, so the sixth row stays empty.
 */
public class Configuracion extends JPanel
{
	private static final long serialVersionUID = 1L;
	
	public JRadioButton rdbtnLimitePredeterminado;
	public JRadioButton rdbtnAgregarNuevoLimite;
	public JSpinner spnLimiteRespuesta;
	public JSpinner spnLimitePregunta;
	public JButton btnGuardar;
	public JButton btnDescartar;
	public JButton btnCerrar;
	private EventoConfiguracion manejadorEventos;
	private VentanaPrincipal ventanaPadre;
	

	/**
	 * Constructor de la clase configuración
	 * @param ventanaPadre : la ventana principal de la aplicación
	 */
	public Configuracion(VentanaPrincipal ventanaPadre)
	{
		//asigna la ventana principal como la ventana padre de este objeto panel
		this.ventanaPadre=ventanaPadre;
		// The handler must exist before the radio buttons below register it as their item
		// listener.
		manejadorEventos=new EventoConfiguracion(this);
	
		//inicializa los objetos necesarios para la construcción del diseño
		
		JLabel lblConfiguracionPregunta = new JLabel("Configuración de límites");
		// The title label is added straight to the GridLayout, which stretches it across the whole
		// row. The horizontal alignment is what centres its text.
		lblConfiguracionPregunta.setFont(new Font("Tahoma", Font.PLAIN, 18));
		lblConfiguracionPregunta.setAlignmentX(Component.CENTER_ALIGNMENT);
		lblConfiguracionPregunta.setHorizontalAlignment(SwingConstants.CENTER);
		
		Font fuente=new Font("Tahoma",Font.PLAIN,13);
		
		// The Predeterminado option uses the same handler as Asignar nuevo límite. The handler is
		// what reacts when either choice changes.
		rdbtnLimitePredeterminado=new JRadioButton("Predeterminado");
		rdbtnLimitePredeterminado.setMnemonic(KeyEvent.VK_T);
		rdbtnLimitePredeterminado.addItemListener(manejadorEventos);
		rdbtnLimitePredeterminado.setFont(fuente);
		rdbtnLimitePredeterminado.setToolTipText("Activa los limites definidos por el sistema");
		
		rdbtnAgregarNuevoLimite=new JRadioButton("Asignar nuevo límite");
		rdbtnAgregarNuevoLimite.setMnemonic(KeyEvent.VK_N);
		rdbtnAgregarNuevoLimite.setFont(fuente);
		rdbtnAgregarNuevoLimite.addItemListener(manejadorEventos);
		rdbtnAgregarNuevoLimite.setToolTipText("Activa la definición personalizada");
		
		
		JLabel lblDefinir=new JLabel("Definir:");
		lblDefinir.setFont(fuente);
		
		// Both spinners share this preferred size of 190 by 40 pixels, so they line up in their
		// rows.
		Dimension d=new Dimension(190,40);
		
		spnLimitePregunta=new JSpinner();
		spnLimitePregunta.setPreferredSize(d);
		spnLimitePregunta.setFont(fuente);
		spnLimitePregunta.setToolTipText("Número de caracteres para el texto de la pregunta");
		
		JLabel lblPregunta=new JLabel("Límite de pregunta:");
		lblPregunta.setFont(fuente);
		lblPregunta.setLabelFor(spnLimitePregunta);
		lblPregunta.setDisplayedMnemonic(KeyEvent.VK_P);
		lblPregunta.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		
		spnLimiteRespuesta=new JSpinner();
		spnLimiteRespuesta.setPreferredSize(d);
		spnLimiteRespuesta.setToolTipText("Número de caracteres para el texto de la respuesta");
		spnLimiteRespuesta.setFont(fuente);
		
		// SpinnerNumberModel throws IllegalArgumentException unless minimum <= value <= maximum.
		// The current limits from Limite must therefore lie within 50..1000 for the question and
		// 10..100 for the answer. Arrows step by 10 and by 5.
		spnLimitePregunta.setModel(new SpinnerNumberModel(Limite.getLimiteTextoPregunta(),50,1000,10));
		spnLimiteRespuesta.setModel(new SpinnerNumberModel(Limite.getLimiteTextoRespuestas(),10,100,5));
		
		// setModel replaces the spinner's default editor, so the white background has to be set
		// after the models are assigned or it would be lost.
		JSpinner.DefaultEditor edit=(JSpinner.DefaultEditor) spnLimitePregunta.getEditor();
		edit.getTextField().setBackground(Color.white);
		edit=(JSpinner.DefaultEditor) spnLimiteRespuesta.getEditor();
		edit.getTextField().setBackground(Color.white);
		
		JLabel lblRespuesta=new JLabel("Límite de respuesta:");
		lblRespuesta.setLabelFor(spnLimiteRespuesta);
		lblRespuesta.setFont(fuente);
		lblRespuesta.setDisplayedMnemonic(KeyEvent.VK_R);
		lblRespuesta.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
	
		//botones
		
		//boton guardar
		btnGuardar=new JButton();
		btnGuardar.setPreferredSize(new Dimension(140,30));
		btnGuardar.setAlignmentX(Component.CENTER_ALIGNMENT);
		ImageIcon icono=new ImageIcon(getClass().getResource("/iconos/guardarCambios.png"));
		Image imagenEscalada=icono.getImage().getScaledInstance(22, 22, Image.SCALE_SMOOTH);
		//pone la imagen en el botón
		
		Action accion= new AbstractAction("Guardar",new ImageIcon(imagenEscalada))
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				manejadorEventos.procesoGuardarLimites();
			}
		};
		// Guardar uses mnemonic G and Ctrl+G. Descartar uses D and Ctrl+L, and Cerrar uses E and
		// Ctrl+R. Keep these different from each other when adding keys.
		accion.putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_G);
		accion.putValue(AbstractAction.ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_G,KeyEvent.CTRL_DOWN_MASK));
		accion.putValue(AbstractAction.SHORT_DESCRIPTION ,"Guarda los nuevos límites");
		
		// setAction takes the text, icon, tooltip and mnemonic from the action. The button itself
		// is created without text.
		btnGuardar.setAction(accion);
		btnGuardar.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		btnGuardar.setIconTextGap(1); //significa que tendra este pixel de separacion entre el icono y el texto
		
		//boton Descartar
		btnDescartar=new JButton();
		icono=new ImageIcon(getClass().getResource("/iconos/eliminar.png"));
		imagenEscalada=icono.getImage().getScaledInstance(22, 22, Image.SCALE_SMOOTH);
		//pone la imagen en el botón
		
		accion= new AbstractAction("Descartar",new ImageIcon(imagenEscalada))
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				manejadorEventos.procesoDescartarLimites();
			}
		};
		accion.putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_D);
		accion.putValue(AbstractAction.ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_L,KeyEvent.CTRL_DOWN_MASK));
		accion.putValue(AbstractAction.SHORT_DESCRIPTION ,"Cancela los nuevos cambios");
		
		btnDescartar.setAction(accion);
		btnDescartar.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		btnDescartar.setIconTextGap(1); //significa que tendra este pixel de separacion entre el icono y el texto
		btnDescartar.setPreferredSize(new Dimension(140,30));
		
		//boton cerrar
		btnCerrar=new JButton();
		icono=new ImageIcon(getClass().getResource("/iconos/cerrar.png"));
		//pone la imagen en el botón
		imagenEscalada=icono.getImage().getScaledInstance(22, 22, Image.SCALE_SMOOTH);
		
		accion= new AbstractAction("Cerrar",new ImageIcon(imagenEscalada))
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				manejadorEventos.procesoSolicitarCerrarPanel();
			}
		};
		accion.putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_E);
		accion.putValue(AbstractAction.SHORT_DESCRIPTION,"Cierra el panel actual");
		accion.putValue(AbstractAction.ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_R,KeyEvent.CTRL_DOWN_MASK));
		
		btnCerrar.setAction(accion);
		btnCerrar.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		btnCerrar.setIconTextGap(1);
		btnCerrar.setPreferredSize(new Dimension(140,30));
		
		// The group makes the two radio buttons mutually exclusive. Selecting one deselects the
		// other and fires item events on both.
		ButtonGroup grpGrupo=new ButtonGroup();
		
		JPanel pnlRadios=new JPanel();
		
		JPanel pnlBotones=new JPanel();
		JPanel pnlBoton=new JPanel();
		
		JPanel pnlSpinner=new JPanel();
		JPanel pnlSpinner1=new JPanel();
		
		//panel de datos
		JPanel pnlData=new JPanel();
		pnlData.setBackground(Color.WHITE);
		pnlData.setLayout(new FlowLayout(FlowLayout.CENTER));
		
		//aqui se agregan los botones de opción a un grupo de botones
		grpGrupo.add(rdbtnLimitePredeterminado);
		grpGrupo.add(rdbtnAgregarNuevoLimite);
			
		// Each row is a centred FlowLayout inside one GridLayout cell. Rigid areas add fixed
		// horizontal gaps between label and control.
		pnlRadios.setLayout(new FlowLayout(FlowLayout.CENTER));
		pnlRadios.add(lblDefinir);
		pnlRadios.add(Box.createRigidArea(new Dimension(7,0)));
		pnlRadios.add(rdbtnLimitePredeterminado);
		pnlRadios.add(Box.createRigidArea(new Dimension(7,0)));
		pnlRadios.add(rdbtnAgregarNuevoLimite);
		
		pnlSpinner.setLayout(new FlowLayout(FlowLayout.CENTER));
		pnlSpinner.add(lblPregunta);
		// The question row uses a 17 pixel gap and the answer row a 7 pixel gap, which roughly
		// lines the two spinners up.
		pnlSpinner.add(Box.createRigidArea(new Dimension(17,0)));
		pnlSpinner.add(spnLimitePregunta);
		
		pnlSpinner1.setLayout(new FlowLayout(FlowLayout.CENTER));
		pnlSpinner1.add(lblRespuesta);
		pnlSpinner1.add(Box.createRigidArea(new Dimension(7,0)));
		pnlSpinner1.add(spnLimiteRespuesta);
		
		pnlBoton.setLayout(new FlowLayout(FlowLayout.CENTER));
		pnlBoton.add(btnGuardar);
		pnlBoton.add(Box.createRigidArea(new Dimension(3,-1)));
		pnlBoton.add(btnDescartar);
		pnlBoton.add(Box.createRigidArea(new Dimension(3,-1)));
		pnlBoton.add(btnCerrar);
			
		pnlBotones.setLayout(new FlowLayout(FlowLayout.CENTER));
		pnlBotones.add(pnlBoton);

		//se pone el layout en este panel
		this.setLayout(new GridLayout(6,1));
				
		//agrega los componentes al panel
		this.add(lblConfiguracionPregunta);
		this.add(pnlRadios);
		this.add(pnlSpinner);
		this.add(pnlSpinner1);
		this.add(pnlBotones);
	
		// Nominal size of the panel. When it sits inside a container that has a layout manager,
		// that manager decides the final bounds.
		this.setSize(new Dimension(1024, 610));
		
	}
	
	/**
	 * inicializa los componentes de este panel a un valor determinado y ejecuta
	 * los listeners asociados, como ser itemListener
	 */
	public void inicializarComponentes()
	{
		
		// Selecting the default option first and the custom one afterwards fires the item
		// listener on every opening, so the spinners end enabled and showing the stored limits.
		rdbtnLimitePredeterminado.setSelected(true);
		rdbtnAgregarNuevoLimite.setSelected(true);//quiere decir que se usará un limite personalizado
		
	}

	/**
	 * retorna el padre de este objeto, es decir la ventana principal
	 * @return la ventana principal de la aplicación
	 */	

	public VentanaPrincipal getVentanaPadre() 
	{
		return ventanaPadre;
	}

	/**
	 * asigna el padre de este panel a otro pasado como parámetro
	 * @param ventanaPadre : la nueva ventana principal
	 */

	public void setVentanaPadre(VentanaPrincipal ventanaPadre)
	{
		this.ventanaPadre = ventanaPadre;
	}
}
