package com.lordeto.weather;

/**
 * @It is used for to store file name constants
 * 
 */
public class FileNameInfo {
	

	/**
	 * File name under getFilesDir() used when saving a downloaded URL stream.
	 */
	public static final String RESTAURANT_FILE = "RESTAURANT_LOCATION";

}
