/*
 * Draws a grouped bar chart with a 3D depth effect on top of AbstractChart: each Element is one
 * series, and each entry of xScaleTexts is one group holding one bar per series. putChartValues
 * keeps the raw values on the element and a range-scaled copy in scaledValues, then repaints.
 * paintChart lays out the axis titles, Y tick text, wall and grid. paintBarsAndLabels then draws
 * the bars in two passes: negative bars first, then X labels with non-negative bars. Value texts
 * are queued in pendingTexts and drawn after all bars, and each bar adds a HitArea for tooltips.
 * main runs a demo whose values change every second.
 */
package com.galmenex.chart;

import I.Bevel;
import I.HitArea;
import I.PositionedText;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingConstants;

public class BarChart extends AbstractChart {
	private static final long serialVersionUID = 90017853419810240L;
	/**
	 * Queued value texts, filled by drawBar and emptied in paintBarsAndLabels.
	 */
	private List pendingTexts = new ArrayList();

	// 实例化一个BarChart图表
	public BarChart() {
		this("");
	}

	public BarChart(String title) {
		super(title);
	}

	/**
	 * 添加元素,一个Element代表一组条形
	 */
	public final void addElement(Element element, String name, Color color) {
		element.setName(name);
		element.putChartColor(color);
		elements.add(element);
		// rebuild reads the elements list, so it runs after the add to give the new series a
		// legend label.
		legend.rebuild();
	}

	/**
	 * 为元素添加一组值
	 */
	public final void putChartValues(Element element, List values) {
		// The raw values stay on the element for labels and tooltips. Only the scaled copy in
		// scaledValues is used to compute bar heights.
		element.putChartValues(values);
		List scaleValues = new ArrayList();

		// A null entry fails on d.doubleValue() and a non-Double entry fails the implicit cast, by
		// which point the raw list is already stored on the element. A range of 0 gives infinite
		// or NaN fractions instead of an exception.
		for (Double d : (List<Double>) values) {
			// Stored values are fractions of range, with 0.0 as the origin. For example, with range
			// 60 a value of 30 becomes 0.5, and paintChart multiplies that by
			// rangeHeight(scaleHeight). range is read now, so these fractions do not follow a later
			// change to it.
			scaleValues.add(new Double((d.doubleValue() - 0.0) / range));
		}
		scaledValues.put(element, scaleValues);
		chartComponent.repaint();
	}

