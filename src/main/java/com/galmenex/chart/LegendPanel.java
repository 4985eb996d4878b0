/*
 * Builds the chart legend as a transparent panel with one label per chart element, each showing a
 * LegendIcon swatch plus text, tooltip, font and colours taken from the chart. rebuild discards
 * all labels and both lookup maps, then, if the panel is visible, lays the labels out with
 * TableLayout and registers them again. refreshLabels only updates the existing labels in place.
 * labelsByElement and elementsByLabel are the two directions of one pairing and are filled and
 * cleared together.
 */
package com.galmenex.chart;

import I.RotatableLabel;

import info.clearthought.layout.TableLayout;

import java.awt.event.MouseAdapter;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * 图表说明面板
 */
public class LegendPanel extends JPanel {
	private static final long serialVersionUID = -7983147981571200699L;
	AbstractChart chart;
	Map labelsByElement = new HashMap();

	Map elementsByLabel = new HashMap();

	MouseAdapter mouseHandler = new LegendMouseHandler(this);

	LegendPanel(AbstractChart chart) {
		this.chart = chart;
		setOpaque(false);
	}

	/**
	 * super.setVisible runs first so that rebuild's isVisible check sees the new state. Hiding
	 * removes the labels but leaves the maps.
	 */
	public final void setVisible(boolean b) {
		super.setVisible(b);
		if (!b)
			removeAll();
		else
			rebuild();
	}

	final void rebuild() {
		removeAll();
		labelsByElement.clear();
		elementsByLabel.clear();

		// A hidden panel keeps empty maps, so refreshLabels does nothing until it is shown.
		if (!isVisible()) {
			return;
		}
		// These layout modes put the labels in one row. The other modes use a column. The labels
		// take their preferred size and sit between FILL padding cells at each end.
		int count = chart.elements.size();
		if ((chart.legendLayout == 1) || (chart.legendLayout == 4)
				|| (chart.legendLayout == 5) || (chart.legendLayout == 6)
				|| (chart.legendLayout == 3)) {
			double[] hSize = { TableLayout.FILL, TableLayout.PREFERRED, TableLayout.FILL };
			// TableLayout takes columns first, so vSize is the column list here. With 3 elements
			// the columns are FILL, three PREFERRED, FILL over three rows, and label i goes to
			// column i+1, row 1.
			double[] vSize = new double[count + 2];
			vSize[0] = TableLayout.FILL;
			for (int i = 0; i < count; i++) {
				vSize[(i + 1)] = TableLayout.PREFERRED;
			}
			vSize[(count + 1)] = TableLayout.FILL;
			TableLayout l = new TableLayout(vSize,
					hSize);
			l.setVGap(1);
			l.setHGap(1);
			setLayout(l);
		} else {

			double[] hSize = { TableLayout.FILL, TableLayout.PREFERRED, TableLayout.FILL };
			double[] vSize = new double[count + 2];
			vSize[0] = TableLayout.FILL;
			for (int i = 0; i < count; i++) {
				vSize[(i + 1)] = TableLayout.PREFERRED;
			}
			vSize[(count + 1)] = TableLayout.FILL;
			// Here one PREFERRED column sits between two FILL columns, and label i goes to column
			// 1, row i+1.
			TableLayout l = new TableLayout(hSize,
					vSize);
			l.setVGap(1);
			l.setHGap(1);
			setLayout(l);
		}

		for (int i = 0; i < count; i++) {
			Element element = (Element) chart.elements.get(i);
			JLabel label;
			// legendLabelOrientation selects the label type. LEFT stacks the characters and centres
			// the text below the icon.
			if (chart.legendLabelOrientation == SwingConstants.TOP) {
				label = new JLabel();
			} else {
				label = new RotatableLabel(chart.legendLabelOrientation);
				if (chart.legendLabelOrientation == SwingConstants.LEFT) {
					label.setHorizontalAlignment(SwingConstants.CENTER);
					label.setVerticalAlignment(SwingConstants.TOP);

					label.setHorizontalTextPosition(SwingConstants.CENTER);
					label.setVerticalTextPosition(SwingConstants.BOTTOM);
				}
			}
			labelsByElement.put(element, label);
			elementsByLabel.put(label, element);

			label.setOpaque(false);
			label.setIconTextGap(1);

			label.addMouseListener(mouseHandler);
			label.setIcon(new LegendIcon(chart, element));

			// LEFT labels keep the centred alignment set above, and all others align to the
			// leading edge.
			if (chart.legendLabelOrientation != SwingConstants.LEFT)
				label.setHorizontalAlignment(SwingConstants.LEADING);

			updateLabel(element, label);

			if ((chart.legendLayout == 1)
					|| (chart.legendLayout == 4)
					|| (chart.legendLayout == 5)
					|| (chart.legendLayout == 6)
					|| (chart.legendLayout == 3)) {
				add(label, (i + 1) + ",1");
			} else {
				add(label, "1," + (i + 1));
			}
		}
		chart.validate();
	}

	final void refreshLabels() {
		// Only labels made by the last rebuild are refreshed, so an element added since then gets
		// no label until rebuild runs.
		for (Element element : (Set<Element>) labelsByElement.keySet())
			refreshLabel(element);
	}

	private final void refreshLabel(Element element) {
		updateLabel(element, (JLabel) labelsByElement.get(element));
	}

	private void updateLabel(Element element, JLabel label) {
		// refreshLabel passes the map lookup, which is null for an element without a label.
		if ((element == null) || (label == null)) {
			return;
		}
		label.setText(chart.getLegendLabel(element));
		label.setToolTipText(chart.getToolTipText(element));

		if (chart.legendFont != null)
			label.setFont(chart.legendFont);
		else {
			label.setFont(Constants.DEFAULT_FONT);
		}

		// Selection is shown with the opaque selected colors. Otherwise the label is transparent.
		if (element.isSelected()) {
			label.setOpaque(true);
			label.setBackground(chart.selectedBackground);
			label.setForeground(chart.selectedForeground);
		} else {
			// Resetting opacity stops a formerly selected label from still painting its selected
			// background.
			label.setOpaque(false);
			label.setForeground(chart.getForeground());
		}
		repaint();
	}
}
