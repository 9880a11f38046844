package com.calvazo.entrainementcerebral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The carousel as the app starts it: its pages, the streak of days, the pages' buttons. */
@RunWith(RobolectricTestRunner.class)
public class ChoixTest {

	private static final long JOUR = 86400000L;

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private static float echelle(Choix choix, int page) {
		// The scale that Choix gives each page's root.
		return ((MyLinearLayout) Partie.page(choix, Choix.FIRST_PAGE + page).findViewById(R.id.root)).scale;
	}

	@Test
	public void ouvreSurLePremierJeuEtRetrecitLesVoisins() {
		Choix choix = Robolectric.setupActivity(Choix.class);
		assertEquals(Choix.FIRST_PAGE, choix.pager.getCurrentItem());
		assertEquals(choix.getString(R.string.calcul20),
				((TextView) Partie.page(choix, Choix.FIRST_PAGE).findViewById(R.id.text)).getText().toString());
		assertEquals(Choix.BIG_SCALE, echelle(choix, 0), 0);
		assertEquals(Choix.SMALL_SCALE, echelle(choix, -1), 0);
		assertEquals(Choix.SMALL_SCALE, echelle(choix, 1), 0);

		// A drag of a quarter page: the page left shrinks, the next grows, by as much.
		int page = choix.pager.getWidth() / 2;
		choix.pager.beginFakeDrag();
		choix.pager.fakeDragBy(-page / 4f);
		assertEquals(Choix.BIG_SCALE - Choix.DIFF_SCALE / 4, echelle(choix, 0), 0.01);
		assertEquals(Choix.SMALL_SCALE + Choix.DIFF_SCALE / 4, echelle(choix, 1), 0.01);
	}

	@Test
	public void compteLesJoursDaffilee() {
		long maintenant = System.currentTimeMillis();
		// Here it is midday: the days in a row are days of the calendar.
		TimeZone.setDefault(new SimpleTimeZone((int) (JOUR / 2 - maintenant % JOUR), "midi"));
		try {
			Robolectric.setupActivity(Choix.class);
			assertTrue(prefs().getLong("dernierjourjouer", 0) >= maintenant);
			assertEquals(1, prefs().getInt("jourjouerdaffile", 0));

			// Earlier the same day, nothing changes; yesterday, even at a later hour, a day is added.
			prefs().edit().putLong("dernierjourjouer", maintenant - JOUR / 4).putInt("jourjouerdaffile", 4).commit();
			Robolectric.setupActivity(Choix.class);
			assertEquals(4, prefs().getInt("jourjouerdaffile", 0));
			prefs().edit().putLong("dernierjourjouer", maintenant - JOUR * 13 / 24).commit();
			Robolectric.setupActivity(Choix.class);
			assertEquals(5, prefs().getInt("jourjouerdaffile", 0));
			assertTrue(prefs().getLong("dernierjourjouer", 0) >= maintenant);

			// The day before yesterday, the streak starts again.
			prefs().edit().putLong("dernierjourjouer", maintenant - JOUR * 7 / 4).commit();
			Robolectric.setupActivity(Choix.class);
			assertEquals(1, prefs().getInt("jourjouerdaffile", 0));
			assertTrue(prefs().getLong("dernierjourjouer", 0) >= maintenant);
		} finally {
			// setDefault(null) brings back the system's own zone for the other tests.
			TimeZone.setDefault(null);
		}
	}

	/** The pages that the system brings back after the process was ended still open their games. */
	@Test
	public void pagesRestaureesApresLaFinDuProcessus() {
		Bundle etat = new Bundle();
		Robolectric.buildActivity(Choix.class).setup().saveInstanceState(etat);
		// A new process: the pages come back from the saved state, without newInstance.
		MyFragment.preferences = null;
		Choix choix = Robolectric.buildActivity(Choix.class).setup(etat).get();
		Partie.page(choix, Choix.FIRST_PAGE).findViewById(R.id.bouton).performClick();
		assertEquals(choix.getString(R.string.calcul20expli),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/** Taps the button of the page `page` places from the first, the pager moved there. */
	private static Choix taper(int page) {
		Choix choix = Robolectric.setupActivity(Choix.class);
		choix.pager.setCurrentItem(Choix.FIRST_PAGE + page, false);
		// Runs what the pager posted, so the page shown is laid out before the tap.
		Partie.attendre(0);
		Partie.page(choix, Choix.FIRST_PAGE + page).findViewById(R.id.bouton).performClick();
		return choix;
	}

	private static Intent reponse(Choix choix, int bouton) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(bouton).performClick();
		// Runs what the button's handler posted before the started activity is read.
		Partie.attendre(0);
		return shadowOf(choix).getNextStartedActivity();
	}

	@Test
	public void expliqueLeJeuLaPremiereFois() {
		Choix choix = taper(0);
		assertEquals(choix.getString(R.string.calcul20expli),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(choix).getNextStartedActivity());
		// The flag is only set once the explanation is accepted.
		assertFalse(prefs().getBoolean("calcul20fait", false));
		Intent jeu = reponse(choix, DialogInterface.BUTTON_POSITIVE);
		assertEquals(CalculVingt.class.getName(), jeu.getComponent().getClassName());
		assertTrue(prefs().getBoolean("calcul20fait", false));

		choix = taper(0);
		// From the second time on, the game opens with no explanation.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(CalculVingt.class.getName(),
				shadowOf(choix).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void proposeDeReprendreLeSudoku() {
		// With a0 stored, the sudoku page (6) asks about resuming before it opens.
		prefs().edit().putInt("a0", 3).commit();
		Choix choix = taper(6);
		assertEquals(choix.getString(R.string.charger),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		Intent jeu = reponse(choix, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Sudoku.class.getName(), jeu.getComponent().getClassName());
		// Resuming sends save = 1; declining sends 0.
		assertEquals(1, jeu.getIntExtra("save", -1));

		choix = taper(6);
		assertEquals(0, reponse(choix, DialogInterface.BUTTON_NEGATIVE).getIntExtra("save", -1));
	}
}
