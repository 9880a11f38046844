/*
 * Robolectric tests of Choix's service features, with Games.Achievements.unlocked and
 * Games.Leaderboards.scores read as plain collections. clic and menu perform a click or a menu
 * item and return the activity it started, or null, so a test can see whether a tap signed in or
 * opened a screen. Preferences are committed before a Choix is set up so that its onCreate reads
 * them; courbe moves the pager and reads back the chart it opens.
 */
package com.calvazo.entrainementcerebral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.games.Games;

import org.achartengine.GraphicalActivity;
import org.achartengine.model.XYSeries;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowPackageManager;

/** Choix's own jobs: the progress chart, sign-in, leaderboards, achievements, the menu's links. */
@RunWith(RobolectricTestRunner.class)
public class ChoixServicesTest {

	/**
	 * Milliseconds in a day: 24 × 3600 × 1000.
	 */
	private static final long JOUR = 86400000L;

	/** The sign-in and the game services' records outlive a test: each test starts without them. */
	@Before
	@After
	public void oublier() {
		// The activity is only built, never set up, so signOut runs without onCreate.
		Robolectric.buildActivity(Choix.class).get().signOut();
		Games.Achievements.unlocked.clear();
		Games.Leaderboards.scores.clear();
	}

	private static SharedPreferences.Editor prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
	}

	private static Intent clic(Choix choix, int id) {
		choix.findViewById(id).performClick();
		// Returns null when the click started no activity.
		return shadowOf(choix).getNextStartedActivity();
	}

	private static Intent menu(Choix choix, int id) {
		shadowOf(choix).clickMenuItem(id);
		return shadowOf(choix).getNextStartedActivity();
	}

	/** The options menu as Choix builds it now. */
	private static Menu options(Choix choix) {
		// A fresh menu on each call, so it reflects the sign-in state at that moment.
		Menu menu = new RoboMenu(choix);
		choix.onCreateOptionsMenu(menu);
		return menu;
	}

	/** The points that the chart activity started by the scores button on page `page` draws. */
	private static String courbe(Choix choix, int page) {
		choix.pager.setCurrentItem(Choix.FIRST_PAGE + page, false);
		Intent graphe = clic(choix, R.id.scores);
		assertEquals(GraphicalActivity.class.getName(), graphe.getComponent().getClassName());
		ViewGroup vue = (ViewGroup) Robolectric.buildActivity(GraphicalActivity.class, graphe).setup().get()
				.findViewById(android.R.id.content);
		// The chart view is the content view's first child, and its first series holds the points.
		XYSeries serie = ((GraphicalActivity.LineChart) vue.getChildAt(0)).dataset.getSeriesAt(0);
		String points = "";
		for (int i = 0; i < serie.getItemCount(); i++) {
			points += " " + (int) serie.getX(i) + ":" + (int) serie.getY(i);
		}
		return points;
	}

	@Test
	public void scoresMontreLaProgressionDuJeu() {
		prefs().putLong("rapidite1", 30000).putLong("rapidite2", 25500).putLong("memory21", 9)
				.putLong("memorydeux1", 4).putLong("memorydeux2", 6).commit();
		Choix choix = Robolectric.setupActivity(Choix.class);
		// Page 4's history times appear in seconds: 30000 gives 30, and 25500 gives 25 once cast
		// to int.
		assertEquals(" 1:30 2:25", courbe(choix, 4));
		// Page 3 draws only the memorydeux history, so memory21's 9 is not among its points.
		assertEquals(" 1:4 2:6", courbe(choix, 3));
	}

	@Test
	public void connexionEnvoieLeScoreGlobalEtDeconnexion() {
		Choix choix = Robolectric.setupActivity(Choix.class);
		assertNull(options(choix).findItem(R.id.deconnexion));
		clic(choix, R.id.sign_in_button);
		assertEquals(View.GONE, choix.findViewById(R.id.sign_in_button).getVisibility());
		assertEquals(View.VISIBLE, choix.findViewById(R.id.classementglobal).getVisibility());
		// With no best stored, signing in submits a global score of 0.
		assertEquals(0L, (long) Games.Leaderboards.scores.get("LEADERBOARD_ID_GLOBAL"));
		assertEquals("LEADERBOARD_ID_GLOBAL", clic(choix, R.id.classementglobal).getStringExtra("leaderboard"));
		assertNotNull(options(choix).findItem(R.id.deconnexion));

		menu(choix, R.id.deconnexion);
		assertFalse(choix.isSignedIn());
		assertEquals(View.VISIBLE, choix.findViewById(R.id.sign_in_button).getVisibility());
		assertEquals(View.GONE, choix.findViewById(R.id.classementglobal).getVisibility());

		// calcul20 adds 60000 - 25000, memory 3000 * 4; Memory's second game is not MemoryDeux's best.
		prefs().putLong("calcul20", 25000).putLong("memory", 4).putLong("memory2", 7).commit();
		clic(choix, R.id.sign_in_button);
		// 35000 from calcul20 plus 12000 from memory makes 47000.
		assertEquals(47000L, (long) Games.Leaderboards.scores.get("LEADERBOARD_ID_GLOBAL"));
		assertEquals(25000L, (long) Games.Leaderboards.scores.get("LEADERBOARD_ID_CALCUL20"));
		assertEquals(0L, (long) Games.Leaderboards.scores.get("LEADERBOARD_ID_MEMORY2"));
	}

	@Test
	public void trophees() {
		// Eleven keys here plus the six time games below make seventeen, the same count as the
		// leaderboards in classementDuJeuDeLaPage.
		String[] autres = { "memory", "memorydeux", "sudoku", "numberlink", "theway", "lecarre", "vitesse2",
				"x2", "demineur", "color", "memorytrois" };
		for (String cle : autres) {
			prefs().putLong(cle, 5).commit();
		}
		Choix choix = Robolectric.setupActivity(Choix.class);
		// Not signed in, trophee signs in; the six time games unplayed, not all games have a best.
		assertNull(menu(choix, R.id.trophee));
		assertTrue(choix.isSignedIn());
		assertFalse(Games.Achievements.unlocked.contains("ACHIEVEMENT_ID_TOUS_LES_JEUX"));

		for (String cle : new String[] { "calcul20", "calcul100", "rapidite", "cartes", "puzzle", "calculplus" }) {
			prefs().putLong(cle, 30000).commit();
		}
		// Now signed in, the same menu item opens the achievements screen instead of signing in.
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", menu(choix, R.id.trophee).getAction());
		assertTrue(Games.Achievements.unlocked.contains("ACHIEVEMENT_ID_TOUS_LES_JEUX"));
		assertFalse(Games.Achievements.unlocked.contains("ACHIEVEMENT_ID_DIX_JOURS"));

		// A return the next day makes the streak of nine days ten.
		prefs().putLong("dernierjourjouer", System.currentTimeMillis() - JOUR).putInt("jourjouerdaffile", 9)
				.commit();
		// A new Choix is set up so that its onCreate reads the streak just written.
		Robolectric.setupActivity(Choix.class);
		assertTrue(Games.Achievements.unlocked.contains("ACHIEVEMENT_ID_DIX_JOURS"));
	}

	@Test
	public void classementDuJeuDeLaPage() {
		String[] tableaux = { "CALCUL20", "CARTES", "MEMORY", "MEMORY2", "RAPIDITE", "PUZZLE", "SUDOKU",
				"CALCUL100", "NUMBERLINK", "THEWAY", "LECARRE", "VITESSE2", "X2", "DEMINEUR", "COLOR",
				"MEMORYTROIS", "CALCULPLUS" };
		Choix choix = Robolectric.setupActivity(Choix.class);
		// Not signed in yet, the first tap signs in and starts no activity.
		assertNull(clic(choix, R.id.classement));
		assertTrue(choix.isSignedIn());
		for (int p = -1; p < Choix.PAGES; p++) {
			choix.pager.setCurrentItem(Choix.FIRST_PAGE + p, false);
			// p = -1 is the page before the first: (-1 + PAGES) % PAGES = PAGES - 1, the last name
			// in tableaux when PAGES is 17.
			assertEquals("LEADERBOARD_ID_" + tableaux[(p + Choix.PAGES) % Choix.PAGES],
					clic(choix, R.id.classement).getStringExtra("leaderboard"));
		}
	}

	@Test
	public void liens() throws Exception {
		Choix choix = Robolectric.setupActivity(Choix.class);
		// With activity checks off, the profile link is started as is.
		assertEquals("fb://profile/000000000000000", menu(choix, R.id.facebook).getDataString());
		assertEquals("market://details?id=com.calvazo.entrainementcerebral", menu(choix, R.id.noter).getDataString());
		// The contact item starts a chooser; the mail itself is in its EXTRA_INTENT.
		Intent mail = menu(choix, R.id.contact).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(choix.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));

		// No app takes the profile links, a browser takes the web pages.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// A browser component with an https VIEW filter, registered only for this test.
		ComponentName navigateur = new ComponentName("org.navigateur", "org.navigateur.Web");
		ShadowPackageManager pm = shadowOf(choix.getPackageManager());
		pm.addActivityIfNotPresent(navigateur);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("https");
		pm.addIntentFilterForActivity(navigateur, web);
		// Now that nothing handles the profile link, the https page is started instead.
		assertEquals("https://www.facebook.com/ExampleDev", menu(choix, R.id.facebook).getDataString());
		assertEquals("https://twitter.com/ExampleDev", menu(choix, R.id.twitter).getDataString());
	}
}
