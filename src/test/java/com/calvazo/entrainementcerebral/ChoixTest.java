package com.calvazo.entrainementcerebral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoixTest {

	@Test
	public void opensOnGameZero() {
		Choix choix = Robolectric.setupActivity(Choix.class);
		assertEquals(Choix.FIRST_PAGE, choix.pager.getCurrentItem());
	}

	@Test
	public void pageZeroStartsCalculVingt() {
		CalculVingt jeu = Partie.ouvrir(CalculVingt.class, 0);
		assertTrue(((TextView) jeu.findViewById(R.id.calcul)).getText().toString().endsWith("= ?"));
		Partie.attendre(5000);
	}
}
