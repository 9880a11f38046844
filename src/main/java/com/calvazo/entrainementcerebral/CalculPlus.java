package com.calvazo.entrainementcerebral;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CalculPlus extends Activity {
	
	String calcul=""; // String de prise d'information pour l'affichage du calcul

	Button b1 ;
	Button b2 ;
	Button b3 ;
	Button b4 ;
	Button b5 ;
	Button b6 ;
	Button b7 ;
	Button b8 ;
	Button b9 ;
	Button b10 ;
	Button b11 ;
	Button b12 ;
	
	int boutonreponse;
	
	InterstitialAd interstitial;
	
	
	int serie=0; // Compteur de calcul réalisés
	
	float resultat=0; // Resultat du calcul

	volatile boolean fini=false; // Opération terminé ?
	
	Chronometer mChronometer;

	String tempsactuel = "";

	volatile int malus=0;
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculplus);
        
        // The interstitial is loaded at creation so it may be ready when the player quits from the
        // end dialog.
        interstitial = new InterstitialAd(getBaseContext());
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest2 = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest2);
        
        b1 = (Button) findViewById(R.id.b1);
        b2 = (Button) findViewById(R.id.b2);
        b3 = (Button) findViewById(R.id.b3);
        b4 = (Button) findViewById(R.id.b4);
        b5 = (Button) findViewById(R.id.b5);        
        b6 = (Button) findViewById(R.id.b6);
        b7 = (Button) findViewById(R.id.b7);
        b8 = (Button) findViewById(R.id.b8);
        b9 = (Button) findViewById(R.id.b9);
        b10 = (Button) findViewById(R.id.b10);
        b11 = (Button) findViewById(R.id.b11);
        b12 = (Button) findViewById(R.id.b12);
        TextView calcul = (TextView) findViewById(R.id.calcul);
        
        Typeface font = Typeface.createFromAsset(getAssets(), "School.ttf");
        b1.setTypeface(font);	
        b2.setTypeface(font);	
        b3.setTypeface(font);	
        b4.setTypeface(font);	
        b5.setTypeface(font);	
        b6.setTypeface(font);	
        b7.setTypeface(font);	
        b8.setTypeface(font);	
        b9.setTypeface(font);	
        b10.setTypeface(font);	
        b11.setTypeface(font);	
        b12.setTypeface(font);	
        calcul.setTypeface(font);	
        
        
    	AdView adView = new AdView(this);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.setAdSize(AdSize.BANNER);
        LinearLayout layout = (LinearLayout)findViewById(R.id.pub);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        
        TextView temp = (TextView) findViewById(R.id.temps);
        Typeface font_temps = Typeface.createFromAsset(getAssets(), "temps.ttf");
        temp.setTypeface(font_temps);
        
 
        
        // This fills the operation text and all twelve buttons before the first click is possible.
        generer_operation();
        
        
        
        // The chronometer is only used for its base time. Elapsed time is computed as
        // elapsedRealtime minus getBase.
        mChronometer = new Chronometer(this);
        mChronometer.start();
        
        // The display thread reads mChronometer and malus, so it must start after they are set up.
        temps t = new temps();
        t.start();
        
        
        b1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				verifier(1);
				
			}
		});
        
        b2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				verifier(2);
				
			}
		});

        b3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				verifier(3);
				
			}
		});

        b4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				verifier(4);
				
			}
		});

        b5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				verifier(5);
				
			}
		});

        b6.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				verifier(6);
				
			}
		});

        b7.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				verifier(7);
				
			}
		});

        b8.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				verifier(8);
				
			}
		});

        b9.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				verifier(9);
				
			}
		});

        b10.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				verifier(10);
				
			}
		});

        b11.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				verifier(11);
				
			}
		});

        b12.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				verifier(12);
				
			}
		});
        
        
    }
    
	
	public void verifier(final int numero_reponse) {
		
		// A correct answer counts toward the series of 10. A wrong one adds a penalty and briefly
		// marks the pressed button.
		if(numero_reponse==boutonreponse)
		{
			serie++; // On rajoute 1 a la série de calcul réussi
			
			// The game ends after 10 correct answers. fin() is called instead of generating
			// another operation.
			if(serie==10)
				fin();
			else
				generer_operation();
		}
		else
		{	
			new Thread(new Runnable() {
	            public void run() {
	                // The red background must be set on the UI thread. This first post only
	                // colours the button.
	                runOnUiThread(new Runnable() {	//Thread gérant la modification UI pour afficher le bouton en rouge
	                    @Override
	                    public void run() {
	                    	
	                    	
	                    	Button btest = null;
	                    	/* Vérification de la réponse et modification de l'arriere plan bouton en conséquence */
	                    	if(numero_reponse==1)
	                    		btest =b1;
	    					if(numero_reponse==2)
	    						btest =b2;
	    					if(numero_reponse==3)
	    						btest =b3;
	    					if(numero_reponse==4)
	    						btest =b4;
	    					if(numero_reponse==5)
	    						btest =b5;
	    					if(numero_reponse==6)
	    						btest =b6;
	    					if(numero_reponse==7)
	    						btest =b7;
	    					if(numero_reponse==8)
	    						btest =b8;
	    					if(numero_reponse==9)
	    						btest =b9;
	    					if(numero_reponse==10)
	    						btest =b10;
	    					if(numero_reponse==11)
	    						btest =b11;
	    					if(numero_reponse==12)
	    						btest =b12;
	    					
	    					btest.setBackgroundResource(R.drawable.calcul3);
	    					
	    					
	                    }
	                });
	                
	                // The second thread sleeps off the UI thread so the interface does not freeze
	                // during the delay.
	                new Thread(new Runnable() { //Thread gérant la modification UI pour afficher le bouton normal
			            public void run() {

							
			            	try {
								// The button stays red for 742 ms before the normal background is
								// put back.
								Thread.sleep(742);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
			            	
		            	
		            		
		                runOnUiThread(new Runnable() {
		                    
		                        @Override
		                         public void run() {
		                        	
		                        	Button btest = null;
		    						if(numero_reponse==1)
		    							btest =b1;
		    						if(numero_reponse==2)
		    							btest =b2;
		    						if(numero_reponse==3)
		    							btest =b3;
		    						if(numero_reponse==4)
		    							btest =b4;
		    						if(numero_reponse==5)
		    							btest =b5;
		    						if(numero_reponse==6)
		    							btest =b6;
		    						if(numero_reponse==7)
		    							btest =b7;
		    						if(numero_reponse==8)
		    							btest =b8;
		    						if(numero_reponse==9)
		    							btest =b9;
		    						if(numero_reponse==10)
		    							btest =b10;
		    						if(numero_reponse==11)
		    							btest =b11;
		    						if(numero_reponse==12)
		    							btest =b12;
		    						
		    						btest.setBackgroundResource(R.drawable.calcul2); }});
		                        	
		                        	
		                        
		                        
		                      
		                        } }).start();}}).start();

			// The penalty is in milliseconds and is added to both the live display and the final
			// time.
			malus+=10000; // On rajoute 10 secondes de malus au joueur
			
		}
		
	}
	

	public void generer_operation()
	{
		TextView vuecalcul = (TextView) findViewById(R.id.calcul);
		resultat = 0;
		calcul=""; // On remet à zero les variable pour le recalcule
		
/* Création des nombres aléatoires */
		
		int n1 = (int) (Math.random()*9+1);
		int n2 = (int) (Math.random()*9+1);
		int n3 = (int) (Math.random()*9+1);

/* Création des signes aléatoires */
		int s1 = (int) (Math.random()*4+1);
		int s2 = (int) (Math.random()*4+1);

/* On met à jour la vue calcul en fonction des nombres transmis et des signes aléatoires créés*/

		if(s1==1 && s2==1) {
		calcul=n1+" + "+n2+" + "+n3+" = ?";
		resultat = n1+n2+n3;
		} 
		
		if(s1==1 && s2==2) {
		calcul=n1+" + "+n2+" - "+n3+" = ?";
		resultat = n1+n2-n3;
		}
		
		if(s1==1 && s2==3) {
		calcul=n1+" + "+n2+" x "+n3+" = ?";
		resultat = n1+n2*n3;
		}
		
		if(s1==1 && s2==4) {
		calcul=n1+" + "+n2+" / "+n3+" = ?";
		resultat = n1+(float)n2/n3;
		} 
		
		if(s1==2 && s2==1) {
		calcul=n1+" - "+n2+" + "+n3+" = ?";
		resultat = n1-n2+n3;
		} 
		
		if(s1==2 && s2==2) {
		calcul=n1+" - "+n2+" - "+n3+" = ?";
		resultat = n1-n2-n3;
		} 
		
		if(s1==2 && s2==3) {
		calcul=n1+" - "+n2+" x "+n3+" = ?";
		resultat = n1-n2*n3;
		} 
		
		if(s1==2 && s2==4) {
		calcul=n1+" - "+n2+" / "+n3+" = ?";
		resultat = n1-(float)n2/n3;
		} 
		
		if(s1==3 && s2==1) {
		calcul=n1+" x "+n2+" + "+n3+" = ?";
		resultat = n1*n2+n3;
		} 
		
		if(s1==3 && s2==2) {
		calcul=n1+" x "+n2+" - "+n3+" = ?";
		resultat = n1*n2-n3;
		} 
		
		if(s1==3 && s2==3) {
		calcul=n1+" x "+n2+" x "+n3+" = ?";
		resultat =n1*n2*n3;
		} 
		
		if(s1==3 && s2==4) {
		calcul=n1+" x "+n2+" / "+n3+" = ?";
		// The cast applies to n1 before the multiply and divide, so 7 x 3 / 2 gives 10.5.
		resultat = (float)n1*n2/n3;
		} 
		
		if(s1==4 && s2==1) {
		calcul=n1+" / "+n2+" + "+n3+" = ?";
		resultat = (float)n1/n2+n3;
		} 
		
		if(s1==4 && s2==2) {
		calcul=n1+" / "+n2+" - "+n3+" = ?";
		resultat = (float)n1/n2-n3;
		} 
		
		if(s1==4 && s2==3) {
		calcul=n1+" / "+n2+" x "+n3+" = ?";
		resultat = (float)n1/n2*n3;
		} 
		
		if(s1==4 && s2==4) {
		calcul=n1+" / "+n2+" / "+n3+" = ?";
		resultat = (float)n1/n2/n3;
		} 


	/*Vue vers la nouvelle equation*/
	vuecalcul.setText(calcul);
	
	
	
		
	// The answers are written with a French comma whatever the locale, as these trimming steps
	// expect. For example 3.5 gives "3,50" and becomes "3,5", 12 gives "12,00" and becomes
	// "12", and 0.25 gives ",25" and becomes "0,25".
	DecimalFormat df = new DecimalFormat("########.00", new DecimalFormatSymbols(Locale.FRENCH)); // On supprime la virgule non nécessaire aux resultat ayant deux zero après la virgule
	String resultatafficher = df.format(resultat);
	int c = 0;
			
		
	if(resultatafficher.endsWith(",00")) // Si le resultat se termine par ,00
	{
		// On recréera le resultat à partir de l'ancien mais en prenant seulement les charactère qui ne sont pas situé après la virgule
		String chaine = resultatafficher;
		resultatafficher="";
		// This copies the characters before the comma. It relies on the ",00" check above, which
		// guarantees a comma is present.
		for(c=0;chaine.charAt(c)!=',';c++)
			resultatafficher+=chaine.charAt(c);
		
	}
	
	// This drops one trailing zero after the comma, so "3,50" becomes "3,5". It runs after the
	// ",00" step, so whole numbers no longer contain a comma and are skipped.
	if(resultatafficher.endsWith("0") && resultatafficher.contains(",")) // Si le resultat se termine par un zero après la virgule
	{
		
		String chaine = resultatafficher;
		resultatafficher="";
		for(c=0;c!=chaine.length()-1;c++) // Tant que l'on ne se trouve pas au dernier chiffre
			resultatafficher+=chaine.charAt(c);
		
	}
	
	// The "#" pattern has no mandatory integer digit, so values between -1 and 1 start with the
	// separator, after their sign. A "0" is put before it here.
	if(resultatafficher.startsWith(",") || resultatafficher.startsWith("-,")) // Si le resultat commence par une facepalm (,)
		resultatafficher=resultatafficher.replace(",", "0,");		
	
	
	// An empty string maps to "0" so a button never shows blank text.
	if(resultatafficher.equals("")) // Si Le resultat est nul
		resultatafficher="0"; // absence de resultat = 0
	
	
	
	// This is a value from 1 to 12 and must match the numbers passed to verifier() by the button
	// listeners.
	boutonreponse = (int) (Math.random()*12+1);//Choix du bouton dans lequel sera le bon resultat

	
	if(boutonreponse==1)
		b1.setText(""+resultatafficher);
	if(boutonreponse==2)
		b2.setText(""+resultatafficher);
	if(boutonreponse==3)
		b3.setText(""+resultatafficher);
	if(boutonreponse==4)
		b4.setText(""+resultatafficher);
	if(boutonreponse==5)
		b5.setText(""+resultatafficher);
	if(boutonreponse==6)
		b6.setText(""+resultatafficher);
	if(boutonreponse==7)
		b7.setText(""+resultatafficher);
	if(boutonreponse==8)
		b8.setText(""+resultatafficher);
	if(boutonreponse==9)
		b9.setText(""+resultatafficher);
	if(boutonreponse==10)
		b10.setText(""+resultatafficher);
	if(boutonreponse==11)
		b11.setText(""+resultatafficher);
	if(boutonreponse==12)
		b12.setText(""+resultatafficher);
	
	
	
	
	// The answer button is skipped here so its correct text, set just above, is not overwritten.
	if(boutonreponse!=1)
	{
		b1.setText(generer_fausse_reponse());
	}
	
	if(boutonreponse!=2)
	{
		b2.setText(generer_fausse_reponse());
	}
	
	if(boutonreponse!=3)
	{
		b3.setText(generer_fausse_reponse());
	}
	
	if(boutonreponse!=4)
	{
		b4.setText(generer_fausse_reponse());
	}
	
	if(boutonreponse!=5)
	{
		b5.setText(generer_fausse_reponse());
	}
	
	if(boutonreponse!=6)
	{
		b6.setText(generer_fausse_reponse());
	}
	
	if(boutonreponse!=7)
	{
		b7.setText(generer_fausse_reponse());
	}
	
	if(boutonreponse!=8)
	{
		b8.setText(generer_fausse_reponse());
	}
	
	if(boutonreponse!=9)
	{
		b9.setText(generer_fausse_reponse());
	}
	
	if(boutonreponse!=10)
	{
		b10.setText(generer_fausse_reponse());
	}
	
	if(boutonreponse!=11)
	{
		b11.setText(generer_fausse_reponse());
	}
	
	if(boutonreponse!=12)
	{
		b12.setText(generer_fausse_reponse());
	}

	
	
} //Fin de la fonction générer opération
	
	
	public String generer_fausse_reponse()
	{
		float resultattest=resultat;
		DecimalFormat df = new DecimalFormat("########.00", new DecimalFormatSymbols(Locale.FRENCH)); // On supprime la virgule non nécessaire aux resultat ayant deux zero après la virgule
		
		// This draws new random operations until the value shows differently from the true result.
		// It compares against resultat, not against other wrong answers, so two wrong buttons may
		// show the same value.
		while(df.format(resultattest).equals(df.format(resultat))) // Tant que le resultat réel est le même que le resultat attribué
		{
		
		resultattest = 0;
		// This also clears the calcul field. generer_operation has already displayed its own text,
		// so the view is unaffected.
		calcul="";
		int n1 = (int) (Math.random()*9+1);
		int n2 = (int) (Math.random()*9+1);
		int n3 = (int) (Math.random()*9+1);
		int s1 = (int) (Math.random()*4+1);
		int s2 = (int) (Math.random()*4+1);

		
		if(s1==1 && s2==1) {
		resultattest = n1+n2+n3;
		} 
		
		if(s1==1 && s2==2) {
		resultattest = n1+n2-n3;
		}
		
		if(s1==1 && s2==3) {
		resultattest = n1+n2*n3;
		}
		
		if(s1==1 && s2==4) {
		resultattest = n1+n2/n3;
		} 
		
		if(s1==2 && s2==1) {
		resultattest = n1-n2+n3;
		} 
		
		if(s1==2 && s2==2) {
		resultattest = n1-n2-n3;
		} 
		
		if(s1==2 && s2==3) {
		resultattest = n1-n2*n3;
		} 
		
		if(s1==2 && s2==4) {
		resultattest = n1-n2/n3;
		} 
		
		if(s1==3 && s2==1) {
		resultattest = n1*n2+n3;
		} 
		
		if(s1==3 && s2==2) {
		resultattest = n1*n2-n3;
		} 
		
		if(s1==3 && s2==3) {
		resultattest =n1*n2*n3;
		} 
		
		if(s1==3 && s2==4) {
		resultattest = (float)n1*n2/n3;
		} 
		
		if(s1==4 && s2==1) {
		resultattest = (float)n1/n2+n3;
		} 
		
		if(s1==4 && s2==2) {
		resultattest = (float)n1/n2-n3;
		} 
		
		if(s1==4 && s2==3) {
		resultattest = (float)n1/n2*n3;
		} 
		
		if(s1==4 && s2==4) {
		resultattest = (float)n1/n2/n3;
		} 
		
		} // Fin de la boucle while

		
		/* --------------------------- A partir de là l'operation est se finit -----------------------*/
		
		String resultatafficher = df.format(resultattest);
		int c = 0; // Variable de comptage utilisé lors de la suppression de la partie après la virgule
		
		
		
		if(resultatafficher.endsWith(",00")) // Si le resultat se termine par ,00
		{
			// On recréera le resultat à partir de l'ancien mais en prenant seulement les charactère qui ne sont pas situé après la virgule
			String chaine = resultatafficher;
			resultatafficher="";
			for(c=0;chaine.charAt(c)!=',';c++)
				resultatafficher+=chaine.charAt(c);
			
		}
		
		if(resultatafficher.endsWith("0") && resultatafficher.contains(",")) // Si le resultat se termine par un zero après la virgule
		{
			
			String chaine = resultatafficher;
			resultatafficher="";
			for(c=0;c!=chaine.length()-1;c++) // Tant que l'on ne se trouve pas au dernier chiffre
				resultatafficher+=chaine.charAt(c);
			
		}
		
		if(resultatafficher.startsWith(",") || resultatafficher.startsWith("-,")) // Si le resultat commence par une facepalm (,)
			resultatafficher=resultatafficher.replace(",", "0,");		
		
		
		if(resultatafficher.equals("")) // Si Le resultat est nul
			resultatafficher="0"; // absence de resultat = 0
		
		return resultatafficher; // On retourne le resultat qui sera rentré dans les boutons
		
	} //Fin du générateur de fausse réponse
	
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.optionjeu, menu);
        return true;
    }
    
    
  //=============================================== Fonction du clique du bouton menu des options ============================
  	
  	@Override public boolean onOptionsItemSelected(MenuItem item) { switch (item.getItemId())
  	{
  	
 
	
  	case R.id.expli:
  		{
  			String message = getResources().getString(R.string.calculplusexpli);
  			
  	        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

  	        // Setting Dialog Message
  	        alertDialog.setMessage(message);

  	        // Setting OK Button
  	        alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
  	                public void onClick(DialogInterface dialog, int id) {
  	                
  	                }
  	        });


  	        // Showing Alert Message
  	        alertDialog.show();
  			
  			return true;}

  	default:
  		return false;}}//Fin du Switch case pour le menu options
	
	
	
	//================================================= Fin de la partie ===============================================//
    public void fin()
    {
    	fini=true; // Activer les fermetures des thread en cours
		// This is the total in milliseconds, including 10 000 ms for each wrong answer, and it is
		// the score that gets saved and compared.
		long temps = SystemClock.elapsedRealtime() - mChronometer.getBase() + malus; // Calculer le temps écoulé et rajouter les malus
		
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.setContentView(R.layout.fin);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The dialog cannot be dismissed with back, so the player has to choose quit, replay or
		// share.
		dialog.setCancelable(false);
		dialog.show();
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = preferences.edit(); // Objet qui permettra d'ecrire le timer dans les préférences
		
		// Worked example: 83456 ms gives x=83, milliseconds 456, minutes 1 and seconds 23.
		long x = temps/1000;
		long millisecondes = temps%1000; // arrivé calcul des millisecondes
		long minutes = x/60;
		long secondes = x%60;
		
		String milli = String.valueOf(millisecondes);
		String minute = String.valueOf(minutes);
		String seconde = String.valueOf(secondes);
		
		int nbjour = 1; //A partir d'ici nous aurons le compte du nombre de parties enregistrées et le premier numéro libre dans nbjour
		boolean jactuel = false; // On commence à dire que nous ne sommes pas encore arrivé au premier numéro libre
		
		// This scans keys "calculplus1", "calculplus2", … and stops at the first one without a
		// stored time. A stored value of 0 counts as free, so each finished game gets the next
		// free number.
		while(!jactuel) // Tant que nous ne sommes pas arrivé au premier numéro libre
		{
			String jour = "calculplus"+nbjour;
			
			if(preferences.getLong(jour, 0)==0) // Si aucun temps n'est enregistré pour ce numéro
				{
				jactuel=true; // On s'arrete sur ce numéro libre
				}
			
			else nbjour++; // Sinon
		}
    	
		
		String jour = "calculplus"+nbjour;
		editor.putLong(jour, temps);
		editor.commit(); // On ecrit le temps de la partie dans les préférences
		
		
		Button quitter = (Button) dialog.findViewById (R.id.quitter);
		Button rejouer = (Button) dialog.findViewById (R.id.rejouer);
		
		final TextView temps_vue = (TextView) dialog.findViewById(R.id.temps);
		TextView record = (TextView) dialog.findViewById(R.id.best_score);
		TextView record_vue = (TextView) dialog.findViewById(R.id.record); // un text pour l'affichage du titre du record a suivre
		
    	AdView adView = new AdView(this);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.setAdSize(AdSize.BANNER);
        LinearLayout layout = (LinearLayout)dialog.findViewById(R.id.pub);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
		
        final String temps_chaine = getResources().getString(R.string.temps,minute,seconde,milli);
        
		temps_vue.setText(temps_chaine);
		
		// The key "calculplus" holds the best time. 0 means no record yet, and a lower time is
		// better.
		long recordlong= preferences.getLong("calculplus", 0); // Regarder si un record existe déja

			
		// When the existing record is kept, it is displayed in place of the current time and the
		// title text is cleared.
		if(recordlong<=temps && recordlong!=0) // Si le record enregistré est meilleur ou égal au temps actuel
		{
			x = recordlong/1000;
			millisecondes = recordlong%1000; // arrivé calcul des millisecondes
			minutes = x/60;
			secondes = x%60;
			
			milli = String.valueOf(millisecondes);
			minute = String.valueOf(minutes);
			seconde = String.valueOf(secondes);
			
			String tempsfinalegal = getResources().getString(R.string.temps_record,minute,seconde,milli);
			
			record_vue.setText("");// On supprime le texte dans la vue
			record.setText(tempsfinalegal);
		}
		
		else
		{
			String recordtitre = getResources().getString(R.string.record);
			record_vue.setText(recordtitre);
			
			// The current time becomes the new record. minute, seconde and milli still hold the
			// values of the current game here.
			String tempsfinalegal = getResources().getString(R.string.temps_record,minute,seconde,milli);
			record.setText(tempsfinalegal); // On cree le temps avec le bon format avec les données des minutes et secondes et on l'ecrit dans la vue record

			editor.putLong("calculplus", temps);
			editor.commit();} // On ecrit le temps actuel dans les préférences comme nouveau record

	    Button share = (Button)dialog.findViewById(R.id.share);
		
	    
		share.setOnClickListener(new View.OnClickListener() { // Fonction du clique du bouton share

				
				@Override
				public void onClick(View v) {
					
					
					// A new Facebook session is made active for each share click before the share
					// dialog is built.
					Session session = new Session(CalculPlus.this);
					Session.setActiveSession(session);
					UiLifecycleHelper uiHelper = new UiLifecycleHelper(CalculPlus.this, null);
					
					
					FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(CalculPlus.this).setLink("https://play.google.com/store/apps/details?id=com.calvazo.entrainementcerebral")
					        .setDescription("I just made a new score on "
                                    + "Calcul +" + " : " + temps_chaine + " !" + "\n" + "Click to defied me !")
					        .build();
					uiHelper.trackPendingDialogCall(shareDialog.present());
				}
			});
		
		quitter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// The value is from 1 to 3, so the interstitial is attempted on about one quit in
				// three, and only if it has loaded.
				int random = (int)(Math.random() * 3 + 1);
				
				if(random==2)
				{
			        if(interstitial.isLoaded())
			        {
			        	interstitial.show();
			        }
				}
								
				dialog.dismiss();
				finish(); // Quitter l'activité
			}
		});
			
		
		rejouer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Replaying starts a fresh instance and finishes this one, so the score, penalty
				// and timer start from zero.
				Intent intent = new Intent(CalculPlus.this, CalculPlus.class);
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
        // Tracking restarts on onRestart as well as onStart, and onStop ends it.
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
        fini=true; // Partie quittée avant la fin : le thread du temps s'arrête aussi
    }
    
    
    public class temps extends Thread {
    	
		
		@Override
		public void run() {
			
				// The loop stops once fin() or onDestroy() sets fini. The label is refreshed about
				// every 10 ms.
				while(!fini)
				{
					
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// This is elapsed milliseconds plus penalty, as a decimal string. Its length picks
				// how the digits are split into "seconds : milliseconds", for example "12345"
				// becomes "12 : 345".
				String chaine = ""+(SystemClock.elapsedRealtime() - mChronometer.getBase() + malus);
				
				if(chaine.length()==8)
					tempsactuel = chaine.charAt(0)+""+chaine.charAt(1)+""+chaine.charAt(2)+""+chaine.charAt(3)+""+chaine.charAt(4)+" : "+chaine.charAt(5)+""+chaine.charAt(6)+""+chaine.charAt(7);
				if(chaine.length()==7)
					tempsactuel = chaine.charAt(0)+""+chaine.charAt(1)+""+chaine.charAt(2)+""+chaine.charAt(3)+" : "+chaine.charAt(4)+""+chaine.charAt(5)+""+chaine.charAt(6);
				if(chaine.length()==6)
					tempsactuel = chaine.charAt(0)+""+chaine.charAt(1)+""+chaine.charAt(2)+" : "+chaine.charAt(3)+""+chaine.charAt(4)+""+chaine.charAt(5);
				if(chaine.length()==5)
					tempsactuel = chaine.charAt(0)+""+chaine.charAt(1)+" : "+chaine.charAt(2)+""+chaine.charAt(3)+""+chaine.charAt(4);
				if(chaine.length()==4)
					tempsactuel = chaine.charAt(0)+" : "+chaine.charAt(1)+""+chaine.charAt(2)+""+chaine.charAt(3);
				if(chaine.length()==3)
					tempsactuel = "0 : "+chaine.charAt(0)+""+chaine.charAt(1)+""+chaine.charAt(2);
				if(chaine.length()==2)
					tempsactuel = "0 : 0"+chaine.charAt(0)+""+chaine.charAt(1);
				if(chaine.length()==1)
					tempsactuel = "0 : 00"+chaine.charAt(0);
				if(chaine.length()==0)
					tempsactuel = "0 : 000";
				
				// TextView updates must run on the UI thread. tempsactuel is read there, so it
				// holds the latest value at the time it runs.
				runOnUiThread(new Runnable() {
	                @Override
	                 public void run() {
				
				TextView temp = (TextView) findViewById(R.id.temps);
				temp.setText(tempsactuel);
	                 }});
				}
			
			
			
			Thread.currentThread().interrupt();
		}
		
		
	}
    
}
