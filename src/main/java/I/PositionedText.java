package I;

import java.awt.Color;
import java.awt.Font;

import javax.swing.SwingConstants;

/**
 * A text to draw at a point, with its orientation, colour, font and position.
 */
public class PositionedText {
	
	/** The orientation. */
	public int orientation;

	/** The text. */
	public String text;
	
	/** The color. */
	public Color color;
	
	/** The font. */
	public Font font;
	
	/** The x. */
	public int x;
	
	/** The y. */
	public int y;
	
	/** The position. */
	public int position;
	
	/**
	 * Instantiates a new positioned text with orientation TOP.
	 *
	 * @param text the text
	 * @param color the color
	 * @param font the font
	 * @param x the x
	 * @param y the y
	 * @param position the position
	 */
	public PositionedText(String text, Color color, Font font, int x, int y, int position) {
		// Orientation is fixed at TOP (plain text) here, while the package-private constructor lets
		// code in this package pick another value.
		this(SwingConstants.TOP, text, color, font, x, y, position);
	}

	/**
	 * Instantiates a new positioned text.
	 *
	 * @param orientation the orientation
	 * @param text the text
	 * @param color the color
	 * @param font the font
	 * @param x the x
	 * @param y the y
	 * @param position the position
	 */
	PositionedText(int orientation, String text, Color color, Font font, int x, int y, int position) {
		// Every field is assigned as passed, with no null or range check, so callers must supply a
		// usable font and color.
		this.orientation = orientation;
		this.text = text;
		this.color = color;

		this.font = font;
		this.x = x;
		this.y = y;
		this.position = position;
	}
}
