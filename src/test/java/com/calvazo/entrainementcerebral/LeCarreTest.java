package com.calvazo.entrainementcerebral;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LeCarreTest {

	@Test
	public void leCarreRangeFinitEtGardeLeTemps() {
		// Page 10 of the carousel opens LeCarre.
		LeCarre jeu = Partie.ouvrir(LeCarre.class, 10);
		// The expected stored time is the clock now plus the 34 567 ms waited next.
		long temps = jeu.temps() + 34567;
		Partie.attendre(34567);
		// Une tuile avant le carré rangé : la 15 à droite de la place vide.
		for (int i = 0; i < 14; i++) {
			jeu.carre[i] = i + 1;
		}
		jeu.carre[14] = 0;
		jeu.carre[15] = 15;
		// vide must name the index that holds 0. Tiles 1 to 14 sit in place, so tapping the 15
		// slides it into place 14 and finishes the square.
		jeu.vide = 14;
		jeu.cases[15].performClick();
		assertEquals(temps, FinTest.montre("lecarre", true));
	}

	@Test
	public void seuleUneTuileVoisineDeLaPlaceVideGlisse() {
		LeCarre jeu = Partie.ouvrir(LeCarre.class, 10);
		int[] avant = jeu.carre.clone();
		int[] tri = jeu.carre.clone();
		Arrays.sort(tri);
		assertArrayEquals(new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 }, tri);
		int v = jeu.vide;
		assertEquals(0, jeu.carre[v]);
		// Soluble : les inversions et la ligne de la place vide n'ont pas la même parité.
		int inversions = 0;
		for (int i = 0; i < 16; i++) {
			for (int j = i + 1; j < 16; j++) {
				inversions += jeu.carre[j] != 0 && jeu.carre[i] > jeu.carre[j] ? 1 : 0;
			}
		}
		// Example: the solved square with its blank at 15 has 0 inversions and row 3, and (0 + 3)
		// % 2 = 1.
		assertEquals(1, (inversions + v / 4) % 2);
		// Deux places plus loin, ou en diagonale, ou au bout de la ligne voisine : rien ne bouge.
		for (int i = 0; i < 16; i++) {
			// A Manhattan distance above 1 excludes the four neighbours and the blank itself. v =
			// 4 with i = 3 gives 1 + 3 = 4.
			if (Math.abs(i / 4 - v / 4) + Math.abs(i % 4 - v % 4) > 1) {
				jeu.cases[i].performClick();
			}
		}
		assertArrayEquals(avant, jeu.carre);
		// This is the left neighbour, or the right one in column 0, so it is always in the blank's
		// row.
		int voisine = v % 4 > 0 ? v - 1 : v + 1;
		int tuile = jeu.carre[voisine];
		jeu.cases[voisine].performClick();
		assertEquals(tuile, jeu.carre[v]);
		assertEquals(0, jeu.carre[voisine]);
		assertEquals(String.valueOf(tuile), jeu.cases[v].getText().toString());
		assertEquals("", jeu.cases[voisine].getText().toString());
		// Tapping the old blank place slides the tile back and restores vide.
		jeu.cases[v].performClick();
		assertEquals(tuile, jeu.carre[voisine]);
		assertEquals(v, jeu.vide);
	}
}
