/*
 * Runs a timed 3x3 number puzzle in which the player must place the hidden digits 1 to 9, one per
 * cell, guided by coloured feedback. onCreate sizes the nine cell buttons, draws a random
 * permutation of 1 to 9 into the target fields and wires each cell to choix, which opens a digit
 * picker. Every pick goes through placer_chiffre, which stores it in the matching chosen field,
 * recolours all nine cells and calls fin once every cell matches. fin reads the chronometer
 * started in onCreate, saves the time and the best time to the default SharedPreferences, and
 * offers share, quit and replay buttons. Banner and interstitial ads and analytics lifecycle calls
 * surround this flow.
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
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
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

public class Puzzle extends Activity
{
	/**
	 * Requested once in onCreate and shown only from the quit button in fin, and only when
	 * isLoaded reports it ready.
	 */
	InterstitialAd interstitial;


	/**
	 * Solution digit for each cell, indexed row by row: 0 1 2 on top, 3 4 5 in the middle, 6 7 8
	 * at the bottom, as the row and column checks in placer_chiffre show. Each stays 0 until
	 * onCreate draws it, and the draw relies on that starting 0 to enter its loops.
	 */
	int targetDigit0=0;
	int targetDigit1=0;
	int targetDigit2=0;
	int targetDigit3=0;
	int targetDigit4=0;
	int targetDigit5=0;
	int targetDigit6=0;
	int targetDigit7=0;
	int targetDigit8=0;
	
	/**
	 * Digit the player placed in each cell, with the same indexing; 0 means empty, which
	 * placer_chiffre shows with the plain background.
	 */
	int chosenDigit0=0;
	int chosenDigit1=0;
	int chosenDigit2=0;
	int chosenDigit3=0;
	int chosenDigit4=0;
	int chosenDigit5=0;
	int chosenDigit6=0;
	int chosenDigit7=0;
	int chosenDigit8=0;
	
	/**
	 * fin takes the elapsed time as elapsedRealtime minus this chronometer's base, so it must be
	 * created in onCreate before any cell can be completed.
	 */
	Chronometer mChronometer;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
	    // Requested at creation so that quitter in fin can show it later if loading has finished
	    // by then.
	    interstitial = new InterstitialAd(getBaseContext());

	    interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
	    
	    AdRequest adRequest2 = new AdRequest.Builder().build();
	    interstitial.loadAd(adRequest2);
		// The layout must be set before the findViewById calls below, which would otherwise return
		// null.
		setContentView(R.layout.puzzle);
		
		//bouton a modifier
		final Button b0 = (Button) findViewById(R.id.b0);
		final Button b1 = (Button) findViewById(R.id.b1);
		final Button b2 = (Button) findViewById(R.id.b2);
		final Button b3 = (Button) findViewById(R.id.b3);
		final Button b4 = (Button) findViewById(R.id.b4);
		final Button b5 = (Button) findViewById(R.id.b5);
		final Button b6 = (Button) findViewById(R.id.b6);
		final Button b7 = (Button) findViewById(R.id.b7);
		final Button b8 = (Button) findViewById(R.id.b8);
		
		// The banner is added into the R.id.pub container of the puzzle layout.
		AdView adView = new AdView(this);
	    adView.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
	    adView.setAdSize(AdSize.BANNER);
	    LinearLayout layout = (LinearLayout)findViewById(R.id.pub);
	    layout.addView(adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		
		DisplayMetrics dm=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int largeur=dm.widthPixels;
		int hauteur=dm.heightPixels;
		
	    // Cells are made square: in landscape each side is a fifth of the screen height, otherwise
	    // a quarter of the width. For example, a 720 px wide portrait screen gives 180 px cells,
	    // so a row of three fills 540 px.
	    int orientation=getResources ().getConfiguration().orientation;
	    if(orientation==Configuration.ORIENTATION_LANDSCAPE)
	    {
	    	b0.setLayoutParams(new LinearLayout.LayoutParams(hauteur/5,hauteur/5));
			b1.setLayoutParams(new LinearLayout.LayoutParams(hauteur/5,hauteur/5));
			b2.setLayoutParams(new LinearLayout.LayoutParams(hauteur/5,hauteur/5));
			b3.setLayoutParams(new LinearLayout.LayoutParams(hauteur/5,hauteur/5));
			b4.setLayoutParams(new LinearLayout.LayoutParams(hauteur/5,hauteur/5));
			b5.setLayoutParams(new LinearLayout.LayoutParams(hauteur/5,hauteur/5));
			b6.setLayoutParams(new LinearLayout.LayoutParams(hauteur/5,hauteur/5));
			b7.setLayoutParams(new LinearLayout.LayoutParams(hauteur/5,hauteur/5));
			b8.setLayoutParams(new LinearLayout.LayoutParams(hauteur/5,hauteur/5));
	    }
	    else
	    {
			b0.setLayoutParams(new LinearLayout.LayoutParams(largeur/4,largeur/4));
			b1.setLayoutParams(new LinearLayout.LayoutParams(largeur/4,largeur/4));
			b2.setLayoutParams(new LinearLayout.LayoutParams(largeur/4,largeur/4));
			b3.setLayoutParams(new LinearLayout.LayoutParams(largeur/4,largeur/4));
			b4.setLayoutParams(new LinearLayout.LayoutParams(largeur/4,largeur/4));
			b5.setLayoutParams(new LinearLayout.LayoutParams(largeur/4,largeur/4));
			b6.setLayoutParams(new LinearLayout.LayoutParams(largeur/4,largeur/4));
			b7.setLayoutParams(new LinearLayout.LayoutParams(largeur/4,largeur/4));
			b8.setLayoutParams(new LinearLayout.LayoutParams(largeur/4,largeur/4));
	    }
			
		// Never added to the layout; it only serves as the time reference read in fin.
		mChronometer =new Chronometer(this);
		mChronometer.start();

		// draw nine distinct digits from 1 to 9
		targetDigit0=(int) ((Math.random()*9)+1);
		
		// Each loop redraws until the value is non-zero and differs from every earlier target; the
		// 0 test forces at least one draw because the fields start at 0. Math.random()*9 lies in
		// [0, 9), so adding 1 and truncating gives 1 to 9, e.g. 0.47 gives (int)5.23 = 5. The nine
		// loops yield a permutation of 1 to 9; the last accepts only the one remaining digit, a
		// one-in-nine chance per draw.
		while(targetDigit1==0 || targetDigit1==targetDigit0)
		{
			targetDigit1=(int) ((Math.random()*9)+1);
		}
		
		while(targetDigit2==0 || targetDigit2==targetDigit0 || targetDigit2==targetDigit1)
		{
			targetDigit2=(int) ((Math.random()*9)+1);
		}
		
		while(targetDigit3==0 || targetDigit3==targetDigit0 || targetDigit3==targetDigit1 || targetDigit3==targetDigit2)
		{
			targetDigit3=(int) ((Math.random()*9)+1);
		}
		
		while(targetDigit4==0 || targetDigit4==targetDigit0 || targetDigit4==targetDigit1 || targetDigit4==targetDigit2 || targetDigit4==targetDigit3)
		{
			targetDigit4=(int) ((Math.random()*9)+1);
		}
		
		while(targetDigit5==0 || targetDigit5==targetDigit0 || targetDigit5==targetDigit1 || targetDigit5==targetDigit2 || targetDigit5==targetDigit3 || targetDigit5==targetDigit4)
		{
			targetDigit5=(int) ((Math.random()*9)+1);
		}
		
		while(targetDigit6==0 || targetDigit6==targetDigit0 || targetDigit6==targetDigit1 || targetDigit6==targetDigit2 || targetDigit6==targetDigit3 || targetDigit6==targetDigit4 || targetDigit6==targetDigit5)
		{
			targetDigit6=(int) ((Math.random()*9)+1);
		}
		
		while(targetDigit7==0 || targetDigit7==targetDigit0 || targetDigit7==targetDigit1 || targetDigit7==targetDigit2 || targetDigit7==targetDigit3 || targetDigit7==targetDigit4 || targetDigit7==targetDigit5 || targetDigit7==targetDigit6)
		{
			targetDigit7=(int) ((Math.random()*9)+1);
		}
		
		while(targetDigit8==0 || targetDigit8==targetDigit0 || targetDigit8==targetDigit1 || targetDigit8==targetDigit2 || targetDigit8==targetDigit3 || targetDigit8==targetDigit4 || targetDigit8==targetDigit5 || targetDigit8==targetDigit6 || targetDigit8==targetDigit7)
		{
			targetDigit8=(int) ((Math.random()*9)+1);
		}
		
		//bloc 0
		b0.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				choix(b0,0);
			}
		});
		b1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				choix(b1,1);
			}
		});
		
		b2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				choix(b2,2);
			}
		});
		
		b3.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				choix(b3,3);
			}
		});
		
		b4.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				choix(b4,4);
			}
		});
		b5.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				choix(b5,5);
			}
		});
		
		b6.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				choix(b6,6);
			}
		});
		
		b7.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				choix(b7,7);
			}
		});
		
		b8.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				choix(b8,8);
			}
		});
		
	}
	
	
	/**
	 * Opens the digit picker for one cell. bouton is the cell's button and x is its index. The
	 * chosen digit is written both to the button text and, through placer_chiffre, to the
	 * chosenDigit field. The grid colours therefore depend on the field, not on the label.
	 */
	public void choix(final Button bouton, final int x)
	{
		final Dialog box=new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		// ColorDrawable(0) is fully transparent, so only the dial from R.layout.cadran shows over
		// the grid.
		box.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		box.setContentView(R.layout.cadran);
		Button choix0 = (Button) box.findViewById(R.id.choix0);
		Button choix1 = (Button) box.findViewById(R.id.choix1);
		Button choix2 = (Button) box.findViewById(R.id.choix2);
		Button choix3 = (Button) box.findViewById(R.id.choix3);
		Button choix4 = (Button) box.findViewById(R.id.choix4);
		Button choix5 = (Button) box.findViewById(R.id.choix5);
		Button choix6 = (Button) box.findViewById(R.id.choix6);
		Button choix7 = (Button) box.findViewById(R.id.choix7);
		Button choix8 = (Button) box.findViewById(R.id.choix8);
		Button choix9 = (Button) box.findViewById(R.id.choix9);
		// The listeners below are attached in the same UI-thread call, before any click can be
		// handled, so showing first loses no pick.
		box.show();
		
		choix0.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// Choice 0 clears the label and stores 0, which placer_chiffre treats as an empty
				// cell.
				bouton.setText("");
				placer_chiffre(x,0);
				box.dismiss();
			}
		});
		choix1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				bouton.setText("1");
				placer_chiffre(x,1);
				box.dismiss();
			}
		});
		
		choix2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				bouton.setText("2");
				placer_chiffre(x,2);
				box.dismiss();
			}
		});
		
		choix3.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				bouton.setText("3");
				placer_chiffre(x,3);
				box.dismiss();
			}
		});
		
		choix4.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// The digit is stored before the label is set here, unlike choices 1 to 3. The
				// result is the same because placer_chiffre does not read the button text.
				placer_chiffre(x,4);
				bouton.setText("4");
				box.dismiss();
			}
		});
		
		choix5.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				placer_chiffre(x,5);
				bouton.setText("5");
				box.dismiss();
			}
		});
		
		choix6.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				placer_chiffre(x,6);
				bouton.setText("6");
				box.dismiss();
			}
		});
		
		choix7.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				placer_chiffre(x,7);
				bouton.setText("7");
				box.dismiss();
			}
		});
		
		choix8.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				placer_chiffre(x,8);
				bouton.setText("8");
				box.dismiss();
			}
		});
		
		choix9.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				placer_chiffre(x,9);
				bouton.setText("9");
				box.dismiss();
			}
		});
		
	}
	
	
	/**
	 * Stores choix for cell x, then recolours every cell from the chosen and target fields, so one
	 * change is reflected across the whole grid. An x outside 0 to 8 stores nothing but still
	 * repaints the grid. Called from the picker in choix after each pick.
	 */
	public void placer_chiffre(int x, int choix)
	{
	    //bouton a modifier
	    Button b0 = (Button) findViewById(R.id.b0);
	    Button b1 = (Button) findViewById(R.id.b1);
	    Button b2 = (Button) findViewById(R.id.b2);
	    Button b3 = (Button) findViewById(R.id.b3);
	    Button b4 = (Button) findViewById(R.id.b4);
	    Button b5 = (Button) findViewById(R.id.b5);
	    Button b6 = (Button) findViewById(R.id.b6);
	    Button b7 = (Button) findViewById(R.id.b7);
	    Button b8 = (Button) findViewById(R.id.b8);
	    
	    //bloc 0
		
		if(x==0)
		{
			chosenDigit0=choix;
		}
		
		if(x==1)
		{
			chosenDigit1=choix;
		}
		
		if(x==2)
		{
			chosenDigit2=choix;
		}
		
		if(x==3)
		{
			chosenDigit3=choix;
		}
		
		if(x==4)
		{
			chosenDigit4=choix;
		}
		
		if(x==5)
		{
			chosenDigit5=choix;
		}
		
		if(x==6)
		{
			chosenDigit6=choix;
		}
		
		if(x==7)
		{
			chosenDigit7=choix;
		}
		
		if(x==8)
		{
			chosenDigit8=choix;
		}
	    
	    // green: right digit; orange: digit belongs elsewhere in the same row or column; red: otherwise
	    //bloc 0 
	    	if(chosenDigit0==targetDigit0)
	    	{
	    		b0.setBackgroundResource(R.drawable.carrevert);
	    	}
	    	
	    	else if(chosenDigit0==0)
	    	{
	    		b0.setBackgroundResource(R.drawable.carre);
	    	}
	    	else if(chosenDigit0==targetDigit1 || chosenDigit0==targetDigit2 || chosenDigit0==targetDigit3 || chosenDigit0==targetDigit6)
	    	{
	    		b0.setBackgroundResource(R.drawable.carreorange);
	    	}
	    	else
	    	{
	    		b0.setBackgroundResource(R.drawable.carrerouge);
	    	}
    	
	    
	    	
			if(chosenDigit1==targetDigit1)
	    	{
	    		b1.setBackgroundResource(R.drawable.carrevert);
	    	}
	    	
			else if(chosenDigit1==0)
	    	{
	    		b1.setBackgroundResource(R.drawable.carre);
	    	}
			else if(chosenDigit1==targetDigit0 || chosenDigit1==targetDigit2 || chosenDigit1==targetDigit4 || chosenDigit1==targetDigit7)
	    	{
	    		b1.setBackgroundResource(R.drawable.carreorange);
	    	}
	    	else
	    	{
	    		b1.setBackgroundResource(R.drawable.carrerouge);
	    	}
    	
	    
	    	
			if(chosenDigit2==targetDigit2)
	    	{
	    		b2.setBackgroundResource(R.drawable.carrevert);
	    	}
	    	
			else if(chosenDigit2==0)
	    	{
	    		b2.setBackgroundResource(R.drawable.carre);
	    	}
			else if(chosenDigit2==targetDigit0 || chosenDigit2==targetDigit1 || chosenDigit2==targetDigit5 || chosenDigit2==targetDigit8)
	    	{
	    		b2.setBackgroundResource(R.drawable.carreorange);
	    	}
	    	else
	    	{
	    		b2.setBackgroundResource(R.drawable.carrerouge);
	    	}
	    	
	    
	    	
			if(chosenDigit3==targetDigit3)
	    	{
	    		b3.setBackgroundResource(R.drawable.carrevert);
	    	}
	    	
			else if(chosenDigit3==0)
	    	{
	    		b3.setBackgroundResource(R.drawable.carre);
	    	}
			else if(chosenDigit3==targetDigit0 || chosenDigit3==targetDigit6 || chosenDigit3==targetDigit4 || chosenDigit3==targetDigit5)
	    	{
	    		b3.setBackgroundResource(R.drawable.carreorange);
	    	}
	    	else
	    	{
	    		b3.setBackgroundResource(R.drawable.carrerouge);
	    	}
    	
	
		    
    	
			if(chosenDigit4==targetDigit4)
	    	{
	    		b4.setBackgroundResource(R.drawable.carrevert);
	    	}
	    	
			else if(chosenDigit4==0)
	    	{
	    		b4.setBackgroundResource(R.drawable.carre);
	    	}
			else if(chosenDigit4==targetDigit1 || chosenDigit4==targetDigit7 || chosenDigit4==targetDigit3 || chosenDigit4==targetDigit5)
	    	{
	    		b4.setBackgroundResource(R.drawable.carreorange);
	    	}
	    	else
	    	{
	    		b4.setBackgroundResource(R.drawable.carrerouge);
	    	}
    	
	    
		    	
			if(chosenDigit5==targetDigit5)
	    	{
	    		b5.setBackgroundResource(R.drawable.carrevert);
	    	}
	    	
			else if(chosenDigit5==0)
	    	{
	    		b5.setBackgroundResource(R.drawable.carre);
	    	}
			else if(chosenDigit5==targetDigit2 || chosenDigit5==targetDigit8 || chosenDigit5==targetDigit3 || chosenDigit5==targetDigit4)
	    	{
	    		b5.setBackgroundResource(R.drawable.carreorange);
	    	}
	    	else
	    	{
	    		b5.setBackgroundResource(R.drawable.carrerouge);
	    	}
    	
	    
	    	
			if(chosenDigit6==targetDigit6)
	    	{
	    		b6.setBackgroundResource(R.drawable.carrevert);
	    	}
	    	
			else if(chosenDigit6==0)
	    	{
	    		b6.setBackgroundResource(R.drawable.carre);
	    	}
			else if(chosenDigit6==targetDigit0 || chosenDigit6==targetDigit3 || chosenDigit6==targetDigit7 || chosenDigit6==targetDigit8)
	    	{
	    		b6.setBackgroundResource(R.drawable.carreorange);
	    	}
	    	else
	    	{
	    		b6.setBackgroundResource(R.drawable.carrerouge);
	    	}
    	
	  
	    	
			if(chosenDigit7==targetDigit7)
	    	{
	    		b7.setBackgroundResource(R.drawable.carrevert);
	    	}
	    	
			else if(chosenDigit7==0)
	    	{
	    		b7.setBackgroundResource(R.drawable.carre);
	    	}
			else if(chosenDigit7==targetDigit1 || chosenDigit7==targetDigit4 || chosenDigit7==targetDigit6 || chosenDigit7==targetDigit8)
	    	{
	    		b7.setBackgroundResource(R.drawable.carreorange);
	    	}
	    	else
	    	{
	    		b7.setBackgroundResource(R.drawable.carrerouge);
	    	}
    	
	    
	    	
			if(chosenDigit8==targetDigit8)
	    	{
	    		b8.setBackgroundResource(R.drawable.carrevert);
	    	}
	    	
			else if(chosenDigit8==0)
	    	{
	    		b8.setBackgroundResource(R.drawable.carre);
	    	}
			else if(chosenDigit8==targetDigit2 || chosenDigit8==targetDigit5 || chosenDigit8==targetDigit6 || chosenDigit8==targetDigit7)
	    	{
	    		b8.setBackgroundResource(R.drawable.carreorange);
	    	}
	    	else
	    	{
	    		b8.setBackgroundResource(R.drawable.carrerouge);
	    	}
    	
	
	    	// Tested after every pick, so fin runs as soon as the last correct digit lands,
	    	// whatever the order of picks; one wrong or empty cell keeps the game going.
	    	if(chosenDigit0==targetDigit0 && chosenDigit1==targetDigit1 && chosenDigit2==targetDigit2 && chosenDigit3==targetDigit3 && chosenDigit4==targetDigit4 && chosenDigit5==targetDigit5 && chosenDigit6==targetDigit6 && chosenDigit7==targetDigit7 && chosenDigit8==targetDigit8)
	    	{
	    		fin();
	    	}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.optionjeu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		boolean returnValue = false;
	    
    	// Only the expli item is handled; any other item leaves returnValue false, so the default
    	// handling applies.
    	switch (item.getItemId())
	    {
		    case R.id.expli :
		    {
		    	String expli=getResources().getString(R.string.puzzleexpli);
	            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
	      
	            alertDialog.setMessage(expli);
	      
	            // The listener body is empty; the OK button just closes the explanation dialog.
	            alertDialog.setPositiveButton(android.R.string.ok,
	                    new DialogInterface.OnClickListener() {
	          
	                        @Override
	                        public void onClick(DialogInterface dialog, int id) {
	                        }
	                    });
	      
	            alertDialog.show();
			  		
			  		returnValue = true;
			}     
				break;
	
		}
		return returnValue;
	}

	/**
	 * Ends a game: computes the elapsed milliseconds, shows the end dialog, saves the time under a
	 * new history key and updates the best time under the key puzzle, then wires the share, quit
	 * and replay buttons. The dialog cannot be cancelled, so the player leaves only through those
	 * buttons.
	 */
	public void fin()
	{
		long    Timelapsed;
    	Timelapsed = SystemClock.elapsedRealtime() -mChronometer.getBase();
    	
    	final Dialog dialog;
		dialog=new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);	
		dialog.setContentView(R.layout.fin);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setCancelable(false);
		dialog.show();
		
    	final SharedPreferences preferences=PreferenceManager.getDefaultSharedPreferences(this);
    	SharedPreferences.Editor editor=preferences.edit();
    	
    	// Splits the milliseconds into minutes, seconds and milliseconds: for 83456 ms, s is 83
    	// and mls 456, then m is 1 and s becomes 23, giving 1, 23, 456.
    	long s=Timelapsed/1000;
    	long mls=Timelapsed%1000;
    	long m=s/60;
    	s=s%60;
    	String ms=String.valueOf(mls);
    	String mi=String.valueOf(m);
    	String se=String.valueOf(s);
    	
    	// find the first free "puzzleN" slot to store this game's time
    	int nbjour=1;
    	boolean jactuel=false;
    	String jour;
    	// Probes puzzle1, puzzle2 and so on until a key reads 0, which getLong returns for a
    	// missing key. With puzzle1 and puzzle2 already stored, this game is saved as puzzle3.
    	while(jactuel==false) 
    	{   
         	 jour="puzzle"+nbjour;
         	 if((preferences.getLong(jour, 0))==0) jactuel=true;
         	 else nbjour+=1;
    	}
    	
    	// Rebuilt after the loop because Java does not count the assignment inside the loop as
    	// definite; the value is the free key found above.
    	jour="puzzle"+nbjour;
    	editor.putLong(jour,Timelapsed);
		// commit writes synchronously, so the history entry is stored before the best time is read
		// below.
		editor.commit();

		Button quitter = (Button) dialog.findViewById(R.id.quitter);
	 	Button rejouer = (Button) dialog.findViewById(R.id.rejouer);	
	 	TextView temps_vue = (TextView) dialog.findViewById(R.id.temps);
	 	TextView record = (TextView) dialog.findViewById(R.id.best_score);
	 	TextView record_vue = (TextView) dialog.findViewById(R.id.record);
	 	
	 	AdView adView = new AdView(this);
	    adView.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
	    adView.setAdSize(AdSize.BANNER);
	    // A second banner goes into the R.id.pub container of the end dialog.
	    LinearLayout layout = (LinearLayout)dialog.findViewById(R.id.pub);
	    layout.addView(adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    
	 	final String temps_chaine;
	 	// Formats this game's time from the three parts; final so the share listener below can
	 	// capture it.
	 	temps_chaine=getResources().getString(R.string.temps, mi,se,ms);
		temps_vue.setText(temps_chaine);
    	
		
    	// Best time so far; 0 means no best time has been stored yet.
    	long temps=preferences.getLong("puzzle", 0);
    	
    	// A new record when nothing is stored or the stored best is strictly slower; a tie keeps
    	// the old one. Example: stored 90000 ms and this game 83456 ms gives a record, displayed
    	// as 1, 23, 456, and 83456 replaces it.
    	if(!(temps<=Timelapsed) || temps==0)
	    {
    		String records=getResources().getString(R.string.record);
  		  	record_vue.setText(records);
  		  	
  		  	String temps_reco;
  		  	temps_reco=getResources().getString(R.string.temps_record, mi,se,ms);
  			record.setText(temps_reco);
        	editor.putLong("puzzle", Timelapsed);
    		editor.commit();
  		  	
	    }
		else
		{
			// The stored best is split the same way; ms, mi and se are reused, so from here they
			// hold the best time, while temps_chaine keeps this game's time.
			long s2=temps/1000;
	    	long mls2=temps%1000;
	    	long m2=s2/60;
	    	s2=s2%60;
	    	ms=String.valueOf(mls2);
	    	mi=String.valueOf(m2);
	    	se=String.valueOf(s2);
	    	
	    	String temps_reco;
  		  	temps_reco=getResources().getString(R.string.temps_record, mi,se,ms);
  		  	record_vue.setText("");
			record.setText(temps_reco);
		}
    	Button share = (Button) dialog.findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Each click creates a new session and a share dialog whose description embeds
				// temps_chaine.
				Session session = new Session(Puzzle.this);
				Session.setActiveSession(session);
				// The helper has no status callback; it only tracks the pending dialog call
				// returned by present.
				UiLifecycleHelper uiHelper = new UiLifecycleHelper(Puzzle.this, null);
		        FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(Puzzle.this)
		                                .setLink("https://play.google.com/store/apps/details?id=com.calvazo.entrainementcerebral").setDescription("I just made a new score on Puzzle : "+ temps_chaine + " !\nClick to defied me !").build();
		                                uiHelper.trackPendingDialogCall(shareDialog.present());
			}	
		});
	    

        quitter.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
			    // x is 1, 2 or 3 with equal odds, so the interstitial is offered on about one quit
			    // in three, and only if it finished loading.
			    int x= (int) ((Math.random()*3)+1);
			    if(x==2)
			    {
				    if(interstitial.isLoaded())
				    {
				    	interstitial.show();
				    }
			    }
				dialog.dismiss();
				finish();
			}
		});
        
        rejouer.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// Replaying starts a fresh Puzzle, which draws new targets and a new chronometer,
				// then finishes this one so the two don't stack.
				Intent intent = new Intent(Puzzle.this, Puzzle.class);
				startActivity(intent);
				dialog.dismiss();
				finish();
			}
		});
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		// Reports the activity start to analytics, paired with activityStop in onStop.
		EasyTracker.getInstance(this).activityStart(this); 
	}

	@Override
	public void onRestart()
	{
		super.onRestart();
		// Also reports a start here, ahead of the onStart call that follows onRestart in the
		// lifecycle.
		EasyTracker.getInstance(this).activityStart(this); 
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this); 
	}

}