	protected final void paintChart(Graphics2D g2, int width, int height) {

		g2.setStroke(Constants.BASIC_STROKE);
		
		boolean isNotBlankXTitle = (xAxisTitle != null)
				&& (!xAxisTitle.trim().equals(""));

		// sh is the band reserved at the bottom for the X scale text plus, when present, the X
		// title.
		int sh;
		if (isNotBlankXTitle)
			sh = textSize(xAxisTitle, xAxisTitleFont).height + xScaleTextHeight(g2);
		else {
			sh = xScaleTextHeight(g2);
		}

		// yOffset is the baseline pixel of the back plane and scaleHeight is the plot height. For
		// example, height 300, marginY 10, sh 30 and shadowOffset 20 give yOffset 240 and
		// scaleHeight 230, so the top of the scale lands at y 10, the top margin.
		int yOffset = height - marginY - sh - shadowOffset;

		int scaleHeight = height - 2 * marginY - shadowOffset - sh;
		boolean isNotBlankYTitle = (yAxisTitle != null)
				&& (!yAxisTitle.trim().equals(""));

		int yTitleWidth = 0;
		if (isNotBlankYTitle) {
			// The width is measured with the same BOTTOM orientation the title is drawn with
			// below, so the reserved width matches the drawn text.
			yTitleWidth = textSize(SwingConstants.BOTTOM, yAxisTitle, yAxisTitleFont).width;
		}

		double yAxisItemPxHeight = 0D;
		double yAxisItemValue = 0D;
		if (yScaleValueGap > 0) {
			// With a fixed tick value, the tick height in pixels follows from its share of range.
			// If it is not set, the pixel step yScalePixelGap is fixed and the value per tick is
			// derived from it. Both are clamped to at least 1 px so the tick loops always move
			// forward.
			yAxisItemPxHeight = yScaleValueGap / range * rangeHeight(scaleHeight);
			yAxisItemPxHeight = Math.max(yAxisItemPxHeight, 1);

			// For example, a tick value of 20 with range 60 and a rangeHeight of 240 px puts ticks
			// 80 px apart.
			yAxisItemValue = yScaleValueGap;
		} else {
			yAxisItemPxHeight = yScalePixelGap;
			yAxisItemPxHeight = Math.max(yAxisItemPxHeight, 1);
			// For example, a pixel gap of 30 with range 60 and a rangeHeight of 240 px gives 7.5
			// per tick.
			yAxisItemValue = range * (yAxisItemPxHeight / rangeHeight(scaleHeight));
		}

		int yScaleTextWidth = 0;
		if ((yScaleTextVisible) && (yScaleTextColor != null) && (yScaleTextFont != null)) {
			// This first pass only measures each label to find the widest one, because the
			// right-aligned drawing pass needs that width before it places any text.
			if (!yScaleTextInside) {

				// yScaleMinTextVisible starts at the baseline tick itself, otherwise the first tick
				// sits one step above it.
				double i = yScaleMinTextVisible ? 0.0D : yAxisItemPxHeight;
				double v = lowerLimit + (yScaleMinTextVisible ? 0.0D : yAxisItemValue);

				// The one-pixel allowance still admits a tick that lands on the top edge after
				// floating-point steps accumulate.
				while (i <= scaleHeight + 1) {
					Dimension d = textSize(formatScaleValue(v), yScaleTextFont);
					if (d.width > yScaleTextWidth) {
						yScaleTextWidth = d.width;
					}
					i += yAxisItemPxHeight;
					v += yAxisItemValue;
				}
			}
			double i = yScaleMinTextVisible ? 0.0D : yAxisItemPxHeight;
			double v = lowerLimit + (yScaleMinTextVisible ? 0.0D : yAxisItemValue);

			while (i <= scaleHeight + 1) {
				String value = formatScaleValue(v);

				if (yScaleTextInside) {
					int x = marginX + yTitleWidth + shadowOffset;
					drawText(g2, value, yScaleTextColor, yScaleTextFont, x + axisTextGap,
							yOffset - (int) i + 2, 7);
				} else {
					int x = marginX + yTitleWidth + yScaleTextWidth;
					// Outside text is anchored at the right edge of the reserved text column. It
					// is shifted down by shadowOffset to meet the front end of each grid line's
					// depth segment.
					int y = yOffset - (int) i + shadowOffset;
					drawText(g2, value, yScaleTextColor, yScaleTextFont, x - axisTextGap, y, 4);
				}
				i += yAxisItemPxHeight;
				v += yAxisItemValue;
			}
		}
		// The plot area starts after the Y title and scale text. plotBounds records it.
		int xOffset = yTitleWidth + yScaleTextWidth;
		// For example, width 400, marginX 10, shadowOffset 20 and xOffset 40 leave realWidth 320.
		int realWidth = width - 2 * marginX - shadowOffset - xOffset;

		plotBounds.x = (marginX + xOffset + shadowOffset);
		plotBounds.y = (marginY);
		plotBounds.width = (realWidth);
		plotBounds.height = (scaleHeight);

		if (isNotBlankYTitle) {
			int x = marginX;
			int y = scaleHeight / 2 + shadowOffset + marginY;
			drawText(g2, SwingConstants.BOTTOM, yAxisTitle, yAxisTitleColor, yAxisTitleFont, x, y, 5);
		}

		if (wallVisible) {
			GeneralPath backGroundPath = new GeneralPath();
			// A parallelogram on the left wall, with depth shadowOffset, gives the 3D look. It is
			// filled only when the depth is positive.
			backGroundPath.moveTo(marginX + xOffset, marginY + shadowOffset);
			backGroundPath.lineTo(marginX + xOffset, height - marginY - sh);
			backGroundPath.lineTo(marginX + xOffset + shadowOffset, height - marginY - sh - shadowOffset);
			backGroundPath.lineTo(marginX + xOffset + shadowOffset, marginY);
			backGroundPath.closePath();
			if (wallColor != null && shadowOffset > 0) {
				g2.setColor(wallColor);
				g2.fill(backGroundPath);
			}

			if (wallStroke != null && wallStrokeColor != null) {
				g2.setStroke(Constants.getStrokeByType(wallStroke));
				g2.setColor(wallStrokeColor);
				g2.draw(backGroundPath);
			}
		}

		if ((gridVisible) && (gridStroke != null) && (gridColor != null)) {
			g2.setStroke(Constants.getStrokeByType(gridStroke));
			g2.setColor(gridColor);

			double i = 0D;
			// Grid lines start at the baseline (i = 0) whatever yScaleMinTextVisible says, and
			// they step by the same pixel height as the tick text.
			for (; i <= scaleHeight + 1; i += yAxisItemPxHeight) {
				g2.drawLine(marginX + xOffset + shadowOffset, yOffset - (int) i, width - marginX,
						yOffset - (int) i);
				if (shadowOffset > 0) {
					g2.drawLine(marginX + xOffset + shadowOffset, yOffset - (int) i, marginX
							+ xOffset, yOffset - (int) i + shadowOffset);
				}
			}
		}

		if ((isNotBlankXTitle)) {
			int x = realWidth / 2 + marginX + xOffset;
			int y = height - marginY;
			drawText(g2, xAxisTitle, xAxisTitleColor, xAxisTitleFont, x, y, 2);
		}

		// drawBars draws the zero axis again after the negative bars, so the axis ends up over
		// them, while later non-negative bars can cover it.
		if (zeroAxisVisible)
			drawZeroAxis(g2, width, height, xOffset, sh, yAxisItemPxHeight,
					yAxisItemValue);

		paintBarsAndLabels(g2, width, height, xOffset, sh, realWidth, scaleHeight,
				yOffset, yAxisItemPxHeight, yAxisItemValue);
	}

