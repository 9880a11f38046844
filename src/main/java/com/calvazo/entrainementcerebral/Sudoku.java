package com.calvazo.entrainementcerebral;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

/**
 * A 9 x 9 grid to fill, timed. Leaving an unfinished grid saves it: the cells under "a0" to "a80"
 * (0 an empty cell), the given cells under "g0" to "g80" and the time played under "sudokutemps";
 * the intent's "save" = 1 restores them.
 */
public class Sudoku extends Jeu {

	int[] solution = new int[81];
	int[] valeurs = new int[81];
	boolean[] donnees = new boolean[81];
	Button[] cases;
	boolean fini = false;

	@Override
	String cle() {
		return "sudoku";
	}

	@Override
	String nom() {
		return "Sudoku";
	}

	@Override
	int explication() {
		return R.string.sudokuexpli;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cases = grille(9, 9);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The end test in poser checks the rules, not solution, so a restored grid needs no
		// solution.
		if (getIntent().getIntExtra("save", 0) == 1) {
			for (int i = 0; i < 81; i++) {
				valeurs[i] = preferences.getInt("a" + i, 0);
				donnees[i] = preferences.getBoolean("g" + i, false);
			}
			// The time goes on from the time played before the grid was left.
			mChronometer.setBase(SystemClock.elapsedRealtime() - preferences.getLong("sudokutemps", 0));
		} else {
			// A valid pattern (each row shifted by 3, each band by 1) with its digits relabelled,
			// its bands and stacks and the rows and columns within them shuffled.
			int[] chiffres = melange(9);
			int[] lignes = ordre();
			int[] colonnes = ordre();
			int[] vides = melange(81);
			for (int i = 0; i < 81; i++) {
				int r = lignes[i / 9];
				// Row r of the pattern starts at 3 * (r % 3) + r / 3: rows 0, 1, 2, 3 start at 0,
				// 3, 6, 1, so no row, column or box repeats a digit.
				solution[i] = chiffres[(3 * (r % 3) + r / 3 + colonnes[i % 9]) % 9] + 1;
			}
			// 45 cells emptied, the other 36 given.
			for (int i = 0; i < 81; i++) {
				// vides holds every cell once in a random order: the first 45 drawn are emptied.
				donnees[vides[i]] = i >= 45;
				valeurs[vides[i]] = i >= 45 ? solution[vides[i]] : 0;
			}
		}
		for (int i = 0; i < 81; i++) {
			// Given cells in white, the player's in light blue.
			cases[i].setTextColor(donnees[i] ? 0xFFFFFFFF : 0xFF33B5E5);
			cases[i].setText(valeurs[i] == 0 ? "" : String.valueOf(valeurs[i]));
		}
	}

	/** 0 to n - 1 in a random order. */
	static int[] melange(int n) {
		int[] t = new int[n];
		for (int i = 0; i < n; i++) {
			int j = (int) (Math.random() * (i + 1));
			t[i] = t[j];
			t[j] = i;
		}
		return t;
	}

	/** An order of the 9 rows (or columns) that keeps each group of three together. */
	static int[] ordre() {
		// Moving whole bands or stacks, and rows or columns within them, keeps every box intact,
		// so the grid stays valid.
		int[] groupes = melange(3);
		int[] t = new int[9];
		for (int g = 0; g < 3; g++) {
			int[] dedans = melange(3);
			for (int k = 0; k < 3; k++) {
				t[3 * g + k] = 3 * groupes[g] + dedans[k];
			}
		}
		return t;
	}

	/** Given cells cannot be changed; the others open the digit picker. */
	@Override
	void toucher(final int x) {
		// x is final so that the picker's listeners can use it.
		if (donnees[x]) {
			return;
		}
		final Dialog box = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		box.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		box.setContentView(R.layout.cadran);
		int[] ids = {R.id.choix0, R.id.choix1, R.id.choix2, R.id.choix3, R.id.choix4, R.id.choix5,
				R.id.choix6, R.id.choix7, R.id.choix8, R.id.choix9};
		// Choice 0 empties the cell.
		for (int k = 0; k < 10; k++) {
			final int chiffre = k;
			box.findViewById(ids[k]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					box.dismiss();
					poser(x, chiffre);
				}
			});
		}
		box.show();
	}

	/** Puts the digit (0 empties the cell) and ends the game once the grid is full and valid. */
	void poser(int x, int chiffre) {
		valeurs[x] = chiffre;
		cases[x].setText(chiffre == 0 ? "" : String.valueOf(chiffre));
		// Each row, column and box must hold the digits 1 to 9: bits 1 to 9 set, 1022.
		for (int g = 0; g < 9; g++) {
			int ligne = 0, colonne = 0, carre = 0;
			for (int k = 0; k < 9; k++) {
				// An empty cell sets bit 0, so a grid with a gap can never give 1022.
				ligne |= 1 << valeurs[9 * g + k];
				colonne |= 1 << valeurs[9 * k + g];
				// Box g, cell k: g = 4, k = 0 gives index 30, row 3 column 3.
				carre |= 1 << valeurs[9 * (g / 3 * 3 + k / 3) + g % 3 * 3 + k % 3];
			}
			if (ligne != 1022 || colonne != 1022 || carre != 1022) {
				return;
			}
		}
		// Set before the saved keys are removed, so that onStop does not save the finished grid
		// again.
		fini = true;
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		for (int i = 0; i < 81; i++) {
			editor.remove("a" + i).remove("g" + i);
		}
		editor.remove("sudokutemps").commit();
		fin(temps());
	}

	@Override
	public void onStop() {
		super.onStop();
		// Any stop saves an unfinished grid, even when the activity only goes to the background.
		if (fini) {
			return;
		}
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		for (int i = 0; i < 81; i++) {
			editor.putInt("a" + i, valeurs[i]).putBoolean("g" + i, donnees[i]);
		}
		editor.putLong("sudokutemps", temps()).commit();
	}
}
