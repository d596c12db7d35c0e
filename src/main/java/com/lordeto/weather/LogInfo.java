package com.lordeto.weather;

/**
 * @It is used to hold constants for log
 * 
 */
public class LogInfo {

	/**
	 * Log tags. The trailing spaces are part of each tag.
	 */
	public static final String ACTIVITY_LAUNCH = "Activity Launch ";
	public static final String JSONPARSER = "JSON parser";
	public static final String SERVICE_LAUNCH = "Service Launch ";
	public static final String FEED_DOWNLOAD = "Feed Download ";

}
