/*
 * Shows the management jobs list as one page of the jobs pager. When the page becomes visible, it
 * checks connectivity and runs JobAsyncTask against AppConstants.MANAGEMENT_URL. The
 * onTaskComplete callback then binds the returned rows to the ListView through JobAdapter, or
 * shows a toast when nothing came back.
 */
package com.lordeto.jobs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lordeto.Adapter.JobAdapter;
import com.lordeto.asyntask.JobAsyncTask;
import com.lordeto.asyntask.OnTaskComplete;
import com.lordeto.constants.AppConstants;
import com.lordeto.utils.LordeToUtils;
import com.lordeto.utils.NetworkUtil;
import com.evrafen.lordeto.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Managements extends Fragment {

	private String conn;
	private JobAdapter jobadapter;
	ListView lsv;
	String link;
	List<HashMap<String, String>> MyArrList;
	Context context;
	View rootView;
	public Managements() {
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.activity_listview_common, container,
				false);
		lsv = (ListView) rootView.findViewById(R.id.listview);
		MyArrList = new ArrayList<HashMap<String, String>>();

		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser == true) {
			conn = NetworkUtil.getConnectivityStatusString(getActivity());
			// The utility reports connectivity as the text "true", so this compares strings rather
			// than testing a boolean.
			if (conn.equals("true")) {
				JobAsyncTask jobAsyncTask = new JobAsyncTask(getActivity(),
						onTaskComplete);
				jobAsyncTask
						.execute(AppConstants.MANAGEMENT_URL);

			}

			else {
				LordeToUtils.showAlert("Internet Not connected", getActivity());
			}
		}

	}

	OnTaskComplete onTaskComplete = new OnTaskComplete() {

		@Override
		public void onJobComplete(List<HashMap<String, String>> result) {

			// Null and an empty list both count as a failed fetch: the list keeps whatever adapter
			// it had, and a "Server Busy" toast is shown.
			if (result != null && result.size() > 0) {
				jobadapter = new JobAdapter(getActivity(), result);
				lsv.setAdapter(jobadapter);
			}

			else {
				LordeToUtils.ShowToast(getActivity(),"Server Busy");
			}

		}
	};

}
