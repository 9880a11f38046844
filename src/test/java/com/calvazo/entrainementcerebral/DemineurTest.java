/*
 * Robolectric test of Demineur's 8 × 8 board, where cell i is row i / 8, column i % 8. compte
 * computes the number a cell should show from jeu.mines, and the test compares it with the button
 * text after uncovering a number cell, a blank cell with its neighbours, and a mine twice, then
 * uncovers every safe cell to reach the end dialog.
 */
package com.calvazo.entrainementcerebral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DemineurTest {

	/** What cell i shows once uncovered: its count of neighbouring mines, blank for none. */
	static String compte(Demineur jeu, int i) {
		int n = 0;
		// Rows and columns are clamped to 0..7; the cell itself is counted too, which adds nothing
		// as compte is only used on cells without a mine.
		for (int r = Math.max(0, i / 8 - 1); r <= Math.min(7, i / 8 + 1); r++) {
			for (int c = Math.max(0, i % 8 - 1); c <= Math.min(7, i % 8 + 1); c++) {
				n += jeu.mines[r * 8 + c] ? 1 : 0;
			}
		}
		return n == 0 ? "" : String.valueOf(n);
	}

	@Test
	public void chiffresCasesVidesMineEtFin() {
		Demineur jeu = Partie.ouvrir(Demineur.class, 13);
		// Each stays -1 until a cell of its kind is found; the loop keeps the last one, and the
		// test needs at least one of each.
		int mines = 0, chiffre = -1, blanche = -1, mine = -1;
		for (int i = 0; i < 64; i++) {
			if (jeu.mines[i]) {
				mines++;
				mine = i;
			} else if (compte(jeu, i).isEmpty()) {
				blanche = i;
			} else {
				chiffre = i;
			}
		}
		assertEquals(10, mines);
		// These 20000 ms plus the mine's 10000 are why the final time is at least 30000.
		Partie.attendre(20000);

		jeu.cases[chiffre].performClick();
		assertEquals(compte(jeu, chiffre), jeu.cases[chiffre].getText().toString());
		// 64 cells less 10 mines less the one uncovered leaves 53.
		assertEquals(53, jeu.restant);
		jeu.cases[blanche].performClick();
		for (int r = Math.max(0, blanche / 8 - 1); r <= Math.min(7, blanche / 8 + 1); r++) {
			for (int c = Math.max(0, blanche % 8 - 1); c <= Math.min(7, blanche % 8 + 1); c++) {
				assertTrue(jeu.decouvert[r * 8 + c]);
				assertEquals(compte(jeu, r * 8 + c), jeu.cases[r * 8 + c].getText().toString());
			}
		}
		// Une mine touchée deux fois ne coûte que 10 s.
		jeu.cases[mine].performClick();
		jeu.cases[mine].performClick();
		assertEquals(R.drawable.rouge, shadowOf(jeu.cases[mine].getBackground()).getCreatedFromResId());

		for (int i = 0; i < 64; i++) {
			if (!jeu.mines[i]) {
				// Cells already uncovered are tapped again as well; the last safe cell ends the
				// game.
				jeu.cases[i].performClick();
			}
		}
		// La mine ajoute 10 s au temps joué (son image avance l'horloge de Robolectric : lu ici).
		long temps = jeu.temps() + 10000;
		assertTrue(temps >= 30000);
		assertEquals(temps, FinTest.montre("demineur", true));
		// Only one history entry exists, under demineur1.
		assertEquals(0, Partie.lire("demineur2"));
	}
}
