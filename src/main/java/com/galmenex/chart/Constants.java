/*
 * Holds shared drawing defaults: a basic stroke and a double-width stroke, a translucent grey, two
 * bold fonts, a number format with at most two fraction digits, and a table of named strokes. The
 * static block fills the format and the table when the class loads. getStrokeByType then looks a
 * stroke up by name and returns null for any name not in the table. Names pair a pattern (solid,
 * dot, square, dash, dash.dot, dash.dot.dot) with a width word, while "solid.N" gives a solid
 * stroke N px wide for N from 0 to 20. BarChart passes its wall and grid stroke settings through
 * this lookup.
 */
package com.galmenex.chart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Stroke;
import java.text.NumberFormat;
import java.util.LinkedHashMap;
import java.util.Map;

public class Constants {
	/**
	 * BarChart resets to this 1 px stroke at the start of each paint, before any named stroke is
	 * applied.
	 */
	public static final Stroke BASIC_STROKE = new BasicStroke(1.0F);

	public static final Stroke DOUBLE_WIDTH_STROKE = new BasicStroke(2.0F, BasicStroke.CAP_ROUND,
			BasicStroke.JOIN_ROUND);

	/**
	 * An alpha of 30 out of 255 leaves this grey mostly transparent.
	 */
	public static final Color COLOR_GRAY = new Color(50, 50, 50, 30);

	public static final Font DEFAULT_FONT = new Font("default", Font.BOLD, 12);

	public static final Font FONT10 = new Font(Font.DIALOG, Font.BOLD, 10);

	public static final NumberFormat DEFAULT_DOUBLE_FORMATER;

	/**
	 * The map is filled once in the static block, and LinkedHashMap keeps the names in insertion
	 * order.
	 */
	private static Map strokesByType;

	/**
	 * The miter limit of 10 applies only to miter joins, so with JOIN_ROUND it has no effect. The
	 * caller picks the cap.
	 */
	private static BasicStroke createStroke(float width, int capStyle,
			float[] dashArray) {
		// The dash phase is 0, so every line starts at the beginning of its pattern.
		return new BasicStroke(width, capStyle, BasicStroke.JOIN_ROUND, 10.0F, dashArray, 0.0F);
	}

