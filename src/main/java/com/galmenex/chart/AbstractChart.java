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

/**
 * 图表基类: a panel with the title above the plot, the plot (a ChartComponent that paints through
 * paintChart) and the legend beside it, hidden at start. It holds the elements, the value range
 * and the settings that the charts share; each setter stores its value and then repaints.
 */
public abstract class AbstractChart extends JPanel {
	private static final long serialVersionUID = 3470524181186422907L;

	/** The elements, in order. */
	protected List I_3 = new ArrayList();
	/** Element -> List of its values scaled to the value range (fractions of A). */
	protected Map C = new HashMap();
	/** The x-scale texts. */
	protected List D = new ArrayList();
	/** The hit areas (I.C) of the last paint, the one painted last first. */
	protected List B = new ArrayList();
	/** The plot bounds of the last paint. */
	protected Rectangle E = new Rectangle();

	/** The lower limit S and the range A above it. */
	protected double S = 0D, A = 100D;
	/** The value between y ticks (0: not set, then o is the pixel gap between them). */
	protected double f = 0D;
	protected int o = 30;

	/** Y scale: texts visible, text at the baseline tick too, texts inside the plot, colour, font. */
	protected boolean q, p = true, r;
	protected Color t = Color.black;
	protected Font b = Constants.FONT10;

	/** Margins, depth (shadow offset), offset of a selected element, gap between axis and texts. */
	protected int P = 10, Q = 10, N = 0, R = 5, i = 5;

	/** X axis title, font and colour; y axis title, font and colour. */
	protected String a, h;
	protected Font j = Constants.DEFAULT_FONT, e = Constants.DEFAULT_FONT;
	protected Color s = Color.black, g = Color.black;

	/** Back wall: on, fill, stroke name, stroke colour. */
	protected boolean H = true;
	protected Color K = Constants.COLOR_GRAY;
	protected String k = "solid.thinnest";
	protected Color L = Color.gray;

	/** Grid: on, stroke name, colour. */
	protected boolean n = true;
	protected String l = "square.thinnest";
	protected Color m = Color.lightGray;

	/** Axis at value 0 on, gradient bars. */
	protected boolean G = true, O;

	/** Value texts: visible, centred in the bar, colour, font. */
	protected boolean T, U;
	protected Color X = Color.black;
	protected Font Y = Constants.FONT10;

	/** X-scale texts: orientation (1 plain), colour, font. */
	protected int z = 1;
	protected Color c = Color.black;
	protected Font d = Constants.FONT10;

	/** Legend: layout mode, label kind, swatch width and height, selected colours, font. */
	protected int II = 0, ZI = 1, CI = 12, BI = 12;
	protected Color u = SystemColor.textHighlight, v = SystemColor.textHighlightText;
	protected Font w;

	protected boolean antialias;

	/** The plot and the legend. */
	protected ChartComponent JI = new ChartComponent(this);
	protected LegendPanel SI = new LegendPanel(this);

	private JLabel titleLabel = new JLabel("", JLabel.CENTER);

	public AbstractChart(String title) {
		setLayout(new BorderLayout());
		setTitle(title);
		add(titleLabel, BorderLayout.NORTH);
		add(JI, BorderLayout.CENTER);
		add(SI, BorderLayout.EAST);
		SI.setVisible(false);
		// A click on a hit area selects its element as a click on its legend label does.
		JI.addMouseListener(SI.mouseHandler);
	}

	/**
	 * Paints the chart at that size; the hit areas are added to B.
	 */
	protected abstract void paintChart(Graphics2D g2, int width, int height);

	/** HTML is allowed. */
	public final void setTitle(String title) {
		titleLabel.setText(title);
	}

	public final void setAntialias(boolean antialias) {
		this.antialias = antialias;
		JI.repaint();
	}

	public final void setShadowOffset(int offset) {
		N = offset;
		JI.repaint();
	}

	public final void setXGap(int gap) {
		P = gap;
		JI.repaint();
	}

	public final void setYGap(int gap) {
		Q = gap;
		JI.repaint();
	}

	/** Keeps the upper limit. */
	public final void setLowerLimit(double lowerLimit) {
		A += S - lowerLimit;
		S = lowerLimit;
		JI.repaint();
	}

	public final void setUpperLimit(double upperLimit) {
		A = upperLimit - S;
		JI.repaint();
	}

	public final void setYScaleValueGap(double gap) {
		f = gap;
		JI.repaint();
	}

	public final void setYScaleTextVisible(boolean visible) {
		q = visible;
		JI.repaint();
	}

	public final void setYScaleMinTextVisible(boolean visible) {
		p = visible;
		JI.repaint();
	}

	public final void setValueTextVisible(boolean visible) {
		T = visible;
		JI.repaint();
	}

	public final void setValueTextFont(Font font) {
		Y = font;
		JI.repaint();
	}

	public final void addXScaleText(String text) {
		D.add(text);
		JI.repaint();
	}

	/** The pixel height that A spans in a plot of that height: all of it. */
	protected final int Z(int height) {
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
		return getToolTipText(element) + ": " + I(element, value);
	}

	/** The first hit area of the last paint under the point, or null. */
	final HitArea hitAreaAt(Point point) {
		for (int index = 0; index < B.size(); index++) {
			HitArea area = (HitArea) B.get(index);
			if (area.contains(point))
				return area;
		}
		return null;
	}

	/** A y-scale number. */
	protected final String I(double value) {
		return Constants.DEFAULT_DOUBLE_FORMATER.format(value);
	}

	/** An element's value text. */
	protected final String I(Element element, double value) {
		return Constants.DEFAULT_DOUBLE_FORMATER.format(value);
	}

	/** The size of a plain text. */
	protected final Dimension I(String text, Font font) {
		return I(1, text, font);
	}

	/** The size of a text of that orientation, as RotatableLabel lays it out. */
	protected final Dimension I(int orientation, String text, Font font) {
		JLabel label = RotatableLabel.getLabelRenderer(orientation);
		label.setFont(font);
		label.setText(text);
		return label.getPreferredSize();
	}

	protected final void I(Graphics2D g2, String text, Color color, Font font, int x, int y,
			int position) {
		I(g2, 1, text, color, font, x, y, position);
	}

	/**
	 * Draws a text at a point: position 1 centres it on the point, 2 puts it above, 3 below, 4 left
	 * and 5 right of it; any other puts it right of and below the point.
	 */
	protected void I(Graphics2D g2, int orientation, String text, Color color, Font font, int x,
			int y, int position) {
		Dimension size = I(orientation, text, font);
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
	protected int I(Graphics2D g2) {
		int height = 0;
		for (int index = 0; index < D.size(); index++)
			height = Math.max(height, I(z, (String) D.get(index), d).height);
		return height + i;
	}

	/**
	 * Draws the axis at value 0: the floor of the plot at that height, N deep.
	 */
	protected final void I(Graphics2D g2, int width, int height, int xOffset, int sh,
			double pxPerTick, double valuePerTick) {
		int x = P + xOffset;
		int y = height - Q - sh + (int) (S / valuePerTick * pxPerTick);
		GeneralPath floor = new GeneralPath();
		floor.moveTo(x, y);
		floor.lineTo(x + N, y - N);
		floor.lineTo(width - P, y - N);
		floor.lineTo(width - P - N, y);
		floor.closePath();
		g2.setStroke(Constants.BASIC_STROKE);
		g2.setColor(getForeground());
		g2.draw(floor);
	}
}
