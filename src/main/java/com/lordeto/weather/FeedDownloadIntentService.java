/*
 * Background worker that runs one of three downloads chosen by the Intent action: the weather
 * feed, a weather icon, or a URL whose body is saved to a file. Weather JSON goes to JSONParser,
 * which builds a Weather and passes it to FileSaver, which then broadcasts the result. The icon is
 * decoded here and posted to WeatherActivity's static image view. IntentService handles intents
 * one at a time on a single worker thread, so the shared connection and URL fields are used by one
 * handler at a time.
 */
package com.lordeto.weather;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FeedDownloadIntentService extends IntentService {
	HttpURLConnection connection;
	URL url;
	Context context;

	public FeedDownloadIntentService() {
		super("FeedDownloadIntentService");

	}

	@Override
	protected void onHandleIntent(Intent intent) {

		// Set before dispatch because handleActionDownload passes it to the connectivity check.
		context = getApplicationContext();
		if (intent != null) {

			final String action = intent.getAction();
			// Read for every action, but only the feed download uses it; WeatherActivity always
			// sets it to ServiceInfo.WEATHER.
			String opr = intent.getStringExtra("TYPE");

			// Compared against the ServiceInfo action strings; an action that matches none of the
			// three is dropped without any broadcast.
			if (action.equals(ServiceInfo.FEED_DOWNLOAD)) {

				handleActionDownload(opr);

			} else if (action.equals(ServiceInfo.BITMAP_DOWNLOAD)) {

				String imageUrl = intent
						.getStringExtra("IMAGE_URL");
				handleActionBitmapDownload(imageUrl, null);

			}

			else if (action.equals(ServiceInfo.URL_DOWNLOAD)) {
				handleUrlDownload(intent.getStringExtra(ServiceInfo.URL_STRING));

			}
		}
	}

	private void handleUrlDownload(String urlString) {

		try {
			// Unlike the feed download, this sends a plain request with no API key header.
			url = new URL(urlString);
			connection = (HttpURLConnection) url.openConnection();
			connection.connect();

			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {

				InputStream inputStream = connection.getInputStream();

				Intent intent = new Intent(IntentInfo.URL_DOWNLOAD_INTENT);
				// The broadcast goes out as soon as the server answers 200, before the body is
				// copied, so it reports the response and not the file write.
				intent.putExtra(IntentInfo.STATUS, ServiceInfo.SUCCESS_STATUS);
				LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
						.getInstance(this);
				localBroadcastManager.sendBroadcast(intent);

				// An InputStream argument selects FileSaver's stream overload, which copies the
				// body into the restaurant file in app storage.
				FileSaver saver = new FileSaver(this);
				saver.save(inputStream, FileNameInfo.RESTAURANT_FILE);

			}

		} catch (MalformedURLException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}

	}

	private void handleActionBitmapDownload(final String imageUrl,
			final Bitmap bitmap) {

		
Log.d("service", "icon download action");
		
		try {
			url = new URL(imageUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.connect();

			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {

				 final Bitmap finalBitmap;

				InputStream input = connection.getInputStream();
				// decodeStream returns null when the bytes are not a decodable image, and that
				// null is what reaches the image view.
				finalBitmap = BitmapFactory.decodeStream(input);
				input.close();

				Thread thread = new Thread(new Runnable() {

					@Override
					public void run() {
						
						
						// View.post queues the update on the UI thread, the only thread that may
						// touch the view; WeatherActivity's receiver assigns imageView before it
						// starts this download.
						WeatherActivity.imageView.post(new Runnable() {

							@Override
							public void run() {
								
								

								Log.d("Icon", "icon thread exe");
								WeatherActivity.imageView
										.setImageBitmap(finalBitmap);
							}
						});
						


					}
				});
				thread.start();

			}
			
		} catch (MalformedURLException e) {


			Log.d(this.toString(), e.toString());

		} catch (IOException e) {

			e.printStackTrace();

		}

	}

	private void handleActionDownload(String opr) {

		// Stays empty unless opr is ServiceInfo.WEATHER; in that case new URL below throws
		// MalformedURLException and the only result is a log line.
		String urlString = "";
		if (Connectivity.isConnected(context)) {

			if (opr.equals(ServiceInfo.WEATHER)) {

				// The city is fixed, so the request is always the endpoint with the query
				// parameter q=Chennai appended.
				Uri builtUri = Uri
						.parse(Activity_Info.Weather.url)
						.buildUpon()
						.appendQueryParameter("q",
								"Chennai").build();

				urlString = builtUri.toString();
				
				Log.d("parsed url", urlString);

				
			} 

			
			try {

				Log.d("Feed Download", "Connecting");
				url = new URL(urlString);

				connection = (HttpURLConnection) url.openConnection();
				connection.setRequestMethod("GET");
				// The key from Activity_Info is sent as a request header, not as a query
				// parameter.
				connection.setRequestProperty("X-API-Key",
						Activity_Info.Weather.API_KEY);

				connection.connect();
				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {

					BufferedReader reader = new BufferedReader(
							new InputStreamReader(connection.getInputStream()));

					// Only the first line is read, so the JSON body is parsed in full only if it
					// arrives on one line.
					String data = reader.readLine();
					reader.close();
					
					Log.d("downloaded data", data);

					// The parser builds a Weather and hands it to FileSaver, which writes it and
					// broadcasts FEED_DOWNLOAD_SUCCESS to WeatherActivity.
					JSONParser parser = new JSONParser(this, data, ServiceInfo.WEATHER);
					parser.parse();

				} else {
					// On a non-200 response nothing is broadcast, so the screen gets no status for
					// this request.
					Log.e(LogInfo.FEED_DOWNLOAD, "Downloading error from"
							+ urlString);
				}
				if (opr.equals(ServiceInfo.WEATHER)) {

					
				}
			} catch (MalformedURLException e) {
				
				Log.d("" + this, "MalFormedURL");

			} catch (IOException e) {

				e.printStackTrace();
			}

		} else {

			Log.e("Internet", "NO internet Access");

			// This action string must match the filter that WeatherActivity registers; its
			// receiver answers NO_INTERNET_ACCESS with a retry dialog.
			Intent intent = new Intent("weather-intent");

			intent.putExtra(ServiceInfo.STATUS, ServiceInfo.NO_INTERNET_ACCESS);
			LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
			mLocalBroadcastManager.sendBroadcast(intent);
			Toast.makeText(WeatherActivity.weatherActivity, "No Internet Access", Toast.LENGTH_LONG).show();


		}

	}
}
