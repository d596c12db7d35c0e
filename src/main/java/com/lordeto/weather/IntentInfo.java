/*
 * Intent keys and action names. STATUS has the same value as ServiceInfo.STATUS, so
 * WeatherActivity reads with one the extra that senders wrote with the other.
 */
package com.lordeto.weather;

/**
 * It holds the info about intent
 * 
 */
public class IntentInfo {
	public static String STATUS = "STATUS";
	public static String LOCATION_INTENT = "com.lordeto.weather.LocationService";
	public static String URL_DOWNLOAD_INTENT = "URL_DOWNLOAD_INTENT";
	public static String LOCATION_LAT ="LOCATION_LAT";
	public static String LOCATION_LONG ="LOCATION_LONG";

	
	
	

}
