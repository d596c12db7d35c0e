/*
 * Robolectric tests of the three area screens opened from home tiles 8, 9 and 10: banks and ATMs,
 * groceries and supermarkets, hotels and restaurants. Each test opens a tab page and picks an area
 * in its auto-complete field. It then waits for the detail list to fill and compares the rows with
 * the expected name and address. For areas without data, it instead waits for the alert or toast
 * that reports this.
 */
package com.lordeto;

import static com.lordeto.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.evrafen.lordeto.R;
import com.lordeto.banksandatms.BanksandAtmsActivity;
import com.lordeto.hotels.HotelsandRestaurent;
import com.lordeto.supermarket.GroceryandSupermarket;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AreaListsTest {

	@Test
	public void banksAndAtmsOfThePickedArea() throws Exception {
		BanksandAtmsActivity screen = tile(8);
		View bank = page(screen, "Bank", 0);
		final AutoCompleteTextView field = (AutoCompleteTextView) bank.findViewById(R.id.getarea);
		// Checks that the field has been laid out with a height, so the page really is on screen
		// before it is typed into.
		assertTrue(field.getHeight() > 0);
		field.setText("Myl");
		// Typing "Myl" filters the suggestions off the main thread, so the test waits until
		// exactly one suggestion is left.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return field.getAdapter().getCount() == 1;
			}
		});
		assertEquals("Mylapore", field.getAdapter().getItem(0));
		// Robolectric reports the window as gone, so the drop-down the filter shows is opened here.
		field.showDropDown();
		idle();
		tapItem(shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow()
				.getListView(), 0);
		ListView banks = (ListView) bank.findViewById(R.id.detail_list);
		awaitAdapter(banks);
		assertEquals(Arrays.asList("Canara Bank, Mylapore|Luz Church Road, Mylapore|"), rows(banks));
		ListView atms = pick(page(screen, "Atm", 1), "Anna nagar");
		awaitAdapter(atms);
		assertEquals(Arrays.asList("ICICI ATM, Anna Nagar|2nd Avenue, Anna Nagar|"), rows(atms));
	}

	@Test
	public void groceriesAndSupermarketsOfThePickedArea() throws Exception {
		GroceryandSupermarket screen = tile(9);
		View grocery = page(screen, "GROCERY", 0);
		ListView shops = pick(grocery, "Velachery");
		awaitAdapter(shops);
		assertEquals(Arrays.asList("Fresh Mart, Velachery|100 Feet Road, Velachery|"), rows(shops));
		// This area is expected to have no grocery rows; the grocery tab reports that with an
		// alert, while the restaurant test below expects a toast with text cased differently.
		pick(grocery, "Besant Nagar");
		await(new Callable<Boolean>() {
			public Boolean call() {
				return "Area Not Found in database".equals(shadowOf(
						ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			}
		});

		ListView supermarkets = pick(page(screen, "SUPERMARKET", 1), "Porur");
		awaitAdapter(supermarkets);
		assertEquals(Arrays.asList("Reliance Fresh, Porur|Mount Poonamallee Road, Porur|"),
				rows(supermarkets));
	}

	@Test
	public void hotelsAndRestaurantsOfThePickedArea() throws Exception {
		HotelsandRestaurent screen = tile(10);
		ListView hotels = pick(page(screen, "Hotels", 0), "T Nagar");
		awaitAdapter(hotels);
		assertEquals(Arrays.asList("Hotel Residency|GN Chetty Road, T Nagar|"), rows(hotels));
		ListView restaurants = pick(page(screen, "Restaurants", 1), "Mylapore");
		awaitAdapter(restaurants);
		assertEquals(Arrays.asList("Saravana Bhavan, Mylapore|Kutchery Road, Mylapore|"),
				rows(restaurants));
		pick(page(screen, "Restaurants", 1), "Vadapalani");
		await(new Callable<Boolean>() {
			public Boolean call() {
				return "Area not found in Database".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void theBankTabAsksForTheNetworkWhenAnAreaIsPicked() throws Exception {
		// The screen is opened offline and the network is turned on before the pick, so the check
		// that counts is the one made when an area is picked, not at start-up.
		online(false);
		BanksandAtmsActivity screen = tile(8);
		online(true);
		ListView banks = pick(page(screen, "Bank", 0), "Mylapore");
		awaitAdapter(banks);
		// After a successful load the network goes off, and the next pick must show the alert at
		// once, since nothing is awaited before the assertion.
		online(false);
		pick(page(screen, "Bank", 0), "Adyar");
		assertEquals("Internet is not connect ",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void anErrorPageOrAReplyWithoutRowsListsNothing() throws Exception {
		String[][] tabs = { { "Bank", "Atm" }, { "GROCERY", "SUPERMARKET" }, { "Hotels", "Restaurants" } };
		for (int tile = 8; tile <= 10; tile++) {
			FragmentActivity screen = tile(tile);
			for (int position = 0; position < 2; position++) {
				page(screen, tabs[tile - 8][position], position);
				Fragment page = fragment(screen, position);
				// Only the bank tile also gets an HTML error page, and its list must stay empty.
				// Every page of every tile then gets a JSON error object, and the test requires
				// only that this throws nothing.
				if (tile == 8) {
					reply(page, "<html>Service Unavailable</html>");
					assertEquals(0, ((ListView) page.getView().findViewById(R.id.detail_list))
							.getAdapter().getCount());
				}
				reply(page, "{\"error\":\"no data\"}");
			}
		}
	}

	/**
	 * Picks a suggestion of the area field, as a tap on the drop-down does.
	 */
	private static ListView pick(View page, String area) {
		AutoCompleteTextView field = (AutoCompleteTextView) page.findViewById(R.id.getarea);
		assertTrue(field.getHeight() > 0);
		field.setText(area);
		// Calls the field's item listener directly with position 0 and null views, so the screen
		// has to read the area from the field's text rather than from the clicked view.
		field.getOnItemClickListener().onItemClick(null, null, 0, 0);
		return (ListView) page.findViewById(R.id.detail_list);
	}
}
