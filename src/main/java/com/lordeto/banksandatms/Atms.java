/*
 * Fragment that lets the user pick an area from a fixed autocomplete list and then shows the ATMs
 * the server returns for it. Picking an entry checks connectivity, posts the trimmed area name
 * through AsyncRequest and hides the keyboard. The response arrives at mRequestComplete, which
 * parses the JSON array under Datas into name/address maps and binds them to the ListView through
 * CommonAdapter. The fields area, lsv and context are set in onCreateView and are read later by
 * the response callback. Clearing the text box hides the list until the next response.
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

public class Atms extends Fragment {

	View rootView;
	Context context;
	AutoCompleteTextView area;
	ListView lsv;
	/**
	 * Replaced on each response and holds one map per ATM, with the keys name and address.
	 */
	List<HashMap<String, String>> MyArrList;
	String selected_area;
	// Response control var
	int lengthJsonArr;
	private String conn;

	/**
	 * Suggestions shown in the autocomplete box; whichever entry is picked becomes the area
	 * parameter of the request.
	 */
	private static final String[] AREA = new String[] { "Adyar", "Ambattur",
			"Anna nagar", "Ayanavaram", "Chrompet", "Egmore", "Kelambakkam",
			"Kilpauk", "K k nagar", "Kodambakkam", "Koyambedu", "Meenambakkam",
			"Mylapore", "Saidapet", "T nagar", "Triplicane", "Vadapalani",
			"Velachery", "Nungambakkam", "Thiruvotriyur", "Royapettah",
			"Tambaram", "Teynampet", "Puzhal", "Avadi", "Purasawalkam",
			"Abhiramapuram", "Adambakkam", "Alandur", "Alwarpet",
			"Alwarthirunagar", "Ambattur Industrial Estate", "Aminjikarai",
			"Anakaputhur", "Anna Nagar East", "Anna Nagar West Extension",
			"Anna Salai", "Anna Square", "Arcot Road", "Arumbakkam",
			"Ashok Nagar", "Besant Nagar", "Broadway", "C.I.T. Nagar",
			"Chepauk", "Chetpet", "Chintadripet", "Chitlapakkam", "Choolai",
			"Choolaimedu", "ECR", "Ekkaduthangal", "Ennore", "Erukkancheri",
			"Flowers Road", "Fort St. George", "George Town", "Gopalapuram",
			"Gowrivakkam", "Greams Road", "Guduvanchery", "Urapakkam",
			"Padappai", "Guindy", "I.C.F. Colony", "Iyyappanthangal",
			"Jawahar Nagar", "K K Nagar West", "Kalavakkam", "Kandhanchavadi",
			"Karappakkam", "Keelkattalai", "Kellys", "Kodungaiyur", "Kolathur",
			"Korattur", "Kottivakkam", "Kotturpuram", "Kundrathur",
			"M.G.R. Nagar", "M.K.B. Nagar", "Madambakkam", "Madhavaram",
			"Madhavaram Milk Colony", "Madipakkam", "Mahalingapuram", "Manali",
			"Manapakkam", "Mandaveli", "Mangadu", "Maraimalai Nagar", "Mathur",
			"Medavakkam", "Minjur", "Mogappair", "Mogappair East",
			"Mogappair West", "Moolakadai", "Moulivakkam", "Mount Road",
			"Mudichur", "Nandambakkam", "Nandanam", "Nanganallur",
			"Narayanapuram", "Nazarethpettai", "Neelankarai", "Nerkundrum",
			"New Perungalathur", "New Washermenpet", "Old Perungalathur",
			"Old Washermenpet", "OMR", "Oragadam", "Padi", "Padur",
			"Palavakkam", "Pallavaram", "Pallikaranai", "Pammal", "Park Town",
			"Parrys", "Pattabiram", "Pattalam", "Perambur", "Periyar Nagar",
			"Perungalathur", "Perambur Barracks", "Periamet", "Perungudi",
			"Ponneri", "Ponniammanmedu", "Poonamallee", "Porur", "Pudupet",
			"R.A. Puram", "Rajakilpakkam", "Ramapuram", "Redhills", "Royapuram",
			"Saidapet West", "Saligramam", "Santhome", "Selaiyur",
			"Shenoy Nagar", "Sholinganallur", "Siruseri", "Sowcarpet",
			"Sriperumbudur", "St. Thomas Mount", "Tambaram East",
			"Tambaram Sanatorium", "Tambaram West", "Tharamani",
			"Thirumangalam", "Thirumazhisai", "Thirumullaivoyal",
			"Thiruninravur", "Thiruvallur", "Thiruvanmiyur", "Thiruverkadu",
			"Thoraipakkam", "Thousand Lights", "Tirusulam", "Tondiarpet",
			"Valasaravakkam", "Vanagaram", "Vandalur", "Vepery", "Villivakkam",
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

		// Focusing the box and opening the dropdown at once shows the suggestions as soon as the
		// view is created, before anything is typed.
		area.requestFocus();
		area.showDropDown();
		area.animate();

		area.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {

				// This only hides the list; typing never shows it again, and only a new response
				// from the callback makes it visible.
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
			public void onItemClick(AdapterView<?> arg0, View view, int position,
									long id) {
				// Connectivity is read at each pick.
				conn = NetworkUtil.getConnectivityStatusString(getActivity());
				// Any status string other than this exact text counts as connected, so the request
				// goes ahead.
				if (!conn.equals("Not connected to Internet")) {
					InputMethodManager imm;
					// After a pick the text box holds the chosen entry, so this is an area name
					// such as "T nagar".
					selected_area = area.getText().toString();
					AsyncRequest asyncReq = new AsyncRequest(getActivity(),
							"POST", getparam(), mRequestComplete);
					asyncReq.execute("http://service.example/data/atm.php");
					// Hides the soft keyboard so it does not cover the result list.
					imm = (InputMethodManager) context
							.getSystemService(Context.INPUT_METHOD_SERVICE);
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
	 * Builds the single POST field area, and trim turns " Adyar " into "Adyar". selected_area must
	 * already be set, which onItemClick does before calling this.
	 */
	private List<NameValuePair> getparam() {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("area", selected_area.trim()));
		return nameValuePairs;
	}

	/**
	 * Receives the body from AsyncRequest. A blank body shows a Server Busy toast and leaves the
	 * current list as it was.
	 */
	AsyncRequest.OnAsyncRequestComplete mRequestComplete = new AsyncRequest.OnAsyncRequestComplete() {
		@Override
		public void asyncResponse(String response) {
			if (!LordeToUtils.isBlank(response)) {
				JSONArray jsonMainNode;
				try {
					// The list is replaced before parsing begins. If the body is not valid JSON,
					// the catch leaves the list empty and the view shows zero rows.
					MyArrList = new ArrayList<HashMap<String, String>>();
					JSONObject jsonResponse = new JSONObject(response);

					jsonMainNode = jsonResponse.getJSONArray("Datas");

					lengthJsonArr = jsonMainNode.length();

					for (int i = 0; i < lengthJsonArr; i++) {
						JSONObject jsonChildNode = jsonMainNode
								.getJSONObject(i);
						// getString throws when atmname or address is missing, which ends the
						// loop. Rows added before that entry are still kept.
						String name = jsonChildNode.getString("atmname")
								.toString();
						String address = jsonChildNode.getString("address").toString();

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
				// This runs after the catch as well, so a partly parsed response is still
				// displayed.
				lsv.setVisibility(View.VISIBLE);
				lsv.setAdapter(new CommonAdapter(context, MyArrList));
			}else {
				LordeToUtils.ShowToast(getActivity(),"Server Busy");
			}
}
	};
}
