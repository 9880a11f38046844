package com.calvazo.entrainementcerebral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.widget.Chronometer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The end dialog of the seven games that each have their own fin(). */
@RunWith(RobolectricTestRunner.class)
public class FinTest {

	/** Each game and its keys; the level games hold their score in `niveau`, the others time it. */
	private static final Object[][] JEUX = { { CalculVingt.class, "calcul20" }, { Memory.class, "memory" },
			{ Puzzle.class, "puzzle" }, { CalculCent.class, "calcul100" }, { FoisDeux.class, "x2" },
			{ Color.class, "color" }, { CalculPlus.class, "calculplus" } };

	/**
	 * The end dialog shows the score stored under cle1 as a new best, also stored under cle; it is
	 * returned. A time game's clock runs from onCreate; besides the test's waits, the frames that
	 * Robolectric draws move it on a little (15 ms each).
	 */
	static long montre(String cle, boolean temps) {
		// cle + 1 appends the digit, e.g. "calcul201", the first history key.
		long s = Partie.lire(cle + 1);
		Dialog fin = Partie.dialogue();
		assertEquals(texte(s, temps), Partie.texte(fin, R.id.temps));
		assertEquals("Nouveau record !", Partie.texte(fin, R.id.record));
		assertEquals(meilleur(s, temps), Partie.texte(fin, R.id.best_score));
		assertEquals(s, Partie.lire(cle));
		return s;
	}

	private static String texte(long s, boolean temps) {
		// For example 83456 ms reads "1 min 23 s 456 ms".
		return temps ? s / 60000 + " min " + s / 1000 % 60 + " s " + s % 1000 + " ms" : String.valueOf(s);
	}

	private static String meilleur(long s, boolean temps) {
		return (temps ? "Meilleur temps : " : "Meilleur score : ") + texte(s, temps);
	}

	@Test
	public void historyBestRecordShareReplayAndQuit() throws Exception {
		for (Object[] j : JEUX) {
			Class<? extends Activity> c = (Class<? extends Activity>) j[0];
			String cle = (String) j[1];
			boolean niveau = Arrays.asList("memory", "x2", "color").contains(cle);
			// 7 is a level; 83456 is a time in ms.
			long s = niveau ? 7 : 83456;
			String texte = texte(s, !niveau);
			String meilleur = meilleur(s, !niveau);

			// A tie keeps the best, without the record text; the score goes under the first
			// free history key.
			ecrire(cle + 1, 5);
			ecrire(cle + 3, 5);
			ecrire(cle, s);
			Activity jeu = finir(c, s);
			Dialog fin = Partie.dialogue();
			assertEquals(cle, texte, Partie.texte(fin, R.id.temps));
			assertEquals(cle, "", Partie.texte(fin, R.id.record));
			assertEquals(cle, meilleur, Partie.texte(fin, R.id.best_score));
			assertEquals(cle, s, Partie.lire(cle + 2));
			assertEquals(cle, s, Partie.lire(cle));
			fin.findViewById(R.id.quitter).performClick();
			assertTrue(cle, jeu.isFinishing());

			// Beaten, the best is replaced and the record text shown.
			ecrire(cle, niveau ? s - 1 : s + 1);
			jeu = finir(c, s);
			fin = Partie.dialogue();
			assertEquals(cle, "Nouveau record !", Partie.texte(fin, R.id.record));
			assertEquals(cle, meilleur, Partie.texte(fin, R.id.best_score));
			// Keys 1 to 3 are taken by now, so the score goes under key 4.
			assertEquals(cle, s, Partie.lire(cle + 4));
			assertEquals(cle, s, Partie.lire(cle));
			fin.findViewById(R.id.share).performClick();
			Intent envoi = shadowOf(jeu).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
			assertTrue(cle, envoi.getStringExtra(Intent.EXTRA_TEXT).contains(" : " + texte + " !"));
			fin.findViewById(R.id.rejouer).performClick();
			assertEquals(c.getName(), shadowOf(jeu).getNextStartedActivity().getComponent().getClassName());
			assertTrue(cle, jeu.isFinishing());
		}
	}

	/** A game of class c whose fin() is called with the score s: a level, or a time in ms. */
	private static Activity finir(Class<? extends Activity> c, long s) throws Exception {
		Activity jeu = Robolectric.buildActivity(c).setup().get();
		if (jeu instanceof FoisDeux) {
			// As on a back press, its countdown will not end this game again; it ends at once, so
			// that its thread posts nothing into the next tests.
			((FoisDeux) jeu).activiteinterromput = true;
			// temps_restant is written under the activity's lock, as in CalculTest.
			synchronized (jeu) {
				((FoisDeux) jeu).temps_restant = 10;
			}
		}
		try {
			// Level games take the score in niveau; the others move the clock's base s ms back so
			// that s ms have passed.
			c.getDeclaredField("niveau").setInt(jeu, (int) s);
		} catch (NoSuchFieldException e) {
			((Chronometer) c.getDeclaredField("mChronometer").get(jeu))
					.setBase(SystemClock.elapsedRealtime() - s);
		}
		// fin takes no arguments for these seven games.
		c.getMethod("fin").invoke(jeu);
		return jeu;
	}

	private static void ecrire(String cle, long valeur) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putLong(cle, valeur).commit();
	}
}
