/*
 * Stand-in for appcompat-v7's android.support.v7.app.ActionBarActivity, which Maven can't have as
 * a jar. A support-v4 FragmentActivity over the platform action bar of a Holo theme: the up button
 * reaches onSupportNavigateUp(), which by default goes back to the parent the manifest names.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class ActionBarActivity extends FragmentActivity {

	private ActionBar supportActionBar;

	public ActionBar getSupportActionBar() {
		if (supportActionBar == null && getActionBar() != null) {
			supportActionBar = new ActionBar(getActionBar());
		}
		return supportActionBar;
	}

	public boolean onSupportNavigateUp() {
		// This screen was started by its parent, so finishing it shows the parent again.
		if (getParentActivityIntent() != null) {
			finish();
			return true;
		}
		return false;
	}

	@Override
	public boolean onNavigateUp() {
		return onSupportNavigateUp();
	}
}
