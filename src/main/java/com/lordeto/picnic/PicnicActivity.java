package com.lordeto.picnic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordeto.Adapter.GridAdapter;
import com.lordeto.asyntask.AsyncRequest;
import com.lordeto.utils.LordeToUtils;
import com.lordeto.utils.NetworkUtil;
import com.evrafen.lordeto.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @description
 *              <p>
 *              PicnicActivity
 *              </p>
 *              - This class is responsible for dynamically generating
 *              corresonding picnic spots
 * 
 * 
 */

public class PicnicActivity extends ActionBarActivity {

	Context context;
	GridView lsv;
	ProgressBar pb;
	private String conn;
	String[] array_list;// category titles
	private ActionBar actionBar;
	
	//Array of Images to be passed to GridAdapter
	int[] images = { R.drawable.temples_icon, R.drawable.church_icon,
			R.drawable.beaches_icon, R.drawable.museum_icon,
			R.drawable.childrenpark_icon, R.drawable.masjid_icon,
			R.drawable.zoo_icon, R.drawable.bazar_icon, R.drawable.more_icon };
	
	/**
	 * Sent as the category parameter to get the list of picnic categories.
	 */
	String Tourism = "Tourism"; // String for passing in the httpPost Method

	/**
	 * Method - onCreate
	 * <p>
	 * 
	 * Method responsible for initializing and setting Gridview for Picnic
	 * spots.
	 * </p>
	 * 
	 * @param - Bundle
	 * savedInstanceState
	 * @Override
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listview);
		context = this;
		actionBar = getSupportActionBar();
		// Customize Actionbar title
        int actionBarTitle = getResources().getIdentifier("action_bar_title", "id", "android");
        TextView aBarTitleView = (TextView) findViewById(actionBarTitle);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/myFont.ttf");
        aBarTitleView.setTypeface(font);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		lsv = (GridView) findViewById(R.id.gridView1);
		conn = NetworkUtil.getConnectivityStatusString(context);
		// The status helper returns a string. The request runs only when it equals "true".
		// Otherwise an alert is shown and the grid is never filled.
		if (conn.equals("true")) {
		AsyncRequest  post = new AsyncRequest(PicnicActivity.this, "POST",
					getparam(), mRequestComplete);
			// The POST body is category=Tourism from getparam(). The reply is handled in
			// mRequestComplete.
			post.execute(new String[] { "http://cityguide.example/app/category.php" }); 

		}else { LordeToUtils.showAlert("Internet Not connected", context); }
	}
	
	private List<NameValuePair> getparam() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("category", Tourism)); // Tourism
																	
		
		return params;
	}
	
	
	//ASync Request 
		
	AsyncRequest.OnAsyncRequestComplete mRequestComplete = new AsyncRequest.OnAsyncRequestComplete() {

		

		@Override
		public void asyncResponse(String response) {
			List<String> MyArray = new ArrayList<String>();
			// On a blank reply only the "Server Busy" toast appears, and no click listener is set.
			if (!LordeToUtils.isBlank(response)) {

				try {
					JSONObject jObj = new JSONObject(response);
					JSONArray jsonMainNode = jObj
							.getJSONArray("category_details");

					int lengthJsonArr = jsonMainNode.length();// getting length
					// array_list is replaced only after category_details is found. A missing key
					// throws, which keeps the previous array.
					array_list = new String[lengthJsonArr];

					for (int i = 0; i < lengthJsonArr; i++) {
						// optString gives an empty string for a missing title, so every slot holds
						// a string.
						String title = jsonMainNode.getJSONObject(i)
								.optString("title").toString();
						Log.i("title", title); // For test

						array_list[i] = title;
						MyArray.add(title);

					}

				} catch (JSONException e2) {
					e2.printStackTrace();
				}
				// List View
				lsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {

						Intent i = new Intent(context, PicnicSpot_Details.class);
						// array_list is read at click time, so the position maps to the latest
						// parsed titles. The title becomes the "category" extra that
						// PicnicSpot_Details sends to the server. A tile without a title opens
						// nothing.
						if (array_list == null || position >= array_list.length) {
							return;
						}
						i.putExtra("category", array_list[position]);
						startActivity(i);

					}
				});
			} else {
				LordeToUtils.ShowToast(PicnicActivity.this, "Server Busy");
			}
			// The adapter is built after this reply is parsed, so the tiles show its titles.
			lsv.setAdapter(new GridAdapter(context, images, array_list));

		}

	};

}