	/**
	 * 在横坐标轴上显示条形图
	 */
	protected final void paintBarsAndLabels(Graphics2D g2, int width, int height,
			int xOffset, int sh, int realWidth, int scaleHeight, int yOffset,
			double yAxisItemPxHeight, double yAxisItemValue) {
		// drawBars only queues value texts through drawBar. Drawing them after every bar keeps a
		// later bar or its 3D faces from covering an earlier bar's text.
		drawBars(g2, width, height, xOffset, sh, realWidth, scaleHeight,
				yAxisItemPxHeight, yAxisItemValue);

		int count = pendingTexts.size();
		for (int i = 0; i < count; i++) {
			drawText(g2, (PositionedText) pendingTexts
					.get(i));
		}
		// pendingTexts is a field that outlives this call, so without clearing, each repaint would
		// draw the previous texts again.
		pendingTexts.clear();
	}

	/**
	 * 绘制横坐标轴上的条形图
	 */
	private void drawBars(Graphics2D g2, int width, int height, int xOffset,
                          int sh, int realWidth, int scaleHeight,
                          double yAxisItemPxHeight, double yAxisItemValue) {
		int elementCount = elements.size();
		// Each group takes one gap slot plus one slot per element, with one more gap at the right
		// end. For example, realWidth 320 with 3 elements and 3 groups gives 320 / 13, about 24.6
		// px per bar. With no groups the divisor is 1.
		int groupCount = xScaleTexts.size();
		// 所有的Bar的宽度都相等
		double barWidth = (double) realWidth
				/ (elementCount * groupCount + groupCount + 1);

		// Pixel offset of the lower limit on the axis: it divided by the value per tick gives a
		// tick count, and that times the tick height gives pixels. For example, a lower limit of
		// -20, tick value 20 and tick height 30 px give ox=-30. A tick value of zero makes this
		// divide by zero.
		int ox = (int) (lowerLimit / yAxisItemValue * yAxisItemPxHeight);

		double w = marginX + xOffset;
		// 绘制负数Bar

		for (int i = 0; i < groupCount; i++) {
			w += barWidth;
			for (int j = 0; j < elementCount; j++) {
				Element currentElement = (Element) elements.get(j);

				List values = (List) scaledValues.get(currentElement);
				// A missing or short series leaves its slot empty, but w still advances below so
				// the other bars keep their columns.
				if ((values != null) && (values.size() > i)) {
					Double value = (Double) values.get(i);

					if (value != null) {
						// The int cast truncates toward zero, so a value under one pixel of
						// height, even a negative one, becomes 0 and is drawn in the non-negative
						// pass.
						int valueHeight = (int) (value.doubleValue() * rangeHeight(scaleHeight));
						// Only negative bars are drawn in this pass. The raw value from getValues
						// is passed for the value text and tooltip.
						if (valueHeight < 0)
							drawBar(g2, currentElement, height, sh, barWidth, w, 0D,
									ox, valueHeight,
									((Double) getValues(currentElement).get(i))
											.doubleValue(), i);
					}
				}
				w += barWidth;
			}
		}

		if (zeroAxisVisible)
			drawZeroAxis(g2, width, height, xOffset, sh, yAxisItemPxHeight,
					yAxisItemValue);

		// The second pass repeats the same slot arithmetic from the same start, so labels and
		// non-negative bars share the first pass's columns.
		w = marginX + xOffset;

		// 绘制横坐标文字和非负数Bar
		for (int i = 0; i < groupCount; i++) {
			w += barWidth;

			// The label is centred on the group's bars. With barWidth 24.6 and 3 elements it sits
			// 36.9 px right of the first bar's left edge, just below the front baseline.
			drawXLabel(g2, i, w + barWidth * elementCount / 2.0D, height - marginY - sh
					+ axisTextGap);

			for (int j = 0; j < elementCount; j++) {

				Element currentElement = (Element) elements.get(j);

				List values = (List) scaledValues.get(currentElement);

				if ((values != null) && (values.size() > i)) {
					Double value = (Double) values.get(i);

					if (value != null) {
						int valueHeight = (int) (value.doubleValue() * rangeHeight(scaleHeight));

						if (valueHeight >= 0)
							drawBar(g2, currentElement, height, sh, barWidth, w, 0.0D,
									ox, valueHeight,
									((Double) getValues(currentElement).get(i))
											.doubleValue(), i);
					}
				}
				w += barWidth;
			}
		}
	}

