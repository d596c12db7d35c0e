/*
 * Constants for the current-weather endpoint and the key that feed requests send with it.
 */
package com.lordeto.weather;

public class Activity_Info {

	public static class Weather {
		public static final String url = "http://api.openweathermap.org/data/2.5/weather";
		public static final String API_KEY = "YOUR_OPENWEATHERMAP_API_KEY";
	
}
}
