/*
 * Lists thirteen shopping malls as a fixed grid of local icons and names, and fetches the malls'
 * details from a server to attach to those tiles. onCreate styles the action bar, checks
 * connectivity and, when connected, sends a GET request whose reply goes to mRequestComplete. That
 * callback installs the grid and parses the JSON "Datas" array into parallel per-field arrays.
 * Only after a successful parse does it set a click listener that sends one record's fields to
 * MallsInformation. The tile name passed as "category" is what MallsInformation matches to pick
 * its photos.
 */
package com.lordeto.malls;

import android.annotation.SuppressLint;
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
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallsActivity extends ActionBarActivity {
	/**
	 * Names and images pair by index, and both hold thirteen entries. Each name must also equal,
	 * ignoring case, a branch in MallsInformation, or that screen shows no photos.
	 */
	String[] mallsname = {"Express Avenue",
			"City Center","Spencer Plaza","Phoenix Mall","Abirami Mega Mall",
			"Skywalk", "Forum Mall", "Grand Mall", "Chandra Metro Mall", "Coromandel Plaza",
			"Spectrum Mall", "Ramee Mall", "Marg Junction Mall"
			};
	int images[] ={   R.drawable.expressavenue_icon,
			R.drawable.citycentericon,
			R.drawable.spencer_plaza_icon,
			R.drawable.phoenixmall_icon,
			R.drawable.abirami_mega_mall_icon,
			R.drawable.skywalk_icon,
			R.drawable.forummall_icon,
			R.drawable.grand_mall_icon,
			R.drawable.chandra_metro_mall_icon,
			R.drawable.coaromendel_plaza_icon,
			R.drawable.spectrum_mall_icon,
			R.drawable.ramee_mall_icon,
			R.drawable.marg_junction_mall_icon
			};
	private ActionBar actionBar;
	GridView lsv;
	List<HashMap<String,String>> MyArrList;
	ProgressBar pb;
	private String conn;
	Context context;
	
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_malls);
		lsv = (GridView)findViewById(R.id.gridView1);
		
		//actionbar
		actionBar = getSupportActionBar();
		
		//Title
		int actionBarTitle = getResources().getIdentifier("action_bar_title", "id", "android");
		// The platform action-bar title view is looked up by its resource name so the custom font
		// can be applied to it.
		TextView aBarTitleView = (TextView) findViewById(actionBarTitle);
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/myFont.ttf");
		aBarTitleView.setTypeface(font);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeAsUpIndicator(R.drawable.ic_action_back);
		
		context = MallsActivity.this;
		conn = NetworkUtil.getConnectivityStatusString(context);
		// The connectivity result is compared as a string, and only the exact value "true" starts
		// the request. Anything else shows the alert and leaves the grid empty, since the adapter
		// is only set in the reply callback.
		if (conn.equals("true")) {
			AsyncRequest post = new AsyncRequest(MallsActivity.this,"GET", mRequestComplete);
			post.execute("http://server.example/cityguide/malls.php");
		} else {
			LordeToUtils.showAlert("Internet Not connected",context);
		}
		
	}
	
	/**
	 * Runs with the server reply. The adapter is set here, not in onCreate, so the grid appears
	 * only once a reply arrives, even a blank one; a blank reply gets the tiles but a "Server
	 * Busy" toast and no click handling.
	 */
	AsyncRequest.OnAsyncRequestComplete mRequestComplete = new AsyncRequest.OnAsyncRequestComplete() {
		@Override
		public void asyncResponse(String response) {
			lsv.setAdapter(new GridAdapter(context, images, mallsname));
			if (!(LordeToUtils.isBlank(response))) {
				
				try {
					
					JSONObject jsonResponse = new JSONObject(response);
					// getJSONArray throws JSONException if "Datas" is missing or not an array,
					// which drops to the catch with the grid shown but no click handling.
					JSONArray jsonMainNode = jsonResponse.getJSONArray("Datas");
					int lengthJsonArr = jsonMainNode.length();
					// One array per field, all sized to the record count, so index i in every
					// array belongs to record i.
					String[] name = new String[lengthJsonArr];
					String[] address = new String[lengthJsonArr];
					String[] short_desc = new String[lengthJsonArr];
					String[] long_description = new String[lengthJsonArr];
					String[] landmark = new String[lengthJsonArr];
					String[] contact_no = new String[lengthJsonArr];
					String[] latitude = new String[lengthJsonArr];
					String[] longitude = new String[lengthJsonArr];
					

					MyArrList = new ArrayList<HashMap<String, String>>();
					for (int i = 0; i < lengthJsonArr; i++) {
						// getJSONObject throws if an element is not an object, abandoning the
						// whole parse.
						JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
						// optString gives an empty string for a missing key, so absent fields
						// reach the detail screen as empty text rather than failing the parse.
						name[i] = jsonChildNode.optString("name").toString();
						address[i] = jsonChildNode.optString("address").toString();
						short_desc[i] = jsonChildNode.optString("short_desc").toString();
						long_description[i] = jsonChildNode.optString("long_description").toString();
						landmark[i] = jsonChildNode.optString("landmark").toString();
						contact_no[i] = jsonChildNode.optString("contact_no").toString();
						latitude[i] = jsonChildNode.optString("latitude").toString();
						longitude[i] = jsonChildNode.optString("longitude").toString();
						
						
						
						HashMap<String, String> map = new HashMap<String, String>();
					
						map.put("name", name[i]);
						map.put("address", address[i]);
						Log.i("name", name[i]);
						Log.i("address", address[i]);
						MyArrList.add(map);

						
					}
					
					// position indexes both the fixed mallsname list and the server arrays, so
					// server record i must describe local tile i. A tile without a record opens
					// nothing.
					lsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {	
						@Override
						public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
							// For example, with ten records, tiles 10, 11 and 12 return here, and
							// records past the thirteenth have no tile to open them.
							if (position >= name.length) {
								return;
							}
							Intent i = new Intent(MallsActivity.this,MallsInformation.class);
							// category carries the tile's own name, not the server name, because
							// MallsInformation uses it for the title and to choose the photo set.
							i.putExtra("category",mallsname[position]);
							i.putExtra("name", name[position]);
							i.putExtra("address", address[position]);
							i.putExtra("long_description", long_description[position]);
							i.putExtra("landmark", landmark[position]);
							i.putExtra("contact_no", contact_no[position]);
							i.putExtra("latitude",latitude[position]);
							i.putExtra("longitude",longitude[position]);
							startActivity(i);
							}
					});
				
				} catch (JSONException e) {
					// Any parse failure, including one partway through the records, ends here
					// before the listener is set, so the tiles stay inert.
					e.printStackTrace();
					LordeToUtils.ShowToast(MallsActivity.this,"Server Busy");
				}

			} else {
				LordeToUtils.ShowToast(MallsActivity.this,"Server Busy");
			}
		}
	};
}
