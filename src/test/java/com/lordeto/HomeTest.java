/*
 * Checks the home screen: the order in which its twelve tiles start their screens, the dialog that
 * back brings up before the app exits, and the "Internet Not connected" alert that the listed
 * screens show when there is no active network. Screens are reached through Host's tile() and
 * launch(), and dialogs are read through Robolectric's latest-dialog shadows.
 */
package com.lordeto;

import static com.lordeto.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.GridView;

import com.evrafen.lordeto.R;
import com.lordeto.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void eachTileOpensItsScreen() throws Exception {
		MainActivity home = launch(MainActivity.class, new Intent());
		GridView grid = (GridView) home.findViewById(R.id.myGrid);
		// Array index equals grid position, so the asserted list is also the tile order.
		assertEquals(12, grid.getAdapter().getCount());
		String[] screens = { "jobs.JobsActivity", "news.NewsActivity", "picnic.PicnicActivity",
				"movies.Movies_Activity", "amusementpark.ParkActivity",
				"emergency.EmergencyActivity", "classified.Classifieds_Activity",
				"malls.MallsActivity", "banksandatms.BanksandAtmsActivity",
				"supermarket.GroceryandSupermarket", "hotels.HotelsandRestaurent",
				"weather.WeatherActivity" };
		for (int i = 0; i < screens.length; i++) {
			// getNextStartedActivity takes the intent off the queue, so each pass reads only the
			// intent its own tap started.
			tapItem(grid, i);
			assertEquals("com.lordeto." + screens[i], shadowOf(home).getNextStartedActivity()
					.getComponent().getClassName());
		}
	}

	@Test
	public void backAsksBeforeExiting() throws Exception {
		MainActivity home = launch(MainActivity.class, new Intent());
		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to exit?", shadowOf(dialog).getMessage());
		// Negative closes the dialog and leaves home running; idle() lets the posted click
		// handling run before the checks.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());

		// A second back press raises a new dialog; its positive button must finish home.
		home.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void screensOfflineShowTheirAlertAndAsk() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		// picnic, parks, emergency and malls ask the backend as they open; jobs and news on
		// their first tab
		for (int position : new int[] { 0, 1, 2, 4, 5, 7 }) {
			// Positions 3 (movies) and 6 (classifieds), and every tile after 7, are not checked
			// here.
			Activity screen = tile(position);
			assertEquals(screen.getClass().getSimpleName(), "Internet Not connected",
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			// Clears the latest dialog, so the next screen's alert cannot be confused with this
			// one's.
			ShadowAlertDialog.reset();
		}
	}
}
