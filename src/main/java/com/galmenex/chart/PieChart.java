/*
 * Draws a pie chart, or a ring chart when hollow is set, from the inherited element list, with
 * each slice sized by its share of the summed values. computeFractions must run after the elements
 * change, because paintChart reads one fraction per element by the same index. paintChart walks
 * the slices four times from startAngle and builds up the same angles on every pass, so shadows,
 * fills, selected outlines, labels and hit areas line up. createShape builds every slice outline,
 * and each setter stores its value and then repaints.
 */
package com.galmenex.chart;

import I.HitArea;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

public class PieChart extends AbstractChart {
    private static final long serialVersionUID = -6655739507484063502L;

    private boolean hollow = false;
    /**
     * Diameter of the hole as a fraction of the outer diameter when hollow is on; 0.35 leaves a
     * hole about a third as wide as the pie.
     */
    private double hollowPercent = 0.35;
    private boolean valueTextPercent = false;
    /**
     * Angle in degrees where the first slice begins, measured counter-clockwise from three o'clock
     * as Arc2D measures it.
     */
    private double startAngle = 0;
    private Color shadowColor = Color.GRAY;
    /**
     * Each element's share of total, in the elements' order; computeFractions fills it.
     */
    private List fractions = new ArrayList();
    private double total = 0;

    public PieChart(String name) {
        super(name);
    }

    /**
     * Works in two passes: the first sums every value, the second stores each value divided by
     * that sum. Values 23, 26, 26, 11, 5 and 9 (total 100) give 0.23, 0.26 and so on. Clearing
     * fractions first keeps repeated calls from appending. A zero total stores 0 for every
     * element, so paintChart skips every slice.
     */
    final protected void computeFractions() {
        total = 0;
        fractions.clear();
        int size = elements.size();
        for (int i=0; i<size; i++) {
            Element e = (Element) elements.get(i);
            total += getValue(e);
        }
        for (int i=0; i<size; i++) {
            Element e = (Element) elements.get(i);
            if (total == 0.0D) {
                fractions.add(new Double(0.0D));
            } else {
                fractions.add(new Double(getValue(e) / total));
            }
        }
    }

    /**
     * Returns a pie wedge, or when hollow is on, the wedge minus a centred ellipse sized
     * hollowPercent of the bounding box. A 200-pixel-wide pie at 0.35 gets a 70-pixel hole.
     */
    private Shape createShape(double x, double y,
            double width, double height,
            double angleStart, double angleExtent) {
        Arc2D a2d = new Arc2D.Double(x, y, width, height,
                angleStart, angleExtent, Arc2D.PIE);
        if (hollow) {
            // cut the centre out of the slice to get a ring segment
            Area area = new Area(a2d);
            double centerX = a2d.getCenterX();
            double centerY = a2d.getCenterY();
            double innerWidth = a2d.getWidth() * hollowPercent;
            double innerHeight = a2d.getHeight() * hollowPercent;
            Shape inside = new Ellipse2D.Double(
                    centerX - innerWidth/2,
                    centerY - innerHeight/2,
                    innerWidth, innerHeight);
            area.subtract(new Area(inside));
            return area;
        } else {
            return a2d;
        }
    }

