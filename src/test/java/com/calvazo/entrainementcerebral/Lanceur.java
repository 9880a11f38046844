package com.calvazo.entrainementcerebral;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as its manifest's launcher activity, in Robolectric, prints the texts shown on
 * screen and saves a screenshot to target/choix.png. Left out of the default test run:
 * mvn -q test -Dtest=Lanceur
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lanceur {

	@Test
	public void lancer() throws Exception {
		// setupActivity runs the activity through create, start and resume, so the decor view is
		// laid out and has a real size to read and draw.
		Choix choix = Robolectric.setupActivity(Choix.class);
		View ecran = choix.getWindow().getDecorView();
		textes(ecran, new Rect(0, 0, ecran.getWidth(), ecran.getHeight()));
		// With the native graphics mode, draw() puts real pixels into this bitmap, which is sized
		// to the decor view.
		Bitmap image = Bitmap.createBitmap(ecran.getWidth(), ecran.getHeight(), Bitmap.Config.ARGB_8888);
		ecran.draw(new Canvas(image));
		try (FileOutputStream out = new FileOutputStream("target/choix.png")) {
			image.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/choix.png");
	}

	private static void textes(View v, Rect ecran) {
		Rect r = new Rect();
		// A hidden or off-screen view is pruned with its whole subtree, so text behind other pages
		// is never printed.
		if (!v.isShown() || !v.getGlobalVisibleRect(r) || !Rect.intersects(r, ecran)) {
			return;
		}
		// Empty TextViews are skipped.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println(((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				textes(((ViewGroup) v).getChildAt(i), ecran);
			}
		}
	}
}
