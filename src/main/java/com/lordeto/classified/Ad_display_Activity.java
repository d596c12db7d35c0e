/*
 * Lists the ads for one category and sub-category chosen in Classifieds_Activity. onCreate reads
 * both names from the intent extras and checks connectivity through NetworkUtil. If that check
 * passes, it POSTs them as form pairs through AsyncRequest; otherwise it shows an alert. The
 * mRequestComplete callback parses the reply's "Datas" array into MyArrList, one map per ad. It
 * then hands that list to AdsAdapter on the ListView, or shows a toast when the reply is blank or
 * yields no rows.
 */
package com.lordeto.classified;

import android.app.ActionBar;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import com.lordeto.Adapter.AdsAdapter;
import com.lordeto.asyntask.AsyncRequest;
import com.lordeto.utils.LordeToUtils;
import com.lordeto.utils.NetworkUtil;
import com.evrafen.lordeto.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ad_display_Activity extends ActionBarActivity {
	ListView lsv;
	AdsAdapter adsadapter;
	private int lengthJsonArr;
	String category, sub_category;
	List<HashMap<String, String>> MyArrList;
	private String conn;
	private ActionBar action;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listview_common);
		// Uses the platform ActionBar, not the support one, so the up arrow and the title below
		// act on that bar.
		action = getActionBar();
		action.setHomeButtonEnabled(true);
		action.setDisplayHomeAsUpEnabled(true);
		lsv = (ListView) findViewById(R.id.listview);

		// Finds the framework's own action-bar title TextView by resource name so the asset font
		// can be applied to it.
		int actionBarTitle = getResources().getIdentifier("action_bar_title","id", "android");
		TextView aBarTitleView = (TextView) findViewById(actionBarTitle);
		Typeface font = Typeface.createFromAsset(getAssets(),"fonts/myFont.ttf");
		aBarTitleView.setTypeface(font);

		// Needs the launching intent to carry extras; Classifieds_Activity puts both "category"
		// and "sub_category". These fields must be set before getpara() runs below.
		category = getIntent().getExtras().getString("category");
		sub_category = getIntent().getExtras().getString("sub_category");
		action.setTitle(sub_category);
		conn = NetworkUtil.getConnectivityStatusString(this);

		// NetworkUtil reports connectivity as a string, and only the exact value "true" sends the
		// request.
		if (conn.equals("true")) {
			AsyncRequest post = new AsyncRequest(Ad_display_Activity.this,
					"POST", getpara(), mRequestComplete);
			post.execute(new String[] { "http://classifieds.example/lordeto/classifieds_details.php" });
		} else {
			LordeToUtils.showAlert("Internet Not connected",
					Ad_display_Activity.this);
		}
	}

	/**
	 * AsyncRequest calls this with the raw response body once the POST finishes.
	 */
	AsyncRequest.OnAsyncRequestComplete mRequestComplete = new AsyncRequest.OnAsyncRequestComplete() {

		@Override
		public void asyncResponse(String response) {

			Log.e("RESPONSE", "IN ASYN" + response + "");
			if (!LordeToUtils.isBlank(response)) {
				try {
				
					// Expects a top-level JSON object whose "Datas" key holds an array of ad
					// objects; any other shape throws JSONException and is caught below.
					JSONObject jsonResponse = new JSONObject(response);

					JSONArray jsonMainNode = jsonResponse.getJSONArray("Datas");
					lengthJsonArr = jsonMainNode.length();

					// A fresh list is built for each response, so a later reply replaces the
					// earlier rows rather than adding to them.
					MyArrList = new ArrayList<HashMap<String, String>>();
					for (int i = 0; i < lengthJsonArr; i++) {
						JSONObject jsonChildNode = jsonMainNode
								.getJSONObject(i);

						// optString returns "" for a missing key, so every map gets all twelve
						// keys. FullDetails_Activity depends on this when it compares image1 to
						// image3 against "".
						String ad_title = jsonChildNode.optString("ad_title")
								.toString();
						String description = jsonChildNode.optString(
								"description").toString();
						String price = jsonChildNode.optString("price")
								.toString();
						String name = jsonChildNode.optString("name")
								.toString();
						String phone_no = jsonChildNode.optString("phone_no")
								.toString();
						String email_id = jsonChildNode.optString("email_id")
								.toString();
						String postal_code = jsonChildNode.optString(
								"postal_code").toString();
						String date = jsonChildNode.optString("date")
								.toString();
						String image = jsonChildNode.optString("image")
								.toString();
						String image1 = jsonChildNode.optString("image1")
								.toString();
						String image2 = jsonChildNode.optString("image2")
								.toString();
						String image3 = jsonChildNode.optString("image3")
								.toString();
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("ad_title", ad_title);
						map.put("description", description);
						map.put("price", price);
						map.put("name", name);
						map.put("phone_no", phone_no);
						map.put("email_id", email_id);
						map.put("postal_code", postal_code);
						map.put("date", date);
						map.put("image", image);
						map.put("image1", image1);
						map.put("image2", image2);
						map.put("image3", image3);
						MyArrList.add(map);

					}
				} catch (JSONException e1) {
					// After a parse failure, MyArrList stays null if the error came before the
					// list was created. Otherwise it keeps the rows parsed so far, and the check
					// below handles both cases.
					e1.printStackTrace();
				}

				Log.e("LIST SIZE", "---------------" + (MyArrList == null ? 0 : MyArrList.size()));
				// Both a null list and an empty "Datas" array end up in the same "not available"
				// toast.
				if (MyArrList == null || MyArrList.size() == 0) {
					LordeToUtils.ShowToast(Ad_display_Activity.this,
							"Ads Not Available In This Category");
				} else {
					adsadapter = new AdsAdapter(Ad_display_Activity.this,
							MyArrList);
					lsv.setAdapter(adsadapter);
				}
			} else {
				LordeToUtils.ShowToast(Ad_display_Activity.this,
						"Server Busy");
			}
		}
	};

	/**
	 * Builds the POST body from the current category and sub_category fields, so it gives null
	 * values if called before onCreate has read the extras.
	 */
	private List<NameValuePair> getpara() {
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		data.add(new BasicNameValuePair("category", category));
		data.add(new BasicNameValuePair("sub_category", sub_category));

		return data;

	}
	
	
	@Override
	public boolean onSupportNavigateUp() {
	    finish();
	    return true;
	}

}
