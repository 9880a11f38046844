/*
 * Runs a timed mental-arithmetic drill. generer_operation draws a random one-digit addition or
 * subtraction, and the digit buttons feed verifier, which builds the typed answer and moves to a
 * new operation when it matches; the hundredth correct answer calls fin. A background temps thread
 * reads the chronometer's base and pushes the elapsed time to the screen through runOnUiThread
 * until the shared volatile flag fini is set by fin or onDestroy. fin stores each finishing time
 * in the first free numbered preference slot, keeps the lowest time as the record, and shows a
 * dialog to share, quit or replay. setContentView must run before generer_operation, since every
 * step reads the views by id.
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
import android.view.MenuInflater;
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

public class CalculCent extends BaseGameActivity{
	/**
	 * nombre1 and nombre2 hold the operands (1 to 9), signe picks the operation (1 adds, 2
	 * subtracts), nombre3 is the expected answer, nombre_user is the parsed entry, and calcul_fait
	 * counts the correct answers so far.
	 */
	int nombre1=0,nombre2=0,nombre3=0,signe=0,nombre_user=0,calcul_fait=0;
	/**
	 * chaine_nombre_user accumulates the typed digits, calcul2 is the text shown in the calcul
	 * view, nbr1 and nbr2 are the operands as text, and tempsactuel is the formatted time handed
	 * from the temps thread to the UI thread.
	 */
	String chaine_nombre_user="",calcul2,nbr1,nbr2,tempsactuel="";
	/**
	 * Used only for its base time, taken when it is created in onCreate; it is never added to the
	 * layout, and both fin and the temps thread subtract that base from
	 * SystemClock.elapsedRealtime().
	 */
	Chronometer mChronometer;
	/**
	 * Loaded in onCreate so that it may be ready by the time the quit button in the end dialog
	 * tries to show it.
	 */
	InterstitialAd interstitial; 
	/**
	 * Marked volatile so the temps thread sees the write made on the UI thread by fin or onDestroy
	 * and leaves its loop.
	 */
	volatile boolean fini=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		interstitial = new InterstitialAd(getBaseContext());
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		AdRequest adRequest2 = new AdRequest.Builder().build(); 
		interstitial.loadAd(adRequest2);
		setContentView(R.layout.calcul);
		
		Button b0=(Button)findViewById(R.id.b0);
		Button b1=(Button)findViewById(R.id.b1);
		Button b2=(Button)findViewById(R.id.b2);
		Button b3=(Button)findViewById(R.id.b3);
		Button b4=(Button)findViewById(R.id.b4);
		Button b5=(Button)findViewById(R.id.b5);
		Button b6=(Button)findViewById(R.id.b6);
		Button b7=(Button)findViewById(R.id.b7);
		Button b8=(Button)findViewById(R.id.b8);
		Button b9=(Button)findViewById(R.id.b9);
		Button beff=(Button)findViewById(R.id.beff);
		TextView calcul=(TextView)findViewById(R.id.calcul);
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
		
		// Create the adView
		AdView adView = new AdView(this); 
		adView.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
		adView.setAdSize(AdSize.BANNER); 
		LinearLayout layout = (LinearLayout)findViewById(R.id.pub);
		// Add the adView to it
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build(); 
		adView.loadAd(adRequest);
		
		// Needs the layout set above, because it writes the first question into the calcul view;
		// the timer is created only after it.
		generer_operation();
		
		//attribution du temps
		mChronometer = new Chronometer(CalculCent.this);
		mChronometer.start();
		//le textview temps
		TextView temp=(TextView)findViewById(R.id.temps);
		Typeface font2 = Typeface.createFromAsset(getAssets(), "temps.ttf"); 
		temp.setTypeface(font2);
		//le thread gerant le temps
		(new temps()).start();
		
		//les actions des boutons du pad
		b0.setOnClickListener(new View.OnClickListener() {
			// Each digit button appends its digit through verifier; the ten listeners differ only
			// in the digit passed.
			public void onClick(View v) {verifier("0");}});
		
		b1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {verifier("1");}});
		
		b2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {verifier("2");}});
		
		b3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {verifier("3");}});
		
		b4.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {verifier("4");}});
			
		b5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {verifier("5");}});
		
		b6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {verifier("6");}});
		
		b7.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {verifier("7");}});
		
		b8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {verifier("8");}});
		
		b9.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {verifier("9");}});
		
		//le retour arriere
		beff.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TextView calcul=(TextView)findViewById(R.id.calcul);
				// Clears the typed digits and redraws the current question with an empty answer,
				// using the operands and sign from the last generer_operation; for subtraction the
				// larger operand is written first, matching the order used there.
				chaine_nombre_user="";
				if (signe==1){
					calcul2=nbr1+" + "+nbr2+" = ";
				}
				if (signe==2){
					if(nombre1>=nombre2){
						calcul2=nbr1+" - "+nbr2+" = ";
						}
					if(nombre1<nombre2){
						calcul2=nbr2+" - "+nbr1+" = ";
						}
				}
				calcul.setText(calcul2);
				
				}});
	}
	
	/**
	 * Appends one digit and shows the entry after the question. When the parsed value equals
	 * nombre3, it counts the success and draws the next question; on the hundredth success it
	 * calls fin instead. Example: for 7 + 5, pressing 1 shows 1 (no match), then 2 makes 12, a
	 * match.
	 */
	public void verifier(String nombre_ajouter){
		TextView calcul=(TextView)findViewById(R.id.calcul);
		//on ajoute le nombre proposer a la saisie de l'utilisateur
		chaine_nombre_user=chaine_nombre_user+nombre_ajouter;
		//on transforme en nombre et on affiche le resultat du calcul
		nombre_user=Integer.parseInt(chaine_nombre_user);
		if (signe==1){
			calcul2=nbr1+" + "+nbr2+" = "+nombre_user;
			calcul.setText(calcul2);
		}
		if (signe==2){
			if(nombre1>=nombre2){
				calcul2=nbr1+" - "+nbr2+" = "+nombre_user;
				calcul.setText(calcul2);
			}
			if(nombre1<nombre2){
				calcul2=nbr2+" - "+nbr1+" = "+nombre_user;
				calcul.setText(calcul2);
			}
		}
		// A match is checked after every digit, so a first digit that alone equals the answer is
		// accepted at once: for 9 - 8, pressing 1 matches before a second digit can be typed.
		if(nombre_user==nombre3){
			if(isSignedIn()){
				Games.Achievements.increment(getApiClient(),  "CgkIgq2F_-wTEAIQHA", 1);
			}
			calcul_fait++;
			// calcul_fait reaches 100 on the hundredth correct answer, so fin runs then and no
			// further question is drawn.
			if(calcul_fait>99){
				fin();
			}
			else{
				generer_operation();	
			}
		}
		// Three digits never match an answer (the largest is 9 + 9 = 18), so the entry restarts
		// from empty; after a match, generer_operation has already cleared it and this test sees
		// an empty string.
		if (chaine_nombre_user.length()==3){
			chaine_nombre_user="";
		}
	}

	
	
	/**
	 * Stops the timer thread, measures the total time, saves it, updates the record, and opens a
	 * non-cancelable full-screen dialog with the result and the share, quit and replay buttons.
	 */
	public void fin(){
		fini=true;
		long temps=(SystemClock.elapsedRealtime() - mChronometer.getBase());
		final Dialog dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.setContentView(R.layout.fin);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setCancelable(false);
		dialog.show();
		//Permet de lire/ecrire dans la memoire
		SharedPreferences manager = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit=manager.edit();
		//on decompose le temps en seconde/minute et millisecondes
		long secondes=temps/1000;
		long millisecondes=temps%1000;
		long minutes=secondes/60;
		secondes=secondes%60;
		String milli=String.valueOf(millisecondes);
		String minute=String.valueOf(minutes);
		String seconde=String.valueOf(secondes);
		int nbjour=1;
		boolean jtrouver=false;
		// Probes calcul1001, calcul1002 and so on until a key reads 0, the default for an unused
		// key, so each finished game gets its own slot after the earlier ones.
		while(!jtrouver){
			// chaine a mettre dans la memoire
			String jour = "calcul100" + nbjour;
			if (manager.getLong(jour, 0) == 0) {
				jtrouver = true;
			} else {
				nbjour++;
			}
		}
		// premier emplacement libre
		String jour = "calcul100" + nbjour;
		// on met le temps dans la memoire
		edit.putLong(jour, temps);
		edit.commit();
		// on preleve les boutons pour leurs attribuer des actions
		Button quitter = (Button) dialog.findViewById(R.id.quitter);
		Button rejouer = (Button) dialog.findViewById(R.id.rejouer);
		// le textview indiquant le temps
		TextView temps_vue = (TextView) dialog.findViewById(R.id.temps);
		// le textview du meilleur score
		TextView record = (TextView) dialog.findViewById(R.id.best_score);
		// le textview du mot "record"
		TextView record_vue = (TextView) dialog.findViewById(R.id.record);
		
		// Create the adView
		AdView adView = new AdView(this); 
		adView.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
		adView.setAdSize(AdSize.BANNER); 
		LinearLayout layout = (LinearLayout)dialog.findViewById(R.id.pub);
		// Add the adView to it
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build(); 
		adView.loadAd(adRequest);
		
		// on affiche le temps
		final String temps_chaine = getResources().getString(R.string.temps, minute, seconde, milli);
		temps_vue.setText(temps_chaine);
		// puis le plus bas temps
		long reco = manager.getLong("calcul100", 0);
		if (reco > temps || reco == 0) { // si le record n'a pas etait
											// etablie ou si il est battue
			reco = temps;
			edit.putLong("calcul100", reco);
			edit.commit();
			String record_chaine = getResources().getString(R.string.record);
			record_vue.setText(record_chaine);
			String temps_record = getResources().getString(
					R.string.temps_record, minute, seconde, milli);
			record.setText(temps_record);
		} else {
			// on decompose le record en minute/seconde et millisecondes
			secondes = reco / 1000;
			millisecondes = reco % 1000;
			minutes = secondes / 60;
			secondes = secondes % 60;
			milli = String.valueOf(millisecondes);
			minute = String.valueOf(minutes);
			seconde = String.valueOf(secondes);
			String temps_record = getResources().getString(
					R.string.temps_record, minute, seconde, milli);
			record_vue.setText("");
			record.setText(temps_record);
		}
		// On prepare le bouton share
		Button share = (Button) dialog.findViewById(R.id.share);
		share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// On ajoute le dialog pour partager sur facebook
				Session session = new Session(CalculCent.this);
				Session.setActiveSession(session);
				UiLifecycleHelper uiHelper = new UiLifecycleHelper(CalculCent.this, null);
				FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(
						CalculCent.this)
						.setLink("https://play.google.com/store/apps/details?id=com.calvazo.entrainementcerebral")
						.setDescription(
								"I just made a new score on Calcul 100 : "
										+ temps_chaine + " !\nClick to defied me !")
						.build();
				uiHelper.trackPendingDialogCall(shareDialog.present());

			}
		});
		// On prepare les boutons
		quitter.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// i is 1, 2 or 3, so the interstitial is shown on about one quit in three, and
				// only if its ad has finished loading.
				int i=(int) (Math.random()*3 + 1);
				if(i==2 && interstitial.isLoaded()){
					interstitial.show();
				}
				dialog.dismiss();
				finish();
			}
		});

		rejouer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Starts a fresh instance so every counter and the timer begin again, then closes
				// this one.
				Intent intent = new Intent(CalculCent.this,
						CalculCent.class);
				startActivity(intent);
				dialog.dismiss();
				finish();
			}
		});	
	}
	
	public void generer_operation(){
		TextView calcul=(TextView)findViewById(R.id.calcul);
		// Clears the typed digits so the new question starts with an empty entry.
		chaine_nombre_user="";
		// Math.random()*9 + 1 lies in [1, 10), so each operand is 1 to 9; the same pattern makes
		// signe 1 or 2.
		nombre1=(int) (Math.random()*9 + 1);
		nombre2=(int) (Math.random()*9 + 1);
		signe=(int) (Math.random()*2 + 1);
		if (signe==1){
			nombre3=nombre1+nombre2;
			nbr1=String.valueOf(nombre1);
			nbr2=String.valueOf(nombre2);
			calcul2=nbr1+" + "+nbr2+" = ?";
			calcul.setText(calcul2);
		}
		if (signe==2){
			// For subtraction the larger operand is written first, so the answer is 0 to 8 and
			// never negative: for 3 and 7 it shows 7 - 3 and expects 4.
			if(nombre1>=nombre2){
				nombre3=nombre1-nombre2;
				nbr1=String.valueOf(nombre1);
				nbr2=String.valueOf(nombre2);
				calcul2=nbr1+" - "+nbr2+" = ?";
				calcul.setText(calcul2);
				}
			if(nombre1<nombre2){
				nombre3=nombre2-nombre1;
				nbr1=String.valueOf(nombre1);
				nbr2=String.valueOf(nombre2);
				calcul2=nbr2+" - "+nbr1+" = ?";
				calcul.setText(calcul2);
				}
		}
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
			MenuInflater menuInflater = getMenuInflater();
			menuInflater.inflate(R.menu.optionjeu, menu);
			return true;
	}
	
	/**
	 * Only the expli item is handled; it shows the calcul100expli text in an alert whose OK button
	 * just closes it. Any other item returns false so the framework can handle it.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
			boolean result = true;
			switch (item.getItemId()) {
			case R.id.expli:
				String message = getResources().getString(R.string.calcul100expli);
				AlertDialog dialog;
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
				alertDialog.setMessage(message);
				alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int id) {
												}});
				dialog = alertDialog.create();
				dialog.show();
				break;
				default:	
				result = false;
			}
			return result;
	}
	
	/**
	 * Background thread that refreshes the time display about every 10 ms until fini becomes true,
	 * set by fin or onDestroy.
	 */
	public class temps extends Thread {
		  public void run(){
		    // About every 10 ms, formats the elapsed milliseconds with the last three digits after
		    // a colon, so 12345 reads 12 : 345 and 42 is padded to 0 : 042. A length outside 0 to
		    // 8 keeps the previous text.
		    while(!fini){
		    	try {
		            Thread.sleep(10);
		        } catch (InterruptedException e) {
		            e.printStackTrace();
		        }
		    	String chaine=""+(SystemClock.elapsedRealtime() - mChronometer.getBase());
		    	if (chaine.length()==8){
		    		tempsactuel=""+chaine.charAt(0)+chaine.charAt(1)+chaine.charAt(2)+chaine.charAt(3)+chaine.charAt(4)+" : "+chaine.charAt(5)+chaine.charAt(6)+chaine.charAt(7);
		    	}
		    	if (chaine.length()==7){
		    		tempsactuel=""+chaine.charAt(0)+chaine.charAt(1)+chaine.charAt(2)+chaine.charAt(3)+" : "+chaine.charAt(4)+chaine.charAt(5)+chaine.charAt(6);
		    	}
		    	if (chaine.length()==6){
		    		tempsactuel=""+chaine.charAt(0)+chaine.charAt(1)+chaine.charAt(2)+" : "+chaine.charAt(3)+chaine.charAt(4)+chaine.charAt(5);
		    	}
		    	if (chaine.length()==5){
		    		tempsactuel=""+chaine.charAt(0)+chaine.charAt(1)+" : "+chaine.charAt(2)+chaine.charAt(3)+chaine.charAt(4);
		    	}
		    	if (chaine.length()==4){
		    		tempsactuel=""+chaine.charAt(0)+" : "+chaine.charAt(1)+chaine.charAt(2)+chaine.charAt(3);
		    	}
		    	if (chaine.length()==3){
		    		tempsactuel="0 : "+chaine.charAt(0)+chaine.charAt(1)+chaine.charAt(2);
		    	}
		    	if (chaine.length()==2){
		    		tempsactuel="0 : 0"+chaine.charAt(0)+chaine.charAt(1);
		    	}
		    	if (chaine.length()==1){
		    		tempsactuel="0 : 00"+chaine.charAt(0);
		    	}
		    	if (chaine.length()==0){
		    		tempsactuel="0 : 000";
		    	}
		    	// Views may only be changed on the UI thread, so the text is posted there; the
		    	// runnable reads the shared tempsactuel field when it runs.
		    	runOnUiThread(new Runnable(){
					 public void run() {
						 		TextView temp=(TextView)findViewById(R.id.temps);
						 		temp.setText(tempsactuel);
					 }
					});
		    }
		    Thread.currentThread().interrupt();
		  }
		} 
	
	public void onStart() {
		super.onStart();
		// Reports the activity's start and stop to Google Analytics through EasyTracker.
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	public void onRestart() {
		super.onRestart();
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	protected void onDestroy() {
		super.onDestroy();
		// Left before the end, the timer thread stops too.
		fini=true;
	}

	@Override
	public void onSignInFailed() {
		
		
	}

	@Override
	public void onSignInSucceeded() {
		
		
	}
}
