package com.galmenex.chart;

import I.HitArea;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

/** Lays a chart out at a size and paints its plot into an image, as its window would. */
final class Painter {
	/** A text the chart drew. */
	record Drawn(String text, int orientation, int x, int y, int position) {
	}

	static BufferedImage paint(AbstractChart chart, int width, int height) {
		chart.setSize(width, height);
		layout(chart);
		BufferedImage image = new BufferedImage(chart.chartComponent.getWidth(),
				chart.chartComponent.getHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		chart.chartComponent.paint(g);
		g.dispose();
		return image;
	}

	/** Lays a container out, and all within it, as validate does on a shown window. */
	static void layout(Container container) {
		container.doLayout();
		for (Component child : container.getComponents())
			if (child instanceof Container)
				layout((Container) child);
	}

	static Color color(BufferedImage image, int x, int y) {
		return new Color(image.getRGB(x, y), true);
	}

	static void click(Component component, int x, int y) {
		component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1,
				false));
	}

	/** The bounds of the hit area of that element and value index. */
	static Rectangle area(AbstractChart chart, Element element, int index) {
		for (Object o : chart.hitAreas) {
			HitArea area = (HitArea) o;
			if (area.element == element && area.index == index)
				return area.shape.getBounds();
		}
		return null;
	}
}
