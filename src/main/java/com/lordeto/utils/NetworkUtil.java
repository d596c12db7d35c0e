package com.lordeto.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reports connectivity as the strings the screens compare with.
 */
public class NetworkUtil {

	/**
	 * "true" while a network is connected, "Not connected to Internet" otherwise.
	 */
	public static String getConnectivityStatusString(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()) {
			return "true";
		}
		return "Not connected to Internet";
	}
}
