package com.calvazo.entrainementcerebral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** The three games played on the digit pad of R.layout.calcul, and the clocks of the timed ones. */
@RunWith(RobolectricTestRunner.class)
public class CalculTest {

	private static final int[] PAVE = { R.id.b0, R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.b6,
			R.id.b7, R.id.b8, R.id.b9 };

	@Test
	public void calculVingtEndsOnTheTwentiethRightAnswer() {
		jouer(Partie.ouvrir(CalculVingt.class, 0), 20);
		// Twenty answers of 100 ms each: 2000 ms.
		assertEquals(2000, FinTest.montre("calcul20", true), 100);
	}

	@Test
	public void calculCentEndsOnTheHundredthRightAnswer() {
		jouer(Partie.ouvrir(CalculCent.class, 7), 100);
		// A hundred answers of 100 ms each: 10000 ms.
		assertEquals(10000, FinTest.montre("calcul100", true), 100);
	}

	@Test
	public void foisDeuxDoublesUntilTheCountdownEnds() throws Exception {
		FoisDeux jeu = Partie.ouvrir(FoisDeux.class, 12);
		// The answer to the first question becomes the next base number.
		long deux_fois = reponse(jeu);
		jouer(jeu, 1);
		assertEquals(deux_fois + " x 2 = ?", question(jeu));
		assertEquals(deux_fois, jeu.baseNumber);
		assertEquals(1, jeu.niveau);
		// The countdown runs on a thread of its own, in real time: about 10 s.
		for (int i = 0; i < 300 && jeu.temps_restant != 0; i++) {
			Thread.sleep(100);
		}
		// Once temps_restant reaches 0, the thread still has to post the end; this sleep lets it,
		// and attendre runs what was posted.
		Thread.sleep(100);
		Partie.attendre(0);
		// One right answer: level 1 is the score.
		assertEquals(1, FinTest.montre("x2", false));
	}

	/** A timed calculation game left before its end: its clock thread stops, the time shown stays. */
	@Test
	public void leavingBeforeTheEndStopsTheClock() throws Exception {
		for (Class<? extends Activity> c : Arrays.asList(CalculVingt.class, CalculCent.class, CalculPlus.class)) {
			ActivityController<? extends Activity> partie = Robolectric.buildActivity(c).setup();
			// The game is destroyed before anything is read from it.
			partie.pause().stop().destroy();
			TextView temps = (TextView) partie.get().findViewById(R.id.temps);
			Thread.sleep(50);
			Partie.attendre(0);
			String avant = temps.getText().toString();
			// A whole second on Robolectric's clock; the text must not change.
			Partie.attendre(1000);
			Thread.sleep(50);
			Partie.attendre(0);
			assertEquals(c.getName(), avant, temps.getText().toString());
		}
	}

	/** X2 left before its countdown ends, with back or by the system: no end dialog comes after. */
	@Test
	public void foisDeuxLeftShowsNoEnd() throws Exception {
		ActivityController<FoisDeux> partie = Robolectric.buildActivity(FoisDeux.class).setup();
		partie.pause().stop().destroy();
		synchronized (partie.get()) {
			// Set after destroy, the countdown ends within the next 300 ms; no dialog may follow
			// and no score is stored.
			partie.get().temps_restant = 100;
		}
		Thread.sleep(300);
		Partie.attendre(0);
		assertNull(Partie.dialogue());
		assertEquals(0, Partie.lire("x21"));
	}

	/**
	 * Answers n questions right, 100 ms apiece, the first after a wrong digit that the erase key
	 * clears. The end dialog does not come before the last.
	 */
	private static void jouer(Activity jeu, int n) {
		// A digit that is never the answer's first, e.g. 9 gives 0.
		int faux = (String.valueOf(reponse(jeu)).charAt(0) - '0' + 1) % 10;
		jeu.findViewById(PAVE[faux]).performClick();
		jeu.findViewById(R.id.beff).performClick();
		for (int i = 0; i < n; i++) {
			// Before each answer, the end dialog must not be up yet.
			assertNull(Partie.dialogue().findViewById(R.id.rejouer));
			Partie.attendre(100);
			for (char c : String.valueOf(reponse(jeu)).toCharArray()) {
				jeu.findViewById(PAVE[c - '0']).performClick();
			}
		}
	}

	/** The answer to the question shown: "a + b = ?", "a - b = ?" or "a x 2 = ?". */
	private static long reponse(Activity jeu) {
		String[] q = question(jeu).split(" ");
		long a = Long.parseLong(q[0]);
		long b = Long.parseLong(q[2]);
		// The third form is "a x 2", so a * b doubles.
		return q[1].equals("+") ? a + b : q[1].equals("-") ? a - b : a * b;
	}

	private static String question(Activity jeu) {
		return ((TextView) jeu.findViewById(R.id.calcul)).getText().toString();
	}
}
