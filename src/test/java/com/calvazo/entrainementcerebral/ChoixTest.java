package com.calvazo.entrainementcerebral;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoixTest {

	@Test
	public void opensOnGameZero() {
		Choix choix = Robolectric.setupActivity(Choix.class);
		assertEquals(Choix.FIRST_PAGE, choix.pager.getCurrentItem());
	}
}
