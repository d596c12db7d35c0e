/*
 * Robolectric tests of the weather screen and its download service. Screen tests run each service
 * start the screen recorded through runService, then check the screen's texts, dialogs and icon.
 * The other tests drive the parser and the URL download directly and read back the files they
 * write. The default time zone is JVM-wide, so it is restored after every test.
 */
package com.lordeto;

import static com.lordeto.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ImageView;

import com.evrafen.lordeto.R;
import com.lordeto.constants.AppConstants;
import com.lordeto.weather.FeedDownloadIntentService;
import com.lordeto.weather.FileNameInfo;
import com.lordeto.weather.IntentInfo;
import com.lordeto.weather.JSONParser;
import com.lordeto.weather.ServiceInfo;
import com.lordeto.weather.Weather;
import com.lordeto.weather.WeatherActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

	/**
	 * TimeZone.setDefault affects the whole JVM; keeping the zone found at construction lets
	 * restoreZone undo the first screen test's UTC before later tests.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/**
	 * Runs the service the screen started last, as the device would.
	 */
	private static Intent runService() {
		// Takes and removes the next recorded service start, so successive calls step through the
		// starts in turn; when none is queued it yields null.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// handleIntent calls the service's onHandleIntent directly on the test thread, so the
		// download work has finished when it returns.
		Robolectric.buildIntentService(FeedDownloadIntentService.class, intent).handleIntent();
		idle();
		return intent;
	}

	@Test
	public void theScreenShowsChennaisWeatherInCelsiusAndLocalTimes() throws Exception {
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		final WeatherActivity weather = tile(11);
		runService();
		// After the first run the texts must show degrees Celsius, wind in km/hr, pressure in hpa
		// and 12-hour clock times under UTC.
		assertEquals("Chennai|29° C|Last Update|12/17/2025|06:00:00 AM|Country|IN|Description|haze|"
				+ "Wind|4.1 km/hr|Humidity|74 %|Pressure|1012 hpa|Sunrise|12:35:00 AM|"
				+ "Sunset|12:03:00 PM|", text(weather.findViewById(android.R.id.content)));

		// The second start is the icon download; its IMAGE_URL extra is the weather service's
		// image address for the feed's icon code.
		Intent icon = runService();
		assertEquals("http://openweathermap.org/img/w/50d.png", icon.getStringExtra("IMAGE_URL"));
		// The icon arrives after its download, so the test waits for a drawable rather than
		// checking once.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return ((ImageView) weather.findViewById(R.id.imageViewWeather)).getDrawable() != null;
			}
		});

		// This menu item must start the feed download and then the bitmap download again, each
		// exactly once, as the null after them shows.
		shadowOf(weather).clickMenuItem(R.id.map);
		assertEquals(ServiceInfo.FEED_DOWNLOAD, runService().getAction());
		assertEquals(ServiceInfo.BITMAP_DOWNLOAD, shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedService().getAction());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	@Test
	public void withoutNetworkTheScreenOffersRetryOrCancel() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		WeatherActivity weather = tile(11);
		runService();
		// With no active network the first run must end in an alert reading No Internet
		// Connection.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Internet Connection", shadowOf(dialog).getMessage());
		// The positive button closes the dialog and queues a fresh feed download; that retry meets
		// no network again, and the new alert's negative button finishes the screen.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(ServiceInfo.FEED_DOWNLOAD, runService().getAction());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE)
				.performClick();
		assertTrue(weather.isFinishing());
	}

	@Test
	public void aClosedScreenNoLongerHandlesTheServicesNews() throws Exception {
		// a new process: no screens of earlier tests listen
		ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
		// setup creates and resumes the screen, which shows its loading dialog; destroy must stop
		// it listening for the service's broadcasts.
		Robolectric.buildActivity(WeatherActivity.class).setup().destroy();
		Intent offline = new Intent("weather-intent");
		// Were the destroyed screen still registered, this status would bring up an alert, and the
		// latest dialog would no longer be the ProgressDialog.
		offline.putExtra(ServiceInfo.STATUS, ServiceInfo.NO_INTERNET_ACCESS);
		LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(offline);
		idle();
		// only the screen's own loading dialog was shown
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
	}

	@Test
	public void theParserKeepsTheFieldsReadBeforeAMissingKey() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The JSON has no name and no main section; country and wind are saved because they are
		// read before the parser meets a missing key, while description stays null even though it
		// is present.
		new JSONParser(context, "{\"sys\":{\"country\":\"IN\",\"sunrise\":1},\"wind\":{\"speed\":2},"
				+ "\"weather\":[{\"description\":\"haze\"}]}", ServiceInfo.WEATHER).parse();
		// parse() writes the Weather object with Java serialization to weather_data.data in the
		// app's files directory, and the test reads it back from there.
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(
				context.getFilesDir(), "weather_data.data")));
		Weather saved = (Weather) in.readObject();
		in.close();
		assertEquals("IN", saved.getCountry());
		assertEquals("2", saved.getWind());
		assertNull(saved.getCity());
		assertNull(saved.getDescription());
	}

	@Test
	public void urlDownloadSavesTheBodyAndBroadcastsSuccess() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		final List<String> statuses = new ArrayList<String>();
		LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				statuses.add(intent.getStringExtra(IntentInfo.STATUS));
			}
		}, new IntentFilter(IntentInfo.URL_DOWNLOAD_INTENT));
		Intent download = new Intent(ServiceInfo.URL_DOWNLOAD);
		download.putExtra(ServiceInfo.URL_STRING, AppConstants.MALLS_URL);
		Robolectric.buildIntentService(FeedDownloadIntentService.class, download).handleIntent();
		idle();
		assertEquals(1, statuses.size());
		assertEquals(ServiceInfo.SUCCESS_STATUS, statuses.get(0));
		String saved = new String(Files.readAllBytes(new File(context.getFilesDir(),
				FileNameInfo.RESTAURANT_FILE).toPath()), "UTF-8");
		assertTrue(saved, saved.startsWith("{\"Datas\":[{\"name\":\"Express Avenue\""));
	}
}
