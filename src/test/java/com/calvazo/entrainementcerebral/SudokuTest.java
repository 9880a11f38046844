package com.calvazo.entrainementcerebral;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SudokuTest {

	static final int[] CHOIX = {R.id.choix0, R.id.choix1, R.id.choix2, R.id.choix3, R.id.choix4,
			R.id.choix5, R.id.choix6, R.id.choix7, R.id.choix8, R.id.choix9};

	static SharedPreferences preferences() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static ActivityController<Sudoku> lancer() {
		// Starts Sudoku directly with save set to 0, not through the carousel.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Sudoku.class).putExtra("save", 0);
		return Robolectric.buildActivity(Sudoku.class, intent).setup();
	}

	/** Taps cell i and the picker's digit. */
	static void poser(Sudoku jeu, int i, int chiffre) {
		jeu.cases[i].performClick();
		Partie.dialogue().findViewById(CHOIX[chiffre]).performClick();
	}

	/** Fills every empty cell of jeu with the solution's digit. */
	static void remplir(Sudoku jeu, int[] solution) {
		for (int i = 0; i < 81; i++) {
			if (jeu.valeurs[i] == 0) {
				poser(jeu, i, solution[i]);
			}
		}
	}

	@Test
	public void leftResumedFromPageSixAndFinished() {
		ActivityController<Sudoku> premier = lancer();
		Sudoku jeu = premier.get();
		int[] solution = jeu.solution.clone();
		int vide = 0;
		// This needs at least one cell that is not given.
		while (jeu.donnees[vide]) {
			vide++;
		}
		poser(jeu, vide, solution[vide]);
		Partie.attendre(30000);
		premier.pause().stop();
		// Stopping saves each cell under "a" plus its index. The default of 10 tells a missing key
		// from any digit.
		assertEquals(solution[vide], preferences().getInt("a" + vide, 10));
		// The clock also moves a few milliseconds as the views are drawn.
		assertEquals(30000, Partie.lire("sudokutemps"), 1000);

		// The page asks to resume; yes starts the saved grid and its time.
		Sudoku repris = Partie.ouvrir(Sudoku.class, 6);
		// The resumed grid matches both the values and the givens of the stopped one.
		assertArrayEquals(jeu.valeurs, repris.valeurs);
		assertArrayEquals(jeu.donnees, repris.donnees);
		assertEquals(String.valueOf(solution[vide]), repris.cases[vide].getText().toString());
		Partie.attendre(15000);
		remplir(repris, solution);

		Dialog fin = Partie.dialogue();
		assertEquals(Partie.lire("sudoku1"), Partie.lire("sudoku"));
		// 30 000 ms before the stop plus 15 000 ms after it gives 45 000 ms.
		assertEquals(45000, Partie.lire("sudoku1"), 1000);
		assertTrue(Partie.texte(fin, R.id.temps).startsWith("0 min 45 s"));
		// The end clears the saved cells and the saved time.
		assertFalse(preferences().contains("a0"));
		assertFalse(preferences().contains("g80"));
		assertFalse(preferences().contains("sudokutemps"));
	}

	@Test
	public void newGridIsValidGivensAreFixedAndOnlyTheRightGridEnds() {
		ActivityController<Sudoku> partie = lancer();
		Sudoku jeu = partie.get();
		int[] s = jeu.solution;
		// Digits 1 to 9, two cells of a row, column or box never alike.
		int donnees = 0;
		int donnee = -1;
		for (int i = 0; i < 81; i++) {
			assertTrue(s[i] >= 1 && s[i] <= 9);
			for (int j = 0; j < i; j++) {
				// i / 27 is the band of three rows and i % 9 / 3 the stack of three columns. For
				// example, i = 10 and j = 20 share box 0.
				if (i / 9 == j / 9 || i % 9 == j % 9 || (i / 27 == j / 27 && i % 9 / 3 == j % 9 / 3)) {
					assertNotEquals(s[i], s[j]);
				}
			}
			assertEquals(jeu.donnees[i] ? s[i] : 0, jeu.valeurs[i]);
			if (jeu.donnees[i]) {
				donnees++;
				donnee = i;
			}
		}
		// Exactly 36 of the 81 cells are given.
		assertEquals(36, donnees);

		// A tap on a given cell opens no picker and changes nothing.
		jeu.cases[donnee].performClick();
		// Null means that no dialog was shown at all in this test.
		assertNull(Partie.dialogue());
		assertEquals(String.valueOf(s[donnee]), jeu.cases[donnee].getText().toString());

		// Full but with one wrong digit (put as the picker does): the game goes on, until that
		// cell is put right.
		int dernier = 80;
		// Finds the last cell that is not given.
		while (jeu.donnees[dernier]) {
			dernier--;
		}
		for (int i = 0; i < 81; i++) {
			if (!jeu.donnees[i]) {
				// s % 9 + 1 always differs from s, for example 9 gives 1 and 3 gives 4. poser is
				// called directly and skips the picker.
				jeu.poser(i, i == dernier ? s[i] % 9 + 1 : s[i]);
			}
		}
		assertNull(Partie.dialogue());
		Partie.attendre(5000);
		poser(jeu, dernier, s[dernier]);
		assertNotNull(Partie.dialogue().findViewById(R.id.rejouer));
		// Only the 5000 ms waited here are counted.
		assertEquals(5000, Partie.lire("sudoku1"), 1000);

		// The stop that follows the end saves nothing.
		partie.pause().stop();
		// The end must leave no saved cells for the stop to write.
		assertFalse(preferences().contains("a0"));
	}
}
