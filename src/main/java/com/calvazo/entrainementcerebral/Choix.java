/*
 * An Android screen for choosing among 17 brain games on a swipeable pager, with banner and
 * interstitial ads and Google Play Games sign-in, leaderboards and achievements. onCreate builds
 * the pager and ads, and it updates a consecutive-days streak kept in the default
 * SharedPreferences. onClick turns the pager's current position into a game index, stored in
 * numero_jeu, and opens that game's score chart or leaderboard. actualiser reads each game's
 * stored best from the preferences, submits it, adds it into a global score and unlocks
 * achievements. It runs only while signed in: after sign-in, on start and restart, on pager
 * layout, and from some clicks.
 */
package com.calvazo.entrainementcerebral;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.TimeZone;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

public class Choix extends BaseGameActivity implements View.OnClickListener {

	public ViewPager pager;
	/**
	 * Serves as both the pager's page source and its page-change listener (see onCreate).
	 */
	public MyPagerAdapter adapter;
    LinearLayout layoutbouton;
    boolean connecter = false;
    public static final int PAGES = 17;
    public static final int LOOPS = 1000;
    /**
     * 17 * 1000 / 2 = 8500, a multiple of 17, so the game-index search in onClick maps position
     * 8500 to game 0. Starting there leaves thousands of positions to swipe on either side.
     */
    public static final int FIRST_PAGE = PAGES * LOOPS / 2;
    public static final float BIG_SCALE = 1.0f;
    public static final float SMALL_SCALE = 0.7f;
    /**
     * 1.0 - 0.7, about 0.3 in float arithmetic.
     */
    public static final float DIFF_SCALE = BIG_SCALE - SMALL_SCALE;
    InterstitialAd interstitial;
    Button b;
    /**
     * Last game index found from the pager position, shared by the scores and leaderboard branches
     * of onClick. Values run from 0 to PAGES - 1.
     */
    int numero_jeu = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 DisplayMetrics dm = new DisplayMetrics();
         getWindowManager().getDefaultDisplay().getMetrics(dm);
         int largeur = dm.widthPixels;
	    // Loaded once here so that it may be ready when the scores button later calls show().
	    interstitial = new InterstitialAd(getBaseContext());
	    interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
	    AdRequest adRequest = new AdRequest.Builder().build();
	    interstitial.loadAd(adRequest);
		
		setContentView(R.layout.choix);
		findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
		findViewById(R.id.classementglobal).setVisibility(View.GONE);
		
		pager = (ViewPager) findViewById(R.id.myviewpager);

		adapter = new MyPagerAdapter(this, getSupportFragmentManager());

		pager.setAdapter(adapter);	
		pager.setOnPageChangeListener(adapter);
		pager.setCurrentItem(FIRST_PAGE);
		// Keeps three pages on each side of the current one built.
		pager.setOffscreenPageLimit(3);
		// A negative margin of half the screen width pulls neighbouring pages in, so they overlap
		// the centre page.
		pager.setPageMargin(-largeur/2);
		AdView adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
		adView.setAdSize(AdSize.BANNER);
        LinearLayout layout = (LinearLayout)findViewById(R.id.pub);
		layout.addView(adView);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        adView.loadAd(adRequest2);

