/*
 * Lists the picnic spots of one category. onCreate reads the "category" extra, shows it as the
 * action bar title and, when the connectivity check returns "true", posts it to
 * picnic_details.php; otherwise it shows an alert. The reply's "Datas" array is parsed into
 * title/address maps kept in a static list, which SpotAdapter renders row by row. SpotAdapter
 * takes its row count from the activity's lengthJsonArr, so that field and the list are filled
 * together in the reply callback.
 */
package com.lordeto.picnic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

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

/**
 * 
 * @description
 *              <p>
 *              PicnicSpot_Details
 *              </p>
 *              - This class is responsible for generating the corresponding picnic
 *              spots.
 * 
 * 
 */

public class PicnicSpot_Details extends ActionBarActivity {
	ListView lsv;

	private String conn;
	private ActionBar actionBar;
	Context context;

	/**
	 * Set in onCreate before getparam runs; it is both the action bar title and the request's
	 * category value.
	 */
	String title;// FOR FETCHING EXTRA FROM INTENT

	/**
	 * Replaced by a new list on each parsed reply; being static, it is shared by every instance of
	 * this activity.
	 */
	static List<HashMap<String, String>> MyArrList;// For Array List

	/**
	 * Entry count of the last parsed "Datas" array; SpotAdapter reports it as its row count.
	 */
	int lengthJsonArr; 
	static int temp;

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emergency_category);
		// The launching intent must carry a "category" string; PicnicActivity puts the tapped
		// tile's title there.
		Bundle extras = getIntent().getExtras();
		title = extras.getString("category");

		context = this;
		actionBar = getSupportActionBar();
		// Customize Actionbar title
        int actionBarTitle = getResources().getIdentifier("action_bar_title", "id", "android");
        TextView aBarTitleView = (TextView) findViewById(actionBarTitle);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/myFont.ttf");
        aBarTitleView.setTypeface(font);
		actionBar.setTitle(title);
		actionBar.setDisplayHomeAsUpEnabled(true);
		lsv = (ListView) findViewById(R.id.listView1);
		conn = NetworkUtil.getConnectivityStatusString(context);
		if (conn.equals("true")) {
					AsyncRequest  post = new AsyncRequest(PicnicSpot_Details.this, "POST",
							getparam(), mRequestComplete);
					post.execute(new String[] { "http://cityguide.example/app/picnic_details.php" });  

		} else {
			LordeToUtils.showAlert("Internet Not connected", context);
			
		}

	}

	/**
	 * Builds one pair; for example, the extra "Beaches" is sent as category=Beaches.
	 */
	private List<NameValuePair> getparam() {
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("category", title));
		return params;
	}

	AsyncRequest.OnAsyncRequestComplete mRequestComplete = new AsyncRequest.OnAsyncRequestComplete() {

		 

		@Override
		public void asyncResponse(String response) {

			// A JSONException is printed and stops the loop, keeping whatever entries were already
			// added.
			try {
				JSONObject jObj = new JSONObject(response);
				JSONArray jsonMainNode = jObj.getJSONArray("Datas");
				lengthJsonArr = jsonMainNode.length();
				MyArrList = new ArrayList<HashMap<String, String>>();
				for (int i = 0; i < lengthJsonArr; i++) {
					JSONObject jsonChildNode;
					jsonChildNode = jsonMainNode.getJSONObject(i);
					// optString yields an empty string for a missing key, so an absent field shows
					// as empty text.
					String title = jsonChildNode.optString("title").toString();
					String address = jsonChildNode.optString("description")
							.toString();

					Log.i("titles", title);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("title", title);
					// The description is stored under "address"; getView reads it back by that
					// key.
					map.put("address", address);

					MyArrList.add(map);

				}

			} catch (JSONException e2) {
				e2.printStackTrace();
			}

			// Set after the loop, so the list shows the entries parsed from this reply.
			lsv.setAdapter(new SpotAdapter(context, MyArrList));

		}
	};

	
	/**
	 * 
	 * <p>
	 * Nested class SpotAdapter
	 * </p>
	 * This class will be responsible for creating and returning views.
	 *
	 */


	public class SpotAdapter extends BaseAdapter {

		private Context context;
		private List<HashMap<String, String>> MyArr = new ArrayList<HashMap<String, String>>();

		

		public SpotAdapter(Context c, List<HashMap<String, String>> myArrList) {
			context = c;
			this.MyArr = myArrList;

		}

		@Override
		public int getCount() {

			// Row count comes from the outer lengthJsonArr, not from MyArr; five "Datas" entries
			// give five rows.
			return lengthJsonArr;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the row's map.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		} 
		
		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			// A recycled row is reused; a layout is inflated only when none is passed in.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.category_details, null);
			}

			TextView name = (TextView) convertView.findViewById(R.id.tvtitle);
			name.setText(MyArr.get(position).get("title"));

			TextView location = (TextView) convertView
					.findViewById(R.id.tvlocation);
			String description = MyArr.get(position).get("address");
			// Wrapping the description in a justified paragraph and passing it through
			// Html.fromHtml renders any HTML markup it holds as styled text.
			location.setText(Html.fromHtml("<p align=\"justify\">" + description
					+ "</p>"));

			
			return convertView;

		}
	}

}
