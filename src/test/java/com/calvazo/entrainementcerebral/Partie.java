package com.calvazo.entrainementcerebral;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** What the tests do as a player: open a game from its carousel page, wait, read the end dialog. */
final class Partie {

	private Partie() {
	}

	/** Choix on page `page`, its button tapped and the explanation's OK pressed: the game started. */
	static <T extends Activity> T ouvrir(Class<T> jeu, int page) {
		Choix choix = Robolectric.setupActivity(Choix.class);
		// Pages are offset by FIRST_PAGE. Without smooth scroll, the page is current at once.
		choix.pager.setCurrentItem(Choix.FIRST_PAGE + page, false);
		// Runs the posted main-thread tasks so the pager creates the page's fragment before it is
		// looked up.
		attendre(0);
		page(choix, Choix.FIRST_PAGE + page).findViewById(R.id.bouton).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		attendre(0);
		// Robolectric only records the started intent. The game activity is built from it below.
		Intent intent = shadowOf(choix).getNextStartedActivity();
		assertEquals(jeu.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(jeu, intent).setup().get();
	}

	/** The view of the carousel's page at pager position `position`. */
	static android.view.View page(Choix choix, int position) {
		Fragment f = choix.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + choix.pager.getId() + ":" + position);
		return f.getView();
	}

	/** Runs the main thread's tasks due within `ms` milliseconds, the clock moving on by as much. */
	static void attendre(long ms) {
		// idleFor(0) runs only the tasks already due.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The end dialog, or the latest dialog shown. */
	static Dialog dialogue() {
		// Gives null when no dialog was shown at all.
		return ShadowDialog.getLatestDialog();
	}

	static String texte(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	static long lire(String cle) {
		// An absent key reads as 0.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getLong(cle, 0);
	}
}
