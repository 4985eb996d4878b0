package I;

import com.galmenex.chart.Constants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import javax.swing.border.LineBorder;

/**
 * The border of a {@link RotatableLabel}: a line border and an underline, each drawn only when
 * switched on.
 * @see javax.swing.border.LineBorder
 */
public class LabelBorder extends LineBorder
{
	
	/**
	 * The Constant serialVersionUID. 
	 */
	private static final long serialVersionUID = -2093068163606989820L;
	
	/** The draw border. */
	private boolean drawBorder = false;
	
	/** The border stroke. */
	private Stroke borderStroke = Constants.BASIC_STROKE;
	
	/** The draw line. */
	private boolean drawLine = false;
	
	/** The line stroke. */
	private Stroke lineStroke = Constants.BASIC_STROKE;
	
	/** The draw line color. */
	private Color drawLineColor = Color.BLACK;
		
	/**
	 * Instantiates a new label border.
	 *
	 * @param lineThickness the line thickness
	 */
	public LabelBorder(int lineThickness)
	{
		// Gray, non-rounded border; it is painted only after setDrawBorder(true), since both
		// drawing flags start false.
		super(Color.gray, lineThickness, false);
	}

	/* (non-Javadoc)
	 * @see javax.swing.border.LineBorder#paintBorder(java.awt.Component, java.awt.Graphics, int, int, int, int)
	 */
	@Override
	public final void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		// The line is painted before the border, so where they overlap the border stroke is drawn
		// on top.
		if (drawLine)
		{
			((Graphics2D) g).setStroke(lineStroke);
			g.setColor(drawLineColor);
			// The line runs 3 pixels above the bottom edge, inset 5 pixels on the left and 6 on
			// the right; for width 100 at x 0 it spans 5 to 94.
			g.drawLine(x + 5, y + height - 3, x + width - 6, y + height - 3);
		}
		if (drawBorder)
		{
			((Graphics2D) g).setStroke(borderStroke);
			// The superclass paints with the stroke just set on the graphics, so borderStroke
			// controls its thickness; the stroke is not restored afterwards.
			super.paintBorder(c, g, x, y, width, height);
		}
	}

	/**
	 * Sets the border line color.
	 *
	 * @param color the new line color
	 */
	public final void setLineColor(Color color)
	{
		// This sets the inherited LineBorder color used by the border, not drawLineColor used by
		// the underline.
		this.lineColor = color;
	}

	/**
	 * Checks if is draw border.
	 *
	 * @return true, if is draw border
	 */
	public final boolean isDrawBorder()
	{
		return drawBorder;
	}

	/**
	 * Sets the draw border.
	 *
	 * @param drawBorder the new draw border
	 */
	public final void setDrawBorder(boolean drawBorder)
	{
		this.drawBorder = drawBorder;
	}

	/**
	 * Gets the border stroke.
	 *
	 * @return the border stroke
	 */
	public final Stroke getBorderStroke()
	{
		return borderStroke;
	}

	/**
	 * Sets the border stroke.
	 *
	 * @param borderStroke the new border stroke
	 */
	public final void setBorderStroke(Stroke borderStroke)
	{
		this.borderStroke = borderStroke;
	}

	/**
	 * Checks if is draw line.
	 *
	 * @return true, if is draw line
	 */
	public final boolean isDrawLine()
	{
		return drawLine;
	}

	/**
	 * Sets the draw line.
	 *
	 * @param drawLine the new draw line
	 */
	public final void setDrawLine(boolean drawLine)
	{
		this.drawLine = drawLine;
	}

	/**
	 * Gets the line stroke.
	 *
	 * @return the line stroke
	 */
	public final Stroke getLineStroke()
	{
		return lineStroke;
	}

	/**
	 * Sets the line stroke.
	 *
	 * @param lineStroke the new line stroke
	 */
	public final void setLineStroke(Stroke lineStroke)
	{
		this.lineStroke = lineStroke;
	}

	/**
	 * Gets the draw line color.
	 *
	 * @return the draw line color
	 */
	public final Color getDrawLineColor()
	{
		return drawLineColor;
	}

	/**
	 * Sets the draw line color.
	 *
	 * @param drawLineColor the new draw line color
	 */
	public final void setDrawLineColor(Color drawLineColor)
	{
		this.drawLineColor = drawLineColor;
	}
}
