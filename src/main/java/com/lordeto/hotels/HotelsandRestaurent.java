/*
 * Hosts two swipeable pages titled Hotels and Restaurants. The ViewPager gets a
 * TabsPagerAdapterHotels built from the tabs array and its length. The SlidingTabLayout is styled
 * and then bound to that pager, so its tab strip follows swipes and taps. The ActionBar tab and
 * navigation callbacks are implemented too: selecting a tab moves the pager to that tab's index,
 * and the others do nothing.
 */
package com.lordeto.hotels;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

import com.google.samples.apps.iosched.ui.widget.SlidingTabLayout;
import com.evrafen.lordeto.R;

public class HotelsandRestaurent extends ActionBarActivity implements
		ActionBar.TabListener,ActionBar.OnNavigationListener {

	private ActionBar actionBar;
	/**
	 * Static, so one field is shared by all instances; onTabSelected uses it to switch pages.
	 */
	private static ViewPager viewPager;
	private TabsPagerAdapterHotels mAdapter;
	SlidingTabLayout slidingtabs;

	private String[] tabs = { "Hotels", "Restaurants" };

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_viewpagernew);
		
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		
		actionBar = getSupportActionBar();
		
		int actionBarTitle = getResources().getIdentifier("action_bar_title","id", "android");
		TextView aBarTitleView = (TextView) findViewById(actionBarTitle);
		Typeface font = Typeface.createFromAsset(getAssets(),"fonts/myFont.ttf");
		aBarTitleView.setTypeface(font);
		
		// The page count passed is the title count, which is 2.
		viewPager.setAdapter(new TabsPagerAdapterHotels( getSupportFragmentManager(), tabs, tabs.length));
		
		slidingtabs = (SlidingTabLayout) findViewById(R.id.tabs);
		

		// Set before setViewPager, which builds the tab views and applies this flag to them.
		slidingtabs.setDistributeEvenly(true);
		
		slidingtabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer(){
			
			@Override
			/**
			 * <p>Return the color of the indicator used when {@code position} is selected.</p>
			 */
			public int getIndicatorColor(int position) {
				// Returns the same indicator color for every tab, whatever the position.
				return getResources().getColor(R.color.tabsScrollColor);
			}
			
		});
		
		// Binding comes last, so the tab strip is built from the adapter with the styling above
		// already in place.
		slidingtabs.setViewPager(viewPager);
	}

	@Override
	public void onTabReselected(ActionBar.Tab arg0, FragmentTransaction arg1) {

	}

	@Override
	public void onTabSelected(ActionBar.Tab arg0, FragmentTransaction arg1) {
			
		viewPager.setCurrentItem(arg0.getPosition());
	}
	
	@Override
	public void onTabUnselected(ActionBar.Tab arg0, FragmentTransaction arg1) {

	}
	
	
	
	//Navigation for action bar...........

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		// Returning false tells the action bar the navigation item was not handled here.
		return false;
	}


}
