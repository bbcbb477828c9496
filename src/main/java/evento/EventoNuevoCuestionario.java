/*
 * Handles key events and actions of the new-questionnaire panel. It caps the name and description
 * text fields at their length limits, keeps the character counters beside them current, and
 * creates and stores a questionnaire from their text. Key events from either field go through a
 * length check that cuts overflowing text and warns the user, then refresh that field's counter
 * label. Creation builds a Cuestionario, saves it, hands it to the parent window's event manager
 * as the questionnaire in use and swaps the panel for the question panel, showing each failure
 * type in its own dialog. Closing asks for confirmation only when either field holds text.
 */
package evento;

import baseDatos.ManejadorSQLite;

import dominio.Cuestionario;
import dominio.Limite;

import excepcion.BaseDatosException;
import excepcion.CuestionarioException;
import excepcion.FatalException;

import gui.NuevoCuestionario;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

/**
 * Each key callback dispatches by comparing the event source with the panel's two text fields, so
 * events from any other component are ignored.
 */
public class EventoNuevoCuestionario implements KeyListener{

    /**
     * Every method reads the text fields, counter labels and parent window through this reference;
     * the panel must expose all of them.
     */
    private NuevoCuestionario panelNuevoCuestionario;
    /**
     * Holds the questionnaire built by the latest call to procesoCrearCuestionario; each call,
     * including the retry after the database is created, replaces it with a new object.
     */
    private Cuestionario cuestionario;

    public EventoNuevoCuestionario(NuevoCuestionario panelNuevoCuestionario){
        this.panelNuevoCuestionario = panelNuevoCuestionario;
    }

    //==================================================================================================
    //Métodos principales
    //==================================================================================================

    @Override
    public void keyTyped(KeyEvent e) {
        //Trata el evento KeyTyped.
        //-----------------------------------
        if(e.getSource().equals(this.panelNuevoCuestionario.txtNombreCuestionario)){
            // Only refreshes the counter here; cutting overlong text is left to keyPressed and
            // keyReleased.
            this.actualizarTamanioNombre();
        }
        else if(e.getSource().equals(this.panelNuevoCuestionario.txtDescripcionCuestionario)){
            this.actualizarTamanioDescripcion();
        }
    }

    /**
     * Press and release both run the length check, so text past the limit is cut on whichever
     * event first sees it, and the release pass sees the field after the key's edit.
     */
    @Override
    public void keyPressed(KeyEvent e) {
        //Trata el evento KeyPressed.
        //------------------------------------
        if(e.getSource().equals(this.panelNuevoCuestionario.txtNombreCuestionario)){
            // The cast holds because the source was just matched to one of the panel's text
            // fields.
            this.procesoLongitudNombre((JTextComponent)e.getSource());
        }
        else if(e.getSource().equals(this.panelNuevoCuestionario.txtDescripcionCuestionario)){
            this.procesoLongitudDescripcion((JTextComponent)e.getSource());
        }
    }

    @Override
    public void keyReleased(KeyEvent e) {
        //Trata el evento KeyReleased.
        //------------------------------------
        if(e.getSource().equals(this.panelNuevoCuestionario.txtNombreCuestionario)){
            this.procesoLongitudNombre((JTextComponent)e.getSource());
        }
        else if(e.getSource().equals(this.panelNuevoCuestionario.txtDescripcionCuestionario)){
            this.procesoLongitudDescripcion((JTextComponent)e.getSource());
        }
    }

