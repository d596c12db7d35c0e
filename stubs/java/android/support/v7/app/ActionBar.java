/*
 * Stand-in for appcompat-v7's android.support.v7.app.ActionBar, which Maven can't have as a jar.
 * It forwards the calls the screens make to the platform action bar of a Holo theme.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentTransaction;

public class ActionBar {

	private final android.app.ActionBar bar;

	ActionBar(android.app.ActionBar bar) {
		this.bar = bar;
	}

	public void setHomeButtonEnabled(boolean enabled) {
		bar.setHomeButtonEnabled(enabled);
	}

	public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
		bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
	}

	public void setHomeAsUpIndicator(int resId) {
		bar.setHomeAsUpIndicator(resId);
	}

	public void setIcon(int resId) {
		bar.setIcon(resId);
	}

	public void setTitle(CharSequence title) {
		bar.setTitle(title);
	}

	public int getHeight() {
		return bar.getHeight();
	}

	/**
	 * A tab of the action bar; the screens only read its position.
	 */
	public static abstract class Tab {
		public abstract int getPosition();
	}

	public interface TabListener {
		public void onTabSelected(Tab tab, FragmentTransaction ft);

		public void onTabUnselected(Tab tab, FragmentTransaction ft);

		public void onTabReselected(Tab tab, FragmentTransaction ft);
	}

	public interface OnNavigationListener {
		public boolean onNavigationItemSelected(int itemPosition, long itemId);
	}
}