	/**
	 * Butt caps end each dash exactly at its listed length, and a null dash array gives a solid
	 * line.
	 */
	private static BasicStroke createButtStroke(float width, float[] dashArray) {
		return new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10.0F, dashArray,
				0.0F);
	}

	public static final Stroke getStrokeByType(String type) {
		return (Stroke) strokesByType.get(type);
	}

	static {
		// The format follows the default locale: 1234.567 becomes "1,234.57" in an English locale.
		DEFAULT_DOUBLE_FORMATER = NumberFormat.getInstance();
		DEFAULT_DOUBLE_FORMATER.setMaximumFractionDigits(2);

		strokesByType = new LinkedHashMap();

		strokesByType.put("solid.thinnest", createButtStroke(1.0F, null));
		strokesByType.put("solid.thin", createButtStroke(2.0F, null));
		strokesByType.put("solid.middle", createButtStroke(3.0F, null));
		strokesByType.put("solid.thick", createButtStroke(4.0F, null));
		strokesByType.put("solid.thickest", createButtStroke(6.0F, null));

		// "dot" strokes use zero-length dashes with a round cap. Each dot is therefore a
		// circle as wide as the stroke, and the gap grows with the width.
		strokesByType.put("dot.thinnest",
				createStroke(4.0F, BasicStroke.CAP_ROUND, new float[] { 0.0F, 7.0F }));
		// With round caps the dots here are 5 px across on a 9 px spacing, leaving 4 px clear
		// between them.
		strokesByType.put("dot.thin",
				createStroke(5.0F, BasicStroke.CAP_ROUND, new float[] { 0.0F, 9.0F }));
		strokesByType.put("dot.middle",
				createStroke(6.0F, BasicStroke.CAP_ROUND, new float[] { 0.0F, 11.0F }));
		strokesByType.put("dot.thick",
				createStroke(7.0F, BasicStroke.CAP_ROUND, new float[] { 0.0F, 13.0F }));
		strokesByType.put("dot.thickest",
				createStroke(8.0F, BasicStroke.CAP_ROUND, new float[] { 0.0F, 15.0F }));

		// A one-entry dash array repeats for both on and off, so {5} means 5 px drawn and 5 px
		// skipped.
		strokesByType.put("square.thinnest",
				createButtStroke(1.0F, new float[] { 2.0F }));
		strokesByType.put("square.thin",
				createButtStroke(1.0F, new float[] { 5.0F }));
		strokesByType.put("square.middle",
				createButtStroke(3.0F, new float[] { 5.0F }));
		strokesByType.put("square.thick",
				createButtStroke(4.0F, new float[] { 5.0F }));
		strokesByType.put("square.thickest",
				createButtStroke(6.0F, new float[] { 5.0F }));

		// Every dash width uses a 20 px dash and a 5 px gap, so only the thickness changes.
		strokesByType.put("dash.thinnest", createButtStroke(1.0F,
				new float[] { 20.0F, 5.0F }));
		strokesByType.put("dash.thin", createButtStroke(2.0F, new float[] {
				20.0F, 5.0F }));
		strokesByType.put("dash.middle", createButtStroke(3.0F, new float[] {
				20.0F, 5.0F }));
		strokesByType.put("dash.thick", createButtStroke(4.0F, new float[] {
				20.0F, 5.0F }));
		strokesByType.put("dash.thickest", createButtStroke(6.0F, new float[] {
				20.0F, 5.0F }));

		// With butt caps the dot is a 5 px dash, giving 20 on, 5 off, 5 on, 5 off.
		strokesByType.put("dash.dot.thinnest", createButtStroke(1.0F,
				new float[] { 20.0F, 5.0F, 5.0F, 5.0F }));
		strokesByType.put("dash.dot.thin", createButtStroke(2.0F, new float[] {
				20.0F, 5.0F, 5.0F, 5.0F }));
		strokesByType.put("dash.dot.middle", createButtStroke(3.0F,
				new float[] { 20.0F, 5.0F, 5.0F, 5.0F }));
		strokesByType.put("dash.dot.thick", createButtStroke(4.0F,
				new float[] { 20.0F, 5.0F, 5.0F, 5.0F }));
		strokesByType.put("dash.dot.thickest", createButtStroke(6.0F,
				new float[] { 20.0F, 5.0F, 5.0F, 5.0F }));

		// This entry has the same pattern and width as square.thin.
		strokesByType.put("dash.dot.dot.min",
				createButtStroke(1.0F, new float[] { 5.0F }));
		strokesByType.put("dash.dot.dot.thinnest",
				createButtStroke(1.0F, new float[] { 20.0F, 5.0F, 5.0F, 5.0F,
						5.0F, 5.0F }));
		strokesByType.put("dash.dot.dot.thin",
				createButtStroke(2.0F, new float[] { 20.0F, 5.0F, 5.0F, 5.0F,
						5.0F, 5.0F }));
		strokesByType.put("dash.dot.dot.middle",
				createButtStroke(3.0F, new float[] { 20.0F, 5.0F, 5.0F, 5.0F,
						5.0F, 5.0F }));
		strokesByType.put("dash.dot.dot.thick",
				createButtStroke(4.0F, new float[] { 20.0F, 5.0F, 5.0F, 5.0F,
						5.0F, 5.0F }));
		strokesByType.put("dash.dot.dot.thickest",
				createButtStroke(6.0F, new float[] { 20.0F, 5.0F, 5.0F, 5.0F,
						5.0F, 5.0F }));

		// A zero-width BasicStroke draws the thinnest line the device can render.
		strokesByType.put("solid.0", createButtStroke(0.0F, null));
		strokesByType.put("solid.1", createButtStroke(1.0F, null));
		strokesByType.put("solid.2", createButtStroke(2.0F, null));
		strokesByType.put("solid.3", createButtStroke(3.0F, null));
		strokesByType.put("solid.4", createButtStroke(4.0F, null));
		strokesByType.put("solid.5", createButtStroke(5.0F, null));
		strokesByType.put("solid.6", createButtStroke(6.0F, null));
		strokesByType.put("solid.7", createButtStroke(7.0F, null));
		strokesByType.put("solid.8", createButtStroke(8.0F, null));
		strokesByType.put("solid.9", createButtStroke(9.0F, null));
		strokesByType.put("solid.10", createButtStroke(10.0F, null));
		strokesByType.put("solid.11", createButtStroke(11.0F, null));
		strokesByType.put("solid.12", createButtStroke(12.0F, null));
		strokesByType.put("solid.13", createButtStroke(13.0F, null));
		strokesByType.put("solid.14", createButtStroke(14.0F, null));
		strokesByType.put("solid.15", createButtStroke(15.0F, null));
		strokesByType.put("solid.16", createButtStroke(16.0F, null));
		strokesByType.put("solid.17", createButtStroke(17.0F, null));
		strokesByType.put("solid.18", createButtStroke(18.0F, null));
		strokesByType.put("solid.19", createButtStroke(19.0F, null));
		strokesByType.put("solid.20", createButtStroke(20.0F, null));
	}
}
