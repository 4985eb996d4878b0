package com.galmenex.chart;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the line chart: an AbstractChart with a value axis laid out as the bar chart's, x-scale
 * texts of its own and markers, lines across the plot at given values. paintChart lays the plot
 * out, draws the markers and hands the values' area to I(Graphics2D, int, ...), which the chart
 * fills.
 */
public abstract class AxisChart extends AbstractChart {
	private static final long serialVersionUID = -2705934172415046013L;

	/** X-scale texts: visible, the texts (the base's list), orientation, font, colour. */
	protected boolean GI = true;
	protected List KI = D;
	protected int HI = 1;
	protected Font AI = Constants.FONT10;
	protected Color EI = Color.black;

	/** First value index drawn, index drawn up to, values per column (>= 1), x text span. */
	protected int LI = 0, MI = Integer.MAX_VALUE, NI = 1, OI = 0;

	/** The markers, in ascending value order. */
	private List markers = new ArrayList();

	public AxisChart(String title) {
		super(title);
	}

	/**
	 * Paints the values. startY is the full height, chartHeight the pixel y of the lower limit,
	 * limitedPer the pixels and valueRange the value between two y ticks.
	 */
	protected abstract void I(Graphics2D g2, int startX, int startY, int leftAreaWidth,
			int bottomAreaHeight, int bottomAreaWidth, int valueAreaHeight, int chartHeight,
			double limitedPer, double valueRange);

	/**
	 * Lays the plot out as BarChart does: y scale, grid, back wall, titles and the axis at value 0;
	 * then the markers and the values.
	 */
	protected final void paintChart(Graphics2D g2, int width, int height) {
		g2.setStroke(Constants.BASIC_STROKE);
		boolean xTitle = (a != null) && (a.trim().length() > 0);
		boolean yTitle = (h != null) && (h.trim().length() > 0);
		int sh = I(g2) + (xTitle ? I(a, j).height : 0);
		int scaleHeight = height - 2 * Q - N - sh;
		int chartHeight = height - Q - sh - N;
		int yTitleWidth = yTitle ? I(3, h, e).width : 0;
		double px = Math.max(f > 0 ? f / A * Z(scaleHeight) : o, 1);
		double valueRange = f > 0 ? f : A * (px / Z(scaleHeight));
		boolean yTexts = q && (t != null) && (b != null);

		int yScaleTextWidth = 0;
		for (double y = p ? 0 : px, value = S + (p ? 0 : valueRange); yTexts && !r
				&& (y <= scaleHeight + 1); y += px, value += valueRange)
			yScaleTextWidth = Math.max(yScaleTextWidth, I(I(value), b).width);
		int xOffset = yTitleWidth + yScaleTextWidth;
		int left = P + xOffset;
		E.setBounds(left + N, Q, width - 2 * P - N - xOffset, scaleHeight);

		for (double y = p ? 0 : px, value = S + (p ? 0 : valueRange); yTexts
				&& (y <= scaleHeight + 1); y += px, value += valueRange) {
			if (r)
				I(g2, I(value), t, b, left + N + i, chartHeight - (int) y + 2, 7);
			else
				I(g2, I(value), t, b, left - i, chartHeight - (int) y + N, 4);
		}
		if (yTitle)
			I(g2, 3, h, g, e, P, scaleHeight / 2 + N + Q, 5);
		if (H) {
			GeneralPath wall = new GeneralPath();
			wall.moveTo(left, Q + N);
			wall.lineTo(left, chartHeight + N);
			wall.lineTo(left + N, chartHeight);
			wall.lineTo(left + N, Q);
			wall.closePath();
			if ((K != null) && (N > 0)) {
				g2.setColor(K);
				g2.fill(wall);
			}
			if ((k != null) && (L != null)) {
				g2.setStroke(Constants.getStrokeByType(k));
				g2.setColor(L);
				g2.draw(wall);
			}
		}
		if (n && (l != null) && (m != null)) {
			g2.setStroke(Constants.getStrokeByType(l));
			g2.setColor(m);
			for (double y = 0; y <= scaleHeight + 1; y += px) {
				g2.drawLine(left + N, chartHeight - (int) y, width - P, chartHeight - (int) y);
				if (N > 0)
					g2.drawLine(left + N, chartHeight - (int) y, left, chartHeight - (int) y + N);
			}
		}
		if (xTitle)
			I(g2, a, s, j, E.width / 2 + left, height - Q, 2);
		if (G)
			I(g2, width, height, xOffset, sh, px, valueRange);

		for (int index = 0; index < markers.size(); index++) {
			Marker marker = (Marker) markers.get(index);
			marker.setMarkYPosition(chartHeight - (int) ((marker.getValue() - S) / A * Z(scaleHeight)));
			if (marker.isDraw())
				drawMarker(g2, marker);
		}
		I(g2, width, height, xOffset, sh, E.width, scaleHeight, chartHeight, px, valueRange);
	}

	/**
	 * Draws a marker's line in its stroke and colour, its shape at the line's right end (1 a
	 * circle, 2 a diamond, 3 a square, 4 a triangle), filled when isFill, and its text right of
	 * and below the line's left end, moved by its offsets.
	 */
	private void drawMarker(Graphics2D g2, Marker marker) {
		int x = E.x + E.width;
		int y = marker.getMarkYPosition();
		g2.setColor(marker.getColor());
		g2.setStroke(Constants.getStrokeByType(marker.getStroke()));
		g2.draw(getMarkLine(marker));
		Shape shape = null;
		if (marker.getShape() == 1)
			shape = new Ellipse2D.Double(x - 4, y - 4, 8, 8);
		else if (marker.getShape() == 2)
			shape = new Polygon(new int[] { x, x - 4, x, x + 4 }, new int[] { y - 4, y, y + 4, y }, 4);
		else if (marker.getShape() == 3)
			shape = new Rectangle(x - 4, y - 4, 8, 8);
		else if (marker.getShape() == 4)
			shape = new Polygon(new int[] { x, x - 4, x + 4 }, new int[] { y - 4, y + 4, y + 4 }, 3);
		if (shape != null) {
			g2.setStroke(Constants.BASIC_STROKE);
			if (marker.isFill())
				g2.fill(shape);
			else
				g2.draw(shape);
		}
		if (marker.getText() != null)
			I(g2, marker.getText(), marker.getTextColor(), marker.getTextFont(),
					E.x + marker.getXOffset(), y + marker.getYOffset(), 7);
	}

	/** The marker's line across the plot. */
	protected final Line2D getMarkLine(Marker marker) {
		return new Line2D.Double(E.x, marker.getMarkYPosition(), E.x + E.width,
				marker.getMarkYPosition());
	}

	public final void addMarker(Marker marker) {
		markers.add(marker);
		Collections.sort(markers);
		JI.repaint();
	}

	public final List getMarkers() {
		return markers;
	}

	/** The x-scale text at that index, null past the last. */
	public final String getXScaleText(int index) {
		return index < KI.size() ? (String) KI.get(index) : null;
	}

	/**
	 * Fills C with the values of every element, or only of the one at that index, as fractions
	 * (value - S) / A of the value range; nulls stay null.
	 */
	protected final void I(boolean all, int index) {
		for (int position = 0; position < I_3.size(); position++) {
			if (!all && (position != index))
				continue;
			Element element = (Element) I_3.get(position);
			List scaled = new ArrayList();
			List values = getValues(element);
			for (int k = 0; k < values.size(); k++) {
				Double value = (Double) values.get(k);
				scaled.add(value == null ? null : new Double((value.doubleValue() - S) / A));
			}
			C.put(element, scaled);
		}
	}
}
