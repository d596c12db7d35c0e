/*
 * Screen that shows the current weather. On creation it shows a progress dialog, hides the field
 * labels, starts the feed download in FeedDownloadIntentService and listens for weather-intent
 * broadcasts. A success status makes it read the serialized Weather from app files, fill the text
 * views and request the icon, which the service sets on the static imageView. A no-internet status
 * opens a retry dialog. The retry button and the map menu item restart the same download, and
 * onDestroy unregisters the listener.
 */
package com.lordeto.weather;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrafen.lordeto.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WeatherActivity extends ActionBarActivity{
	TextView countryView, cityView, sunrises, sunsets, pressures, descps,
			humiditys, winds, countrys, lastupdate, description;
	RelativeLayout relativeLayout;
	/**
	 * Static so that code outside this activity can reach it; the receiver reassigns it on each
	 * successful load.
	 */
	public static TextView tempView;
	private ActionBar actionBar;
	/**
	 * Set by the receiver before it starts the icon download; the service posts the decoded bitmap
	 * to it.
	 */
	public static ImageView imageView;
	/**
	 * Shown on create, on retry and on refresh, and dismissed only after a successful load.
	 */
	ProgressDialog pDialog;

	/**
	 * Static reference that the receiver uses to build the dialog and the service uses for its
	 * toast; assigned in onCreate before the first download starts.
	 */
	public static Activity weatherActivity;

	/**
	 * Registered in onCreate and removed in onDestroy, so it receives only while this screen
	 * exists. LocalBroadcastManager delivers onReceive on the main thread, where views can be
	 * changed.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@SuppressLint("SimpleDateFormat")
		@Override
		public void onReceive(Context context, Intent intent) {

			// The extra is read with IntentInfo.STATUS, which equals the ServiceInfo.STATUS key
			// that senders use; both branches compare against ServiceInfo values.
			if (intent.getStringExtra(IntentInfo.STATUS).equals(ServiceInfo.NO_INTERNET_ACCESS))
            {
				AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(
						WeatherActivity.weatherActivity);
				mAlertDialog.setMessage("No Internet Connection");
				mAlertDialog.setTitle("Retry");
				mAlertDialog.setCancelable(false);
				mAlertDialog.setPositiveButton("Retry", null);
				mAlertDialog.setNegativeButton("Cancel", null);
				final AlertDialog mDialog = mAlertDialog.create();
				mDialog.show();

				// getButton returns the buttons only after show, which is why the listeners are
				// attached here and not through the builder.
				Button retryButton = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
				// Replacing the button's own listener stops the automatic dismissal, so this
				// handler dismisses the dialog itself and then starts the same download again.
				retryButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mDialog != null && mDialog.isShowing()) {
							mDialog.dismiss();
						}
						if (pDialog != null && !pDialog.isShowing()) {
							pDialog.show();
						}
						Intent downloadIntent = new Intent(WeatherActivity.this,
								FeedDownloadIntentService.class);
						downloadIntent.setAction(ServiceInfo.FEED_DOWNLOAD);
						
						downloadIntent.putExtra("TYPE", ServiceInfo.WEATHER);
						startService(downloadIntent);
					}
				});

				Button cancelButton = mDialog
						.getButton(AlertDialog.BUTTON_NEGATIVE);
				cancelButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Because the dialog is not cancelable, closing the screen is the only way
						// out of it besides retrying.
						finish();
					}
				});
			}
            else if (intent.getStringExtra(IntentInfo.STATUS)
            .equals(ServiceInfo.FEED_DOWNLOAD_SUCCESS))
            {
			
			
			
			// Must match the name FileSaver writes; the file holds the latest serialized Weather.
			File file = new File(getFilesDir(), "weather_data.data");
		
			try {
				// Views are looked up on each success; imageView must be assigned here before the
				// icon download is started below.
				tempView = (TextView) findViewById(R.id.textView5);
				countryView = (TextView) findViewById(R.id.textView7);
				cityView = (TextView) findViewById(R.id.textView1);
				description = (TextView) findViewById(R.id.textView19);
				TextView currenttime = (TextView) findViewById(R.id.textView2);
				TextView date_text = (TextView) findViewById(R.id.textView3);
				TextView wind = (TextView) findViewById(R.id.textView15);
				TextView humidity = (TextView) findViewById(R.id.textView11);
				TextView pressure = (TextView) findViewById(R.id.textView9);
				TextView SunRise = (TextView) findViewById(R.id.textView13);
				TextView sunSet = (TextView) findViewById(R.id.textView17);
				imageView = (ImageView) findViewById(R.id.imageViewWeather);

				FileInputStream fileInputStream = new FileInputStream(file);
				ObjectInputStream objectInputStream = new ObjectInputStream(
						fileInputStream);
				Weather information = (Weather) objectInputStream
						.readObject();
				objectInputStream.close();
				Log.d("weather info", information.toString());

				// Kelvin to Celsius
				double temperatue = information.getTemperature()-273.15;

				
				// The pattern #.# shows at most one decimal and drops a zero decimal: 303.15 K
				// gives about 30.0, shown as 30° C.
				DecimalFormat df1=new DecimalFormat("#.#");
				
				String temp=df1.format(temperatue);
				tempView.setText(temp+ '\u00B0' + " C");
				cityView.setText(information.getCity());
				countryView.setText(information.getCountry());
				description.setText(information.getDescription());
				// Wind, humidity and pressure are shown as stored strings with unit suffixes;
				// nothing here converts their values.
				wind.setText(information.getWind() + " km/hr");
				humidity.setText(" " + information.getHumidity() + " %");
				pressure.setText(information.getPressure() +" hpa");


				// dt is in seconds and Date wants milliseconds, hence the factor 1000L: for
				// example, 1000000000 becomes 1000000000000. Formatting uses the device's default
				// time zone.
				String dateFormat = new SimpleDateFormat("MM/dd/yyyy")
						.format(new Date(Long.parseLong(information.getUpdateDate()) * 1000L));
				date_text.setText(dateFormat);
				
				String updatedTime = new SimpleDateFormat("hh:mm:ss a")
						.format(new Date(Long.parseLong(information.getUpdateDate()) * 1000L));
				currenttime.setText(updatedTime);

				// Sunrise and sunset are converted the same way and shown as 12-hour clock times
				// with AM/PM.
				String SunRiseformat = new SimpleDateFormat("hh:mm:ss a")
						.format(new Date(Long.parseLong(information.getSunRise()) * 1000L));

				String SunSetformat = new SimpleDateFormat("hh:mm:ss a")
						.format(new Date(Long.parseLong(information.getSunSet()) * 1000L));
				
				SunRise.setText(SunRiseformat);
				sunSet.setText(SunSetformat);
				
				
				// The icon code from the feed's first weather entry becomes a PNG URL for the
				// service to fetch.
				String iconUrl = "http://openweathermap.org/img/w/"
						+ information.imageUrl + ".png";
				
				
				Log.d("icon url", iconUrl);

				Intent iconIntent = new Intent(WeatherActivity.this,
						FeedDownloadIntentService.class);
				iconIntent.putExtra("IMAGE_URL", iconUrl);
				iconIntent.setAction(ServiceInfo.BITMAP_DOWNLOAD);
				// The service decodes the bitmap on its worker thread and posts it to imageView,
				// so this method does not wait for the icon.
				startService(iconIntent);
				// Reached only when reading and formatting succeed; an exception skips it, leaving
				// the progress dialog up and the labels hidden.
				pDialog.dismiss();
				// Reveals the labels that onCreate hid until data was available.
				relativeLayout.setVisibility(View.VISIBLE);
				lastupdate.setVisibility(View.VISIBLE);
				countrys.setVisibility(View.VISIBLE);
				humiditys.setVisibility(View.VISIBLE);
				winds.setVisibility(View.VISIBLE);
				descps.setVisibility(View.VISIBLE);
				pressures.setVisibility(View.VISIBLE);
				sunrises.setVisibility(View.VISIBLE);
				sunsets.setVisibility(View.VISIBLE);
			
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather_layout);
		actionBar = getSupportActionBar();
		// Looks up the platform's action bar title view by name so the font from assets can be
		// applied to it.
		int actionBarTitle = getResources().getIdentifier("action_bar_title",
				"id", "android");
		TextView aBarTitleView = (TextView) findViewById(actionBarTitle);
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/myFont.ttf");
		aBarTitleView.setTypeface(font);
		actionBar.setDisplayHomeAsUpEnabled(true);

		// Shown before the download starts and kept until the receiver loads data successfully.
		pDialog = new ProgressDialog(this);
		pDialog.setMessage("Loading data..");
		pDialog.show();

		relativeLayout = (RelativeLayout) findViewById(R.id.relativeWeather);
		lastupdate = (TextView) findViewById(R.id.txtLastUpdate);
		countrys = (TextView) findViewById(R.id.txtCountry);
		humiditys = (TextView) findViewById(R.id.txtHumidity);
		winds = (TextView) findViewById(R.id.txtWind);
		descps = (TextView) findViewById(R.id.txtDescription);
		pressures = (TextView) findViewById(R.id.txtPressure);
		sunrises = (TextView) findViewById(R.id.txtSunrise);
		sunsets = (TextView) findViewById(R.id.txtSunset);
		// The labels stay hidden until the first successful load, so the screen shows only the
		// progress dialog while waiting.
		relativeLayout.setVisibility(View.GONE);
		lastupdate.setVisibility(View.GONE);
		countrys.setVisibility(View.GONE);
		humiditys.setVisibility(View.GONE);
		winds.setVisibility(View.GONE);
		descps.setVisibility(View.GONE);
		pressures.setVisibility(View.GONE);
		sunrises.setVisibility(View.GONE);
		sunsets.setVisibility(View.GONE);

		// Assigned before the service is started because both the service and the receiver use
		// this static reference.
		weatherActivity = this;
		Intent downloadIntent = new Intent(WeatherActivity.this,
				FeedDownloadIntentService.class);
		downloadIntent.setAction(ServiceInfo.FEED_DOWNLOAD);
		downloadIntent.putExtra("TYPE", ServiceInfo.WEATHER);
		startService(downloadIntent);

		LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager
				.getInstance(this);
		// Listens only for the weather-intent action, which FileSaver and the no-internet branch
		// of the service send.
		mLocalBroadcastManager.registerReceiver(mBroadcastReceiver,
				new IntentFilter("weather-intent"));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_weather, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The map menu item acts as a refresh: it shows the progress dialog again and reruns the
		// weather download.
		if (item.getItemId() == R.id.map) {

			if (pDialog != null && !pDialog.isShowing()) {
				pDialog.show();
			}
			Intent downloadIntent = new Intent(WeatherActivity.this,
					FeedDownloadIntentService.class);
			downloadIntent.setAction(ServiceInfo.FEED_DOWNLOAD);
			downloadIntent.putExtra("TYPE", ServiceInfo.WEATHER);
			startService(downloadIntent);

			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		// A closed screen no longer receives the service's status.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}

}
