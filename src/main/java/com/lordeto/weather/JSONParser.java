/*
 * Turns a weather JSON response into a Weather object and hands it to FileSaver, which stores it
 * and notifies WeatherActivity. Only the ServiceInfo.WEATHER type is handled; any other type does
 * nothing.
 */
package com.lordeto.weather;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @It will parse the json
 * 
 */
public class JSONParser {
	private String dataString;
	private String type;

	public Context context;
	public JSONParser(Context context, String data, String type) {
		this.context = context;
		this.dataString = data;
		this.type = type;
	}

	public void parse() {

		

		if (type.equals(ServiceInfo.WEATHER)) {
			Weather weather = new Weather();
			
			try {
				// get* lookups throw JSONException when a key is missing, which skips the
				// remaining setters; opt* lookups return an empty string or NaN instead.
				JSONObject rootobj = new JSONObject(dataString);
				JSONObject sysObj = rootobj.getJSONObject("sys");
				JSONObject windObj = rootobj.getJSONObject("wind");				
				weather.setWind(windObj.optString("speed"));
				
				weather.setCountry(sysObj.optString("country"));
				weather.setSunRise(sysObj.optString("sunrise"));
				weather.setSunSet(sysObj.optString("sunset"));
				weather.setCity(rootobj.getString("name"));
				// dt is Unix seconds kept as a string; WeatherActivity multiplies it by 1000 to
				// format the date and time.
				weather.setUpdateDate(rootobj.getString("dt"));

				JSONArray weatherArray = rootobj
						.getJSONArray("weather");
				// Only the first weather entry is used; its icon code later becomes part of the
				// icon image URL.
				JSONObject weatherObj = weatherArray.getJSONObject(0);
				weather.setDescription(weatherObj
						.getString("description"));
				weather.setImageUrl(weatherObj
						.getString("icon"));

				JSONObject mainObj = rootobj.getJSONObject("main");
				weather.setTemperature(mainObj.optDouble("temp"));
				weather.setTemperatureMin(mainObj.optDouble("temp_min"));
				weather.setTemperatureMax(mainObj.optDouble("temp_max"));
				weather.setHumidity(mainObj.optString("humidity"));
				weather.setPressure(mainObj.optString("pressure"));

				Log.d("temp", mainObj.optDouble("temp") + "");
				

			} catch (JSONException e) {
				Log.e(LogInfo.JSONPARSER, "JSONException");
			}
			// The save runs after a JSONException too, so any fields set before the failure are
			// stored and a success broadcast still follows.
			FileSaver saver = new FileSaver(context);
			saver.save(weather, ServiceInfo.WEATHER);
			
		} 

	}

}
