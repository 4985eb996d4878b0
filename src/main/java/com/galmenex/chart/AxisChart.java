package com.galmenex.chart;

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

import javax.swing.SwingConstants;

/**
 * Base of the line chart: an AbstractChart with a value axis laid out as the bar chart's, x-scale
 * texts of its own and markers, lines across the plot at given values. paintChart lays the plot
 * out, draws the markers and hands the values' area to paintElements, which the chart fills.
 */
public abstract class AxisChart extends AbstractChart {
	private static final long serialVersionUID = -2705934172415046013L;

	/** X-scale texts visible; the texts, their orientation, font and colour are the base's. */
	protected boolean xScaleTextVisible = true;

	/** First value index drawn, index drawn up to, values per column (>= 1), x text span. */
	protected int startIndex = 0, endIndex = Integer.MAX_VALUE;
	protected int valueSpanCount = 1, xScaleTextSpanCount = 0;

	/** The markers, in ascending value order. */
	private List markers = new ArrayList();

	public AxisChart(String title) {
		super(title);
	}

	/**
	 * Paints the values. height is the full height, chartHeight the pixel y of the lower limit,
	 * pxPerTick the pixels and valuePerTick the value between two y ticks.
	 */
	protected abstract void paintElements(Graphics2D g2, int width, int height, int leftAreaWidth,
			int bottomAreaHeight, int bottomAreaWidth, int valueAreaHeight, int chartHeight,
			double pxPerTick, double valuePerTick);

	/**
	 * Lays the plot out as BarChart does: y scale, grid, back wall, titles and the axis at value 0;
	 * then the markers and the values.
	 */
	protected final void paintChart(Graphics2D g2, int width, int height) {
		g2.setStroke(Constants.BASIC_STROKE);
		boolean xTitle = (xAxisTitle != null) && (xAxisTitle.trim().length() > 0);
		boolean yTitle = (yAxisTitle != null) && (yAxisTitle.trim().length() > 0);
		int sh = xScaleTextHeight(g2) + (xTitle ? textSize(xAxisTitle, xAxisTitleFont).height : 0);
		int scaleHeight = height - 2 * marginY - shadowOffset - sh;
		int chartHeight = height - marginY - sh - shadowOffset;
		int yTitleWidth = yTitle ? textSize(SwingConstants.BOTTOM, yAxisTitle, yAxisTitleFont).width : 0;
		double pxPerTick = Math.max(yScaleValueGap > 0
				? yScaleValueGap / range * rangeHeight(scaleHeight) : yScalePixelGap, 1);
		double valuePerTick = yScaleValueGap > 0 ? yScaleValueGap
				: range * (pxPerTick / rangeHeight(scaleHeight));
		boolean yTexts = yScaleTextVisible && (yScaleTextColor != null) && (yScaleTextFont != null);
		double firstY = yScaleMinTextVisible ? 0 : pxPerTick;
		double firstValue = lowerLimit + (yScaleMinTextVisible ? 0 : valuePerTick);

		int yScaleTextWidth = 0;
		for (double y = firstY, value = firstValue; yTexts && !yScaleTextInside
				&& (y <= scaleHeight + 1); y += pxPerTick, value += valuePerTick)
			yScaleTextWidth = Math.max(yScaleTextWidth,
					textSize(formatScaleValue(value), yScaleTextFont).width);
		int xOffset = yTitleWidth + yScaleTextWidth;
		int left = marginX + xOffset;
		plotBounds.setBounds(left + shadowOffset, marginY,
				width - 2 * marginX - shadowOffset - xOffset, scaleHeight);

		for (double y = firstY, value = firstValue; yTexts && (y <= scaleHeight + 1);
				y += pxPerTick, value += valuePerTick) {
			if (yScaleTextInside)
				drawText(g2, formatScaleValue(value), yScaleTextColor, yScaleTextFont,
						left + shadowOffset + axisTextGap, chartHeight - (int) y + 2, 7);
			else
				drawText(g2, formatScaleValue(value), yScaleTextColor, yScaleTextFont,
						left - axisTextGap, chartHeight - (int) y + shadowOffset, 4);
		}
		if (yTitle)
			drawText(g2, SwingConstants.BOTTOM, yAxisTitle, yAxisTitleColor, yAxisTitleFont, marginX,
					scaleHeight / 2 + shadowOffset + marginY, 5);
		if (wallVisible) {
			GeneralPath wall = new GeneralPath();
			wall.moveTo(left, marginY + shadowOffset);
			wall.lineTo(left, chartHeight + shadowOffset);
			wall.lineTo(left + shadowOffset, chartHeight);
			wall.lineTo(left + shadowOffset, marginY);
			wall.closePath();
			if ((wallColor != null) && (shadowOffset > 0)) {
				g2.setColor(wallColor);
				g2.fill(wall);
			}
			if ((wallStroke != null) && (wallStrokeColor != null)) {
				g2.setStroke(Constants.getStrokeByType(wallStroke));
				g2.setColor(wallStrokeColor);
				g2.draw(wall);
			}
		}
		if (gridVisible && (gridStroke != null) && (gridColor != null)) {
			g2.setStroke(Constants.getStrokeByType(gridStroke));
			g2.setColor(gridColor);
			for (double y = 0; y <= scaleHeight + 1; y += pxPerTick) {
				int lineY = chartHeight - (int) y;
				g2.drawLine(left + shadowOffset, lineY, width - marginX, lineY);
				if (shadowOffset > 0)
					g2.drawLine(left + shadowOffset, lineY, left, lineY + shadowOffset);
			}
		}
		if (xTitle)
			drawText(g2, xAxisTitle, xAxisTitleColor, xAxisTitleFont, plotBounds.width / 2 + left,
					height - marginY, 2);
		if (zeroAxisVisible)
			drawZeroAxis(g2, width, height, xOffset, sh, pxPerTick, valuePerTick);

		for (int index = 0; index < markers.size(); index++) {
			Marker marker = (Marker) markers.get(index);
			marker.setMarkYPosition(chartHeight
					- (int) ((marker.getValue() - lowerLimit) / range * rangeHeight(scaleHeight)));
			if (marker.isDraw())
				drawMarker(g2, marker);
		}
		paintElements(g2, width, height, xOffset, sh, plotBounds.width, scaleHeight, chartHeight,
				pxPerTick, valuePerTick);
	}

