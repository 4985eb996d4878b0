/*
 * Swing component that paints its chart at the component's size scaled by the chart's zoom,
 * shifted by the chart's translation, with antialiasing taken from the chart.
 */
package com.galmenex.chart;

import I.HitArea;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;

/**
 * Component that paints an {@link AbstractChart}.
 */
public class ChartComponent extends JComponent {
    private static final long serialVersionUID = -7335155994190282600L;

    AbstractChart chart = null;

    public ChartComponent(AbstractChart chart) {
        this.chart = chart;
        setOpaque(false);
        ToolTipManager.sharedInstance().registerComponent(this);
    }

    /**
     * The tooltip is the text of the chart's hit area under the mouse.
     */
    @Override
    public final String getToolTipText(MouseEvent event) {
        HitArea area = chart.hitAreaAt(event.getPoint());
        return area == null ? null : area.text;
    }

    /**
     * The antialiasing hint is saved and the translation undone after painting, so the shared
     * Graphics is handed back unchanged. For example, a 400-pixel-wide component with an x zoom of
     * 1.5 gives the chart a width of 600.
     */
    @Override
    final protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D) g;
        Object oldAntialias = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        if (chart.antialias) {
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        } else {
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        }
        g2d.translate(chart.getXTranslate(), chart.getYTranslate());
        // each paint adds the hit areas anew
        chart.hitAreas.clear();
        chart.paintChart(g2d,
                (int) (getWidth() * chart.getXZoom()),
                (int) (getHeight() * chart.getYZoom()));
        g2d.translate(-chart.getXTranslate(), -chart.getYTranslate());
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntialias);
    }
}
