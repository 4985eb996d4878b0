/*
 * Checks LineChart painting: scale, x and value texts, marker positions and colours, null
 * handling, the filled and bar line types, and the window of indexes drawn. Like the bar tests, it
 * logs every drawText call through an anonymous subclass. It reads pixels along the straight line
 * between two points' hit-area centres to tell which colour a segment took. Values go in as
 * mutable lists, and one test edits such a list in place and calls update() before painting again.
 */
package com.galmenex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.galmenex.chart.Painter.Drawn;

import I.HitArea;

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

public class LineChartTest {
	private final List<Drawn> texts = new ArrayList<>();
	private final LineChart chart = new LineChart() {
		@Override
		protected void drawText(Graphics2D g2, int orientation, String text, Color color, Font font,
				int x, int y, int position) {
			texts.add(new Drawn(text, orientation, x, y, position));
			super.drawText(g2, orientation, text, color, font, x, y, position);
		}
	};

	/**
	 * Returns the texts of every logged draw in call order, duplicates kept, for the containsAll
	 * checks.
	 */
	private List<String> drawnTexts() {
		List<String> result = new ArrayList<>();
		for (Drawn d : texts)
			result.add(d.text());
		return result;
	}

	private Element add(Color color, Double... values) {
		Element element = new Element();
		// The colour's toString serves as the name, so each element gets one without an extra
		// argument.
		element.setName(color.toString());
		element.putChartColor(color);
		element.setChartStroke("solid.thick");
		chart.addElement(element, new ArrayList(Arrays.asList(values)));
		return element;
	}

	private void mark(double value, Color color) {
		chart.addMarker(new Marker(value, color));
	}

	/** The centre of a point's hit area. */
	private int[] at(Element element, int index) {
		Rectangle r = Painter.area(chart, element, index);
		return new int[] { (int) r.getCenterX(), (int) r.getCenterY() };
	}

	/** The colour at fraction t of the way from point a to point b. */
	private Color along(BufferedImage image, int[] a, int[] b, double t) {
		// Interpolates linearly from a to b and truncates to whole pixels; t = 0.5 gives the
		// midpoint.
		return Painter.color(image, (int) (a[0] + t * (b[0] - a[0])), (int) (a[1] + t * (b[1] - a[1])));
	}

	/** The demo's chart as its main builds it, then one of its updates. */
	@Test
	public void paintsTheDemoChart() {
		chart.setLowerLimit(0D);
		chart.setUpperLimit(100D);
		chart.setYScaleValueGap(20D);
		chart.setYScaleTextVisible(true);
		chart.setXScaleLineVisible(true);
		chart.setXScaleTextOrientation(3);
		chart.setXGap(15);
		chart.setYGap(15);
		chart.setValueTextVisible(true);
		chart.setInflexionVisible(true);
		chart.addXTextes(new String[] { "1994", "1995", "1996", "1997", "1998", "1999", "2000",
				"2001", "2002", "2003", "2004", "2005", "2006" });
		List values = new ArrayList();
		for (int k = 0; k < 13; k++)
			values.add(Double.valueOf(5 + 7 * k));
		Element developed = new Element();
		developed.setName("Developed");
		developed.putChartColor(Color.RED);
		developed.putInflexionStyle(4);
		chart.addElement(developed, values);
		chart.setLegendPaneVisible(true);
		Element world = new Element();
		world.putChartColor(Color.BLUE);
		List halves = new ArrayList();
		// The halves run from 2.5 to 44.5 and belong to a second element that has no name.
		for (Object value : values)
			halves.add((Double) value / 2);
		chart.addElement(world, halves);
		for (int value : new int[] { 45, 15, 75, 30 }) {
			Marker marker = new Marker(value, Color.ORANGE);
			marker.setText("" + value);
			marker.setDraw(true);
			chart.addMarker(marker);
		}

		Painter.paint(chart, 800, 600);

		// Two elements of 13 values each give 26 hit areas.
		assertEquals(26, chart.hitAreas.size());
		List<String> drawn = drawnTexts();
		// The list holds six scale texts from 0 to 100 by 20, the first and last x texts, the four
		// marker texts, and the value texts 12 and 89 (5 + 7 and 5 + 7 × 12).
		assertTrue(drawn.containsAll(List.of("0", "20", "40", "60", "80", "100", "1994", "2006",
				"15", "30", "45", "75", "12", "89")));
		for (Drawn d : texts)
			if (d.text().equals("2006"))
				assertEquals(3, d.orientation());
		// The legend still has two entries, one of them for the element without a name.
		assertEquals(2, chart.legend.getComponentCount());
		int bottom = chart.plotBounds.y + chart.plotBounds.height;
		int y15 = ((Marker) chart.getMarkers().get(0)).getMarkYPosition();
		// The markers were added as 45, 15, 75 and 30, yet get(0) sits 15 % of the height above
		// the plot bottom, so the list comes back ordered by value.
		assertEquals(bottom - 0.15 * chart.plotBounds.height, y15, 1);
		int[] first = at(developed, 0), last = at(developed, 12);
		assertEquals("Developed: 89", chart.chartComponent.getToolTipText(new MouseEvent(
				chart.chartComponent, MouseEvent.MOUSE_MOVED, 0, 0, last[0], last[1], 0, false)));

		// each second the values move one column left and a new one comes in at the right
		values.remove(0);
		values.add(Double.valueOf(50));
		chart.update();
		Painter.paint(chart, 800, 600);
		assertEquals(first[0], at(developed, 0)[0]);
		// The new first value, 12, is above the old 5, so the first point rises but keeps its x;
		// the new last value, 50, is half of 0 to 100, so it lands mid-plot, within 2 px.
		assertTrue(at(developed, 0)[1] < first[1]);
		assertEquals(chart.plotBounds.y + chart.plotBounds.height / 2, at(developed, 12)[1], 2);
	}

