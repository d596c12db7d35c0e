/*
 * Lists the emergency categories. onCreate posts the fixed category value to the category endpoint
 * when connected. The callback reads each "title" from the "category_details" array into two
 * collections: array_list in server order and myArray for display. TitleAdapter holds myArray
 * itself and sorts it in place while drawing rows, which lets the click handler map a row back to
 * its server index and open Category_Details with that id and name. The click listener is attached
 * inside the callback, so rows respond only after a response has been parsed.
 */
package com.lordeto.emergency;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordeto.asyntask.AsyncRequest;
import com.lordeto.utils.LordeToUtils;
import com.lordeto.utils.NetworkUtil;
import com.evrafen.lordeto.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmergencyActivity extends ActionBarActivity {
	private  ActionBar actionBar;
	private  String conn;
	/**
	 * Titles in the order the server sent them; a title's index plus one becomes the category id
	 * passed on.
	 */
	String[] array_list;
	Context context;
	/**
	 * Sent as the "category" parameter by getparam.
	 */
	String emergency = "emergency";
	private List<NameValuePair> param;
	ListView lsv;
	ProgressBar pb;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
				
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_emergency);
		
		actionBar = getSupportActionBar();
		int actionBarTitle = getResources().getIdentifier("action_bar_title",
				"id", "android");
		TextView aBarTitleView = (TextView) findViewById(actionBarTitle);
		Typeface font = Typeface.createFromAsset(getAssets(),"fonts/myFont.ttf");
		aBarTitleView.setTypeface(font);
		
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		lsv = (ListView) findViewById(R.id.listView1);
		
		conn = NetworkUtil.getConnectivityStatusString(this);
		
		 if (conn.equals("true")) {
			 
			 AsyncRequest post = new AsyncRequest(EmergencyActivity.this, "POST", getparam(),mRequestComplete);
             post.execute(new String[] {"http://server.example/app/category.php" });
             
		 }
		 else{
			 
			 LordeToUtils.showAlert("Internet Not connected", this);
		 }
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	AsyncRequest.OnAsyncRequestComplete mRequestComplete = new AsyncRequest.OnAsyncRequestComplete() {
		
		
		@Override
				public void asyncResponse(String response) {
						
				String name;
				List<String> myArray = new ArrayList<String>();
				int lengthJsonArr;
			 
				if (!LordeToUtils.isBlank(response)) { 	
					
					try {
							
						
						JSONObject json = new JSONObject(response);

						JSONArray jsonMainNode = json.getJSONArray("category_details");
						
						lengthJsonArr = jsonMainNode.length();
						 
						// Sized from the JSON array, so index i matches the server's i-th object.
						array_list = new String[lengthJsonArr];
							
						 for(int i=0; i<lengthJsonArr ; i++){
						     
								JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
								
								// optString gives "" for a missing title, so such a row still
								// appears, with empty text.
								name = jsonChildNode.optString("title").toString();
								
						     array_list[i]= name;
								 
								 myArray.add(name);
								 
								 
						    
							     }
							
							
					} catch (JSONException e) {
						
						
						// On a parse error the adapter below is still set, with whatever titles
						// were read before the error.
						e.printStackTrace();
					}

					 // The adapter keeps this same list object, so its sorting also reorders
					 // myArray, and the click handler relies on that.
					 lsv.setAdapter(new TitleAdapter(EmergencyActivity.this, myArray));
					
					lsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View v,
								int position, long id) {
							
							Intent i = new Intent(EmergencyActivity.this, Category_Details.class);
							// The adapter shows the titles sorted, so the row's title is looked up
							// in the server's order. The category id sent on is that index plus
							// one, so the server's first category sends 1.
							position = Arrays.asList(array_list).indexOf(myArray.get(position));
							// Example: server order [Police, Ambulance] is drawn as [Ambulance,
							// Police]; tapping row 0 finds Ambulance at index 1, so position 2 and
							// the name Ambulance are sent. Duplicate titles all resolve to the
							// first match.
							i.putExtra("position", position+1);
							i.putExtra("cat_name", array_list[position]);
							startActivity(i);
						}					
					});
						
		                
			}
			else {
				LordeToUtils.ShowToast(EmergencyActivity.this,
						"Server Busy");
			}

		}
	};

    
    /**
     * Draws one title per row from the list it is given and reuses row views through ViewHolder
     * tags; getItem and getItemId both return the row index, not the title.
     */
    public class TitleAdapter extends BaseAdapter {
		List<String> emergency = new ArrayList<String>();
		private Context context;
		ViewHolder holder;

		public TitleAdapter(Context c, List<String> array_list) {
			context = c;
			emergency = array_list;
		}

		@Override
		public int getCount() {

			return emergency.size();
		}

		@Override
		public Object getItem(int position) {

			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// A row is inflated only when there is none to recycle; otherwise the holder stored in
			// its tag supplies the TextView without another lookup.
			if (convertView == null) {

				convertView = inflater.inflate(R.layout.list_with_colors, null);
				holder = new ViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.tvtext);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Sorts the shared list in natural String order on every row draw, before the title is
			// read, so row n shows the n-th title alphabetically; uppercase letters sort before
			// lowercase.
			Collections.sort(emergency);
			System.out.println(emergency);
			holder.title.setText(emergency.get(position));

			return convertView;
		}

	}

	private List<NameValuePair> getparam() {
		
		   ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		   params.add(new BasicNameValuePair("category", emergency));
		   return params;
	}
	
class ViewHolder {
	TextView title;
}

}