    /**
     * Reads both fields, passes them through the Cuestionario setters and saves the result; on any
     * failure the fields keep what was typed, so the user can correct it and try again.
     */
    public void procesoCrearCuestionario(){

        try {

            this.cuestionario = new Cuestionario();

            //Seteo de atributos y validaciones.
            this.cuestionario.setNumeroCuestionario(0);
            // The setters can raise CuestionarioException for unacceptable text, which skips
            // saving and ends in the warning dialog below.
            this.cuestionario.setNombre(this.panelNuevoCuestionario.txtNombreCuestionario.getText());
            this.cuestionario.setDescripcion(this.panelNuevoCuestionario.txtDescripcionCuestionario.getText());

            //Agregar a base de datos.
            this.cuestionario.agregarCuestionario();

            //Fijarlo como el cuestionario en uso.
            this.panelNuevoCuestionario.getVentanaPadre().getManejadorEventos().setCuestionarioEnUso(this.cuestionario);

            //Dar mensaje de éxito.
            JOptionPane.showMessageDialog(
                    this.panelNuevoCuestionario.getVentanaPadre(),
                    String.format("El cuestionario %s ha sido creado con \u00e9xito.", this.cuestionario.getNombre()),
                    "Crear cuestionario",
                    JOptionPane.INFORMATION_MESSAGE
            );

            //Limpiar cajas de texto después de crear.
            this.panelNuevoCuestionario.txtNombreCuestionario.setText("");
            // The fields are emptied before the panel is closed, so no leftover text remains after
            // a successful create.
            this.panelNuevoCuestionario.txtDescripcionCuestionario.setText("");

            //Cerrar panel.
            this.panelNuevoCuestionario.getVentanaPadre().getManejadorEventos().cerrarPanelNuevoCuestionario();

            //Cargar el panel de preguntas del cuestionario.
            this.panelNuevoCuestionario.getVentanaPadre().getManejadorEventos().cargarPanelOperacionesPregunta();
        }
        catch (CuestionarioException e){

            // Problems with the entered data are shown as a warning rather than an error.
            JOptionPane.showMessageDialog(
                    this.panelNuevoCuestionario.getVentanaPadre(),
                    e.getMessage(),
                    "Crear cuestionario",
                    JOptionPane.WARNING_MESSAGE
            );
        }
        catch (BaseDatosException e){

            JOptionPane.showMessageDialog(
                    this.panelNuevoCuestionario.getVentanaPadre(),
                    e.getMessage(),
                    "Crear cuestionario",
                    JOptionPane.ERROR_MESSAGE
            );
        }
        catch (FatalException e){

            // With DEFAULT_OPTION and custom buttons the dialog returns the chosen button's index,
            // so 0 (Crear) equals YES_OPTION, while 1 (Descartar) or closing the dialog
            // (CLOSED_OPTION, -1) leaves without creating anything.
            Object[] opciones = {"Crear", "Descartar"};
            int respuesta = JOptionPane.showOptionDialog(
                    this.panelNuevoCuestionario.getVentanaPadre(),
                    e.getMessage(),
                    "Crear cuestionario",
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.ERROR_MESSAGE,
                    null,
                    opciones,
                    JOptionPane.NO_OPTION
            );
            //Crear tabla.
            if(respuesta == JOptionPane.YES_OPTION){

                ManejadorSQLite manejador = new ManejadorSQLite();

                try{

                    manejador.crearBDInexistente();
                    // Reruns the whole creation from the still-filled fields; if FatalException is
                    // raised again the same dialog reappears, so retries go on until creation
                    // succeeds, another error is shown, or the user picks Descartar.
                    this.procesoCrearCuestionario();    //Llamado recursivo.
                }
                catch (BaseDatosException e2){

                    // Only failures while creating the database reach this handler; exceptions
                    // from the nested call are handled inside that call.
                    JOptionPane.showMessageDialog(
                            this.panelNuevoCuestionario.getVentanaPadre(),
                            e2.getMessage(),
                            "Crear cuestionario",
                            JOptionPane.ERROR_MESSAGE
                    );
                }
            }
        }
    }

    /**
     * Any text in either field, even spaces, counts as work in progress and triggers the
     * confirmation; with both fields empty the panel closes at once.
     */
    public void procesoCerrarPanel(){

        //El panel ha sido modificado.
        if(!this.panelNuevoCuestionario.txtNombreCuestionario.getText().isEmpty() || !this.panelNuevoCuestionario.txtDescripcionCuestionario.getText().isEmpty()){

            //Confirmación de "¿Cerrar el panel?"
            Object[] opciones = {"S\u00ed", "No"};
            int opcion = JOptionPane.showOptionDialog(
                    this.panelNuevoCuestionario.getVentanaPadre(),
                    "Tiene una operaci\u00f3n en progreso.\n" +
                            "Si cierra el panel, la acci\u00f3n se perder\u00e1.\n" +
                            "\n\u00bfEst\u00e1 seguro que desea cerrar el panel?\n",
                    "Cerrar",
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.WARNING_MESSAGE,
                    null,
                    opciones,
                    opciones[1]
            );

            //Salir.
            if(opcion != JOptionPane.YES_OPTION){
                // Index 0 (Sí) is YES_OPTION, so choosing No or closing the dialog (-1) keeps the
                // panel open; opciones[1] makes No the preselected button.
                return;
            }
        }

        //Cerrar el panel.
        this.panelNuevoCuestionario.getVentanaPadre().getManejadorEventos().cerrarPanelNuevoCuestionario();
    }

