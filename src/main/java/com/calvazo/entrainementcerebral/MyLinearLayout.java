package com.calvazo.entrainementcerebral;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of a carousel page (R.layout.mf): draws its content scaled about its centre, so the page
 * on screen stands out from the smaller pages at its sides.
 */
public class MyLinearLayout extends LinearLayout {

	/**
	 * Starts at full size until setScaleBoth changes it.
	 */
	float scale = Choix.BIG_SCALE;

	public MyLinearLayout(Context context) {
		super(context);
	}

	public MyLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScaleBoth(float scale) {
		this.scale = scale;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Saved and restored so that the scale applies only to the children, not to later drawing
		// on this canvas.
		canvas.save();
		// Scaled about the centre, so the page shrinks towards its middle.
		canvas.scale(scale, scale, getWidth() / 2f, getHeight() / 2f);
		super.dispatchDraw(canvas);
		canvas.restore();
	}
}
