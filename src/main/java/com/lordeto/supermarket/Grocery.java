/*
 * Lets the user pick a grocery area from a fixed suggestion list and shows the shops the server
 * returns for it. Picking a suggestion stores the field text in newarea, checks connectivity, and
 * starts an AsyncRequest whose POST parameters come from getparam, which reads newarea. The reply
 * goes to mRequestComplete, which turns the JSON "Datas" array into name/address rows for a
 * CommonAdapter in the list, or shows an alert when there are none. Clearing the field hides the
 * list.
 */
package com.lordeto.supermarket;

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
import android.widget.TextView;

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

public class Grocery extends Fragment {
	AutoCompleteTextView area;
	ListView list;
	private View rootView;
	/**
	 * Set by the item click handler before getparam runs, because getparam reads and trims it.
	 */
	String newarea;
	private String conn;
	private int lengthJsonArr;
	/**
	 * Rows from the latest reply; each map has the keys "name" and "address".
	 */
	private ArrayList<HashMap<String, String>> MyArrList;
	/**
	 * Reassigned for each JSON element, so every row is its own map even though the field is
	 * shared.
	 */
	HashMap<String, String> map;
	CommonAdapter adapter;
	private Context context;
	TextView textarea;
	private ArrayAdapter<String> ada;

	public Grocery() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.common_layout, container, false);
		area = (AutoCompleteTextView) rootView.findViewById(R.id.getarea);
		list = (ListView) rootView.findViewById(R.id.detail_list);
		context = getActivity();
		// Suggestions come from the groceryarea_list string array resource.
		ada = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_dropdown_item, getResources()
						.getStringArray(R.array.groceryarea_list));
		area.setAdapter(ada);
		/***
		 * TextWatcher for AutocompletetextView
		 */
		area.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Only the empty case does anything: the list is hidden so old results don't show
				// next to an empty field. Non-empty text waits until a suggestion is picked.
				if (area.getText().toString().length() > 0) {

				} else {
					list.setVisibility(View.INVISIBLE);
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
		/***
		 * AutocompletetextView Onclick
		 */
		area.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				newarea = area.getText().toString();
				if (!newarea.equals("")) {

					// Only the exact string "true" starts a request; any other status shows the
					// alert instead.
					conn = NetworkUtil.getConnectivityStatusString(context);
					if (conn.equals("true")) {// check the internet connection
						// getparam is evaluated here, so the request carries the newarea value
						// that was just read.
						AsyncRequest getPosts = new AsyncRequest(
								getActivity(), "POST", getparam(),
								mRequestComplete);
						getPosts.execute("http://shops.example/app/grocery.php");
						InputMethodManager imm = (InputMethodManager) context
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						// Hides the soft keyboard so the result list is not covered.
						imm.hideSoftInputFromWindow(area.getWindowToken(), 0);
					} else {
						LordeToUtils.showAlert(
								"Internet Not connected", context);

					}

				} else {
					newarea = null;

				}

			}
		});

		return rootView;
	}

	/**
	 * Builds a single "area" pair from the trimmed text, e.g. "  North " becomes "North". It
	 * relies on newarea being non-null, which the click handler ensures before calling it.
	 */
	private List<NameValuePair> getparam() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("area", newarea.trim()));
		return params;
	}

	AsyncRequest.OnAsyncRequestComplete mRequestComplete = new AsyncRequest.OnAsyncRequestComplete() {
		public void asyncResponse(String response) {
			Log.v("RESPONSE", "------>" + response);

			try {

				// A fresh list per reply replaces the earlier rows, also when the reply fails to
				// parse.
				MyArrList = new ArrayList<HashMap<String, String>>();
				// A reply that is not a JSON object, or has no "Datas" array, throws here and
				// jumps to the catch with the list still empty.
				JSONObject jsonResponse = new JSONObject(response);
				JSONArray jsonMainNode = jsonResponse.getJSONArray("Datas");
				lengthJsonArr = jsonMainNode.length();
				for (int i = 0; i < lengthJsonArr; i++) {
					/****** Get Object for each JSON node. *******/
					JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

					/******* Fetch node values **********/
					String shop_name = jsonChildNode.optString("shopname")
							.toString();
					String address = jsonChildNode.optString("address")
							.toString();
					Log.i("flight_number", shop_name.trim());
					Log.i("flight_number", address.trim());

					// Values are stored as received; only the log lines use trimmed text.
					map = new HashMap<String, String>();
					map.put("name", shop_name);
					map.put("address", address);

					MyArrList.add(map);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Rows added before a JSONException stay, so if the third element of three is not an
			// object, two rows are shown. Zero rows leads to the alert.
			if (MyArrList != null && MyArrList.size() > 0) {
				adapter = new CommonAdapter(context, MyArrList);
				list.setVisibility(View.VISIBLE);
				list.setAdapter(adapter); // through the CommonAdapterClass
			} else {
				LordeToUtils.showAlert(
						"Area Not Found in database", getActivity());
			}
		}
	};
}
