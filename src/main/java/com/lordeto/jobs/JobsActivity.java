/*
 * Hosts the jobs screen: a ViewPager filled by TabsPagerAdapterJobs with one fragment per category
 * in tabs, plus a SlidingTabLayout strip bound to that pager. onCreate must set the adapter on the
 * pager before setViewPager is called, because the strip builds its tabs from the pager's adapter.
 * The options menu opens Post_NewJobs for adding a job. The ActionBar.TabListener callbacks move
 * the shared pager to a tab's position.
 */
package com.lordeto.jobs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.samples.apps.iosched.ui.widget.SlidingTabLayout;
import com.evrafen.lordeto.R;

public class JobsActivity extends ActionBarActivity implements
		ActionBar.TabListener {

	/**
	 * Static, so this one pager reference is shared by every instance of the activity; the tab
	 * callbacks below read it.
	 */
	private static ViewPager viewPager;
	private TabsPagerAdapterJobs mAdapter;
	private ActionBar actionBar;
	/**
	 * Order matters: each index is both a tab title and, through TabsPagerAdapterJobs.getItem, the
	 * fragment shown for it, so index 6 is the posted-jobs list.
	 */
	private String[] tabs = { "FRESHERS-HARDWARE", "FRESHERS-IT",
			"BPO", "PROFESSIONAL", "EXPERIENCED", "MANAGEMENTS","POSTED-JOBS" };
	SlidingTabLayout slidingtabs;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpagernew);
		actionBar = getSupportActionBar();
		// Looks up the platform's own action bar title view by resource name so that the custom
		// font from assets can be applied to it.
		int actionBarTitle = getResources().getIdentifier("action_bar_title",
				"id", "android");
		int actionBarMenu = getResources().getIdentifier("action_bar_menu", "id",
				"android");
		Log.e("Value", "------" + actionBarMenu);
		TextView aBarTitleView = (TextView) findViewById(actionBarTitle);
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/myFont.ttf");
		aBarTitleView.setTypeface(font);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// ViewPager raises values below 1 to its default of one page kept on each side of the
		// current page.
		viewPager.setOffscreenPageLimit(-1);
		// The page count comes from tabs.length, so a new title needs a matching case in getItem;
		// without one, the extra page shows Posted_jobs.
		mAdapter = new TabsPagerAdapterJobs(getSupportFragmentManager(), tabs,
				tabs.length);
		viewPager.setAdapter(mAdapter);

		slidingtabs = (SlidingTabLayout) findViewById(R.id.tabs);

		slidingtabs.setDistributeEvenly(true);

		// Every tab gets the same indicator colour, because the position argument is ignored.
		slidingtabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
			@Override
			public int getIndicatorColor(int position) {
				return getResources().getColor(R.color.tabsScrollColor);
			}

		});
		// Called last, after even distribution and the colorizer are set, so the strip is built
		// from the adapter's page titles with those settings.
		slidingtabs.setViewPager(viewPager);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.jobs, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// The job menu item opens the posting form; any other item gets the default handling.
		case R.id.job:
			Intent post = new Intent(this, Post_NewJobs.class);
			startActivity(post);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Reselecting a tab moves the pager exactly as selecting it does.
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

}
