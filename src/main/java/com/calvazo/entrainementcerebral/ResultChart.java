/*
 * Builds an intent that shows a line chart of one test's stored scores, one point per round. The
 * test index picks a key prefix, and scores are read from the default shared preferences under
 * that prefix followed by a round number starting at 1. Counting rounds stops at the first missing
 * or zero value, and only those rounds are plotted. For some tests the stored value is divided by
 * 1000 before plotting, and the largest plotted value sets the top of the Y axis.
 */
package com.calvazo.entrainementcerebral;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class ResultChart
{
	
	/**
	 * The epr values 0 to 16 each map to one prefix; any other value leaves the prefix empty.
	 */
	@SuppressWarnings("deprecation")
	public Intent execute(Context context, int epr)
	{		
		
		XYMultipleSeriesRenderer multipleRenderer = new XYMultipleSeriesRenderer();

		multipleRenderer.setAxisTitleTextSize(20);
		multipleRenderer.setChartTitleTextSize(25);
		multipleRenderer.setLabelsTextSize(20);
		multipleRenderer.setLegendTextSize(0);
		multipleRenderer.setPointSize(5f);
		multipleRenderer.setMargins(new int[] { 35, 35, 20, 20 });
		multipleRenderer.setMarginsColor(context.getResources().getColor(R.color.fond0));
		multipleRenderer.setXLabels(5);
		multipleRenderer.setYLabels(10);
		String progression = context.getResources().getString(R.string.progression);
		multipleRenderer.setChartTitle(progression);
		String parties = context.getResources().getString(R.string.parties);
		multipleRenderer.setXTitle(parties);
		String score = context.getResources().getString(R.string.score);
		multipleRenderer.setYTitle(score);
		// The X axis starts at 1 because round keys are numbered from 1.
		multipleRenderer.setXAxisMin(1);
		multipleRenderer.setYAxisMin(0);
		multipleRenderer.setAxesColor(context.getResources().getColor(R.color.blanc));
		multipleRenderer.setLabelsColor(Color.WHITE);
		multipleRenderer.setBackgroundColor(context.getResources().getColor(R.color.fond0));
		multipleRenderer.setApplyBackgroundColor(true);
		multipleRenderer.setShowLegend(false);
		multipleRenderer.setShowAxes(true);
		multipleRenderer.setShowLabels(true);
		multipleRenderer.setZoomEnabled(false, false);
		multipleRenderer.setPanEnabled(false);
		
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		// Starts at 0 so that, with no rounds, the Y axis top is 1.
		long score_max = 0;
		String epreuve = "";
		
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

		XYSeriesRenderer r = new XYSeriesRenderer();
		r.setColor(Color.RED);
		r.setPointStyle(PointStyle.DIAMOND);
		r.setDisplayChartValues(true);
		r.setLineWidth(3);
		r.setChartValuesTextSize(15);
		r.setGradientEnabled(true);
		multipleRenderer.addSeriesRenderer(r);

		XYSeries serie = new XYSeries("");
		// The counting loop below always overwrites this, since it can only exit by assigning
		// nbpmanches.
		int nbpmanches = 1;
		
		if(epr == 0)
		{
			epreuve = "calcul20";
		}
		
		if(epr == 1)
		{
			epreuve  = "cartes";
		}
		if(epr == 2)
		{
			epreuve  = "memory";
		}
		if(epr == 3)
		{
			epreuve  = "memorydeux";
		}
		if(epr == 4)
		{
			epreuve  = "rapidite";
		}
		if(epr == 5)
		{
			epreuve  = "puzzle";
		}
		if(epr == 6)
		{
			epreuve  = "sudoku";
		}
		if(epr == 7)
		{
			epreuve  = "calcul100";
		}
		if(epr == 8)
		{
			epreuve  = "numberlink";
		}
		if(epr == 9)
		{
			epreuve  = "theway";
		}
		if(epr == 10)
		{
			epreuve  = "lecarre";
		}
		if(epr == 11)
		{
			epreuve  = "vitesse2";
		}
		if(epr == 12)
		{
			epreuve  = "x2";
		}
		if(epr == 13)
		{
			epreuve  = "demineur";
		}
		if(epr == 14)
		{
			epreuve  = "color";
		}
		if(epr == 15)
		{
			epreuve  = "memorytrois";
		}
		if(epr == 16)
		{
			epreuve  = "calculplus";
		}

		// Count the stored rounds: stop at the first missing score
		{
			boolean jactuel = false;
			int i = 1;
			
			// Example: if prefix1 and prefix2 hold nonzero values and prefix3 is absent, i reaches
			// 3, reads the default 0 and sets nbpmanches to 2. A stored zero also ends the count
			// and hides any later rounds.
			while(!jactuel)
			{
				String sscore = epreuve + i;
				long mscore = pref.getLong(sscore, 0);
	
				if(mscore == 0)
				{
					nbpmanches = i-1;
					jactuel = true;
				}
				i++;
			}
		}

		for (int x = 1; x <= nbpmanches; x++)
		{
			String sscore = epreuve + x;

			long score_temporaire = pref.getLong(sscore, 0);
			
			// Integer division drops the remainder, so a stored 12345 is plotted as 12.
			if(epr == 0 || epr == 1 || epr == 4 || epr == 5 || epr == 6 || epr == 7 || epr == 8 || epr == 9 || epr == 10 || epr == 11 || epr == 13 || epr == 16)
				score_temporaire /= 1000;

			if(score_temporaire > score_max)
				score_max = score_temporaire;

			serie.add(x, score_temporaire);			
		}
				
		dataset.addSeries(serie);

		// Both axes end one unit past the largest value so the last point is not drawn on the
		// edge; with 5 rounds and a best score of 40, X spans 1 to 6 and Y spans 0 to 41.
		multipleRenderer.setYAxisMax(score_max+1);
		multipleRenderer.setXAxisMax(nbpmanches+1);
		multipleRenderer.setPanLimits(new double [] {0.8,nbpmanches+1,1,2 + score_max});
		
		// The caller must start the returned intent for the chart to appear.
		return ChartFactory.getLineChartIntent(context, dataset, multipleRenderer);
		
	}
}
