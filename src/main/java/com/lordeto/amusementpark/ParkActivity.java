/*
 * Shows a grid of six amusement park tiles built from local icon and name arrays and fetches park
 * details from a remote URL when the connectivity status string is "true". AsyncRequest performs
 * the GET and passes the body to mRequestComplete. That callback sets the grid adapter, parses the
 * "Datas" array into parallel string arrays, and installs a click listener. The listener starts
 * ParkInformation with the tile's local name as category and the JSON element at the same index as
 * details. The adapter is only set inside that callback, so the grid stays empty until a response
 * arrives.
 */
package com.lordeto.amusementpark;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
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
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParkActivity extends ActionBarActivity {
	GridView lsv;
private Context mContext = this;
	ProgressBar pb;

	private ActionBar actionBar;
	String url = "http://parks.example/data/amusement_park.php";
	List<HashMap<String, String>> MyArrList;

	/**
	 * Parallel to themename: tile i shows images[i] with themename[i], and both arrays have six
	 * entries.
	 */
	static int[] images={R.drawable.queensland_icon,
		 R.drawable.kishkinta_icon,R.drawable.mgm_icon,R.drawable.dashnsplash,R.drawable.evpworld,R.drawable.vgp_icon
		  };
	String[] themename=new String[] {"Queens Land","Kishkinta","MGM","Dash n Splash","EVP World","VGP"};
	String conn;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_park);
		lsv=(GridView)findViewById(R.id.gridView1);
		actionBar=getSupportActionBar();
		// Resolves the framework's action_bar_title view id by name, so the title TextView can be
		// centred and given the asset font.
		int actionBarTitle = getResources().getIdentifier(
                "action_bar_title",
                "id",
                "android");
        TextView aBarTitleView = (TextView)findViewById(actionBarTitle);
        TypedValue tv = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        int actionBarHeight = actionBar.getHeight();
         Log.e("height", "----"+actionBarHeight);
         aBarTitleView.setGravity(Gravity.CENTER);
         Typeface font = Typeface.createFromAsset( getAssets(), "fonts/myFont.ttf" );
         aBarTitleView.setTypeface(font);
		actionBar.setDisplayHomeAsUpEnabled(true);
		// The request is sent only when NetworkUtil returns the string "true". Otherwise an alert
		// shows and the grid never receives an adapter.
		conn = NetworkUtil.getConnectivityStatusString(ParkActivity.this);
		if (conn.equals("true")) {
			AsyncRequest post = new AsyncRequest(this,
					"GET", mRequestComplete);
			post.execute(url);
			
		} else {
			LordeToUtils.showAlert("Internet Not connected",
					mContext);
		}	
	}
	AsyncRequest.OnAsyncRequestComplete mRequestComplete = new AsyncRequest.OnAsyncRequestComplete() {
		@SuppressWarnings("deprecation")
		@Override
		public void asyncResponse(String response) {
			// Set before the response is checked, so the tiles appear even when the body is blank
			// or fails to parse. In those cases no click listener is installed and taps do
			// nothing.
			lsv.setAdapter(new GridAdapter(mContext, images,themename));
			
			if (!LordeToUtils.isBlank(response)) {
				
				try {
					
					JSONObject jsonResponse = new JSONObject(response);

					// getJSONArray throws JSONException when "Datas" is missing or not an array.
					JSONArray jsonMainNode = jsonResponse.getJSONArray("Datas");

					int lengthJsonArr = jsonMainNode.length();

					 // The click handler indexes these arrays by grid position, so the server's
					 // element order must match the tile order. A tile without an element opens
					 // nothing.
					 final String[] name = new String[lengthJsonArr];
					 final  String[] location = new String[lengthJsonArr];
					final  String[] how_to_reach=new String[lengthJsonArr];
					 final String[] rides=new String[lengthJsonArr];
					 final String[] food=new String[lengthJsonArr];
					final  String[] moreinformation=new String[lengthJsonArr];
					final String[] timing=new String[lengthJsonArr];
					final  String[] entry_fee=new String[lengthJsonArr];
					final String[] contact=new String[lengthJsonArr];
					final String[] latitude=new String[lengthJsonArr];
					final String[]  longitude=new String[lengthJsonArr];
					// Rebuilt on each response and holds only "name" and "address" (the JSON
					// "location") for each park.
					MyArrList = new ArrayList<HashMap<String, String>>();
					for (int i = 0; i < lengthJsonArr; i++) {

						JSONObject jsonChildNode = jsonMainNode
								.getJSONObject(i);

						// optString yields "" for a missing key, so each slot holds a non-null
						// string and ParkInformation receives "" rather than null for absent
						// fields.
						name[i] = jsonChildNode.optString("name").toString();
						location[i] = jsonChildNode.optString("location")
								.toString();
						how_to_reach[i]= jsonChildNode.optString("how_to_reach").toString();
						rides[i] = jsonChildNode.optString("rides").toString();
						food[i] = jsonChildNode.optString("food")
								.toString();
						moreinformation[i] = jsonChildNode.optString("moreinformation").toString();
						timing[i] = jsonChildNode.optString("timing").toString();
						entry_fee[i] = jsonChildNode.optString("entry_fee")
								.toString();
						contact[i] = jsonChildNode.optString("contact")
								.toString();
						latitude[i] = jsonChildNode.optString("latitude").toString();
						longitude[i] = jsonChildNode.optString("longitude").toString();

						HashMap<String, String> map = new HashMap<String, String>();

						map.put("name", name[i]);
						map.put("address", location[i]);
						Log.e("name", name[i]);
						Log.e("location", location[i]);
						MyArrList.add(map);
                          
						// Installed once per element, each time replacing the previous listener.
						// Every copy captures the same arrays, so the last one behaves like the
						// rest. An empty "Datas" array leaves no listener at all.
						lsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view,
									final int position, long id) {
								// Example: with four JSON elements, taps on tiles 4 and 5 return
								// here.
								if (position >= name.length) {
									return;
								}
								Intent intent = new Intent(ParkActivity.this,
										ParkInformation.class);
								 // The category comes from the local tile label, while every other
								 // extra comes from the server element at the same index.
								 intent.putExtra("category", themename[position]);
								 intent.putExtra("name",name[position]);
								 intent.putExtra("location",location[position]);
								 intent.putExtra("how_to_reach",how_to_reach[position]);
								 intent.putExtra("rides",rides[position]);
								 intent.putExtra("food",food[position]);
								 intent.putExtra("moreinformation",moreinformation[position]);
								 intent.putExtra("timing",timing[position]);
								 intent.putExtra("entry_fee",entry_fee[position]);
								 intent.putExtra("contact",contact[position]);
								 intent.putExtra("latitude",latitude[position]);
								 intent.putExtra("longitude",longitude[position]);
								 Log.i("location intent",location[position]); 
								 startActivity(intent);
								
							}
						});
					}
				} catch (JSONException e) {
					// If element k is not an object, slots before k stay filled and the listener
					// from an earlier iteration remains. Slots k and later are then passed on as
					// null.
					e.printStackTrace();
					LordeToUtils.ShowToast(ParkActivity.this, "Server Busy");
				}

			} else {
				// A blank body is reported with the same message as a parse failure.
				LordeToUtils.ShowToast(ParkActivity.this, "Server Busy");
			}

		}
	};

}
