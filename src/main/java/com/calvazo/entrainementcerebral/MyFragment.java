/*
 * Builds one menu page for a game index from 0 to 16. newInstance stores the index and a scale in
 * the fragment's arguments. onCreateView reads them back, picks that game's label and button
 * image, and applies the scale to the layout root. A tap on the button starts the matching game
 * activity. On the first tap for a game it first shows an explanation dialog, and pressing OK
 * writes a per-game boolean to the default shared preferences, so later taps skip the dialog.
 * Sudoku also looks for a stored game and offers to reload it before anything else.
 */
package com.calvazo.entrainementcerebral;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyFragment extends Fragment {

	/**
	 * Static and shared by every page; it is assigned in newInstance and again in onCreateView,
	 * since a page that the system rebuilds in a new process gets no newInstance call.
	 */
	static SharedPreferences preferences;
	
    /**
     * Choix must be a Context subclass, since it is passed both to PreferenceManager and to
     * Fragment.instantiate. The index and scale go into a Bundle rather than fields, so they
     * survive when the system recreates the fragment.
     */
    public static Fragment newInstance(Choix context, int pos, float scale) {
    	
    	preferences = PreferenceManager.getDefaultSharedPreferences(context);
    	
        Bundle b = new Bundle();
        b.putInt("pos", pos);
        b.putFloat("scale", scale);
        // Fragment.instantiate creates the fragment through its no-argument constructor and
        // attaches the Bundle as its arguments, which onCreateView reads with getArguments().
        return Fragment.instantiate(context, MyFragment.class.getName(), b);
    }

    /**
     * Builds the page by inflating R.layout.mf and filling in the label and button for this index.
     * It then wires the click handler and applies the scale. It depends on arguments holding "pos"
     * and "scale", so the fragment must come from newInstance or from a system restore of one that
     * did.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent container the page has nothing to attach to, so no view is built and the
        // click handler is never set.
        if (container == null) {
            return null;
        }
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        
        LinearLayout l = (LinearLayout) inflater
                .inflate(R.layout.mf, container, false);
        // Declared final because the click listener below captures it. The same value picks both
        // the display here and the game launched on tap.
        final int pos = this.getArguments().getInt("pos");
        
        TextView tv = (TextView)l.findViewById(R.id.text);
        
        final Button bouton = (Button)l.findViewById(R.id.bouton);
        
        // Stays empty for an index outside 0 to 16. In that case the label is blank, the button
        // keeps its layout background, and a tap matches no branch and does nothing.
        String texte = "";
        
        // Each index has its own independent if rather than an else-if chain. The values are
        // distinct, so at most one block runs, and the text and image for one game always come
        // from the same block.
        if(pos==0){
        	texte = getResources().getString(R.string.calcul20);
        	bouton.setBackgroundResource(R.drawable.calcul20b);
        }
        
        if(pos==1){
        	texte = getResources().getString(R.string.cartes);
        	bouton.setBackgroundResource(R.drawable.cartesb);
        }
        
        if(pos==2){
        	texte = getResources().getString(R.string.memory);
        	bouton.setBackgroundResource(R.drawable.memoryb1);
        }
        
        if(pos==3){
        	texte = getResources().getString(R.string.memory2);
        	bouton.setBackgroundResource(R.drawable.memoryb);
        }
        
        if(pos==4){
        	texte = getResources().getString(R.string.rapidite);
        	bouton.setBackgroundResource(R.drawable.vitesse);
        }
        
        if(pos==5){
        	texte = getResources().getString(R.string.puzzle);
        	bouton.setBackgroundResource(R.drawable.puzzle);
        }
        
        if(pos==6){
        	texte = getResources().getString(R.string.sudoku);
        	bouton.setBackgroundResource(R.drawable.sudoku);
        }
        
        if(pos==7){
        	texte = getResources().getString(R.string.calcul100);
        	bouton.setBackgroundResource(R.drawable.calcul100b);
        }
        
        if(pos==8){
        	texte = getResources().getString(R.string.numberlink);
        	bouton.setBackgroundResource(R.drawable.numberlinkb);
        }
        
        if(pos==9){
        	texte = getResources().getString(R.string.theway);
        	bouton.setBackgroundResource(R.drawable.thewayb);
        }
        
        if(pos==10){
        	texte = getResources().getString(R.string.lecarre);
        	bouton.setBackgroundResource(R.drawable.lecarreb);
        }
        
        if(pos==11){
        	texte = getResources().getString(R.string.rapidite2);
        	bouton.setBackgroundResource(R.drawable.vitesse2);
        }
        
        if(pos==12){
        	texte = getResources().getString(R.string.x2);
        	bouton.setBackgroundResource(R.drawable.x2);
        }
        
        if(pos==13){
        	texte = getResources().getString(R.string.demineur);
        	bouton.setBackgroundResource(R.drawable.demineur);
        }
        
        if(pos==14){
        	texte = getResources().getString(R.string.color);
        	bouton.setBackgroundResource(R.drawable.color);
        }
        
        if(pos==15){
        	texte = getResources().getString(R.string.memory3);
        	bouton.setBackgroundResource(R.drawable.memoryb2);
        }
        
        if(pos==16){
        	texte = getResources().getString(R.string.calculplus);
        	bouton.setBackgroundResource(R.drawable.calculplus);
        }
        
        // Set once, after the chain, so a single call covers every index, including the empty-text
        // case.
        tv.setText(texte);
        
        // Loaded from the app's assets on every view creation, not cached, so each rebuilt page
        // creates a new Typeface object.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "RobotoSlab.ttf");
        tv.setTypeface(font);
        
        // One listener per page, keyed on the captured pos. Sixteen games share one pattern: read
        // a "<game>fait" flag with default false, and if it is false show the explanation string
        // with an OK button that sets the flag and then starts the game. Sudoku at index 6 adds a
        // saved-game check.
        bouton.setOnClickListener(new View.OnClickListener() {
        	
			public void onClick(View v) {
				
				// Taken on every tap, even when nothing is written. It is only used inside OK or
				// "yes" handlers, where commit() writes the flag synchronously before the activity
				// starts.
				SharedPreferences.Editor editor = preferences.edit();
				
				if(pos == 0){
		        	// On a fresh install the key is absent and getBoolean returns false, so the
		        	// first tap shows the dialog. Once OK has been pressed, the stored true sends
		        	// every later tap straight to the else branch.
		        	boolean calcul20fait = preferences.getBoolean("calcul20fait", false);
					if(!calcul20fait){
						String message = getResources().getString(R.string.calcul20expli);
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
				        alertDialog.setMessage(message);
				        // Only the positive button records the flag. Closing the dialog any other
				        // way writes nothing, so the explanation appears again on the next tap.
				        alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// The flag is committed before startActivity, so it is already
								// stored when the game screen opens, even if the process later
								// stops inside the game.
								editor.putBoolean("calcul20fait", true);
								editor.commit();
								Intent intent = new Intent(getActivity(), CalculVingt.class);
								MyFragment.this.startActivity(intent);
							}
						});
				        alertDialog.show();
					}
					
					else{
						// Flag already true: no dialog, the game activity starts at once.
						Intent intent = new Intent(getActivity(), CalculVingt.class);
			        	MyFragment.this.startActivity(intent);
					}
				}
				
		        // Same first-time pattern as index 0, using the key "cartesfait" and the Paires
		        // activity.
		        if(pos == 1){
		        	boolean cartesfait = preferences.getBoolean("cartesfait", false);
					if(!cartesfait){
						String message = getResources().getString(R.string.cartesexpli);
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
				        alertDialog.setMessage(message);
				        alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								editor.putBoolean("cartesfait", true);
								editor.commit();
								Intent intent = new Intent(getActivity(), Paires.class);
								MyFragment.this.startActivity(intent);
							}
						});
				        alertDialog.show();
					}
					
					else{
						Intent intent = new Intent(getActivity(), Paires.class);
			        	MyFragment.this.startActivity(intent);
					}
				}
		        
		        // Same pattern with "memoryfait" and Memory. Index 3 uses a separate key,
		        // "memory2fait", so each memory game shows its own explanation once.
		        if(pos == 2){
		        	boolean memoryfait = preferences.getBoolean("memoryfait", false);
					if (!memoryfait){
						String message = getResources().getString(R.string.memoryexpli);
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
				        alertDialog.setMessage(message);
				        alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								editor.putBoolean("memoryfait", true);
								editor.commit();
								Intent intent = new Intent(getActivity(), Memory.class);
								MyFragment.this.startActivity(intent);
							}
						});
				        alertDialog.show();
					}
					
					else{
						Intent intent = new Intent(getActivity(), Memory.class);
			        	MyFragment.this.startActivity(intent);
					}
				}
		        
		        if(pos == 3){
		        	boolean memory2fait = preferences.getBoolean("memory2fait", false);
					if (!memory2fait){
						String message = getResources().getString(R.string.memory2expli);
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
				        alertDialog.setMessage(message);
				        alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								editor.putBoolean("memory2fait", true);
								editor.commit();
								Intent intent = new Intent(getActivity(), MemoryDeux.class);
								MyFragment.this.startActivity(intent);
							}
						});
				        alertDialog.show();
					}
					
					else{
						Intent intent = new Intent(getActivity(), MemoryDeux.class);
			        	MyFragment.this.startActivity(intent);
					}
				}
				
		        // The flag key here is "vitessefait" while the explanation string is
		        // rapiditeexpli. A maintainer must keep the key as written, or users who already
		        // acknowledged it will see the dialog again.
		        if(pos == 4){
		        	boolean vitessefait = preferences.getBoolean("vitessefait", false);
					if (! vitessefait){
						String message = getResources().getString(R.string.rapiditeexpli);
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
				        alertDialog.setMessage(message);
				        alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								editor.putBoolean("vitessefait", true);
								editor.commit();
								Intent intent = new Intent(getActivity(), Rapidite.class);
								MyFragment.this.startActivity(intent);
							}
						});
				        alertDialog.show();
					}
					
					else{
						Intent intent = new Intent(getActivity(), Rapidite.class);
			        	MyFragment.this.startActivity(intent);
					}
				}
				
		        if(pos == 5){
		        	boolean puzzlefait = preferences.getBoolean("puzzlefait", false);
					if (! puzzlefait){
						String message = getResources().getString(R.string.puzzleexpli);
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
				        alertDialog.setMessage(message);
				        alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								editor.putBoolean("puzzlefait", true);
								editor.commit();
								Intent intent = new Intent(getActivity(), Puzzle.class);
								MyFragment.this.startActivity(intent);
							}
						});
				        alertDialog.show();
					}
					
					else{
						Intent intent = new Intent(getActivity(), Puzzle.class);
			        	MyFragment.this.startActivity(intent);
					}
				}
				
		        // Sudoku checks for a saved game before checking its explanation flag. When a save
		        // exists, the load prompt replaces the explanation even on first use.
		        if(pos == 6){
		        	boolean sudokufait = preferences.getBoolean("sudokufait", false);
		        	// The int stored under "a0" is the saved-game marker, and 10 is the "nothing
		        	// saved" default. With the key missing, getInt returns 10, the condition is
		        	// false, and the flow falls through to the normal first-time explanation. Any
		        	// stored value other than 10, such as 3, counts as a save.
		        	int savesudoku = preferences.getInt("a0", 10);
		        	if(savesudoku!=10){
		        		final String chargerMessage = getResources().getString(R.string.charger);
		        		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
				        alertDialog.setMessage(chargerMessage);
				        // "Yes" marks the explanation as seen and passes extra "save" = 1, so
				        // Sudoku receives a request to load. Taking this path also stops the
				        // explanation from appearing later.
				        alertDialog.setPositiveButton(R.string.oui, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								editor.putBoolean("sudokufait", true);
								editor.commit();
								Intent intent = new Intent(getActivity(), Sudoku.class);
								intent.putExtra("save", 1);
								MyFragment.this.startActivity(intent);
							}
						});
				        // "No" starts a new grid with "save" = 0 but writes no flag. If sudokufait
				        // is still false, the explanation will show once the saved marker is gone.
				        alertDialog.setNegativeButton(R.string.non, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent intent = new Intent(getActivity(), Sudoku.class);
								intent.putExtra("save", 0);
								MyFragment.this.startActivity(intent);
							}
						});
				        alertDialog.show();
		        	}
					else{
						if(!sudokufait){
							String message = getResources().getString(R.string.sudokuexpli);
							AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
					        alertDialog.setMessage(message);
					        alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									editor.putBoolean("sudokufait", true);
									editor.commit();
									Intent intent = new Intent(getActivity(), Sudoku.class);
									intent.putExtra("save", 0);
									MyFragment.this.startActivity(intent);
								}
							});
					        alertDialog.show();
						}
						else{
							Intent intent = new Intent(getActivity(), Sudoku.class);
							intent.putExtra("save", 0);
				        	MyFragment.this.startActivity(intent);
						}
					}
				}
		        
		        // Same pattern with the key "calcul100fait" and CalculCent, the counterpart of
		        // index 0.
		        if(pos == 7){
		        	boolean calcul100fait = preferences.getBoolean("calcul100fait", false);
					if(!calcul100fait){
						String message = getResources().getString(R.string.calcul100expli);
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
				        alertDialog.setMessage(message);
				        alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								editor.putBoolean("calcul100fait", true);
								editor.commit();
								Intent intent = new Intent(getActivity(), CalculCent.class);
								MyFragment.this.startActivity(intent);
							}
						});
				        alertDialog.show();
					}
					else{
						Intent intent = new Intent(getActivity(), CalculCent.class);
			        	MyFragment.this.startActivity(intent);
					}
				}
				
		        // Same pattern with "numberlinkfait" and Numberlink.
		        if(pos == 8){
		        	boolean numberlinkfait = preferences.getBoolean("numberlinkfait", false);
					if (!numberlinkfait){
						String message = getResources().getString(R.string.numberlinkexpli);
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
				        alertDialog.setMessage(message);
				        alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								editor.putBoolean("numberlinkfait", true);
								editor.commit();
								Intent intent = new Intent(getActivity(), Numberlink.class);
								MyFragment.this.startActivity(intent);
							}
						});
				        alertDialog.show();
					}
					
					else{
						Intent intent = new Intent(getActivity(), Numberlink.class);
			        	MyFragment.this.startActivity(intent);
					}
				}
				
				// Same pattern with "thewayfait" and TheWay.
				if(pos == 9){
					boolean thewayfait = preferences.getBoolean("thewayfait", false);
					if (!thewayfait){
						String message = getResources().getString(R.string.thewayexpli);
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
				        alertDialog.setMessage(message);
				        alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								editor.putBoolean("thewayfait", true);
								editor.commit();
								Intent intent = new Intent(getActivity(), TheWay.class);
								MyFragment.this.startActivity(intent);
							}
						});
				        alertDialog.show();
					}
					
					else{
						Intent intent = new Intent(getActivity(), TheWay.class);
			        	MyFragment.this.startActivity(intent);
					}
				}
				
		        // Same pattern with "lecarrefait" and LeCarre.
		        if(pos == 10){
		        	boolean lecarrefait = preferences.getBoolean("lecarrefait", false);
					if (!lecarrefait){
						String message = getResources().getString(R.string.lecarreexpli);
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
				        alertDialog.setMessage(message);
				        alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								editor.putBoolean("lecarrefait", true);
								editor.commit();
								Intent intent = new Intent(getActivity(), LeCarre.class);
								MyFragment.this.startActivity(intent);
							}
						});
				        alertDialog.show();
					}
					
					else{
						Intent intent = new Intent(getActivity(), LeCarre.class);
			        	MyFragment.this.startActivity(intent);
					}
				}
		        
		        // Same pattern with "rapidite2fait" and RapiditeDeux, kept apart from index 4's
		        // "vitessefait".
		        if(pos == 11){
		        	boolean rapidite2fait = preferences.getBoolean("rapidite2fait", false);
					if (! rapidite2fait){
						String message = getResources().getString(R.string.rapidite2expli);
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
				        alertDialog.setMessage(message);
				        alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								editor.putBoolean("rapidite2fait", true);
								editor.commit();
								Intent intent = new Intent(getActivity(), RapiditeDeux.class);
								MyFragment.this.startActivity(intent);
							}
						});
				        alertDialog.show();
					}
					
					else{
						Intent intent = new Intent(getActivity(), RapiditeDeux.class);
			        	MyFragment.this.startActivity(intent);
					}
				}
		        
		        // Same pattern with "x2fait" and FoisDeux.
		        if(pos == 12){
		        	boolean x2fait = preferences.getBoolean("x2fait", false);
					if (!x2fait){
						String message = getResources().getString(R.string.x2expli);
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
				        alertDialog.setMessage(message);
				        alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								editor.putBoolean("x2fait", true);
								editor.commit();
								Intent intent = new Intent(getActivity(), FoisDeux.class);
								MyFragment.this.startActivity(intent);
							}
						});
				        alertDialog.show();
					}
					
					else{
						Intent intent = new Intent(getActivity(), FoisDeux.class);
			        	MyFragment.this.startActivity(intent);
					}
				}
				
		        // Same pattern with "demineurfait" and Demineur.
		        if(pos == 13){
		        	boolean demineurfait = preferences.getBoolean("demineurfait", false);
					if (!demineurfait){
						String message = getResources().getString(R.string.demineurexpli);
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
				        alertDialog.setMessage(message);
				        alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								editor.putBoolean("demineurfait", true);
								editor.commit();
								Intent intent = new Intent(getActivity(), Demineur.class);
								MyFragment.this.startActivity(intent);
							}
						});
				        alertDialog.show();
					}
					
					else{
						Intent intent = new Intent(getActivity(), Demineur.class);
			        	MyFragment.this.startActivity(intent);
					}
				}
				
		        // Same pattern with "colorfait". Color here is this package's activity class,
		        // started by Intent, not a graphics colour type.
		        if(pos == 14){
		        	boolean colorfait = preferences.getBoolean("colorfait", false);
					if (!colorfait){
						String message = getResources().getString(R.string.colorexpli);
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
				        alertDialog.setMessage(message);
				        alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								editor.putBoolean("colorfait", true);
								editor.commit();
								Intent intent = new Intent(getActivity(), Color.class);
								MyFragment.this.startActivity(intent);
							}
						});
				        alertDialog.show();
					}
					
					else{
						Intent intent = new Intent(getActivity(), Color.class);
			        	MyFragment.this.startActivity(intent);
					}
				}
				
		        // Same pattern with "memory3fait" and MemoryTrois.
		        if(pos == 15){
		        	boolean memory3fait = preferences.getBoolean("memory3fait", false);
					if (!memory3fait){
						String message = getResources().getString(R.string.memory3expli);
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
				        alertDialog.setMessage(message);
				        alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								editor.putBoolean("memory3fait", true);
								editor.commit();
								Intent intent = new Intent(getActivity(), MemoryTrois.class);
								MyFragment.this.startActivity(intent);
							}
						});
				        alertDialog.show();
					}
					
					else{
						Intent intent = new Intent(getActivity(), MemoryTrois.class);
			        	MyFragment.this.startActivity(intent);
					}
				}
		        
		        // Last index handled. A new game needs a branch here and a matching display branch
		        // above, both using the same index.
		        if(pos == 16){
		        	boolean calculplusfait = preferences.getBoolean("calculplusfait", false);
		        	if(!calculplusfait){
						String message = getResources().getString(R.string.calculplusexpli);
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
				        alertDialog.setMessage(message);
				        alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								editor.putBoolean("calculplusfait", true);
								editor.commit();
								Intent intent = new Intent(getActivity(), CalculPlus.class);
								MyFragment.this.startActivity(intent);
							}
						});
				        alertDialog.show();
					}
		        	else{
		        		Intent intent = new Intent(getActivity(), CalculPlus.class);
			        	MyFragment.this.startActivity(intent);
		        	}
		        }
			}
		}
		);        

        // The cast requires the view with id root in R.layout.mf to be a MyLinearLayout; any other
        // view type throws ClassCastException here.
        MyLinearLayout root = (MyLinearLayout) l.findViewById(R.id.root);

        // The scale chosen by the caller of newInstance is passed through unchanged, so every page
        // built with the same value is scaled alike.
        float scale = this.getArguments().getFloat("scale");
        root.setScaleBoth(scale);

        // Returns the inflated layout itself, not the root child, so the label, button and scaled
        // root all become part of the fragment's view.
        return l;
    }
}
