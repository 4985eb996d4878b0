/*
 * Draws one or more value series as connected lines, vertical bars or shaded areas on a Swing
 * chart, splitting each segment into colored pieces where it crosses horizontal marker lines. The
 * painting method reads every element's value list, maps each value to a pixel point column by
 * column, draws segments or bars, records a hit region with tooltip text per point, and then draws
 * inflexion shapes and value text on top. Segment splitting relies on getIntersectingMarkers and
 * computeIntersection, and color choice for uncut segments relies on getMarkerBelowSegment. Public
 * setters change the display state; the index and span setters do not repaint, so callers follow
 * them with update.
 */
package com.galmenex.chart;

import I.HitArea;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class LineChart extends AxisChart {
	private static final long serialVersionUID = -1868375586943018959L;
	/**
	 * When true, a null value breaks the line; when false, the next non-null point is joined to
	 * the last drawn one across the gap.
	 */
	private boolean interruptedWhenNullValue = false;
	/**
	 * 3 draws a vertical stroke from each point down to the horizontal axis, 2 also fills a
	 * half-transparent area under uncut segments, and any other value draws only the polyline.
	 */
	private int lineType = 1;
	/**
	 * Chart-wide default, used only when an element's own inflexion style is not positive;
	 * drawInflexion knows styles 1 to 4.
	 */
	private int inflexionStyle = 1;
	private boolean inflexionVisible = false;
	/**
	 * Name handed to Constants.getStrokeByType when the vertical x-scale lines are drawn.
	 */
	private String xScaleLineStroke = "square.thinnest";
	private Color xScaleLineColor = Color.gray;
	private boolean xScaleLineVisible = false;
	/**
	 * Pixel x of the first and last drawn column from the most recent paint; both are reset to 0
	 * at paint start, so they stay 0 when nothing is drawn.
	 */
	private double startX = 0.0D;
	private double endX = 0.0D;
	private int maxElements = 200;

	public LineChart() {
		this("");
	}

	public LineChart(String aTitle) {
		super(aTitle);
		this.startX = 0.0D;
		this.endX = 0.0D;
	}

	/**
	 * Returns the pixel height the x-scale labels need: the tallest text bounds over all
	 * xScaleTexts entries, plus axisTextGap, or 0 when the labels are hidden or there are none.
	 */
	protected final int xScaleTextHeight(Graphics2D g2) {
		int height = 0;
		if (this.xScaleTextVisible && this.xScaleTexts != null) {
			int size = this.xScaleTexts.size();
			for (int i = 0; i < size; i++) {
				String text = getXScaleText(i);
				Dimension bounds = textSize(this.xScaleTextOrientation, text, this.xScaleTextFont);
				if (bounds.height > height)
					height = bounds.height;
			}
		}
		if (height > 0)
			height += this.axisTextGap;
		return height;
	}

	/**
	 * Paints every element in two passes per element: first grid lines, labels, segments or bars
	 * and hit regions column by column, then inflexion shapes and value text over that element's
	 * segments.
	 */
	protected final void paintElements(Graphics2D g2, int width, int height, int leftAreaWidth, int bottomAreaHeight, int bottomAreaWidth, int valueAreaHeight, int chartHeight, double pxPerTick, double valuePerTick) {
		this.startX = 0.0D;
		this.endX = 0.0D;

		// Nothing is drawn without elements or without the scaledValues map, and the first
		// element's value list decides how many columns every element gets.
		if ((this.elements.size() <= 0) || (this.scaledValues == null))
			return;
		Element firstElement = (Element) this.elements.get(0);
		List values = (List) this.scaledValues.get(firstElement);
		if (values == null)
			return;

		// Column count is capped by endIndex and reduced by startIndex, where drawing starts.
		int len = values.size();
		if (this.endIndex < len)
			len = this.endIndex;
		if (this.startIndex != 0)
			len -= this.startIndex;

		// Rounds len / valueSpanCount upward. For example, len 13 with a span of 2 gives
		// 12 / 2 + 1 = 7 columns. Java division truncates toward zero, so len 0 yields 0 only when
		// the span is 1.
		int loopCnt = (len - 1) / this.valueSpanCount + 1;

		if (loopCnt <= 0)
			return;

		// Pixel y of the horizontal value axis; bars end here and area fills close down to it.
		double axisOfHorizontalValue = chartHeight + this.lowerLimit / valuePerTick * pxPerTick;
		double xGap;

		// Splits the bottom width evenly between columns, for example 700 pixels over 7 columns
		// gives 100. The 0.1 floor keeps x advancing if the width rounds to zero.
		xGap = (double) bottomAreaWidth / loopCnt;

		if (xGap == 0.0D)
			xGap = 0.1D;

		// The first point sits half a gap inside the plot, so in the example above it lands 50
		// pixels past the left offsets.
		this.startX = (this.marginX + this.shadowOffset + leftAreaWidth + xGap / 2.0D);

		// len is recomputed without subtracting startIndex, because the loop index k runs over
		// absolute positions from startIndex up to this bound.
		len = values.size();
		if (this.endIndex < len)
			len = this.endIndex;

		for (int i = 0; i < this.elements.size(); i++) {
			Element element = (Element) this.elements.get(i);
			double x = this.startX;
			List axisPoints = new ArrayList();
			List valueStrings = new ArrayList();

			values = (List) this.scaledValues.get(element);
			Point prePoint = null;
			Stroke stroke = getStroke(element);

			for (int k = this.startIndex; k < len; k += this.valueSpanCount) {

				boolean showXScaleText = true;
				// Labels and grid lines appear only every xScaleTextSpanCount-th drawn value
				// counting from startIndex, and on every value when that span is not positive.
				// With start index 0, value span 2 and text span 4, k runs 0, 2, 4, 6, 8 and
				// labels appear at 0, 4 and 8.
				if ((this.xScaleTextSpanCount > 0)
						&& ((k - this.startIndex) % this.xScaleTextSpanCount != 0))
					showXScaleText = false;
				if (showXScaleText) {
					// Grid lines and labels are drawn only during the first element's pass, so
					// later elements do not repeat them.
					if ((i == 0) && (this.xScaleLineVisible)) {
						g2.setStroke(Constants.getStrokeByType(this.xScaleLineStroke));
						g2.setColor(this.xScaleLineColor);
						g2.drawLine((int) x, this.marginY, (int) x,
								height - this.marginY - bottomAreaHeight - this.shadowOffset);
					}
					if ((i == 0) && (this.xScaleTextVisible)) {
						String xText = getXScaleText(k);
						drawText(g2, this.xScaleTextOrientation, xText, this.xScaleTextColor,
								this.xScaleTextFont, (int) x, height - this.marginY - bottomAreaHeight + 2, 3);
					}
				}

				Double v = (Double) values.get(k);
				if (v != null) {
					// Larger values give smaller y, which is higher on screen. The value is scaled
					// by rangeHeight(valueAreaHeight) and subtracted from chartHeight.
					double y = chartHeight - v.doubleValue() * rangeHeight(valueAreaHeight);
					Point point = new Point((int) x, (int) y);
					Shape currentLine = null;

					if (this.lineType == 3) {
						Line2D bottomLine = new Line2D.Double(point.x, point.y, point.x, axisOfHorizontalValue);
						currentLine = stroke.createStrokedShape(bottomLine);
						// A selected element gets an outline drawn with its selected stroke before
						// the normal fill, so the fill stays on top of the outline.
						if (element.isSelected()) {
							g2.setStroke(getSelectedStroke(element));
							g2.setColor(getSelectedColor(element));
							g2.draw(currentLine);
						}
						g2.setColor(getColor(element));
						g2.fill(currentLine);
					} else if (prePoint != null) {
						Line2D line = new Line2D.Double(prePoint, point);
						List crossed = getIntersectingMarkers(line);
						Marker markBelowLine = getMarkerBelowSegment(line);
						if (crossed != null) {
							int size = crossed.size();

							// On screen, y grows downward, so this branch handles segments rising
							// from prePoint to point. Pieces chain from prePoint through each
							// intersection in the order getIntersectingMarkers returns them.
							if (prePoint.y >= point.y) {
								Marker pre = null;
								for (int j = 0; j < size; j++) {
									Marker current = (Marker) crossed.get(j);
									Line2D newLine = null;
									Color color1 = null;
									// The first piece takes the color of the crossed marker's
									// predecessor in the marker list, or the element color when
									// there is none. Each later piece starts at the previous
									// intersection and takes the previous marker's color.
									if (pre == null) {
										newLine = new Line2D.Double(prePoint, current.getIntersectionPoint());
										if (current.getPreMarker() == null)
											color1 = getColor(element);
										else
											color1 = current.getPreMarker().getColor();
									} else {
										newLine = new Line2D.Double(pre.getIntersectionPoint(), current
												.getIntersectionPoint());
										color1 = pre.getColor();
									}

									Line2D newLine2 = null;
									Color color2 = null;
									// The piece after an intersection is drawn only once a
									// previous one exists or when there is a single crossing. With
									// two crossings, j 0 draws prePoint to m0, and j 1 draws m0 to
									// m1 and then m1 to point.
									if ((1 == size) || (pre != null)) {
										if (j + 1 >= size)
											newLine2 = new Line2D.Double(current.getIntersectionPoint(), point);
										else
											newLine2 = new Line2D.Double(current.getIntersectionPoint(),
													((Marker) crossed.get(j + 1)).getIntersectionPoint());
										color2 = current.getColor();
									}

									currentLine = stroke.createStrokedShape(newLine);
									if (element.isSelected()) {
										g2.setStroke(getSelectedStroke(element));
										// When selected, each piece's outline is drawn in a darker
										// shade of its own fill color.
										g2.setColor(color1.darker());
										g2.draw(currentLine);
									}
									g2.setColor(color1);
									g2.fill(currentLine);

									if (newLine2 != null) {
										currentLine = stroke.createStrokedShape(newLine2);
										if (element.isSelected()) {
											g2.setStroke(getSelectedStroke(element));
											g2.setColor(color2.darker());
											g2.draw(currentLine);
										}
										g2.setColor(color2);
										g2.fill(currentLine);
									}
									pre = current;
								}
							} else {
								// Segment falling on screen: the chain starts at point instead and
								// ends at prePoint, and the colors of middle pieces follow the
								// rule below.
								Marker pre = null;
								for (int j = 0; j < size; j++) {
									Marker current = (Marker) crossed.get(j);
									Line2D newLine = null;
									Color color1 = null;
									if (pre == null) {
										newLine = new Line2D.Double(point, current.getIntersectionPoint());
										if (current.getPreMarker() == null)
											color1 = getColor(element);
										else
											color1 = current.getPreMarker().getColor();
									} else {
										newLine = new Line2D.Double(pre.getIntersectionPoint(), current
												.getIntersectionPoint());
										color1 = pre.getColor();
									}

									Line2D newLine2 = null;
									Color color2 = null;
									if ((1 == size) || (pre != null)) {
										if (j + 1 >= size) {
											newLine2 = new Line2D.Double(current.getIntersectionPoint(), prePoint);
											color2 = current.getColor();
										} else {
											newLine2 = new Line2D.Double(current.getIntersectionPoint(),
													((Marker) crossed.get(j + 1)).getIntersectionPoint());
											if (current.getPreMarker() == null)
												color2 = getColor(element);
											else
												color2 = current.getColor();
										}
									}

									currentLine = stroke.createStrokedShape(newLine);
									if (element.isSelected()) {
										g2.setStroke(getSelectedStroke(element));
										g2.setColor(color1.darker());
										g2.draw(currentLine);
									}
									g2.setColor(color1);
									g2.fill(currentLine);

									if (newLine2 != null) {
										currentLine = stroke.createStrokedShape(newLine2);
										if (element.isSelected()) {
											g2.setStroke(getSelectedStroke(element));
											g2.setColor(color2.darker());
											g2.draw(currentLine);
										}
										g2.setColor(color2);
										g2.fill(currentLine);
									}
									pre = current;
								}
							}
						} else {
							// With no crossing, the whole segment takes the color of the marker
							// lying below it, or the element color when none does.
							currentLine = stroke.createStrokedShape(line);
							Color color = null;
							if (markBelowLine == null)
								color = getColor(element);
							else {
								color = markBelowLine.getColor();
							}
							if (element.isSelected()) {
								g2.setStroke(getSelectedStroke(element));
								g2.setColor(getSelectedColor(color));
								g2.draw(currentLine);
							}
							g2.setColor(color);
							g2.fill(currentLine);

							// The area fill runs only in this no-crossing branch. Its trapezoid
							// goes down both x positions to the axis and is filled with the
							// element color at alpha 128.
							if (this.lineType == 2) {
								Color areaColor = getAreaColor(element);
								if (areaColor != null) {
									GeneralPath painter = new GeneralPath();
									painter.moveTo(prePoint.x, (int) axisOfHorizontalValue);
									painter.lineTo(prePoint.x, prePoint.y);
									painter.lineTo(point.x, point.y);
									painter.lineTo(point.x, (int) axisOfHorizontalValue);
									painter.closePath();
									g2.setColor(areaColor);
									g2.fill(painter);
								}
							}
						}
					}

					// Points are kept so that inflexion shapes and value text are drawn after all
					// of this element's segments.
					axisPoints.add(point);

					// The value text and tooltip read the entry from getValues(element), not from
					// the list taken from scaledValues that positions the point.
					double d = ((Double) getValues(element).get(k)).doubleValue();
					if (valueTextVisible) {
						valueStrings.add(formatValueText(element, d));
					}

					// The hit region is the inflexion box around the point; for bars, it is the
					// box united with the bar's stroked shape.
					Rectangle bounds = inflexionBounds(element, point);
					String toolText = getToolTipText(element, d, k);
					Shape region = null;
					if (this.lineType == 3) {
						Area area = new Area(currentLine);
						area.add(new Area(bounds));
						region = area;
					} else {
						region = bounds;
					}
					// Each entry is inserted at index 0, so entries added later come before
					// earlier ones in hitAreas.
					this.hitAreas.add(0, new HitArea(region, element, toolText, currentLine, k));
					prePoint = point;
				} else if (this.interruptedWhenNullValue) {
					prePoint = null;
				}
				x += xGap;
			}
			// x has moved one gap past the last column, so endX holds the last column's x. Every
			// element runs the same loop bounds, so each pass writes the same value.
			this.endX = (x - xGap);

			int sz = axisPoints.size();
			for (int cnt = 0; cnt < sz; cnt++) {
				Point point = (Point) axisPoints.get(cnt);
				if (this.inflexionVisible)
					drawInflexion(g2, element, point);
				if (valueTextVisible) {
					String valueString = (String) valueStrings.get(cnt);
					drawText(g2, valueString, valueTextColor, valueTextFont,
							point.x + this.axisTextGap + 1, point.y, 5);
				}
			}
		}
	}

	/**
	 * Scans all markers and returns the last one in list order whose mark y is greater than both
	 * segment ends, meaning its line lies below the segment on screen. Returns null when there is
	 * no marker or no match.
	 */
	private final Marker getMarkerBelowSegment(Line2D line) {
		List marks = getMarkers();
		if (marks != null) {
			Marker topMark = null;
			int sz = marks.size();
			for (int i = 0; i < sz; i++) {
				Marker current = (Marker) marks.get(i);
				if ((current != null)
						&& (line.getY1() < current.getMarkYPosition())
						&& (line.getY2() < current.getMarkYPosition())) {
					topMark = current;
				}
			}

			return topMark;
		}
		return null;
	}

	/**
	 * Collects, in marker list order, the markers whose mark line crosses the segment, and stores
	 * each crossing point on the marker. preMarker is set to the marker just before it in the full
	 * list, whether or not that one crossed. Returns null rather than an empty list when nothing
	 * crosses.
	 */
	private final List getIntersectingMarkers(Line2D line) {
		List marks = getMarkers();
		if (marks != null) {
			List crossed = new ArrayList();
			int sz = marks.size();
			Marker pre = null;
			for (int i = 0; i < sz; i++) {
				Marker current = (Marker) marks.get(i);
				Point interSectionPoint = intersect(line, getMarkLine(current));
				if (interSectionPoint != null) {
					current.setIntersectionPoint(interSectionPoint);
					if (pre != null) {
						current.setPreMarker(pre);
					}
					crossed.add(current);
				}
				pre = current;
			}
			if (crossed.size() > 0) {
				return crossed;
			}
			return null;
		}
		return null;
	}

	/**
	 * Each of these three helpers converts both operands exactly to BigDecimal, combines them
	 * exactly, and rounds once back to double.
	 */
	private static double add(double d1, double d2) {
		BigDecimal bd1 = new BigDecimal(d1);
		BigDecimal bd2 = new BigDecimal(d2);
		return bd1.add(bd2).doubleValue();
	}

	private static double subtract(double d1, double d2) {
		BigDecimal bd1 = new BigDecimal(d1);
		BigDecimal bd2 = new BigDecimal(d2);
		return bd1.subtract(bd2).doubleValue();
	}

	private static double multiply(double d1, double d2) {
		BigDecimal bd1 = new BigDecimal(d1);
		BigDecimal bd2 = new BigDecimal(d2);
		return bd1.multiply(bd2).doubleValue();
	}

	/**
	 * Truncates both segments' end coordinates to whole pixels before intersecting them.
	 */
	private static final Point intersect(Line2D a, Line2D b) {
		return computeIntersection(new Point((int) a.getX1(), (int) a.getY1()), new Point(
				(int) a.getX2(), (int) a.getY2()), new Point((int) b.getX1(), (int) b.getY1()),
				new Point((int) b.getX2(), (int) b.getY2()));
	}

	// Intersection of segments p1-p2 and p3-p4; null if they are parallel or do not meet.
	private static final Point computeIntersection(Point p1, Point p2, Point p3, Point p4) {
		double dx1 = p2.x - p1.x;
		double dx2 = p4.x - p3.x;
		double dy1 = p2.y - p1.y;
		double dy2 = p4.y - p3.y;

		double dx1p3 = p1.x - p3.x;
		double dy1p3 = p1.y - p3.y;

		double d1 = Math.sqrt(add(multiply(dx1, dx1), multiply(dy1, dy1)));
		double d2 = Math.sqrt(add(multiply(dx2, dx2), multiply(dy2, dy2)));

		// Treats the segments as parallel only when the absolute cosine of their angle is exactly
		// 1.
		if (Math.abs(add(multiply(dx1, dx2), multiply(dy1, dy2)) / multiply(d1, d2)) == 1.0D) {
			return null;
		}
		Point crossPoint = new Point(0, 0);

		// ua is the fraction along p1-p2 where the lines meet. For p1 (0,0), p2 (10,10), p3 (0,10)
		// and p4 (10,0), denom is -200, num is -100 and ua is 0.5, giving (5,5).
		double denom = subtract(multiply(dy2, dx1), multiply(dx2, dy1));
		double num = subtract(multiply(dx2, dy1p3), multiply(dy2, dx1p3));
		double ua = num / denom;

		// The crossing point is truncated to whole pixels.
		crossPoint.x = (int) add(p1.x, multiply(ua, dx1));
		crossPoint.y = (int) add(p1.y, multiply(ua, dy1));

		double dx1p0 = crossPoint.x - p1.x;
		double dx1p1 = crossPoint.x - p2.x;
		double dy1p0 = crossPoint.y - p1.y;
		double dy1p1 = crossPoint.y - p2.y;

		// A point lies on a segment when its distances to both ends add up to the segment length.
		// In the example, 7.07 + 7.07 matches 14.14.
		double d3 = add(Math.sqrt(add(multiply(dx1p0, dx1p0), multiply(dy1p0, dy1p0))),
				Math.sqrt(add(multiply(dx1p1, dx1p1), multiply(dy1p1, dy1p1))));

		double dx2p0 = crossPoint.x - p3.x;
		double dx2p1 = crossPoint.x - p4.x;
		double dy2p0 = crossPoint.y - p3.y;
		double dy2p1 = crossPoint.y - p4.y;

		double d4 = add(Math.sqrt(add(multiply(dx2p0, dx2p0), multiply(dy2p0, dy2p0))),
				Math.sqrt(add(multiply(dx2p1, dx2p1), multiply(dy2p1, dy2p1))));

		// Crossings of the extended lines outside either segment fail this test, with a tolerance
		// of 0.25 pixel.
		if ((Math.abs(subtract(d1, d3)) > 0.25D) || (Math.abs(subtract(d2, d4)) > 0.25D)) {
			return null;
		}
		return crossPoint;
	}

	/**
	 * Both overloads return the same RGB at alpha 128, making it half transparent.
	 */
	public final Color getAreaColor(Element element) {
		Color c = getColor(element);
		return new Color(c.getRed(), c.getGreen(), c.getBlue(), 128);
	}

	public final Color getAreaColor(Color c) {
		return new Color(c.getRed(), c.getGreen(), c.getBlue(), 128);
	}

	/**
	 * Style 1 fills a circle, 2 a diamond, 3 the square itself and 4 an upward triangle. Any other
	 * style draws nothing. Diamond and triangle shift the box up and left by 1 pixel.
	 */
	protected final void drawInflexion(Graphics2D g2, Element element, Point p) {
		int style = getInflexionStyle(element);
		Rectangle bounds = inflexionBounds(element, p);
		Shape shape = null;
		if (style == 1) {
			shape = new Ellipse2D.Float(bounds.x, bounds.y, bounds.width, bounds.height);
		} else if (style == 2) {
			bounds.x -= 1;
			bounds.y -= 1;
			GeneralPath polygon = new GeneralPath();
			polygon.moveTo(bounds.x + bounds.width / 2, bounds.y);
			polygon.lineTo(bounds.x, bounds.y + bounds.height / 2);
			polygon.lineTo(bounds.x + bounds.width / 2, bounds.y + bounds.height);
			polygon.lineTo(bounds.x + bounds.width, bounds.y + bounds.height / 2);
			polygon.closePath();
			shape = polygon;
		} else if (style == 3) {
			shape = bounds;
		} else if (style == 4) {
			bounds.x -= 1;
			bounds.y -= 1;
			GeneralPath triangle = new GeneralPath();
			triangle.moveTo(bounds.x + bounds.width / 2, bounds.y);
			triangle.lineTo(bounds.x, bounds.y + bounds.height);
			triangle.lineTo(bounds.x + bounds.width, bounds.y + bounds.height);
			triangle.closePath();
			shape = triangle;
		}
		if (shape != null) {
			g2.setColor(getColor(element));
			g2.fill(shape);
		}
	}

	/**
	 * The half size is the stroke width truncated plus 1, or 2 for other stroke types, and the box
	 * is centered on p. A width of 1.5 gives a 5 by 5 box starting 2 pixels up and left.
	 */
	protected final Rectangle inflexionBounds(Element element, Point p) {
		Stroke stroke = getStroke(element);
		int lineWidth = 2;
		if ((stroke instanceof BasicStroke)) {
			BasicStroke bs = (BasicStroke) stroke;
			lineWidth = (int) bs.getLineWidth() + 1;
		}
		Rectangle shape = new Rectangle(p.x - lineWidth, p.y - lineWidth, lineWidth * 2 + 1, lineWidth
				* 2 + 1);
		// The diamond rounds odd sizes up to even, for example 5 to 6, so halving the width or
		// height lands on a whole pixel.
		if (getInflexionStyle(element) == 2) {
			if (shape.width % 2 == 1) {
				shape.width += 1;
			}

			if (shape.height % 2 == 1)
				shape.height += 1;
		}
		return shape;
	}

	public final boolean isInflexionVisible() {
		return this.inflexionVisible;
	}

	public final void setInflexionVisible(boolean inflexionVisible) {
		this.inflexionVisible = inflexionVisible;
		this.chartComponent.repaint();
	}

	/**
	 * Drops the first number values from every element's list, and the same count of x labels
	 * during the first element's pass. It does nothing when number exceeds the count of values,
	 * and it neither refreshes nor repaints.
	 */
	public final void removeHead(int number) {
		if (number > valueCount()) {
			return;
		}
		for (int i = 0; i < this.elements.size(); i++) {
			List values = getValues((Element) this.elements.get(i));
			for (int k = number; k > 0; k--) {
				values.remove(0);
				if ((i == 0) && (this.xScaleTexts != null) && (this.xScaleTexts.size() > 0)) {
					this.xScaleTexts.remove(0);
				}
			}
		}
	}

	/**
	 * Reports the length of the first element's value list, or 0 when there are no elements.
	 */
	public final int valueCount() {
		if (this.elements.size() == 0) {
			return 0;
		}
		return getValues((Element) this.elements.get(0)).size();
	}

	/**
	 * Empties every element's value list but keeps the elements and the x labels.
	 */
	public final void clear() {
		for (int i = 0; i < this.elements.size(); i++)
			getValues((Element) this.elements.get(i)).clear();
	}

	protected final void refresh() {
		scaleValues(true, -1);
	}

	public final boolean isXScaleLineVisible() {
		return this.xScaleLineVisible;
	}

	public final void setXScaleLineVisible(boolean xScaleLineVisible) {
		this.xScaleLineVisible = xScaleLineVisible;
		this.chartComponent.repaint();
	}

	/**
	 * An element's own style wins when positive; otherwise the chart default applies.
	 */
	public final int getInflexionStyle(Element element) {
		if (element.getInflexionStyle() > 0) {
			return element.getInflexionStyle();
		}
		return this.inflexionStyle;
	}

	public final int getInflexionStyle() {
		return this.inflexionStyle;
	}

	public final void setInflexionStyle(int inflexionStyle) {
		this.inflexionStyle = inflexionStyle;
		this.chartComponent.repaint();
	}

	public final String getXScaleLineStroke() {
		return this.xScaleLineStroke;
	}

	public final void setXScaleLineStroke(String xScaleLineStroke) {
		this.xScaleLineStroke = xScaleLineStroke;
		this.chartComponent.repaint();
	}

	public final Color getXScaleLineColor() {
		return this.xScaleLineColor;
	}

	public final void setXScaleLineColor(Color xScaleLineColor) {
		this.xScaleLineColor = xScaleLineColor;
		this.chartComponent.repaint();
	}

	public final int getLineType() {
		return this.lineType;
	}

	public final void setLineType(int lineType) {
		this.lineType = lineType;
		this.chartComponent.repaint();
	}

	public final boolean isInterruptedWhenNullValue() {
		return this.interruptedWhenNullValue;
	}

	public final void setInterruptedWhenNullValue(boolean interruptedWhenNullValue) {
		this.interruptedWhenNullValue = interruptedWhenNullValue;
		this.chartComponent.repaint();
	}

	public final int getEndIndex() {
		return this.endIndex;
	}

	/**
	 * Negative values are ignored. Unlike the other setters, this one does not repaint, so update
	 * must follow.
	 */
	public final void setEndIndex(int endIndex) {
		if ((endIndex >= 0) && (this.endIndex != endIndex))
			this.endIndex = endIndex;
	}

	public final int getStartIndex() {
		return this.startIndex;
	}

	/**
	 * Negative values are ignored, and no repaint follows.
	 */
	public final void setStartIndex(int startIndex) {
		if ((startIndex >= 0) && (this.startIndex != startIndex))
			this.startIndex = startIndex;
	}

	public final int getValueSpanCount() {
		return this.valueSpanCount;
	}

	/**
	 * Values below 1 are ignored, so the column loop always advances and the column count division
	 * never divides by zero.
	 */
	public final void setValueSpanCount(int valueSpanCount) {
		if (valueSpanCount >= 1)
			this.valueSpanCount = valueSpanCount;
	}

	public final int getXScaleTextSpanCount() {
		return this.xScaleTextSpanCount;
	}

	public final void setXScaleTextSpanCount(int xScaleTextSpanCount) {
		this.xScaleTextSpanCount = xScaleTextSpanCount;
		this.chartComponent.repaint();
	}

	public final double getEndX() {
		return this.endX;
	}

	public final double getStartX() {
		return this.startX;
	}

	/**
	 * The values are stored on the element before it joins the list, so the following refresh sees
	 * them.
	 */
	public final void addElement(Element element, List values) {
		element.putChartValues(values);
		this.elements.add(element);
		refresh();
		this.legend.rebuild();
		this.chartComponent.repaint();
	}

	/**
	 * Runs the same refresh sequence as addElement, for value lists that were changed after they
	 * were added.
	 */
	public final void update() {
		refresh();
		this.legend.rebuild();
		this.chartComponent.repaint();
	}

	/**
	 * Appends labels in array order, one per column.
	 */
	public final void addXTextes(String[] xTextes) {
		for (int index = 0; index < xTextes.length; index++) {
			addXScaleText(xTextes[index]);
		}
	}

	/**
	 * Demo: three series on a 0 to 100 scale with four markers, shown in a frame that exits on
	 * close.
	 */
	public static final void main(String[] args) {
		final LineChart chart = new LineChart();
		chart.setTitle("<html>Mobile Cellular Telephone Subscribers<br><center>Per 100 Inhabitants,1994~2006</center></html>");
		chart.setLowerLimit(0.0D);
		chart.setUpperLimit(100.0D);

		chart.setYScaleValueGap(20.0D);

		chart.setYScaleTextVisible(true);
		chart.setXScaleLineVisible(true);
		chart.setXScaleTextOrientation(SwingConstants.BOTTOM);

		chart.setXGap(15);
		chart.setYGap(15);

		chart.setValueTextVisible(true);
		chart.setValueTextFont(Constants.DEFAULT_FONT.deriveFont(9.0F));

		chart.setInflexionVisible(true);

		Element developed = new Element();

		developed.setName("Developed");
		developed.putChartColor(Color.RED);
		developed.putInflexionStyle(4);
		chart.addXTextes(new String[] { "1994", "1995", "1996", "1997", "1998", "1999", "2000", "2001", "2002", "2003",
				"2004", "2005", "2006" });

		final List list = new ArrayList();
		list.add(Double.valueOf(5.2D));
		list.add(Double.valueOf(8.2D));
		list.add(Double.valueOf(12.7D));
		list.add(Double.valueOf(17.6D));
		list.add(Double.valueOf(24.6D));
		list.add(Double.valueOf(35.3D));
		list.add(Double.valueOf(49.6D));
		list.add(Double.valueOf(10.D));
		list.add(Double.valueOf(64.7D));
		list.add(Double.valueOf(69.6D));
		list.add(Double.valueOf(85.D));
		list.add(Double.valueOf(74.D));
		list.add(Double.valueOf(90.9D));
		chart.addElement(developed, list);

		Element world = new Element();
		world.setName("World");
		world.putChartColor(Color.BLUE);
		world.putInflexionStyle(4);

		final List list1 = new ArrayList();
		list1.add(Double.valueOf(1.D));
		list1.add(Double.valueOf(1.6D));
		list1.add(Double.valueOf(2.5D));
		list1.add(Double.valueOf(3.7D));
		list1.add(Double.valueOf(5.4D));
		list1.add(Double.valueOf(8.2D));
		list1.add(Double.valueOf(12.2D));
		list1.add(Double.valueOf(15.7D));
		list1.add(Double.valueOf(18.8D));
		list1.add(Double.valueOf(22.6D));
		list1.add(Double.valueOf(27.7D));
		list1.add(Double.valueOf(34.4D));
		list1.add(Double.valueOf(41.D));
		chart.addElement(world, list1);

		Element developing = new Element();
		developing.setName("Developing");
		developing.putChartColor(Color.GREEN);
		developing.putInflexionStyle(4);

		final List list2 = new ArrayList();
		list2.add(Double.valueOf(0.19D));
		list2.add(Double.valueOf(0.4D));
		list2.add(Double.valueOf(0.6D));
		list2.add(Double.valueOf(1.1D));
		list2.add(Double.valueOf(1.9D));
		list2.add(Double.valueOf(3.2D));
		list2.add(Double.valueOf(5.4D));
		list2.add(Double.valueOf(8.D));
		list2.add(Double.valueOf(10.8D));
		list2.add(Double.valueOf(14.2D));
		list2.add(Double.valueOf(19.1D));
		list2.add(Double.valueOf(25.6D));
		list2.add(Double.valueOf(32.4D));
		chart.addElement(developing, list2);

		// Line type 0 draws plain segments without bars or area fill.
		chart.setLineType(0);

		chart.setAntialias(true);

		Marker mark1 = new Marker(15.D, Color.ORANGE);
		mark1.setFill(true);
		mark1.setText("15");
		mark1.setDraw(true);
		chart.addMarker(mark1);
		Marker mark2 = new Marker(30.D, Color.CYAN);
		mark2.setText("30");
		mark2.setDraw(true);
		chart.addMarker(mark2);
		Marker mark3 = new Marker(45.D, Color.MAGENTA);
		mark3.setText("45");
		mark3.setDraw(true);
		chart.addMarker(mark3);
		Marker mark4 = new Marker(75.D, Color.PINK);
		mark4.setText("75");
		mark4.setDraw(true);
		chart.addMarker(mark4);

		chart.setShadowOffset(0);

		JFrame frame = new JFrame("LineChart");
		frame.getContentPane().add(chart);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(800, 600);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);

		// Background loop that never ends. Each second, on the event thread, it drops each list's
		// first value, appends a random value in [0, 100), and calls update.
		new Thread(new Runnable() {
			public void run() {
				while (true) {
					try {
						Thread.sleep(1000L);
					} catch (InterruptedException ex) {
						ex.printStackTrace();
					}
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							list.remove(0);
							list.add(Double.valueOf(Math.random() * 100.D));
							list1.remove(0);
							list1.add(Double.valueOf(Math.random() * 100.D));
							list2.remove(0);
							list2.add(Double.valueOf(Math.random() * 100.D));
							chart.update();
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Replaces an element's values and runs the same refresh sequence as update.
	 */
	public final void updateValues(Element element, List values) {
		element.putChartValues(values);
		refresh();
		this.legend.rebuild();
		this.chartComponent.repaint();
	}

	/**
	 * Sets HI without repainting.
	 */
	public final void setXScaleTextOrientation(int xScaleTextOrientation) {
		this.xScaleTextOrientation = xScaleTextOrientation;
	}

	public final int getMaxElements() {
		return maxElements;
	}

	public final void setMaxElements(int maxElements) {
		this.maxElements = maxElements;
	}

	public final void setLegendPaneVisible(boolean visible) {
		this.legend.setVisible(visible);
	}
}
