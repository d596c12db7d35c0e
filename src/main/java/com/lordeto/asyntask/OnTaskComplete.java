/*
 * Callback through which JobAsyncTask delivers its parsed feed items on the UI thread.
 */
package com.lordeto.asyntask;

import java.util.HashMap;
import java.util.List;

public interface OnTaskComplete {
	public void onJobComplete(List<HashMap<String, String>> result);
}
