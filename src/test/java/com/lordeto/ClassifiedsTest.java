/*
 * Robolectric tests of the classifieds flow: browsing a sub-category's ads and one ad's details
 * and images, posting an ad with gallery and camera images, the post form's checks, the gallery's
 * four-image limit, and the seller contact screen. Before each test, a fake provider registered
 * under the "media" authority serves five PNG copies placed in the cache folder. The helpers at
 * the end drive the form's image choice dialog, the gallery grid, the text fields and the spinners
 * as a user would.
 */
package com.lordeto;

import static com.lordeto.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.evrafen.lordeto.R;
import com.lordeto.classified.Ad_display_Activity;
import com.lordeto.classified.Classifieds_Activity;
import com.lordeto.classified.Detail_Activity;
import com.lordeto.classified.FullDetails_Activity;
import com.lordeto.classified.Gallery_Activity;
import com.lordeto.classified.Post_ad_Activity;
import com.lordeto.classified.ViewActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClassifiedsTest {

	/**
	 * The device's media store: the images the test made, newest first.
	 */
	public static class MediaImages extends ContentProvider {
		static final ArrayList<String> paths = new ArrayList<String>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Each row holds the path first and its index second in the caller's projection, so
			// the query must ask for exactly two columns in that order, or addRow throws.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (int i = 0; i < paths.size(); i++) {
				cursor.addRow(new Object[] { paths.get(i), i });
			}
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void imagesOnTheDevice() throws Exception {
		MediaImages.paths.clear();
		for (int i = 0; i < 5; i++) {
			File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
			// Every image is a copy of the same icon from the test resources, so the five files
			// differ only by name.
			InputStream png = getClass().getResourceAsStream("/backend/icons/50d.png");
			Files.copy(png, image.toPath(), StandardCopyOption.REPLACE_EXISTING);
			MediaImages.paths.add(image.getPath());
		}
		// "media" is the authority of the platform's MediaStore URIs, so the app's image queries
		// reach MediaImages.
		Robolectric.setupContentProvider(MediaImages.class, "media");
	}

	/**
	 * The child's flat position is the group's position plus one plus the child index. For
	 * example, browse(0, 1) taps 0 to expand the first group and then 2 for its second child. This
	 * count holds only while no group above is expanded.
	 */
	private static Ad_display_Activity browse(int group, int child) throws Exception {
		Classifieds_Activity classifieds = tile(6);
		ExpandableListView list = (ExpandableListView) classifieds.findViewById(R.id.class_exp_list);
		tapItem(list, group);
		tapItem(list, group + 1 + child);
		return next(classifieds);
	}

	@Test
	public void aSubCategoryListsItsAdsAndAnAdShowsItsDetailsAndImages() throws Exception {
		Ad_display_Activity ads = browse(0, 0);
		assertEquals("Mobile Phone", ads.getActionBar().getTitle());
		ListView list = (ListView) ads.findViewById(R.id.listview);
		awaitAdapter(list);
		// Two ads are expected, in this order, each row showing title, price with the rupee sign
		// and posted date.
		assertEquals(Arrays.asList("Used smartphone|\u20b9 8000|Posted Date 01/12/2026|",
				"Feature phone|\u20b9 1500|Posted Date 05/12/2026|"), rows(list));
		// A later error reply must leave the two rows already shown in place.
		reply(ads, "{\"error\":\"no data\"}");
		assertEquals(2, list.getAdapter().getCount());
		// The row is built fresh from the adapter rather than taken from the list, so its image
		// and click handler are the ones getView sets.
		View row = list.getAdapter().getView(0, null, list);
		assertNotNull(((ImageView) row.findViewById(R.id.imageView1)).getDrawable());
		row.performClick();
		FullDetails_Activity ad = next(ads);
		assertEquals("Used smartphone|Two years old, good condition|Ravi Kumar|9840012345|"
				+ "ravi@example.com|", text(ad.findViewById(android.R.id.content)));
		ViewPager pager = (ViewPager) ad.findViewById(R.id.viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		ad.findViewById(R.id.call).performClick();
		assertEquals("tel:9840012345", shadowOf(ad).getNextStartedActivity().getDataString());
		idle();
		pager.getChildAt(0).performClick();
		ViewActivity full = next(ad);
		// ViewActivity sets a bare ImageView as its content, so it is the content frame's only
		// child; a width above 0 shows that the Base64 extra decoded to a bitmap.
		ImageView image = (ImageView) ((android.view.ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() > 0);
	}

	@Test
	public void aPostedAdWithGalleryAndCameraImagesShowsInItsSubCategory() throws Exception {
		Classifieds_Activity classifieds = tile(6);
		classifieds.findViewById(R.id.classi_submit_btn).performClick();
		Post_ad_Activity form = next(classifieds);
		fill(form, "Tablet for sale", "Ravi Kumar", "9840012345", "ravi@example.com", "600020");
		// Position 0 of each spinner is refused by the form checks, so category 1 and sub-category
		// 2 stand for the first group's second child, where browse(0, 1) later finds the ad.
		choose(form, 1, 2, 1);

		pickFromGallery(form, 1);

		takePhoto(form);
		// One gallery image and one camera photo give two thumbnails in the form's strip.
		assertEquals(2, ((android.view.ViewGroup) form.findViewById(R.id.scroll_linear)).getChildCount());

		form.findViewById(R.id.post).performClick();
		awaitFinish(form);
		assertEquals("Ad Posted Successfully", ShadowToast.getTextOfLatestToast());

		Ad_display_Activity ads = browse(0, 1);
		ListView list = (ListView) ads.findViewById(R.id.listview);
		awaitAdapter(list);
		// Only the start is compared because the posted date depends on when the test runs; 25000
		// is the price fill always enters.
		assertTrue(rows(list).get(0).startsWith("Tablet for sale|\u20b9 25000|Posted Date "));
		list.getAdapter().getView(0, null, list).performClick();
		FullDetails_Activity ad = next(ads);
		assertEquals(2, ((ViewPager) ad.findViewById(R.id.viewpager)).getAdapter().getCount());
	}

	@Test
	public void aChildTappedAfterTheScreenTurnsOpensItsOwnGroup() throws Exception {
		ActivityController<Classifieds_Activity> controller = Robolectric
				.buildActivity(Classifieds_Activity.class).setup();
		// Expands the third group. Flat position 3 after recreate is that group's first child only
		// if the expansion survives the restart, as the expected extras require.
		tapItem((ExpandableListView) controller.get().findViewById(R.id.class_exp_list), 2);
		controller.recreate();
		Classifieds_Activity classifieds = controller.get();
		tapItem((ExpandableListView) classifieds.findViewById(R.id.class_exp_list), 3);
		Intent ads = shadowOf(classifieds).getNextStartedActivity();
		assertEquals("Vehicles", ads.getStringExtra("category"));
		assertEquals("Cars", ads.getStringExtra("sub_category"));
	}

	@Test
	public void imagesThatCantBeSavedOrReadAreNotPosted() throws Exception {
		Post_ad_Activity form = launch(Post_ad_Activity.class, new Intent());
		fill(form, "Tablet for sale", "Ravi Kumar", "9840012345", "ravi@example.com", "600020");
		choose(form, 1, 2, 1);
		// storage that can't be written: its folder is a file
		ShadowEnvironment.setExternalStorageDirectory(new File(MediaImages.paths.get(0)).toPath());
		takePhoto(form);
		// The photo can't be written to storage, so the camera result adds no thumbnail.
		assertEquals(0, ((android.view.ViewGroup) form.findViewById(R.id.scroll_linear)).getChildCount());

		// as on a device, a file that isn't an image decodes to nothing
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		File notes = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.png");
		Files.write(notes.toPath(), "not an image".getBytes("UTF-8"));
		form.findViewById(R.id.ad_image).performClick();
		// Item 1 of the image choice dialog opens the gallery; item 0 opens the camera, as
		// takePhoto uses.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		idle();
		Intent picked = new Intent();
		picked.putStringArrayListExtra("Selecteditem", new ArrayList<String>(Arrays.asList(notes.getPath())));
		// The form gets back a path that decodes to nothing, so posting must still stop at the
		// missing-images check and keep the form open.
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
				Activity.RESULT_OK, picked);
		form.findViewById(R.id.post).performClick();
		assertEquals("Please Upload Images ", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
	}

	@Test
	public void theFirstFailingCheckOfTheAdFormDecidesTheToast() throws Exception {
		Post_ad_Activity form = launch(Post_ad_Activity.class, new Intent());
		View post = form.findViewById(R.id.post);
		// Each click shows the toast of the first check still failing, so filling things in one at
		// a time walks the checks in order: fields, category, sub-category, expiry, images.
		post.performClick();
		assertEquals("Enter all details", ShadowToast.getTextOfLatestToast());
		fill(form, "Tablet", "Ravi", "9840012345", "ravi@example.com", "600020");
		post.performClick();
		assertEquals("Please select Category", ShadowToast.getTextOfLatestToast());
		choose(form, 1, 0, 0);
		post.performClick();
		assertEquals("Please select Sub Category", ShadowToast.getTextOfLatestToast());
		choose(form, 1, 1, 0);
		post.performClick();
		assertEquals("Please select Expiry", ShadowToast.getTextOfLatestToast());
		choose(form, 1, 1, 1);
		post.performClick();
		assertEquals("Please Upload Images ", ShadowToast.getTextOfLatestToast());

		// Each case below keeps the other fields valid and breaks one, so each toast names that
		// field; for example, the 8-digit number fails the mobile check, while the 10-digit one
		// passes.
		pickFromGallery(form, 1);
		String[][] cases = {
				{ "Ravi2", "9840012345", "ravi@example.com", "600020", "Name should contain characters" },
				{ "Ravi", "98400123", "ravi@example.com", "600020", "Enter Valid Mobile Number" },
				{ "Ravi", "9840012345", "ravi.example.com", "600020", "Enter Valid Email" },
				{ "Ravi", "9840012345", "ravi@example.com", "60002", "Enter Valid Postal Code" } };
		for (String[] c : cases) {
			fill(form, "Tablet", c[0], c[1], c[2], c[3]);
			post.performClick();
			assertEquals(c[4], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void theGalleryStopsAtFourImages() throws Exception {
		Gallery_Activity gallery = launch(Gallery_Activity.class, new Intent());
		GridView grid = (GridView) gallery.findViewById(R.id.gridview);
		assertEquals(5, grid.getAdapter().getCount());
		CheckBox fifth = tick(grid, 5);
		assertFalse(fifth.isChecked());
		assertEquals("Pick Only Four images", ShadowToast.getTextOfLatestToast());
		gallery.findViewById(R.id.button1).performClick();
		// The fifth tick was refused, so the result holds the first four paths in the provider's
		// order.
		assertEquals(MediaImages.paths.subList(0, 4), shadowOf(gallery).getResultIntent()
				.getStringArrayListExtra("Selecteditem"));
	}

	@Test
	public void theContactScreenShowsTheSellerAndDialsDigitsOnly() throws Exception {
		Intent contact = new Intent();
		contact.putExtra("name", "Ravi Kumar");
		contact.putExtra("number", "+91 98400-12345");
		contact.putExtra("emailid", "ravi@example.com");
		Detail_Activity detail = launch(Detail_Activity.class, contact);
		assertEquals("Ravi Kumar|+91 98400-12345|ravi@example.com|",
				text(detail.findViewById(android.R.id.content)));
		detail.findViewById(R.id.imageView1).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The number was given with a plus sign, spaces and a dash, and the dial URI carries its
		// digits only.
		assertEquals("tel:919840012345", dial.getDataString());
	}

	/**
	 * Opens the gallery from the form's image choice, ticks n images and hands them back.
	 */
	private static void pickFromGallery(Post_ad_Activity form, int n) {
		form.findViewById(R.id.ad_image).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		idle();
		// The same intent the form started for a result launches the gallery and is passed back
		// with the result, so the form can match the result to its request.
		Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
		Gallery_Activity gallery = launch(Gallery_Activity.class, pick);
		tick((GridView) gallery.findViewById(R.id.gridview), n);
		gallery.findViewById(R.id.button1).performClick();
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
	}

	/**
	 * Opens the camera from the form's image choice and hands back a photo.
	 */
	private static void takePhoto(Post_ad_Activity form) {
		form.findViewById(R.id.ad_image).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		idle();
		Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
		Intent photo = new Intent();
		// The camera result carries a bitmap under "data", decoded from the first test image.
		photo.putExtra("data", android.graphics.BitmapFactory.decodeFile(MediaImages.paths.get(0)));
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, photo);
	}

	/**
	 * Ticks the first n images of the gallery grid and returns the last box.
	 */
	private static CheckBox tick(GridView grid, int n) {
		CheckBox box = null;
		for (int i = 0; i < n; i++) {
			// Each cell is built fresh with getView, so ticks reach the adapter only through the
			// check boxes' click handlers.
			box = (CheckBox) grid.getAdapter().getView(i, null, grid).findViewById(R.id.checkBox1);
			box.performClick();
		}
		return box;
	}

	private static void fill(Post_ad_Activity form, String title, String name, String phone,
			String email, String postal) {
		int[] ids = { R.id.ad_title_edit, R.id.ad_descrip_edit, R.id.ad_price_edit,
				R.id.ad_name_edit, R.id.ad_phone_edit, R.id.ad_emailid_edit, R.id.ad_postal_edit };
		// Description and price are fixed; the 25000 price is what the posted ad's row shows.
		String[] values = { title, "Like new", "25000", name, phone, email, postal };
		for (int i = 0; i < ids.length; i++) {
			((EditText) form.findViewById(ids[i])).setText(values[i]);
		}
	}

	private static void choose(Post_ad_Activity form, int category, int subCategory, int expiry) {
		((Spinner) form.findViewById(R.id.spinner_category)).setSelection(category);
		// Lets pending work run after the category is set, so the sub-category spinner has its
		// entries before its selection is set.
		idle();
		((Spinner) form.findViewById(R.id.spinner_subcategory)).setSelection(subCategory);
		((Spinner) form.findViewById(R.id.spinner_expiry)).setSelection(expiry);
		idle();
	}
}
