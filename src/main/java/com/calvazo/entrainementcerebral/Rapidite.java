package com.calvazo.entrainementcerebral;

import android.os.Bundle;
import android.widget.Button;

/**
 * Page 4: the numbers 1 to 16, shuffled on a 4 x 4 grid, tapped in ascending order as fast as
 * possible. RapiditeDeux plays the same rules and only gives another size and other keys.
 */
public class Rapidite extends Jeu {

	Button[] cases;
	int[] nombres; // Le nombre affiché par chaque case
	int suivant = 1; // Le nombre à toucher

	/** The side of the grid. */
	int cote() {
		return 4;
	}

	@Override
	String cle() {
		return "rapidite";
	}

	@Override
	String nom() {
		return "Rapidité";
	}

	@Override
	int explication() {
		return R.string.rapiditeexpli;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// cote() is overridden, so RapiditeDeux builds its 5 x 5 grid here.
		cases = grille(cote(), cote());

		// Each number from 1 goes to a random place among the first ones, whose number moves to
		// the end: a fair shuffle.
		nombres = new int[cases.length];
		for (int i = 0; i < nombres.length; i++) {
			// When j == i, the 0 left in the empty slot is overwritten by i + 1 just after.
			int j = (int) (Math.random() * (i + 1));
			nombres[i] = nombres[j];
			nombres[j] = i + 1;
		}
		for (int i = 0; i < cases.length; i++) {
			cases[i].setText(String.valueOf(nombres[i]));
		}
	}

	@Override
	void toucher(int i) {
		// Any other tap is ignored; a wrong tap costs only time.
		if (nombres[i] != suivant) {
			return;
		}
		cases[i].setText("");
		suivant++;
		// After the last number suivant is one past it: 17 on the 4 x 4 grid.
		if (suivant > nombres.length) {
			fin(temps());
		}
	}
}
