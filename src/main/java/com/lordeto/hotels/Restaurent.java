/*
 * Lets the user pick an area from a suggestion list and shows the restaurants the backend returns
 * for it. Picking a suggestion reads the field, checks connectivity, and posts the trimmed area as
 * the single "area" parameter through AsyncRequest, with mRequestComplete as the callback. That
 * callback turns the "Datas" array of the JSON reply into name/address maps and binds them to the
 * list through CommonAdapter, or shows a toast when the reply is blank or yields no entries.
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

public class Restaurent extends Fragment {

	View rootView;
	Context context;
	AutoCompleteTextView area_name;
	ListView lsv;
	/**
	 * Entry count of the last parsed "Datas" array; overwritten on each reply that gets that far.
	 */
	int lengthJsonArr;
	/**
	 * Rebuilt from scratch on every non-blank reply; each map carries exactly the keys "name" and
	 * "address", and the whole list goes to CommonAdapter.
	 */
	List<HashMap<String, String>> MyArrList;
	String area,conn;

	/**
	 * The ArrayAdapter filters this fixed array as the user types; other text can still be typed,
	 * but only picking a listed item sends a request, since requests start from an item click.
	 */
	private static final String[] AREA = new String[] { "Vadapalani",
			"Mylapore", "Egmore", "Thousand Lights", "Nungambakkam",
			"Vikravandi NH", "T Nagar", "Neelangarai", "Tambaram",
			"Maduravoil", "Velachery", "Chrompet", "Ambattur", "Anna Nagar",
			"Ashok pillar", "AshokNagar Junction Road", "Peters Road",
			"Beach Railway Station", "George Town", "KK Nagar", "Pondy Bazaar",
			"Porur", "Purasawalkam", "Radhakrishnan salai", "Gopalapuram",
			"Shanthi Theatre Complex", "Spencer Plaza", "Taramani",
			"Venkata Narayana Road", "Chennai Central", "Radha Krishnan Salai",
			"Ashok Nagar", "Besant Nagar", "Valasaravakkam", "Triplicane", "",
			"Kilpauk", "Saidapet", "Nanganallur", "Parrys", "Mogappair",
			"Nandanam", "Mount Road", "Thiruvanmiyur", "ECR",
			"Raja Annamalai Puram", "Kunrathur", "Adyar", "Manapakkam",
			"Okkiyam Thuraipakkam", "Virugambakkam", "Greames Road",
			"Royapettah", "Medavakkam", "", "Palavakkam", "Adambakkam",
			"Thoraipakkam", "", "Alwarpet", "Anna Nagar East", "Vanagaram",
			"Maraimalai Nagar", "Karapakkam", "Korattur", "Rajakilpakkam",
			"Shenoy Nagar", "Kolathur", "Sholinganallur", "St Thomas Mount",
			"Poonamallee", "Injambakkam" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.common_layout, container, false);

		context = getActivity();
		area_name = (AutoCompleteTextView) rootView.findViewById(R.id.getarea);

		lsv = (ListView) rootView.findViewById(R.id.detail_list);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_dropdown_item_1line, AREA);
		area_name.setAdapter(adapter);

		area_name.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Only emptiness is handled: clearing the field hides the results, but typing
				// again does not show them; the list becomes visible only after a reply with at
				// least one entry.
				if (area_name.getText().toString().length() <= 0) {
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

		area_name
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Read after the pick, when the field already holds the chosen suggestion;
						// getparam() below sends this value.
						area = area_name.getText().toString();
						// Connectivity is read at each pick, and compared as the string "true".
						conn =  NetworkUtil.getConnectivityStatusString(getActivity());
						if (conn.equals("true")) {

							AsyncRequest post = new AsyncRequest(getActivity(),
									"POST", getparam(),
									mRequestComplete);
							post.execute("http://backend.example/app/restaurant.php");
							// Hide the keyboard once an area has been picked
							InputMethodManager imm = (InputMethodManager) context
									.getSystemService(Context.INPUT_METHOD_SERVICE);
							// Runs only on the connected branch, so the keyboard stays up when the
							// offline alert appears.
							imm.hideSoftInputFromWindow(
									area_name.getWindowToken(), 0);
						} else {
							LordeToUtils.showAlert("Internet is not connect ",
									getActivity());
						}
					}

					
					// Builds the POST body with one pair, area set to the trimmed text, e.g. "
					// Adyar " becomes "Adyar"; area is set just before this is called, so it is
					// not null here.
					private List<NameValuePair> getparam() {
						ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
						params.add(new BasicNameValuePair("area", area.trim()));
						return params;
					}
				});

		return rootView;
	}

	AsyncRequest.OnAsyncRequestComplete mRequestComplete = new AsyncRequest.OnAsyncRequestComplete() {
		@Override
		public void asyncResponse(String response) {
			if (!LordeToUtils.isBlank(response)) {

				try {
					// A fresh list per reply keeps rows from an earlier area out; if parsing
					// throws partway, the maps added before the failure stay, and a reply without
					// "Datas" leaves the list empty so the not-found toast appears.
					MyArrList = new ArrayList<HashMap<String, String>>();
					JSONObject obj = new JSONObject(response);
					JSONArray jsonMainNode = obj.getJSONArray("Datas");

					lengthJsonArr = jsonMainNode.length();
					for (int i = 0; i < lengthJsonArr; i++) {
						JSONObject jsonChildNode = jsonMainNode
								.getJSONObject(i);
						// optString gives an empty string for a missing key, so an entry lacking a
						// name or address is still added rather than skipped.
						String name = jsonChildNode.optString("restaurantname")
								.toString();
						String address = jsonChildNode.optString("address")
								.toString();

						Log.i("name", name);
						Log.i("address", address.toString());
						
						HashMap<String,String> map = new HashMap<String, String>();
						
						map.put("name", name);
						map.put("address", address);
						MyArrList.add(map);

						
					}

				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				Log.i("Map", ""+(MyArrList != null ? MyArrList.size() : 0));
				if(MyArrList != null && MyArrList.size()>0)
				{
				lsv.setVisibility(View.VISIBLE);
				
				// A new adapter on each reply replaces the previous area's rows.
				lsv.setAdapter(new CommonAdapter(getActivity(), MyArrList));
				}
				else
				{
					LordeToUtils.ShowToast(getActivity(), "Area not found in Database");
				}
			} else {
				LordeToUtils.ShowToast(getActivity(), "Server Busy");
			}
		}
	};
}
