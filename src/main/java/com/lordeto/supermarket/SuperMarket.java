/*
 * Lets the user pick a supermarket area from a fixed suggestion list and lists the shops the
 * server returns. Picking a suggestion stores the text in newarea, checks connectivity, and posts
 * the getparam pairs through AsyncRequest. mRequestComplete parses the "Datas" array into trimmed
 * name/address rows for a CommonAdapter, or alerts when there are none. Clearing the field hides
 * the list, and an empty pick shows a toast.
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
import android.widget.Toast;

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

public class SuperMarket extends Fragment {

	AutoCompleteTextView area;
	ListView list;
	private View rootView;
	/**
	 * Read by getparam, so the click handler sets it before building the request.
	 */
	String newarea;
	private int lengthJsonArr;
	/**
	 * Replaced on every reply; each map holds "name" and "address".
	 */
	private ArrayList<HashMap<String, String>> MyArrList;
	private Context context;
	TextView textarea;
	private ArrayAdapter<String> ada;

	public SuperMarket() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.common_layout, container, false);
		area = (AutoCompleteTextView) rootView.findViewById(R.id.getarea);
		list = (ListView) rootView.findViewById(R.id.detail_list);
		context = getActivity();
		// Suggestions come from the supermarket_list string array resource.
		ada = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_dropdown_item, getResources()
						.getStringArray(R.array.supermarket_list));
		area.setAdapter(ada);
		/***
		 * TextWatcher for AutocompletetextView
		 */
		area.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Empty text hides old results. Other text changes do nothing until a suggestion
				// is picked.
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
		/***************
		 * AutocompletetextView Onclick
		 *******************************/
		area.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// Kept in the anonymous listener, so its status string is separate from the fragment's
			// other state.
			private String conn;

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				newarea = area.getText().toString();
				if (!newarea.equals("")) {
					// Only the exact string "true" leads to a request; any other value shows the
					// alert.
					conn = NetworkUtil.getConnectivityStatusString(context);
					if (conn.equals("true")) {// check the internet connection
						// getparam runs now, so the request carries the newarea value that was
						// just read.
						AsyncRequest post = new AsyncRequest(getActivity(),
								"POST", getparam(), mRequestComplete);
						post.execute("http://shops.example/app/supermarket.php");
						InputMethodManager imm = (InputMethodManager) context
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						// Hides the soft keyboard so the results are visible.
						imm.hideSoftInputFromWindow(area.getWindowToken(), 0);

					} else {
						LordeToUtils.showAlert(
								"Internet Not connected", context);
					}

				} else {
					// Empty text gives only a toast and no request.
					Toast.makeText(getActivity(), "area is empty",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		return rootView;
	}

	/**
	 * One "area" pair with trimmed text, e.g. " East " becomes "East". It needs a non-null
	 * newarea, which the click handler guarantees.
	 */
	private List<NameValuePair> getparam() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("area", newarea.trim()));
		return params;
	}

	AsyncRequest.OnAsyncRequestComplete mRequestComplete = new AsyncRequest.OnAsyncRequestComplete() {

		public void asyncResponse(String response) {
			Log.v("response", "---" + response);

			try {

				// A new list per reply drops earlier rows, also when the reply fails to parse.
				MyArrList = new ArrayList<HashMap<String, String>>();
				// Non-object text, or a missing "Datas" key, throws and skips to the catch with no
				// rows.
				JSONObject jsonResponse = new JSONObject(response);
				JSONArray jsonMainNode = jsonResponse.getJSONArray("Datas");
				lengthJsonArr = jsonMainNode.length();
				for (int i = 0; i < lengthJsonArr; i++) {
					/****** Get Object for each JSON node. *******/
					JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

					/******* Fetch node values **********/
					String shop_name = jsonChildNode.optString("shopname")
							.toString();
					// A missing "address" key yields an empty string, not an exception.
					String address = jsonChildNode.optString("address")
							.toString();
					HashMap<String, String> map = new HashMap<String, String>();
					// Values are trimmed before storing, so rows never carry the server's
					// surrounding spaces.
					map.put("name", shop_name.trim());
					map.put("address", address.trim());
					MyArrList.add(map);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Rows parsed before an exception are still shown. If no rows were parsed, the
			// not-found alert appears.
			if (MyArrList != null && MyArrList.size() > 0) {
				list.setVisibility(View.VISIBLE);
				CommonAdapter adapter = new CommonAdapter(context, MyArrList);
				list.setAdapter(adapter); // through the CommonAdapterClass
			} else {
				LordeToUtils.showAlert(
						"Area Not Found in database", getActivity());
			}
		}
	};
}
