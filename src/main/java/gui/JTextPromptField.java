/*
 * Text field that, while its text is empty, paints a gray prompt string over itself in a chosen
 * font (italic SansSerif 14 by default); the prompt is only drawn and never becomes the field's
 * text.
 */
package gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JTextField;

public class JTextPromptField extends JTextField {

	private static final long serialVersionUID = 1L;

	private String placeholder;
	private Font fuentePlaceHolder;

	public JTextPromptField(final String placeHolder) {
		placeholder = placeHolder;
		fuentePlaceHolder = new Font("SansSerif", Font.ITALIC, 14);
	}

	// Para establecer una fuente a elección
	public JTextPromptField(final String placeHolder, final Font fuentePlaceHolder) {
		placeholder = placeHolder;
		this.fuentePlaceHolder = fuentePlaceHolder;
	}

	@Override
	protected void paintComponent(final Graphics pG) {

		super.paintComponent(pG);

		// Nothing is drawn once the user has typed anything, or when there is no prompt to show.
		if ((placeholder == null) || (placeholder.length() == 0) || (getText().length() > 0))
			return;

		final Graphics2D g = (Graphics2D) pG;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(Color.GRAY);
		g.setFont(fuentePlaceHolder);
		// pG and g are the same object, so these metrics are for the prompt font; the baseline
		// sits one max ascent below the top inset, keeping the prompt inside the border.
		g.drawString(placeholder, getInsets().left, pG.getFontMetrics().getMaxAscent() + getInsets().top);
	}

	public void setPlaceholder(final String s) {
		placeholder = s;
	}

	public String getPlaceholder() {
		return placeholder;
	}
}
