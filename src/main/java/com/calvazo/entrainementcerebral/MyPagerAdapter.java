package com.calvazo.entrainementcerebral;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * The carousel's pages: PAGES games repeated LOOPS times, page p showing game p % PAGES. While
 * the pager scrolls, the page being left shrinks and the one coming in grows.
 */
public class MyPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

	private final Choix context;
	private final FragmentManager fm;

	public MyPagerAdapter(Choix context, FragmentManager fm) {
		super(fm);
		this.context = context;
		this.fm = fm;
	}

	@Override
	public Fragment getItem(int position) {
		// Only page FIRST_PAGE is built at full scale; the others start small until a scroll grows
		// them.
		float scale = position == Choix.FIRST_PAGE ? Choix.BIG_SCALE : Choix.SMALL_SCALE;
		return MyFragment.newInstance(context, position % Choix.PAGES, scale);
	}

	@Override
	public int getCount() {
		return Choix.PAGES * Choix.LOOPS;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		MyLinearLayout cur = getRootView(position);
		MyLinearLayout next = getRootView(position + 1);
		if (cur != null) {
			// At offset 0 the current page is BIG_SCALE and the next SMALL_SCALE; as the offset
			// goes to 1, DIFF_SCALE moves from one to the other.
			cur.setScaleBoth(Choix.BIG_SCALE - Choix.DIFF_SCALE * positionOffset);
		}
		if (next != null) {
			next.setScaleBoth(Choix.SMALL_SCALE + Choix.DIFF_SCALE * positionOffset);
		}
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/** The root of page position's view, found under the tag FragmentPagerAdapter gives it. */
	private MyLinearLayout getRootView(int position) {
		// The tag under which FragmentPagerAdapter adds each page's fragment; its item id is the
		// position.
		Fragment f = fm.findFragmentByTag("android:switcher:" + context.pager.getId() + ":" + position);
		// A page not yet built, or whose view is gone, gives null, and the caller skips it.
		if (f == null || f.getView() == null) {
			return null;
		}
		return (MyLinearLayout) f.getView().findViewById(R.id.root);
	}
}
