package com.calvazo.entrainementcerebral;

import android.os.Bundle;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

/**
 * Page 13: an 8 x 8 field with 10 mines. A safe cell shows how many mines touch it; a mine shows
 * red and adds 10 seconds. The game ends when every safe cell is uncovered.
 */
public class Demineur extends Jeu {

	/**
	 * One Button per cell, indexed row by row as grille builds them: cell i sits at row i / 8,
	 * column i % 8.
	 */
	Button[] cases;
	boolean[] mines = new boolean[64];
	boolean[] decouvert = new boolean[64];
	int restant = 54; // Les cases sans mine encore couvertes
	long malus = 0; // 10 secondes par mine touchée

	@Override
	String cle() {
		return "demineur";
	}

	@Override
	String nom() {
		return "Démineur";
	}

	@Override
	int explication() {
		return R.string.demineurexpli;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cases = grille(8, 8);

		// A draw that lands on a mined cell is drawn again, so exactly 10 distinct cells hold a
		// mine and 64 - 10 = 54 stay safe, as restant expects.
		int posees = 0;
		while (posees < 10) {
			int i = (int) (Math.random() * 64);
			if (!mines[i]) {
				mines[i] = true;
				posees++;
			}
		}
	}

	@Override
	void toucher(int i) {
		if (decouvert[i]) {
			return;
		}
		if (mines[i]) {
			// Marked uncovered so that a second tap on the same mine returns early and adds no
			// second penalty.
			decouvert[i] = true;
			cases[i].setBackgroundResource(R.drawable.rouge);
			malus += 10000;
			return;
		}
		decouvrir(i);
		if (restant == 0) {
			// Score in milliseconds: 40 s played with 2 mines touched gives 40000 + 20000 = 60000.
			fin(temps() + malus);
		}
	}

	/** Uncovers the safe cell i with its count of mines; a blank cell uncovers its neighbours. */
	void decouvrir(int i) {
		// Set before the recursion below, so each cell is counted once in restant and the flood
		// never comes back to it.
		decouvert[i] = true;
		restant--;
		// White, with its count in black to stay readable.
		cases[i].setBackgroundResource(R.color.blanc);
		cases[i].setTextColor(android.graphics.Color.BLACK);
		int n = 0;
		for (int j : voisines(i)) {
			if (mines[j]) {
				n++;
			}
		}
		if (n > 0) {
			cases[i].setText(String.valueOf(n));
			return;
		}
		// Aucune mine autour : les voisines sont toutes sûres.
		for (int j : voisines(i)) {
			if (!decouvert[j]) {
				decouvrir(j);
			}
		}
	}

	/** The cells around cell i, inside the field. */
	List<Integer> voisines(int i) {
		List<Integer> v = new ArrayList<Integer>();
		for (int r = i / 8 - 1; r <= i / 8 + 1; r++) {
			for (int c = i % 8 - 1; c <= i % 8 + 1; c++) {
				// The bounds test drops cells off the field and the last test drops i itself: a
				// corner such as 0 gets 1, 8 and 9.
				if (r >= 0 && r < 8 && c >= 0 && c < 8 && r * 8 + c != i) {
					v.add(r * 8 + c);
				}
			}
		}
		return v;
	}
}
