package com.calvazo.entrainementcerebral;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

/**
 * Memory 2: level n lights n + 2 cells of a 4 x 4 grid for 2 seconds, then the player taps them
 * again, in any order. A wrong cell ends the game; the score is the level reached.
 */
public class MemoryDeux extends Jeu {

	/** The colour of a lit cell. */
	static final int ALLUME = android.graphics.Color.YELLOW;

	/**
	 * Level 1 lights 3 cells.
	 */
	int niveau = 1;
	/** The cells lit at this level. */
	boolean[] allumees = new boolean[16];
	/** The lit cells that the player has found again. */
	boolean[] trouvees = new boolean[16];
	/** Lit cells still to find at this level. */
	int restantes;
	/** False while the cells are shown and after a wrong tap: taps are ignored. */
	boolean jouabilite = false;
	Button[] cases;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cases = grille(4, 4);
		niveau();
	}

	/** Lights niveau + 2 distinct cells for 2 seconds, then turns them off and lets the player tap. */
	void niveau() {
		jouabilite = false;
		restantes = niveau + 2;
		for (int i = 0; i < 16; i++) {
			allumees[i] = false;
			trouvees[i] = false;
		}
		// A cell already lit is drawn again, so the cells are distinct; at 16 every cell is lit.
		for (int n = 0; n < restantes; n++) {
			int i;
			do {
				i = (int) (Math.random() * 16);
			} while (allumees[i]);
			allumees[i] = true;
		}
		montrer();

		// Runs on the UI thread after 2 seconds; taps stay ignored until then.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < 16; i++) {
					cases[i].setBackgroundResource(android.R.drawable.btn_default);
				}
				jouabilite = true;
			}
		}, 2000);
	}

	/** The cells of this level lit, the others off. */
	void montrer() {
		for (int i = 0; i < 16; i++) {
			if (allumees[i]) {
				cases[i].setBackgroundColor(ALLUME);
			} else {
				cases[i].setBackgroundResource(android.R.drawable.btn_default);
			}
		}
	}

	@Override
	void toucher(int i) {
		// A cell already found is ignored, so it counts once in restantes.
		if (!jouabilite || trouvees[i]) {
			return;
		}
		if (allumees[i]) {
			trouvees[i] = true;
			cases[i].setBackgroundColor(ALLUME);
			restantes--;
			if (restantes == 0) {
				// Finishing level 14 (16 cells) makes niveau 15; 17 > 16 ends the game with 15 as
				// the score.
				niveau++;
				// A level past 14 would need more than the 16 cells: the game ends there.
				if (niveau + 2 > 16) {
					fin(niveau);
				} else {
					niveau();
				}
			}
		} else {
			// The answer stays 2 seconds on screen, the wrong cell in red, then the end dialog.
			jouabilite = false;
			// Every lit cell is shown again as the answer.
			montrer();
			cases[i].setBackgroundResource(R.drawable.rouge);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// The level failed counts as the level reached.
					fin(niveau);
				}
			}, 2000);
		}
	}

	@Override
	String cle() {
		return "memorydeux";
	}

	@Override
	String nom() {
		return "Memory 2";
	}

	@Override
	int explication() {
		return R.string.memory2expli;
	}

	@Override
	boolean chrono() {
		return false;
	}
}
