package com.galmenex.chart;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.io.Serializable;

/**
 * Marker is a bean for storing marker and threshold attributes.
 */
public class Marker implements Serializable, Comparable {
    /**
     * Fixed so that serialized markers stay compatible while the field layout is unchanged. Every
     * field type here (Color, Font, Point, Marker) is itself Serializable.
     */
    private static final long serialVersionUID = 4146125287678943077L;
    private Color color;
    private Font textFont;
    private Color textColor;
    private String text;
    private double value;
    private String stroke;
    private int xOffset;
    private int yOffset;
    private int shape;
    private boolean fill;
    private boolean draw;

    /**
     * The three fields below start unset (null or 0) in both constructors and are filled in only
     * through their setters.
     */
    private Point intersectionPoint;
    private int markYPosition;
    /**
     * A link to another Marker; serializing this marker also writes every marker reachable through
     * this chain.
     */
    private Marker preMarker;
    /**
     * Constructor.
     */
    public Marker() {
        // Color is not set here and stays null until setColor is called; fill and draw stay false.
        super();
        textFont = null;
        textColor = Color.black;
        text = null;
        value = 0;
        stroke = "dash.dot.dot.min";
        xOffset = 5;
        yOffset = 0;
        // Both constructors apply the same text, stroke, offset and shape defaults, so a default
        // changed in one must also be changed in the other.
        shape = 2;
    }

    /**
     * Constructor
     * @param value
     */
    public Marker(final double value, final Color color) {
        super();
        textFont = null;
        textColor = Color.black;
        text = null;
        stroke = "dash.dot.dot.min";
        xOffset = 5;
        yOffset = 0;
        shape = 2;
        // Unlike the no-argument constructor, this one sets value and color from its arguments.
        this.value = value;
        this.color = color;
    }

    /**
     * Get the xOffset attribute, which determines how many pixels the Marker is moved along the x axis.
     * @return int
     */
    public int getXOffset() {
        return xOffset;
    }

    /**
     * Set the xOffset attribute.
     * @param xOffset
     */
    public void setXOffset(final int xOffset) {
        this.xOffset = xOffset;
    }

    /**
     * Get yOffset.
     * @return int
     */
    public int getYOffset() {
        return yOffset;
    }

    /**
     * Set y offset.
     * @param yOffset
     */
    public void setYOffset(final int yOffset) {
        this.yOffset = yOffset;
    }

    /**
     * Returns the markerColor.
     * @return Color
     */
    public Color getColor() {
        return color;
    }

    /**
     * Sets the markerColor.
     * @param markerColor The markerColor to set
     */
    public void setColor(final Color markerColor) {
        this.color = markerColor;
    }

    /**
     * Returns the text.
     * @return String
     */
    public String getText() {
        return text;
    }

    /**
     * Sets the text.
     * @param text The text to set
     */
    public void setText(final String text) {
        this.text = text;
    }

    /**
     * Returns the textColor.
     * @return Color
     */
    public Color getTextColor() {
        return textColor;
    }

    /**
     * Sets the textColor.
     * @param textColor The textColor to set
     */
    public void setTextColor(final Color textColor) {
        this.textColor = textColor;
    }

    /**
     * Returns the textFont.
     * @return Font
     */
    public Font getTextFont() {
        // A null font, whether never set or cleared through setTextFont(null), falls back to
        // Constants.DEFAULT_FONT, so this getter never returns null on that path.
        if (textFont == null) {
            return Constants.DEFAULT_FONT;
        }
        return textFont;
    }

    /**
     * Sets the textFont.
     * @param textFont The textFont to set
     */
    public void setTextFont(final Font textFont) {
        this.textFont = textFont;
    }

    /**
     * Returns the value.
     * @return double
     */
    public double getValue() {
        return value;
    }

    /**
     * Sets the value.
     * @param value The value to set
     */
    public void setValue(final double value) {
        this.value = value;
    }

    /**
     * Returns the stroke.
     * @return String
     */
    public String getStroke() {
        return stroke;
    }

    /**
     * Sets the stroke.
     * @param strokeLineStyle The strokeLineStyle to set
     */
    public void setStroke(final String strokeLineStyle) {
        this.stroke = strokeLineStyle;
    }

    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(Object m) {
        if (m instanceof Marker) {
            // Ordering uses only value, so two markers with equal values compare as 0 even when
            // colour, text or shape differ. Double.compare puts -0.0 before 0.0 and NaN after
            // every other value.
            return Double.compare(this.getValue(), ((Marker) m).getValue());
        }
        // Any object that is not a Marker, including null, ranks as greater than this marker.
        return -1;
    }

    /**
     * Gets the shape.
     * @return int
     */
    public int getShape() {
        return shape;
    }

    /**
     * Sets the shape.
     * @param shape The shape to set
     */
    public void setShape(final int shape) {
        this.shape = shape;
    }
    /**
     * Gets if the shape is filled.
     * @return boolean
     */
    public boolean isFill() {
        return fill;
    }

    /**
     * Sets if the shape is filled.
     * @param fill The fill to set
     */
    public void setFill(final boolean fill) {
        this.fill = fill;
    }

    
    
    
    /**
     * @return Returns the intersectionPoint.
     */
    public Point getIntersectionPoint() {
        return intersectionPoint;
    }
    /**
     * @param intersectionPoint The intersectionPoint to set.
     */
    public void setIntersectionPoint(final Point intersectionPoint) {
        this.intersectionPoint = intersectionPoint;
    }
    /**
     * @return Returns the markYPosition.
     */
    public int getMarkYPosition() {
        return markYPosition;
    }
    /**
     * @param markYPosition The markYPosition to set.
     */
    public void setMarkYPosition(final int markYPosition) {
        this.markYPosition = markYPosition;
    }
    /**
     * @return Returns the preMarker.
     */
    public Marker getPreMarker() {
        return preMarker;
    }
    /**
     * @param preMarker The preMarker to set.
     */
    public void setPreMarker(final Marker preMarker) {
        this.preMarker = preMarker;
    }

	/**
	 * @return Returns the draw.
	 */
	public boolean isDraw() {
		return draw;
	}

	/**
	 * @param draw The draw to set.
	 */
	public void setDraw(final boolean draw) {
		this.draw = draw;
	}
}
