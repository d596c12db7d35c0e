package com.lordeto.classified;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.ImageView;

/**
 * Shows the ad image of the extra "Img", a Base64 string, at full size.
 */
public class ViewActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView image = new ImageView(this);
		image.setImageBitmap(Post_ad_Activity.compareImage(getIntent()
				.getStringExtra("Img")));
		setContentView(image);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
}
