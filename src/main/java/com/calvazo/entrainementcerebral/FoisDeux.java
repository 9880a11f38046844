/*
 * Runs a timed doubling drill: a random number from 1 to 9 is shown as a question, the player
 * types its double on ten digit buttons, and each correct answer becomes the next number to double
 * while a 10-second countdown restarts. Digit presses go through verifier, which builds the typed
 * string, checks it and, on a match, raises niveau, doubles baseNumber and refills temps_restant.
 * The temps thread, started in onCreate, counts temps_restant down in 10 ms steps and sends the
 * formatted time to the UI thread. When the count reaches zero it opens fin, unless
 * activiteinterromput was set by the back button or by onDestroy. fin saves the level in the
 * default shared preferences, shows the best score and offers quit, replay and a Facebook share.
 */
package com.calvazo.entrainementcerebral;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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

public class FoisDeux extends Activity {

	/**
	 * Loaded in onCreate so that it may be ready by the time the quit button of the end dialog
	 * tries to show it.
	 */
	InterstitialAd interstitial;
	temps timer;
	boolean jouabilite = false;
	/**
	 * Milliseconds left on the countdown. It is written by the timer thread and by verifier on the
	 * UI thread, and both changes hold the lock on this activity. It must stay a multiple of 10 so
	 * that the timer's 10 ms steps land exactly on 0.
	 */
	long temps_restant = 10000;
	/**
	 * Written by the timer thread and read by the Runnable that the thread posts to the UI thread.
	 */
	String timeDisplay = "";
	/**
	 * Digits typed so far for the current question. It is cleared on a correct answer, by the
	 * erase button, or when it reaches 18 characters.
	 */
	String chaine_nombre_user = "";
	/**
	 * Number to be doubled. It starts between 1 and 9 and doubles on every correct answer.
	 */
	long baseNumber = 0;
	/**
	 * Count of correct answers in this game; fin saves it as the score.
	 */
	int niveau = 0;
	/**
	 * volatile because the UI thread sets it and the timer thread reads it after its loop ends.
	 */
	volatile boolean activiteinterromput = false ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		interstitial = new InterstitialAd(getBaseContext());
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		AdRequest adRequest2 = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest2);
		
		
		
		setContentView(R.layout.calcul);
		AdView adView = new AdView(this);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		adView.setAdSize(AdSize.BANNER);
		LinearLayout layout = (LinearLayout)findViewById(R.id.pub);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		
		final TextView calcul = (TextView) findViewById(R.id.calcul);

		final TextView temp = (TextView) findViewById(R.id.temps);
		Typeface font_temps = Typeface.createFromAsset(getAssets(), "temps.ttf");
		temp.setTypeface(font_temps);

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
		final Button beff = (Button) findViewById(R.id.beff);
		Typeface font = Typeface.createFromAsset(getAssets(), "School.ttf");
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
		
		
		// Math.random() lies in [0,1), so the cast gives a value from 1 to 9.
		baseNumber = (long) (Math.random() * 9 + 1);
		String question = baseNumber+" x 2 = ?";
		calcul.setText(question);
		
		
		
		// Started once per activity. Replaying starts a new activity instance, and with it a new
		// thread.
		timer = new temps();
		timer.start();
		
		b0.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
	        	verifier("0");
	        }
	} ) ;
		
	b1.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View arg0) {
    	verifier("1");
    }
} ) ;
	
	b2.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View arg0) {
    	verifier("2");
    }
} ) ;	
	
	b3.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View arg0) {
    	verifier("3");
    }
} ) ;	

	b4.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View arg0) {
    	verifier("4");
    }
} ) ;	

	b5.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View arg0) {
    	verifier("5");
    }
} ) ;	

	b6.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View arg0) {
    	verifier("6");
    }
} ) ;	

	b7.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View arg0) {
    	verifier("7");
    }
} ) ;	

	b8.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View arg0) {
    	verifier("8");
    }
} ) ;	

	b9.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View arg0) {
    	verifier("9");
    }
} ) ;	


	// Erase button: drops all typed digits at once, not just the last one, and shows the prompt
	// with an empty answer instead of "?".
	beff.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View arg0) {
    	TextView calcul = (TextView) findViewById(R.id.calcul);
    	chaine_nombre_user = "";
		calcul.setText(baseNumber+" x 2 = "+chaine_nombre_user);
    }
} ) ;
	}
	
	
	/**
	 * Called with one digit per button press. The answer is checked after every digit, so no
	 * confirm key is needed. With baseNumber 7, pressing 1 shows "7 x 2 = 1" with no match;
	 * pressing 4 then gives 14, which matches, so niveau becomes 1, baseNumber becomes 14 and the
	 * screen reads "14 x 2 = ?". A wrong prefix is never rejected; the player has to erase it.
	 */
	public void verifier(String chiffre)
	{
		TextView calcul = (TextView) findViewById(R.id.calcul);
		chaine_nombre_user = chaine_nombre_user +chiffre ;
		
		// Caps input at 17 digits, which Long.parseLong can always hold. The 18th digit wipes the
		// input instead of being parsed.
		if(chaine_nombre_user.length()==18)
		{
			chaine_nombre_user = "";
			calcul.setText(baseNumber+" x 2 = ?");
		}	
		else{	
			
		calcul.setText(baseNumber+" x 2 = "+chaine_nombre_user);
		
		long nombre_user =  Long.parseLong(chaine_nombre_user) ;
		
		if(nombre_user == (baseNumber*2))
		{
			niveau ++ ;
			baseNumber = baseNumber*2 ;
			// The prompt reuses the typed text, so an answer entered as "014" appears with its
			// zero while baseNumber holds 14.
			calcul.setText(chaine_nombre_user+" x 2 = ?");
			chaine_nombre_user = "";
			// Locked, like the timer's step, so that a step cannot undo the refill.
			synchronized (this) {
				temps_restant = 10000;
			}
		}
		}	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.optionjeu, menu);

		return true;
	}

	@Override
	// fonction pour les differents choix du menu
	public boolean onOptionsItemSelected(MenuItem item) {

		// Only the explanation item is handled. For any other item false is returned, so the event
		// is not consumed.
		boolean retour = false;
		switch (item.getItemId()) {

		case R.id.expli:

			final String message = getResources().getString(R.string.x2expli);

			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

			// Setting Dialog Message
			alertDialog.setMessage(message);

			// Setting OK Button
			alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				// Nothing to do here: the dialog closes itself when the button is pressed.
				public void onClick(DialogInterface dialog, int id) {

				}
			});

			// Showing Alert Message
			alertDialog.show();

			retour = true;
			break;

		}

		return retour;
	}

	// fonction quand on appuie sur le bouton retour du téléphone
	@Override
	public void onBackPressed() {
		// Set before finish so that the timer thread, which keeps counting down, skips the end
		// dialog when it reaches zero.
		activiteinterromput = true;
		this.finish();

	}

	/**
	 * Runs on the UI thread, posted by the timer thread once the time is up. It first logs the
	 * game under a numbered key, then compares its level with the stored best under the key "x2".
	 */
	public void fin() {
		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

		dialog.setContentView(R.layout.fin);

		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setCancelable(false); // empeche l'utilisateur de quitter le pop
										// up
		dialog.show();

		// recuperation du record
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = preferences.edit();

		long niveau_record, isjouer;
		boolean jactuel = false;
		int nbjour = 1;
		String jour;

		// Scans "x21", "x22" and so on for the first key whose stored value is 0. If "x21" and
		// "x22" hold 3 and 5, nbjour ends at 3 and this game goes to "x23". A game that ended at
		// level 0 writes 0, so that slot is found free again the next time.
		while (jactuel == false) {

			jour = "x2" + nbjour;

			isjouer = preferences.getLong(jour, 0);

			if (isjouer == 0) {

				jactuel = true;

			} else {
				nbjour++;

			}
		}

		// on insere le niveau de la partie sous la premiere cle libre
		jour = "x2" + nbjour;
		editor.putLong(jour, niveau);
		editor.commit();

		Button quitter = (Button) dialog.findViewById(R.id.quitter);
		Button rejouer = (Button) dialog.findViewById(R.id.rejouer);
		TextView niveau_vue = (TextView) dialog.findViewById(R.id.temps);
		TextView record = (TextView) dialog.findViewById(R.id.best_score);
		TextView record_vue = (TextView) dialog.findViewById(R.id.record);
		
		AdView adView = new AdView(this);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		adView.setAdSize(AdSize.BANNER);
		LinearLayout layout = (LinearLayout)dialog.findViewById(R.id.pub);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		

		final String niveau2 = String.valueOf(niveau);

		niveau_vue.setText(niveau2);

		// Best level so far, or 0 when none has been stored.
		niveau_record = preferences.getLong("x2", 0);

		// The test is strictly greater. A game that only equals the record shows it as the best,
		// but without the new-record label.
		if (niveau > niveau_record) {

			String record_chaine = getResources().getString(R.string.record);
			record_vue.setText(record_chaine);

			String niveau_chaine = getResources().getString(
					R.string.niveau_record, niveau2);
			record.setText(niveau_chaine);

			editor.putLong("x2", niveau);


			editor.commit();

		} else {

			String recordValeur = "" + niveau_record;

			String recordMessage = getResources().getString(
					R.string.niveau_record, recordValeur);

			record_vue.setText("");

			record.setText(recordMessage);

		}
		
		//partage facebook
		Button share = (Button) dialog.findViewById(R.id.share);
		
		share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View j) {
				// Opens a new Facebook session and presents a share dialog whose text carries this
				// game's level.
				Session session = new Session(FoisDeux.this);
		        Session.setActiveSession(session);
		    
		        UiLifecycleHelper uiHelper;
				uiHelper = new UiLifecycleHelper(FoisDeux.this, null);
		    	FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(FoisDeux.this)
		        .setLink("https://play.google.com/store/apps/details?id=com.calvazo.entrainementcerebral")
		        .setDescription("I just made a new score on X2 : "+niveau2+" !\nClick to defied me !")
		        .build();
				uiHelper.trackPendingDialogCall(shareDialog.present());
				
			}
		});
		

		// boutons
		quitter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
					// rand is 1, 2 or 3, so the interstitial is offered on about one quit in
					// three, and only if its load has finished.
					int rand = (int) (Math.random() * 3 + 1);
			    	
			    	if (rand == 2) {

					if(interstitial.isLoaded()){
					interstitial.show();}
			    	}
					dialog.dismiss();
					finish();
				
				
			}
		});

		rejouer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Starts a fresh FoisDeux, which draws a new number and starts a new timer, then
				// closes this one.
				Intent intent = new Intent(FoisDeux.this, FoisDeux.class);
				startActivity(intent);

				dialog.dismiss();
				finish();
			}
		});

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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Also when the system ends the activity, as on a rotation: no end dialog comes after.
		activiteinterromput = true;
	}
	