	/**
	 * Draws a marker's line in its stroke and colour, its shape at the line's right end (1 a
	 * circle, 2 a diamond, 3 a square, 4 a triangle), filled when isFill, and its text right of
	 * and below the line's left end, moved by its offsets.
	 */
	private void drawMarker(Graphics2D g2, Marker marker) {
		int x = plotBounds.x + plotBounds.width;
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
			drawText(g2, marker.getText(), marker.getTextColor(), marker.getTextFont(),
					plotBounds.x + marker.getXOffset(), y + marker.getYOffset(), 7);
	}

	/** The marker's line across the plot. */
	protected final Line2D getMarkLine(Marker marker) {
		return new Line2D.Double(plotBounds.x, marker.getMarkYPosition(),
				plotBounds.x + plotBounds.width, marker.getMarkYPosition());
	}

	public final void addMarker(Marker marker) {
		markers.add(marker);
		Collections.sort(markers);
		chartComponent.repaint();
	}

	public final List getMarkers() {
		return markers;
	}

	/** The x-scale text at that index, null past the last. */
	public final String getXScaleText(int index) {
		return index < xScaleTexts.size() ? (String) xScaleTexts.get(index) : null;
	}

	/**
	 * Fills scaledValues with the values of every element, or only of the one at that index, as
	 * fractions (value - lowerLimit) / range of the value range; nulls stay null.
	 */
	protected final void scaleValues(boolean all, int index) {
		for (int position = 0; position < elements.size(); position++) {
			if (!all && (position != index))
				continue;
			Element element = (Element) elements.get(position);
			List scaled = new ArrayList();
			List values = getValues(element);
			for (int k = 0; k < values.size(); k++) {
				Double value = (Double) values.get(k);
				scaled.add(value == null ? null
						: new Double((value.doubleValue() - lowerLimit) / range));
			}
			scaledValues.put(element, scaled);
		}
	}
}