    /**
     * First sets plotBounds to the area inside the margins. Painting then runs in four passes:
     * shadows, then unselected slices, then selected slices on top, and finally labels and hit
     * areas, so the labels are not covered. A zero-angle slice is skipped without moving the start
     * angle and gets no hit area.
     */
    @Override
    final public void paintChart(Graphics2D g2d, int width, int height) {
        g2d.setStroke(Constants.BASIC_STROKE);
        int availableHeight = height - shadowOffset;
        int size = elements.size();
        plotBounds.x = marginX;
        plotBounds.y = marginY;
        plotBounds.width = width - 2 * marginX;
        plotBounds.height = availableHeight - 2 * marginY + shadowOffset;
        // shadow
        {
            // This pass fills every slice in shadowColor, shifted down by shadowOffset compared
            // with the slices drawn later, so it shows beneath them.
            double newStartAngle = startAngle;
            for (int i=0; i<size; i++) {
                Element e = (Element) elements.get(i);
                Double fraction = (Double) fractions.get(i);
                // A fraction of 0.25 gives 90 degrees, and the running start angle then moves by
                // 90 for the next slice.
                double angle = 360 * fraction;
                if (angle != 0.0d) {
                    // Selected slices are raised by selectedOffset pixels in every pass, so their
                    // shadow, fill, label and hit area move together.
                    int selectOff = e.isSelected() ? -selectedOffset : 0;
                    Shape shape = createShape(marginX, marginY+shadowOffset+selectOff,
                            width - 2 * marginX, availableHeight - 2 * marginY,
                            newStartAngle, angle);
                    g2d.setColor(shadowColor);
                    g2d.fill(shape);
                    newStartAngle += angle;
                }
            }
        }
        // unselected segments
        {
            double newStartAngle = startAngle;
            for (int i=0; i<size; i++) {
                Element e = (Element) elements.get(i);
                Double fraction = (Double) fractions.get(i);
                double angle = 360 * fraction;
                if (angle != 0.0d) {
                    // Selected slices are left for the next pass so their outlines are painted
                    // over the neighbouring fills.
                    if (!e.isSelected())
                        drawSegment(g2d, width, availableHeight, newStartAngle, e, angle);
                    newStartAngle += angle;
                }
            }
        }
        // selected segments, drawn on top
        {
            double newStartAngle = startAngle;
            for (int i=0; i<size; i++) {
                Element e = (Element) elements.get(i);
                Double fraction = (Double) fractions.get(i);
                double angle = 360 * fraction;
                if (angle != 0.0d) {
                    if (e.isSelected())
                        drawSegment(g2d, width, availableHeight, newStartAngle, e, angle);
                    newStartAngle += angle;
                }
            }
        }
        // labels and hit areas
        {
            double newStartAngle = startAngle;
            for (int i=0; i<size; i++) {
                Element e = (Element) elements.get(i);
                Double fraction = (Double) fractions.get(i);
                double angle = 360 * fraction;
                if (angle != 0.0d) {
                    int selectOff = e.isSelected() ? -selectedOffset : 0;
                    if (valueTextVisible) {
                        String labelStr = formatValueText(e, getValue(e));
                        if (valueTextPercent && labelStr != null) {
                            // The percentage is truncated, not rounded: a fraction of 0.236 gives
                            // "(23%)".
                            labelStr += "(" + (int)(fraction.doubleValue() * 100) + "%" + ")";
                        }
                        if (labelStr != null) {
                            Arc2D a2d = new Arc2D.Double(
                                    marginX, marginY+selectOff,
                                    width - 2 * marginX, availableHeight - 2 * marginY,
                                    newStartAngle, angle, Arc2D.PIE);
                            double centerX = a2d.getCenterX();
                            double centerY = a2d.getCenterY();
                            // The label anchor sits on an ellipse 70% of the pie's size. For a
                            // ring it uses (1 + hollowPercent) / 2 instead, e.g. 0.675 for 0.35,
                            // which is midway between the hole's edge and the outer edge.
                            double anchorScale = 0.7D;
                            if (hollow) {
                                anchorScale = (1 + hollowPercent) / 2;
                            }
                            double anchorWidth = a2d.getWidth() * anchorScale;
                            double anchorHeight = a2d.getHeight() * anchorScale;
                            // label anchor: middle of the slice on a smaller concentric arc
                            Arc2D innerArc = new Arc2D.Double(
                                    centerX - anchorWidth / 2,
                                    centerY - anchorHeight / 2,
                                    anchorWidth, anchorHeight,
                                    a2d.getAngleStart() + a2d.getAngleExtent() / 2, 1.0D, Arc2D.PIE);
                            // The one-degree arc starting at the slice's mid-angle is built only
                            // for its start point, which is the point on the smaller ellipse at
                            // that angle.
                            Point2D pt = innerArc.getStartPoint();
                            drawText(g2d, labelStr,
                                    valueTextColor, valueTextFont,
                                    (int) pt.getX(), (int) pt.getY(), 1);
                        }
                    }
                    Shape shape = createShape(marginX, marginY+selectOff,
                            width - 2 * marginX, availableHeight - 2 * marginY,
                            newStartAngle, angle);
                    // Each hit area is inserted at index 0, so the list holds the slices in
                    // reverse drawing order.
                    hitAreas.add(0, new HitArea(
                            shape, e, getToolTipText(e)));
                    newStartAngle += angle;
                }
            }
        }
    }

