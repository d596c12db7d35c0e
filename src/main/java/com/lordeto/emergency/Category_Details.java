/*
 * Shows the entries of one category picked on the previous screen. The "position" and "cat_name"
 * extras set the title and the category id. If the device reports a connection, a POST with that
 * id goes to serverURL, and the response callback turns the JSON "Datas" array into
 * title/address/mobile maps that fill the list through EmergrncyAdapter. The request starts only
 * from onCreate, so the list is filled once per launch, and the up button just finishes the
 * activity.
 */
package com.lordeto.emergency;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordeto.Adapter.EmergrncyAdapter;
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

public class Category_Details extends ActionBarActivity {
	String ID;
	private ActionBar actionBar;
	Context context;
	ListView lsv;
	int digit;
	static int temp;
	private String conn; 
	 int lengthJsonArr;
	 /**
	  * Static, so one list is shared by every instance of this activity; each non-blank response
	  * replaces it with a fresh list before parsing.
	  */
	 static List<HashMap<String, String>> MyArrList;
	 ProgressBar pb;
	 String serverURL = "http://server.example/app/category_details.php";
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_listview_common);
		
		Intent intent = getIntent();
		
		Bundle bundle = intent.getExtras();
		
		// Bundle.getInt gives 0 when the extra is absent, and that 0 would then be sent as the
		// category.
		int position = bundle.getInt("position");
		
	    String text = bundle.getString("cat_name");  
	    
	    setTitle(text);
	    
	    context = this;
	    
	    actionBar = getSupportActionBar();
		// Looks up the platform's action bar title view by its resource name so its font can be
		// swapped for the asset font.
		int actionBarTitle = getResources().getIdentifier("action_bar_title",
				"id", "android");
		
		
		TextView aBarTitleView = (TextView) findViewById(actionBarTitle);
		Typeface font = Typeface.createFromAsset(getAssets(),"fonts/myFont.ttf");
		aBarTitleView.setTypeface(font);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		 // The category id goes to the server as text; for example, position 3 becomes "3".
		 ID = Integer.toString(position);
		 
		 lsv = (ListView) findViewById(R.id.listview);
		 	 
		 conn = NetworkUtil.getConnectivityStatusString(context);
			
			 // NetworkUtil reports connectivity as the string "true"; anything else shows an
			 // alert, sends no request and leaves the list empty.
			 if (conn.equals("true")) {
				 
				 AsyncRequest post = new AsyncRequest(Category_Details.this, "POST", getparam(),mRequestComplete);
	             post.execute(new String[] {serverURL });
	             
			 }
			 else{
				 
				 LordeToUtils.showAlert("Internet Not connected", context);
			 }
	}



	private List<NameValuePair> getparam() {
		
		   ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		   params.add(new BasicNameValuePair("category", ID));
		   return params;
	}
	
	AsyncRequest.OnAsyncRequestComplete mRequestComplete = new AsyncRequest.OnAsyncRequestComplete() {
		
		
		@Override
				public void asyncResponse(String response) {
				
				String title;
				String address;
				String mobile;
				List<String> myArray = new ArrayList<String>();
			 
				// A blank response skips both parsing and the adapter, so the list keeps whatever
				// it showed before.
				if (!LordeToUtils.isBlank(response)) { 	
					
					try {
							
						
						// Created before parsing starts, so a JSON error partway through still
						// leaves a non-null list holding the rows read so far.
						MyArrList = new ArrayList<HashMap<String, String>>();
						JSONObject json = new JSONObject(response);
						
						JSONArray jsonMainNode = json.getJSONArray("Datas");
						
						lengthJsonArr = jsonMainNode.length();
						
							
						 for(int i=0; i<lengthJsonArr ; i++){
						     
								JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
								
								// optString yields an empty string for a missing key, so a row
								// without "mobile" is still added, with "".
								title = jsonChildNode.optString("title").toString();
								
								address = jsonChildNode.optString("address").toString();
								
								mobile = jsonChildNode.optString("mobile").toString();
								 
								 Log.i("titles", title);
								 
								 HashMap<String, String> map = new HashMap<String, String>();
								 
							        //adding each child node to HashMap key => value
							        map.put("title", title);                              
							        map.put("address", address);
							        map.put( "mobile", mobile); 
							        
							      Log.e("title", "----" + title);
							      Log.e("mobile", "----" + mobile);
							      MyArrList.add(map);	                  
						    
							     }
							
							
					} catch (JSONException e) {
						
						
						e.printStackTrace();
						LordeToUtils.ShowToast(Category_Details.this, "Server Busy");
					}
					
					// Reached both after a full parse and after a caught JSONException, so a
					// partial or empty list is shown instead of nothing.
					lsv.setAdapter(new EmergrncyAdapter(context, MyArrList));
		                
			}
			else {
				LordeToUtils.ShowToast(Category_Details.this,
						"Server Busy");
			}

		}
	};

@Override
public boolean onSupportNavigateUp() {
finish();
return true;
}

}
