package com.calvazo.entrainementcerebral;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Page 10: the tiles 1 to 15 and one empty place on a 4 x 4 square; a tile next to the empty
 * place slides into it, and the game ends when the tiles read 1 to 15 in order.
 */
public class LeCarre extends Jeu {

	Button[] cases;
	int[] carre = new int[16]; // La tuile de chaque place, 0 pour la place vide
	/**
	 * Starts at the bottom-right, where the loop below leaves carre[15] at 0.
	 */
	int vide = 15; // La place vide

	@Override
	String cle() {
		return "lecarre";
	}

	@Override
	String nom() {
		return "Le Carré";
	}

	@Override
	int explication() {
		return R.string.lecarreexpli;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cases = grille(4, 4);

		// From the ordered square, 200 random legal moves: the square can always be solved.
		for (int i = 0; i < 15; i++) {
			carre[i] = i + 1;
		}
		for (int coup = 0; coup < 200; coup++) {
			int i;
			do {
				// Places are drawn until one is next to the empty place, so each shuffle move is
				// legal.
				i = (int) (Math.random() * 16);
			} while (!voisin(i));
			glisser(i);
		}
		for (int i = 0; i < 16; i++) {
			montrer(i);
		}
	}

	/** Whether place i is next to the empty place: up, down, left or right. */
	boolean voisin(int i) {
		// The row test stops a wrap: places 3 and 4 differ by 1 but lie on different rows.
		return Math.abs(i - vide) == 4 || (Math.abs(i - vide) == 1 && i / 4 == vide / 4);
	}

	/** Moves the tile of place i into the empty place. */
	void glisser(int i) {
		carre[vide] = carre[i];
		carre[i] = 0;
		vide = i;
	}

	/** Shows the tile of place i; the empty place is not shown. */
	void montrer(int i) {
		cases[i].setText(carre[i] == 0 ? "" : String.valueOf(carre[i]));
		cases[i].setVisibility(carre[i] == 0 ? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	void toucher(int i) {
		if (!voisin(i)) {
			return;
		}
		// After the move the old empty place holds the tile and i is empty; both need redrawing.
		int ancienne = vide;
		glisser(i);
		montrer(ancienne);
		montrer(i);
		// Only places 0 to 14 are checked: with 1 to 15 there, place 15 must be the empty one.
		for (int j = 0; j < 15; j++) {
			if (carre[j] != j + 1) {
				return;
			}
		}
		fin(temps());
	}
}
