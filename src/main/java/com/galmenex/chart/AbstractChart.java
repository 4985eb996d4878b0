package com.galmenex.chart;

import I.HitArea;
import I.RotatableLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.SystemColor;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * 图表基类: a panel with the title above the plot, the plot (a ChartComponent that paints through
 * paintChart) and the legend beside it, hidden at start. It holds the elements, the value range
 * and the settings that the charts share; each setter stores its value and then repaints.
 */
public abstract class AbstractChart extends JPanel {
	private static final long serialVersionUID = 3470524181186422907L;

	/** The elements, in order. */
	protected List elements = new ArrayList();
	/** Element -> List of its values scaled to the value range (fractions of range). */
	protected Map scaledValues = new HashMap();
	/** The x-scale texts. */
	protected List xScaleTexts = new ArrayList();
	/** The hit areas (HitArea) of the last paint, the one painted last first. */
	protected List hitAreas = new ArrayList();
	/** The plot bounds of the last paint. */
	protected Rectangle plotBounds = new Rectangle();

	/** The lower limit and the range above it. */
	protected double lowerLimit = 0D, range = 100D;
	/**
	 * The value between y ticks (0: not set, then yScalePixelGap is the pixel gap between them).
	 */
	protected double yScaleValueGap = 0D;
	protected int yScalePixelGap = 30;

	/** Y scale: texts visible, text at the baseline tick too, texts inside the plot, colour, font. */
	protected boolean yScaleTextVisible, yScaleMinTextVisible = true, yScaleTextInside;
	protected Color yScaleTextColor = Color.black;
	protected Font yScaleTextFont = Constants.FONT10;

	/** Margins, depth (shadow offset), offset of a selected element, gap between axis and texts. */
	protected int marginX = 10, marginY = 10, shadowOffset = 0, selectedOffset = 5, axisTextGap = 5;

	/** X axis title, font and colour; y axis title, font and colour. */
	protected String xAxisTitle, yAxisTitle;
	protected Font xAxisTitleFont = Constants.DEFAULT_FONT, yAxisTitleFont = Constants.DEFAULT_FONT;
	protected Color xAxisTitleColor = Color.black, yAxisTitleColor = Color.black;

	/** Back wall: on, fill, stroke name, stroke colour. */
	protected boolean wallVisible = true;
	protected Color wallColor = Constants.COLOR_GRAY;
	protected String wallStroke = "solid.thinnest";
	protected Color wallStrokeColor = Color.gray;

	/** Grid: on, stroke name, colour. */
	protected boolean gridVisible = true;
	protected String gridStroke = "square.thinnest";
	protected Color gridColor = Color.lightGray;

	/** Axis at value 0 on, gradient bars. */
	protected boolean zeroAxisVisible = true, gradientBars;

	/** Value texts: visible, centred in the bar, colour, font. */
	protected boolean valueTextVisible, valueTextCentered;
	protected Color valueTextColor = Color.black;
	protected Font valueTextFont = Constants.FONT10;

	/** X-scale texts: orientation (TOP plain), colour, font. */
	protected int xScaleTextOrientation = SwingConstants.TOP;
	protected Color xScaleTextColor = Color.black;
	protected Font xScaleTextFont = Constants.FONT10;

	/** Legend: layout mode, label kind, swatch width and height, selected colours, font. */
	protected int legendLayout = 0, legendLabelOrientation = SwingConstants.TOP;
	protected int legendIconWidth = 12, legendIconHeight = 12;
	protected Color selectedBackground = SystemColor.textHighlight;
	protected Color selectedForeground = SystemColor.textHighlightText;
	protected Font legendFont;

	protected boolean antialias;

	/** The plot and the legend. */
	protected ChartComponent chartComponent = new ChartComponent(this);
	protected LegendPanel legend = new LegendPanel(this);

	private JLabel titleLabel = new JLabel("", JLabel.CENTER);

	public AbstractChart(String title) {
		setLayout(new BorderLayout());
		setTitle(title);
		add(titleLabel, BorderLayout.NORTH);
		add(chartComponent, BorderLayout.CENTER);
		add(legend, BorderLayout.EAST);
		legend.setVisible(false);
		// A click on a hit area selects its element as a click on its legend label does.
		chartComponent.addMouseListener(legend.mouseHandler);
	}

	/**
	 * Paints the chart at that size; the hit areas are added to hitAreas.
	 */
	protected abstract void paintChart(Graphics2D g2, int width, int height);

	/** HTML is allowed. */
	public final void setTitle(String title) {
		titleLabel.setText(title);
	}

	public final void setAntialias(boolean antialias) {
		this.antialias = antialias;
		chartComponent.repaint();
	}

	public final void setShadowOffset(int offset) {
		shadowOffset = offset;
		chartComponent.repaint();
	}

	public final void setXGap(int gap) {
		marginX = gap;
		chartComponent.repaint();
	}

	public final void setYGap(int gap) {
		marginY = gap;
		chartComponent.repaint();
	}

	/** Keeps the upper limit. */
	public final void setLowerLimit(double lowerLimit) {
		range += this.lowerLimit - lowerLimit;
		this.lowerLimit = lowerLimit;
		chartComponent.repaint();
	}

	public final void setUpperLimit(double upperLimit) {
		range = upperLimit - lowerLimit;
		chartComponent.repaint();
	}

	public final void setYScaleValueGap(double gap) {
		yScaleValueGap = gap;
		chartComponent.repaint();
	}

