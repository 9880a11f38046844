package com.calvazo.entrainementcerebral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemoryTest {

	/**
	 * Level l shows l + 3 numbers, so level 9 uses all 12 cases.
	 */
	private static final int[] CASES = { R.id.case1, R.id.case2, R.id.case3, R.id.case4, R.id.case5,
			R.id.case6, R.id.case7, R.id.case8, R.id.case9, R.id.case10, R.id.case11, R.id.case12 };

	@Test
	public void levelOneToLevelTwoThenAWrongTapEndsAtTwo() {
		Memory jeu = Partie.ouvrir(Memory.class, 2);
		// Level 1 shows 4 numbers.
		int[] ordre = niveau(jeu, 4);
		for (int k = 1; k <= 4; k++) {
			jeu.findViewById(ordre[k]).performClick();
		}
		assertEquals(2, jeu.niveau);
		ordre = niveau(jeu, 5);
		// Tapping the case that showed 2 before the 1 is a wrong tap. The level stays 2, and that
		// is what the dialog shows.
		Button faux = (Button) jeu.findViewById(ordre[2]);
		faux.performClick();
		assertEquals(R.drawable.rouge, shadowOf(faux.getBackground()).getCreatedFromResId());
		Partie.attendre(2000);
		assertEquals(2, FinTest.montre("memory", false));
	}

	@Test
	public void nineLevelsTappedInOrderEndAtTen() {
		Memory jeu = Partie.ouvrir(Memory.class, 2);
		// Levels 1 to 9 show 4 to 12 numbers.
		for (int l = 1; l <= 9; l++) {
			int[] ordre = niveau(jeu, l + 3);
			for (int k = 1; k <= l + 3; k++) {
				jeu.findViewById(ordre[k]).performClick();
			}
		}
		assertEquals(10, FinTest.montre("memory", false));
	}

	@Test
	public void aWrongTapThenBackEndsTheGameWithoutItsDialog() {
		Memory jeu = Partie.ouvrir(Memory.class, 2);
		int[] ordre = niveau(jeu, 4);
		jeu.findViewById(ordre[2]).performClick();
		// Back is pressed inside the 2 s error delay. The test expects no end dialog and nothing
		// stored under memory1.
		jeu.onBackPressed();
		Partie.attendre(2000);
		assertNull(Partie.dialogue().findViewById(R.id.rejouer));
		assertEquals(0, Partie.lire("memory1"));
	}

	/**
	 * Each level draws all its numbers afresh: the second case keeps its number about one time in
	 * as many as the level has cases, not each time that the first case draws another.
	 */
	@Test
	public void eachLevelDrawsItsNumbersAfresh() throws Exception {
		Memory jeu = Partie.ouvrir(Memory.class, 2);
		for (int l = 2; l <= 9; l++) {
			int garde = 0;
			// At level 2, with 5 cases, about 40 / 5 = 8 keeps are expected. A limit of 20 only
			// catches a number that is kept each time the first one changes.
			for (int i = 0; i < 40; i++) {
				int avant = jeu.c2;
				// The level methods are called by name, niveau2 to niveau9.
				Memory.class.getMethod("niveau" + l).invoke(jeu);
				if (jeu.c2 == avant) {
					garde++;
				}
			}
			assertTrue("niveau" + l + ": " + garde, garde < 20);
		}
	}

	/**
	 * Reads the n numbers a level shows on its n cases, taps the first during the reveal (the tap
	 * is ignored), and waits the 3 s of the reveal out. ordre[k] is the case that showed k.
	 */
	private static int[] niveau(Memory jeu, int n) {
		int[] ordre = new int[n + 1];
		for (int i = 0; i < n; i++) {
			// Each shown text is a number from 1 to n and indexes ordre directly. ordre[0] stays
			// unused.
			ordre[Integer.parseInt(((Button) jeu.findViewById(CASES[i])).getText().toString())] = CASES[i];
		}
		if (n < CASES.length) {
			// A case beyond the level's count must be absent from the layout.
			assertNull(jeu.findViewById(CASES[n]));
		}
		jeu.findViewById(ordre[1]).performClick();
		assertEquals(1, jeu.serie);
		// After 3000 ms the numbers are hidden.
		Partie.attendre(3000);
		assertEquals("", ((Button) jeu.findViewById(CASES[0])).getText().toString());
		return ordre;
	}
}
