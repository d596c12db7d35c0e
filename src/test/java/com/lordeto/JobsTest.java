/*
 * Tests the jobs screen: its feed tabs list their rows, tapping a row opens its link, the
 * posted-jobs tab lists stored jobs, and a job posted through the form is listed afterwards. The
 * form checks are run in a fixed order, and the test asserts that only the first failing check
 * decides the toast. fill() sets every text field, and the fixed values it uses show up again in
 * the posted row.
 */
package com.lordeto;

import static com.lordeto.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evrafen.lordeto.R;
import com.lordeto.jobs.JobsActivity;
import com.lordeto.jobs.Post_NewJobs;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	@Test
	public void feedTabsListTheirFeedAndRowsOpenTheirLinks() throws Exception {
		JobsActivity jobs = tile(0);
		// FRESHERS-HARDWARE is pager page 0 and BPO page 2; the tab title and the index must
		// match.
		ListView hardware = (ListView) page(jobs, "FRESHERS-HARDWARE", 0).findViewById(R.id.listview);
		awaitAdapter(hardware);
		// The tvlocation view of a fresh row holds the job's description sentence.
		View row = hardware.getAdapter().getView(0, null, hardware);
		assertEquals("Hardware engineer trainee in Chennai. Walk in with your resume.",
				((TextView) row.findViewById(R.id.tvlocation)).getText().toString());

		ListView bpo = (ListView) page(jobs, "BPO", 2).findViewById(R.id.listview);
		awaitAdapter(bpo);
		assertEquals(2, bpo.getAdapter().getCount());
		assertTrue(rows(bpo).get(1).startsWith("Chat support executive|"));
		// A click on the row view itself starts an ACTION_VIEW intent for that row's link.
		bpo.getAdapter().getView(1, null, bpo).performClick();
		Intent link = shadowOf(jobs).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://www.chetanasforum.com/topic/bpo-2", link.getDataString());
	}

	@Test
	public void postedJobsTabListsTheStoredJobs() throws Exception {
		JobsActivity jobs = tile(0);
		// POSTED-JOBS is page 6, the last of the seven tabs that NamesShowWholeTest counts.
		ListView posted = (ListView) page(jobs, "POSTED-JOBS", 6).findViewById(R.id.listview);
		awaitAdapter(posted);
		// Row layout: upper-cased title with the experience in parentheses, the quoted industry,
		// the upper-cased skill and the designation, the date, "-@" and the location, then the
		// description with HR, email and mobile lines.
		assertTrue(rows(posted).contains("JAVA DEVELOPER (2)'IT': JAVA:Developer,2026 - 12 - 20-@Guindy|"
				+ "Build web services\nHR: Priya\nEmail: priya@example.com\nMobile: 9840098400|"));
		// The listener field lives on the fragment here, so the reply is handed to it and must be
		// handled without throwing.
		reply(fragment(jobs, 6), "{\"error\":\"no data\"}");
	}

	@Test
	public void aPostedJobIsListedAfterwards() throws Exception {
		JobsActivity jobs = tile(0);
		shadowOf(jobs).clickMenuItem(R.id.job);
		Post_NewJobs form = next(jobs);
		fill(form, "Kotlin Developer", "Ravi Kumar", "9840012345", "ravi@example.com");
		// Tapping the date field opens a DatePickerDialog instead of taking typed text.
		form.findViewById(R.id.owner_address).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
		// Month 2 is zero-based, so the field shows "year - 3 - 9".
		picker.updateDate(year, 2, 9);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(year + " - 3 - 9", ((EditText) form.findViewById(R.id.owner_address)).getText().toString());

		form.findViewById(R.id.Bpost).performClick();
		// After a successful post the form finishes; awaitFinish polls for it for up to ten
		// seconds.
		awaitFinish(form);
		assertEquals("Job Posted Successfully", ShadowToast.getTextOfLatestToast());

		// A freshly opened jobs screen loads the posted tab again, so it must include the new job.
		ListView posted = (ListView) page(tile(0), "POSTED-JOBS", 6).findViewById(R.id.listview);
		awaitAdapter(posted);
		// The row is built from fill()'s fixed values: experience 3, industry IT, skill Kotlin
		// upper-cased, designation Lead, location Guindy, detail "Mobile apps".
		assertTrue(rows(posted).toString().contains("KOTLIN DEVELOPER (3)'IT': KOTLIN:Lead," + year
				+ " - 3 - 9-@Guindy|Mobile apps\nHR: Ravi Kumar"));
	}

	@Test
	public void theFirstFailingCheckOfTheJobFormDecidesTheToast() throws Exception {
		Post_NewJobs form = launch(Post_NewJobs.class, new Intent());
		View post = form.findViewById(R.id.Bpost);
		// With every field empty, only the generic toast appears.
		post.performClick();
		assertEquals("Enter all details", ShadowToast.getTextOfLatestToast());

		// Each case breaks one field, and the fields before it are valid: a digit in the title, an
		// underscore in the HR name, a nine-digit mobile, an empty email, an email with no dot
		// after the "@".
		String[][] cases = {
				{ "Developer 2", "Ravi", "9840012345", "ravi@example.com", "Title should contain only characters" },
				{ "Developer", "Ravi_K", "9840012345", "ravi@example.com", "HR Name should contain only characters" },
				{ "Developer", "Ravi", "984001234", "ravi@example.com", "Enter Valid Mobile Number" },
				{ "Developer", "Ravi", "9840012345", "", "Email Field mandatory" },
				{ "Developer", "Ravi", "9840012345", "ravi@example", "Enter Valid Email" } };
		((EditText) form.findViewById(R.id.owner_address)).setText("2030 - 1 - 1");
		// The date is filled once, before the loop, so it passes in every case.
		for (String[] c : cases) {
			fill(form, c[0], c[1], c[2], c[3]);
			post.performClick();
			assertEquals(c[4], ShadowToast.getTextOfLatestToast());
		}
	}

	/**
	 * Sets all ten text fields; only title, HR name, mobile and email vary, and ids and values are
	 * paired by index.
	 */
	private static void fill(Post_NewJobs form, String title, String hr, String mobile, String email) {
		int[] ids = { R.id.J_Title, R.id.J_detail, R.id.J_KeySkills, R.id.J_Designation,
				R.id.J_location, R.id.J_industry, R.id.J_Exp, R.id.owner_name,
				R.id.owner_mobile, R.id.owner_email };
		String[] values = { title, "Mobile apps", "Kotlin", "Lead", "Guindy", "IT", "3", hr,
				mobile, email };
		for (int i = 0; i < ids.length; i++) {
			((EditText) form.findViewById(ids[i])).setText(values[i]);
		}
	}
}