	public final void setYScaleTextVisible(boolean visible) {
		yScaleTextVisible = visible;
		chartComponent.repaint();
	}

	public final void setYScaleMinTextVisible(boolean visible) {
		yScaleMinTextVisible = visible;
		chartComponent.repaint();
	}

	public final void setValueTextVisible(boolean visible) {
		valueTextVisible = visible;
		chartComponent.repaint();
	}

	public final void setValueTextFont(Font font) {
		valueTextFont = font;
		chartComponent.repaint();
	}

	public final void addXScaleText(String text) {
		xScaleTexts.add(text);
		chartComponent.repaint();
	}

	/** The pixel height that the range spans in a plot of that height: all of it. */
	protected final int rangeHeight(int height) {
		return height;
	}

	/** The charts are painted at the component's size, unmoved. */
	public final double getXZoom() {
		return 1D;
	}

	public final double getYZoom() {
		return 1D;
	}

	public final int getXTranslate() {
		return 0;
	}

	public final int getYTranslate() {
		return 0;
	}

	public final Color getColor(Element element) {
		return element.getChartColor();
	}

	/** The element's stroke by name, DOUBLE_WIDTH_STROKE when it names none. */
	public final Stroke getStroke(Element element) {
		Stroke stroke = Constants.getStrokeByType(element.getChartStroke());
		return stroke == null ? Constants.DOUBLE_WIDTH_STROKE : stroke;
	}

	public final Stroke getSelectedStroke(Element element) {
		return Constants.DOUBLE_WIDTH_STROKE;
	}

	public final Color getSelectedColor(Element element) {
		return getSelectedColor(getColor(element));
	}

	public final Color getSelectedColor(Color color) {
		return color.darker();
	}

	public final List getValues(Element element) {
		return element.getChartValues();
	}

	public final String getLegendLabel(Element element) {
		return element.getName();
	}

	/** The element's tooltip text, or its name when it has none. */
	public final String getToolTipText(Element element) {
		return element.getToolTipText() != null ? element.getToolTipText() : element.getName();
	}

	public final String getToolTipText(Element element, double value, int index) {
		return getToolTipText(element) + ": " + formatValueText(element, value);
	}

	/** The first hit area of the last paint under the point, or null. */
	final HitArea hitAreaAt(Point point) {
		for (int index = 0; index < hitAreas.size(); index++) {
			HitArea area = (HitArea) hitAreas.get(index);
			if (area.contains(point))
				return area;
		}
		return null;
	}

	/** A y-scale number. */
	protected final String formatScaleValue(double value) {
		return Constants.DEFAULT_DOUBLE_FORMATER.format(value);
	}

	/** An element's value text. */
	protected final String formatValueText(Element element, double value) {
		return Constants.DEFAULT_DOUBLE_FORMATER.format(value);
	}

	/** The size of a plain text. */
	protected final Dimension textSize(String text, Font font) {
		return textSize(SwingConstants.TOP, text, font);
	}

	/** The size of a text of that orientation, as RotatableLabel lays it out. */
	protected final Dimension textSize(int orientation, String text, Font font) {
		JLabel label = RotatableLabel.getLabelRenderer(orientation);
		label.setFont(font);
		label.setText(text);
		return label.getPreferredSize();
	}

	protected final void drawText(Graphics2D g2, String text, Color color, Font font, int x, int y,
			int position) {
		drawText(g2, SwingConstants.TOP, text, color, font, x, y, position);
	}

	/**
	 * Draws a text at a point: position 1 centres it on the point, 2 puts it above, 3 below, 4 left
	 * and 5 right of it; any other puts it right of and below the point.
	 */
	protected void drawText(Graphics2D g2, int orientation, String text, Color color, Font font,
			int x, int y, int position) {
		Dimension size = textSize(orientation, text, font);
		if ((position >= 1) && (position <= 3))
			x -= size.width / 2;
		else if (position == 4)
			x -= size.width;
		if ((position == 1) || (position == 4) || (position == 5))
			y -= size.height / 2;
		else if (position == 2)
			y -= size.height;
		JLabel label = RotatableLabel.getLabelRenderer(orientation);
		label.setForeground(color);
		label.setSize(size);
		Graphics lg = g2.create(x, y, size.width, size.height);
		label.paint(lg);
		lg.dispose();
	}

	/** The height of the x-scale texts and the gap to them. */
	protected int xScaleTextHeight(Graphics2D g2) {
		int height = 0;
		for (int index = 0; index < xScaleTexts.size(); index++)
			height = Math.max(height, textSize(xScaleTextOrientation, (String) xScaleTexts.get(index),
					xScaleTextFont).height);
		return height + axisTextGap;
	}

	/**
	 * Draws the axis at value 0: the floor of the plot at that height, shadowOffset deep.
	 */
	protected final void drawZeroAxis(Graphics2D g2, int width, int height, int xOffset, int sh,
			double pxPerTick, double valuePerTick) {
		int x = marginX + xOffset;
		int y = height - marginY - sh + (int) (lowerLimit / valuePerTick * pxPerTick);
		GeneralPath floor = new GeneralPath();
		floor.moveTo(x, y);
		floor.lineTo(x + shadowOffset, y - shadowOffset);
		floor.lineTo(width - marginX, y - shadowOffset);
		floor.lineTo(width - marginX - shadowOffset, y);
		floor.closePath();
		g2.setStroke(Constants.BASIC_STROKE);
		g2.setColor(getForeground());
		g2.draw(floor);
	}
}
