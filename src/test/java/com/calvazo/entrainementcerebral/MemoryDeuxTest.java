package com.calvazo.entrainementcerebral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemoryDeuxTest {

	static boolean allumee(MemoryDeux jeu, int i) {
		// A cell counts as lit only while its background is a ColorDrawable. The red error
		// drawable counts as off.
		return jeu.cases[i].getBackground() instanceof ColorDrawable;
	}

	/** Remembers the lit cells of the reveal and, once they are off, taps them all. */
	static void jouerNiveau(MemoryDeux jeu) {
		boolean[] vues = new boolean[16];
		int n = 0;
		for (int i = 0; i < 16; i++) {
			vues[i] = allumee(jeu, i);
			n += vues[i] ? 1 : 0;
		}
		// Level n lights n + 2 cells.
		assertEquals(jeu.niveau + 2, n);
		// The reveal lasts 2000 ms. After it, every cell must be off.
		Partie.attendre(2000);
		for (int i = 0; i < 16; i++) {
			assertFalse(allumee(jeu, i));
		}
		for (int i = 0; i < 16; i++) {
			if (vues[i]) {
				jeu.cases[i].performClick();
			}
		}
	}

	static int eteinte(MemoryDeux jeu) {
		int i = 0;
		// This needs at least one off cell; otherwise i runs past 15 and the array read throws.
		while (allumee(jeu, i)) {
			i++;
		}
		return i;
	}

	@Test
	public void erreurApresTroisNiveaux() {
		MemoryDeux jeu = Partie.ouvrir(MemoryDeux.class, 3);

		// A wrong cell tapped during the reveal is ignored.
		jeu.cases[eteinte(jeu)].performClick();
		// Three levels are passed, so level 4 follows with 6 cells.
		jouerNiveau(jeu);
		jouerNiveau(jeu);
		jouerNiveau(jeu);
		assertEquals(4, jeu.niveau);

		// A wrong tap marks the cell red, shows the 6 lit cells and ignores further taps; 2 s
		// later the end dialog shows level 4.
		Partie.attendre(2000);
		int rouge = 0;
		// allumees still holds the level's cells after they go dark. The first cell outside them
		// is a wrong tap.
		while (jeu.allumees[rouge]) {
			rouge++;
		}
		jeu.cases[rouge].performClick();
		// A second tap after the error must change nothing.
		jeu.cases[eteinte(jeu)].performClick();
		assertEquals(jeu.getDrawable(R.drawable.rouge).getConstantState(),
				jeu.cases[rouge].getBackground().getConstantState());
		int n = 0;
		for (int i = 0; i < 16; i++) {
			n += allumee(jeu, i) ? 1 : 0;
		}
		assertEquals(6, n);
		// The end dialog is not there at 1999 ms and appears at 2000 ms.
		Partie.attendre(1999);
		assertNull(Partie.dialogue().findViewById(R.id.temps));
		Partie.attendre(1);
		assertEquals(4, FinTest.montre("memorydeux", false));
	}

	@Test
	public void finApresLeQuatorziemeNiveau() {
		MemoryDeux jeu = Partie.ouvrir(MemoryDeux.class, 3);
		// After 14 levels, level 15 would need 15 + 2 = 17 of the 16 cells.
		for (int niveau = 1; niveau <= 14; niveau++) {
			jouerNiveau(jeu);
		}
		// Level 15 would need 17 cells: the game ends there.
		assertEquals("15", Partie.texte(Partie.dialogue(), R.id.temps));
		assertEquals(15, Partie.lire("memorydeux"));
	}
}
