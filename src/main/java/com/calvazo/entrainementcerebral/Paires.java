package com.calvazo.entrainementcerebral;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

/**
 * Paires: 16 cards in a 4 x 4 grid hold the values 1 to 8 twice. Two cards turned with the same
 * value stay up, two different ones turn down again after 742 ms. The time taken to turn all 16
 * up is the score.
 */
public class Paires extends Jeu {

	/** The value of each card, 1 to 8 twice, shuffled. */
	int[] valeurs = new int[16];
	/** The cards that show their value. */
	boolean[] visibles = new boolean[16];
	/** The first card of the pair being turned, or -1. */
	int premiere = -1;
	/** Cards turned up for good, by matching pairs. */
	int trouvees = 0;
	/** False while a wrong pair waits to turn down: taps are ignored. */
	boolean jouabilite = true;
	Button[] cartes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cartes = grille(4, 4);

		// Each value twice, then shuffled: each card swaps with one drawn among those before it.
		for (int i = 0; i < 16; i++) {
			// Cards 0 and 1 get 1, and so on up to 14 and 15, which get 8.
			valeurs[i] = i / 2 + 1;
		}
		for (int i = 15; i > 0; i--) {
			// j is 0 to i, the card itself included.
			int j = (int) (Math.random() * (i + 1));
			int v = valeurs[i];
			valeurs[i] = valeurs[j];
			valeurs[j] = v;
		}
	}

	@Override
	void toucher(int i) {
		if (!jouabilite || visibles[i]) {
			return;
		}
		visibles[i] = true;
		cartes[i].setText(String.valueOf(valeurs[i]));
		// The first card of a pair waits for the second.
		if (premiere == -1) {
			premiere = i;
			return;
		}

		// Copies for the Runnable, since premiere is reset at once.
		final int a = premiere;
		final int b = i;
		premiere = -1;
		if (valeurs[a] == valeurs[b]) {
			trouvees += 2;
			// 8 pairs make 16 cards.
			if (trouvees == 16) {
				fin(temps());
			}
		} else {
			// Stops a third card from turning while the wrong pair is still shown.
			jouabilite = false;
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					visibles[a] = false;
					visibles[b] = false;
					cartes[a].setText("");
					cartes[b].setText("");
					jouabilite = true;
				}
			}, 742);
		}
	}

	@Override
	String cle() {
		return "cartes";
	}

	@Override
	String nom() {
		return "Cartes";
	}

	@Override
	int explication() {
		return R.string.cartesexpli;
	}
}
