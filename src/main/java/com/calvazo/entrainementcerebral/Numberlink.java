package com.calvazo.entrainementcerebral;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.Arrays;

/**
 * Numberlink (page 8): a 6 x 6 grid where each number from 1 to 6 stands twice; the player joins
 * each pair by a path of neighbouring cells. Timed.
 */
public class Numberlink extends Jeu {

	/** The colour of each number's path, light enough for the number to read on it. */
	static final int[] COULEURS = { 0xFFE57373, 0xFF64B5F6, 0xFF81C784, 0xFFFFF176, 0xFFBA68C8,
			0xFFFFB74D };
	/**
	 * White, the colour of a cell on no path.
	 */
	static final int VIDE = 0xFFFFFFFF;

	Button[] cases;
	/**
	 * The runs that the puzzle was cut from: run k goes, cell by neighbouring cell, from one
	 * number k + 1 to the other.
	 */
	int[][] runs = new int[6][];
	/** The number shown on each cell, 0 for none. */
	int[] nombres = new int[36];
	/** The number whose path holds each cell, 0 for none. */
	int[] chemins = new int[36];
	/** The number whose path is being drawn (0 for none) and the cell where that path ends. */
	int courant;
	int bout;

	@Override
	String cle() {
		return "numberlink";
	}

	@Override
	String nom() {
		return "Numberlink";
	}

	@Override
	int explication() {
		return R.string.numberlinkexpli;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The cells in snake order (each row the other way round), mirrored or not, then turned
		// a quarter 0 to 3 times: neighbours in that order stay neighbours on the grid.
		boolean miroir = Math.random() < 0.5;
		int tours = (int) (Math.random() * 4);
		int[] ordre = new int[36];
		for (int n = 0; n < 36; n++) {
			int r = n / 6;
			// Odd rows run backwards, so the last cell of a row sits above the first of the next:
			// n = 5 is (0, 5), n = 6 is (1, 5).
			int c = r % 2 == 0 ? n % 6 : 5 - n % 6;
			if (miroir) {
				c = 5 - c;
			}
			for (int t = 0; t < tours; t++) {
				// A quarter turn sends (r, c) to (c, 5 - r): (0, 0) goes to (0, 5).
				int x = r;
				r = c;
				c = 5 - x;
			}
			ordre[n] = r * 6 + c;
		}

		// Six runs of 3 cells, the 18 cells left given one by one to runs drawn at random.
		int[] longueurs = { 3, 3, 3, 3, 3, 3 };
		for (int n = 0; n < 18; n++) {
			longueurs[(int) (Math.random() * 6)]++;
		}
		int debut = 0;
		for (int k = 0; k < 6; k++) {
			// The end index is exclusive: longueurs[k] cells from debut.
			runs[k] = Arrays.copyOfRange(ordre, debut, debut + longueurs[k]);
			debut += longueurs[k];
			// Both ends of run k show the number k + 1.
			nombres[runs[k][0]] = k + 1;
			nombres[runs[k][longueurs[k] - 1]] = k + 1;
		}

		cases = grille(6, 6);
		for (int i = 0; i < 36; i++) {
			// A thin gap between the cells shows the grid.
			((LinearLayout.LayoutParams) cases[i].getLayoutParams()).setMargins(1, 1, 1, 1);
			cases[i].setTextColor(0xFF000000);
			cases[i].setText(nombres[i] == 0 ? "" : String.valueOf(nombres[i]));
			cases[i].setBackgroundColor(VIDE);
		}
	}

	@Override
	void toucher(int i) {
		// Needs a path in progress, a free cell holding nothing or courant's number, and a cell
		// one step up, down, left or right of bout.
		if (courant != 0 && chemins[i] == 0 && (nombres[i] == 0 || nombres[i] == courant)
				&& Math.abs(i / 6 - bout / 6) + Math.abs(i % 6 - bout % 6) == 1) {
			// An empty cell extends the path, the number's other cell closes it.
			poser(i, courant);
			// Only the number's other cell can get here: the starting one is already on the path.
			if (nombres[i] != 0) {
				courant = 0;
			}
		} else if (nombres[i] != 0) {
			// The number's path starts again from here.
			courant = nombres[i];
			// Cleared before the start cell is placed, so the loop cannot clear it too.
			for (int j = 0; j < 36; j++) {
				if (chemins[j] == courant) {
					poser(j, 0);
				}
			}
			poser(i, courant);
		} else {
			return;
		}

		// Every pair is joined when every numbered cell lies on a path: a path only started
		// leaves its other end free.
		for (int j = 0; j < 36; j++) {
			if (nombres[j] != 0 && chemins[j] == 0) {
				return;
			}
		}
		fin(temps());
	}

	/** Puts cell i on number k's path (0: on none) and shows it. */
	void poser(int i, int k) {
		chemins[i] = k;
		if (k != 0) {
			// Only an added cell moves the end; clearing cells leaves bout as it was.
			bout = i;
		}
		cases[i].setBackgroundColor(k == 0 ? VIDE : COULEURS[k - 1]);
	}
}
