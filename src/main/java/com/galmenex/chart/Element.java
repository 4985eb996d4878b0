package com.galmenex.chart;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * Used for storing attributes of elements. 
 */
public class Element {
	
    protected String name;
    protected boolean selected;
    protected String toolTipText;
    protected double chartValue;
    /**
     * Starts empty and holds boxed Double values added by addChartValue; the list is raw, so
     * putChartValues can install a list holding any element type.
     */
    protected List chartValues = new ArrayList();	
    protected String chartStroke;
    protected Color chartColor;
    /**
     * Numeric fields left unset default to 0, and object fields default to null, until a setter
     * runs.
     */
    protected int inflexionStyle;
    protected double chartDialHandLength;
    protected int chartDialHandStyle;
    
	public final boolean isSelected() {
		return selected;
	}
	public final void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	/**
	 * Add a chart value to the list chartValues.
	 * @param chartValue
	 */
	public final void addChartValue(double chartValue) {
		// The value is boxed so that it can be stored in the raw List; the list keeps insertion
		// order and accepts duplicates.
		chartValues.add(new Double(chartValue));
	}
    /**
     * Returns the chartColor.
     * @return Color
     */
    public final Color getChartColor() {
        return chartColor;
    }

    /**
     * Sets the chartColor.
     * @param chartColor The chartColor to set
     */
    public final void putChartColor(final Color chartColor) {
        this.chartColor = chartColor;
    }

    /**
     * Returns the name.
     * @return String
     */
    public final String getName() {
        return name;
    }

    /**
     * Sets the name.
     * @param name The name to set
     */
    public final void setName(final String name) {
        this.name = name;
    }

    /**
     * Returns the toolTipText.
     * @return String
     */
    public final String getToolTipText() {
        return toolTipText;
    }

    /**
     * Sets the toolTipText.
     * @param toolTipText The toolTipText to set
     */
    public final void setToolTipText(String toolTipText) {
        this.toolTipText = toolTipText;
    }
    
    /**
     * Returns the chartValue.
     * @return double
     */
    public final double getChartValue() {
        return chartValue;
    }

    /**
     * Sets the chartValue.
     * @param chartValue The chartValue to set
     */
    public final void putChartValue(final double chartValue) {
        this.chartValue = chartValue;
    }
    
    /**
     * Returns chartValues.
     * @return List
     */
    public final List getChartValues() {
		// This returns the live list rather than a copy, so callers that add to or clear it change
		// this element's values directly.
		return chartValues;
	}

	/**
	 * Sets the chartValues.
	 * @param chartValues
	 */
	public final void putChartValues(final List chartValues) {
		// The given list is stored by reference, not copied, so later changes to it by the caller
		// show through here. Passing null makes a later addChartValue throw NullPointerException.
		this.chartValues = chartValues;
	}
	
	/**
	 * Get the inflexionStyle
	 */
	public final int getInflexionStyle() {
	    return inflexionStyle;
	}

	/**
	 * Set inflexionStyle
	 * @param inflexionStyle
	 */
	public final void putInflexionStyle(final int inflexionStyle) {
	    this.inflexionStyle = inflexionStyle;
	}
	
	/**
	 * Gets the chartDialHandLength
	 * @return double
	 */
    public final double getChartDialHandLength() {
        return chartDialHandLength;
    }

    /**
     * Sets the chartDialHandLength
     * @param chartDialHandLength
     */
    public final void setChartDialHandLength(final double chartDialHandLength) {
        this.chartDialHandLength = chartDialHandLength;
    }
    
	/**
	 * Gets the chartDialHandStyle
     * @return chartDialHandStyle
     */
    public final int getChartDialHandStyle() {
        return chartDialHandStyle;
    }

	/**
	 * Sets the chartDialHandStyle
     * @param chartDialHandStyle
     */
    public final void setChartDialHandStyle(final int chartDialHandStyle) {
        this.chartDialHandStyle = chartDialHandStyle;
    }

   /**
    * Gets the chartStroke
    * @return String
    */
    public final String getChartStroke() {
        return chartStroke;
    }

    /**
     * Sets the chartStroke
     * @param chartStroke
     */
    public final void setChartStroke(final String chartStroke) {
        this.chartStroke = chartStroke;
    }
}
