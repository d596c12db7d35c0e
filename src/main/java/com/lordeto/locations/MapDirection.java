package com.lordeto.locations;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Shows the way to the point given by the double extras "latitude" and "longitude". The route is
 * drawn by the device's map application.
 */
public class MapDirection extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		double latitude = getIntent().getDoubleExtra("latitude", 0);
		double longitude = getIntent().getDoubleExtra("longitude", 0);
		Intent directions = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://maps.google.com/maps?daddr=" + latitude + ","
						+ longitude));
		startActivity(directions);
		finish();
	}
}
