/*
 * Fragment that lets the user pick an area from a fixed autocomplete list and then shows the banks
 * the server returns for it. A pick records the area, checks connectivity, posts the trimmed name
 * through AsyncRequest and hides the keyboard. mRequestComplete parses the JSON array under Datas
 * into name/address maps and hands them to CommonAdapter on the ListView. The views and context
 * set in onCreateView are shared with both listeners and the callback, so the callback relies on
 * the view having been created.
 */
package com.lordeto.banksandatms;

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

public class Banks extends Fragment {
	View rootView;
	Context context;
	AutoCompleteTextView area;
	ListView lsv;
	/**
	 * Rebuilt on each response, with one map per bank using the keys name and address.
	 */
	List<HashMap<String, String>> MyArrList;
	// Response control var
	int lengthJsonArr;
	String selected_area;
	String conn;
	/**
	 * Suggestion entries for the autocomplete box; the picked one is trimmed and sent as the area
	 * field.
	 */
	private static final String[] AREA = new String[] { "Adyar", "Ambattur",
			"Anna nagar", "Ayanavaram", "Chromepet", "Ennore", "Kelambakkam",
			"Kilpauk", "K k nagar", "Kodambakkam", "Koyambedu", "Meenambakkam",
			"Mylapore", "Saidapet", "T nagar", "Triplicane", "Vadapalani",
			"Velachery", "Nungambakkam", "Thiruvotriyur", "Perambur",
			"Royapettah", "Tambaram", "Porur", "Teynampet", "Puzhal",
			"Purasawalkam", "Adambakkam", "Abhiramapuram", "Alandur",
			"Alwarpet", "Alwarthirunagar", "Aminjikarai", "Anakaputhur",
			"Arcot Road", "Arumbakkam", "Ashok Nagar", "Avadi",
			"Ayyappa Nagar", "Besant Nagar", "Broadway", "CIT Nagar",
			"Chepauk", "Chinmaya Nagar", "Chetpet", "Chintadripet", "Choolai",
			"Choolaimedu", "Anna Nagar East", "Anna Nagar West",
			"Anna Nagar West Extension", "Ekkaduthangal", "Egmore",
			"Flowers Road", "Fort St. George", "George Town", "Gopalapuram",
			"Gowrivakkam", "Greams Road", "Guduvanchery", "Guindy",
			"Indira Nagar", "Injambakkam", "Iyyappanthangal", "Jafferkhanpet",
			"K.K. Nagar West", "Kaladipet", "Kandhanchavadi", "Karappakkam",
			"Keelkattalai", "Kellys", "Kodungaiyur", "Kolathur", "Korattur",
			"Korukkupet", "Kottivakkam", "Kotturpuram", "Kovilambakkam",
			"Kovur", "Kundrathur", "M.K.B. Nagar", "M.G.R. Nagar",
			"M.M.D.A. Nagar", "Madambakkam", "Madhavaram", "Madipakkam",
			"Maduravoyal", "Mahalingapuram", "Mamallapuram", "Mambakkam",
			"Manali", "Manapakkam", "Mandaveli", "Mannady",
			"Old Mahabalipuram Road", "Pammal", "Medavakkam", "Mogappair East",
			"Mettukuppam", "Minjur", "MMDA Colony", "Mogappair",
			"Mogappair West", "Moolakadai", "Mount Road", "Nandambakkam",
			"Nandanam", "New Washermenpet", "Palavanthangal",
			"Old Perungalathur", "Old Washermenpet", "Oragadam", "Otteri",
			"Park Town", "Padappai", "Pallavaram", "Padianallur",
			"Palavakkam", "Pallikaranai", "Parrys", "Pattabiram", "Padur",
			"Peravallur", "Periamet", "Periyar Nagar", "Perungalathur",
			"Perungudi", "Poonamallee", "Pozhichalur", "Pudupet",
			"Pudupakkam", "R.A. Puram", "Ramapuram", "Royapuram",
			"Saidapet West", "Saligramam", "Selaiyur", "Shenoy Nagar",
			"Sholinganallur", "Sowcarpet", "St. Thomas Mount", "Tharamani",
			"Thiru-vi-ka Nagar", "Thirumangalam", "Thiruvanmiyur",
			"Thiruverkadu", "Thoraipakkam", "Thousand Lights", "Tondiarpet",
			"Valasaravakkam", "Vanagaram", "Vandalur", "Villivakkam",
			"Virugambakkam", "Vyasarpadi", "Washermanpet", "West Mambalam" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.common_layout, container, false);
		context = getActivity();
		area = (AutoCompleteTextView) rootView.findViewById(R.id.getarea);
		lsv = (ListView) rootView.findViewById(R.id.detail_list);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_dropdown_item_1line, AREA);
		area.setAdapter(adapter);

		area.bringToFront();
		// Suggestions appear after one typed character instead of the default two.
		area.setThreshold(1);

		area.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {
				// Only hides the list; it is shown again only when the next response arrives.
				if (area.getText().toString().length() <= 0) {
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
		area.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
									int position, long id) {
				// Read before the connectivity check, so the last pick is recorded even when
				// offline.
				selected_area = area.getText().toString();
				// Connectivity is read at each pick.
				conn = NetworkUtil.getConnectivityStatusString(getActivity());
				// Any status text other than this exact string is treated as connected.
				if (!conn.equals("Not connected to Internet")) {
					InputMethodManager imm;
					AsyncRequest asyncReq = new AsyncRequest(getActivity(),
							"POST", getparam(), mRequestComplete);
					asyncReq.execute("http://service.example/data/banks.php");
					imm = (InputMethodManager) context
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					// Hides the soft keyboard so it does not cover the results.
					imm.hideSoftInputFromWindow(area.getWindowToken(), 0);
				} else {
					LordeToUtils.showAlert("Internet is not connect ",
							getActivity());
				}
			}
		});
		return rootView;
	}

	/**
	 * Builds the single POST field area from the picked name; " Guindy " is sent as "Guindy".
	 * selected_area must be set before this is called.
	 */
	private List<NameValuePair> getparam() {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("area", selected_area.trim()));
		return nameValuePairs;
	}

	AsyncRequest.OnAsyncRequestComplete mRequestComplete = new AsyncRequest.OnAsyncRequestComplete() {
		@Override
		public void asyncResponse(String response) {
			// A blank body shows the Server Busy toast and leaves the list untouched.
			if (!LordeToUtils.isBlank(response)) {
				JSONArray jsonMainNode;
				try {
					// The list is reset before parsing, so a body that is not valid JSON yields an
					// empty list rather than the previous results.
					MyArrList = new ArrayList<HashMap<String, String>>();
					JSONObject jsonResponse = new JSONObject(response);
					jsonMainNode = jsonResponse.getJSONArray("Datas");

					lengthJsonArr = jsonMainNode.length();
					for (int i = 0; i < lengthJsonArr; i++) {
						// optString is used for the fields below, so a missing key gives an empty
						// string instead of an exception. For example, {"address":"X"} still
						// becomes a row with name "".
						JSONObject jsonChildNode = jsonMainNode
								.getJSONObject(i);
						/******* Fetch node values **********/
						String branch = jsonChildNode.optString("bankname")
								.toString();
						String address = jsonChildNode.optString("address")
								.toString();
						Log.i("name", branch);
						Log.i("address", address);
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("name", branch);
						map.put("address", address);
						MyArrList.add(map);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Logs the row count, which is zero when the body could not be parsed.
				Log.i("Map", MyArrList.size() + "");
				// Runs after the catch as well, so whatever was parsed is shown.
				lsv.setVisibility(View.VISIBLE);
				lsv.setAdapter(new CommonAdapter(context, MyArrList));
			} else {
				LordeToUtils.ShowToast(getActivity(), "Server Busy");
			}
		}
	};
}
