/*
 * Runs a number-order memory game in one Android activity. Each level draws distinct numbers, from
 * 1 up to the button count, onto that many buttons. It shows them for three seconds, then blanks
 * them and accepts taps in ascending order; test() compares each tap with the shared counter serie
 * and advances it. A full pass through a level calls the next level method, which swaps in a
 * layout with one more button and draws again, from four buttons in level 1 up to twelve in level
 * 9. A wrong tap reveals every number, and two seconds later fin() stores the level reached in
 * default SharedPreferences, updates the best level and shows the result dialog.
 */
package com.calvazo.entrainementcerebral;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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

public class Memory extends Activity {

	// Pub
	InterstitialAd interstitial;

	/**
	 * Level being played: 1 to 9 during play, and 10 once level 9 is cleared. fin() displays and
	 * stores this value, so it is the game's score.
	 */
	int niveau = 1;
	/**
	 * Gate for taps: every click handler ignores input while this is false. It turns true only
	 * when a level's reveal timer ends. Each accepted tap clears it, and it is set again only
	 * after a right tap that does not complete the level.
	 */
	boolean jouabilite = false;
	/**
	 * Next number the player must tap, starting at 1 on each level. test() increments it on a
	 * match, so after k right taps it equals k + 1, and reaching the button count plus one ends
	 * the level.
	 */
	int serie = 1;

	/**
	 * Numbers drawn for the buttons of the current level, one field per button id; level n uses c1
	 * up to c(n+3). The draw loops read 0 as not drawn yet, which is why these start at 0 and why
	 * levels 2 to 9 clear theirs before drawing.
	 */
	int c1 = 0;
	int c2 = 0;
	int c3 = 0;
	int c4 = 0;
	int c5 = 0;
	int c6 = 0;
	int c7 = 0;
	int c8 = 0;
	int c9 = 0;
	int c10 = 0;
	int c11 = 0;
	int c12 = 0;

	/**
	 * Text forms of c1 to c12, kept so a blanked button can get its number back on a right tap or
	 * when every number is revealed after a wrong one.
	 */
	String c1bis;
	String c2bis;
	String c3bis;
	String c4bis;
	String c5bis;
	String c6bis;
	String c7bis;
	String c8bis;
	String c9bis;
	String c10bis;
	String c11bis;
	String c12bis;

	/**
	 * Result of the latest test() call, read by the same click handler straight after it is
	 * assigned.
	 */
	boolean valider = false;
	boolean suivant = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// PUB
		interstitial = new InterstitialAd(getBaseContext());
		// This is the only load request for the interstitial. No level method reloads it, so the
		// ad fetched here is the one the result dialog's quit button may show.
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		AdRequest adRequest2 = new AdRequest.Builder().build();
		// Loading starts now and runs in the background during play; isLoaded() is checked at quit
		// time, so a slow load only means no interstitial.
		interstitial.loadAd(adRequest2);

		// Level 1 layout; it must be set before the findViewById calls below, which take the
		// buttons and the pub container from it.
		setContentView(R.layout.memory1);

		// Bannière
		AdView adView = new AdView(this);
		// The banner is built in code and appended to the layout's pub container. Each level
		// method repeats this because setContentView throws away the previous container together
		// with its banner.
		adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		adView.setAdSize(AdSize.BANNER);

		LinearLayout layout = (LinearLayout) findViewById(R.id.pub);
		// A LinearLayout with id pub must exist in the layout, or the cast result is null and
		// addView fails.
		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		// The banner gets its own request, separate from the interstitial's.
		adView.loadAd(adRequest);

		// Level 1 has four buttons. They are final so the timer and click listeners created below
		// can capture them.
		final Button case1 = (Button) findViewById(R.id.case1);
		final Button case2 = (Button) findViewById(R.id.case2);
		final Button case3 = (Button) findViewById(R.id.case3);
		final Button case4 = (Button) findViewById(R.id.case4);

		// Math.random() is in [0, 1), so scaling by 4, adding 1 and truncating gives 1 to 4. For
		// example 0.73 gives 3.92, which becomes 3.
		c1 = (int) (Math.random() * 4 + 1);
		// Redraws until c2 differs from c1. The 0 test only matters while c2 still holds its start
		// value, so level 1 relies on the fields starting at 0 in a newly created activity.
		while (c2 == c1 || c2 == 0) {
			c2 = (int) (Math.random() * 4 + 1);
		}
		// Each later number is redrawn until it differs from every earlier one, so the four
		// buttons end up holding 1, 2, 3 and 4 in a random order.
		while (c3 == c1 || c3 == c2 || c3 == 0) {
			c3 = (int) (Math.random() * 4 + 1);
		}
		// Only one value is left for c4, so this loop keeps drawing until it hits it, four draws
		// on average.
		while (c4 == c1 || c4 == c2 || c4 == c3 || c4 == 0) {
			c4 = (int) (Math.random() * 4 + 1);
		}

		// The text forms are computed once per level and reused both for the reveal here and for
		// the final reveal after a wrong tap.
		c1bis = String.valueOf(c1);
		c2bis = String.valueOf(c2);
		c3bis = String.valueOf(c3);
		c4bis = String.valueOf(c4);

		// The numbers stay visible from here until the three-second timer blanks them.
		case1.setText(c1bis);
		case2.setText(c2bis);
		case3.setText(c3bis);
		case4.setText(c4bis);

		// Shows the numbers for 3000 ms. onTick does nothing and only onFinish matters. Taps are
		// still ignored because jouabilite is false until it runs.
		new CountDownTimer(3000, 1000) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				// Blanking every button hides the positions the player has to remember.
				case1.setText("");
				case2.setText("");
				case3.setText("");
				case4.setText("");

