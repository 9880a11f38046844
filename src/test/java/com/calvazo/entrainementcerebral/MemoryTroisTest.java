package com.calvazo.entrainementcerebral;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemoryTroisTest {

	@Test
	public void pointsJusquALaPremiereErreur() {
		// Page 15 of the carousel opens MemoryTrois.
		MemoryTrois jeu = Partie.ouvrir(MemoryTrois.class, 15);

		// While the first number is shown, taps are ignored: Non would score, Oui would end.
		String premier = jeu.nombre.getText().toString();
		jeu.non.performClick();
		jeu.oui.performClick();
		assertEquals(0, jeu.points);
		// Answers count only after the first number's 2000 ms.
		Partie.attendre(2000);

		// Right answers, remembering the number before, until a repeat and a change have each
		// scored a point.
		boolean repetition = false;
		boolean changement = false;
		int points = 0;
		// The loop ends once both a repeat and a change have been answered.
		while (!repetition || !changement) {
			boolean meme = jeu.nombre.getText().toString().equals(premier);
			repetition |= meme;
			changement |= !meme;
			// premier is updated before the tap, so the next round compares with the number just
			// shown.
			premier = jeu.nombre.getText().toString();
			(meme ? jeu.oui : jeu.non).performClick();
			assertEquals(++points, jeu.points);
		}

		// A wrong answer ends the game with the points.
		boolean meme = jeu.nombre.getText().toString().equals(premier);
		(meme ? jeu.non : jeu.oui).performClick();
		assertEquals(points, FinTest.montre("memorytrois", false));
	}
}
