package com.lordeto.movies;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lordeto.constants.AppConstants;

/**
 * Shows the movie timings page of Chennai in a WebView.
 */
public class Movies_Activity extends ActionBarActivity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		setContentView(webView);
		int actionBarTitle = getResources().getIdentifier("action_bar_title",
				"id", "android");
		TextView aBarTitleView = (TextView) findViewById(actionBarTitle);
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/myFont.ttf");
		aBarTitleView.setTypeface(font);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Links open inside this view rather than in a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(AppConstants.MOVIES_URL);
	}
}
