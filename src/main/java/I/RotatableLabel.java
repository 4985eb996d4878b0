/*
 * Paints a JLabel's text in one of four orientations, chosen by a SwingConstants value. TOP paints
 * normally. LEFT rewrites the text as HTML with one character per centred paragraph. BOTTOM and
 * RIGHT rotate the graphics by -90 or +90 degrees. For the rotated cases, paintComponent raises
 * the painting flag around JLabel's own painting, so getWidth, getHeight and getInsets describe
 * the turned box. The size getters swap width and height at all times. Border and underline
 * settings pass through to the label's border.
 */
package I;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Stroke;

import javax.swing.JLabel;

/**
 * {@link JLabel} component allows to rotate the label by 90 degree or to stack
 * the characters of the text vertically.<br>
 * It is allowed to set border to the label and underline the text.
 */
public class RotatableLabel extends JLabel {

	private static final long serialVersionUID = -6818724387965001802L;
	/**
	 * Common instances for using as renderer, one per orientation.
	 */
	private static final JLabel topLabel = new RotatableLabel(TOP);
	private static final JLabel leftLabel = new RotatableLabel(LEFT);
	private static final JLabel bottomLabel = new RotatableLabel(BOTTOM);
	private static final JLabel rightLabel = new RotatableLabel(RIGHT);
	static {
		// These four instances are shared, so any attribute one caller sets stays in place for
		// every later caller of getLabelRenderer.
		topLabel.setDoubleBuffered(false);
		leftLabel.setDoubleBuffered(false);
		bottomLabel.setDoubleBuffered(false);
		rightLabel.setDoubleBuffered(false);
	}
	/**
	 * Returns common instance of RotatableLabel with label according orientation. Other attributes is possible to set.
	 * 
	 * @param orientation orientation of the label; unknown values give the unrotated instance
	 * @return {@link JLabel} component
	 */
	public static final JLabel getLabelRenderer(int orientation) {
		// The labels are JLabel's SwingConstants values, TOP 1, LEFT 2, BOTTOM 3 and RIGHT 4, not
		// Alignment's numbers.
		switch (orientation) {
		case TOP:
			return topLabel;
		case LEFT:
			return leftLabel;
		case BOTTOM:
			return bottomLabel;
		case RIGHT:
			return rightLabel;
		default:
			return topLabel;
		}
	}

	private int orientation;
	/**
	 * True only while super.paintComponent runs, so the swapped geometry never reaches layout
	 * code.
	 */
	private boolean painting = false;
	private LabelBorder border;

	public RotatableLabel(int orientation) {
		this(orientation, Alignment.CENTER);
	}

	public RotatableLabel(int orientation, int alignment) {
		this.orientation = orientation;
		// The alignment uses Alignment's numbering, so the one-argument constructor passes 1.
		// setHorizontalAlignment below uses JLabel's own CENTER instead.
		border = new LabelBorder(alignment);
		setBorder(border);
		setHorizontalAlignment(CENTER);
	}

	public final void setBorderVisible(boolean flag) {
		border.setDrawBorder(flag);
	}

	public final void setBorderStroke(Stroke stroke) {
		border.setBorderStroke(stroke);
	}

	public final void setBorderColor(Color color) {
		border.setLineColor(color);
	}

	public final void setUnderlineVisible(boolean flag) {
		border.setDrawLine(flag);
	}

	public final void setUnderlineStroke(Stroke stroke) {
		border.setLineStroke(stroke);
	}

	public final void setUnderlineColor(Color color) {
		border.setDrawLineColor(color);
	}

