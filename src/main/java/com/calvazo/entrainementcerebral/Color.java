/*
 * Runs a memory game in which coloured spots flash one after another at random places, and the
 * player must then tap those places in the same order. A Nouveau worker thread fills the parallel
 * lists x, y and color for the current niveau and flashes each spot on b. It then leaves b as the
 * tap target over the first spot, with b2 parked off-screen. Each tap on b reveals that spot on b2
 * and moves b to the next spot, while a tap anywhere else reaches onTouchEvent and ends the game.
 * A cleared round raises niveau by one and starts a new round, and fin stores the score in the
 * default SharedPreferences and offers replay, quit and share.
 */
package com.calvazo.entrainementcerebral;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class Color extends Activity {

	/**
	 * Full display size in pixels, used both for the button size and for the margins of the random
	 * spot positions.
	 */
	int largeur;
	int hauteur;
	Button b;
	Button b2;
	LinearLayout ecran_jeu;
	InterstitialAd  interstitial;

	/**
	 * Number of spots in the current round. It starts at 1, grows by one per cleared round, and is
	 * the score that fin saves.
	 */
	int niveau = 1;
	/**
	 * Parallel lists indexed by spot order. Nouveau writes them on its own thread, and the tap
	 * handlers read them on the UI thread.
	 */
	ArrayList<Integer> x;
	ArrayList<Integer> y;
	ArrayList<Integer> color;
	/**
	 * Index of the next spot the player must tap, reset to 0 when a round is cleared.
	 */
	int serie = 0;

	/**
	 * Gates both tap handlers and is cleared as soon as a tap is handled, so further taps during
	 * the 742 ms pause are ignored.
	 */
	boolean jouable = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Loaded up front so the quit button can show it later without waiting.
		interstitial = new InterstitialAd(this.getBaseContext());
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
		
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);

		largeur = dm.widthPixels;
		hauteur = dm.heightPixels;

		setContentView(R.layout.color);

		x = new ArrayList<Integer>();
		y = new ArrayList<Integer>();
		color = new ArrayList<Integer>();

		b = (Button) findViewById(R.id.b);
		b2 = (Button) findViewById(R.id.b2);

		// Square buttons a quarter of the height in landscape and of the width in portrait; for
		// example, 1080 pixels wide in portrait gives 270-pixel sides.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			b.setLayoutParams(new LayoutParams(hauteur / 4, hauteur / 4));
			b2.setLayoutParams(new LayoutParams(hauteur / 4, hauteur / 4));
		} else {

			b.setLayoutParams(new LayoutParams(largeur / 4, largeur / 4));
			b2.setLayoutParams(new LayoutParams(largeur / 4, largeur / 4));
		}

		ecran_jeu = (LinearLayout) findViewById(R.id.ecran_jeu);

		// The first round starts once ecran_jeu is laid out, since Nouveau places the spots
		// within its width and height.
		ecran_jeu.post(new Runnable() {
			public void run() {
				Nouveau nouveau = new Nouveau();
				nouveau.start();
			}
		});

		b.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (jouable) {

					jouable = false;

					// b2 shows the remembered colour where the player tapped, so b is free to move
					// on to the next spot.
					positionnerb2(color.get(serie), x.get(serie), y.get(serie));

					serie++;

					// With niveau 3, successive correct taps raise serie to 1, 2 and 3, and
					// reaching 3 clears the round.
					if (serie == niveau) {

						new Thread(new Runnable() {
							public void run() {
								try {
									Thread.sleep(742);

								} catch (InterruptedException e) {

									e.printStackTrace();
								}
								runOnUiThread(new Runnable() {
									public void run() {

										// Colour 0 and -500,-500 move b2 out of view before the
										// next round flashes.
										positionnerb2(0, -500, -500);

										niveau++;
										serie = 0;
										Nouveau nouveau = new Nouveau();
										nouveau.start();
									}
								});
								Thread.currentThread().interrupt();
							}
						}).start();

					} else {
						// Colour 0 keeps b as a blank target placed over the next spot to
						// remember.
						positionnerb(0, x.get(serie), y.get(serie));
						jouable = true;
					}
				}
			}
		});

	}

	/**
	 * Android calls this only for touches no view consumed, so taps on b never arrive here and any
	 * ACTION_UP while jouable counts as a miss. b2 then reveals the spot that should have been
	 * tapped, and fin follows after 742 ms.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && jouable) {

			jouable = false;
			positionnerb2(color.get(serie), x.get(serie), y.get(serie));

			new Thread(new Runnable() {

				public void run() {
					try {
						Thread.sleep(742);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					runOnUiThread(new Runnable() {
						public void run() {
							// Left with back during the pause, the game shows no end.
							if (!isFinishing()) {
								fin();
							}
						}
					});
					Thread.currentThread().interrupt();
				}
			}).start();

		}

		return false;

	}

	/**
	 * Runs off the UI thread so its sleeps do not freeze the screen; every view change is posted
	 * through runOnUiThread.
	 */
	public class Nouveau extends Thread {

		public void run() {
			x.clear();
			y.clear();
			color.clear();
			for (int c = 0; c < niveau; c++) {

				// With largeur 1080 and ecran_jeu 1080 wide, this is random times 810 plus 135,
				// giving 135 to 944, so the 270-pixel button stays inside. The y value uses
				// hauteur/7 as its offset.
				final int x2 = (int) (Math.random()
						* (ecran_jeu.getWidth() - largeur / 4) + largeur / 8);
				final int y2 = (int) (Math.random()
						* (ecran_jeu.getHeight() - hauteur / 4) + hauteur / 7);

				// Yields 1 to 6, matching the colour branches of positionnerb and positionnerb2.
				final int couleur = (int) ((Math.random() * 6) + 1);

				x.add(x2);
				y.add(y2);
				color.add(couleur);

				runOnUiThread(new Runnable() {
					public void run() {
						positionnerb(couleur, x2, y2);
					}
				});

				// Each spot stays visible for 1500 ms, then its background is cleared before the
				// next spot appears.
				try {
					Thread.sleep(1500);

				} catch (InterruptedException e1) {

					e1.printStackTrace();
				}

				runOnUiThread(new Runnable() {
					public void run() {
						b.setBackgroundResource(R.drawable.transparent);

					}
				});

			}
			jouable = true;
			runOnUiThread(new Runnable() {
				public void run() {
					// Index 0 always exists because niveau is at least 1.
					positionnerb(0, x.get(0), y.get(0));
					positionnerb2(0, -500, -500);

				}

			});

			currentThread().interrupt();

		}

	}

	/**
	 * Codes 0 to 6 pick the background, and any other code leaves it unchanged. positionnerb2 does
	 * the same for b2 but moves it before changing the background.
	 */
	public void positionnerb(int couleur, int x, int y) {
		if (couleur == 0)
			b.setBackgroundResource(R.drawable.transparent);
		if (couleur == 1)
			b.setBackgroundResource(R.drawable.tachejaune);
		if (couleur == 2)
			b.setBackgroundResource(R.drawable.tachenoir);
		if (couleur == 3)
			b.setBackgroundResource(R.drawable.tacherouge);
		if (couleur == 4)
			b.setBackgroundResource(R.drawable.tacheviolet);
		if (couleur == 5)
			b.setBackgroundResource(R.drawable.tacheverte);
		if (couleur == 6)
			b.setBackgroundResource(R.drawable.tachebleu);

		b.setX(x);
		b.setY(y);

	}

	public void positionnerb2(int couleur, int x, int y) {
		b2.setX(x);
		b2.setY(y);

		if (couleur == 0)
			b2.setBackgroundResource(R.drawable.transparent);
		if (couleur == 1)
			b2.setBackgroundResource(R.drawable.tachejaune);
		if (couleur == 2)
			b2.setBackgroundResource(R.drawable.tachenoir);
		if (couleur == 3)
			b2.setBackgroundResource(R.drawable.tacherouge);
		if (couleur == 4)
			b2.setBackgroundResource(R.drawable.tacheviolet);
		if (couleur == 5)
			b2.setBackgroundResource(R.drawable.tacheverte);
		if (couleur == 6)
			b2.setBackgroundResource(R.drawable.tachebleu);

	}

	public void fin() {
		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.setContentView(R.layout.fin);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setCancelable(false);
		dialog.show();

		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		final SharedPreferences.Editor edit = preferences.edit();
		String jour;
		int nbjour = 1;
		boolean jactuel = false;

		// Scans color1, color2 and so on for the first key still holding 0. Stored levels are at
		// least 1, so if color1 and color2 are set, this game goes to color3, keeping one entry
		// per game.
		while (!jactuel) {
			jour = "color" + nbjour;
			if (preferences.getLong(jour, 0) == 0)

				jactuel = true;
			else
				nbjour++;
		}
		jour = "color" + nbjour;

		edit.putLong(jour, niveau);
		edit.commit();

		final Button quitter = (Button) dialog.findViewById(R.id.quitter);
		final Button rejouer = (Button) dialog.findViewById(R.id.rejouer);
		TextView niveau_vue = (TextView) dialog.findViewById(R.id.temps);
		TextView record = (TextView) dialog.findViewById(R.id.best_score);
		TextView record_vue = (TextView) dialog.findViewById(R.id.record);

		AdView adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
        adView.setAdSize(AdSize.BANNER);

        LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.pub);
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
		
		final String niveau2 = String.valueOf(niveau);
		niveau_vue.setText(niveau2);
		// The bare key color holds the best level, separate from the numbered per-game keys.
		long niveau_record = preferences.getLong("color", 0);

		// Only a strictly higher level counts as a new record; an equal level shows the stored
		// best instead.
		if (niveau > niveau_record) {
			String record_chaine = this.getResources().getString(R.string.record);
			record_vue.setText(record_chaine);
			String niveau_chaine = getResources().getString(R.string.niveau_record,
					niveau2);
			record.setText(niveau_chaine);
			edit.putLong("color", niveau);
			edit.commit();

		} else {
			String niveau_record_texte = String.valueOf(niveau_record);
			String niveau_record_chaine = getResources().getString(
					R.string.niveau_record, niveau_record_texte);

			record_vue.setText("");
			record.setText(niveau_record_chaine);

		}
		
		Button share = (Button) dialog.findViewById(R.id.share);
		share.setOnClickListener(new OnClickListener() { 

			@Override
			public void onClick(View v) {
				// Sets up a new active Facebook session before presenting a share dialog with the
				// level reached.
				Session session = new Session(Color.this);
				Session.setActiveSession(session);
				UiLifecycleHelper uiHelper = new UiLifecycleHelper(
						Color.this, null);

				FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(
						Color.this).setLink(
						"https://play.google.com/store/apps/details?id=com.calvazo.entrainementcerebral")
						.setDescription("I just made a new score on Color : "
								+ niveau2 + " !\nClick to defied me !") 
						.build();
				uiHelper.trackPendingDialogCall(shareDialog.present());
			}

		});


		quitter.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// a is 1, 2 or 3, so the interstitial is offered on about one quit in three.
				int a = (int) (Math.random() * 3 + 1);
				if(a==2)interstitial.show();
				dialog.dismiss();
				finish();

			}
		});

		rejouer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Replay starts a fresh instance so every field begins again at its initial value,
				// then closes this one.
				Intent intent = new Intent(Color.this, Color.class);
				startActivity(intent);
				dialog.dismiss();
				finish();
			}
		});
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.optionjeu, menu);
		return true;
	}

	/**
	 * Returns true only for the explanation item, so other items fall through to default handling.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean b;
		switch (item.getItemId()) {
		case R.id.expli:

			String message = getResources().getString(R.string.colorexpli);
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

			alertDialog.setMessage(message);
			alertDialog.setPositiveButton(android.R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

						}
					});
			alertDialog.show();

			b = true;
			break;

		default:
			b = false;
			break;
		}
		return b;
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
		// Pairs with activityStart so analytics records when this screen stops being visible.
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

}
