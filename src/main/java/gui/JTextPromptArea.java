package gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JTextArea;

/**
 * Text area that paints a grey prompt text while it holds no text.
 */
public class JTextPromptArea extends JTextArea 
{
	private static final long serialVersionUID = 1L;
	private String placeholder;
	private Font fuentePlaceHolder;

	/**Constructor de la clase que depende del constructor padre
	 * @param placeHolder el texto que se mostrará en el objeto, este se perderá al momento de
	 * insertar información en el componente
	 */
	public JTextPromptArea(final String placeHolder) 
	{

		 super();
		 this.placeholder=placeHolder;
		 
		this.fuentePlaceHolder= new Font("SansSerif", Font.ITALIC, 14);
	}
	
	/**Constructor de la clase que depende del constructor superior
	 * @param placeHolder el texto que se mostrará en el objeto, este se perderá al momento de
	 * insertar información en el componente
	 * @param fuente la fuente que se usará para el placeHolder
	 */
	public JTextPromptArea(final String placeHolder, Font fuente) 
	{

		 super();
		 this.placeholder=placeHolder;
		 this.fuentePlaceHolder= fuente;
	}
	
	
	protected void paintComponent(final Graphics pG)
	{
		super.paintComponent(pG);

		// The prompt is drawn after the normal painting, so it lies over the background. Nothing
		// is drawn for a null or empty prompt, or once the area has any text.
		if (placeholder == null || placeholder.length() == 0 || getText().length() > 0)
		{
			return;
		}

		final Graphics2D g = (Graphics2D) pG;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(Color.GRAY);
		g.setFont(this.fuentePlaceHolder); //fuente propia del placeHolder
		
		// pG and g are the same object, so the metrics come from the prompt font just set. The
		// baseline sits at the top inset plus that font's maximum ascent.
		g.drawString(placeholder, getInsets().left,pG.getFontMetrics().getMaxAscent() + getInsets().top);

	}

	public void setPlaceholder(String s) 
	{
		this.placeholder = s;
	}

	public String getPlaceholder() 
	{
		return placeholder;
	}
}
