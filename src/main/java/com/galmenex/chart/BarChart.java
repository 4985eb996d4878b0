package com.galmenex.chart;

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
		// Rebuilding the legend panel gives the new element its label straight away.
		I_3.add(element);
		SI.rebuild();
	}

	/**
	 * 为元素添加一组值
	 */
	public final void putChartValues(Element element, List values) {
		// The raw values stay on the element for labels and tooltips. Only the scaled copy in C is
		// used to compute bar heights.
		element.putChartValues(values);
		List scaleValues = new ArrayList();

		for (Double d : (List<Double>) values) {
			// Stored values are fractions of A, with 0.0 as the origin. For example, with A=60 a
			// value of 30 becomes 0.5, and paintChart multiplies that by Z(scaleHeight). A is read
			// now, so these fractions do not follow a later change to A.
			scaleValues.add(new Double((d.doubleValue() - 0.0) / A));
		}
		C.put(element, scaleValues);
		JI.repaint();
	}

	protected final void paintChart(Graphics2D g2, int width, int height) {

		g2.setStroke(Constants.BASIC_STROKE);
		
		boolean isNotBlankXTitle = (a != null)
				&& (!a.trim().equals(""));

		int sh;
		if (isNotBlankXTitle)
			sh = I(a, j).height + I(g2);
		else {
			sh = I(g2);
		}

		int yOffset = height - Q - sh - N;

		int scaleHeight = height - 2 * Q - N - sh;
		boolean isNotBlankYTitle = (h != null)
				&& (!h.trim().equals(""));

		int yTitleWidth = 0;
		if (isNotBlankYTitle) {
			Dimension d = I(3, h, e);
			yTitleWidth = d.width;
		}

		double yAxisItemPxHeight = 0D;
		double yAxisItemValue = 0D;
		if (f > 0) {
			// With a fixed tick value f, the tick height in pixels follows from f's share of A. If
			// f is not set, the pixel step o is fixed and the value per tick is derived from it.
			// Both are clamped to at least 1 px so the tick loops always move forward.
			yAxisItemPxHeight = f / A * Z(scaleHeight);
			yAxisItemPxHeight = Math.max(yAxisItemPxHeight, 1);

			yAxisItemValue = f;
		} else {
			yAxisItemPxHeight = o;
			yAxisItemPxHeight = Math.max(yAxisItemPxHeight, 1);
			yAxisItemValue = A * (yAxisItemPxHeight / Z(scaleHeight));
		}

		int yScaleTextWidth = 0;
		if ((q) && (t != null) && (b != null)) {
			// In the left-aligned layout the widest tick text must be known before drawing, so a
			// first pass only measures the texts.
			if (!r) {

				// p starts at the baseline tick itself, otherwise the first tick sits one step
				// above it.
				double i = p ? 0.0D : yAxisItemPxHeight;
				double v = S + (p ? 0.0D : yAxisItemValue);

				// The +1 lets the top tick be drawn even when rounding puts it just past
				// scaleHeight.
				while (i <= scaleHeight + 1) {
					Dimension d = I(I(v), b);
					if (d.width > yScaleTextWidth) {
						yScaleTextWidth = d.width;
					}
					i += yAxisItemPxHeight;
					v += yAxisItemValue;
				}
			}
			double i = p ? 0.0D : yAxisItemPxHeight;
			double v = S + (p ? 0.0D : yAxisItemValue);

			while (i <= scaleHeight + 1) {
				String value = I(v);

				if (r) {
					int x = P + yTitleWidth + N;
					I(g2, value, t, b, x + this.i, yOffset - (int) i + 2, 7);
				} else {
					int x = P + yTitleWidth + yScaleTextWidth;
					int y = yOffset - (int) i + N;
					I(g2, value, t, b, x - this.i, y, 4);
				}
				i += yAxisItemPxHeight;
				v += yAxisItemValue;
			}
		}
		// The plot area starts after the Y title and scale text. E records it and is later read as
		// the plot bounds.
		int xOffset = yTitleWidth + yScaleTextWidth;
		int realWidth = width - 2 * P - N - xOffset;

		E.x = (P + xOffset + N);
		E.y = (Q);
		E.width = (realWidth);
		E.height = (scaleHeight);

		if (isNotBlankYTitle) {
			int x = P;
			int y = scaleHeight / 2 + N + Q;
			I(g2, 3, h, g, e, x, y, 5);
		}

		if (H) {
			GeneralPath backGroundPath = new GeneralPath();
			// A parallelogram on the left wall, with depth N, gives the 3D look. It is filled only
			// when the depth is positive.
			backGroundPath.moveTo(P + xOffset, Q + N);
			backGroundPath.lineTo(P + xOffset, height - Q - sh);
			backGroundPath.lineTo(P + xOffset + N, height - Q - sh - N);
			backGroundPath.lineTo(P + xOffset + N, Q);
			backGroundPath.closePath();
			if (K != null && N > 0) {
				g2.setColor(K);
				g2.fill(backGroundPath);
			}

			if (k != null && L != null) {
				g2.setStroke(Constants.getStrokeByType(k));
				g2.setColor(L);
				g2.draw(backGroundPath);
			}
		}

		if ((n) && (l != null) && (m != null)) {
			g2.setStroke(Constants.getStrokeByType(l));
			g2.setColor(m);

			double i = 0D;
			for (; i <= scaleHeight + 1; i += yAxisItemPxHeight) {
				g2.drawLine(P + xOffset + N, yOffset - (int) i, width - P,
						yOffset - (int) i);
				// The slanted tick on the side wall is drawn only when there is 3D depth.
				if (N > 0) {
					g2.drawLine(P + xOffset + N, yOffset - (int) i, P
							+ xOffset, yOffset - (int) i + N);
				}
			}
		}

		if ((isNotBlankXTitle)) {
			int x = realWidth / 2 + P + xOffset;
			int y = height - Q;
			I(g2, a, s, j, x, y, 2);
		}

		if (G)
			I(g2, width, height, xOffset, sh, yAxisItemPxHeight,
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
		drawBars(g2, width, height, xOffset, sh, realWidth, scaleHeight,
				yAxisItemPxHeight, yAxisItemValue);

		// Value texts are queued while bars are drawn and painted after all bars, so no later bar
		// covers them. The queue is cleared after each paint so texts do not pile up.
		int count = pendingTexts.size();
		for (int i = 0; i < count; i++) {
			drawText(g2, (PositionedText) pendingTexts
					.get(i));
		}
		pendingTexts.clear();
	}

	/**
	 * 绘制横坐标轴上的条形图
	 */
	private void drawBars(Graphics2D g2, int width, int height, int xOffset,
                          int sh, int realWidth, int scaleHeight,
                          double yAxisItemPxHeight, double yAxisItemValue) {
		int elementCount = I_3.size();
		int groupCount = D.size();
		// 所有的Bar的宽度都相等
		double barWidth = (double) realWidth
				/ (elementCount * groupCount + groupCount + 1);

		// Pixel offset of the baseline value S on the axis: S divided by the value per tick gives
		// a tick count, and that times the tick height gives pixels. For example, S=-20, tick
		// value 20 and tick height 30 px give ox=-30. A tick value of zero makes this divide by
		// zero.
		int ox = (int) (S / yAxisItemValue * yAxisItemPxHeight);

		double w = P + xOffset;
		// 绘制负数Bar

		for (int i = 0; i < groupCount; i++) {
			w += barWidth;
			for (int j = 0; j < elementCount; j++) {
				Element currentElement = (Element) I_3.get(j);

				List values = (List) C.get(currentElement);
				// A shorter or missing value list leaves empty slots. w still advances, so the
				// groups stay aligned.
				if ((values != null) && (values.size() > i)) {
					Double value = (Double) values.get(i);

					if (value != null) {
						int valueHeight = (int) (value.doubleValue() * Z(scaleHeight));
						// Only negative heights are drawn here. Non-negative ones wait for the
						// second pass, so no bar is drawn twice.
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

		if (G)
			I(g2, width, height, xOffset, sh, yAxisItemPxHeight,
					yAxisItemValue);

		w = P + xOffset;

		// 绘制横坐标文字和非负数Bar
		for (int i = 0; i < groupCount; i++) {
			w += barWidth;

			drawXLabel(g2, i, w + barWidth * elementCount / 2.0D, height - Q - sh
					+ this.i);

			for (int j = 0; j < elementCount; j++) {

				Element currentElement = (Element) I_3.get(j);

				List values = (List) C.get(currentElement);

				if ((values != null) && (values.size() > i)) {
					Double value = (Double) values.get(i);

					if (value != null) {
						int valueHeight = (int) (value.doubleValue() * Z(scaleHeight));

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
		String label = (String) D.get(i);
		I(g2, z, label, c, this.d, (int) px,
				(int) py, 3);
	}

	private void drawBar(Graphics2D g2, Element e, int height, int sh,
                         double barWidth, double w, double h, int ox, int valueHeight,
                         double initValue, int position) {
		int offset = 0;
		// A selected bar is shifted up-left by R.
		if (e.isSelected()) {
			offset = R;
		}
		Rectangle rect = null;
		// Negative bars grow down from the baseline. Their height is positive, taken from
		// -valueHeight.
		if (valueHeight < 0) {
			rect = new Rectangle((int) w - offset, (int) (h + height - Q - sh
					+ ox - offset), (int) barWidth, -valueHeight);
		} else {
			rect = new Rectangle((int) w - offset, (int) (h + height - Q - sh
					- valueHeight + ox - offset), (int) barWidth, valueHeight);
		}

		I.Bevel bar = new I.Bevel(rect, N, N, getColor(e));
		Rectangle fbRect = bar.getRectangle();
		Color fbColor = bar.getColor();

		// 绘制bar.front
		if (O)
			g2.setPaint(new GradientPaint(fbRect.x, 0, fbColor, fbRect.x
					+ fbRect.width / 2, 0, Color.white, true));
		else {
			g2.setColor(fbColor);
		}
		g2.fill(fbRect);

		if (N > 0) {
			g2.setColor(bar.getTopColor());
			g2.fill(bar.getTop());
			g2.setColor(bar.getRightColor());
			g2.fill(bar.getRight());
		}

		if (e.isSelected()) {
			g2.setStroke(getSelectedStroke(e));
			g2.setColor(getSelectedColor(e));
			g2.draw(fbRect);
			if (N > 0) {
				g2.draw(bar.getTop());
				g2.draw(bar.getRight());
			}
		}

		if (T) {
			String narrative = I(e, initValue);
			int x = (int) fbRect.getCenterX();
			int y = (int) fbRect.getCenterY();

			if (U) {
				addPendingText(narrative, x + 1, y, 1);
			} else if (valueHeight >= 0)
				addPendingText(narrative, x + N, fbRect.y
						- N + 4 - this.i, 2);
			else {
				addPendingText(narrative, x, fbRect.y + fbRect.height
						- 4 + this.i, 3);
			}

		}

		String toolTipText = null;
		// A negative position gives the tooltip with no value.
		if (position < 0) {
			toolTipText = getToolTipText(e);
		} else
			toolTipText = getToolTipText(e, initValue, position);
		// Inserting at the front puts the bars painted later first, so the topmost bar wins
		// lookups in list order.
		B
				.add(0, new HitArea(
						bar.getAllShape(), e, toolTipText, position));
	}

	final void drawText(Graphics2D g2, PositionedText t) {
		I(g2, t.orientation, t.text, t.color, t.font, t.x,
				t.y, t.position);
	}

	private void addPendingText(String text, int x, int y, int position) {
		pendingTexts.add(new PositionedText(text, X, Y, x, y,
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

		f.setDefaultCloseOperation(3);

		f.setSize(400, 300);

		f.setLocationRelativeTo(null);
		f.setVisible(true);

		// A demo thread puts in new random data every second. It runs off the event thread and
		// never ends.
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

					chart.JI.repaint();
				}
			}
		}).start();
	}
}
