/*
 * Opens RapiditeDeux from carousel page 11 and plays its 25 numbers in order through
 * RapiditeTest.jouer, checking the time goes under vitesse2 alone.
 */
package com.calvazo.entrainementcerebral;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RapiditeDeuxTest {

	@Test
	public void unAvingtCinqDansLOrdreFinitSousSesCles() {
		RapiditeDeux jeu = Partie.ouvrir(RapiditeDeux.class, 11);
		assertEquals(25, jeu.cases.length);
		RapiditeTest.jouer(jeu, "vitesse2");
		assertEquals(0, Partie.lire("rapidite"));
		assertEquals(0, Partie.lire("rapidite1"));
	}
}
