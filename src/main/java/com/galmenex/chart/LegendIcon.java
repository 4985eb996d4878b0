/*
 * Paints a legend swatch: a raised 3D rectangle in one element's chart colour, inset one pixel on
 * each side of the icon size that the chart's legendIconWidth and legendIconHeight fields give.
 */
package com.galmenex.chart;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * 图例说明图标类
 */
public class LegendIcon implements Icon {
	AbstractChart chart;
	Element element;

	LegendIcon(AbstractChart chart, Element element) {
		this.chart = chart;
		this.element = element;
	}

	public final void paintIcon(Component comp, Graphics g, int x, int y) {
		g.setColor(chart.getColor(element));
		g.fill3DRect(x + 1, y + 1, getIconWidth() - 2, getIconHeight() - 2,
				true);
	}

	public final int getIconWidth() {
		return chart.legendIconWidth;
	}

	public final int getIconHeight() {
		return chart.legendIconHeight;
	}
}
