/*
 * Supplies the news pager's pages: index 0 builds a TamilNews fragment, index 1 an EnglishNews
 * fragment, and any other index yields null; the page count and tab titles come from the caller.
 */
package com.lordeto.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class NewsAdapterBase  extends FragmentPagerAdapter {
	int count;
	String[] tabs;
	
	/**
	 * Count should not exceed tabs.length, because getPageTitle indexes tabs with every position
	 * below count.
	 */
	public NewsAdapterBase(FragmentManager fm ,String[] tabs, int count) {
		super(fm);
		this.count = count;
		this.tabs = tabs;

	}

	@Override
	public Fragment getItem(int index) {
		Fragment fragment = null;
		
		switch(index){
		
		case 0:
			fragment = new TamilNews();
			break;
		case 1:
			fragment = new EnglishNews();
			break;
		
		
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return count;
	}

	/** Returns the title of the tab according to its position. */
    @Override 
    public CharSequence getPageTitle(int position) 
    {
        return tabs[position];
    }
}
