/*
 * Supplies the Banks and Atms fragments to the pager, with page titles taken from the array it is
 * given.
 */
package com.lordeto.banksandatms;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabsPagerAdapterbanks extends FragmentPagerAdapter {

	String tabs[];
	int count;

	public TabsPagerAdapterbanks(FragmentManager fm, String tabs[], int length) {
		super(fm);
		this.count = length;
		this.tabs = tabs;
	}
	
	/**
	 * Index 0 builds Banks and index 1 builds Atms. Any other index returns null, so count must
	 * stay at most 2.
	 */
	@Override
	public Fragment getItem(int index) {
		Fragment fragment = null;
		switch (index) {
		case 0:
			fragment = new Banks();
			break;
		case 1:

			fragment = new Atms();
			break;
		}

		return fragment;
	}

	@Override
	public int getCount() {
		return count;
	}

	/**
	 * The title comes straight from the array, so count must not exceed the array's length.
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		return tabs[position];
	}
}
