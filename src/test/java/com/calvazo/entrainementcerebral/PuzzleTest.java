/*
 * Plays Puzzle from carousel page 5 by picking digits through each cell's picker dialog. Every
 * pick is checked by the drawable it leaves on the cell, compared with the nine target digits the
 * game holds. Digits placed wrongly and a cleared cell come first. Then every cell gets its
 * target, and the end dialog's time is checked.
 */
package com.calvazo.entrainementcerebral;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {

	/**
	 * Index i is grid cell i, read row by row, so it lines up with targetDigit i.
	 */
	private static final int[] CELLULES = { R.id.b0, R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.b6,
			R.id.b7, R.id.b8 };
	/**
	 * Indexed by digit: choix0 picks 0, which empties the cell.
	 */
	private static final int[] CHOIX = { R.id.choix0, R.id.choix1, R.id.choix2, R.id.choix3, R.id.choix4,
			R.id.choix5, R.id.choix6, R.id.choix7, R.id.choix8, R.id.choix9 };

	@Test
	public void coloursThenTheSolvedGridEnds() {
		Puzzle jeu = Partie.ouvrir(Puzzle.class, 5);
		int[] cible = { jeu.targetDigit0, jeu.targetDigit1, jeu.targetDigit2, jeu.targetDigit3,
				jeu.targetDigit4, jeu.targetDigit5, jeu.targetDigit6, jeu.targetDigit7, jeu.targetDigit8 };
		// Cell 0 shares its row with cells 1 and 2 and its column with cells 3 and 6.
		assertEquals(R.drawable.carreorange, choisir(jeu, 0, cible[1]));
		assertEquals(R.drawable.carrerouge, choisir(jeu, 0, cible[4]));
		assertEquals(R.drawable.carre, choisir(jeu, 0, 0));
		assertEquals("", ((Button) jeu.findViewById(R.id.b0)).getText().toString());
		Partie.attendre(61500);
		for (int i = 0; i < 9; i++) {
			assertEquals(R.drawable.carrevert, choisir(jeu, i, cible[i]));
		}
		// The clock moved 61500 ms before the last picks; the 100 ms slack absorbs what opening
		// the game adds.
		assertEquals(61500, FinTest.montre("puzzle", true), 100);
	}

	/** Picks digit d for cell i through the picker; returns the cell's background. */
	private static int choisir(Puzzle jeu, int i, int d) {
		Button cellule = (Button) jeu.findViewById(CELLULES[i]);
		cellule.performClick();
		Partie.dialogue().findViewById(CHOIX[d]).performClick();
		assertEquals(d == 0 ? "" : String.valueOf(d), cellule.getText().toString());
		return shadowOf(cellule.getBackground()).getCreatedFromResId();
	}
}
