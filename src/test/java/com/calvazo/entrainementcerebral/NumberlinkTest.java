package com.calvazo.entrainementcerebral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberlinkTest {

	@Test
	public void joiningEveryPairEndsTheGameAndStoresTheTime() {
		Numberlink jeu = Partie.ouvrir(Numberlink.class, 8);
		// Six numbers twice each, no other text.
		int[] vus = new int[7];
		for (int i = 0; i < 36; i++) {
			String t = jeu.cases[i].getText().toString();
			vus[t.isEmpty() ? 0 : Integer.parseInt(t)]++;
		}
		// 36 cells hold 12 numbers, which leaves 36 − 12 = 24 empty cells, counted in vus[0].
		assertEquals("[24, 2, 2, 2, 2, 2, 2]", java.util.Arrays.toString(vus));

		// Opening the game moved the clock on a little from the chronometer's base.
		Partie.attendre(61234 - (SystemClock.elapsedRealtime() - jeu.mChronometer.getBase()));
		for (int k = 0; k < 6; k++) {
			// The dialog must not appear before the last run is joined.
			assertNull(Partie.dialogue().findViewById(R.id.rejouer));
			// runs[k] is the path of cells from one number to its twin, tapped in order.
			for (int i : jeu.runs[k]) {
				jeu.cases[i].performClick();
			}
		}
		assertEquals(61234, FinTest.montre("numberlink", true));
	}

	@Test
	public void farTapsAreIgnoredAndRestartingClearsThePath() {
		Numberlink jeu = Partie.ouvrir(Numberlink.class, 8);
		// The longest run has at least 6 cells: its third cell is empty, two steps from its start.
		int[] run = jeu.runs[0];
		for (int[] r : jeu.runs) {
			// Keeps the longest run. On a tie the earlier one stays.
			run = r.length > run.length ? r : run;
		}
		jeu.cases[run[0]].performClick();
		// This cell is not next to the path's end, so the tap is ignored.
		jeu.cases[run[2]].performClick();
		assertEquals(Numberlink.VIDE, fond(jeu, run[2]));
		jeu.cases[run[1]].performClick();
		assertEquals(fond(jeu, run[0]), fond(jeu, run[1]));

		// Tapping the start again cuts the path back to it.
		jeu.cases[run[0]].performClick();
		assertEquals(Numberlink.VIDE, fond(jeu, run[1]));
		// The path ends at its number again: its second cell extends it, the third does not.
		jeu.cases[run[2]].performClick();
		assertEquals(Numberlink.VIDE, fond(jeu, run[2]));
	}

	private static int fond(Numberlink jeu, int i) {
		// Every cell's background must be a ColorDrawable, or the cast throws.
		return ((ColorDrawable) jeu.cases[i].getBackground()).getColor();
	}
}
