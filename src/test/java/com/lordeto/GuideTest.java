/*
 * Drives the guide screens that the home tiles open, using the Host helpers: each test opens a
 * screen with tile(n), waits with awaitAdapter until its list or grid has rows, then reads rows or
 * taps items and launches what was started with next(). The other tests hand a screen's listener
 * crafted replies through reply(), then check that taps open nothing and that no earlier contacts
 * show. A screen is opened offline, then the network is restored with online(true) before the
 * crafted reply, so later taps run online.
 */
package com.lordeto;

import static com.lordeto.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.evrafen.lordeto.R;
import com.lordeto.amusementpark.ParkActivity;
import com.lordeto.amusementpark.ParkInformation;
import com.lordeto.constants.AppConstants;
import com.lordeto.emergency.Category_Details;
import com.lordeto.emergency.EmergencyActivity;
import com.lordeto.locations.MapDirection;
import com.lordeto.malls.MallsActivity;
import com.lordeto.malls.MallsInformation;
import com.lordeto.movies.Movies_Activity;
import com.lordeto.news.NewsActivity;
import com.lordeto.picnic.PicnicActivity;
import com.lordeto.picnic.PicnicSpot_Details;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

	@Test
	public void newsTabsListTheirFeeds() throws Exception {
		// Tile 1 is the news screen, as HomeTest's tile order shows.
		NewsActivity news = tile(1);
		// page() clicks the tab with this exact title and returns the fragment at this pager
		// position, so title and index must name the same page.
		ListView tamil = (ListView) page(news, "TAMIL", 0).findViewById(R.id.listview);
		awaitAdapter(tamil);
		assertTrue(rows(tamil).get(0).startsWith("சென்னையில் மழை|சென்னையில் இன்று மழை பெய்தது."));
		ListView english = (ListView) page(news, "ENGLISH", 1).findViewById(R.id.listview);
		awaitAdapter(english);
		// rows() ends every TextView's text with "|", so a row with a title and a summary reads
		// "title|summary|".
		assertEquals(Arrays.asList("Rain lashes Chennai|Heavy rain in the city today.|",
				"New metro line opens|A new metro line opens in Chennai.|"), rows(english));
	}

	@Test
	public void aPicnicTileListsTheSpotsOfItsCategory() throws Exception {
		PicnicActivity picnic = tile(2);
		GridView grid = (GridView) picnic.findViewById(R.id.gridView1);
		awaitAdapter(grid);
		assertEquals(9, grid.getAdapter().getCount());
		// Grid position 2 must be the Beaches category, the one tapped below.
		assertEquals("Beaches|", rows(grid).get(2));
		// tapItem idles after the click, so the started intent is already queued when next()
		// launches it.
		tapItem(grid, 2);
		PicnicSpot_Details spots = next(picnic);
		// The detail screen's action bar title comes from the tapped category.
		assertEquals("Beaches", spots.getActionBar().getTitle());
		ListView list = (ListView) spots.findViewById(R.id.listView1);
		awaitAdapter(list);
		assertEquals(Arrays.asList("Marina Beach|A long urban beach along the Bay of Bengal.|",
				"Elliot's Beach|A quieter beach in Besant Nagar.|"), rows(list));
	}

	@Test
	public void picnicRepliesWithoutTheirDataOpenNothing() throws Exception {
		// Going offline only while the screen opens means it starts under the no-network path that
		// HomeTest checks; online(true) restores the saved NetworkInfo afterwards.
		online(false);
		PicnicActivity picnic = tile(2);
		online(true);
		// An HTML body instead of JSON: after it, tapping a category must start no activity.
		reply(picnic, "<html>Service Unavailable</html>");
		tapItem((GridView) picnic.findViewById(R.id.gridView1), 2);
		assertNull(shadowOf(picnic).getNextStartedActivity());

		// The detail screen is launched directly with the "category" extra that the list screen
		// would pass.
		Intent beaches = new Intent();
		beaches.putExtra("category", "Beaches");
		PicnicSpot_Details spots = launch(PicnicSpot_Details.class, beaches);
		awaitAdapter((ListView) spots.findViewById(R.id.listView1));
		// A JSON object with only an error key; the test passes as long as handling it throws
		// nothing.
		reply(spots, "{\"error\":\"no data\"}");
	}

	@Test
	public void movieTimingsShowTheirPageAndUpGoesBack() throws Exception {
		Movies_Activity movies = tile(3);
		// The first child of the content frame is taken to be the WebView showing the timings.
		WebView page = (WebView) ((ViewGroup) movies.findViewById(android.R.id.content))
				.getChildAt(0);
		assertEquals(AppConstants.MOVIES_URL, shadowOf(page).getLastLoadedUrl());
		// The home (up) item must finish the screen.
		shadowOf(movies).clickMenuItem(android.R.id.home);
		assertTrue(movies.isFinishing());
	}

	@Test
	public void aParkTileShowsItsDetailsPhotosAndTheWayThere() throws Exception {
		ParkActivity parks = tile(4);
		GridView grid = (GridView) parks.findViewById(R.id.gridView1);
		awaitAdapter(grid);
		tapItem(grid, 2);
		ParkInformation park = next(parks);
		assertEquals("MGM", park.getActionBar().getTitle());
		// text() reads the visible texts in view-tree order, so this prefix fixes the order of the
		// detail fields as well as their values.
		assertTrue(text(park.findViewById(android.R.id.content)).startsWith(
				"Rs. 600|Food court|10.30 am to 7 pm|East Coast Road, Muttukadu|"));
		// The photos are the children of the ViewFlipper; four are expected.
		assertEquals(4, ((ViewFlipper) park.findViewById(R.id.viewflipper)).getChildCount());
		// The map item starts the directions screen; assertWayTo then reads what that screen
		// starts.
		shadowOf(park).clickMenuItem(R.id.map);
		assertWayTo(next(park), "12.8236,80.2414");
	}

	@Test
	public void aMallTileShowsItsDetailsPhotosAndTheWayThere() throws Exception {
		MallsActivity malls = tile(7);
		GridView grid = (GridView) malls.findViewById(R.id.gridView1);
		awaitAdapter(grid);
		// Thirteen malls, so position 12, tapped next, is the last tile.
		assertEquals(13, grid.getAdapter().getCount());
		tapItem(grid, 12);
		MallsInformation mall = next(malls);
		assertEquals("Marg Junction Mall", mall.getActionBar().getTitle());
		assertTrue(text(mall.findViewById(android.R.id.content)).startsWith(
				"Kelambakkam|Kelambakkam|044-2747 0000|Marg Junction Mall has shops"));
		assertEquals(4, ((ViewFlipper) mall.findViewById(R.id.viewflipper)).getChildCount());
		shadowOf(mall).clickMenuItem(R.id.map);
		assertWayTo(next(mall), "12.787,80.221");
	}

	@Test
	public void parkAndMallRepliesLackingTilesOrPositionsOpenNothing() throws Exception {
		Activity[] screens = { tile(4), tile(7) };
		// Pairs each screen with a position past the one-entry reply: 12 is the last of the malls'
		// 13 tiles.
		int[] lastTile = { 5, 12 };
		for (int i = 0; i < screens.length; i++) {
			GridView grid = (GridView) screens[i].findViewById(R.id.gridView1);
			awaitAdapter(grid);
			// First an error-only reply, then one whose single entry carries only a name: a tap
			// past that entry must open nothing, while tile 0 still opens a detail screen whose
			// map item starts nothing.
			reply(screens[i], "{\"error\":\"no data\"}");
			reply(screens[i], "{\"Datas\":[{\"name\":\"Kishkinta\"}]}");
			tapItem(grid, lastTile[i]);
			assertNull(shadowOf(screens[i]).getNextStartedActivity());
			tapItem(grid, 0);
			Activity place = next(screens[i]);
			shadowOf(place).clickMenuItem(R.id.map);
			assertNull(shadowOf(place).getNextStartedActivity());
		}
	}

	/**
	 * Passes the data string as the failure message, so a mismatch shows the whole URI; the
	 * destination must end "daddr=" plus the coordinates.
	 */
	private static void assertWayTo(MapDirection map, String point) {
		Intent way = shadowOf(map).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, way.getAction());
		assertTrue(way.getDataString(), way.getDataString().endsWith("daddr=" + point));
	}

	@Test
	public void emergencyCategoriesListTheirContactsAndDialDigitsOnly() throws Exception {
		EmergencyActivity emergency = tile(5);
		ListView categories = (ListView) emergency.findViewById(R.id.listView1);
		awaitAdapter(categories);
		assertEquals(Arrays.asList("Ambulance|", "Blood Banks|", "Fire Service|", "Hospitals|",
				"Police|"), rows(categories));
		// The categories come back in the order asserted above, so position 4 is Police.
		tapItem(categories, 4);
		Category_Details police = next(emergency);
		assertEquals("Police", police.getTitle());
		ListView contacts = (ListView) police.findViewById(R.id.listview);
		awaitAdapter(contacts);
		assertEquals(Arrays.asList("Commissioner of Police|Mobile: +91 44 2345 2359|",
				"Police Control Room|Mobile: 100|"), rows(contacts));
		// A fresh row view's call button dials digits only: "Mobile: +91 44 2345 2359" becomes
		// "tel:914423452359", with the plus sign and spaces dropped.
		contacts.getAdapter().getView(0, null, contacts).findViewById(R.id.call_view).performClick();
		Intent dial = shadowOf(police).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:914423452359", dial.getDataString());
	}

	@Test
	public void aCategoryReplyWithoutContactsShowsNoOtherCategorysContacts() throws Exception {
		Intent police = new Intent();
		police.putExtra("position", 1);
		police.putExtra("cat_name", "Police");
		// Police contacts are loaded first, so the second screen can be checked to show none of
		// them.
		awaitAdapter((ListView) launch(Category_Details.class, police).findViewById(R.id.listview));
		online(false);
		Intent fire = new Intent();
		fire.putExtra("position", 4);
		fire.putExtra("cat_name", "Fire Service");
		Category_Details other = launch(Category_Details.class, fire);
		online(true);
		reply(other, "<html>Service Unavailable</html>");
		// After an HTML reply the Fire Service list must stay empty rather than show the Police
		// rows.
		assertEquals(0, ((ListView) other.findViewById(R.id.listview)).getAdapter().getCount());
		// An error-only reply must then be handled without throwing.
		reply(other, "{\"error\":\"no data\"}");
	}
}
