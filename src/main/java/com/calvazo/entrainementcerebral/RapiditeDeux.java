package com.calvazo.entrainementcerebral;

/** Page 11: Rapidite's rules with the numbers 1 to 25 on a 5 x 5 grid. */
public class RapiditeDeux extends Rapidite {

	@Override
	int cote() {
		// The grid, the shuffle and the end test all follow cote(): 25 cells.
		return 5;
	}

	@Override
	String cle() {
		return "vitesse2";
	}

	@Override
	String nom() {
		return "Rapidité 2";
	}

	@Override
	int explication() {
		return R.string.rapidite2expli;
	}
}
