/*
 * Supplies the two hotel tabs to a pager: index 0 is Hotels and 1 is Restaurent, with the count
 * and titles taken from the constructor. getItem returns null past index 1, and getPageTitle
 * indexes tabs directly, so noofTabs should not exceed 2 or tabs.length.
 */
package com.lordeto.hotels;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabsPagerAdapterHotels extends FragmentPagerAdapter {

	String[] tabs;
	int count;

	public TabsPagerAdapterHotels(FragmentManager fm, String[] tabs,
			int noofTabs) {
		super(fm);
		this.count = noofTabs;
		this.tabs = tabs;
	}

	@Override
	public Fragment getItem(int index) {
		Fragment fragment = null;
		switch (index) {
		case 0:
			fragment = new Hotels();
			break;
		case 1:
			fragment = new Restaurent();
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabs[position];
	}
}
