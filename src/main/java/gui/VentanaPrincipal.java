/*
 * Builds the application's main window: a fixed-size frame whose centre is a single CardLayout
 * container holding four working panels plus a background logo card, under a menu bar with four
 * menus. Menu items either get Actions defined here, which hand the work to the
 * EventoVentanaPrincipal handler, or reuse the Action of a button on one of the panels, so the
 * menu item and the button run the same code. The three panel-opening actions share one pattern:
 * if a panel other than the target is loaded, they first ask the handler to close everything, and
 * they load the target only if nothing remains loaded afterwards. Build order matters, because
 * each panel must exist before its button Actions are copied into menu items. Window closing and
 * the initial background card are both handled by the handler.
 */
package gui;

import evento.EventoVentanaPrincipal;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

/* Ventana principal de la aplicación: desde acá se dispara la carga e intercambio entre los
 * diversos paneles (en el paquete gui), por el CardLayout utilizado. La lógica de cada acción
 * se delega en la clase de control del paquete evento. */
public class VentanaPrincipal extends JFrame {
    
    /**
     * JFrame is Serializable, so this class and each anonymous Action below declare their own
     * version id.
     */
    private static final long serialVersionUID = 1L;
    private JMenuBar barraMenu;
    /* Los JMenu y los JMenuItem de la ventana se exponen como campos del formulario. */
    public JMenu menuCuestionario;
    public JMenuItem itemNuevoCuestionario, itemConsultarCuestionario, itemCrearCuestionario,
                     itemCerrarPanelNuevoCuestionario, itemAbrirCuestionario,
                     itemAplicarCambiosCuestionario, itemEliminarCuestionario,
                     itemCerrarPanelCuestionarioExistente, itemExportarCuestionario, itemSalir;
    public JMenu menuAyuda;
    public JMenuItem itemAcercaDe, itemManual;
    public JMenu menuConfiguracion;
    public JMenuItem itemConfigurar, itemGuardarConfiguracion, itemDescartarConfiguracion,
                      itemCerrarPanelConfigurar;
    public JMenu menuPregunta;
    public JMenuItem itemFiltrarLista, itemAgregarALista, itemGuardarCambios,
                     itemEliminarPregunta, itemLimpiarCampos, itemCerrarPanelPregunta;
    /**
     * Created with a reference to this window, which gives the handler access to the public menus,
     * items and panels declared here. The constructor replaces this instance with another one
     * built the same way.
     */
    private EventoVentanaPrincipal manejadorEventos = new EventoVentanaPrincipal(this);
    /**
     * Card container for the whole content area. Cards are added under the names
     * "nuevoCuestionario", "cuestionariosExistentes", "operacionesPregunta", "configuracion" and
     * "fondo", and any switch between cards must use exactly these strings.
     */
    public JPanel panelEnUso;
    /**
     * The four panels are each built with this window and kept as fields. The open actions test
     * their isVisible() to tell which card is on screen, and their buttons supply the Actions for
     * the matching menu items.
     */
    public Configuracion panelConfiguracion;
    public NuevoCuestionario panelNuevoCuestionario;
    public CuestionarioExistente panelCuestionarioExistente;
    public OperacionesPregunta panelOperacionesPregunta;
    
