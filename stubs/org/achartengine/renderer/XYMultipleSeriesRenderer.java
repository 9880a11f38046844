// Stand-in for AChartEngine's chart renderer (no registry serves that library): the settings
// ResultChart gives are kept for the chart view (GraphicalActivity) to draw with.
package org.achartengine.renderer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer implements Serializable {

	public float axisTitleTextSize = 12;
	public float chartTitleTextSize = 15;
	public float labelsTextSize = 10;
	public float legendTextSize = 12;
	public float pointSize = 3;
	public int[] margins = { 20, 30, 10, 20 };
	public int marginsColor;
	public int xLabels = 5;
	public int yLabels = 5;
	public String chartTitle = "";
	public String xTitle = "";
	public String yTitle = "";
	/**
	 * These four default to 0 here. AChartEngine leaves them unset by default and fits the range
	 * to the data.
	 */
	public double xAxisMin;
	public double xAxisMax;
	public double yAxisMin;
	public double yAxisMax;
	public int axesColor;
	public int labelsColor;
	public int backgroundColor;
	public boolean applyBackgroundColor;
	public boolean showLegend = true;
	public boolean showAxes = true;
	public boolean showLabels = true;
	public boolean zoomXEnabled = true;
	public boolean zoomYEnabled = true;
	public boolean panEnabled = true;
	public double[] panLimits;
	public final List<XYSeriesRenderer> seriesRenderers = new ArrayList<XYSeriesRenderer>();

	public void setAxisTitleTextSize(float size) {
		axisTitleTextSize = size;
	}

	public void setChartTitleTextSize(float size) {
		chartTitleTextSize = size;
	}

	public void setLabelsTextSize(float size) {
		labelsTextSize = size;
	}

	public void setLegendTextSize(float size) {
		legendTextSize = size;
	}

	public void setPointSize(float size) {
		pointSize = size;
	}

	/** Top, left, bottom, right, in pixels. */
	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	public void setMarginsColor(int color) {
		marginsColor = color;
	}

	public void setXLabels(int count) {
		xLabels = count;
	}

	public void setYLabels(int count) {
		yLabels = count;
	}

	public void setChartTitle(String title) {
		chartTitle = title;
	}

	public void setXTitle(String title) {
		xTitle = title;
	}

	public void setYTitle(String title) {
		yTitle = title;
	}

	public void setXAxisMin(double min) {
		xAxisMin = min;
	}

	public void setXAxisMax(double max) {
		xAxisMax = max;
	}

	public void setYAxisMin(double min) {
		yAxisMin = min;
	}

	public void setYAxisMax(double max) {
		yAxisMax = max;
	}

	public void setAxesColor(int color) {
		axesColor = color;
	}

	public void setLabelsColor(int color) {
		labelsColor = color;
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public void setApplyBackgroundColor(boolean apply) {
		applyBackgroundColor = apply;
	}

	public void setShowLegend(boolean show) {
		showLegend = show;
	}

	public void setShowAxes(boolean show) {
		showAxes = show;
	}

	public void setShowLabels(boolean show) {
		showLabels = show;
	}

	public void setZoomEnabled(boolean x, boolean y) {
		zoomXEnabled = x;
		zoomYEnabled = y;
	}

	public void setPanEnabled(boolean enabled) {
		panEnabled = enabled;
	}

	/** xMin, xMax, yMin, yMax. */
	public void setPanLimits(double[] limits) {
		panLimits = limits;
	}

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		seriesRenderers.add(renderer);
	}
}
