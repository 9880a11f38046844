package com.calvazo.entrainementcerebral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorTest {

	@Test
	public void aSequenceTappedInOrderThenAMissEndsIt() throws Exception {
		Color jeu = Partie.ouvrir(Color.class, 14);
		attendre(jeu);
		// The first spot lies within ecran_jeu, laid out before the round started.
		assertTrue(jeu.x.get(0) >= jeu.largeur / 8 && jeu.y.get(0) >= jeu.hauteur / 7);
		assertEquals(jeu.x.get(0), jeu.b.getX(), 0);
		jeu.b.performClick();
		attendre(jeu);
		// The right tap moves the game to level 2.
		assertEquals(2, jeu.niveau);
		jeu.b.performClick();
		// After the first tap of level 2, the button moves to the second spot.
		assertEquals(jeu.x.get(1), jeu.b.getX(), 0);
		rater(jeu);
		attendre(jeu);
		// The miss ends the game at level 2, its score.
		assertEquals(2, FinTest.montre("color", false));
	}

	@Test
	public void aMissThenBackEndsTheGameWithoutItsDialog() throws Exception {
		Color jeu = Partie.ouvrir(Color.class, 14);
		attendre(jeu);
		rater(jeu);
		jeu.onBackPressed();
		// Gives the game's threads time to post, in real time, before attendre runs what they
		// posted.
		Thread.sleep(800);
		Partie.attendre(0);
		assertNull(Partie.dialogue().findViewById(R.id.rejouer));
		// A game ended by back stores no score in its history.
		assertEquals(0, Partie.lire("color1"));
	}

	/** A tap beside the spot, at ecran_jeu's top left corner. */
	private static void rater(Color jeu) {
		int[] coin = new int[2];
		jeu.ecran_jeu.getLocationInWindow(coin);
		// One pixel inside the corner, so the tap falls within ecran_jeu but off the spot.
		jeu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, coin[0] + 1, coin[1] + 1, 0));
		jeu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, coin[0] + 1, coin[1] + 1, 0));
	}

	/**
	 * Waits in real time, running what the game's threads post, until a round has been shown and
	 * taps count, or the end dialog is up.
	 */
	private static void attendre(Color jeu) throws InterruptedException {
		// At most 200 × 50 ms, 10 s, of waiting.
		for (int i = 0; i < 200 && !jeu.jouable && Partie.dialogue().findViewById(R.id.rejouer) == null; i++) {
			Thread.sleep(50);
			Partie.attendre(0);
		}
		Thread.sleep(50);
		Partie.attendre(0);
	}
}
