/*
 * Hosts the Bank and Atm pages in a ViewPager with a sliding tab strip above it. onCreate sets a
 * custom font on the action bar title and gives the pager a TabsPagerAdapterbanks built from the
 * tabs array. It then binds the SlidingTabLayout to that pager, so tab taps and swipes stay in
 * step.
 */
package com.lordeto.banksandatms;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

import com.google.samples.apps.iosched.ui.widget.SlidingTabLayout;
import com.evrafen.lordeto.R;

public class BanksandAtmsActivity extends ActionBarActivity implements
		ActionBar.TabListener, ActionBar.OnNavigationListener {
	/**
	 * Static, so it is shared by every instance of this activity and refers to the pager from the
	 * most recent onCreate.
	 */
	private static ViewPager viewPager;
	private ActionBar actionBar;
	private String[] tabs = { "Bank", "Atm" };
	SlidingTabLayout slidingtabs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpagernew);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		actionBar = getSupportActionBar();
		// Looks up the platform's own action bar title view by its resource name in the android
		// package.
		int actionBarTitle = this.getResources().getIdentifier(
				"action_bar_title", "id", "android");
		TextView aBarTitleView = (TextView) findViewById(actionBarTitle);
		aBarTitleView.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/myFont.ttf"));

		// The tab array's length sets the page count, and its order must match the adapter's
		// switch: index 0 is Bank and index 1 is Atm.
		viewPager.setAdapter(new TabsPagerAdapterbanks(
				getSupportFragmentManager(), tabs, tabs.length));

		slidingtabs = (SlidingTabLayout) findViewById(R.id.tabs);
		slidingtabs.setDistributeEvenly(true);
		// Every tab uses the same indicator color, whatever its position.
		slidingtabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
			@Override
			public int getIndicatorColor(int position) {
				return getResources().getColor(R.color.tabsScrollColor);
			}
		});
		slidingtabs.setViewPager(viewPager);
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

		// Moves the pager to the page whose index equals the chosen action-bar tab's position.
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		return false;
	}
}
