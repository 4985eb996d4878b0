/*
 * Checks how a BarChart lays out its scale texts, sizes its bars and answers the mouse by painting
 * it into an image through Painter, then reading back pixels, hit areas and the texts it drew. The
 * chart is an anonymous subclass whose drawText override logs each text with its place and
 * position before drawing it, so tests can ask where a label landed. Each test builds its data
 * through add, paints, and then reads hitAreas and plotBounds as that paint left them.
 */
package com.galmenex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galmenex.chart.Painter.Drawn;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BarChartTest {
	/**
	 * Collects every drawText call from all paints of one test, in call order, and is never
	 * cleared, so a second paint adds a second copy of each text.
	 */
	private final List<Drawn> texts = new ArrayList<>();
	private final BarChart chart = new BarChart() {
		@Override
		protected void drawText(Graphics2D g2, int orientation, String text, Color color, Font font,
				int x, int y, int position) {
			texts.add(new Drawn(text, orientation, x, y, position));
			super.drawText(g2, orientation, text, color, font, x, y, position);
		}
	};

	/**
	 * Returns the first logged draw of exactly that text, or null if it was never drawn; when
	 * repeated paints leave duplicates, the earliest one wins.
	 */
	private Drawn drawn(String text) {
		for (Drawn d : texts)
			if (d.text().equals(text))
				return d;
		return null;
	}

	private Element add(String name, Color color, Double... values) {
		Element element = new Element();
		chart.addElement(element, name, color);
		// The varargs are copied into a new ArrayList, so the chart gets a resizable list rather
		// than the fixed-size view Arrays.asList returns.
		chart.putChartValues(element, new ArrayList(Arrays.asList(values)));
		return element;
	}

	/** The demo's chart: y scale 0 to 60 by 20, three groups of three 3D bars. */
	@Test
	public void paintsTheDemoChart() {
		chart.setTitle("<html><center>统计图</center></html>");
		chart.setShadowOffset(20);
		chart.setYScaleTextVisible(true);
		chart.setYScaleMinTextVisible(true);
		chart.setUpperLimit(60);
		chart.setYScaleValueGap(20);
		chart.addXScaleText("大型股票");
		chart.addXScaleText("中型股票");
		chart.addXScaleText("小型股票");
		Color red = Color.RED.darker();
		Element e1 = add("上升股票", red, 30D, 60D, 15D);
		add("无升跌股票", new Color(11, 152, 213).darker(), 20D, 10D, 5D);
		add("下跌股票", Color.GREEN.brighter(), 40D, 50D, 45D);

		Painter.paint(chart, 400, 300);
		BufferedImage image = Painter.paint(chart, 400, 300);

		// Three elements of three values each make 9 hit areas, and the count after the second
		// paint is still 9, so the test expects the areas to be rebuilt on each paint, not
		// appended.
		assertEquals(9, chart.hitAreas.size());
		for (String text : new String[] { "0", "20", "40", "60", "大型股票", "中型股票", "小型股票" })
			assertTrue(text, drawn(text) != null);
		// An upper limit of 60 with a gap of 20 gives 0, 20, 40 and 60, and stops before 80.
		assertNull(drawn("80"));
		// each value scale text stands left of the plot
		assertEquals(4, drawn("0").position());
		assertTrue(drawn("0").x() < chart.plotBounds.x);

		Rectangle full = Painter.area(chart, e1, 1);
		Rectangle half = Painter.area(chart, e1, 0);
		// Value 60 equals the upper limit, so its bar spans the whole plot height plus the 20 px
		// shadow offset; value 30 is half the range, giving half the height plus 20, within 1 px
		// of rounding.
		assertEquals(chart.plotBounds.height + 20, full.height);
		assertEquals(chart.plotBounds.height / 2 + 20, half.height, 1);
		// The pixel is sampled 10 px left of the area's centre, away from the 20 px the depth
		// adds, so it lands on the bar in the element's own colour.
		assertEquals(red, Painter.color(image, (int) full.getCenterX() - 10, (int) full.getCenterY()));
	}

	/** Bars hang from the value-0 axis; the scale and the value texts follow the lower limit. */
	@Test
	public void drawsNegativeValuesBelowTheAxis() {
		chart.setLowerLimit(-20);
		chart.setUpperLimit(40);
		chart.setYScaleValueGap(20);
		chart.setYScaleTextVisible(true);
		chart.setValueTextVisible(true);
		chart.addXScaleText("x");
		chart.addXScaleText("y");
		Element element = add("e", Color.BLUE, -10D, 30D);

		Painter.paint(chart, 400, 300);

		Rectangle negative = Painter.area(chart, element, 0);
		Rectangle positive = Painter.area(chart, element, 1);
		int axis = positive.y + positive.height;
		// The value -10 bar starts at the value-0 axis, where the value-30 bar ends, and runs down
		// from it.
		assertEquals(axis, negative.y, 1);
		// 30 is three times 10, so the heights differ threefold, allowing 3 px for rounding.
		assertEquals(3 * (negative.height), positive.height, 3);
		// The scale runs from the lower limit, -20 to 40 by 20, and stops before 60.
		for (String text : new String[] { "-20", "0", "20", "40" })
			assertTrue(text, drawn(text) != null);
		assertNull(drawn("60"));
		// Value texts sit above a positive bar (position 2) and below a negative one (position 3),
		// outside the bar's ends.
		assertEquals(2, drawn("30").position());
		assertTrue(drawn("30").y() <= positive.y);
		assertEquals(3, drawn("-10").position());
		assertTrue(drawn("-10").y() >= negative.y + negative.height);
	}

	/** A bar's hit area gives its tooltip and a click selects it, raised; a second deselects it. */
	@Test
	public void hitAreasGiveTooltipsAndSelect() {
		chart.addXScaleText("x");
		Element element = add("e", Color.BLUE, 50D);
		chart.setShadowOffset(10);
		BufferedImage image = Painter.paint(chart, 400, 300);
		Rectangle bar = Painter.area(chart, element, 0);
		// The centre of the unselected bar serves for the tooltip, both clicks and the hit-area
		// comparison after selection.
		int x = (int) bar.getCenterX(), y = (int) bar.getCenterY();

		assertEquals("e: 50", chart.chartComponent.getToolTipText(
				new MouseEvent(chart.chartComponent, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false)));
		// The point (1, 1) lies outside every hit area, so there is no tooltip.
		assertNull(chart.chartComponent.getToolTipText(
				new MouseEvent(chart.chartComponent, MouseEvent.MOUSE_MOVED, 0, 0, 1, 1, 0, false)));

		Painter.click(chart.chartComponent, x, y);
		assertTrue(element.isSelected());
		image = Painter.paint(chart, 400, 300);
		Rectangle raised = Painter.area(chart, element, 0);
		// Selection moves the bar up and left by selectedOffset on both axes.
		assertEquals(bar.x - chart.selectedOffset, raised.x);
		assertEquals(bar.y - chart.selectedOffset, raised.y);
		// the outline, in the selected colour
		assertEquals(Color.BLUE.darker(), Painter.color(image, raised.x, (int) raised.getCenterY()));

		// The second click goes to the centre from before selection, which the test expects to
		// still fall on the raised bar.
		Painter.click(chart.chartComponent, x, y);
		assertFalse(element.isSelected());
	}
}