	/* A partir de acá ya se comienza a programar la interfaz de manera imperativa, es decir:
	 * por pasos, primero se instancian los componentes para luego ajustar su estilo, 
	 * después de esto viene su inserción en la grilla, y finalmente se asigna su evento. */
    public VentanaPrincipal() {
    	// The icon is loaded from the classpath folder /iconos, so every image used in this
    	// constructor must be packaged with the classes.
    	setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/iconos/logo.png")));
    	this.manejadorEventos = new EventoVentanaPrincipal(this);        
        // el líneas posteriores se determina un nuevo tema para la interfaz
        try {
            // This runs before the menus and panels are created, so all of them take the system
            // look and feel. If it fails, only a stack trace is printed and the default look stays
            // in place.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (UnsupportedLookAndFeelException e) {
            e.printStackTrace();
        }
        this.panelEnUso = new JPanel();        
        this.panelEnUso.setLayout(new CardLayout());        
        this.menuCuestionario  = new JMenu("Cuestionario");
        this.menuCuestionario.setMnemonic(KeyEvent.VK_C);
        ImageIcon icono = new ImageIcon(getClass().getResource("/iconos/cuestionario.png"));
    	// getScaledInstance takes width then height, so the icon becomes 26 pixels wide and 34
    	// tall. The same pattern is used with other sizes below.
    	Image imagenEscalada = icono.getImage().getScaledInstance(26,34,Image.SCALE_SMOOTH);
        this.menuCuestionario.setIcon(new ImageIcon(imagenEscalada));
        this.itemNuevoCuestionario = new JMenuItem();
        icono = new ImageIcon(getClass().getResource("/iconos/nuevoCuestionario3.png"));
    	imagenEscalada = icono.getImage().getScaledInstance(26,34,Image.SCALE_SMOOTH);
        // Worked case: if the configuration card is loaded and showing, panelNuevoCuestionario is
        // not visible, so a general close is requested. If that close leaves a panel still loaded,
        // nothing opens. If the new-questionnaire card is already showing, no close is requested,
        // isPanelCargado() stays true, and the action does nothing.
        Action accion = new AbstractAction("Nuevo", new ImageIcon(imagenEscalada)) {
            
            private static final long serialVersionUID = 1L;
            @Override
            public void actionPerformed(ActionEvent e) {
            	if (manejadorEventos.isPanelCargado()) {
            		if (!panelNuevoCuestionario.isVisible())
            			manejadorEventos.solicitarCierreGeneralizado();
            		if (!manejadorEventos.isPanelCargado())
            			manejadorEventos.cargarPanelNuevoCuestionario();
            	} else {
            		manejadorEventos.cargarPanelNuevoCuestionario();
            	}
            }
        };
        accion.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_U);
        // Ctrl+N triggers the action from anywhere in the window. The mnemonic U applies only
        // while the menu is open.
        accion.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_N,InputEvent.CTRL_DOWN_MASK));
        accion.putValue(Action.SHORT_DESCRIPTION, "Crea un nuevo cuestionario"); 
        this.itemNuevoCuestionario.setAction(accion);
        this.itemConsultarCuestionario = new JMenuItem();
        icono = new ImageIcon(getClass().getResource("/iconos/consultarCuestionario.png"));
    	imagenEscalada = icono.getImage().getScaledInstance(30,30,Image.SCALE_SMOOTH);
        // Same open pattern as Nuevo, aimed at the existing-questionnaire card, with Ctrl+S as its
        // shortcut.
        accion = new AbstractAction("Consultar", new ImageIcon(imagenEscalada)) {
        
		    private static final long serialVersionUID = 1L;
            @Override
            public void actionPerformed(ActionEvent e) {
            	if (manejadorEventos.isPanelCargado()) {
            		if (!panelCuestionarioExistente.isVisible())
            			manejadorEventos.solicitarCierreGeneralizado();
            		if (!manejadorEventos.isPanelCargado())
            			manejadorEventos.cargarPanelCuestionarioExistente();
            	} else {
            		manejadorEventos.cargarPanelCuestionarioExistente();
            	}
            }
        };
        accion.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_O);
        accion.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_S,InputEvent.CTRL_DOWN_MASK));
        accion.putValue(Action.SHORT_DESCRIPTION, "Abre un cuestionario existente"); 
        this.itemConsultarCuestionario.setAction(accion);
        // The panel has to be constructed before the next lines read btnCrear and btnCerrar.
        // Otherwise getAction() would be called on fields that do not exist yet.
        this.panelNuevoCuestionario = new NuevoCuestionario(this);
        this.panelEnUso.add(this.panelNuevoCuestionario, "nuevoCuestionario");
        this.itemCrearCuestionario = new JMenuItem();
        // Sharing the button's Action object keeps this item's text, icon and enabled state tied
        // to the button. Disabling the Action disables both.
        this.itemCrearCuestionario.setAction(this.panelNuevoCuestionario.btnCrear.getAction());
        // Panel-specific items start hidden, leaving only Nuevo, Consultar and Salir visible in
        // the menu at startup.
        this.itemCrearCuestionario.setVisible(false);
        this.itemCerrarPanelNuevoCuestionario = new JMenuItem();
        this.itemCerrarPanelNuevoCuestionario.setAction(this.panelNuevoCuestionario.btnCerrar.getAction());
        this.itemCerrarPanelNuevoCuestionario.setVisible(false);
        this.panelCuestionarioExistente = new CuestionarioExistente(this);
        this.panelEnUso.add(this.panelCuestionarioExistente, "cuestionariosExistentes");
        this.itemAbrirCuestionario = new JMenuItem();
        this.itemAbrirCuestionario.setAction(this.panelCuestionarioExistente.btnAbrir.getAction());
        this.itemAbrirCuestionario.setVisible(false);
        this.itemAplicarCambiosCuestionario = new JMenuItem();
        this.itemAplicarCambiosCuestionario.setAction(this.panelCuestionarioExistente.btnAplicarCambios.getAction());
        this.itemAplicarCambiosCuestionario.setVisible(false);
        this.itemEliminarCuestionario = new JMenuItem();
        this.itemEliminarCuestionario.setAction(this.panelCuestionarioExistente.btnEliminar.getAction());
        this.itemEliminarCuestionario.setVisible(false);
        this.itemCerrarPanelCuestionarioExistente = new JMenuItem();
        this.itemCerrarPanelCuestionarioExistente.setAction(this.panelCuestionarioExistente.btnCerrar.getAction());
        this.itemCerrarPanelCuestionarioExistente.setVisible(false);
        this.itemExportarCuestionario = new JMenuItem();        
        icono = new ImageIcon(getClass().getResource("/iconos/exportarCSV.png"));
    	imagenEscalada = icono.getImage().getScaledInstance(30,30,Image.SCALE_SMOOTH);
        // Export calls the handler directly and skips the close-and-load pattern. The item starts
        // hidden.
        accion = new AbstractAction("Exportar", new ImageIcon(imagenEscalada)) {
        
            private static final long serialVersionUID = 1L;
            @Override
            public void actionPerformed(ActionEvent e) {                
                manejadorEventos.procesoExportarCuestionarioEnUso();
            }
        };
        accion.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_X);
        accion.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_E,InputEvent.CTRL_DOWN_MASK));
        accion.putValue(Action.SHORT_DESCRIPTION, "Exporta el cuestionario en uso"); 
        this.itemExportarCuestionario.setAction(accion);
        this.itemExportarCuestionario.setVisible(false);               
        this.itemSalir = new JMenuItem();
        icono = new ImageIcon(getClass().getResource("/iconos/salir.png"));
    	imagenEscalada = icono.getImage().getScaledInstance(26,26,Image.SCALE_SMOOTH);
        // Salir calls the handler directly. The window's close button also reaches the handler,
        // through the listener added at the end of the constructor.
        accion = new AbstractAction("Salir", new ImageIcon(imagenEscalada)) {
        
            private static final long serialVersionUID = 1L;
            @Override
            public void actionPerformed(ActionEvent e) {                
                manejadorEventos.salir();
            }
        };
        accion.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_S);
        // Alt+F4 is bound as the item's accelerator, so the key combination runs the same salir()
        // call as the menu item.
        accion.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F4,InputEvent.ALT_DOWN_MASK));
        accion.putValue(Action.SHORT_DESCRIPTION, "Cierra la aplicación"); 
        this.itemSalir.setAction(accion);
        this.menuCuestionario.add(this.itemNuevoCuestionario,0);
        this.menuCuestionario.add(this.itemConsultarCuestionario,1);
        this.menuCuestionario.add(new JSeparator(),2);
        // This separator sits between the always-visible items and the hidden panel-specific ones,
        // so it starts hidden along with them.
        this.menuCuestionario.getMenuComponent(2).setVisible(false);
        this.menuCuestionario.add(this.itemCrearCuestionario,3);
        this.menuCuestionario.add(this.itemCerrarPanelNuevoCuestionario,4);
        this.menuCuestionario.add(this.itemAbrirCuestionario,5);
        this.menuCuestionario.add(this.itemAplicarCambiosCuestionario,6);
        this.menuCuestionario.add(this.itemEliminarCuestionario,7);
        this.menuCuestionario.add(this.itemCerrarPanelCuestionarioExistente,8);
        this.menuCuestionario.add(this.itemExportarCuestionario,9);
        // This second separator stays visible, keeping Salir apart from the rest of the menu.
        this.menuCuestionario.add(new JSeparator(),10);
        this.menuCuestionario.add(this.itemSalir,11);
        this.menuPregunta = new JMenu("Pregunta");
        this.menuPregunta.setMnemonic(KeyEvent.VK_P);
        icono = new ImageIcon(getClass().getResource("/iconos/pregunta.png"));
    	imagenEscalada = icono.getImage().getScaledInstance(26,34,Image.SCALE_SMOOTH);
        this.menuPregunta.setIcon(new ImageIcon(imagenEscalada));        
        // The whole Pregunta menu starts hidden, since all its items belong to the question panel.
        this.menuPregunta.setVisible(false);
        this.panelOperacionesPregunta = new OperacionesPregunta(this);
        this.panelEnUso.add(this.panelOperacionesPregunta, "operacionesPregunta");        
        // Hiding the card keeps isVisible() false until it is shown, which the open actions rely
        // on when deciding whether to request a close.
        this.panelOperacionesPregunta.setVisible(false);
        // Unlike the questionnaire and configuration items, the Pregunta items are not hidden one
        // by one. Their visibility comes from the menu as a whole.
        this.itemFiltrarLista = new JMenuItem();
        this.itemFiltrarLista.setAction(this.panelOperacionesPregunta.btnFiltrarLista.getAction());
        this.itemAgregarALista = new JMenuItem();
        this.itemAgregarALista.setAction(this.panelOperacionesPregunta.btnAgregarALista.getAction());
        this.itemGuardarCambios = new JMenuItem();
        this.itemGuardarCambios.setAction(this.panelOperacionesPregunta.btnGuardarCambios.getAction());
        this.itemEliminarPregunta = new JMenuItem();
        this.itemEliminarPregunta.setAction(this.panelOperacionesPregunta.btnEliminarPregunta.getAction());
        this.itemLimpiarCampos = new JMenuItem();
        this.itemLimpiarCampos.setAction(this.panelOperacionesPregunta.btnLimpiarCampos.getAction());       
        this.itemCerrarPanelPregunta = new JMenuItem();
        this.itemCerrarPanelPregunta.setAction(this.panelOperacionesPregunta.btnCerrar.getAction());
        this.menuPregunta.add(this.itemFiltrarLista,0);
        this.menuPregunta.add(new JSeparator(),1);
        this.menuPregunta.add(this.itemAgregarALista,2);
        this.menuPregunta.add(this.itemGuardarCambios,3);        
        this.menuPregunta.add(this.itemEliminarPregunta,4);
        this.menuPregunta.add(this.itemLimpiarCampos,5);
        this.menuPregunta.add(this.itemCerrarPanelPregunta,6);
        this.menuConfiguracion = new JMenu("Configuración");
        this.menuConfiguracion.setMnemonic(KeyEvent.VK_O);
        icono = new ImageIcon(getClass().getResource("/iconos/configurar3.png"));
    	imagenEscalada = icono.getImage().getScaledInstance(33,30,Image.SCALE_SMOOTH);
        this.menuConfiguracion.setIcon(new ImageIcon(imagenEscalada));
        this.itemConfigurar = new JMenuItem();
        icono = new ImageIcon(getClass().getResource("/iconos/configurar.png"));
    	imagenEscalada = icono.getImage().getScaledInstance(30,28,Image.SCALE_SMOOTH);
        // Same open pattern as Nuevo, aimed at the configuration card, with Ctrl+F as its
        // shortcut.
        accion = new AbstractAction("Configurar", new ImageIcon(imagenEscalada)) {
        
            private static final long serialVersionUID = 1L;
            @Override
            public void actionPerformed(ActionEvent e) {
                if (manejadorEventos.isPanelCargado()) {
            		if (!panelConfiguracion.isVisible())
            			manejadorEventos.solicitarCierreGeneralizado();
            		if (!manejadorEventos.isPanelCargado())
            			manejadorEventos.cargarPanelConfiguracion();
            	} else {
            		manejadorEventos.cargarPanelConfiguracion();
            	}
            }
        };
        accion.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_O);
        accion.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F,InputEvent.CTRL_DOWN_MASK));
        accion.putValue(Action.SHORT_DESCRIPTION, "Establece los límites de texto"); 
        this.itemConfigurar.setAction(accion);
        this.panelConfiguracion = new Configuracion(this);
        this.panelEnUso.add(this.panelConfiguracion, "configuracion");
        this.panelConfiguracion.setVisible(false);
        this.itemGuardarConfiguracion = new JMenuItem();
        this.itemGuardarConfiguracion.setAction(this.panelConfiguracion.btnGuardar.getAction());
        this.itemGuardarConfiguracion.setVisible(false);
        this.itemDescartarConfiguracion = new JMenuItem();
        this.itemDescartarConfiguracion.setAction(this.panelConfiguracion.btnDescartar.getAction());
        this.itemDescartarConfiguracion.setVisible(false);
        this.itemCerrarPanelConfigurar = new JMenuItem();
        this.itemCerrarPanelConfigurar.setAction(this.panelConfiguracion.btnCerrar.getAction());
        this.itemCerrarPanelConfigurar.setVisible(false);
        this.menuConfiguracion.add(this.itemConfigurar,0);
        this.menuConfiguracion.add(new JSeparator(),1);
        // This separator is found by index 1, so it must stay directly after itemConfigurar. It is
        // hidden together with the three configuration items that follow it.
        this.menuConfiguracion.getMenuComponent(1).setVisible(false);
        this.menuConfiguracion.add(this.itemGuardarConfiguracion,2);        
        this.menuConfiguracion.add(this.itemDescartarConfiguracion,3);
        this.menuConfiguracion.add(this.itemCerrarPanelConfigurar,4);
        this.menuAyuda = new JMenu("Ayuda");
        this.menuAyuda.setMnemonic(KeyEvent.VK_Y);
        icono = new ImageIcon(getClass().getResource("/iconos/ayuda.png"));
    	imagenEscalada = icono.getImage().getScaledInstance(20,30,Image.SCALE_SMOOTH);
        this.menuAyuda.setIcon(new ImageIcon(imagenEscalada));
        this.itemAcercaDe = new JMenuItem();        
        icono = new ImageIcon(getClass().getResource("/iconos/acercaDe.png"));
    	imagenEscalada = icono.getImage().getScaledInstance(28,28,Image.SCALE_SMOOTH);
        // Acerca de calls the handler directly, without closing the current panel, and has no
        // accelerator.
        accion = new AbstractAction("Acerca de ", new ImageIcon(imagenEscalada)) {
        
            private static final long serialVersionUID = 1L;
            @Override
            public void actionPerformed(ActionEvent e) {                
                manejadorEventos.cargarPanelAcercaDe();
            }
        };
        accion.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_A);
        accion.putValue(Action.SHORT_DESCRIPTION, "Muestra la información del sistema"); 
        this.itemAcercaDe.setAction(accion);
        this.itemManual = new JMenuItem();
        icono = new ImageIcon(getClass().getResource("/iconos/manual.png"));
    	imagenEscalada = icono.getImage().getScaledInstance(34,34,Image.SCALE_SMOOTH);
        accion = new AbstractAction("Manual", new ImageIcon(imagenEscalada)) {
        
            private static final long serialVersionUID = 1L;
            @Override
            public void actionPerformed(ActionEvent e) {                
                manejadorEventos.cargarManual();
            }
        };
        accion.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_M);
        // A modifier value of 0 binds plain F1 with no Ctrl, Alt or Shift.
        accion.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F1,0));
        accion.putValue(Action.SHORT_DESCRIPTION, "Abre el manual de introducción del sistema"); 
        this.itemManual.setAction(accion);
        this.menuAyuda.add(this.itemAcercaDe);
        this.menuAyuda.add(this.itemManual);
        // The background card shows the logo scaled to 550 by 550 pixels. FlowLayout centres it
        // horizontally near the top of the card.
        JLabel fondo = new JLabel();
        icono = new ImageIcon(getClass().getResource("/iconos/logoFondo.png"));
    	imagenEscalada = icono.getImage().getScaledInstance(550,550,Image.SCALE_SMOOTH);
        fondo.setIcon(new ImageIcon(imagenEscalada));
        fondo.setAlignmentX(CENTER_ALIGNMENT);
        fondo.setBackground(Color.WHITE);
        JPanel pnlFondo = new JPanel();
        pnlFondo.setLayout(new FlowLayout());
        pnlFondo.add(fondo);
        // The "fondo" card is added last, after all the working panels.
        this.panelEnUso.add(pnlFondo, "fondo");
        this.setTitle("Menú principal - SIGECUP");        
        this.barraMenu = new JMenuBar();
        // The menus are added left to right in this order. Pregunta keeps its slot even while
        // hidden.
        this.barraMenu.add(this.menuCuestionario,0);
        this.barraMenu.add(this.menuPregunta,1);
        this.barraMenu.add(this.menuConfiguracion,2);
        this.barraMenu.add(this.menuAyuda,3);
        this.setJMenuBar(this.barraMenu);
        // The fixed 1024 by 610 size is set together with setResizable(false) below, so the layout
        // never has to cope with a different window size.
        this.setSize(new Dimension(1024,610));
        this.getContentPane().setLayout(new BorderLayout());
        this.getContentPane().add(this.panelEnUso,BorderLayout.CENTER);
        this.getContentPane().setBackground(Color.WHITE);
        this.setLocationRelativeTo(null);//Para inicializar en el centro
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);//El cierre lo gestiona el manejador de eventos
        // With DO_NOTHING_ON_CLOSE, this listener is the only code that reacts to the window's
        // close button. The window closes only if the handler closes it.
        this.addWindowListener(this.manejadorEventos);
        this.setResizable(false);
        // The frame is shown before inicializarComponentes(), so the handler loads the background
        // card into a window that is already visible.
        this.setVisible(true);
        inicializarComponentes();
    }
    
    /**
     * Public, so calling it again asks the handler to load the background card once more.
     */
    public void inicializarComponentes() {
    	/* Se ejecuta al final del constructor para mostrar el panel de fondo. */
    	this.manejadorEventos.cargarFondo();       		        
    }

	/**
	 * Inicio del programa: crea la ventana principal en el hilo de eventos de Swing.
	 */
	public static void main(String[] args) {
		// The constructor reference serves as the Runnable, so the whole window is built on the
		// Swing event thread rather than on the main thread.
		SwingUtilities.invokeLater(VentanaPrincipal::new);
	}

	public EventoVentanaPrincipal getManejadorEventos() {
		return manejadorEventos;
	}

	/**
	 * The anonymous Actions read this field each time they fire, so a new handler takes over those
	 * menu items. The window listener registered in the constructor stays the earlier object.
	 */
	public void setManejadorEventos(EventoVentanaPrincipal manejadorEventos) {
		this.manejadorEventos = manejadorEventos;
	}

}
