/*
 * Shows the BPO job list, fetched again each time this tab becomes visible. setUserVisibleHint
 * checks connectivity and starts a JobAsyncTask on AppConstants.BPO_URL with onTaskComplete as the
 * callback. That callback binds a non-empty result list to the ListView found in onCreateView
 * through a new JobAdapter, or shows a "Server Busy" toast.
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

public class BPO extends Fragment {

	View rootView;
	Context context;
	ListView lsv;
	String link;
	List<HashMap<String, String>> MyArrList;
	JobAdapter jobadapter;
	private String conn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_listview_common,
				container, false);

		lsv = (ListView) rootView.findViewById(R.id.listview);
		conn = NetworkUtil.getConnectivityStatusString(getActivity());
		MyArrList = new ArrayList<HashMap<String, String>>();
		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Only the switch to visible starts a request, so every return to this tab issues a new
		// fetch and rebuilds the adapter.
		if (isVisibleToUser) {
			conn = NetworkUtil.getConnectivityStatusString(getActivity());
			if (conn.equals("true")) {
				JobAsyncTask jobAsyncTask = new JobAsyncTask(getActivity(),
						onTaskComplete);
				jobAsyncTask
						.execute(AppConstants.BPO_URL);
			} else {
				LordeToUtils.showAlert("Internet Not connected",
						getActivity());
			}
		}
	}

	OnTaskComplete onTaskComplete = new OnTaskComplete() {

		@Override
		public void onJobComplete(List<HashMap<String, String>> result) {
			// An empty result leaves the previously shown rows in place and only shows the toast.
			if (result.size() > 0 && result != null) {
				jobadapter = new JobAdapter(getActivity(), result);
				lsv.setAdapter(jobadapter);

			} else {
				LordeToUtils.ShowToast(getActivity(), "Server Busy");
			}

		}
	};
}
