// Stand-in for AChartEngine's point styles (no registry serves that library): the diamond that
// ResultChart asks for.
package org.achartengine.chart;

public enum PointStyle {
	/**
	 * Only DIAMOND exists here; AChartEngine has other styles too.
	 */
	DIAMOND
}