    /**
     * Fills the slice in its element's colour, and gives a selected slice an outline in its
     * selected stroke and colour. The height passed in is the height left after shadowOffset.
     */
    private void drawSegment(Graphics2D g2d,int width,int height,
            double newStartAngle,Element e,double angle) {
        int selectOff = e.isSelected() ? -selectedOffset : 0;
        Shape shape = createShape(marginX, marginY+selectOff,
                width - 2 * marginX, height - 2*marginY,
                newStartAngle, angle);
        g2d.setColor(getColor(e));
        g2d.fill(shape);
        if (e.isSelected()) {
            g2d.setStroke(getSelectedStroke(e));
            g2d.setColor(getSelectedColor(e));
            g2d.draw(shape);
        }
    }

    /**
     * A slice's value is its element's chart value.
     */
    private double getValue(Element e) {
        return e.getChartValue();
    }

    public final double getStartAngle() {
        return startAngle;
    }

    /**
     * Each setter stores the new value and calls chartComponent.repaint() so the change shows on
     * the next paint.
     */
    public final void setStartAngle(double startAngle) {
        this.startAngle = startAngle;
        chartComponent.repaint();
    }

    public final boolean isValueTextPercent() {
        return valueTextPercent;
    }

    public final void setValueTextPercent(boolean valueTextPercent) {
        this.valueTextPercent = valueTextPercent;
        chartComponent.repaint();
    }

    public final Color getShadowColor() {
        return shadowColor;
    }

    public final void setShadowColor(Color shadowColor) {
        this.shadowColor = shadowColor;
        chartComponent.repaint();
    }

    public final boolean isHollow() {
        return hollow;
    }

    public final void setHollow(boolean hollow) {
        this.hollow = hollow;
        chartComponent.repaint();
    }

    public final double getHollowPercent() {
        return hollowPercent;
    }

    public final void setHollowPercent(double hollowPercent) {
        this.hollowPercent = hollowPercent;
        chartComponent.repaint();
    }

    /**
     * Appends an element without recomputing fractions, so computeFractions must be called before
     * painting.
     */
    public final void addElement(String name, double totalValue, Color color) {
        Element e = new Element();
        e.setName(name);
        e.putChartValue(totalValue);
        e.putChartColor(color);
        elements.add(e);
    }

    /**
     * Example.
     */
    public static final void main(String[] args) {
        PieChart chart = new PieChart("");
        chart.addElement("Sprint", 23, Color.BLUE);
        chart.addElement("Verizon", 26, Color.YELLOW);
        chart.addElement("AT&T", 26, Color.GREEN);
        chart.addElement("T-Mobile", 11, Color.MAGENTA);
        chart.addElement("Alltel", 5, Color.CYAN);
        chart.addElement("Rest", 9, Color.RED);
        chart.setTitle("US Carrier Market Share");
        chart.setHollow(true);
        chart.setShadowOffset(10);
        chart.setAntialias(true);
        // This must come after the last addElement, since paintChart reads one fraction per
        // element.
        chart.computeFractions();
        chart.setStartAngle(chart.getStartAngle() + 1);
        chart.legend.setVisible(true);
        JFrame frm = new JFrame("PieChart");
        frm.getContentPane().add(chart);
        frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frm.setSize(400, 300);
        frm.setLocationRelativeTo(null);
        frm.setVisible(true);
    }
}