	private void drawXLabel(Graphics2D g2, int i, double px, double py) {
		String label = (String) xScaleTexts.get(i);
		drawText(g2, xScaleTextOrientation, label, xScaleTextColor, xScaleTextFont, (int) px,
				(int) py, 3);
	}

	/**
	 * The front baseline is height - marginY - sh, moved by ox and by any selection offset, and h
	 * is 0 from both callers. For example, height 300, marginY 10, sh 30 and ox -30 give 230. A 50
	 * px bar then gets y 180, and a -50 px bar starts at 230 and runs down.
	 */
	private void drawBar(Graphics2D g2, Element e, int height, int sh,
                         double barWidth, double w, double h, int ox, int valueHeight,
                         double initValue, int position) {
		int offset = 0;
		// A selected bar is shifted up-left by selectedOffset.
		if (e.isSelected()) {
			offset = selectedOffset;
		}
		Rectangle rect = null;
		if (valueHeight < 0) {
			rect = new Rectangle((int) w - offset, (int) (h + height - marginY - sh
					+ ox - offset), (int) barWidth, -valueHeight);
		} else {
			rect = new Rectangle((int) w - offset, (int) (h + height - marginY - sh
					- valueHeight + ox - offset), (int) barWidth, valueHeight);
		}

		// The front, top and right shapes and their colours all come from this Bevel, with
		// shadowOffset given for both depths. The hit area uses its whole shape.
		Bevel bar = new Bevel(rect, shadowOffset, shadowOffset, getColor(e));
		Rectangle fbRect = bar.getRectangle();
		Color fbColor = bar.getColor();

		// 绘制bar.front
		if (gradientBars)
			g2.setPaint(new GradientPaint(fbRect.x, 0, fbColor, fbRect.x
					+ fbRect.width / 2, 0, Color.white, true));
		else {
			g2.setColor(fbColor);
		}
		// With gradientBars, the cyclic GradientPaint goes from the bar colour at the left edge to
		// white at the centre and back, so the fill is lightest in the middle.
		g2.fill(fbRect);

		if (shadowOffset > 0) {
			g2.setColor(bar.getTopColor());
			g2.fill(bar.getTop());
			g2.setColor(bar.getRightColor());
			g2.fill(bar.getRight());
		}

		if (e.isSelected()) {
			g2.setStroke(getSelectedStroke(e));
			g2.setColor(getSelectedColor(e));
			g2.draw(fbRect);
			if (shadowOffset > 0) {
				g2.draw(bar.getTop());
				g2.draw(bar.getRight());
			}
		}

		// Value texts are queued, not drawn. They are centred in the bar, or else placed above the
		// top of a non-negative bar and below the bottom of a negative one.
		if (valueTextVisible) {
			String valueText = formatValueText(e, initValue);
			int x = (int) fbRect.getCenterX();
			int y = (int) fbRect.getCenterY();

			if (valueTextCentered) {
				addPendingText(valueText, x + 1, y, 1);
			} else if (valueHeight >= 0)
				addPendingText(valueText, x + shadowOffset, fbRect.y
						- shadowOffset + 4 - axisTextGap, 2);
			else {
				addPendingText(valueText, x, fbRect.y + fbRect.height
						- 4 + axisTextGap, 3);
			}

		}

		String toolTipText = null;
		// position < 0 selects the element-only tooltip. drawBars always passes a group index of 0
		// or more.
		if (position < 0) {
			toolTipText = getToolTipText(e);
		} else
			toolTipText = getToolTipText(e, initValue, position);
		// Inserting at index 0 keeps hitAreas in reverse drawing order, with the most recently
		// drawn bar first.
		hitAreas
				.add(0, new HitArea(
						bar.getAllShape(), e, toolTipText, position));
	}