/**
 * Countdown thread for one game. Each pass sleeps 10 ms, subtracts 10 under the activity lock so
 * it cannot interleave with verifier's refill, formats the time and posts it to the screen. The
 * rest of each pass adds to the sleep, so 10 seconds on the display last at least 10 seconds of
 * real time.
 */
public class temps extends Thread {

		
		@Override
		public void run() {

			while (temps_restant != 0) {

				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				synchronized (FoisDeux.this) {
					temps_restant = temps_restant - 10;
				}

				// affichage du temps restant en millisecondes sous la forme "s : mmm"
				String chaine = "" + temps_restant;

				// The digit count picks the layout: 10000 shows "10 : 000", 4270 gives "4 : 270",
				// 90 gives "0 : 090" and 0 gives "0 : 000".
				if (chaine.length() == 5) {
					timeDisplay = "10 : 000";

				}
				if (chaine.length() == 4) {

					timeDisplay = chaine.charAt(0) + " : " + chaine.charAt(1) + chaine.charAt(2) + chaine.charAt(3);
				}
				if (chaine.length() == 3) {
					timeDisplay = "0 : " + chaine.charAt(0) + chaine.charAt(1) + chaine.charAt(2);
				}
				if (chaine.length() == 2) {
					timeDisplay = "0 : 0" + chaine.charAt(0) + chaine.charAt(1);
				}
				if (chaine.length() == 1) {
					timeDisplay = "0 : 00" + chaine.charAt(0);
				}

				if (chaine.length() == 0) {
					timeDisplay = "0 : 000";
				}

				// Views may only be touched on the UI thread, so the text update is posted there.
				runOnUiThread(new Runnable() {
					public void run() {
						TextView temp = (TextView) findViewById(R.id.temps);
						temp.setText(timeDisplay);

					}
				});
			}

			// A back press or onDestroy sets this flag, so the end dialog is not opened for an
			// activity that is closing.
			if (activiteinterromput == false) {

				// fin builds and shows a dialog, so it is posted to the UI thread rather than
				// called from this thread.
				runOnUiThread(new Runnable() {
					public void run() {
						fin();

					}
				});

			}
			currentThread().interrupt();

		}
	}
	
}
