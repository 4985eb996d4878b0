package com.galmenex.chart;

import I.HitArea;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * 图例鼠标处理类: a click on a legend label, or on an element's hit area in the chart, selects
 * that element, or deselects it when it is selected.
 */
public class LegendMouseHandler extends MouseAdapter {
	LegendPanel legend;

	LegendMouseHandler(LegendPanel legend) {
		this.legend = legend;
	}

	public final void mouseClicked(MouseEvent event) {
		Element element = (Element) legend.elementsByLabel.get(event.getComponent());
		if (element == null) {
			HitArea area = legend.chart.hitAreaAt(event.getPoint());
			if (area == null) {
				return;
			}
			element = area.element;
		}
		element.setSelected(!element.isSelected());
		legend.refreshLabels();
		legend.chart.chartComponent.repaint();
	}
}
