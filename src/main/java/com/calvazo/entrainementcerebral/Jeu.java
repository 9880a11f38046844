package com.calvazo.entrainementcerebral;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * What the ten games played on a board share: the ads, the explanation menu, the tracking, the
 * chronometer and the end dialog. A game builds its board into plateau, plays by its own rules
 * and calls fin with its score.
 */
abstract class Jeu extends Activity {

	InterstitialAd interstitial;
	Chronometer mChronometer;
	LinearLayout plateau;

	/** The key of the best score; the history keys are this key followed by 1, 2, 3 ... */
	abstract String cle();

	/** The game's name in the share text. */
	abstract String nom();

	/** The explanation string that the menu shows. */
	abstract int explication();

	/** A time, lower is better; a level or points (false), higher is better. */
	boolean chrono() {
		// Timed by default; the games that score a level or points return false.
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Loaded when the game starts so that it may be ready by the time the player quits.
		interstitial = new InterstitialAd(getBaseContext());
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
		AdRequest adRequest2 = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest2);

		// Must come before the findViewById calls below, which look up pub and plateau in this
		// layout.
		setContentView(R.layout.jeu);

		AdView adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
		adView.setAdSize(AdSize.BANNER);
		LinearLayout layout = (LinearLayout) findViewById(R.id.pub);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		plateau = (LinearLayout) findViewById(R.id.plateau);

		// Only its base is read: the time played is elapsedRealtime minus the base.
		mChronometer = new Chronometer(this);
		mChronometer.start();
	}

	/** Builds rows x columns square Buttons into the board; a tap on cell i calls toucher(i). */
	Button[] grille(int rows, int columns) {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// The smaller screen side split into columns + 1 parts leaves one cell of spare width: 720
		// px and 8 columns give 80 px cells.
		int cote = Math.min(dm.widthPixels, dm.heightPixels) / (columns + 1);
		Button[] cases = new Button[rows * columns];
		for (int r = 0; r < rows; r++) {
			LinearLayout ligne = new LinearLayout(this);
			ligne.setGravity(Gravity.CENTER_HORIZONTAL);
			plateau.addView(ligne);
			for (int c = 0; c < columns; c++) {
				// Row-major index; final so that each listener keeps its own cell.
				final int i = r * columns + c;
				cases[i] = new Button(this);
				cases[i].setPadding(0, 0, 0, 0);
				cases[i].setLayoutParams(new LinearLayout.LayoutParams(cote, cote));
				cases[i].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						toucher(i);
					}
				});
				ligne.addView(cases[i]);
			}
		}
		return cases;
	}

	/** A tap on cell i of the board that grille built. */
	void toucher(int i) {
	}

	/** Milliseconds played since the chronometer's base. */
	long temps() {
		return SystemClock.elapsedRealtime() - mChronometer.getBase();
	}

	/** A time as R.string.temps or R.string.temps_record shows it, else the number alone. */
	String texte(int format, long score) {
		if (!chrono()) {
			return String.valueOf(score);
		}
		// The score is in milliseconds: 125430 fills the format with "2", "5" and "430".
		return getResources().getString(format, String.valueOf(score / 60000),
				String.valueOf(score / 1000 % 60), String.valueOf(score % 1000));
	}

	/**
	 * The end dialog: stores the score under the first free history key, keeps it as the best
	 * only when strictly better, and wires quit, replay and share.
	 */
	void fin(long score) {
		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.setContentView(R.layout.fin);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// The back key cannot close it: the player leaves through quitter, rejouer or share.
		dialog.setCancelable(false);
		dialog.show();

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = preferences.edit();

		// A history key reading 0 is free.
		int n = 1;
		// History keys fill in order from 1; the first one reading 0 takes this score.
		while (preferences.getLong(cle() + n, 0) != 0) {
			n++;
		}
		editor.putLong(cle() + n, score);

		TextView temps_vue = (TextView) dialog.findViewById(R.id.temps);
		TextView record = (TextView) dialog.findViewById(R.id.best_score);
		TextView record_vue = (TextView) dialog.findViewById(R.id.record);

		AdView adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
		adView.setAdSize(AdSize.BANNER);
		LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.pub);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		final String score_chaine = texte(R.string.temps, score);
		temps_vue.setText(score_chaine);

		// A stored time of 0 means that none is stored yet; a tie keeps the stored best.
		long best = preferences.getLong(cle(), 0);
		// Timed games keep the lower score and treat a stored 0 as empty; the others keep the
		// higher, so a score of 0 never becomes their best.
		if (chrono() ? best == 0 || score < best : score > best) {
			record_vue.setText(getResources().getString(R.string.record));
			editor.putLong(cle(), score);
			best = score;
		} else {
			record_vue.setText("");
		}
		record.setText(chrono() ? texte(R.string.temps_record, best)
				: getResources().getString(R.string.niveau_record, String.valueOf(best)));
		// Writes the history entry and any new best together, synchronously.
		editor.commit();

		Button share = (Button) dialog.findViewById(R.id.share);
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Session session = new Session(Jeu.this);
				Session.setActiveSession(session);
				UiLifecycleHelper uiHelper = new UiLifecycleHelper(Jeu.this, null);
				FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(Jeu.this)
						.setLink("https://play.google.com/store/apps/details?id=com.calvazo.entrainementcerebral")
						.setDescription("I just made a new score on " + nom() + " : " + score_chaine
								+ " !\nClick to defied me !").build();
				uiHelper.trackPendingDialogCall(shareDialog.present());
			}
		});

		Button quitter = (Button) dialog.findViewById(R.id.quitter);
		quitter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 1, 2 or 3: the interstitial is tried on one exit in three.
				if ((int) (Math.random() * 3 + 1) == 2 && interstitial.isLoaded()) {
					interstitial.show();
				}
				dialog.dismiss();
				finish();
			}
		});

		Button rejouer = (Button) dialog.findViewById(R.id.rejouer);
		rejouer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A fresh instance of the same game class starts with new state; this one then
				// closes.
				startActivity(new Intent(Jeu.this, Jeu.this.getClass()));
				dialog.dismiss();
				finish();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.optionjeu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Other items are left to the default handling.
		if (item.getItemId() != R.id.expli) {
			return false;
		}
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setMessage(getResources().getString(explication()));
		alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		alertDialog.show();
		return true;
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onRestart() {
		super.onRestart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
