/*
 * Looks up hotels by area. The user types into an auto-complete box backed by the fixed AREA
 * names, and picking a suggestion posts the trimmed area to the hotel endpoint when connected. The
 * response callback turns the "Datas" array into maps keyed name and address and shows them with
 * CommonAdapter, or shows a toast when no rows came back. Clearing the box hides the list, which
 * becomes visible again only after a later response that has rows. The click handler stores area
 * in a field, and getparam reads it when the request is built.
 */
package com.lordeto.hotels;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.lordeto.Adapter.CommonAdapter;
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

public class Hotels extends Fragment {
	View rootView;
	Context context;
	AutoCompleteTextView area_name;
	/**
	 * Set from the text box at each pick, before getparam reads it.
	 */
	String area;
	ListView lsv;
	String conn;	
	int lengthJsonArr;
	/**
	 * Replaced with a new list on each non-blank response.
	 */
	List<HashMap<String, String>> MyArrList;
	/*-------------------Auto complete values for area -------------------------*/
	
	private static final String[] AREA = new String[] { "Ashok Nagar", "Saidapet","Manapakkam", 
		"Nesapakkam", "Jafferkhanpet", "Park Town", "Koyambedu", "Iyyappanthangal", "Triplicane", "Valasaravakkam","Periamet",
		"Purasawalkam","Thousand Lights","T Nagar", "Mount Road","Avadi","Perambur","Tambaram West", "Tondiarpet","Egmore"
		, "Pallavaram", "Nandanam", "Mahabalipuram","Kodambakkam", "Vepery","Redhills","Chepauk", "Royapettah", "Vadapalani","Choolai"
		,"Mogappair East", "Broadway","Teynampet", "Sholinganallur", "medu", "Poonamallee", "Raja Annamalai Puram"
		,"Aminjikarai", "Tiruvottiyur","Guindy", "Greames Road", "Tambaram", "Paruthipet", "Chrompet","Arumbakkam"
		,"Ekkaduthangal", "Nungambakkam", "Mylapore", " Perungudi","Maduravoyal","Anna Nagar West","Little Mount"
		,"Padi","Kovalam","Purasaiwalkam","Porur","Ramapuram"," Nanganallur", "Thiruvanmiyur","St Thomas Mount","Ambattur"
		,"Parrys","Maraimalai Nagar","Kanathur","Pazhavanthangal","Velacheri","Panaiyur","Mannady","Villivakkam"
		,"Sanatorium","Kolathur","Korattur","Injambakkam","Karapakkam","Anna Nagar","Saligramam","Mogappair","Medavakkam"
		,"Mandaveli","K K Nagar","Uthandi","Palavakkam","Thoraipakkam","Alwarpet","Navalur","Pallikaranai"
		," Virugambakkam","Alandur","Selaiyur","Gopalapuram","Pozhal","Muttukadu","Kilpauk","Choolaimedu"
		,"Adyar","Santhome","West Mambalam","Hasthinapuram","Gummidipundi","Kotturpuram","Meenambakkam"
		,"Alapakkam","Tharamani","Kottivakkam","Nandambakkam","Egattur","Semmancheri"
};
	
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {

	rootView = inflater.inflate(R.layout.common_layout, container, false);
	
	context = getActivity();

	area_name = (AutoCompleteTextView) rootView.findViewById(R.id.getarea);
		
	lsv = (ListView) rootView.findViewById(R.id.detail_list);
	
	
	// Suggestions come only from AREA, narrowed by ArrayAdapter's built-in filter as the user
	// types.
	ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
	android.R.layout.simple_dropdown_item_1line, AREA);
	area_name.setAdapter(adapter);
	
	area_name.addTextChangedListener(new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
			// Only hides the list when the box becomes empty; typing again does not show it, only
			// a later response with rows does.
			if(area_name.getText().toString().length() <= 0) {
				
				lsv.setVisibility(View.INVISIBLE);
			       }
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}
	});
	
	// A request is sent only when a suggestion is picked, not on typing alone.
	area_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			
		
			// Stored in the field so getparam, defined below, can read it when the request is
			// built.
			area = area_name.getText().toString();
			// Connectivity is read at each pick.
			conn = NetworkUtil.getConnectivityStatusString(getActivity());
			if (conn.equals("true")) {				

				AsyncRequest post = new AsyncRequest(getActivity(), "POST", getparam(),
						mRequestComplete);
				post.execute(new String[] { "http://server.example/app/hotel.php" });
				
				// The keyboard is dismissed only when a request is sent; with no connection it
				// stays open behind the alert.
				InputMethodManager imm = (InputMethodManager) context.getSystemService(
					      Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(area_name.getWindowToken(), 0);
				
			} else {
				
				LordeToUtils.showAlert("Internet is not connect ",
						getActivity());

			}
		
			
		}

		private List<NameValuePair> getparam() {
			
			   ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			   // Trimmed because some AREA entries carry a leading space; for example, "
			   // Perungudi" is sent as "Perungudi".
			   params.add(new BasicNameValuePair("area", area.trim()));
			   return params;
		}
	});
		
	return rootView;
}

AsyncRequest.OnAsyncRequestComplete mRequestComplete = new AsyncRequest.OnAsyncRequestComplete() {
	
	@Override
	public void asyncResponse(String response) {
				
		String name;
		String address;
		
	
		if (!LordeToUtils.isBlank(response)) {
			
			try {
			
				// Created first inside the try, so the list is non-null by the size check below;
				// on a JSON error it holds the rows parsed before the error.
				MyArrList=new ArrayList<HashMap<String,String>>();
				JSONObject json = new JSONObject(response);
				
				JSONArray jsonMainNode = json.getJSONArray("Datas");//Array
				
				lengthJsonArr = jsonMainNode.length();
				
						
				for(int i = 0; i<lengthJsonArr; i++){
									
					JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);// child from array
											 
							 // The server's hotelname field is stored under the key "name" in each
							 // row map.
							 name = jsonChildNode.optString("hotelname").toString();
								
							 address = jsonChildNode.optString("address").toString();	
							    
							 Log.i("name", name);
						     Log.i("address", address);
						    
						     
						     HashMap<String, String> map = new HashMap<String, String>();
				             map.put("name", name);
				             map.put("address", address);			

				             MyArrList.add(map);
					 
					}
					
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
			
			Log.i("Map", "" + (MyArrList != null ? MyArrList.size() : 0));
			
			// An empty "Datas" array, or a parse error before any row, gives the not-found toast;
			// the previous adapter and visibility are left as they were.
			if(MyArrList !=null&&MyArrList.size()>0){
				
				lsv.setVisibility(View.VISIBLE);
				lsv.setAdapter(new CommonAdapter(getActivity(), MyArrList));
			}
			else{
				LordeToUtils.ShowToast(getActivity(),
						"Area not found in Database");
			}
			
		} else {
			// A blank response leaves the list untouched and only shows the toast.
			LordeToUtils.ShowToast(getActivity(),	"Server Busy");
		}

	}
};

}