				// The gate opens only after the texts are cleared, so no tap can be scored while
				// the numbers are still on screen.
				jouabilite = true;
			}
		}.start();

		// Handler shared in shape by every button of every level: close the gate, test this
		// button's number, then go on, move to the next level, or reveal all numbers and end the
		// game.
		case1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					// Level 1 reveals the tapped number before testing it, so a right tap leaves
					// it on screen. A button already tapped right stays clickable, and tapping it
					// again tests a number below serie and ends the game.
					case1.setText(c1bis);
					// The gate closes before the result is known, so a tap on another button in
					// the meantime is ignored.
					jouabilite = false;
					// Example: with c1 = 1 and serie = 1, test() returns true and serie becomes 2;
					// with c1 = 3 it returns false and serie stays 1.
					valider = test(c1);

					if (valider) {

						// The four buttons hold 1 to 4, so serie equals 5 exactly after the fourth
						// right tap.
						if (serie == 5) {
							// Switching to level 2 replaces the layout and resets serie and the
							// tap gate, so taps stay blocked until level 2's own timer ends.
							niveau2();
						} else {
							// Taps open again only after a right tap that does not end the
							// level; after a wrong one they stay blocked.
							jouabilite = true;
						}
					} else {

						// Only the wrongly tapped button turns red; the lines after it put every
						// number back so the correct order is visible.
						case1.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);

						// Two-second pause before the result dialog. The gate stays closed the
						// whole time, so no further tap counts.
						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								// Only this timer leads on after a mistake, since nothing reopens
								// the gate, and the game ends at the current level.
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow as the first button, testing c2.
		case2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					// As with every level 1 button, the number shows before it is judged.
					case2.setText(c2bis);
					jouabilite = false;
					valider = test(c2);

					if (valider) {

						// The fourth right tap finishes level 1 whichever button receives it.
						if (serie == 5) {
							niveau2();
						} else {
							jouabilite = true;
						}
					} else {
						// The red mark goes on this button; the other three simply get their
						// numbers back.
						case2.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);

						// Same two-second pause before fin() as the other buttons.
						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c3.
		case3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					case3.setText(c3bis);
					jouabilite = false;
					// A right tap here moves serie on by one, which the check below reads.
					valider = test(c3);

					if (valider) {

						// Level 1 ends here too when this is the fourth right tap.
						if (serie == 5) {
							niveau2();
						} else {
							jouabilite = true;
						}
					} else {

						// Wrong tap on this button: red mark, then all four numbers shown.
						case3.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c4.
		case4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					case4.setText(c4bis);
					jouabilite = false;
					// test() needs c4 to equal serie; any earlier or later number fails.
					valider = test(c4);

					if (valider) {

						// Completing level 1 from this button also calls niveau2().
						if (serie == 5) {
							niveau2();
						} else {
							jouabilite = true;
						}
					} else {

						// The red mark goes on this button before the full reveal.
						case4.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});
	}

	// Niveau 2
	public void niveau2() {
		// Level 2 starts from a level 1 handler after the fourth right tap. Resetting serie to 1
		// restarts the count, and the gate stays closed until this level's reveal timer ends.
		niveau = 2;
		serie = 1;
		jouabilite = false;
		// Replaces the whole view tree. The level 1 buttons and their listeners are discarded, so
		// the lookups below return new views that reuse the same ids.
		setContentView(R.layout.memory2);

		// Bannière
		AdView adView = new AdView(this);
		// A new banner is needed because the level 1 one went away with the old layout.
		adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		adView.setAdSize(AdSize.BANNER);

		// The memory2 layout must also hold a pub container.
		LinearLayout layout = (LinearLayout) findViewById(R.id.pub);
		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Level 2 has five buttons.
		final Button case1 = (Button) findViewById(R.id.case1);
		final Button case2 = (Button) findViewById(R.id.case2);
		final Button case3 = (Button) findViewById(R.id.case3);
		final Button case4 = (Button) findViewById(R.id.case4);
		final Button case5 = (Button) findViewById(R.id.case5);

		// Draws numbers in 1..5. The loops reject 0 and any value already used by an earlier
		// button of this level.
		// The level's numbers are all drawn afresh: 0 marks one not drawn yet.
		c2 = c3 = c4 = c5 = 0;
		// Range is 1 to 5 here. For example 0.99 * 5 + 1 = 5.95, which truncates to 5, the top of
		// the range.
		c1 = (int) (Math.random() * 5 + 1);
		while (c2 == c1 || c2 == 0) {
			c2 = (int) (Math.random() * 5 + 1);
		}
		// Every loop checks all earlier numbers, so the five buttons end up holding 1 to 5 with no
		// repeats.
		while (c3 == c1 || c3 == c2 || c3 == 0) {
			c3 = (int) (Math.random() * 5 + 1);
		}
		while (c4 == c1 || c4 == c2 || c4 == c3 || c4 == 0) {
			c4 = (int) (Math.random() * 5 + 1);
		}
		// The fifth loop can accept only the one value left, so it draws five times on average.
		while (c5 == c1 || c5 == c2 || c5 == c3 || c5 == c4 || c5 == 0) {
			c5 = (int) (Math.random() * 5 + 1);
		}

		// Replaces the level 1 texts; c6bis to c12bis are not needed until later levels.
		c1bis = String.valueOf(c1);
		c2bis = String.valueOf(c2);
		c3bis = String.valueOf(c3);
		c4bis = String.valueOf(c4);
		c5bis = String.valueOf(c5);

		// The new numbers show until the timer below blanks them.
		case1.setText(c1bis);
		case2.setText(c2bis);
		case3.setText(c3bis);
		case4.setText(c4bis);
		case5.setText(c5bis);

		// Same three-second reveal as level 1.
		new CountDownTimer(3000, 1000) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				case1.setText("");
				case2.setText("");
				case3.setText("");
				case4.setText("");
				case5.setText("");

				// The gate opens only once the five buttons are blank.
				jouabilite = true;
			}
		}.start();

		// From level 2 on, a tapped number is revealed only after a right answer; a wrong tap
		// reveals it together with all the others.
		case1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					// The gate closes before the test, so a second tap cannot slip in before the
					// result is handled.
					jouabilite = false;
					// Example: serie = 1 and c1 = 1 gives true and serie 2; any other c1 gives
					// false.
					valider = test(c1);

					if (valider) {

						// A right button now shows its number, so the numbers found so far stay
						// visible.
						case1.setText(c1bis);

						// Five numbers, so serie equals 6 after the last right tap of level 2.
						if (serie == 6) {
							niveau3();
						} else {
							jouabilite = true;
						}
					} else {

						// Red on the wrong button, then the full reveal of all five numbers.
						case1.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);

						// Two seconds to see the correct order before the result dialog.
						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c2.
		case2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c2);

					if (valider) {

						// The number appears only because the tap was right.
						case2.setText(c2bis);

						// Level 2 ends when serie reaches 6, whichever button is tapped last.
						if (serie == 6) {
							niveau3();
						} else {
							jouabilite = true;
						}
					} else {
						// Wrong tap here: red mark, then all five numbers.
						case2.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c3.
		case3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c3);

					// A tapped button keeps its listener, so tapping a revealed button again tests
					// a number already passed and ends the game.
					if (valider) {

						case3.setText(c3bis);

						if (serie == 6) {
							niveau3();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on this button before the full reveal.
						case3.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c4.
		case4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c4);

					if (valider) {

						// Reveal on success only.
						case4.setText(c4bis);

						if (serie == 6) {
							niveau3();
						} else {
							jouabilite = true;
						}
					} else {

						// Wrong tap on this button ends the level 2 game.
						case4.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow for the fifth button, which exists only from level 2 on.
		case5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					// c5 is one of 1 to 5, so it can be right at any step of the count.
					valider = test(c5);

					if (valider) {

						case5.setText(c5bis);

						// The fifth right tap leads to niveau3().
						if (serie == 6) {
							niveau3();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on the fifth button, then all five numbers.
						case5.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});
	}

	// Niveau 3
	public void niveau3() {
		// Level 3 starts after five right taps in level 2. serie restarts at 1 and the gate stays
		// closed until the reveal ends.
		niveau = 3;
		serie = 1;
		jouabilite = false;
		// New layout with six buttons; the level 2 views and listeners are gone.
		setContentView(R.layout.memory3);

		// Bannière
		AdView adView = new AdView(this);
		// A new banner for the new pub container.
		adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		adView.setAdSize(AdSize.BANNER);

		LinearLayout layout = (LinearLayout) findViewById(R.id.pub);
		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Level 3 has six buttons.
		final Button case1 = (Button) findViewById(R.id.case1);
		final Button case2 = (Button) findViewById(R.id.case2);
		final Button case3 = (Button) findViewById(R.id.case3);
		final Button case4 = (Button) findViewById(R.id.case4);
		final Button case5 = (Button) findViewById(R.id.case5);
		final Button case6 = (Button) findViewById(R.id.case6);

		// All six are cleared because they still hold level 2 numbers, and a leftover nonzero
		// value would let a loop skip its draw.
		c2 = c3 = c4 = c5 = c6 = 0;
		// Range 1 to 6: Math.random() * 6 + 1 truncated.
		c1 = (int) (Math.random() * 6 + 1);
		while (c2 == c1 || c2 == 0) {
			c2 = (int) (Math.random() * 6 + 1);
		}
		while (c3 == c1 || c3 == c2 || c3 == 0) {
			c3 = (int) (Math.random() * 6 + 1);
		}
		while (c4 == c1 || c4 == c2 || c4 == c3 || c4 == 0) {
			c4 = (int) (Math.random() * 6 + 1);
		}
		// The fifth number has two values left to choose from.
		while (c5 == c1 || c5 == c2 || c5 == c3 || c5 == c4 || c5 == 0) {
			c5 = (int) (Math.random() * 6 + 1);
		}
		// The sixth loop accepts only the last free value, six draws on average.
		while (c6 == c1 || c6 == c2 || c6 == c3 || c6 == c4 || c6 == c5
				|| c6 == 0) {
			c6 = (int) (Math.random() * 6 + 1);
		}

		// Text forms for all six buttons.
		c1bis = String.valueOf(c1);
		c2bis = String.valueOf(c2);
		c3bis = String.valueOf(c3);
		c4bis = String.valueOf(c4);
		c5bis = String.valueOf(c5);
		c6bis = String.valueOf(c6);

		case1.setText(c1bis);
		case2.setText(c2bis);
		case3.setText(c3bis);
		case4.setText(c4bis);
		case5.setText(c5bis);
		case6.setText(c6bis);

		// Three-second reveal of the six numbers.
		new CountDownTimer(3000, 1000) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				case1.setText("");
				case2.setText("");
				case3.setText("");
				case4.setText("");
				case5.setText("");
				case6.setText("");

				// Taps count only from here.
				jouabilite = true;
			}
		}.start();

		// Level 3 handler, testing c1.
		case1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					// test() compares c1 with serie and moves serie on only on a match.
					valider = test(c1);

					if (valider) {

						// Revealed only on a right tap.
						case1.setText(c1bis);

						// Six numbers, so serie equals 7 after the sixth right tap.
						if (serie == 7) {
							niveau4();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark, then all six numbers.
						case1.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);

						// Two-second pause before fin().
						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c2.
		case2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c2);

					if (valider) {

						case2.setText(c2bis);

						// Level 3 ends when serie reaches 7.
						if (serie == 7) {
							niveau4();
						} else {
							jouabilite = true;
						}
					} else {
						// Wrong tap on this button: red mark and full reveal.
						case2.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c3.
		case3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c3);

					if (valider) {

						case3.setText(c3bis);

						// The sixth right tap moves to level 4 whichever button gets it.
						if (serie == 7) {
							niveau4();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on this button.
						case3.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c4.
		case4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c4);

					if (valider) {

						case4.setText(c4bis);

						// Completing level 3 from here also calls niveau4().
						if (serie == 7) {
							niveau4();
						} else {
							jouabilite = true;
						}
					} else {

						// Wrong tap on this button ends the game at level 3.
						case4.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c5.
		case5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c5);

					if (valider) {

						case5.setText(c5bis);

						if (serie == 7) {
							// Level 4 follows the sixth right tap.
							niveau4();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark, then all six numbers.
						case5.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow for the sixth button, new in level 3.
		case6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					// c6 is one of 1 to 6.
					valider = test(c6);

					if (valider) {

						case6.setText(c6bis);

						if (serie == 7) {
							// The sixth right tap leads to niveau4().
							niveau4();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on the sixth button.
						case6.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});
	}

	// Niveau 4
	public void niveau4() {
		// Level 4 starts after six right taps in level 3, with serie back to 1 and taps blocked.
		niveau = 4;
		serie = 1;
		jouabilite = false;
		// Seven-button layout replaces the level 3 board.
		setContentView(R.layout.memory4);

		// Bannière
		AdView adView = new AdView(this);
		// A new banner for this layout.
		adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		adView.setAdSize(AdSize.BANNER);

		LinearLayout layout = (LinearLayout) findViewById(R.id.pub);
		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Level 4 has seven buttons.
		final Button case1 = (Button) findViewById(R.id.case1);
		final Button case2 = (Button) findViewById(R.id.case2);
		final Button case3 = (Button) findViewById(R.id.case3);
		final Button case4 = (Button) findViewById(R.id.case4);
		final Button case5 = (Button) findViewById(R.id.case5);
		final Button case6 = (Button) findViewById(R.id.case6);
		final Button case7 = (Button) findViewById(R.id.case7);

		// c2 to c7 are cleared so every loop below runs at least once.
		c2 = c3 = c4 = c5 = c6 = c7 = 0;
		// Range 1 to 7: for example 0.5 * 7 + 1 = 4.5, which truncates to 4.
		c1 = (int) (Math.random() * 7 + 1);
		while (c2 == c1 || c2 == 0) {
			c2 = (int) (Math.random() * 7 + 1);
		}
		while (c3 == c1 || c3 == c2 || c3 == 0) {
			c3 = (int) (Math.random() * 7 + 1);
		}
		while (c4 == c1 || c4 == c2 || c4 == c3 || c4 == 0) {
			c4 = (int) (Math.random() * 7 + 1);
		}
		while (c5 == c1 || c5 == c2 || c5 == c3 || c5 == c4 || c5 == 0) {
			c5 = (int) (Math.random() * 7 + 1);
		}
		// Each loop rejects 0 and every number already placed, so the seven values are a random
		// order of 1 to 7.
		while (c6 == c1 || c6 == c2 || c6 == c3 || c6 == c4 || c6 == c5
				|| c6 == 0) {
			c6 = (int) (Math.random() * 7 + 1);
		}
		// The seventh loop waits for the only value left, seven draws on average.
		while (c7 == c1 || c7 == c2 || c7 == c3 || c7 == c4 || c7 == c5
				|| c7 == c6 || c7 == 0) {
			c7 = (int) (Math.random() * 7 + 1);
		}

		// Text forms for the seven buttons.
		c1bis = String.valueOf(c1);
		c2bis = String.valueOf(c2);
		c3bis = String.valueOf(c3);
		c4bis = String.valueOf(c4);
		c5bis = String.valueOf(c5);
		c6bis = String.valueOf(c6);
		c7bis = String.valueOf(c7);

		case1.setText(c1bis);
		case2.setText(c2bis);
		case3.setText(c3bis);
		case4.setText(c4bis);
		case5.setText(c5bis);
		case6.setText(c6bis);
		case7.setText(c7bis);

		// Three-second reveal, the same length at every level, though the count of numbers grows.
		new CountDownTimer(3000, 1000) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				case1.setText("");
				case2.setText("");
				case3.setText("");
				case4.setText("");
				case5.setText("");
				case6.setText("");
				case7.setText("");

				// Taps open after the board is blank.
				jouabilite = true;
			}
		}.start();

		// Level 4 handler, testing c1.
		case1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					// A match moves serie on by one.
					valider = test(c1);

					if (valider) {

						// Revealed only after a right tap.
						case1.setText(c1bis);

						// Seven numbers, so serie equals 8 after the seventh right tap.
						if (serie == 8) {
							niveau5();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark, then all seven numbers.
						case1.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);

						// Two-second pause, then the result.
						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c2.
		case2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c2);

					if (valider) {

						case2.setText(c2bis);

						// Level 4 ends when serie reaches 8.
						if (serie == 8) {
							niveau5();
						} else {
							jouabilite = true;
						}
					} else {
						// Red mark on this button.
						case2.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c3.
		case3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c3);

					if (valider) {

						case3.setText(c3bis);

						if (serie == 8) {
							// The seventh right tap moves to level 5.
							niveau5();
						} else {
							jouabilite = true;
						}
					} else {

						// Wrong tap here: red mark and full reveal.
						case3.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c4.
		case4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c4);

					if (valider) {

						case4.setText(c4bis);

						if (serie == 8) {
							// Completing level 4 from here calls niveau5().
							niveau5();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on this button.
						case4.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c5.
		case5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c5);

					if (valider) {

						case5.setText(c5bis);

						if (serie == 8) {
							// Level 5 follows the seventh right tap.
							niveau5();
						} else {
							jouabilite = true;
						}
					} else {

						// Wrong tap ends the game at level 4.
						case5.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c6.
		case6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c6);

					if (valider) {

						case6.setText(c6bis);

						if (serie == 8) {
							// Completing level 4 from here also calls niveau5().
							niveau5();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on this button.
						case6.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow for the seventh button, new in level 4.
		case7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					// c7 is one of 1 to 7.
					valider = test(c7);

					if (valider) {

						case7.setText(c7bis);

						if (serie == 8) {
							// The seventh right tap leads to niveau5().
							niveau5();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on the seventh button, then all seven numbers.
						case7.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});
	}

	// Niveau 5
	public void niveau5() {
		// Level 5 starts after seven right taps in level 4, with the count and the gate reset.
		niveau = 5;
		serie = 1;
		jouabilite = false;
		// Eight-button layout replaces the level 4 board.
		setContentView(R.layout.memory5);

		// Bannière
		AdView adView = new AdView(this);
		// A new banner for this layout.
		adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		adView.setAdSize(AdSize.BANNER);

		LinearLayout layout = (LinearLayout) findViewById(R.id.pub);
		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Level 5 has eight buttons.
		final Button case1 = (Button) findViewById(R.id.case1);
		final Button case2 = (Button) findViewById(R.id.case2);
		final Button case3 = (Button) findViewById(R.id.case3);
		final Button case4 = (Button) findViewById(R.id.case4);
		final Button case5 = (Button) findViewById(R.id.case5);
		final Button case6 = (Button) findViewById(R.id.case6);
		final Button case7 = (Button) findViewById(R.id.case7);
		final Button case8 = (Button) findViewById(R.id.case8);

		// c2 to c8 are cleared so the draw does not keep level 4 values.
		c2 = c3 = c4 = c5 = c6 = c7 = c8 = 0;
		// Range 1 to 8.
		c1 = (int) (Math.random() * 8 + 1);
		while (c2 == c1 || c2 == 0) {
			c2 = (int) (Math.random() * 8 + 1);
		}
		while (c3 == c1 || c3 == c2 || c3 == 0) {
			c3 = (int) (Math.random() * 8 + 1);
		}
		while (c4 == c1 || c4 == c2 || c4 == c3 || c4 == 0) {
			c4 = (int) (Math.random() * 8 + 1);
		}
		while (c5 == c1 || c5 == c2 || c5 == c3 || c5 == c4 || c5 == 0) {
			c5 = (int) (Math.random() * 8 + 1);
		}
		while (c6 == c1 || c6 == c2 || c6 == c3 || c6 == c4 || c6 == c5
				|| c6 == 0) {
			c6 = (int) (Math.random() * 8 + 1);
		}
		while (c7 == c1 || c7 == c2 || c7 == c3 || c7 == c4 || c7 == c5
				|| c7 == c6 || c7 == 0) {
			c7 = (int) (Math.random() * 8 + 1);
		}
		// The eighth loop accepts only the last free value, eight draws on average.
		while (c8 == c1 || c8 == c2 || c8 == c3 || c8 == c4 || c8 == c5
				|| c8 == c6 || c8 == c7 || c8 == 0) {
			c8 = (int) (Math.random() * 8 + 1);
		}

		// Text forms for the eight buttons.
		c1bis = String.valueOf(c1);
		c2bis = String.valueOf(c2);
		c3bis = String.valueOf(c3);
		c4bis = String.valueOf(c4);
		c5bis = String.valueOf(c5);
		c6bis = String.valueOf(c6);
		c7bis = String.valueOf(c7);
		c8bis = String.valueOf(c8);

		case1.setText(c1bis);
		case2.setText(c2bis);
		case3.setText(c3bis);
		case4.setText(c4bis);
		case5.setText(c5bis);
		case6.setText(c6bis);
		case7.setText(c7bis);
		case8.setText(c8bis);

		// Three-second reveal of eight numbers.
		new CountDownTimer(3000, 1000) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				case1.setText("");
				case2.setText("");
				case3.setText("");
				case4.setText("");
				case5.setText("");
				case6.setText("");
				case7.setText("");
				case8.setText("");

				// Taps open once the board is blank.
				jouabilite = true;
			}
		}.start();

		// Level 5 handler, testing c1.
		case1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					// test() moves serie on only when c1 equals it.
					valider = test(c1);

					if (valider) {

						// Revealed only on a right tap.
						case1.setText(c1bis);

						// Eight numbers, so serie equals 9 after the eighth right tap.
						if (serie == 9) {
							niveau6();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark, then all eight numbers.
						case1.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);

						// Two-second pause before fin().
						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c2.
		case2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c2);

					if (valider) {

						case2.setText(c2bis);

						// Level 5 ends when serie reaches 9.
						if (serie == 9) {
							niveau6();
						} else {
							jouabilite = true;
						}
					} else {
						// Red mark on this button.
						case2.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c3.
		case3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c3);

					if (valider) {

						case3.setText(c3bis);

						// The eighth right tap moves to level 6.
						if (serie == 9) {
							niveau6();
						} else {
							jouabilite = true;
						}
					} else {

						// Wrong tap here: red mark and full reveal.
						case3.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c4.
		case4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c4);

					if (valider) {

						case4.setText(c4bis);

						// Completing level 5 from here calls niveau6().
						if (serie == 9) {
							niveau6();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on this button.
						case4.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c5.
		case5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c5);

					if (valider) {

						case5.setText(c5bis);

						// Level 6 follows the eighth right tap.
						if (serie == 9) {
							niveau6();
						} else {
							jouabilite = true;
						}
					} else {

						// Wrong tap ends the game at level 5.
						case5.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c6.
		case6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c6);

					if (valider) {

						case6.setText(c6bis);

						// Completing level 5 from here also calls niveau6().
						if (serie == 9) {
							niveau6();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on this button.
						case6.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c7.
		case7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c7);

					if (valider) {

						case7.setText(c7bis);

						// Level 6 follows from this button as well.
						if (serie == 9) {
							niveau6();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark, then all eight numbers.
						case7.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow for the eighth button, new in level 5.
		case8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					// c8 is one of 1 to 8.
					valider = test(c8);

					if (valider) {

						case8.setText(c8bis);

						// The eighth right tap leads to niveau6().
						if (serie == 9) {
							niveau6();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on the eighth button.
						case8.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});
	}

	// Niveau 6
	public void niveau6() {
		// Level 6 starts after eight right taps in level 5, with serie back at 1 and taps blocked.
		niveau = 6;
		serie = 1;
		jouabilite = false;
		// Nine-button layout replaces the level 5 board.
		setContentView(R.layout.memory6);

		// Bannière
		AdView adView = new AdView(this);
		// A new banner for this layout.
		adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		adView.setAdSize(AdSize.BANNER);

		LinearLayout layout = (LinearLayout) findViewById(R.id.pub);
		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Level 6 has nine buttons.
		final Button case1 = (Button) findViewById(R.id.case1);
		final Button case2 = (Button) findViewById(R.id.case2);
		final Button case3 = (Button) findViewById(R.id.case3);
		final Button case4 = (Button) findViewById(R.id.case4);
		final Button case5 = (Button) findViewById(R.id.case5);
		final Button case6 = (Button) findViewById(R.id.case6);
		final Button case7 = (Button) findViewById(R.id.case7);
		final Button case8 = (Button) findViewById(R.id.case8);
		final Button case9 = (Button) findViewById(R.id.case9);

		// c2 to c9 are cleared so each loop draws fresh.
		c2 = c3 = c4 = c5 = c6 = c7 = c8 = c9 = 0;
		// Range 1 to 9, so every number is a single digit.
		c1 = (int) (Math.random() * 9 + 1);
		while (c2 == c1 || c2 == 0) {
			c2 = (int) (Math.random() * 9 + 1);
		}
		while (c3 == c1 || c3 == c2 || c3 == 0) {
			c3 = (int) (Math.random() * 9 + 1);
		}
		while (c4 == c1 || c4 == c2 || c4 == c3 || c4 == 0) {
			c4 = (int) (Math.random() * 9 + 1);
		}
		while (c5 == c1 || c5 == c2 || c5 == c3 || c5 == c4 || c5 == 0) {
			c5 = (int) (Math.random() * 9 + 1);
		}
		while (c6 == c1 || c6 == c2 || c6 == c3 || c6 == c4 || c6 == c5
				|| c6 == 0) {
			c6 = (int) (Math.random() * 9 + 1);
		}
		while (c7 == c1 || c7 == c2 || c7 == c3 || c7 == c4 || c7 == c5
				|| c7 == c6 || c7 == 0) {
			c7 = (int) (Math.random() * 9 + 1);
		}
		while (c8 == c1 || c8 == c2 || c8 == c3 || c8 == c4 || c8 == c5
				|| c8 == c6 || c8 == c7 || c8 == 0) {
			c8 = (int) (Math.random() * 9 + 1);
		}
		// The ninth loop accepts only the one value left, nine draws on average.
		while (c9 == c1 || c9 == c2 || c9 == c3 || c9 == c4 || c9 == c5
				|| c9 == c6 || c9 == c7 || c9 == c8 || c9 == 0) {
			c9 = (int) (Math.random() * 9 + 1);
		}

		// Text forms for the nine buttons.
		c1bis = String.valueOf(c1);
		c2bis = String.valueOf(c2);
		c3bis = String.valueOf(c3);
		c4bis = String.valueOf(c4);
		c5bis = String.valueOf(c5);
		c6bis = String.valueOf(c6);
		c7bis = String.valueOf(c7);
		c8bis = String.valueOf(c8);
		c9bis = String.valueOf(c9);

		case1.setText(c1bis);
		case2.setText(c2bis);
		case3.setText(c3bis);
		case4.setText(c4bis);
		case5.setText(c5bis);
		case6.setText(c6bis);
		case7.setText(c7bis);
		case8.setText(c8bis);
		case9.setText(c9bis);

		// Three-second reveal of nine numbers.
		new CountDownTimer(3000, 1000) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				case1.setText("");
				case2.setText("");
				case3.setText("");
				case4.setText("");
				case5.setText("");
				case6.setText("");
				case7.setText("");
				case8.setText("");
				case9.setText("");

				// Taps open after the board is blank.
				jouabilite = true;
			}
		}.start();

		// Level 6 handler, testing c1.
		case1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					// A match moves serie on by one.
					valider = test(c1);

					if (valider) {

						// Revealed only after a right tap.
						case1.setText(c1bis);

						// Nine numbers, so serie equals 10 after the ninth right tap.
						if (serie == 10) {
							niveau7();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark, then all nine numbers.
						case1.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);

						// Two-second pause, then the result.
						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c2.
		case2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c2);

					if (valider) {

						case2.setText(c2bis);

						// Level 6 ends when serie reaches 10.
						if (serie == 10) {
							niveau7();
						} else {
							jouabilite = true;
						}
					} else {
						// Red mark on this button.
						case2.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c3.
		case3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c3);

					if (valider) {

						case3.setText(c3bis);

						// The ninth right tap moves to level 7.
						if (serie == 10) {
							niveau7();
						} else {
							jouabilite = true;
						}
					} else {

						// Wrong tap here: red mark and full reveal.
						case3.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c4.
		case4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c4);

					if (valider) {

						case4.setText(c4bis);

						// Completing level 6 from here calls niveau7().
						if (serie == 10) {
							niveau7();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on this button.
						case4.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c5.
		case5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c5);

					if (valider) {

						case5.setText(c5bis);

						// Level 7 follows the ninth right tap.
						if (serie == 10) {
							niveau7();
						} else {
							jouabilite = true;
						}
					} else {

						// Wrong tap ends the game at level 6.
						case5.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c6.
		case6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c6);

					if (valider) {

						case6.setText(c6bis);

						// Completing level 6 from here also calls niveau7().
						if (serie == 10) {
							niveau7();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on this button.
						case6.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c7.
		case7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c7);

					if (valider) {

						case7.setText(c7bis);

						// Level 7 follows from this button as well.
						if (serie == 10) {
							niveau7();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark, then all nine numbers.
						case7.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c8.
		case8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c8);

					if (valider) {

						case8.setText(c8bis);

						// The ninth right tap leads to niveau7().
						if (serie == 10) {
							niveau7();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on this button.
						case8.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow for the ninth button, new in level 6.
		case9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					// c9 is one of 1 to 9.
					valider = test(c9);

					if (valider) {

						case9.setText(c9bis);

						// Completing level 6 from the ninth button calls niveau7().
						if (serie == 10) {
							niveau7();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on the ninth button.
						case9.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});
	}

	// Niveau 7
	public void niveau7() {
		// Level 7 starts after nine right taps in level 6, with the count and the gate reset.
		niveau = 7;
		serie = 1;
		jouabilite = false;
		// Ten-button layout replaces the level 6 board.
		setContentView(R.layout.memory7);

		// Bannière
		AdView adView = new AdView(this);
		// A new banner for this layout.
		adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		adView.setAdSize(AdSize.BANNER);

		LinearLayout layout = (LinearLayout) findViewById(R.id.pub);
		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Level 7 has ten buttons.
		final Button case1 = (Button) findViewById(R.id.case1);
		final Button case2 = (Button) findViewById(R.id.case2);
		final Button case3 = (Button) findViewById(R.id.case3);
		final Button case4 = (Button) findViewById(R.id.case4);
		final Button case5 = (Button) findViewById(R.id.case5);
		final Button case6 = (Button) findViewById(R.id.case6);
		final Button case7 = (Button) findViewById(R.id.case7);
		final Button case8 = (Button) findViewById(R.id.case8);
		final Button case9 = (Button) findViewById(R.id.case9);
		final Button case10 = (Button) findViewById(R.id.case10);

		// c2 to c10 are cleared before the draw.
		c2 = c3 = c4 = c5 = c6 = c7 = c8 = c9 = c10 = 0;
		// Range 1 to 10; 10 is the first two-digit number shown.
		c1 = (int) (Math.random() * 10 + 1);
		while (c2 == c1 || c2 == 0) {
			c2 = (int) (Math.random() * 10 + 1);
		}
		while (c3 == c1 || c3 == c2 || c3 == 0) {
			c3 = (int) (Math.random() * 10 + 1);
		}
		while (c4 == c1 || c4 == c2 || c4 == c3 || c4 == 0) {
			c4 = (int) (Math.random() * 10 + 1);
		}
		while (c5 == c1 || c5 == c2 || c5 == c3 || c5 == c4 || c5 == 0) {
			c5 = (int) (Math.random() * 10 + 1);
		}
		while (c6 == c1 || c6 == c2 || c6 == c3 || c6 == c4 || c6 == c5
				|| c6 == 0) {
			c6 = (int) (Math.random() * 10 + 1);
		}
		while (c7 == c1 || c7 == c2 || c7 == c3 || c7 == c4 || c7 == c5
				|| c7 == c6 || c7 == 0) {
			c7 = (int) (Math.random() * 10 + 1);
		}
		while (c8 == c1 || c8 == c2 || c8 == c3 || c8 == c4 || c8 == c5
				|| c8 == c6 || c8 == c7 || c8 == 0) {
			c8 = (int) (Math.random() * 10 + 1);
		}
		while (c9 == c1 || c9 == c2 || c9 == c3 || c9 == c4 || c9 == c5
				|| c9 == c6 || c9 == c7 || c9 == c8 || c9 == 0) {
			c9 = (int) (Math.random() * 10 + 1);
		}
		// The tenth loop accepts only the last free value, ten draws on average.
		while (c10 == c1 || c10 == c2 || c10 == c3 || c10 == c4 || c10 == c5
				|| c10 == c6 || c10 == c7 || c10 == c8 || c10 == c9 || c10 == 0) {
			c10 = (int) (Math.random() * 10 + 1);
		}

		// Text forms for the ten buttons; c10bis first gets a value here.
		c1bis = String.valueOf(c1);
		c2bis = String.valueOf(c2);
		c3bis = String.valueOf(c3);
		c4bis = String.valueOf(c4);
		c5bis = String.valueOf(c5);
		c6bis = String.valueOf(c6);
		c7bis = String.valueOf(c7);
		c8bis = String.valueOf(c8);
		c9bis = String.valueOf(c9);
		c10bis = String.valueOf(c10);

		case1.setText(c1bis);
		case2.setText(c2bis);
		case3.setText(c3bis);
		case4.setText(c4bis);
		case5.setText(c5bis);
		case6.setText(c6bis);
		case7.setText(c7bis);
		case8.setText(c8bis);
		case9.setText(c9bis);
		case10.setText(c10bis);

		// Three-second reveal of ten numbers.
		new CountDownTimer(3000, 1000) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				case1.setText("");
				case2.setText("");
				case3.setText("");
				case4.setText("");
				case5.setText("");
				case6.setText("");
				case7.setText("");
				case8.setText("");
				case9.setText("");
				case10.setText("");

				// Taps open after the board is blank.
				jouabilite = true;
			}
		}.start();

		// Level 7 handler, testing c1.
		case1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					// test() moves serie on only when c1 equals it.
					valider = test(c1);

					if (valider) {

						// Revealed only on a right tap.
						case1.setText(c1bis);

						// Ten numbers, so serie equals 11 after the tenth right tap.
						if (serie == 11) {
							niveau8();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark, then all ten numbers.
						case1.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);

						// Two-second pause before fin().
						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c2.
		case2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c2);

					if (valider) {

						case2.setText(c2bis);

						// Level 7 ends when serie reaches 11.
						if (serie == 11) {
							niveau8();
						} else {
							jouabilite = true;
						}
					} else {
						// Red mark on this button.
						case2.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c3.
		case3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c3);

					if (valider) {

						case3.setText(c3bis);

						// The tenth right tap moves to level 8.
						if (serie == 11) {
							niveau8();
						} else {
							jouabilite = true;
						}
					} else {

						// Wrong tap here: red mark and full reveal.
						case3.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c4.
		case4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c4);

					if (valider) {

						case4.setText(c4bis);

						// Completing level 7 from here calls niveau8().
						if (serie == 11) {
							niveau8();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on this button.
						case4.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c5.
		case5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c5);

					if (valider) {

						case5.setText(c5bis);

						// Level 8 follows the tenth right tap.
						if (serie == 11) {
							niveau8();
						} else {
							jouabilite = true;
						}
					} else {

						// Wrong tap ends the game at level 7.
						case5.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c6.
		case6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c6);

					if (valider) {

						case6.setText(c6bis);

						// Completing level 7 from here also calls niveau8().
						if (serie == 11) {
							niveau8();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on this button.
						case6.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c7.
		case7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c7);

					if (valider) {

						case7.setText(c7bis);

						// Level 8 follows from this button as well.
						if (serie == 11) {
							niveau8();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark, then all ten numbers.
						case7.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c8.
		case8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c8);

					if (valider) {

						case8.setText(c8bis);

						// The tenth right tap leads to niveau8().
						if (serie == 11) {
							niveau8();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on this button.
						case8.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c9.
		case9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c9);

					if (valider) {

						case9.setText(c9bis);

						// Completing level 7 from here calls niveau8().
						if (serie == 11) {
							niveau8();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on this button.
						case9.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow for the tenth button, new in level 7.
		case10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					// c10 is one of 1 to 10.
					valider = test(c10);

					if (valider) {

						case10.setText(c10bis);

						// Completing level 7 from the tenth button calls niveau8().
						if (serie == 11) {
							niveau8();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on the tenth button.
						case10.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});
	}

	// Niveau 8
	public void niveau8() {
		// Level 8 starts after ten right taps in level 7, with serie back to 1 and taps blocked.
		niveau = 8;
		serie = 1;
		jouabilite = false;
		// Eleven-button layout replaces the level 7 board.
		setContentView(R.layout.memory8);

		// Bannière
		AdView adView = new AdView(this);
		// A new banner for this layout.
		adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		adView.setAdSize(AdSize.BANNER);

		LinearLayout layout = (LinearLayout) findViewById(R.id.pub);
		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Level 8 has eleven buttons.
		final Button case1 = (Button) findViewById(R.id.case1);
		final Button case2 = (Button) findViewById(R.id.case2);
		final Button case3 = (Button) findViewById(R.id.case3);
		final Button case4 = (Button) findViewById(R.id.case4);
		final Button case5 = (Button) findViewById(R.id.case5);
		final Button case6 = (Button) findViewById(R.id.case6);
		final Button case7 = (Button) findViewById(R.id.case7);
		final Button case8 = (Button) findViewById(R.id.case8);
		final Button case9 = (Button) findViewById(R.id.case9);
		final Button case10 = (Button) findViewById(R.id.case10);
		final Button case11 = (Button) findViewById(R.id.case11);

		// c2 to c11 are cleared before the draw.
		c2 = c3 = c4 = c5 = c6 = c7 = c8 = c9 = c10 = c11 = 0;
		// Range 1 to 11.
		c1 = (int) (Math.random() * 11 + 1);
		while (c2 == c1 || c2 == 0) {
			c2 = (int) (Math.random() * 11 + 1);
		}
		while (c3 == c1 || c3 == c2 || c3 == 0) {
			c3 = (int) (Math.random() * 11 + 1);
		}
		while (c4 == c1 || c4 == c2 || c4 == c3 || c4 == 0) {
			c4 = (int) (Math.random() * 11 + 1);
		}
		while (c5 == c1 || c5 == c2 || c5 == c3 || c5 == c4 || c5 == 0) {
			c5 = (int) (Math.random() * 11 + 1);
		}
		while (c6 == c1 || c6 == c2 || c6 == c3 || c6 == c4 || c6 == c5
				|| c6 == 0) {
			c6 = (int) (Math.random() * 11 + 1);
		}
		while (c7 == c1 || c7 == c2 || c7 == c3 || c7 == c4 || c7 == c5
				|| c7 == c6 || c7 == 0) {
			c7 = (int) (Math.random() * 11 + 1);
		}
		while (c8 == c1 || c8 == c2 || c8 == c3 || c8 == c4 || c8 == c5
				|| c8 == c6 || c8 == c7 || c8 == 0) {
			c8 = (int) (Math.random() * 11 + 1);
		}
		while (c9 == c1 || c9 == c2 || c9 == c3 || c9 == c4 || c9 == c5
				|| c9 == c6 || c9 == c7 || c9 == c8 || c9 == 0) {
			c9 = (int) (Math.random() * 11 + 1);
		}
		while (c10 == c1 || c10 == c2 || c10 == c3 || c10 == c4 || c10 == c5
				|| c10 == c6 || c10 == c7 || c10 == c8 || c10 == c9 || c10 == 0) {
			c10 = (int) (Math.random() * 11 + 1);
		}
		// The eleventh loop accepts only the one value left, eleven draws on average.
		while (c11 == c1 || c11 == c2 || c11 == c3 || c11 == c4 || c11 == c5
				|| c11 == c6 || c11 == c7 || c11 == c8 || c11 == c9
				|| c11 == c10 || c11 == 0) {
			c11 = (int) (Math.random() * 11 + 1);
		}

		// Text forms for the eleven buttons.
		c1bis = String.valueOf(c1);
		c2bis = String.valueOf(c2);
		c3bis = String.valueOf(c3);
		c4bis = String.valueOf(c4);
		c5bis = String.valueOf(c5);
		c6bis = String.valueOf(c6);
		c7bis = String.valueOf(c7);
		c8bis = String.valueOf(c8);
		c9bis = String.valueOf(c9);
		c10bis = String.valueOf(c10);
		c11bis = String.valueOf(c11);

		case1.setText(c1bis);
		case2.setText(c2bis);
		case3.setText(c3bis);
		case4.setText(c4bis);
		case5.setText(c5bis);
		case6.setText(c6bis);
		case7.setText(c7bis);
		case8.setText(c8bis);
		case9.setText(c9bis);
		case10.setText(c10bis);
		case11.setText(c11bis);

		// Three-second reveal of eleven numbers.
		new CountDownTimer(3000, 1000) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				case1.setText("");
				case2.setText("");
				case3.setText("");
				case4.setText("");
				case5.setText("");
				case6.setText("");
				case7.setText("");
				case8.setText("");
				case9.setText("");
				case10.setText("");
				case11.setText("");

				// Taps open after the board is blank.
				jouabilite = true;
			}
		}.start();

		// Level 8 handler, testing c1.
		case1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					// A match moves serie on by one.
					valider = test(c1);

					if (valider) {

						// Revealed only after a right tap.
						case1.setText(c1bis);

						// Eleven numbers, so serie equals 12 after the eleventh right tap.
						if (serie == 12) {
							niveau9();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark, then all eleven numbers.
						case1.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);
						case11.setText(c11bis);

						// Two-second pause, then the result.
						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c2.
		case2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c2);

					if (valider) {

						case2.setText(c2bis);

						// Level 8 ends when serie reaches 12.
						if (serie == 12) {
							niveau9();
						} else {
							jouabilite = true;
						}
					} else {
						// Red mark on this button.
						case2.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);
						case11.setText(c11bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c3.
		case3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c3);

					if (valider) {

						case3.setText(c3bis);

						// The eleventh right tap moves to level 9.
						if (serie == 12) {
							niveau9();
						} else {
							jouabilite = true;
						}
					} else {

						// Wrong tap here: red mark and full reveal.
						case3.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);
						case11.setText(c11bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c4.
		case4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c4);

					if (valider) {

						case4.setText(c4bis);

						// Completing level 8 from here calls niveau9().
						if (serie == 12) {
							niveau9();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on this button.
						case4.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);
						case11.setText(c11bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c5.
		case5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c5);

					if (valider) {

						case5.setText(c5bis);

						// Level 9 follows the eleventh right tap.
						if (serie == 12) {
							niveau9();
						} else {
							jouabilite = true;
						}
					} else {

						// Wrong tap ends the game at level 8.
						case5.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);
						case11.setText(c11bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c6.
		case6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c6);

					if (valider) {

						case6.setText(c6bis);

						// Completing level 8 from here also calls niveau9().
						if (serie == 12) {
							niveau9();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on this button.
						case6.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);
						case11.setText(c11bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c7.
		case7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c7);

					if (valider) {

						case7.setText(c7bis);

						// Level 9 follows from this button as well.
						if (serie == 12) {
							niveau9();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark, then all eleven numbers.
						case7.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);
						case11.setText(c11bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c8.
		case8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c8);

					if (valider) {

						case8.setText(c8bis);

						// The eleventh right tap leads to niveau9().
						if (serie == 12) {
							niveau9();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on this button.
						case8.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);
						case11.setText(c11bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c9.
		case9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c9);

					if (valider) {

						case9.setText(c9bis);

						// Completing level 8 from here calls niveau9().
						if (serie == 12) {
							niveau9();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on this button.
						case9.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);
						case11.setText(c11bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c10.
		case10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c10);

					if (valider) {

						case10.setText(c10bis);

						// Level 9 follows from this button too.
						if (serie == 12) {
							niveau9();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on this button.
						case10.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);
						case11.setText(c11bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow for the eleventh button, new in level 8.
		case11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (jouabilite) {
					jouabilite = false;
					// c11 is one of 1 to 11.
					valider = test(c11);

					if (valider) {

						case11.setText(c11bis);

						// Completing level 8 from the eleventh button calls niveau9().
						if (serie == 12) {
							niveau9();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on the eleventh button.
						case11.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);
						case11.setText(c11bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});
	}

	// Niveau 9
	public void niveau9() {
		// Level 9, the last board, starts after eleven right taps in level 8, with the count and
		// the gate reset.
		niveau = 9;
		serie = 1;
		jouabilite = false;
		// Twelve-button layout replaces the level 8 board.
		setContentView(R.layout.memory9);

		// Bannière
		AdView adView = new AdView(this);
		// A new banner for this layout.
		adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		adView.setAdSize(AdSize.BANNER);

		LinearLayout layout = (LinearLayout) findViewById(R.id.pub);
		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Level 9 has twelve buttons, the most of any level.
		final Button case1 = (Button) findViewById(R.id.case1);
		final Button case2 = (Button) findViewById(R.id.case2);
		final Button case3 = (Button) findViewById(R.id.case3);
		final Button case4 = (Button) findViewById(R.id.case4);
		final Button case5 = (Button) findViewById(R.id.case5);
		final Button case6 = (Button) findViewById(R.id.case6);
		final Button case7 = (Button) findViewById(R.id.case7);
		final Button case8 = (Button) findViewById(R.id.case8);
		final Button case9 = (Button) findViewById(R.id.case9);
		final Button case10 = (Button) findViewById(R.id.case10);
		final Button case11 = (Button) findViewById(R.id.case11);
		final Button case12 = (Button) findViewById(R.id.case12);

		// c2 to c12 are cleared before the draw.
		c2 = c3 = c4 = c5 = c6 = c7 = c8 = c9 = c10 = c11 = c12 = 0;
		// Range 1 to 12: for example 0.999 * 12 + 1 = 12.988, which truncates to 12.
		c1 = (int) (Math.random() * 12 + 1);
		while (c2 == c1 || c2 == 0) {
			c2 = (int) (Math.random() * 12 + 1);
		}
		while (c3 == c1 || c3 == c2 || c3 == 0) {
			c3 = (int) (Math.random() * 12 + 1);
		}
		while (c4 == c1 || c4 == c2 || c4 == c3 || c4 == 0) {
			c4 = (int) (Math.random() * 12 + 1);
		}
		while (c5 == c1 || c5 == c2 || c5 == c3 || c5 == c4 || c5 == 0) {
			c5 = (int) (Math.random() * 12 + 1);
		}
		while (c6 == c1 || c6 == c2 || c6 == c3 || c6 == c4 || c6 == c5
				|| c6 == 0) {
			c6 = (int) (Math.random() * 12 + 1);
		}
		while (c7 == c1 || c7 == c2 || c7 == c3 || c7 == c4 || c7 == c5
				|| c7 == c6 || c7 == 0) {
			c7 = (int) (Math.random() * 12 + 1);
		}
		while (c8 == c1 || c8 == c2 || c8 == c3 || c8 == c4 || c8 == c5
				|| c8 == c6 || c8 == c7 || c8 == 0) {
			c8 = (int) (Math.random() * 12 + 1);
		}
		while (c9 == c1 || c9 == c2 || c9 == c3 || c9 == c4 || c9 == c5
				|| c9 == c6 || c9 == c7 || c9 == c8 || c9 == 0) {
			c9 = (int) (Math.random() * 12 + 1);
		}
		while (c10 == c1 || c10 == c2 || c10 == c3 || c10 == c4 || c10 == c5
				|| c10 == c6 || c10 == c7 || c10 == c8 || c10 == c9 || c10 == 0) {
			c10 = (int) (Math.random() * 12 + 1);
		}
		while (c11 == c1 || c11 == c2 || c11 == c3 || c11 == c4 || c11 == c5
				|| c11 == c6 || c11 == c7 || c11 == c8 || c11 == c9
				|| c11 == c10 || c11 == 0) {
			c11 = (int) (Math.random() * 12 + 1);
		}
		// The twelfth loop accepts only the last free value, twelve draws on average.
		while (c12 == c1 || c12 == c2 || c12 == c3 || c12 == c4 || c12 == c5
				|| c12 == c6 || c12 == c7 || c12 == c8 || c12 == c9
				|| c12 == c10 || c12 == c11 || c12 == 0) {
			c12 = (int) (Math.random() * 12 + 1);
		}

		// Text forms for all twelve buttons.
		c1bis = String.valueOf(c1);
		c2bis = String.valueOf(c2);
		c3bis = String.valueOf(c3);
		c4bis = String.valueOf(c4);
		c5bis = String.valueOf(c5);
		c6bis = String.valueOf(c6);
		c7bis = String.valueOf(c7);
		c8bis = String.valueOf(c8);
		c9bis = String.valueOf(c9);
		c10bis = String.valueOf(c10);
		c11bis = String.valueOf(c11);
		c12bis = String.valueOf(c12);

		case1.setText(c1bis);
		case2.setText(c2bis);
		case3.setText(c3bis);
		case4.setText(c4bis);
		case5.setText(c5bis);
		case6.setText(c6bis);
		case7.setText(c7bis);
		case8.setText(c8bis);
		case9.setText(c9bis);
		case10.setText(c10bis);
		case11.setText(c11bis);
		case12.setText(c12bis);

		// Three-second reveal of twelve numbers.
		new CountDownTimer(3000, 1000) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				case1.setText("");
				case2.setText("");
				case3.setText("");
				case4.setText("");
				case5.setText("");
				case6.setText("");
				case7.setText("");
				case8.setText("");
				case9.setText("");
				case10.setText("");
				case11.setText("");
				case12.setText("");

				// Taps open after the board is blank.
				jouabilite = true;
			}
		}.start();

		// Level 9 handler, testing c1.
		case1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					// test() moves serie on only when c1 equals it.
					valider = test(c1);

					if (valider) {

						// Revealed only on a right tap.
						case1.setText(c1bis);

						// Twelve numbers, so serie equals 13 after the twelfth right tap.
						if (serie == 13) {
							niveau10();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark, then all twelve numbers.
						case1.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);
						case11.setText(c11bis);
						case12.setText(c12bis);

						// Two-second pause before fin().
						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c2.
		case2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c2);

					if (valider) {

						case2.setText(c2bis);

						// Level 9 ends when serie reaches 13.
						if (serie == 13) {
							niveau10();
						} else {
							jouabilite = true;
						}
					} else {
						// Red mark on this button.
						case2.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);
						case11.setText(c11bis);
						case12.setText(c12bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c3.
		case3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c3);

					if (valider) {

						case3.setText(c3bis);

						// The twelfth right tap finishes the game through niveau10().
						if (serie == 13) {
							niveau10();
						} else {
							jouabilite = true;
						}
					} else {

						// Wrong tap here: red mark and full reveal.
						case3.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);
						case11.setText(c11bis);
						case12.setText(c12bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c4.
		case4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c4);

					if (valider) {

						case4.setText(c4bis);

						// Completing level 9 from here calls niveau10().
						if (serie == 13) {
							niveau10();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on this button.
						case4.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);
						case11.setText(c11bis);
						case12.setText(c12bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c5.
		case5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c5);

					if (valider) {

						case5.setText(c5bis);

						// The game ends after the twelfth right tap.
						if (serie == 13) {
							niveau10();
						} else {
							jouabilite = true;
						}
					} else {

						// Wrong tap ends the game at level 9.
						case5.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);
						case11.setText(c11bis);
						case12.setText(c12bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c6.
		case6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c6);

					if (valider) {

						case6.setText(c6bis);

						// Completing level 9 from here also calls niveau10().
						if (serie == 13) {
							niveau10();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on this button.
						case6.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);
						case11.setText(c11bis);
						case12.setText(c12bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c7.
		case7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c7);

					if (valider) {

						case7.setText(c7bis);

						// The final level is completed from this button as well.
						if (serie == 13) {
							niveau10();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark, then all twelve numbers.
						case7.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);
						case11.setText(c11bis);
						case12.setText(c12bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c8.
		case8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c8);

					if (valider) {

						case8.setText(c8bis);

						// The twelfth right tap leads to niveau10().
						if (serie == 13) {
							niveau10();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on this button.
						case8.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);
						case11.setText(c11bis);
						case12.setText(c12bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c9.
		case9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c9);

					if (valider) {

						case9.setText(c9bis);

						// Completing level 9 from here calls niveau10().
						if (serie == 13) {
							niveau10();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on this button.
						case9.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);
						case11.setText(c11bis);
						case12.setText(c12bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c10.
		case10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (jouabilite) {
					jouabilite = false;
					valider = test(c10);

					if (valider) {

						case10.setText(c10bis);

						// The game ends from this button too.
						if (serie == 13) {
							niveau10();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on this button.
						case10.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);
						case11.setText(c11bis);
						case12.setText(c12bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow, testing c11.
		case11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (jouabilite) {
					jouabilite = false;
					valider = test(c11);

					if (valider) {

						case11.setText(c11bis);

						// Completing level 9 from here calls niveau10().
						if (serie == 13) {
							niveau10();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on this button.
						case11.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);
						case11.setText(c11bis);
						case12.setText(c12bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});

		// Same flow for the twelfth button, present only in level 9.
		case12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (jouabilite) {
					jouabilite = false;
					// c12 is one of 1 to 12.
					valider = test(c12);

					if (valider) {

						case12.setText(c12bis);

						// The twelfth right tap ends the game with level 10 as the score.
						if (serie == 13) {
							niveau10();
						} else {
							jouabilite = true;
						}
					} else {

						// Red mark on the twelfth button.
						case12.setBackgroundResource(R.drawable.rouge);
						case1.setText(c1bis);
						case2.setText(c2bis);
						case3.setText(c3bis);
						case4.setText(c4bis);
						case5.setText(c5bis);
						case6.setText(c6bis);
						case7.setText(c7bis);
						case8.setText(c8bis);
						case9.setText(c9bis);
						case10.setText(c10bis);
						case11.setText(c11bis);
						case12.setText(c12bis);

						new CountDownTimer(2000, 1000) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								fin();
							}
						}.start();
					}
				}
			}
		});
	}

	// Niveau 10
	public void niveau10() {
		// No level 10 board exists. Clearing level 9 sets the score to 10 and goes straight to the
		// result dialog, with no red mark or pause.
		niveau = 10;
		fin();
	}

	// Test si le joueur a bien cliqué
	public boolean test(int valeur) {
		// Both branches assign result, so the returned value depends only on whether valeur equals
		// serie.
		boolean result = true;

		// Example: with serie 3, valeur 3 returns true and serie becomes 4; valeur 5 returns false
		// and serie stays 3.
		if (valeur == serie) {
			result = true;
			// This is the only place serie moves forward; the handlers read the new value right
			// away to see whether the level is complete.
			serie++;
		} else {
			result = false;
		}
		return result;
	}

	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getMenuInflater();
		// The game menu comes from the optionjeu resource; returning true lets it show.
		inflater.inflate(R.menu.optionjeu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Stays false for any item other than the explanation one, so those items are left to
		// other handling.
		boolean retour = false;

		switch (item.getItemId()) {
		case R.id.expli:

			// Lancement pop-up
			String phrase = getResources().getString(R.string.memoryexpli);

			// The rules text comes from the memoryexpli string resource.
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setMessage(phrase);
			// The OK listener is empty; AlertDialog buttons close the dialog on their own.
			alertDialog.setPositiveButton(android.R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						}
					});

			alertDialog.show();

			// Reports the explanation item as handled.
			retour = true;

			break;

		default:
		}

		return retour;
	}

	// Chargement du résultat
	public void fin() {

		// Left with back during the pause after a wrong tap, the game shows no end.
		if (isFinishing()) {
			return;
		}

		// Lancement pop-up
		final Dialog dialog = new Dialog(
				this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		// Full-screen translucent dialog drawn over the game board; the transparent background
		// below keeps the board visible around the result layout.
		dialog.setContentView(R.layout.fin);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// Back cannot dismiss it. Leaving goes through quit or replay, and both finish this
		// activity.
		dialog.setCancelable(false);
		dialog.show();

		// The loop below finds the first free key among memory1, memory2 and so on, where free
		// means getLong returns the default 0.
		boolean jactuel = false;

		int j = 0;

		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = preferences.edit();

		String clef = "memory";

		// Each pass moves to the next numbered key; j starts at 0, so the first key tried is
		// memory1.
		while (jactuel == false) {
			j++;
			clef = "memory" + j;

			long test = preferences.getLong(clef, 0);

			// Stored values are levels of at least 1, so a written key never reads as 0. Example:
			// memory1 and memory2 hold scores and memory3 is missing, so this game is written to
			// memory3.
			if (test == 0) {
				jactuel = true;
			}
		}

		// Every finished game gets its own key, so these keys keep each game's level in the order
		// played.
		editor.putLong(clef, niveau);
		// commit() writes synchronously before the dialog is filled in.
		editor.commit();

		// Utilisation des boutons
		final Button quitter = (Button) dialog.findViewById(R.id.quitter);
		// The buttons and texts come from the dialog's own layout, so they are looked up through
		// the dialog, not the activity.
		final Button rejouer = (Button) dialog.findViewById(R.id.rejouer);

		// Utilisation des textes
		final TextView niveau_vue = (TextView) dialog.findViewById(R.id.temps);
		final TextView best_score = (TextView) dialog
				.findViewById(R.id.best_score);
		final TextView record = (TextView) dialog.findViewById(R.id.record);

		// Bannière
		AdView adView = new AdView(this);
		// The result dialog carries its own banner in its own pub container.
		adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		adView.setAdSize(AdSize.BANNER);

		LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.pub);
		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Affichage du score
		final String niveau2 = String.valueOf(niveau);
		// Shows the level reached, meaning the level failed on, or 10 after clearing level 9.
		niveau_vue.setText(niveau2);
		String autre;

		// The plain key memory holds the best level, apart from the numbered history keys. A
		// missing value reads as 0, so the first game is always a record.
		long niveau_record = preferences.getLong("memory", 0);

		// Strictly greater: matching the best shows it without the record label.
		if (niveau > niveau_record) {
			autre = getResources().getString(R.string.record);
			record.setText(autre);
			autre = getResources().getString(R.string.niveau_record,
					String.valueOf(niveau));
			best_score.setText(autre);
			// The new best is saved right away with its own commit.
			editor.putLong("memory", niveau);
			editor.commit();
		} else {
			// The stored best is a long, so it is turned into text before formatting into the
			// niveau_record string.
			autre = "" + niveau_record;
			autre = getResources().getString(R.string.niveau_record, autre);
			record.setText("");
			best_score.setText(autre);
		}

		// Boutton share
		Button share = (Button) dialog.findViewById(R.id.share);
		// Share opens a new Facebook session and presents a share dialog with the app's store page
		// and the level reached. The pending call goes to a UiLifecycleHelper created in this
		// handler.
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// A new session is made and set active on each press.
				Session session = new Session(Memory.this);
				Session.setActiveSession(session);

				UiLifecycleHelper uiHelper = new UiLifecycleHelper(
						Memory.this, null);

				FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(
						Memory.this).setLink(
						"https://play.google.com/store/apps/details?id="
								+ "com.calvazo.entrainementcerebral")
						.setDescription(
								"I just made a new score on Memory : " + niveau2
										+ " !\nClick to defied me !").build();
				// present() returns the pending call, which is passed straight to the helper.
				uiHelper.trackPendingDialogCall(shareDialog.present());
			}
		});

		// Boutton quitter
		quitter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// alea is 1, 2 or 3. The interstitial is offered on about one quit in three, and
				// only if it has finished loading.
				int alea = (int) (Math.random() * 3 + 1);

				// Show is requested before finish(), so the interstitial appears as the activity
				// closes.
				if (alea == 2 && interstitial.isLoaded()) {
					interstitial.show();
				}
				// The dialog is dismissed before the activity finishes so it is not left attached
				// to a closing window.
				dialog.dismiss();
				finish();
			}
		});

		// Boutton Rejouer
		rejouer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Replay starts a new instance of this activity, so every field starts over,
				// including the c1 to c12 zeros the level 1 draw relies on. The current instance
				// then finishes.
				Intent i = new Intent(Memory.this, Memory.class);
				startActivity(i);
				dialog.dismiss();
				finish();
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reports the activity start to EasyTracker for analytics.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// Also reports a start when the activity returns from the stopped state.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Reports the stop to EasyTracker, paired with the start calls above.
		EasyTracker.getInstance(this).activityStop(this);
	}


}