		findViewById(R.id.sign_in_button).setOnClickListener(this);
		findViewById(R.id.classementglobal).setOnClickListener(this);
		findViewById(R.id.classement).setOnClickListener(this);
		findViewById(R.id.scores).setOnClickListener(this);
		
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		
		if (settings.getLong("dernierjourjouer", 0) == 0) {
			editor.putLong("dernierjourjouer", System.currentTimeMillis());
			editor.putInt("jourjouerdaffile", 1);
		}
		// Days of the local calendar, each of 86400000 ms: the day after the last counted one
		// adds a day to the streak.
		long maintenant = System.currentTimeMillis();
		long dernier = settings.getLong("dernierjourjouer",0);
		TimeZone fuseau = TimeZone.getDefault();
		long aujourdhui = (maintenant + fuseau.getOffset(maintenant)) / 86400000L;
		long dernierjour = (dernier + fuseau.getOffset(dernier)) / 86400000L;
		// Example: the last counted day is 19000 and today is 19001, so the streak goes from 3 to
		// 4. A difference of 0, meaning the same day, changes nothing.
		if (aujourdhui - dernierjour == 1) {
			editor.putLong("dernierjourjouer", System.currentTimeMillis());
			editor.putInt("jourjouerdaffile",
					settings.getInt("jourjouerdaffile", 1) + 1);
		}
		// dernierjour comes from settings, not the editor, because nothing is committed yet. A day
		// missed resets the streak to 1, and the test above cannot also match.
		if (aujourdhui - dernierjour > 1) {
			editor.putLong("dernierjourjouer", System.currentTimeMillis());
			editor.putInt("jourjouerdaffile", 1);
		}
		editor.commit();
		// Called on every layout pass of the pager, not just the first. While signed in, each pass
		// resubmits every score through actualiser.
		pager.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						
						if (isSignedIn() == true) {
							actualiser();
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		// The ifs are independent, so each compares the id of the view that was clicked. Only one
		// of them can match.
		if (v.getId() == R.id.sign_in_button) {
			beginUserInitiatedSignIn();
		}
		
		if(v.getId() == R.id.scores){
			if (isSignedIn() == true) {
				actualiser();
			}
			// retrouve le numero du jeu a partir de la page courante du pager
			int pos = pager.getCurrentItem();
			boolean trouver = false;
			while (!trouver) {
				int i = 0;
				for (i = 0; i < PAGES; i++) {
					int jeu = FIRST_PAGE + i;
					while (jeu > 5500) {
						if (jeu == pos) {
							trouver = true;
							jeu = 0;
							numero_jeu = i;
						}else {
							jeu = jeu - PAGES;
						}
					}
				}
				for (i = 0; i < PAGES; i++) {
					int jeu = FIRST_PAGE + i;
					while (jeu < 11500) {
						if (jeu == pos) {
							trouver = true;
							jeu = 11500;
							numero_jeu = i;
						}else{
							jeu = jeu + PAGES;
						}
					}
				}
			}
			// (int)(random * 3 + 1) yields 1, 2 or 3 with about equal odds, so roughly one click
			// in three shows the interstitial, and only if it has finished loading.
			if (((int)(Math.random() *3   +   1))   ==   2) {
				 if (interstitial.isLoaded()) {
				      interstitial.show();
				    }
			}
			if (isSignedIn() == true) {
				// Achievements and leaderboards go through getApiClient(), so each such call here
				// sits behind isSignedIn().
				Games.Achievements.unlock(getApiClient(),"ACHIEVEMENT_ID_SCORES");
			}
			// ResultChart builds the Intent for the chart of the game index just found, and
			// startActivity opens it.
			startActivity(new ResultChart().execute(Choix.this, numero_jeu));

		}

		// This button is visible only between onSignInSucceeded and sign-out.
		if (v.getId() == R.id.classementglobal) {
			startActivityForResult(
					Games.Leaderboards.getLeaderboardIntent(getApiClient(),
							"LEADERBOARD_ID_GLOBAL"),
					1);
		}

		if (v.getId() == R.id.classement) {
			if (isSignedIn() == true) {
				// retrouve le numero du jeu a partir de la page courante du pager
				int pos = pager.getCurrentItem();
				boolean trouver = false;
				while (!trouver) {
					int i = 0;
					for (i = 0; i < PAGES; i++) {
						int jeu = FIRST_PAGE + i;
						while (jeu > 5500) {
							if (jeu == pos) {
								trouver = true;
								jeu = 0;
								numero_jeu = i;
							}else {
								jeu = jeu - PAGES;
							}
						}
					}
					for (i = 0; i < PAGES; i++) {
						int jeu = FIRST_PAGE + i;
						while (jeu < 11500) {
							if (jeu == pos) {
								trouver = true;
								jeu = 11500;
								numero_jeu = i;
							}else{
								jeu = jeu + PAGES;
							}
						}
					}
				}

				// Each index from 0 to 16 opens exactly one leaderboard, so the order of these
				// tests must follow the index order the search above produces.
				if (numero_jeu == 0) {
					startActivityForResult(
							Games.Leaderboards.getLeaderboardIntent(
									getApiClient(),
									"LEADERBOARD_ID_CALCUL20"),
							1);
				}

				if (numero_jeu == 1) {
					startActivityForResult(
							Games.Leaderboards.getLeaderboardIntent(
									getApiClient(),
									"LEADERBOARD_ID_CARTES"),
							1);
				}

				if (numero_jeu == 2) {
					startActivityForResult(
							Games.Leaderboards.getLeaderboardIntent(
									getApiClient(),
									"LEADERBOARD_ID_MEMORY"),
							1);
				}

				if (numero_jeu == 3) {
					startActivityForResult(
							Games.Leaderboards.getLeaderboardIntent(
									getApiClient(),
									"LEADERBOARD_ID_MEMORY2"),
							1);
				}
				if (numero_jeu == 4) {
					startActivityForResult(
							Games.Leaderboards.getLeaderboardIntent(
									getApiClient(),
									"LEADERBOARD_ID_RAPIDITE"),
							1);
				}
				if (numero_jeu == 5) {
					startActivityForResult(
							Games.Leaderboards.getLeaderboardIntent(
									getApiClient(),
									"LEADERBOARD_ID_PUZZLE"),
							1);
				}
				if (numero_jeu == 6) {
					startActivityForResult(
							Games.Leaderboards.getLeaderboardIntent(
									getApiClient(),
									"LEADERBOARD_ID_SUDOKU"),
							1);
				}
				if (numero_jeu == 7) {
					startActivityForResult(
							Games.Leaderboards.getLeaderboardIntent(
									getApiClient(),
									"LEADERBOARD_ID_CALCUL100"),
							1);
				}
				if (numero_jeu == 8) {
					startActivityForResult(
							Games.Leaderboards.getLeaderboardIntent(
									getApiClient(),
									"LEADERBOARD_ID_NUMBERLINK"),
							1);
				}
				if (numero_jeu == 9) {
					startActivityForResult(
							Games.Leaderboards.getLeaderboardIntent(
									getApiClient(),
									"LEADERBOARD_ID_THEWAY"),
							1);
				}
				if (numero_jeu == 10) {
					startActivityForResult(
							Games.Leaderboards.getLeaderboardIntent(
									getApiClient(),
									"LEADERBOARD_ID_LECARRE"),
							1);
				}
				if (numero_jeu == 11) {
					startActivityForResult(
							Games.Leaderboards.getLeaderboardIntent(
									getApiClient(),
									"LEADERBOARD_ID_VITESSE2"),
							1);
				}
				if (numero_jeu == 12) {
					startActivityForResult(
							Games.Leaderboards.getLeaderboardIntent(
									getApiClient(),
									"LEADERBOARD_ID_X2"),
							1);
				}
				if (numero_jeu == 13) {
					startActivityForResult(
							Games.Leaderboards.getLeaderboardIntent(
									getApiClient(),
									"LEADERBOARD_ID_DEMINEUR"),
							1);
				}
				if (numero_jeu == 14) {
					startActivityForResult(
							Games.Leaderboards.getLeaderboardIntent(
									getApiClient(),
									"LEADERBOARD_ID_COLOR"),
							1);
				}
				if (numero_jeu == 15) {
					startActivityForResult(
							Games.Leaderboards.getLeaderboardIntent(
									getApiClient(),
									"LEADERBOARD_ID_MEMORYTROIS"),
							1);
				}
				if (numero_jeu == 16) {
					startActivityForResult(
							Games.Leaderboards.getLeaderboardIntent(
									getApiClient(),"LEADERBOARD_ID_CALCULPLUS"),
							1);
				}
				
			} else {
					// If the user is not signed in, tapping the leaderboard starts sign-in
					// instead. The leaderboard is not opened afterwards.
					beginUserInitiatedSignIn();
			}
		}

	}	

