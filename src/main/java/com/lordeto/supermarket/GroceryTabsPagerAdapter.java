package com.lordeto.supermarket;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * getItem has pages only for positions 0 and 1, and getPageTitle indexes tabs. So count must not
 * exceed 2 or tabs.length.
 */
public class GroceryTabsPagerAdapter extends FragmentPagerAdapter {
	String tabs[];
	int count;

	public GroceryTabsPagerAdapter(FragmentManager fm, String tabs[], int count) {
		super(fm);
		this.count = count;
		this.tabs = tabs;
		
	}

	@Override
	public Fragment getItem(int index) {

		switch (index) {

		case 0:

			return new Grocery();

		case 1:

			return new SuperMarket();

	
		}

		return null;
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
