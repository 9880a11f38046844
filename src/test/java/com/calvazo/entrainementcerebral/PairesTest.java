package com.calvazo.entrainementcerebral;

import static org.junit.Assert.assertEquals;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PairesTest {

	/** The first card after `depuis` whose value is (meme) or is not that of card `carte`. */
	static int carte(Paires jeu, int carte, int depuis, boolean meme) {
		int i = depuis + 1;
		// A matching card must lie after depuis, or i runs past the array.
		while ((jeu.valeurs[i] == jeu.valeurs[carte]) != meme) {
			i++;
		}
		return i;
	}

	static String vue(Paires jeu, int i) {
		return jeu.cartes[i].getText().toString();
	}

	@Test
	public void pairesJoueeJusquAuTempsStocke() {
		Paires jeu = Partie.ouvrir(Paires.class, 1);
		// Opening the activity already moves the clock a little.
		long temps = jeu.temps() + 1742;

		// Card 0 tapped twice counts once; with a card of another value both turn down after
		// 742 ms, and the card matching 0 stays down when tapped meanwhile.
		int autre = carte(jeu, 0, 0, false);
		int paire = carte(jeu, 0, 0, true);
		jeu.cartes[0].performClick();
		jeu.cartes[0].performClick();
		jeu.cartes[autre].performClick();
		assertEquals(String.valueOf(jeu.valeurs[autre]), vue(jeu, autre));
		// A third card while two are up is ignored.
		jeu.cartes[paire].performClick();
		assertEquals("", vue(jeu, paire));
		Partie.attendre(741);
		assertEquals(String.valueOf(jeu.valeurs[0]), vue(jeu, 0));
		// The cards stay up for 741 ms and turn down at 742 ms.
		Partie.attendre(1);
		assertEquals("", vue(jeu, 0));
		assertEquals("", vue(jeu, autre));

		// A matching pair stays up.
		jeu.cartes[0].performClick();
		jeu.cartes[paire].performClick();
		// The waits add up to 741 + 1 + 1000 = 1742 ms, the amount added to temps.
		Partie.attendre(1000);
		assertEquals(String.valueOf(jeu.valeurs[0]), vue(jeu, paire));

		for (int i = 1; i < 16; i++) {
			// Only face-down cards are tapped. A pair with an earlier card was matched at that
			// card's turn, so the twin lies after i.
			if (vue(jeu, i).isEmpty()) {
				jeu.cartes[i].performClick();
				jeu.cartes[carte(jeu, i, i, true)].performClick();
			}
		}
		for (int i = 0; i < 16; i++) {
			assertEquals(String.valueOf(jeu.valeurs[i]), vue(jeu, i));
		}
		assertEquals(temps, FinTest.montre("cartes", true));
	}
}
