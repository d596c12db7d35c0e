package com.lordeto.news;

import android.app.FragmentTransaction;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

import com.google.samples.apps.iosched.ui.widget.SlidingTabLayout;
import com.evrafen.lordeto.R;

/**
 * 
 * @description
 *              <p>
 *              News
 *              </p>
 *              - This class is responsible for Tamil and English News
 * 
 * 
 */
public class NewsActivity extends ActionBarActivity {
	// Initializing Objects and Variables
	private static ViewPager viewPager;
	private SlidingTabLayout slidingtabs;
	private ActionBar actionBar;
	/**
	 * Order matters: NewsAdapterBase builds TamilNews at position 0 and EnglishNews at position 1,
	 * and uses these strings as the tab titles.
	 */
	private String[] tabs = { "TAMIL", "ENGLISH" };

	/**
	 * Method - onCreate
	 * <p>
	 * 
	 * Method responsible for creating TabViews for Tamil & English News
	 * </p>
	 * 
	 * @param - Bundle
	 *            savedInstanceState
	 * @Override
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_viewpager);
		actionBar = getSupportActionBar();
		
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		// Customize Actionbar title
		int actionBarTitle = getResources().getIdentifier("action_bar_title",
				"id", "android");
		// The custom font is applied to the title view found under the platform id
		// action_bar_title in package android.
		TextView aBarTitleView = (TextView) findViewById(actionBarTitle);
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/myFont.ttf");
		aBarTitleView.setTypeface(font);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeAsUpIndicator(R.drawable.ic_action_back);
		// initiating views and assign variables
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// The page count is tabs.length, 2 here, so every position passed to getPageTitle is a
		// valid index into tabs.
		viewPager.setAdapter(new NewsAdapterBase(getSupportFragmentManager(),tabs, tabs.length));
		slidingtabs = (SlidingTabLayout) findViewById(R.id.tabs);
		// Each tab takes an equal share of the strip width.
		slidingtabs.setDistributeEvenly(true);
		// Assign the Sliding Tab Layout View
		slidingtabs
				.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
					@Override
					public int getIndicatorColor(int position) {
						// Return Color for Tab Indicator
						return getResources().getColor(R.color.tabsScrollColor);
					}
				});
		// To make the Sliding Tabs
		slidingtabs.setViewPager(viewPager);

	}

	// Implement Tab Switching
	public void onTabReselected(android.app.ActionBar.Tab arg0, FragmentTransaction arg1) {

	}

	public void onTabSelected(android.app.ActionBar.Tab tab, FragmentTransaction ft) {
		// Tab positions follow the tabs order, so a selected tab shows the matching page.
		viewPager.setCurrentItem(tab.getPosition());
	}

	public void onTabUnselected(android.app.ActionBar.Tab arg0, FragmentTransaction arg1) {

	}

	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		return false;
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Up ends this activity and returns to the screen that launched it.
		finish();
		return true;
	}

}
