/*
 * Shows the professional jobs list as one pager page. When the page becomes visible, it checks
 * connectivity and runs a JobAsyncTask fetch of AppConstants.PROFESSIONALS_URL. The onTaskComplete
 * callback binds the resulting rows to the ListView through JobAdapter.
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

import java.util.HashMap;
import java.util.List;

public class Professional extends Fragment {

	ListView lsv;
	String link;
	List<HashMap<String, String>> MyArrList;
	Context context;
	View rootView;
	private String conn;
	private JobAdapter jobadapter;

	public Professional() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_listview_common, container,
				false);
		lsv = (ListView) rootView.findViewById(R.id.listview);

		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Only a change to visible starts a fetch, and it repeats every time the tab is shown.
		if (isVisibleToUser == true) {
			conn = NetworkUtil.getConnectivityStatusString(getActivity());
			// Connectivity comes back as text, so a fetch starts only when it equals "true"; any
			// other value shows an alert.
			if (conn.equals("true")) {
				JobAsyncTask jobAsyncTask = new JobAsyncTask(getActivity(),
						onTaskComplete);
				jobAsyncTask
						.execute(AppConstants.PROFESSIONALS_URL);

			}

			else {
				LordeToUtils.showAlert("Internet Not connected", getActivity());
			}
		}

	}

	OnTaskComplete onTaskComplete = new OnTaskComplete() {

		@Override
		public void onJobComplete(List<HashMap<String, String>> result) {

			// Null or empty results leave the list unchanged and show a "Server Busy" toast.
			if (result != null && result.size() > 0) {
				jobadapter = new JobAdapter(getActivity(), result);
				lsv.setAdapter(jobadapter);
			} else {
				LordeToUtils.ShowToast(getActivity(), "Server Busy");
			}

		}
	};

}