	final void drawText(Graphics2D g2, PositionedText t) {
		drawText(g2, t.orientation, t.text, t.color, t.font, t.x,
				t.y, t.position);
	}

	/**
	 * The text takes valueTextColor and valueTextFont as they are when queued, not when drawn.
	 */
	private void addPendingText(String text, int x, int y, int position) {
		pendingTexts.add(new PositionedText(text, valueTextColor, valueTextFont, x, y,
				position));
	}

	public static final void main(String[] args) {
		Element e1 = new Element();
		Element e2 = new Element();
		Element e3 = new Element();
		final BarChart chart = new BarChart();

		chart.setTitle("<html><center>统计图</center></html>");
		chart.setAntialias(false);

		chart.setShadowOffset(20);

		chart.setYScaleTextVisible(true);
		chart.setYScaleMinTextVisible(true);
		chart.setUpperLimit(60);
		chart.setYScaleValueGap(20);

		chart.addXScaleText("大型股票");
		chart.addXScaleText("中型股票");
		chart.addXScaleText("小型股票");

		chart.addElement(e1, "上升股票", Color.RED.darker());
		chart.addElement(e2, "无升跌股票", new Color(11, 152, 213).darker());
		chart.addElement(e3, "下跌股票", Color.GREEN.brighter());

		List values = new ArrayList();

		values.add(new Double(Math.random() * 60.0D));
		values.add(new Double(Math.random() * 60.0D));
		values.add(new Double(Math.random() * 60.0D));

		chart.putChartValues(e1, values);

		values = new ArrayList();
		values.add(new Double(Math.random() * 60.0D));
		values.add(new Double(Math.random() * 60.0D));
		values.add(new Double(Math.random() * 60.0D));

		chart.putChartValues(e2, values);

		values = new ArrayList();
		values.add(new Double(Math.random() * 60.0D));
		values.add(new Double(Math.random() * 60.0D));
		values.add(new Double(Math.random() * 60.0D));
		chart.putChartValues(e3, values);

		JFrame f = new JFrame("BarChart");
		f.getContentPane().add(chart);

		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		f.setSize(400, 300);

		f.setLocationRelativeTo(null);
		f.setVisible(true);

		// A background thread replaces all three series once a second, without end. Closing the
		// frame ends the program through EXIT_ON_CLOSE.
		new Thread(new Runnable() {
			public final void run() {
				while (true) {
					try {
						Thread.sleep(1000L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					List values = new ArrayList();

					values.add(new Double(Math.random() * 60.0D));
					values.add(new Double(Math.random() * 60.0D));
					values.add(new Double(Math.random() * 60.0D));

					chart.putChartValues(e1, values);

					values = new ArrayList();
					values.add(new Double(Math.random() * 60.0D));
					values.add(new Double(Math.random() * 60.0D));
					values.add(new Double(Math.random() * 60.0D));

					chart.putChartValues(e2, values);

					values = new ArrayList();
					values.add(new Double(Math.random() * 60.0D));
					values.add(new Double(Math.random() * 60.0D));
					values.add(new Double(Math.random() * 60.0D));
					chart.putChartValues(e3, values);

					chart.chartComponent.repaint();
				}
			}
		}).start();
	}
}