	/** Each piece of a line takes the colour of the marker below it, split where it crosses one. */
	@Test
	public void colorsSegmentsByTheMarkerBelow() {
		Element element = add(Color.RED, 10D, 20D, 25D, 10D);
		mark(30, Color.CYAN);
		mark(15, Color.ORANGE);
		BufferedImage image = Painter.paint(chart, 400, 300);
		int[] p0 = at(element, 0), p1 = at(element, 1), p2 = at(element, 2), p3 = at(element, 3);

		// From 10 to 20 the line crosses the 15 marker halfway: at t = 0.2 the value is 12, with
		// no marker below, so red; at 0.8 it is 18, above the orange marker. From 20 to 25 it
		// stays below 30, so still orange; from 25 to 10 it is 22 at 0.2 (orange) and 13 at 0.8
		// (red).
		assertEquals(Color.RED, along(image, p0, p1, 0.2));
		assertEquals(Color.ORANGE, along(image, p0, p1, 0.8));
		assertEquals(Color.ORANGE, along(image, p1, p2, 0.5));
		assertEquals(Color.ORANGE, along(image, p2, p3, 0.2));
		assertEquals(Color.RED, along(image, p2, p3, 0.8));
	}

	/** A null value breaks the line when so set, and is bridged otherwise. */
	@Test
	public void breaksOrBridgesNullValues() {
		Element element = add(Color.RED, 40D, null, 40D);
		BufferedImage image = Painter.paint(chart, 400, 300);
		int[] p0 = at(element, 0), p2 = at(element, 2);
		// The null value gets no hit area, so only indexes 0 and 2 have one.
		assertEquals(2, chart.hitAreas.size());
		assertEquals(Color.RED, along(image, p0, p2, 0.5));

		chart.setInterruptedWhenNullValue(true);
		image = Painter.paint(chart, 400, 300);
		// p0 and p2 come from the first paint; the test expects the points to stay put when only
		// the null handling changes.
		assertNotEquals(Color.RED, along(image, p0, p2, 0.5));
	}

	/** Line type 2 fills under the line, half-transparent, and 3 draws a bar, down to the value-0 axis. */
	@Test
	public void fillsOrBarsByLineType() {
		chart.setLowerLimit(-100);
		chart.setUpperLimit(100);
		Element element = add(Color.RED, 50D, 50D);
		chart.setLineType(2);
		BufferedImage image = Painter.paint(chart, 400, 300);
		int[] p0 = at(element, 0), p1 = at(element, 1);
		// With limits of -100 and 100, value 0 sits at mid-height and 50 a quarter of the way down
		// from the top.
		int axis = chart.plotBounds.y + chart.plotBounds.height / 2;
		assertEquals(chart.plotBounds.y + chart.plotBounds.height / 4, p0[1], 2);
		Color area = Painter.color(image, (p0[0] + p1[0]) / 2, (p0[1] + axis) / 2);
		// Halfway between the line and the axis, the fill keeps red's RGB at alpha 128; below the
		// axis the pixel is another colour.
		assertEquals(Color.RED.getRGB() & 0xffffff, area.getRGB() & 0xffffff);
		assertEquals(128, area.getAlpha());
		assertNotEquals(area, Painter.color(image, (p0[0] + p1[0]) / 2, axis + 10));

		chart.setLineType(3);
		image = Painter.paint(chart, 400, 300);
		assertEquals(Color.RED, Painter.color(image, p0[0], (p0[1] + axis) / 2));
		assertNotEquals(Color.RED, Painter.color(image, p0[0], axis + 10));
		// Bars do not fill the gap between the two points: 10 px under the line, midway between
		// them, the pixel stays fully transparent.
		assertEquals(0, Painter.color(image, (p0[0] + p1[0]) / 2, p0[1] + 10).getAlpha());
	}

	/** Start, end and span pick the window of values drawn; removeHead drops the first ones. */
	@Test
	public void drawsOnlyTheIndexWindow() {
		Double[] values = new Double[10];
		for (int k = 0; k < 10; k++)
			values[k] = Double.valueOf(10 * k);
		Element element = add(Color.RED, values);
		chart.setStartIndex(2);
		chart.setEndIndex(8);
		chart.setValueSpanCount(2);
		chart.update();
		Painter.paint(chart, 400, 300);
		List<Integer> drawn = new ArrayList<>();
		for (Object o : chart.hitAreas)
			drawn.add(((HitArea) o).index);
		// With start 2, end 8 and span 2, the drawn indexes are 2, 4 and 6 but not 8, and their
		// hit areas come in descending order.
		assertEquals(List.of(6, 4, 2), drawn);

		chart.addXTextes(new String[] { "a", "b", "c" });
		chart.removeHead(2);
		// removeHead(2) drops the first two of the ten values, leaving 8 with 20 first, and also
		// drops the first two x texts, so "c" becomes index 0.
		assertEquals(8, chart.valueCount());
		assertEquals(Double.valueOf(20), chart.getValues(element).get(0));
		assertEquals("c", chart.getXScaleText(0));
		chart.clear();
		assertEquals(0, chart.valueCount());
	}
}
