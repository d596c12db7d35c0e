/*
 * Hosts a two-page ViewPager driven by GroceryTabsPagerAdapter, with a SlidingTabLayout strip
 * above it. It gives the action bar title a custom font, enables the up button and colours the tab
 * indicator from a resource. The tabs array supplies both the page titles and the page count.
 * ActionBar tab selection moves the pager to the same position.
 */
package com.lordeto.supermarket;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

import com.google.samples.apps.iosched.ui.widget.SlidingTabLayout;
import com.evrafen.lordeto.R;

public class GroceryandSupermarket extends ActionBarActivity implements
		ActionBar.TabListener,ActionBar.OnNavigationListener {
	/**
	 * Static, so one reference is shared by all instances; each onCreate reassigns it.
	 */
	private static ViewPager viewPager;
	private GroceryTabsPagerAdapter mAdapter;
	private ActionBar actionBar;
	SlidingTabLayout slidingtabs;
 	/**
 	 * Order matches the adapter's pages: position 0 is Grocery and 1 is SuperMarket.
 	 */
 	private String[] tabs = { "GROCERY", "SUPERMARKET" };

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpagernew);
		// Initilization
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		actionBar = getSupportActionBar();
		
	    // The title view id is looked up by name in the "android" package at runtime.
	    int actionBarTitle = getResources().getIdentifier("action_bar_title","id", "android");
	        TextView aBarTitleView = (TextView) findViewById(actionBarTitle);
	        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/myFont.ttf");
	        aBarTitleView.setTypeface(font);
		actionBar.setDisplayHomeAsUpEnabled(true);

		// Page count is tabs.length, which is 2.
		mAdapter = new GroceryTabsPagerAdapter(getSupportFragmentManager(),tabs,tabs.length);
		viewPager.setAdapter(mAdapter);
					slidingtabs=(SlidingTabLayout)findViewById(R.id.tabs);
					slidingtabs.setDistributeEvenly(true);
					slidingtabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer(){

						@Override
						public int getIndicatorColor(int position) {
							return getResources().getColor(R.color.tabsScrollColor);
						}
								
					});
					// Called after the adapter is attached, so the strip can build its tabs from
					// the pager's titles.
					slidingtabs.setViewPager(viewPager);

	}

	
	@Override
	public void onTabReselected(ActionBar.Tab arg0, FragmentTransaction arg1) {
		
		
	}
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
	viewPager.setCurrentItem(tab.getPosition());
		
	}
	@Override
	public void onTabUnselected(ActionBar.Tab arg0, FragmentTransaction arg1) {
		
		
	}

	@Override
	public boolean onNavigationItemSelected(int arg0, long arg1) {
		// Returning false reports the navigation event as not handled.
		return false;
	}

}
