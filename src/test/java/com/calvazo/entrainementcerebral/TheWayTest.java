package com.calvazo.entrainementcerebral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayDeque;

@RunWith(RobolectricTestRunner.class)
public class TheWayTest {

	@Test
	public void walkingToTheExitEndsTheGameAndStoresTheTime() {
		TheWay jeu = Partie.ouvrir(TheWay.class, 9);
		int[] avant = chemins(jeu);
		// Opening the game moved the clock on a little from the chronometer's base.
		Partie.attendre(61234 - (SystemClock.elapsedRealtime() - jeu.mChronometer.getBase()));
		// Back from the exit along the cells each was reached from, then walked forward.
		int[] pas = new int[81];
		int n = 0;
		// Walks back from the exit, cell 80, to the start. An unreachable exit would give -1 and
		// throw.
		for (int i = 80; i != 0; i = avant[i]) {
			pas[n++] = i;
		}
		while (n > 0) {
			assertNull(Partie.dialogue().findViewById(R.id.rejouer));
			// The start, cell 0, is never tapped; the steps are walked from the first move to the
			// exit.
			jeu.cases[pas[--n]].performClick();
		}
		assertEquals(61234, FinTest.montre("theway", true));
	}

	@Test
	public void everyNewMazeLeadsToTheExit() {
		TheWay jeu = Partie.ouvrir(TheWay.class, 9);
		for (int m = 0; m < 20; m++) {
			jeu.labyrinthe();
			int[] avant = chemins(jeu);
			// In each new maze a cell is a wall exactly when it cannot be reached, and the exit is
			// always floor.
			for (int i = 0; i < 81; i++) {
				// Every floor cell is reached from the start, the exit among them.
				assertEquals(jeu.murs[i], avant[i] < 0);
			}
			assertFalse(jeu.murs[80]);
		}
	}

	@Test
	public void wallsAndFarCellsDoNotMoveThePlayer() {
		TheWay jeu = Partie.ouvrir(TheWay.class, 9);
		// One of the start's two neighbours is floor; cell 10, between both, is always wall, and
		// cell 20 is floor two steps away.
		int voisin = jeu.murs[1] ? 9 : 1;
		jeu.cases[voisin].performClick();
		assertEquals(voisin, jeu.joueur);
		jeu.cases[10].performClick();
		jeu.cases[20].performClick();
		assertEquals(voisin, jeu.joueur);
	}

	/** For each cell, the cell it is first reached from in a walk out of the start; -1 if never. */
	private static int[] chemins(TheWay jeu) {
		int[] avant = new int[81];
		java.util.Arrays.fill(avant, -1);
		// Marks the start as reached.
		avant[0] = 0;
		ArrayDeque<Integer> file = new ArrayDeque<Integer>();
		file.add(0);
		while (!file.isEmpty()) {
			int i = file.poll();
			// -1 stands for no neighbour across a row edge. i − 9 and i + 9 may leave the grid and
			// are filtered below.
			int[] voisins = { i % 9 > 0 ? i - 1 : -1, i % 9 < 8 ? i + 1 : -1, i - 9, i + 9 };
			for (int v : voisins) {
				if (v >= 0 && v < 81 && !jeu.murs[v] && avant[v] < 0) {
					avant[v] = i;
					file.add(v);
				}
			}
		}
		return avant;
	}
}
