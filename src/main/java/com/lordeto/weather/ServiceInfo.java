/*
 * Shared string constants: the intent actions that FeedDownloadIntentService dispatches on, the
 * extra key and values for status broadcasts, and WEATHER, used as the request type along the
 * whole feed path.
 */
package com.lordeto.weather;

/**
 * @It will hold info regarding all service
 * 
 */
public class ServiceInfo {
	public final static String SUCCESS_STATUS = "SUCCESS";
	public final static String FAILURE_STATUS = "FAILURE";
	public final static String STATUS = "STATUS";
	public final static String FEED_DOWNLOAD = "com.lordeto.weather.FeedDownloadIntentService";
	/**
	 * WeatherActivity's receiver treats this value as the signal to read the saved weather file.
	 */
	public final static String FEED_DOWNLOAD_SUCCESS = "FEED DOWNLOAD FEED_DOWNLOAD_SUCCESS";
	public final static String URL_DOWNLOAD = "com.evrafen.chennai.URL_DOWNLOAD";
	public final static String BITMAP_DOWNLOAD = "com.evrafen.chennai.BITMAP";
	public final static String URL_STRING = "URL_STRING";
	public final static String WEATHER = "com.lordeto.weather.WeatherActivity";
		public final static String NO_INTERNET_ACCESS = "NO_INTERNET_ACCESS";
	}
