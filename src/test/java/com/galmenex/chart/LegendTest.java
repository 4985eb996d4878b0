/*
 * Checks the legend panel a BarChart keeps: one label per element, in element order, carrying the
 * element's name, its tooltip and a LegendIcon swatch. Labels are laid out as a column or a row
 * and toggle their element's selection on click. Each test lays the chart out with Painter before
 * reading label positions.
 */
package com.galmenex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import I.RotatableLabel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.junit.Test;

public class LegendTest {
	private final BarChart chart = new BarChart();

	private Element add(String name) {
		Element element = new Element();
		// The tooltip is set before addElement, and each legend label is expected to carry it.
		element.setToolTipText(name + " tip");
		chart.addElement(element, name, Color.BLUE);
		return element;
	}

	private JLabel label(int index) {
		return (JLabel) chart.legend.getComponent(index);
	}

	/** The shown legend lists the elements in a column; a click selects an element, a second deselects it. */
	@Test
	public void listsAndSelectsElements() {
		Element first = add("first");
		add("second");
		chart.legend.setVisible(true);
		// This element is added after the legend is shown, yet it is still expected to get a
		// label.
		add("third");
		Painter.paint(chart, 400, 300);

		assertEquals(3, chart.legend.getComponentCount());
		for (int index = 0; index < 3; index++) {
			JLabel label = label(index);
			assertEquals(((Element) chart.elements.get(index)).getName(), label.getText());
			assertEquals(label.getText() + " tip", label.getToolTipText());
			assertTrue(label.getIcon() instanceof LegendIcon);
		}
		assertEquals(label(0).getX(), label(1).getX());
		assertTrue(label(1).getY() > label(0).getY());

		// The coordinates are inside the label; the click toggles the element, and the label turns
		// opaque in the chart's selected colours.
		Painter.click(label(0), 1, 1);
		assertTrue(first.isSelected());
		assertTrue(label(0).isOpaque());
		assertEquals(chart.selectedBackground, label(0).getBackground());
		assertEquals(chart.selectedForeground, label(0).getForeground());
		Painter.click(label(0), 1, 1);
		assertFalse(first.isSelected());
		assertFalse(label(0).isOpaque());
	}

	/** Row modes put the labels side by side; label kind 2 stacks the text under the swatch. */
	@Test
	public void laysOutRowsAndLabelKinds() {
		// Both settings are plain fields, set before any element is added.
		chart.legendLayout = 1;
		chart.legendLabelOrientation = 2;
		add("a");
		add("b");
		chart.legend.setVisible(true);
		Painter.paint(chart, 400, 300);

		Component a = label(0), b = label(1);
		assertTrue(a instanceof RotatableLabel);
		assertEquals(SwingConstants.BOTTOM, label(0).getVerticalTextPosition());
		// The same y with a growing x means the labels run left to right.
		assertEquals(a.getY(), b.getY());
		assertTrue(b.getX() > a.getX());
	}
}