	protected final void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		// For RIGHT, the rotation makes x run downward, and translating by the real width puts the
		// origin at the top-right corner. For BOTTOM, x runs upward, and translating by the real
		// height puts it at the bottom-left. Both translations run before painting is set, so they
		// read the unswapped size.
		if (orientation == BOTTOM) {
			g2.rotate(Math.toRadians(-90));
		} else if (orientation == RIGHT) {
			g2.rotate(Math.toRadians(90));
		}
		if (orientation == RIGHT) {
			g2.translate(0, -getWidth());
		} else if (orientation == BOTTOM) {
			g2.translate(-getHeight(), 0);
		}
		// while painting, width/height and insets are reported swapped
		painting = true;
		super.paintComponent(g2);
		painting = false;
		// Rotating back and translating again returns the Graphics to its original transform. For
		// RIGHT, the first translation (0,-w) turns into (w,0) and is cancelled by (-w,0).
		if (orientation == BOTTOM) {
			g2.rotate(Math.toRadians(90));
		} else if (orientation == RIGHT) {
			g2.rotate(Math.toRadians(-90));
		}
		if (orientation == RIGHT) {
			g2.translate(-getWidth(), 0);
		} else if (orientation == BOTTOM) {
			g2.translate(0, -getHeight());
		}
	}

	public final Insets getInsets(Insets insets) {
		Insets in = super.getInsets(insets);
		// The insets rotate with the text. Under BOTTOM, top 1, left 2, bottom 3, right 4 become
		// top 4, left 1, bottom 2, right 3.
		if (painting && isRotated()) {
			if (orientation == BOTTOM) {
				int s = in.bottom;
				in.bottom = in.left;
				in.left = in.top;
				in.top = in.right;
				in.right = s;
			} else if (orientation == RIGHT) {
				int s = in.bottom;
				in.bottom = in.right;
				in.right = in.top;
				in.top = in.left;
				in.left = s;
			}
		}
		return in;
	}

	public final Insets getInsets() {
		Insets in = super.getInsets();
		if (painting && isRotated()) {
			if (orientation == BOTTOM) {
				int s = in.bottom;
				in.bottom = in.left;
				in.left = in.top;
				in.top = in.right;
				in.right = s;
			} else if (orientation == RIGHT) {
				int s = in.bottom;
				in.bottom = in.right;
				in.right = in.top;
				in.top = in.left;
				in.left = s;
			}
		}
		return in;
	}

	public final boolean isRotated() {
		if ((orientation == BOTTOM) || (orientation == RIGHT)) {
			return true;
		} else {
			return false;
		}
	}

	public final int getWidth() {
		if (painting && isRotated()) {
			return super.getHeight();
		} else {
			return super.getWidth();
		}
	}

	public final int getHeight() {
		if (painting && isRotated()) {
			return super.getWidth();
		} else {
			return super.getHeight();
		}
	}

	public final Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		// Rotated text needs the unrotated label's width as its height and the reverse.
		if (isRotated()) {
			int s = d.width;
			d.width = d.height;
			d.height = s;
		}
		return d;
	}

	public final Dimension getMinimumSize() {
		Dimension d = super.getMinimumSize();
		if (isRotated()) {
			int s = d.width;
			d.width = d.height;
			d.height = s;
		}
		return d;
	}

	public final Dimension getMaximumSize() {
		Dimension d = super.getMaximumSize();
		if (isRotated()) {
			int s = d.width;
			// Besides swapping, both maximum dimensions grow by 10 pixels.
			d.width = d.height + 10;
			d.height = s + 10;
		}
		return d;
	}

	@Override
	public final void setText(String text) {
		// Each character becomes its own paragraph, escaped by change. Half the font size is used
		// as a negative paragraph bottom margin to pull the lines together, and the body gets the
		// same positive margin. With size 12, the CSS reads margin-bottom: -6 and 6. Null text and
		// other orientations go through unchanged.
		if ((orientation == LEFT) && (text != null)) {
			int l = getFont().getSize() / 2;
			StringBuffer tb = new StringBuffer(text.length() * 5 + 30);
			tb.append("<html><head><style type='text/css'>");
			tb.append("p { margin-bottom: -" + l + ";}");
			tb.append("body { margin-bottom: " + l + ";}");
			tb.append("</style></head>");
			tb.append("<center>");
			int size = text.length();
			for (int i = 0; i < size; i++) {
				char c = text.charAt(i);
				tb.append("<p>" + change(c) + "</p>");
			}
			tb.append("</center>");
			tb.append("</html>");
			super.setText(tb.toString());
		} else {
			super.setText(text);
		}
	}

	public final int getOrientation() {
		return orientation;
	}

	/**
	 * Escapes the characters that would break the generated HTML. Any other character, newline
	 * included, is returned as a one-character string.
	 */
	public static final String change(char c) {
		if (c == '&') {
			return "&amp;";
		} else if (c == '<') {
			return "&lt;";
		} else if (c == '\r') {
			return "&#13;";
		} else if (c == '>') {
			return "&gt;";
		} else if (c == '\"') {
			return "&quot;";
		} else if (c == '\'') {
			return "&apos;";
		}
		return String.valueOf(c);
	}
}
