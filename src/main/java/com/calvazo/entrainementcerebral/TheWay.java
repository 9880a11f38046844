package com.calvazo.entrainementcerebral;

import android.os.Bundle;
import android.widget.Button;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The Way (page 9): a 9 x 9 maze; the player walks from the top-left cell to the exit at the
 * bottom right. Timed.
 */
public class TheWay extends Jeu {

	static final int MUR = 0xFF424242;
	static final int SOL = 0xFFFFFFFF;
	static final int JOUEUR = 0xFF1E88E5;
	static final int SORTIE = 0xFFFDD835;

	Button[] cases;
	/** The maze: true for a wall, false for floor. */
	boolean[] murs = new boolean[81];
	/** The player's cell. */
	int joueur;

	@Override
	String cle() {
		return "theway";
	}

	@Override
	String nom() {
		return "The Way";
	}

	@Override
	int explication() {
		return R.string.thewayexpli;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The maze is carved before the grid is coloured, since the colouring reads murs.
		labyrinthe();
		cases = grille(9, 9);
		for (int i = 0; i < 81; i++) {
			cases[i].setBackgroundColor(murs[i] ? MUR : SOL);
		}
		// Cell 80 is (8, 8), on an even row and column, so it is always floor; its colour is set
		// after the loop so it replaces the floor colour.
		cases[80].setBackgroundColor(SORTIE);
		// joueur starts at 0, the top-left cell, which creuser always opens first.
		cases[0].setBackgroundColor(JOUEUR);
	}

	/** A new maze: all wall, then carved from the top-left cell. */
	void labyrinthe() {
		Arrays.fill(murs, true);
		creuser(0, 0);
	}

	/**
	 * Opens cell (r, c), then, in a random order, each cell two steps away that is still wall,
	 * with the cell between, carving on from there. The cells on even rows and columns are all
	 * opened, among them the exit, and each of them joins the first cell.
	 */
	void creuser(int r, int c) {
		murs[r * 9 + c] = false;
		List<int[]> pas = Arrays.asList(new int[] { 0, 2 }, new int[] { 0, -2 }, new int[] { 2, 0 },
				new int[] { -2, 0 });
		// The shuffle gives each call, and so each game, a different maze.
		Collections.shuffle(pas);
		for (int[] d : pas) {
			int r2 = r + d[0];
			int c2 = c + d[1];
			// Steps of two from (0, 0) only reach even rows and columns; a cell already opened is
			// skipped, so no loop is carved.
			if (r2 >= 0 && r2 < 9 && c2 >= 0 && c2 < 9 && murs[r2 * 9 + c2]) {
				// The cell between, e.g. (0, 0) to (0, 2) opens (0, 1).
				murs[(r + r2) / 2 * 9 + (c + c2) / 2] = false;
				creuser(r2, c2);
			}
		}
	}

	@Override
	void toucher(int i) {
		// Only a floor cell one row or one column away is accepted; 8 to 9 (end of a row to the
		// next row's start) has distance 9 and is refused.
		if (murs[i] || Math.abs(i / 9 - joueur / 9) + Math.abs(i % 9 - joueur % 9) != 1) {
			return;
		}
		cases[joueur].setBackgroundColor(SOL);
		joueur = i;
		cases[i].setBackgroundColor(JOUEUR);
		if (i == 80) {
			fin(temps());
		}
	}
}
