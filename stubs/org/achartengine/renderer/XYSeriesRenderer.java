// Stand-in for AChartEngine's renderer of one series (no registry serves that library): the
// settings ResultChart gives are kept; the chart view draws with them.
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

import java.io.Serializable;

public class XYSeriesRenderer implements Serializable {

	public int color;
	public PointStyle pointStyle;
	public boolean displayChartValues;
	public float lineWidth = 1;
	public float chartValuesTextSize = 10;
	public boolean gradientEnabled;

	public void setColor(int color) {
		this.color = color;
	}

	public void setPointStyle(PointStyle pointStyle) {
		this.pointStyle = pointStyle;
	}

	public void setDisplayChartValues(boolean display) {
		displayChartValues = display;
	}

	public void setLineWidth(float width) {
		lineWidth = width;
	}

	public void setChartValuesTextSize(float size) {
		chartValuesTextSize = size;
	}

	public void setGradientEnabled(boolean enabled) {
		gradientEnabled = enabled;
	}
}
