/*
 * Maps each pager position to a new job-category fragment and supplies the tab titles from the
 * array JobsActivity passes in.
 */
package com.lordeto.jobs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabsPagerAdapterJobs extends FragmentPagerAdapter {

	String[] tabs;
	int count = 0;

	/**
	 * count sets how many pages the pager shows; JobsActivity passes tabs.length, which keeps
	 * every position inside tabs for getPageTitle.
	 */
	public TabsPagerAdapterJobs(FragmentManager fm, String[] tabs, int count) {
		super(fm);
		this.count = count;
		this.tabs = tabs;
	}

	@Override
	public Fragment getItem(int index) {

		// Positions follow the order of the tabs array; any index past 6 also falls back to
		// Posted_jobs.
		switch (index) {

		case 0:
			return new Fresher_hardware();
		case 1:
			return new Fresher_it();
		case 2:
			return new BPO();
		case 3:
			return new Professional();
		case 4:
			return new Experienced();
		case 5:
			return new Managements();
		case 6:
			return new Posted_jobs();

		default:
			return new Posted_jobs();
		}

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
