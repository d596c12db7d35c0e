/*
 * Writes downloaded data into the app's private files directory. One overload serializes a Weather
 * to a fixed file and then broadcasts success to WeatherActivity. The other copies a raw stream
 * into a named file. Java picks the overload from the argument's static type: JSONParser passes a
 * Weather, the service passes an InputStream.
 */
package com.lordeto.weather;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;

/**
 * @It is used to save objects to file
 * 
 */
public class FileSaver {
	Context context;

	public FileSaver(Context context) {
		this.context = context;

	}

	/**
	 * Any opr other than ServiceInfo.WEATHER, compared ignoring case, writes nothing and sends no
	 * broadcast.
	 */
	public void save(Object object, String opr) {

		if (opr.equalsIgnoreCase(ServiceInfo.WEATHER)) {

			Weather information = (Weather) object;

			// WeatherActivity's receiver reads this same file name back, so the two names must
			// stay in step.
			File file = new File(context.getFilesDir(), "weather_data.data");

			try {
				FileOutputStream outStream = new FileOutputStream(file);
				ObjectOutputStream oos = new ObjectOutputStream(outStream);
				// writeObject needs a Serializable object; otherwise its NotSerializableException,
				// an IOException, is caught below and no success broadcast is sent.
				oos.writeObject(information);
				oos.close();

				Log.d("File", "file weather data saved");
				Intent intent = new Intent("weather-intent");
				intent.putExtra(ServiceInfo.STATUS, ServiceInfo.FEED_DOWNLOAD_SUCCESS);

				LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager
						.getInstance(context);
				mLocalBroadcastManager.sendBroadcast(intent);

			} catch (IOException e) {
				e.printStackTrace();
				Log.e("saving", "Errr");
			}

		} 
	}

	/**
	 * @will save input stream to file
	 * @param ins
	 * @param fileName
	 */
	public void save(InputStream ins, String fileName) {

		// FileOutputStream opened without append replaces any earlier file of the same name.
		File file = new File(context.getFilesDir(), fileName);

		try {
			FileOutputStream outputStream = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int read;
			// read returns -1 at end of stream. Writing only the bytes just read keeps a short
			// final chunk, say 1000 of 4096, from adding stale bytes.
			while ((read = ins.read(buffer)) != -1) {
				outputStream.write(buffer, 0, read);
			}
			outputStream.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