	/*
	 * 
	 * MENU OPTION
	 * 
	 */

	// Method: Create option menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Built again after each sign-in and sign-out (invalidateOptionsMenu), to match it.
		if (isSignedIn() == true) {
			getMenuInflater().inflate(R.menu.optionconnecte, menu);
		} else {
			getMenuInflater().inflate(R.menu.option, menu);
		}
		return true;
	}

	// Method: select options menu
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.trophee:
			if (isSignedIn() == true) {
				actualiser();
				startActivityForResult(
						Games.Achievements.getAchievementsIntent(getApiClient()),
						1);
			}else {
	
				beginUserInitiatedSignIn();
			}
			return true;
		case R.id.facebook:
			// Tries the app's own URI scheme first. If startActivity throws because no app handles
			// it, the catch opens the web page instead.
			try
			 
			{
			    String uri = "fb://profile/000000000000000";
			 
			    Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(uri));
			    startActivity(i);
			}
			catch(Exception e)
			{
				// link Facebook use par défaut 
				Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.facebook.com/ExampleDev"));
			    startActivity(i);
			}
			// The achievement is unlocked whichever branch opened the profile.
			if (isSignedIn() == true) {
			Games.Achievements.unlock(getApiClient(),
					"ACHIEVEMENT_ID_FACEBOOK");
			}
			return true;
		case R.id.twitter:
			try
			{
			    String uri = "twitter://user?user_id=0000000000";
			 
			    // Redirection Intent vers app Twitter
			    Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(uri));
			    startActivity(i);}
			catch(Exception e)
			{
				// lien Twitter par default
				Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("https://twitter.com/ExampleDev"));
			    startActivity(i);
			}
			if (isSignedIn() == true) {
			Games.Achievements.unlock(getApiClient(),
					"ACHIEVEMENT_ID_TWITTER");
			}
			return true;
		case R.id.noter:
			Uri marketUri = Uri
					.parse("market://details?id=com.calvazo.entrainementcerebral");
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
			startActivity(marketIntent);
			return true;
			
		case R.id.contact:
			Intent i = new Intent(Intent.ACTION_SEND); 

			// This MIME type limits the chooser to apps that send mail.
			i.setType("message/rfc822");

			i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"contact@dev.example"});
			String nom =getResources().getString(R.string.app_name);
			i.putExtra(Intent.EXTRA_SUBJECT, ""+nom);

			startActivity(Intent.createChooser(i, "Titre:"));
			return true;
		case R.id.deconnexion:
			// Restores the signed-out state that onSignInSucceeded reverses: the sign-in button is
			// shown, the global leaderboard button is hidden, and the menu is rebuilt.
			signOut();
			findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
			
			findViewById(R.id.classementglobal).setVisibility(View.GONE);
			invalidateOptionsMenu();
			return true;
		default:
			return false;
		}
	}

	/**
	 * Two kinds of stored best are handled. Time-like ones default to a large sentinel and add a
	 * per-game ceiling minus the time. Count-like ones default to 0 and add a multiple of the
	 * value. The global total and the number of played games, nombrejeu, build up across all 17
	 * blocks. The global total is submitted at the end.
	 */
	public void actualiser() {

		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		
		int nombrejeu = 0;
		
		long record_calcul20bis = settings.getLong("calcul20", 9999999);
		long record_score_Global = 0;
		// 9999999 is the default stored for this key, so it means "never played": such a game adds
		// nothing and sends no score to its leaderboard.
		if (record_calcul20bis != 9999999) {
			// Example: a best of 15000 adds 60000 - 15000 = 45000. Because 1 < 15000 < 20001, the
			// fast-calcul20 achievement below is also unlocked.
			record_score_Global = 60000 - record_calcul20bis
					+ record_score_Global;
			Games.Leaderboards.submitScore(getApiClient(),
					"LEADERBOARD_ID_CALCUL20",
					record_calcul20bis);
		}
		
		// A best under the 9999999 default counts the game as played; the same holds for the other
		// keys whose default is 9999999.
		if(record_calcul20bis < 9999999){
			nombrejeu = nombrejeu +1;
		}
		if(record_calcul20bis < 20001 && record_calcul20bis > 1){
			Games.Achievements.unlock(getApiClient(),
					"ACHIEVEMENT_ID_CALCUL20_RAPIDE");
		}
		long record_calcul100bis = settings.getLong("calcul100", 9999999);

		if (record_calcul100bis != 9999999) {
			Games.Leaderboards.submitScore(getApiClient(),
					"LEADERBOARD_ID_CALCUL100",
					record_calcul100bis);
			record_score_Global = 180000 - record_calcul100bis
					+ record_score_Global;
		}
		if(record_calcul100bis < 9999999){
			nombrejeu = nombrejeu +1;
		}
		
		// Count-like keys default to 0 and are submitted even when 0, unlike the time-like keys
		// above. Only a nonzero value adds 3000 per point.
		long memorybis = settings.getLong("memory", 0);

		Games.Leaderboards.submitScore(getApiClient(),
				"LEADERBOARD_ID_MEMORY", memorybis);
		if (memorybis != 0) {
			record_score_Global = (3000 * memorybis) + record_score_Global;
		}
		if(memorybis > 0){
			nombrejeu = nombrejeu +1;
		}
		long memory2bis = settings.getLong("memorydeux", 0);

		Games.Leaderboards.submitScore(getApiClient(),
				"LEADERBOARD_ID_MEMORY2", memory2bis);
		if (memory2bis != 0) {
			record_score_Global = (3000 * memory2bis) + record_score_Global;
		}
		if(memory2bis > 0){
			nombrejeu = nombrejeu +1;
		}
		long rapiditebis = settings.getLong("rapidite", 9999999);

		if (rapiditebis != 9999999) {
			Games.Leaderboards.submitScore(getApiClient(),
					"LEADERBOARD_ID_RAPIDITE",
					rapiditebis);
			record_score_Global = 60000 - rapiditebis + record_score_Global;
		}
		if(rapiditebis < 9999999){
			nombrejeu = nombrejeu +1;
		}
		long cartesbis = settings.getLong("cartes", 9999999);

		if (cartesbis != 9999999) {
			Games.Leaderboards.submitScore(getApiClient(),
					"LEADERBOARD_ID_CARTES",
					cartesbis);
			record_score_Global = 120000 - cartesbis + record_score_Global;
		}
		if(cartesbis < 9999999){
			nombrejeu = nombrejeu +1;
		}
		long puzzlebis = settings.getLong("puzzle", 9999999);

		if (puzzlebis != 9999999) {
			Games.Leaderboards.submitScore(getApiClient(),
					"LEADERBOARD_ID_PUZZLE",
					puzzlebis);
			record_score_Global = 60000 - puzzlebis + record_score_Global;
		}
		
		if(puzzlebis < 9999999){
			nombrejeu = nombrejeu +1;
		}
		
		// From here on the sentinel is 99999999, not 9999999. Each test must use the same value as
		// its own getLong default, or an unplayed game would be counted and scored.
		long sudokubis = settings.getLong("sudoku", 99999999);
		if (sudokubis != 99999999) {
			Games.Leaderboards.submitScore(getApiClient(),
					"LEADERBOARD_ID_SUDOKU",
					sudokubis);
			record_score_Global = 600000 + record_score_Global
					- sudokubis;
		}
		
		if(sudokubis < 99999999){
			nombrejeu = nombrejeu +1;
		}
		
		long numberlinkbis = settings.getLong("numberlink", 99999999);
		if (numberlinkbis != 99999999) {
			Games.Leaderboards.submitScore(getApiClient(),
					"LEADERBOARD_ID_NUMBERLINK", numberlinkbis);
			record_score_Global = 60000 + record_score_Global - numberlinkbis;
		}
		if(numberlinkbis < 99999999){
			nombrejeu = nombrejeu +1;
		}
		
		long thewaybis = settings.getLong("theway", 99999999);
		if (thewaybis != 99999999) {
			Games.Leaderboards.submitScore(getApiClient(),
					"LEADERBOARD_ID_THEWAY", thewaybis);
			record_score_Global = 60000 + record_score_Global - thewaybis;
		}
		
		if(thewaybis < 99999999){
			nombrejeu = nombrejeu +1;
		}
		
		long lecarrebis = settings.getLong("lecarre", 99999999);
		if (lecarrebis != 99999999) {
			Games.Leaderboards.submitScore(getApiClient(),
					"LEADERBOARD_ID_LECARRE", lecarrebis);
			record_score_Global = 1800000 + record_score_Global - lecarrebis;
		}
		
		
		if(lecarrebis < 99999999){
			nombrejeu = nombrejeu +1;
		}
		
		long vitesse2bis = settings.getLong("vitesse2", 99999999);
		if (vitesse2bis != 99999999) {
			Games.Leaderboards.submitScore(getApiClient(),
					"LEADERBOARD_ID_VITESSE2", vitesse2bis);
			record_score_Global = 900000 + record_score_Global - vitesse2bis;
		}	
		
		if(vitesse2bis < 99999999){
			nombrejeu = nombrejeu +1;
		}
		
		
		long x2bis = settings.getLong("x2", 0);
		Games.Leaderboards.submitScore(getApiClient(),
				"LEADERBOARD_ID_X2", x2bis);
		if (x2bis != 0) {
			record_score_Global = (3000 * x2bis)
					+ record_score_Global;
		}
		
		if(x2bis > 0){
			nombrejeu = nombrejeu +1;
		}
		
		long demineurbis = settings.getLong("demineur", 99999999);
		if (demineurbis != 99999999) {
			Games.Leaderboards.submitScore(getApiClient(),
					"LEADERBOARD_ID_DEMINEUR",
					demineurbis);
			record_score_Global = 180000 + record_score_Global
					- demineurbis;
		}
	
		
		if(demineurbis < 99999999){
			nombrejeu = nombrejeu +1;
		}
		
		long colorbis = settings.getLong("color", 0);
		Games.Leaderboards.submitScore(getApiClient(),
				"LEADERBOARD_ID_COLOR",
				colorbis);
		if (colorbis != 0) {
			record_score_Global = (3000 * colorbis)
					+ record_score_Global;
		}
		if(colorbis > 0){
			nombrejeu = nombrejeu +1;
		}
		
		long memorytroisbis = settings.getLong("memorytrois", 0);
		
		// The value is capped at 500 for submission. Its share of the global score is capped
		// separately at 100000. Example: 120 gives 120000, which becomes 100000, while 80 adds
		// 80000.
		if (memorytroisbis > 500) {
			memorytroisbis = 500;
		}
		Games.Leaderboards.submitScore(getApiClient(),
				"LEADERBOARD_ID_MEMORYTROIS", memorytroisbis);
		if (memorytroisbis != 0) {
			if ((1000 * memorytroisbis) > 100000) {
				record_score_Global = (100000) + record_score_Global;
			} else {
				record_score_Global = (1000 * memorytroisbis) + record_score_Global;
			}
		}
		
		if(memorytroisbis > 0){
			nombrejeu = nombrejeu +1;
		}
		long calculplusbis = settings.getLong("calculplus", 9999999);

		if (calculplusbis != 9999999) {
			Games.Leaderboards.submitScore(getApiClient(),
					"LEADERBOARD_ID_CALCULPLUS", calculplusbis);
			record_score_Global = 150000 + record_score_Global - calculplusbis;
		}
		if(calculplusbis < 9999999){
			nombrejeu = nombrejeu +1;
		}
		
		// Unlocked only when both minesweeper-like and sudoku-like bests are stored, tested
		// against their 99999999 sentinels.
		if ((demineurbis != 99999999) && (sudokubis != 99999999)) {
			Games.Achievements.unlock(getApiClient(),
					"ACHIEVEMENT_ID_DEMINEUR_SUDOKU");
		}
		// This needs all 17 counters set, one for each game with a stored best.
		if(nombrejeu >= PAGES){
			Games.Achievements.unlock(getApiClient(),
					"ACHIEVEMENT_ID_TOUS_LES_JEUX");
		}
		// A streak above 9 means at least ten consecutive days, as counted in onCreate.
		if (settings.getInt("jourjouerdaffile", 1) > 9) {
			Games.Achievements.unlock(getApiClient(),
					"ACHIEVEMENT_ID_DIX_JOURS");
		}
		// Example: with only calcul20 at 15000 and memory at 4, the submitted total is 45000 +
		// 12000 = 57000.
		Games.Leaderboards.submitScore(getApiClient(),
				"LEADERBOARD_ID_GLOBAL", record_score_Global);

	}
	
	/**
	 * With no handling here, the sign-in button stays visible and the signed-out menu remains.
	 */
	@Override
	public void onSignInFailed() {
		// Sign in has failed. 
	}

	@Override
	public void onSignInSucceeded() {
		// Shows the signed-in controls, rebuilds the menu from optionconnecte, and pushes all
		// stored scores right away.
		findViewById(R.id.sign_in_button).setVisibility(View.GONE);
		
		findViewById(R.id.classementglobal).setVisibility(View.VISIBLE);
		invalidateOptionsMenu();
		actualiser();
	}
	
	    @Override
	    public void onStart() {
	        super.onStart();
	        EasyTracker.getInstance(this).activityStart(this);
	        if (isSignedIn() == true){
				actualiser();
			}
	    }
	    @Override
	    public void onRestart() {
	        super.onRestart();
	        EasyTracker.getInstance(this).activityStart(this);
			if (isSignedIn() == true){
				actualiser();
			}
	    }
	    @Override
	    public void onStop() {
	      super.onStop();
	      // Pairs with the activityStart calls in onStart and onRestart.
	      EasyTracker.getInstance(this).activityStop(this);
	    }
}
