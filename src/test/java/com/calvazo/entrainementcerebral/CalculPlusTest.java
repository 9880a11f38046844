/*
 * Robolectric tests of CalculPlus: one plays a wrong answer and then ten right ones and checks the
 * time that the end dialog shows and stores; the other generates questions until both kinds of
 * fractional answer have been checked, then sets malus so that the timer text must reach a known
 * eight-digit time. bouton maps the game's 1-based button numbers to the view ids.
 */
package com.calvazo.entrainementcerebral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculPlusTest {

	private static final int[] BOUTONS = { R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.b6, R.id.b7,
			R.id.b8, R.id.b9, R.id.b10, R.id.b11, R.id.b12 };

	@Test
	public void tenRightAnswersEndItAndAWrongOneAdds10s() throws Exception {
		CalculPlus jeu = Partie.ouvrir(CalculPlus.class, 16);
		// boutonreponse % 12 + 1 is the button after the right one, wrapping 12 to 1 (5 gives 6,
		// 12 gives 1), so this click is always a wrong answer.
		bouton(jeu, jeu.boutonreponse % 12 + 1).performClick();
		for (int i = 0; i < 10; i++) {
			Partie.attendre(100);
			bouton(jeu, jeu.boutonreponse).performClick();
		}
		// 11000 is the ten 100 ms waits (1000 ms) plus the 10000 ms that the one wrong answer is
		// expected to add; the 100 ms tolerance covers the clock's small extra drift.
		assertEquals(11000, FinTest.montre("calculplus", true), 100);
		// The wrong answer's red lasts 742 ms in real time: it ends here, not in the next test.
		Thread.sleep(800);
		Partie.attendre(0);
	}

	@Test
	public void divisionsKeepTheirFractionAndEightDigitTimesShowInOrder() throws Exception {
		CalculPlus jeu = Partie.ouvrir(CalculPlus.class, 16);
		// "n1 + n2 / n3" and "n1 - n2 / n3", n2 / n3 not whole: the answer keeps its fraction.
		boolean plus = false;
		boolean moins = false;
		for (int i = 0; i < 10000 && !(plus && moins); i++) {
			jeu.generer_operation();
			// A question reads "n1 op n2 op n3", so splitting on spaces puts the numbers at 0, 2
			// and 4 and the signs at 1 and 3; every question must have whole numbers at 2 and 4,
			// since they are parsed before the check.
			String[] q = ((TextView) jeu.findViewById(R.id.calcul)).getText().toString().split(" ");
			int n2 = Integer.parseInt(q[2]);
			int n3 = Integer.parseInt(q[4]);
			if ((q[1].equals("+") || q[1].equals("-")) && q[3].equals("/") && n2 % n3 != 0) {
				// The float cast comes before the division so the fraction is kept: "7 + 5 / 3"
				// expects 7 + 1.667 = 8.667, where int division would give 8.
				float attendu = Integer.parseInt(q[0]) + (q[1].equals("+") ? 1 : -1) * (float) n2 / n3;
				// The button may show a decimal comma, which Float.parseFloat does not accept.
				String texte = bouton(jeu, jeu.boutonreponse).getText().toString().replace(',', '.');
				assertEquals(attendu, Float.parseFloat(texte), 0.01);
				plus |= q[1].equals("+");
				moins |= q[1].equals("-");
			}
		}
		assertTrue(plus && moins);
		// The timer thread shows 12345678 ms as "12345 : 678".
		jeu.malus = (int) (12345678 - (SystemClock.elapsedRealtime() - jeu.mChronometer.getBase()));
		TextView temps = (TextView) jeu.findViewById(R.id.temps);
		// Polls for up to 100 × 20 ms, about 2 s of real time, running what the timer thread
		// posts.
		for (int i = 0; i < 100 && !temps.getText().toString().equals("12345 : 678"); i++) {
			Thread.sleep(20);
			Partie.attendre(0);
		}
		jeu.fini = true;
		assertEquals("12345 : 678", temps.getText().toString());
	}

	private static Button bouton(CalculPlus jeu, int numero) {
		return (Button) jeu.findViewById(BOUTONS[numero - 1]);
	}
}
