package com.calvazo.entrainementcerebral;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Memory 3: one number from 1 to 9 at a time; for each after the first the player says whether it
 * is the same as the one before. Each right answer is a point, the first wrong one ends the game.
 */
public class MemoryTrois extends Jeu {

	/**
	 * Right answers so far; this is the score, higher is better.
	 */
	int points = 0;
	/** The number shown and the one shown before it. */
	int chiffre;
	int precedent;
	/** False while the first number is shown and once the game is over: taps are ignored. */
	boolean jouabilite = false;
	TextView nombre;
	Button oui;
	Button non;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		nombre = new TextView(this);
		nombre.setTextSize(80);
		nombre.setGravity(Gravity.CENTER);
		plateau.addView(nombre);

		LinearLayout boutons = new LinearLayout(this);
		boutons.setGravity(Gravity.CENTER);
		plateau.addView(boutons);
		// oui answers "the same", non answers "another".
		oui = bouton(boutons, R.string.oui, true);
		non = bouton(boutons, R.string.non, false);

		// Math.random() is below 1, so this gives 1 to 9.
		chiffre = (int) (Math.random() * 9 + 1);
		nombre.setText(String.valueOf(chiffre));

		// The first number stays 2 seconds, then the first question comes.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The second number is shown before taps are allowed, so an answer always compares
				// two numbers.
				suivant();
				jouabilite = true;
			}
		}, 2000);
	}

	/** A Button in boutons that answers meme: true for the same number, false for another. */
	Button bouton(LinearLayout boutons, int texte, final boolean meme) {
		Button bouton = new Button(this);
		bouton.setText(texte);
		bouton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				repondre(meme);
			}
		});
		boutons.addView(bouton);
		return bouton;
	}

	/** The next number: the same one half of the time, else another one. */
	void suivant() {
		precedent = chiffre;
		// Otherwise chiffre is left as it was, so it equals precedent and the right answer is "the
		// same".
		if (Math.random() >= 0.5) {
			do {
				chiffre = (int) (Math.random() * 9 + 1);
			} while (chiffre == precedent);
		}
		nombre.setText(String.valueOf(chiffre));
	}

	/** The answer "the same" (true) or "another" (false). */
	void repondre(boolean meme) {
		if (!jouabilite) {
			return;
		}
		// Right when the answer matches whether the two numbers are equal.
		if (meme == (chiffre == precedent)) {
			points++;
			suivant();
		} else {
			// Cleared before fin so that later taps give no second end dialog.
			jouabilite = false;
			fin(points);
		}
	}

	@Override
	String cle() {
		return "memorytrois";
	}

	@Override
	String nom() {
		return "Memory 3";
	}

	@Override
	int explication() {
		return R.string.memory3expli;
	}

	@Override
	boolean chrono() {
		return false;
	}
}
