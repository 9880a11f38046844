package com.calvazo.entrainementcerebral;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RapiditeTest {

	/**
	 * After 12.345 s, taps the numbers from 1 up at the places the game gave them: the end dialog
	 * shows the time, stored under the best key cle and the first history key.
	 */
	static void jouer(Rapidite jeu, String cle) {
		// Ouvrir l'activité fait déjà avancer l'horloge de quelques millisecondes.
		long temps = jeu.temps() + 12345;
		Partie.attendre(12345);
		// nombres holds each value from 1 up once, tapped here in value order.
		for (int n = 1; n <= jeu.nombres.length; n++) {
			for (int i = 0; i < jeu.nombres.length; i++) {
				if (jeu.nombres[i] == n) {
					jeu.cases[i].performClick();
				}
			}
		}
		assertEquals(temps, FinTest.montre(cle, true));
	}

	@Test
	public void unAseizeDansLOrdreFinitEtGardeLeTemps() {
		Rapidite jeu = Partie.ouvrir(Rapidite.class, 4);
		assertEquals(16, jeu.cases.length);
		jouer(jeu, "rapidite");
		assertEquals(0, Partie.lire("vitesse2"));
	}

	@Test
	public void unNombreHorsDOrdreNeChangeRien() {
		Rapidite jeu = Partie.ouvrir(Rapidite.class, 4);
		int un = 0, deux = 0;
		for (int i = 0; i < 16; i++) {
			// un and deux default to 0 if a value were missing.
			un = jeu.nombres[i] == 1 ? i : un;
			deux = jeu.nombres[i] == 2 ? i : deux;
			assertEquals(String.valueOf(jeu.nombres[i]), jeu.cases[i].getText().toString());
		}
		// Tapping 2 before 1 leaves its text.
		jeu.cases[deux].performClick();
		assertEquals("2", jeu.cases[deux].getText().toString());
		jeu.cases[un].performClick();
		assertEquals("", jeu.cases[un].getText().toString());
		// Le 1 déjà touché ne compte pas une seconde fois.
		jeu.cases[un].performClick();
		// A second tap on the 1 must leave suivant at 2.
		assertEquals(2, jeu.suivant);
		jeu.cases[deux].performClick();
		assertEquals("", jeu.cases[deux].getText().toString());
		assertEquals(3, jeu.suivant);
	}
}
