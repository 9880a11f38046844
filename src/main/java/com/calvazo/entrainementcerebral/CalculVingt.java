/*
 * Runs a timed mental-arithmetic drill. Each round shows a random single-digit sum or difference,
 * and the player taps digit buttons until the typed number equals the answer; after twenty correct
 * answers the elapsed time is saved and shown in an end dialog. generer_operation sets the shared
 * operand, sign and answer fields, which verifier and the erase button read back to redraw the
 * line. A background thread polls the elapsed time every ten milliseconds and posts it to the UI
 * thread until fin or onDestroy sets fini. The end dialog stores the time in a numbered history
 * entry and a best-time entry in the default shared preferences, then offers share, quit and
 * replay.
 */
package com.calvazo.entrainementcerebral;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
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
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

public class CalculVingt extends BaseGameActivity {
	InterstitialAd interstitial;

	/**
	 * Never added to a layout; only its base, taken when it is created in onCreate, is read as the
	 * start instant for all elapsed times.
	 */
	Chronometer mChronometer;

	/**
	 * nombre1 and nombre2 run from 1 to 9, signe is 1 for addition and 2 for subtraction, and
	 * nombre3 holds the expected answer.
	 */
	int nombre1 = 0;
	int nombre2 = 0;
	int nombre3 = 0;
	int signe = 0;
	int nombre_user = 0;
	/**
	 * Digits typed so far for the current answer, parsed into nombre_user on every tap.
	 */
	String chaine_nombre_user = "";
	/**
	 * Count of correct answers; reaching 20 ends the game.
	 */
	int calcul_fait = 0;
	/**
	 * Volatile because the UI thread writes it and the timer thread reads it in its loop
	 * condition.
	 */
	volatile boolean fini = false;
	/**
	 * Written by the timer thread and read by the runnable it posts to the UI thread.
	 */
	String tempsactuel = "";
	/**
	 * nbr1 and nbr2 are the operands as text, and calcul2 is the last operation line put on
	 * screen.
	 */
	String nbr1;
	String nbr2;
	String calcul2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calcul);

		// Loaded at start so it may be ready by the time the player quits from the end dialog.
		interstitial = new InterstitialAd(getBaseContext());
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
		AdRequest adRequest2 = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest2);

		Button b0 = (Button) findViewById(R.id.b0);
		Button b1 = (Button) findViewById(R.id.b1);
		Button b2 = (Button) findViewById(R.id.b2);
		Button b3 = (Button) findViewById(R.id.b3);
		Button b4 = (Button) findViewById(R.id.b4);
		Button b5 = (Button) findViewById(R.id.b5);
		Button b6 = (Button) findViewById(R.id.b6);
		Button b7 = (Button) findViewById(R.id.b7);
		Button b8 = (Button) findViewById(R.id.b8);
		Button b9 = (Button) findViewById(R.id.b9);
		Button beff = (Button) findViewById(R.id.beff);
		TextView calcul = (TextView) findViewById(R.id.calcul);

		Typeface font = Typeface
				.createFromAsset(getAssets(), "School.ttf");
		b0.setTypeface(font);
		b1.setTypeface(font);
		b2.setTypeface(font);
		b3.setTypeface(font);
		b4.setTypeface(font);
		b5.setTypeface(font);
		b6.setTypeface(font);
		b7.setTypeface(font);
		b8.setTypeface(font);
		b9.setTypeface(font);
		calcul.setTypeface(font);

		AdView adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
		adView.setAdSize(AdSize.BANNER);
		LinearLayout layout = (LinearLayout) findViewById(R.id.pub);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();

		adView.loadAd(adRequest);

		TextView temp = (TextView) findViewById(R.id.temps);
		Typeface font_temps = Typeface.createFromAsset(getAssets(), "temps.ttf");
		temp.setTypeface(font_temps);

		generer_operation();
		
		mChronometer = new Chronometer(this);
		mChronometer.start();
		// The timer thread runs until fin or onDestroy sets fini, so the display stops once the
		// game is over or left.
		new temps().start();

		// Every digit button passes its own digit to verifier; only the handler's string differs.
		b0.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				verifier("0");
			}

		});

		b1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				verifier("1");
			}

		});

		b2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				verifier("2");
			}

		});

		b3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				verifier("3");
			}

		});

		b4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				verifier("4");
			}

		});

		b5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				verifier("5");
			}

		});

		b6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				verifier("6");
			}

		});

		b7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				verifier("7");
			}

		});

		b8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				verifier("8");
			}

		});

		b9.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				verifier("9");
			}

		});

		// Clears the typed digits and redraws the question with "?", keeping the larger operand
		// first for subtraction, as generer_operation does.
		beff.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				TextView calcul = (TextView) findViewById(R.id.calcul);
				chaine_nombre_user = "";

				if (signe == 1) {
					calcul2 = nbr1 + " + " + nbr2 + " = ?";
					
				}
				if (signe == 2) {
					
					if (nombre1 >= nombre2) {
						calcul2 = nbr1 + " - " + nbr2 + " = ?";
					}
					if (nombre1 < nombre2) {
						calcul2 = nbr2 + " - " + nbr1 + " = ?";
					}
				}
				calcul.setText(calcul2);
			}

		});
		

	}

	/**
	 * Appends the tapped digit, redraws the line with the typed number and, on a match, counts the
	 * answer and moves on. Example: for 7 + 8 the player taps 1 then 5; "1" does not equal 15, but
	 * "15" does, so calcul_fait rises and a new operation is drawn.
	 */
	public void verifier(String nombre_ajouter) {
		TextView calcul = (TextView) findViewById(R.id.calcul);
		chaine_nombre_user = chaine_nombre_user + nombre_ajouter;
		nombre_user = Integer.parseInt(chaine_nombre_user);
		

		if (signe == 1) {
			calcul2 = nbr1 + " + " + nbr2 + " = "+ nombre_user;
			calcul.setText(calcul2);
		}
		if (signe == 2) {
			
			if (nombre1 >= nombre2) {
				
				calcul2 = nbr1 + " - " + nbr2 + " = "+ nombre_user;
				calcul.setText(calcul2);
			}
			if (nombre1 < nombre2) {
				calcul2 = nbr2 + " - " + nbr1 + " = " + nombre_user;
				calcul.setText(calcul2);
			}
		}
		// The comparison is on the parsed integer, so typing "0" then "5" matches an answer of 5.
		if (nombre_user == nombre3) {
			if (isSignedIn()) {
				Games.Achievements.increment(getApiClient(),
						"CgkIgq2F_-wTEAIQHA", 1);
			}
			calcul_fait++;
			// The twentieth correct answer calls fin; before that, generer_operation draws the
			// next question and clears the typed digits.
			if (calcul_fait > 19) {
				fin();
			} else {

				generer_operation();
			}
		}
		// Answers never exceed 18, so three digits can never match; the string restarts while the
		// number already shown stays until the next tap.
		if (chaine_nombre_user.length() == 3) {
			chaine_nombre_user = "";
		}

	}
	public void generer_operation (){
		TextView calcul = (TextView) findViewById(R.id.calcul);
		chaine_nombre_user = "";
		// (int)(Math.random() * 9) + 1 yields 1 to 9 inclusive; the sign expression below likewise
		// yields 1 or 2.
		nombre1 = (int) (Math.random() * ((9 - 1) + 1)) + 1;
		nombre2 = (int) (Math.random() * ((9 - 1) + 1)) + 1;

		signe = (int) (Math.random() * ((2 - 1) + 1)) + 1;

		if (signe == 1) {
			// Sums range from 2 (1 + 1) to 18 (9 + 9).
			nombre3 = nombre1 + nombre2;
			nbr1 = String.valueOf(nombre1);
			nbr2 = String.valueOf(nombre2);
			calcul2 = nbr1 + " + " + nbr2 + " = ?";
			calcul.setText(calcul2);
		}
		if (signe == 2) {
			// The larger operand is always written first, so the answer runs from 0 to 8 and is
			// never negative; for 3 and 7 the line reads "7 - 3 = ?" with answer 4.
			if (nombre1 >= nombre2) {
				nombre3 = nombre1 - nombre2;
				nbr1 = String.valueOf(nombre1);
				nbr2 = String.valueOf(nombre2);
				calcul2 = nbr1 + " - " + nbr2 + " = ?";
				calcul.setText(calcul2);
			}
			if (nombre1 < nombre2) {
				nombre3 = nombre2 - nombre1;
				nbr1 = String.valueOf(nombre1);
				nbr2 = String.valueOf(nombre2);
				calcul2 = nbr2 + " - " + nbr1 + " = ?";
				calcul.setText(calcul2);
			}
		}
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.optionjeu, menu);
		return true;
	}

	/**
	 * The explanation item opens a dialog with the help text, whose OK button only closes it; any
	 * other item returns false to leave it to default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean resultat = true;
		switch (item.getItemId()) {
		case R.id.expli:
			String message = getResources().getString(R.string.calcul20expli);
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

			alertDialog.setMessage(message);

			alertDialog.setPositiveButton(android.R.string.ok,
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int id) {

						}
					});

			alertDialog.show();
			break;

		default:
			resultat = false;
			break;
		}
		return resultat;
	}

	public void fin() {

		// Set first so the timer thread stops updating the time view while the dialog is up.
		fini = true;

		final long temps = SystemClock.elapsedRealtime()
				- mChronometer.getBase();

		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.setContentView(R.layout.fin);
		dialog.getWindow()
				.setBackgroundDrawable(new ColorDrawable(0));

		// Not cancelable, so the player must leave through quit or replay.
		dialog.setCancelable(false);

		dialog.show();
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = pref.edit();
		long elapsed = temps;
		// Splits milliseconds into minutes, seconds and milliseconds; 83456 ms gives 456 ms, then
		// 83 s gives 23 s, and the remaining 1 is minutes.
		final long ms = elapsed % 1000;
		elapsed = elapsed / 1000;
		final long s = elapsed % 60;

		elapsed = elapsed / 60;

		final long m = elapsed;

		String eml = String.valueOf(ms);
		String emi = String.valueOf(m);
		String ese = String.valueOf(s);

		boolean jactuel = false;
		int nbjour = 1;
		String Jour;

		// find the first free history slot for this game
		while (!jactuel) {
			Jour = "calcul20" + nbjour;
			// A stored zero counts as empty, so entries fill calcul201, calcul202 and so on in
			// order.
			if (pref.getLong(Jour, 0) == 0) {
				jactuel = true;
			} else {
				nbjour++;
			}
		}

		Jour = "calcul20" + nbjour;

		editor.putLong(Jour, temps);
		editor.commit();

		Button quitter = (Button) dialog.findViewById(R.id.quitter);
		Button rejouer = (Button) dialog.findViewById(R.id.rejouer);
		Button share = (Button) dialog.findViewById(R.id.share);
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

		final String temps_chaine = getResources().getString(R.string.temps, emi, ese,
				eml);
		temps_vue.setText(temps_chaine);

		// The plain "calcul20" key holds the best, that is lowest, time, with 0 meaning none yet.
		long temps_record1 = pref.getLong("calcul20", 0);

		// The old record stands when it is nonzero and not slower. With a record of 90000 and a
		// new time of 83456 the else branch runs, showing the record label and storing 83456 as
		// the new best.
		if (temps_record1 <= temps && temps_record1 != 0) {
			long l = temps_record1;
			final long ms1 = l % 1000;
			l = l / 1000;
			final long s1 = l % 60;

			l = l / 60;

			final long m1 = l;

			String eml1 = String.valueOf(ms1);
			String emi1 = String.valueOf(m1);
			String ese1 = String.valueOf(s1);

			String temps_record = getResources().getString(R.string.temps_record,
					emi1, ese1, eml1);

			record_vue.setText("");
			record.setText(temps_record);
		} else {
			String record_chaine = getResources().getString(R.string.record);
			record_vue.setText(record_chaine);
			String temps_record = getResources().getString(R.string.temps_record,
					emi, ese, eml);
			record.setText(temps_record);
			editor.putLong("calcul20", temps);
			editor.commit();
		}

		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Builds a share dialog linking to the store page with the formatted time in its
				// description.
				Session session = new Session(CalculVingt.this);
				Session.setActiveSession(session);

				UiLifecycleHelper uiHelper = new UiLifecycleHelper(
						CalculVingt.this, null);

				FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(
						CalculVingt.this).setLink("https://play.google.com/store/apps/details?id=com.calvazo.entrainementcerebral").setDescription("I just made a new score on Calcul 20 : "+temps_chaine+" !\nClick to defied me !").build();
				uiHelper.trackPendingDialogCall(shareDialog.present());
			}

		});

		quitter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The value is 1, 2 or 3 and the interstitial shows only on 2, so roughly one quit
				// in three, and only if the ad has finished loading.
				int random = (int) (Math.random() * ((3 - 1) + 1)) + 1;
				if (random == 2) {
					if (interstitial.isLoaded()) {
					    interstitial.show();
					}
				}
				dialog.dismiss();
				finish();
			}

		});
		rejouer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Replay starts a fresh instance and finishes this one, so every field starts over
				// from its initial value.
				Intent intent = new Intent(CalculVingt.this, CalculVingt.class);
				startActivity(intent);
				dialog.dismiss();
				finish();
			}

		});

	}

	/**
	 * Polls elapsed milliseconds every 10 ms, inserts " : " before the last three digits, and
	 * posts the text to the UI thread. For example, 12345 ms shows "12 : 345".
	 */
	public class temps extends Thread {
		@Override
		public void run() {

			while (!fini) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				String chaine = "" + (SystemClock.elapsedRealtime() - mChronometer.getBase());
				// Only lengths from 0 to 8 are formatted; a longer value leaves tempsactuel as it
				// was.
				if (chaine.length() == 8) {
					tempsactuel = chaine.charAt(0) + "" + chaine.charAt(1) + ""
							+ chaine.charAt(2) + "" + chaine.charAt(3) + ""
							+ chaine.charAt(4) + " : " + chaine.charAt(5) + ""
							+ chaine.charAt(6) + "" + chaine.charAt(7);
				}
				if (chaine.length() == 7) {
					tempsactuel = chaine.charAt(0) + "" + chaine.charAt(1)
							+ "" + chaine.charAt(2) + "" + chaine.charAt(3)
							+ " : " + chaine.charAt(4) + "" + chaine.charAt(5)
							+ "" + chaine.charAt(6);
				}
				if (chaine.length() == 6) {
					tempsactuel = chaine.charAt(0) + "" + chaine.charAt(1)
							+ "" + chaine.charAt(2) + " : " + chaine.charAt(3)
							+ "" + chaine.charAt(4) + "" + chaine.charAt(5);
				}

				if (chaine.length() == 5) {
					tempsactuel = chaine.charAt(0) + "" + chaine.charAt(1)
							+ " : " + chaine.charAt(2) + "" + chaine.charAt(3)
							+ "" + chaine.charAt(4);
				}

				if (chaine.length() == 4) {
					tempsactuel = chaine.charAt(0) + " : " + chaine.charAt(1)
							+ "" + chaine.charAt(2) + "" + chaine.charAt(3);
				}

				// Values under four digits are padded so the part after " : " always has three
				// digits; 45 ms shows "0 : 045".
				if (chaine.length() == 3) {
					tempsactuel = 0 + " : " + chaine.charAt(0)
							+ chaine.charAt(1) + "" + chaine.charAt(2);
				}

				if (chaine.length() == 2) {
					tempsactuel = 0 + " : " + 0 + chaine.charAt(0)
							+ chaine.charAt(1);
				}

				if (chaine.length() == 1) {
					tempsactuel = "0 : 00" + chaine.charAt(0);
				}

				if (chaine.length() == 0) {
					tempsactuel = "0 : 000";
				}

				// Views may be touched only on the UI thread, so the update is posted there.
				runOnUiThread(new Runnable() {
					public void run() {
						TextView temp = (TextView) findViewById(R.id.temps);
						temp.setText(tempsactuel);
					}
				});

			}
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reports the activity start and stop to the analytics tracker; onRestart reports a start
		// as well.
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Left before the end, the timer thread stops too.
		fini = true;
	}

	/**
	 * Sign-in callbacks the base activity requires; neither does anything, and achievements are
	 * incremented only while isSignedIn is true.
	 */
	@Override
	public void onSignInFailed() {
		
	}

	@Override
	public void onSignInSucceeded() {
		
	}
}
