/*
 * Form screen for posting a new job. onCreate binds the eleven EditText fields and makes the venue
 * field open a date picker instead of the keyboard. The submit button copies every field into the
 * s_ strings, validates them in a fixed order and, only if the device is connected, calls
 * callAsync. callAsync sends getParm's values as a POST through AsyncRequest; the callback shows
 * the response in a toast and closes the screen. The s_ strings are shared state, so
 * DatasAreConvertToString must run before getParm reads them.
 */
package com.lordeto.jobs;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.lordeto.asyntask.AsyncRequest;
import com.lordeto.utils.LordeToUtils;
import com.lordeto.utils.NetworkUtil;
import com.evrafen.lordeto.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Post_NewJobs extends ActionBarActivity {

	EditText title;
	EditText detail;
	EditText keyskills;
	EditText designation;
	EditText location;
	EditText industry;
	EditText exp;
	EditText hr;
	EditText hrmob;
	EditText venue;
	EditText email;

	Date date;
	SimpleDateFormat formatter;

	String s_title;
	String s_detail;
	String s_keyskills;
	String s_designation;
	String s_location;
	String s_industry;
	String s_exp;
	String s_hr;
	String s_mob;
	String s_venue;
	String s_email;
	ActionBar actionbar;
	Button submit;
	String conn;

	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newjobs);
		actionbar = getSupportActionBar();
		actionbar.setHomeButtonEnabled(true);
		actionbar.setDisplayHomeAsUpEnabled(true);

		// Stores today's day, month and year, but the date dialog reads a fresh Calendar of its
		// own when it is built.
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);

		formatter = new SimpleDateFormat("yyyy-mm-dd");

		int actionBarTitle = getResources().getIdentifier("action_bar_title",
				"id", "android");
		int actionBarMenu = getResources().getIdentifier("action_bar_menu", "id",
				"android");
		Log.e("Value", "------" + actionBarMenu);
		TextView aBarTitleView = (TextView) findViewById(actionBarTitle);
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/myFont.ttf");
		aBarTitleView.setTypeface(font);

		title = (EditText) findViewById(R.id.J_Title);

		detail = (EditText) findViewById(R.id.J_detail);

		keyskills = (EditText) findViewById(R.id.J_KeySkills);

		designation = (EditText) findViewById(R.id.J_Designation);

		location = (EditText) findViewById(R.id.J_location);

		industry = (EditText) findViewById(R.id.J_industry);

		email = (EditText) findViewById(R.id.owner_email);

		exp = (EditText) findViewById(R.id.J_Exp);

		hr = (EditText) findViewById(R.id.owner_name);

		hrmob = (EditText) findViewById(R.id.owner_mobile);

		venue = (EditText) findViewById(R.id.owner_address);

		submit = (Button) findViewById(R.id.Bpost);

		// The venue field cannot take focus by touch, so a tap fires the click listener below and
		// opens the date dialog instead of typing; focus is moved to the title field.
		venue.setFocusableInTouchMode(false);
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(venue.getWindowToken(), 0);
		title.requestFocus();

		venue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the managed-dialog API: showDialog calls onCreateDialog with this id the
				// first time and reuses that dialog afterwards.
				showDialog(DATE_DIALOG_ID);
			}
		});

		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Copies the field texts into the s_ strings first, because every check below and
				// getParm read those copies.
				DatasAreConvertToString();
				// Ten fields must be non-blank after trimming; email is left out here and checked
				// later, after the mobile number, so a missing email gets its own message.
				if (s_title.trim().length() > 0
						&& s_detail.trim().length() > 0
						&& s_keyskills.trim().length() > 0
						&& s_designation.trim().length() > 0
						&& s_location.trim().length() > 0
						&& s_industry.trim().length() > 0
						&& s_exp.trim().length() > 0
						&& s_mob.trim().length() > 0
						&& s_venue.trim().length() > 0
						&& s_hr.trim().length() > 0)

				{
					// The checks run in order and stop at the first failure with a single toast.
					// Title, location and HR name must pass the name rule. The mobile must then be
					// exactly 10 characters as typed, since it is not trimmed. Finally, the email
					// must be present and well-formed.
					if (!(LordeToUtils.validateNameField(s_title.trim()))) {
						LordeToUtils.ShowToast(Post_NewJobs.this,
								"Title should contain only characters");
					}

					else if (!(LordeToUtils.validateNameField(s_location
							.trim()))) {
						LordeToUtils.ShowToast(Post_NewJobs.this,
								"Location should contain only characters");
					}

					else if (!(LordeToUtils.validateNameField(s_hr.trim()))) {
						LordeToUtils.ShowToast(Post_NewJobs.this,
								"HR Name should contain only characters");
					}

					else if (s_mob.length() != 10) {
						LordeToUtils.ShowToast(Post_NewJobs.this,
								"Enter Valid Mobile Number");
					}

					else if (s_email.trim().length() <= 0) {
						LordeToUtils.ShowToast(Post_NewJobs.this,
								"Email Field mandatory");
					}

					else if (!(LordeToUtils.validateEmailId(s_email.trim()))) {
						LordeToUtils.ShowToast(Post_NewJobs.this,
								"Enter Valid Email");
					}

					else {
						// Connectivity is checked only after every field passes, so no request is
						// built for invalid input.
						conn = NetworkUtil
								.getConnectivityStatusString(Post_NewJobs.this);
						if (conn.equals("true")) {
							callAsync();
						} else {
							LordeToUtils.showAlert("Internet Not Connected",
									Post_NewJobs.this);
						}

					}

				}
				else
				LordeToUtils.ShowToast(getApplicationContext(), "Enter all details");

			}
		});

	}

	/**
	 * getParm reads the s_ strings at call time, so this must follow DatasAreConvertToString; the
	 * reply arrives in asyncRequestComplete.
	 */
	private void callAsync() {

		AsyncRequest post = new AsyncRequest(Post_NewJobs.this, "POST", getParm(), asyncRequestComplete);
		post.execute("http://api.example/jobportal/jobs.php");

	}

	/**
	 * Only s_venue is trimmed here; the other copies keep any surrounding spaces and are sent that
	 * way.
	 */
	protected void DatasAreConvertToString() {

		s_title = title.getText().toString();
		s_detail = detail.getText().toString();
		s_keyskills = keyskills.getText().toString();
		s_designation = designation.getText().toString();
		s_location = location.getText().toString();
		s_industry = industry.getText().toString();
		s_email = email.getText().toString();
		s_exp = exp.getText().toString();
		s_hr = hr.getText().toString();
		s_mob = hrmob.getText().toString();
		s_venue = venue.getText().toString().trim();

		Log.v("", "");
	}

	@Override
	public boolean onSupportNavigateUp() {

		finish();
		return true;
	}

	/**
	 * Builds the POST body; each key is the field name the server receives, and entries keep this
	 * list's order.
	 */
	private List<NameValuePair> getParm() {

		ArrayList<NameValuePair> parm = new ArrayList<NameValuePair>();
		parm.add(new BasicNameValuePair("jobtitle", s_title));
		parm.add(new BasicNameValuePair("jobdetails", s_detail));
		parm.add(new BasicNameValuePair("keyskills", s_keyskills));
		parm.add(new BasicNameValuePair("experience", s_exp));
		parm.add(new BasicNameValuePair("designation", s_designation));
		parm.add(new BasicNameValuePair("industry", s_industry));
		parm.add(new BasicNameValuePair("location", s_location));
		parm.add(new BasicNameValuePair("hrname", s_hr));
		parm.add(new BasicNameValuePair("hremail", s_email));
		parm.add(new BasicNameValuePair("hrmobilenumber", s_mob));
		parm.add(new BasicNameValuePair("venudetails", s_venue.trim()));

		return parm;

	}

	/**
	 * Id passed to showDialog and matched in onCreateDialog.
	 */
	private static final int DATE_DIALOG_ID = 0;
	private Calendar cal;
	int day;
	int month;
	int year;

	/**
	 * The reply is logged and shown as "Job " followed by the response text, then the screen
	 * closes; its content is not inspected first.
	 */
	AsyncRequest.OnAsyncRequestComplete asyncRequestComplete = new AsyncRequest.OnAsyncRequestComplete() {

		@Override
		public void asyncResponse(String response) {
			Log.e("Response", response);
			LordeToUtils.ShowToast(getApplicationContext(), "Job " + response);
			finish();
		}
	};

	@Override
	protected void onResume() {
		// Keeps the soft keyboard hidden whenever the screen returns to the front.
		hideKeyboard();
		super.onResume();

	}

	@SuppressWarnings("deprecation")
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		// Reads today's date afresh so the picker opens on today.
		Calendar c =Calendar.getInstance();
		int cyear = c.get(Calendar.YEAR);
		int cmonth = c.get(Calendar.MONTH);
		int cday = c.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog _date = null;
		switch (id) {
		case DATE_DIALOG_ID:

			_date =new DatePickerDialog(this,datePickerListener, cyear, cmonth, cday);
			// earliest selectable date is the start of the current day
			_date.getDatePicker().setMinDate(new GregorianCalendar(cyear, cmonth, cday).getTimeInMillis());
			
		}
		// For any id other than DATE_DIALOG_ID no dialog is made, and null is returned.
		return _date;

	}

	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		// called when a date is picked in the dialog
		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			if (selectedMonth < 10)
				selectedMonth = Integer.parseInt("0" + selectedMonth);
			// Writes the picked date into the venue field as year, month and day joined by " - ".
			// The picker's month is zero-based, so 1 is added: a selectedMonth of 2 is shown as 3.
			venue.setText(new StringBuilder().append(selectedYear).append(" - ")
					.append(selectedMonth + 1).append(" - ").append(selectedDay));

		}
	};

	private void hideKeyboard() {

		 // SOFT_INPUT_STATE_ALWAYS_HIDDEN hides the keyboard whenever the window gains focus.
		 getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

	}

}
