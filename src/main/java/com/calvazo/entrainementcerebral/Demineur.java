package com.calvazo.entrainementcerebral;

import android.app.Activity;

/** Stands empty until the game is written under its own issue. */
public class Demineur extends Activity {
}
