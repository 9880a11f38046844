// Stand-in for AChartEngine's chart activity (no registry serves that library): it draws the
// dataset it is given as a line chart, with the renderer's axes, titles, labels and colours.
package org.achartengine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.ArrayList;
import java.util.List;

public class GraphicalActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unlike AChartEngine, whose chart activity is handed a ready-built chart and a window
		// title, this activity reads the raw dataset and renderer from the intent's extras and
		// draws them itself.
		XYMultipleSeriesDataset dataset = (XYMultipleSeriesDataset) getIntent()
				.getSerializableExtra(ChartFactory.DATASET);
		XYMultipleSeriesRenderer renderer = (XYMultipleSeriesRenderer) getIntent()
				.getSerializableExtra(ChartFactory.RENDERER);
		setContentView(new LineChart(this, dataset, renderer));
	}

	/** The chart: the plot area inside the margins, its axes and labels, then each series. */
	public static class LineChart extends View {

		public final XYMultipleSeriesDataset dataset;
		public final XYMultipleSeriesRenderer renderer;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		public LineChart(Context context, XYMultipleSeriesDataset dataset,
				XYMultipleSeriesRenderer renderer) {
			super(context);
			this.dataset = dataset;
			this.renderer = renderer;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			XYMultipleSeriesRenderer r = renderer;
			int w = getWidth();
			int h = getHeight();
			// AChartEngine fits unset axis limits to the data, but this stub does not: the limits
			// are used as given, and any maximum not above its minimum becomes minimum + 1.
			double xMin = r.xAxisMin, xMax = r.xAxisMax > xMin ? r.xAxisMax : xMin + 1;
			double yMin = r.yAxisMin, yMax = r.yAxisMax > yMin ? r.yAxisMax : yMin + 1;
			List<Double> xTicks = ticks(xMin, xMax, r.xLabels), yTicks = ticks(yMin, yMax, r.yLabels);
			paint.setTextSize(r.labelsTextSize);
			float labelsWidth = 0;
			for (double y : yTicks) {
				labelsWidth = Math.max(labelsWidth, paint.measureText(label(y)));
			}
			// From the left edge: the Y title, the Y labels, then the plot.
			float left = r.showLabels ? Math.max(r.margins[1], 1.5f * r.axisTitleTextSize + labelsWidth + 8)
					: r.margins[1];
			float top = r.margins[0] + r.chartTitleTextSize;
			float right = w - r.margins[3], bottom = h - r.margins[2] - r.labelsTextSize
					- r.axisTitleTextSize;
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(r.marginsColor);
			canvas.drawRect(0, 0, w, h, paint);
			if (r.applyBackgroundColor) {
				paint.setColor(r.backgroundColor);
				canvas.drawRect(left, top, right, bottom, paint);
			}
			float sx = (float) ((right - left) / (xMax - xMin));
			float sy = (float) ((bottom - top) / (yMax - yMin));

			paint.setColor(r.labelsColor);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(r.chartTitleTextSize);
			canvas.drawText(r.chartTitle, w / 2f, r.margins[0], paint);
			paint.setTextSize(r.axisTitleTextSize);
			canvas.drawText(r.xTitle, (left + right) / 2, h - r.margins[2] / 2f, paint);
			canvas.save();
			canvas.rotate(-90, r.axisTitleTextSize, (top + bottom) / 2);
			canvas.drawText(r.yTitle, r.axisTitleTextSize, (top + bottom) / 2, paint);
			canvas.restore();
			if (r.showLabels) {
				paint.setTextSize(r.labelsTextSize);
				for (double x : xTicks) {
					canvas.drawText(label(x), left + (float) (x - xMin) * sx,
							bottom + r.labelsTextSize, paint);
				}
				paint.setTextAlign(Paint.Align.RIGHT);
				for (double y : yTicks) {
					canvas.drawText(label(y), left - 4,
							bottom - (float) (y - yMin) * sy + r.labelsTextSize / 3, paint);
				}
			}
			if (r.showAxes) {
				paint.setColor(r.axesColor);
				paint.setStrokeWidth(1);
				canvas.drawLine(left, bottom, right, bottom, paint);
				canvas.drawLine(left, top, left, bottom, paint);
			}

			// No legend is drawn, and touches neither zoom nor pan the chart, though the renderer
			// keeps showLegend and the zoom and pan settings that AChartEngine's chart view acts
			// on.
			for (int s = 0; s < dataset.getSeriesCount(); s++) {
				XYSeries serie = dataset.getSeriesAt(s);
				XYSeriesRenderer sr = r.seriesRenderers.get(s % r.seriesRenderers.size());
				Path line = new Path();
				for (int i = 0; i < serie.getItemCount(); i++) {
					float px = left + (float) (serie.getX(i) - xMin) * sx;
					float py = bottom - (float) (serie.getY(i) - yMin) * sy;
					if (i == 0) {
						line.moveTo(px, py);
					} else {
						line.lineTo(px, py);
					}
				}
				paint.setColor(sr.color);
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(sr.lineWidth);
				canvas.drawPath(line, paint);
				paint.setStyle(Paint.Style.FILL);
				paint.setTextSize(sr.chartValuesTextSize);
				paint.setTextAlign(Paint.Align.CENTER);
				float d = r.pointSize;
				for (int i = 0; i < serie.getItemCount(); i++) {
					float px = left + (float) (serie.getX(i) - xMin) * sx;
					float py = bottom - (float) (serie.getY(i) - yMin) * sy;
					// Every point is drawn as a diamond, whatever point style its series renderer
					// names.
					Path diamond = new Path();
					diamond.moveTo(px, py - d);
					diamond.lineTo(px + d, py);
					diamond.lineTo(px, py + d);
					diamond.lineTo(px - d, py);
					diamond.close();
					canvas.drawPath(diamond, paint);
					if (sr.displayChartValues) {
						canvas.drawText(label(serie.getY(i)), px, py - d - 2, paint);
					}
				}
			}
		}

		/** About n round steps (1, 2 or 5 times a power of ten) between min and max. */
		private static List<Double> ticks(double min, double max, int n) {
			double raw = (max - min) / Math.max(1, n);
			double step = Math.pow(10, Math.floor(Math.log10(raw)));
			step *= raw <= step ? 1 : raw <= 2 * step ? 2 : raw <= 5 * step ? 5 : 10;
			List<Double> ticks = new ArrayList<Double>();
			for (double k = Math.ceil(min / step); k * step <= max; k++) {
				ticks.add(k * step);
			}
			return ticks;
		}

		private static String label(double value) {
			return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.1f", value);
		}
	}
}
