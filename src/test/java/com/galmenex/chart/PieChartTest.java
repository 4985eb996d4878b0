/*
 * Checks a hollow PieChart built from six slices whose values sum to 100, by painting it and
 * sampling each slice's colour in the middle of its arc. point reproduces the geometry the tests
 * expect: an ellipse inside the margins, shortened by the shadow offset, with slices laid
 * counterclockwise from the 3 o'clock direction in element order. The tests also cover value
 * labels, selection by clicking a slice or its legend entry, and a pie whose values are all zero.
 */
package com.galmenex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import org.junit.Test;

public class PieChartTest {
	private static final String[] NAMES = { "Sprint", "Verizon", "AT&T", "T-Mobile", "Alltel", "Rest" };
	/**
	 * The values sum to 100, so each one is also its percentage share.
	 */
	private static final int[] VALUES = { 23, 26, 26, 11, 5, 9 };
	private static final Color[] COLORS = { Color.BLUE, Color.YELLOW, Color.GREEN, Color.MAGENTA,
			Color.CYAN, Color.RED };

	private final List<String> texts = new ArrayList<>();
	/**
	 * Only the text of each draw is logged here.
	 */
	private final PieChart chart = new PieChart("") {
		@Override
		protected void drawText(Graphics2D g2, int orientation, String text, Color color, Font font,
				int x, int y, int position) {
			texts.add(text);
			super.drawText(g2, orientation, text, color, font, x, y, position);
		}
	};

	/** The demo's ring, as its main builds it. */
	private PieChart demo() {
		for (int index = 0; index < NAMES.length; index++)
			chart.addElement(NAMES[index], VALUES[index], COLORS[index]);
		chart.setTitle("US Carrier Market Share");
		chart.setHollow(true);
		chart.setShadowOffset(10);
		chart.computeFractions();
		chart.legend.setVisible(true);
		return chart;
	}

	/** A point of the ring in the middle of slice index, at radius fraction of the pie's. */
	private int[] point(int index, double fraction, int width, int height) {
		double angle = 0;
		for (int k = 0; k < index; k++)
			angle += 360D * VALUES[k] / 100;
		// The angle is the sum of the earlier slices' angles plus half of this slice's: slice 0
		// sits at 360 × 23 / 200 = 41.4°, slice 1 at 82.8 + 46.8 = 129.6°.
		angle = Math.toRadians(angle + 360D * VALUES[index] / 200);
		// The shadow offset comes off the height only, because the shadow lies below the pie.
		double w = width - 2 * chart.marginX, h = height - chart.shadowOffset - 2 * chart.marginY;
		return new int[] { (int) (chart.marginX + w / 2 + Math.cos(angle) * w / 2 * fraction),
				(int) (chart.marginY + h / 2 - Math.sin(angle) * h / 2 * fraction) };
	}

	@Test
	public void paintsTheDemoRing() {
		BufferedImage image = Painter.paint(demo(), 400, 300);
		int width = image.getWidth(), height = image.getHeight();

		for (int index = 0; index < NAMES.length; index++) {
			int[] p = point(index, 0.8, width, height);
			assertEquals(NAMES[index], COLORS[index], Painter.color(image, p[0], p[1]));
			JLabel label = (JLabel) chart.legend.getComponent(index);
			assertEquals(NAMES[index], label.getText());
			assertTrue(label.getIcon() instanceof LegendIcon);
		}
		// the hole is left unpainted, and the shadow lies 10 px below the ring
		int[] centre = point(0, 0, width, height);
		assertEquals(0, Painter.color(image, centre[0], centre[1]).getAlpha());
		// The pie ends at height − marginY − 10, and the 10 px shadow below it covers height −
		// marginY − 5.
		assertEquals(Color.GRAY, Painter.color(image, centre[0], height - chart.marginY - 5));
		assertEquals(6, chart.hitAreas.size());
	}

	@Test
	public void labelsSlicesWithValueAndShare() {
		demo().setValueTextVisible(true);
		chart.setValueTextPercent(true);
		Painter.paint(chart, 400, 300);
		// Each label has the form value(percent%); with a total of 100, both numbers match.
		assertTrue(texts.toString(), texts.containsAll(List.of("23(23%)", "26(26%)", "11(11%)",
				"5(5%)", "9(9%)")));
	}

	/** A click on a slice raises it; a click on its legend entry lowers it. */
	@Test
	public void clicksSelectSlices() {
		Painter.paint(demo(), 400, 300);
		Element sprint = (Element) chart.elements.get(0);
		// Pie slices' hit areas carry the index -1.
		Rectangle before = Painter.area(chart, sprint, -1);
		int[] p = point(0, 0.8, chart.chartComponent.getWidth(), chart.chartComponent.getHeight());

		Painter.click(chart.chartComponent, p[0], p[1]);
		assertTrue(sprint.isSelected());
		Painter.paint(chart, 400, 300);
		assertEquals(before.y - chart.selectedOffset, Painter.area(chart, sprint, -1).y);
		assertEquals(chart.selectedBackground, chart.legend.getComponent(0).getBackground());

		// A click at (1, 1) on the first legend label deselects the slice as well.
		Painter.click(chart.legend.getComponent(0), 1, 1);
		assertFalse(sprint.isSelected());
	}

	@Test
	public void paintsNoSliceWhenEveryValueIsZero() {
		chart.addElement("a", 0, Color.BLUE);
		chart.addElement("b", 0, Color.RED);
		chart.computeFractions();
		BufferedImage image = Painter.paint(chart, 400, 300);
		// With every value 0, no slice is drawn, so there are no hit areas and the sampled pixel
		// stays transparent.
		assertEquals(0, chart.hitAreas.size());
		assertEquals(0, Painter.color(image, 100, 100).getAlpha());
	}
}
