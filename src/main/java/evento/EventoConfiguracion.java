package evento;

import dominio.Limite;

import excepcion.ArchivoException;

import gui.Configuracion;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JOptionPane;

//En esta clase manejaremos los eventos que se genenran en el panel de configuración en cuanto a los límites de la pregunta.
public class EventoConfiguracion implements ItemListener {
	
	
	private Configuracion panelConfiguracion;
	
	
	public EventoConfiguracion(Configuracion panelConfiguracion) {
		this.panelConfiguracion = panelConfiguracion;
	}
	
	
	//Aplicamos los límites predeterminados
	public void procesoAplicarLimitesPredeterminado() {
		// Only the spinners change, not the values stored in Limite. Until the limits are saved,
		// procesoSolicitarCerrarPanel sees a difference and asks for confirmation.
		this.panelConfiguracion.spnLimitePregunta.setValue(Limite.LIMITE_TEXTO_PREGUNTA);
		this.panelConfiguracion.spnLimiteRespuesta.setValue(Limite.LIMITE_TEXTO_RESPUESTA);
	}
	
	
	//Cargamos los límites desde el archivo de configuración
	public void procesoCargarLimites() {
		try {
			Limite.cargarLimitesPregunta();
		}catch (ArchivoException e) {
			JOptionPane.showMessageDialog(this.panelConfiguracion.getVentanaPadre(), e.getMessage(), "Configuración", JOptionPane.ERROR_MESSAGE);
		}finally  {
			// This runs after a failed load too. Since cargarLimitesPregunta sets the defaults
			// before throwing, the spinners then show 500 and 50.
			this.panelConfiguracion.spnLimitePregunta.setValue(Limite.getLimiteTextoPregunta());
			this.panelConfiguracion.spnLimiteRespuesta.setValue(Limite.getLimiteTextoRespuestas());
		}
	}
	
	
	//Gudardamos en el archivo de configuración los límites de texto
	public void procesoGuardarLimites() {
		try {
			// The cast assumes the spinner model holds Integer values. Any other type throws
			// ClassCastException.
			Limite.setLimiteTextoPregunta((int)this.panelConfiguracion.spnLimitePregunta.getValue());
			Limite.setLimiteTextoRespuestas((int)this.panelConfiguracion.spnLimiteRespuesta.getValue());
			
			Limite.guardarLimitesPregunta();
			// Reloading after the write makes the success message show the values read back, not
			// only the spinner values.
			Limite.cargarLimitesPregunta();
			
			JOptionPane.showMessageDialog(this.panelConfiguracion.getVentanaPadre(), String.format("Los límites de la pregunta se guardaron con éxito. \n Límite de pregunta: %d \n Límite de respuesta: %d \n", Limite.getLimiteTextoPregunta(), Limite.getLimiteTextoRespuestas()), "Guardar configuración", JOptionPane.INFORMATION_MESSAGE);
		}catch(ArchivoException e) {
			JOptionPane.showMessageDialog(this.panelConfiguracion.getVentanaPadre(), e.getMessage(), "Guardar configuración", JOptionPane.ERROR_MESSAGE);
			
			// The two setters above already changed the static limits. Reloading replaces them with
			// the file values or the defaults, and it may show a second error dialog.
			procesoCargarLimites();
		}
	}
	
	//Cancelar los límites
	public void procesoDescartarLimites() {
		// The limits are reloaded only when the custom option is selected and a spinner differs
		// from the current limit.
		if(this.panelConfiguracion.rdbtnAgregarNuevoLimite.isSelected()) {
			if(	(int) this.panelConfiguracion.spnLimitePregunta.getValue() != Limite.getLimiteTextoPregunta()
				|| (int) this.panelConfiguracion.spnLimiteRespuesta.getValue() != Limite.getLimiteTextoRespuestas() ) {
				procesoCargarLimites();
			}
		}
	}
	
	
	//Se realiza un cuadro de diálogo que permite pedir confirmación para la acción de cerrar el panel de configuración
	public void procesoSolicitarCerrarPanel() {
		int opcion = JOptionPane.NO_OPTION;
		
		// When nothing has changed, the panel closes without asking.
		if((int) this.panelConfiguracion.spnLimitePregunta.getValue() == Limite.getLimiteTextoPregunta()
			&& (int) this.panelConfiguracion.spnLimiteRespuesta.getValue() == Limite.getLimiteTextoRespuestas()) {
			this.panelConfiguracion.getVentanaPadre().getManejadorEventos().cerrarPanelConfiguracion();
		}else {
			Object[] opciones = {"Sí", "No"};
			opcion = JOptionPane.showOptionDialog(this.panelConfiguracion.getVentanaPadre(),
											"Tiene una operación en progreso.\n"
											+ "Si cierra el panel, la acción se perderá.\n\n"
											+ "¿Está seguro que desea cerrar el panel?\n",
											"Cerrar",
											JOptionPane.DEFAULT_OPTION,
											JOptionPane.WARNING_MESSAGE,
											null, 
											opciones,
											opciones[1]
											);
			// showOptionDialog returns the chosen index, and "Sí" is index 0, which equals
			// YES_OPTION. "No" (1) and closing the dialog (-1) both keep the panel open.
			if(opcion == JOptionPane.YES_OPTION)
				this.panelConfiguracion.getVentanaPadre().getManejadorEventos().cerrarPanelConfiguracion();
			
		}
	}
	
	
	//Fuente de eventos para habilitar o deshabilitar los controles de JSpinner, depende de cuál opción se escoja en el panel
	@Override
	public void itemStateChanged(ItemEvent e) {
		// ItemListener fires on both selection and deselection. Only this button is checked, so
		// each switch between options is handled once.
		if(e.getSource().equals(this.panelConfiguracion.rdbtnLimitePredeterminado)) {
			if(this.panelConfiguracion.rdbtnLimitePredeterminado.isSelected()) {
				procesoAplicarLimitesPredeterminado();
				
				this.panelConfiguracion.spnLimiteRespuesta.setEnabled(false);
				this.panelConfiguracion.spnLimitePregunta.setEnabled(false);
			}else{
				procesoCargarLimites();
				
				this.panelConfiguracion.spnLimiteRespuesta.setEnabled(true);
				this.panelConfiguracion.spnLimitePregunta.setEnabled(true);
			}
		}
	}

}
