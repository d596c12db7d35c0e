/*
 * Shows jobs posted by other users as the last page of the jobs pager. When the page becomes
 * visible and the device is online, it sends a GET through AsyncRequest. mRequestComplete parses
 * the JSON reply, builds one row map per job and hands the list to JobAdapter for the ListView, or
 * shows a toast if no rows came out.
 */
package com.lordeto.jobs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lordeto.Adapter.JobAdapter;
import com.lordeto.asyntask.AsyncRequest;
import com.lordeto.utils.LordeToUtils;
import com.lordeto.utils.NetworkUtil;
import com.evrafen.lordeto.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Posted_jobs extends Fragment {

	ListView lsv;
	/**
	 * Replaced with a fresh list on each reply once the job array is found, then filled with one
	 * map per job.
	 */
	private ArrayList<HashMap<String, String>> MyArrList;
	int SCROLL_STATE_IDLE;
	private String conn;

	public Posted_jobs() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.activity_listview_common, container,
				false);
		lsv = (ListView) rootView.findViewById(R.id.listview);
		MyArrList = new ArrayList<HashMap<String, String>>();

		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Each time the page is shown a new request runs, so the list refreshes on every visit.
		if (isVisibleToUser == true) {
			conn = NetworkUtil.getConnectivityStatusString(Posted_jobs.this.getActivity());
			if (conn.equals("true")) {
				AsyncRequest get = new AsyncRequest(getActivity(), "GET",  mRequestComplete);
				get.execute("http://api.example/jobportal/othersjobs.php");
			}

			else {
				LordeToUtils.showAlert("Internet Not connected", Posted_jobs.this.getActivity());
			}
		}

	}

	AsyncRequest.OnAsyncRequestComplete mRequestComplete = new AsyncRequest.OnAsyncRequestComplete() {
		private int lengthJsonArr;

		@Override
		public void asyncResponse(String response) {
			Log.i("titles", response);

			String title;
			String details;
			String skill;
			String experience;
			String designation;
			String location;
			String industry;
			String hr_name;
			String email;
			String mobile;
			String venue;

			JSONObject jsonResponse;
			try {
				jsonResponse = new JSONObject(response);
				// The reply must be an object holding a "Datas" array; a missing array throws
				// JSONException and jumps straight to the size check below.
				JSONArray jsonMainNode = jsonResponse.getJSONArray("Datas");
				lengthJsonArr = jsonMainNode.length();
				// The fresh list is made only after the array is found, so if a later entry fails
				// to parse, the rows read before it are still shown.
				MyArrList = new ArrayList<HashMap<String, String>>();
				for (int i = 0; i < lengthJsonArr; i++) {

					JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

					// optString yields an empty string for a missing key, so absent fields show as
					// blanks rather than failing the entry.
					title = jsonChildNode.optString("jobtitle").toString()
							.toUpperCase();
					details = jsonChildNode.optString("jobdetails").toString();
					skill = jsonChildNode.optString("keyskills").toString()
							.toUpperCase();
					experience = jsonChildNode.optString("experience")
							.toString();
					designation = jsonChildNode.optString("designation")
							.toString();
					location = jsonChildNode.optString("location").toString();
					industry = jsonChildNode.optString("industry").toString()
							.toUpperCase();
					hr_name = jsonChildNode.optString("hr_name").toString();
					email = jsonChildNode.optString("hremail").toString();
					mobile= jsonChildNode.optString("hrmobilenumber").toString();
					venue = jsonChildNode.optString("venudetails").toString();

					// Packs the summary into one line. For example, title "java dev", experience
					// "2 yrs", industry "it", skills "java", designation "Engineer", venue "Hall"
					// and location "City" give JAVA DEV (2 yrs)'IT': JAVA:Engineer,Hall-@City.
					String disp = title + " " + "(" + experience + ")" + "'"
							+ industry + "'" + ":" + " " + skill + ":"
							+ designation + "," + venue + "-" + "@" + location;

					Log.i("titles", disp);
					// JobAdapter receives the keys name, detail, hrname, email and mobile; the
					// summary line goes under name.
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("name", disp);
					map.put("detail", details);
					map.put("hrname", hr_name);
					map.put("email",email);
					map.put("mobile", mobile);
					MyArrList.add(map);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// An empty list, from no jobs or from a parse failure before any row was read, shows a
			// toast and leaves the list's previous adapter in place.
			if (MyArrList.size() > 0 && MyArrList != null) {
				lsv.setAdapter(new JobAdapter(getActivity(), MyArrList));
			}

			else {

				LordeToUtils.ShowToast(getActivity(), "No Jobs Found");

			}

		}

	};

}
