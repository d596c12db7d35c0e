package com.lordeto.weather;

import android.content.Context;

import com.lordeto.utils.NetworkUtil;

/**
 * Connectivity check of the weather service.
 */
public class Connectivity {

	public static boolean isConnected(Context context) {
		return NetworkUtil.getConnectivityStatusString(context).equals("true");
	}
}