    //==================================================================================================
    //Métodos privados
    //==================================================================================================

    private void procesoLongitudNombre(JTextComponent txtElemento){

        String texto = txtElemento.getText();   //Texto acumulado.

        //Ha superado el límite de caracteres, por lo que se permitirá almacenar la porción del texto indicado.
        //---------------------------------------------------------------------------------------------------------------
        if(texto.length() > Limite.LIMITE_TEXTO_NOMBRE_CUESTIONARIO){
            // The modal warning appears before the cut, so the field still holds the overlong text
            // while the dialog is open.
            this.mensajeLimiteAlcanzado();

            // Keeps the first limit characters and drops the rest, e.g. with a limit of L and L+3
            // characters of text, the last three are removed wherever in the field they were
            // typed.
            txtElemento.setText(texto.substring(0, Limite.LIMITE_TEXTO_NOMBRE_CUESTIONARIO));    //Limitar a la longitud permitida.
        }

        //Actualizar el label.
        //--------------------
        this.actualizarTamanioNombre();
    }

    /**
     * Same steps as procesoLongitudNombre, checked against the description limit and updating the
     * description counter.
     */
    private void procesoLongitudDescripcion(JTextComponent txtElemento){

        String texto = txtElemento.getText();   //Texto acumulado.

        //Ha superado el límite de caracteres, por lo que se permitirá almacenar la porción del texto indicado.
        //---------------------------------------------------------------------------------------------------------------
        if(texto.length() > Limite.LIMITE_TEXTO_DESCRIPCION_CUESTIONARIO){
            this.mensajeLimiteAlcanzado();

            txtElemento.setText(texto.substring(0, Limite.LIMITE_TEXTO_DESCRIPCION_CUESTIONARIO));    //Limitar a la longitud permitida.
        }

        //Actualizar el label.
        //--------------------
        this.actualizarTamanioDescripcion();
    }

    //==================================================================================================
    //Métodos de utilidad
    //==================================================================================================

    public void actualizarTamanioNombre(){
        //Aumenta o disminuye el contador según la cantidad de caracteres ingresados/eliminados.
        int tamanio = this.panelNuevoCuestionario.txtNombreCuestionario.getText().length();
        // The counter reads "current /limit", e.g. "12 /50".
        this.panelNuevoCuestionario.lblLimiteNombre.setText(String.format("%d /%d", tamanio, Limite.LIMITE_TEXTO_NOMBRE_CUESTIONARIO));
    }

    /**
     * length() counts UTF-16 chars, the same unit the substring cut uses, so after a length check
     * the counter never shows more than the limit.
     */
    public void actualizarTamanioDescripcion(){
        //Aumenta o disminuye el contador según la cantidad de caracteres ingresados/eliminados.
        int tamanio = this.panelNuevoCuestionario.txtDescripcionCuestionario.getText().length();
        // For example "37 /200".
        this.panelNuevoCuestionario.lblLimiteDescripcion.setText(String.format("%d /%d", tamanio, Limite.LIMITE_TEXTO_DESCRIPCION_CUESTIONARIO));
    }

    /**
     * Shared by both length checks; the text names no field, so the name and description fields
     * show the same message.
     */
    private void mensajeLimiteAlcanzado(){

        JOptionPane.showMessageDialog(
                this.panelNuevoCuestionario.getVentanaPadre(),
                "No puede ingresar m\u00e1s caracteres para este campo \n" +
                        "porque se ha superado el l\u00edmite establecido.\n\n" +
                        "Sugerencia: Use abreviaturas y palabras representativas.\n",
                "L\u00edmite de caracteres",
                JOptionPane.WARNING_MESSAGE
        );
    }
}
